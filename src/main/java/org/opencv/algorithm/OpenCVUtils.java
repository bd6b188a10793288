/*
 * Wraps OpenCV startup and an Otsu binarization of Android bitmaps in a lazily created shared
 * instance. initOpenCV stores the caller's callback and routes the loader status through
 * mLoaderCallback, which sets isInitDebug and forwards the result. threshold converts a bitmap
 * only once that flag is true, and otherwise returns its input. With tran set, ChangeBitmap then
 * makes white pixels transparent.
 */
package org.opencv.algorithm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.opencv.android.InstallCallbackInterface;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class OpenCVUtils {
    /**
     * Replaced on each initOpenCV call, so only the most recent caller is notified.
     */
    private LoaderCallback callback;

    private OpenCVUtils() {
    }

    private static OpenCVUtils instance;

    public static OpenCVUtils getInstance() {
        if (instance == null) {
            synchronized (OpenCVUtils.class) {
                if (instance == null) {
                    instance = new OpenCVUtils();
                }
            }
        }
        return instance;
    }

    public void initOpenCV(Context context, LoaderCallback callback) {
        this.callback = callback;
        // initDebug tries the library bundled with the app, and then success is reported
        // synchronously. Only if that fails does initAsync fall back to the OpenCV Manager, which
        // reports later through mLoaderCallback.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.8", context.getApplicationContext(), mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    private boolean isInitDebug = false;

    private LoaderCallbackInterface mLoaderCallback = new LoaderCallbackInterface() {
        @Override
        public void onManagerConnected(int status) {
            // Cleared first, so a non-success report disables threshold even after an earlier
            // success.
            isInitDebug = false;
            if (status != LoaderCallbackInterface.SUCCESS) {
                if (callback != null) {
                    callback.onError(status);
                }
            } else {
                isInitDebug = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }

        @Override
        public void onPackageInstall(int operation, InstallCallbackInterface installCallbackInterface) {
            isInitDebug = false;
            if (callback != null) {
                // The install operation code is forwarded as the error code.
                callback.onError(operation);
            }
        }
    };

    public Bitmap threshold(Bitmap bitmap) {
        return threshold(bitmap, false);

    }

    public Bitmap threshold(Bitmap oldbm, boolean tran) {
        if (isInitDebug && oldbm != null && !oldbm.isRecycled()) {
            try {
                int w = oldbm.getWidth();
                int h = oldbm.getHeight();

                Mat rgb = new Mat(w, h, CvType.CV_8UC4);
                Utils.bitmapToMat(oldbm, rgb);
                Mat gray = new Mat();
                Imgproc.cvtColor(rgb, gray, Imgproc.COLOR_RGBA2GRAY);

                Mat mask_new = new Mat();
                // With THRESH_OTSU the passed value 0 is ignored and a threshold is computed from
                // the gray histogram. Pixels above it become 255 and the rest become 0.
                Imgproc.threshold(gray, mask_new, 0, 255, Imgproc.THRESH_BINARY | Imgproc.THRESH_OTSU);

                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(mask_new, bitmap, true);
                // Frees native memory right away rather than waiting for garbage collection.
                rgb.release();
                gray.release();
                mask_new.release();
                if (tran) {
                    bitmap = ChangeBitmap(bitmap);
                }
                return bitmap;

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("fail to deal with bitmap.");
        }
        // Reached when OpenCV is not initialized, the bitmap is null or recycled, or conversion
        // threw.
        return oldbm;
    }

    // Turns pure white pixels transparent.
    private Bitmap ChangeBitmap(Bitmap bitmap) {
        // Filled in row-major order, so i equals y*w + x. For example, pixel (2,1) in a width-4
        // bitmap lands at index 6.
        int[] pix = new int[bitmap.getWidth() * bitmap.getHeight()];
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        for (int i = 0, y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++, i++) {
                int color = bitmap.getPixel(x, y);
                if (color == Color.WHITE) {
                    color = Color.TRANSPARENT;
                }
               pix[i] = color;
            }
        }
        return Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);

    }
}
