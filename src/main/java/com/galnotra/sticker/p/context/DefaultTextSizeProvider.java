package com.galnotra.sticker.p.context;

/**
 * <pre>
 *     desc   : 提供字号
 * </pre>
 */
public interface DefaultTextSizeProvider {
    
    
    /**
     * Takes a font family name; the size is returned as a float.
     */
    float getDefaultFontSize(final String fontFamily);
}
