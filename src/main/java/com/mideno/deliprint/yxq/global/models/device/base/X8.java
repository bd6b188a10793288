/*
 * Configures a model whose label-creation settings have every flag off, zero values and a 0 x 0
 * page, with no size lists added. Instead it sets a paper-width type, plus a group of A4 and
 * Letter cut values, padding and tattoo-related display flags on the print settings.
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

public class X8 extends BaseDeviceModel {

    public X8() {

        // With all flags false and zeros throughout, the paper-width type set on the next line is
        // the only label setting that differs from a blank configure.
        this.createLabelConfigure = new CreateLabelConfigure(false, false, false, 0, 0, 0, new DefaultPageSize(0, 0));
        this.createLabelConfigure.setSupportSetPaperWidthType(2);

        this.bluetoothConfigure = new BluetoothConfigure();
        this.bluetoothConfigure.setBluetoothType(1);
        this.bluetoothConfigure.setSupportSppContext(true);

        this.displayConfigure = new DisplayConfigure("X8", R.mipmap.icon_x8_home, R.mipmap.icon_x8_default, R.mipmap.icon_x8_connected);

        this.commandConfigure.setQueryBatteryProtocolType(2);
        this.commandConfigure.setReadBatteryType(3);
        this.commandConfigure.setReadFirmwareVersionType(1);
        this.commandConfigure.setQueryStatusType(2);
        this.commandConfigure.setReadSnType(1);
        this.commandConfigure.setReadShutdownTimeType(2);

        this.printConfigure = new PrintConfigure(10, 3, -1);
        this.printConfigure.setDensityLevel(2);
        // Width and height cuts are given separately per paper: 4 and 6 for A4, 8 and 10 for
        // Letter.
        this.printConfigure.setA4WidthCut(4);
        this.printConfigure.setA4HeightCut(6);
        this.printConfigure.setLetterWidthCut(8);
        this.printConfigure.setLetterHeightCut(10);
        // The A4 padding is a four-element array of zeros, while the cut values above are set one
        // by one.
        this.printConfigure.setA4Padding(new int[] {0, 0, 0, 0});
        this.printConfigure.setHideTattooButtonWhileIsNotTattooPrint(true);
        this.printConfigure.setShowPaperTypeExceptTattoo(true);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(4.0F, "X8", 48, 8.0F);

        this.coreConfigure = new CoreConfigure("X8");
    }
}
