/*
 * A centered dialog that back and outside taps cannot close, with a text body and cancel and
 * confirm buttons. Each button dismisses the dialog and then tells the optional callback. The text
 * comes from mTextContent when initData runs, or later from setTextData.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;

public class LocationPermissionDialog extends BaseDialog {
    private Callback callback;
    private TextView dialogCenterTv;
    /**
     * Public so callers can set the text before initData copies it into the view; after that only
     * setTextData changes what is shown.
     */
    public String mTextContent;
    public LocationPermissionDialog( @NonNull Context context,Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        // Neither back nor outside taps close it, so only the two buttons do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Log.d("init,","mTextContent:"+mTextContent);
        dialogCenterTv.setText(mTextContent);
        findViewById(R.id.dialog_cancel).setOnClickListener(view ->{
            // The dialog is dismissed before the callback runs, so anything the callback opens
            // appears after this dialog has been dismissed.
            dismiss();
            if(callback != null){
                callback.onCancel();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(view ->{
            dismiss();
            if(callback != null){
                callback.onConfirm();
            }
        });
    }



    @Override
    public void initViews() {
        super.initViews();
        dialogCenterTv = (TextView) findViewById(R.id.dialog_center_tv);
    }

    /**
     * 设置弹窗内容
     */
    public void setTextData(String text){
        Log.d("init,","mTextContent:"+text);
        // Null until initViews has run, and an earlier call is dropped without effect.
        if(dialogCenterTv != null){
            dialogCenterTv.setText(text);
        }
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
