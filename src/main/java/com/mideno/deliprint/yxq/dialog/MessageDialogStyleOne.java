/*
 * Titled one-button message dialog. The three show overloads funnel into the four-argument one,
 * which defaults the button label to the shared confirm string and the listener to null. That
 * method stores the listener, shows the dialog and then fills in the texts. The button handler
 * installed in initViews closes the dialog and then runs the stored listener, if there is one.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class MessageDialogStyleOne extends BaseDialog {
    private TextView contentView;
    private TextView titleView;
    private TextView confirmView;

    public MessageDialogStyleOne(@NonNull Context context) {
        super(context);
    }

    public MessageDialogStyleOne(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_message_style_one;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView = findViewById(R.id.view_tv_message_title);
        contentView = findViewById(R.id.view_tv_message);
        confirmView = findViewById(R.id.view_tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss happens before the listener runs, so the listener runs while the
                // dialog is already closing and cannot keep it open.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    /**
     * Replaced on every show call. The shorter overloads pass null, which clears a listener left
     * from an earlier call.
     */
    private View.OnClickListener confirmListener;

    public void show(String title, String content) {
        show(title, content, getContext().getString(R.string.confirm));
    }

    public void show(String title, String content, String confirm) {
        show(title, content, confirm, null);
    }

    public void show(String title, String content, String confirm, View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        super.show();
        titleView.setText(title);
        contentView.setText(content);
        confirmView.setText(confirm);
    }
}
