/*
 * Click handler that opens the picture selector and routes its result into the upload flow; the
 * path and bitmap arrays are one-slot holders shared with later callbacks, which write into them.
 */
package com.mideno.deliprint.yxq.editor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mideno.deliprint.yxq.utils.PictureSelectorUtil;

class UploadClickListener implements View.OnClickListener {
    final LabelEditorActivity editor;
    /**
     * Slot 0 first holds the picked file's local path and later the remote upload address.
     */
    final String[] path;
    final ImageView upImg;
    final Bitmap[] bitmapCode;
    final ImageView resultImg;

    UploadClickListener(LabelEditorActivity editor, String[] path, ImageView upImg, Bitmap[] bitmapCode, ImageView resultImg) {
        this.editor = editor;
        this.path = path;
        this.upImg = upImg;
        this.bitmapCode = bitmapCode;
        this.resultImg = resultImg;
    }

    @Override
    public void onClick(View view) {
        PictureSelectorUtil.startPictureSelector(editor.mContext, true)
                .forResult(new UploadPictureResultListener(this));
    }
}
