package com.galnotra.sticker.p.callback;

/**
 * <pre>
 *     desc   : 提供数据以及标志位数据
 * </pre>
 */
public interface ValueProvider {
    
    /**
     * Each lookup is keyed by a variable name plus a unit index.
     */
    String lookupText(String variable, int unitIdx);
    //    标记位置
    boolean[] lookupFlags(String variable, int unitIdx);
}
