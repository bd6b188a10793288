/*
 * Callback reporting a move as x and y deltas, and a scale factor.
 */
package com.galnotra.sticker.p.callback;

public interface PositionScaleListener {
    
    void onOffsetChanged(float deltaX, float deltaY);
    
    void onScaleChanged(float scaleFactor);
}
