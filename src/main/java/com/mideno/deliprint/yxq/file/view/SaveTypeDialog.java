/*
 * Offers a bottom-anchored choice between two save modes and reports it through
 * Callback.onSaveType: the itsv_save row passes false and the itsv_re_save row passes true.
 */
package com.mideno.deliprint.yxq.file.view;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class SaveTypeDialog extends BaseDialog {
    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public SaveTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Cancel, like a tap outside, closes the dialog without calling the callback.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.itsv_save).setOnClickListener(v -> {
            // Each option dismisses the dialog whether or not a callback is set, so a missing
            // callback silently drops the choice.
            if (callback != null) callback.onSaveType(false);
            dismiss();
        });
        findViewById(R.id.itsv_re_save).setOnClickListener(v -> {
            if (callback != null) callback.onSaveType(true);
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
    public int setLayoutResId() {
        return R.layout.dialog_save_type;
    }

    public interface Callback {
        void onSaveType(boolean isReSave);
    }
}
