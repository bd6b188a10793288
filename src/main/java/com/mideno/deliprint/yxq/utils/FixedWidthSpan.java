/*
 * A span that reports widthPx pixels to layout whatever the covered characters measure, while
 * drawing them at x on the baseline.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FixedWidthSpan extends ReplacementSpan {

    private final int widthPx;

    public FixedWidthSpan(int widthPx) {
        this.widthPx = widthPx;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return widthPx;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Text wider than widthPx is drawn in full, without clipping.
        canvas.drawText(text, start, end, x, y, paint);
    }
}
