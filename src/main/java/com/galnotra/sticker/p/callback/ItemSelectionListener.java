package com.galnotra.sticker.p.callback;

/**
 * <pre>
 *     desc   : 添加控件选择
 * </pre>
 */
public interface ItemSelectionListener {
    /**
     * Receives only the index of the chosen item, not the item.
     */
    void onItemSelected(int itemIdx);
}
