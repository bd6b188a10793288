/*
 * Serializable wrapper of a single string, qrcode_content, read and written through one getter and
 * setter pair.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class ImgQrcode implements Serializable {

    private String qrcode_content;

    public String getQrcode_content() {
        return qrcode_content;
    }

    public void setQrcode_content(String qrcode_content) {
        this.qrcode_content = qrcode_content;
    }
}
