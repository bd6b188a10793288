/*
 * Turns text into bar code and 2D code bitmaps with ZXing and computes EAN-13 check digits. Every
 * encoder asks MultiFormatWriter for a BitMatrix and copies it row by row into an ARGB_8888
 * bitmap, black for set modules and white for the rest. createBarcode can then hand that bitmap to
 * showContent, which draws the same text above or below the code on a taller canvas. The class
 * holds no state, so its methods can be called in any order. The shorter overloads fill in
 * defaults and forward to the fuller methods.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CodeUtil {
    //生成条形码参数依次是 ： 要生成的内容、条形码宽度、条形码高度
    public static Bitmap creatBarcode(String contents, int width, int height) {

        Bitmap ruseltBitmap = null;
        ruseltBitmap=encodeAsBitmap(contents, BarcodeFormat.CODE_128, width, height);

        return ruseltBitmap;
    }

    /**
     * Another name for creatBarcode, with the same arguments and result.
     */
    public static Bitmap createBarCode(String content, int imageWidth, int imageHeight) {
        return creatBarcode(content, imageWidth, imageHeight);
    }

    //这个是用zxing生成文字下面带barcode的方法
    public static Bitmap createBarcode(String content, int width, int height,int position,BarcodeFormat format) {

        // Forwards with isWrap false, scale 1 and isAdderss false, so the result depends only on
        // position and format.
        return createBarcode(content,width,height, position, format,false,1, false);
    }
    //生成条形码参数依次是 ： 要生成的内容、条形码宽度、条形码高度
    public static Bitmap createQRcodeImage(String contents,int width,int height, BarcodeFormat format){
        // Margin 0 removes the quiet zone around the code. Error correction H is the highest ZXing
        // level and only matters for formats that read it.
        Map<EncodeHintType,Object> hints=new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN,0);
        Bitmap ruseltBitmap=null;
        BitMatrix matrix = null;
        String content =contents;
        // For DATA_MATRIX the UTF-8 bytes are re-read as ISO-8859-1, so each byte becomes one char
        // with the same value before encoding. If this fails, the original string is encoded
        // unchanged.
        if (format==BarcodeFormat.DATA_MATRIX){
            try {
                content = new String(contents.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // 使用给定内容/格式/宽度创建位矩阵。
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height,
                    hints);
            // The bitmap takes the matrix's own size, which can differ from the width and height
            // that were asked for.
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels=new int[matrixWidth*matrixHeight];
            // Pixels are stored row-major at y*matrixWidth+x, matching the stride that setPixels
            // is given below.
            for (int y=0;y<matrixHeight;y++){
                for (int x=0;x<matrixWidth;x++){
                    if(matrix.get(x, y)){
                        pixels[y*matrixWidth+x]=0xff000000;
                    }else{
                        pixels[y*matrixWidth+x]=0xffffffff;
                    }
                }
            }
            ruseltBitmap= Bitmap.createBitmap(matrixWidth,matrixHeight,Bitmap.Config.ARGB_8888);
            ruseltBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Only DATA_MATRIX output is passed through BitmapFlex.flex, with 300 by 300. Every other
        // format keeps the matrix size.
        if (format==BarcodeFormat.DATA_MATRIX){
            ruseltBitmap=BitmapFlex.flex(ruseltBitmap,300,300);
        }
        return ruseltBitmap;
    }
    public static Bitmap createQrCode(String contents, int width, int height,Bitmap logoBitmap) {
        return com.uuzuche.lib_zxing.activity.CodeUtils.createImage(contents, width, height, logoBitmap);
    }

    /**
     * 条形码
     */
    protected static Bitmap encodeAsBitmap(String contents,
                                           BarcodeFormat format, int imageWidth, int imageHeight) {
        // Uses the same matrix-to-pixels copy as createQRcodeImage, but with no hints and with
        // Color.BLACK and Color.WHITE.
        Bitmap ruseltBitmap = null;
        MultiFormatWriter barcodeWriter = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            matrix = barcodeWriter.encode(contents, format, imageWidth,
                    imageHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            // offset is the start of row y in the flat array. For a 200-wide matrix, row 3 begins
            // at index 600.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        ruseltBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        ruseltBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return ruseltBitmap;
    }

    /**
     * 把前12位数字转换为条形码EAN13的最后一个校验位
     *
     * @param barcode
     *            前12位数字
     *
     * @return 条形码EAN13
     * @throws FormatException
     *             含有非数字字符
     */
    public  static  String getEAN13(String barcode) throws FormatException {
        int countryID;
        // Walking from the last digit backwards, the digits in odd positions from the right are
        // weighted 3 and the others 1. A non-digit character throws FormatException.
        int originalSum = 0;
        int evenSum = 0;

        // 计算奇数和、偶数和
        for (int count = barcode.length() - 1; count >= 0; count -= 2) {
            int oneTime = barcode.charAt(count) - '0';
            if (oneTime < 0 || oneTime > 9) {
                throw FormatException.getFormatInstance();
            }
            originalSum += oneTime;
        }
        // For example, "400638133393" gives 3 × (0+6+8+3+3+3) = 69, plus 4+0+3+1+3+9 = 20, for a
        // total of 89.
        originalSum *= 3;
        for (int count = barcode.length() - 2; count >= 0; count -= 2) {
            int oneTime = barcode.charAt(count) - '0';
            if (oneTime < 0 || oneTime > 9) {
                throw FormatException.getFormatInstance();
            }
            evenSum += oneTime;
        }
        // Keeps only the last decimal digit of the weighted sum, 9 in the example.
        countryID = Integer.valueOf(String
                .valueOf(evenSum + originalSum).substring(
                        String.valueOf(evenSum + originalSum).length() - 1,
                        String.valueOf(evenSum + originalSum).length()));
        // The check digit is 10 minus that last digit, or 0 when the last digit is 0. The example
        // therefore returns "4006381333931".
        return barcode
                + String.valueOf(countryID == 0 ? countryID : (10 - countryID));
    }
    /**
     * 将条形码变成图片并显示内容
     *
     * @param bitmap
     * @param showcontent
     * @return
     */
    private static Bitmap showContent(Bitmap bitmap, String showcontent,int position,boolean isWrap,double scale,boolean isAdderss) {
        // Returns null when there is no text or no bitmap. Its only caller passes position 0 or 1.
        if (!TextUtils.isEmpty(showcontent) && null != bitmap) {

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // The text is drawn at 22 px with 0.2 em letter spacing, and both settings come before
            // measureText so the measured width matches what is drawn.
            final float textSize = 22f;//字号

            paint.setTextSize(textSize);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int minHeight = (int) (fontMetrics.bottom - fontMetrics.top);

            int spaceWidth = 2;//字间隔
            paint.setLetterSpacing(spaceWidth*0.1f); // ls 1 is 0.1em
            int minWidth = (int) paint.measureText(showcontent);//text宽度
            // 创建一个指定的新位图
            Bitmap bmp;
            // The canvas is as wide as the wider of the text and the code. It is as tall as the
            // code plus one font line (bottom − top) plus 10 px.
            if (minWidth>bitmap.getWidth()){
                bmp = Bitmap.createBitmap(minWidth,
                        bitmap.getHeight() + minHeight+10, Bitmap.Config.ARGB_4444);
            }else {
                bmp = Bitmap.createBitmap(bitmap.getWidth(),
                        bitmap.getHeight() + minHeight+10, Bitmap.Config.ARGB_4444);
            }
            Canvas cv = new Canvas();//创建一个画布
            cv.drawColor(Color.WHITE);//设置背景为白色
            cv.setBitmap(bmp);//通过Bitmap来创建一个Canvas
            // Position 1 puts the text at the top, with its baseline at -top so the ascent fits,
            // and draws the code below it at y = minHeight. Whichever is narrower is centred: a
            // 300 px code under 200 px of text gets an indent of 50.
            if (position==1) {
                // 在 画布 上绘制一个 bitmap,indent偏移
                if (bitmap.getWidth()>minWidth){//超出最小宽度
                    int indent = (bitmap.getWidth() - minWidth) / 2;//text居中
                    cv.drawColor(Color.WHITE);//设置背景为白色
                    cv.drawText(showcontent, indent, -fontMetrics.top, paint);

                    cv.drawBitmap(bitmap, 0, minHeight, null);
                }else {
                    int indent = (minWidth - bitmap.getWidth()) / 2;
                    cv.drawColor(Color.WHITE);//设置背景为白色
                    cv.drawText(showcontent, 0, -fontMetrics.top, paint);

                    cv.drawBitmap(bitmap, indent, minHeight, null);
                }

            }else if (position==0){
                // Position 0 draws the code 5 px down and the text under it, with the baseline at
                // code height plus minHeight. The same centring rule applies.
                if (bitmap.getWidth()>minWidth){
                    int indent = (bitmap.getWidth() - minWidth) / 2;//text居中

                    cv.drawColor(Color.WHITE);//设置背景为白色
                    cv.drawBitmap(bitmap, 0, 5, null);
                    cv.drawText(showcontent, indent, bitmap.getHeight() + minHeight, paint);
                }else {
                   int indent = (minWidth - bitmap.getWidth()) / 2;//text居中

                    cv.drawColor(Color.WHITE);//设置背景为白色
                    cv.drawBitmap(bitmap, indent, 5, null);
                    cv.drawText(showcontent, 0, bitmap.getHeight() + minHeight, paint);
                }

            }
            // 保存
            cv.save();
            cv.restore();

            return bmp;
        }
        return null;
    }

    /**
     * 生成条形码参数依次是 ： 要生成的内容、条形码宽度、条形码高度
     * @param contents
     * @param width
     * @param height
     * @param position
     * @param format
     * @param isWrap
     * @param scale
     * @param isAdderss
     * @return
     */
    public static Bitmap createBarcode(String contents,int width, int height,int position,BarcodeFormat format,boolean isWrap,double scale,boolean isAdderss){
        // Empty or null content returns null, and so does a WriterException, so callers must check
        // for null.
        if (TextUtils.isEmpty(contents)) return null;

        // The same hints as createQRcodeImage, but there is no ISO-8859-1 step for DATA_MATRIX and
        // no rescaling.
        Map<EncodeHintType,Object> hints=new HashMap<>();
        hints.put(EncodeHintType.MARGIN,0);
        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        Bitmap ruseltBitmap=null;
        MultiFormatWriter writer=new MultiFormatWriter();
        BitMatrix matrix = null;
        String content =contents;
        // 使用给定内容/格式/宽度创建位矩阵。
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height,
                    hints);

            // width and height are overwritten with the matrix size, and that size is what
            // showContent lays out.
            width = matrix.getWidth();
            height = matrix.getHeight();
            int[] pixels=new int[width*height];
            for (int y=0;y<height;y++){
                for (int x=0;x<width;x++){
                    if(matrix.get(x, y)){
                        pixels[y*width+x]=0xff000000;
                    }else{
                        pixels[y*width+x]=0xffffffff;
                    }
                }
            }
            ruseltBitmap= Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
            ruseltBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // Any position other than 0 or 1 returns the code without text.
        if (position==0||position==1) {
            ruseltBitmap = showContent(ruseltBitmap, contents, position,isWrap,scale,isAdderss);
        }

        return ruseltBitmap;

    }
}
