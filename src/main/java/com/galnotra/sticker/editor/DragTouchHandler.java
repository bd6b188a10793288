/*
 * Turns a drag into border scaling: the down position is stored and starts scaling, each move
 * sends the offset from the stored point to contentBorderScaling, and release ends scaling.
 */
package com.galnotra.sticker.editor;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.galnotra.sticker.p.callback.PrintInterface;
import com.galnotra.sticker.p.callback.TouchEventHandler;

public class DragTouchHandler implements TouchEventHandler {
    private final PointF pointF = new PointF();

    @Override
    public void onTouchEventMove(PrintInterface view, MotionEvent event) {
       float dx= event.getX()-pointF.x;
       Log.d("da,","dx:"+dx);
        float dy= event.getY()-pointF.y;
       Log.d("da,","dx:"+dy);
        // The point advances only when the view accepts the step, so rejected offsets keep adding
        // up; e.g. from x 100, a rejected move to 103 and then a move to 106 gives dx 6.
        if (view.contentBorderScaling(dx, dy)) {
            pointF.set(event.getX(), event.getY());
        }
    }

    @Override
    public void onTouchEventUp(PrintInterface view, MotionEvent event) {
        view.onBorderScaleEnd();
    }

    @Override
    public void setTouchDownPosition(PrintInterface view, MotionEvent event) {
        pointF.set(event.getX(), event.getY());
        view.onBorderScaleStart();
    }

}
