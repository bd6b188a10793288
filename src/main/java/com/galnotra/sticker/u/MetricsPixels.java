package com.galnotra.sticker.u;

import android.content.res.Resources;

/**
 * Screen size in pixels.
 */
public class MetricsPixels {

    public static int getWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
