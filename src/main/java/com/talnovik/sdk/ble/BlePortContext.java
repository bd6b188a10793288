/*
 * Singleton through which a sending thread waits on a low-energy device: ok(), finishPrint() and
 * cancelPrint() run on other threads and set the volatile flags that readOK and tempReadUtilFinish
 * poll.
 */
package com.talnovik.sdk.ble;

import android.os.SystemClock;

import com.talnovik.sdk.LogUtils;

/**
 * 低功耗设备上下文
 */
public class BlePortContext {

    private static BlePortContext instance = new BlePortContext();
    private BlePortContext(){}

    public static BlePortContext getInstance() {
        return instance;
    }

    private long startPrintTime = 0L;
    private volatile boolean printFinished = false;//打印完成

    private volatile boolean isOk = false;//是否收到OK

    /**
     * 取消打印
     */
    public void cancelPrint(){
        this.printFinished = true;
    }

    public void finishPrint(){
        this.printFinished = true;
    }


    public void ok(){
        LogUtils.d("低功耗Context接收到OK");
        isOk = true;
    }

    /**
     * Clears isOk, then polls until ok(), a finished print or the timeout (at least 200 ms).
     * printFinished is not cleared here, so after finishPrint or cancelPrint it returns at once
     * until startPrint runs. It returns true in every case.
     */
    public boolean readOK(int timeout){
        startPrintTime = SystemClock.elapsedRealtime();
        isOk = false;
        if (timeout < 200) timeout = 200;
        while (SystemClock.elapsedRealtime() - startPrintTime <= timeout){
            if(isOk){
                break;
            }
            if(printFinished){
                break;
            }
        }
        LogUtils.d("低功耗命令已完成，跳出等待OK循环");
        return true;
    }

    /**
     * 打印开始前调用
     */
    public void startPrint(){
        this.printFinished = false;
    }

    /**
     * Unlike readOK, it clears printFinished first, so only a finishPrint or cancelPrint made
     * during the wait ends it early.
     */
    public boolean tempReadUtilFinish(int timeout){
        startPrintTime = SystemClock.elapsedRealtime();
        printFinished = false;
        if (timeout < 200) timeout = 200;
        while (SystemClock.elapsedRealtime() - startPrintTime <= timeout){
            if(printFinished){
                break;
            }
        }
        return true;
    }
}
