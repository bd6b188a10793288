/*
 * Builds the bytes for one copy of a label under protocol 13. Bitmaps no wider than 60 mm at the
 * device's dots per mm go through the device manager's printer helper and get no header. Wider
 * bitmaps become gray bytes, are JBIG-encoded and get a speed and size header from getHeader. Only
 * the first copy of a job (index 0) is preceded by the paper type and density commands.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.LogUtils;

import io.github.suzp1984.jbig.JniJbigCodec;

public class U4Protocol extends BaseProtocol{
    @Override
    public byte[] getData(DeviceStyle ds, ProtocolParams param) {
        LogUtils.d("使用U4打印协议");
        final Bitmap bitmap = param.getBitmap();
        byte[] printData;
        //解析图片
        if (bitmap.getWidth() <= 60 * GlobalDeviceContextProxy.getInstance().getPrintDotPerMM()) {
            // At 8 dots per mm the limit is 480 px, so a 384 px bitmap takes this narrow path.
            printData =  DeviceManager.getInstance().getPrinterP850().printBitmapSpp(bitmap, 0);
        } else{
            // Wide path: the bitmap becomes gray bytes with a fixed parameter of 135 and is then
            // JBIG-encoded at its own size, which getHeader repeats in its header.
            byte[] data = BitmapUtils.convertBitmapToGrayBytes(bitmap, 135);
            JniJbigCodec jbigCodec = new JniJbigCodec();
            printData = jbigCodec.encodeV2(data, bitmap.getWidth(), bitmap.getHeight());
        }
        byte[] data = new byte[]{};
        //标签类型
        int labelType = param.getPaperType();
        //打印浓度
        int density = getDensityValue(param.getDensity());
        // Paper types 1 to 4 send getPagerType with 1, 2, 20 or 10. Any other type sends no paper
        // command, but density is still sent.
        if (param.getIndex() == 0) {
            if (labelType == 1) {
                data = addBytes(data, getPagerType(1, 1));
            } else if (labelType == 2) {
                data = addBytes(data, getPagerType(1, 2));
            } else if (labelType == 3) {
                data = addBytes(data, getPagerType(1, 20));
            } else if (labelType == 4) {
                data = addBytes(data, getPagerType(1, 10));
            }
            data = BytesTools.appendBytes(data, new byte[]{(byte) 0x12, (byte) 0x23,(byte)density});
        }
        // This must stay the same test as the one above, so that the header kind matches how
        // printData was encoded.
        if (bitmap.getWidth() <= 60 * GlobalDeviceContextProxy.getInstance().getPrintDotPerMM()) {
            //非宽幅
            data = BytesTools.appendBytes(data, getHeader(printData, bitmap, param.getSpeed(), false));
        } else {
            //宽幅
            data = BytesTools.appendBytes(data, getHeader(printData, bitmap, param.getSpeed(), true));
        }
        data = BytesTools.appendBytes(data, printData);
        if (labelType == 4) {
            data =  BytesTools.appendBytes(data, new byte[]{});
        } else {
            data =  BytesTools.appendBytes(data, new byte[]{});
        }
        return data;
    }

    /**
     * The wide header writes the encoded length as three little-endian bytes and the width as two,
     * in the order length low, length middle, width low, width high, length high. For example,
     * 70000 bytes at 576 px give 0x70, 0x11, 0x40, 0x02, 0x01.
     */
    private byte[] getHeader(byte[] data, Bitmap bitmap, int speed, boolean isWide) {
        byte datae0 = (byte) (data.length & 0xFF);//低位
        byte datae1 = (byte) ((data.length >> 8) & 0xFF);
        byte datae2 = (byte) ((data.length >> 16) & 0xFF);
        byte datas0 = (byte) (bitmap.getWidth() & 0xFF);
        byte datas1 = (byte) ((bitmap.getWidth() >> 8) & 0xFF);
        int speedInt;
        // Levels 1 to 5 give 50, 75, 100, 127 and 150; any other level falls from default into
        // case 1 and gets 50.
        switch (speed) {
            default:
            case 1:
                speedInt = 50;
                break;
            case 2:
                speedInt = 75;
                break;
            case 3:
                speedInt = 100;
                break;
            case 4:
                speedInt = 127;
                break;
            case 5:
                speedInt = 150;
                break;
        }
        if (isWide) {
            byte[] header = new byte[]{(byte) 0x1F, (byte) 0x28, (byte) 0x73, (byte) 0x02, (byte) 0x00, (byte) speedInt,
                    (byte) 0x00, (byte) 0x1D, (byte) 0x57, (byte) 0x20, (byte) 0x03, (byte) 0x1B,
                    (byte) 0x61, (byte) 0x01, (byte) 0x1A, (byte) 0x0C, (byte) 0xFF, (byte) 0x1F,
                    (byte) 0x28, (byte) 0x4A, datae0, datae1, datas0,
                    datas1, datae2};
            return header;
        } else {
            byte[] header = new byte[]{};
            return header;
        }
    }

    /**
     * Levels 1 to 5 give 4, 8, 10, 11 and 13; any other level keeps the start value 10, the same
     * as level 3.
     */
    private int getDensityValue(int index) {
        int printDensity = 10;
        switch (index) {
            case 1:
                printDensity = 4;
                break;
            case 2:
                printDensity = 8;
                break;
            case 3:
                printDensity = 10;
                break;
            case 4:
                printDensity = 11;
                break;
            case 5:
                printDensity = 13;
                break;
        }
        return printDensity;
    }

    @Override
    public int getProtocol() {
        return 13;
    }
}
