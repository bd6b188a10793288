/*
 * Singleton that reads and dispatches replies from the SPP printer port. start() runs a main
 * reader thread that feeds heartbeat timing and recognises print-end replies (0xAA, 0x4F 0x4B,
 * 0xFD 0x01). It sets the shared printFinished, printBreak and printerPrinting flags, then hands
 * each chunk to the registered handlers. A second reader feeds a separate handler set only while
 * switched on. tempReadUtilFinish waits for the print end, watching those flags if the main reader
 * exists and reading the port itself otherwise; cancelPrint and endPrint can end that wait from
 * outside.
 */
package com.talnovik.sdk.spp;

import android.os.SystemClock;

import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.HeartBeatContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.PrinterPortWithSpp;
import com.talnovik.sdk.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class SppPortContext  {

    private static final SppPortContext instance = new SppPortContext();

    public static SppPortContext getInstance() {
        return instance;
    }

    private SppPortContext() {
    }

    private SppTask mSppReaderRunnable;
    private Thread mReadThread;

    private TempSppTask mTempReaderRunnable;
    private Thread mTempReadThread;

    /**
     * Set by the main reader, endPrint and cancelPrint, and cleared only by tempReadUtilFinish; it
     * is volatile because the waiter polls it from another thread.
     */
    private volatile boolean printFinished = false;
    /**
     * Set by an 0xFD 0x01 reply; nothing here clears it except setPrintBreak.
     */
    private volatile boolean printBreak = false;
    /**
     * Written by tempReadUtilFinish and read by the main reader to apply the 10 s rule for 0x4F
     * 0x4B; it is 0 until the first wait.
     */
    private long startPrintTime = 0L;

    private boolean printerPrinting = false;

    /**
     * Copy-on-write sets allow registration from other threads while readers iterate, and a
     * handler added twice is stored once.
     */
    private final Set<SppCommendHandler> LISTENER = new CopyOnWriteArraySet<>();
    private final Set<SppCommendHandler> TEMPLISTENER = new CopyOnWriteArraySet<>();


    public static final String TAG = "SppPortContext";


    public void setPrinterPrinting(boolean printing) {
        printerPrinting = printing;
    }

    public boolean isPrinterPrinting() {
        return printerPrinting;
    }

    public void endPrint(){
        printFinished = true;
    }

    /**
     * Disables any earlier task before replacing it, so the old thread leaves its loop after its
     * current read. It also binds sppPort, which write() and isConnected() need.
     */
    public void start() {
        if (mSppReaderRunnable != null) {
            mSppReaderRunnable.setEnable(false);
        }
        LogUtils.d(TAG , "开始读取数据");
        mSppReaderRunnable = new SppTask();
        sppPort = PrinterPortWithSpp.getInstance();
        mSppReaderRunnable.setSppPort(sppPort);
        mReadThread = new Thread(mSppReaderRunnable, "spp reader thread");
        mReadThread.start();
    }

    /**
     * With the task cleared, tempReadUtilFinish reads the port itself.
     */
    public void stop() {
        if (mSppReaderRunnable != null) {
            mSppReaderRunnable.setEnable(false);
            mSppReaderRunnable = null;
        }
    }

    public void registerCommendHandler(SppCommendHandler commendHandler) {
        LISTENER.add(commendHandler);
    }

    public void unregisterCommendHandler(SppCommendHandler commendHandler) {
        LISTENER.remove(commendHandler);
    }

    public void registerTempCommendHandler(SppCommendHandler commendHandler) {
        TEMPLISTENER.add(commendHandler);
    }

    public void unregisterTempCommendHandler(SppCommendHandler commendHandler) {
        TEMPLISTENER.remove(commendHandler);
    }


    private volatile boolean tempReadingAsync = false;

    /**
     * The temp reader starts idle and reads nothing until startTempReadingAsync switches it on and
     * a temp handler is registered.
     */
    public void initTempAsync(){
        if(mTempReaderRunnable != null){
            mTempReaderRunnable.setEnable(false);
        }
        mTempReaderRunnable = new TempSppTask();
        sppPort = PrinterPortWithSpp.getInstance();
        mTempReaderRunnable.setSppPort(sppPort);
        mTempReadThread = new Thread(mTempReaderRunnable, "spp temp reader thread");
        mTempReadThread.start();
    }

    public void stopTempAsync(){
        if(mTempReaderRunnable != null){
            mTempReaderRunnable.setEnable(false);
            mTempReaderRunnable = null;
        }
    }
    /**
     * Requires initTempAsync first; with no task this throws NullPointerException, whereas
     * stopTempReadingAsync simply returns.
     */
    public void startTempReadingAsync(){
        mTempReaderRunnable.setWorking(true);
    }

    public void stopTempReadingAsync(){
        if(mTempReaderRunnable == null){
            return;
        }
        mTempReaderRunnable.setWorking(false);
    }

    private AtomicInteger credit = new AtomicInteger(0);

    public interface SppCommendHandler {
        /**
         * 处理打印机返回的实时状态
         *
         * @param commendEnum
         * @param resp
         */
        void handlerCommend(SppCommendEnum commendEnum, byte[] resp);

    }

    /**
     * Secondary reader: while idle (not working, no port or no temp handler) it sleeps 200 ms per
     * check. When active, it hands each chunk as RAW to a copy of TEMPLISTENER and leaves the
     * heartbeat and print-end flags alone. An interrupt during the sleep ends the thread with a
     * RuntimeException.
     */
    private class TempSppTask  implements Runnable{
        private volatile boolean enable = true;
        private volatile boolean working = false;

        private PrinterPortWithSpp sppPort = null;
        @Override
        public void run() {
            while (true){
                if(!enable){
                    return;
                }
                if(!working || sppPort == null || TEMPLISTENER.isEmpty()){
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    continue;
                }
                byte [] resp = sppPort.readData(200);
                if(resp != null){
                    List<SppCommendHandler> temp = new ArrayList<>(TEMPLISTENER);

                    for(SppCommendHandler t : temp){
                        t.handlerCommend(SppCommendEnum.RAW , resp);
                    }
                }
            }
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isWorking() {
            return working;
        }

        public PrinterPortWithSpp getSppPort() {
            return sppPort;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setWorking(boolean working) {
            this.working = working;
        }

        public void setSppPort(PrinterPortWithSpp sppPort) {
            this.sppPort = sppPort;
        }
    }

    /**
     * 接收异步数据任务
     */
    private class SppTask implements Runnable {

        private volatile boolean enable = true;
        private PrinterPortWithSpp sppPort = null;

        @Override
        public void run() {
            // Runs until setEnable(false); with no port or no handler it skips reading, so
            // incoming data stays in the port.
            while (true && enable) {
                if (sppPort == null || LISTENER.isEmpty()) {
                    continue;
                }
                byte[] resp = sppPort.readData(200);
                if (resp != null) {
                    // Each received chunk goes to the heartbeat tracker before any parsing.
                    HeartBeatContext.getInstance().updateLatestHeartBeatReceiveTime(resp);
                    LogUtils.d(TAG , "读取到数据:" + ProtocolUtils.bytesToHexStr(resp));
                    // Only a chunk of exactly one 0xAA byte ends the print; 0xAA inside a longer
                    // chunk does not.
                    if (resp.length == 1 && (resp[0] == (byte) 0xAA)) {
                        // 接收到打印完成指令
                        LogUtils.d("接收到完成指令");
                        printFinished = true;
                        boolean wasPrinting = isPrinterPrinting();
                        setPrinterPrinting(false);
                        LogUtils.d(TAG, "AA清除打印状态 elapsedMs=" + SystemClock.elapsedRealtime()
                                + " thread=" + Thread.currentThread().getName()
                                + " sppPrintingBefore=" + wasPrinting
                                + " sppPrintingAfter=" + isPrinterPrinting());
                    } else if (resp.length == 2) {
                        if (resp[0] == (byte) 0x4F && resp[1] == 0x4b) {
                            // Finish type 1 accepts the first 0x4F 0x4B; otherwise it counts only
                            // more than 10 s after startPrintTime. For a wait started at 0 ms, a
                            // reply at 3000 ms is only logged, while one at 12000 ms ends the
                            // print. Before any wait, startPrintTime is 0, so the time since boot
                            // is compared instead.
                            if(GlobalDeviceContextProxy.getInstance().readSppPortPrintFinishType() == 1){
                                printFinished = true;
                                setPrinterPrinting(false);
                            }else if(SystemClock.elapsedRealtime() - startPrintTime > 10 * 1000){
                                    LogUtils.d("后续接收到4F4B到完成指令");
                                    printFinished = true;
                                    setPrinterPrinting(false);
                            } else {
                                LogUtils.d("第一次接收到4F4B完成指令");
                            }
                        } else if (resp[0] == (byte) 0xfd && resp[1] == 1) {
                            // printBreak is set as well as printFinished, so waiters can tell an
                            // interrupted print from a normal end.
                            printBreak = true;
                            printFinished = true;
                            setPrinterPrinting(false);
                        }
                    }
                    LogUtils.d(TAG , "监听数量:" + LISTENER.size());
                    // Handlers receive every chunk, end markers included, and run on this reader
                    // thread from a copy of the set.
                    List<SppCommendHandler> temp = new ArrayList<>(LISTENER);

                    for (SppCommendHandler t : temp) {
                        LogUtils.d(TAG, "处理数据 listener=" + t.getClass().getName() + " instance=" + System.identityHashCode(t));
                        t.handlerCommend(SppCommendEnum.RAW, resp);
                    }
                }

            }
        }

        public void setSppPort(PrinterPortWithSpp sppPort) {
            this.sppPort = sppPort;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * 主动读取一次数据
     * @param timeout
     * @return
     */
    public byte[] tempRead(int timeout){
        // Reads once directly from the port, binding sppPort lazily, and returns whatever readData
        // gives, null included; with no port instance it returns null.
        if(sppPort == null){
            sppPort = PrinterPortWithSpp.getInstance();
            if(sppPort == null){
                return null;
            }
        }
        byte[] tempResp = sppPort.readData(timeout);
        if(tempResp != null){
            LogUtils.d("打印机回复:" + BytesTools.bytesToHexStr(tempResp));
        } else {
            LogUtils.d("未读取到回复");
        }
        return tempResp;
    }

    private PrinterPortWithSpp sppPort = null;
    /**
     * 特殊发送数据方法 在有监听等回调情况发送打印数据
     * @param cmd
     * @param timeout
     * @return
     */
    public boolean write(byte[] cmd , int timeout){
        // Returns false until sppPort has been bound (by start, initTempAsync, tempRead or
        // tempReadUtilFinish) and reports connected; otherwise portSendCmd performs the send with
        // this timeout.
        if(!isConnected()){
            return false;
        }
        return sppPort.portSendCmd(cmd , timeout);
    }
    /**
     * Clears printFinished and records startPrintTime first, so a cancelPrint made before the call
     * has no effect. The timeout is raised to at least 200 ms.
     */
    public boolean tempReadUtilFinish(int timeout){
        startPrintTime = SystemClock.elapsedRealtime();
        printFinished = false;
        if (timeout < 200) timeout = 200;
        byte[] tempResp;

        // With no main reader, this thread reads the port itself and applies the same end markers.
        // When a main reader exists, it receives the replies, so this method only polls
        // printFinished.
        if (mSppReaderRunnable == null) {
            long start = SystemClock.elapsedRealtime();
            if (sppPort == null) {
                sppPort = PrinterPortWithSpp.getInstance();
                if (sppPort == null) {
                    return false;
                }
            }
            while (!printFinished) {
                long remain = timeout - (SystemClock.elapsedRealtime() - start);
                if (remain <= 0) {
                    return false;
                }
                // Each read waits at most 1 s and never past the deadline: with a timeout of 2500
                // the reads allow 1000, 1000 and then about 500 ms.
                int readTimeout = (int) Math.min(1000, remain);
                tempResp = sppPort.readData(readTimeout);
                if (tempResp != null) {
                    LogUtils.d(ProtocolUtils.bytesToHexStr(tempResp));
                    if (tempResp.length == 1 && (tempResp[0] == (byte) 0xAA)) {
                        // 接收到打印完成指令
                        LogUtils.d("接收到完成指令");
                        break;
                    } else if (tempResp.length == 2) {
                        if (tempResp[0] == (byte) 0x4F && tempResp[1] == 0x4b) {
                            // The same 10 s rule as the main reader, measured from this call's
                            // start.
                            if (GlobalDeviceContextProxy.getInstance().readSppPortPrintFinishType() == 1) {
                                break;
                            } else if (SystemClock.elapsedRealtime() - start > 10 * 1000) {
                                LogUtils.d("后续接收到4F4B到完成指令");
                                break;
                            } else {
                                LogUtils.d("第一次接收到4F4B完成指令");
                            }
                        } else if (tempResp[0] == (byte) 0xfd && tempResp[1] == 1) {
                            // A break ends the wait with true; callers check isPrintBreak to tell
                            // it from a normal finish.
                            this.printBreak = true;
                            break;
                        }
                    }
                }
                if (SystemClock.elapsedRealtime() - start > timeout) {
                    LogUtils.d("超时未读到完成指令");
                    return false;
                }
            }
            // Reached on an end marker, or when cancelPrint or endPrint set printFinished from
            // another thread.
            return true;
        } else {
            // Returns printFinished, so false means the timeout passed before the main reader,
            // endPrint or cancelPrint set it.
            while (!printFinished) {
                if (SystemClock.elapsedRealtime() - startPrintTime > timeout) {
                    LogUtils.d("超时未读到完成指令");
                    break;
                }
            }
            return printFinished;
        }
    }

    /**
     * 取消打印
     */
    public void cancelPrint(){
        this.printFinished = true;
    }


    /**
     * False until sppPort is bound; after that it reports the port's own state.
     */
    public boolean isConnected() {
        if(sppPort != null){
            return sppPort.isConnected();
        }
        return false;
    }

    public boolean isPrintBreak() {
        return printBreak;
    }

    public void setPrintBreak(boolean printBreak) {
        this.printBreak = printBreak;
    }

    /**
     * Reports no break-send support for any type.
     */
    public boolean isSupportBreakSend(String type) {
        return false;
    }

    /**
     * Performs one read of up to 300 ms and discards what it returns; it does nothing if sppPort
     * is not bound yet.
     */
    public void clearReadCache(){
        if(sppPort != null){
            sppPort.readData(300);
        }

    }
}
