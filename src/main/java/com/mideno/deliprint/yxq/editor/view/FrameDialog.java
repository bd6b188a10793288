/*
 * A bottom-sheet grid of border frames supplied by FrameAdapter. The dialog registers itself as
 * the adapter's item callback and passes each picked frame on to its own Callback. The grid is
 * found in initViews and the adapter is attached in initData, so the lookup must come first. The
 * close icon dismisses the dialog, but picking a frame leaves it open, which allows several frames
 * to be tried in a row.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.adapter.FrameAdapter;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class FrameDialog extends BaseDialog implements FrameAdapter.ItemCallback {

    private ImageView ivClose;
    private Layout.Alignment mAlignment;
    private GridView gvFrame;
    private FrameAdapter frameAdapter;
    private Callback callback;

    public FrameDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_frame;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A new adapter is created and attached here, and the dialog registers itself to receive
        // item picks.
        frameAdapter = new FrameAdapter(getContext());
        gvFrame.setAdapter(frameAdapter);
        frameAdapter.setItemCallback(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        gvFrame = findViewById(R.id.gv_frame);
        ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Forwards the adapter's pick unchanged. With no callback set, the pick is dropped.
     */
    @Override
    public void onItemCallback(Drawable frame, int resId) {
        if (callback != null) {
            callback.onSetBorder(frame, resId);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * The second argument receives the resId that FrameAdapter passes to onItemCallback.
         */
        void onSetBorder(Drawable frame, int index);
    }

}
