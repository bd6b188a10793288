/*
 * Builds one S8 copy from density, wake-up, enable, the bitmap, a fixed feed of 70 and a stop
 * fragment, sent on every call whatever the index or print count. Density is not mapped through a
 * table. It is sent as is when the device paper type is 10, and 11 higher otherwise, so level 2
 * becomes 13.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import com.mideno.deliprint.yxq.model.local.DeviceStyle;

public class S8Protocol extends BaseProtocol {
    @Override
    public byte[] getData(DeviceStyle style, ProtocolParams params) {
        printProtocolType();//打印当前的协议类型
        byte[] send = new byte[0];
        // 设备纸张类型为10时直接使用传入的浓度，否则浓度加11
        if (getRealPageType2Device(style, params.getPaperType()) == 10) {
            byte[] density = getDensity(2, params.getDensity());
            send = addBytes(send, density);
        } else {
            byte[] density = getDensity(2, params.getDensity() + 11);
            send = addBytes(send, density);
        }

        //唤醒打印机
        byte[] wakeup = getWakeup();
        send = addBytes(send, wakeup);

        //获取允许打印的指令
        byte[] enablePrinter = getEnablePrinter();
        send = addBytes(send, enablePrinter);

        //图像数据打印
        byte[] printBitmap = commonGetBitmap(params.getBitmap());
        send = addBytes(send, printBitmap);

        //走纸
        byte[] printLineDots = getPrintLineDots(70);
        send = addBytes(send, printLineDots);

        byte[] stopCommend = getStopCommend();
        send = addBytes(send, stopCommend);

        return send;
    }

    @Override
    public int getProtocol() {
        return 1;
    }
}
