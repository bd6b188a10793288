/*
 * Builds a new IFirmware object for a device name by testing it against an ordered chain of
 * conditions. The first branch that accepts the name wins, so moving a branch can change which
 * firmware a name gets. Names are tested with three kinds of checks:
 * DeviceNameTools.isTargetDevice, a plain case-sensitive startsWith, and
 * GlobalDeviceTools.isTargetDevice. The method returns null for a null name or one no branch
 * accepts, and creates a fresh instance on every call.
 */
package com.mideno.deliprint.yxq.factory;

import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.A31FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.CLabelFirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.DGPPMP02FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ETLBL01FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.GHLPFirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.HM2428FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.J28FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.LPW40FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.MO72329FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.R15FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.U4FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.U8FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.X1FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.X2FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.X2ProFirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.X8FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl._40080_050FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.M15FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.M57FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.M60FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.S12FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.S15FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.U210FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.YEW12FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.YEW216FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.iSPACELP25FirmwareImpl;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;

public class DeviceFirmwareFactory {

    public static IFirmware get(String device) {
        // Needed before the startsWith branches below, which would throw on a null name.
        if (device == null) {
            return null;
        }

        if (DeviceNameTools.isTargetDevice(device, "S15")) {
            return new S15FirmwareImpl();
        } else if (DeviceNameTools.isTargetDevice(device, "YEW12")) {
            return new YEW12FirmwareImpl();
        } else if (DeviceNameTools.isTargetDevice(device, "X8")) {
            return new X8FirmwareImpl();
        }else if (DeviceNameTools.isTargetDevice(device, "U8")) {
            return new U8FirmwareImpl();
        } else if (DeviceNameTools.isTargetDevice(device, "2712/GHPRESA1")) {
            // Shares the X8 implementation but passes its own name to the constructor, unlike the
            // plain X8 branch above.
            return new X8FirmwareImpl("2712/GHPRESA1");
        }else if (DeviceNameTools.isTargetDevice(device, "YEW216")) {
            return new YEW216FirmwareImpl();
        } else if (device.startsWith("HM-24-28")) {
            return new HM2428FirmwareImpl();
        } else if (device.startsWith("A31")) {
            return new A31FirmwareImpl();
        } else if (device.startsWith("U210")) {
            return new U210FirmwareImpl();
        } else if (device.startsWith("M57")) {
            return new M57FirmwareImpl();
        } else if (device.startsWith("YEW12")) {
            return new M15FirmwareImpl();
        } else if (device.startsWith("M60")) {
            return new M60FirmwareImpl();
        } else if (device.startsWith("S12")) {
            return new S12FirmwareImpl();
        } else if (DeviceNameTools.isTargetDevice(device, "X2")) {
            // "X2 Pro" is checked only after the name passes the X2 test. Any other X2 name gets
            // the plain X2 firmware.
            if (DeviceNameTools.isTargetDevice(device, "X2 Pro")) {
                return new X2ProFirmwareImpl();
            } else {
                return new X2FirmwareImpl();
            }
        } else if (DeviceNameTools.isTargetDevice(device, "U4")) {
            return new U4FirmwareImpl();
        } else if (DeviceNameTools.isTargetDevice(device, "J-28")) {
            return new J28FirmwareImpl();
        } else if (DeviceNameTools.isTargetDevice(device, "ET-LBL01")) {
            return new ETLBL01FirmwareImpl();
        } else if (DeviceNameTools.isTargetDevice(device, "iSPACE-LP25")) {
            return new iSPACELP25FirmwareImpl();
        } else if (GlobalDeviceTools.isTargetDevice(device, "LPW40")) {
            return new LPW40FirmwareImpl();
        } else if (GlobalDeviceTools.isTargetDevice(device, "40048-050")) {
            return new _40080_050FirmwareImpl();
        } else if (GlobalDeviceTools.isTargetDevice(device, "2523/GHLP")) {
            return new GHLPFirmwareImpl();
        } else if (GlobalDeviceTools.isTargetDevice(device, "CLP_1784")) {
            return new CLabelFirmwareImpl();
        } else if (GlobalDeviceTools.isTargetDevice(device, "R15")) {
            return new R15FirmwareImpl();
        } else if (GlobalDeviceTools.isTargetDevice(device, "MO72329")) {
            return new MO72329FirmwareImpl();
        } else if (GlobalDeviceTools.isTargetDevice(device, "DGP-PMP02")) {
            return new DGPPMP02FirmwareImpl();
        } else if (GlobalDeviceTools.isTargetDevice(device, "X1")) {
            return new X1FirmwareImpl();
        }

        // No branch matched, so the device has no firmware handler and callers must expect null.
        return null;
    }
}
