/*
 * Handles firmware checks and file upgrades for the U4 model. preCheckDeviceSupport resolves the
 * attribute set by device name and keeps it in the attrs field; it has no connection check, so
 * NOT_SUPPORT is the only failure it reports. Support requests are answered SUCCESS at once, while
 * upgrade and result-model requests query the firmware version and are answered in
 * call(DeviceAttrsModel). upgradeByFile writes the image through the current DataProcessor.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Arrays;

public class U4FirmwareImpl extends BaseIFirmware {
    /**
     * Cached across requests: once a lookup succeeds it is not repeated.
     */
    private IAttrs attrs;

    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(firmwareUpgradeResultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running base task first; the factory lookup runs only while attrs is still null.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {//0.可升级 1.蓝牙打印机未连接 2.当前型号不支持升级
        if (mTask != null) {
            mTask.cancel();
        }
        if (attrs == null) {
            attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        }
        if (attrs == null) {//2.当前型号不支持升级
            callBack.call(NOT_SUPPORT);
            return null;
        }
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> mFirmwareUpgradeResultModelCallBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer result) {
                mFirmwareUpgradeResultModelCallBack.call(new FirmwareUpgradeResultModel(result));
            }
        });
        if (attrs == null) {
            return false;
        }
        this.mFirmwareUpgradeResultModelCallBack = mFirmwareUpgradeResultModelCallBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        IAttrs attrs = preCheckDeviceSupport(mSupportCallBack);
        if (attrs == null) {
            return false;
        }
        this.mSupportCallBack = mSupportCallBack;
        // No device query is made; SUCCESS follows as soon as an attribute set exists.
        onSupportCallBack(SUCCESS);
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> mUpgradeCallBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer result) {
                mUpgradeCallBack.call(new FirmwareUpgradeResultModel(result));
            }
        });
        if (attrs == null) {
            return false;
        }
        this.mUpgradeCallBack = mUpgradeCallBack;
        // Only the firmware version is queried; upgradeCheck in call(DeviceAttrsModel) receives
        // the reply unchanged.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        byte[] firmwareFile = FileUtil.getFirmwareFile(file.getPath());
        if (firmwareFile == null) {
            return false;
        }
        // Only models tagged with firmware type 2, 3 or 4 are accepted; any other type returns
        // false before a processor is looked up.
        int firmwareType = firmwareUpgradeResultModel.getFirmwareType();
        if (firmwareType != 2 &&
                firmwareType != 3 &&
                firmwareType != 4) {
            return false;
        }
        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
        if (dataProcessor == null) {
            return false;
        }
        // The bytes and the two fixed arguments go straight to the processor's write, whose result
        // is returned.
        return dataProcessor.write(firmwareFile, 600000L, 5L);
    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (data != null) {
            if (mUpgradeCallBack != null) {
                try {
                    // Blocks the calling thread 500 ms before upgradeCheck; an interrupt becomes a
                    // RuntimeException.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                upgradeCheck("U4", data, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel resultModel) {
                        onUpgradeCallBack(resultModel);
                    }
                });
            }
            // Answered SUCCESS with the reply attached, without any version test, and cleared so
            // it fires once.
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data,SUCCESS,null, null, TYPE_ZI_YAN,null));
            }
        } else {
            // A null reply fails every pending callback with NOT_SUPPORT.
            if (mSupportCallBack != null) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (mUpgradeCallBack != null) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        }
    }
}
