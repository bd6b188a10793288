/*
 * Sends every received reply to all registered listeners, unlike the single pending callback in
 * BluetoothContext. Listeners join with addCallBack and leave with removeCallBack, and onReceive
 * calls them in the order they were added.
 */
package com.mideno.deliprint.yxq.context.bluetooth.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.model.local.GlobalBluetoothReceiveData;

import java.util.ArrayList;
import java.util.List;

public class GlobalBluetoothContext {
    private static GlobalBluetoothContext mInstance;

    private final List<YCallBack<GlobalBluetoothReceiveData>> mCallbacks = new ArrayList<>();

    private GlobalBluetoothContext() {

    }

    public static GlobalBluetoothContext getInstance() {
        if (mInstance == null) {
            synchronized (GlobalBluetoothContext.class) {
                if (mInstance == null) {
                    mInstance = new GlobalBluetoothContext();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null is ignored, and a callback already present by equals is not added a second time.
     */
    public void addCallBack(YCallBack<GlobalBluetoothReceiveData> mCallback) {
        //防止重复添加
        if (mCallback != null && !mCallbacks.contains(mCallback)) {
            mCallbacks.add(mCallback);
        }
    }

    /**
     * Each listener gets a new data object wrapping the same byte array. Listeners must not add or
     * remove callbacks from inside call, or the for-each loop over the ArrayList throws
     * ConcurrentModificationException.
     */
    public void onReceive(byte[] bytes) {
        for (YCallBack<GlobalBluetoothReceiveData> callback : mCallbacks) {
            callback.call(new GlobalBluetoothReceiveData(bytes));
        }
    }

    /**
     * Removes the first equal entry; an unregistered or null callback leaves the list unchanged.
     */
    public void removeCallBack(YCallBack<GlobalBluetoothReceiveData> mCallback) {
        mCallbacks.remove(mCallback);
    }
}
