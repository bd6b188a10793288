/*
 * Title bar whose height covers the status bar plus a fixed bar height, with a top-to-bottom
 * gradient background. After XML inflation it sets the gradient, then posts a height change so the
 * bar reaches up under the status bar.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ColorFulDrawable;

/**
 * 压字机顶部标题栏（全面屏）
 */
public class AbleMarkTitleBarView extends RelativeLayout {
    public AbleMarkTitleBarView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AbleMarkTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AbleMarkTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public AbleMarkTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system status bar dimension by name. getIdentifier returns 0 if it is
        // absent, which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
        );
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Replaces any background given in XML.
        setBackground(ColorFulDrawable.getGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM)
                .setBeginColor("#E1D0F5").setEndColor("#F5F5F5").get());


        // Deferred with post because during onFinishInflate the view may not yet have the layout
        // params its parent assigns; the runnable runs after it has been added.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Example: a 72 px status bar plus dp_44 of 132 px at 3x density gives a height of
                // 204 px, overriding the XML height.
                layoutParams.height = getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.dp_44);
                setLayoutParams(layoutParams);

            }
        });

    }


}
