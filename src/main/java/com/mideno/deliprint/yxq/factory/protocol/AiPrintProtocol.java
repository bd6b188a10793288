/*
 * Prints a bitmap through AiPrintSdkAdapter instead of building a byte stream, so getData and
 * onCancel yield empty arrays and print does the work synchronously. print may first queue a
 * black-mark command on the single-thread pool when the paper type is not 1. It then maps the
 * density and redraws the bitmap onto a 384-pixel-wide white canvas. It blocks the calling thread
 * on a latch until an SDK callback fires or 60 seconds pass. The callbacks share one completed
 * flag, so only the first outcome counts, and the redrawn copy is recycled once print finishes.
 */
package com.mideno.deliprint.yxq.factory.protocol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.ixreno.order.BleOrderUtils;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.talnovik.sdk.LogUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AiPrintProtocol extends BaseProtocol {

    /**
     * Upper bound on how long print blocks waiting for a callback; if it expires, print returns
     * false even if the job finishes later.
     */
    private static final long PRINT_TIMEOUT_SECONDS = 60L;
    /**
     * Target width in pixels: wider sources are cropped around the centre and narrower ones are
     * centred between white margins.
     */
    private static final int PRINT_BITMAP_WIDTH = 384;

    @Override
    public int getProtocol() {
        return 14;
    }

    @Override
    public byte[] getData(DeviceStyle style, ProtocolParams params) {
        // Yields no bytes; output for this protocol is produced by the SDK call in print.
        return new byte[0];
    }

    @Override
    public byte[] onCancel(DeviceStyle style, ProtocolParams params) {
        return new byte[0];
    }

    public boolean print(DeviceStyle style, ProtocolParams params) {
        // Without a bitmap nothing is sent and the SDK is never called.
        if (params == null || params.getBitmap() == null) {
            return false;
        }

        DeviceManager deviceManager = DeviceManager.getInstance();
        String mac = deviceManager.getDeviceAddress();
        String sn = deviceManager.getDeviceName();
        int printType = params.getAiPrintPrintType();
        // -1 means no type was chosen, so the adapter's image type is the default.
        if (printType == -1) {
            printType = AiPrintSdkAdapter.PRINT_TYPE_IMAGE;
        }

        int paperType = params.getPaperType();
        // 非普通纸时先下发黑标检测指令
        if (paperType != 1){
            // The command is written on the shared single pool, not on this thread. The 100 ms
            // sleep below gives it a head start but does not wait for it to finish, and an
            // interrupt during the sleep is swallowed.
            ThreadManager.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    byte[] order = BleOrderUtils.paperLeCheckBlack(-8);
                    BleOrderUtils.createBleOrderUtils().writeData(order);
                }
            });
            try {Thread.sleep(100);} catch (Exception e) {}
        }

        int printDensity = getPrintDensity(params.getDensity());

        // The latch, the one-element array and the atomic flag are shared with callbacks that may
        // run on another thread. compareAndSet lets only the first of onProgress reaching 1.0,
        // onFailed or onSuccess set the result and count down.
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] result = new boolean[]{false};
        final AtomicBoolean completed = new AtomicBoolean(false);
        Bitmap printBitmap = params.getBitmap();
        // extraCropHeight 0 keeps the full height; for example a 576x800 source becomes 384x800,
        // taken from columns 96 to 480.
        Bitmap scaledBitmap = fitBitmapToPrintWidth(printBitmap, 0);
        try {
            AiPrintSdkAdapter.getInstance().printImage(
                    scaledBitmap,
                    mac,
                    sn,
                    printType,
                    printDensity,
                    new AiPrintSdkAdapter.PrintCallback() {
                        @Override
                        public void onProgress(double progress) {
                            if (progress >= 1.0 && completed.compareAndSet(false, true)) {
                                result[0] = true;
                                latch.countDown();
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            LogUtils.d("AiPrint print failed:" + code);
                            if (completed.compareAndSet(false, true)) {
                                latch.countDown();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (completed.compareAndSet(false, true)) {
                                result[0] = true;
                                latch.countDown();
                            }
                        }
                    }, params.getPaperType());
            // await returns false on timeout, so true needs a success or full-progress callback
            // within 60 seconds.
            return latch.await(PRINT_TIMEOUT_SECONDS, TimeUnit.SECONDS) && result[0];
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
            return false;
        } finally {
            // fitBitmapToPrintWidth always returns a new bitmap, so the copy is released here on
            // every path while the caller's bitmap is left untouched.
            if (scaledBitmap != printBitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        }
    }

    /**
     * Removes extraCropHeight rows from both the top and the bottom and must leave at least one
     * row; for height 10 the limit is (10-1)/2 = 4, leaving 2 rows.
     */
    private Bitmap fitBitmapToPrintWidth(Bitmap source, int extraCropHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        if (extraCropHeight < 0 || extraCropHeight > (sourceHeight - 1) / 2) {
            throw new IllegalArgumentException("verticalCrop must leave at least one pixel of height");
        }

        int targetHeight = sourceHeight - extraCropHeight * 2;
        Bitmap target = Bitmap.createBitmap(PRINT_BITMAP_WIDTH, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // The white fill makes the side margins of narrow sources print blank.
        canvas.drawColor(Color.WHITE);

        if (sourceWidth >= PRINT_BITMAP_WIDTH) {
            int drawCropWidth = sourceWidth - PRINT_BITMAP_WIDTH;
            // For example, a 500-wide source has 116 surplus columns, so left is 58 and columns 58
            // to 442 are kept at 1:1 scale.
            int drawCropLeft = drawCropWidth / 2;
            Rect sourceRect = new Rect(
                    drawCropLeft,
                    extraCropHeight,
                    drawCropLeft + PRINT_BITMAP_WIDTH,
                    sourceHeight - extraCropHeight);
            Rect targetRect = new Rect(0, 0, PRINT_BITMAP_WIDTH, targetHeight);
            canvas.drawBitmap(source, sourceRect, targetRect, null);
        } else {
            // For example, a 200-wide source gets left = 92 and is drawn unscaled at x 92 to 292.
            int left = (PRINT_BITMAP_WIDTH - sourceWidth) / 2;
            Rect sourceRect = new Rect(0, extraCropHeight, sourceWidth, sourceHeight - extraCropHeight);
            Rect targetRect = new Rect(left, 0, left + sourceWidth, targetHeight);
            canvas.drawBitmap(source, sourceRect, targetRect, null);
        }
        return target;
    }

    /**
     * Maps the app's density levels to SDK values: 1→1, 2→3, 4→5, 5→7, and anything else,
     * including 3, → 4.
     */
    private int getPrintDensity(int density) {
        switch (density) {
            case 2:
                return 3;
            case 4:
                return 5;
            case 1:
                return 1;
            default:
                return 4;
            case 5:
                return 7;
        }
    }
}
