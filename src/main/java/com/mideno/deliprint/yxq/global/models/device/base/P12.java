/*
 * Configures the P12 model: label creation with a 30 x 15 mm default, ten selectable sizes, nine
 * continuous-size strings and label direction 1; basic battery, status and shutdown command types;
 * and print protocol 4 with image protocol 2. It also swaps the default label size by language and
 * maps rotation codes to print directions.
 */
package com.mideno.deliprint.yxq.global.models.device.base;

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

public class P12 extends BaseDeviceModel {

    public P12() {
        this.createLabelConfigure = new CreateLabelConfigure(true, true, true, 0, 50, 50, new DefaultPageSize(30, 15));
        this.createLabelConfigure.setExtContinuousDefaultSizeType(1);
        List<DefaultPageSize> sizeList = new ArrayList<>();
        sizeList.add(new DefaultPageSize(22, 12));
        sizeList.add(new DefaultPageSize(22, 14));
        sizeList.add(new DefaultPageSize(26, 15));
        sizeList.add(new DefaultPageSize(30, 12));
        sizeList.add(new DefaultPageSize(30, 14));
        sizeList.add(new DefaultPageSize(30, 15));
        sizeList.add(new DefaultPageSize(40, 12));
        sizeList.add(new DefaultPageSize(40, 14));
        sizeList.add(new DefaultPageSize(40, 15));
        sizeList.add(new DefaultPageSize(50, 15));
        this.createLabelConfigure.setDefaultPageSizes(sizeList);
        // The continuous list leads with 30 * 12 and 40 * 12 and leaves out 40 * 14 from the
        // selectable sizes.
        List<String> continuousDefaultSize = new ArrayList<>();
        continuousDefaultSize.add("30 * 12mm");
        continuousDefaultSize.add("40 * 12mm");
        continuousDefaultSize.add("22 * 12mm");
        continuousDefaultSize.add("22 * 14mm");
        continuousDefaultSize.add("26 * 15mm");
        continuousDefaultSize.add("30 * 14mm");
        continuousDefaultSize.add("30 * 15mm");
        continuousDefaultSize.add("40 * 15mm");
        continuousDefaultSize.add("50 * 15mm");

        this.createLabelConfigure.setContinuousDefaultSize(continuousDefaultSize);
        this.createLabelConfigure.setDefaultLabelDirection(1);

        this.bluetoothConfigure = new BluetoothConfigure();

        // All three image resources are 0, where the other models pass resource ids.
        this.displayConfigure = new DisplayConfigure("P12", 0, 0, 0);

        this.commandConfigure.setQueryBatteryProtocolType(1);
        this.commandConfigure.setReadBatteryType(1);
        this.commandConfigure.setQueryStatusType(1);
        this.commandConfigure.setReadShutdownTimeType(1);

        // No PDF protocol type (-1). Density range type 1 is set, but density level stays
        // NOT_DETERMINE.
        this.printConfigure = new PrintConfigure(4, 2, -1);
        this.printConfigure.setDensityRangeType(1);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(0.5f, "P12", 48, 8.0f);

        this.coreConfigure = new CoreConfigure("P12");

    }

    @Override
    public void updateDefaultLabelSizeByLanguage(int language) {
        // Any nonzero language switches the default to 40 x 12. Language 0 leaves the current
        // default alone, so calling with 0 after a nonzero value does not bring back 30 x 15.
        if (language != 0) {
            this.createLabelConfigure.setLabelDefaultSize(new DefaultPageSize(40, 12));
        }
    }

    @Override
    public int getDirectionByRotate(int rotate) {
        // Same table as the other label models: 1 to 1, 2 to 3, 3 to 0, and anything else, 0
        // included, to -1.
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
