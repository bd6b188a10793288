/*
 * Handles touch down, move and up events for a PrintInterface.
 */
package com.galnotra.sticker.p.callback;

import android.graphics.PointF;
import android.view.MotionEvent;

public interface TouchEventHandler {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this
     * single PointF, while its coordinates stay mutable.
     */
    PointF touchStartPosition = new PointF();
    
    void onTouchEventMove(PrintInterface printInterface, MotionEvent event);
    
    void onTouchEventUp(PrintInterface printInterface, MotionEvent event);
    
    void setTouchDownPosition(PrintInterface printInterface, MotionEvent event);
}
