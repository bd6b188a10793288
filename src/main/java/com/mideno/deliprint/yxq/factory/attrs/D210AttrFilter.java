/*
 * Screens D210 attribute replies: a value with a null key or value is rejected, and any other
 * value is made into a hex string without spaces. For the four attribute keys it is rejected when
 * it equals any entry of a fixed list, and other keys pass. match selects devices by the series
 * that AppContext resolves from the name.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.Objects;

public class D210AttrFilter implements AttrFilter {
    @Override
    public boolean filter(DeviceAttrs deviceAttrs) {
        if (deviceAttrs.getKey() == null || deviceAttrs.getValue() == null) {
            return false;
        }
        // Trimming and removing spaces make a spaced form such as "0A 0B" compare equal to "0A0B".
        String hexString = deviceAttrs.getValue().trim();
        hexString = hexString.replace(" ", "");
        boolean b = Objects.equals(hexString, "") || Objects.equals(hexString, "") || Objects.equals(hexString, "") || Objects.equals(hexString, "") ||
                Objects.equals(hexString, "") || Objects.equals(hexString, "");
        LogUtils.d(deviceAttrs.getKey() + "D210通信->收到数据:" + hexString);
        switch (deviceAttrs.getKey()) {
            case "BATTERY_VOL":
            case "FIRMWARE_VERSION":
            case "SN_CODE":
            case "SHUTDOWN_TIME":
                return !b;
        }
        return true;
    }

    @Override
    public boolean match(String deviceName) {
        return deviceName != null && Objects.equals(AppContext.getInstance().getRealSeriesByDeviceName(deviceName),"");
    }
}
