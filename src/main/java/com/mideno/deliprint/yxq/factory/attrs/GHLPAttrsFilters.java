/*
 * Decides which GHLP readings to keep: entries with a null key or value are dropped, battery
 * readings are kept only when their bytes begin with 1A 1F 21, and every other key is kept.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;

public class GHLPAttrsFilters implements AttrFilter {


    @Override
    public boolean match(String deviceName) {
        return GlobalDeviceTools.isTargetDevice(deviceName, "2523/GHLP");
    }

    @Override
    public boolean filter(DeviceAttrs attr) {
        if (attr.getValue() == null || attr.getKey() == null)
            return false;
        byte[] data = BytesTools.string2Byte(attr.getValue());
        String msg = BytesTools.bytesToHexStr(data, true);
        switch (attr.getKey()) {
            case IAttrs.BATTERY_VOL: {
                return msg.startsWith("1A 1F 21");
            }
        }
        return true;
    }
}
