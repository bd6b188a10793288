/*
 * Builds the bytes for one copy under protocol 8 with the shared command helpers. Setup commands
 * come before the first copy, then enable, image, location and stop. A final positioning command
 * follows, and its value depends on the paper type and on whether this is the last copy.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

public class X2BLEProtocol extends BaseProtocol{
    @Override
    public byte[] getData(DeviceStyle ds, ProtocolParams param) {
        Bitmap bitmap = param.getBitmap();
        byte[] data = new byte[]{};
        int densityValue;
        // Density levels 1, 2 and 3 give 3, 8 and 14; any other level gets 8.
        switch (param.getDensity()) {
            case 1:
                densityValue = 3;
                break;
            case 2:
            default:
                densityValue = 8;
                break;
            case 3:
                densityValue = 14;
                break;
        }


        if (param.getIndex() == 0) {
            switch (param.getPaperType()) {
                case 2:
                    data = addBytes(data, new byte[]{});
                    break;
                case 3:
                    data = addBytes(data, new byte[]{});
                    break;
                case 4:
                    data = addBytes(data, new byte[]{});
                    break;
            }
            data = addBytes(data, getDensity(2, densityValue));
            data = addBytes(data, getWakeup());
        }
        data = addBytes(data, getEnablePrinter());
        // Paper type 2 gets an auto-position command with 0x51 only on the first copy.
        if (param.getPaperType() == 2 && param.getIndex() == 0) {
            data = addBytes(data, getAdjustPositionAuto(0x51));
        }
        // Paper type 1 gets a forward step of 100 before every image.
        if(param.getPaperType() == 1){
            data = addBytes(data, getActionForwardWalkStepIOS(100));
        }
        //bt模式
        if (this.getProtocol() != 8) {
            data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmapBLE(bitmap,0));
        } else {
            data = addBytes(data, commonGetBitmap(param.getBitmap()));
        }

        if (param.getPaperType() == 2) {
            data = addBytes(data, getPrinterLocation(32,0));
        } else if (param.getPaperType() == 1) {
            data = addBytes(data, getPrinterLocation(0,0));
        }
        data = addBytes(data, getStopCommend());
        // On the last copy of the job (index printNum - 1), paper type 2 ends with 0x50 instead of
        // 0x60. Type 1 sends 0x00 either way, and other types send nothing.
        if (param.getIndex() == param.getPrintNum() - 1) {
            if(param.getPaperType() == 1) {
                data = addBytes(data, getAdjustPositionAuto(0x00));
            }else if(param.getPaperType() == 2) {
                data = addBytes(data, getAdjustPositionAuto(0x50));
            }
        } else {
            if(param.getPaperType() == 1){
                data = addBytes(data, getAdjustPositionAuto(0x00));
            }else if(param.getPaperType() == 2){
                data = addBytes(data, getAdjustPositionAuto(0x60));
            }
        }
        return data;
    }

    @Override
    public int getProtocol() {
        return 8;
    }
}
