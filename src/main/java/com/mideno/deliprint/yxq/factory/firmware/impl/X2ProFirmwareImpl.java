/*
 * Answers firmware-upgrade requests for a device reached either over the P850 printer link or the
 * SPP port, chosen by X2.PROTOCOL_TYPE. Each public request first runs preCheckDeviceSupport, then
 * stores its callback in a base-class field and starts an attribute query through queryAttrs. The
 * reply arrives later in call(DeviceAttrsModel), which serves whichever callbacks are set. The
 * upgrade-file path adds a second query for the MAC address and asks the server for a
 * device-specific firmware before falling back to the normal encrypted upgrade check.
 * upgradeByFile then sends a downloaded file, with the transport again picked by the protocol
 * type.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.device.impl.X2;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.HardVersion;
import com.mideno.deliprint.yxq.model.QuerySpecialFirmwareBO;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class X2ProFirmwareImpl extends BaseIFirmware {

    /**
     * Attribute accessor taken from the current DeviceSeriesStyle by preCheckDeviceSupport. call
     * reuses it for the follow-up MAC address query, so a check must have succeeded before that
     * reply arrives.
     */
    private IAttrs attrs;

    /**
     * Delivers a result to the pending result-model callback once and then clears it, so a later
     * reply to another query does not call it again. With no pending callback it does nothing.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel attrsData){
        if (mFirmwareUpgradeResultModelCallBack != null){
            mFirmwareUpgradeResultModelCallBack.call(attrsData);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Returns the attributes for the connected device, or null after reporting a status code to
     * back. The code is NOT_CONNECTED when the link for the current protocol type is down, and
     * NOT_SUPPORT when the protocol type is neither 8 nor 9 or no series style with attributes
     * exists. Any task held in mTask is cancelled before the checks, so this happens even when a
     * check then fails.
     */
    private IAttrs preCheckDeviceSupport(final YCallBack<Integer> back){

        if (mTask!=null)mTask.cancel();

        // Protocol type 8 checks the P850 printer connection and 9 checks the SPP port; the same
        // split picks the transport in upgradeByFile.
        if (X2.PROTOCOL_TYPE == 8){
            if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {//如果未连接设备（设备可能为断电、断网，蓝牙关闭、远离、断连等原因）
                back.call(NOT_CONNECTED);
                return null;
            }
        }else if (X2.PROTOCOL_TYPE == 9){
            if (!DeviceManager.getInstance().getSppPort().isConnected()) {//如果未连接设备（设备可能为断电、断网，蓝牙关闭、远离、断连等原因）
                back.call(NOT_CONNECTED);
                return null;
            }
        }else {
            back.call(NOT_SUPPORT);
            return null;
        }

        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();//获取当前设备行为

        if (deviceSeriesStyle != null && deviceSeriesStyle.getAttrs() != null) {
            if (attrs == null)attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());//得到当前设备属性
            attrs = deviceSeriesStyle.getAttrs();//得到当前设备行为的属性
        } else {
            back.call(NOT_SUPPORT);
            return null;
        }

        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack) {
        // A failed check is turned into a FirmwareUpgradeResultModel that carries only the status
        // code, so the caller sees errors through the same callback type as results.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {//设备点不支持升级
                //单独封装一个error回调
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });//设备是否支持升级：也就是设备是否存在并可访问
        if (attrs == null) return false;

        // The callback is stored only after the check passes; the firmware version and battery
        // values come back later in call.
        mFirmwareUpgradeResultModelCallBack = callBack;

        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));

        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        // On failure the caller's Integer callback receives the status code directly. On success
        // it gets SUCCESS from call once the firmware version has been read.
        IAttrs attrs = preCheckDeviceSupport(mSupportCallBack);//设备是否支持升级：也就是设备是否存在并可访问
        if (attrs == null) return false;

        this.mSupportCallBack = mSupportCallBack;

        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION"));

        return true;
    }

    //检查是否有可用的升级文件，结果通过回调返回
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

        // Setting mUpgradeCallBack is what makes call run the MAC address query and the
        // special-firmware lookup.
        mUpgradeCallBack = callBack;

        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));//将再次执行call方法

        return true;
    }

    @Override
    public boolean upgradeByFile(File file,FirmwareUpgradeResultModel attrsData) {//升级
        // A null byte array from FileUtil ends the upgrade with false before any type check.
        byte[] firmwareData = FileUtil.getFirmwareFile(file.getPath());//把固件文件转成byte数组
        if (firmwareData == null) return false;

        int type = attrsData.getFirmwareType();//获取要升级的固件类型

        if (type != 2 && type != 3 && type != 4) {//仅支持类型2、3、4的固件
            return false;
        }

        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();

        if (dataProcessor == null) return false;

        // The data processor turns the raw file bytes into the data to send; a null processor or a
        // null result returns false on either transport.
        byte[] sendData = dataProcessor.getFirmwareSendData(firmwareData);//根据文件byte数组固件数据产生控制byte数组

        if (sendData == null)return false;

        // Protocol 9 writes the processed data through the data processor, passing 10 * 60 * 1000
        // = 600000 and 50 as the further arguments. Every other type sends the raw file bytes
        // through P50SFirmwareUpdate.
        if (X2.PROTOCOL_TYPE == 9) {
            return dataProcessor.write(sendData,10 * 60 * 1000,50);
        } else {//其它高级打印机的固件升级方法
            return DeviceManager.getInstance().P50SFirmwareUpdate(firmwareData);
        }
    }


    /**
     * Receives the reply to the last queryAttrs call; a non-null model means the query succeeded.
     * Each callback field that is set gets its answer from this single reply.
     */
    @Override
    public void call(final DeviceAttrsModel data) {

        if (data != null){//查询成功

            if (mSupportCallBack != null) onSupportCallBack(SUCCESS);
            // Thread.sleep blocks whichever thread delivers this reply for 500 ms. An interrupt is
            // rethrown as an unchecked RuntimeException.
            if (mUpgradeCallBack != null){ // 延时后再通过 attrs 查询 mac 地址，用于特殊固件检测
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // A fresh BaseIAttrsTask on the stored attrs asks only for MAC_ADDRESS. Its reply
                // lacks the first query's values, so battery, firmware and boot version are copied
                // into it below.
                new BaseIAttrsTask(attrs).exec(new YCallBack<DeviceAttrsModel>() {
                    @Override
                    public void call(DeviceAttrsModel attrsData) {
                        // Without a MAC address the special-firmware lookup cannot be made, so the
                        // upgrade request ends as NOT_SUPPORT.
                        if (attrsData == null || attrsData.getMacAddress() == null) {
                            onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                            return;
                        }
                        attrsData.setBatteryVol(data.getBatteryVol());
                        attrsData.setFirmwareVersion(data.getFirmwareVersion());
                        attrsData.setBootVersion(data.getBootVersion());

                        QuerySpecialFirmwareBO querySpecialFirmwareBO = new QuerySpecialFirmwareBO();
                        querySpecialFirmwareBO.setDeviceName("X2 Pro");
                        querySpecialFirmwareBO.setSupplierName("自研");
                        // The lookup key is the MAC address with spaces and colons removed, e.g.
                        // "12:34:56:78:9A:BC" becomes "123456789ABC".
                        querySpecialFirmwareBO.setMacAddress(attrsData.getMacAddress().replace(" ", "").replace(":", ""));
                        checkSpecialFirmware(querySpecialFirmwareBO, new NewObjectResponseHandler<HardVersion>() {
                            @Override
                            public void onSuccess(HardVersion o) {
                                // 判断是否存在对应的特殊固件
                                if (o != null) {
                                    LogUtils.d("存在特殊固件，走特殊升级，变成未加密的");
                                    String downloadUrl = o.getUrl();
                                    String version = o.getVersionNum();
                                    // The device-specific firmware is offered with SUCCESS only if
                                    // its version is newer than the device's. Otherwise the result
                                    // is NOT_NEED_TO_UPDATE, still carrying the download URL and
                                    // version. Both outcomes use TYPE_ZI_YAN rather than the
                                    // encrypted type.
                                    boolean isNewVersion = isNewVersion(data.getFirmwareVersion(), version);
                                    if (!isNewVersion) {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, downloadUrl, version, TYPE_ZI_YAN, o));
                                    } else {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, downloadUrl, version, TYPE_ZI_YAN, o));
                                    }
                                } else {
                                    // 不存在特殊固件，走正常升级流程
                                    LogUtils.d("不存在特殊固件，走正常升级流程");
                                    // With no special firmware, the normal check runs on the
                                    // merged model with TYPE_ZI_YAN_JIAMI and the fixed device
                                    // name string.
                                    upgradeCheck("X2 Pro", attrsData, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                                        @Override
                                        public void call(FirmwareUpgradeResultModel attrsData) {
                                            onUpgradeCallBack(attrsData);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String responseString) {
                                // A failed lookup reports FIRMWARE_ERROR instead of falling back
                                // to the normal check.
                                onUpgradeCallBack(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                            }
                        });

                    }
                }, Collections.singletonList("MAC_ADDRESS"));
            }
            // This answer is built from the first query's data alone and does not depend on the
            // MAC query above.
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
