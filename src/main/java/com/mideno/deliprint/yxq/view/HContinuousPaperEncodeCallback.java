/*
 * Connects QR code sticker dialog events to HContinuousPaperActivity. An encode result goes, with
 * the held activity, to the activity's static generateQRCodeSticker, and a colour change goes to
 * QRCodeStickerBinder.applyColor together with this callback.
 */
package com.mideno.deliprint.yxq.view;

import com.mideno.deliprint.yxq.editor.view.QRCodeStickerBinder;
import com.mideno.deliprint.yxq.editor.view.QRCodeStickerDialog;
import com.galnotra.sticker.p.e.RedBlackColorable;

public final class HContinuousPaperEncodeCallback implements QRCodeStickerDialog.Callback {
    public final HContinuousPaperActivity activity;

    public HContinuousPaperEncodeCallback(HContinuousPaperActivity hContinuousPaperActivity) {
        this.activity = hContinuousPaperActivity;
    }

    @Override
    public final void onEncode(int format, String text) {
        HContinuousPaperActivity.generateQRCodeSticker(this.activity, format, text);
    }

    @Override
    public void onColorChange(RedBlackColorable redBlackColorable, int printColor) {
        QRCodeStickerBinder.applyColor(this, redBlackColorable, printColor);
    }
}
