package flying.sticker;

import android.view.MotionEvent;

/**
 * Each move scales the current sticker about its centre, without rotating it. Release only
 * notifies the listener, if one is set, with that sticker.
 */
public class StickerZoomHandler implements StickerTouchHandler {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomCurrentSticker(event);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerTouchFinished(stickerView.getCurrentSticker());
        }
    }
}
