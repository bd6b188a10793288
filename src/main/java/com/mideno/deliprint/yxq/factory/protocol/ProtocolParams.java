/*
 * Holds the inputs one protocol's getData needs for a single copy: bitmap, density level, paper
 * type, copy index and total copies, plus size, feed, algorithm and speed values. Instances come
 * only from ProtocolBuilder.build(), because the constructor is private. The builder does not
 * carry the gray-scale flag, colour format or AI print type. Those start as false, BLACK_ONLY and
 * -1 and can only be changed with the setters after build(). Protocols here compare index with
 * printNum - 1 to detect the last copy, so index is expected to run from 0 to printNum - 1.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;

import com.mideno.deliprint.yxq.factory.protocol.enums.ColorFormat;

public class ProtocolParams {
    /**
     * Most protocols here read 1, 2 and 3 as low, medium and high and map them to their own
     * printer values. S8Protocol instead sends the value as is or plus 11.
     */
    private int density;//打印浓度
    private Bitmap bitmap;// 打印的bitmap
    /**
     * Zero-based copy number. Value 0 triggers one-time setup in several protocols, and printNum -
     * 1 triggers closing steps.
     */
    private int index;//索引
    /**
     * The protocols here handle values 1 to 4. Types 1 and 2 get extra feed, location or position
     * commands.
     */
    private int paperType;//纸张类型
    private int printNum;//打印份数
    private int width = 0;//打印bitmap的宽
    private int height = 0;//打印bitmap的高
    /**
     * The -1 defaults here and in the builder mean these getters return -1 when no value was set.
     */
    private int enterPage = -1;//进纸页
    private int algorithm = -1;//处理图像的算法
    private int speed = -1;// 进纸速度
    private boolean useGrayScalePrint ;//是否使用灰度打印
    private ColorFormat colorFormat = ColorFormat.BLACK_ONLY;
    private int aiPrintPrintType = -1;// 仅用于AI场景

    public int getAiPrintPrintType() {
        return aiPrintPrintType;
    }

    public int getPrintNum() {
        return printNum;
    }

    public int getIndex() {
        return index;
    }

    public int getPaperType() {
        return paperType;
    }

    public int getDensity() {
        return density;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getEnterPage() {
        return enterPage;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isUseGrayScalePrint() {
        return useGrayScalePrint;
    }

    public ColorFormat getColorFormat() {
        return colorFormat;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public void setUseGrayScalePrint(boolean useGrayScalePrint) {
        this.useGrayScalePrint = useGrayScalePrint;
    }

    public void setColorFormat(ColorFormat colorFormat) {
        this.colorFormat = colorFormat;
    }

    public void setAiPrintPrintType(int aiPrintPrintType) {
        this.aiPrintPrintType = aiPrintPrintType;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * The argument order must match the call in build(). All ten parameters except the Bitmap are
     * ints, so two swapped values would still compile.
     */
    private ProtocolParams(int density, Bitmap bitmap, int index, int paperType, int printNum,  int width, int height, int enterPage, int algorithm,  int speed) {
        this.density = density;
        this.bitmap = bitmap;
        this.index = index;
        this.paperType = paperType;
        this.printNum = printNum;
        this.width = width;
        this.height = height;
        this.enterPage = enterPage;
        this.algorithm = algorithm;
        this.speed = speed;
    }

    /**
     * Fluent builder whose defaults are index 0 and printNum 1. A builder used without setIndex or
     * setPrintNum therefore describes a single copy that is both first and last.
     */
    public static class ProtocolBuilder {
        private int density;//打印浓度
        private Bitmap bitmap;// 打印的bitmap
        private int index = 0;//索引
        private int paperType;//纸张类型
        private int printNum = 1;//打印总份数
        private int width = 0;//打印bitmap的宽
        private int height = 0;//打印bitmap的高
        private int enterPage = -1;//进纸页
        private int algorithm = -1;// 处理图像的算法
        private int speed = -1;// 进纸速度

        public ProtocolParams build() {
            // Each call creates a new ProtocolParams from the builder's current values. The
            // builder keeps those values, so it can be reused for the next copy after setIndex.
            return new ProtocolParams(density, bitmap, index, paperType, printNum, width, height, enterPage, algorithm, speed);
        }

        public ProtocolBuilder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public ProtocolBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Returns void unlike the other builder setters, so it cannot sit inside a setter chain
         * and must be called as its own statement.
         */
        public void setHeight(int height) {
            this.height = height;
        }

        public ProtocolBuilder setAlgorithm(int algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        public ProtocolBuilder setEnterPage(int enterPage) {
            this.enterPage = enterPage;
            return this;
        }

        public ProtocolBuilder setDensity(int density) {
            this.density = density;
            return this;
        }

        public ProtocolBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public ProtocolBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public ProtocolBuilder setPaperType(int paperType) {
            this.paperType = paperType;
            return this;
        }

        public ProtocolBuilder setPrintNum(int printNum) {
            this.printNum = printNum;
            return this;
        }
    }
}
