/*
 * Builds the AiPrint model's settings by filling, in its constructor, the configuration objects
 * inherited from BaseDeviceModel, and maps a rotation code to a print direction. Label creation
 * gets a 40 x 30 mm default, a list of 18 selectable sizes and a separate list of continuous-paper
 * size strings. Print settings use protocol types 14, 4 and 3 with density level 2.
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
import com.mideno.deliprint.yxq.global.models.device.enums.ReadStatusType;

import java.util.ArrayList;
import java.util.List;

public class AiPrint extends BaseDeviceModel {

    public AiPrint() {
        // The 40 x 30 default given here also appears in the selectable list and leads the
        // continuous list below.
        this.createLabelConfigure = new CreateLabelConfigure(true, true, true, 0, 50, 50, new DefaultPageSize(40, 30));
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
        // Continuous sizes are display strings in the "W * Hmm" form, not DefaultPageSize objects.
        // This list is kept by hand: it starts with the default and leaves out 30 * 30, 50 * 15
        // and 50 * 40 from the list above.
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

        this.displayConfigure = new DisplayConfigure("AiPrint", R.mipmap.icon_ai_t1_home, R.mipmap.icon_ai_t1_default, R.mipmap.icon_ai_t1_connected);

        this.printConfigure = new PrintConfigure(14, 4, 3);
        // Density level is set, but density range type stays NOT_DETERMINE.
        this.printConfigure.setDensityLevel(2);

        // commandConfigure is changed in place rather than replaced, so the inherited instance
        // keeps its other settings.
        this.commandConfigure.setReadStatusType(ReadStatusType.AIPRINT);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(2.0f, "AiPrint", 48, 8.0f);

        this.coreConfigure = new CoreConfigure("AiPrint");
    }

    @Override
    public int getDirectionByRotate(int rotate) {
        // Maps rotate 1 to 1, 2 to 3 and 3 to 0; for example, rotate 2 returns direction 3. Any
        // other value, including 0, falls through to -1.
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
