/*
 * Serializable holder of a firmware version record: download url, version number text, content
 * text and an int firmware type, each set through an unchecked setter.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class HardVersion implements Serializable {

    private String url;
    /**
     * versionNum is a String; this class offers no ordering or comparison of versions.
     */
    private String versionNum;
    private String content;
    private int firmwareType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(int firmwareType) {
        this.firmwareType = firmwareType;
    }
}
