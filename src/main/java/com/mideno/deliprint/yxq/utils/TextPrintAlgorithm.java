/*
 * Cleans up and binarizes page bitmaps for printing with OpenCV. Each helper copies a Bitmap into
 * a Mat and works mostly on one gray channel, using thresholds, neighbourhood counts, blurs,
 * sharpening and morphology, then writes the result into a newly created bitmap instead of the
 * input. The pdf2TextPrint* and prePdf2Print* methods are alternative pipelines that chain these
 * helpers with sharpening, line-mask and BitmapFlex.convertGreyImgByFloyd routines from other
 * classes, and both Debug entry points forward to V9. In V9 and V10 the order matters: masks come
 * from the enhanced image before sharpening, and the merged mask is applied only after
 * convertGreyImgByFloyd. The methods keep no state between calls.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.talnovik.sdk.LogUtils;

import java.io.File;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * 文字打印算法
 */
public class TextPrintAlgorithm {

    public static final boolean saveDebugBitmap = false;

    public static File debugDir;

    /**
     * 灰度化后与阈值 230 比较，得到大于阈值（偏白）区域的遮罩
     */
    public static Mat whiteAreaMask(Bitmap bitmap) {
        // Returns a single-channel 8-bit mask holding 255 where the gray value is strictly above
        // 230 and 0 elsewhere, so a pixel of exactly 230 is not counted as white; the caller owns
        // the returned Mat.
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap, src);

        Mat gray = new Mat();
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_RGBA2GRAY);

        Mat result = new Mat();
        Core.compare(gray, new Scalar(230), result, Core.CMP_GT);

        return result;
    }

    /**
     * First forces every pixel darker than 128 to black. It then drops content pixels (gray below
     * 230) that have no other content in their 3x3 window: a lone dark pixel sums to 255, which is
     * not above 1 × 255, so it is whitened, while one with a dark neighbour sums to 510 and
     * survives.
     */
    public static Bitmap 条件二值化加邻域统计(Bitmap targetBitmap) {
        return denoiseByNeighborWithGray(partialBinarize(targetBitmap,128), 230,
                1, 3);
    }


    /**
     * Whitens dark pixels (gray at most 127) whose eight neighbours are all light; every other
     * pixel keeps its gray value, and the result is returned as a new ARGB_8888 bitmap.
     */
    public static Bitmap removeIsolatedPoints(Bitmap targetBitmap, int per) {
        if (targetBitmap == null) return null;

        // 1. Bitmap 转 Mat
        Mat src = new Mat();
        Utils.bitmapToMat(targetBitmap, src);

        // 2. 灰度化（如果图是彩色的）
        if (src.channels() > 1) {
            Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2GRAY);
        }

        // 3. 二值化：保留非白色，转二值 Mat
        Mat binary = new Mat();
        // With maxval 1 the inverted threshold stores 1 for gray <= 127 and 0 above, so the filter
        // below yields plain neighbour counts from 0 to 8 that fit in an 8-bit Mat.
        Imgproc.threshold(src, binary, 127, 1, Imgproc.THRESH_BINARY_INV);

        // 4. 创建邻域计数核（3x3，中心为 0）
        Mat kernel = new Mat(3, 3, CvType.CV_8UC1);
        kernel.put(0, 0, new byte[]{1, 1, 1, 1, 0, 1, 1, 1, 1});

        Mat neighborCount = new Mat();
        // The kernel's zero centre leaves the pixel itself out of the count, and BORDER_CONSTANT
        // with value 0 treats everything outside the image as light, so edge pixels are judged
        // only on the neighbours that exist.
        Imgproc.filter2D(binary, neighborCount, CvType.CV_8U, kernel, new Point(-1, -1), 0, Core.BORDER_CONSTANT);

        // 5. 找出孤立像素：周围没有非白像素
        Mat tmp = new Mat();
        Core.compare(neighborCount, new Scalar(0), tmp, Core.CMP_EQ);
        Mat isolatedMask = new Mat();
        // tmp is 255 where the count is zero; ANDing it with the 0/1 binary leaves 1 only at dark
        // pixels with no dark neighbours, and setTo treats any nonzero mask value as selected.
        Core.bitwise_and(binary, tmp, isolatedMask);

        // 6. 将孤立像素填白
        Mat result = src.clone();
        result.setTo(new Scalar(255), isolatedMask);

        // 7. Mat 转回 Bitmap
        Bitmap resultBitmap = Bitmap.createBitmap(result.cols(), result.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, resultBitmap);

        return resultBitmap;
    }

    /**
     * 以 2x2 窗口为单位去除孤立点：窗口周围一圈像素的灰度都大于阈值时，把窗口填白
     */
    public static Bitmap removeIsolatedWindowsSafe(Bitmap targetBitmap, int threshold) {
        // Slides a 2x2 window with top-left corner (x, y) across the image and checks the 12
        // pixels of the 4x4 ring around it. If every ring pixel's weighted gray (0.299 R + 0.587 G
        // + 0.114 B) is above threshold, all four window pixels become white whatever their own
        // value.
        if (targetBitmap == null) return null;

        int width = targetBitmap.getWidth();
        int height = targetBitmap.getHeight();
        // A mutable copy is needed because setPixels throws on an immutable bitmap; all of its
        // pixels are overwritten at the end.
        Bitmap outBitmap = targetBitmap.copy(Bitmap.Config.ARGB_8888, true);

        int[] pixels = new int[width * height];
        targetBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Decisions read the untouched pixels array while fills go to resultPixels, so whitening
        // one window never makes a neighbour's ring light and the scan order does not change the
        // result.
        int[] resultPixels = pixels.clone();

        // The bounds 1..height-3 and 1..width-3 keep the ring offsets -1..+2 inside the image; an
        // image narrower or shorter than 4 pixels skips the loop and comes back as an unchanged
        // copy.
        for (int y = 1; y < height - 2; y++) {
            for (int x = 1; x < width - 2; x++) {
                boolean hasDarkNeighbor = false;
                // The break below leaves only the dx loop; the !hasDarkNeighbor condition here
                // stops the dy loop as well.
                for (int dy = -1; dy <= 2 && !hasDarkNeighbor; dy++) {
                    for (int dx = -1; dx <= 2; dx++) {
                        // 跳过 2x2 窗口本身
                        if ((dx == 0 || dx == 1) && (dy == 0 || dy == 1)) continue;
                        int color = pixels[(y + dy) * width + (x + dx)];
                        int gray = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
                        if (gray <= threshold) {
                            hasDarkNeighbor = true;
                            break;
                        }
                    }
                }

                // 孤立窗口填白
                if (!hasDarkNeighbor) {
                    for (int dy = 0; dy < 2; dy++) {
                        for (int dx = 0; dx < 2; dx++) {
                            // -1 is 0xFFFFFFFF, opaque white. Windows overlap with a step of one,
                            // so a dark pixel is cleared if any window containing it has an
                            // all-light ring.
                            resultPixels[(y + dy) * width + (x + dx)] = -1;
                        }
                    }
                }
            }
        }

        outBitmap.setPixels(resultPixels, 0, width, 0, 0, width, height);
        return outBitmap;
    }

    /**
     * Whitens pixels whose 2x2 neighbourhood holds at most one non-white pixel (gray below
     * whiteThreshold). With 250, a pixel of gray 40 whose three window partners are 255 sums to 1
     * and is whitened, while a window with two dark pixels sums to 2 and is kept. The gray result
     * is written into a new ARGB_8888 bitmap.
     */
    public static Bitmap denoise2x2Isolated(Bitmap targetBitmap, int whiteThreshold) {
        if (targetBitmap == null) return null;

        Mat src = new Mat();
        Utils.bitmapToMat(targetBitmap, src);

        // 灰度化
        Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2GRAY);

        // 遮罩：非白 = 255
        Mat mask = new Mat();
        Core.compare(src, new Scalar(whiteThreshold), mask, Core.CMP_LT);

        // 归一化
        Mat kernelSource = new Mat();
        // Scaling 255 down to 1.0 makes the convolution below produce counts of non-white pixels
        // directly.
        mask.convertTo(kernelSource, CvType.CV_32F, 1.0 / 255.0);

        // 卷积计算每个像素周围 2x2 的非白像素数
        Mat kernel = Mat.ones(2, 2, CvType.CV_32F);
        Mat conv = new Mat();
        // With the default anchor, a 2x2 kernel anchors at its bottom-right cell, so each sum
        // covers the pixel and its left, upper and upper-left neighbours rather than a centred
        // window.
        Imgproc.filter2D(kernelSource, conv, -1, kernel);

        // 孤立点：2x2 内非白像素数 <= 1
        Mat areaLe1 = new Mat();
        Core.compare(conv, new Scalar(1), areaLe1, Core.CMP_LE);
        Mat isolated = new Mat();
        areaLe1.convertTo(isolated, CvType.CV_8U, 255.0);

        // 填白
        src.setTo(new Scalar(255), isolated);

        // 转回 Bitmap
        Bitmap outBitmap = Bitmap.createBitmap(src.cols(), src.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(src, outBitmap);
        return outBitmap;
    }

    /**
     * 按邻域统计去噪：只保留低于灰度阈值的像素，邻域内黑点过少的视为噪点并填白
     * @param targetBitmap 输入图片
     * @param grayThreshold 灰度阈值（低于该值才认为是内容）
     * @param neighborThreshold 邻域统计阈值（<= 该值认为是噪点）
     * @param kernelSize 邻域大小
     * @return 处理后的 Bitmap
     */
    public static Bitmap denoiseByNeighborWithGray(Bitmap targetBitmap, int grayThreshold, int neighborThreshold, int kernelSize) {
        if (targetBitmap == null) return null;

        Mat src = new Mat();
        Utils.bitmapToMat(targetBitmap, src);
        Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2GRAY);

        // 只保留低于阈值的像素，其余为白
        Mat content = new Mat(src.size(), src.type(), new Scalar(255));
        Mat contentMask = new Mat();
        double threshold = grayThreshold;
        Core.compare(src, new Scalar(threshold), contentMask, Core.CMP_LT);
        src.copyTo(content, contentMask);

        // 反色二值化，内容为 255
        Mat binary = new Mat();
        // content now holds either values below threshold or 255, so as long as grayThreshold is
        // below 255 the inverted threshold marks content as 255 and background as 0.
        Imgproc.threshold(content, binary, threshold, 255, Imgproc.THRESH_BINARY_INV);

        // 邻域统计
        Mat neighbor = new Mat();
        // Summing the 0/255 values in float avoids 8-bit saturation; each window sum is 255 times
        // the number of content pixels, counting the centre pixel itself.
        Imgproc.filter2D(binary, neighbor, CvType.CV_32F, Mat.ones(kernelSize, kernelSize, CvType.CV_8U));

        // 邻域统计过小的视为噪点，从二值图中去掉
        Mat noise = new Mat();
        // Each content pixel adds 255, so the limit is scaled the same way: with neighborThreshold
        // 1 and kernelSize 3, a pixel alone in its window (sum 255) is noise, while one with a
        // single content neighbour (sum 510) is kept.
        Core.compare(neighbor, new Scalar(neighborThreshold * 255.0), noise, Core.CMP_LE);
        binary.setTo(new Scalar(0), noise);

        Mat result = new Mat(src.size(), src.type(), new Scalar(255));
        // Copying from content rather than from the binary mask keeps the surviving pixels'
        // original gray values on a white background.
        content.copyTo(result, binary);

        Bitmap outBitmap = Bitmap.createBitmap(result.cols(), result.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, outBitmap);
        return outBitmap;
    }


    /**
     * 使用 OpenCV 去噪：填白孤立点
     * @param srcBitmap 输入图片
     * @param whiteThreshold 判定白色的阈值（灰度 >= threshold 才认为是白）
     * @param neighborThreshold 邻域黑点数量阈值（<= threshold 才认为是噪点）
     * @return 处理后的 Bitmap
     */
    public static Bitmap denoiseText(Bitmap srcBitmap, int whiteThreshold, int neighborThreshold) {
        // Walks every interior pixel with per-element Mat.get calls. A pixel darker than
        // whiteThreshold is whitened when at most neighborThreshold of its eight neighbours are
        // also darker. With 200 and 1, a dark pixel with one dark neighbour is cleared and one
        // with two is kept. The outermost rows and columns are never examined and keep their
        // values.
        if (srcBitmap == null) return null;

        // 转 Mat
        Mat src = new Mat();
        Utils.bitmapToMat(srcBitmap, src);
        Mat gray = new Mat();
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_RGBA2GRAY);

        int h = gray.rows();
        int w = gray.cols();

        // Counts are read from gray while writes go to this clone, so earlier fills do not change
        // later counts.
        Mat result = gray.clone();

        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int currentVal = (int) gray.get(y, x)[0];
                if (currentVal >= whiteThreshold) continue; // 白点忽略

                int count = 0;
                for (int i = -1; i <= 1; i++) {
                    for (int j = -1; j <= 1; j++) {
                        if (i == 0 && j == 0) continue;
                        int v = (int) gray.get(y + i, x + j)[0];
                        if (v < whiteThreshold) count++;
                    }
                }

                // 孤立点填白
                if (count <= neighborThreshold) {
                    result.put(y, x, 255);
                }
            }
        }

        // 转回 Bitmap
        Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        // 1. 灰度转回 RGBA
        Imgproc.cvtColor(result, result, Imgproc.COLOR_GRAY2RGBA);

        // 2. 转换回 Bitmap
        Utils.matToBitmap(result, dst);
        return dst;
    }

    /**
     * 应用高斯遮罩：用模糊后的图生成内容遮罩，只在遮罩区域保留 layerBitmap 的内容，其余填白
     * @param maskSourceBitmap 用于生成遮罩的图片（灰度低于阈值的区域为内容）
     * @param layerBitmap      要保留内容的图片
     * @param threshold        生成遮罩的灰度阈值
     * @return 融合后的 Bitmap
     */
    public static Bitmap applyGaussianMask(Bitmap maskSourceBitmap, Bitmap layerBitmap, int threshold) {
        // null 检查
        if (maskSourceBitmap == null || layerBitmap == null) {
            return null;
        }

        // 转换为 Mat
        Mat maskSource = new Mat();
        Mat layer = new Mat();

        Utils.bitmapToMat(maskSourceBitmap, maskSource);
        Utils.bitmapToMat(layerBitmap, layer);

        // 确保尺寸一致
        if (maskSource.size().width != layer.size().width || maskSource.size().height != layer.size().height) {
            // copyTo below needs the mask to match the layer's size, so the mask source is scaled
            // to the layer; the layer itself is never resized.
            Imgproc.resize(maskSource, maskSource, layer.size());
        }

        // 转灰度
        if (maskSource.channels() > 1) {
            Imgproc.cvtColor(maskSource, maskSource, Imgproc.COLOR_RGBA2GRAY);
        }

        // 反色二值化：低于阈值的区域为 255
        Mat mask = new Mat();
        // THRESH_BINARY_INV gives 255 for gray at or below threshold and 0 above, so with 240 a
        // blurred value of 240 keeps the layer pixel while 241 turns white.
        Imgproc.threshold(maskSource, mask, threshold, 255, Imgproc.THRESH_BINARY_INV);

        int width = layerBitmap.getWidth();
        int height = layerBitmap.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Utils.matToBitmap(mask, Bitmap.createBitmap(width, height, config));

        // 白色底图上只拷贝遮罩区域
        Mat result = new Mat(layer.size(), layer.type(), new Scalar(255, 255, 255, 255));
        layer.copyTo(result, mask);

        Bitmap resultBitmap = Bitmap.createBitmap(layerBitmap.getWidth(), layerBitmap.getHeight(), config);
        Utils.matToBitmap(result, resultBitmap);

        maskSource.release();
        layer.release();
        mask.release();
        result.release();
        return resultBitmap;
    }


    /**
     * 生成内容蒙板：先做细节增强，再按阈值 240 生成单通道蒙板
     */
    public static Mat createContentMask(Bitmap originBitmap) {
        // 获取图片细节并处理
        originBitmap = detailEnhance(originBitmap, 1);
        // The input is replaced by its enhanced version, so the mask reflects the enhanced image
        // rather than the raw colours; when the caller has already enhanced it, as
        // pdf2TextPrintV10 does, enhancement runs twice.
        trySaveDebugBitmap("用于创建内容蒙板的图片.png",originBitmap);

        Mat contentMask = YXQOpenCVTools.createSingleMaskMat(originBitmap, 240);
        return contentMask;
    }

    public static void trySaveDebugBitmap(String name,Bitmap bitmap) {
    }

    /**
     * Paints target pixels white wherever mask is nonzero. RGB_565 input is first copied to
     * ARGB_8888, and other configs are passed as given. A three-channel mask is reduced to gray,
     * while any other mask is used directly. The caller keeps ownership of mask, since only the
     * gray Mat created here is released.
     */
    public static Bitmap maskBitmap(Mat mask, Bitmap targetBitmap) {
        Bitmap.Config config = targetBitmap.getConfig();
        Bitmap.Config rgb565 = Bitmap.Config.RGB_565;
        Mat target = EPaperPicture.bitmapToMat(config == rgb565 ? targetBitmap.copy(Bitmap.Config.ARGB_8888, true) : targetBitmap);

        // 三通道蒙板先转成灰度
        Mat grayMask;
        if (mask.channels() == 3) {
            grayMask = new Mat();
            Imgproc.cvtColor(mask, grayMask, Imgproc.COLOR_BGR2GRAY);
        } else {
            grayMask = mask;
        }

        target.setTo(new Scalar(255, 255, 255), grayMask);
        Bitmap bitmap = EPaperPicture.matToBitmap(target);

        if (grayMask != mask) {
            grayMask.release();
        }
        target.release();
        // The result is always a mutable RGB_565 copy, whatever config the input had.
        return bitmap.copy(rgb565, true);
    }

    /**
     * Enhances detail via EPaperPicture, then hands the result to
     * BitmapFlex.convertGreyImgByFloyd; pdf2TextPrintV2 and V3 use the same chain.
     */
    public static Bitmap pdf2TextPrint(Bitmap targetBitmap) {
        return BitmapFlex.convertGreyImgByFloyd(EPaperPicture.detailEnhance(targetBitmap));
    }

    public static Bitmap pdf2TextPrintDebug(Bitmap targetBitmap) {
        return pdf2TextPrintV9(targetBitmap);
    }

    public static Bitmap pdf2TextPrintV1(Bitmap targetBitmap) {
        // Clears 2x2-isolated specks at threshold 250 between enhancement and
        // convertGreyImgByFloyd, so that step never sees them.
        return BitmapFlex.convertGreyImgByFloyd(denoise2x2Isolated(EPaperPicture.detailEnhance(targetBitmap), 250));
    }

    public static Bitmap pdf2TextPrintV2(Bitmap targetBitmap) {
        return BitmapFlex.convertGreyImgByFloyd(EPaperPicture.detailEnhance(targetBitmap));
    }

    public static Bitmap pdf2TextPrintV3(Bitmap targetBitmap) {
        return BitmapFlex.convertGreyImgByFloyd(EPaperPicture.detailEnhance(targetBitmap));
    }

    public static Bitmap pdf2TextPrintV4(Bitmap targetBitmap) {
        return BitmapFlex.convertGreyImgByFloyd(BitmapUtils.sharpenImageAmeliorate(detailEnhance(targetBitmap, 1)));
    }

    public static Bitmap pdf2TextPrintV5(Bitmap targetBitmap) {
        // Unlike V1, isolated-point removal runs on the output of convertGreyImgByFloyd instead of
        // before it.
        return removeIsolatedPoints(BitmapFlex.convertGreyImgByFloyd(EPaperPicture.detailEnhance(targetBitmap)), 2);
    }

    public static Bitmap pdf2TextPrintV6(Bitmap targetBitmap) {
        return BitmapFlex.convertGreyImgByFloyd(BitmapUtils.sharpenImageAmeliorate(iOSAlgorithm.detailEnhance(targetBitmap)));
    }

    public static Bitmap pdf2TextPrintV7(Bitmap targetBitmap) {
        return BitmapFlex.convertGreyImgByFloyd(BitmapUtils.sharpenImageAmeliorate(detailEnhance(targetBitmap, 1)));
    }

    public static Bitmap pdf2TextPrintV8(Bitmap targetBitmap) {
        // The mask is built from the unprocessed input at threshold 250, not from the enhanced and
        // sharpened image that is passed to convertGreyImgByFloyd.
        return YXQOpenCVTools.maskBitmap(YXQOpenCVTools.createSingleMaskMat(targetBitmap, 250),
                BitmapFlex.convertGreyImgByFloyd(BitmapUtils.sharpenImageAmeliorate(iOSAlgorithm.detailEnhance(targetBitmap))));
    }

    /**
     * Differs from V9 in two ways: the content mask comes from createContentMask, which enhances
     * the already enhanced image again, and convertGreyImgByFloyd uses 230 instead of 128. The
     * merged mask is built from unsharpened masks and applied last.
     */
    public static Bitmap pdf2TextPrintV10(Bitmap targetBitmap) {
        trySaveDebugBitmap("原图.png",targetBitmap);

        // 获取图片细节并处理
        targetBitmap = detailEnhance(targetBitmap, 1);

        // 首先创建内容蒙板
        Mat contentMaskMat = createContentMask(targetBitmap);
        Bitmap onlyContentMask = YXQOpenCVTools.grayMat2ARGBBitmap(contentMaskMat);
        trySaveDebugBitmap("内容蒙板图片.png",onlyContentMask);

        // 提取竖线蒙板
        Bitmap onlyVerLines = PrintAlgorithmTools.extractVerLinesStrictWidth(targetBitmap,250,2);
        trySaveDebugBitmap("竖线增强蒙板.png",onlyVerLines);

        // 混合内容蒙板和竖线蒙板
        Mat mixMask = YXQOpenCVTools.mergeWhiteBlack(onlyContentMask,onlyVerLines);

        trySaveDebugBitmap("增强前的图片.png",targetBitmap);
        // 锐化
        targetBitmap = BitmapUtils.sharpenImageAmeliorate(targetBitmap);
        trySaveDebugBitmap("增强后的图片.png",targetBitmap);

        // 把竖线叠加到锐化后的图片上
        targetBitmap = PrintAlgorithmTools.addMask2TargetImageV2(onlyVerLines,targetBitmap);
        trySaveDebugBitmap("finalImage.png",targetBitmap);

        targetBitmap = BitmapFlex.convertGreyImgByFloyd(targetBitmap,230);
        trySaveDebugBitmap("serpentineDither.png",targetBitmap);

        // 用混合蒙板对结果做最后一次蒙板处理
        targetBitmap = YXQOpenCVTools.maskBitmap(mixMask, targetBitmap);

        contentMaskMat.release();
        return targetBitmap;
    }

    /**
     * Pipeline behind pdf2TextPrintDebug. It enhances once, then builds a content mask at 240 and
     * a vertical-line mask from the enhanced image. It then sharpens, overlays the lines, runs
     * convertGreyImgByFloyd at 128 and finally applies the merged mask.
     */
    public static Bitmap pdf2TextPrintV9(Bitmap targetBitmap) {
        // 获取图片细节并处理
        targetBitmap = detailEnhance(targetBitmap, 1);
        trySaveDebugBitmap("detailEnhance.png",targetBitmap);

        // 首先创建内容蒙板
        Mat contentMaskMat = YXQOpenCVTools.createSingleMaskMat(targetBitmap, 240);
        Bitmap onlyContentMask = YXQOpenCVTools.grayMat2ARGBBitmap(contentMaskMat);
        trySaveDebugBitmap("contentMask.png",onlyContentMask);

        // 提取竖线蒙板
        Bitmap onlyVerLines = PrintAlgorithmTools.extractVerLinesStrictWidth(targetBitmap,250,2);
        trySaveDebugBitmap("lineMask.png",onlyVerLines);

        // 锐化
        targetBitmap = BitmapUtils.sharpenImageAmeliorate(targetBitmap);

        // 混合内容蒙板和竖线蒙板
        Mat mixMask = YXQOpenCVTools.mergeWhiteBlack(onlyContentMask,onlyVerLines);


        // 把竖线叠加到锐化后的图片上
        targetBitmap = PrintAlgorithmTools.addMask2TargetImageV2(onlyVerLines,targetBitmap);
        trySaveDebugBitmap("finalImage.png",targetBitmap);

        targetBitmap = BitmapFlex.convertGreyImgByFloyd(targetBitmap,128);
        trySaveDebugBitmap("serpentineDither.png",targetBitmap);

        // 用混合蒙板对结果做最后一次蒙板处理
        targetBitmap = YXQOpenCVTools.maskBitmap(mixMask, targetBitmap);

        contentMaskMat.release();
        return targetBitmap;
    }

    public static Bitmap prePdf2Print(Bitmap targetBitmap, int pretype) {
        return FilePrintUtil.bitmap2Gray(targetBitmap);
    }

    public static Bitmap prePdf2PrintDebug(Bitmap targetBitmap, int pretype) {
        // Forwards to V9, which returns an immutable ARGB_8888 copy of the input.
        return prePdf2PrintV9(targetBitmap, pretype);
    }

    public static Bitmap prePdf2PrintV1(Bitmap targetBitmap, int pretype) {
        // pretype serves as the partialBinarize threshold, so 128 turns every gray below 128
        // black. The neighbour pass then whitens pixels below 230 that have no other such pixel in
        // their 3x3 window.
        int exThreshold = 230;

        targetBitmap = partialBinarize(targetBitmap, pretype);

        // 移除独立点
        targetBitmap = denoiseByNeighborWithGray(targetBitmap, exThreshold, 1 ,3);
        return targetBitmap;
    }

    public static Bitmap prePdf2PrintV2(Bitmap targetBitmap, int pretype) {
        if (targetBitmap == null) return null;

        // A pretype of 0 returns the very same bitmap instance, not a copy. Any other value is
        // grayscaled, lightly blurred and then forced black below pretype.
        if (pretype == 0) return targetBitmap;
        targetBitmap = bitmap2GrayCleanOpenCV(targetBitmap);

        targetBitmap = partialBinarize(targetBitmap, pretype);

        return targetBitmap;
    }

    public static Bitmap prePdf2PrintV3(Bitmap targetBitmap, int pretype , int degenerate) {
        if (targetBitmap == null) return null;
        LogUtils.d("开始去噪点");
        Mat mat = new Mat();
        Utils.bitmapToMat(targetBitmap, mat);

        // convert
        Mat src8u = new Mat();
        Imgproc.cvtColor(mat, src8u, 11);

        // 按 degenerate 次数重复 3x3 高斯模糊
        Mat dst = new Mat();
        // degenerate counts 3x3 Gaussian blur passes, each working on the previous output, so 3
        // means three passes; zero or negative skips blurring and only clones the converted image.
        if (degenerate > 0) {
            Imgproc.GaussianBlur(src8u, dst, new Size(3, 3), 0);
            for (int i = 1; i < degenerate; i++) {
                Imgproc.GaussianBlur(dst, dst, new Size(3, 3), 0);
            }
        } else {
            dst = src8u.clone();
        }

        Bitmap original = Bitmap.createBitmap(dst.cols(),
                dst.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, original);

        return original;
    }


    /**
     * 快速简洁版本：灰度化后做轻度高斯模糊
     */
    public static Bitmap bitmap2GrayCleanOpenCV(Bitmap bitmap) {
        if (bitmap == null) return null;
        LogUtils.d("开始去噪点");

        // 1. Bitmap 转 Mat
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);

        // 2. 转灰度
        Mat gray = new Mat();
        Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGBA2GRAY);

        // 3. 轻度降噪（3x3高斯模糊）
        Mat denoised = new Mat();
        Imgproc.GaussianBlur(gray, denoised, new Size(3, 3), 0);

        // 4. Mat 转回 Bitmap
        Bitmap original = Bitmap.createBitmap(denoised.cols(),
                denoised.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(denoised, original);

        // 释放资源
        mat.release();
        gray.release();
        denoised.release();

        LogUtils.d("结束去噪点");
        return original;
    }

    public static Bitmap prePdf2PrintV4(Bitmap targetBitmap, int pretype) {
        // 拷贝原图片
        Bitmap copy = targetBitmap.copy(Bitmap.Config.ARGB_8888, false);
        return copy;
    }

    /**
     * Both phases start from the same input, so their sizes match and applyGaussianMask does not
     * resize. Pixels whose blurred gray is at most 240 take their value from the version forced
     * black below 80, and all others become white.
     */
    public static Bitmap prePdf2PrintV5(Bitmap targetBitmap, int pretype) {
        // phase 1. 灰度化并高斯模糊
        Bitmap origin = prePdf2PrintV3(targetBitmap,pretype,1);

        // phase 2. 部分二值化
        Bitmap allHeiExceptOutLine = partialBinarize(targetBitmap, 80);

        // 最终
        targetBitmap = applyGaussianMask(origin, allHeiExceptOutLine, 240);

        return targetBitmap;
    }

    public static Bitmap prePdf2PrintV6(Bitmap targetBitmap, int pretype) {
        return FilePrintUtil.bitmap2Gray(targetBitmap);
    }

    public static Bitmap prePdf2PrintV7(Bitmap targetBitmap, int pretype) {
        return targetBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public static Bitmap prePdf2PrintV8(Bitmap targetBitmap, int pretype) {
        return targetBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public static Bitmap prePdf2PrintV9(Bitmap targetBitmap, int pretype) {
        return targetBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }


    /**
     * Sets every gray value strictly below thresh to 0 and leaves the rest unchanged, so with 128
     * a pixel of 127 becomes black and one of 128 stays 128; the gray result goes into a new
     * ARGB_8888 bitmap.
     */
    public static Bitmap partialBinarize(Bitmap targetBitmap, int thresh) {
        if (targetBitmap == null) return null;

        Mat mat = new Mat();
        Utils.bitmapToMat(targetBitmap, mat);

        // convert
        Imgproc.cvtColor(mat, mat, 11);

        // 拷贝原图片
        Mat original = mat.clone();

        // 低于阈值的像素置黑，其余保持原灰度
        Mat dst = new Mat();
        Core.compare(mat, new Scalar(thresh), dst, Core.CMP_LT);
        mat.setTo(new Scalar(0), dst);

        Bitmap bitmap = Bitmap.createBitmap(mat.cols(),
                mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);

        // 释放资源
        mat.release();
        dst.release();
        original.release();

        return bitmap;
    }

    /**
     * 阈值以上的像素填白，其余保留原灰度
     */
    public static Bitmap thresholdKeepOriginal(Bitmap targetBitmap, int thresh) {
        if (targetBitmap == null) return null;

        Mat mat = new Mat();
        Utils.bitmapToMat(targetBitmap, mat);
        if (mat.channels() > 1) {
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2GRAY);
        }

        Mat mask = new Mat();
        // THRESH_BINARY marks values strictly above thresh, so with 200 a pixel of 201 becomes
        // white and one of 200 keeps its gray.
        Imgproc.threshold(mat, mask, thresh, 255, Imgproc.THRESH_BINARY);

        Mat result = mat.clone();
        result.setTo(new Scalar(255), mask);

        Bitmap bitmap = Bitmap.createBitmap(targetBitmap.getWidth(), targetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, bitmap);

        // 释放资源
        mat.release();
        mask.release();
        result.release();
        return bitmap;
    }

    /**
     * 按照区域提取细节增强的内容
     *
     * @param originBitmap 原始图片
     * @return 新的带有细节的内容
     */
    public static Bitmap detailEnhance(Bitmap originBitmap, int pretype) {
        // Runs a small edge-preserving bilateral filter (diameter 3, sigmaColor 10, sigmaSpace 5)
        // and writes the converted, filtered image into a bitmap of the input's size and config.
        // Utils.matToBitmap accepts only ARGB_8888 or RGB_565 targets, so other input configs
        // fail.
        if (originBitmap == null) return null;
        Mat mat = new Mat();
        Utils.bitmapToMat(originBitmap, mat);

        // convert
        Imgproc.cvtColor(mat, mat, 4);

        // 双边滤波降噪
        Mat denoised = new Mat();
        Imgproc.bilateralFilter(mat, denoised, 3, 10, 5);

        Mat sharp = new Mat(3, 3, CvType.CV_32F);
        sharp.put(0, 0,
                0, -1, 0,
                -1, 5, -1,
                0, -1, 0);
        Mat sharpened = new Mat();
        Imgproc.filter2D(denoised, sharpened, -1, sharp);

        Mat gray =new Mat();
        Imgproc.cvtColor(denoised, gray, 6);

        Bitmap bitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), originBitmap.getConfig());
        Utils.matToBitmap(gray, bitmap);

        // 释放资源
        mat.release();
        denoised.release();
        sharpened.release();
        sharp.release();
        return bitmap;
    }

    /**
     * Sharpens first and bilateral-filters afterwards, the reverse of detailEnhance, and smooths
     * more strongly (sigmaColor 20, sigmaSpace 10).
     */
    public static Bitmap detailEnhanceV2(Bitmap originBitmap) {
        if (originBitmap == null) return null;

        Mat mat = new Mat();
        Utils.bitmapToMat(originBitmap, mat);

        // 1. 锐化应该最先做！在降噪之前
        Mat sharp = new Mat(3, 3, CvType.CV_32F);
        // The cross kernel's weights sum to 1, so flat areas keep their value while edges are
        // amplified. For an 8-bit pixel of 100 with four neighbours of 200, 5*100 - 4*200 = -300,
        // which saturates to 0.
        sharp.put(0, 0,
                0, -1, 0,
                -1, 5, -1,
                0, -1, 0);
        Mat sharp2 = new Mat();
        // -1 表示深度与输入一致
        Imgproc.filter2D(mat, sharp2, -1, sharp);

        // 2. 最后才降噪，确保线条平滑
        // 调大 sigmaColor 和 sigmaSpace，让细线的周围能够被平滑到背景色
        Mat finalImg = new Mat();
        // bilateralFilter accepts only 1- or 3-channel 8-bit input, so the sharpened RGBA Mat is
        // reduced to RGB first.
        Imgproc.cvtColor(sharp2, sharp2, Imgproc.COLOR_RGBA2RGB);
        Imgproc.bilateralFilter(sharp2, finalImg, 3, 20, 10);

        Bitmap bitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), originBitmap.getConfig());
        Utils.matToBitmap(finalImg, bitmap);

        // 释放资源
        sharp2.release();
        finalImg.release();
        mat.release();
        sharp.release();
        return bitmap;
    }



    /**
     * 提取直线图。
     */
    public static Mat extractFast(Mat image, double expectedScaleRatio, int black, boolean cannyLimit) {
        // Builds a foreground mask from local contrast and combines it with top-hat responses of a
        // vertical and a horizontal line element. It can optionally close one-pixel gaps, and it
        // keeps only foreground pixels with enough foreground in their 3x3 window. The result is a
        // new CV_8U 0/255 Mat owned by the caller.
        Mat gray = new Mat();
        // Three channels are treated as BGR and four as RGBA; any other channel count, including
        // one, is cloned as is.
        if (image.channels() == 3) {
            Imgproc.cvtColor(image, gray, Imgproc.COLOR_BGR2GRAY);
        } else if (image.channels() == 4) {
            Imgproc.cvtColor(image, gray, Imgproc.COLOR_RGBA2GRAY);
        } else {
            gray = image.clone();
        }

        int h = gray.rows();
        int w = gray.cols();

        // 1. 自适应二值化 (反色，前景为白)
        Mat binary = new Mat();
        // Block size 15 with C 10: a pixel becomes 255 when it is at least 10 below the mean of
        // its 15x15 neighbourhood, so dark strokes turn white on a black background.
        Imgproc.adaptiveThreshold(gray, binary, 255,
                Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY_INV,
                15, 10);

        // 2. 根据期望比例计算竖向、横向结构元素的长度
        int vertical_size = Math.max(1, (int)(h * expectedScaleRatio));
        int horizontal_size = Math.max(1, (int)(w * expectedScaleRatio));

        // 竖向结构元素
        Size verticalStructureSize = new Size(1, vertical_size);
        Mat verticalStructure = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, verticalStructureSize);

        // 分别用竖向、横向结构元素做顶帽运算
        Mat vertical = new Mat();
        // A top-hat keeps the foreground that an opening with the element removes, that is, the
        // parts into which a full run of the element's length does not fit.
        Imgproc.morphologyEx(binary, vertical, Imgproc.MORPH_TOPHAT, verticalStructure);
        Mat horizontal = new Mat();
        Imgproc.morphologyEx(binary, horizontal, Imgproc.MORPH_TOPHAT, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(horizontal_size, 1)));

        Mat mask = new Mat();
        Core.bitwise_or(vertical, horizontal, mask);
        Core.bitwise_or(mask, binary, mask);
        if (cannyLimit) {
            // A 2x2 closing joins foreground pieces separated by a one-pixel gap.
            Mat connectStructureSize = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(2, 2));
            Imgproc.morphologyEx(mask, mask, Imgproc.MORPH_CLOSE, connectStructureSize);
        }


        // 3. 3x3 邻域求和，再按 black * 255 阈值化，剔除细节
        Mat closed = new Mat();
        Mat closeKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
        Imgproc.filter2D(mask, closed, CvType.CV_32F, closeKernel);
        Mat finalMask = new Mat();
        // Each foreground pixel adds 255 to the window sum, centre included, so a pixel is kept
        // only with more than black foreground pixels in its 3x3 window. With black 2, a pixel
        // with one foreground neighbour (sum 510) is dropped and one with two (765) is kept.
        Core.compare(closed, new Scalar(black * 255), finalMask, Core.CMP_GT);
        // 更新Mask
        Core.bitwise_and(mask, finalMask, mask);

        return mask;
    }
}
