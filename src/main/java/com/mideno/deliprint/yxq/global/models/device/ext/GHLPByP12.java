/*
 * Configures a P12-based model named 2523/GHLP. It uses the same label, battery-read and hardware
 * values as the clabel variant, with its own name and icons.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.CoreConfigure;
import com.mideno.deliprint.yxq.global.models.device.DeviceHardwareConfigure;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.P12;

public class GHLPByP12 extends P12 {

    public GHLPByP12() {
        this.createLabelConfigure.setSupportColorContinuousPaper(true);
        this.createLabelConfigure.setDefaultContinuousType(2);
        this.displayConfigure = new DisplayConfigure("2523/GHLP",
                R.mipmap.icon_ghlp_home,
                R.mipmap.icon_ghlp_default,
                R.mipmap.icon_ghlp_connected);
        this.commandConfigure.setReadBatteryType(2);
        this.deviceHardwareConfigure = new DeviceHardwareConfigure(0.5f, "P12", 48, 8f);
        // A new CoreConfigure replaces the inherited one, so core settings from P12's constructor
        // other than this type do not carry over.
        this.coreConfigure = new CoreConfigure("2523/GHLP");
    }
}
