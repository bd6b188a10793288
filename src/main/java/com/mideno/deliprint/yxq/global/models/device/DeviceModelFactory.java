/*
 * Maps a Bluetooth device name, or a device type string, to a new model object. It tests a fixed
 * list of keys in order and returns the first match. Both methods call a GlobalDeviceTools
 * predicate with the input and one key per check. The two lists use the same 21 keys in the same
 * order, except that the type list tests "LP25" where the name list tests "iSPACE-LP25". Each call
 * builds a fresh instance, so callers never share model state, and input that matches no key
 * yields null.
 */
package com.mideno.deliprint.yxq.global.models.device;

import com.mideno.deliprint.yxq.global.models.device.base.AiPrint;
import com.mideno.deliprint.yxq.global.models.device.base.R15;
import com.mideno.deliprint.yxq.global.models.device.base.U4;
import com.mideno.deliprint.yxq.global.models.device.base.X8;
import com.mideno.deliprint.yxq.global.models.device.ext.CLabelByP12;
import com.mideno.deliprint.yxq.global.models.device.ext.DGPPMP02;
import com.mideno.deliprint.yxq.global.models.device.ext.ETLBL01;
import com.mideno.deliprint.yxq.global.models.device.ext.GHLPByP12;
import com.mideno.deliprint.yxq.global.models.device.ext.J28;
import com.mideno.deliprint.yxq.global.models.device.ext.LBP180;
import com.mideno.deliprint.yxq.global.models.device.ext.LP25;
import com.mideno.deliprint.yxq.global.models.device.ext.LPW40ByP50;
import com.mideno.deliprint.yxq.global.models.device.ext.LPW40ByS2;
import com.mideno.deliprint.yxq.global.models.device.ext.M57ByP50S;
import com.mideno.deliprint.yxq.global.models.device.ext.MO72329;
import com.mideno.deliprint.yxq.global.models.device.ext.SBByS2;
import com.mideno.deliprint.yxq.global.models.device.ext.U8;
import com.mideno.deliprint.yxq.global.models.device.ext.X1;
import com.mideno.deliprint.yxq.global.models.device.ext.YEW216;
import com.mideno.deliprint.yxq.global.models.device.ext._2528;
import com.mideno.deliprint.yxq.global.models.device.ext._40048_050_ByP50;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;

/**
 * 创建机型工厂，用于封装不同机型对应的不同特性支持
 */
public class DeviceModelFactory {

    /**
     * 根据设备名称获取对应的机型
     *
     * @param deviceName 蓝牙设备名称
     * @return 可能为空
     */
    public static BaseDeviceModel getByDeviceName(String deviceName) {
        // Order matters: the first key whose check passes wins, so if isTargetDevice accepts a
        // name for several keys, the earliest one decides the class, and a new check inserted
        // above can take over names that used to reach a later one.
        if (GlobalDeviceTools.isTargetDevice(deviceName, "AiPrint")) {
            return new AiPrint();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "LBP180")) {
            return new LBP180();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "M57")) {
            return new M57ByP50S();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "SB_S2")) {
            return new SBByS2();
        }
        // This key selects LPW40ByS2, while the plain "LPW40" key just below selects a different
        // class, LPW40ByP50; keep the two checks in this order when editing.
        if (GlobalDeviceTools.isTargetDevice(deviceName, "UNKNOWN-UNKNOWN")) {
            return new LPW40ByS2();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "LPW40")) {
            return new LPW40ByP50();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "40048-050")) {
            return new _40048_050_ByP50();
        }
        // Only this method uses the "iSPACE-LP25" key; getByDeviceType tests "LP25" for the same
        // class, so a key change here must be mirrored by hand there.
        if (GlobalDeviceTools.isTargetDevice(deviceName, "iSPACE-LP25")) {
            return new LP25();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "2523/GHLP")) {
            return new GHLPByP12();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "YEW216")) {
            return new YEW216();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "U8")) {
            return new U8();
        }
        // Class names do not always follow their keys, for example "2712/GHPRESA1" gives _2528 and
        // "CLP_1784" gives CLabelByP12, so look a model up by its key string.
        if (GlobalDeviceTools.isTargetDevice(deviceName, "2712/GHPRESA1")) {
            return new _2528();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "X8")) {
            return new X8();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "U4")) {
            return new U4();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "CLP_1784")) {
            return new CLabelByP12();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "R15")) {
            return new R15();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "MO72329")) {
            return new MO72329();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "DGP-PMP02")) {
            return new DGPPMP02();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "X1")) {
            return new X1();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "J-28")) {
            return new J28();
        }
        if (GlobalDeviceTools.isTargetDevice(deviceName, "ET-LBL01")) {
            return new ETLBL01();
        }
        // Reached only when all 21 checks fail; the caller must handle the null result.
        return null;
    }

    /**
     * 根据设备类型获取机型
     *
     * @return 可能为空
     */
    public static BaseDeviceModel getByDeviceType(String deviceName) {
        // Same chain as getByDeviceName, but each key is tested with isTargetDeviceByType, and the
        // parameter named deviceName carries the type string; add any new model to both chains at
        // the same position.
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "AiPrint")) {
            return new AiPrint();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "LBP180")) {
            return new LBP180();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "M57")) {
            return new M57ByP50S();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "SB_S2")) {
            return new SBByS2();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "UNKNOWN-UNKNOWN")) {
            return new LPW40ByS2();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "LPW40")) {
            return new LPW40ByP50();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "40048-050")) {
            return new _40048_050_ByP50();
        }
        // Differs from the name chain, which tests "iSPACE-LP25" here.
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "LP25")) {
            return new LP25();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "2523/GHLP")) {
            return new GHLPByP12();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "YEW216")) {
            return new YEW216();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "U8")) {
            return new U8();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "2712/GHPRESA1")) {
            return new _2528();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "X8")) {
            return new X8();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "U4")) {
            return new U4();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "CLP_1784")) {
            return new CLabelByP12();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "R15")) {
            return new R15();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "MO72329")) {
            return new MO72329();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "DGP-PMP02")) {
            return new DGPPMP02();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "X1")) {
            return new X1();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "J-28")) {
            return new J28();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceName, "ET-LBL01")) {
            return new ETLBL01();
        }
        // Reached only when no type key matches, so the result can be null just as in
        // getByDeviceName.
        return null;
    }
}
