/*
 * Sends status and identity queries to the connected printer while the home screen is active and
 * turns the printer's replies into EventBus events. One shared instance allows one outstanding
 * query at a time: currentCommendType names the reply being awaited, and canNotSendCommend refuses
 * new queries while printing, while firmware is updating, or while a query is pending, dropping a
 * pending query after one second. Scheduled queries run on a main-looper Handler: startWorking and
 * onDeviceConnect queue the battery query and then the UID query, and a UID reply queues the
 * encryption-payload query. Incoming frames reach call, either from the global Bluetooth context
 * or as RAW SPP frames through handlerCommend. call parses each frame by the pending query type,
 * or else as an auto-reported status, and then hands the raw bytes to the registered callbacks.
 */
package com.mideno.deliprint.yxq.context.commend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.bluetooth.GlobalBluetoothReceiver;
import com.mideno.deliprint.yxq.context.bluetooth.impl.GlobalBluetoothContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFilterFactory;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.DeviceFirmwareFactory;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.AttrFilter;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.commend.ExecResult;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.models.device.base.R15;
import com.mideno.deliprint.yxq.global.models.device.enums.AutoReportCommendEnum;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.model.local.GlobalBluetoothReceiveData;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.ProtocolUtils;
import com.talnovik.sdk.spp.SppCommendEnum;
import com.talnovik.sdk.spp.SppPortContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面指令的统一处理上下文
 */
public class HomeCommendContext implements YCallBack<GlobalBluetoothReceiveData>, SppPortContext.SppCommendHandler {
    public static final String TAG = "HomeCommendContext";

    /**
     * Eager singleton, built when the class loads; getInstance hands out this one object, so all
     * pending-query state is shared by every caller.
     */
    private static final HomeCommendContext homeCommendContext = new HomeCommendContext();

    /**
     * Once true, queryFirmwareUpdate returns at once; onDeviceConnect sets it back to false so
     * each new connection can check again.
     */
    private boolean isCheckedFirmware = false;

    /**
     * Wall-clock millis of the last query sent, set by sendCommend and again inside some query
     * callbacks; canNotSendCommend measures the one-second expiry of a pending query from this
     * value.
     */
    private long lastQueryTime;

    /**
     * Listeners that get every incoming frame at the end of call; registerCallBack keeps each
     * instance in the list once.
     */
    private final List<YCallBack<BluetoothReceiveData>> mCallBackList = new ArrayList<>();

    private boolean mLoopWorking = false;

    /**
     * Volatile because setPrinting and isPrinterPrinting may run on other threads than the
     * main-looper handler; while true, canNotSendCommend refuses every query.
     */
    private volatile boolean mPrinting = false;

    /**
     * While true, canNotSendCommend refuses every query, just as mPrinting does.
     */
    private boolean mUpdatingFirmware = false;

    /**
     * Type of the query whose reply is awaited, with 0 meaning none; call uses it to pick how to
     * parse the next frame, and it is also passed as a string to every registered callback.
     */
    private int currentCommendType = 0;

    /**
     * 在打印时是否取消发送数据指令
     */
    private volatile boolean mCancelSendDataWhenPrinting = false;

    /**
     * 查询电量
     */
    public static final int QUERY_BATTERY_VOL = 100;

    /**
     * 查询身份信息
     */
    public static final int QUERY_UID = 101;

    /**
     * 查询打印机加密信息
     */
    public static final int QUERY_ENCRYPTION_PAYLOAD = 102;

    /**
     * 查询设备的状态
     */
    public static final int QUERY_DEVICE_STATUS = 103;

    /**
     * 查询打印机的固件版本
     */
    public static final int QUERY_FIRMWARE = 104;

    /**
     * 查询设备是否空闲
     */
    public static final int QUERY_DEVICE_PREPARE = 105;
    private static final int PRINTING = 501;

    /**
     * Runs scheduled queries on the main thread with a null callback, so their results leave only
     * through EventBus events; message codes other than the three handled here are ignored.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_BATTERY_VOL:
                    queryBattery(null);
                    break;
                case QUERY_UID:
                    queryUID(null);
                    break;
                case QUERY_ENCRYPTION_PAYLOAD:
                    queryEncryptionPayload(null);
                    break;
            }
        }
    };

    public static HomeCommendContext getInstance() {
        return homeCommendContext;
    }


    /**
     * Returns true when a query must not be sent. Example: a query sent at t=10000 and checked at
     * t=11200 is 1200 ms old, over 1000, so it is treated as lost, cleared, and a new query may
     * go; checked at t=10800 it is still pending and the new query is refused. Synchronized so the
     * expiry check and the read of currentCommendType happen together.
     */
    private synchronized boolean canNotSendCommend() {
        if (mPrinting || mUpdatingFirmware) return true;
        if (currentCommendType != 0 && System.currentTimeMillis() - lastQueryTime > 1000) {
            LogUtils.d("距离上次查询指令已经超过一秒了，但是仍然没有回应");
            currentCommendType = 0;
        }
        boolean canCanSend = this.currentCommendType == 0;
        if (canCanSend) {
            LogUtils.d("当前未有其他指令执行,可以发送指令");
        } else {
            LogUtils.d("" + currentCommendType + "指令，忽略本次操作");
        }
        return !canCanSend;
    }


    /**
     * Picks the attribute source from the current series style first and falls back to the factory
     * keyed by device name. A null cb is allowed, as the handler passes when it schedules this
     * query.
     */
    private void queryBattery(YCallBack<ExecResult> cb) {
        if (canNotSendCommend()) {
            if (cb != null) {
                cb.call(new ExecResult(false, false));
            }
            return;
        }
        if (!DeviceManager.getInstance().isNewConnected()) {
            if (cb != null) {
                cb.call(new ExecResult(false, false));
            }
            return;
        }
        DeviceSeriesStyle style = DeviceSeriesStyleFactory.getCurrent();
        IAttrs attrs = null;
        if (style != null) {
            attrs = style.getAttrs();
        }
        if (attrs == null) {
            attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        }

        // Devices without a battery attribute still get a battery event, with the value "100", so
        // listeners always receive a reading.
        if (attrs == null || !attrs.hasAttr("BATTERY_VOL")) {
            if (cb != null) {
                cb.call(new ExecResult(false, false));
            }
            LogUtils.d(TAG, DeviceManager.getInstance().getDeviceName() + "");
            EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_BATTERY_VOL_GET, "100"));
            return;
        }
        IAttrs finalAttrs = attrs;
        // sendCommend stamps lastQueryTime and runs this block at once, so currentCommendType is
        // set before the request goes out and call can match the reply that follows.
        sendCommend(new YCallBack<String>() {
            @Override
            public void call(String s) {
                currentCommendType = QUERY_BATTERY_VOL;
                // Async attributes answer through a later frame that call handles under
                // QUERY_BATTERY_VOL, so cb is answered immediately and the pending type stays set
                // until that frame arrives.
                if (finalAttrs.isAsync()) {
                    finalAttrs.getAttr("BATTERY_VOL", null);
                    if (cb != null) {
                        cb.call(new ExecResult(true, true));
                    }
                } else {
                    // Sync attributes deliver the value here. The second byte of the data is the
                    // parsed value; a null or unparsable value falls back to 30, for example "200"
                    // is beyond the byte range of -128 to 127, so parseByte throws and 30 is used.
                    // No frame follows, so the pending type is reset at the end.
                    finalAttrs.getAttr("BATTERY_VOL", new YCallBack<DeviceAttrs>() {
                        @Override
                        public void call(DeviceAttrs deviceAttrs) {
                            LogUtils.d(TAG, "" + deviceAttrs.getValue());
                            if (cb != null) {
                                ExecResult execResult = new ExecResult(false, true);
                                try {
                                    if (deviceAttrs.getValue() != null) {
                                        execResult.setData(new byte[]{0, Byte.parseByte(deviceAttrs.getValue())});
                                    } else {
                                        execResult.setData(new byte[]{0, 30});
                                    }
                                } catch (Exception e) {
                                    execResult.setData(new byte[]{0, 30});
                                }
                                cb.call(execResult);
                            }
                            EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_BATTERY_VOL_GET, deviceAttrs.getValue()));
                            resetCommendType();
                        }
                    });
                }
            }
        });

    }

    /**
     * Chooses how to query printer status. The model's query-status type comes first: 1 delegates
     * to DeviceManager, and 2 or 3 write through the data processor with 2000 as the second
     * argument. Name matches come next. Each success marks QUERY_DEVICE_STATUS as pending so call
     * parses the reply as a status frame.
     */
    private ExecResult queryPrinterStatus() {
        if (canNotSendCommend()) {
            LogUtils.d(TAG, "不能发送查询打印机状态指令");
            return new ExecResult(false, false);
        }
        String deviceName = DeviceManager.getInstance().getDeviceName();
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
        // -1 means the model has no query-status type, so the name-based checks below decide.
        if (baseDeviceModel != null && baseDeviceModel.getCommandConfigure().getQueryStatusType() != -1) {
            DataProcessor baseDeviceDataProcessor = DeviceDataProcessorFactory.getDataProcessor();
            int queryType = baseDeviceModel.getCommandConfigure().getQueryStatusType();
            if (queryType == 1) {
                DeviceManager.getInstance().queryDeviceStatus();
                currentCommendType = QUERY_DEVICE_STATUS;
                return new ExecResult(true, true);
            }
            if (queryType == 2) {
                currentCommendType = QUERY_DEVICE_STATUS;
                baseDeviceDataProcessor.write(new byte[]{}, 2000);
                return new ExecResult(true, true);
            }
            if (queryType == 3) {
                currentCommendType = QUERY_DEVICE_STATUS;
                baseDeviceDataProcessor.write(new byte[]{}, 2000);
                return new ExecResult(true, true);
            }
        }

        if (deviceName.startsWith("") || deviceName.startsWith("iSPACE-LP15")
                || deviceName.startsWith("") || deviceName.startsWith("")
                || deviceName.startsWith("Silvertec_WE-P12") || deviceName.startsWith("")
                || deviceName.startsWith("") || deviceName.startsWith("") || deviceName.startsWith("BARABOGOP12") || deviceName.startsWith("") || deviceName.startsWith("iSPACE-LP25") || deviceName.startsWith("")) {
            DeviceManager.getInstance().queryDeviceStatus();
            currentCommendType = QUERY_DEVICE_STATUS;
            return new ExecResult(true, true);
        }
        if (DeviceNameTools.isTargetDevice(deviceName, "")) {
            currentCommendType = QUERY_DEVICE_STATUS;
            DataProcessor baseDeviceDataProcessor = DeviceDataProcessorFactory.getDataProcessor();
            baseDeviceDataProcessor.write(new byte[]{}, 2000);
            return new ExecResult(true, true);
        }
        // The literal 103 equals this class's QUERY_DEVICE_STATUS code; listeners are told that no
        // status query could be sent, and the caller gets a failed result.
        EventBus.getDefault().post(new HomeCommendEvent(103, null, false));
        return new ExecResult(false, false);
    }

    /**
     * Returns true only from the two name-based branches; the model-based branch may still send
     * the query yet returns false. The handler ignores the return value, and a UID reply handled
     * in call queues the encryption-payload query.
     */
    private boolean queryUID(YCallBack<ExecResult> back) {
        if (canNotSendCommend()) {
            return false;
        }
        if (!DeviceManager.getInstance().isNewConnected()) {
            return false;
        }
        if (DeviceManager.getInstance().getDeviceName().startsWith("")
                || DeviceManager.getInstance().getDeviceName().startsWith("")
                || DeviceManager.getInstance().getDeviceName().startsWith("")
                || DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "")) {
            sendCommend(new YCallBack<String>() {
                @Override
                public void call(String s) {
                    currentCommendType = QUERY_UID;
                    DeviceManager.getInstance().getPrinterP850().getUid();
                }
            });
            return true;
        }
        if (DeviceManager.getInstance().getDeviceName().startsWith("") || DeviceManager.getInstance().getDeviceName().startsWith("")) {
            sendCommend(new YCallBack<String>() {
                @Override
                public void call(String s) {
                    currentCommendType = QUERY_UID;
                    lastQueryTime = System.currentTimeMillis();
                    DeviceDataProcessorFactory.getDataProcessor().write(new byte[]{}, 2000);
                }
            });
            return true;
        }
        // When no name matches, the model's encryption type decides: 1 sends the UID request
        // through the printer object, and -1 or a missing model sends nothing.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(DeviceManager.getInstance().getDeviceName());
        if (baseDeviceModel == null || baseDeviceModel.getCommandConfigure().getEncryptionCommentType() == -1) {
            LogUtils.d(TAG, DeviceManager.getInstance().getDeviceName() + "");
            if ("".equals("ablemark")) {
                EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_TRY_QUERY_FIRMWARE_VERSION, null));
                isCheckedFirmware = true;
            }
        } else {
            if (baseDeviceModel.getCommandConfigure().getEncryptionCommentType() == 1) {
                LogUtils.d("");
                sendCommend(new YCallBack<String>() {
                    @Override
                    public void call(String s) {
                        currentCommendType = QUERY_UID;
                        lastQueryTime = System.currentTimeMillis();
                        DeviceManager.getInstance().getPrinterP850().getUid();
                    }
                });
            }
        }
        return false;
    }

    private void resetCommendType() {
        currentCommendType = 0;
    }


    /**
     * Stamps the send time before running the callback synchronously; every callback in this file
     * ignores the string argument.
     */
    private void sendCommend(YCallBack<String> back) {
        lastQueryTime = System.currentTimeMillis();
        back.call("");
    }

    /**
     * Removes any queued message with the same code first, so scheduling the same query twice, as
     * onDeviceConnect and startWorking can, leaves one pending; a delay of 0 or less posts at
     * once.
     */
    private void sendEmptyMessageDelay(int what, int delay) {
        mHandler.removeMessages(what);
        if (delay > 0) {
            mHandler.sendEmptyMessageDelayed(what, delay);
        } else {
            mHandler.sendEmptyMessage(what);
        }
    }

    public boolean getPrinting() {

        return mPrinting;
    }

    public boolean getUpdatingFirmware() {
        return mUpdatingFirmware;
    }

    /**
     * Only RAW SPP frames reach the shared reply parser; other command types are ignored here.
     */
    @Override
    public void handlerCommend(SppCommendEnum sce, byte[] bytes) {
        if (sce == SppCommendEnum.RAW) {
            call(new GlobalBluetoothReceiveData(bytes));
        }
    }

    public boolean isCancelSendDataWhenPrinting() {
        return mCancelSendDataWhenPrinting;
    }


    /**
     * For devices that use the SPP port context, the printer counts as printing if either this
     * object or SppPortContext says so.
     */
    public boolean isPrinterPrinting() {
        if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
            return mPrinting || SppPortContext.getInstance().isPrinterPrinting();
        }
        return mPrinting;
    }

    /**
     * True when the device name matches the listed names or the device model has an encryption
     * type other than -1; a null name returns false before any check.
     */
    public boolean isSupportRfidTemplate() {
        String deviceName = DeviceManager.getInstance().getDeviceName();
        if (deviceName == null) return false;

        if (deviceName.startsWith("")
                || deviceName.startsWith("")
                || deviceName.startsWith("")
                || DeviceNameTools.isTargetDevice(deviceName, "")
                || deviceName.startsWith("")
                || deviceName.startsWith("")) {
            return true;
        }
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
        if (baseDeviceModel != null && baseDeviceModel.getCommandConfigure().getEncryptionCommentType() != -1) {
            return true;
        }
        return false;
    }


    /**
     * 连接状态改变
     */
    public void onDeviceConnect() {
        // The battery query goes out at 1 s and the UID query at 4 s, so the battery reply has
        // time to clear the pending type; otherwise canNotSendCommend would refuse the UID query.
        LogUtils.d(TAG, "连接成功，延时查询电量");
        isCheckedFirmware = false;
        sendEmptyMessageDelay(QUERY_BATTERY_VOL, 1000);
        sendEmptyMessageDelay(QUERY_UID, 4000);
    }


    /**
     * Retries every 500 ms while queries are blocked, using up one try each time. Example: with
     * tryTimes 3 and queries blocked throughout, checks run at 0, 500 and 1000 ms, and at 1500 ms
     * tryTimes is 0, so cb gets a failed result. cb must not be null, since it is called directly.
     */
    public void outQueryBatteryByTimes(int tryTimes, YCallBack<ExecResult> cb) {
        if (tryTimes <= 0) {
            cb.call(new ExecResult(false, false));
            return;
        }
        if (canNotSendCommend()) {
            //不能发送指令，稍后重新请求再次执行
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    outQueryBatteryByTimes(tryTimes - 1, cb);
                }
            }, 500);
        } else {
            // The query is posted to the main looper rather than run inline, and queryBattery
            // checks canNotSendCommend again when it runs, because another query may have started
            // in between.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    queryBattery(cb);
                }
            });

        }
    }

    /**
     * Same retry scheme as outQueryBatteryByTimes; when allowed, queryPrinterStatus runs on the
     * main looper and its result goes straight to cb.
     */
    public void outQueryPrintStatus(int tryTimes, YCallBack<ExecResult> cb) {
        if (tryTimes <= 0) {
            cb.call(new ExecResult(false, false));
            return;
        }
        if (canNotSendCommend()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    outQueryPrintStatus(tryTimes - 1, cb);
                }
            }, 500);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ExecResult execResult = queryPrinterStatus();
                    cb.call(execResult);
                }
            });
        }
    }

    /**
     * A blocked query calls back with null instead of an ExecResult; a disconnected device returns
     * with no callback; when the query is sent, back is not called and the reply arrives through
     * call.
     */
    public void queryEncryptionPayload(YCallBack<ExecResult> back) {
        if (canNotSendCommend()) {
            if (back != null) {
                back.call(null);
            }
            return;
        }
        if (!DeviceManager.getInstance().isNewConnected()) return;
        String deviceName = DeviceManager.getInstance().getDeviceName();
        if (deviceName.startsWith("") || deviceName.startsWith("") || deviceName.startsWith("")
                || DeviceNameTools.isTargetDevice(deviceName, "")) {
            sendCommend(new YCallBack<String>() {
                @Override
                public void call(String s) {
                    currentCommendType = QUERY_ENCRYPTION_PAYLOAD;
                    lastQueryTime = System.currentTimeMillis();
                    DeviceManager.getInstance().getPrinterP850().getEncryptionPayload();
                }
            });
            return;
        }
        if (deviceName.startsWith("") || deviceName.startsWith("")) {
            sendCommend(new YCallBack<String>() {
                @Override
                public void call(String s) {
                    currentCommendType = QUERY_ENCRYPTION_PAYLOAD;
                    lastQueryTime = System.currentTimeMillis();
                    DeviceDataProcessorFactory.getDataProcessor().write(new byte[]{}, 2000);
                }
            });
            return;
        }
        // When no name matches, a model with encryption type 1 gets the payload request through
        // the printer object; -1 or a missing model sends nothing.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
        if (baseDeviceModel == null || baseDeviceModel.getCommandConfigure().getEncryptionCommentType() == -1) {
            LogUtils.d(TAG, DeviceManager.getInstance().getDeviceName() + "");
        } else {
            if (baseDeviceModel.getCommandConfigure().getEncryptionCommentType() == 1) {
                LogUtils.d("");
                sendCommend(new YCallBack<String>() {
                    @Override
                    public void call(String s) {
                        currentCommendType = QUERY_ENCRYPTION_PAYLOAD;
                        lastQueryTime = System.currentTimeMillis();
                        DeviceManager.getInstance().getPrinterP850().getEncryptionPayload();
                    }
                });
            }
        }
    }

    /**
     * 查询是否有固件更新，若有更新，查询固件的uri
     */
    public void queryFirmwareUpdate() {
        // Finds the firmware source in the same order as attributes: series style first, then the
        // factory keyed by device name. Only a support code of exactly 0 leads on to fetching the
        // upgrade file; Objects.equals treats a null code as unsupported.
        if (isCheckedFirmware) {
            return;
        }
        DeviceSeriesStyle style = DeviceSeriesStyleFactory.getCurrent();
        IFirmware firmware = null;
        if (style != null) {
            firmware = style.getFirmware();
        }
        if (firmware == null) {
            firmware = DeviceFirmwareFactory.get(DeviceManager.getInstance().getDeviceName());
        }
        if (firmware == null) return;
        LogUtils.d(TAG, DeviceManager.getInstance().getDeviceName() + "");
        // The dynamic Bluetooth receiver is switched on for this check and switched off in both
        // outcomes below: the unsupported branch and the upgrade-file callback.
        GlobalBluetoothReceiver.setTempEnableDynamicsBluetoothReceiver(true);
        IFirmware finalIFirmware = firmware;
        firmware.getSupportUpgrade(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                LogUtils.d(integer + "");
                if (Objects.equals(integer, Integer.valueOf(0))) {
                    finalIFirmware.getUpgradeFile(new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                            GlobalBluetoothReceiver.setTempEnableDynamicsBluetoothReceiver(false);
                            // Only result code 0 posts a new-firmware event carrying the whole
                            // result model; other codes are only logged.
                            if (firmwareUpgradeResultModel.getCode().intValue() == 0) {
                                LogUtils.d(firmwareUpgradeResultModel.getGetVersionNum() + "");
                                EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_NEW_FIRMWARE_VERSION, firmwareUpgradeResultModel));
                            } else {
                                LogUtils.d(firmwareUpgradeResultModel.getCode() + "");
                            }
                        }
                    });
                } else {
                    GlobalBluetoothReceiver.setTempEnableDynamicsBluetoothReceiver(false);
                }
            }
        });
    }


    /**
     * The contains check keeps a listener from being added twice and so called twice for each
     * frame.
     */
    public void registerCallBack(YCallBack<BluetoothReceiveData> back) {
        if (mCallBackList.contains(back)) return;
        mCallBackList.add(back);
    }

    public void removeCallBack(YCallBack<BluetoothReceiveData> back) {
        if (mCallBackList.contains(back)) {
            mCallBackList.remove(back);
        }
    }

    public void setCancelSendDataWhenPrinting(boolean cancelSendDataWhenPrinting) {
        mCancelSendDataWhenPrinting = cancelSendDataWhenPrinting;
    }

    /**
     * Setting true also marks SppPortContext as printing on devices that use it; passing false
     * changes only mPrinting, so isPrinterPrinting can still report true through the SPP flag.
     */
    public void setPrinting(boolean printing) {
        if (printing) {
            if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                SppPortContext.getInstance().setPrinterPrinting(true);
            }
            LogUtils.d("");
        } else {
            LogUtils.d("");
        }
        this.mPrinting = printing;
    }

    /**
     * 设置固件更新中
     *
     * @param updatingFirmware
     */
    public void setUpdatingFirmware(boolean updatingFirmware) {
        // While true, canNotSendCommend refuses all queries, including the retries of
        // outQueryBatteryByTimes and outQueryPrintStatus.
        mUpdatingFirmware = updatingFirmware;
    }

    /**
     * Clears everything queued on the handler, including pending retry runnables, whose callbacks
     * then never run. Registers this object for Bluetooth and SPP frames, and if a device is
     * connected queues the battery query now and the UID query 2 s later.
     */
    public void startWorking() {
        LogUtils.d(TAG, "回到首页，继续工作");
        mLoopWorking = true;
        mHandler.removeCallbacksAndMessages(null);
        GlobalBluetoothContext.getInstance().addCallBack(this);
        DeviceManager.getInstance().registerSppSppCommendHandler(this);
        if (DeviceManager.getInstance().isNewConnected()) {
            LogUtils.d("");
            sendEmptyMessageDelay(QUERY_BATTERY_VOL, 0);
            sendEmptyMessageDelay(QUERY_UID, 2000);
        }

    }

    /**
     * Listeners registered in startWorking are not removed here, so frames still reach call; with
     * the pending type reset to 0, they are parsed as auto-reports.
     */
    public void stopWorking() {
        LogUtils.d(TAG, "首页已失去焦点，停止工作");
        mLoopWorking = false;
        mHandler.removeCallbacksAndMessages(null);
        resetCommendType();
    }

    @Override
    public void call(GlobalBluetoothReceiveData globalBluetoothReceiveData) {
        LogUtils.d(TAG, "");
        // 查询指令的回应不再按自动上报数据解析
        boolean isQueryResponse = true;
        try {
            switch (currentCommendType) {
                // A device-specific filter decides whether the frame holds battery data; with no
                // filter, every frame counts. A rejected frame leaves the query pending until the
                // one-second expiry and is not parsed as an auto-report.
                case QUERY_BATTERY_VOL: {
                    boolean value = true;
                    AttrFilter attrFilter = DeviceAttrsFilterFactory.get(DeviceManager.getInstance().getDeviceName());
                    if (attrFilter != null) {
                        value = attrFilter.filter(new DeviceAttrs("BATTERY_VOL", BytesTools.bytes2String(globalBluetoothReceiveData.getData())));
                    }
                    if (value) { //过滤出电量数据
                        resetCommendType();
                        LogUtils.d(TAG, "" + BytesTools.bytesToHexStr(globalBluetoothReceiveData.getData()));
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_BATTERY_VOL_GET, YXQProtocolTools.readBatteryFromReceiveData(globalBluetoothReceiveData.getData())));
                    } else {
                        LogUtils.d("不是电量数据");
                    }
                }
                break;
                // The UID content is only logged; its arrival queues the encryption-payload query
                // 200 ms later, after the pending type has been cleared.
                case QUERY_UID:
                    resetCommendType();
                    LogUtils.d(TAG, "" + BytesTools.bytesToHexStr(globalBluetoothReceiveData.getData()));
                    sendEmptyMessageDelay(QUERY_ENCRYPTION_PAYLOAD, 200);
                    break;
                case QUERY_ENCRYPTION_PAYLOAD:
                    resetCommendType();
                    LogUtils.d(TAG, "获取到加密信息:" + BytesTools.bytesToHexStr(globalBluetoothReceiveData.getData()));
                    // The name check picks the offset passed to readCode69: 0 when the name
                    // matches, 1 otherwise.
                    boolean tPrintNet = DeviceManager.getInstance().getDeviceName().startsWith("");
                    int head = 0;
                    if (!tPrintNet) {
                        head = 1;
                    }
                    String code69 = ProtocolUtils.readCode69(globalBluetoothReceiveData.getData(), head);
                    EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_ENCRYPTION_PAYLOAD_GET, code69));
                    if ("".equals("ablemark")) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.d("延时查询固件版本号");
                                EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_TRY_QUERY_FIRMWARE_VERSION, null));
                                isCheckedFirmware = true;
                            }
                        }, 200);
                    }
                    break;
                // Status replies are turned into an error code by YXQProtocolTools and posted to
                // listeners.
                case QUERY_DEVICE_STATUS:
                    resetCommendType();
                    LogUtils.d("HomeCommendContext获取到打印机状态:" + BytesTools.bytesToHexStr(globalBluetoothReceiveData.getData()));
                    EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.QUERY_DEVICE_STATUS, YXQProtocolTools.getDeviceStatusErrorCode(globalBluetoothReceiveData.getData())));
                    break;
                default:
                    isQueryResponse = false;
                    break;
            }

        } catch (Exception e) {
            // An exception while parsing a query reply returns early, so this frame is not passed
            // to the registered callbacks.
            return;
        }
        // Auto-reports are matched on the hex text with spaces removed; the branches are tried in
        // order, and once a prefix matches, no later branch runs even if the device check inside
        // it fails.
        if (!isQueryResponse) {
            // 解析打印机自动上报的数据
            try {
                String data = BytesTools.bytesToHexStr(globalBluetoothReceiveData.getData());
                LogUtils.d(data);
                String deviceName = DeviceManager.getInstance().getDeviceName();
                BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
                AutoReportCommendEnum autoReportCommendType = AutoReportCommendEnum.NOT_DETERMINE;
                if (baseDeviceModel != null) {
                    autoReportCommendType = baseDeviceModel.getCommandConfigure().getAutoReportCommendType();
                }
                // False when no model was found, because instanceof on null yields false.
                boolean isR15 = baseDeviceModel instanceof R15;

                if (data.replace(" ", "").startsWith("")) {
                    if (GlobalDeviceTools.isTargetDevice(deviceName, "2712/GHPRESA1")) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_PRINTER_CHARGING_STARTED));
                    }

                } else if (data.replace(" ", "").startsWith("")) {
                    if (deviceName.startsWith("") || deviceName.startsWith("")
                            || deviceName.startsWith("") || deviceName.startsWith("")
                            || deviceName.startsWith("") || DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "")
                            || DeviceManager.getInstance().getDeviceName().startsWith("") || deviceName.startsWith("") || isR15) {
                        int head = 0;
                        if (!DeviceManager.getInstance().getDeviceName().startsWith("")) {
                            head = 1;
                        }
                        String code69 = ProtocolUtils.readCode69(globalBluetoothReceiveData.getData(), head);
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_ENCRYPTION_PAYLOAD_GET, code69));
                    }
                } else if (data.replace(" ", "").startsWith("")) {
                    if (deviceName.startsWith("") || deviceName.startsWith("")
                            || deviceName.startsWith("") || deviceName.startsWith("") || deviceName.startsWith("") || DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "")
                            || DeviceManager.getInstance().getDeviceName().startsWith("") || deviceName.startsWith("") || isR15 || autoReportCommendType == AutoReportCommendEnum.O_0X1A_0X1F) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT));
                    }
                } else if (data.replace(" ", "").startsWith("")) {
                    if (deviceName.startsWith("") || deviceName.startsWith("") || deviceName.startsWith("")) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_PRINTER_OVERHEATING, isPrinterPrinting()));
                    }
                } else if (data.replace(" ", "").startsWith("")) {
                    if (deviceName.startsWith("") || deviceName.startsWith("") || deviceName.startsWith("")) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_PRINTER_TEMPERATURE_HAS_STABILIZED));
                    }
                } else if (data.replace(" ", "").startsWith("")) {
                    if (deviceName.startsWith("") || deviceName.startsWith("") || deviceName.startsWith("") || isR15) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_PRINTER_POWER_LOW));
                    }
                } else if (data.replace(" ", "").startsWith("")) {
                    if (deviceName.startsWith("") || deviceName.startsWith("") || deviceName.startsWith("")) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_PRINTER_POWER_TOO_LOW));
                    }
                } else if (data.replace(" ", "").startsWith("")) {
                    if (deviceName.startsWith("") || deviceName.startsWith("") || deviceName.startsWith("")) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_PRINTER_USED_UP));
                    }
                } else if (data.replace(" ", "").startsWith("")) {
                    if (isR15) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_COVER_OPEN));
                    }
                } else if (GlobalDeviceTools.isTargetDevice(deviceName, "") || GlobalDeviceTools.isTargetDevice(deviceName, "") || GlobalDeviceTools.isTargetDevice(deviceName, "2712/GHPRESA1") || GlobalDeviceTools.isTargetDevice(deviceName, "")) {
                    LogUtils.d("");
                    String status = new String(globalBluetoothReceiveData.getData(), StandardCharsets.UTF_8);
                    JSONObject jsonObject = JSON.parseObject(status);
                    if (jsonObject.containsKey("paper") && !"0".equals(jsonObject.getString("paper"))) {
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_NORMAL_PAPER_TAKE_OUT));
                    } else if (jsonObject.containsKey("") && !"0".equals(jsonObject.getString(""))) {
                        // The printing state is read once, so the logged value and the posted
                        // value are the same.
                        boolean overheatPrinting = isPrinterPrinting();
                        LogUtils.d(TAG, "发布过热事件 elapsedMs=" + SystemClock.elapsedRealtime()
                                + " thread=" + Thread.currentThread().getName()
                                + " mPrinting=" + mPrinting
                                + " sppPrinting=" + SppPortContext.getInstance().isPrinterPrinting()
                                + " printingAtOverheat=" + overheatPrinting
                                + " status=" + status);
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_PRINTER_OVERHEATING, overheatPrinting));
                    } else if (jsonObject.containsKey("cover") && !"0".equals(jsonObject.getString("cover"))) {
                        //自动发送盖子信息到打印界面
                        EventBus.getDefault().post(new HomeCommendEvent(HomeCommendConstants.EVENT_ON_COVER_OPEN));
                    }
                }

            } catch (Exception e) {
            }
        }
        // Every frame reaches the listeners, tagged with currentCommendType as text. Since handled
        // replies reset the type first, a battery reply arrives tagged "0"; an exception from one
        // listener skips the listeners after it.
        try {
            for (YCallBack<BluetoothReceiveData> globalBluetoothReceiveDataYCallBack : mCallBackList) {
                globalBluetoothReceiveDataYCallBack.call(new BluetoothReceiveData(String.valueOf(currentCommendType), globalBluetoothReceiveData.getData()));
            }
        } catch (Exception e) {
        }
    }


}
