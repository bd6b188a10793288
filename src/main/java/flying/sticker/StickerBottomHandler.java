package flying.sticker;

import android.view.MotionEvent;

/**
 * Each move stretches the current sticker downwards. Release only notifies the listener, if one
 * is set, with that sticker.
 */
public class StickerBottomHandler implements StickerTouchHandler {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleBottomMove(event);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerTouchFinished(stickerView.getCurrentSticker());
        }
    }
}
