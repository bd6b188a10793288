/*
 * Writes data over the SPP port in 127-byte chunks for device names starting with "X2" or "M60",
 * and frames page data for firmware sending. write loops until every byte is out, the time limit
 * passes, or the inherited enable flag clears. After a rejected chunk, write moves the buffer
 * position back so the same bytes go out on the next pass. Progress goes to GlobalSDKContext after
 * each accepted chunk. getFirmwareSendData adds a six-byte header only for matching device names
 * and returns null for any other name.
 */
package com.mideno.deliprint.yxq.factory.dataprocessor.impl;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.dataprocessor.BaseSppPortDataProcessor;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.spp.SppPortContext;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class X2DataProcessor extends BaseSppPortDataProcessor {
    /**
     * Starts at 4 and is lowered by one in write for each chunk the port accepts.
     */
    private final AtomicInteger credit = new AtomicInteger(4);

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
        boolean isSuccess;
        GlobalSDKContext.getInstance().setFirmwareDataLength(msg.length);
        int size = 127;
        int count = 0;
        byte[] chunk = new byte[size];
        while (enable && ((SystemClock.elapsedRealtime() - start_time) < timeMills) && byteBuffer.hasRemaining()) {
            if ((SystemClock.elapsedRealtime() - start_time) < timeMills) {
                // Every chunk is 127 bytes except the last, which takes whatever remains and gets
                // its own array of that length.
                int len = Math.min(size, byteBuffer.remaining());
                if (chunk.length != len) {
                    chunk = new byte[len];
                }
                byteBuffer.get(chunk, 0, len);
                boolean isOK = SppPortContext.getInstance().write(chunk, len);
                if (isOK) {
                    GlobalSDKContext.getInstance().setFirmwareDataSentLength(msg.length - byteBuffer.remaining());
                    // Counts accepted chunks only for the progress log line.
                    count++;
                    LogUtils.d("已发送" + count + "包");
                    credit.addAndGet(-1);
                } else {
                    LogUtils.d("写包失败");
                    // Stepping the position back by len means the next pass reads and resends the
                    // same bytes.
                    byteBuffer.position(byteBuffer.position() - len);
                }
                if (interval != 0) {
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        // An interrupt is wrapped and thrown, so it escapes write instead of
                        // producing a false result.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        // Success means every byte was accepted before the loop ended.
        isSuccess = !byteBuffer.hasRemaining();
        if (byteBuffer.hasRemaining()) {
            LogUtils.d("SppPortContext","X2写失败");
        } else {
            LogUtils.d("SppPortContext","X2数据发送成功");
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

    @Override
    public byte[] getFirmwareSendData(byte[] pageData) {
        byte[] sendData = null;
        // Only names matching X2, J-28 or ET-LBL01 get a framed payload; for any other connected
        // device sendData stays null.
        if (DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "X2") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "J-28") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "ET-LBL01")) {
            int payloadLength = pageData.length;
            // 头部: 指令 0x1F 0x75 + 4 字节大端数据长度
            byte[] header = {
                    0x1F, 0x75,
                    (byte) ((payloadLength >> 24) & 0xFF),
                    (byte) ((payloadLength >> 16) & 0xFF),
                    (byte) ((payloadLength >> 8) & 0xFF),
                    (byte) (payloadLength & 0xFF)
            };
            // For a 1000-byte page the length bytes are 00 00 03 E8, and sendData is 1006 bytes:
            // the header followed by the page.
            sendData = BytesTools.appendBytes(header, pageData);
            // Integer division rounds down, so anything under 1024 bytes logs 0 and 1006 bytes
            // logs 0.
            int arrayNum = sendData.length / 1024;
            Log.d("firmware,", "arrayNum:" + arrayNum + "KB");
        }
        return sendData;
    }
}
