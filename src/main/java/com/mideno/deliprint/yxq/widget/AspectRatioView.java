/*
 * Frame layout that sizes itself from one measured side and a ratio read from XML attributes, then
 * forces every child to exactly that size. In vertical mode the width comes from the parent and
 * the height is derived. In horizontal mode the height comes from the parent and the width is
 * derived.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

/**
 * 按宽高比确定尺寸
 */
public class AspectRatioView extends FrameLayout {
    public static final int TYPE_VERTICAL = 0;
    public static final int TYPE_HORIZONTAL = 1;

    /**
     * Both values stay at these defaults for views created without an AttributeSet.
     */
    private float ratio = -1.0f;
    private int ratioType = TYPE_VERTICAL;

    public AspectRatioView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AspectRatioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AspectRatioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public AspectRatioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
            // Attributes are read by index, so these positions must match the order of entries in
            // the AspectRatioView styleable.
            ratio = typedArray.getFloat(0, -1.0f);
            ratioType = typedArray.getInt(1, TYPE_VERTICAL);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        // Only the size of each measure spec is used; its mode is ignored. Example: vertical with
        // width 1080 and ratio 0.5 gives height 540, and the cast truncates any fraction.
        if (ratioType == TYPE_HORIZONTAL) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = (int) (height * ratio);
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = (int) (width * ratio);
        }

        setMeasuredDimension(width, height);

        // Padding is not subtracted, so each child gets the full measured size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        measureChildren(childWidthSpec, childHeightSpec);
    }

}
