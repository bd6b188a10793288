/*
 * Picks the materials group key: "A4" when the device manager reports an A4 printer, otherwise
 * "common".
 */
package com.mideno.deliprint.yxq.tools;

import android.content.Context;

import com.mideno.deliprint.yxq.device.DeviceManager;

public class MaterialsTools {

    public static final String getMaterialsGroupKey(Context context) {
        if (DeviceManager.getInstance().isA4Printer()) {
            return "A4";
        } else {
            return "common";
        }
    }
}
