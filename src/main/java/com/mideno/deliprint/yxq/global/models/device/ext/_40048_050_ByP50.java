/*
 * Configures a P50-based model shown as 40048-050 with default paper type 1, a 40x30 default label
 * size, six preset page sizes and its own icons. It then sets the device type in place on the
 * inherited core configuration.
 */
package com.mideno.deliprint.yxq.global.models.device.ext;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.base.P50;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;

import java.util.ArrayList;
import java.util.List;

public class _40048_050_ByP50 extends P50 {
    public _40048_050_ByP50(){
        this.createLabelConfigure.setDefaultPaperType(1);
        // The presets below all have 50 as their first dimension, so this 40x30 default is not
        // among them.
        this.createLabelConfigure.setLabelDefaultSize(new DefaultPageSize(40,30));
        List<DefaultPageSize> sizes = new ArrayList<>();
        sizes.add(new DefaultPageSize(50,15));
        sizes.add(new DefaultPageSize(50,30));
        sizes.add(new DefaultPageSize(50,40));
        sizes.add(new DefaultPageSize(50,50));
        sizes.add(new DefaultPageSize(50,60));
        sizes.add(new DefaultPageSize(50,80));
        this.createLabelConfigure.setDefaultPageSizes(sizes);
        this.displayConfigure = new DisplayConfigure("40048-050",
                R.mipmap.icon_40048_home, //iconInHome;//在连接主页中的显示
                R.mipmap.icon_40048_default,//iconDefault;//在默认状态界面的显示
                R.mipmap.icon_40048_connected);//iconConnected;//在链接成功后的界面显示
        this.coreConfigure.setDeviceType("40048-050");
    }
}
