/*
 * Serializable query body of three strings: device name, supplier name and MAC address, set and
 * read through plain accessors.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class QuerySpecialFirmwareBO implements Serializable {

    private String deviceName;
    private String supplierName;
    /**
     * macAddress is kept exactly as given; no format or case change is applied here.
     */
    private String macAddress;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
