/*
 * Writes data over the SPP port in chunks of up to 512 bytes, matching the same name prefixes as
 * the X2 processor ("X2" or "M60"). Progress goes to GlobalSDKContext after each accepted chunk. A
 * rejected chunk is resent unless the port has disconnected, in which case write returns false at
 * once. getSeq hands out a rolling counter for callers.
 */
package com.mideno.deliprint.yxq.factory.dataprocessor.impl;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.factory.dataprocessor.BaseSppPortDataProcessor;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.spp.SppPortContext;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class X8DataProcessor extends BaseSppPortDataProcessor {
    private final AtomicInteger credit = new AtomicInteger(4);
    private volatile int seq = 0;

    /**
     * Increments before returning, so successive calls give 1, 2, … 255, then 0, then 1 again.
     */
    public int getSeq() {
        seq++;
        if (seq > 255) {
            seq = 0;
        }
        return seq;
    }

    @Override
    public void processor(@NonNull byte[] data) {
    }

    @Override
    public boolean write(@NonNull byte[] msg, long timeMills, long interval) {
        if (msg.length == 0) {
            return false;
        }
        if (!SppPortContext.getInstance().isConnected()) {
            return false;
        }
        long start_time = SystemClock.elapsedRealtime();
        ByteBuffer byteBuffer = ByteBuffer.wrap(msg);
        GlobalSDKContext.getInstance().setFirmwareDataLength(msg.length);
        // A short message caps the chunk at its own length: 100 bytes go out as one 100-byte
        // chunk. 1200 bytes go out as 512, 512 and 176.
        int size = 512;
        if ((msg.length) < size) {
            size = (msg.length);
        }
        byte[] chunk = new byte[size];
        while (enable && ((SystemClock.elapsedRealtime() - start_time) < timeMills) && byteBuffer.hasRemaining()) {
            if ((SystemClock.elapsedRealtime() - start_time) < timeMills) {
                int len = Math.min(size, byteBuffer.remaining());
                if (chunk.length != len) {
                    chunk = new byte[len];
                }
                byteBuffer.get(chunk, 0, len);
                boolean isOK = SppPortContext.getInstance().write(chunk, len);
                if (isOK) {
                    GlobalSDKContext.getInstance().setFirmwareDataSentLength(msg.length - byteBuffer.remaining());
                    credit.addAndGet(-1);
                } else {
                    LogUtils.d("写包失败");
                    // A failed write on a dropped link ends the send without rewinding. If the
                    // link is still up, the chunk is rewound and retried.
                    if (!SppPortContext.getInstance().isConnected()) {
                        return false;
                    }
                    byteBuffer.position(byteBuffer.position() - len);
                }
                if (interval != 0) {
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown unchecked rather than turned into a false
                        // result.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        boolean isSuccess;
        // Only the failure case is logged; success returns true silently.
        isSuccess = !byteBuffer.hasRemaining();
        if (byteBuffer.hasRemaining()) {
            LogUtils.d("SppPortContext","X8写失败");
        }
        return isSuccess;
    }

    @Override
    public boolean write(@NonNull byte[] msg, long timeMills) {
        return write(msg, timeMills, 0);
    }

    @Override
    public boolean safeMatch(@NonNull String deviceName) {
        return deviceName.startsWith("X2") || deviceName.startsWith("M60");
    }
}
