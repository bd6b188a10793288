/*
 * Connects QR code sticker dialog events to StickerActivity. An encode result goes, with the held
 * activity, to the activity's static onQRCodeStickerResult, and a colour change goes to
 * QRCodeStickerBinder.applyColor along with this callback.
 */
package com.mideno.deliprint.yxq.view;

import com.mideno.deliprint.yxq.editor.view.QRCodeStickerBinder;
import com.mideno.deliprint.yxq.editor.view.QRCodeStickerDialog;
import com.galnotra.sticker.p.e.RedBlackColorable;

public final class StickerEncodeCallback implements QRCodeStickerDialog.Callback {
    public final StickerActivity activity;

    public StickerEncodeCallback(StickerActivity stickerActivity) {
        this.activity = stickerActivity;
    }

    @Override
    public final void onEncode(int format, String text) {
        StickerActivity.onQRCodeStickerResult(this.activity, format, text);
    }

    @Override
    public void onColorChange(RedBlackColorable redBlackColorable, int printColor) {
        QRCodeStickerBinder.applyColor(this, redBlackColorable, printColor);
    }
}
