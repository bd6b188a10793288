/*
 * Reads and sets attributes for printers whose registered model reports the real series "S2ByP50",
 * using the non-L11 commands on DeviceManager's printer object. Matching relies only on the model
 * registry, so unregistered names never match. getAttr logs the attribute type, checks the
 * connection, stores the callback and sends one query. startAsync starts with the first key,
 * BATTERY_VOL.
 */
package com.mideno.deliprint.yxq.factory.attrs.base;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.attrs.BaseAttr;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class S2ByP50Attrs extends BaseAttr {

    /**
     * Shared by all instances. hasAttr and startAsync both read this list, so its contents and
     * order govern both.
     */
    private final static List<String> SUPPORT_ATTRS = new ArrayList<>();


    static {
        SUPPORT_ATTRS.add("BATTERY_VOL");
        SUPPORT_ATTRS.add("FIRMWARE_VERSION");
        SUPPORT_ATTRS.add("SN_CODE");
        SUPPORT_ATTRS.add("SHUTDOWN_TIME");
    }

    @Override
    public List<String> getSupportAttrs() {
        return SUPPORT_ATTRS;
    }

    @Override
    public boolean safeMatch(String deviceName) {
        // A name unknown to DeviceModelFactory gives null and therefore false, with no fallback on
        // the name itself.
        BaseDeviceModel model = DeviceModelFactory.getByDeviceName(deviceName);
        return model != null
            && Objects.equals(model.getDeviceHardwareConfigure().getRealSeries(), "S2ByP50");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> callBack) {
        // Runs before the connection check, so it logs even when getAttr returns false.
        printAttrType();
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        // Set only after the connection check passes, so a failed call keeps the previous
        // callback.
        mCurrentCallBack = callBack;
        switch (key) {
            case "BATTERY_VOL":
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                return true;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(0x04);
                return true;
            case "SN_CODE":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(0x06);
                return true;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setAttr(String attr, byte[] vals) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        // Calling equals on the literal makes a null attr return false instead of throwing.
        if ("SHUTDOWN_TIME".equals(attr)) {
            // Only the first byte of vals is sent, so an empty array throws here.
            DeviceManager.getInstance().getPrinterP850().setShutTime(vals[0]);
            return true;
        }
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        // Returns nothing, so a disconnected printer makes this a silent no-op.
        getAttr(SUPPORT_ATTRS.get(0), callBack);
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public boolean hasAttr(String key) {
        // Exact string match against the four listed keys.
        return SUPPORT_ATTRS.contains(key);
    }
}
