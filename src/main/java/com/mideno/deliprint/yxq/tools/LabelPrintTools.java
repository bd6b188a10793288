/*
 * Builds the bitmap sent to a label printer from a LabelPrintPair. Each layer goes through
 * getPrintBitmap, which shifts the image, rotates it and pads one edge with white. Unless colour
 * is kept or the device is a D100 or X2 Pro, it also converts the layer to black and white. Pure
 * black labels use only the black layer, dithered. Red and black labels keep the red layer's
 * colour and erode it, dither the black layer, and let mergeRed paint red onto black pixels where
 * the red layer is strongly red.
 */
package com.mideno.deliprint.yxq.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.EPaperPicture;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.galnotra.sticker.model.LabelPrintPair;
import com.talnovik.sdk.LogUtils;

public class LabelPrintTools {

    /**
     * Minimum filter over a 3x3 window for each colour channel, with the window clipped at the
     * borders and alpha forced opaque. Darker values spread to their neighbours. A red pixel
     * (255,0,0) next to white (255,255,255) turns that white pixel red, so red areas grow by one
     * pixel. Black next to red takes over the red pixel.
     */
    private static Bitmap erode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] resultPixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            int startY = Math.max(0, y - 1);
            int endY = Math.min(height - 1, y + 1);
            for (int x = 0; x < width; x++) {
                int startX = Math.max(0, x - 1);
                int endX = Math.min(width - 1, x + 1);
                int minR = 255, minG = 255, minB = 255;

                for (int j = startY; j <= endY; j++) {
                    for (int i = startX; i <= endX; i++) {
                        int pixel = pixels[j * width + i];
                        int r = (pixel >> 16) & 0xFF;
                        int g = (pixel >> 8) & 0xFF;
                        int b = pixel & 0xFF;
                        minR = Math.min(minR, r);
                        minG = Math.min(minG, g);
                        minB = Math.min(minB, b);
                    }
                }
                resultPixels[y * width + x] = 0xFF000000 | (minR << 16) | (minG << 8) | minB;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(resultPixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static Bitmap getPrintBitmap(Bitmap printBitmap, float rotate, int direction, int biasDistance, float moveX, float moveY) {
        return getPrintBitmap(printBitmap, rotate, direction, biasDistance, moveX, moveY, false);
    }

    /**
     * The caller's bitmap is never recycled here, because translateBitmap always draws into a new
     * bitmap first; only copies made inside are recycled. Returns null for a null or recycled
     * input.
     */
    private static Bitmap getPrintBitmap(Bitmap printBitmap, float rotate, int direction, int biasDistance, float moveX, float moveY, boolean keepColor) {
        if (printBitmap == null || printBitmap.isRecycled()) {
            return null;
        }
        Bitmap currentBitmap = printBitmap;

        // 位移
        currentBitmap = translateBitmap(currentBitmap, moveX, moveY);
        // 旋转
        if (rotate != 0) {
            Matrix mForRotate = new Matrix();
            mForRotate.postRotate(rotate);
            mForRotate.postTranslate(moveX, moveY);
            Bitmap rotatedBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), mForRotate, true);
            currentBitmap.recycle();
            currentBitmap = rotatedBitmap;
        }

        //原始宽高
        int originWidth = currentBitmap.getWidth();
        int originHeight = currentBitmap.getHeight();
        //画笔
        Paint paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        //滤波
        paint.setFilterBitmap(true);

        paint.setColor(Color.WHITE);
        PaintFlagsDrawFilter mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        //偏移距离
        if (biasDistance > 0) {
            // Padding adds biasDistance white pixels on one edge: direction 0 on the left (image
            // drawn at x = bias), 1 on the right, 3 at the bottom, any other value at the top.
            // E.g. 384x200 with bias 8 and direction 0 becomes 392x200. The result is RGB_565,
            // which has no alpha channel.
            Bitmap resultBitmap;
            if (direction == 0) {
                resultBitmap = Bitmap.createBitmap(originWidth + biasDistance, originHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(resultBitmap);
                canvas.setDrawFilter(mPaintFlagsDrawFilter);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(currentBitmap, biasDistance, 0, paint);
                currentBitmap.recycle();
            } else if (direction == 1) {
                resultBitmap = Bitmap.createBitmap(originWidth + biasDistance, originHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(resultBitmap);
                canvas.setDrawFilter(mPaintFlagsDrawFilter);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(currentBitmap, 0, 0, paint);
                currentBitmap.recycle();
            } else if (direction == 3) {
                resultBitmap = Bitmap.createBitmap(originWidth, originHeight + biasDistance, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(resultBitmap);
                canvas.setDrawFilter(mPaintFlagsDrawFilter);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(currentBitmap, 0, 0, paint);
                currentBitmap.recycle();
            } else {
                resultBitmap = Bitmap.createBitmap(originWidth, originHeight + biasDistance, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(resultBitmap);
                canvas.setDrawFilter(mPaintFlagsDrawFilter);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(currentBitmap, 0, biasDistance, paint);
                currentBitmap.recycle();
            }
            currentBitmap = resultBitmap;
        }
        // D100 and X2 Pro models, and colour layers, get the padded image without black and white conversion.
        if (keepColor || DeviceManager.getInstance().getDeviceName().startsWith("D100") || DeviceManager.getInstance().getDeviceName().startsWith("X2 Pro")) {
            //d100和x2pro直接不需要处理
            return currentBitmap;
        }
        // convertToBMW is called with 127 as its threshold argument; the padded copy is recycled
        // once converted.
        Bitmap bmwBitmap = BitmapFlex.convertToBMW(currentBitmap, 127f);
        currentBitmap.recycle();
        return bmwBitmap;
    }


    /**
     * 生成标签的打印图片，纯黑或红黑
     */
    public static Bitmap handleRedBlackLabel(LabelPrintPair pair, int grey, int emptySticker, float rotate, int direction, int biasDistance, float moveX, float moveY) {
        // Colour format 0 means black only, and the red layer is not used.
        if (pair.getColorFormat() == 0) {
            LogUtils.d("返回纯黑色图片");
            Bitmap blackBmp = pair.getBlackBitmap();
            // getPrintBitmap already converts for most devices; this extra convertToBMW call is
            // what converts the output on D100 and X2 Pro, which getPrintBitmap passes through
            // unconverted.
            blackBmp = BitmapFlex.convertToBMW(getPrintBitmap(blackBmp, rotate, direction, biasDistance, moveX, moveY), 127f);
            //黑色图片需要用抖动算法
            blackBmp = BitmapUtils.toFloydSteinbergDitheredBitmap(blackBmp);
            return blackBmp;
        }
        LogUtils.d("返回红黑色图片");
        String deviceName = DeviceManager.getInstance().getDeviceName();
        Bitmap redBitmap = pair.getOriginBitmap();
        Bitmap blackOrGrayMap = pair.getBlackBitmap();
        // Both layers get the same compressPicV3 treatment, but only when the device context asks
        // to fit the printer width and emptySticker is 2 or 3.
        if (GlobalDeviceContextProxy.getInstance().needCrop2FitPrinterWidth()) {
            if (emptySticker == 2 || emptySticker == 3) {
                redBitmap = BitmapFlex.compressPicV3(redBitmap);
                blackOrGrayMap = BitmapFlex.compressPicV3(blackOrGrayMap);
            }
        }
        // grey == 1 turns the black layer into a grey rendering before it is binarised. S2 devices
        // use EPaperPicture.createIndexedImage at the bitmap's own size with the value 5; other
        // devices use a grey conversion followed by Floyd dithering.
        if (grey == 1) {
            if (deviceName.startsWith("S2")) {
                blackOrGrayMap = EPaperPicture.createIndexedImage(blackOrGrayMap, false, blackOrGrayMap.getWidth(), blackOrGrayMap.getHeight(), 5);
            } else {
                Bitmap bytes = FilePrintUtil.bitmap2Gray(blackOrGrayMap);
                blackOrGrayMap = BitmapFlex.convertGreyImgByFloyd(bytes);
            }
        }
        // Both layers go through getPrintBitmap with the same shift, rotation and padding so their
        // pixels line up. The red layer keeps its colour and is eroded so red areas widen by one
        // pixel before merging.
        redBitmap = erode(getPrintBitmap(redBitmap, rotate, direction, biasDistance, moveX, moveY, true));
        blackOrGrayMap = BitmapUtils.toFloydSteinbergDitheredBitmap(BitmapFlex.convertToBMW(getPrintBitmap(blackOrGrayMap, rotate, direction, biasDistance, moveX, moveY), 127f));
        return mergeRed(redBitmap, blackOrGrayMap);
    }

    /**
     * 合并红色
     */
    private static Bitmap mergeRed(Bitmap clickBitmap, Bitmap currentBitmap) {
        // Width and height come from the black layer, and the red layer is read over the same
        // area, so it must be at least that size or getPixels throws.
        int width = currentBitmap.getWidth();
        int height = currentBitmap.getHeight();
        int[] clickPixels = new int[width * height];
        int[] currentPixels = new int[width * height];

        clickBitmap.getPixels(clickPixels, 0, width, 0, 0, width, height);
        currentBitmap.getPixels(currentPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < currentPixels.length; i++) {
            int pix = currentPixels[i];
            // 如果是黑色像素
            if ((pix & 0x00FFFFFF) == 0x000000) {
                int clickPixel = clickPixels[i];
                int red = (clickPixel >> 16) & 0xFF;
                int green = (clickPixel >> 8) & 0xFF;
                int blue = clickPixel & 0xFF;

                // Only clearly red source pixels qualify: (200, 40, 30) becomes pure red, while
                // (140, 40, 30) or (200, 120, 30) stays black. White pixels of the black layer are
                // never changed, so red prints only where the black layer is black.
                if (red > 150 && green < 100 && blue < 100) {
                    currentPixels[i] = Color.RED;
                }
            }
        }
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        resultBitmap.setPixels(currentPixels, 0, width, 0, 0, width, height);
        return resultBitmap;
    }

    /**
     * 偏移量乘以10后取整
     */
    private static float mmConvertFloat(float mm) {
        // Math.round rounds halves up: 1.26 gives 13, and -0.25 gives -2.
        return (float) Math.round((mm * 10));
    }

    /**
     * 位移转换
     * 注意：y 用于横向平移，x 用于纵向平移
     */
    private static Bitmap translateBitmap(Bitmap printBitmap, float x, float y) {
        //原始宽高
        int originWidth = printBitmap.getWidth();
        int originHeight = printBitmap.getHeight();
        // The output has the input's size, so content shifted past an edge is cut off and the
        // uncovered strip is white. E.g. x = 0.5 and y = 1.0 shift the image 10 pixels right and 5
        // pixels down. The input bitmap is left as it is.
        Bitmap bitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(mmConvertFloat(y), mmConvertFloat(x));
        canvas.drawBitmap(printBitmap, 0, 0, null);

        return bitmap;
    }
}
