/*
 * Base for SPP data processors. It provides an enable flag that destroy clears, firmware packaging
 * for one checked device name, and a null guard around address matching that subclasses complete
 * in safeMatch.
 */
package com.mideno.deliprint.yxq.factory.dataprocessor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;

/**
 * SPP 数据处理器
 *
 */
public abstract class BaseSppPortDataProcessor implements DataProcessor {
    /**
     * Starts true; destroy sets it to false.
     */
    protected boolean enable = true;

    @Override
    public void destroy() {
        enable = false;
    }

    @Override
    public byte[] getFirmwareSendData(byte[] fpath) {
        String type = DeviceManager.getInstance().getDeviceName();//"获取固件数据";
        // Only the matching device gets data back: the input is appended onto an empty array and
        // returned as one block, and every other device gets null.
        if (DeviceNameTools.isTargetDevice(type, "")) {
            byte[] allfirmware = new byte[]{};
            allfirmware = BytesTools.appendBytes(allfirmware, fpath);
            //总个数：数据包/1024
            int arrayNum = allfirmware.length / 1024;
            Log.d("firmware,", "arrayNum:" + arrayNum + "");
            return allfirmware;
        }
        return null;
    }

    @Override
    public boolean match(@Nullable String address) {
        // A null address never matches, so safeMatch always receives a non-null address.
        if (address == null) {
            return false;
        }
        return safeMatch(address);
    }

    public abstract boolean safeMatch(@NonNull String address);
}
