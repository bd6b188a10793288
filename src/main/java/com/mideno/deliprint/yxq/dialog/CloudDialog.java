/*
 * A centered, cancelable dialog with a fixed middle text taken from a string resource and
 * cancel/confirm buttons whose taps go to a Callback. initViews looks up the three text views and
 * initData uses them, so initData depends on initViews having run first. Neither button dismisses
 * the dialog here, so closing it after a tap is up to the callback.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class CloudDialog extends BaseDialog implements View.OnClickListener {

    private TextView cloudDialogCenter;
    private TextView dialogCancel;
    private TextView dialogConfirm;
    private String mMsg;
    private Callback callback;

    public CloudDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        setCancelable(true);
        // Besides the back key, a touch outside the window also closes the dialog, and neither of
        // these calls the callback.
        setCanceledOnTouchOutside(true);
        if (cloudDialogCenter != null)
            cloudDialogCenter.setText(R.string.remove_folders);
        dialogCancel.setOnClickListener(this);
        dialogConfirm.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        cloudDialogCenter = findViewById(R.id.cloud_dialog_center);
        dialogCancel = findViewById(R.id.dialog_cancel);
        dialogConfirm = findViewById(R.id.dialog_confirm);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_cloud;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. With no callback set, a tap does nothing and the dialog stays
        // open.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (callback != null)
                    callback.onLeftCancel();
                break;
            case R.id.dialog_confirm:
                if (callback != null)
                    callback.onLeftConfirm();
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The caller implements this to react to the buttons: onLeftConfirm fires for the confirm view
     * and onLeftCancel for the cancel view.
     */
    public interface Callback {
        void onLeftConfirm();

        void onLeftCancel();
    }

    public void setTooltipMsg(String msg) {
        this.mMsg = msg;
    }
}
