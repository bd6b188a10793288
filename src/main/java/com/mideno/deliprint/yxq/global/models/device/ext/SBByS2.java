/*
 * Configures an S2-based model named SB_S2 with default paper type 1, drawable rather than mipmap
 * icons, and cropping to the printer width. It replaces the display configuration but only edits
 * the core one.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.S2;

public class SBByS2 extends S2 {

    public SBByS2() {
        this.createLabelConfigure.setDefaultPaperType(1);
        this.displayConfigure = new DisplayConfigure("SB_S2",
                R.drawable.icon_sb_home,
                R.drawable.icon_sb_default,
                R.drawable.icon_sb_connected);
        this.printConfigure.setNeedCrop2FitPrinterWidth(true);//需要裁切成固定图片
        this.coreConfigure.setDeviceType("SB_S2");
    }
}
