/*
 * Attribute handler for a printer on the SPP port that answers each query synchronously. getAttr
 * sends an info request and blocks for the reply. It strips a 6-character header when present,
 * saves the value in the current SDK DeviceContext and passes it to the callback. Two attributes
 * are read, firmware version then serial number. setAttr accepts only the shutdown time, which is
 * not in that list.
 */
package com.mideno.deliprint.yxq.factory.attrs.ablemark;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.attrs.BaseAttr;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.model.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public class L100Attrs extends BaseAttr {

    @Override
    public boolean safeMatch(String deviceName) {
        return GlobalDeviceTools.isTargetDevice(deviceName, "");
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    //支持的属性
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
    }

    @Override
    public boolean hasAttr(String attrKey) {
        return mSupportAttrs.contains(attrKey);
    }

    @Override
    public boolean setAttr(String attrKey, byte[] payload) {
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        //payload key 为 Attr key
        switch (attrKey) {
            case "SHUTDOWN_TIME": //设置关机时间
                // Returns true once setShutTime is called, without reading any reply; an empty
                // payload throws here.
                DeviceManager.getInstance().getSppPort().setShutTime(payload[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean getAttr(String attrKey, YCallBack<DeviceAttrs> mCurrentCallBack) {
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        this.mCurrentCallBack = mCurrentCallBack;

        // Read once per call; when it is null the value still reaches the callback but is not
        // saved in the context.
        DeviceContext current = GlobalSDKContext.getCurrent();
        switch (attrKey) {
            case "SN_CODE"://序列号
                DeviceManager.getInstance().getSppPort().getPrinterInfor(6);
                // Blocking read of up to 5000 ms on the same port, so getAttr does not return
                // until the reply arrives or the read gives up.
                byte[] reish = DeviceManager.getInstance().getSppPort().readData(5000);
                if (reish != null) {
                    String s = bytes2String(reish);
                    // Replies longer than 6 characters lose their first 6, so a 16-character reply
                    // yields its last 10; a reply of 6 or fewer characters is kept whole.
                    if (s.length() > 6) {
                        if (current != null) {
                            current.setSnCode(s.substring(6));
                        }
                        mCurrentCallBack.call(new DeviceAttrs(attrKey, s.substring(6)));
                    } else {
                        if (current != null) {
                            current.setSnCode(s);
                        }
                        mCurrentCallBack.call(new DeviceAttrs(attrKey, s));
                    }
                } else {
                    // A failed read still calls back with a null value, and the method returns
                    // true, so true means the query ran, not that a value arrived.
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, null));
                }
                return true;
            case "FIRMWARE_VERSION": //固件版本
                DeviceManager.getInstance().getSppPort().getPrinterInfor(4);
                byte[] reish1 = DeviceManager.getInstance().getSppPort().readData(5000);
                if (reish1 != null) {
                    String s = bytes2String(reish1);
                    if (s.length() > 6) {
                        if (current != null) {
                            current.setFirmwareVersion(s.substring(6));
                        }
                        mCurrentCallBack.call(new DeviceAttrs(attrKey, s.substring(6)));
                    } else {
                        if (current != null) {
                            current.setFirmwareVersion(s);
                        }
                        mCurrentCallBack.call(new DeviceAttrs(attrKey, s));
                    }
                } else {
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, null));
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> back) {
        //从第一个属性开始获取
        if (mSupportAttrs.isEmpty()) {
            return;
        }
        getAttr(mSupportAttrs.get(0), back);
    }

    @Override
    public String onAttrGet(DeviceAttrs result) {
        if (mCurrentCallBack != null) {
            mCurrentCallBack.call(result);
        }

        String getAttr = result.getKey();
        String nextAttr = null;
        int getAttrIndex = mSupportAttrs.indexOf(result.getKey());
        // After FIRMWARE_VERSION (index 0) the next key is SN_CODE; after SN_CODE, 1 + 1 equals
        // the size 2, so null is returned.
        if (getAttrIndex + 1 < mSupportAttrs.size()) {
            nextAttr = mSupportAttrs.get(getAttrIndex + 1);
        }
        LogUtils.d("获取的属性为:" + getAttr + ",下一个属性为:" + nextAttr);
        return nextAttr;
    }
}
