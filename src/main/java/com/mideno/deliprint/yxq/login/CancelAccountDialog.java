/*
 * Centered confirmation dialog that reports the user's choice through an optional Callback: the
 * confirm view yields true, the cancle view yields false, and both then dismiss the dialog.
 */
package com.mideno.deliprint.yxq.login;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class CancelAccountDialog extends BaseDialog {

    private Callback callback;

    public CancelAccountDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_cancel_account;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        // Back press or an outside touch also closes the dialog, but that path never reaches the
        // callback, so the caller gets no result then.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.confirm).setOnClickListener(v -> {
            // The callback is optional; with none set, the buttons only dismiss.
            if(callback != null){
                callback.onResult(true);
            }
            dismiss();
        });
        findViewById(R.id.cancle).setOnClickListener(v -> {
            if(callback != null){
                callback.onResult(false);
            }
            dismiss();
        });
    }

    public interface Callback{
        void onResult(boolean isSure);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
