/*
 * Mutable holder for a device's name, firmware version and snCode; the name is given at
 * construction, while the firmware version and snCode stay null until their setters run.
 */
package com.talnovik.sdk.model;

/**
 * 设备上下文， 存储一些设备在使用时需要获取的信息
 */
public class DeviceContext {

    private String deviceName;
    private String firmwareVersion;
    private String snCode;

    public DeviceContext(String deviceName){
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
