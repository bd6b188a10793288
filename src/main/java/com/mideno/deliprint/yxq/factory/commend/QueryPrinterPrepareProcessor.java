/*
 * Prepare step for devices that support the SPP port context and pass the name check. It stores
 * the callback, registers itself as an SPP command handler, and writes an empty payload through
 * the current data processor. The reply arrives later in handlerCommend, which unregisters and
 * answers the stored callback with the raw bytes. Unsupported devices get an unsupported result at
 * once.
 */
package com.mideno.deliprint.yxq.factory.commend;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.spp.SppCommendEnum;
import com.talnovik.sdk.spp.SppPortContext;

public class QueryPrinterPrepareProcessor extends BaseICommendProcessor
        implements SppPortContext.SppCommendHandler {

    /**
     * Callback waiting between exec and the reply; it is cleared after use, so later frames never
     * reach it.
     */
    private YCallBack<ExecResult> cb = null;

    @Override
    public void exec(final YCallBack<ExecResult> cb) {
        String deviceName = DeviceManager.getInstance().getDeviceName();
        LogUtils.d("执行准备任务");
        if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(deviceName)) {
            cb.call(new ExecResult(false, false));
            return;
        }
        if (!(GlobalDeviceTools.isTargetDevice(deviceName, "")
                || GlobalDeviceTools.isTargetDevice(deviceName, "")
                || GlobalDeviceTools.isTargetDevice(deviceName, "2712/GHPRESA1")
                || GlobalDeviceTools.isTargetDevice(deviceName, ""))) {
            cb.call(new ExecResult(false, false));
            return;
        }
        // The callback is stored and the handler registered before the write, so a fast reply
        // already has a receiver.
        this.cb = cb;
        SppPortContext.getInstance().registerCommendHandler(this);
        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
        LogUtils.d("下发准备指令");
        // Empty payload with a 300 ms gap between packets, as the write contract defines sleep.
        dataProcessor.write(new byte[]{}, 300L);
    }

    @Override
    public void handlerCommend(SppCommendEnum sce, byte[] b) {
        // Unregisters on the first frame of any kind, so a non-RAW frame ends the wait without
        // calling back.
        SppPortContext.getInstance().unregisterCommendHandler(this);
        LogUtils.d("QueryPrinterPrepareProcessor接收到数据" + BytesTools.bytesToHexStr(b));
        switch (sce) {
            case RAW:
                if (cb != null) {
                    try {
                        LogUtils.d("" + BytesTools.bytesToHexStr(b));
                        // Marked asynchronous and supported, and it carries the raw reply bytes.
                        ExecResult result = new ExecResult(true, true);
                        result.setData(b);
                        cb.call(result);
                        cb = null;
                    } catch (Exception e) {
                        LogUtils.d("QueryPrinterPrepareProcessor接收到数据处理出错了" + BytesTools.bytesToHexStr(b));
                        // If building or delivering the result throws, the callback receives null
                        // instead of a result.
                        cb.call(null);
                        cb = null;
                    }
                }
                break;
            default:
                break;
        }
    }
}
