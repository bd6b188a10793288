/*
 * Renames an X2-based device to J-28 and turns on cropping print images to the printer width.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.models.device.base.X2;

public class J28 extends X2 {

    public J28() {
        this.displayConfigure.setName("J-28");
        this.coreConfigure.setDeviceType("J-28");
        this.printConfigure.setNeedCrop2FitPrinterWidth(true);
    }
}
