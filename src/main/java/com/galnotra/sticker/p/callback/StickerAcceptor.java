/*
 * Decides whether a sticker tool at a given index is accepted.
 */
package com.galnotra.sticker.p.callback;

import com.galnotra.sticker.p.e.StickerTool;

public interface StickerAcceptor {
    boolean acceptSticker(StickerTool stickerTool, int stickerIndex);
}
