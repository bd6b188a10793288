/*
 * Configures an X8-based model named U8 by replacing both the display and core configurations with
 * new objects. Any display or core settings from X8's constructor are discarded, while X8's other
 * settings are kept.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.CoreConfigure;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.X8;

public class U8 extends X8 {
    public U8() {
        this.displayConfigure = new DisplayConfigure("U8",
                R.mipmap.icon_u8_home,//iconInHome;//在连接主页中的显示
                R.mipmap.icon_u8_default,//iconDefault;//在默认状态界面的显示
                R.mipmap.icon_u8_connected);//iconConnected;//在链接成功后的界面显示
        this.coreConfigure = new CoreConfigure("U8");
    }
}
