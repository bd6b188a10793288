/*
 * Presents a P15-based device as DGP-PMP02 using the p7 icon resources. It edits the inherited
 * display and core configurations in place rather than replacing them.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.base.P15;

public class DGPPMP02 extends P15 {
    public DGPPMP02(){
        this.displayConfigure.setName("DGP-PMP02");
        this.displayConfigure.setIconInHome(R.mipmap.icon_device_home_p7);
        this.displayConfigure.setIconDefault(R.mipmap.icon_p7_default);
        this.displayConfigure.setIconConnected(R.mipmap.icon_p7_link);
        this.coreConfigure.setDeviceType("DGP-PMP02");
    }
}
