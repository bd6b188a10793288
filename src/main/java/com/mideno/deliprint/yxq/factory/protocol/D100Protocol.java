/*
 * Builds the byte stream for protocol code 12 directly instead of through the shared builders.
 * getData maps the density into a 0x12 0x23 command and adds paper-type-dependent commands. It
 * turns the bitmap into grey bytes with threshold 135 and encodes them with JniJbigCodec. Finally
 * it puts a 7-byte speed command, computed from the total size, in front. getPrintSpeedCmd applies
 * the same speed rule to a queue that is already built, and byteArraysToBytes joins the pieces in
 * order.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.BytesTools;

import io.github.suzp1984.jbig.EncodeOptions;
import io.github.suzp1984.jbig.JniJbigCodec;

public class D100Protocol extends BaseProtocol{
    @Override
    public int getProtocol() {
        return 12;
    }

    @Override
    public byte[] getData(DeviceStyle deviceStyle, ProtocolParams param) {
        byte[] allBytes = null;
        Bitmap bitmap = param.getBitmap();


        // 1. 纸类型适配逻辑
        int paperType = param.getPaperType();

        // With printNum 3 this fires for index 0 and 1 but not 2. The command is sent at once
        // through the SPP port rather than added to the returned bytes.
        if (param.getIndex() < (param.getPrintNum() -1) && paperType == 3) {
            byte[] creapesCmd = new byte[]{};
            DeviceManager.getInstance().getSppPort().portSendCmd(creapesCmd);
        }

        int type;
        // Density 1→1, 2→7, 3→15, any other value→10.
        switch (param.getDensity()) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 7;
                break;
            case 3:
                type = 15;
                break;
            default:
                type = 10;
                break;
        }

        // 第一部分：打印密度命令
        byte[] scrollNumber = new byte[]{0x12, 0x23, (byte) type};

        allBytes = BytesTools.appendBytes(new byte[]{}, scrollNumber);

        byte[] model_id = new byte[]{};
        allBytes = BytesTools.appendBytes(allBytes, model_id);

        byte[] printMode = new byte[]{};
        allBytes = BytesTools.appendBytes(allBytes, printMode);
        allBytes = BytesTools.appendBytes(allBytes, new byte[]{});

        if (paperType == 2) {
            allBytes = BytesTools.appendBytes(allBytes, new byte[]{});
        }

        // 第二部分：图片数据命令
        byte[] data = BitmapUtils.convertBitmapToGrayBytes(bitmap, 135);


        JniJbigCodec codec = new JniJbigCodec();
        // The options carry the bitmap's own width and height, and the encoded image follows the
        // setup commands in allBytes.
        EncodeOptions opt = new EncodeOptions(0, 0, -1, bitmap.getWidth(), bitmap.getHeight(), 255);
        byte[] encodeData = codec.encodeV3(data, opt);

        allBytes = BytesTools.appendBytes(allBytes, encodeData);
        // 按纸型追加结尾指令
        if (paperType == 2) {
            byte[] go3inch = new byte[]{};
            allBytes = BytesTools.appendBytes(allBytes, go3inch);
        }else if (paperType == 3){
            allBytes = BytesTools.appendBytes(allBytes, new byte[]{});
        }


        // 速度设置
        int printspeed = 150;
        byte[] postSpeedBytes = null;

        int minValue, maxValue;
        double realLength = bitmap.getHeight() / 8.0;
        double dataBlocks = (double) allBytes.length / (20 * 1024);
        if (dataBlocks > 0.0) {
            int computePrintSpeed = (int) Math.round(realLength / dataBlocks);
            if (computePrintSpeed < 30) {
                computePrintSpeed = 30;
            }
            if (computePrintSpeed > 300) {
                computePrintSpeed = 300;
            }

            if (printspeed > computePrintSpeed) {
                printspeed = computePrintSpeed;
            }
        }

        // 低字节
        minValue = printspeed & 0x000000FF;

        // 高字节
        maxValue = (printspeed >> 8) & 0x000000FF;

        postSpeedBytes = new byte[7];
        postSpeedBytes[0] = (byte) 0x1f;
        postSpeedBytes[1] = 0x28;
        postSpeedBytes[2] = 0x73;
        postSpeedBytes[3] = 0x02;
        postSpeedBytes[4] = 0x00;
        postSpeedBytes[5] = (byte) minValue;
        postSpeedBytes[6] = (byte) maxValue;

        // The speed command goes first, ahead of the density command and image data.
        byte[][] allDataOrder = new byte[][]{postSpeedBytes, allBytes};
        allBytes = byteArraysToBytes(allDataOrder);

        return allBytes;
    }

  
    /**
     * Same rule as getData, but the caller's printspeed is the upper bound instead of 150, and a
     * value of 0 or below returns null. For example, a request of 100 with height 800 and a
     * 20480-byte queue computes 100 and keeps it.
     */
    public  byte[] getPrintSpeedCmd(Bitmap bitmap,byte[]queue,int printspeed) {
        byte[] postSpeedBytes = null;
        int minValue, maxValue;
        if(printspeed<=0)
            return postSpeedBytes;

        if (queue != null) {
            double dataBlocks = (double) queue.length / (20 * 1024);
            double realLength = bitmap.getHeight() / 8.0;
            if (dataBlocks > 0.0) {
                int computePrintSpeed = (int) Math.round(realLength / dataBlocks);
                if (computePrintSpeed < 30) {
                    computePrintSpeed = 30;
                }
                if (computePrintSpeed > 300) {
                    computePrintSpeed = 300;
                }

                if (printspeed > computePrintSpeed) {
                    printspeed = computePrintSpeed;
                }
            }

        }


        // 低字节
        minValue = printspeed & 0x000000FF;

        // 高字节
        maxValue = (printspeed >> 8) & 0x000000FF;

        postSpeedBytes = new byte[7];
        postSpeedBytes[0] = (byte) 0x1f;
        postSpeedBytes[1] = 0x28;
        postSpeedBytes[2] = 0x73;
        postSpeedBytes[3] = 0x02;
        postSpeedBytes[4] = 0x00;
        postSpeedBytes[5] = (byte) minValue;
        postSpeedBytes[6] = (byte) maxValue;


        byte[][] allDataOrder = new byte[][]{postSpeedBytes, queue};
        return byteArraysToBytes(allDataOrder);

    }

    // ⚠️ byte[][]合并为byte[]⚠️
    private static byte[] byteArraysToBytes(byte[][] data) {
        int length = 0;
        for (int i = 0; i < data.length; i++) {
            length += data[i].length;
        }
        byte[] send = new byte[length];
        int k = 0;
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                send[k++] = data[i][j];
            }
        }
        return send;
    }

    private byte[] getHeader( byte[] imageData,Bitmap bitmap) {

        byte a2,a1;

        int all_data_length = imageData.length;
        a1 = (byte) (all_data_length & 0xFF);
        a2 = (byte) ((all_data_length >> 8) & 0xFF);
        int widthBytes = (bitmap.getWidth() + 7) / 8;
        byte picHeight_L = (byte) (bitmap.getHeight() & 0xFF);

        float JBG_size = ((float)(imageData.length)) / 1024.0f;
        float speedTmp = 20.0f;


        int printLines = (int) ((bitmap.getHeight()/ 8.0f) / (JBG_size / speedTmp));

        byte[] printLineBytes = new byte[0];

        return printLineBytes;
    }


}
