/*
 * Receives the picture selector's result and starts OpenCV loading on the ThreadManager short pool
 * with GrayImageLoadCallback, so decoding and gray conversion run once the library is ready.
 */
package com.mideno.deliprint.yxq.editor;

import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import org.opencv.algorithm.OpenCVUtils;

class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
    final LabelEditorActivity editor;

    PictureResultListener(LabelEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        ThreadManager.getShortPool().execute(() -> OpenCVUtils.getInstance().initOpenCV(editor.mContext, new GrayImageLoadCallback(this, result)));
    }


    /**
     * Cancelling the selection does nothing.
     */
    @Override
    public void onCancel() {

    }
}
