/*
 * Shows a centered confirmation dialog; confirming passes the FileFolder last given to setData to
 * Callback.onSure, and cancelling just closes it.
 */
package com.mideno.deliprint.yxq.file.view;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class WarmDialog extends BaseDialog {
    private Callback callback;

    public WarmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (null!=callback){
                // item is whatever setData stored, and is null if setData was never called, so
                // onSure must accept a null folder.
                callback.onSure(item);
            }
            // Dismissal follows the confirm tap even with no callback set.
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

    public void setData(FileFolder item) {
        this.item = item;
    }

    /**
     * Set by setData and read only when the confirm button is tapped.
     */
    private FileFolder item;

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_warm;
    }

    public interface Callback {
        void onSure(FileFolder item);
    }
}
