/*
 * Draws tick rulers along the left and top edges of the canvas, with the ticks spread across a
 * rectangle mapped to screen space. setRectF and setMatrix both remap that rectangle, so it stays
 * current whichever changes. The rulers are hidden while a finger is down. Each axis splits the
 * mapped extent into gridSizes steps, with a longer, labelled tick every tenth step.
 */
package com.galnotra.sticker.editor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * 标尺绘制
 */
public class RulerDrawing {

    private final Paint paint = new Paint();
    /**
     * Index 0 gives the number of steps along the top ruler and index 1 along the left ruler.
     */
    private int[] gridSizes = new int[]{30, 12};
    private final TextPaint textPaint;
    private final RectF rectF = new RectF();
    private final RectF mRectF = new RectF();
    private boolean state = true;
    private final Matrix matrix = new Matrix();
    private float tickLength = 40;
    private float textSize = 30;
    /**
     * Only affects the axis stroke width, because the text size is fixed from scale 1 in the
     * constructor.
     */
    private float scale = 1;
    /**
     * Labels show only where the index is also a multiple of this value.
     */
    private float drawStep = 1;
    private float width,height;

    public RulerDrawing() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.GRAY);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize * scale);
        textPaint.setColor(Color.GRAY);
        textPaint.setFakeBoldText(true);
    }

    /**
     * mRectF holds rectF mapped through the matrix, so it is the one in screen coordinates.
     */
    private void updateRect() {
        matrix.mapRect(mRectF, rectF);
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        updateRect();
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setRectF(RectF rect) {
        rectF.set(rect);
        updateRect();
    }

    public void updateTouchState(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = true;
                break;
        }
    }

    public void drawRuler(@NonNull Canvas canvas) {
        // Drawing needs no touch in progress and a mapped rectangle with positive width and
        // height.
        if (!(state && mRectF.height() > 0 && mRectF.width() > 0)) {
            return;
        }
        // Clamped to 1..10, e.g. scale 0.5 gives 1 and scale 20 gives 10; it applies only to the
        // two axis lines, since ticks use textPaint.
        paint.setStrokeWidth(Math.max(Math.min(10f, scale), 1));
        canvas.drawLine(0, 0, 0, height, paint);
        canvas.drawLine(0, 0, width, 0, paint);

        // E.g. a mapped height of 600 with gridSizes[1] of 12 gives ticks 50 apart, and 13 ticks
        // counting both ends.
        float offsetY = mRectF.height() / gridSizes[1], offsetX = mRectF.width() / gridSizes[0];
        int i;
        RectF rectF = this.mRectF;
        float y = rectF.top;
        float x = rectF.left;
        for (i = 0; i <= gridSizes[1]; i++) {
            if (i % 10 == 0) {
                float w = textPaint.measureText(String.valueOf(i));
                canvas.drawLine(0, y, tickLength, y, textPaint);
                if (i % drawStep == 0) {
                    // Labels are centred within the width of the widest label, the one for
                    // gridSizes[1], and moved down by half of ascent plus descent so the text is
                    // centred on the tick.
                    canvas.drawText(String.valueOf(i), tickLength + (textPaint.measureText(String.valueOf(gridSizes[1])) - w) / 2, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                }
            } else {
                canvas.drawLine(0, y, tickLength / 2, y, textPaint);
            }
            y += offsetY;
        }
        for (i = 0; i <= gridSizes[0]; i++) {
            if (i % 10 == 0) {
                float w = textPaint.measureText(String.valueOf(i));
                canvas.drawLine(x, 0, x, tickLength, textPaint);
                if (i % drawStep == 0) {
                    // Centred on the tick and placed below it by the text height.
                    canvas.drawText(String.valueOf(i), x - w / 2, tickLength + textPaint.descent() - textPaint.ascent(), textPaint);
                }
            } else {
                canvas.drawLine(x, 0, x, tickLength / 2, textPaint);
            }
            x += offsetX;
        }
    }

    public float getDrawStep() {
        return drawStep;
    }

    /**
     * Returns the internal unmapped rectangle; changes made to it reach mRectF only after setRectF
     * or setMatrix.
     */
    public RectF getRectF() {
        return rectF;
    }

    public void setGridSizes(int[] gridSizes) {
        // Stored without copying, and it needs at least two entries.
        this.gridSizes = gridSizes;
    }

    public void setDrawStep(float drawStep) {
        this.drawStep = drawStep;
    }

    public void setTickLength(float tickLength) {
        this.tickLength = tickLength;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

}
