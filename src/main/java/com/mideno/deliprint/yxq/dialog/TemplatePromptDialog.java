/*
 * Shows a centred confirm/cancel prompt from dialog_template_prompt and reports the choice through
 * the Callback given to the constructor. initViews binds both buttons to onClick, which closes the
 * dialog and then tells the callback which button was pressed.
 */
package com.mideno.deliprint.yxq.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class TemplatePromptDialog extends BaseDialog {
    private TextView dialogCancel;
    private TextView dialogConfirm;
    private Callback callback;

    public TemplatePromptDialog(@NonNull Context context,Callback callback) {
        super(context);
        this.callback=callback;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        // Back press and outside taps are disabled, so the two buttons are the only ways shown
        // here to close the prompt.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        dialogCancel = findViewById(R.id.dialog_cancel);
        dialogConfirm = findViewById(R.id.dialog_confirm);
        dialogCancel.setOnClickListener(this);
        dialogConfirm.setOnClickListener(this);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_template_prompt;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each branch dismisses first and then notifies the callback if one was given; with a
            // null callback the button only closes the dialog.
            case R.id.dialog_cancel:
                dismiss();
                if (callback != null)
                    callback.onCancel();
                break;
            case R.id.dialog_confirm:
                dismiss();
                if (callback != null)
                    callback.onConfirm();
                break;
        }
    }

   public interface Callback{
       void onCancel();
       void onConfirm();
   }
}
