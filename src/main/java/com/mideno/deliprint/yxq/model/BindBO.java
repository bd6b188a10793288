package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

/**
 * One spreadsheet column bound to a label element: the column's text (name), how it is printed
 * (type "0" text, "1" barcode, "2" QR code), the code type and whether the binding is closed.
 */
public class BindBO implements Serializable {

    private String name;
    private String type;
    private String code_type;
    private boolean close;

    public BindBO(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
