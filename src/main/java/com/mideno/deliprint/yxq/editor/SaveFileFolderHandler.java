/*
 * Response handler for a save that returns a FileFolder: on success it shows the saved toast and
 * closes the editor when its isOut flag is set.
 */
package com.mideno.deliprint.yxq.editor;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.file.bean.FileFolder;

class SaveFileFolderHandler  extends ObjectResponseHandler<FileFolder> {
    final LabelEditorActivity editor;

    public SaveFileFolderHandler(LabelEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onSuccess(FileFolder data) {
        editor.showToast(editor. getString(R.string.save_sucess));
        if (editor.isOut) {
            editor.finish();
        }
    }

    /**
     * Failures produce no message.
     */
    @Override
    public void onFailure(int statusCode, String content) {
    }
}
