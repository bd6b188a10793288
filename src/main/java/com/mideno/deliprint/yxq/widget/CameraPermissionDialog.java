/*
 * Non-cancelable confirm/cancel dialog with a center text. Each button dismisses the dialog and
 * then reports the choice to the Callback. The text view is found in initViews, which BaseDialog
 * runs before initData, and the text is changed later through setTextData.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;

public class CameraPermissionDialog extends BaseDialog {


    /**
     * Declared without an initializer so the value set in initViews, during the superclass
     * constructor, is not reset afterwards.
     */
    private TextView dialogCenterTv;
    private Callback callback;
    public String mTextContent;

    public CameraPermissionDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // When run from the constructor, mTextContent has not been assigned yet, so visible text
        // comes from setTextData.
        dialogCenterTv.setText(mTextContent);
        // The callback field is read at click time, so the value assigned after the superclass
        // constructor is the one used.
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }


    public void setTextData(String textContent) {
        if (dialogCenterTv != null) dialogCenterTv.setText(textContent);
    }

    @Override
    public void initViews() {
        super.initViews();

        dialogCenterTv = findViewById(R.id.dialog_center_tv);

    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_location_permission;
    }


    public interface Callback {
        void onCancel();

        void onConfirm();
    }

}
