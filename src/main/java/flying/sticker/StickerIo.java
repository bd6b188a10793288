package flying.sticker;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a sticker canvas or a cropped picture to a PNG file.
 */
public class StickerIo {

    /**
     * Creates the parent folder if needed; returns the file, or null when writing failed.
     */
    public static File saveBitmap(File file, Bitmap bitmap) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File save(File file, Bitmap bitmap) {
        return saveBitmap(file, bitmap);
    }
}
