/*
 * Runs a list of query keys one after another and collects each reply into one map from key to
 * bytes. exec registers this object with HomeCommendContext for Bluetooth replies, then
 * handleCommend looks up the key's processor in the static table. A synchronous result is stored
 * and moves on to the next key, while an asynchronous one waits until call receives the reply
 * data. The caller's callback gets the map when the list empties, or an empty map when the list is
 * empty, a step is unsupported, or the task was cancelled or finished.
 */
package com.mideno.deliprint.yxq.factory.commend;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 串行指令队列
 */
public class CommendTaskImpl implements ICommendTask, YCallBack<BluetoothReceiveData> {
    /**
     * Shared by all instances; each constructor replaces the four entries with new processor
     * objects.
     */
    public static Map<String, ICommendProcessor> TASK_MAP = new HashMap<>();

    /**
     * Pending keys in run order; the head is the next key to run, and a key is removed once its
     * reply is stored.
     */
    private final List<String> taskKeys;//当前时需要执行的指令
    /**
     * Key under which call() files the next Bluetooth reply.
     */
    private String mCurrentCommend;

    private final Map<String, byte[]> mResult;

    private boolean mCancel;
    private boolean mFinish;


    private YCallBack<Map<String, byte[]>> mCallBack;

    public CommendTaskImpl() {
        TASK_MAP.put(QUERY_PRINTER_STATUS, new QueryPrinterStatusProcessor());
        TASK_MAP.put(QUERY_BATTERY_VOL, new QueryBatteryVolProcessor());
        TASK_MAP.put(QUERY_FIRMWARE, new QueryFirmwareVersionProcessor());
        TASK_MAP.put(QUERY_DEVICE_PREPARE, new QueryPrinterPrepareProcessor());
        taskKeys = new ArrayList<>();
        mCurrentCommend = null;
        mResult = new HashMap<>();
        mCancel = false;
        mFinish = false;
    }

    /**
     * 处理单条发送指令
     */
    private void handleCommend(final String commend) {
        if (mCancel || mFinish || commend == null) {
            setResult(new HashMap<String, byte[]>());
            return;
        }
        mCurrentCommend = commend;
        ICommendProcessor processor = TASK_MAP.get(commend);
        if (processor != null) {
            processor.exec(new YCallBack<ExecResult>() {
                @Override
                public void call(ExecResult result) {
                    // An unsupported step ends the whole run with an empty map, and replies
                    // already gathered are not passed on.
                    if (!result.isSupport()) {
                        setResult(new HashMap<String, byte[]>());
                        return;
                    }
                    // Asynchronous steps store nothing here; their reply is taken later by call().
                    if (result.isAsync()) {
                        return;
                    }
                    // Example: for [103, 100] with synchronous results, 103 is stored and the list
                    // becomes [100], then 100 runs and is stored, and the empty list sends both
                    // entries. remove drops only the first equal key, so a duplicate key runs
                    // again and overwrites its entry.
                    mResult.put(commend, result.getData());
                    taskKeys.remove(commend);
                    if (taskKeys.isEmpty()) {
                        LogUtils.d("" + commend);
                        setResult(mResult);
                    } else {
                        handleCommend(taskKeys.get(0));
                    }
                }
            });
        }
    }

    /**
     * 设置结果
     */
    private void setResult(Map<String, byte[]> map) {
        // Unregisters before notifying so no more Bluetooth data reaches this task; mCallBack must
        // already have been set by exec.
        HomeCommendContext.getInstance().removeCallBack(this);
        mFinish = true;
        mCallBack.call(map);
    }

    public void cancel() {
        //逻辑问题 回调依旧有效
        mCancel = true;
        HomeCommendContext.getInstance().removeCallBack(this);
    }

    @Override
    public void exec(YCallBack<Map<String, byte[]>> back, List<String> tasks) {
        this.mCallBack = back;
        // An empty list answers at once and never registers.
        if (tasks.isEmpty()) {
            setResult(new HashMap<String, byte[]>());
            return;
        }
        taskKeys.addAll(tasks);
        mCurrentCommend = taskKeys.get(0);
        // Registered before the first step runs so that an asynchronous reply can reach call().
        HomeCommendContext.getInstance().registerCallBack(this);
        handleCommend(mCurrentCommend);
    }

    public void finish() {
        mFinish = true;
        HomeCommendContext.getInstance().removeCallBack(this);
    }

    @Override
    public void call(BluetoothReceiveData data) {
        // Stores the incoming bytes under the key now running, then moves on the same way as a
        // synchronous result.
        mResult.put(mCurrentCommend, data.getData());
        taskKeys.remove(mCurrentCommend);
        if (taskKeys.isEmpty()) {
            mCallBack.call(mResult);
            HomeCommendContext.getInstance().removeCallBack(this);
        } else {
            handleCommend(taskKeys.get(0));
        }
    }


}
