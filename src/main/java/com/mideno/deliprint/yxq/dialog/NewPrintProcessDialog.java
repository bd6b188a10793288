/*
 * Print progress dialog with "page x of total" text, a progress bar and a cancel view. Its show,
 * update, dismiss and cancel entry points take an Activity and post their work with runOnUiThread,
 * so they may be called from a worker thread. show(activity, total) records the total and starts
 * at page 1, and updateProcess reports later pages against that total, so show must come first.
 * Tapping cancel, directly or through activeCancel, calls the cancel callback and then dismisses
 * the dialog.
 */
package com.mideno.deliprint.yxq.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class NewPrintProcessDialog extends BaseDialog {


    private TextView processText;

    private ProgressBar progressBar;
    /**
     * Page count from the last show call. It is the divisor for every progress update and must be
     * positive to give a sensible percentage.
     */
    private int total;
    private TextView cancelText;
    private NewPrintProcessCancelCallBack callBack;


    public NewPrintProcessDialog(@NonNull Context context) {
        super(context);
    }

    public NewPrintProcessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_new_print_process;
    }

    public interface NewPrintProcessCancelCallBack {
        void onCancel();
    }

    public void setCallBack(NewPrintProcessCancelCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * performClick runs the same handler as a user tap, so the callback and the dismiss both
     * happen on the UI thread.
     */
    public void activeCancel(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelText.performClick();
            }
        });
    }

    public void dismissSelf(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips dismissing when the activity is finishing or destroyed, since its window
                // may already be gone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                dismiss();
            }
        });

    }

    @Override
    public void initViews() {
        super.initViews();


        Window window = getWindow();
        // Stretches the dialog to full screen width while keeping its height fitted to the
        // content.
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        processText = findViewById(R.id.view_tv_processor);

        progressBar = findViewById(R.id.progressBar);
        cancelText = findViewById(R.id.view_tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCancel();
                }
                dismiss();
            }
        });
    }


    public void show(Activity activity, int total) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                NewPrintProcessDialog.this.total = total;
                processText.setText(String.format(getContext().getString(R.string.page_of_printing_fixed), 1, NewPrintProcessDialog.this.total));
                // Progress for page 1 is 1/total as a truncated percentage: a total of 4 gives 25,
                // and a total of 3 gives 33.
                progressBar.setProgress((int) (1f * 1 / NewPrintProcessDialog.this.total  * 100));
                show();
            }
        });
    }


    public void updateProcess(Activity activity, int process) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processText.setText(String.format(getContext().getString(R.string.page_of_printing_fixed), process, total));
                // Float division before scaling keeps the fraction, so page 3 of 4 gives 75, where
                // integer division would give 0.
                progressBar.setProgress((int) ((float) process / total * 100));
            }
        });
    }

}
