/*
 * Builds the print stream for protocol code 5 from the shared builders. It picks one of two
 * command sequences by the device paper type that getRealPageType2Device returns. Each step's
 * bytes are appended in a fixed order around the packed image from commonGetBitmap.
 * commonGetBitmapNew and imageProcessV2 produce the same header and encoding, but decide dark dots
 * from the red channel alone.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenritor.sdk.DFunction;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.utils.SPUtil;

public class D210Protocol extends BaseProtocol {
    @Override
    public int getProtocol() {
        return 5;
    }

    @Override
    public byte[] getData(DeviceStyle deviceStyle, ProtocolParams param) {
        int printWidth = (int) SPUtil.readObject(MyApplication.getInstance(), "printWidth");
        printProtocolType();
        byte[] data = new byte[0];

        int type = getRealPageType2Device(deviceStyle, param.getPaperType());

        // Density 1→11, 3→15, any other value stays 13.
        int density = 13;
        switch (param.getDensity()) {
            case 1:
                density = 11;
                break;
            case 3:
                density = 15;
                break;
        }

        // For device type 10 the density drops by 8 (13 becomes 5) and the paper command is fixed
        // at 0x1F 0x80 0x01 0x10. After the image, 70 dot lines are fed through getPrintLineDots.
        if (type == 10) {
            density = density - 8;
            data = addBytes(data, getPagerType(1, 1));
            data = addBytes(data, getDensityGear(2));
            data = addBytes(data, getDensity(2, density));
            data = addBytes(data, getWakeup());
            data = addBytes(data, getEnablePrinter());
            data = addBytes(data, commonGetBitmap(param.getBitmap()));
            data = addBytes(data, getPrintLineDots(70));
            data = addBytes(data, getStopCommend());
        } else {
                // type goes straight into getPagerType, so an unsupported -1 yields null for the
                // paper command.
                data = addBytes(data, getPagerType(1, type));
                data = addBytes(data, getReturnPaper());
                data = addBytes(data, getDensityGear(2));
                data = addBytes(data, getDensity(1, density));
                data = addBytes(data, getEnablePrinter());
                data = addBytes(data, commonGetBitmap(param.getBitmap()));
                // Type 1 ends with getActionForwardWalkStepIOS; other types use getLocation's 0x1D
                // 0x0C.
                if(type != 1){
                    data = addBytes(data, getLocation());
                }else {
                    data = addBytes(data, getActionForwardWalkStepIOS(60));
                }
                data = addBytes(data, getNextLocation());
                data = addBytes(data, getStopCommend());
        }
        return data;
    }

    /**
     * For code 5 this yields an empty array and for any other code null.
     */
    private byte[] getNextLocation() {

        byte[] location = null;

        switch (getProtocol()) {
            case 5:
                location = new byte[]{};
                break;

        }

        return location;
    }


    public byte[] commonGetBitmapNew(Bitmap bitmap) {
        int widthPixels = bitmap.getWidth();
        int heightPixels = bitmap.getHeight();
        int widthBytes = 0;
        if (widthPixels % 8 != 0) {
            widthBytes = widthPixels / 8 + 1;
        } else {
            widthBytes = widthPixels / 8;
        }

        byte[] imgData = imageProcessV2(bitmap, widthPixels, heightPixels);
        byte[] jbBuf = DFunction.code(imgData);


        // 10字节头：每行字节数、高度、压缩数据长度
        byte[] sendBuf = new byte[10];
        sendBuf[0] = 0x1F;
        sendBuf[1] = 0x10;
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




    /**
     * Unlike imageProcess, every pixel, white included, is tested, and only its red channel
     * counts: red below 128 sets the bit. bitValue runs 0 to 7 and selects bit 7-bitValue, so the
     * eighth pixel fills bit 0 and moves offset to the next byte.
     */
    protected byte[] imageProcessV2(Bitmap bitmap, int width, int height) {

        int widthBytes = 0;

        if (width % 8 != 0) {
            widthBytes = width / 8 + 1;
        } else {
            widthBytes = width / 8;
        }

        int dataLength = widthBytes * height;
        byte[] buf = new byte[dataLength];
        int k = 0;
        int offset = 0;
        try {
            int red;
            int bitValue;

            for (int y = 0; y < height; y++) {
                offset = widthBytes * y;
                int[] pixels = new int[width]; //一行ARGB像素数据
                //每条扫描线起始位的初始位置为0（从左至右），注意：每条扫描线以字节(byte)为单位
                bitValue = 0;
                bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
                for (k = 0; k < width; k++) {
                    int color = pixels[k];
                    red = Color.red(color);
                    // 红色分量小于128视为黑点
                    if (red < 128) {
                        buf[offset] |= (byte) (1 << (7 - bitValue));
                    }
                    if (++bitValue == 8) {
                        bitValue = 0;
                        offset++;
                    }
                }
                if (bitValue != 0) {
                    offset++;
                }
            }
            return buf;
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return null;
    }
}
