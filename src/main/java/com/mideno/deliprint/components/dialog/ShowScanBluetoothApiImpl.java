/*
 * Singleton that opens a Bluetooth scan-and-connect dialog bound to the shared Ble object,
 * dismissing any dialog left from an earlier call. The dialog's connect state is passed to the
 * caller's callback with -1 as the second value.
 */
package com.mideno.deliprint.components.dialog;

import android.content.Context;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.interfaces.functions.ShowScanBluetoothApi;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;

public class ShowScanBluetoothApiImpl implements ShowScanBluetoothApi {
    private ScanAndConnectDialog scanAndConnectDialog;
    private static ShowScanBluetoothApi instance = new ShowScanBluetoothApiImpl();
    /**
     * Monitor that guards replacing the dialog in show.
     */
    private Object lock = 0;
    /**
     * Fetched once when this object is created and handed to every dialog it builds.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();

    @Override
    public void show(Context context, CallBack callback) {
        // Each lambda captures this call's callback, so each dialog reports only to the caller
        // that opened it.
        synchronized (lock) {
            if (scanAndConnectDialog != null) {
                // Dismissing the previous dialog keeps at most one on screen.
                scanAndConnectDialog.dismiss();
            }
            scanAndConnectDialog = new ScanAndConnectDialog(context, ble);
            // The dialog reports only its connect state; the device type is not known here.
            scanAndConnectDialog.setCallback((connectState, localDevice, isResign) -> callback.onResult(connectState, -1));
            scanAndConnectDialog.show();
        }
    }

    private ShowScanBluetoothApiImpl() {

    }
}
