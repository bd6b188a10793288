/*
 * Builds the byte stream for one P12 print: wake-up and enable fragments, the bitmap as a raster
 * command, then a paper-dependent tail and a stop fragment, in that order. getData calls
 * getPrintBitmap with mode 0. getPrintBitmap turns the Bitmap into one bit per pixel, packed eight
 * pixels to a byte with the leftmost pixel in the high bit, and puts an eight-byte header in front
 * carrying the row width in bytes and the height. The tail switch keys on
 * getRealPageType2Device(style, paper type), not directly on params.getPaperType().
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.model.local.DeviceStyle;

public class P12Protocol extends BaseProtocol {

    @Override
    public byte[] getData(DeviceStyle style, ProtocolParams params) {
        printProtocolType();//打印当前的协议类型
        byte[] send = new byte[0];
        byte[] wakeup = getWakeup();
        byte[] enablePrinter = getEnablePrinter();
        // 将Bitmap转换为打印指令
        byte[] printBitmap = getPrintBitmap(params.getBitmap(), 0);

        send = addBytes(send, wakeup);
        send = addBytes(send, enablePrinter);
        send = addBytes(send, printBitmap);

        // Case 1 appends getPrintLineDots(100) and case 2 appends getLocation(). Any other value
        // adds nothing before the stop fragment.
        switch (getRealPageType2Device(style, params.getPaperType())) {
            case 1://标签，走纸
                byte[] printLineDots = getPrintLineDots(100);
                send = addBytes(send, printLineDots);
                break;
            case 2://定位纸，跳转
                byte[] location = getLocation();
                send = addBytes(send, location);
                break;
            default://其它不需要处理
                break;
        }
        byte[] stopCommend = getStopCommend();
        send = addBytes(send, stopCommend);
        return send;
    }


    @Override
    public int getProtocol() {
        return 4;
    }


    /**
     * GS v
     * 数据位说明：
     * GS v 0 m xL xH yL yH d1....dk
     * <p>
     * 参数说明：
     * m  ：像素打印方式（0 <= m <= 3）
     * xL ：bitmap宽度的bytes字节数  xL=宽度/8  （若宽度不是8的倍数，需向上取整）
     * xH ：
     * yL ：bitmap的高度  (小端模式，yL表示低八位，yH表示高八位)
     * yH ：
     * d1~dk : 对应的bitmap数据
     *
     * @param bitmap 待打印的bitmap
     * @param m      像素打印方式
     * @return 指令头加位图数据
     */
    public byte[] getPrintBitmap(Bitmap bitmap, int m) {
        // The cast keeps only the low eight bits, so 257 becomes 1 and 255 becomes -1. The range
        // check below then resets anything outside 0..3 to 0.
        m = (byte) m;
        // 0 <= m <= 3
        if (m < 0 || m > 3) {
            m = 0;
        }

        byte[] bData = null;
        int width = bitmap.getWidth();// 宽度
        int height = bitmap.getHeight();// 高度
        int xL;
        // xL=宽度/8 （若宽度不是8的倍数，需向上取整）
        if (width % 8 != 0) {
            // Rounds up so a partial last byte is still sent: width 100 gives 12 full bytes plus
            // one, so xL = 13, and the 4 unused bits of the last byte are padded with 0.
            xL = width / 8 + 1;
        } else {
            xL = width / 8;
        }
        // 计算图像所需空间
        int size = xL * height;
        // 待打印的图片数据
        byte[] x = new byte[size];

        // 位图像素的打印方式参数
        byte mByte = (byte) m;
        // 位图的宽度 xL,xH  xL表示低八位，xH表示高八位
        byte xLByte = (byte) (xL % 256);//低8位
        // The width in bytes is split little-endian: xL = 300 gives xLByte 44 and xHByte 1. The
        // two bytes together hold values up to 65535.
        byte xHByte = (byte) (xL / 256);//大于8位的值
        // 位图的高度  yL,yH  yL表示低八位，yH表示高八位
        byte yLByte = (byte) (height % 256);//低8位
        // Same split for the height in rows: 400 gives yL 144 and yH 1.
        byte yHByte = (byte) (height / 256);//大于8位的值
        // Eight-byte header: 0x1D, 0x76, 0x30, then the mode and the four little-endian size
        // bytes. The packed pixel bytes follow it directly.
        byte command[] = {(byte) 0x1D, (byte) 0x76, 0x30, mByte, xLByte, xHByte, yLByte, yHByte};

        byte yByte = 0;
        int k = 0;
        // Rows go top to bottom and each row is exactly xL bytes, so k ends at xL * height and
        // fills x completely.
        for (int y = 0; y < height; y++) {
            for (int j = 0; j < xL; j++) {
                yByte = 0;
                for (int b = 0; b < 8; b++) {
                    // 超出宽度的位补0
                    int value = 0;
                    // Pixels past the right edge keep value 0, which pads the last byte of each
                    // row.
                    if (j * 8 + b < width) {
                        // 当前像素值
                        int color = bitmap.getPixel(j * 8 + b, y);
                        // Only exact opaque white (-1, that is 0xFFFFFFFF) and fully transparent 0
                        // count as blank. Every other colour, including near-white or
                        // semi-transparent pixels, prints as a dot.
                        if (color == -1 || color == 0) {// 白色和透明
                            value = 0;
                        } else {
                            value = 1;
                        }
                    }
                    // Shifting before adding puts the group's first pixel in the most significant
                    // bit: pixels 1,0,1,1,0,0,0,0 give 176, which is 0xB0.
                    yByte = (byte) (yByte << 1);
                    yByte += value;
                }
                x[k] = yByte;
                k++;
            }
        }
        // 最终发送给打印机的数据，command指令加位图数据
        bData = addBytes(command, x);
        return bData;

    }


}
