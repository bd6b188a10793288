package com.mideno.deliprint.yxq.context.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.context.bluetooth.impl.GlobalBluetoothContext;
import com.mideno.deliprint.yxq.context.bluetooth.impl.MultipartBluetoothContext;

import java.util.List;

/**
 * Registered by the home page for the app's lifetime: hands the bytes the device sends to the
 * listeners of GlobalBluetoothContext. While setTempEnableDynamicsBluetoothReceiver(true) is in
 * force (a background firmware check), they also go to the queries of MultipartBluetoothContext,
 * as a DynamicsBluetoothReceiver would.
 */
public class GlobalBluetoothReceiver extends BroadcastReceiver {

    private static volatile boolean tempEnableDynamicsBluetoothReceiver = false;

    public static void setTempEnableDynamicsBluetoothReceiver(boolean enable) {
        tempEnableDynamicsBluetoothReceiver = enable;
    }

    public List<String> getActions() {
        return new DynamicsBluetoothReceiver().getActions();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        byte[] message = intent.getByteArrayExtra("message");
        if (message == null) {
            return;
        }
        GlobalBluetoothContext.getInstance().onReceive(message);
        if (tempEnableDynamicsBluetoothReceiver) {
            MultipartBluetoothContext.getInstance().onReceive(message);
        }
    }
}
