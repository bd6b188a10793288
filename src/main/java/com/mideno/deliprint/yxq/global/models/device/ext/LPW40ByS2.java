/*
 * Sets up an S2-based model that reuses the LPW40 icons but is named and typed UNKNOWN-UNKNOWN. It
 * sets default paper type 1 and crops images to the printer width.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.S2;

/**
 * LPW40按照S2协议写的机型
 */
public class LPW40ByS2 extends S2 {

    public LPW40ByS2() {
        this.createLabelConfigure.setDefaultPaperType(1);
        this.displayConfigure = new DisplayConfigure("UNKNOWN-UNKNOWN",
                R.mipmap.icon_lwp40_home,
                R.mipmap.icon_lwp40_default,
                R.mipmap.icon_lwp40_connected);
        this.printConfigure.setNeedCrop2FitPrinterWidth(true);
        // Kept equal to the display name set above.
        this.coreConfigure.setDeviceType("UNKNOWN-UNKNOWN");
    }
}
