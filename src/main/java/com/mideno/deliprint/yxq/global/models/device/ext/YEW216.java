/*
 * Configures an X8-based model named YEW216 with its own icons. It replaces the inherited display
 * and core configurations with new objects and keeps X8's other settings.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.CoreConfigure;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.X8;

public class YEW216 extends X8 {
    public YEW216(){
    this.displayConfigure = new DisplayConfigure("YEW216",
            R.mipmap.icon_yew216_home,//iconInHome;//在连接主页中的显示
            R.mipmap.icon_yew216_default,//iconDefault;//在默认状态界面的显示
            R.mipmap.icon_yew216_connected);//iconConnected;//在链接成功后的界面显示
    this.coreConfigure = new CoreConfigure("YEW216");
   }
}
