/*
 * Static toggle hook for ImageEditingDialog callbacks; both arguments go unused.
 */
package com.mideno.deliprint.yxq.editor.view;

public final class ImageEditingBinder {

        // 默认不做处理
        public static void applyToggle(ImageEditingDialog.Callback callback, boolean boldChecked) {
        }
}
