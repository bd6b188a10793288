package com.galnotra.sticker.u;

import android.graphics.RectF;

/**
 * Geometry helpers of the sticker tools.
 */
public class GeometryUtil {

    /**
     * Sets r to the smallest rectangle holding every x,y pair of points.
     */
    public static void computeBounds(RectF r, float[] points) {
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = points[i - 1];
            float y = points[i];
            r.left = Math.min(r.left, x);
            r.top = Math.min(r.top, y);
            r.right = Math.max(r.right, x);
            r.bottom = Math.max(r.bottom, y);
        }
        r.sort();
    }
}
