/*
 * Singleton router for A4 image printing. Its support check defers to DeviceManager's A4-printer
 * flag for the device that is currently selected.
 */
package com.mideno.deliprint.components.functions;

import android.app.Activity;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.interfaces.functions.Go2A4ImagePrintRouter;

public class Go2A4ImagePrintRouterImpl implements Go2A4ImagePrintRouter {

    private static final Go2A4ImagePrintRouter instance = new Go2A4ImagePrintRouterImpl();

    private Go2A4ImagePrintRouterImpl() {

    }


    public static Go2A4ImagePrintRouter getInstance() {
        return instance;
    }


    @Override
    public boolean isCurrentDeviceSupport() {
        // DeviceManager is queried on each call, so the answer follows whichever device is current
        // at that moment.
        DeviceManager localApp = DeviceManager.getInstance();
        return localApp.isA4Printer();
    }

    @Override
    public void start(Activity sourceActivity, @Deprecated String currentPage) {
    }

    private void startA4ImagePrintAlbum() {
    }
}
