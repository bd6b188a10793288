package com.galnotra.sticker.p.tools;

import android.util.Log;

import com.galnotra.sticker.p.model.BarCodeModel;

public class BarCodeTools {
    /**
     * 根据编码图生成barcode
     *
     * @param boolArray 编码数据
     * @param barWidths 每个线的宽度
     * @param scaleX    要绘制的单位长度
     * @return 生成的位图宽度与每个条码单位的宽度
     */
    public static BarCodeModel generateBarCodeByEncode(boolean[] boolArray, int[] barWidths, int[] scaleXs, int[] scaleDashes, int scaleX) {
        BarCodeModel barCodeModel = new BarCodeModel();
        // Only element 0 of each array is read, and empty arrays throw. A zero scale falls back to
        // one pixel per module.
        if (scaleDashes[0] == 0 || scaleXs[0] == 0) {
            barCodeModel.setItemWidth(1);
            barCodeModel.setBitmapWidth(boolArray.length);
        } else {
            // drawWidth is barWidths[0] rounded to a whole number of wUnit. Length 100, scaleXs 2,
            // scaleDashes 1 and scaleX 100 give wUnit 2, so 301 becomes 302 and itemWidth 3.02.
            float wUnit = ((float) scaleXs[0] / ((float) scaleDashes[0] * scaleX)) * boolArray.length;
            int drawWidth = (int) (Math.round(barWidths[0] / wUnit) * wUnit);
            barCodeModel.setBitmapWidth(drawWidth);

            int drawLen = boolArray.length;
            float caWidth = (float) drawWidth / drawLen;
            barCodeModel.setItemWidth(caWidth);

        }

        return barCodeModel;
    }

    /**
     * 根据编码图生成barcode
     *
     * @param contentWidth     条码单位的个数
     * @param unitCount        原始的视图宽度
     * @param boolArrayLength  boolArray 编码数据的长度
     * @param referenceWidth   参考宽度
     * @param pxPerMm          每毫米的像素点
     * @return 生成的位图宽度与每个条码单位的宽度
     */
    public static BarCodeModel generateBarCodeByEncodeV2(int contentWidth, int unitCount, int boolArrayLength, int referenceWidth, float pxPerMm) {
        BarCodeModel barCodeModel = new BarCodeModel();
        //一个单位的宽度数量
        float wUnit = ((float)boolArrayLength/ (referenceWidth*pxPerMm))* contentWidth;
       //最大宽度能刚好显示多少个单位
        int drawWidth = (int) (Math.round(unitCount / wUnit) * wUnit);
        // Example: length 100, referenceWidth 50, pxPerMm 8 and contentWidth 100 give wUnit 25.
        // unitCount 260 rounds to 10 units, so the width is 250 and itemWidth 2.5.
        barCodeModel.setBitmapWidth(drawWidth);
        //像素转换 像素点长度
        int drawLen = contentWidth;
        float caWidth = (float) drawWidth / drawLen;
        barCodeModel.setItemWidth(caWidth);
        Log.d("BarCodeDrawView",String.format("基准宽度%f,计算的BarCode宽度:%d,原始的视图宽度:%d",wUnit,drawWidth,unitCount));
        return barCodeModel;
    }
    /**
     * 根据编码图生成 QRcode
     *
     * @param contentWidth     条码单位的个数
     * @param unitCount        原始的视图宽度
     * @param boolArrayLength  boolArray 编码数据的长度
     * @param referenceWidth   参考宽度
     * @param pxPerMm          每毫米的像素点
     * @return 生成的位图宽度与每个单位的宽度
     */
    public static BarCodeModel generateQRCodeByEncodeV2(int contentWidth, int unitCount, int boolArrayLength, int referenceWidth, float pxPerMm) {
        // Same arithmetic as generateBarCodeByEncodeV2; only the log tag differs.
        BarCodeModel barCodeModel = new BarCodeModel();
        //一个单位的宽度数量
        float wUnit = ((float)boolArrayLength/ (referenceWidth*pxPerMm))* contentWidth;
        //最大宽度能刚好显示多少个单位
        int drawWidth = (int)(Math.round(unitCount / wUnit) * wUnit);
        barCodeModel.setBitmapWidth(drawWidth);
        //像素转换 像素点长度
        int drawLen = contentWidth;
        float caWidth = (float) drawWidth / drawLen;
        barCodeModel.setItemWidth(caWidth);
        Log.d("BarCodeModel",String.format("基准宽度%f,计算的BarCode宽度:%d,原始的视图宽度:%d",wUnit,drawWidth,unitCount));
        return barCodeModel;
    }
    /**
     * 最小收缩宽度像素点
     * @param barWidth  条码一个个单位的宽度
     * @param unitCount 长度单位个数 (长度是多少个M)
     * @param contentWidth     条码的最大宽度 就是生成的宽度
     * @param referenceWidth   参考宽度
     * @param pxPerMm          每毫米的像素点
     * @return 最小宽度的像素点
     */
    public static int getMinWidth(int barWidth,int unitCount, int contentWidth, int referenceWidth, float pxPerMm) {
        // 一个单位的宽度数量
        float wUnit = ((float) contentWidth / (referenceWidth * pxPerMm)) * unitCount;
        // contentWidth 400, referenceWidth 50, pxPerMm 8, unitCount 2 and barWidth 95 give 190.
        return Math.round(wUnit * barWidth);
    }
    /**
     * 最小收缩宽度与内容宽度的比例
     *
     * @param barWidth barcode线的个数
     * @param unitCount        长度单位个数 (长度是多少个M)
     * @param contentWidth     条码的最大宽度 就是生成的宽度
     * @param referenceWidth   参考宽度
     * @param pxPerMm          每毫米的像素点
     * @return 最小宽度与内容宽度的比例
     */
    public static float getMinWidthRatio(int barWidth, int unitCount, int contentWidth, int referenceWidth, float pxPerMm) {
        // 一个单位的宽度数量
        float wUnit = ((float) contentWidth / (referenceWidth * pxPerMm)) * unitCount;
        // contentWidth cancels out, so the ratio is unitCount times barWidth over referenceWidth
        // times pxPerMm. A contentWidth of 0 yields NaN.
        return (wUnit * barWidth) / contentWidth;
    }
}
