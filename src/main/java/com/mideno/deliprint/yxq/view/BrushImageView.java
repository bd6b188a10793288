/*
 * Draws the normal image and, over it, a 2dp red outline circle at the position and radius given
 * to showBrush. hideBrush turns the circle off, and both methods redraw at once. Callers pass view
 * coordinates, so the circle sits where the finger is on this view.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Overlay of the eraser screen: a circle showing where and how wide the brush erases.
 */
public class BrushImageView extends AppCompatImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    private boolean showBrush;

    public BrushImageView(Context context) {
        this(context, null);
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        // Multiplied by density, so the ring is 2dp wide on any screen.
        circlePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        circlePaint.setColor(Color.parseColor("#FF5F59"));
    }

    /**
     * Shows the brush circle at (x, y) with the given radius, in this view's coordinates.
     */
    public void showBrush(float x, float y, float radius) {
        this.centerX = x;
        this.centerY = y;
        this.radius = radius;
        this.showBrush = true;
        invalidate();
    }

    public void hideBrush() {
        showBrush = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the ring lies over the image rather than under it.
        if (showBrush) {
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
        }
    }
}
