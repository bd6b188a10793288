/*
 * Describes one printer model by filling, inside its constructor, each configuration slot it
 * inherits from BaseDeviceModel: label creation with fixed and continuous paper sizes, Bluetooth,
 * display, command protocol, print and hardware settings. Nothing is computed, and every value is
 * a literal, so each construction yields the same settings. Every slot except commandConfigure
 * gets a new object. commandConfigure is only adjusted through a setter, so it must already exist
 * when this constructor runs.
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

public class S2 extends BaseDeviceModel {

    public S2() {

        // The default 50 x 30 page is repeated as the second entry of the size list built below,
        // so the default is among the offered sizes.
        this.createLabelConfigure = new CreateLabelConfigure(true, true, true, 0, 50, 50, new DefaultPageSize(50, 30));
        List<DefaultPageSize> sizes = new ArrayList<>();
        sizes.add(new DefaultPageSize(50, 15));
        sizes.add(new DefaultPageSize(50, 30));
        sizes.add(new DefaultPageSize(50, 40));
        sizes.add(new DefaultPageSize(50, 50));
        sizes.add(new DefaultPageSize(50, 60));
        sizes.add(new DefaultPageSize(50, 80));
        this.createLabelConfigure.setDefaultPageSizes(sizes);
        // Continuous sizes are kept as display strings, not DefaultPageSize objects. The list
        // keeps insertion order, so 40 * 30mm comes first, ahead of an otherwise ascending run.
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

        // Zero fills the three numeric slots into which the other models here pass drawable or
        // mipmap resource ids.
        this.displayConfigure = new DisplayConfigure("S2", 0, 0, 0);

        this.commandConfigure.setQueryBatteryProtocolType(1);

        this.printConfigure = new PrintConfigure(2, 1, 1);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(2.0F, "S2", 48, 8.0F);

        this.coreConfigure = new CoreConfigure("S2");
    }
}
