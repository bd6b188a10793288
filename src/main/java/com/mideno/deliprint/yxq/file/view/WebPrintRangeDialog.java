/*
 * Presents a bottom-anchored choice of print range; the dialog is itself the click listener for
 * all three buttons and forwards the choice as a boolean to Callback.onResult.
 */
package com.mideno.deliprint.yxq.file.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class WebPrintRangeDialog extends BaseDialog implements View.OnClickListener {
    private Callback callback;

    public WebPrintRangeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_current_page).setOnClickListener(this);
        findViewById(R.id.tv_full_page).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // BaseDialog's own onClick runs first, before the id checks below.
        super.onClick(view);
        // Current page maps to false and full page to true; both close the dialog even with no
        // callback set, and cancel closes it without calling back. Clicks on any other view fall
        // through all branches and leave it open.
        if (view.getId() == R.id.tv_current_page) {
            if (callback != null) callback.onResult(false);
            dismiss();
        } else if (view.getId() == R.id.tv_full_page) {
            if (callback != null) callback.onResult(true);
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_web_print_range;
    }

    public interface Callback {
        void onResult(boolean isFullPage);
    }
}
