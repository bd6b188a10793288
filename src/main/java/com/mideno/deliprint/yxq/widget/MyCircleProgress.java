/*
 * Draws a circular progress indicator: a full grey ring, a blue arc that starts at twelve o'clock
 * and sweeps current/max of 360 degrees, and the value with "%" centred in the view. SetCurrent
 * clamps its input to 0..max and invalidates. onDraw recomputes the geometry from the view's
 * current size on every draw, reusing one RectF.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a grey ring, a coloured arc for the current percentage (0..100) and the
 * percentage in the middle.
 */
public class MyCircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * With max at 100, current is also the percentage that is printed.
     */
    private int max = 100;
    private int current;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and scaled by density: at density 2, the strokes are 8 px and the
        // text 28 px.
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#2C7BF6"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * Out-of-range values are clamped: -5 becomes 0 and 130 becomes 100.
     */
    public void SetCurrent(int current) {
        if (current < 0) {
            current = 0;
        }
        if (current > max) {
            current = max;
        }
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The circle fits the shorter side, centred, and is inset by half a stroke so the stroke
        // is not clipped. A 200×120 view with an 8 px stroke gives the oval 44..156 by 4..116.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A start angle of -90 is the top of the circle; current 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * current / max, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs vertically around the middle
        // of the view.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(current + "%", getWidth() / 2f, baseline, textPaint);
    }
}
