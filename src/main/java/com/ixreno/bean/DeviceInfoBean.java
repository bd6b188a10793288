/*
 * Holds a device's version string, type string and an int network status. The int reads 0 when it
 * was never set, while the two strings stay null.
 */
package com.ixreno.bean;

public class DeviceInfoBean {
    private String devVersion;
    private String devType;
    private int netWorkStatus;

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public int getNetWorkStatus() {
        return netWorkStatus;
    }

    public void setNetWorkStatus(int netWorkStatus) {
        this.netWorkStatus = netWorkStatus;
    }
}
