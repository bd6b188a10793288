/*
 * A RecyclerView item decoration that leaves room between or around items and draws a horizontal
 * line of that thickness in each gap. getItemOffsets reserves space above or below items according
 * to the LineType, using adapter positions. onDraw then draws lines centered in those gaps, using
 * the visible child index. The paint stroke width and the offset both come from the same height
 * value.
 */
package com.mideno.deliprint.yxq.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class HLineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its stroke width equals height, so each line fills the gap it is drawn in.
     */
    private final Paint mPaint;

    /**
     * Used both as the reserved gap in pixels and as the line thickness.
     */
    private int height = 10;
    private int paddingStart;
    private int paddingEnd;
    private LineType lineType;

    /**
     * Defaults to Center: lines only between items.
     */
    public HLineItemDecoration(@Px int height, @ColorInt int color) {
        this(height, color, LineType.Center);
    }

    public HLineItemDecoration(@Px int height, @ColorInt int color, LineType lineType) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(height);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.lineType = lineType;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // requireNonNull throws if the RecyclerView has no adapter when items are laid out.
        int itemCount = Objects.requireNonNull(parent.getAdapter()).getItemCount();
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // With 3 items and height 10: ALL gives every item 10 on top plus 10 below item 2; Center
        // gives 10 below items 0 and 1 only; NOT_TOP gives 10 below each; NOT_BOTTOM gives 10
        // above each.
        switch (lineType) {
            case ALL:
                top = height;
                bottom = (childAdapterPosition == itemCount - 1 ? height : 0);
                break;
            case Center:
                bottom = (childAdapterPosition == itemCount - 1 ? 0 : height);
                break;
            case NOT_TOP:
                bottom = height;
                break;
            case NOT_BOTTOM:
                top = height;
                break;
            default:
                break;
        }
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // getX and getY include any translation, so lines follow animated children.
            float startX = child.getX();
            float startY = child.getY();

            // no line above the first item for Center and NOT_TOP
            if (!((lineType == LineType.Center || lineType == LineType.NOT_TOP) && i == 0)) {
                // The line sits height / 2 above the child, in the middle of the gap above it;
                // integer division means height 10 gives 5 and height 5 gives 2.
                c.drawLine(
                        startX + paddingStart,
                        startY - height / 2,
                        startX + child.getWidth() - paddingEnd,
                        startY - height / 2,
                        mPaint
                );
            }

            // Only ALL and NOT_TOP draw a closing line below the last visible child.
            if ((lineType == LineType.ALL || lineType == LineType.NOT_TOP) && i == childCount - 1) {
                c.drawLine(
                        startX + paddingStart,
                        startY + child.getHeight() + height / 2,
                        startX + child.getWidth() - paddingEnd,
                        startY + child.getHeight() + height / 2,
                        mPaint
                );
            }
        }
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
    }

    /**
     * Insets only the drawn line ends; the reserved offsets do not change, and a call takes effect
     * on the next draw.
     */
    public void setPadding(int paddingStart, int paddingEnd) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }


    public enum LineType {
        ALL, Center, NOT_TOP, NOT_BOTTOM
    }

}
