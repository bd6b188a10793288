/*
 * Ignores touch down and forwards each move to the view's handleDeleteMove. On release it reports
 * the view's current sticker to the operation listener.
 */
package flying.sticker;

import android.view.MotionEvent;

public class StickerDeleteHandler implements StickerTouchHandler {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleDeleteMove(event);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        // Without a registered listener, release does nothing.
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerTouchFinished(stickerView.getCurrentSticker());
        }
    }
}
