/*
 * Exports the intermediate images and byte buffers of the X2 high-definition gray print path into
 * one directory under the app's files dir, so a run can be inspected stage by stage. Every public
 * save method returns at once unless ENABLE_DEBUG_RECORDING is true. saveInputImages must come
 * first in a run, because it creates the directory and deletes the previous run's seven output
 * files. saveProcessedData and saveFullCommand then write into that same directory. Exceptions
 * from file writes are caught and logged instead of being thrown to the caller.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.mideno.deliprint.yxq.base.MyApplication;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class X2GrayPrintDebugRecorder {
    /**
     * Read only through isRecordingEnabled; while it is false, none of the three public methods
     * creates, deletes or writes any file.
     */
    private static final boolean ENABLE_DEBUG_RECORDING = false;

    /**
     * 导出目录名称。
     */
    private static final String DIRECTORY = "print_compare/x2_hd_latest";

    /**
     * 导出的文件列表，每次导出前会清理其中的旧文件，避免和新文件混淆。
     */
    private static final String[] OUTPUT_FILES = {
            "01_original.png",
            "02_resized.png",
            "03_sharpened.png",
            "04_grayscale.png",
            "05_gray_payload.bin",
            "06_full_command.bin",
            "04_grayscale_16level.png"
    };

    private X2GrayPrintDebugRecorder() {
    }

    /**
     * 将每行4个位平面组成的灰阶数据还原为16级灰度预览图。
     */
    private static Bitmap create16LevelGrayscaleBitmap(Bitmap source, byte[] payload) {
        // A null result is later reported by saveBitmap as an invalid image, and no file is
        // written for it.
        if (source == null || source.isRecycled() || payload == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Each row holds four bit planes of ceil(width/8) bytes, one after another. For width 10
        // that is 2 bytes per plane and 8 per row, so height 3 needs exactly 24 bytes.
        int bytesPerLine = ((width + 7) / 8) * 4;
        int expectedLength = bytesPerLine * height;
        // A length mismatch means the payload was not packed for this bitmap's size, and the
        // indexing below would misalign rows or run past the array.
        if (payload.length != expectedLength) {
            LogUtils.d("X2高清打印16级灰阶数据长度不匹配:实际=" + payload.length + ",预期=" + expectedLength);
            return null;
        }
        Bitmap preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] line = new int[width];
        int payloadStart;
        int grayLevel;
        int gray;
        int pixel;
        int plane;
        for (int y = 0; y < height; y++) {
            payloadStart = y * bytesPerLine;
            for (int x = 0; x < width; x++) {
                grayLevel = 0;
                for (plane = 0; plane < 4; plane++) {
                    // Plane p supplies bit p of the level, with plane 0 the lowest bit. Inside a
                    // plane the pixel bits run MSB-first, so x = 9 reads byte 1 of that plane with
                    // mask 0x40.
                    if ((payload[payloadStart + plane * (bytesPerLine / 4) + (x / 8)] & (1 << (7 - (x % 8)))) != 0) {
                        grayLevel |= 1 << plane;
                    }
                }
                // Level 0 becomes 255 (white) and level 15 becomes 0 (black); 17 = 255 / 15
                // spreads the 16 levels evenly.
                gray = 255 - grayLevel * 17;
                pixel = Color.argb(255, gray, gray, gray);
                line[x] = pixel;
            }
            // The single row buffer is reused for every y, so the only extra memory besides the
            // output bitmap is one row of ints.
            preview.setPixels(line, 0, width, 0, y, width, 1);
        }
        return preview;
    }

    /**
     * 使用ImagePrintAlgorithm的X2高清灰度算法生成灰度图。
     */
    private static Bitmap createGrayscaleBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap grayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] line = new int[width];
        for (int y = 0; y < height; y++) {
            // Works row by row, passing each pixel through ImagePrintAlgorithm.toX2HdOpaqueGray,
            // so the saved PNG shows that conversion's output before any bit packing.
            source.getPixels(line, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                line[x] = ImagePrintAlgorithm.toX2HdOpaqueGray(line[x]);
            }
            grayscale.setPixels(line, 0, width, 0, y, width, 1);
        }
        return grayscale;
    }

    private static File getDirectory() {
        // Depends on MyApplication.context already being set. The path is rebuilt on every call
        // rather than cached.
        return new File(MyApplication.context.getFilesDir(), DIRECTORY);
    }

    private static void logStageFailure(String stage, Exception error) {
        LogUtils.d("X2高清打印对比" + stage + "保存失败,原因=" + error.getMessage());
    }

    /**
     * 创建目录并清理上一次导出遗留的数据，保证新导出内容没有混杂。
     */
    private static void prepareDirectory() {
        File directory = getDirectory();
        // If the directory can't be created, old files are left in place. Later saves then fail
        // when opening FileOutputStream, and that failure is only logged.
        if (!directory.exists() && !directory.mkdirs()) {
            LogUtils.d("X2高清打印对比目录创建失败:" + directory.getAbsolutePath());
            return;
        }
        // Only the seven known names are deleted; any other files in the directory are kept.
        for (String fileName : OUTPUT_FILES) {
            File file = new File(directory, fileName);
            if (file.exists() && !file.delete()) {
                LogUtils.d("X2高清打印旧对比文件删除失败:" + file.getAbsolutePath());
            }
        }
    }

    /**
     * 将Bitmap保存为PNG。
     */
    private static void saveBitmap(String fileName, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtils.d("X2高清打印对比图片无效:" + fileName);
            return;
        }
        File file = new File(getDirectory(), fileName);
        // Opening with false truncates the file, so an old copy is overwritten even if
        // prepareDirectory could not delete it.
        try (FileOutputStream outputStream = new FileOutputStream(file, false)) {
            // PNG is lossless, so quality 100 has no effect. A false return is turned into an
            // IOException so that the same catch logs it along with write errors.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("PNG编码失败");
            }
            outputStream.flush();
            LogUtils.d("X2高清打印对比数据:" + file.getAbsolutePath()
                    + ",尺寸=" + bitmap.getWidth() + "x" + bitmap.getHeight());
        } catch (Exception e) {
            LogUtils.d("X2高清打印对比图片保存失败:" + file.getAbsolutePath()
                    + ",原因=" + e.getMessage());
        }
    }

    /**
     * 保存原始字节数据。
     */
    private static void saveBytes(String fileName, byte[] data) {
        if (data == null) {
            LogUtils.d("X2高清打印对比数据为空:" + fileName);
            return;
        }
        File file = new File(getDirectory(), fileName);
        try (FileOutputStream outputStream = new FileOutputStream(file, false)) {
            outputStream.write(data);
            outputStream.flush();
            LogUtils.d("X2高清打印对比数据:" + file.getAbsolutePath() + ",长度=" + data.length);
        } catch (Exception e) {
            LogUtils.d("X2高清打印对比数据保存失败:" + file.getAbsolutePath()
                    + ",原因=" + e.getMessage());
        }
    }

    public static void saveFullCommand(byte[] command) {
        if (!isRecordingEnabled()) {
            return;
        }
        try {
            // This skips prepareDirectory, so it relies on saveInputImages having created the
            // directory earlier in the same run.
            saveBytes(OUTPUT_FILES[5], command);
        } catch (Exception e) {
            logStageFailure("完整指令", e);
        }
    }

    public static void saveInputImages(Bitmap original, Bitmap resized) {
        if (!isRecordingEnabled()) {
            return;
        }
        try {
            // Must run before the two saves below and before the other two public methods, since
            // it creates the directory and clears the previous run's files.
            prepareDirectory();
            saveBitmap(OUTPUT_FILES[0], original);
            saveBitmap(OUTPUT_FILES[1], resized);
        } catch (Exception e) {
            logStageFailure("输入图片", e);
        }
    }

    public static void saveProcessedData(Bitmap sharpened, byte[] grayPayload) {
        if (!isRecordingEnabled()) {
            return;
        }
        try {
            saveBitmap(OUTPUT_FILES[2], sharpened);
            saveBytes(OUTPUT_FILES[4], grayPayload);
            // The grayscale and 16-level previews are temporary bitmaps created here and recycled
            // in finally even when saving fails. sharpened and grayPayload are not recycled and
            // stay with the caller.
            Bitmap grayscale = createGrayscaleBitmap(sharpened);
            try {
                saveBitmap(OUTPUT_FILES[3], grayscale);
            } finally {
                if (grayscale != null && !grayscale.isRecycled()) {
                    grayscale.recycle();
                }
            }
            // The payload length is checked against sharpened's size, so a payload packed for a
            // different size gives null and only an invalid-image log.
            Bitmap gray16 = create16LevelGrayscaleBitmap(sharpened, grayPayload);
            try {
                saveBitmap(OUTPUT_FILES[6], gray16);
            } finally {
                if (gray16 != null && !gray16.isRecycled()) {
                    gray16.recycle();
                }
            }
        } catch (Exception e) {
            logStageFailure("处理数据", e);
        }
    }

    private static boolean isRecordingEnabled() {
        return ENABLE_DEBUG_RECORDING;
    }
}
