/*
 * Collects a requested list of attribute keys into one DeviceAttrsModel with the help of an
 * IAttrs. In synchronous mode exec calls getAttr for every key, and each callback removes its key
 * from the pending list and stores the value. In asynchronous mode the task registers with
 * MultipartBluetoothContext and SppPortContext and requests one key at a time. Each reply, through
 * call or handlerCommend, is stored under mCurrentAttr before the next key is requested. When the
 * pending list empties, the model goes to the caller; an empty request, an unsupported key, a
 * failure to advance or cancel delivers null instead.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.bluetooth.impl.MultipartBluetoothContext;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.spp.SppCommendEnum;
import com.talnovik.sdk.spp.SppPortContext;

import java.util.ArrayList;
import java.util.List;

public class BaseIAttrsTask implements IAttrsTask, YCallBack<BluetoothReceiveData>, SppPortContext.SppCommendHandler {

    public static final String TAG = "BaseIAttrsTask";

    /**
     * In async mode a reply is credited to this key, whatever the reply data itself contains.
     */
    private String mCurrentAttr;

    /**
     * Pending keys; an empty list signals completion in both modes.
     */
    private List<String> mIAttrKeys = new ArrayList<>();

    /**
     * Receives the filled model on success and null in every other outcome.
     */
    private YCallBack<DeviceAttrsModel> mCallBack;

    private DeviceAttrsModel mDeviceAttrsModel;

    private IAttrs mIAttrs;

    /**
     * Nothing in this class resets it, so once cancelled the task ignores every later reply.
     */
    private boolean isCancel = false;

    public BaseIAttrsTask(IAttrs iAttrs) {
        mIAttrs = iAttrs;
    }

    /**
     * Pending keys are cleared and listeners detached (async mode only) before null is delivered.
     */
    public void cancel(){
        isCancel = true;
        mIAttrKeys.clear();
        if (mIAttrs.isAsync()){
            MultipartBluetoothContext.getInstance().removeCallBack(this);
            SppPortContext.getInstance().unregisterCommendHandler(this);
        }
        LogUtils.d(TAG,"任务已取消");
        this.mCallBack.call(null);
    }

    /**
     * 用于同步获取属性结果的回调
     */
    @NonNull
    private YCallBack<DeviceAttrs> getSyncCallBack() {
        // A fresh callback per getAttr call; all of them write into the same model and pending
        // list. Keys not listed below leave the list unchanged.
        return new YCallBack<DeviceAttrs>() {
            @Override
            public void call(DeviceAttrs attrs) {

                if (isCancel) return;
                switch (attrs.getKey()) {
                    case "BATTERY_VOL":
                        mIAttrKeys.remove(attrs.getKey());
                        mDeviceAttrsModel.setBatteryVol(attrs.getValue());
                        LogUtils.d(TAG, "获取到电量属性");
                        break;
                    case "FIRMWARE_VERSION":
                        mIAttrKeys.remove(attrs.getKey());
                        mDeviceAttrsModel.setFirmwareVersion(attrs.getValue());
                        LogUtils.d(TAG, "获取到固件属性1");
                        break;
                    case "SN_CODE":
                        mIAttrKeys.remove(attrs.getKey());
                        mDeviceAttrsModel.setSnCode(attrs.getValue());
                        LogUtils.d(TAG, "获取到SN码属性");
                        break;
                    case "BOOT_VERSION":
                        mIAttrKeys.remove(attrs.getKey());
                        mDeviceAttrsModel.setBootVersion(attrs.getValue());
                        LogUtils.d(TAG, "获取到BOOT版本");
                        break;
                    case "SHUTDOWN_TIME":
                        mIAttrKeys.remove(attrs.getKey());
                        mDeviceAttrsModel.setShutdownTime(attrs.getValue());
                        LogUtils.d(TAG, "获取到关机时间属性");
                        break;
                    case "MAC_ADDRESS":
                        mIAttrKeys.remove(attrs.getKey());
                        // For a value "AA BB CC ", spaces become colons ("AA:BB:CC:") and the last
                        // character is then dropped, giving "AA:BB:CC".
                        String mac = attrs.getValue().replace(" ", ":");
                        String result = mac.substring(0, mac.length() - 1);
                        mDeviceAttrsModel.setMacAddress(result);
                        LogUtils.d(TAG, "获取到Mac地址");
                        break;
                }
                // Checked after every reply, so the model is delivered right after the last
                // pending key is removed.
                if (mIAttrKeys.isEmpty()) {
                    LogUtils.d(TAG, "已获取到需要的属性");
                    mCallBack.call(mDeviceAttrsModel);
                    if (mIAttrs.isAsync()) {
                        MultipartBluetoothContext.getInstance().removeCallBack(BaseIAttrsTask.this);
                        SppPortContext.getInstance().registerCommendHandler(BaseIAttrsTask.this);
                    }
                }
            }
        };
    }

    @Override
    public void exec(@NonNull YCallBack<DeviceAttrsModel> callBack, @NonNull List<String> attrs) {
        this.mCallBack = callBack;
        mIAttrKeys.clear();
        // The keys are copied, so removals during the task do not change the caller's list.
        mIAttrKeys.addAll(attrs);

        // An empty request reports null rather than an empty model.
        if (attrs.isEmpty()) {
            LogUtils.d(TAG, "无需获取数据");
            this.mCallBack.call(null);
            return;
        }
        mCurrentAttr = this.mIAttrKeys.get(0);
        // A new model for each exec, so values from an earlier run are not carried over.
        mDeviceAttrsModel = new DeviceAttrsModel();

        if (!mIAttrs.isAsync()) {
            LogUtils.d(TAG, "同步获取数据");
            // Iterates over a copy because the sync callback removes keys from mIAttrKeys during
            // this loop, and removing from the list being iterated would throw
            // ConcurrentModificationException.
            for (String attr : new ArrayList<>(mIAttrKeys)) {
                if (mIAttrs.hasAttr(attr)) {
                    mIAttrs.getAttr(attr, getSyncCallBack());
                } else {
                    // Stops at the first unsupported key, although getAttr has already run for the
                    // keys before it.
                    LogUtils.d(TAG, "不支持该属性，无法获取完整数据");
                    this.mCallBack.call(null);
                    return;
                }
            }
        } else {
            // Only the first key is checked here; each later key is checked when the task advances
            // to it.
            if (!mIAttrs.hasAttr(mCurrentAttr)) {
                LogUtils.d(TAG, "不支持该属性，无法获取完整数据");
                this.mCallBack.call(null);
                return;
            }
            LogUtils.d(TAG, "异步获取数据");
            // Listeners are attached before the first request is sent, so a reply that arrives at
            // once still reaches call.
            MultipartBluetoothContext.getInstance().addCallBack(this);
            SppPortContext.getInstance().registerCommendHandler(this);
            // No callback is passed, because replies come through the registered listeners.
            mIAttrs.getAttr(mCurrentAttr, null);
        }
    }


    @Override
    public void handlerCommend(SppCommendEnum commend, byte[] data) {
        LogUtils.d(mCurrentAttr + ":" + BytesTools.bytes2String(data));
        BluetoothReceiveData transData = new BluetoothReceiveData(mCurrentAttr, data);
        this.call(transData);
    }

    @Override
    public void call(BluetoothReceiveData bluetoothReceiveData) {
        if (isCancel) return;
        // Dispatches on mCurrentAttr, not on the key carried inside bluetoothReceiveData.
        switch (mCurrentAttr) {
            case "BATTERY_VOL":
                mIAttrKeys.remove(mCurrentAttr);
                mDeviceAttrsModel.setBatteryVol(BytesTools.bytes2String(bluetoothReceiveData.getData()));
                LogUtils.d(TAG, "获取到电量属性");
                break;
            case "FIRMWARE_VERSION":
                mIAttrKeys.remove(mCurrentAttr);
                mDeviceAttrsModel.setFirmwareVersion(BytesTools.bytes2String(bluetoothReceiveData.getData()));
                LogUtils.d(TAG, "获取到固件属性2");
                break;
            case "SN_CODE":
                mIAttrKeys.remove(mCurrentAttr);
                mDeviceAttrsModel.setSnCode(BytesTools.bytes2String(bluetoothReceiveData.getData()));
                LogUtils.d(TAG, "获取到SN码属性");
                break;
            case "BOOT_VERSION":
                mIAttrKeys.remove(mCurrentAttr);
                mDeviceAttrsModel.setBootVersion(BytesTools.bytes2String(bluetoothReceiveData.getData()));
                LogUtils.d(TAG, "获取到BOOT版本");
                break;
            case "SHUTDOWN_TIME":
                mIAttrKeys.remove(mCurrentAttr);
                mDeviceAttrsModel.setShutdownTime(BytesTools.bytes2String(bluetoothReceiveData.getData()));
                LogUtils.d(TAG, "获取到关机时间属性");
                break;
            case "MAC_ADDRESS":
                mIAttrKeys.remove(mCurrentAttr);
                String mac = BytesTools.bytesToHexStr(bluetoothReceiveData.getData()).replace(" ", ":");
                String result = mac.substring(0, mac.length() - 1);
                mDeviceAttrsModel.setMacAddress(result);
                LogUtils.d(TAG, "获取到Mac地址");
                break;
        }
        // Once the task completes, both listeners are removed so later traffic no longer reaches
        // this task.
        if (mIAttrKeys.isEmpty()) {
            LogUtils.d(TAG, "已获取到需要的属性");
            mCallBack.call(mDeviceAttrsModel);
            MultipartBluetoothContext.getInstance().removeCallBack(this);
            SppPortContext.getInstance().unregisterCommendHandler(this);
        } else {
            try {
                // Pauses 200 ms before the next request; an interrupt just ends the pause early.
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            // Known keys were already removed above, so indexOf returns -1 and the next index is
            // 0. For example, pending [A, B, C] with current A becomes [B, C], indexOf(A) = -1,
            // and B is requested next.
            int currentIndex = mCurrentAttr != null ? mIAttrKeys.indexOf(mCurrentAttr) : Integer.MAX_VALUE;
            if (currentIndex + 1 < mIAttrKeys.size()) {
                mCurrentAttr = mIAttrKeys.get(currentIndex + 1);
            } else {
                mCurrentAttr = null;
            }
            LogUtils.d("下一个属性是:" + mCurrentAttr);
            // Running past the end or reaching an unsupported key ends the task with null and
            // detaches both listeners.
            if (mCurrentAttr == null || !mIAttrs.hasAttr(mCurrentAttr)) {
                LogUtils.d(TAG, "无法完整执行这次任务");
                this.mCallBack.call(null);
                MultipartBluetoothContext.getInstance().removeCallBack(this);
                SppPortContext.getInstance().unregisterCommendHandler(this);
                return;
            }
            // Requests the next key; its reply re-enters call through the listeners.
            mIAttrs.getAttr(mCurrentAttr, null);
        }
    }

}
