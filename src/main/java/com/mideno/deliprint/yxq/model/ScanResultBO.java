/*
 * Serializable pair of strings holding a showapi response code and its body.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class ScanResultBO implements Serializable {

    private String showapi_res_code;
    /**
     * The body stays a raw String; this class does not parse it.
     */
    private String showapi_res_body;

    public String getShowapi_res_code() {
        return showapi_res_code;
    }

    public void setShowapi_res_code(String showapi_res_code) {
        this.showapi_res_code = showapi_res_code;
    }

    public String getShowapi_res_body() {
        return showapi_res_body;
    }

    public void setShowapi_res_body(String showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }
}
