package com.galnotra.sticker.u;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Picture resizing for the continuous-paper editor.
 */
public class ImagUtil {

    /**
     * The bitmap scaled to the given width and height.
     */
    public static Bitmap setPictureZoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
