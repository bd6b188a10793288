/*
 * Base touch handler that ignores down and move events and, on release, passes the subclass's
 * getMode value to StickerView.applyMode.
 */
package flying.sticker;

import android.view.MotionEvent;

public abstract class AbstractStickerTouchHandler implements StickerTouchHandler {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.applyMode(getMode());
    }

    protected abstract int getMode();
}
