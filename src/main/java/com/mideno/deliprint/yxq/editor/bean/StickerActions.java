/*
 * Holds one group of sticker actions in a list it owns. Null actions are skipped on add, and
 * setActions copies into the owned list instead of keeping the caller's.
 */
package com.mideno.deliprint.yxq.editor.bean;

import java.util.ArrayList;
import java.util.List;

public class StickerActions {

    private final List<StickerAction> actions = new ArrayList<>();

    public void addAction(StickerAction action) {
        if (action != null) {
            actions.add(action);
        }
    }

    /**
     * Returns the live list, so changes made through it alter this group.
     */
    public List<StickerAction> getActions() {
        return actions;
    }

    public void setActions(List<StickerAction> list) {
        actions.clear();
        if (list != null && !list.isEmpty()) {
            actions.addAll(list);
        }
    }
}
