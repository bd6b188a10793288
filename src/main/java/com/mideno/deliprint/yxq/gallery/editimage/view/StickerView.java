/*
 * Lets the user drag any child view by one finger. On touch down it finds the topmost child under
 * the finger and takes the gesture from it. It then moves that child by changing its translation,
 * not its layout position. State for one drag lives in dragged and the last touch position.
 */
package com.mideno.deliprint.yxq.gallery.editimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layer of the image editor holding picture stickers as child views; a sticker can be dragged
 * with one finger.
 */
public class StickerView extends FrameLayout {

    /**
     * The child being dragged, or null when the touch started on empty space.
     */
    private View dragged;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting a touch down that lands on a child routes the whole gesture to onTouchEvent
        // here, so even clickable children get dragged instead of handling the touch themselves.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && findChildAt(ev.getX(), ev.getY()) != null;
    }

    private View findChildAt(float x, float y) {
        // Children are tested from last to first, so the child drawn on top wins where children
        // overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // The hit test uses layout position plus translation, matching how drags move
            // children. Scale and rotation are ignored.
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = findChildAt(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                // A touch on empty space is declined, so the rest of that gesture does not come
                // here.
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.setTranslationX(dragged.getTranslationX() + event.getX() - lastX);
                    dragged.setTranslationY(dragged.getTranslationY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            // Lifting, cancelling or a second finger touching down all end the drag.
            default:
                dragged = null;
                return true;
        }
    }
}
