/*
 * Touch handler whose release applies mode 1 to the view.
 */
package flying.sticker;

public class RotateStickerHandler extends AbstractStickerTouchHandler {
    @Override
    protected int getMode() {
        return 1;
    }
}
