/*
 * Callbacks for the down, move and up stages of a touch, each given the StickerView and the event.
 */
package flying.sticker;

import android.view.MotionEvent;

public interface StickerTouchHandler {
    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
