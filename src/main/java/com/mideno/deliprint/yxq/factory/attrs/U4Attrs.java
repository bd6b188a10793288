/*
 * Reads the firmware version and serial number from a printer on DeviceManager's SPP port, where
 * getAttr only sends a request and the reply comes back later. The callback is kept in the
 * inherited mCurrentCallBack. onAttrGet forwards each reply to it and returns the next key in
 * mSupportAttrs, so startAsync starts a chain that walks the list in order.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class U4Attrs extends BaseAttr {

    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> mCurrentCallBack) {
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        // Saved before the request goes out so that onAttrGet can hand the later reply to this
        // same callback.
        this.mCurrentCallBack = mCurrentCallBack;
        GlobalSDKContext.getCurrent();
        switch (key) {
            case "FIRMWARE_VERSION":
                // Only sends the request; no value comes back here.
                DeviceManager.getInstance().getSppPort().getPrinterInfor(0x04);
                break;
            case "SN_CODE":
                DeviceManager.getInstance().getSppPort().getPrinterInfor(0x06);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean setAttr(String key, byte[] value) {
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        switch (key) {
            case "SHUTDOWN_TIME":
                // Only value[0] is sent, so value must hold at least one byte.
                DeviceManager.getInstance().getSppPort().setShutTime(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean filterAttrs(DeviceAttrs attrs) {
        if (attrs.getValue() == null) {
            return true;
        }
        // The value string is turned back into UTF-8 bytes and then into hex for the checks by
        // key; keys other than these two fall through to BaseAttr's check.
        String hexStr = BytesTools.bytesToHexStr(attrs.getValue().getBytes(StandardCharsets.UTF_8));
        switch (attrs.getKey()) {
            case "FIRMWARE_VERSION":
                return hexStr.startsWith("");
            case "SN_CODE":
                return hexStr.startsWith("");
        }
        return super.filterAttrs(attrs);
    }

    @Override
    public boolean safeMatch(String address) {
        return address.startsWith("");
    }

    @Override
    public boolean hasAttr(String attrKey) {
        return mSupportAttrs.contains(attrKey);
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public String onAttrGet(DeviceAttrs attrs) {
        if (mCurrentCallBack != null) {
            mCurrentCallBack.call(attrs);
        }
        String preKey = attrs.getKey();
        // With FIRMWARE_VERSION at index 0 the next key is SN_CODE; SN_CODE gives index 2, equal
        // to the size, so null is returned and the chain ends. A key not in the list gives indexOf
        // -1, so the first key comes back.
        int index = mSupportAttrs.indexOf(attrs.getKey()) + 1;
        String nextKey = null;
        if (index < mSupportAttrs.size()) {
            nextKey = mSupportAttrs.get(index);
        }
        LogUtils.d("获取的属性为:" + preKey + ",下一个属性为:" + nextKey);
        return nextKey;
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> cb) {
        // The empty check keeps get(0) from throwing; getAttr's result, false when the port is
        // down, is dropped.
        if (!mSupportAttrs.isEmpty()) {
            getAttr(mSupportAttrs.get(0), cb);
        }
    }
}
