package com.galnotra.sticker.p.callback;

import android.view.MotionEvent;

/**
 * <pre>
 *     desc   : 手势确认
 * </pre>
 */
public interface TouchEventFilter {
    
    /**
     * Boolean verdict on one raw MotionEvent, checked per event.
     */
    boolean acceptTouch(MotionEvent event);
}
