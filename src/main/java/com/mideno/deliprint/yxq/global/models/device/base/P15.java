/*
 * Configures the P15 model much like P12, with the same selectable sizes, continuous strings, 30 x
 * 15 default and label direction 1, but it supports gap paper only and uses extended continuous
 * size type 2. Print settings use protocol 6 and image protocol 2 with density range type 1. It
 * too swaps the default size by language and maps rotation codes to print directions.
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

public class P15 extends BaseDeviceModel {

    public P15() {
        // Compared with P12, the second flag is false here and the fourth argument is 1 instead of
        // 0.
        this.createLabelConfigure = new CreateLabelConfigure(true, false, true, 1, 50, 50, new DefaultPageSize(30, 15));
        this.createLabelConfigure.setSupportGapPaperOnly(true);
        this.createLabelConfigure.setExtContinuousDefaultSizeType(2);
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
        List<String> continuousDefaultSize = new ArrayList<>();
        // Starts with 30 * 12 and 40 * 12 and leaves out 40 * 14 from the selectable sizes above.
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

        // Uses image resources named for P12.
        this.displayConfigure = new DisplayConfigure("P15", R.mipmap.icon_device_home_p12, R.mipmap.p12_normal, R.mipmap.p12_link);

        this.commandConfigure.setQueryBatteryProtocolType(1);
        this.commandConfigure.setReadBatteryType(1);
        this.commandConfigure.setQueryStatusType(1);
        this.commandConfigure.setReadShutdownTimeType(1);

        // No PDF protocol type (-1), and density level is left at NOT_DETERMINE.
        this.printConfigure = new PrintConfigure(6, 2, -1);
        this.printConfigure.setDensityRangeType(1);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(0.5f, "P15", 48, 8.0f);

        this.coreConfigure = new CoreConfigure("P15");

    }

    @Override
    public void updateDefaultLabelSizeByLanguage(int language) {
        // A nonzero language sets the default to 40 x 12. Language 0 changes nothing, so the
        // constructor's 30 x 15 stays only if no earlier nonzero call replaced it.
        if (language != 0) {
            this.createLabelConfigure.setLabelDefaultSize(new DefaultPageSize(40, 12));
        }
    }

    @Override
    public int getDirectionByRotate(int rotate) {
        // Rotate 1 gives 1, 2 gives 3 and 3 gives 0; other values, including 0, give -1.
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
