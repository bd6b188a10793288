/*
 * Asks for a file name before saving a PDF. show(File) prefills the field with the file's name
 * minus its extension. Confirm rejects an empty name with a toast and otherwise passes the text to
 * SavePDFCallBack; cancel dismisses.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.widget.BaseDialog;

import java.io.File;

public class SavePDFDialog extends BaseDialog {
    private TextView mCancel, mConfirm;
    private EditText mEditText;
    private SavePDFCallBack mCallBack;



    public SavePDFDialog(@NonNull Context context) {
        super(context);
    }

    public SavePDFDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViews() {
        super.initViews();
        mCancel = findViewById(R.id.view_tv_cancel);
        mConfirm = findViewById(R.id.view_tv_confirm);
        mEditText = findViewById(R.id.view_et_filename);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavePDFDialog.this.dismiss();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty rejects only a zero-length name; a name made of spaces is passed on
                // unchanged.
                String filename = mEditText.getText().toString();
                if (TextUtils.isEmpty(filename)) {
                    ToastUtil.showShort(SavePDFDialog.this.getContext(), R.string.file_name_cannot_be_empty_fixed);
                    return;
                }
                // Confirm does not dismiss the dialog here, so after a save the dialog stays open
                // unless the callback dismisses it.
                if (mCallBack != null) {
                    mCallBack.onSave(filename);
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setCallback(SavePDFCallBack saveEditNameCallBack) {
        this.mCallBack = saveEditNameCallBack;
    }


    @Override
    public int setLayoutResId() {
        return R.layout.dialog_save_pdf;
    }

    public void show(File defaultFile) {
        // Cuts at the last dot, so "label.pdf" gives "label" and "a.b.pdf" gives "a.b". The name
        // must contain a dot, because lastIndexOf returns -1 otherwise and substring(0, -1)
        // throws.
        String name = defaultFile.getName().substring(0, defaultFile.getName().lastIndexOf("."));
        mEditText.setText(name);
        // super.show() is the inherited no-argument show, called once the field holds the
        // prefilled name.
        super.show();
    }

    public interface SavePDFCallBack {
        void onSave(String filename);
    }
}
