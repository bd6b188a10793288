/*
 * Drives the upload of a picked picture once OpenCV is ready: it shows a loading dialog, decodes
 * the first selected file, posts a preview, compresses the bitmap to PNG bytes and uploads them
 * under a time-based name. On success it posts ShowQrCodeRunnable to display a QR code for the
 * uploaded file; on a decode or upload failure it closes the loading and QR dialogs. The path and
 * bitmapCode arrays belong to the click listener that began the flow.
 */
package com.mideno.deliprint.yxq.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.opencv.algorithm.LoaderCallback;

class UploadLoaderCallback implements LoaderCallback {
    final UploadPictureResultListener resultListener;
    final ArrayList result;
    final String[] path;
    final ImageView upImg;
    final Bitmap[] bitmapCode;
    final ImageView resultImg;

    UploadLoaderCallback(UploadPictureResultListener resultListener, ArrayList result, String[] path, ImageView upImg, Bitmap[] bitmapCode, ImageView resultImg) {
        this.resultListener = resultListener;
        this.result = result;
        this.path = path;
        this.upImg = upImg;
        this.bitmapCode = bitmapCode;
        this.resultImg = resultImg;
    }

    @Override
    public void onSuccess() {
        // Shown before decoding, so each exit below must post DismissLoadingRunnable or
        // ShowQrCodeRunnable to close it.
        resultListener.listener.editor.runOnUiThread(new ShowLoadingRunnable(this));
        LocalMedia media = (LocalMedia) result.get(0);
        if (media.isToSandboxPath()) {
            path[0] = media.getSandboxPath();
        } else {
            path[0] = media.getRealPath();
        }
        // Kept in an array; SetPreviewRunnable gets its own copy in a separate slot.
        final Bitmap[] bmp = {BitmapFactory.decodeFile(path[0])};
        // decodeFile returns null for a missing or undecodable file, and the flow ends here
        // without uploading.
        if (bmp[0] == null) {
            resultListener.listener.editor.runOnUiThread(new DismissLoadingRunnable(this));
            resultListener.listener.editor.qrCodeDialog.dismiss();
            return;
        }
        //显示上传的预览图
        resultListener.listener.editor.runOnUiThread(new SetPreviewRunnable(this, new Bitmap[]{bmp[0].copy(bmp[0].getConfig(), false)}));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the bytes.
        bmp[0].compress(Bitmap.CompressFormat.PNG, 100, baos);// 100表示不进行压缩
        byte[] bmpByte = baos.toByteArray();
        // Recycled right after compression; the posted preview uses its own copy.
        bmp[0].recycle();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The name is the current epoch milliseconds plus ".png"; String.valueOf keeps
        // MessageFormat from inserting grouping separators it would add to a raw long.
        String fileName = MessageFormat.format("{0}.png", String.valueOf(System.currentTimeMillis()));
        boolean isSuccess = UploadManagerUtil.getInstance().upload_editer(bmpByte, fileName,resultListener.listener.editor.uploadOptions);
        if (!isSuccess) {
            resultListener.listener.editor.showToast(resultListener.listener.editor.getString(R.string.network_error_repost));
            resultListener.listener.editor.runOnUiThread(new DismissLoadingRunnable(this));
            resultListener.listener.editor.qrCodeDialog.dismiss();
        } else {
            resultListener.listener.editor.runOnUiThread(new ShowQrCodeRunnable(this, fileName));
        }
    }

    @Override
    public void onError(int status) {

    }

}
