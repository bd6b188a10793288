/*
 * Touch handler whose release applies mode 3 to the view.
 */
package flying.sticker;

public class ScaleStickerHandler extends AbstractStickerTouchHandler {
    @Override
    protected int getMode() {
        return 3;
    }
}
