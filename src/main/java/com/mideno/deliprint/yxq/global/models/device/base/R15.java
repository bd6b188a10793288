/*
 * Configures the R15 model with P12-style size lists, a 30 x 15 default and label direction 1,
 * restricted to horizontal paper, with default continuous type 2 and extended continuous size type
 * 2. On top of the basic battery, status and shutdown command types, it sets encryption comment
 * type 1. Print settings use protocol 11 and image protocol 2 with density range type 1.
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

public class R15 extends BaseDeviceModel {

    public R15() {
        // The third flag is false here, where P12 passes true.
        this.createLabelConfigure = new CreateLabelConfigure(true, true, false, 0, 50, 50, new DefaultPageSize(30, 15));
        this.createLabelConfigure.setHorizontalPaperOnly(true);
        this.createLabelConfigure.setDefaultContinuousType(2);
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
        // Leads with 30 * 12 and 40 * 12 and omits 40 * 14 from the selectable sizes.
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

        this.displayConfigure = new DisplayConfigure("R15", R.mipmap.icon_r15_home, R.mipmap.icon_r15_default, R.mipmap.icon_r15_connected);

        this.commandConfigure.setQueryBatteryProtocolType(1);
        this.commandConfigure.setReadBatteryType(1);
        this.commandConfigure.setQueryStatusType(1);
        this.commandConfigure.setReadShutdownTimeType(1);
        // The one command setting here beyond those P12 and P15 use.
        this.commandConfigure.setEncryptionCommentType(1);

        // No PDF protocol type (-1), and density level stays NOT_DETERMINE.
        this.printConfigure = new PrintConfigure(11, 2, -1);

        this.printConfigure.setDensityRangeType(1);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(0.5f, "R15", 48, 8.0f);

        this.coreConfigure = new CoreConfigure("R15");

    }

    @Override
    public void updateDefaultLabelSizeByLanguage(int language) {
        // A nonzero language replaces the 30 x 15 default with 40 x 12. Language 0 keeps the
        // current default unchanged.
        if (language != 0) {
            this.createLabelConfigure.setLabelDefaultSize(new DefaultPageSize(40, 12));
        }
    }

    @Override
    public int getDirectionByRotate(int rotate) {
        // Maps 1 to 1, 2 to 3 and 3 to 0; for example, rotate 3 yields 0, while 0 or 4 yields -1.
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
