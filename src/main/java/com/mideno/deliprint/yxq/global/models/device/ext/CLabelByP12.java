/*
 * Configures a P12-based model shown as "clabel". It edits the inherited label-creation and
 * command settings in place, and replaces the display, hardware and core configurations with new
 * objects.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.CoreConfigure;
import com.mideno.deliprint.yxq.global.models.device.DeviceHardwareConfigure;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.P12;

public class CLabelByP12 extends P12 {

    public CLabelByP12() {
        // These calls run after P12's implicit constructor, so they override any defaults it gave
        // these inherited objects.
        this.createLabelConfigure.setSupportColorContinuousPaper(true);
        this.createLabelConfigure.setDefaultContinuousType(2);
        this.displayConfigure = new DisplayConfigure("clabel",
            R.mipmap.icon_clabel_home,
            R.mipmap.icon_clabel_default,
            R.mipmap.icon_clabel_connected);
        this.commandConfigure.setReadBatteryType(2);
        this.deviceHardwareConfigure = new DeviceHardwareConfigure(0.5f, "P12", 48, 8f);
        this.coreConfigure = new CoreConfigure("CLP_1784");
    }
}
