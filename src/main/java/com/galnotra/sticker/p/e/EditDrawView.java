/*
 * Adjustment handle used to resize and rotate a sticker. It draws its drawable through the parent
 * class and, when enabled, a circle beneath it at a set centre and radius. Touch events it
 * receives are passed on unchanged to an optional TouchEventHandler, and nothing happens when none
 * is set. getStickerDraw builds a new handle with a copied drawable and the same matrix, geometry,
 * flags, paint and lock, and it shares the same handler object.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.galnotra.sticker.p.callback.PrintInterface;
import com.galnotra.sticker.p.callback.TouchEventHandler;

/**
 * 创建调整框Draw，用于调整尺寸和旋转功能
 *
 */
public class EditDrawView extends StickerDrawView implements TouchEventHandler {
    public static final String TAG = "EditDrawView";
    private int type;
    /**
     * Radius of the circle drawn in barcodeGeneration. It starts at DEFAULT_RADIUS (30) and is
     * carried over by getStickerDraw.
     */
    private float radius = DEFAULT_RADIUS;
    private float centerX;
    private float centerY;
    /**
     * Stored, exposed through its getter and copied by getStickerDraw; it starts at
     * DEFAULT_HANDLE_SIZE (10).
     */
    private float handleSize = DEFAULT_HANDLE_SIZE;
    private boolean showScale = true;
    private TouchEventHandler touchHandler;
    /**
     * Default handle radius
     */
    public static final float DEFAULT_RADIUS = 30;
    public static final float DEFAULT_HANDLE_SIZE = 10;
    /**
     * Paint for the circle only, since the parent draws the drawable. It is configured by onPaint.
     */
    private final Paint scalePaint = new Paint();
    private boolean showCircle = false;


    public EditDrawView(Drawable drawable, int type) {
        this(drawable, type, null);
    }

    public EditDrawView(Drawable drawable, int type, TouchEventHandler touchHandler) {
        super(drawable);
        this.type = type;
        this.touchHandler = touchHandler;
        // Starts the circle paint as a solid blue fill with stroke width 2. With the FILL style,
        // Android ignores the stroke width until the style is changed.
        onPaint(Color.BLUE, 2f, Paint.Style.FILL);
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {
        // The circle is drawn before the parent draws, so the drawable appears on top of it.
        // showCircle starts false, so no circle is drawn until setShowCircle(true) is called.
        if (isShowCircle()) {
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.scalePaint);
        }
        super.barcodeGeneration(canvas);
    }

    public float getCx() {
        return this.centerX;
    }

    public float getCy() {
        return this.centerY;
    }

    public float getHandleSize() {
        return this.handleSize;
    }

    public int getType() {
        return this.type;
    }

    public TouchEventHandler getTouchHandler() {
        return this.touchHandler;
    }

    public float getRadius() {
        return this.radius;
    }

    public boolean isShowScale() {
        return this.showScale;
    }

    public boolean isShowCircle() {
        return this.showCircle;
    }

    public void onPaint(@ColorInt int color, float stroke, Paint.Style style) {
        this.scalePaint.setAntiAlias(true);
        this.scalePaint.setColor(color);
        this.scalePaint.setStrokeWidth(stroke);
        this.scalePaint.setStyle(style);
        // Every call also runs setState(false), including the one from the constructor and the one
        // made on each copy in getStickerDraw.
        this.setState(false);
    }

    @Override
    public void onTouchEventMove(PrintInterface sticker, MotionEvent event) {
        if (this.touchHandler != null) {
            Log.d(TAG, touchHandler.getClass().getName());
            this.touchHandler.onTouchEventMove(sticker, event);
        }
    }

    @Override
    public void onTouchEventUp(PrintInterface sticker, MotionEvent event) {
        if (this.touchHandler != null) {
            this.touchHandler.onTouchEventUp(sticker, event);
        }
    }

    public void setHandleSize(float handleSize) {
        this.handleSize = handleSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTouchHandler(TouchEventHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    public void setShowScale(boolean showScale) {
        this.showScale = showScale;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void setTouchDownPosition(PrintInterface sticker, MotionEvent event) {
        if (this.touchHandler != null) {
            this.touchHandler.setTouchDownPosition(sticker, event);
        }
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    @Override
    public EditDrawView getStickerDraw() {
        // The copy is built from copyDrawable(), not from this drawable, and it reuses the same
        // touchHandler instance. onPaint reads the live paint, so a changed colour, stroke or
        // style carries over to the copy.
        EditDrawView editDrawView = new EditDrawView(copyDrawable(), type, touchHandler);
        editDrawView.setlMatrix(this.getlMatrix());
        editDrawView.setCenterX(centerX);
        editDrawView.setCenterY(centerY);
        editDrawView.setRadius(radius);
        editDrawView.setHandleSize(handleSize);
        editDrawView.setShowScale(this.showScale);
        editDrawView.setShowCircle(this.showCircle);
        editDrawView.onPaint(scalePaint.getColor(), scalePaint.getStrokeWidth(), scalePaint.getStyle());
        editDrawView.setLock(this.getLock());
        return editDrawView;
    }

}
