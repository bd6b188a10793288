/*
 * Configures a model whose label list reaches down to 20 x 10 and defaults to 40 x 30. It is shown
 * to the user as J-28, while its hardware and core names stay X2. Setup runs entirely in the
 * constructor, which builds each configuration object and adjusts the inherited commandConfigure
 * through setters. It overrides getDirectionByRotate with the same mapping as S2ByP50.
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

import java.util.ArrayList;
import java.util.List;

public class X2 extends BaseDeviceModel {

    public X2() {

        // The default 40 x 30 page is the seventh entry of the list below. Entries are ordered by
        // width and then by height.
        this.createLabelConfigure = new CreateLabelConfigure(true, true, true, 1, 50, 50, new DefaultPageSize(40, 30));
        List<DefaultPageSize> sizes = new ArrayList<>();
        sizes.add(new DefaultPageSize(20, 10));
        sizes.add(new DefaultPageSize(25, 15));
        sizes.add(new DefaultPageSize(30, 15));
        sizes.add(new DefaultPageSize(30, 20));
        sizes.add(new DefaultPageSize(30, 30));
        sizes.add(new DefaultPageSize(40, 20));
        sizes.add(new DefaultPageSize(40, 30));
        sizes.add(new DefaultPageSize(40, 40));
        sizes.add(new DefaultPageSize(40, 60));
        sizes.add(new DefaultPageSize(40, 80));
        sizes.add(new DefaultPageSize(45, 75));
        sizes.add(new DefaultPageSize(50, 15));
        sizes.add(new DefaultPageSize(50, 20));
        sizes.add(new DefaultPageSize(50, 30));
        sizes.add(new DefaultPageSize(50, 40));
        sizes.add(new DefaultPageSize(50, 50));
        sizes.add(new DefaultPageSize(50, 70));
        sizes.add(new DefaultPageSize(50, 80));
        this.createLabelConfigure.setDefaultPageSizes(sizes);
        // These fifteen strings match S2's list minus its four 60 and 70 mm widths. As there, 40 *
        // 30mm is inserted first, out of the ascending order.
        List<String> continuousPrintPaperDefaultSizes = new ArrayList<>();
        continuousPrintPaperDefaultSizes.add("40 * 30mm");
        continuousPrintPaperDefaultSizes.add("20 * 10mm");
        continuousPrintPaperDefaultSizes.add("25 * 15mm");
        continuousPrintPaperDefaultSizes.add("30 * 15mm");
        continuousPrintPaperDefaultSizes.add("30 * 20mm");
        continuousPrintPaperDefaultSizes.add("40 * 20mm");
        continuousPrintPaperDefaultSizes.add("40 * 40mm");
        continuousPrintPaperDefaultSizes.add("40 * 60mm");
        continuousPrintPaperDefaultSizes.add("40 * 80mm");
        continuousPrintPaperDefaultSizes.add("45 * 75mm");
        continuousPrintPaperDefaultSizes.add("50 * 20mm");
        continuousPrintPaperDefaultSizes.add("50 * 30mm");
        continuousPrintPaperDefaultSizes.add("50 * 50mm");
        continuousPrintPaperDefaultSizes.add("50 * 70mm");
        continuousPrintPaperDefaultSizes.add("50 * 80mm");
        this.createLabelConfigure.setContinuousDefaultSize(continuousPrintPaperDefaultSizes);

        this.bluetoothConfigure = new BluetoothConfigure();
        this.bluetoothConfigure.setBluetoothType(1);
        this.bluetoothConfigure.setSupportSppContext(true);

        // The displayed name J-28 differs from the X2 name given to the hardware and core
        // configuration below.
        this.displayConfigure = new DisplayConfigure("J-28", R.mipmap.icon_device_home_x2, R.mipmap.x2_normal, R.mipmap.x2_link);

        this.commandConfigure.setQueryBatteryProtocolType(1);
        this.commandConfigure.setQueryStatusType(3);

        // The middle argument is -1. Density level 2 and crop-to-fit are then set through setters
        // rather than through the constructor.
        this.printConfigure = new PrintConfigure(9, -1, 2);
        this.printConfigure.setDensityLevel(2);
        this.printConfigure.setNeedCrop2FitPrinterWidth(true);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(2.0F, "X2", 48, 8.0F);

        this.coreConfigure = new CoreConfigure("X2");
    }

    @Override
    public int getDirectionByRotate(int rotate) {
        switch (rotate) {
            case  1: return 1;
            case  2: return 3;
            case  3: return 0;
            default: return -1;
        }
    }
}
