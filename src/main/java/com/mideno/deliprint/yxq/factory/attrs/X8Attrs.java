/*
 * Attribute handler that sends commands through the data processor from DeviceDataProcessorFactory
 * whenever the SPP port is connected. Reads run asynchronously: startAsync sends the first query,
 * and onAttrGet passes each result to the stored callback and returns the next key in list order
 * for the caller to query. setAttr handles only the shutdown time, sent as a fixed command frame
 * with the value byte appended.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class X8Attrs extends BaseAttr {

    @Override
    public boolean safeMatch(String deviceName) {
        BaseDeviceModel byDeviceName = DeviceModelFactory.getByDeviceName(deviceName);
        // Matches only when the name resolves to a known model and that model's hardware
        // configuration reports a real series equal to the given literal.
        if (byDeviceName != null && Objects.equals(byDeviceName.getDeviceHardwareConfigure().getRealSeries(), "")) {
            return true;
        }
        return false;
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    //支持的属性
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }

    @Override
    public boolean hasAttr(String attrKey) {
        return mSupportAttrs.contains(attrKey);
    }

    @Override
    public boolean setAttr(String attrKey, byte[] payload) {
        // Both setAttr and getAttr return false when the SPP link is down or no data processor
        // exists, before any bytes are written.
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
        if (dataProcessor == null) {
            LogUtils.d("X8 dataProcessor 为空");
            return false;
        }
        // payload[0] is read before the key is checked, so an empty payload throws for every key;
        // the byte is sign-extended, so 0xF0 logs as -16.
        int time = payload[0];
        LogUtils.d("设置关机时间:" + time);
        //payload key 为 Attr key
        switch (attrKey) {
            case "SHUTDOWN_TIME": //设置关机时间
                // Frame 10 04 0D A5 followed by the raw value byte, written with a 2000 ms
                // timeout; the write result is returned.
                byte[] shutTime = {0x10, 0x04, 0x0D, (byte) 0xA5, payload[0]};
                return dataProcessor.write(shutTime, 2000L);
            default:
                return false;
        }
    }

    @Override
    public boolean getAttr(String attrKey, YCallBack<DeviceAttrs> mCurrentCallBack) {
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            return false;
        }
        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
        if (dataProcessor == null) {
            LogUtils.d("X8 dataProcessor 为空");
            return false;
        }
        // Stored before writing so that onAttrGet can hand the reply to this callback; each call
        // replaces the previous one.
        this.mCurrentCallBack = mCurrentCallBack;
        switch (attrKey) {
            case "SN_CODE"://序列号
                byte[] snCodePayload = {};
                return dataProcessor.write(snCodePayload, 2000L);
            case "FIRMWARE_VERSION": //固件版本
                byte[] firmwareVersionPayload = {};
                return dataProcessor.write(firmwareVersionPayload, 2000L);
            case "BATTERY_VOL":  //电池电量
                byte[] powerPayload = {};
                return dataProcessor.write(powerPayload, 2000L);
            case "SHUTDOWN_TIME": //关机时间
                byte[] shutDownTimePayload = {};
                return dataProcessor.write(shutDownTimePayload, 2000L);
        }
        return false;
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> back) {
        //从第一个属性开始获取，后续属性由 onAttrGet 返回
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
        // After SN_CODE (index 2) the next key is SHUTDOWN_TIME; after SHUTDOWN_TIME, 3 + 1 is not
        // less than 4, so null ends the walk. An unknown key gives index -1 and restarts at
        // BATTERY_VOL.
        if (getAttrIndex + 1 < mSupportAttrs.size()) {
            nextAttr = mSupportAttrs.get(getAttrIndex + 1);
        }
        LogUtils.d("获取的属性为:" + getAttr + ",下一个属性为:" + nextAttr);
        return nextAttr;
    }
}
