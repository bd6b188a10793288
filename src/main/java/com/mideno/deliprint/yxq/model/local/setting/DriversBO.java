/*
 * Holds one driver entry as a mutable bean: an int icon, a device name, an int target platform, a
 * header flag and a download URL. The accessors only read and write the fields, with no checks, so
 * the strings stay null and the numbers zero until they are set.
 */
package com.mideno.deliprint.yxq.model.local.setting;

public class DriversBO {

    private int icon;

    private String deviceName;
    private int targetPlatform;

    private boolean showHeader;
    private String downloadUrl;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIcon() {
        return icon;
    }

    public int getTargetPlatform() {
        return targetPlatform;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setTargetPlatform(int targetPlatform) {
        this.targetPlatform = targetPlatform;
    }
}
