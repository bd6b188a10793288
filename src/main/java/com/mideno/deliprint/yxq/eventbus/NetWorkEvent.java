package com.mideno.deliprint.yxq.eventbus;

/**
 * Network state change posted by NetworkStateService: msg is "lost" when no network is
 * available and "connet" when one is back.
 */
public class NetWorkEvent {

    private String msg;

    private int type;

    private Object data;

    public NetWorkEvent(String msg) {
        this.msg = msg;
    }

    public NetWorkEvent(String msg, int type, Object data) {
        this.msg = msg;
        this.type = type;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
