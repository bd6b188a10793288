/*
 * Runs the J28 firmware flow with "ET-LBL01" as its model name.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

public class ETLBL01FirmwareImpl extends J28FirmwareImpl {
    public ETLBL01FirmwareImpl() {
        super("ET-LBL01");
    }
}
