package flying.sticker;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Saves a print preview picture as a PNG file.
 */
public class StickerFileUtil {

    public static File saveBitmap(File file, Bitmap bitmap) {
        return StickerIo.saveBitmap(file, bitmap);
    }
}
