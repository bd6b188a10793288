/*
 * Reads and sets attributes for S2-series printers through DeviceManager's printer object. The
 * device series comes from the model registry when it knows the name, and otherwise from name
 * checks. The supported key list is copied from the inherited common list, while hasAttr keeps its
 * own fixed set of four keys. Neither getAttr nor setAttr checks the connection before sending.
 */
package com.mideno.deliprint.yxq.factory.attrs.base;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.attrs.BaseAttr;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class S2BaseAttrs extends BaseAttr {
    private final static List<String> mSupportAttrs = new ArrayList<>();

    static {
        // Copied once from getCommonSupportAttrs. Its order decides which key startAsync queries
        // first.
        mSupportAttrs.addAll(getCommonSupportAttrs());
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public boolean safeMatch(String deviceName) {
        // A known model decides the result by its real series alone. The prefix and type checks
        // run only when the registry returns null.
        BaseDeviceModel target = DeviceModelFactory.getByDeviceName(deviceName);
        if (target != null) {
            return Objects.equals(target.getDeviceHardwareConfigure().getRealSeries(), "S2");
        }
        // deviceName must be non-null for the prefix check.
        return deviceName.startsWith("M50") || GlobalDeviceTools.isTargetDeviceByType(deviceName, "SB_S2");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> callBack) {
        // There is no connection check here. Unknown keys send nothing and return false.
        mCurrentCallBack = callBack;
        // Each known key sends one query and breaks out to return true. Only the default case
        // returns false.
        switch (key) {
            case "BATTERY_VOL":
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                break;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(0x04);
                break;
            case "SN_CODE":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(0x06);
                break;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean setAttr(String attr, byte[] vals) {
        switch (attr) {
            case "SHUTDOWN_TIME":
                // Sent without a connection check. Only vals[0] is used, so vals must not be
                // empty.
                DeviceManager.getInstance().getPrinterP850().setShutTime(vals[0]);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        // Uses whatever key comes first in the common list. If that key is outside the four
        // handled by getAttr, nothing is sent.
        getAttr(mSupportAttrs.get(0), callBack);
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public boolean hasAttr(String key) {
        // Fixed to four keys and independent of mSupportAttrs, so the two can differ.
        switch (key) {
            case "BATTERY_VOL":
            case "FIRMWARE_VERSION":
            case "SN_CODE":
            case "SHUTDOWN_TIME":
                return true;
            default:
                return false;
        }
    }
}
