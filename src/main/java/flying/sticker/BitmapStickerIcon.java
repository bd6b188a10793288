/*
 * An icon is a drawable sticker that also handles touches. It draws a circle at its (x, y) with
 * the caller's paint, then its drawable through its own matrix. Touches on it go to the handler
 * set on it; with none set, they do nothing.
 */
package flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * Control icon drawn on a corner or edge of the selected sticker; its touch handler decides what
 * a touch on it does.
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerTouchHandler {

    /**
     * Circle radius in pixels until setIconRadius changes it.
     */
    public static final float DEFAULT_ICON_RADIUS = 30f;

    /**
     * Placement codes kept in position; this class only stores and returns them.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    public static final int BOTTOM_CENTER = 4;
    public static final int RIGHT_CENTER = 5;

    private float iconRadius = DEFAULT_ICON_RADIUS;
    /**
     * Centre of the circle on the canvas, set only through setX and setY.
     */
    private float x;
    private float y;
    private int position;
    private StickerTouchHandler iconTouchHandler;

    public BitmapStickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.position = position;
    }

    public void draw(Canvas canvas, Paint paint) {
        // The circle and the drawable are placed separately: the circle by x and y, the drawable
        // by the sticker matrix. Both must be updated to move the icon.
        canvas.drawCircle(x, y, iconRadius, paint);
        super.draw(canvas);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public StickerTouchHandler getIconTouchHandler() {
        return iconTouchHandler;
    }

    public void setIconTouchHandler(StickerTouchHandler iconTouchHandler) {
        this.iconTouchHandler = iconTouchHandler;
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        // Each touch step is passed to the handler when one is set. A null handler makes the icon
        // inert.
        if (iconTouchHandler != null) {
            iconTouchHandler.onTouchDown(stickerView, event);
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        if (iconTouchHandler != null) {
            iconTouchHandler.onTouchMove(stickerView, event);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (iconTouchHandler != null) {
            iconTouchHandler.onTouchUp(stickerView, event);
        }
    }
}
