/*
 * Builds the byte command that prints one bitmap. getBitmapPrintCmdV1 appends an optional density
 * command and an alignment command, then a header and the gray image compressed with JniJbigCodec.
 * printBitmap may prefix a print-speed command whose value is capped by the estimated send time.
 * byteArraysToBytes joins the parts. All methods are static and share no state between calls.
 */
package com.mideno.deliprint.yxq.d100;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.BytesTools;

import io.github.suzp1984.jbig.JniJbigCodec;

/**
 * 视图打印命令生成
 */
public class KB16Tools {

    /**
     * 二维byte数组 转一维数组
     */
    private static byte[] byteArraysToBytes(byte[][] arrays) {

        // Two passes: the first sums the lengths, the second copies each array in order, so {{1,
        // 2}, {3}} becomes {1, 2, 3}.
        int len = 0;
        for (int i = 0; i < arrays.length; i++) {
            len += arrays[i].length;
        }

        byte[] data = new byte[len];
        int k = 0;
        for (int i = 0; i < arrays.length; i++) {
            for (int j = 0; j < arrays[i].length; j++) {
                data[k] = arrays[i][j];
                k++;
            }
        }
        return data;
    }

    public static boolean isX4(String model) {
        // Null is never an X4 model; otherwise any one of the four prefixes is enough.
        if (model == null) {
            return false;
        } else {
            return model.startsWith("")
                    || model.startsWith("")
                    || model.startsWith("")
                    || model.startsWith("");
        }
    }

    /**
     * 生成图片打印命令
     */
    public static byte[] printBitmap(Bitmap bmpBack, int x, int y, int rightOffset, int alignment, int printSpeed, int byteDensity, boolean isReverse, double ratio, int leftOffset, int qty) {
        // One unit per 8 rows of height, so a 240-row bitmap gives 30.0.
        double ratio_x4 = ((double) bmpBack.getHeight()) / 8;
        byte[] data = getBitmapPrintCmdV1(bmpBack, x, y, rightOffset, alignment, byteDensity, isReverse, ratio, leftOffset);
        if (printSpeed > 0) {
            if (data != null) {
                // Estimated send time at 20480 bytes per second, the same 20 * 1024 figure
                // PrintBitmap uses. Example: 10240 bytes take 0.5 s, so speed = round(30 / 0.5) =
                // 60, inside the 30..300 clamp; a requested 100 is lowered to 60, while 40 is
                // kept.
                double sendSeconds = (double) data.length / 20480;
                if (sendSeconds > 0) {
                    int speed = (int) Math.round(ratio_x4 / sendSeconds);
                    if (speed < 30) {
                        speed = 30;
                    }
                    if (speed > 300) {
                        speed = 300;
                    }
                    if (printSpeed > speed) {
                        printSpeed = speed;
                    }
                }
            }
            // The speed command is added only when printSpeed > 0; its last two bytes carry the
            // speed low byte first, so 60 is sent as 60, 0.
            data = byteArraysToBytes(new byte[][]{
                    new byte[]{31, 40, 115, (byte) 2, (byte) 0,
                            (byte) (printSpeed & 0xFF), (byte) (printSpeed >> 8 & 0xFF)
                    },
                    data
            });
        }
        return data;
    }

    private static byte[] getBitmapPrintCmdV1(Bitmap bmpBack, int x, int y, int rightOffset, int alignment, int byteDensity, boolean isReverse, double ratio, int leftOffset) {
        byte[] data = new byte[0];
        // Densities outside 0..15 leave this command out entirely rather than being clamped.
        if (byteDensity >= 0 && byteDensity <= 15) {
            data = BytesTools.appendBytes(data, new byte[]{18, 35, (byte) byteDensity});
        }
        data = BytesTools.appendBytes(data, new byte[]{});

        data = BytesTools.appendBytes(data, new byte[]{});

        data = BytesTools.appendBytes(data, new byte[]{27, 97, (byte) alignment}); //靠左  居中  居右
        if (rightOffset == 2) {
            data = BytesTools.appendBytes(data, new byte[]{});
        }

        //灰度化后压缩
        byte[] imgRaw = BitmapUtils.convertBitmapToGrayBytes(bmpBack, 135);
        // encodeV2 gets the gray bytes together with the bitmap's own width and height, so all
        // three must describe the same image.
        byte[] imgComp = new JniJbigCodec().encodeV2(imgRaw, bmpBack.getWidth(), bmpBack.getHeight());

        // After three fixed bytes come the compressed length and the width, each low byte first,
        // then only the low byte of the height; a width of 384 is sent as 0x80, 0x01.
        data = BytesTools.appendBytes(data, new byte[]{
                0x1f, 0x28, 0x4a,
                (byte) (imgComp.length & 0xFF),
                (byte) (imgComp.length >> 8 & 0xFF),
                (byte) (bmpBack.getWidth() & 0xFF),
                (byte) (bmpBack.getWidth() >> 8 & 0xFF),
                (byte) (bmpBack.getHeight() & 0xFF)
        });
        data = BytesTools.appendBytes(data, imgComp);

        if (rightOffset == 2) {
            data = BytesTools.appendBytes(data, new byte[]{});
        } else if (rightOffset == 3) {
            data = BytesTools.appendBytes(data, new byte[]{});
        }
        return data;
    }
}
