/*
 * Static color hook taking a ShapeStickerDialog callback, a RedBlackColorable target and a color;
 * none are read.
 */
package com.mideno.deliprint.yxq.editor.view;

import com.galnotra.sticker.p.e.RedBlackColorable;

public final class ShapeStickerBinder {

        // 默认不做处理
        public static void applyColor(ShapeStickerDialog.Callback callback, RedBlackColorable target, int color) {
        }
}
