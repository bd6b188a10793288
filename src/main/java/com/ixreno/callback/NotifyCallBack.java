/*
 * Abstract listener for device notifications: a Wi-Fi setting type, a close time, a
 * DeviceInfoBean, the paper width as a PaperSizeEnum, and a status string together with its status
 * group.
 */
package com.ixreno.callback;

import com.ixreno.bean.DeviceInfoBean;
import com.ixreno.utils.PaperSizeEnum;

public abstract class NotifyCallBack {
    public abstract void wifiSettingListener(int type);

    public abstract void closeTime(int closeTime);

    public abstract void devInfoListener(DeviceInfoBean devInfo);

    public abstract void paperWidthListener(PaperSizeEnum paperWidth);

    public abstract void devStatusListener(String lenger, int statusGroup);

}
