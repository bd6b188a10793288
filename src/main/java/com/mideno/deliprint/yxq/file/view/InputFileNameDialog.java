/*
 * Shows a centered dialog with a text field for a folder name, optionally pre-filled from a
 * FileFolder passed to setData, and hands the typed name together with that same FileFolder to the
 * Callback. The edit text reports each change through its own callback, which keeps mInputText
 * current; both the save button and the field's onResult use that cached text rather than reading
 * the view.
 */
package com.mideno.deliprint.yxq.file.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;

public class InputFileNameDialog extends BaseDialog {
    private Callback callback;
    private FileFolder item;

    private DrawableEditTextView etInput;
    private String mInputText;
    private TextView tvTitle;

    public InputFileNameDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // With no callback or an empty name the tap is ignored and the dialog stays open, so
            // the user can keep typing.
            if (callback == null || TextUtils.isEmpty(mInputText)) return;
            callback.onResult(mInputText, item);
            dismiss();
        });
        etInput.setCallback(new DrawableEditTextView.Callback() {
            @Override
            public void onInput(String text) {
                mInputText = text;
            }

            @Override
            public void onClear(boolean empty) {

            }

            // Same guard and outcome as the save button, triggered from the field itself.
            @Override
            public void onResult(String text) {
                if (callback == null || TextUtils.isEmpty(mInputText)) return;
                callback.onResult(mInputText, item);
                dismiss();
            }

        });


    }

    @Override
    public void initViews() {
        super.initViews();
        etInput = findViewById(R.id.et_input);
        tvTitle = findViewById(R.id.tv_title);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setData(FileFolder item) {
        this.item = item;
    }


    @Override
    public void setTitle(@StringRes int title) {
        // tvTitle is assigned in initViews, so both setTitle overloads need that to have run
        // first.
        tvTitle.setText(title);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(); a folder with a name fills the field and moves the cursor to
        // the end, while anything else clears it so text from an earlier showing does not carry
        // over.
        if (item != null && !TextUtils.isEmpty(item.getFolderName())) {
            etInput.setText(item.getFolderName());
            etInput.setSelection(etInput.getText().length());
        }else {
            etInput.setText("");
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_input_file_name;
    }

    public interface Callback {
        void onResult(String folderName, FileFolder item);
    }
}
