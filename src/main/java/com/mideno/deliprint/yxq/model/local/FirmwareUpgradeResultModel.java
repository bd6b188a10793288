/*
 * Carries a result code plus firmware details: device attributes, firmware URL, version text,
 * firmware type and a HardVersion. The full constructor fills all six, and every field also has a
 * setter, so the code-only form can be filled in later.
 */
package com.mideno.deliprint.yxq.model.local;

import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.HardVersion;

public class FirmwareUpgradeResultModel {
    private DeviceAttrsModel attrsModel;
    /**
     * Boxed, so the code is null if null is passed to a constructor or setter.
     */
    private Integer code;
    private String firmwareUrl;
    private String getVersionNum;
    private int firmwareType;
    private HardVersion version;

    /**
     * Code-only form, so the object fields stay null and firmwareType stays 0.
     */
    public FirmwareUpgradeResultModel(Integer code) {
        this.code = code;
    }
    /**
     * getVersionNum is a field name as it stands; it holds version text separate from the
     * HardVersion in version.
     */
    public FirmwareUpgradeResultModel(DeviceAttrsModel attrsModel, Integer code, String firmwareUrl, String getVersionNum, int firmwareType, HardVersion version) {
        this.attrsModel = attrsModel;
        this.code = code;
        this.firmwareUrl = firmwareUrl;
        this.getVersionNum = getVersionNum;
        this.firmwareType = firmwareType;
        this.version = version;
    }
    public DeviceAttrsModel getAttrsModel() {
        return attrsModel;
    }

    public Integer getCode() {
        return code;
    }

    public int getFirmwareType() {
        return firmwareType;
    }

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    /**
     * The getter name repeats "get" because the field itself is called getVersionNum.
     */
    public String getGetVersionNum() {
        return getVersionNum;
    }

    public HardVersion getVersion() {
        return version;
    }

    public void setAttrsModel(DeviceAttrsModel attrsModel) {
        this.attrsModel = attrsModel;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setFirmwareType(int firmwareType) {
        this.firmwareType = firmwareType;
    }

    public void setFirmwareUrl(String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }

    public void setGetVersionNum(String getVersionNum) {
        this.getVersionNum = getVersionNum;
    }

    public void setVersion(HardVersion version) {
        this.version = version;
    }

    /**
     * Lists five fields and leaves the HardVersion in version out of the text.
     */
    @Override
    public String toString() {
        return "FirmwareUpgradeResultModel{" +
                "attrsModel=" + attrsModel +
                ", code=" + code +
                ", firmwareUrl='" + firmwareUrl + '\'' +
                ", getVersionNum='" + getVersionNum + '\'' +
                ", firmwareType=" + firmwareType +
                '}';
    }
}
