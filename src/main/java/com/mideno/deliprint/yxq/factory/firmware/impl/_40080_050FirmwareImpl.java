/*
 * Handles firmware upgrades for a device reached over the P850 printer connection, with attributes
 * taken from the current DeviceSeriesStyle. Each request checks the connection, stores its
 * callback and queries the firmware version and SN code. The upgrade and result-model requests
 * also query the battery level. call then answers every pending callback from that one reply, and
 * upgradeByFile sends a firmware file of type 2 or 3 through P50SFirmwareUpdate.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Arrays;

public class _40080_050FirmwareImpl extends BaseIFirmware {
    /**
     * Replaced from the series style on each successful check.
     */
    private IAttrs attrs;


    /**
     * One-shot delivery: the callback is cleared right after it is called, so a later reply cannot
     * reach it.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel attrsData){
        if (mFirmwareUpgradeResultModelCallBack != null){
            mFirmwareUpgradeResultModelCallBack.call(attrsData);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Reports NOT_CONNECTED when the P850 link is down and NOT_SUPPORT when no series style or no
     * attributes exist, returning null after either report. mTask is cancelled before checking.
     */
    private IAttrs preCheckDeviceSupport(final YCallBack<Integer> back){

        if (mTask!=null)mTask.cancel();
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {//如果未连接设备（设备可能为断电、断网，蓝牙关闭、远离、断连等原因）
            back.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();//获取当前设备行为
        if (deviceSeriesStyle != null && deviceSeriesStyle.getAttrs() != null) {
            attrs = deviceSeriesStyle.getAttrs();//得到当前设备行为的属性
        } else {
            back.call(NOT_SUPPORT);
            return null;
        }
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {//设备点不支持升级
                //单独封装一个error回调
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });//设备是否支持升级：也就是设备是否存在并可访问
        if (attrs == null) return false;

        mFirmwareUpgradeResultModelCallBack = callBack;
        // The version, SN code and battery read here all reach the result-model callback through
        // the data model in call.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        IAttrs attrs = preCheckDeviceSupport(mSupportCallBack);//设备是否支持升级：也就是设备是否存在并可访问
        if (attrs == null) return false;

        this.mSupportCallBack = mSupportCallBack;

        // The support request reads no battery value. call answers SUCCESS for any non-null reply.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE"));
        return true;
    }

    /*
    * 是否有可用的版本
    * */
    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                //单独封装一个error回调
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });//设备是否支持升级：也就是设备是否存在并可访问
        if (attrs == null) return false;

        mUpgradeCallBack = callBack;

        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE", "BATTERY_VOL"));//将再次执行call方法
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel attrsData) {//升级

        byte[] firmwareData = FileUtil.getFirmwareFile(file.getPath());//把固件文件转成byte数组
        // A null byte array ends the upgrade with false before the type check.
        if (firmwareData == null) return false;

        int type = attrsData.getFirmwareType();//获取要升级的固件类型

        if (type != 2 && type != 3) {//仅支持类型2、3的固件
            return false;
        }

        // The raw file bytes go straight to P50SFirmwareUpdate with no data-processor step, and
        // its result is returned.
        return DeviceManager.getInstance().P50SFirmwareUpdate(firmwareData);

    }

    //call时，判断是否有新版本或是否已经是最新版等等
    @Override
    public void call(final DeviceAttrsModel data) {
        if (data != null){//查询成功

            String firmwareVersion = data.getFirmwareVersion();//获取返回的属性结果1
            String snCode = data.getSnCode();//获取返回的属性结果2
            if (mSupportCallBack != null) {
                onSupportCallBack(SUCCESS);
            }
            // Runs the normal check with the fixed model string "40048-050" and TYPE_ZI_YAN.
            if (mUpgradeCallBack != null) upgradeCheck("40048-050", data, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                @Override
                public void call(FirmwareUpgradeResultModel attrsData) {
                    onUpgradeCallBack(attrsData);
                }
            });

            // Sent with the queried data, after which the callback is cleared.
            if (mFirmwareUpgradeResultModelCallBack != null){
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data,SUCCESS,null, null,TYPE_ZI_YAN,null));
            }

        } else {

            // On a failed query, every pending callback gets NOT_SUPPORT.
            if (mSupportCallBack != null) onSupportCallBack(NOT_SUPPORT);
            if (mUpgradeCallBack != null) onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            if (mFirmwareUpgradeResultModelCallBack != null) onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));

        }
    }
}
