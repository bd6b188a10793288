package com.mideno.deliprint.yxq.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PopMenuMoreListView extends ListView {
    public PopMenuMoreListView(Context context) {
        super(context);
    }

    public PopMenuMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopMenuMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Sizes the list to exactly the width of its widest child plus padding
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no adapter items the width is only the padding.
        int maxWidth = 0;
        // Every adapter item is measured, not only the children currently attached.
        final ListAdapter adapter = getAdapter();
        final int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final View childView = adapter.getView(i, null, this);
            // An UNSPECIFIED width lets each child report its natural width. The height spec is
            // passed through unchanged.
            childView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    heightMeasureSpec);
            final int childWidth = childView.getMeasuredWidth();
            if (childWidth > maxWidth) {
                maxWidth = childWidth;
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }
}
