/*
 * Outcome of one query step. When support is false, the step does not apply to the device. When
 * isAsync is true, the reply comes later by another path. data stays null unless a step sets it.
 */
package com.mideno.deliprint.yxq.factory.commend;

public class ExecResult {
    private byte[] data;
    private boolean isAsync;
    private boolean support;

    public ExecResult(boolean isAsync, boolean support) {
        this.isAsync = isAsync;
        this.support = support;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isAsync() {
        return isAsync;
    }

    public boolean isSupport() {
        return support;
    }

    public void setAsync(boolean async) {
        isAsync = async;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
