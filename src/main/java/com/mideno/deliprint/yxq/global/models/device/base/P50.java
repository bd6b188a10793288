/*
 * Configures the P50 model with the same 40 x 30 default, 18 selectable sizes and 15 continuous
 * strings as AiPrint. Unlike AiPrint, it passes 1 as the fourth label argument, sets no density
 * values, and sets only the battery protocol type on the command config. Print settings use
 * protocol 3, with image and PDF protocol types both 1.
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

public class P50 extends BaseDeviceModel {

    public P50() {
        // Matches AiPrint's arguments except the fourth, which is 1 here.
        this.createLabelConfigure = new CreateLabelConfigure(true, true, true, 1, 50, 50, new DefaultPageSize(40, 30));
        List<DefaultPageSize> sizeList = new ArrayList<>();
        sizeList.add(new DefaultPageSize(20, 10));
        sizeList.add(new DefaultPageSize(25, 15));
        sizeList.add(new DefaultPageSize(30, 15));
        sizeList.add(new DefaultPageSize(30, 20));
        sizeList.add(new DefaultPageSize(30, 30));
        sizeList.add(new DefaultPageSize(40, 20));
        sizeList.add(new DefaultPageSize(40, 30));
        sizeList.add(new DefaultPageSize(40, 40));
        sizeList.add(new DefaultPageSize(40, 60));
        sizeList.add(new DefaultPageSize(40, 80));
        sizeList.add(new DefaultPageSize(45, 75));
        sizeList.add(new DefaultPageSize(50, 15));
        sizeList.add(new DefaultPageSize(50, 20));
        sizeList.add(new DefaultPageSize(50, 30));
        sizeList.add(new DefaultPageSize(50, 40));
        sizeList.add(new DefaultPageSize(50, 50));
        sizeList.add(new DefaultPageSize(50, 70));
        sizeList.add(new DefaultPageSize(50, 80));

        this.createLabelConfigure.setDefaultPageSizes(sizeList);
        // The continuous strings start with the 40 * 30 default and skip 30 * 30, 50 * 15 and 50 *
        // 40 from the list above.
        List<String> continuousDefaultSize = new ArrayList<>();

        continuousDefaultSize.add("40 * 30mm");
        continuousDefaultSize.add("20 * 10mm");
        continuousDefaultSize.add("25 * 15mm");
        continuousDefaultSize.add("30 * 15mm");
        continuousDefaultSize.add("30 * 20mm");
        continuousDefaultSize.add("40 * 20mm");
        continuousDefaultSize.add("40 * 40mm");
        continuousDefaultSize.add("40 * 60mm");
        continuousDefaultSize.add("40 * 80mm");
        continuousDefaultSize.add("45 * 75mm");
        continuousDefaultSize.add("50 * 20mm");
        continuousDefaultSize.add("50 * 30mm");
        continuousDefaultSize.add("50 * 50mm");
        continuousDefaultSize.add("50 * 70mm");
        continuousDefaultSize.add("50 * 80mm");

        this.createLabelConfigure.setContinuousDefaultSize(continuousDefaultSize);

        this.bluetoothConfigure = new BluetoothConfigure();

        // The display name passed is M57, while the hardware and core configs use P50, so the
        // shown name differs from the core name.
        this.displayConfigure = new DisplayConfigure("M57", R.drawable.icon_p50_home, R.drawable.icon_p50_default, R.drawable.icon_p50_connected);

        this.commandConfigure.setQueryBatteryProtocolType(1);
        // Density range type and density level both stay NOT_DETERMINE, because no setter is
        // called for them.
        this.printConfigure = new PrintConfigure(3, 1, 1);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(2.0f, "P50", 48, 8.0f);

        this.coreConfigure = new CoreConfigure("P50");
    }

    @Override
    public int getDirectionByRotate(int rotate) {
        // Rotate 1 returns 1, 2 returns 3 and 3 returns 0; any other value, 0 included, returns
        // -1.
        switch (rotate) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 0;
        }
        return -1;
    }
}
