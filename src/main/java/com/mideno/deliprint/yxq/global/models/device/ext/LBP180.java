/*
 * Presents an S2ByP50 device as LBP180, changing only its displayed name and device type.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.models.device.base.S2ByP50;

public class LBP180 extends S2ByP50 {
    public LBP180(){
        this.displayConfigure.setName("LBP180");
        this.coreConfigure.setDeviceType("LBP180");
    }
}
