/*
 * Reuses P12BaseFirmwareImpl's behaviour unchanged, supplying only the fixed identifier "CLP_1784"
 * to its constructor.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.factory.firmware.impl.base.P12BaseFirmwareImpl;

public class CLabelFirmwareImpl extends P12BaseFirmwareImpl {
    public CLabelFirmwareImpl() {
        super("CLP_1784");
    }
}
