/*
 * Queries the printer firmware version over the SPP port and reports it through the callback, with
 * async false on every path. Devices outside the checked names get an unsupported result.
 * Otherwise it sends the info request and reads the reply in the same call. It then trims the
 * converted string, stores it in the current SDK device context if there is one, and returns the
 * string's bytes.
 */
package com.mideno.deliprint.yxq.factory.commend;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.model.DeviceContext;

/**
 * 查询打印机固件版本号的工具类
 */
public class QueryFirmwareVersionProcessor extends BaseICommendProcessor {

    @Override
    public void exec(YCallBack<ExecResult> back) {
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // Fails the name check, so the result is neither asynchronous nor supported.
        if (!DeviceNameTools.isTargetDevice(deviceName, "")
                && !DeviceNameTools.isTargetDevice(deviceName, "")) {
            back.call(new ExecResult(false, false));
            return;
        }
        // May be null, in which case the version is only returned and not stored.
        DeviceContext context = GlobalSDKContext.getCurrent();
        //查询打印机固件版本号
        DeviceManager.getInstance().getSppPort().getPrinterInfor(4);
        //数据接收
        byte[] receive = DeviceManager.getInstance().getSppPort().readData(5000);
        if (receive != null) {
            String firmwareHexStr = BytesTools.bytes2String(receive);
            // Drops the first six characters only when the string is longer than six, so a
            // six-character reply is kept whole.
            if (firmwareHexStr.length() > 6) {
                firmwareHexStr = firmwareHexStr.substring(6);
            }
            if (context != null) {
                context.setFirmwareVersion(firmwareHexStr);
            }
            ExecResult result = new ExecResult(false, true);
            result.setData(firmwareHexStr.getBytes());
            back.call(result);
        } else {
            // No reply still counts as supported, but the result carries null data.
            back.call(new ExecResult(false, true));
        }
    }
}
