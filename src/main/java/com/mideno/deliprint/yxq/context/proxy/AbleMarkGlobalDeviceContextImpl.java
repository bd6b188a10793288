/*
 * Makes file preview supported whenever the real series, resolved from the connected device name,
 * equals D210; every other series falls back to the GlobalDeviceContextImpl answer.
 */
package com.mideno.deliprint.yxq.context.proxy;

import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.device.DeviceManager;

import java.util.Objects;

@Deprecated
public class AbleMarkGlobalDeviceContextImpl extends GlobalDeviceContextImpl{
    @Override
    public boolean isSupportFilePreviewOperation() {
        String series = CustomizedDevicesImpl.getInstance().getRealSeriesByDeviceName(DeviceManager.getInstance().getDeviceName());
        if (Objects.equals(series, "D210")) {
            return true;
        }
        return super.isSupportFilePreviewOperation();
    }
}
