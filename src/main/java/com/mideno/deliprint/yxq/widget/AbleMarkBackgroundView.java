/*
 * Background container that, once inflated from XML, adds a fixed background layout as an extra
 * child. It also gives that layout's view_half_up part a top-to-bottom gradient. Construction in
 * code alone never runs onFinishInflate, so no background is added then.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ColorFulDrawable;

/**
 * 压字机背景
 */
public class AbleMarkBackgroundView extends FrameLayout {
    public AbleMarkBackgroundView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AbleMarkBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AbleMarkBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public AbleMarkBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every constructor calls this, but it reads no attributes and does nothing.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Attached as the last child, so in this FrameLayout it is drawn above any children
        // declared in XML.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ablemark_background,this,true);

        View viewHalfUp = findViewById(R.id.view_half_up);
        // The gradient is applied only if the inflated layout contains view_half_up, and it runs
        // from the first color at the top to the second at the bottom.
        if (null!=viewHalfUp) {
            viewHalfUp.setBackground(ColorFulDrawable.getGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM)
                    .setBeginColor("#E1D0F5").setEndColor("#F5F5F5").get());
        }
    }
}
