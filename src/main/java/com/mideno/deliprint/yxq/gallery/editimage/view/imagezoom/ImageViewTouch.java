/*
 * Feeds every touch to a scale detector and, unless a pinch is under way, to a gesture detector.
 * Both change the inherited suppMatrix and push the combined matrix to the view. zoom tracks the
 * total scale held in suppMatrix, so pinches can be clamped against it. It is reset with
 * suppMatrix in updateBaseMatrix.
 */
package com.mideno.deliprint.yxq.gallery.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * {@link ImageViewTouchBase} that zooms with two fingers (1x to 4x) and pans with one.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The scale suppMatrix currently adds on top of the base placement, between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The requested scale is clamped, and only the ratio to the current zoom is
                // applied. For example, at zoom 3.5 a factor of 1.5 asks for 5.25, is clamped to
                // 4, and applies 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = target / zoom;
                zoom = target;
                // Scaling about the pinch focus keeps the point between the fingers in place.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only while zoomed in. It is not bounded, so the picture can be
                // pushed past the view's edges.
                if (zoom > 1f) {
                    // The scroll distance is the previous position minus the current one, so it is
                    // negated to move the picture with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(getImageViewMatrix());
                }
                return true;
            }
        });
    }

    @Override
    protected void updateBaseMatrix() {
        // A new placement starts unzoomed.
        zoom = 1f;
        suppMatrix.reset();
        super.updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Scroll detection is skipped during a pinch so the two-finger movement is not also
        // applied as a pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true for every event keeps the whole gesture, including its later moves,
        // coming to this view.
        return true;
    }
}
