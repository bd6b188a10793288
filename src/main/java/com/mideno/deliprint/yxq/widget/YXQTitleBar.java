/*
 * Provides a title bar view built on FrameLayout. Each constructor copies the YXQTitleBar styled
 * attributes into fields. onFinishInflate then inflates the bound layout as a child and applies
 * those fields to the title, back icon, menu icon and background. A click on the back icon goes
 * first to the OnBackPressListener and otherwise finishes the hosting Activity. getTitleView,
 * setTitle and setBackgroundColor dereference the binding, so they work only after onFinishInflate
 * has run.
 */
package com.mideno.deliprint.yxq.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.databinding.WidgetYxqTitlebarBinding;

public class YXQTitleBar extends FrameLayout {
    /**
     * Zero means unset here, so a fully transparent color given as an attribute is skipped and the
     * layout's own color is kept.
     */
    private int mTitleColor = 0x00;
    private int mTitleBackground = 0x00;
    private String mTitle;
    private boolean mHideBackIcon;
    private Drawable mBackIcon = null;
    private Drawable mMenuIcon = null;
    private OnBackPressListener mOnBackPressListener;

    private WidgetYxqTitlebarBinding vb;

    public YXQTitleBar(@NonNull Context context) {
        super(context);
        initView(context, null, 0, 0);
        // A view created in code is never inflated from XML, so this constructor calls
        // onFinishInflate itself to build the child layout.
        onFinishInflate();
    }

    public YXQTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public YXQTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (null != attrs) {
            // The numeric indexes must match the attribute positions in R.styleable.YXQTitleBar.
            // Reading by position ties this code to that order: 0 back icon, 1 hide back, 2 menu
            // icon, 3 title, 4 background, 5 title color.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YXQTitleBar);
            mTitle = typedArray.getString(3);
            // An absent title color defaults to black. Because black is non-zero, it is then
            // applied to the title.
            mTitleColor = typedArray.getColor(5, Color.BLACK);
            mHideBackIcon = typedArray.getBoolean(1, false);
            mTitleBackground = typedArray.getColor(4, 0x00);

            mBackIcon = typedArray.getDrawable(0);
            mMenuIcon = typedArray.getDrawable(2);

            // The TypedArray is recycled here, which is why every value is copied into fields
            // first.
            typedArray.recycle();
        }
    }

    public YXQTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    public TextView getTitleView() {
        return vb.viewTvTitle;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        vb = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_yxq_titlebar, this, true);
        if (mTitle != null) {
            vb.viewTvTitle.setText(mTitle);
        }
        if (mTitleColor != 0x00) {
            vb.viewTvTitle.setTextColor(mTitleColor);
        }
        if (mHideBackIcon) {
            // INVISIBLE hides the back icon while keeping its space, so the rest of the bar keeps
            // its layout.
            vb.viewIvBack.setVisibility(INVISIBLE);
        }
        if (mBackIcon != null) {
            vb.viewIvBack.setImageDrawable(mBackIcon);
        }
        // The menu icon is made visible only when a menu icon attribute was given.
        if (mMenuIcon != null) {
            vb.viewIvMenu.setImageDrawable(mMenuIcon);
            vb.viewIvMenu.setVisibility(VISIBLE);
        }
        if (mTitleBackground != 0x00) {
            vb.viewBackground.setBackgroundColor(mTitleBackground);
        }


        vb.viewIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener returning true consumes the click. A listener returning false, or no
                // listener at all, finishes the context when it is an Activity, and otherwise the
                // click does nothing.
                if (mOnBackPressListener == null || !mOnBackPressListener.onBackPress()) {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            }
        });
    }


    /**
     * The color goes to the inner background view rather than this FrameLayout, and vb must
     * already be inflated.
     */
    @Override
    public void setBackgroundColor(int color) {
        vb.viewBackground.setBackgroundColor(color);
    }

    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {
        mOnBackPressListener = onBackPressListener;
    }

    public void setTitle(CharSequence title) {
        vb.viewTvTitle.setText(title);
    }

    /**
     * Returns true to stop the default finish of the hosting Activity.
     */
    public interface OnBackPressListener {
        boolean onBackPress();
    }
}
