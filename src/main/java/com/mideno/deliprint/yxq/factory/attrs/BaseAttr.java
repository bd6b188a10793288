/*
 * Common base for attribute readers. It gives null-safe matching that delegates to safeMatch. It
 * also supplies a default onAttrGet that forwards a reply to the stored callback and returns the
 * key that follows it in getSupportAttrs. Its other defaults are a filterAttrs that accepts
 * everything, byte-to-text conversion through BytesTools, and a null context key. Subclasses set
 * mCurrentCallBack when getAttr starts.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAttr implements IAttrs{

    /**
     * Set by a subclass's getAttr; onAttrGet forwards to it only when it is not null.
     */
    protected YCallBack<DeviceAttrs> mCurrentCallBack;

    /**
     * Static and shared across all instances; getCommonSupportAttrs returns the list itself.
     */
    private static final List<String> mCommonSupportAttrs = new ArrayList<>();
    static {
        mCommonSupportAttrs.add("BATTERY_VOL");
        mCommonSupportAttrs.add("FIRMWARE_VERSION");
        mCommonSupportAttrs.add("SN_CODE");
        mCommonSupportAttrs.add("SHUTDOWN_TIME");
    }

    public static List<String> getCommonSupportAttrs(){
        return mCommonSupportAttrs;
    }


    /**
     * Called only with a non-null key, because match screens out null.
     */
    public abstract boolean safeMatch(String key);


    @Override
    public boolean match(String s) {
        if (s == null){
            return false;
        }
        return safeMatch(s);
    }

    /**
     *  返回下一次获取属性信息
     * @param deviceAttrs 当前属性返回值
     * @return 下一次获取的属性信息
     */
    @Override
    public String onAttrGet(DeviceAttrs deviceAttrs) {
        if (mCurrentCallBack != null){
            mCurrentCallBack.call(deviceAttrs);
        }
        String currentKey = deviceAttrs.getKey();
        String result = null;
        List<String> supportAttrs = getSupportAttrs();
        // With the A31 list, FIRMWARE_VERSION (index 1) gives index 2, SN_CODE. SHUTDOWN_TIME
        // (index 3) gives 4, which is not below 4, so the result is null. An unknown key gives -1
        // + 1 = 0, which returns the first entry.
        int next = supportAttrs.indexOf(deviceAttrs.getKey()) + 1;
        if (next < supportAttrs.size()){
            result = supportAttrs.get(next);
        }
        LogUtils.d("获取的属性为:" + currentKey + ",下一个属性为:" + result);
        return result;
    }

    @Override
    public boolean filterAttrs(DeviceAttrs attrs) {
        // Accepts every reply unless a subclass overrides this, as CLabelAttrs does.
        return true;
    }

    @Override
    public String bytes2String(byte[] data) {
        return BytesTools.bytes2String(data);
    }

    /**
     * These printers talk over one Bluetooth link, so there is no other context to point at.
     */
    @Override
    public String associateIBluetoothContextKey(String deviceName) {
        return null;
    }

    public void printAttrType(){
        // Logs the runtime subclass name, not BaseAttr.
        LogUtils.d("属性获取协议:"+getClass().getName());
    }

}
