/*
 * Ignores touch down and move, and calls the view's handleTap only when the touch is released.
 */
package flying.sticker;

import android.view.MotionEvent;

public class StickerTapHandler implements StickerTouchHandler {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.handleTap();
    }
}
