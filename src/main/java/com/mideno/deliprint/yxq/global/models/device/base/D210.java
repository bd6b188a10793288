/*
 * Configures the D210 model with label creation switched off, paper width type 2, Bluetooth type
 * 1, several command read types, and print protocol 10 with image protocol 3. It sets A4 and
 * Letter crop values and A4 padding, which AiPrint, P12, P15, P50 and R15 leave at their defaults.
 * It does not override getDirectionByRotate.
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

public class D210 extends BaseDeviceModel {

    public D210() {
        // All flags are false, the default size is 0 x 0, and no page-size lists are set.
        this.createLabelConfigure = new CreateLabelConfigure(false, false, false, 0, 0, 0, new DefaultPageSize(0, 0));
        this.createLabelConfigure.setSupportSetPaperWidthType(2);

        this.bluetoothConfigure = new BluetoothConfigure();
        this.bluetoothConfigure.setBluetoothType(1);

        // The display name is D210, yet the icons, hardware config and core config all use X8.
        this.displayConfigure = new DisplayConfigure("D210", R.mipmap.icon_x8_home, R.mipmap.icon_x8_default, R.mipmap.icon_x8_connected);

        this.commandConfigure.setQueryBatteryProtocolType(2);
        this.commandConfigure.setReadBatteryType(3);
        this.commandConfigure.setReadFirmwareVersionType(1);
        this.commandConfigure.setQueryStatusType(2);
        this.commandConfigure.setReadSnType(1);
        this.commandConfigure.setReadShutdownTimeType(2);
        // -1 equals PrintConfigure.NOT_DETERMINE, so no PDF protocol type is given.
        this.printConfigure = new PrintConfigure(10, 3, -1);
        this.printConfigure.setDensityLevel(2);

        this.printConfigure.setA4WidthCut(4);
        this.printConfigure.setA4HeightCut(30);

        this.printConfigure.setLetterWidthCut(8);
        this.printConfigure.setLetterHeightCut(30);

        // Zero padding that is not null, so readers get an array instead of null.
        this.printConfigure.setA4Padding(new int[]{0, 0, 0, 0});
        this.printConfigure.setHideTattooButtonWhileIsNotTattooPrint(true);
        this.printConfigure.setShowPaperTypeExceptTattoo(true);

        this.deviceHardwareConfigure = new DeviceHardwareConfigure(4.0f, "X8", 48, 8.0f);

        this.coreConfigure = new CoreConfigure("X8");
    }
}
