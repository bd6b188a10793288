/*
 * Draws a horizontal row of filled dots centered in the view, painting the dot at the selected
 * index in one color and the rest in another. onMeasure stores the measured width and height in
 * fields, which onDraw and the count, radius and space setters read back. Those setters request a
 * new layout only when the stored size is too small for the new content, and otherwise just
 * redraw.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 *
 * 简述：圆点指示器
 */
public class IndicatorView extends View {
    /**
     * 圆点的半径,像素
     */
    private float radius = 10f;

    /**
     * 圆点数量
     */
    private int count;
    /**
     * 对齐方式（未使用）
     */
    private final int gravity = 0;
    /**
     * 选中的item
     */
    private int index = 0;

    /**
     * 圆点之间的间隔
     */
    private float space = 10f;


    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 普通状态下的颜色
     */
    private  int normalColor = Color.GRAY;
    /**
     * 选中状态下的颜色
     */
    private  int  selectedColor = Color.BLACK;
    /**
     * Last measured size, zero until the first onMeasure, so a setter called before the first
     * measure pass requests a layout whenever the content has a positive size.
     */
    private int height;
    private int width;

    public IndicatorView(Context context) {
        super(context);
        // Each constructor starts with three dots until setCount is called.
        count = 3;
        init(context);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        count = 3;
        init(context);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        count = 3;
        init(context);
    }
    private void init(Context context) {
        // One paint serves every dot, and onDraw only changes its color per dot; anti-aliasing
        // smooths the circle edges.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 测量控件的高度
     * 如果是精确模式，则使用给定的高度值，否则使用2倍的radius
     * @param measureSpec 高度测量规格
     * @return 控件高度
     */
    private int measureHeight(int measureSpec){
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        if(mode == MeasureSpec.EXACTLY){//精确模式
            result = MeasureSpec.getSize(measureSpec);
        }else {
            // Any mode other than EXACTLY, AT_MOST included, ignores the spec size and takes the
            // dot diameter, so radius 10 gives 20.
            result = (int)(radius * 2);
        }
        return result;
    }

    /**
     * 测量控件宽度
     * 如果是精确模式，则使用给定的宽度，否则使用count个圆点的直径加上(count - 1)个space
     * @param measureSpec 宽度测量规格
     * @return 控件宽度
     */
    private int measureWidth(int measureSpec){
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        if(mode == MeasureSpec.EXACTLY){//精确模式
            result = MeasureSpec.getSize(measureSpec);
        }else {
            // All diameters plus the gaps between them, so radius 10, space 10 and count 3 give 60
            // + 20 = 80.
            result = (int)(2.0f * radius * count + (count - 1) * space);
        }
        return result;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x1 = 0, y1 = 0;
        // x1 is the left edge of the centered row (width 100 with content 80 gives 10), and y1 is
        // the top edge of the dots, centered vertically.
        x1 = (int) ((width - (2 * radius * count + (count - 1) * space)) / 2.0f);
        y1 = (int) ((height - 2 * radius) / 2f);
        for (int i =0; i < count; i++){
            // An index outside 0..count-1 leaves every dot in the normal color.
            if(i == index){
                paint.setColor(selectedColor);
            }else {
                paint.setColor(normalColor);
            }
            // Dot i is centered at x1 + radius + i * (2 * radius + space), so x1 10, radius 10 and
            // space 10 give centers 20, 50 and 80.
            canvas.drawCircle(x1 + (1 + i * 2) * radius + i * space,  y1 + radius, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, but setMeasuredDimension below replaces its result, and
        // width and height are kept for onDraw and the setters.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setColor(@ColorInt int normalColor, @ColorInt int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        // A smaller count keeps the old width, and onDraw recenters the shorter row inside it.
        if(width < (2.0f * radius * count + (count - 1) * space)){
            requestLayout();
        }else {
            invalidate();
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // A larger radius can overflow either dimension, so both are checked.
        if(width < (2.0f * radius * count + (count - 1) * space) || height < 2.0f * radius){
            requestLayout();
        }else {
            invalidate();
        }
    }

    /**
     * Takes a dot index rather than a selected state, and only redraws because the size does not
     * depend on the index.
     */
    public void setSelected(int  index) {
        this.index = index;
        invalidate();
    }


    public void  setSpace(float space) {
        this.space = space;
        if(width < (2.0f * radius * count + (count - 1) * space)){
            requestLayout();
        }else {
            invalidate();
        }
    }
}
