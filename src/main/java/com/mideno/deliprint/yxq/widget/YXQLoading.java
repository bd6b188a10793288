/*
 * Manages two independent global loading dialogs, each held in its own static slot. loading and
 * endLoading use mYXQLoading, while nloading, endNLoading and the message update use
 * mNotAutoDismissYXQLoading. Every show or end call except the message update runs under the
 * shared lock and dismisses whatever the slot holds before replacing or clearing it, so each slot
 * holds at most one dialog. Builder inflates the layout and starts an endless rotation that the
 * dialog's dismiss later ends.
 */
package com.mideno.deliprint.yxq.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;

public class YXQLoading extends Dialog {
    /**
     * Holds the dialog from the last loading call. It is cleared only by endLoading, so it stays
     * non-null after that dialog is dismissed in any other way.
     */
    private static YXQLoading mYXQLoading;

    /**
     * This is the spinner rotation started by Builder.create. It is null for dialogs made with the
     * one-argument constructor.
     */
    private Animator animator;
    private static YXQLoading mNotAutoDismissYXQLoading;
    /**
     * This zero-length array serves only as the monitor shared by both slots, so a show or end
     * call on one slot waits for any running call on the other.
     */
    public final static byte[] lock = new byte[0];

    public YXQLoading(Context context) {
        super(context);
    }

    /**
     * Builder uses this constructor so the dialog owns the running animator and can end it on
     * dismiss.
     */
    public YXQLoading(Context context, int themeResId, Animator anim) {
        super(context, themeResId);
        animator = anim;
    }


    /**
     * 结束全局lading
     */
    public static void endLoading() {
        // Exceptions from dismiss are swallowed. The static reference is cleared afterwards, so it
        // does not keep the dismissed dialog.
        synchronized (lock) {
            if (mYXQLoading != null) {
                try {
                    mYXQLoading.dismiss();
                } catch (Exception e) {

                }
                mYXQLoading = null;
            }
        }
    }
    /**
     * Does the same as endLoading but for the mNotAutoDismissYXQLoading slot, leaving mYXQLoading
     * untouched.
     */
    public static void endNLoading() {
        synchronized (lock) {
            if (mNotAutoDismissYXQLoading != null) {
                try {
                    mNotAutoDismissYXQLoading.dismiss();
                } catch (Exception e) {

                }
                mNotAutoDismissYXQLoading = null;
            }
        }
    }
    /**
     * Delegates with the loading_fixed string as the message.
     */
    public static void loading(Context context) {
        loading(context, context.getString(R.string.loading_fixed));
    }

    /**
     * Uses the same settings as the two-argument nloading, with the loading_fixed string as the
     * message.
     */
    public static void nloading(Context context) {
        synchronized (lock) {
            if (mNotAutoDismissYXQLoading != null) {
                try {
                    mNotAutoDismissYXQLoading.dismiss();
                } catch (Exception e) {

                }
            }
            Builder builder = new Builder(context);
            mNotAutoDismissYXQLoading = builder.setCancelable(false).
                    setCancelOutside(false).setMessage(context.getString(R.string.loading_fixed)).setShowMessage(true).create();
            mNotAutoDismissYXQLoading.show();
        }
    }

    /**
     * 全局弹出loading lock锁着  保证同步线程一次只能有一个loading
     *
     * @param context
     */
    public static void loading(Context context, String txt) {

        synchronized (lock) {
            // Any previous dialog is dismissed first, with errors swallowed, and then overwritten
            // below. A second call therefore replaces the first spinner instead of stacking
            // another on top of it.
            if (mYXQLoading != null) {
                try {
                    mYXQLoading.dismiss();
                } catch (java.lang.Exception e) {

                }
            }
            Builder builder = new Builder(context);
            // The dialog can be closed neither by back nor by an outside touch, so it stays up
            // until endLoading or another loading call dismisses it.
            mYXQLoading = builder.setCancelable(false).
                    setCancelOutside(false).setMessage(txt).setShowMessage(true).create();
            mYXQLoading.show();
        }
    }

    public static void nloading(Context context, String txt) {
        synchronized (lock) {
            if (mNotAutoDismissYXQLoading != null) {
                try {
                    mNotAutoDismissYXQLoading.dismiss();
                } catch (java.lang.Exception e) {

                }
            }
            Builder builder = new Builder(context);
            mNotAutoDismissYXQLoading = builder.setCancelable(false).
                    setCancelOutside(false).setMessage(txt).setShowMessage(true).create();
            mNotAutoDismissYXQLoading.show();
        }
    }

    //更新不自动消失的loading 的message
    private void setMessage(String message) {
        TextView tipTextView = findViewById(R.id.tipTextView);
        tipTextView.setText(message);
    }

  /**
   * This does not take the lock. It does nothing when nloading has not run since the last
   * endNLoading.
   */
  public static  void updateNotAutoDismissYXQLoadingMessage(String message){
        if(mNotAutoDismissYXQLoading!=null){
            mNotAutoDismissYXQLoading.setMessage(message);
        }
  }

    /**
     * Ending the infinite animator before the dialog closes stops the rotation from running on
     * after it is gone.
     */
    @Override
    public void dismiss() {
        if (animator != null) {
            animator.end();
        }
        super.dismiss();
    }

    /**
     * By default the message is shown and the dialog cannot be cancelled.
     */
    public static class Builder {
        private Context context;
        private String message;
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public YXQLoading create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.yxq_dialog_loading, null);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            View imageView = view.findViewById(R.id.progressBar1);

            // The spinner turns from 0 to 360 degrees every 800 ms at a constant speed and repeats
            // without end. It starts before the dialog is shown.
            ObjectAnimator  animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
            animator.setDuration(800);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            YXQLoading yXQLoading = new YXQLoading(context, R.style.default_loading_style,animator);
            // When isShowMessage is false, the text view is set to GONE and the message is
            // ignored.
            if (isShowMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            yXQLoading.setContentView(view);
            yXQLoading.setCancelable(isCancelable);
            yXQLoading.setCanceledOnTouchOutside(isCancelOutside);
            // getWindow can return null, so the background drawable is applied only when a window
            // exists.
            Window window = yXQLoading.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.background_common_confirm_dialog);
            }
            return yXQLoading;
        }
    }
}
