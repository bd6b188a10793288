/*
 * A touch down picks a drag mode from where the finger lands. Each move then turns the finger's
 * change since the last event into either an offset of the whole frame or a change to two edges.
 * Every change is clamped against bounds and a minimum size. onDraw paints the dim area, the
 * outline and the corner dots from the current frame.
 */
package com.mideno.deliprint.yxq.gallery.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame laid over the picture: the area outside the frame is dimmed, the corners can be
 * dragged to resize it and the inside to move it, always within the rectangle given with
 * setCropRect (the picture's bounds).
 */
public class CropImageView extends View {

    /**
     * Drag modes: none, moving the whole frame, or resizing from one of the four corners.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    /**
     * The frame in view coordinates. onDraw skips drawing while it is empty, which it is until
     * setCropRect is called.
     */
    private final RectF cropRect = new RectF();
    /**
     * The limits the frame may not cross while it is moved or resized.
     */
    private final RectF bounds = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    /**
     * Half the side of the square hit area around each corner, in pixels: 24 dp, so 48 px at
     * density 2.
     */
    private final float touchRadius;
    /**
     * Smallest width and height a corner drag can leave, in pixels.
     */
    private final float minSize;
    /**
     * Set on each touch down and reset to NONE when the gesture ends.
     */
    private int mode = NONE;
    /**
     * Position of the previous touch event. Each move applies only the change since then.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        dimPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(1.5f * density);
        cornerPaint.setColor(Color.WHITE);
    }

    /**
     * Sets both the frame and the area it may not leave.
     */
    public void setCropRect(RectF rect) {
        if (rect == null) {
            return;
        }
        bounds.set(rect);
        cropRect.set(rect);
        invalidate();
    }

    /**
     * A copy of the frame, in view coordinates.
     */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        dimPath.reset();
        // With even-odd filling, the area covered by both rectangles counts twice and stays
        // unpainted, so only the region outside the frame is dimmed.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(cropRect, framePaint);
        // Corner dots are a third of the touch radius: at density 2, touchRadius is 48 px, so each
        // dot has a 16 px radius.
        float r = touchRadius / 3f;
        canvas.drawCircle(cropRect.left, cropRect.top, r, cornerPaint);
        canvas.drawCircle(cropRect.right, cropRect.top, r, cornerPaint);
        canvas.drawCircle(cropRect.left, cropRect.bottom, r, cornerPaint);
        canvas.drawCircle(cropRect.right, cropRect.bottom, r, cornerPaint);
    }

    private boolean near(float x, float y, float px, float py) {
        // The hit area is a square, not a circle.
        return Math.abs(x - px) <= touchRadius && Math.abs(y - py) <= touchRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a touch near a corner resizes rather
                // than moves. When the frame is narrower than twice the touch radius, the corner
                // hit areas overlap, and the earlier test in this order wins.
                if (near(x, y, cropRect.left, cropRect.top)) {
                    mode = LEFT_TOP;
                } else if (near(x, y, cropRect.right, cropRect.top)) {
                    mode = RIGHT_TOP;
                } else if (near(x, y, cropRect.left, cropRect.bottom)) {
                    mode = LEFT_BOTTOM;
                } else if (near(x, y, cropRect.right, cropRect.bottom)) {
                    mode = RIGHT_BOTTOM;
                } else if (cropRect.contains(x, y)) {
                    mode = MOVE;
                } else {
                    mode = NONE;
                    // Returning false declines the gesture, so no further events of it reach this
                    // view.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                // The last position is updated even when clamping absorbs part of the movement.
                // The lost part is dropped, and the frame lags the finger after touching an edge.
                lastX = x;
                lastY = y;
                switch (mode) {
                    case MOVE:
                        // The offset is limited so no edge passes bounds. For example, with
                        // bounds.left 0, cropRect.left 10 and dx -30, dx becomes -10 and the frame
                        // stops at the edge.
                        dx = Math.max(bounds.left - cropRect.left, Math.min(dx, bounds.right - cropRect.right));
                        dy = Math.max(bounds.top - cropRect.top, Math.min(dy, bounds.bottom - cropRect.bottom));
                        cropRect.offset(dx, dy);
                        break;
                    case LEFT_TOP:
                        // The left edge stays between bounds.left and minSize short of the right
                        // edge, so the width never drops below minSize.
                        cropRect.left = clamp(cropRect.left + dx, bounds.left, cropRect.right - minSize);
                        cropRect.top = clamp(cropRect.top + dy, bounds.top, cropRect.bottom - minSize);
                        break;
                    case RIGHT_TOP:
                        cropRect.right = clamp(cropRect.right + dx, cropRect.left + minSize, bounds.right);
                        cropRect.top = clamp(cropRect.top + dy, bounds.top, cropRect.bottom - minSize);
                        break;
                    case LEFT_BOTTOM:
                        cropRect.left = clamp(cropRect.left + dx, bounds.left, cropRect.right - minSize);
                        cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + minSize, bounds.bottom);
                        break;
                    case RIGHT_BOTTOM:
                        cropRect.right = clamp(cropRect.right + dx, cropRect.left + minSize, bounds.right);
                        cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + minSize, bounds.bottom);
                        break;
                    default:
                        break;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Once mode is NONE, a stray move event changes nothing.
                mode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float min, float max) {
        // When the bounds are smaller than minSize, the range is empty, and min wins. For example,
        // with bounds.left 0 and right - minSize at -5, left stays at 0.
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(value, max));
    }
}
