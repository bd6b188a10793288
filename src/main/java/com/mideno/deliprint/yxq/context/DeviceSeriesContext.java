/*
 * Decides whether a device belongs to the R15 series by resolving a type or name to a device model
 * through DeviceModelFactory and testing whether it is an R15. The no-argument form checks both
 * the type and the name of the current device from DeviceManager.
 */
package com.mideno.deliprint.yxq.context;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.models.device.base.R15;

public class DeviceSeriesContext {
    private static final DeviceSeriesContext INSTANCE = new DeviceSeriesContext();

    public static DeviceSeriesContext getInstance() {
        return INSTANCE;
    }

    private DeviceSeriesContext() {
    }

    /**
     * Tries the string as a device type first, then as a device name. If both lookups return null,
     * the instanceof test yields false.
     */
    public boolean isR15Series(String typeOrName) {
        BaseDeviceModel model = DeviceModelFactory.getByDeviceType(typeOrName);
        if (model == null) {
            model = DeviceModelFactory.getByDeviceName(typeOrName);
        }
        return model instanceof R15;
    }

    public boolean isR15Series() {
        DeviceManager DeviceInstance = DeviceManager.getInstance();
        return isR15Series(DeviceInstance.getDeviceType()) || isR15Series(DeviceInstance.getDeviceName());
    }
}
