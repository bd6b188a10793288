// Stand-in for OpenCV's Android org.opencv.android.Utils: Bitmap <-> Mat conversion on top of
// org.openpnp:opencv's Mat. A Bitmap becomes an 8-bit RGBA Mat of the same size; a Mat of 1, 3 or 4
// 8-bit channels (gray, RGB, RGBA) is written into a Bitmap of its size.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        bitmapToMat(bmp, mat, false);
    }

    /** unPremultiplyAlpha false gives the colours multiplied by alpha, as a Bitmap holds them. */
    public static void bitmapToMat(Bitmap bmp, Mat mat, boolean unPremultiplyAlpha) {
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        if (mat == null) throw new IllegalArgumentException("mat == null");
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] data = new byte[w * h * 4];
        for (int i = 0, j = 0; i < pixels.length; i++, j += 4) {
            int c = pixels[i];
            int a = c >>> 24;
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            if (!unPremultiplyAlpha && a != 255) {
                r = r * a / 255;
                g = g * a / 255;
                b = b * a / 255;
            }
            data[j] = (byte) r;
            data[j + 1] = (byte) g;
            data[j + 2] = (byte) b;
            data[j + 3] = (byte) a;
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        matToBitmap(mat, bmp, false);
    }

    /** premultiplyAlpha false takes a 4-channel Mat's colours as already multiplied by alpha. */
    public static void matToBitmap(Mat mat, Bitmap bmp, boolean premultiplyAlpha) {
        if (mat == null) throw new IllegalArgumentException("mat == null");
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        int w = mat.cols();
        int h = mat.rows();
        int cn = mat.channels();
        if (w != bmp.getWidth() || h != bmp.getHeight()) {
            throw new IllegalArgumentException("Mat " + w + "x" + h + " and Bitmap " + bmp.getWidth() + "x" + bmp.getHeight() + " differ in size");
        }
        if (mat.depth() != CvType.CV_8U || (cn != 1 && cn != 3 && cn != 4)) {
            throw new IllegalArgumentException("Mat type " + CvType.typeToString(mat.type()) + " is not CV_8UC1, CV_8UC3 or CV_8UC4");
        }
        byte[] data = new byte[w * h * cn];
        Mat src = mat.isContinuous() ? mat : mat.clone();
        src.get(0, 0, data);
        if (src != mat) src.release();
        int[] pixels = new int[w * h];
        for (int i = 0, j = 0; i < pixels.length; i++, j += cn) {
            int r, g, b, a = 255;
            if (cn == 1) {
                r = g = b = data[j] & 0xff;
            } else {
                r = data[j] & 0xff;
                g = data[j + 1] & 0xff;
                b = data[j + 2] & 0xff;
                if (cn == 4) {
                    a = data[j + 3] & 0xff;
                    if (!premultiplyAlpha && a != 255) {
                        // The library copies a 4-channel Mat's bytes into the Bitmap unchanged
                        // when premultiplyAlpha is false, but here they pass through
                        // un-premultiplying and Bitmap.setPixels, so a colour above its alpha is
                        // capped at alpha (r 200, a 100 ends near 100) and alpha 0 forces the
                        // colour to 0.
                        r = a == 0 ? 0 : Math.min(255, r * 255 / a);
                        g = a == 0 ? 0 : Math.min(255, g * 255 / a);
                        b = a == 0 ? 0 : Math.min(255, b * 255 / a);
                    }
                }
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
