/*
 * Centered dialog for entering a name, with an editable field, a prompt above it and
 * cancel/confirm buttons. initViews finds the views and initData wires both buttons to onClick, so
 * initData needs initViews to have run first. The caller attaches a FolderData with setFolderData,
 * along with a Callback. Confirm passes the typed text together with that FolderData to the
 * callback, and cancel calls onLeftCancel. Neither button dismisses the dialog here, which is left
 * to the callback.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.FolderData;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class ModifyNameDialog extends BaseDialog implements View.OnClickListener {

    private EditText cloudDialogCenter;
    private TextView dialogCancel;
    private TextView dialogConfirm;
    private Callback callback;
    private TextView mViewTvPrompt;
    /**
     * Only stored and read back through the getter. The callback receives mFolderData instead.
     */
    private FileFolder mFileFolder;
    private FolderData mFolderData;

    public ModifyNameDialog(@NonNull Context context) {
        super(context);

    }

    public FileFolder getFileFolder() {
        return mFileFolder;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        dialogCancel.setOnClickListener(this);
        dialogConfirm.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        cloudDialogCenter = findViewById(R.id.cloud_dialog_center);
        dialogCancel = findViewById(R.id.dialog_cancel);
        dialogConfirm = findViewById(R.id.dialog_confirm);
        mViewTvPrompt = findViewById(R.id.tv_prompt);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_modify_name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (callback != null)
                    callback.onLeftCancel();
                break;
            case R.id.dialog_confirm:
                // The text is read as typed at tap time. It may be empty, and it is neither
                // trimmed nor validated before it reaches the callback.
                if (callback != null)
                    callback.onLeftConfirm(cloudDialogCenter.getText().toString(), mFolderData);
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * The second parameter carries the FolderData that was last set, or null if none was set.
         */
        void onLeftConfirm(String data, FolderData fileFolder);

        void onLeftCancel();
    }

    public void setFileFolder(FileFolder fileFolder) {
        this.mFileFolder = fileFolder;
    }

    public void setFolderData(FolderData folderData) {
        this.mFolderData = folderData;
    }

    /**
     * @param prompt 标题
     * @param hint   提示
     */
    public void show(String prompt, String hint) {
        // The prompt and hint are applied after show(). The hint appears only while the field is
        // empty.
        super.show();
        mViewTvPrompt.setText(prompt);
        cloudDialogCenter.setHint(hint);
    }
}
