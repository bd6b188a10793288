/*
 * Callback receiving the undo list and the redo list of ToolGroup operations together.
 */
package com.galnotra.sticker.p.callback;

import com.galnotra.sticker.element.bean.ToolGroup;

import java.util.LinkedList;

/**
 * <pre>
 *     desc   : 添加操作
 * </pre>
 */
public interface OperationsListener {
    void onOperationsUpdated(LinkedList<ToolGroup> undoList,
                             LinkedList<ToolGroup> redoList);
}
