package com.mideno.deliprint.yxq.editor;

import android.graphics.Bitmap;

class SetPreviewRunnable  implements Runnable {
    final UploadLoaderCallback loader;
    final Bitmap[] bitmap;

    SetPreviewRunnable(UploadLoaderCallback loader, Bitmap[] bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The loader hands over its own copy, which compression does not recycle; a recycled bitmap
        // is still never set on the view.
        if (bitmap[0] != null && !bitmap[0].isRecycled()) {
            loader.upImg.setImageBitmap(bitmap[0]);
        }
    }
}
