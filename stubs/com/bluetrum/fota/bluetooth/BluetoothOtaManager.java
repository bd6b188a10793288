// Stand-in for the Bluetrum FOTA SDK's Bluetooth OTA manager (vendor AAR, not served here). The
// device-side OTA protocol lives in that SDK, so this one never gets ready: handing it firmware ends
// with onOtaError, and nothing is sent to the device.
package com.bluetrum.fota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BluetoothOtaManager extends OtaManager {
    private final BluetoothDevice device;
    private final OtaManager.EventListener listener;
    private byte[] otaData;

    public BluetoothOtaManager(Context context, BluetoothDevice device, OtaManager.EventListener listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    public boolean isReadyToUpdate() {
        return false;
    }

    @Override
    public void startOTA() {
        if (listener != null) {
            listener.onOtaError(new OtaError("Firmware update is not available in this build"));
        }
    }

    @Override
    public void init() {
        otaData = null;
    }

    @Override
    public void setOtaData(byte[] data) {
        otaData = data;
        if (listener != null) {
            listener.onOtaError(new OtaError("Firmware update is not available in this build"));
        }
    }
}
