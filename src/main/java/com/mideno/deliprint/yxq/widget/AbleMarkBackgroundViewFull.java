/*
 * Full-screen variant of the background container: after XML inflation it always sets a flat light
 * background color. Only when AppContext reports full-screen mode does it also add a full-screen
 * background layout as an extra child.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.context.AppContext;

/**
 * 压字机背景（全面屏）
 */
public class AbleMarkBackgroundViewFull extends FrameLayout {
    public AbleMarkBackgroundViewFull(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AbleMarkBackgroundViewFull(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AbleMarkBackgroundViewFull(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public AbleMarkBackgroundViewFull(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called by every constructor. It is empty, so XML attributes have no effect here.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 全面屏时额外加载全屏背景布局
        if (AppContext.getInstance().isFullScreen()) {
            // The color is the same in both branches. The only difference is whether the extra
            // full-screen layout is inflated on top of existing children.
            setBackgroundColor(Color.parseColor("#F5F5F5"));

            LayoutInflater.from(getContext()).inflate(R.layout.view_ablemark_background_full, this, true);

        } else {
            setBackgroundColor(Color.parseColor("#F5F5F5"));

        }
    }
}
