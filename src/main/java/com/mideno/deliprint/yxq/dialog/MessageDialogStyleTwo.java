/*
 * Minimal one-button message dialog: initViews finds the message and button views and makes the
 * button close the dialog, and show(content) displays the dialog and sets the message text.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class MessageDialogStyleTwo extends BaseDialog {
    private TextView contentView;
    private TextView confirmView;

    public MessageDialogStyleTwo(@NonNull Context context) {
        super(context);
    }

    public MessageDialogStyleTwo(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_message_style_two;
    }

    @Override
    public void initViews() {
        super.initViews();
        contentView = findViewById(R.id.view_tv_message);
        confirmView = findViewById(R.id.view_tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void show(String content) {
        // The dialog is shown first and the text set afterwards, so the views must already exist
        // from initViews.
        super.show();
        contentView.setText(content);
    }
}
