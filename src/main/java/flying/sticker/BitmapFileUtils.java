package flying.sticker;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Saves a captured view as a PNG file.
 */
public class BitmapFileUtils {

    public static File saveBitmap(File file, Bitmap bitmap) {
        return StickerIo.saveBitmap(file, bitmap);
    }
}
