/*
 * Handles devices whose name starts with "AiPrint" by delegating two queries to AiPrintSdkAdapter,
 * keyed by the device name currently held by DeviceManager. Results come back through lambdas that
 * wrap the adapter's string with the requested key. No attribute can be written, and startAsync
 * does nothing.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class AiPrintAttrs extends BaseAttr {
    /**
     * Read by both hasAttr and getSupportAttrs, so the two always agree.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();
    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
    }

    @Override
    public boolean safeMatch(String s) {
        return s.startsWith("AiPrint");
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    /**
     * Has no body, so values arrive only through getAttr.
     */
    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {

    }

    @Override
    public boolean getAttr(String s, YCallBack<DeviceAttrs> callBack) {
        boolean result;
        // The device name is read once per call and passed to the adapter query.
        String devName = DeviceManager.getInstance().getDeviceName();
        switch (s){
            case "FIRMWARE_VERSION":
                // Returning true means the query was issued, not that a value has already arrived.
                AiPrintSdkAdapter.getInstance().queryFirmware(devName, s1 -> {
                    callBack.call(new DeviceAttrs(s,s1));
                });
                result = true;
                break;
            case "BATTERY_VOL":
                AiPrintSdkAdapter.getInstance().queryBattery(devName, s1 -> {
                    callBack.call(new DeviceAttrs(s,s1));
                });
                result = true;
                break;
            default:
                // Unknown keys return false and issue no query.
                result = false;
                break;
        }
        return result;
    }

    @Override
    public boolean hasAttr(String s) {
        return mSupportAttrs.contains(s);
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public boolean setAttr(String s, byte[] bytes) {
        // Always false, so every write is refused.
        return false;
    }
}
