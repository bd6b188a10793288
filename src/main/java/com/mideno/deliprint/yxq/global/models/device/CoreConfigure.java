package com.mideno.deliprint.yxq.global.models.device;

/**
 * The core setting of a device model: the device type it stands for.
 */
public class CoreConfigure {

    private String deviceType;

    public CoreConfigure(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
