/*
 * Receives the selector's result for the upload flow and starts OpenCV loading on the
 * ThreadManager single pool with an UploadLoaderCallback that carries the click listener's shared
 * path and bitmap arrays and its image views.
 */
package com.mideno.deliprint.yxq.editor;

import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import org.opencv.algorithm.OpenCVUtils;

class UploadPictureResultListener implements OnResultCallbackListener<LocalMedia> {
    final UploadClickListener listener;

    UploadPictureResultListener(UploadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        ThreadManager.getSinglePool().execute(() -> OpenCVUtils.getInstance().initOpenCV(listener.editor.mContext, new UploadLoaderCallback(this, result, listener.path, listener.upImg, listener.bitmapCode, listener.resultImg)));
    }

    /**
     * Cancelling the selection does nothing.
     */
    @Override
    public void onCancel() {

    }
}
