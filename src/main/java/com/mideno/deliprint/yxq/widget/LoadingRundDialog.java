/*
 * A centered loading dialog showing a circular progress view, into which callers push progress
 * values.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;

public class LoadingRundDialog extends BaseDialog {
    private MyCircleProgress iv_loading;

    public LoadingRundDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    @Override
    public void initData() {
        super.initData();
        // Back cancels it, but outside taps do not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setGravity(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_loading = (MyCircleProgress) findViewById(R.id.iv_loading);
    }

    /**
     * Passes the value straight to the progress view and must come after initViews, since
     * iv_loading is null before that.
     */
    public void setProgress(int progress) {
        iv_loading.SetCurrent(progress);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_rund_loading;
    }
}
