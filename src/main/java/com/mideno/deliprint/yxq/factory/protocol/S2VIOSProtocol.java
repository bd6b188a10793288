/*
 * Builds one S2 copy: density through getDensity(1, level) on the first copy only, then enable,
 * the bitmap and a stop fragment on every copy. Unlike S2Protocol, it sends no getStartPrintJob
 * and no position adjustment.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import com.mideno.deliprint.yxq.model.local.DeviceStyle;

public class S2VIOSProtocol extends BaseProtocol {



    @Override
    public byte[] getData(DeviceStyle style, ProtocolParams params) {

        printProtocolType();//打印当前的协议类型

        byte[] send = new byte[0];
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

        if (params.getIndex() == 0) {// 设置浓度
            byte[] setTheDensity = getDensity(1, densityValue);
            send = addBytes(send, setTheDensity);
        }
        byte[] printerReady_ = getEnablePrinter();
        send = addBytes(send, printerReady_);
        byte[] imgBytes = commonGetBitmap(params.getBitmap());
        send = addBytes(send, imgBytes);

        switch (params.getPaperType()) {
            case 1://标签
                break;
            case 2://定位纸，跳转
                byte[] printer_location = new byte[]{};
                send = addBytes(send, printer_location);
                break;
            case 4:// 普通纸
            default://
                break;
        }

        //结束打印
        if (params.getIndex() == params.getPrintNum() - 1) {
            byte[] limitedNotawait_ = new byte[0];
            if (params.getPaperType() == 1) {
                limitedNotawait_ = new byte[]{};
            }
            send = addBytes(send, limitedNotawait_);
        }

        // 停止打印指令
        byte[] stopCommend = getStopCommend();
        send = addBytes(send, stopCommend);
        return send;
    }

    @Override
    public int getProtocol() {
        // Same id 2 as S2Protocol.
        return 2;
    }

}
