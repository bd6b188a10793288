/*
 * Static toggle hook for DateStickerDialog callbacks; both arguments go unused.
 */
package com.mideno.deliprint.yxq.editor.view;

public final class DateStickerBinder {

        // 默认不做处理
        public static void applyToggle(DateStickerDialog.Callback callback, boolean checked) {
        }
}
