/*
 * Keeps an off-screen bitmap the size of the view and paints each finger stroke into it as the
 * finger moves. onDraw only copies that bitmap onto the screen, so strokes stay after the finger
 * lifts. The bitmap is created in onSizeChanged, and touches are refused until it exists.
 */
package com.mideno.deliprint.yxq.gallery.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Free-hand drawing layer of the image editor: finger strokes are painted onto a transparent
 * bitmap as large as the view.
 */
public class CustomPaintView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Holds every finished and in-progress stroke. drawCanvas draws into it.
     */
    private Bitmap drawBitmap;
    private Canvas drawCanvas;
    private float lastX;
    private float lastY;

    public CustomPaintView(Context context) {
        this(context, null);
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 6 dp wide. Round caps and joins keep the ends and sharp turns of a stroke
        // smooth.
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is replaced only when the size really changes. A new bitmap starts
        // transparent, so strokes drawn before a resize are lost.
        if (w > 0 && h > 0 && (drawBitmap == null || drawBitmap.getWidth() != w || drawBitmap.getHeight() != h)) {
            drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout there is no bitmap to draw into, so the gesture is declined.
        if (drawCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The previous point becomes the control point and the midpoint to the new point
                // becomes the end. The line then curves smoothly through the touch points instead
                // of joining them with sharp corners.
                path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                lastX = x;
                lastY = y;
                // The path holds the whole stroke since touch down, so each move paints the entire
                // stroke again over itself.
                drawCanvas.drawPath(path, paint);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end point is joined with a straight line, because the curve only reaches the
                // midpoint before the last touch.
                path.lineTo(x, y);
                drawCanvas.drawPath(path, paint);
                // The path is reset once the stroke is in the bitmap, so the next gesture starts a
                // fresh path.
                path.reset();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, 0, 0, null);
        }
    }
}
