/*
 * Configures a model with the largest page sizes of this set, up to 100 x 150, which is also its
 * default page. The constructor assigns hardware settings first, then label, Bluetooth, display,
 * command, print and core settings. Each is a separate object and no step reads another, so the
 * order carries no dependency. commandConfigure is adjusted in place rather than replaced, so it
 * relies on the base class having created it.
 */
package com.mideno.deliprint.yxq.global.models.device.base;

import com.mideno.deliprint.yxq.global.R;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.BluetoothConfigure;
import com.mideno.deliprint.yxq.global.models.device.CoreConfigure;
import com.mideno.deliprint.yxq.global.models.device.CreateLabelConfigure;
import com.mideno.deliprint.yxq.global.models.device.DeviceHardwareConfigure;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.global.models.device.PrintConfigure;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;
import com.mideno.deliprint.yxq.global.models.device.enums.AutoReportCommendEnum;
import com.mideno.deliprint.yxq.global.models.device.enums.ReadStatusType;

import java.util.ArrayList;
import java.util.List;

public class U4 extends BaseDeviceModel {

    public U4() {

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(4.0F, "U4", 48, 8.0F);

        this.createLabelConfigure = new CreateLabelConfigure(true, true, true, 1, 50, 50, new DefaultPageSize(100, 150));
        // Unlike S2 and X2, the list has no 50 x 30 entry, and no continuous paper sizes are set
        // for this model.
        List<DefaultPageSize> sizes = new ArrayList<>();
        sizes.add(new DefaultPageSize(40, 20));
        sizes.add(new DefaultPageSize(40, 40));
        sizes.add(new DefaultPageSize(40, 60));
        sizes.add(new DefaultPageSize(40, 80));
        sizes.add(new DefaultPageSize(45, 75));
        sizes.add(new DefaultPageSize(50, 15));
        sizes.add(new DefaultPageSize(50, 20));
        sizes.add(new DefaultPageSize(50, 40));
        sizes.add(new DefaultPageSize(50, 50));
        sizes.add(new DefaultPageSize(50, 70));
        sizes.add(new DefaultPageSize(50, 80));
        sizes.add(new DefaultPageSize(60, 80));
        sizes.add(new DefaultPageSize(70, 40));
        sizes.add(new DefaultPageSize(70, 80));
        sizes.add(new DefaultPageSize(80, 50));
        sizes.add(new DefaultPageSize(90, 60));
        sizes.add(new DefaultPageSize(100, 80));
        sizes.add(new DefaultPageSize(100, 120));
        sizes.add(new DefaultPageSize(100, 150));
        this.createLabelConfigure.setDefaultPageSizes(sizes);

        this.bluetoothConfigure = new BluetoothConfigure();
        this.bluetoothConfigure.setBluetoothType(1);
        this.bluetoothConfigure.setSupportSppContext(true);

        this.displayConfigure = new DisplayConfigure("U4", R.mipmap.icon_device_home_x4, R.mipmap.x4_normal, R.mipmap.x4_link);

        // Status uses a query type, an enum-based read type and an auto-report command type. No
        // battery protocol type is set here, so whatever value the inherited object holds stays in
        // place.
        this.commandConfigure.setQueryStatusType(3);
        this.commandConfigure.setReadStatusType(ReadStatusType.OX5A_AND_VALUE);
        this.commandConfigure.setAutoReportCommendType(AutoReportCommendEnum.O_0X1A_0X1F);

        // Both trailing arguments are -1, where S2 and S2ByP50 pass positive values.
        this.printConfigure = new PrintConfigure(13, -1, -1);

        this.coreConfigure = new CoreConfigure("U4");
    }
}
