/*
 * Runs the same pipeline with text enhancement, then a 3× supersampling anti-alias pass from the
 * native bridge; validation and the strength mapping match the first remover.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

public final class IosShadowRemoverV2 {
    private IosShadowRemoverV2() {}

    public static Bitmap remove(Bitmap source, int progress) {
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            throw new IllegalArgumentException("无效图片");
        }
        int clamped = Math.max(0, Math.min(100, progress));
        int iosStrength = Math.max(0, Math.min(4, Math.round(clamped / 25f)));
        Bitmap base = IosShadowRemover.removeWithIosStrength(source, iosStrength, true);
        Bitmap antiAliased = IosOpenCvBridge.supersampleAntiAlias(base, 3);
        // The intermediate is recycled only when the bridge returned a different bitmap, because
        // recycling the returned object would leave the caller an unusable bitmap.
        if (antiAliased != base) {
            base.recycle();
        }
        return antiAliased;
    }

    static Bitmap removeWithIosStrength(Bitmap source, int iosStrength, boolean applyTextEnhance) {
        return IosShadowRemover.removeWithIosStrength(source,
                Math.max(0, Math.min(4, iosStrength)),
                applyTextEnhance);
    }
}
