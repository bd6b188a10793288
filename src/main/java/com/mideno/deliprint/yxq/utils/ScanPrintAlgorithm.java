/*
 * Produces scan-style black-and-white bitmaps. helperScanOpencvDitherImage runs an OpenCV chain of
 * grayscale, detail enhancement, Gaussian-based sharpening and a fixed threshold, then releases
 * every Mat it created. image2ScanPrintV1 hands the bitmap to IosShadowRemover at strength 100.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

public class ScanPrintAlgorithm extends BaseAlgorithm {

  public static final boolean saveDebugBitmap = false;
  public static File debugDir;
  public static final boolean USE_IOS_LEGACY_SCAN_ALGORITHM = true;

  // strength passed to IosShadowRemover
  private static final int IOS_LEGACY_STRENGTH = 100;

  /**
   * Builds 2 times a unit impulse minus a normalized k×k Gaussian; its weights sum to 1, so flat
   * areas keep their level while edges are pushed apart.
   */
  private static Mat createSharpenKernel(int kernelSize, double sigma) {
    //create 1D gaussian kernel
    Mat kernelX = Imgproc.getGaussianKernel(kernelSize, sigma, CvType.CV_32F);
    //transpose to get y direction
    Mat kernelY = kernelX.t();
    //outer product to build the 2D kernel
    Mat kernel2D = new Mat();
    // A k×1 column times its 1×k transpose gives the k×k outer product.
    Core.gemm(kernelX, kernelY, 1.0, new Mat(), 0.0, kernel2D);
    //negate
    Core.multiply(kernel2D, new Scalar(-1), kernel2D);
    //set center +2
    int mid = kernelSize / 2;
    double centerVal = kernel2D.get(mid, mid)[0];
    kernel2D.put(mid, mid, centerVal + 2.0);
    kernelX.release();
    kernelY.release();
    return kernel2D;
  }

  /**
   * The weights sum to 1 (5 - 4), so uniform regions keep their level.
   */
  private static Mat createSharpenKernelSimple() {
    //3x3 sharpen kernel
    Mat kernel = new Mat(3, 3, CvType.CV_32F);
    kernel.put(0, 0,
            0.0, -1.0, 0.0,
            -1.0, 5.0, -1.0,
            0.0, -1.0, 0.0);
    return kernel;
  }

  public static Bitmap helperScanOpencvDitherImage(Bitmap bitmap) {
    if (bitmap == null) return null;
    // 1. load rgb image
    Mat rgbMat = new Mat();
    Utils.bitmapToMat(bitmap, rgbMat);
    // 2. convert to grayscale
    Mat grayMat = new Mat();
    Imgproc.cvtColor(rgbMat, grayMat, Imgproc.COLOR_RGBA2GRAY);
    // 3. back to three channels
    Mat blurMat = new Mat();
    // detailEnhance needs an 8-bit three-channel image, so the gray copy is expanded back to three
    // channels.
    Imgproc.cvtColor(grayMat, blurMat, Imgproc.COLOR_GRAY2BGR);

    Mat processMat = new Mat();
    Photo.detailEnhance(blurMat, processMat, 10, 0.15f);

    // 4. grayscale again
    Mat historyMat = new Mat();
    // Back to one channel, so sharpening and thresholding each work on a single level per pixel.
    Imgproc.cvtColor(processMat, historyMat, Imgproc.COLOR_RGB2GRAY);
    // 5. sharpen
    Mat sharpenMat = new Mat();
    Mat sharpenKernel = createSharpenKernel(3, 1.0);
    Imgproc.filter2D(historyMat, sharpenMat, historyMat.depth(), sharpenKernel);
    // 6. threshold
    Mat thresMat = new Mat();
    // Levels above 100 become 255 and all others become 0.
    Imgproc.threshold(sharpenMat, thresMat, 100, 255, Imgproc.THRESH_BINARY);

    // matToBitmap writes the single-channel result into an ARGB_8888 bitmap of the Mat's size.
    Bitmap outBitmap = Bitmap.createBitmap(thresMat.cols(), thresMat.rows(), Bitmap.Config.ARGB_8888);
    Utils.matToBitmap(thresMat, outBitmap);

    // release resources
    rgbMat.release();
    grayMat.release();
    blurMat.release();
    processMat.release();
    historyMat.release();
    sharpenMat.release();
    sharpenKernel.release();
    thresMat.release();

    return outBitmap;
  }

  public static Bitmap image2ScanPrintV1(Bitmap bitmap, Context ctx) {
    return IosShadowRemover.remove(bitmap, IOS_LEGACY_STRENGTH);
  }

}
