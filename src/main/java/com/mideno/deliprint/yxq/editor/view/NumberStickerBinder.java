/*
 * Static color and toggle hooks for a NumberStickerDialog callback; neither body reads its
 * arguments, so calls change no state.
 */
package com.mideno.deliprint.yxq.editor.view;

import com.galnotra.sticker.p.e.RedBlackColorable;

public final class NumberStickerBinder {

        // 默认不做处理
        public static void applyColor(NumberStickerDialog.Callback callback, RedBlackColorable target, int color) {
        }

        // 默认不做处理
        public static void applyToggle(NumberStickerDialog.Callback callback, boolean checked) {
        }
}
