/*
 * Builds one copy of an S2 print job framed by getStartPrintJob and a stop fragment. The first
 * copy (index 0) also sends getDensity(2, level) and getAdjustPositionAuto(81). The last copy
 * (index printNum - 1) adds getAdjustPositionAuto(80) after the stop. Every paper type except 1
 * gets getPrinterLocation(32, 0) after the bitmap.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import com.mideno.deliprint.yxq.model.local.DeviceStyle;

@Deprecated
public class S2Protocol extends BaseProtocol {
    @Override
    public byte[] getData(DeviceStyle style, ProtocolParams params) {

        printProtocolType();//打印当前的协议类型

        byte[] send = new byte[0];
        int index = params.getIndex();
        int density = params.getDensity();

        //当索引为0时，设置浓度
        int densityValue = 10;
        if (density == 1) {//低
            densityValue = 3;
        } else if (density == 2) {//中
            densityValue = 10;
        } else if (density == 3) {//高
            densityValue = 14;
        }

        if (index == 0) {// 设置浓度
            byte[] setTheDensity = getDensity(2, densityValue);
            send = addBytes(send, setTheDensity);
        }

        //开始打印
        byte[] setIntoPrintMode = getStartPrintJob();
        send = addBytes(send, setIntoPrintMode);
        if (index == 0) {// 0x51 81
            byte[] printerReady_ = getAdjustPositionAuto(81);
            send = addBytes(send, printerReady_);
        }

        byte[] imgBytes = commonGetBitmap(params.getBitmap());
        send = addBytes(send, imgBytes);

        // Case 2 has no statements and falls into default. So types 2, 3, 4 and any other value
        // except 1 get the location step.
        switch (params.getPaperType()) {
            case 1://标签
                break;
            case 2://定位纸，跳转

            default:
                byte[] printer_location = getPrinterLocation(32, 0);
                send = addBytes(send, printer_location);
                break;
        }

        //结束打印
        byte[] stopCommend = getStopCommend();
        send = addBytes(send, stopCommend);
        if (index == params.getPrintNum() - 1) {
            byte[] printerReady_ = getAdjustPositionAuto(80);
            send = addBytes(send, printerReady_);
        }
        return send;
    }

    @Override
    public int getProtocol() {
        // Same id 2 as S2VIOSProtocol.
        return 2;
    }


}
