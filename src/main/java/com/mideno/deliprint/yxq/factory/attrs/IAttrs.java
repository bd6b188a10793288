package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.List;

/**
 * 打印机暴露给界面的属性。
 */
public interface IAttrs {

    /**
     * Keys are matched by string value in switch statements, so each key must stay distinct.
     */
    String TAG = "IAttrs";

    /**
     * 设备的电池电量
     */
    String BATTERY_VOL = "BATTERY_VOL";

    /**
     * 设备的版本
     */
    String FIRMWARE_VERSION = "FIRMWARE_VERSION";

    /**
     * 设备的唯一编号
     */
    String SN_CODE = "SN_CODE";

    /**
     * 设备自动关机的时长
     */
    String SHUTDOWN_TIME = "SHUTDOWN_TIME";

    String MAC_ADDRESS = "MAC_ADDRESS";

    /**
     * Only some implementations read BOOT_VERSION. Check hasAttr or getSupportAttrs before asking
     * for it.
     */
    String BOOT_VERSION = "BOOT_VERSION";

    /**
     * 里程余额
     */
    String MILEAGE_BALANCE="MILEAGE_BALANCE";

    /**
     * 根据传入的蓝牙名字，查看是否属于本实现的属性
     *
     * @param deviceName 蓝牙名字
     * @return 是否匹配
     */
    boolean match(String deviceName);

    /**
     * 过滤属性的值
     *
     * @param attr 属性
     * @return 是否保留
     */
    boolean filterAttrs(DeviceAttrs attr);

    /**
     * Turns raw reply bytes into the string stored in DeviceAttrs.
     */
    String bytes2String(byte[] data);

    /**
     * 如果一个设备内需要使用多个蓝牙，使用这个参数进行寻找对应的上下文变量
     *
     * @param deviceName 蓝牙名字
     */
    String associateIBluetoothContextKey(String deviceName);

    /**
     * 根据key设置对应到插件给的属性值
     *
     * @param key   需要设置的key
     * @param value 当前传递给打印机的值
     */
    boolean setAttr(String key, byte[] value);

    /**
     * 根据key获取对应的属性值
     *
     * @param key  需要获取的属性key
     * @param back 结果回调
     * @return 是否成功提交
     */
    boolean getAttr(String key, YCallBack<DeviceAttrs> back);

    /**
     * Implementations that chain reads use this list's order to pick the next key.
     */
    List<String> getSupportAttrs();

    boolean hasAttr(String attr);

    /**
     * 传递进来一个属性值，得到一个新的属性值。
     *
     * @param value 获取成功的值
     * @return 是否需要继续读取某个属性，如果继续返回属性的key，不继续，返回null.
     */
    String onAttrGet(DeviceAttrs value);

    /**
     * When true, results arrive later through onAttrGet rather than within the getAttr call.
     */
    boolean isAsync();

    /**
     * Starts reading from the first supported key.
     */
    void startAsync(YCallBack<DeviceAttrs> cb);

}
