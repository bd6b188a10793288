/*
 * Two-button message dialog with a title, a message and confirm/cancel views. initViews finds the
 * views and installs click handlers that forward to the listeners the caller supplies, or dismiss
 * the dialog when none is set. Callers may relabel the buttons through initDialog and then call
 * show(message, title) to fill in the texts and display the dialog. Every method that touches a
 * view needs initViews to have run first, or the view field is still null.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class ConfirmMenuDialog extends BaseDialog {


    private boolean mInited = false;

    private TextView mMessageTitle;
    private TextView mMessage;
    private TextView mConfirm;
    private TextView mCancel;

    /**
     * Both are optional. When set, a listener replaces the default dismiss, so it must close the
     * dialog itself if the dialog should close.
     */
    private View.OnClickListener mOnConfirmListener, mOnCancelListener;

    public ConfirmMenuDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_confirm_menu;
    }

    /**
     * The arguments are string resource ids, and 0 keeps the label from the layout. For example,
     * initDialog(R.string.confirm, 0, 0, 0) changes only the confirm label.
     */
    public void initDialog(int confirm, int message, int cancel, int options) {

        if (confirm != 0) {
            mConfirm.setText(getContext().getString(confirm));
        }
        if (cancel != 0) {
            mCancel.setText(getContext().getString(cancel));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        mMessageTitle=(TextView) findViewById(R.id.view_tv_message_title);
        mMessage = (TextView) findViewById(R.id.view_tv_message);
        mConfirm = (TextView) findViewById(R.id.view_tv_confirm);
        mCancel = (TextView) findViewById(R.id.view_tv_cancel);
        // Confirm runs the caller's listener if there is one, and otherwise just closes the
        // dialog.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onClick(view);
                } else {
                    dismiss();
                }
            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onClick(view);

                } else {
                    dismiss();
                }
            }
        });
    }

    public boolean isInited() {
        return mInited;
    }


    /**
     * Only the message text is aligned, not the title.
     */
    public void setContentGravity(int gravity) {
        mMessage.setGravity(gravity);
    }



    public void setOnCancelListener(View.OnClickListener OnCancelListener) {
        this.mOnCancelListener = OnCancelListener;
    }


    public void setOnConfirmListener(View.OnClickListener OnConfirmListener) {

        this.mOnConfirmListener = OnConfirmListener;

    }


    /**
     * The texts are set before show(), so the dialog appears with them already in place.
     */
    public void show(String message,String title){
        mMessage.setText(message);
        mMessageTitle.setText(title);
        show();
    }
}
