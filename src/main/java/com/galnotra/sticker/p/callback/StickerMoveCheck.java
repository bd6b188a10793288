/*
 * Asks whether a given sticker tool may be moved; true allows it.
 */
package com.galnotra.sticker.p.callback;

import com.galnotra.sticker.p.e.StickerTool;

/**
 * <pre>
 *     desc   : 贴纸是否可以移动？
 * </pre>
 */
public interface StickerMoveCheck {
    boolean canMoveSticker(StickerTool stickerTool);
}
