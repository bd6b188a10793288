/*
 * Asks whether a given sticker tool may be selected by a touch gesture.
 */
package com.galnotra.sticker.p.callback;

import com.galnotra.sticker.p.e.StickerTool;

/**
 * <pre>
 *     desc   : 手势判断
 * </pre>
 */
public interface StickerSelectionCheck {
    boolean canSelectSticker(StickerTool stickerTool);
}
