/*
 * Turns a label bitmap into the command bytes for one copy under protocol 9, and holds the image
 * helpers it uses. getData picks a raster encoder by device name, color format and the gray-scale
 * flag. The choices are a two-plane black and red raster, a one-plane black raster, a gray stream
 * wrapped by mergeGrayData, or the device manager's printer helper. The encoded image sits between
 * density, enable and positioning commands before it and location, stop and positioning commands
 * after it. The dithering helpers produce exact opaque black, white and red pixels, which are the
 * only colors printRedBlackBitmap turns into bits.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.protocol.enums.ColorFormat;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.mideno.deliprint.yxq.utils.ImagePrintAlgorithm;
import com.mideno.deliprint.yxq.utils.X2GrayPrintDebugRecorder;
import com.talnovik.sdk.LogUtils;

public class X2Protocol extends BaseProtocol {
    /**
     * Selects the path in floydRedBlackImage: 0 dithers a gray copy and then marks strong reds,
     * and any other value uses ditherRedBlackFast.
     */
    private int floydWay = 0;// 0 为灰度抖动后合并红色，其他为红黑抖动




    /**
     * Three-color Floyd–Steinberg dither to opaque black, white or red. Each pixel adds the error
     * carried to it, clamps to 0..255 and picks the nearest of the three colors by squared
     * distance, with the red distance scaled by 9/8. For example, (200, 40, 40) gives black 43200,
     * red 6225*9>>3 = 7003 and white 95475, so it becomes red with error (-55, 40, 40).
     */
    public static Bitmap ditherRedBlackFast(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        int size = width * height;
        int[] pixels = new int[size];
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        // The error buffers are full-image sized and start at zero. They are not clamped while
        // they accumulate; only the sum read back at each pixel is clamped.
        int[] errR = new int[size];
        int[] errG = new int[size];
        int[] errB = new int[size];

        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                int idx = row + x;
                int c = pixels[idx];

                int r = ((c >> 16) & 0xFF) + errR[idx];
                int g = ((c >> 8) & 0xFF) + errG[idx];
                int b = (c & 0xFF) + errB[idx];

                r = r < 0 ? 0 : (r > 255 ? 255 : r);
                g = g < 0 ? 0 : (g > 255 ? 255 : g);
                b = b < 0 ? 0 : (b > 255 ? 255 : b);

                // 黑、白、红 的平方距离
                int dBlack = (r * r + g * g + b * b);
                int dRed   = ((r - 255) * (r - 255) + g * g + b * b) * 9 >> 3; // 加权
                int dWhite = ((r - 255) * (r - 255) + (g - 255) * (g - 255) + (b - 255) * (b - 255));

                int qr, qg, qb;
                // Black wins ties with either other color. A tie between red and white gives red,
                // because white needs dRed to be strictly greater.
                if (dBlack <= dRed && dBlack <= dWhite) {
                    // 黑
                    pixels[idx] = 0xFF000000;
                    qr = qg = qb = 0;
                } else if (dRed > dWhite) {
                    // 白
                    pixels[idx] = 0xFFFFFFFF;
                    qr = qg = qb = 255;
                } else {
                    // 红
                    pixels[idx] = 0xFFFF0000;
                    qr = 255;
                    qg = qb = 0;
                }

                // 误差(用“目标-输出”的思路)
                int er = r - qr;
                int eg = g - qg;
                int eb = b - qb;

                // Floyd–Steinberg 扩散： (x+1,y)=7/16, (x-1,y+1)=3/16, (x,y+1)=5/16, (x+1,y+1)=1/16
                if (x + 1 < width) {
                    int i = idx + 1;
                    // The shifts floor, so negative errors round down: -55 * 7 = -385 becomes -25,
                    // not -24. Neighbours outside the image are skipped, and their share of the
                    // error is lost.
                    errR[i] += (er * 7) >> 4;
                    errG[i] += (eg * 7) >> 4;
                    errB[i] += (eb * 7) >> 4;
                }
                if (y + 1 < height) {
                    int iBelow = idx + width;
                    if (x - 1 >= 0) {
                        int i = iBelow - 1;
                        errR[i] += (er * 3) >> 4;
                        errG[i] += (eg * 3) >> 4;
                        errB[i] += (eb * 3) >> 4;
                    }
                    errR[iBelow] += (er * 5) >> 4;
                    errG[iBelow] += (eg * 5) >> 4;
                    errB[iBelow] += (eb * 5) >> 4;

                    if (x + 1 < width) {
                        int i = iBelow + 1;
                        errR[i] += er >> 4;
                        errG[i] += eg >> 4;
                        errB[i] += eb >> 4;
                    }
                }
            }
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * With floydWay 0 the gray copy is dithered (parameter 128), and mergeRed restores red where
     * the source was strongly red. Both paths return a new bitmap created by mergeRed or
     * ditherRedBlackFast.
     */
    private Bitmap floydRedBlackImage(Bitmap bitmap){
        if(floydWay == 0){
            Bitmap gray = FilePrintUtil.bitmap2Gray(bitmap);
            Bitmap blackWhite = BitmapFlex.convertGreyImgByFloyd(gray, 128);
            Bitmap finalBitmap = mergeRed(bitmap, blackWhite);
            return finalBitmap;
        }else{
            Bitmap blackWhiteRed = ditherRedBlackFast(bitmap);

            return blackWhiteRed;
        }

    }

    /**
     * Concatenates bytes1 then bytes2 into a new array; both must be non-null, because their
     * lengths are read.
     */
    private byte[] mergeBytes(byte[] bytes1,byte[] bytes2){
        int len1 = bytes1.length;
        int len2 = bytes2.length;
        byte[] finalByte = new byte[len1 + len2];
        System.arraycopy(bytes1, 0, finalByte, 0, len1);
        System.arraycopy(bytes2, 0, finalByte, len1, len2);
        return finalByte;
    }

    /**
     * Reads both bitmaps at bitmap2's size, so bitmap must be at least that large or getPixels
     * throws. A pixel that is black in bitmap2 (alpha ignored) turns red if the source has red
     * above 150 and green and blue below 100: (200, 50, 50) turns red, while (140, 50, 50) stays
     * black. White dots are never turned red.
     */
    public static Bitmap mergeRed(Bitmap bitmap, Bitmap bitmap2) {
        int bitmap2w = bitmap2.getWidth();
        int bitmap2h = bitmap2.getHeight();
        int[] pixels = new int[bitmap2w * bitmap2h];
        int[] pixels2 = new int[bitmap2w * bitmap2h];
        bitmap.getPixels(pixels, 0, bitmap2w, 0, 0, bitmap2w, bitmap2h); // 原图
        bitmap2.getPixels(pixels2, 0, bitmap2w, 0, 0, bitmap2w, bitmap2h); // 黑白图
        final int GRAY_THRESHOLD = 100;
        final int THRESHOLD = 150;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels2[i] & 0x00FFFFFF) == 0) { // 黑色
                int pixel = pixels[i];
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                if (r > THRESHOLD && g < GRAY_THRESHOLD && b < GRAY_THRESHOLD) {
                    pixels2[i] = 0xFFFF0000;
                }
            }
        }
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap2w, bitmap2h, Bitmap.Config.ARGB_8888);
        finalBitmap.setPixels(pixels2, 0, bitmap2w, 0, 0, bitmap2w, bitmap2h);
        return finalBitmap;
    }

    /**
     * Thresholds luminance at 128 and keeps each pixel's alpha. Dark pixels right of the middle
     * column become red, other dark pixels become black, and light pixels become white. With width
     * 100, midX is 50, so a dark pixel at x = 50 is black and one at x = 51 is red.
     */
    public Bitmap getBlackRedImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int midX = width / 2;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int pixel = pixels[index];

                // 提取透明度
                int alpha = (pixel >> 24) & 0xFF;

                // 计算灰度值
                int red = (pixel >> 16) & 0xFF;
                int green = (pixel >> 8) & 0xFF;
                int blue = pixel & 0xFF;
                // Pure red (255, 0, 0) scores 76, so it counts as dark.
                int gray = (int) (red * 0.299 + green * 0.587 + blue * 0.114);

                // 使用阈值将像素分为黑色和红色
                int threshold = 128;
                if (gray < threshold) {
                    if (x > midX) {
                        pixels[index] = (alpha << 24) | 0x00FF0000;  // 红色
                    } else {
                        pixels[index] = (alpha << 24);  // 黑色
                    }
                } else {
                    pixels[index] = (alpha << 24) | 0x00FFFFFF;     // 白色
                }
            }
        }

        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return resultBitmap;
    }


    /**
     * Steps run in this order: density only on the first copy, enable on every copy, first-copy
     * black-mark positioning for paper type 2, the image, then location, stop and end positioning.
     * The device name is read once and drives both compression and the encoder choice.
     */
    @Override
    public byte[] getData(DeviceStyle ds, ProtocolParams param) {
        byte[] data = new byte[]{};
        int densityValue;
        String deviceName = DeviceManager.getInstance().getDeviceName();

        Bitmap bitmap2 = param.getBitmap();
        // 压缩图片尺寸
        if(GlobalDeviceTools.isTargetDevice(deviceName,"")){
            bitmap2 = BitmapFlex.compressPicV3(bitmap2);

        }


        // Density levels 1 to 5 give 2, 5, 8, 11 and 15; any other level gets 8.
        switch (param.getDensity()) {//2 5 8 11 15

            case 1:
                densityValue = 2;
                break;
            case 2:
                densityValue = 5;
                break;
            case 3:
            default:
                densityValue = 8;
                break;
            case 4:
                densityValue = 11;
                break;
            case 5:
                densityValue = 15;
                break;
        }
        switch (param.getPaperType()) {
            case 2:
                data = addBytes(data, new byte[]{});
                break;
            case 3:
                data = addBytes(data, new byte[]{});
                break;
            case 4:
                data = addBytes(data, new byte[]{});
                break;
        }

        if (param.getIndex() == 0) {
            data = addBytes(data, getDensity(2, densityValue));
            LogUtils.d("" + densityValue);
        }
        data = addBytes(data, getEnablePrinter());
        if (param.getPaperType() == 2 && param.getIndex() == 0) {//黑标

            data = addBytes(data, getAdjustPositionAuto(0x51));
        }

        // 仅锐化打印时记录调试数据
        boolean recordDebugData = false;

        // With this class's getProtocol value of 9, the raster branch runs. Its parameter byte is
        // 17 for red-black and 16 for black-only.
        if (getProtocol() != 8) {//点阵打印
            if (deviceName != null && deviceName.startsWith("")) {
                if (param.getColorFormat() == ColorFormat.RED_BLACK) {
                    LogUtils.d("");
                    data = addBytes(data, printRedBlackBitmap(bitmap2, 17));
                } else {
                    LogUtils.d("");
                    data = addBytes(data, printX2ProBlackOnly(bitmap2, 16));
                }
            } else if (param.isUseGrayScalePrint()) {
                // 1. 根据打印机型号决定是否需要锐化
                boolean needSharpen = deviceName != null && deviceName.startsWith("");

                Bitmap workingBitmap;
                if (needSharpen) {
                    workingBitmap = ImagePrintAlgorithm.unsharpMask(bitmap2, 1.2f, 1.8f);
                    recordDebugData = true;
                } else {
                    workingBitmap = bitmap2;
                }
                // The finally block recycles workingBitmap only when sharpening created it, so
                // bitmap2 is never recycled here, even if encoding throws.
                try {
                    final byte[] bitmapRasterData = needSharpen
                            ? ImagePrintAlgorithm.bitmapToX2HdPrinterStream(workingBitmap, 16)
                            : ImagePrintAlgorithm.bitmapToPrinterStream(workingBitmap, 16);

                    if (recordDebugData) {
                        X2GrayPrintDebugRecorder.saveProcessedData(workingBitmap, bitmapRasterData);
                    }

                    // mergeGrayData prefixes the stream with a 0x1E 0x76 0x30 header built from
                    // workingBitmap's size.
                    data = addBytes(data, mergeGrayData(workingBitmap, bitmapRasterData, 16));
                } finally {
                    // 回收锐化后生成的中间Bitmap
                    if (workingBitmap != bitmap2 && !workingBitmap.isRecycled()) {
                        workingBitmap.recycle();
                    }
                }
            } else {
                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmapSpp(bitmap2,0));
            }
        } else { //bt 模式
            data = addBytes(data, commonGetBitmap(param.getBitmap()));
        }
        if (param.getPaperType() == 2) {
            data = addBytes(data, getPrinterLocation(32,0));
        } else if (param.getPaperType() == 1) {
            data = addBytes(data, getPrinterLocation(0,0));
        }
        data = addBytes(data, getStopCommend());
        // On the last copy of the job, paper type 2 ends with 0x50, while other copies end with
        // 0x60. Paper type 1 always sends 0x00.
        if (param.getIndex() == param.getPrintNum() - 1) {
            if (param.getPaperType() == 1) {
                data = addBytes(data, getAdjustPositionAuto(0x00));
            } else if(param.getPaperType() == 2) {
                data = addBytes(data, getAdjustPositionAuto(0x50));
            }
        } else {
            if (param.getPaperType() == 1) {
                data = addBytes(data, getAdjustPositionAuto(0x00));
            } else if(param.getPaperType() == 2) {
                data = addBytes(data, getAdjustPositionAuto(0x60));
            }
        }

        // The full command is saved only when the sharpened gray path ran, and only after every
        // step has been appended.
        if (recordDebugData) {
            X2GrayPrintDebugRecorder.saveFullCommand(data);
        }
        return data;
    }

    /**
     * The fourth header byte is the count of trailing zero bits of parameter, which is 4 for 16.
     * For a value that is not a power of two it is the position of the lowest set bit (12 gives
     * 2), and 0 gives 32. Width 384 and height 300 give the bytes 48, 0, 44, 1. The data array is
     * appended unchanged.
     */
    public byte[] mergeGrayData(Bitmap bitmap,byte[] data,int parameter){
        int width = bitmap.getWidth();                        // 像素宽度
        int height = bitmap.getHeight();                        // 像素高度
        int bytesPerRow = (width + 7) / 8;       // 每行字节数

        byte[] mergeBytesCommand = {0x1E,
                0x76,
                (byte) 0x30,
                (byte) Integer.numberOfTrailingZeros(parameter), // parameter 为 2 的幂时即其指数
                (byte) (bytesPerRow % 256),
                (byte)(bytesPerRow / 256),
                (byte) (height % 256),
                (byte) (height / 256)};
        data = mergeBytes(mergeBytesCommand, data);

        return data;
    }

    /**
     * Decodes the two-plane layout written by printRedBlackBitmap into a preview twice as tall:
     * each source row becomes a black-or-white line followed by a red-or-white line. pixels must
     * hold at least bytesPerRow * height * 2 bytes, with the most significant bit first; padding
     * bits past width are skipped.
     */
    public Bitmap pixelsToBitmap(byte[] pixels,int width, int height) {
        int bytesPerRow = (width + 7) / 8; // 计算每行字节数
        int bitmapWidth = width;             // 图片宽度
        int bitmapHeight = height * 2;      // 总高度为单个高度的两倍

        // 创建一个新的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        // 初始化Bitmap的像素数组
        int[] pixelArray = new int[bitmapWidth * bitmapHeight];
        int index = 0;

        // 遍历每一行生成黑红图的数据
        for (int y = 0; y < height; y++) {
            // 创建黑色部分
            for (int x = 0; x < bytesPerRow; x++) {
                byte pixel = pixels[index++];
                for (int b = 0; b < 8; b++) {
                    int bitPos = x * 8 + b;
                    if (bitPos < width) {
                        pixelArray[(y * 2) * width + bitPos] = (pixel & (1 << (7 - b))) != 0 ? 0xFF000000 : 0xFFFFFFFF; // 黑或白
                    }
                }
            }

            // 创建红色部分
            for (int x = 0; x < bytesPerRow; x++) {
                byte pixel = pixels[index++];
                for (int b = 0; b < 8; b++) {
                    int bitPos = x * 8 + b;
                    if (bitPos < width) {
                        pixelArray[(y * 2 + 1)* width + bitPos] = (pixel & (1 << (7 - b))) != 0 ? 0xFFFF0000 : 0xFFFFFFFF; // 红或白
                    }
                }
            }
        }

        // 将像素数组设置到Bitmap
        bitmap.setPixels(pixelArray, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

        return bitmap;
    }

    /**
     * Writes a GS v 0 header with parameter as given and the row byte count and height as
     * little-endian pairs, so each must be under 65536. It then writes two planes per row, black
     * then red. Only exact opaque black 0xFF000000 and opaque red 0xFFFF0000 set bits, so any
     * other color, including dark gray, prints blank.
     */
    public byte[] printRedBlackBitmap(Bitmap bitmap, int parameter) {
        int width = bitmap.getWidth();                        // 像素宽度
        int height = bitmap.getHeight();                        // 像素高度
        int bytesPerRow = (width + 7) / 8;       // 每行字节数
        byte[] data = {0x1D, 0x76, 0x30, (byte) parameter, (byte) (bytesPerRow % 256), (byte) (bytesPerRow / 256),
                (byte) (height % 256), (byte) (height / 256)};    // 所有输出字节
        byte[] rasterData = new byte[bytesPerRow * height * 2]; // 光栅数据

        // Step 2: 转换像素数据为raster模式
        int[] pixels = new int[width * height]; // 存储所有像素颜色
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Step 3: 设置像素点
        int rasterIndex = 0; // 用于填充rasterData的索引

// 处理每一行
        for (int y = 0; y < height; y++) {
            int rowStart = y * width; // 获取当前行的起始索引
            byte[] blackLine = new byte[bytesPerRow];
            byte[] redLine = new byte[bytesPerRow];

            // 处理每个像素
            for (int x = 0; x < width; x++) {
                int color = pixels[rowStart + x]; // 当前像素颜色
                int byteIndex = x >> 3;           // x / 8
                // Bits go most significant first: with width 10, bytesPerRow is 2, and x = 9 sets
                // mask 0x40 in byte 1.
                int bitPos = 0x80 >> (x & 7);    // 当前位的掩码

                // 根据颜色填充到相应的行缓冲区
                if (color == 0xFF000000) {       // 黑色
                    blackLine[byteIndex] |= bitPos;
                } else if (color == 0xFFFF0000) { // 红色
                    redLine[byteIndex] |= bitPos;
                }
            }

            // 将黑色行和红色行复制到rasterData中
            System.arraycopy(blackLine, 0, rasterData, rasterIndex, bytesPerRow);
            rasterIndex += bytesPerRow;
            System.arraycopy(redLine, 0, rasterData, rasterIndex, bytesPerRow);
            rasterIndex += bytesPerRow;
        }

        data = mergeBytes(data, rasterData);
        return data;
    }

    /**
     * Writes a single black plane with the same header layout as printRedBlackBitmap. A pixel
     * prints when its luminance is below 128. Alpha is ignored, so fully transparent 0x00000000
     * prints black while transparent white does not.
     */
    public byte[] printX2ProBlackOnly(Bitmap bitmap, int parameter) {
        // 0x1D 0x76 0x30 m xL xH yL yH d1...dk
        // GS v 0

        int width = bitmap.getWidth();                        // 像素宽度
        int height = bitmap.getHeight();                        // 像素高度

        int bytesPerRow = (width + 7) / 8;       // 每行字节数

        byte[] head = {
                0x1D,
                0x76,
                0x30,
                (byte) parameter,
                (byte) (bytesPerRow % 256),
                (byte) (bytesPerRow / 256),
                (byte) (height % 256),
                (byte) (height / 256)};

        byte[] rasterData = new byte[bytesPerRow * height]; // 光栅数据

        // 设置像素点
        int rasterIndex = 0; // 用于填充rasterData的索引

        // 处理每一行
        for (int y = 0; y < height; y++) {
            byte[] blackLine = new byte[bytesPerRow];

            // 处理每个像素
            for (int x = 0; x < width; x++) {
                int color = bitmap.getPixel(x, y); // 当前像素颜色
                int byteIndex = x >> 3;           // x / 8

                int bitPos = 0x80 >> (x & 7) ;    // 当前位的掩码
                int red = (color >> 16) & 0xFF;
                int green = (color >> 8) & 0xFF;
                int blue = color & 0xFF;
                int gray = (int) (red * 0.299 + green * 0.587 + blue * 0.114);
                int threshold = 128; // 设定阈值
                if (gray < threshold) {       // 黑色
                    blackLine[byteIndex] |= bitPos;
                }
            }

            System.arraycopy(blackLine, 0, rasterData, rasterIndex, bytesPerRow);
            rasterIndex += bytesPerRow;
        }

        // byte合并
        return mergeBytes(head, rasterData);
    }

    @Override
    public int getProtocol() {
        return 9;
    }
}
