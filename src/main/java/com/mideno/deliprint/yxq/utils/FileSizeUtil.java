/*
 * Measures a file, or a directory by summing every file beneath it recursively, and turns the byte
 * count into either a number in a chosen unit or a string with an automatically chosen unit. Units
 * step by powers of 1024. Both path-based entry points catch any exception while measuring, log it
 * and format 0, so a directory walk that fails partway reports 0, not a partial sum.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

/**
 * 文件大小工具类
 * <p>
 * 指定文件路径即可获取文件大小，可以是文件也可以是文件夹
 * 返回值double，表示文件大小，切返回值已经是处理好的，比如返回类型为SIZETYPE_KB 那返回值就是以kb为单位的文件大小
 * 其中不成功时返回值为0，且最小精度为小数点后两位
 * <p>
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 获取文件指定文件的指定单位的大小
     *
     * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!" + e.getMessage());
        }
        // A sizeType outside 1–4 returns the raw byte count.
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 返回字节
     */
    public static int getBitmapSize(Bitmap bitmap) {
        //使用getAllocationByteCount()获得bitmap的字节数
        return bitmap.getAllocationByteCount();
    }

    /**
     * 获取文件或文件夹的大小，自动选择单位
     *
     * @param filePath 文件路径
     * @return 带单位的大小字符串
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 获取指定文件大小
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            // Opening the stream makes an unreadable file throw before length() is read;
            // try-with-resources closes it again.
            try (FileInputStream fis = new FileInputStream(f)) {
                // length() returns a long, so files larger than Integer.MAX_VALUE bytes are counted
                // in full.
                size = f.length();
            }
        } else {
            // A missing path is created on disk as an empty file and counted as 0; createNewFile
            // throws IOException when the parent directory is missing.
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取指定文件夹
     */
    public static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null when f cannot be listed; flist.length then throws
        // NullPointerException, which the public callers catch.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String FormetFileSize(long fileS) {
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            String fileSizeString = "";
            // "#.##" keeps at most two decimals and drops trailing zeros: 1536 gives "1.5KB", 2048
            // gives "2KB", and 1048575 rounds up to "1024KB". The decimal separator follows the
            // default locale.
            if (fileS == 0) {
                fileSizeString = "0B";
            } else if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "GB";
            }
            return fileSizeString;
        } catch (Exception e) {
            return fileS + "B";
        }
    }

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     * @return double
     */
    public static double FormetFileSize(long fileS, int sizeType) {
        // Formatting and then parsing rounds to two decimals; for example, 1536000 bytes as MB is
        // 1.46484375, formatted "1.46" and parsed back as 1.46. The same df parses what it
        // formatted, so the locale's separator round-trips.
        double fileSizeLong = fileS;
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            switch (sizeType) {
                case SIZETYPE_B:
                    fileSizeLong = df.parse(df.format(fileSizeLong)).doubleValue();
                    break;
                case SIZETYPE_KB:
                    fileSizeLong /= 1024;
                    fileSizeLong = df.parse(df.format(fileSizeLong)).doubleValue();
                    break;
                case SIZETYPE_MB:
                    fileSizeLong /= 1048576;
                    fileSizeLong = df.parse(df.format(fileSizeLong)).doubleValue();
                    break;
                case SIZETYPE_GB:
                    fileSizeLong /= 1073741824;
                    fileSizeLong = df.parse(df.format(fileSizeLong)).doubleValue();
                    break;
            }
        } catch (Exception e) {
        }
        // If parsing throws, the value is returned as divided so far, without rounding.
        return fileSizeLong;
    }
}
