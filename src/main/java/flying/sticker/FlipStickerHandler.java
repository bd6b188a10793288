/*
 * Touch handler whose release applies mode 2 to the view.
 */
package flying.sticker;

public class FlipStickerHandler extends AbstractStickerTouchHandler {
    @Override
    protected int getMode() {
        return 2;
    }
}
