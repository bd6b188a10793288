/*
 * Looks up text and a two-dimensional flag grid for a variable and a unit index.
 */
package com.galnotra.sticker.p.callback;

public interface TextFlagProvider {
    
    String lookupText(String variable, int unitIdx);
    
    boolean[][] lookupFlagGrid(String variable, int unitIdx);
}
