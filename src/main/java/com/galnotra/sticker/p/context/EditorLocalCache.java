/*
 * Key-value store of Boolean flags, read with a caller-supplied default value.
 */
package com.galnotra.sticker.p.context;

/**
 * <pre>
 *     desc   : 本地缓存
 * </pre>
 */
public interface EditorLocalCache {
    
    boolean getBoolean(final String key, final Boolean defaultValue);
    
    void setBoolean(final String key, final Boolean value);
}
