/*
 * Draws concentric rings that grow outward from the centre of the view and fade as they spread.
 * mAlphas and mRadius are parallel lists with one entry per ring. Each onDraw draws every ring,
 * grows it by one pixel, recomputes its alpha from its distance, drops rings that have faded or
 * reached mMaxRadius, and may start a new ring. The draw loop keeps requesting redraws only while
 * mIsWave is true. start clears the rings and begins the loop. stop ends it and leaves three
 * fixed, evenly spaced rings.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mideno.deliprint.yxq.R;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    private int mColor = getResources().getColor(R.color.wave_color);
    private int mColor_translate = getResources().getColor(R.color.transparent);
    private int mImageRadius = 50;//图标的半径
    private int mWidth = 70;//宽度
    /**
     * Replaced in onWindowFocusChanged by half the smaller side of the view.
     */
    private Integer mMaxRadius = 300;

    private boolean mIsWave = false;

    private Paint mPaint;

    /**
     * mAlphas and mRadius share an index for each ring and must always change together. The values
     * in mRadius are growth beyond mImageRadius, not absolute radii.
     */
    private List<Integer> mAlphas = new ArrayList<>();
    private List<Integer> mRadius = new ArrayList<>();//半径列表

    private boolean isFill = true;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        // Reads styleable index 0 as the colour, 2 as the ring spacing mWidth and 1 as
        // mImageRadius. Each keeps its field default when the attribute is unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr,0);

        mColor = typedArray.getColor(0,mColor);
        mWidth = typedArray.getInt(2, mWidth);
        mImageRadius = typedArray.getInt(1,mImageRadius);
        typedArray.recycle();
    }

    /**
     * 初始化参数
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mAlphas.add(255);
        mRadius.add(0);
    }

    /**
     * 判断是否处于水波中
     * @return
     */
    public boolean isWave(){
        return mIsWave;
    }

    /**
     * 设置颜色
     * @param color
     */
    public void setColor(int color){
        this.mColor = color;
    }

    /**
     * 设置图片的半径
     * @param radius
     */
    public void setImageRadius(int radius){
        this.mImageRadius = radius;
    }

    /**
     * 设置宽度
     * @param width
     */
    public void setWidth(int width){
        this.mWidth = width;
    }

    /**
     * 设置是否填充
     * @param fill
     */
    public void setFill(boolean fill) {
        this.isFill = fill;
    }

    /**
     * 是否是填充
     * @return
     */
    public boolean isFill() {
        return isFill;
    }

    /**
     * 增加（波纹）view
     */
    public void addWave(){
        mAlphas.add(255);
        mRadius.add(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setColor(mColor);
        for (int i = 0; i < mAlphas.size(); i++) {
            Integer alpha = mAlphas.get(i);
            mPaint.setAlpha(alpha);

            Integer radius = mRadius.get(i);
            // Fill mode draws a filled disc and then a 5 pixel outline on the same circle, both at
            // the ring's alpha.
            if (isFill) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(getWidth()/2, getHeight()/2,mImageRadius+radius,mPaint);
                //绘制边框
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(5);
                canvas.drawCircle(getWidth()/2,getHeight()/2,mImageRadius+radius,mPaint);

            }else{
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(5);
                canvas.drawCircle(getWidth()/2,getHeight()/2, mImageRadius+radius,mPaint);
            }


            // Alpha falls linearly from 255 at the centre to 0 at mMaxRadius. For example, with
            // mImageRadius 50, growth 100 and mMaxRadius 300, the alpha is 255 × (1 − 150/300) =
            // 127. It is computed from the radius before the one-pixel growth.
            if (alpha > 0 && mImageRadius + radius < mMaxRadius) {
                alpha = (int) (255 * (1.0f-(mImageRadius+radius)*1.0f/mMaxRadius));
                mAlphas.set(i, alpha);
                mRadius.set(i,radius+1);
            }else {
                // i-- makes the loop revisit this index, which now holds the ring that shifted
                // down after the removal.
                mRadius.remove(i);
                mAlphas.remove(i);
                i--;
            }
        }
        // A new ring starts when the newest ring's growth equals mWidth, so mWidth is the ring
        // spacing in frames. Once every ring has faded out (a view whose rings fade within mWidth
        // frames), a new ring starts at once.
        if (mRadius.isEmpty() || mRadius.get(mRadius.size()-1).equals(mWidth)) {
            addWave();
        }

        // Without this, onDraw runs only when something else redraws the view, so the rings freeze
        // after stop.
        if (mIsWave) {
            invalidate();
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        //invalidate的作用就是刷新页面，其本质就是再次触发OnDraw方法在调用OnDraw方法前会把上一次画的东西情况然后再画
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        int width = getWidth();
        int height = getHeight();
        // For example, a 400×600 view gives 200, so the rings never grow beyond the view's shorter
        // side.
        mMaxRadius = width > height ? height/2 : width/2;

        invalidate();
    }

    public void start() {
        mRadius.clear();
        mAlphas.clear();

        mAlphas.add(255);
        mRadius.add(0);

        mIsWave = true;
        invalidate();
    }

    public void stop() {
        mRadius.clear();
        mAlphas.clear();

        // With mMaxRadius 200 and mImageRadius 50, span is floor(140/3) = 46. The rings then have
        // growth 46, 92 and 138 and alphas 255, 192 and 129.
        int span = (int) Math.floor((mMaxRadius-mImageRadius-10)/3.0);//把正式得出的值向下取整、
        //span的作用是 无论图片大小是多大，他就是三个波纹
        for (int i = 1; i <= 3; i++) {
            mRadius.add(span*i);
            mAlphas.add(255-63*(i-1));
        }
        // No redraw is requested here, so the three rings appear on the next draw.
        mIsWave = false;
    }

    /**
     * 设置最大波纹距离
     * @param mMaxRadius
     */
    public void setMaxRadius(int mMaxRadius) {
        this.mMaxRadius = mMaxRadius;
    }
}
