/*
 * Applies OpenCV morphology and mask operations to Android bitmaps. erodeByTileSafeV2 turns a
 * bitmap into one grayscale Mat, erodes it tile by tile on a thread pool through erodeTileSafe,
 * and draws the scaled tiles onto a new ARGB_8888 bitmap. releaseTiles cleans up when a tile
 * fails. The remaining static helpers convert between Bitmap and gray or BGR Mats, build a
 * thresholded mask, merge two masks and paint masked pixels white. The conversion and mask helpers
 * release the intermediate Mats they create, while any Mat they return belongs to the caller.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class YXQOpenCVTools {
    /**
     * 腐蚀操作，使用分块的方式
     */
    public static Bitmap erodeByTileSafeV2(Bitmap bitmap, int size, int skipCount, float resizeFactor, int kernelSize, int iter, int threadCount) throws InterruptedException, ExecutionException {
        long bt = System.currentTimeMillis();

        int width = bitmap.getWidth(), height = bitmap.getHeight();

        // 腐蚀时需要操作的噪声块大小，向保存这个噪声块得需要在外面拓展一块
        int noiseBlockSize = (kernelSize - 1) / 2;
        // This is the tile side plus a margin on both sides. With size 256, skipCount 2,
        // kernelSize 5 and iter 1, the margin is 2*2*1 = 4 and safeSize is 264. It is passed to
        // BlockTask as tileSize, so each tile extends past its size×size cell to the right and
        // below.
        int safeSize = size + (skipCount * noiseBlockSize * iter) * 2;

        Mat mat = new Mat();
        // All tasks share mat but only read it through submat(...).clone(), so it must stay alive
        // until every future has been consumed.
        Utils.bitmapToMat(bitmap, mat);

        // 转为灰度图后再腐蚀
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2GRAY);

        ExecutorService executorService = Executors.newFixedThreadPool(threadCount);

        List<Future<TileBitmap>> futureList = new ArrayList<>();
        // Tiles step by size in row-major order; the last row and column are clipped to width and
        // height inside erodeTileSafe.
        for (int y = 0; y < height; y += size) {
            for (int x = 0; x < width; x += size) {
                Future<TileBitmap> future = executorService.submit(new BlockTask(x, safeSize, width, y, height, mat, skipCount, kernelSize, iter));
                futureList.add(future);
            }
        }
        // shutdown only blocks new submissions. Queued tiles still run, and the pool threads exit
        // after the last one finishes.
        executorService.shutdown();

        // 最终的bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(Math.round(width * resizeFactor), Math.round(height * resizeFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);

        // Tiles are drawn in submission order, so each tile's extension to the right and below is
        // painted over by later tiles. Those later tiles have already had their own left and top
        // margins cropped away.
        for (Future<TileBitmap> bitmapFuture : futureList) {
            TileBitmap tileBitmap;
            try {
                // get blocks until that tile finishes. On failure or interrupt, the remaining
                // tiles and mat are cleaned up before the exception is rethrown.
                tileBitmap = bitmapFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                releaseTiles(futureList, mat);
                throw e;
            }
            int toWidth = Math.round(tileBitmap.bitmap.getWidth() * resizeFactor), toHeight = Math.round(tileBitmap.bitmap.getHeight() * resizeFactor);
            // 源区域是bitmap的全部范围
            Rect src = new Rect(0, 0, tileBitmap.bitmap.getWidth(), tileBitmap.bitmap.getHeight());
            // 目标区域是原始bitmap坐标拉伸到从bitmap坐标
            Rect target = new Rect(Math.round(tileBitmap.x * resizeFactor), Math.round(tileBitmap.y * resizeFactor), Math.round(tileBitmap.x * resizeFactor) + toWidth, Math.round(tileBitmap.y * resizeFactor) + toHeight);
            canvas.drawBitmap(tileBitmap.bitmap, src, target, null);
            tileBitmap.bitmap.recycle();
        }

        // Released only after every future has been read, so no task can still be reading it.
        mat.release();
        LogUtils.d("Erode耗时:" + (System.currentTimeMillis() - bt) + "ms");
        return finalBitmap;
    }

    /**
     * Waits for the tasks that already started, recycles their bitmaps and then releases mat.
     */
    private static void releaseTiles(List<Future<TileBitmap>> futureList, Mat mat) {
        for (Future<TileBitmap> future : futureList) {
            // cancel(false) succeeds only for tiles that have not started, and those never touch
            // mat. Running or finished tiles are awaited so that mat is not freed underneath them.
            if (future.cancel(false)) continue;
            try {
                future.get().bitmap.recycle();
            } catch (ExecutionException e) {
                // A failed tile has no bitmap.
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns at once, leaving mat unreleased while
                // tasks not yet awaited may still be running.
                Thread.currentThread().interrupt();
                return;
            }
        }
        mat.release();
    }

    /**
     * Carries one tile's arguments to the pool. tileSize receives safeSize, not the step size, and
     * mat is the shared gray Mat.
     */
    private static class BlockTask implements Callable<TileBitmap> {
        public int tileX, tileY, tileSize, skipCount, kernelSize, iter, width, height;
        public Mat mat;

        public BlockTask(int tileX, int tileSize, int width, int tileY, int height, Mat mat, int skipCount, int kernelSize, int iter) {
            this.tileX = tileX;
            this.tileY = tileY;
            this.tileSize = tileSize;
            this.width = width;
            this.height = height;
            this.mat = mat;
            this.skipCount = skipCount;
            this.kernelSize = kernelSize;
            this.iter = iter;
        }

        @Override
        public TileBitmap call() throws Exception {
            return erodeTileSafe(tileX, tileSize, width, tileY, height, mat, skipCount, kernelSize, iter);
        }
    }

    /**
     * Pairs an eroded tile with the top-left corner of its cell in source pixels; the caller
     * scales that corner by resizeFactor.
     */
    static class TileBitmap {
        int x, y;
        Bitmap bitmap;

        TileBitmap(int x, int y, Bitmap bitmap) {
            this.x = x;
            this.y = y;
            this.bitmap = bitmap;
        }
    }


    /**
     * Erodes one padded region and returns only the part starting at x, y, sized
     * (min(x+tileSize,width)-x) by (min(y+tileSize,height)-y). The region read also reaches margin
     * pixels to the left and above, clamped at 0, so erosion near those edges sees real
     * neighbours.
     */
    static TileBitmap erodeTileSafe(int x, int tileSize, int width, int y, int height, Mat mat, int skipCount, int kernelSize, int iter) throws Exception {
        int tw = Math.min(x + tileSize, width);
        int th = Math.min(y + tileSize, height);
        int margin = skipCount * ((kernelSize - 1) / 2) * iter;
        // For x = 256 and margin 4, sx is 252 and tw is min(520, width). At x = 0, sx clamps to 0
        // and nothing is cropped on that side.
        int sx = Math.max(x - margin, 0), sy = Math.max(y - margin, 0);
        // clone copies the region, so the in-place erode below writes to private memory rather
        // than to the shared mat.
        Mat tileMat = mat.submat(sy, th, sx, tw).clone();
        //放大
        if (skipCount > 1) {
            Mat scallMat = new Mat();
            // The tile is upscaled by skipCount with cubic interpolation before eroding, so the
            // kernel covers 1/skipCount of its size in source pixels.
            Imgproc.resize(tileMat, scallMat, new Size(tileMat.cols() * skipCount, tileMat.rows() * skipCount), 0.0, 0.0, Imgproc.INTER_CUBIC);
            tileMat.release();
            tileMat = scallMat;
        }
        // 腐蚀核
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(kernelSize, kernelSize));
        // Anchor (-1,-1) centres the kernel, and iter applies the erosion that many times in a
        // row.
        Imgproc.erode(tileMat, tileMat, kernel, new Point(-1, -1), iter);
        kernel.release();
        // 缩放回原始尺寸
        Mat erode = new Mat();
        // Resizes to the padded region's source size rather than the upscaled size, so the crop
        // offsets below are in source pixels.
        Imgproc.resize(tileMat, erode, new Size(tw - sx, th - sy), 0, 0, Imgproc.INTER_LINEAR);
        tileMat.release();
        // Drop the left and upper margin so the tile starts at x, y again.
        Mat cropMat = erode.submat(y - sy, th - sy, x - sx, tw - sx).clone();
        erode.release();
        erode = cropMat;
        // The single-channel Mat is written into an RGB_565 bitmap, which uses half the memory of
        // ARGB_8888; the caller draws it onto the ARGB_8888 result.
        Bitmap bitmap = Bitmap.createBitmap(erode.cols(), erode.rows(), Bitmap.Config.RGB_565);
        Utils.matToBitmap(erode, bitmap);
        erode.release();
        return new TileBitmap(x, y, bitmap);
    }

    public static Mat bitmap2GrayMat(Bitmap bitmap) {
        // 1. Bitmap转BGR Mat
        Mat bgrMat = bitmap2BGRMat(bitmap);

        // 2. BGR转灰度Mat
        Mat grayMat = new Mat();
        Imgproc.cvtColor(bgrMat, grayMat, Imgproc.COLOR_BGR2GRAY);
        bgrMat.release();
        return grayMat;
    }

    public static Mat bitmap2BGRMat(Bitmap bitmap) {
        Bitmap bm = bitmap;
        // Any config other than ARGB_8888, including null, is first copied to ARGB_8888 before
        // EPaperPicture.bitmapToMat is called.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return EPaperPicture.bitmapToMat(bm);
    }

    public static Bitmap grayMat2ARGBBitmap(Mat bgrMat) {
        Mat argbMat = new Mat();
        // The input must be single-channel, as COLOR_GRAY2BGR requires; the 3-channel result then
        // goes through bgrMat2ARGBBitmap.
        Imgproc.cvtColor(bgrMat, argbMat, Imgproc.COLOR_GRAY2BGR);
        Bitmap bitmap = bgrMat2ARGBBitmap(argbMat);
        argbMat.release();
        return bitmap;
    }

    public static Bitmap bgrMat2ARGBBitmap(Mat bgrMat) {
        Mat argbMat = new Mat();
        // Expects a 3-channel BGR Mat. The output is always a new ARGB_8888 bitmap of the same
        // size.
        Imgproc.cvtColor(bgrMat, argbMat, Imgproc.COLOR_BGR2RGBA);
        Bitmap bitmap = Bitmap.createBitmap(argbMat.cols(), argbMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(argbMat, bitmap);
        argbMat.release();
        return bitmap;
    }

    public static Bitmap maskBitmap(Mat maskMat, Bitmap originBitmap) {
        // Returns a new bitmap in which pixels with a nonzero mask value are white and all others
        // keep originBitmap's colour. maskMat must match originBitmap in size and may be gray or
        // 3-channel BGR.
        Bitmap.Config config = originBitmap.getConfig();
        Mat useMat = maskMat;
        // 如果是BGR图，需要先转换
        if (maskMat.channels() == 3) {
            useMat = new Mat();
            Imgproc.cvtColor(maskMat, useMat, Imgproc.COLOR_BGR2GRAY);
        }
        Mat originMat = bitmap2BGRMat(originBitmap);
        //将掩码中非零的部分涂白，其余部分保留原始图片
        originMat.setTo(new Scalar(255, 255, 255), useMat);
        // 将原始图改成带掩码的位图
        Bitmap maskBitmap = bgrMat2ARGBBitmap(originMat);
        // 有必要的话释放新建的掩码
        if (useMat != maskMat) useMat.release();
        // 释放新建的原始图
        originMat.release();

        // Converts back to the original config when it differs, so an RGB_565 input gives an
        // RGB_565 result; a null config leaves the result as ARGB_8888.
        if (config != null && config != maskBitmap.getConfig()) {
            Bitmap result = maskBitmap.copy(config, true);
            return result;
        } else {
            return maskBitmap;
        }
    }

    /**
     * @param whiteMaskBitmap 白点掩码
     * @param blackMaskBitmap 黑点掩码
     * @return 合并完成得掩码图，灰度单通道
     */
    public static Mat mergeWhiteBlack(Bitmap whiteMaskBitmap, Bitmap blackMaskBitmap) {
        Mat whiteMaskMat = bitmap2GrayMat(whiteMaskBitmap);
        Mat blackMaskMat = bitmap2GrayMat(blackMaskBitmap);
        Mat add = new Mat();
        // For 0/255 masks, the AND is 255 only where both masks are 255. Both bitmaps must be the
        // same size.
        Core.bitwise_and(whiteMaskMat, blackMaskMat, add);
        whiteMaskMat.release();
        blackMaskMat.release();
        return add;
    }

    public static Mat createSingleMaskMat(Bitmap maskBitmap, int maskThreshold) {
        // Returns an 8-bit mask that is 255 where the blurred gray value is strictly above
        // maskThreshold and 0 elsewhere; with threshold 128, a value of 129 gives 255 and 128
        // gives 0.
        Mat grayMat = bitmap2GrayMat(maskBitmap);
        // 对灰度图进行高斯模糊处理
        Mat blurMat = new Mat();
        Size blurSize = new Size(3, 3);
        Imgproc.GaussianBlur(grayMat, blurMat, blurSize, 0);
        Imgproc.GaussianBlur(grayMat, blurMat, blurSize, 0);
        Imgproc.GaussianBlur(grayMat, blurMat, blurSize, 0);
        // 大于阈值的像素生成单通道掩码
        Mat binaryMat = new Mat();
        Core.compare(blurMat, new Scalar(maskThreshold), binaryMat, Core.CMP_GT);
        grayMat.release();
        blurMat.release();
        return binaryMat;
    }
}
