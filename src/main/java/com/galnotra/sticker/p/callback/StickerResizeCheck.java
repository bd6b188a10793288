package com.galnotra.sticker.p.callback;

import com.galnotra.sticker.p.e.StickerTool;

/**
 * <pre>
 *     desc   :  调整文字大小 再次确认是否修改
 * </pre>
 */
public interface StickerResizeCheck {
    /**
     * Boolean gate, evaluated for one sticker at a time.
     */
    boolean canResizeSticker(StickerTool stickerTool);
}
