/*
 * Reads the printer firmware version by running a command task for key "104" and delivers it as a
 * string to the most recent caller. A new request answers any pending callback with null and
 * cancels the running task before starting another. A missing or empty reply also gives null, and
 * the callback is cleared after each reply.
 */
package com.mideno.deliprint.components.query;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.factory.commend.CommendTaskImpl;

import java.util.Collections;
import java.util.Map;

public class FirmwareVersionQueryComponent extends BaseQueryComponent {
    private static final FirmwareVersionQueryComponent instance = new FirmwareVersionQueryComponent();
    private FirmwareVersionQueryComponent() {
    }

    public static FirmwareVersionQueryComponent getInstance() {
        return instance;
    }

    private YCallBack<String> currentCallBack;
    private CommendTaskImpl commendTask;
    public void queryPrinterFirmwareVersion(String deviceName, YCallBack<String> callBack) {
        // Null here tells the earlier caller its request was superseded, the same value it would
        // get for a failed read.
        if (currentCallBack != null) {
            currentCallBack.call(null);
        }
        this.deviceName = deviceName;
        this.currentCallBack = callBack;
        execQueryPrinterFirmwareVersionTask();
    }

    private void execQueryPrinterFirmwareVersionTask() {
        if (this.commendTask != null) {
            this.commendTask.cancel();
        }
        commendTask = new CommendTaskImpl();
        commendTask.exec(new YCallBack<Map<String, byte[]>>() {
            @Override
            public void call(Map<String, byte[]> params) {
                if (!params.isEmpty() && params.get("104") != null) {
                    byte[] firmwareVersion = params.get("104");
                    if(currentCallBack!=null){
                        // The bytes are decoded with the platform default charset.
                        currentCallBack.call(new String(firmwareVersion));
                    }
                } else {
                    if(currentCallBack!=null){
                        currentCallBack.call(null);
                    }
                }
                currentCallBack = null;
            }
        }, Collections.singletonList("104"));
    }
}
