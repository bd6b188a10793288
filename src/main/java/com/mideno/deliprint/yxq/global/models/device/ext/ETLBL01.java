/*
 * Presents an X2-based device as ET-LBL01 with its own icons. It edits the inherited display and
 * core settings in place and turns on cropping images to the printer width.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.base.X2;

public class ETLBL01 extends X2 {
    public ETLBL01(){
        this.displayConfigure.setName("ET-LBL01");
        this.displayConfigure.setIconInHome(R.mipmap.icon_device_home_etlbl01);
        this.displayConfigure.setIconDefault(R.mipmap.etlbl01_normal);
        this.displayConfigure.setIconConnected(R.mipmap.etlbl01_link);
        this.coreConfigure.setDeviceType("ET-LBL01");
        this.printConfigure.setNeedCrop2FitPrinterWidth(true);
    }
}
