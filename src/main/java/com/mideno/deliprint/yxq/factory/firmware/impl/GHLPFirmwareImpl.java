/*
 * Runs the P12 base firmware flow, passing "2523/GHLP" as its model argument.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.factory.firmware.impl.base.P12BaseFirmwareImpl;

public class GHLPFirmwareImpl extends P12BaseFirmwareImpl {
    public GHLPFirmwareImpl() {
        super("2523/GHLP");
    }
}
