/*
 * A Serializable holder of device attributes kept as strings: MAC address, firmware and boot
 * versions, battery voltage, serial code and shutdown time. Each field starts as null, and its
 * format is whatever text the caller passes to the setter.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class DeviceAttrsModel implements Serializable {

    private String macAddress;
    private String firmwareVersion;
    private String bootVersion;
    /**
     * Stored as text, so any numeric use requires the reader to parse it first.
     */
    private String batteryVol;
    private String snCode;
    private String shutdownTime;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    public String getBatteryVol() {
        return batteryVol;
    }

    public void setBatteryVol(String batteryVol) {
        this.batteryVol = batteryVol;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getShutdownTime() {
        return shutdownTime;
    }

    public void setShutdownTime(String shutdownTime) {
        this.shutdownTime = shutdownTime;
    }
}
