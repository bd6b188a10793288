/*
 * One-button message dialog without a title that ignores a second show while it is already
 * visible. The button is set to dismiss the dialog in initViews. Both show overloads update the
 * text first, log a trace line with the dialog and context identities, and show the dialog only if
 * it is not already showing. Repeated requests therefore refresh the visible message instead of
 * calling show again.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class ConfirmMessageDialogStyleTwo extends BaseDialog {


    private TextView mMessage;
    private TextView mConfirm;


    public ConfirmMessageDialogStyleTwo(@NonNull Context context) {
        super(context);
    }

    public ConfirmMessageDialogStyleTwo(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_confirm_message_style_two;
    }


    @Override
    public void initViews() {
        super.initViews();
        mMessage = findViewById(R.id.view_tv_message);
        mConfirm = findViewById(R.id.view_tv_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    public void show(String message) {
        mMessage.setText(message);
        // The identityHashCode values tell separate dialog and context instances apart in the log,
        // for example two dialogs built from different activities.
        Log.d(
                "FD01_TRACE",
                "dialog show request"
                        + " dialog=" + System.identityHashCode(this)
                        + " context=" + getContext().getClass().getSimpleName()
                        + " contextInstance=" + System.identityHashCode(getContext())
                        + " isShowing=" + isShowing()
        );
        // When the dialog is already visible the new text stays applied, and only the show call is
        // skipped.
        if (isShowing()) {
            return;
        }

        show();
    }
    /**
     * Works like show(message) but also relabels the button. The label carries over into later
     * show(message) calls, since that overload does not reset it.
     */
    public void show(String message, String confirmTxt) {
        mMessage.setText(message);
        mConfirm.setText(confirmTxt);
        Log.d(
                "FD01_TRACE",
                "dialog show request"
                        + " dialog=" + System.identityHashCode(this)
                        + " context=" + getContext().getClass().getSimpleName()
                        + " contextInstance=" + System.identityHashCode(getContext())
                        + " isShowing=" + isShowing()
        );
        if (isShowing()) {
            return;
        }

        show();
    }
}
