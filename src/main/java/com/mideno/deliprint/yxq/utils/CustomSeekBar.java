/*
 * Draws the value text centred over the point of the track that matches the current progress,
 * clamped so it stays inside the view. The constructor raises the top padding to make room above
 * the bar. setValue stores the text and redraws, and an empty text draws nothing extra.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that shows a value text (set with setValue) above its thumb.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String value = "";

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        // Top padding of at least 1.4 text heights, e.g. 11sp at scaledDensity 3 gives 33 px text
        // and 46 px padding; a larger padding from the style is kept.
        int top = (int) (textPaint.getTextSize() * 1.4f);
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), top), getPaddingRight(), getPaddingBottom());
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
        invalidate();
    }

    public String getValue() {
        return value;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (value.isEmpty()) {
            return;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Linear position along the padded width, e.g. width 600, padding 20 on each side,
        // progress 50 of 100: 20 + 560 × 0.5 = 300.
        float x = getPaddingLeft() + (getMax() > 0 ? available * (float) getProgress() / getMax() : 0);
        textPaint.getTextBounds(value, 0, value.length(), textBounds);
        float half = textBounds.width() / 2f;
        x = Math.max(half, Math.min(x, getWidth() - half));
        canvas.drawText(value, x, textBounds.height() + 2, textPaint);
    }
}
