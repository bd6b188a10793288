/*
 * A custom title bar view that reads its title, colors, icons and back-icon visibility from XML
 * attributes at construction, then applies them once its child layout is inflated in
 * onFinishInflate. Until then vb is null, so a setter must store its value in a field for
 * onFinishInflate to apply, as setBackgroundColor does. The back icon finishes the hosting
 * Activity unless a listener consumes the click.
 */
package com.mideno.deliprint.yxq.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.databinding.WeightDefaultTitlebarBinding;

public class DefaultTitleBar extends FrameLayout {

    private WeightDefaultTitlebarBinding vb;

    /**
     * 标题
     */
    private String mTitle;
    /**
     * 标题文字颜色
     */
    private int mTitleColor = 0;
    /**
     * 标题栏背景颜色
     */
    private int mTitleBackground = 0;
    /**
     * 返回按钮图标
     */
    private Drawable mBackIcon = null;
    /**
     * 菜单按钮图标
     */
    private Drawable mMenuIcon = null;
    /**
     * 隐藏返回按钮
     */
    private boolean mHideBackIcon;
    /**
     * 返回按钮点击回调
     */
    private OnBackPressListener mOnBackPressListener;

    public DefaultTitleBar(@NonNull Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public DefaultTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public DefaultTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    public DefaultTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Attributes are read by position, so indices 0 to 5 must match the order of entries in the
     * DefaultTitleBar styleable array. Title color defaults to opaque white and background to 0,
     * which onFinishInflate treats as unset.
     */
    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DefaultTitleBar);
            this.mTitle                      = ta.getString(3);
            this.mTitleColor                 = ta.getColor(5, 0xFFFFFFFF);
            this.mHideBackIcon               = ta.getBoolean(1, false);
            this.mTitleBackground            = ta.getColor(4, 0x00);
            this.mBackIcon                   = ta.getDrawable(0);
            this.mMenuIcon                   = ta.getDrawable(2);
            // recycle returns the TypedArray to the pool, so it must come after all reads.
            ta.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the child layout into this view with attachToRoot true. onFinishInflate runs
        // only after XML inflation, so a bar created purely in code never inflates it and vb stays
        // null.
        vb = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.weight_default_titlebar, this, true);
        if (this.mTitle != null) {
            vb.viewIvTitle.setText(this.mTitle);
        }
        // A stored color of 0 counts as unset, so a fully transparent color is never applied to
        // the title.
        if (this.mTitleColor != 0) {
            vb.viewIvTitle.setTextColor(this.mTitleColor);
        }

        if (mHideBackIcon) {
            // INVISIBLE keeps the icon's space so the title does not shift.
            vb.viewIvBack.setVisibility(View.INVISIBLE);
        }

        if (this.mBackIcon != null) {
            vb.viewIvBack.setImageDrawable(mBackIcon);
        }

        // The menu icon is made visible only when an icon attribute was given.
        if (this.mMenuIcon != null) {
            vb.viewIvMenu.setImageDrawable(mMenuIcon);
            vb.viewIvMenu.setVisibility(View.VISIBLE);
        }

        if (this.mTitleBackground != 0) {
            vb.viewBackground.setBackgroundColor(mTitleBackground);
        }

        vb.viewIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning true consumes the click. With no listener or a false
                // return, the host Activity is finished, and nothing happens when the context is
                // not an Activity, such as a wrapped context.
                if (mOnBackPressListener == null || !mOnBackPressListener.onBackPress()) {
                    if (getContext() instanceof Activity) {
                        ((Activity)getContext()).finish();
                    }
                }
            }
        });
    }

    /**
     * Colors the inner background view, not this FrameLayout. Before onFinishInflate has set vb,
     * the color is kept and applied once inflation finishes.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        this.mTitleBackground = color;
        if (vb != null) {
            vb.viewBackground.setBackgroundColor(color);
        }
    }

    public void setBackIcon(@DrawableRes int ico) {

    }

    /**
     * Return true to handle the back click and skip finishing the Activity.
     */
    interface OnBackPressListener{
        boolean onBackPress();
    }
}
