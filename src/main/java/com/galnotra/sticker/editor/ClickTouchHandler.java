/*
 * Turns a quick tap into one click: setTouchDownPosition records the press time, onTouchEventUp
 * calls the listener, and moves are ignored.
 */
package com.galnotra.sticker.editor;

import android.view.MotionEvent;
import android.view.View;

import com.galnotra.sticker.p.callback.PrintInterface;
import com.galnotra.sticker.p.callback.TouchEventHandler;

public class ClickTouchHandler implements TouchEventHandler {

    private final View.OnClickListener listener;
    private long lastClickTime = 0;
    private long touchDownTime = 0;

    public ClickTouchHandler(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchEventUp(PrintInterface view, MotionEvent event) {
        //600毫秒只触发一次单击事件，防止重复触发
        if (System.currentTimeMillis() - lastClickTime < 600 || System.currentTimeMillis() - touchDownTime > 600) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (listener != null) {
            // The listener receives null, not a View.
            listener.onClick(null);
        }
    }

    @Override
    public void onTouchEventMove(PrintInterface view, MotionEvent event) {

    }

    @Override
    public void setTouchDownPosition(PrintInterface view, MotionEvent event) {
        touchDownTime = System.currentTimeMillis();
    }

}
