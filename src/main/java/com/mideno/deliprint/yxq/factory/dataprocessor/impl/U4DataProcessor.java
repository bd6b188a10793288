/*
 * Sends a byte array over the SPP port in chunks of at most 127 bytes, for device names starting
 * with "U4". The total and sent byte counts go to GlobalSDKContext so progress can be shown. The
 * write loop ends when the data is used up, the time budget passes, or the inherited enable flag
 * turns false. The two-argument write forwards with no pause between chunks, and processor ignores
 * incoming data.
 */
package com.mideno.deliprint.yxq.factory.dataprocessor.impl;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.factory.dataprocessor.BaseSppPortDataProcessor;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.spp.SppPortContext;

import java.nio.ByteBuffer;

public class U4DataProcessor extends BaseSppPortDataProcessor {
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
        // elapsedRealtime is a monotonic clock, so changing the wall-clock time does not shorten
        // or stretch the timeMills budget.
        long start_time = SystemClock.elapsedRealtime();
        ByteBuffer byteBuffer = ByteBuffer.wrap(msg);
        boolean isSuccess;
        GlobalSDKContext.getInstance().setFirmwareDataLength(msg.length);
        // For a 300-byte message the chunks are 127, 127 and 46 bytes; the last one causes chunk
        // to be reallocated at 46 bytes.
        int size = 127;
        byte[] chunk = new byte[size];
        while (enable && ((SystemClock.elapsedRealtime() - start_time) < timeMills) && byteBuffer.hasRemaining()) {
            // The mark set before get is what reset returns to when the port rejects the chunk.
            byteBuffer.mark();
            int len = Math.min(size, byteBuffer.remaining());
            if (chunk.length != len) {
                chunk = new byte[len];
            }
            byteBuffer.get(chunk, 0, len);
            boolean isOK = SppPortContext.getInstance().write(chunk, len);
            if (isOK) {
                // Sent length is the message length minus what remains; in the 300-byte case it is
                // 127, then 254, then 300.
                GlobalSDKContext.getInstance().setFirmwareDataSentLength(msg.length - byteBuffer.remaining());
            } else {
                LogUtils.d("U4写包失败");
                // 发送失败时回退到本包起点，下次重发
                byteBuffer.reset();
            }
            if (interval != 0) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller and gives up at once, leaving the
                    // rest unsent.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        // Only a fully drained buffer counts as success, so a timeout or a cleared enable flag
        // returns false.
        isSuccess = !byteBuffer.hasRemaining();
        if (isSuccess) {
            LogUtils.d("SppPortContext","U4数据发送成功");
        } else {
            LogUtils.d("SppPortContext","U4写失败");
        }
        return isSuccess;
    }

    @Override
    public boolean write(@NonNull byte[] msg, long timeMills) {
        return write(msg, timeMills, 0);
    }

    @Override
    public boolean safeMatch(@NonNull String deviceName) {
        return deviceName.startsWith("U4");
    }
}
