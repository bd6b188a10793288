/*
 * Runs on the UI thread after a successful upload: closes the loading dialog, replaces the shared
 * path with the remote address of the uploaded file and shows a QR code for it.
 */
package com.mideno.deliprint.yxq.editor;

import android.widget.ImageView;

class ShowQrCodeRunnable    implements Runnable {
    final UploadLoaderCallback loader;
    final String fileName;

    ShowQrCodeRunnable(UploadLoaderCallback loader, String fileName) {
        this.loader = loader;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        loader.resultListener.listener.editor.runOnUiThread(new DismissLoadingUiRunnable(this));
        // Overwrites the local file path written earlier by UploadLoaderCallback, so path[0] holds
        // the upload address from here on.
        loader.path[0] = "https://resource.sticker-cloud.example/" + fileName;
        loader.bitmapCode[0] = loader.resultListener.listener.editor.createQRCode(loader.path[0], 300, 300);
        loader.resultImg.setScaleType(ImageView.ScaleType.FIT_XY);
        loader.resultImg.setImageBitmap(loader.bitmapCode[0]);
    }
}
