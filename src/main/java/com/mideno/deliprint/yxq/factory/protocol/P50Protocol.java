/*
 * Builds P50 print data for one copy; the params index and print count decide which framing bytes
 * go out. Only the first copy (index 0) sends the four-byte density setting and
 * getAdjustPositionAuto(81). Only the last copy (index printNum - 1) appends
 * getAdjustPositionAuto(80) after the stop fragment. Every copy gets the start fragment, the
 * bitmap, the location step for its paper type, and the stop fragment.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import com.mideno.deliprint.yxq.model.local.DeviceStyle;

@Deprecated
public class P50Protocol extends BaseProtocol {
    @Override
    public byte[] getData(DeviceStyle style, ProtocolParams params) {
        byte[] send = new byte[0];
        int index = params.getIndex();
        // 浓度的赋值
        int density = params.getDensity();
        // Density 1, 2 and 3 map to 3, 10 and 14. Other values keep 10.
        int buff = 10;
        if (density == 1) {//低
            buff = 3;
        } else if (density == 2) {//中
            buff = 10;
        } else if (density == 3) {//高
            buff = 14;
        }
        if (index == 0) {
            byte[] density_ = new byte[]{31, 112, 1, (byte) buff};
            send = addBytes(send, density_);
        }
        byte[] startPrintJob = getStartPrintJob();
        send = addBytes(send, startPrintJob);
        if (index == 0) {
            byte[] printerReady_ = getAdjustPositionAuto(81);
            send = addBytes(send, printerReady_);
        }

        byte[] printBitmap_ = commonGetBitmap(params.getBitmap());
        send = addBytes(send, printBitmap_);

        // Only paper type 1 skips getPrinterLocation(32, 0). Type 2 and every other value,
        // including 0, fall through to default and append it.
        switch (params.getPaperType()) {
            case 1://标签
                break;
            case 2://定位纸，跳转
            default:
                byte[] location = getPrinterLocation(32, 0);
                send = addBytes(send, location);
                break;
        }

        byte[] stopCommend = getStopCommend();
        send = addBytes(send, stopCommend);
        // With printNum 1 the single copy is both first and last, so it gets both the 81 and the
        // 80 adjustments.
        if (index == params.getPrintNum() - 1) {
            byte[] printerReady_ = getAdjustPositionAuto(80);
            send = addBytes(send, printerReady_);
        }

        return send;
    }

    @Override
    public int getProtocol() {
        return 3;
    }

}
