/*
 * Handles six attributes of a printer on DeviceManager's SPP port by writing requests through the
 * DataProcessor from DeviceDataProcessorFactory, passing 2000 with each write. getAttr reports the
 * write's result, and replies come back through onAttrGet, which forwards them and returns the
 * next key in mSupportAttrs. startAsync therefore walks the list from BATTERY_VOL to
 * MILEAGE_BALANCE. getAttr and setAttr return false when the port is down or no processor is
 * available.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class X2Attrs extends BaseAttr {

    /**
     * The order of this list is the fetch order of the onAttrGet chain.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
        mSupportAttrs.add("MAC_ADDRESS");
        mSupportAttrs.add("MILEAGE_BALANCE");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> mCurrentCallBack) {
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
        if (dataProcessor == null) {
            LogUtils.d("X2 dataProcessor 为空");
            return false;
        }
        // Set only after both checks pass, so a failed check leaves the previous callback in
        // place.
        this.mCurrentCallBack = mCurrentCallBack;
        switch (key) {
            case "BATTERY_VOL":
                return dataProcessor.write(new byte[]{}, 2000);
            case "FIRMWARE_VERSION":
                return dataProcessor.write(new byte[]{}, 2000);
            case "SN_CODE":
                return dataProcessor.write(new byte[]{}, 2000);
            case "SHUTDOWN_TIME":
                return dataProcessor.write(new byte[]{}, 2000);
            case "MAC_ADDRESS":
                return dataProcessor.write(new byte[]{}, 2000);
            case "MILEAGE_BALANCE":
                return dataProcessor.write(new byte[]{}, 2000);
        }
        // Keys outside the six return false without writing, although the callback has already
        // been replaced above.
        return false;
    }

    @Override
    public boolean setAttr(String key, byte[] value) {
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
        if (dataProcessor == null) {
            LogUtils.d("X2 dataProcessor 为空");
            return false;
        }
        switch (key) {
            case "SHUTDOWN_TIME":
                // Four fixed bytes are followed by the requested value. A byte lies in -128 to
                // 127, so % 256 leaves it unchanged: 30 is sent as 30 and -5 as -5. value must
                // hold at least one byte.
                return dataProcessor.write(new byte[]{0x10, (byte) 0xFF, (byte)0x12, 0, ((byte) ((int) value[0] % 256))}, 2000);
        }
        return false;
    }

    @Override
    public boolean safeMatch(String address) {
        return address.startsWith("") || address.startsWith("");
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
        // For BATTERY_VOL the next key is FIRMWARE_VERSION; after MILEAGE_BALANCE the index equals
        // the size of six, so null ends the chain.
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
        // The static block fills the list with six keys, so get(0) yields BATTERY_VOL unless the
        // list has been changed through getSupportAttrs; getAttr's result is dropped.
        getAttr(mSupportAttrs.get(0), cb);
    }
}
