/*
 * Asks the device whether it is ready by running a command task for key "105", and returns the raw
 * reply to the latest caller as a string. Calling again answers any pending callback with null and
 * cancels the previous task. A missing or empty reply also yields null, so null covers both a
 * superseded request and no answer.
 */
package com.mideno.deliprint.components.query;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.factory.commend.CommendTaskImpl;

import java.util.Collections;
import java.util.Map;

/**
 * 查询设备是否准备就绪
 */
public class DevicePrepareQueryComponent extends BaseQueryComponent {
    private static final DevicePrepareQueryComponent instance = new DevicePrepareQueryComponent();
    private DevicePrepareQueryComponent() {
    }

    public static DevicePrepareQueryComponent getInstance() {
        return instance;
    }

    private YCallBack<String> currentCallBack;
    private CommendTaskImpl commendTask;
    public void prepareDevice(String deviceName, YCallBack<String> callBack) {
        if (currentCallBack != null) {
            currentCallBack.call(null);
        }
        this.deviceName = deviceName;
        this.currentCallBack = callBack;
        execPrepareDeviceTask();
    }

    private void execPrepareDeviceTask() {
        if (this.commendTask != null) {
            this.commendTask.cancel();
        }
        commendTask = new CommendTaskImpl();
        commendTask.exec(new YCallBack<Map<String, byte[]>>() {
            @Override
            public void call(Map<String, byte[]> params) {
                if (!params.isEmpty() && params.get("105") != null) {
                    byte[] data = params.get("105");
                    if(currentCallBack!=null){
                        // new String(byte[]) decodes with the platform default charset.
                        currentCallBack.call(new String(data));
                    }
                } else {
                    if(currentCallBack!=null){
                        currentCallBack.call(null);
                    }
                }
                // Cleared in both branches, so the next prepareDevice never calls a finished
                // callback with null.
                currentCallBack = null;
            }
        }, Collections.singletonList("105"));
    }
}
