/*
 * Asks the connected device for its battery level by running a command task for key "100" and
 * passes the parsed number to one caller callback. A new request first answers any waiting
 * callback with null. It then either runs the task at once or, when the connection context says
 * battery can't be queried yet, shows a loading indicator and runs the task after a one-second
 * delay. Only the latest callback and task are kept, and each new task cancels the previous one.
 */
package com.mideno.deliprint.components.query;

import android.content.Context;

import com.mideno.deliprint.components.GlobalHandlerComponent;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.factory.commend.CommendTaskImpl;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.talnovik.sdk.LogUtils;

import java.util.Collections;
import java.util.Map;

/**
 * 查询电量
 */
public class BatteryQueryComponent extends BaseQueryComponent {
    private static final BatteryQueryComponent instance = new BatteryQueryComponent();
    private BatteryQueryComponent() {
    }
    public static BatteryQueryComponent getInstance() {
        return instance;
    }
    private YCallBack<Integer> currentCallBack;
    private CommendTaskImpl commendTask;
    /**
     * A replaced callback receives null, not NOT_RESULT, so callers can tell a superseded request
     * from a device that gave no level.
     */
    public void queryBattery(Context context,String deviceName, YCallBack<Integer> callBack) {
        if (this.currentCallBack != null) {
            this.currentCallBack.call(null);
        }
        this.deviceName = deviceName;
        this.currentCallBack = callBack;
        if (!DeviceConnectContext.getInstance().canQueryBattery()) {
            YXQLoading.loading(context);
            // The one-second wait is covered by the loading indicator, which is closed before the
            // task starts.
            GlobalHandlerComponent.getInstance().poseDelay("QUERY_PRINTER_BATTERY", 1000L, new Runnable() {
                @Override
                public void run() {
                    YXQLoading.endLoading();
                    execQueryBatteryTask();
                }
            });
        } else {
            execQueryBatteryTask();
        }
    }

    private void execQueryBatteryTask() {
        if (this.commendTask != null) {
            this.commendTask.cancel();
        }
        commendTask = new CommendTaskImpl();
        commendTask.exec(new YCallBack<Map<String, byte[]>>() {
            @Override
            public void call(Map<String, byte[]> params) {
                // An empty result map means no reply arrived for key "100", so the caller gets
                // NOT_RESULT (-1) instead of a level.
                if (!params.isEmpty()) {
                    int batteryNum = YXQProtocolTools.readBatteryFromReceiveData(params.get("100"));
                    LogUtils.d(TAG, deviceName + " 查询到电量:" + batteryNum);
                    if (currentCallBack != null) {
                        LogUtils.d(TAG, "电量回调");
                        currentCallBack.call(batteryNum);
                        // Clearing the callback keeps a later queryBattery from calling it again
                        // with null.
                        currentCallBack = null;
                    }
                } else {
                    //说明查询不到电量
                    LogUtils.d(TAG, deviceName + " 不能查询电量");
                    if (currentCallBack != null) {
                        currentCallBack.call(NOT_RESULT);
                        currentCallBack = null;
                    }
                }
            }
        }, Collections.singletonList("100"));
    }
}
