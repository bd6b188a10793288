/*
 * Configures a P12-based model named LP25 with colour continuous-paper support, its own icons, and
 * new hardware and core configurations.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.CoreConfigure;
import com.mideno.deliprint.yxq.global.models.device.DeviceHardwareConfigure;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.P12;

public class LP25 extends P12 {
    public LP25(){
        this.createLabelConfigure.setSupportColorContinuousPaper(true);
        this.createLabelConfigure.setDefaultContinuousType(2);
        this.displayConfigure = new DisplayConfigure("LP25",
                R.mipmap.icon_lp25_home,
                R.mipmap.icon_lp25_default,
                R.mipmap.icon_lp25_connected);
        // Unlike the clabel and GHLP variants, this one never calls setReadBatteryType, so the
        // battery read type stays at whatever P12 sets.
        this.deviceHardwareConfigure = new DeviceHardwareConfigure(0.5f, "P12", 48, 8f);
        this.coreConfigure = new CoreConfigure("LP25");
    }
}
