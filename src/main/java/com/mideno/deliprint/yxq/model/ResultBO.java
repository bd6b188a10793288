/*
 * Serializable reply envelope: an int code, a msg text and data as a raw String.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class ResultBO implements Serializable {

    private int code;
    private String msg;
    /**
     * data stays undecoded text; any structure inside it has to be parsed by the caller.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
