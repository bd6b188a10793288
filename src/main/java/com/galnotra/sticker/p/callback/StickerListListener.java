/*
 * Receives the sticker tool list, with a flag telling whether a refresh is needed.
 */
package com.galnotra.sticker.p.callback;

import com.galnotra.sticker.p.e.StickerTool;

import java.util.LinkedList;

/**
 * <pre>
 *     desc   : 添加贴纸并且刷新
 * </pre>
 */
public interface StickerListListener {
    void onStickersUpdated(LinkedList<StickerTool> stickerToolList, boolean needRefresh);
}
