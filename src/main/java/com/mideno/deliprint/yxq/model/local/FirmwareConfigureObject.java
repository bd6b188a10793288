/*
 * Holds a MAC address, a time value and a version string, each with a plain getter and setter.
 * time is a primitive long, so it reads 0 until set, while the two Strings start null.
 */
package com.mideno.deliprint.yxq.model.local;

public class FirmwareConfigureObject {
    private String macAddress;

    private long time;

    private String version;

    public String getMacAddress() {
        return macAddress;
    }

    public long getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
