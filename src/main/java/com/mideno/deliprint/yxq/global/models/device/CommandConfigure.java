/*
 * Records which command variant a printer model uses for each device query: status, battery,
 * firmware version, serial number, shutdown time, auto-report and encryption. Every field starts
 * as "not determined". The int fields start at NOT_DETERMINE (-1), and the two enum fields start
 * at their own NOT_DETERMINE constants, so a caller can tell a choice that was never made from a
 * real one. Values are only stored and returned, with no range checks.
 */
package com.mideno.deliprint.yxq.global.models.device;

import com.mideno.deliprint.yxq.global.models.device.enums.AutoReportCommendEnum;
import com.mideno.deliprint.yxq.global.models.device.enums.ReadStatusType;

/**
 * 打印机指令配置
 */
public class CommandConfigure {
    /**
     * Sentinel shared by every int field in this class; -1 means no variant was chosen, so real
     * type codes must avoid -1 to stay distinguishable.
     */
    public final static int NOT_DETERMINE = -1;
    /**
     * 查询状态类型
     */
    private int queryStatusType = NOT_DETERMINE;
    /**
     * 读取状态的方式
     */
    private ReadStatusType readStatusType = ReadStatusType.NOT_DETERMINE;
    /**
     * 自动上报指令类型
     */
    private AutoReportCommendEnum autoReportCommendType = AutoReportCommendEnum.NOT_DETERMINE;
    /**
     * 查询电量协议类型
     */
    private int queryBatteryProtocolType = NOT_DETERMINE;
    /**
     * 读取电量的指令类型，不同机型需要不同
     */
    private int readBatteryType = NOT_DETERMINE;
    /**
     * 读取固件版本号，不同机型有不同的指令，和对应实现
     */
    private int readFirmwareVersionType = NOT_DETERMINE;
    /**
     * 读取 SN 的方式不同
     */
    private int readSnType = NOT_DETERMINE;
    /**
     * 读取关机时间的方式不同
     */
    private int readShutdownTimeType = NOT_DETERMINE;
    /**
     * 加密指令类型
     */
    private int encryptionCommentType = NOT_DETERMINE;

    /**
     * Starts as AutoReportCommendEnum.NOT_DETERMINE, not as the int sentinel above.
     */
    public AutoReportCommendEnum getAutoReportCommendType() {
        return autoReportCommendType;
    }

    public int getEncryptionCommentType() {
        return encryptionCommentType;
    }

    public int getQueryBatteryProtocolType() {
        return queryBatteryProtocolType;
    }

    public int getQueryStatusType() {
        return queryStatusType;
    }

    public int getReadBatteryType() {
        return readBatteryType;
    }

    public int getReadFirmwareVersionType() {
        return readFirmwareVersionType;
    }

    public int getReadShutdownTimeType() {
        return readShutdownTimeType;
    }

    public int getReadSnType() {
        return readSnType;
    }

    public ReadStatusType getReadStatusType() {
        return readStatusType;
    }

    public void setAutoReportCommendType(AutoReportCommendEnum autoReportCommendType) {
        this.autoReportCommendType = autoReportCommendType;
    }

    /**
     * Accepts any int unchecked; passing NOT_DETERMINE puts the field back into its unset state,
     * and the same holds for the other int setters.
     */
    public void setEncryptionCommentType(int encryptionCommentType) {
        this.encryptionCommentType = encryptionCommentType;
    }

    public void setQueryBatteryProtocolType(int queryBatteryProtocolType) {
        this.queryBatteryProtocolType = queryBatteryProtocolType;
    }

    public void setQueryStatusType(int queryStatusType) {
        this.queryStatusType = queryStatusType;
    }

    public void setReadBatteryType(int readBatteryType) {
        this.readBatteryType = readBatteryType;
    }

    public void setReadFirmwareVersionType(int readFirmwareVersionType) {
        this.readFirmwareVersionType = readFirmwareVersionType;
    }

    public void setReadShutdownTimeType(int readShutdownTimeType) {
        this.readShutdownTimeType = readShutdownTimeType;
    }

    public void setReadSnType(int readSnType) {
        this.readSnType = readSnType;
    }

    /**
     * Stores whatever is passed, null included, so after a null argument getReadStatusType returns
     * null rather than ReadStatusType.NOT_DETERMINE.
     */
    public void setReadStatusType(ReadStatusType readStatusType) {
        this.readStatusType = readStatusType;
    }
}
