/*
 * A bottom-sheet picker for where to import a file from, offering three sources. Tapping a source
 * sends its ImportType constant to Callback.onResult and then dismisses the dialog. Cancel,
 * tapping outside or the back action close it with no result. A missing callback only skips the
 * report; each tap still closes the dialog.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.ImportType;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public class FileImportDialog extends BaseDialog {

    private Callback callback;

    public FileImportDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_file_import;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        StyleTextView tvWX = findViewById(R.id.tv_wx);
        StyleTextView tvQQ = findViewById(R.id.tv_qq);
        StyleTextView tvFile = findViewById(R.id.tv_file);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        // Each source button follows the same pattern: report the constant if a callback is set,
        // then dismiss.
        tvWX.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(ImportType.WECHAT);
            }
            dismiss();
        });

        tvQQ.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(ImportType.QQ);
            }
            dismiss();
        });

        tvFile.setOnClickListener(v -> {
            if (callback != null) {
                callback.onResult(ImportType.FILE);
            }
            dismiss();
        });
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * type is one of ImportType.WECHAT, ImportType.QQ or ImportType.FILE, depending on the button
     * tapped.
     */
    public interface Callback {
        void onResult(int type);
    }
}
