/*
 * Result of processing received data, holding only whether it is a global event.
 */
package com.mideno.deliprint.yxq.factory.dataprocessor;

public class ProcessResult {
    private boolean globalEvent;

    public boolean isGlobalEvent() {
        return globalEvent;
    }

    public void setGlobalEvent(boolean globalEvent) {
        this.globalEvent = globalEvent;
    }
}
