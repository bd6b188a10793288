/*
 * Resolves a Drawable from a resource name given as a string.
 */
package com.galnotra.sticker.p.callback;

import android.graphics.drawable.Drawable;

/**
 * <pre>
 *     desc   : 提供绘画
 * </pre>
 */
public interface DrawableProvider {
    
    Drawable loadDrawable(String resourceName);
}
