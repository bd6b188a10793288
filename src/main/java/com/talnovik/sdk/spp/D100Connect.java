/*
 * Singleton that performs a ready handshake with a D100 printer over a pair of raw streams.
 * waitDeviceReady starts a reader thread and a writer thread together. The writer sends a fixed
 * initialization command, retrying for up to 5 s. The reader polls the input for a reply that
 * starts with 'S' and whose bytes XOR to zero, then sets the volatile connected flag. The calling
 * thread watches that flag until it turns true or the timeout passes, and onDisconnected clears it
 * for the next handshake.
 */
package com.talnovik.sdk.spp;

import android.os.SystemClock;

import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * D100特殊连接处理
 */
public class D100Connect {

    private static D100Connect instance = new D100Connect();

    private D100Connect() {}

    public static D100Connect getInstance() {
        return instance;
    }
    private volatile boolean connected = false;

    /**
     * 在连接成功之前读取操作: 仅用在连接方法
     * @param inputStream
     * @return
     */
    private byte[] readBeforeConnectSuccess(InputStream inputStream , int timeout){
        // Busy-polls available() until bytes arrive or the timeout (raised to at least 200 ms)
        // passes, then returns the bytes available at that moment in one read. A null stream, a
        // zero-length read, a timeout or any exception gives null. The lock stops two callers from
        // reading the stream at once.
        synchronized (this){
            if(inputStream == null){
                return null;
            }
            if (timeout < 200) timeout = 200;
            try {
                long startTime = SystemClock.elapsedRealtime();
                while (true){
                    int available = inputStream.available();
                    if(available > 0){
                        byte[] buff = new byte[available];
                        int outLen = inputStream.read(buff);
                        if(outLen > 0){
                            return buff;
                        }
                        return null;
                    }
                    if(SystemClock.elapsedRealtime() - startTime > timeout){
                        break;
                    }

                }
            }catch (Exception exception){

            }
            return null;
        }
    }

    /**
     * Reads in 200 ms slices until the overall timeout, judging each chunk on its own.
     * waitDeviceReady ignores the result and watches the connected flag instead.
     */
    private boolean readD100ReadyMessage(InputStream ins , long timeout){
        long startTime = SystemClock.elapsedRealtime();
        LogUtils.d(TAG , "开始读取初始化指令回复");
        while (SystemClock.elapsedRealtime()  - startTime < timeout){
            byte[] temp = readBeforeConnectSuccess(ins , 200);
            if (temp != null){
                LogUtils.d(TAG , "readD100ReadyMessage :" + (BytesTools.bytesToHexStr(temp)));
                // The whole chunk must XOR to zero, so its last byte is the XOR of the rest: 0x53,
                // 0x01, 0x52 gives 0x53^0x01=0x52, then 0x52^0x52=0, and passes. If connected is
                // already true, the match is ignored and the loop runs on until the timeout.
                if(temp[0] == 'S' && getInstance().xorChecksum(temp) == 0){
                    if(!getInstance().isConnected()){
                        LogUtils.d(TAG , "读取到初始化指令回复，D100 打印机准备就绪");
                        connected = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 使用XOR方法计算校验和
    private byte xorChecksum(byte[] cmd) {
        byte xorSum = 0;
        for (byte b : cmd) {
            xorSum ^= b;
        }
        return xorSum;
    }

    /**
     * Sends the fixed command in one write and flushes. It returns false for a null stream or an
     * IOException, and writeD100ReadyMessage retries in either case.
     */
    private boolean writeBeforeConnectSuccess(OutputStream outputStream){
        if(outputStream != null){
            try {
                byte[] buff = new byte[]{0x10, (byte) 0x05 ,
                        (byte) 0xFF, (byte) 0x01,
                        (byte) 0x02, (byte) 0x10,
                        (byte) 0x05, (byte) 0xFF,
                        (byte) 0x01, (byte) 0x02,
                        (byte) 0x03, (byte) 0xFF,
                        (byte) 0x20, (byte) 0x00,
                        (byte) 0x00, (byte) 0x00,
                        (byte) 0x00, (byte) 0x00,
                        (byte) 0x08, (byte) 0x00,
                        (byte) 0xD4, (byte) 0x18,
                        (byte)0x44, (byte) 0x45,
                        (byte) 0x56, (byte) 0x49,
                        (byte) 0x43, (byte) 0x45,
                        (byte) 0x3F, (byte) 0x3F,
                        (byte) 0x1F, (byte) 0x28,
                        (byte) 0x63, (byte) 0x0A,
                        (byte) 0x00, (byte) 0x1B,
                        (byte) 0x40, (byte) 0xF2,
                        (byte) 0x5B, (byte) 0x00,
                        (byte) 0x00, (byte) 0x46,
                        (byte) 0xCB, (byte) 0x1B,
                        (byte)0x40};
                outputStream.write(buff, 0 , buff.length);
                outputStream.flush();
                return true;
            } catch (IOException e) {
            }
        }
        return false;
    }
    /**
     * Retries every 200 ms for about 5 s after the first attempt; with a null stream every attempt
     * fails, so false comes back only after that window.
     */
    private boolean writeD100ReadyMessage(OutputStream outs){
        LogUtils.d(TAG , "开始发送初始化指令");
        long startTime = SystemClock.elapsedRealtime();
        boolean writeSuccess = writeBeforeConnectSuccess(outs);
        while (!writeSuccess && SystemClock.elapsedRealtime() - startTime < 5000){
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            writeSuccess = writeBeforeConnectSuccess(outs);
        }
        return writeSuccess;
    }

    /**
     * 上报事件
     * @param bytes
     * @return
     */
    public boolean isAutoReportData(byte[] bytes){
        // Applies the handshake reply test (0x53 is 'S', and the whole array must XOR to zero) to
        // other incoming data; null gives false.
        if(bytes == null){
            return false;
        }
        LogUtils.d(BytesTools.bytes2String(bytes));
        if(bytes[0] == 0x53 && xorChecksum(bytes) == 0){
            return true;
        }
        return false;
    }


    /**
     * 设置D100连接状态
     */
    public void onDisconnected(){
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }


    public static final String TAG = "D100Connect";

    /**
     * 等待打印机准备就绪
     */
    public boolean waitDeviceReady(OutputStream outs, InputStream ins , int timeout){
        // The timeout is raised to at least 5000 ms, and the reader thread uses the same bound.
        // Neither thread is joined, so after a timeout the reader may still set connected later.
        // If connected is already true on entry, true returns at once, so onDisconnected must
        // clear it first.
        long start = SystemClock.elapsedRealtime();
        if (timeout < 5000) timeout = 5000;
        // Copied to a final local because timeout is reassigned above and the anonymous reader
        // cannot capture it.
        long finalTimeout = timeout;
        Thread readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readD100ReadyMessage(ins , finalTimeout);
            }
        });
        readThread.start();
        Thread writeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(!writeD100ReadyMessage(outs)){
                    LogUtils.d(TAG , "初始化指令发送失败");
                }else{
                    LogUtils.d(TAG , "初始化指令发送成功");
                }
            }
        });
        writeThread.start();
        while (!isConnected() && SystemClock.elapsedRealtime() - start < timeout){
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt during the wait ends it with an unchecked exception instead of a
                // result.
                throw new RuntimeException(e);
            }
        }
        if(!isConnected()){
            LogUtils.d(TAG , "超时未读取到打印机初始化回复");
        }
        return isConnected();
    }
}
