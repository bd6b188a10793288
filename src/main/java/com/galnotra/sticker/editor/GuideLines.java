/*
 * Draws dashed guide lines along the bounding box of four corner points, and only while a touch is
 * in progress. The owner supplies the corners, the canvas size, the reference rectangle and the
 * scale, then calls drawGuides from its draw pass. The touch state is set by updateTouchState.
 */
package com.galnotra.sticker.editor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 参考线
 */
public class GuideLines {

    private final Paint paint = new Paint();
    private boolean active = false;
    private final RectF rectF = new RectF();
    /**
     * Read as four x,y pairs; with fewer than eight values nothing is drawn.
     */
    private float[] corners;
    /**
     * Widens the tolerance for showing the centre guide.
     */
    private float scale = 1;
    private float width, height;

    public GuideLines() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.RED);
        paint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void drawGuides(@NonNull Canvas canvas) {
        if (!active) {
            return;
        }
        if (null == corners || corners.length < 8) {
            return;
        }
        float x0, y0, x1, y1, x2, y2, x3, y3;
        x0 = corners[0];
        y0 = corners[1];
        x1 = corners[2];
        y1 = corners[3];
        x2 = corners[4];
        y2 = corners[5];
        x3 = corners[6];
        y3 = corners[7];
        // The axis-aligned bounds of the corners, so a rotated box still gets vertical and
        // horizontal guides.
        float minX = Math.min(Math.min(x0, x1), Math.min(x2, x3));
        float maxX = Math.max(Math.max(x0, x1), Math.max(x2, x3));
        float minY = Math.min(Math.min(y0, y1), Math.min(y2, y3));
        float maxY = Math.max(Math.max(y0, y1), Math.max(y2, y3));

        // The lines run across the full size from setSize; with no size set, they have zero
        // length.
        canvas.drawLine(minX, 0, minX, height, paint);
        canvas.drawLine(maxX, 0, maxX, height, paint);
        canvas.drawLine(0, minY, width, minY, paint);
        canvas.drawLine(0, maxY, width, maxY, paint);

        float cy = rectF.centerY();
        float by = (minY + maxY) / 2;
        // The horizontal centre line appears only when the box centre is near the reference
        // rectangle's centre; with scale 1 and cy 200, a by of 206 draws it and 209 does not.
        if (Math.abs(cy - by) <= 8 * scale) {
            canvas.drawLine(0, by, width, by, paint);
        }
    }

    /**
     * Guides turn on at the first finger down and off at up or cancel; other actions leave the
     * state unchanged.
     */
    public void updateTouchState(MotionEvent event) {
        Log.d("EditorView","f,action:"+event.getActionMasked());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                active = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                active = false;
                break;
        }
    }

    public void setCorners(float[] corners) {
        this.corners = corners;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRectF(RectF rectF) {
        // Copied, so later changes to the caller's rectangle have no effect.
        this.rectF.set(rectF);
    }
}
