/*
 * Shared command builders for the printer protocols. Each builder switches on the subclass's
 * getProtocol() code and returns a command array for the codes it lists and null for all others. A
 * subclass therefore gets bytes only from builders that cover its code. commonGetBitmap packs a
 * bitmap to one bit per pixel with imageProcess, passes it through DFunction.code and prefixes a
 * 10-byte header. getRealPageType2Device turns a UI paper type into the device value that
 * getPagerType expects.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenritor.sdk.DFunction;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.talnovik.sdk.LogUtils;

import java.util.Arrays;

public abstract class BaseProtocol implements IProtocol {
    @Override
    public ProtocolParams getParams(Bitmap bitmap, int printerDots, int pageType, int printNum, int printDensity, int cut, int model){
        // Returns no parameters; a subclass that needs them has to override this.
        return null;
    }


    @Override
    public byte[] onCancel(DeviceStyle style, ProtocolParams protocolParams) {

        return ByteArrayUtils.getNullData(this,style,protocolParams);

    }

    protected void printProtocolType(){LogUtils.d(this.getClass().getName());}

    @Override
    public byte[] addBytes(byte[] data1, byte[] data2) {
        return ByteArrayUtils.concatBytes(this, data1, data2);
    }

    @Override
    public byte[] initIntByte(int count, int len) {
        return ByteArrayUtils.filledBytes(this, count, len);
    }

    /**
     * Only codes 2, 4, 5, 6 and 11 get the two bytes 0x1D 0x0C; every other code gets null.
     */
    public byte[] getLocation() {

        byte[] location = null;

        switch (getProtocol()) {
            case 2:
            case 4:
            case 5:
            case 6:
            case 11:
                location = new byte[]{(byte) 0x1D, (byte) 0x0C};
                break;

        }

        return location;
    }

    /**
     * Codes 3, 5, 8, 9 and 15 get an empty array and all other codes get null.
     */
    public byte[] getActionForwardWalkStepIOS(int distance) {

        byte[] location = null;

        switch (getProtocol()) {
            case 3:
            case 5:
            case 8:
            case 9:
            case 15:
                location = new byte[]{};
                break;
        }

        return location;
    }

    /**
     * For codes 1 and 5 the third byte is fixed at 0x01 whatever type is given. For codes 2, 3, 8,
     * 9 and 15 it carries type. In both cases density is cast to one byte.
     */
    protected byte[] getDensity(int type, int density) {

        byte[] density_ = null;

        switch (getProtocol()) {
            case 1:
            case 5:
                density_ = new byte[]{0x1f, 0x70, 0x01, (byte) density};
                break;
            case 2:
            case 3:
            case 8:
            case 9:
            case 15:
                density_ = new byte[]{0x1f, 0x70, (byte) type, (byte) density};
                break;
            case 4:
                density_ = new byte[]{};
                break;
        }
        return density_;
    }

    protected byte[] getReturnPaper() {
        byte[] returnPaper = null;
        switch (getProtocol()) {
            case 5:
                returnPaper = new byte[]{};
                break;
        }

        return returnPaper;
    }


    protected byte[] getDensityGear(int densityGear) {
        byte[] densityGear_ = null;

        switch (getProtocol()) {
            case 5:
                densityGear_ = new byte[]{};
                break;
        }

        return densityGear_;
    }


    //wakeup
    public byte[] getWakeup() {
        byte[] wakeup = null;
        switch (getProtocol()) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 11:
                wakeup = new byte[15];
                Arrays.fill(wakeup, (byte) 0);
                break;
            case 3:
            case 8:
            case 9:
            case 15:
                wakeup = new byte[6];
                Arrays.fill(wakeup, (byte) 0);
                break;
        }
        return wakeup;
    }


    /**
     * 0x1B 0x4A followed by lineDots cast to one byte, so only 0 to 255 survive; for codes 1, 4,
     * 5, 6 and 11.
     */
    public byte[] getPrintLineDots(int lineDots) {
        byte[] printLineDots = null;

        switch (getProtocol()) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 11:
                printLineDots = new byte[]{0x1b, 0x4a, (byte) lineDots};
                break;
        }
        return printLineDots;
    }

    /**
     * x and y are each cast to a single byte; for codes 2, 3, 8, 9 and 15.
     */
    public byte[] getPrinterLocation(int x, int y) {
        byte[] printerLocation = null;

        switch (getProtocol()) {
            case 2:
            case 3:
            case 8:
            case 9:
            case 15:
                printerLocation = new byte[]{0x1F, 0x12, (byte) x, (byte) y};
                break;
        }
        return printerLocation;
    }


    public byte[] commonGetBitmap(Bitmap bitmap) {
        int widthPixels = bitmap.getWidth();
        int heightPixels = bitmap.getHeight();
        int widthBytes = 0;
        // Row width is rounded up to whole bytes, for example 383 pixels gives 48 bytes.
        if (widthPixels % 8 != 0) {
            widthBytes = widthPixels / 8 + 1;
        } else {
            widthBytes = widthPixels / 8;
        }

        byte[] imgData = imageProcess(bitmap, widthPixels, heightPixels);
        // The header's last four bytes hold the length of this encoded output, not of imgData.
        byte[] jbBuf = DFunction.code(imgData);


        // 10字节头：每行字节数、高度、压缩数据长度
        byte[] sendBuf = new byte[10];
        sendBuf[0] = 0x1F;
        sendBuf[1] = 0x10;
        // Width in bytes and height are written as big-endian 16-bit values, for example 48 → 0x00
        // 0x30 and height 600 → 0x02 0x58, followed by the encoded length as big-endian 32-bit.
        sendBuf[2] = (byte) (widthBytes / 256);
        sendBuf[3] = (byte) (widthBytes % 256);

        sendBuf[4] = (byte) (heightPixels / 256);
        sendBuf[5] = (byte) (heightPixels % 256);

        sendBuf[6] = (byte) ((jbBuf.length >> 24) & 0xff);
        sendBuf[7] = (byte) ((jbBuf.length >> 16) & 0xff);
        sendBuf[8] = (byte) ((jbBuf.length >> 8) & 0xff);
        sendBuf[9] = (byte) (jbBuf.length & 0xff);

        return addBytes(sendBuf, jbBuf);
    }


    public byte[] getEnablePrinter() {
        byte[] enablePrinter = null;
        switch (getProtocol()) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 11:
                enablePrinter = new byte[]{};
                break;
            case 3:
            case 8:
            case 9:
            case 15:
                enablePrinter = new byte[]{};

                break;
        }
        return enablePrinter;
    }

    /**
     * Only codes 5, 7, 12 and 13 get a command. Its fourth byte depends on the device value:
     * 1→0x10, 2→0x20, 10→0x40, 20→0x30. Any other value, such as -1, leaves null even for those
     * codes.
     */
    protected byte[] getPagerType(int flag, int deviceSpecification) {
        byte[] pagerType = null;
        switch (getProtocol()) {
            case 5:
            case 7:
            case 12:
            case 13:
                if (deviceSpecification == 1) {
                    pagerType = new byte[]{0x1f, (byte) 0x80, (byte) flag, (byte) 0x10};
                } else if (deviceSpecification == 2) {
                    pagerType = new byte[]{0x1f, (byte) 0x80, (byte) flag, (byte) 0x20};
                } else if (deviceSpecification == 10) {
                    pagerType = new byte[]{0x1f, (byte) 0x80, (byte) flag, (byte) 0x40};
                } else if (deviceSpecification == 20) {
                    pagerType = new byte[]{0x1f, (byte) 0x80, (byte) flag, (byte) 0x30};
                }
                break;
        }
        return pagerType;
    }

    // 将界面纸型换算为设备纸型，不支持时返回 -1
    protected int getRealPageType2Device(DeviceStyle style, int pageType) {
        // With no style the result depends on the series from GlobalDeviceContextProxy, which must
        // be non-null because a switch on a null String throws NullPointerException. For example,
        // "X4" with page type 3 gives 20, which getPagerType turns into 0x30, while "D210" maps
        // unknown types to 1 instead of -1.
        if (style == null) {
            String realSeries = GlobalDeviceContextProxy.getInstance().getDeviceRealSeries();
            switch (realSeries) {
                case "U4":
                case "X4":
                    switch (pageType) {
                        case 1:
                            return 1;
                        case 2:
                            return 2;
                        case 3:
                            return 20;
                        case 4:
                            return 10;
                        default:
                            return -1;
                    }
                case "P12":
                case "YEW12":
                    switch (pageType) {
                        case 1:
                            return 1;
                        case 2:
                            return 2;
                        default:
                            return -1;
                    }
                case "D210":
                    switch (pageType) {
                        case 2:
                            return 20;
                        case 3:
                            return 10;
                        default:
                            return 1;
                    }
                default:
                    return -1;
            }
        }
        if (!style.getModelName().startsWith("")) {
            String realSeries = style.getRealSeries();
            if (!realSeries.equals("") && !realSeries.equals("")) {
                return -1;
            }
            switch (pageType) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                default:
                    return -1;
            }
        }
        switch (pageType) {
            case 2:
                return 20;
            case 3:
                return 10;
            default:
                return 1;
        }
    }

    /**
     * Codes 2, 3 and 15 get an empty array; all other codes get null, as in getStartPrintJobIOS
     * below.
     */
    public byte[] getStartPrintJob() {
        byte[] printJob = null;
        switch (getProtocol()) {
            case 2:
                printJob = new byte[]{};
                break;
            case 3:
            case 15:
                printJob = new byte[]{};
                break;
        }
        return printJob;
    }

    public byte[] getStartPrintJobIOS() {
        byte[] printJob = null;
        switch (getProtocol()) {
            case 2:
                printJob = new byte[]{};
                break;
            case 3:
            case 15:
                printJob = new byte[]{};
                break;
        }
        return printJob;
    }

    //平移
    public byte[] getAdjustPositionStepIOS(int type, int distance) {
        byte[] adjustPosition = null;

        switch (getProtocol()) {
            case 2:
                adjustPosition = new byte[]{};
                break;
            case 3:
            case 15:
                adjustPosition = new byte[]{};
                break;
        }
        return adjustPosition;
    }

    //平移
    public byte[] getAdjustPositionAuto(int lineDots) {
        byte[] adjustPositionAuto = null;

        switch (getProtocol()) {
            case 2:
            case 3:
            case 8:
            case 9:
            case 15:
                adjustPositionAuto = new byte[]{0x1F, 0x11, (byte) lineDots};
                break;
        }
        return adjustPositionAuto;
    }

    public byte[] getStopCommend() {
        byte[] stopCommend = null;
        switch (getProtocol()) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 11:
                stopCommend = new byte[]{};
                break;
            case 3:
            case 8:
            case 9:
            case 15:
                stopCommend = new byte[]{};
                break;
        }

        return stopCommend;
    }

    /**
     * Packs each row most significant bit first, with 1 meaning a dark dot. Each row starts at
     * widthBytes*i, so the padding bits at the end of a row stay 0. A pixel equal to -1 (opaque
     * white) is skipped. Others are judged on the mean of red, green and blue with alpha ignored:
     * 0xFF808080 averages 128 and stays clear, while 0xFF7F7F7F averages 127 and sets its bit.
     */
    protected byte[] imageProcess(Bitmap bitmap, int width, int height) {

        int widthTemp = width % 8;
        int widthBytes = 0;
        if (widthTemp == 0) {
            widthBytes = width / 8;
        } else {
            widthBytes = width / 8 + 1;
        }

        int dataLength = widthBytes * height;
        byte[] buf = new byte[dataLength];
        int k = 0;
        for (k = 0; k < buf.length; k++) {
            buf[k] = (byte) 0x00;
        }
        try {
            int gray;
            int start;
            int bitValue;

            for (int i = 0; i < height; i++) {
                start = widthBytes * i;
                int[] pixels = new int[width]; //一行ARGB像素数据
                //每条扫描线起始位的初始位置为0（从左至右），注意：每条扫描线以字节(byte)为单位
                bitValue = 0;
                bitmap.getPixels(pixels, 0, width, 0, i, width, 1);
                for (k = 0; k < width; k++) {
                    bitValue++;
                    int color = pixels[k];

                    // bitValue runs 1 to 8 within the current byte. The ninth pixel moves start to
                    // the next byte and restarts at 1, so the first pixel of a row lands in bit 7
                    // (0x80).
                    if (bitValue > 8) {
                        start++;
                        bitValue = 1;
                    }
                    if (color != -1) {
                        gray = (int) ((Color.red(color) + Color.green(color) + Color.blue(color)) / 3);
                        //若图片为纯黑白的，根据阈值128判断；若为灰度图，根据约50％的亮度判断
                        int packedBit = 8 - bitValue;
                        if (gray < 128) {
                            buf[start] |= (0x01 << packedBit);
                        }
                    }
                }
            }
            return buf;


        } catch (Exception ex) {
            // On any exception the trace is printed and null is returned instead of a partial
            // buffer.
            ex.printStackTrace();
        }


        return null;
    }
}
