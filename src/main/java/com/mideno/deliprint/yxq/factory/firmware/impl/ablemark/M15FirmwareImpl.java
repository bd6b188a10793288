/*
 * Checks whether the connected printer can take a firmware upgrade, and sends it a firmware image,
 * using the boot version read from the device. Each request method runs preCheckDeviceSupport,
 * stores its callback in a base-class field and passes a list of attribute keys to queryAttrs.
 * call(DeviceAttrsModel) then answers every callback field that is still set, so requests made
 * close together can be answered by one model. A boot version containing ".1Y" is the only case
 * treated as upgradable; any other version, or a null model, yields NOT_SUPPORT for the upgrade
 * and result requests.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.ablemark;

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
import java.util.Collections;

public class M15FirmwareImpl extends BaseIFirmware {

    /**
     * Attribute source picked by preCheckDeviceSupport; it is assigned before any query is sent.
     */
    private IAttrs attrs;

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        IAttrs iAttrs = preCheckDeviceSupport(mSupportCallBack);
        if (iAttrs == null) return false;
        // The parameter shadows the base field of the same name, so this. is needed to register
        // it. It is stored only after the pre-check passes, so a failed check leaves no pending
        // callback.
        this.mSupportCallBack = mSupportCallBack;
        // Passes the field rather than iAttrs; both hold the same object because
        // preCheckDeviceSupport assigns attrs just before returning it.
        queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        // Pre-check failure codes are Integers, so they are wrapped in a
        // FirmwareUpgradeResultModel for this callback type; the wrapper fires before this method
        // returns false.
        IAttrs iAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (iAttrs == null) return false;
        mUpgradeCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs iAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (iAttrs == null) return false;
        mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        // A null byte array is the only case that returns false; once firmwareUpdate has been
        // called the result is true, whatever the device does next.
        byte[] f = FileUtil.getFirmwareFile(file.getPath());
        if (f == null) return false;
        DeviceManager.getInstance().firmwareUpdate(f);
        return true;
    }

    @Override
    public void call(DeviceAttrsModel model) {
        if (model != null) {
            if (mSupportCallBack != null) {
                // Example: a boot version such as "2.1Y3" contains ".1Y" and reports 0; any other
                // value reports 2.
                onSupportCallBack(model.getBootVersion().contains(".1Y") ? 0 : 2);
            }

            if (mUpgradeCallBack != null) {
                if (model.getBootVersion().contains(".1Y")) {
                    // The model name and TYPE_YIN_XIANG are handed to upgradeCheck with the
                    // queried attributes, and its answer is forwarded through onUpgradeCallBack.
                    upgradeCheck("YEW12", model, TYPE_YIN_XIANG, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                            onUpgradeCallBack(firmwareUpgradeResultModel);
                        }
                    });
                } else {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                if (model.getBootVersion().contains(".1Y")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(model, SUCCESS, null, null, TYPE_YIN_XIANG, null));
                } else {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
        } else {
            if (mSupportCallBack != null) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (mUpgradeCallBack != null) onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        }

    }

    /**
     * One-shot delivery: the field is cleared after the call, so a later attribute model cannot
     * answer the same request twice, and calling this again does nothing until a new request
     * registers a callback.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel string) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(string);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running mTask first, then either reports NOT_CONNECTED or NOT_SUPPORT through
     * the given callback and returns null, or returns the series attrs. Callers treat null as a
     * reason to return false without registering anything.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (mTask != null) mTask.cancel();
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (deviceSeriesStyle != null && deviceSeriesStyle.getAttrs() != null) {
            attrs = deviceSeriesStyle.getAttrs();
            return attrs;
        }
        callBack.call(NOT_SUPPORT);
        return null;
    }
}
