package com.mideno.deliprint.yxq.context.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.context.bluetooth.impl.MultipartBluetoothContext;

import java.util.Arrays;
import java.util.List;

/**
 * Registered by a page while it queries the device: hands the bytes the device sends (which
 * DeviceManager rebroadcasts under "message") to the waiting queries of
 * MultipartBluetoothContext.
 */
public class DynamicsBluetoothReceiver extends BroadcastReceiver {

    /**
     * The actions DeviceManager rebroadcasts received bytes under.
     */
    public static final String ACTION_DEVICE_DATA = "com.renvefen.device.DeviceDetailActivity";
    public static final String ACTION_DEVICE_DATA_P15R = "com.home.fragment.HomeFragment";

    public List<String> getActions() {
        return Arrays.asList(ACTION_DEVICE_DATA, ACTION_DEVICE_DATA_P15R);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        byte[] message = intent.getByteArrayExtra("message");
        if (message != null) {
            MultipartBluetoothContext.getInstance().onReceive(message);
        }
    }
}
