package com.mideno.deliprint.yxq.context.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.context.bluetooth.impl.BluetoothContext;

/**
 * Hands the bytes the device sends (rebroadcast by DeviceManager under "message") to the pending
 * query of BluetoothContext.
 */
public class BluetoothContextReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        byte[] message = intent.getByteArrayExtra("message");
        if (message != null) {
            BluetoothContext.getInstance().onReceive(message);
        }
    }
}
