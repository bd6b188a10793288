/*
 * Draws translucent green rectangles, each with an outline, over an image. The boxes are given in
 * the image's own pixel coordinates. setBoxes and clearBoxes replace the stored source size and
 * box list and request a redraw. onDraw fits the source size inside the view with its aspect ratio
 * kept and the result centred, then maps every box through that same transform.
 */
package com.mideno.deliprint.yxq.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OcrBoxOverlayView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> boxes = new ArrayList<>();

    private int imageWidth;
    private int imageHeight;

    public OcrBoxOverlayView(Context context) {
        this(context, null);
    }

    public OcrBoxOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OcrBoxOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setStyle(Paint.Style.FILL);
        // Alpha 36 out of 255 keeps the fill faint so the image underneath stays visible; the
        // stroke uses the same green at full opacity.
        fillPaint.setColor(Color.argb(36, 0, 168, 107));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.rgb(0, 168, 107));
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Null boxes and boxes with zero or negative width or height are skipped. Each kept box is
     * stored as a copy, so later changes to the caller's RectF do not move the drawn box.
     */
    public void setBoxes(int sourceWidth, int sourceHeight, List<RectF> sourceBoxes) {
        imageWidth = sourceWidth;
        imageHeight = sourceHeight;
        boxes.clear();
        if (sourceBoxes != null) {
            for (RectF box : sourceBoxes) {
                if (box != null && box.width() > 0 && box.height() > 0) {
                    boxes.add(new RectF(box));
                }
            }
        }
        invalidate();
    }

    public void clearBoxes() {
        imageWidth = 0;
        imageHeight = 0;
        boxes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a positive source size and at least one box are set.
        if (imageWidth <= 0 || imageHeight <= 0 || boxes.isEmpty()) {
            return;
        }
        // Example: an image of 1000x500 in a 400x400 view gives scale min(0.4, 0.8) = 0.4, offsetX
        // (400-400)/2 = 0 and offsetY (400-200)/2 = 100, so the image band is centred vertically.
        float scale = Math.min(getWidth() * 1f / imageWidth,
                getHeight() * 1f / imageHeight);
        // The scale is 0 before layout, when the view's width or height is still 0.
        if (scale <= 0) {
            return;
        }
        float offsetX = (getWidth() - imageWidth * scale) / 2f;
        float offsetY = (getHeight() - imageHeight * scale) / 2f;
        // The canvas is scaled, so the stroke width is divided by the scale to keep the outline
        // 2dp wide on screen.
        strokePaint.setStrokeWidth(dpToPx(2f) / scale);
        // save and restore keep the translate and scale from affecting anything drawn after this
        // view.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        for (RectF box : boxes) {
            canvas.drawRect(box, fillPaint);
            canvas.drawRect(box, strokePaint);
        }
        canvas.restore();
    }

}
