/*
 * Checks U8 firmware over the SPP link and upgrades it through a Bluetooth OTA manager. Requests
 * pass preCheckDeviceSupport, which needs a connected SPP port and looks up attributes by device
 * name on every call; upgrade and result-model requests then query firmware version and battery.
 * call(DeviceAttrsModel) decodes those raw values before answering. Upgrading takes three calls in
 * order: setEventListener builds the OTA manager, upgradeByFile loads the image into it, and
 * startOta begins the transfer.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.bluetrum.fota.bluetooth.BluetoothOtaManager;
import com.bluetrum.fota.bluetooth.OtaManager;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Arrays;

public class U8FirmwareImpl extends BaseIFirmware {
    private IAttrs attrs;
    /**
     * Created only by setEventListener; while null, upgradeByFile returns false and startOta does
     * nothing.
     */
    private OtaManager otaManager;

    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(firmwareUpgradeResultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running base task first; attrs is resolved again on every request, only after
     * the SPP connection check passes.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {//0.可升级 1.蓝牙打印机未连接 2.当前型号不支持升级
        if (mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {//1.蓝牙打印机未连接
            callBack.call(NOT_CONNECTED);
            return null;
        }
        attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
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
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        IAttrs attrs = preCheckDeviceSupport(mSupportCallBack);
        if (attrs == null) {
            return false;
        }
        this.mSupportCallBack = mSupportCallBack;
        // Support is answered SUCCESS immediately, with no device query.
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
        // Both raw values are decoded in call(DeviceAttrsModel) before upgradeCheck sees them.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    public void setEventListener(OtaManager.EventListener listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Built for the address DeviceManager reports at this moment; each call replaces any
        // earlier manager and listener.
        BluetoothDevice device = adapter.getRemoteDevice(DeviceManager.getInstance().getDeviceAddress());
        this.otaManager = new BluetoothOtaManager(MyApplication.getInstance(), device, listener);
    }

    public void startOta() {
        if (this.otaManager != null) {
            // When isReadyToUpdate is false nothing happens and nothing is reported to the caller.
            if (this.otaManager.isReadyToUpdate()) {
                this.otaManager.startOTA();
            }
        }
    }

    /**
     * Returns false without a manager (setEventListener not yet called) or when the file cannot
     * be read.
     */
    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (this.otaManager == null) {
            return false;
        }
        // init runs before the file is read, so a failed read still leaves the manager
        // reinitialised without data; the transfer itself only starts in startOta.
        this.otaManager.init();
        byte[] firmwareFile = FileUtil.getFirmwareFile(file.getAbsolutePath());
        if (firmwareFile == null) {
            return false;
        }
        this.otaManager.setOtaData(firmwareFile);
        return true;
    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (data != null) {
            // Each field is turned back into bytes with the platform default charset and decoded,
            // firmware version first, then battery, overwriting data before any callback sees it.
            data.setFirmwareVersion(YXQProtocolTools.readFirmwareVersionFromReceiveData(data.getFirmwareVersion().getBytes()));
            data.setBatteryVol(YXQProtocolTools.readBatteryFromReceiveData(data.getBatteryVol().getBytes()) + "");
            if (mUpgradeCallBack != null) {
                // upgradeCheck gets the decoded values under model name U8 and TYPE_ZI_YAN; unlike
                // the U4 path, no delay precedes it.
                upgradeCheck("U8", data, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel resultModel) {
                        onUpgradeCallBack(resultModel);
                    }
                });
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                // Code 0 with type 3 and the decoded version and battery attached.
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null));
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
