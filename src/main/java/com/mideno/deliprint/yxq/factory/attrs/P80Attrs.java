/*
 * Reads attributes from a P80 printer synchronously. A command is sent, the reply is read back in
 * the same call, and the callback gets the result before getAttr returns. Only SHUTDOWN_TIME can
 * be written. The supported list is copied from the common attribute list when the class loads.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class P80Attrs extends BaseAttr {
    private static final List<String> mSupportAttrs = new ArrayList<>();
    static {
        mSupportAttrs.addAll(getCommonSupportAttrs());
    }

    /**
     * Sends the command and then calls readData with a limit of 2000. A null result is treated by
     * getAttr as no reply.
     */
    private byte[] sendCommand(byte[] command) {
        DeviceManager.getInstance().getPrinterP80().portSendCmd(command);
        return DeviceManager.getInstance().getPrinterP80().readData(2000);
    }

    @Override
    public boolean safeMatch(String deviceSeries) {
        return deviceSeries.startsWith("") && !deviceSeries.startsWith("");
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> back) {

    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        // Each known key calls the callback exactly once, with a null value when nothing was read.
        // An unknown key returns false and never calls the callback.
        String cmd;
        switch (key) {
            case "SN_CODE":
                cmd = "";
                byte[] rsp = sendCommand(cmd.getBytes());
                if (rsp != null) {
                    back.call(new DeviceAttrs(key, bytes2String(rsp)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                break;
            case "FIRMWARE_VERSION":
                cmd = "";
                byte[] rsp1 = sendCommand(cmd.getBytes());
                if (rsp1 != null) {
                    back.call(new DeviceAttrs(key, bytes2String(rsp1)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                break;
            case "BATTERY_VOL":
                byte[] rsp2 = sendCommand(new byte[]{});
                if (rsp2 != null) {
                    // The second response byte is rendered as a signed number, so 0xC8 reads as
                    // "-56". A reply shorter than two bytes throws.
                    back.call(new DeviceAttrs(key, String.valueOf(rsp2[1])));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                break;
            case "SHUTDOWN_TIME":
                cmd = "";
                byte[] rsp3 = sendCommand(cmd.getBytes());
                if (rsp3 != null) {
                    // Masking with 0xFF gives an unsigned 0–255 value, so 0xC8 becomes "200".
                    back.call(new DeviceAttrs(key, String.valueOf(rsp3[0] & 0xFF)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String onAttrGet(DeviceAttrs attr) {
        // No follow-up key is returned, because getAttr already delivers every value directly.
        return null;
    }

    @Override
    public boolean setAttr(String key, byte[] value) {
        switch (key) {
            case "SHUTDOWN_TIME":
                // Only value[0] is used, and an empty array throws.
                DeviceManager.getInstance().getPrinterP80().setShutTime(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public boolean hasAttr(String key) {
        // Returns false for every key, whatever getSupportAttrs lists.
        return false;
    }
}
