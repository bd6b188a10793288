/*
 * Shows one app-wide, non-cancelable loading dialog with a spinning progress view and a message,
 * held in a static field so any caller can start, update or end it. loading() builds a new dialog
 * through Builder and replaces any current one. updateNotAutoDismissYXQLoadingMessage and
 * updateOnCloseListener act on that current dialog, and endLoading dismisses it and clears the
 * field. Builder.create starts an endless rotation animator and hands it to the dialog, whose
 * dismiss() stops it. The overridden setContentView wires an optional close button to the listener
 * set through updateOnCloseListener.
 */
package com.mideno.deliprint.yxq.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YCallBack;

/**
 * 等待/进度弹窗
 */
public class AIDrawingLoading extends Dialog {

    public AIDrawingLoading(Context context) {
        super(context);
    }

    /**
     * The current loading dialog, or null after endLoading. A dialog closed through its own close
     * button stays referenced here until endLoading or the next loading call replaces it.
     */
    private static AIDrawingLoading mYXQLoading;

    /**
     * Zero-length array used only as a monitor for synchronized blocks.
     */
    public static final byte[] lock = new byte[0];
    /**
     * loading指示器
     */
    private Animator animator;

    /**
     * The animator is the one create() has already started; this dialog ends it in dismiss().
     */
    public AIDrawingLoading(Context context, int style, Animator animator) {
        super(context, style);
        this.animator = animator;
    }

    /**
     * 停止loading
     */
    public static void endLoading(){
        // All changes to mYXQLoading go through this lock, so ending and starting a dialog never
        // interleave. The reference is cleared after dismissing.
        synchronized (lock){
            if (mYXQLoading!=null) {
                try {
                    mYXQLoading.dismiss();
                } catch (Exception e) {
                }
                mYXQLoading = null;
            }
        }
    }

    /**
     * Uses the app's fixed loading string as the message.
     */
    public static void loading(Context context) {
        loading(context,context.getString(R.string.loading_fixed));
    }

    /**
     * Each call builds a fresh dialog rather than reusing the old one, so the message and close
     * listener of an earlier dialog do not carry over.
     */
    public static void loading(Context context, String msg) {
        synchronized (lock){
            if (mYXQLoading!=null) {
                try {
                    mYXQLoading.dismiss();
                } catch (Exception e) {
                }
            }
            Builder builder = new Builder(context);
            builder.setCancelable(false)
                    .setCancelOutside(false)
                    .setMessage(msg)//文字
                    .setShowMessage(true);//是否显示文字
            // Assigned before show(), so the update methods already see this dialog while it is
            // being shown.
            mYXQLoading = builder.create();
            mYXQLoading.show();
        }
    }

    /**
     * update YXQLoading state when loading
     */
    public static void updateNotAutoDismissYXQLoadingMessage(String msg) {
        // Runs without the lock. It does nothing when no loading dialog has been created since the
        // last endLoading.
        if (mYXQLoading != null) {
            mYXQLoading.setMessage(msg);
        }
    }

    /**
     * The listener replaces any earlier one. It is cleared again when this dialog is dismissed.
     */
    public static void updateOnCloseListener(YCallBack<Boolean> closeListener) {
        if (mYXQLoading != null) {
            mYXQLoading.setOnCloseListener(closeListener);
        }
    }

    @Override
    public void dismiss() {
        // The animator repeats forever, so it has to be ended here or it would keep running after
        // the dialog is gone.
        if (animator != null) {
            animator.end();
        }
        mCancelCallBack = null;
        super.dismiss();
    }

    /**
     * Set through updateOnCloseListener. Its presence decides whether the close button does
     * anything.
     */
    private YCallBack<Boolean> mCancelCallBack = null;
    /**
     * Relies on setContentView having run, since tipTextView is looked up in the dialog's own view
     * tree.
     */
    private void setMessage(String msg) {
        TextView textView = findViewById(R.id.tipTextView);
        textView.setText(msg);
    }

    private void setOnCloseListener(YCallBack<Boolean> closeListener) {
        mCancelCallBack = closeListener;
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // Builder.create calls this override with the inflated layout, so the close button is
        // wired whenever that layout contains view_iv_cancel.
        View view_iv_cancel = view.findViewById(R.id.view_iv_cancel);
        if (null != view_iv_cancel) {
            view_iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a click does nothing. With one, the listener gets true
                    // before the dialog dismisses itself.
                    if (null != mCancelCallBack) {
                        mCancelCallBack.call(true);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Defaults show the message and block both back-key and outside-touch cancelling.
     */
    public static class Builder {
        private Context context;//上下文
        private String message;//文字
        private boolean isShowMessage = true;//是否显示文字
        private boolean isCancelable = false;//是否系统按键返回
        private boolean isCancelOutside = false;//点击空白处不消失

        public Builder(Context context) {
            this.context = context;
        }


        public AIDrawingLoading create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.ai_draw_dialog_loading, null);
            TextView tipTextView = view.findViewById(R.id.tipTextView);//提示文字
            View view_progreess = view.findViewById(R.id.progressBar1);//进度条

            View view_content = view.findViewById(R.id.view_content);


            //进度条旋转动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(view_progreess, "rotation", 0f, 360f);
            // One full turn every 800 ms at constant speed, repeated indefinitely. It starts
            // before the dialog is shown.
            animator.setDuration(800);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();

            AIDrawingLoading AIDrawingLoading = new AIDrawingLoading(context, R.style.default_loading_style, animator);

            // A null message still goes to setText when shown. The tip view is hidden only when
            // setShowMessage(false) was called.
            if (isShowMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }

            view_content.setBackgroundResource(R.drawable.background_common_confirm_dialog);

            // Goes through the overridden setContentView, which wires the close button.
            AIDrawingLoading.setContentView(view);
            AIDrawingLoading.setCancelable(isCancelable);
            AIDrawingLoading.setCanceledOnTouchOutside(isCancelOutside);

            // A transparent window background leaves only the layout's own rounded background
            // visible.
            Window window = AIDrawingLoading.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent);
            }
            return AIDrawingLoading;
        }


        public Builder setCancelOutside(boolean cancel) {
            isCancelOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            isCancelable = cancel;
            return this;
        }

        public Builder setMessage(String msg) {
            message = msg;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            isShowMessage = showMessage;
            return this;
        }

    }
}
