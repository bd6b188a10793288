/*
 * Holds two string values, each read and written only through its own getter and setter, with no
 * checks, so either stays null until set.
 */
package com.mideno.deliprint.yxq.model;

public class ConfigBO {
    private String ser_protocol;
    private String operation_manual;


    public String getSer_protocol() {
        return ser_protocol;
    }

    public void setSer_protocol(String ser_protocol) {
        this.ser_protocol = ser_protocol;
    }

    public String getOperation_manual() {
        return operation_manual;
    }

    public void setOperation_manual(String operation_manual) {
        this.operation_manual = operation_manual;
    }
}
