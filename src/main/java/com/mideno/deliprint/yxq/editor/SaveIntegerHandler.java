/*
 * Handles a save that returns an Integer the same way as the folder save: toast, then finish the
 * editor if isOut is set.
 */
package com.mideno.deliprint.yxq.editor;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;

class SaveIntegerHandler  extends ObjectResponseHandler<Integer> {
    final LabelEditorActivity editor;

    public SaveIntegerHandler(LabelEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onSuccess(Integer data) {
        editor.showToast(editor. getString(R.string.save_sucess));
        if (editor.isOut) {
            editor.finish();
        }
    }

    /**
     * Failures are ignored silently.
     */
    @Override
    public void onFailure(int statusCode, String content) {
    }
}
