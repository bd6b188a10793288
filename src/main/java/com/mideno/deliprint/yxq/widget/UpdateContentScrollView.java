/*
 * A scroll view whose height is capped at 200dp, so it wraps shorter content and scrolls longer
 * content.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UpdateContentScrollView extends ScrollView {


    public UpdateContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 高度最多200dp
        int height = (int) (200*getResources().getDisplayMetrics().density+0.5f);
        // 200dp converted to pixels and rounded, so density 2.0 gives 400.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified or larger height becomes AT_MOST the cap, while a height at or below the
        // cap passes through unchanged.
        if(mode == MeasureSpec.UNSPECIFIED || h > height)
        {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
