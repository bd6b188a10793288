/*
 * Presents an R15-based device as MO72329 with its own icons. It edits the inherited display and
 * core settings in place, so other R15 defaults are kept.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.base.R15;

public class MO72329 extends R15 {
    public MO72329(){
        this.displayConfigure.setName("MO72329");
        this.displayConfigure.setIconInHome(R.mipmap.icon_device_home_mo72329);
        this.displayConfigure.setIconDefault(R.mipmap.icon_mo72329_default);
        this.displayConfigure.setIconConnected(R.mipmap.icon_mo72329_connected);
        this.coreConfigure.setDeviceType("MO72329");
    }
}
