/*
 * Presents a P15-based device as X1. It sets the device type on the inherited core configuration,
 * then replaces the display configuration with one that uses the X1 icons.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.P15;

public class X1 extends P15 {
    public X1(){
        super();
        this.coreConfigure.setDeviceType("X1");
        this.displayConfigure = new DisplayConfigure("X1",
                R.mipmap.icon_device_home_x1, R.mipmap.x1_normal, R.mipmap.x1_connected);
    }
}
