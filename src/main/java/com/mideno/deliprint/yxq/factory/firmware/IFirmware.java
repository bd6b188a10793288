/*
 * Declares the firmware upgrade contract: a support check, result and upgrade-file queries that
 * answer through callbacks, a file-based upgrade, cancellation, and the integer result codes those
 * callbacks carry.
 */
package com.mideno.deliprint.yxq.factory.firmware;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;

import java.io.File;

/**
 * 固件升级逻辑实现
 */
public interface IFirmware {

    String GET_SUPPORT_FIRMWARE_UPGRADE = "GET_SUPPORT_FIRMWARE_UPGRADE";
    // 回调类型 0表示检查成功
    int SUCCESS = 0;
    /**
     * Result codes shared by the support and upgrade callbacks.
     */
    int NOT_CONNECTED = 1;
    int NOT_SUPPORT = 2;
    int CANCEL = 3;
    int LOW_POWER = 4;
    /**
     * BaseIFirmware reports this when the version query succeeds with no body, and FIRMWARE_ERROR
     * when the query fails.
     */
    int FIRMWARE_NOT_FOUNT = 5;
    int FIRMWARE_ERROR = 6;
    /**
     * BaseIFirmware sends this when isNewVersion finds the server version not newer than the
     * device's.
     */
    int NOT_NEED_TO_UPDATE = 7;

    /**
     * 开启下载文件并且升级固件
     */
    boolean upgradeByFile(File file, FirmwareUpgradeResultModel params);

    /**
     * 判断是否支持升级固件
     */
    boolean getSupportUpgrade(YCallBack<Integer> cb);

    /**
     * 获取信息
     * @param callBack
     * @return
     */
    boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack);

    /**
     * 停止整个升级流程
     *
     */
    void cancel();

    /**
     * 获取升级文件
     */
    boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack);
}
