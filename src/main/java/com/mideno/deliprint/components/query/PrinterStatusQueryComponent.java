/*
 * Looks up the connected printer's status code and passes it to the latest caller's callback.
 * Device names starting with "AiPrint" go through AiPrintSdkAdapter, which supplies an
 * eight-character bit string. Other devices run a command task for key "103" and decode the reply
 * bytes. Both paths turn the raw status into a code through
 * YXQProtocolTools.getDeviceStatusErrorCode and report NOT_RESULT when no usable status arrives. A
 * new query answers any pending callback with null and cancels any running command task.
 */
package com.mideno.deliprint.components.query;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.factory.commend.CommendTaskImpl;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.talnovik.sdk.LogUtils;

import java.util.Collections;
import java.util.Map;

/**
 * 查询连接打印机的状态
 */
public class PrinterStatusQueryComponent extends BaseQueryComponent {
    private static final PrinterStatusQueryComponent instance = new PrinterStatusQueryComponent();
    private PrinterStatusQueryComponent() {
    }
    public static PrinterStatusQueryComponent getInstance() {
        return instance;
    }

    private YCallBack<Integer> currentCallBack;
    private CommendTaskImpl commendTask;
    public void queryPrinterStatus(String deviceName, YCallBack<Integer> callBack) {
        if (this.currentCallBack != null) {
            this.currentCallBack.call(null);
        }
        this.deviceName = deviceName;
        this.currentCallBack = callBack;
        // A null device name falls through to the command-task path.
        if(deviceName!=null&&deviceName.startsWith("AiPrint")){
           execQueryAiPrintStatusTask();
        }else {
            execQueryPrinterStatusTask();
        }
    }
    private void execQueryAiPrintStatusTask() {
        if (this.commendTask != null) {
            this.commendTask.cancel();
            // The AiPrint path starts no command task, so the old one is dropped rather than kept
            // around to be cancelled again later.
            this.commendTask = null;
        }
        // getAiPrintStatus is the result handler: it fires and clears the pending callback and
        // also returns the code.
        AiPrintSdkAdapter.getInstance().queryStatus(deviceName,this::getAiPrintStatus);
    }

    private int getAiPrintStatus(String statusStr) {
        int statusCode = NOT_RESULT;
        // Only exactly eight 0/1 characters are accepted. For example, "00000100" parses to 4 and
        // becomes byte 0x04, and "10000001" parses to 129, which the cast turns into byte -127
        // with the same bits. Null or any other text keeps NOT_RESULT.
        if (statusStr != null && statusStr.matches("[01]{8}")) {
            try {
                int statusNum = Integer.parseInt(statusStr, 2);
                byte statusByte = (byte) statusNum;
                statusCode = YXQProtocolTools.getDeviceStatusErrorCode(new byte[]{statusByte});
            } catch (NumberFormatException e) {
                statusCode = NOT_RESULT;
                LogUtils.d(TAG, deviceName + " 状态格式异常:" + statusStr);
            }
        }
        LogUtils.d(TAG, deviceName + " 查询到状态:" + statusCode);
        if (this.currentCallBack != null) {
            this.currentCallBack.call(statusCode);
            this.currentCallBack = null;
        }
        return statusCode;
    }

    private void execQueryPrinterStatusTask() {
        if (this.commendTask != null) {
            this.commendTask.cancel();
        }
        commendTask = new CommendTaskImpl();
        commendTask.exec(new YCallBack<Map<String, byte[]>>() {
            @Override
            public void call(Map<String, byte[]> params) {
                if (!params.isEmpty() && params.get("103") != null) {
                    byte[] data = params.get("103");
                    // The whole reply array is handed to the decoder.
                    int statusCode = YXQProtocolTools.getDeviceStatusErrorCode(data);
                    LogUtils.d(TAG, deviceName + " 查询到状态:" + statusCode);
                    if (currentCallBack != null) {
                        currentCallBack.call(statusCode);
                    }
                } else {
                    LogUtils.d(TAG, deviceName + " 不能查询打印机状态，需要查询电量");
                    if (currentCallBack != null) {
                        currentCallBack.call(NOT_RESULT);
                    }
                }
                // Cleared after either outcome so a later query does not call this callback again
                // with null.
                currentCallBack = null;
            }
        }, Collections.singletonList("103"));
    }
}
