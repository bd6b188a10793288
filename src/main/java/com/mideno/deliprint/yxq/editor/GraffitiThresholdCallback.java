/*
 * Once OpenCV reports it is loaded, thresholds the captured graffiti bitmap, hands the result, the
 * drawing view and the list to the editor to add as a sticker, then frees the source bitmap.
 */
package com.mideno.deliprint.yxq.editor;

import android.graphics.Bitmap;

import com.galnotra.sticker.p.e.PoorHandwritingDrawView;

import java.util.List;

import org.opencv.algorithm.LoaderCallback;
import org.opencv.algorithm.OpenCVUtils;

class GraffitiThresholdCallback  implements LoaderCallback {
    final LabelEditorActivity editor;
    final Bitmap bitmap;
    final PoorHandwritingDrawView sticker;
    final List list;

    GraffitiThresholdCallback(LabelEditorActivity editor, Bitmap bitmap, PoorHandwritingDrawView sticker, List list) {
        this.editor = editor;
        this.bitmap = bitmap;
        this.sticker = sticker;
        this.list = list;
    }

    @Override
    public void onSuccess() {
        // A null or already recycled source is skipped silently, so no sticker is added.
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap threshold = OpenCVUtils.getInstance().threshold(bitmap, true);
            editor.addGraffitiBitmapDrawableSticker(sticker, list, threshold);
            bitmap.recycle();
        }
    }

    /**
     * Load failures are ignored, so no sticker appears.
     */
    @Override
    public void onError(int status) {

    }
}
