package com.galnotra.sticker.p.context;

/**
 * <pre>
 *     desc   : 本地缓存
 * </pre>
 */
public interface EditorLocalCache {
    
    /**
     * The flag is boxed, so implementations can receive null.
     */
    boolean getBoolean(final String s, final Boolean b);
    
    void setBoolean(final String s, final Boolean b);
}
