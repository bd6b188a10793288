/*
 * Draws a horizontal seek bar whose filled segment runs from a center value to the current
 * progress, with optional marker dots and a round thumb that carries a text label. onMeasure
 * derives the padding, step width and cached width/height that onDraw and onTouchEvent then read,
 * so geometry is only correct after a layout pass. Touches snap progress to whole steps between
 * minProgress and maxProgress and report each change and the touch start and stop through
 * OnProgressListener. Range changes go through setSeekBar, which also calls requestLayout so the
 * step width is measured again.
 */
package com.mideno.deliprint.yxq.widget.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.mideno.deliprint.yxq.R;

/**
 * Progress is an integer step index in [minProgress, maxProgress]; each step is progressWidth
 * pixels wide and the first step sits one thumb radius inside the left padding.
 */
public class AutoSeekBar extends View {
    public interface OnProgressListener {
        /**
         * Fired before the progress field is updated, so getProgress() inside the callback still
         * returns oldProgress.
         */
        void onProgressChanged(int oldProgress, int newProgress);

        /**
         * Receives the progress as it was at ACTION_DOWN, before the touch moves it.
         */
        void onStartTouch(int progress);

        void onStopTouch(int progress);
    }

    public interface OnShowProgressChangedListener {
        /**
         * The returned string is drawn inside the thumb; returning null makes onDraw show the
         * progress followed by a degree sign.
         */
        String onProgressChanged(int progress);
    }

    //每个进度刻度的宽度
    private float progressWidth;
    //进度高度，单位px
    private int progressHeight;
    //进度背景颜色
    private int progressBackgroundColor = Color.GRAY;
    //进度颜色
    private int progressColor = Color.BLACK;
    //进度圆点半径
    private int progressThumbRadius;
    //进度当前值
    private int progress;
    //进度最大值
    private int maxProgress;
    //进度最小值
    private int minProgress;
    //进度条圆角半径
    private int progressRadius;
    //Thumb颜色
    private int thumbColor = Color.BLACK;
    //Thumb边框颜色
    private int thumbOutColor = Color.BLACK;
    //Thumb样式
    private Paint.Style thumbStyle = Paint.Style.STROKE;
    //Thumb外边框样式
    private Paint.Style thumbOutStyle = Paint.Style.STROKE;
    //Thumb边框宽度
    private int thumbStrokeWidth = 2;
    //文字颜色值
    private int textColor = Color.BLACK;
    //文字相对于font height的偏移量
    private float textMargin;
    //文字大小
    private int textSize;
    //自己实现的进度条padding
    private float paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * Fixed horizontal inset, set to the default text size, to which the view's own padding is
     * added on every measure.
     */
    private float basePaddingLeft, basePaddingRight;
    //总进度数
    private int totalProgress;
    //控件高度
    private int height;

    /**
     * Anchor where the filled segment starts, and the value reset() returns to.
     */
    private int centerProgress;

    /**
     * Measured width cached by measureWidth and used by onDraw for the right end of the track.
     */
    private int width;

    //画笔
    private Paint paint, textPaint;

    //拖动相关
    private float downX;
    private float downY;
    /**
     * Null until setTextSize runs or onDraw first assigns it.
     */
    private Paint.FontMetrics fontMetrics;
    private boolean isClick = false;
    private boolean isDrag = false;
    private boolean isInCenter = true;
    private OnProgressListener listener;
    private OnShowProgressChangedListener showProgressChangedListener;
    /**
     * 0 draws the outer thumb ring always, 1 only while a touch is in progress, any other value
     * never.
     */
    private int outThumbStyle = 0;
    private boolean isOnTouching = false;
    /**
     * When true, onDraw skips shrinking the label to fit inside the thumb.
     */
    private boolean isForce = false;
    /**
     * Radii of the marker dots, looked up by the marker's index in values.
     */
    private int[] valueRadius;
    /**
     * Progress values at which marker dots are drawn; the thumb and label also grow when progress
     * equals one of them.
     */
    private int[] values;
    //context
    private Context context;

    public AutoSeekBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * The cast truncates toward zero, so a fractional pixel result is dropped.
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture after
     * ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on up or cancel; with outThumbStyle 1 it decides whether the outer ring
                // is drawn.
                isOnTouching = true;
                downX = event.getX();
                downY = event.getY();
                isDrag = true;
                if(listener!=null){
                    listener.onStartTouch(progress);
                }
                // Converts the tap's distance from the thumb center into whole steps, rounded to
                // nearest; e.g. step 10, minProgress -50, thumb radius 28, paddingLeft 40 and
                // progress 0 put the thumb at 568, so a tap at 600 gives round(3.2) = 3 and
                // progress 3.
                int progressCount = Math.round(((downX - getProgressWidth(progress)) - paddingLeft) / progressWidth);
                if (progressCount != 0) {
                    int newProgress = progress + progressCount;
                    if (newProgress < minProgress) {
                        newProgress = minProgress;
                    } else if (newProgress > maxProgress) {
                        newProgress = maxProgress;
                    }

                    if (listener != null) {
                        listener.onProgressChanged(progress, newProgress);
                    }

                    // Assigned only after the listener has seen the old and new values; the clamp
                    // above keeps it within the range.
                    progress = newProgress;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (isDrag) {
                    // Unlike the rounding on ACTION_DOWN, the cast truncates toward zero, so the
                    // finger must move a full step width from the thumb center before progress
                    // changes; 19 px right of it moves one step, 9 px moves none.
                    int progressMove = (int) (((event.getX() - paddingLeft) - getProgressWidth(progress)) / progressWidth);
                    if (progressMove != 0) {
                        int newProgress = progress + progressMove;
                        if (newProgress < minProgress) {
                            newProgress = minProgress;
                        } else if (newProgress > maxProgress) {
                            newProgress = maxProgress;
                        }

                        if (listener != null) {
                            listener.onProgressChanged(progress, newProgress);
                        }

                        progress = newProgress;
                        invalidate();
                    }
                }

                break;

            // Up and cancel are treated the same: the touch flag is cleared and the final progress
            // is reported.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isOnTouching = false;
                if (isClick || isDrag) {
                    if (listener != null) {
                        listener.onStopTouch(progress);
                    }
                }
        }
        // No call to performClick is made here, so taps are not reported through the view's
        // standard click handling.
        return true;
    }

    /**
     * Unlike setProgress, this fires onProgressChanged rather than onStopTouch, and only when
     * notify is true.
     */
    public void reset(boolean notify) {
        if (notify && listener != null) {
            listener.onProgressChanged(progress, centerProgress);
        }
        progress = centerProgress;
        invalidate();
    }

    /**
     * Also moves the current progress to the center, without clamping or a redraw.
     */
    public void setCenterProgress(int centerProgress) {
        this.centerProgress = centerProgress;
        this.progress = centerProgress;
    }

    // 重置是否到达center
    public void setInCenter(boolean inCenter) {
        this.isInCenter = inCenter;
        invalidate();
    }

    public void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setOutThumbStyle(int outThumbStyle) {
        this.outThumbStyle = outThumbStyle;
    }

    public void setProgress(int progress) {
        setProgress(progress, true);
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.progressBackgroundColor = progressBackgroundColor;
        invalidate();
    }


    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }


    /**
     * Height is stored as twice the radius, so an odd value rounds down; 5 becomes radius 2 and
     * height 4.
     */
    public void setProgressHeight(int progressHeight) {
        setProgressRadius(progressHeight / 2);
    }

    /**
     * Track thickness on screen is two thirds of progressHeight, because onDraw spans a third
     * above and below centerY.
     */
    public void setProgressRadius(int radius) {
        this.progressHeight = radius * 2;
        this.progressRadius = radius;
        requestLayout();
    }


    public void setProgressWidth(float width) {
        this.progressWidth = width;
        requestLayout();
    }

    /**
     * 设置进度范围，总进度数为max - min + 1
     *
     * @param max
     * @param min
     * @param defaultProgress 中心位置，同时作为当前进度
     */
    public void setSeekBar(int max, int min, int defaultProgress) {
        // The step count includes both ends; 50 and -50 give 101 steps.
        setSeekBar(max, min, max - min + 1, defaultProgress);
    }

    /**
     * 设置进度显示文字的回调，返回null时显示为角度值
     *
     * @param showProgressChangedListener
     */
    public void setShowProgressChangedListener(OnShowProgressChangedListener showProgressChangedListener) {
        this.showProgressChangedListener = showProgressChangedListener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextMargin(float textMargin) {
        this.textMargin = textMargin;
        invalidate();
    }

    public void setTextSize(@Px int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetrics();
        invalidate();
    }

    /**
     * Only affects the label; the enlarged size from getTextSize is still applied.
     */
    public void setTextSizeForce(boolean force) {
        this.isForce = force;
    }


    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        invalidate();
    }

    /**
     * No invalidate here, so the new color appears on the next redraw; the same holds for the
     * other thumb setters without one.
     */
    public void setThumbOutColor(int thumbOutColor) {
        this.thumbOutColor = thumbOutColor;
    }


    public void setThumbOutStyle(Paint.Style thumbOutStyle) {
        this.thumbOutStyle = thumbOutStyle;
    }


    public void setThumbRadius(int thumbRadius) {
        this.progressThumbRadius = thumbRadius;
        requestLayout();
    }

    public void setThumbStrokeWidth(int thumbStrokeWidth) {
        this.thumbStrokeWidth = thumbStrokeWidth;
    }


    public void setThumbStyle(Paint.Style thumbStyle) {
        this.thumbStyle = thumbStyle;
    }


    /**
     * Read only when measuring width, and only setSeekBar requests the layout that picks it up.
     */
    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }


    /**
     * If set, the array must be non-empty, since getValueRadius falls back to its last element.
     */
    public void setValueRadius(int... valueRadius) {
        this.valueRadius = valueRadius;
    }

    public void setValues(int... values) {
        this.values = values;
    }

    public int getCenterProgress() {
        return centerProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public int getOutThumbStyle() {
        return outThumbStyle;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressBackgroundColor() {
        return progressBackgroundColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getProgressHeight() {
        return progressHeight;
    }

    public int getProgressRadius(){
        return progressRadius;
    }

    public int getProgressThumbRadius() {
        return progressThumbRadius;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextMargin() {
        return textMargin;
    }

    /**
     * Markers get a label 2 sp larger than the base text size; any other progress uses the base
     * size.
     */
    public int getTextSize(int p) {
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == p) {
                    return textSize + sp2px(context, 2);
                }
            }
        }
        return textSize;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getThumbOutColor() {
        return thumbOutColor;
    }

    public Paint.Style getThumbOutStyle() {
        return thumbOutStyle;
    }

    public int getThumbStrokeWidth() {
        return thumbStrokeWidth;
    }

    public Paint.Style getThumbStyle() {
        return thumbStyle;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    /**
     * The argument is used as an index into valueRadius: within range it picks that entry, beyond
     * it the last entry, and without an array the thumb radius.
     */
    private int getValueRadius(int progress) {
        if (valueRadius == null) {
            return progressThumbRadius;
        } else if (valueRadius.length > progress) {
            return valueRadius[progress];
        } else {
            return valueRadius[valueRadius.length - 1];
        }
    }

    /**
     * Shared by all constructors; defaults give 101 steps from -50 to 50, centered at 0, with
     * progress starting at -25.
     */
    private void init(Context context) {
        this.context = context;
        progressHeight = AutoSeekBar.dp2px(context, 2);
        progressWidth = AutoSeekBar.dp2px(context, 10);
        progressThumbRadius = AutoSeekBar.dp2px(context, 14);
        textSize = sp2px(context, 14);
        // Horizontal insets start equal to the text size in pixels so a label near either end has
        // room.
        basePaddingLeft = basePaddingRight = paddingLeft = paddingRight = textSize;
        paddingBottom = paddingTop = 0;
        progressRadius = progressHeight / 2;

        totalProgress = 101;
        maxProgress = 50;
        minProgress = -50;
        centerProgress = 0;
        progress = -25;
        textMargin = 0;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    private boolean isClickProgress(float x, float y) {
        float SIZE = fontMetrics.bottom - fontMetrics.top;
        RectF progress = new RectF(
                paddingLeft + getProgressWidth(minProgress) - getProgressRadius(minProgress) * 1.0f / 2,
                paddingTop + SIZE + textMargin - getProgressRadius(minProgress) * 1.0f / 2,
                paddingLeft + getProgressWidth(maxProgress) + getProgressRadius(minProgress) * 5.0f / 2,
                paddingTop + SIZE + textMargin + getProgressRadius(minProgress) * 5.0f / 2);
        return progress.contains(x, y);
    }

    private boolean isTouchThumb(float x, float y) {
        float SIZE = fontMetrics.bottom - fontMetrics.top;
        RectF progress = new RectF(
                paddingLeft + getProgressWidth(this.progress) - getProgressRadius(this.progress) * 1.0f / 2,
                paddingTop + SIZE + textMargin - getProgressRadius(this.progress) * 1.0f / 2,
                paddingLeft + getProgressWidth(this.progress) + getProgressRadius(this.progress) * 5.0f / 2,
                paddingTop + SIZE + textMargin + getProgressRadius(this.progress) * 5.0f / 2);
        return progress.contains(x, y);
    }

    /**
     * Computed after measureWidth in onMeasure; the chosen height is cached for onDraw's vertical
     * center.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        // Natural height is the thumb diameter plus the view's vertical padding.
        int myHeight = (int) (progressThumbRadius * 2 + paddingTop + paddingBottom);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                // An exact height is split evenly above and below the thumb; spec 100 with radius
                // 28 adds (100 - 56) / 2 = 22 to each padding.
                float Gap = (result - progressThumbRadius * 2) / 2.0f;
                paddingTop += Gap;
                paddingBottom += Gap;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = myHeight;
                break;
        }
        // Two extra pixels are added in every mode, so the measured height is two more than an
        // exact spec.
        result += 2;
        height = result;
        return result;
    }

    /**
     * The step width set by setProgressWidth is kept only when the width is not exact; an exact
     * width overwrites it.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);      //取两个前置高位的值
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        // Rebuilt from the base inset every pass, so repeated measures do not accumulate padding.
        paddingLeft = basePaddingLeft + getPaddingLeft();
        paddingRight = basePaddingRight + getPaddingRight();
        // The AT_MOST case also uses this natural width, ignoring the size limit in the spec.
        int myWidth = (int) (totalProgress * progressWidth + paddingLeft + paddingRight);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                // Track length excludes both paddings and one thumb diameter, so the thumb stays
                // fully inside at either end.
                float progressLength = result - paddingLeft - paddingRight - progressThumbRadius * 2;
                int totalProgressTemp = totalProgress;
                totalProgressTemp--;
                // totalProgress steps have totalProgress - 1 gaps; width 1200, paddings 40 and 40,
                // radius 28 give 1064 / 100 = 10.64 px per step. totalProgress must be above 1 for
                // a finite result.
                progressWidth = progressLength / totalProgressTemp;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = myWidth;
                break;
        }
        width = result;
        return result;
    }

    public static int sp2px(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private int getProgressRadius(int progress) {
        if (values != null) {
            for (int value : values) {
                if (value == progress) {
                    // Thumbs on a marker value are drawn one dimension unit larger than the normal
                    // thumb radius.
                    return progressThumbRadius + (int) getResources().getDimension(R.dimen.dp_1);
                }
            }
        }
        return progressThumbRadius;
    }

    /**
     * X offset of a step's center from paddingLeft; with min -50, step 10 and radius 28, progress
     * 0 lies at 50 * 10 + 28 = 528.
     */
    private float getProgressWidth(int progress) {
        return (progress - minProgress) * progressWidth + progressThumbRadius;
    }


    public AutoSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Without a display listener the label is empty, so no text is drawn.
        String p = showProgressChangedListener != null ? showProgressChangedListener.onProgressChanged(progress) : "";
        if (p == null) {
            p = progress + "°";
        }
        // Everything is centered vertically on the cached measured height.
        float centerY = height * 1.0f / 2;

        //绘制进度条
        //先画背景
        paint.setColor(progressBackgroundColor);
        paint.setStyle(Paint.Style.FILL);
        // The track runs between the centers of the first and last step, one thumb radius in from
        // each padding.
        RectF rectF = new RectF(paddingLeft + progressThumbRadius, centerY - progressHeight * 1.0f / 3, width - paddingRight - progressThumbRadius,
                centerY + progressHeight * 1.0f / 3);
        canvas.drawRoundRect(rectF, progressRadius, progressRadius, paint);
        //画进度
        paint.setColor(progressColor);
        // Rounded ends are used only when the fill starts at minProgress; a fill from a middle
        // center keeps square ends.
        if (centerProgress != minProgress) {
            rectF = new RectF(paddingLeft + getProgressWidth(centerProgress), centerY - progressHeight * 1.0f / 3,
                    paddingLeft + getProgressWidth(progress), centerY + progressHeight * 1.0f / 3);
            canvas.drawRoundRect(rectF, 0, 0, paint);
        } else {
            rectF = new RectF(paddingLeft + getProgressWidth(centerProgress), centerY - progressHeight * 1.0f / 3,
                    paddingLeft + getProgressWidth(progress), centerY + progressHeight * 1.0f / 3);
            canvas.drawRoundRect(rectF, progressRadius, progressRadius, paint);
        }

        // 画values
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                int value = values[i];
                // A marker is highlighted when it lies between the center and the progress,
                // inclusive, on either side.
                if ((value >= centerProgress && value <= progress)
                        || (value >= progress && value <= centerProgress)) {
                    paint.setColor(progressColor);
                } else {
                    paint.setColor(progressBackgroundColor);
                }
                canvas.drawCircle(paddingLeft + getProgressWidth(value), centerY, getValueRadius(i), paint);
            }
        }

        // 绘制Thumb
        if (outThumbStyle == 0 || (outThumbStyle == 1 && isOnTouching)) {
            paint.setColor(thumbOutColor);
            paint.setStyle(thumbOutStyle);
            paint.setStrokeWidth(thumbStrokeWidth);
            // Integer division halves the stroke width, so a stroke of 3 grows the radius by only
            // 1.
            canvas.drawCircle(paddingLeft + getProgressWidth(progress), centerY, getProgressRadius(progress) + thumbStrokeWidth / 2, paint);
        }

        paint.setColor(thumbColor);
        paint.setStyle(thumbStyle);
        paint.setStrokeWidth(thumbStrokeWidth);
        canvas.drawCircle(paddingLeft + getProgressWidth(progress), centerY, getProgressRadius(progress), paint);

        // 绘制文字
        textPaint.setColor(textColor);
        textPaint.setTextSize(getTextSize(progress));
        // Shrinking starts from the base size, not from the marker-enlarged size set just above.
        float textSize = this.textSize;
        if (!isForce) {
            // Shrinks the label 2 px at a time until it is no wider than 80% of the thumb
            // diameter; radius 28 allows 44.8 px.
            while (textPaint.measureText(p) > getProgressRadius(progress) * 2 * 0.8) {
                textSize = textSize - 2;
                textPaint.setTextSize(textSize);
            }
        }
        // Ascent is negative, so subtracting a third of it moves the baseline below center,
        // roughly centering the text; the metrics of the final size are kept in fontMetrics.
        canvas.drawText(p, paddingLeft + getProgressWidth(progress), centerY - (fontMetrics = textPaint.getFontMetrics()).ascent / 3, textPaint);
    }

    /**
     * The sizes set by super.onMeasure are replaced by the custom width and height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width must be measured first so paddingLeft and the step width are current before height
        // is set.
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * @param progress  进度值，超出范围时移动至边界
     * @param isCallBack 是否回调onStopTouch
     */
    public void setProgress(int progress, boolean isCallBack) {
        // Out-of-range values are clamped to the nearest end instead of being rejected.
        if (progress > maxProgress) {
            progress = maxProgress;
        }

        if (progress < minProgress) {
            progress = minProgress;
        }

        this.progress = progress;

        if (listener != null && isCallBack) {
            listener.onStopTouch(progress);
        }
        invalidate();
    }

    /**
     * Callbacks are not fired; the progress becomes def without clamping, and requestLayout makes
     * measureWidth recompute the step width for the new total.
     */
    public void setSeekBar(int max, int min, int total, int def) {
        // Overwritten immediately by setCenterProgress, which sets progress to def.
        progress = 0;
        setMaxProgress(max);
        setMinProgress(min);
        setCenterProgress(def);
        setTotalProgress(total);
        requestLayout();
    }
}
