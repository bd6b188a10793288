/*
 * Saves an image into the device's shared Pictures collection through MediaStore, either by
 * compressing a bitmap or by copying an existing PNG file. Both methods show a loading dialog,
 * then do the insert and the write on a long-task pool thread. Success or failure is reported with
 * a toast, and the loading dialog is ended on the UI thread. If the write fails, the newly
 * inserted MediaStore row is deleted.
 */
package com.mideno.deliprint.yxq.components;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.widget.YXQLoading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Save2ImageComponent {
    /**
     * Bitmap variant: the bitmap is written as a PNG directly into the new MediaStore entry.
     */
    public static void save2PhotoAlbum(InitActivity initActivity, String displayName, Bitmap bitmap) {
        YXQLoading.loading(initActivity, initActivity.getString(R.string.saving_default_fixed));
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                ContentResolver resolver = initActivity.getContentResolver();
                // insert returns null when no entry can be created, which leads to the failure
                // toast without any cleanup.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (uri != null) {
                    // try-with-resources closes the stream before the catch block runs, so the
                    // delete below acts on a closed entry.
                    try (OutputStream os = resolver.openOutputStream(uri)) {
                        // Write the data to the output stream
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        initActivity.toastShortInUIThread(R.string.saved_to_system_album_fixed);
                    } catch (Exception e) {
                        try {
                            // Removes the partly written entry; any error from the delete is
                            // swallowed so the failure toast still appears.
                            resolver.delete(uri, null, null);
                        } catch (Exception ignored) {
                        }
                        initActivity.toastShortInUIThread(R.string.save_failed_fixed);
                    }
                } else {
                    initActivity.toastShortInUIThread(R.string.save_failed_fixed);
                }

                // This is reached after both the success and the failure branches, so the dialog
                // ends either way.
                initActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YXQLoading.endLoading();
                    }
                });
            }
        });
    }

    /**
     * File variant: copies the PNG at tempOutputFilePath into the album and leaves the source file
     * where it is.
     */
    public static void save2PhotoAlbum(InitActivity initActivity, String displayName, String tempOutputFilePath) {
        YXQLoading.loading(initActivity, initActivity.getString(R.string.saving_default_fixed));
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(tempOutputFilePath);
                // A missing source reports failure and ends the loading dialog here, because the
                // return skips the shared ending below.
                if (!file.exists()) {
                    initActivity.toastShortInUIThread(R.string.save_failed_fixed);
                    initActivity.runOnUiThread(YXQLoading::endLoading);
                    return;
                }

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // IS_PENDING set to 1 keeps the new item hidden from other apps while the bytes
                // are being copied.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);

                // 设置存储路径
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                ContentResolver resolver = initActivity.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (uri != null) {
                    try (InputStream inputStream = new FileInputStream(file);
                         OutputStream os = resolver.openOutputStream(uri)) {
                        // Copies in 8192-byte chunks until read returns -1 at the end of the file.
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            os.write(buffer, 0, bytesRead);
                        }

                        // Publish the item so it becomes visible in the album
                        contentValues.clear();
                        // The earlier values are cleared first, so this update changes only
                        // IS_PENDING and makes the item visible.
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                        resolver.update(uri, contentValues, null, null);

                        initActivity.toastShortInUIThread(R.string.saved_to_system_album_fixed);
                    } catch (Exception e) {
                        try {
                            // Deletes the pending entry left by the failed copy.
                            resolver.delete(uri, null, null);
                        } catch (Exception ignored) {
                        }
                        initActivity.toastShortInUIThread(R.string.save_failed_fixed);
                    }
                } else {
                    initActivity.toastShortInUIThread(R.string.save_failed_fixed);
                }

                initActivity.runOnUiThread(YXQLoading::endLoading);
            }
        });

    }
}
