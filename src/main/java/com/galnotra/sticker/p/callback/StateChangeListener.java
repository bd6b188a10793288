package com.galnotra.sticker.p.callback;

/**
 * <pre>
 *     desc   : 贴纸状态改变
 * </pre>
 */
public interface StateChangeListener {
    /**
     * The single flag is the only state passed to listeners.
     */
    void onStateChanged(boolean skipRegroup);
}
