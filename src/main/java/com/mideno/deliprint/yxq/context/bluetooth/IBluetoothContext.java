/*
 * Defines how to send queries to a connected printer and hand back its raw replies. The string
 * keys name which query is pending, and the int codes name printer states. The query methods
 * report whether a command was sent, and onReceive gets the reply bytes that follow.
 */
package com.mideno.deliprint.yxq.context.bluetooth;

import android.content.Context;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;

public interface IBluetoothContext {

    /**
     * 查询电量
     */
    String QUERY_DEVICE_BATTERY_VOL = "query_device_battery_vol";

    /**
     * 查询状态
     */
    String QUERY_DEVICE_STATUS = "query_device_status";

    /**
     * 查询固件版本
     */
    String QUERY_FIRMWARE_VERSION = "query_firmware_version";

    /**
     * sn码
     */
    String QUERY_SN_CODE = "query_sn_code";
    /**
     * 自动关机时间
     */
    String QUERY_SHUTDOWN_TIME = "query_shutdown_time";

    /**
     * 正常
     */
    int STATUS_NO_ERROR = 0;
    /**
     * 打印中
     */
    int STATUS_PRINTING = 1;
    /**
     * 盖子打开了
     */
    int STATUS_DEVICE_OPEN = 2;
    /**
     * 打印机缺纸
     */
    int STATUS_NO_PAPER = 3;
    /**
     * 打印机缺电
     */
    int STATUS_NO_POWER = 4;
    /**
     * 打印机过热
     */
    int STATUS_TOO_HOT = 5;


    /**
     * Receives reply bytes from the device; an implementation matches them to the query in
     * progress.
     */
    void onReceive(byte[] bytes);

    boolean queryBatteryVol(YCallBack<BluetoothReceiveData> mCallback);

    boolean queryStatus(YCallBack<BluetoothReceiveData> mCallback);

    boolean queryFirmwareVersion(YCallBack<BluetoothReceiveData> mCallback);

    /**
     * 查询SN码指令
     * @param mCallback 回调
     * @return  返回true表示发送指令成功
     */
    boolean querySN(YCallBack<BluetoothReceiveData> mCallback);

    /**
     * Turns raw status bytes into an error code; BluetoothContext ignores the context argument.
     */
    int getDeviceStatusErrorCode(Context context, byte[] data);
}
