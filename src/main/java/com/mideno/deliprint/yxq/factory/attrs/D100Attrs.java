/*
 * Reads the firmware version and serial number from a printer over the SPP port, one blocking
 * exchange per key. Background temperature reading is paused, stale input is drained and a command
 * is sent; unless the send fails, replies that D100Connect flags as auto-reported are skipped for
 * up to 2 s, temperature reading resumes, and the callback gets the reply minus its first six
 * characters, or null. onAttrGet relays a result and names the next list key, so startAsync can
 * begin a walk over both keys.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import android.os.SystemClock;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.spp.D100Connect;
import com.talnovik.sdk.spp.SppPortContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class D100Attrs extends BaseAttr {

    /**
     * Static and shared by every instance; its order drives onAttrGet's next-key chain and
     * startAsync's first key, and getSupportAttrs returns this same list object.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
    }

    /**
     * Runs on the caller's thread. Returns false with no callback when DeviceManager reports no
     * connection or the key is unknown; otherwise makes one callback, with a null value on any
     * failure, and returns true.
     */
    @Override
    public boolean getAttr(String attr, YCallBack<DeviceAttrs> callBack) {
        if (!DeviceManager.getInstance().isConnected()) {
            return false;
        }
        this.mCurrentCallBack = callBack;
        // Taken before the drain read and the send, so both count against the 2000 ms reply
        // budget.
        long timeStart = SystemClock.elapsedRealtime();
        byte[] res;
        switch (attr) {
            case "FIRMWARE_VERSION":
                SppPortContext.getInstance().stopTempReadingAsync();
                // The return value is ignored, so data already buffered is read off before the
                // command goes out.
                DeviceManager.getInstance().getSppPort().readData(200);
                if (!DeviceManager.getInstance().getSppPort().portSendCmd(new byte[]{}))
                {
                    callBack.call(new DeviceAttrs(attr, null));
                    return true;
                }
                res = DeviceManager.getInstance().getSppPort().readData(200);
                // The loop ends on the first read that is neither null nor an auto-report frame,
                // or once 2000 ms have passed since timeStart; after a timeout, res keeps whatever
                // the last read returned.
                while (res == null || D100Connect.getInstance().isAutoReportData(res)) {// skip auto-reported data, up to 2s
                    if (SystemClock.elapsedRealtime() - timeStart < 2000) {
                        res = DeviceManager.getInstance().getSppPort().readData(200);
                    } else {
                        break;
                    }
                }
                SppPortContext.getInstance().startTempReadingAsync();
                if (res == null) {
                    callBack.call(new DeviceAttrs(attr, null));
                    return true;
                }
                byte[] resGotByte = Arrays.copyOfRange(res, 0, res.length);
                String resString = new String(resGotByte);
                LogUtils.d(resString);
                // Length is counted in bytes but the cut is made on the default-charset string: a
                // 10-byte ASCII reply yields its last 4 characters, and a reply of 6 bytes or
                // fewer reports null.
                if (resGotByte.length > 6) {
                    resString = resString.substring(6);
                    callBack.call(new DeviceAttrs(attr, resString));
                } else {
                    callBack.call(new DeviceAttrs(attr, null));
                }
                return true;
            // Same drain, send, wait and strip steps as the firmware branch, timed against the
            // same timeStart.
            case "SN_CODE":
                SppPortContext.getInstance().stopTempReadingAsync();
                DeviceManager.getInstance().getSppPort().readData(200);
                if (!DeviceManager.getInstance().getSppPort().portSendCmd(new byte[]{}))
                {
                    callBack.call(new DeviceAttrs(attr, null));
                    return true;
                }
                res = DeviceManager.getInstance().getSppPort().readData(200);
                while (res == null || D100Connect.getInstance().isAutoReportData(res)) {
                    if (SystemClock.elapsedRealtime() - timeStart < 2000) {
                        res = DeviceManager.getInstance().getSppPort().readData(200);
                    } else {
                        break;
                    }
                }
                SppPortContext.getInstance().startTempReadingAsync();
                if (res == null) {
                    callBack.call(new DeviceAttrs(attr, null));
                    return true;
                }
                byte[] resGot = Arrays.copyOfRange(res, 0, res.length);
                String str = new String(resGot);
                LogUtils.d(str);
                if (resGot.length > 6) {
                    callBack.call(new DeviceAttrs(attr, str.substring(6)));
                } else {
                    callBack.call(new DeviceAttrs(attr, null));
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public boolean hasAttr(String attr) {
        return mSupportAttrs.contains(attr);
    }

    /**
     * Relays the result, then returns the key after it: FIRMWARE_VERSION is at index 0, giving
     * SN_CODE; SN_CODE gives index 2, past the end, so null ends the chain; a key not in the list
     * gives -1 + 1 = 0, restarting at FIRMWARE_VERSION.
     */
    @Override
    public String onAttrGet(DeviceAttrs deviceAttrs) {
        if (mCurrentCallBack != null) {
            mCurrentCallBack.call(deviceAttrs);
        }
        String key = deviceAttrs.getKey();
        int index2Get = mSupportAttrs.indexOf(deviceAttrs.getKey()) + 1;
        String nextKey = index2Get < mSupportAttrs.size() ? mSupportAttrs.get(index2Get) : null;
        LogUtils.d("获取的属性为:" + key + ",下一个属性为:" + nextKey);
        return nextKey;
    }

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("");
    }

    /**
     * Checks the SPP port's own connection state and sends only valueByte[0], so an empty array
     * throws ArrayIndexOutOfBoundsException. SHUTDOWN_TIME can be written here though getAttr does
     * not read it.
     */
    @Override
    public boolean setAttr(String attrKey, byte[] valueByte) {
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        switch (attrKey) {
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getSppPort().setShutTime(valueByte[0]);
                return true;
        }
        return false;
    }

    /**
     * Requests only the first key; the others follow when results are fed back through onAttrGet.
     * Because getAttr blocks, this call lasts for the whole exchange.
     */
    @Override
    public void startAsync(YCallBack<DeviceAttrs> callback) {
        if (!mSupportAttrs.isEmpty()) {
            getAttr(mSupportAttrs.get(0), callback);
        }
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
