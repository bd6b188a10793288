/*
 * Draws one filled dot centred in the view, sized from strokeWidth.
 */
package com.mideno.deliprint.yxq.gallery.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the paint brush: a dot of the brush colour as wide as the brush (at most the view).
 */
public class PaintModeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Diameter of the dot in pixels, 10 dp by default.
     */
    private float strokeWidth;

    public PaintModeView(Context context) {
        this(context, null);
    }

    public PaintModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        strokeWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diameter is capped at the view's shorter side. For example, strokeWidth 20 px in a
        // 100 x 30 view gives radius 10, and strokeWidth 50 px in the same view gives radius 15.
        float radius = Math.min(strokeWidth, Math.min(getWidth(), getHeight())) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
