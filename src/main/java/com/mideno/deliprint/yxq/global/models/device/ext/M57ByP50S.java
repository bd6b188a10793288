/*
 * Reuses the P50 setup unchanged except for the device type M57.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.models.device.base.P50;

public class M57ByP50S extends P50 {
    public M57ByP50S(){
        this.coreConfigure.setDeviceType("M57");
    }
}
