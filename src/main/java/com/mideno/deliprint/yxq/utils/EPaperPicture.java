/*
 * Converts a bitmap into an image that uses only colors from a small fixed palette, for a
 * limited-color e-paper panel. With the flag off, the picture gets OpenCV detail enhancement and
 * BitmapUtils sharpening, and BitmapUtils then converts it. With the flag on, it is sharpened with
 * a local 3x3 kernel and each target pixel is mapped to a palette color. createIndexedImage stores
 * the source, target, palette and sizes in static fields that nearColor and getNear read, so those
 * helpers give meaningful results only during a createIndexedImage call. init must have finished
 * loading OpenCV before detailEnhance does any work.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.talnovik.sdk.LogUtils;

import java.nio.ByteBuffer;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class EPaperPicture {
    /**
     * Shared by createIndexedImage and the per-pixel helpers; each createIndexedImage call
     * overwrites all of them.
     */
    private static Bitmap srcBmp;
    private static Bitmap dstBmp;
    private static int[] curPal;
    private static int srcW, srcH, dstW, dstH;

    /**
     * On the flag-true path the result is a new dstw by dsth bitmap, and target pixels beyond the
     * sharpened source's width or height get a checkerboard from nearColor. On the flag-false path
     * dstw, dsth and palIndex are not read, and the result size is whatever BitmapUtils returns.
     * palIndex must be a valid index into palettes, otherwise an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static Bitmap createIndexedImage(Bitmap bmp, boolean e, int dstw, int dsth, int palIndex) {
        if (!e) {
            srcBmp = detailEnhance(bmp);
            return BitmapUtils.toFloydSteinbergDitheredBitmap(srcBmp);
        }
        srcBmp = sharpenImageAmeliorate(bmp);
        // The target copies the sharpened bitmap's config, which is RGB_565, so palette colors are
        // stored at 5-6-5 bit precision.
        dstBmp = Bitmap.createBitmap(dstw, dsth, srcBmp.getConfig());
        curPal = palettes[palIndex];
        dstW = dstBmp.getWidth();
        dstH = dstBmp.getHeight();
        srcW = srcBmp.getWidth();
        srcH = srcBmp.getHeight();
        int[] srcPix = new int[srcW * srcH];
        int[] dstPix = new int[dstW * dstH];
        srcBmp.getPixels(srcPix, 0, srcW, 0, 0, srcW, srcH);

        if (e) {
            int k = 0;
            // k walks dstPix row by row with stride dstW, the layout setPixels reads; for example,
            // pixel (x=2, y=1) in a 4-wide target lands at k=6.
            for (int y = 0; y < dstH; y++) {
                for (int x = 0; x < dstW; x++) {
                    dstPix[k++] = nearColor(x, y);
                }
            }
        } else {
            // two error lines, each holding r, g, b per pixel
            double[][] curError = {new double[dstW * 3], new double[dstW * 3]};
            for (int i = 0; i < dstW; i++) {//dithering
                curError[1][i * 3] = 0;//rgb三通道
                curError[1][i * 3 + 1] = 0;
                curError[1][i * 3 + 2] = 0;
            }
            int curLine = 0, nextLine = 1, pos = 0;
            for (int y = 0; y < dstH; y++) {//dithering
                if (y >= srcH) {
                    for (int i = 0; i < dstW; i++)
                        dstPix[pos++] = curPal[(i + y) % 2 == 0 ? 1 : 0];//黑白交替
                } else {
                    curLine = nextLine;
                    nextLine = nextLine + 1 & 1;
                    for (int i = 0; i < dstW; i++) {
                        curError[nextLine][i * 3] = 0;
                        curError[nextLine][i * 3 + 1] = 0;
                        curError[nextLine][i * 3 + 2] = 0;
                    }
                    for (int x = 0; x < dstW; x++) {
                        if (x >= srcW)
                            dstPix[pos++] = curPal[(x + y) % 2 == 0 ? 1 : 0];//黑白交替
                        else {
                            int p = srcPix[y * srcW + x];
                            double r = Color.red(p) + curError[curLine][x * 3];
                            double g = Color.green(p) + curError[curLine][x * 3 + 1];
                            double b = Color.blue(p) + curError[curLine][x * 3 + 2];
                            int idx = getNear(r, g, b);
                            int rgb = curPal[idx];
                            dstPix[pos++] = rgb;
                            double errR = r - Color.red(rgb);
                            double errG = g - Color.green(rgb);
                            double errB = b - Color.blue(rgb);
                            if (x == 0) {
                                addVal(curError[nextLine], x, errR, errG, errB, 7);
                                addVal(curError[nextLine], x + 1, errR, errG, errB, 2);
                                addVal(curError[curLine], x + 1, errR, errG, errB, 7);
                            } else if (x == dstW - 1) {
                                addVal(curError[nextLine], x - 1, errR, errG, errB, 7);
                                addVal(curError[nextLine], x, errR, errG, errB, 9);
                            } else {
                                addVal(curError[nextLine], x - 1, errR, errG, errB, 3);
                                addVal(curError[nextLine], x, errR, errG, errB, 5);
                                addVal(curError[nextLine], x + 1, errR, errG, errB, 1);
                                addVal(curError[curLine], x + 1, errR, errG, errB, 7);
                            }
                        }
                    }
                }
            }
        }
        dstBmp.setPixels(dstPix, 0, dstW, 0, 0, dstW, dstH);
        return dstBmp;
    }

    /**
     * 细节增强1
     *
     * @param originalBitmap 原始图
     * @return 增强后的图
     */
    public static Bitmap detailEnhance(Bitmap originalBitmap) {
        // Without a loaded OpenCV the input comes back unchanged, with no enhancement or
        // sharpening, and the caller still passes it on to BitmapUtils.
        if (!inited) {
            Log.e("OpenCV", "OpenCV initialization failed");
            return originalBitmap;
        }
        Log.d("OpenCV", "OpenCV initialization succeeded");
        // 将Bitmap转换为OpenCV Mat
        long startTime = System.currentTimeMillis();
        org.opencv.core.Mat srcMat = bitmapToMat(originalBitmap);
        LogUtils.d("bitmapToMat:" + (System.currentTimeMillis() - startTime));
        org.opencv.core.Mat dstMat = new org.opencv.core.Mat();

        long t = System.currentTimeMillis();
        // sigma_s 10 sets the spatial neighborhood and sigma_r 0.15 the color range treated as
        // detail. The call works on an 8-bit three-channel image, which is why bitmapToMat drops
        // alpha. release frees native memory at once instead of waiting for garbage collection.
        org.opencv.photo.Photo.detailEnhance(srcMat, dstMat, 10, 0.15f);
        srcMat.release();
        LogUtils.d("detailEnhance:" + (System.currentTimeMillis() - t));

        long t1 = System.currentTimeMillis();
        Bitmap enhancedBitmap = matToBitmap(dstMat);
        dstMat.release();
        LogUtils.d("matToBitmap:" + (System.currentTimeMillis() - t1));
        long t2 = System.currentTimeMillis();
        // Sharpening runs on the Java bitmap after both native Mats have been released.
        Bitmap sharpenBitmap = BitmapUtils.sharpenImageAmeliorate(enhancedBitmap);
        LogUtils.d("图片增强+锐化耗时:" + (System.currentTimeMillis() - t2));
        return sharpenBitmap;
    }

    /**
     * Bitmap转化为Mat
     */
    public static Mat bitmapToMat(Bitmap bitmap) {
        // 创建 Mat 对象
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        // 将 Bitmap 数据复制到 ByteBuffer
        java.nio.ByteBuffer byteBuffer = java.nio.ByteBuffer.allocate(bitmap.getByteCount());
        // The bitmap must use 4 bytes per pixel (ARGB_8888) so its byte count matches the rows ×
        // cols × 4 of the CV_8UC4 Mat; its bytes arrive in R, G, B, A order.
        bitmap.copyPixelsToBuffer(byteBuffer);
        // copyPixelsToBuffer leaves the position at the end; without rewinding, remaining() would
        // be 0 and an empty array would be put into the Mat.
        byteBuffer.rewind();  // 重置位置
        // 将 ByteBuffer 数据复制到 Mat 中
        byte[] byteArray = new byte[byteBuffer.remaining()];
        byteBuffer.get(byteArray);
        mat.put(0, 0, byteArray);
        // 将 Mat 转换为 BGR 格式（转换码 3：RGBA -> BGR）
        Mat matRGB = new Mat();
        Imgproc.cvtColor(mat, matRGB, 3);
        mat.release();  // 释放资源
        // The returned three-channel Mat belongs to the caller, who must release it, as
        // detailEnhance does.
        return matRGB;
    }

    /**
     * Mat转换为Bitmap
     */
    public static Bitmap matToBitmap(Mat mat) {
        // input keeps the caller's Mat so that only a converted copy is released at the end; the
        // caller still owns and releases the Mat it passed in.
        Mat input = mat;
        // 确保 Mat 有 4 个通道（RGBA）
        if (mat.channels() != 4) {
            Mat rgbaMat;
            if (mat.channels() == 1) {
                // Grayscale to RGBA (conversion code 9)
                rgbaMat = new Mat();
                Imgproc.cvtColor(mat, rgbaMat, 9);
            } else if (mat.channels() == 3) {
                // BGR, as bitmapToMat gives it, to RGBA (conversion code 2)
                rgbaMat = new Mat();
                Imgproc.cvtColor(mat, rgbaMat, 2);
            } else {
                // Two-channel Mats, and Mats with more than four channels, are rejected before any
                // bitmap is allocated.
                throw new IllegalArgumentException("Unsupported number of channels: " + mat.channels());
            }
            mat = rgbaMat;
        }
        // 创建 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        // 将 Mat 数据复制到 Bitmap 中
        byte[] pixels = new byte[mat.cols() * mat.rows() * (int) mat.elemSize()];
        // After conversion elemSize() is 4, so a 100x50 Mat yields 100·50·4 = 20000 bytes, exactly
        // the buffer size copyPixelsFromBuffer needs for the ARGB_8888 bitmap.
        mat.get(0, 0, pixels);
        bitmap.copyPixelsFromBuffer(java.nio.ByteBuffer.wrap(pixels));
        if (mat != input) mat.release();
        return bitmap;
    }

    /**
     * Written by the loader thread in init and read by detailEnhance on any thread; volatile makes
     * that write visible. It stays false until loading finishes, and also if initDebug fails.
     */
    private static volatile boolean inited = false;

    public static void init() {
        // init returns at once, and detailEnhance calls made before the thread finishes take the
        // unchanged-bitmap path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                inited = OpenCVLoader.initDebug();
            }
        }).start();
    }

    /**
     * 锐化处理
     */
    private static Bitmap sharpenImageAmeliorate(Bitmap bitmap) {
        // delta scales every kernel product; at 1 the kernel is applied as written.
        final float delta = 1;
        long time = System.currentTimeMillis();
        // The weights sum to 1 (9 − 8), so flat areas keep their value: all neighbors at 100 give
        // 900 − 800 = 100. A center of 200 among 100s gives 1800 − 800 = 1000, which is clamped to
        // 255.
        int[] sharppen = {-1, -1, -1,
                -1, 9, -1,
                -1, -1, -1};//锐化卷积核
        // bh holds the width and bw the height; the pixel at column c and row r is at r·bh + c
        // throughout.
        int bh = bitmap.getWidth();
        int bw = bitmap.getHeight();
        Bitmap sharpenBitmap = Bitmap.createBitmap(bh, bw, Bitmap.Config.RGB_565);
        int[] pixSrc = new int[bh * bw];
        int[] pixColor = new int[bh * bw];
        int color;
        int r, g, b;
        int laplacian = 0, curR, curG, curB;
        bitmap.getPixels(pixSrc, 0, bh, 0, 0, bh, bw);
        // The loops skip the outermost rows and columns so every 3x3 neighbor index stays in
        // range. Those border pixels keep 0 in pixColor and come out black, so a bitmap narrower
        // or shorter than 3 pixels comes out fully black.
        for (int k = 1; k < bw - 1; k++) {
            for (int i = 1; i < bh - 1; i++) {
                int index = 0;
                curR = 0;
                curG = 0;
                curB = 0;
                for (int m = -1; m <= 1; m++) {
                    for (int n = -1; n <= 1; n++) {
                        // n steps across rows and m across columns while index walks the kernel;
                        // the kernel is symmetric, so this order does not change the sum.
                        color = pixSrc[(k + n) * bh + i + m];//取周边9个像素点
                        r = Color.red(color);
                        g = Color.green(color);
                        b = Color.blue(color);
                        laplacian = sharppen[index];//卷积
                        curR += (int) ((float) r * laplacian * delta);
                        curG += (int) ((float) g * laplacian * delta);
                        curB += (int) ((float) b * laplacian * delta);
                        index++;
                    }
                }
                curR = Math.min(255, Math.max(0, curR));
                curG = Math.min(255, Math.max(0, curG));
                curB = Math.min(255, Math.max(0, curB));
                pixColor[k * bh + i] = Color.argb(255, curR, curG, curB);
            }
        }
        sharpenBitmap.setPixels(pixColor, 0, bh, 0, 0, bh, bw);
        Log.d("may", "used time=" + (System.currentTimeMillis() - time));
        return sharpenBitmap;
    }

    /**
     * Slots hold r, g, b per column, so column pos starts at pos·3. Each slot gets rate/16 of the
     * error; for example, errR 32 with rate 7 adds 14.
     */
    private static void addVal(double[] errM, int pos, double errR, double errG, double errB, double rate) {
        errM[pos * 3] += errR * rate / 16;
        errM[pos * 3 + 1] += errG * rate / 16;
        errM[pos * 3 + 2] += errB * rate / 16;
    }

    /**
     * Squared RGB distance, computed in doubles so inputs may lie outside 0–255; (255,0,0) against
     * black gives 65025.
     */
    private static double getErr(double r, double g, double b, int c) {
        double err = (r - Color.red(c)) * (r - Color.red(c));
        err += (g - Color.green(c)) * (g - Color.green(c));
        err += (b - Color.blue(c)) * (b - Color.blue(c));
        return err;
    }

    /**
     * Linear scan over curPal, which must be set and non-empty. The strict < keeps the first of
     * equally close colors. For example, (200,200,200) against black and white gives 3·200² =
     * 120000 and 3·55² = 9075, so index 1 is returned.
     */
    private static int getNear(double r, double g, double b) {
        int ret = 0;
        double keepErr, newErr;
        keepErr = getErr(r, g, b, curPal[0]);
        for (int i = 1; i < curPal.length; i++) {
            newErr = getErr(r, g, b, curPal[i]);
            if (newErr < keepErr) {
                keepErr = newErr;
                ret = i;
            }
        }
        return ret;
    }

    /**
     * Alpha is ignored; the int channels widen to double.
     */
    private static int getNear(int c) {
        return getNear(Color.red(c), Color.green(c), Color.blue(c));
    }

    /**
     * Classifies by red and blue only, ignoring green; every other red/blue pair gives 0.
     */
    public int getVal(int c) {
        int r = Color.red(c), b = Color.blue(c);
        int v = 0;
        if (r == 255 && b == 255) v = 1;
        else if (r == 127 && b == 127) v = 2;//灰
        else if (r == 255 && b == 0) v = 3;//红
        return v;
    }

    /**
     * Only exact matches get 0–6, numbered in the order of the last entry in palettes. Any other
     * color gives 7, including near misses such as (254,0,0).
     */
    public static int getVal_7color(int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        int v = 0;
        if (r == 0 && g == 0 && b == 0) v = 0;//黑
        else if (r == 255 && g == 255 && b == 255) v = 1;//白
        else if (r == 0 && g == 255 && b == 0) v = 2;//绿
        else if (r == 0 && g == 0 && b == 255) v = 3;//蓝
        else if (r == 255 && g == 0 && b == 0) v = 4;//红
        else if (r == 255 && g == 255 && b == 0) v = 5;//黄
        else if (r == 255 && g == 128 && b == 0) v = 6;//橙
        else v = 7;
        return v;
    }

    /**
     * An exact-match index is used only when it fits the palette. 7 is never a valid index because
     * the longest palette has 7 entries, so inexact colors always go to getNear: (10,10,10) with
     * the black/white palette gives black. Outside the source, an even x+y picks curPal[1], so
     * (0,0) gets white in that palette.
     */
    private static int nearColor(int x, int y) {
        if (x < srcW && y < srcH) {
            int p = srcBmp.getPixel(x, y);
            int v = getVal_7color(p);
            return curPal[v < curPal.length ? v : getNear(p)];
        }
        return curPal[(x + y) % 2 == 0 ? 1 : 0];//黑白交替
    }

    /**
     * Selected by palIndex in createIndexedImage; every entry has full alpha. Index 1 fills the
     * even checkerboard cells, and it is red in the black-red-blue and black-red-yellow palettes.
     */
    static private int[][] palettes = {
            {
                    0xFF000000, 0xFFFFFFFF//bw
            }, {
            0xFF000000, 0xFFFFFFFF, 0xffff0000//bwr
    }, {
            0xFF000000, 0xFFFFFFFF, 0xFF888888//bwg
    }, {
            0xFF000000, 0xFFFFFFFF, 0xFF888888, 0xFFFF0000//bwrg
    }, {
            0xFF000000, 0xffff0000, 0xFF0000FF//黑红蓝
    }, {
            0xFF000000, 0xffff0000, 0xFFFFFF00//黑红黄
    }, {
            0xFF000000, 0xFFFFFFFF, 0xFF0000FF//bwb
    }, {
            0xFF000000, 0xFFFFFFFF, 0xFF00FF00, 0xFF0000FF, 0xFFFF0000, 0xFFFFFF00, 0xFFff8000
    }
    };
}
