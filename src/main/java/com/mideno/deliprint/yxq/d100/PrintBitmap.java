/*
 * Sends one bitmap over the SPP port. The bitmap is converted to gray bytes and compressed with
 * JniJbigCodec. When a speed is requested, the data is prefixed with the same seven-byte speed
 * command as KB16Tools.printBitmap. That speed is lowered to what an estimated
 * 20480-byte-per-second link can feed.
 */
package com.mideno.deliprint.yxq.d100;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.tools.BitmapUtils;

import io.github.suzp1984.jbig.JniJbigCodec;

public class PrintBitmap {

    /**
     * 二维byte数组 转一维数组
     */
    private static byte[] byteArraysToBytes(byte[][] arrays) {

        // Same two-pass concatenation as KB16Tools.byteArraysToBytes.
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



    public static boolean printBitmap(Bitmap bm, int printSpeed) {
        double ratio = ((double) (bm.getHeight())) / 8;
        byte[] imgRaw = BitmapUtils.convertBitmapToGrayBytes(bm, 135);
        byte[] dd = new JniJbigCodec().encodeV2(imgRaw, bm.getWidth(), bm.getHeight());

        if (printSpeed > 0) {
            if (dd != null) {
                int speedSpp = getSppMaxSpeedInBytesPerSecond();
                if (speedSpp > 0) {
                    // Example: 40960 compressed bytes from a 240-row bitmap take 2.0 s, so speed =
                    // round(30 / 2.0) = 15, raised to the floor of 30. Any requested printSpeed
                    // above 30 then becomes 30.
                    double sendSeconds = (double) dd.length / speedSpp;
                    if (sendSeconds > 0) {
                        int speed = (int) Math.round(ratio / sendSeconds);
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
            }
            dd = byteArraysToBytes(new byte[][]{
                    new byte[]{31, 40, 115, (byte) 2, (byte) 0,
                            (byte) (printSpeed & 0xFF), (byte) (printSpeed >> 8 & 0xFF)
                    },
                    dd
            });
        }


        // Only non-null data is written to DeviceManager's SPP port; the method returns true on
        // every path.
        if (dd != null) {
            long nn = System.currentTimeMillis();
            DeviceManager.getInstance().getSppPort().portSendCmd(dd);
        }

        return true;
    }

    private static int getSppMaxSpeedInBytesPerSecond() {
        // 按20KB/s估算
        return 20 * 1024;
    }
}
