/*
 * Picks the drawable or mipmap resource for the connected-device icon from the device type that
 * DeviceManager reports. Known type strings are matched directly, and several types share one
 * icon. Any other type falls through a chain of lookups by device name: the series style, then
 * GlobalDeviceContextProxy, then DeviceModelFactory. If none of them answers, it ends on a fixed
 * default icon.
 */
package com.mideno.deliprint.yxq.device;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;

public class DeviceDisplayConstants {
    /**
     * Reads the type and name from the DeviceManager singleton each time it is called. It needs no
     * arguments and keeps no state.
     */
    public static int getConnectDeviceIcon() {
        int iconRes;
        String deviceType = DeviceManager.getInstance().getDeviceType();
        // deviceType must not be null, because a switch on a String throws NullPointerException on
        // null.
        switch (deviceType) {
            case "M1":
                return R.drawable.m1_device_connected;
            case "L50":
                return R.drawable.l50_link;
            case "P11":
                return R.drawable.p11_link;
            case "LP90":
            case "P12":
                return R.drawable.p12_link;
            case "L80":
                return R.drawable.l80_link;
            case "ewtto ET":
            case "P50":
                return R.drawable.icon_p50_default;
            case "210":
            case "IP_D80":
            case "DP_8028":
            case "D210":
            case "GD-88":
            case "DP_D80":
                return R.drawable.d210_device_connected;
            case "LP15":
                return R.drawable.lp15_device_connected;
            case "P80":
                // Only P80 also checks the device name, so "P80S-01" gets the P80S icon and
                // "P80-01" gets the plain P80 icon.
                if (DeviceManager.getInstance().getDeviceName().startsWith("P80S"))
                    return R.drawable.p80s_device_connected;
                return R.drawable.p80_link;
            case "P1s":
                return R.drawable.p1s_device_connected;
            case "A1":
                return R.mipmap.icon_device_a1_connected;
            case "S8":
                return R.drawable.s8_device_connected;
            case "D50":
                return R.drawable.d50_device_connected;
            case "D100":
                return R.drawable.d100_normal;
            case "LuckP_D1":
                return R.drawable.d1_device_connected;
            case "D200":
                return R.drawable.d200_device_connected;
            case "S2":
                return R.drawable.s2_device_connected;
            case "T3":
                return R.drawable.t3_device_connected;
            case "P15":
                return R.drawable.p15_link_new;
            default:
                // Lookups from here on use the device name, not the type, so they can match
                // devices the switch above does not list.
                DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.get(DeviceManager.getInstance().getDeviceName());
                if (null != deviceSeriesStyle) {
                    return deviceSeriesStyle.getStyle().getIconRes();
                } else {
                    String deviceName = DeviceManager.getInstance().getDeviceName();
                    iconRes = GlobalDeviceContextProxy.getInstance().getDeviceIcons(deviceName);
                    // -1 is the value this code treats as "no icon known" for the name.
                    if (iconRes != -1) {
                        return iconRes;
                    } else {
                        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(deviceName);
                        if (deviceModel != null) {
                            return deviceModel.getDisplayConfigure().getIconConnected();
                        }
                        // Used when the name matches no series style, proxy icon or device model.
                        return R.drawable.p15_link_new;
                    }
                }
        }
    }

}
