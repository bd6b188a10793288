package o6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmap helpers of the horizontal label canvas: a view drawn into a bitmap, and two bitmaps
 * laid one over the other.
 */
public class BitmapJoiner {

    /**
     * Draws the view at the given size; null when the size is empty.
     */
    public static Bitmap captureView(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The foreground drawn over the background at (0,0), in a bitmap of the background's size.
     */
    public static Bitmap mergeBitmaps(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, 0, 0, null);
        return result;
    }
}
