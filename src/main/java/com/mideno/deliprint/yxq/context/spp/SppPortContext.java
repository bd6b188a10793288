/*
 * Owns one shared SPP printer port and a background thread that polls it, classifies each frame
 * read and passes it to registered handlers. The reader thread looks the port up lazily from
 * DeviceManager. tempReadUtilFinish reads through the same field, so it returns false until that
 * lookup has succeeded. Handlers live in a copy-on-write list, so they can be added or removed
 * from any thread while the reader iterates over them. The reader starts as soon as the singleton
 * is built and loops while running is true.
 */
package com.mideno.deliprint.yxq.context.spp;

import android.os.SystemClock;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.PrinterPortWithSpp;
import com.talnovik.sdk.ProtocolUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SppPortContext {
    private static final SppPortContext instance = new SppPortContext();
    private boolean running = true;
    private PrinterPortWithSpp sppPort;
    /**
     * Instance field initializers run before this body, so mReadThread already exists here, and
     * building the static instance starts polling when the class is first used.
     */
    private SppPortContext() {
        mReadThread.start();
    }

     public static SppPortContext getInstance() {
        return instance;
    }

    public interface SppCommendHandler {
        void handlerCommend(SppCommendEnum commendEnum, byte[] receivedBytes);
    }
    private final List<SppCommendHandler> LISTENER = new CopyOnWriteArrayList<>();

    public void registerCommendHandler(SppCommendHandler mListener) {
        LISTENER.add(mListener);
    }

    public void start() {

    }

    /**
     * Blocks the caller until a finish frame arrives or timeout milliseconds pass, with timeout
     * raised to at least 200. A single 0xAA byte succeeds at once. An OK frame counts only after
     * more than 10000 ms since the start, so with timeout 5000 only 0xAA can return true.
     */
    public boolean tempReadUtilFinish(int timeout) {
        if (timeout < 200) {
            timeout = 200;
        }
        long readBegin = SystemClock.elapsedRealtime();
        boolean readed = false;
        if (sppPort == null) {
            return false;
        }
        while (true) {
            byte[] readBuffer = sppPort.readData(timeout);
            if (readBuffer != null) {
                LogUtils.d(ProtocolUtils.bytesToHexStr(readBuffer));
                if ((readBuffer.length == 1 && readBuffer[0] == (byte) 0xaa)) {
                    // 收到aa完成指令
                    LogUtils.d("接收到完成指令");
                    readed = true;
                    break;
                } else if (readBuffer.length == 2 && readBuffer[0] == 'O' && readBuffer[1] == 'K') {
                    if (SystemClock.elapsedRealtime() - readBegin <= 10000) {
                        // 10秒内收到的OK忽略，继续等待
                        LogUtils.d("第一次接收到4F4B完成指令");
                    } else {
                        LogUtils.d("后续接收4F4B到完成指令");
                        readed = true;
                        break;
                    }
                }
            }
            if (SystemClock.elapsedRealtime() - readBegin <= timeout) {
                continue;
            } else {
                LogUtils.d("超时未读到完成指令");
                break;
            }
        }
        return readed;
    }

    public void unregisterCommendHandler(SppCommendHandler listener) {
        LISTENER.remove(listener);
    }


    /**
     * Every 200 ms, fetches the port if none is held yet, and reads only when the port is
     * connected and at least one handler is registered.
     */
    private final Runnable mSppReaderRunnable = new Runnable() {

        @Override
        public void run() {

            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt ends the reader thread by leaving run as an unchecked
                    // exception.
                    throw new RuntimeException(e);
                }
                if (sppPort == null) {
                   sppPort = DeviceManager.getInstance().getSppPort();
                }
                if (sppPort != null && sppPort.isConnected()) {
                    if(LISTENER.isEmpty()) {
                        continue;
                    }
                    byte[] readBuffer = sppPort.readData(200);
                    // Stays null for a two-byte frame other than 4F 4B; handlers then get null
                    // along with the bytes.
                    SppCommendEnum sppCommend = null;
                    if (readBuffer != null) {
                        LogUtils.d(ProtocolUtils.bytesToHexStr(readBuffer));
                        if((readBuffer.length == 1 && readBuffer[0] == (byte) 0xaa)) {
                            sppCommend = SppCommendEnum.FINISH_COMMEND;
                        } else if (readBuffer.length == 2) {
                            if (readBuffer[0] == (byte)0x4f && readBuffer[1] == (byte)0x4b) {
                                sppCommend = SppCommendEnum.COMMEND_RECEIVED;
                            }
                        }else{
                            sppCommend = SppCommendEnum.RAW;
                        }
                        // Handlers run on the reader thread in registration order, and each gets
                        // the bytes just read alongside the classification.
                        for (SppCommendHandler handler:
                                LISTENER) {
                            handler.handlerCommend(sppCommend, readBuffer);
                        }
                    }
                }
            }
        }

    };
    private final Thread mReadThread = new Thread(mSppReaderRunnable,  "spp reader thread");
}
