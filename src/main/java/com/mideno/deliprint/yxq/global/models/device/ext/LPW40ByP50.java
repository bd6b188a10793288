/*
 * Configures a P50-based model shown as LPW40. It sets the default paper type and default label
 * size and a list of preset page sizes, replaces the display configuration with LPW40 icons, then
 * sets the device type on the inherited core configuration.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.P50;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;

import java.util.ArrayList;
import java.util.List;

public class LPW40ByP50 extends P50 {
    public LPW40ByP50(){
        this.createLabelConfigure.setDefaultPaperType(1);
        // This 50x30 default also appears in the preset list below.
        this.createLabelConfigure.setLabelDefaultSize(new DefaultPageSize(50,30));
        // A fresh list is built for each instance, with six sizes in ascending order of the second
        // dimension, from 15 to 80, all with 50 as the first.
        List<DefaultPageSize> defaultSizes = new ArrayList<>();
        defaultSizes.add(new DefaultPageSize(50,15));
        defaultSizes.add(new DefaultPageSize(50,30));
        defaultSizes.add(new DefaultPageSize(50,40));
        defaultSizes.add(new DefaultPageSize(50,50));
        defaultSizes.add(new DefaultPageSize(50,60));
        defaultSizes.add(new DefaultPageSize(50,80));
        this.createLabelConfigure.setDefaultPageSizes(defaultSizes);
        this.displayConfigure = new DisplayConfigure("LPW40",
                R.mipmap.icon_lwp40_home, //iconInHome;//在连接主页中的显示
                R.mipmap.icon_lwp40_default,//iconDefault;//在默认状态界面的显示
                R.mipmap.icon_lwp40_connected);//iconConnected;//在链接成功后的界面显示
        this.coreConfigure.setDeviceType("LPW40");
    }
}
