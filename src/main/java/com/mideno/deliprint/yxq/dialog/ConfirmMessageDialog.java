/*
 * Single-button message dialog with a title and a message. initViews finds the views and makes the
 * button dismiss the dialog by default. Each show overload sets the texts, installs a fresh click
 * listener and then displays the dialog. Because every overload resets the listener, a callback
 * passed to one call does not carry over to a later call that omits it.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class ConfirmMessageDialog extends BaseDialog {


    private TextView mMessageTitle;
    private TextView mMessage;
    private TextView mConfirm;


    public ConfirmMessageDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_confirm_message;
    }


    @Override
    public void initViews() {
        super.initViews();
        mMessageTitle = findViewById(R.id.view_tv_message_title);
        mMessage = findViewById(R.id.view_tv_message);
        mConfirm = findViewById(R.id.view_tv_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void show(String message, String title){
        mMessage.setText(message);
        mMessageTitle.setText(title);
        // This two-argument form always resets the label to the shared confirm string, which
        // undoes a custom label from an earlier call.
        mConfirm.setText(getContext().getString(R.string.confirm));
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        show();
    }

    public void show(String message, String title,String confirmTxt){
        mMessage.setText(message);
        mMessageTitle.setText(title);
        mConfirm.setText(confirmTxt);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        show();
    }

    /**
     * A null cb falls back to a plain dismiss. A non-null cb replaces it, so the dialog closes
     * only if cb dismisses it.
     */
    public void show(String message, String title, String confirmTxt, View.OnClickListener cb) {
        mMessage.setText(message);
        mMessageTitle.setText(title);
        mConfirm.setText(confirmTxt);

        if(cb == null){
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            mConfirm.setOnClickListener(cb);
        }
        show();
    }
}
