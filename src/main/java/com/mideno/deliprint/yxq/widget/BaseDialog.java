/*
 * Abstract dialog that runs a fixed setup sequence in its constructor: a pre-content hook, the
 * subclass's layout, then initViews and initData. It also routes clicks to an id-based handler and
 * offers helpers for window gravity and size, hiding the keyboard, and dismissing only while the
 * owning activity is still alive.
 */
package com.mideno.deliprint.yxq.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.mideno.deliprint.yxq.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    /**
     * These hooks run inside the superclass constructor, before a subclass's own constructor body
     * and field initializers. Values that a subclass assigns in its constructor are therefore not
     * yet set when the hooks run.
     */
    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        beforeSetContentView();
        setContentView(setLayoutResId());
        initViews();
        initData();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void beforeSetContentView() {
    }

    /**
     * 构造时在initViews之后调用
     */
    public void initData() {
    }

    public void initViews() {
    }

    /**
     * Subclasses that register this dialog as a click listener handle clicks by overriding
     * onClick(int).
     */
    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    public void onClick(@IdRes int id) {
    }

    public BaseDialog setGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.gravity = gravity;
        // -1 and -2 are the framework values for MATCH_PARENT and WRAP_CONTENT.
        lay.width = -1;
        lay.height = -2;
        window.setAttributes(lay);
        return this;
    }

    public BaseDialog setGravity(int width, int height, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.gravity = gravity;
        lay.width = width;
        lay.height = height;
        window.setAttributes(lay);
        return this;
    }

    @LayoutRes
    public abstract int setLayoutResId();

    /**
     * 输入法隐藏
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus and a window token; otherwise
        // nothing happens.
        if (imm.isActive()) {
            if (null != getCurrentFocus() && null != getCurrentFocus().getWindowToken()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * When the context is an Activity that is finishing or destroyed, the dialog is left
     * undismissed; any other context dismisses directly.
     */
    public void safeDismiss() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }
}
