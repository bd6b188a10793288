package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.mideno.deliprint.yxq.base.Contants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked content into the app's own cache folders.
 */
public class FilesUtils {

    /**
     * Copies the content behind uri into filesDir/dirName, keeping its display name when the
     * provider gives one, and returns the copy.
     */
    public static File copyUriToFilesDir(Context context, Uri uri, String dirName) throws IOException {
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = getDisplayName(context, uri);
        if (name != null) {
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = System.currentTimeMillis() + "";
        }
        File target = new File(dir, name);
        InputStream is = context.getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream in = is; OutputStream os = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        }
        return target;
    }

    /**
     * Deletes the files in filesDir/dirName.
     */
    public static void clearImageCache(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * A new, not yet written png file in the web/edit folder, named by the current time.
     */
    public static File genEditFile() {
        File dir = new File(Contants.PATH_WEB);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".png");
    }

    private static String getDisplayName(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }
}
