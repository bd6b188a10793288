/*
 * Helpers that scale, crop, rotate, flip and pad Android bitmaps onto fixed-size canvases, reduce
 * them to gray, black-and-white or dithered pixels, pack thresholded pixels into one bit per
 * pixel, and save or load them as PNG or as a raw width/height/pixel file. Every method is static
 * and the class keeps no state; most return a new Bitmap and leave the input untouched.
 * getResizedBitmapRemoveAlphaWithWhiteBg chains getResizedBitmap into trans2white.
 * getNeedCropBitmap and getCropBitmapScale share getCornersBounds, which reads the same
 * eight-float corner layout as cropBitmapUsingCreate. saveBitmapToRawFile and
 * readBitmapFromRawFile write and read the same file layout.
 */
package com.mideno.deliprint.yxq.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapUtils {
    /**
     * Draws the source through a zero-saturation colour matrix, which replaces each pixel's RGB
     * with a weighted gray while alpha passes through unchanged; the ARGB_8888 target has the
     * source's size.
     */
    public static Bitmap bitmap2Gray(Bitmap bitmap) {
        // 创建与原图一样大的空白位图
        Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建画布和画笔
        Canvas canvas = new Canvas(grayBitmap);
        Paint paint = new Paint();
        // 创建饱和度为0的颜色矩阵
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        // 设置颜色矩阵过滤器
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        // 在画布上绘制图像
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return grayBitmap;
    }

    /**
     * Uses 128, the middle of the 0–255 gray range, as the cut-off, so a pixel of gray 127 becomes
     * a 1 bit and one of gray 128 a 0 bit.
     */
    public static byte[] convertBitmapToGrayBytes(Bitmap bitmap) {
        return convertBitmapToGrayBytes(bitmap, 128);
    }

    /**
     * Same packing as convertBitmapToGrayBytes(Bitmap), with the gray threshold given: a bit is 1
     * when the pixel's gray value is below threshold.
     */
    public static byte[] convertBitmapToGrayBytes(Bitmap bitmap, int threshold) {
        // 确保Bitmap是ARGB_8888格式
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            // Other configs are converted before reading; the copy is not mutable, which is enough
            // because it is only read.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        // 获取图片的宽度和高度
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 创建一个字节数组来存储图片数据
        ByteBuffer buffer = ByteBuffer.allocate(width * height);

        // 遍历图片的每个像素并将其转换为灰度值
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // First pass: one unsigned gray byte per pixel, stored in row-major order in a
                // width*height buffer.
                int pixel = bitmap.getPixel(x, y);
                // 计算灰度值
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                // The weights sum to 1, so gray stays in 0–255. For example, (200, 100, 50) gives
                // 60 + 59 + 5.5 = 124.5, truncated to 124; the byte cast and the later & 0xFF
                // recover 124.
                int gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                // 将灰度值添加到字节数组中
                buffer.put((byte) gray);
            }
        }

        // 获取字节数组
        byte[] grayBytes = buffer.array();


        // 创建一个新的字节数组来存储灰度图像数据
        byte[] grayImageBytes = new byte[(int) ((long) width * height / 8)];
        // Second pass: each run of 8 pixels in a row becomes one byte with the leftmost pixel in
        // the most significant bit, so each row packs to width/8 bytes when width is a multiple of
        // 8.
        int byteIndex = 0;
        for (int row = 0; row < height; row++) {
            // col stops at the last full group of 8. With width 100, only columns 0–95 are packed,
            // giving 12 bytes per row, and the next row's bytes follow directly.
            for (int col = 0; col <= width - 8; col += 8) {
                int byteValue = 0;
                // Example: grays 0,255,0,255,0,255,0,255 with threshold 128 set bits 7, 5, 3 and
                // 1, giving 0xAA.
                for (int bit = 0; bit < 8; bit++) {
                    // 获取灰度图像的一个字节的数据
                    int grayValue = grayBytes[row * width + col + bit] & 0xFF;
                    // 将灰度值转换为二值化图像的一个比特位（0 or 1）
                    int bitValue = (grayValue < threshold) ? 1 : 0;
                    // 将比特位添加到byteValue中
                    byteValue |= (bitValue << (7 - bit));
                }
                // 将byteValue添加到结果数组中
                grayImageBytes[byteIndex++] = (byte) byteValue;
            }
        }

        // 返回灰度图像数据的字节数组
        return grayImageBytes;
    }
    /**
     * Crops to the axis-aligned bounding box of four x,y pairs, so the order of the corners does
     * not matter; coordinates are truncated to int. The box is not clamped, so it must lie inside
     * the bitmap and have positive size, or Bitmap.createBitmap throws IllegalArgumentException.
     * Example: corners (10,20), (110,18), (112,90) and (8,95) give a 104x77 crop starting at
     * (8,18).
     */
    public static Bitmap cropBitmapUsingCreate(Bitmap originalBitmap, float[] corners) {
        // 检查corners数组是否包含8个元素
        if (corners == null || corners.length != 8) {
            throw new IllegalArgumentException("Coordinates array must contain exactly 8 integers.");
        }

        // 提取四个角的坐标
        int leftTopX = (int) corners[0], leftTopY = (int) corners[1];
        int rightTopX = (int) corners[2], rightTopY = (int) corners[3];
        int rightBottomX = (int) corners[4], rightBottomY = (int) corners[5];
        int leftBottomX = (int) corners[6], leftBottomY = (int) corners[7];

        // 计算最小x和y坐标（左上角坐标）
        int minX = Math.min(Math.min(leftTopX, rightTopX), Math.min(rightBottomX, leftBottomX));
        int minY = Math.min(Math.min(leftTopY, rightTopY), Math.min(rightBottomY, leftBottomY));

        // 计算最大x和y坐标（右下角坐标）
        int maxX = Math.max(Math.max(leftTopX, rightTopX), Math.max(rightBottomX, leftBottomX));
        int maxY = Math.max(Math.max(leftTopY, rightTopY), Math.max(rightBottomY, leftBottomY));

        // 计算裁剪区域的宽度和高度
        int cropWidth = maxX - minX;
        int cropHeight = maxY - minY;

        // 裁剪Bitmap
        return Bitmap.createBitmap(originalBitmap, minX, minY, cropWidth, cropHeight);
    }

    /**
     * Fits the image inside the area left after the four paddings and centres it within that area,
     * on a canvas filled with backgroundColor. Example: 400x300 output, left 30, right 10, top 0,
     * bottom 20, source 200x100: ratio = min(360/200, 280/100) = 1.8, scaled size 360x180, drawn
     * at x = 30 + (400-360-40)/2 = 30 and y = 0 + (300-180-20)/2 = 50.
     */
    public static Bitmap getResizedBitmap(Context context, int width, int height, Bitmap b, int backgroundColor, int paddingleft, int paddingright, int topPadding, int downPadding) {
        int srcWidth = b.getWidth(), srcHeight = b.getHeight(), outWidth = width, outHeight = height;
        // Taking the smaller axis ratio keeps both axes inside the padded area; the ratio can
        // exceed 1, so small images are enlarged.
        float ratio = Math.min((float)(outWidth - paddingleft -  paddingright) / (float)srcWidth, (float)(outHeight - topPadding - downPadding) / (float)srcHeight);
        int scaledWidth = Math.round((float)srcWidth * ratio);
        int scaledHeight =  Math.round((float)srcHeight * ratio);
        Bitmap scaledImage = Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight, true);
        // Marks the scaled copy as having alpha so that its transparent pixels let the background
        // colour show when it is drawn.
        scaledImage.setHasAlpha(true);
        Bitmap outImage = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outImage);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(scaledImage, paddingleft + (float)(outWidth - scaledWidth - paddingleft - paddingright) / 2.0F, topPadding + (float)(outHeight - scaledHeight - topPadding - downPadding) / 2.0F, (Paint)null);
        return outImage;
    }

    /**
     * A null path returns null; otherwise BitmapFactory.decodeFile is used, which also returns
     * null when the file cannot be decoded.
     */
    public static Bitmap readFromFile(String filePath) {
        if (filePath == null) {
            return null;
        } else {
            return BitmapFactory.decodeFile(filePath);
        }
    }

    /**
     * The matrix form of createBitmap sizes the result to the rotated bounds, so 90 degrees turns
     * a 100x50 bitmap into 50x100; filtering smooths angles that are not right angles.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap destBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return destBmp;
    }

    /**
     * Creates missing parent directories and deletes any existing file, then writes a PNG. PNG is
     * lossless, so quality 100 has no effect. Returns true once the stream is written and closed,
     * and false when opening or writing throws.
     */
    public static boolean saveBitmap(Bitmap b, String filePath) {
        File f = new File(filePath);
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }

        if (f.exists()) {
            f.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Places filePath under the app's private files directory in a bitmap_utils folder; filePath
     * may contain subfolders, which saveBitmap creates. Example: a/b.png is written to
     * filesDir/bitmap_utils/a/b.png.
     */
    public static boolean saveBitmap2FileDir(Context context, Bitmap b, String filePath) {
        String saveFileDir = context.getFilesDir().getAbsolutePath() + File.separator + "bitmap_utils" + File.separator + filePath;
        return saveBitmap(b, saveFileDir);
    }

    /**
     * 图片缩放并裁剪，返回缩放裁剪后的bitmap
     * @param bmp
     *            原图片bitmap
     * @param scale
     *            缩放比例，即要缩放的倍数
     * @return 缩放裁剪后的bitmap
     */
    public static Bitmap scaleAndCropByMultiple(Bitmap bmp, float scale) {
        if (bmp == null) {
            return null;
        }

        int bmpWidth = bmp.getWidth();// 获取原图片宽度
        int bmpHeight = bmp.getHeight();// 获取原图片高度

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale); // 缩放倍数

        // The offsets centre the scaled image on a canvas of the original size. With scale 2 on
        // 100x80, the 200x160 image is shifted left 50 and up 40, keeping its middle 100x80. With
        // scale 0.5 the offsets are -25 and -20, so the 50x40 image is drawn centred at (25,20)
        // and the rest of the canvas stays as created.
        int xOffset = ((int) (bmpWidth * scale) - bmpWidth) / 2;
        int yOffset = ((int) (bmpHeight * scale) - bmpHeight) / 2;

        // 裁剪原图片
        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, bmp.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-xOffset, -yOffset);// 左移xOffset，上移yOffset
        canvas.drawBitmap(bmp, matrix, null);

        return bitmap;
    }

    /**缩放指定bitmap适应份纸张的大小，并且比例固定不变
     * @param width 页面宽度
     * @param height 页面高度
     * @param bitmap
     * @param color 背景颜色
     * @return
     */
    public static Bitmap scaleIntoPage(int width,int height,Bitmap bitmap,int color) {
        //如果bitmap为空，返回null
        if (bitmap == null) {
            return null;
        }

        //获取bitmap的宽度和高度
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        //计算缩放比例
        float scale = Math.min((float) width / bitmapWidth, (float) height / bitmapHeight);

        //创建一个Bitmap对象作为背景
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        //创建一个画布对象
        Canvas canvas = new Canvas(background);

        //设置画布背景颜色
        canvas.drawColor(color);

        //计算缩放后的bitmap的宽度和高度
        int scaledWidth = Math.round(bitmapWidth * scale);
        // Example: a 384x600 page and a 200x100 bitmap give scale = min(1.92, 6) = 1.92, a 384x192
        // image, dx 0 and dy 204. dx and dy use the rounded size while the matrix scales exactly,
        // so the centring can be off by up to half a pixel.
        int scaledHeight = Math.round(bitmapHeight * scale);

        //创建一个Matrix对象作为变换矩阵
        Matrix matrix = new Matrix();

        //设置缩放参数
        matrix.setScale(scale, scale);

        //计算居中平移参数
        float dx = (width - scaledWidth) / 2f;
        float dy = (height - scaledHeight) / 2f;

        //设置平移参数
        matrix.postTranslate(dx, dy);

        //创建一个Paint对象作为过滤器
        Paint paint = new Paint();

        //开启位图过滤，缩放时更平滑
        paint.setFilterBitmap(true);

        //在画布上绘制bitmap，使用matrix和paint
        canvas.drawBitmap(bitmap, matrix, paint);

        //返回背景Bitmap对象，作为缩放结果
        return background;
    }

    /**
     * Applies a 3x3 sharpening kernel (centre 9, all eight neighbours -1) to each RGB channel and
     * clamps each result to 0–255. The kernel sums to 1, so flat areas keep their colour while
     * edges are boosted; for example, a centre of 100 with neighbours of 90 gives 900 - 720 = 180.
     * The output is RGB_565 and every pixel is written opaque, so alpha is dropped and colour
     * precision drops.
     */
    public static Bitmap sharpenImageAmeliorate(Bitmap bitmap) {

        // 拉普拉斯锐化矩阵
        int[] hh = {-1, -1, -1, -1, 9,-1,-1, -1, -1};

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        int pixR = 0;
        int pixG = 0;
        int pixB = 0;

        int pixColor = 0;

        int newR = 0;
        int newG = 0;
        int newB = 0;

        int idx = 0;
        float alpha = 1.0f;
        int[] pixels = new int[width * height];
        int[] mpixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int offset = 1;
        //对位图中的每个像素进行处理
        for(int i = 0;i < height; i++)
            for (int k = 0; k < width; k++)
            {
                //如果处理的是边缘，使用相邻像素的邻域
                int dealwithi=i;
                int dealwithk=k;

                // Border pixels use the 3x3 neighbourhood of the adjacent inner pixel, which keeps
                // every read inside the array; pixel (0,0) receives the filtered value of (1,1).
                if (i == 0)
                    dealwithi=i+1;
                else if(i == height - 1)
                    dealwithi=i-1;

                if (k == 0)
                    dealwithk=k+1;
                else if(k == width - 1)
                    dealwithk=k-1;

                // The accumulators reset for each pixel, and idx walks hh in row-major order to
                // match m and n.
                idx = 0;
                newR = 0;
                newG = 0;
                newB = 0;

                //对当前某一个像素进行卷积滤波
                for(int m = -1; m <= 1; m++)
                    for(int n = -1; n <= 1; n++)
                    {
                        //获取当前的像素
                        pixColor = pixels[(dealwithi+ offset * m) * width + dealwithk+ offset * n];

                        pixR = Color.red(pixColor);
                        pixG = Color.green(pixColor);
                        pixB = Color.blue(pixColor);

                        newR = newR + (int)(pixR * hh[idx]*alpha);
                        newG = newG + (int)(pixG * hh[idx]*alpha);
                        newB = newB + (int)(pixB * hh[idx]*alpha);
                        idx++;

                    }
                //检查像素值是否超出范围
                newR = Math.min(255, Math.max(0, newR));
                newG = Math.min(255, Math.max(0, newG));
                newB = Math.min(255, Math.max(0, newB));


                // Results go to a separate array, so later pixels still read unsharpened
                // neighbours from pixels.
                mpixels[i * width + k] = Color.argb(255, newR, newG, newB);
            }

        mbitmap.setPixels(mpixels, 0, width, 0, 0, width, height);
        return mbitmap;
    }

    /**
     * Uses the same gray weights as convertBitmapToGrayBytes with a fixed 128 cut-off. Gray below
     * 128 becomes opaque black and the rest opaque white, so source alpha plays no part; pixels
     * are read and written one at a time.
     */
    public static Bitmap toBlackWhite(Bitmap bitmap){

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap blackWhiteBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);

                int red = (pixel >> 16) & 0xFF;
                int green = (pixel >> 8) & 0xFF;
                int blue = pixel & 0xFF;

                int gray = (int) (0.3 * red + 0.59 * green + 0.11 * blue);

                if (gray < 128) {
                    blackWhiteBitmap.setPixel(x, y, Color.BLACK);
                } else {
                    blackWhiteBitmap.setPixel(x, y, Color.WHITE);
                }
            }
        }

        return blackWhiteBitmap;
    }
    /**
     * Reduces the image to pure black and white by error diffusion. Each pixel's gray plus its
     * pending error is thresholded (above 128 gives 255, otherwise 0). The difference is spread
     * over up to 12 later pixels: two to the right in this row and five in each of the next two
     * rows, with weights 7,5 / 3,5,7,5,3 / 1,3,5,3,1 out of 48. Targets outside the image are
     * skipped.
     */
    public static Bitmap toFloydSteinbergDitheredBitmap(Bitmap original) {
        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap ditheredBitmap = Bitmap.createBitmap(width, height, original.getConfig());

        // In a row-major scan every target cell is reached after it has received its error, so one
        // height x width array can hold the pending error for the whole image.
        int[][] error = new int[height][width]; // 误差扩散矩阵，初始值为0

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = original.getPixel(x, y);
                int red = (pixel >> 16) & 0xFF;
                int green = (pixel >> 8) & 0xFF;
                int blue = pixel & 0xFF;
                int gray = (int) (0.299 * red + 0.587 * green + 0.114 * blue);

                // 应用误差扩散
                gray += error[y][x];
                int newGray;
                // Example: gray 100 with +40 of pending error becomes 140, which is above 128, so
                // the pixel is white and diff = -115, darkening its neighbours; 7/48 of -115 is
                // -16 after integer division.
                if (gray > 128) {
                    newGray = 255;
                } else {
                    newGray = 0;
                }
                int diff = gray - newGray; // 计算量化误差

                // 将量化后的灰度写入生成的Bitmap
                ditheredBitmap.setPixel(x, y, Color.rgb(newGray, newGray, newGray));

                // 将量化误差分配给邻近像素
                if (x + 1 < width) {
                    error[y][x + 1] += diff * 7 / 48;
                }
                if (x + 2 < width) {
                    error[y][x + 2] += diff * 5 / 48;
                }
                if (y + 1 < height) {
                    if (x - 1 >= 0) {
                        error[y + 1][x - 1] += diff * 5 / 48;
                    }
                    if (x - 2 >= 0) {
                        error[y + 1][x - 2] += diff * 3 / 48;
                    }
                    error[y + 1][x] += diff * 7 / 48;
                    if (x + 1 < width) {
                        error[y + 1][x + 1] += diff * 5 / 48;
                    }
                    if (x + 2 < width) {
                        error[y + 1][x + 2] += diff * 3 / 48;
                    }
                }
                if (y + 2 < height) {
                    if (x - 1 >= 0) {
                        error[y + 2][x - 1] += diff * 3 / 48;
                    }
                    if (x - 2 >= 0) {
                        error[y + 2][x - 2] += diff * 1 / 48;
                    }
                    error[y + 2][x] += diff * 5 / 48; // 处理正下方第二行的像素
                    if (x + 1 < width) {
                        error[y + 2][x + 1] += diff * 3 / 48;
                    }
                    if (x + 2 < width) {
                        error[y + 2][x + 2] += diff * 1 / 48;
                    }
                }
            }
        }

        return ditheredBitmap;
    }





    /**
     * Paints white first and then draws the image at the same size on top, so transparent and
     * translucent pixels are blended with white; the output keeps the source's config.
     */
    public static Bitmap trans2white(Bitmap image) {
        // Assume a white background
        Bitmap newBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE); // Set the background to white
        Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
        Rect rect2 = new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        canvas.drawBitmap(image, rect, rect2, null); // Draw the original image onto the new canvas
        return newBitmap;
    }

    /**
     * Here padding is the total margin per axis, not per side: the image fits in (width - padding)
     * x (height - padding) and is centred in the full output, leaving at least padding/2 on each
     * side. Example: 400x300 output, padding 20, source 200x100: ratio = min(1.9, 2.8) = 1.9,
     * scaled size 380x190, drawn at (10, 55).
     */
    public static Bitmap getResizedBitmap(Context context, int width, int height, Bitmap b, int backgroundColor, int padding) {
        int srcWidth = b.getWidth(), srcHeight = b.getHeight(), outWidth = width, outHeight = height;
        float ratio = Math.min((float)(outWidth - padding) / (float)srcWidth, (float)(outHeight - padding) / (float)srcHeight);
        int scaledWidth = Math.round((float)srcWidth * ratio);
        int scaledHeight =  Math.round((float)srcHeight * ratio);
        Bitmap scaledImage = Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight, true);
        scaledImage.setHasAlpha(true);
        Bitmap outImage = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outImage);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(scaledImage, (float)(outWidth - scaledWidth) / 2.0F, (float)(outHeight - scaledHeight) / 2.0F, (Paint)null);
        return outImage;
    }

    /**
     * Same threshold rule as toBlackWhite(Bitmap), with the gray cut-off given by the caller:
     * gray below threshold becomes black, the rest white.
     */
    public static Bitmap toBlackWhite(Bitmap bitmap, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap blackWhiteBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        // Reads all pixels in one call and reuses the same array for the output colours, which are
        // written back with a single setPixels.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int gray = (int) (0.3 * ((pixel >> 16) & 0xFF) + 0.59 * ((pixel >> 8) & 0xFF) + 0.11 * (pixel & 0xFF));
            pixels[i] = gray < threshold ? Color.BLACK : Color.WHITE;
        }
        blackWhiteBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return blackWhiteBitmap;
    }

    /**
     * Mirror image, left and right swapped.
     */
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // preScale(-1, 1) mirrors about x = 0, and createBitmap maps the result back into positive
        // coordinates, so the size is unchanged.
        matrix.preScale(-1f, 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap to the given width, the height following the aspect ratio.
     */
    public static Bitmap getShrinkBitmapByMatrix(int width, Bitmap bitmap) {
        // Example: width 384 on a 768x1000 bitmap gives scale 0.5 and a 384x500 result.
        float scale = (float) width / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * getResizedBitmap(Context, int, int, Bitmap, int, int) with any transparency left in the
     * result flattened onto white.
     */
    public static Bitmap getResizedBitmapRemoveAlphaWithWhiteBg(Context context, int width, int height, Bitmap b, int backgroundColor, int padding) {
        return removeAlphaWithWhiteBg(getResizedBitmap(context, width, height, b, backgroundColor, padding));
    }

    /**
     * Delegates directly to trans2white.
     */
    public static Bitmap removeAlphaWithWhiteBg(Bitmap bitmap) {
        return trans2white(bitmap);
    }

    /**
     * Writes the bitmap uncompressed: width and height as ints, then the ARGB_8888 pixels.
     * readBitmapFromRawFile reads it back. Returns false when writing fails.
     */
    public static boolean saveBitmapToRawFile(Bitmap bitmap, File file) {
        // A bare file name has no parent and skips directory creation.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Pixel bytes are always written in the ARGB_8888 layout, 4 bytes per pixel, which
        // readBitmapFromRawFile assumes. Other configs go through a temporary copy.
        Bitmap src = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocate(src.getWidth() * src.getHeight() * 4);
        src.copyPixelsToBuffer(buffer);
        // DataOutputStream writes the ints big-endian, matching readInt. A 2x3 bitmap gives an
        // 8-byte header plus 24 pixel bytes, 32 bytes in all.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(src.getWidth());
            out.writeInt(src.getHeight());
            out.write(buffer.array());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Only the temporary copy is recycled; the caller's bitmap stays usable.
            if (src != bitmap) {
                src.recycle();
            }
        }
    }

    /**
     * Reads a file written by saveBitmapToRawFile. Returns null when the file is missing or
     * unreadable.
     */
    public static Bitmap readBitmapFromRawFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The header is read first, in the order saveBitmapToRawFile wrote it.
            int width = in.readInt();
            int height = in.readInt();
            byte[] pixels = new byte[width * height * 4];
            // readFully throws EOFException, an IOException, when the file holds fewer pixel bytes
            // than the header promises, so a truncated file yields null.
            in.readFully(pixels);
            // createBitmap throws IllegalArgumentException for a zero width or height, and the
            // catch turns that into null as well.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
            return bitmap;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * corners holds four x,y pairs as in cropBitmapUsingCreate. A crop is needed when their
     * bounding box, clamped to the bitmap, is smaller than the whole bitmap.
     */
    public static boolean getNeedCropBitmap(Bitmap bitmap, float[] corners) {
        // Example: on a 100x100 bitmap, corners spanning (-5,-5) to (120,120) clamp to the full
        // box, so no crop is needed; corners spanning (10,0) to (100,100) need one.
        if (bitmap == null || corners == null || corners.length != 8) {
            return false;
        }
        Rect r = getCornersBounds(bitmap, corners);
        return r.left > 0 || r.top > 0 || r.right < bitmap.getWidth() || r.bottom < bitmap.getHeight();
    }

    /**
     * Returns {bitmap width / crop width, bitmap height / crop height}: the factors that take the
     * cropped area back to the size of the whole bitmap. {1, 1} without a usable crop.
     */
    public static float[] getCropBitmapScale(Bitmap bitmap, float[] corners) {
        if (bitmap == null || corners == null || corners.length != 8) {
            return new float[]{1f, 1f};
        }
        Rect r = getCornersBounds(bitmap, corners);
        // A collapsed box, or one with left past right because every corner lies beyond one edge,
        // would divide by zero or give negative factors, so it falls back to {1, 1}.
        if (r.width() <= 0 || r.height() <= 0) {
            return new float[]{1f, 1f};
        }
        // Example: a 400x300 bitmap with a box from x 100 to 300 and y 50 to 200 gives {400/200,
        // 300/150} = {2, 2}.
        return new float[]{(float) bitmap.getWidth() / r.width(), (float) bitmap.getHeight() / r.height()};
    }

    /**
     * Builds the bounding box of the four pairs, truncated to int and clamped to the bitmap.
     * Rect's right and bottom are exclusive, so a box reaching the bitmap edge has right equal to
     * the width.
     */
    private static Rect getCornersBounds(Bitmap bitmap, float[] corners) {
        int minX = (int) Math.min(Math.min(corners[0], corners[2]), Math.min(corners[4], corners[6]));
        int minY = (int) Math.min(Math.min(corners[1], corners[3]), Math.min(corners[5], corners[7]));
        int maxX = (int) Math.max(Math.max(corners[0], corners[2]), Math.max(corners[4], corners[6]));
        int maxY = (int) Math.max(Math.max(corners[1], corners[3]), Math.max(corners[5], corners[7]));
        return new Rect(Math.max(0, minX), Math.max(0, minY),
                Math.min(bitmap.getWidth(), maxX), Math.min(bitmap.getHeight(), maxY));
    }

    /**
     * Scales the bitmap, up or down, to the largest size that fits inside targetWidth x
     * targetHeight while keeping its aspect ratio. The result has exactly that size, no padding.
     */
    public static Bitmap getResizedBitmapInTargetArea(int targetWidth, int targetHeight, Bitmap bitmap) {
        // Returns the input itself, not a copy, for a null bitmap or a non-positive target.
        if (bitmap == null || targetWidth <= 0 || targetHeight <= 0) {
            return bitmap;
        }
        float ratio = Math.min((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
        // Example: a 1000x500 bitmap in a 384x384 area gives ratio 0.384 and a 384x192 result;
        // Math.max keeps each side at least 1 pixel for very thin images.
        int w = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int h = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
