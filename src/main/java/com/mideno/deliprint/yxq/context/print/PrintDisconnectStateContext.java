/*
 * Holds one process-wide flag that tells whether a print job is under way. It is volatile, so a
 * value set on one thread is seen by reads on any other; callers must set and clear it themselves.
 */
package com.mideno.deliprint.yxq.context.print;

/**
 * 打印断开记录状态上下文
 *
 * @Package com.mideno.deliprint.yxq.context.print
 */
public final class PrintDisconnectStateContext {

    private static final PrintDisconnectStateContext INSTANCE = new PrintDisconnectStateContext();

    private PrintDisconnectStateContext() {
    }

    public static PrintDisconnectStateContext getInstance() {
        return INSTANCE;
    }

    /**
     * 可见性 printing true  正在打印中，其他任何情况都是false
     */
    private volatile boolean printing;

    public boolean isPrinting() {
        return printing;
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
    }
}
