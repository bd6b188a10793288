/*
 * Runs after OpenCV loads for a picked picture: decodes the first selected media file, has the
 * editor convert it to gray and adds the gray bitmap as a sticker.
 */
package com.mideno.deliprint.yxq.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.opencv.algorithm.LoaderCallback;

class GrayImageLoadCallback  implements LoaderCallback {
    final PictureResultListener listener;
    final ArrayList result;

    public GrayImageLoadCallback(PictureResultListener listener, ArrayList result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        //灰度处理
        LocalMedia media = (LocalMedia) result.get(0);
        // Only the first item is used, so an empty list would throw; sandboxed copies are read
        // from the sandbox path, otherwise the real path is used.
        String path;
        if (media.isToSandboxPath()) {
            path = media.getSandboxPath();
        } else {
            path = media.getRealPath();
        }
        Bitmap bitmap = listener.editor.bitmap2Gray(BitmapFactory.decodeFile(path));
        // Stops without a sticker when the gray result is null or recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        listener.editor.addBitmapDrawableSticker(path,bitmap);

    }

    @Override
    public void onError(int status) {

    }
}
