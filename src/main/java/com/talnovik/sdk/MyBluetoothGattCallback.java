package com.talnovik.sdk;

import android.bluetooth.BluetoothGattCallback;

/**
 * Base GATT callback of the port; the port overrides the callbacks it handles.
 */
public class MyBluetoothGattCallback extends BluetoothGattCallback {
}
