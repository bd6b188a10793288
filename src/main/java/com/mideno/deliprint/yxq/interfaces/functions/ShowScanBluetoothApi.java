/*
 * Contract to show a Bluetooth scan UI; its callback reports success and an integer device type.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

public interface ShowScanBluetoothApi {
    interface CallBack {
        void onResult(boolean isSuccess, int deviceType);
    }
    void show(Context context, CallBack callBack);
}
