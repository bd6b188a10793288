/*
 * Configures an X8-based model whose display name and core type are both 2712/GHPRESA1, reusing
 * the U8 icon resources. Both configurations are new objects that replace the ones from X8's
 * constructor.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.CoreConfigure;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.X8;

public class _2528 extends X8 {
    public _2528(){
        this.displayConfigure = new DisplayConfigure("2712/GHPRESA1",
                R.mipmap.icon_u8_home,//iconInHome;//在连接主页中的显示
                R.mipmap.icon_u8_default,//iconDefault;//在默认状态界面的显示
                R.mipmap.icon_u8_connected);//iconConnected;//在链接成功后的界面显示
        this.coreConfigure = new CoreConfigure("2712/GHPRESA1");
    }
}
