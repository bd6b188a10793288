/*
 * Configures a model that shares S2's label sizes and hardware figures but uses a different
 * command set and print settings, and remaps rotation codes to direction codes. The constructor
 * replaces each configuration slot with a new object except commandConfigure. That one is
 * inherited and only adjusted through setters, so it must exist before this runs.
 * getDirectionByRotate overrides the base mapping and does not read any state set by the
 * constructor.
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

public class S2ByP50 extends BaseDeviceModel {

    public S2ByP50() {

        // Only the fourth argument differs from S2 (1 here, 0 there). The default 50 x 30 page is
        // again the second entry of the size list.
        this.createLabelConfigure = new CreateLabelConfigure(true, true, true, 1, 50, 50, new DefaultPageSize(50, 30));
        List<DefaultPageSize> sizes = new ArrayList<>();
        sizes.add(new DefaultPageSize(50, 15));
        sizes.add(new DefaultPageSize(50, 30));
        sizes.add(new DefaultPageSize(50, 40));
        sizes.add(new DefaultPageSize(50, 50));
        sizes.add(new DefaultPageSize(50, 60));
        sizes.add(new DefaultPageSize(50, 80));
        this.createLabelConfigure.setDefaultPageSizes(sizes);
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
        continuousPrintPaperDefaultSizes.add("60 * 40mm");
        continuousPrintPaperDefaultSizes.add("60 * 80mm");
        continuousPrintPaperDefaultSizes.add("70 * 40mm");
        continuousPrintPaperDefaultSizes.add("70 * 80mm");
        this.createLabelConfigure.setContinuousDefaultSize(continuousPrintPaperDefaultSizes);

        this.bluetoothConfigure = new BluetoothConfigure();

        this.displayConfigure = new DisplayConfigure("S2ByP50", R.mipmap.icon_device_home_s2, R.drawable.device_icon_s2, R.drawable.s2_device_connected);

        // Besides the battery query protocol that S2 also sets, this model sets read types for
        // status, battery, firmware version, serial number and shutdown time, each chosen by an
        // enum or numeric type code.
        this.commandConfigure.setReadStatusType(ReadStatusType.S2_BY_P50);

        this.commandConfigure.setQueryBatteryProtocolType(3);
        this.commandConfigure.setReadBatteryType(4);
        this.commandConfigure.setReadFirmwareVersionType(2);
        this.commandConfigure.setReadSnType(2);
        this.commandConfigure.setReadShutdownTimeType(3);

        this.printConfigure = new PrintConfigure(15, 5, 4);
        // Unlike S2, the print settings also turn on the crop-to-fit-printer-width flag.
        this.printConfigure.setNeedCrop2FitPrinterWidth(true);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(2.0F, "S2ByP50", 48, 8.0F);

        this.coreConfigure = new CoreConfigure("S2ByP50");
    }

    @Override
    public int getDirectionByRotate(int rotate) {
        switch (rotate) {
            case 1: return  1;
            case 2: return  3;
            case 3: return  0;
            default: return -1;
        }
    }
}
