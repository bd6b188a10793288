/*
 * Turns bitmaps into pure black-and-white images for printing. binarization converts pixels to
 * luminance and picks a threshold between the means of the dark and light halves by maximizing
 * between-class variance. bitmap2Gray desaturates through a color filter. convertGreyImgByFloyd
 * thresholds the red channel at 128 and pushes each pixel's error onto its neighbors. The
 * constructor only stores its arguments into fields.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.mideno.deliprint.yxq.model.LabelDraft;

import flying.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

public class PrintUtils {
    private Context context;

    private String mPrintnum;
    private ArrayList<Sticker> mStickers;

    private List<LabelDraft> mPrintLogo;
    private int sticker_width;
    private int sticker_height;
    private String sticker_name;// 打印标签的名称
    private String sticker_back;// 存放图片的文件夹名称


    /**
     * The sticker list is kept by reference, so the caller's later edits to it show through here.
     */
    public PrintUtils(Context context, ArrayList<Sticker> mStickers, int width, int height, String sticker_name, String sticker_back) {
        this.context = context;
        this.sticker_width = width;
        this.sticker_height = height;
        this.sticker_name = sticker_name;
        this.mStickers = mStickers;
        this.sticker_back = sticker_back;
    }

    /**
     * Leaves the input untouched and returns a new ARGB_8888 bitmap; a zero-size bitmap makes the
     * average below divide by zero and throw ArithmeticException.
     */
    public static Bitmap binarization(Bitmap img) {
        int width = img.getWidth(); //获取位图的宽
        int height = img.getHeight(); //获取位图的高
        int[] pixels = new int[width * height]; //通过位图的大小创建像素点数组
        // Indexed [x][y], while pixels is row-major, hence width * j + i when reading and writing
        // pixels.
        int[][] gray = new int[width][height];
        int graySum = 0;
        img.getPixels(pixels, 0, width, 0, 0, width, height);

        int alpha = 0xFF << 24;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int grey = pixels[width * j + i];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // Weighted luminance, truncated; e.g. pure red 255 gives 76.
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);

                // The level is copied into all three color bytes, so later code reads it back with
                // & 0xFF.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                gray[i][j] = grey;
                graySum += (grey & 0x000000FF);
            }
        }

        int avgGray = graySum / (width * height);
        int lowSum = 0;
        int highSum = 0;
        int highCount = 0;
        int lowCount = 0;

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int intger = gray[i][j];
                if ((intger & 0x000000FF) < avgGray) {
                    lowSum += (intger & 0x000000FF);
                    lowCount++;
                } else {
                    highSum += (intger & 0x000000FF);
                    highCount++;
                }
            }
        }

        // A uniform image puts every pixel in the high class, so lowCount is zero and this throws
        // ArithmeticException.
        int highMean = highSum / highCount;
        int lowMean = lowSum / lowCount;

        int T = highMean - lowMean;
        // One slot per candidate threshold from lowMean to highMean inclusive; e.g. means 40 and
        // 200 give 161 slots, with slot f matching threshold lowMean + f.
        float variance[] = new float[T + 1];
        int f = 0;

        // try every threshold between the two class means and keep the between-class variance
        for (int i = lowMean; i < highMean + 1; i++) {
            lowSum = 0;
            highSum = 0;
            highCount = 0;
            lowCount = 0;

            for (int m = 0; m < width; m++) {
                for (int n = 0; n < height; n++) {
                    int intger = gray[m][n];
                    // Candidate i puts levels up to and including i in the low class; lowCount
                    // never becomes zero because some pixel lies at or below the truncated
                    // lowMean, but highCount can at the top candidate, hence the guard below.
                    if ((intger & 0x000000FF) < i + 1) {
                        lowSum += (intger & 0x000000FF);
                        lowCount++;
                    } else {
                        highSum += (intger & 0x000000FF);
                        highCount++;
                    }
                }
            }

            int highMeanAt = highCount == 0 ? 0 : highSum / highCount;
            int lowMeanAt = lowSum / lowCount;

            float total = width * height;
            float lowDiff = lowMeanAt - avgGray;
            float highDiff = highMeanAt - avgGray;
            // Each class weight times the squared distance of that class mean from the global
            // average.
            variance[f] = lowCount / total * lowDiff * lowDiff + highCount / total * highDiff * highDiff;

            f++;
        }

        int intgerCross = 0;
        float floatMax = variance[0];

        // Strict > keeps the first of equal maxima.
        for (int i = 1; i < variance.length; i++) {
            if (variance[i] > floatMax) {
                floatMax = variance[i];
                intgerCross = i;
            }
        }

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int gery = (gray[i][j] & 0x000000FF);

                int index = width * j + i;
                // Pixels strictly below lowMean + intgerCross turn black; e.g. lowMean 40 and
                // index 60 give threshold 100, so 99 is black and 100 is white.
                if (gery < (lowMean + intgerCross)) {
                    pixels[index] = Color.rgb(0, 0, 0) ;
                } else {
                    pixels[index] = Color.rgb(255, 255, 255) ;
                }
            }
        }
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) ;

        newBmp.setPixels(pixels, 0, width, 0, 0, width, height) ;

        return newBmp;
    }

    /**
     * Returns a new RGB_565 copy drawn with zero saturation, so alpha is dropped and colors are
     * quantized to 5/6/5 bits.
     */
    public static Bitmap bitmap2Gray(Bitmap bmSrc) {
        Bitmap bmpGrayscale = Bitmap.createBitmap(bmSrc.getWidth(),
                bmSrc.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGrayscale;
    }
    /**
     * 根据Floyd-Steinberg dithering算法实现图像二值化
     */
    public Bitmap convertGreyImgByFloyd(Bitmap bmp) {
        // Only the red byte is read as the gray level, so the input is expected to be gray
        // already, as bitmap2Gray produces.
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int[] pixels = new int[width * height];

        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] gray = new int[height * width];

        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int R = (pixels[width * y + x] & 0x00FF0000) >> 16;
                gray[width * y + x] = R;
            }

        int e;

        for (int y = 0; y < height; y++)

            for (int x = 0; x < width; x++) {

                // Levels of 128 or more print white with a negative error of level - 255; lower
                // levels print black with an error equal to the level.
                if (gray[width * y + x] >= 128) {
                    e = gray[width * y + x] - 255;
                    pixels[width * y + x] = 0xffffffff;
                    if (x < width - 1 && y < height - 1) {
                        // The error goes right, below and below-right with weights 3/8, 3/8 and
                        // 1/4, using integer math that truncates toward zero; e.g. level 200 gives
                        // e = -55, so the neighbors get -20, -20 and -13.
                        gray[width * y + x + 1] += 3 * e / 8;
                        gray[width * (y + 1) + x] += 3 * e / 8;
                        gray[width * (y + 1) + x + 1] += e / 4;
                    } else if (x == width - 1 && y < height - 1) {
                        gray[width * (y + 1) + x] += 3 * e / 8;
                    } else if (x < width - 1 && y == height - 1) {
                        gray[width * y + x + 1] += e / 4;
                    }

                } else {
                    pixels[width * y + x] = 0xff000000;
                    e = gray[width * y + x];
                    if (x < width - 1 && y < height - 1) {
                        gray[width * y + x + 1] += 3 * e / 8;
                        gray[width * (y + 1) + x] += 3 * e / 8;
                        gray[width * (y + 1) + x + 1] += e / 4;
                    } else if (x == width - 1 && y < height - 1) {

                        gray[width * (y + 1) + x] += 3 * e / 8;

                    } else if (x < width - 1 && y == height - 1) {

                        gray[width * y + x + 1] += e / 4;
                    }
                }
            }

        // RGB_565 still holds pure black and pure white exactly.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        return newBmp;
    }
}
