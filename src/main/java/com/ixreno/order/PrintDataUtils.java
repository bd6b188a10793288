package com.ixreno.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixreno.callback.PrintDataCallBack;
import com.ixreno.callback.PrintDataEightCallBack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Turns images into the data the SDK writes to the printer: each image as 1-bit raster rows (MSB
 * first, a dot is printed where the grey level is below the contrast threshold), then the paper
 * feed. The per-row print command bytes are not in this code, so rows are sent as raster data.
 */
public class PrintDataUtils {
    private static final PrintDataUtils INSTANCE = new PrintDataUtils();
    private int printSpeed;
    private int energy;

    public static PrintDataUtils getInstance() {
        return INSTANCE;
    }

    public void setPrintSpeed(int printSpeed) {
        this.printSpeed = printSpeed;
    }

    public void setEdtEnergy(int energy) {
        this.energy = energy;
    }

    /** The paper-feed command (0xA1) for the given distance, as BleOrderUtils.paperLe builds it. */
    public static byte[] paperLe(int distance) {
        return BluetoothOrder.frame((byte) 0xa1, new byte[]{(byte) (distance & 0xFF), (byte) ((distance >> 8) & 0xFF)});
    }

    /** Threshold 128 moved by the contrast (a percentage around 50). */
    private static int threshold(int contrast) {
        int t = 128 + (contrast - 50);
        return Math.max(1, Math.min(255, t));
    }

    static byte[] raster(Bitmap bitmap, int threshold) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int rowBytes = (w + 7) / 8;
        byte[] out = new byte[rowBytes * h];
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int p = row[x];
                int grey = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                if (Color.alpha(p) > 0 && grey < threshold) {
                    out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }

    public void getPrintData(Context context, ArrayList<Bitmap> bitmaps, int prtnum, int contrast, int ptype, PrintDataCallBack callBack) {
        for (Bitmap bitmap : bitmaps) {
            callBack.dataListener(raster(bitmap, threshold(contrast)));
            callBack.dataListener(paperLe(prtnum > 0 ? prtnum : 1));
        }
    }

    /** Labels: each image, then a feed of the gap (in dots) to the next label. */
    public void getPrintLabelData(Context context, ArrayList<Bitmap> bitmaps, int contrast, int height, int gap, int slide, PrintDataCallBack callBack) {
        for (Bitmap bitmap : bitmaps) {
            callBack.dataListener(raster(bitmap, threshold(contrast)));
            callBack.dataListener(paperLe(gap + slide));
        }
    }

    public byte[] EightBitmapToData(Bitmap bitmap, int printType, int velocity, String energy) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] data = raster(bitmap, 128);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    public void EightBitmapToData1(ArrayList<Bitmap> bitmaps, int printType, String velocity, int energy, PrintDataEightCallBack callBack) {
        ArrayList<byte[]> pages = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            pages.add(raster(bitmap, 128));
        }
        callBack.eightSizeDataListener(pages);
    }
}
