/*
 * Turns Bluetooth system broadcasts into BluetoothListener calls. onReceive reads the action and
 * the device extra, then handles four cases: bond changes, adapter power changes, ACL link-up for
 * bonded devices and ACL link-down. Any other action, such as a pairing request, produces no call.
 * The listener may be null, in which case events are only logged. LPrinter registers this receiver
 * with its own intent filter.
 */
package com.mideno.deliprint.yxq.device.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class BluetoothReceiver extends BroadcastReceiver {
    private static final String TAG = "BluetoothReceiver";
    public String pin = "0000"; //蓝牙设备的初始配对密钥
    private final BluetoothListener bluetoothListener;

    public BluetoothReceiver(BluetoothListener bluetoothListener) {
        this.bluetoothListener = bluetoothListener;
    }


    @Override
    @SuppressLint("MissingPermission")
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every incoming action is logged before filtering, including ones that produce no
        // listener call.
        Log.e("bluetooth,", "action:" + action);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Every handled action except the adapter state change needs a device extra; intents
        // without one are ignored.
        if (device == null && !TextUtils.equals(BluetoothAdapter.ACTION_STATE_CHANGED, action)) {
            return;
        }
        // The bond state passed on is read from the device when the broadcast is handled, not from
        // the broadcast's own bond-state extras.
        if (TextUtils.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED,action)) { //状态改变的广播
            if (bluetoothListener != null) {
                bluetoothListener.onBondStateChange(device.getName(), device.getAddress(), device.getBondState());
            }
        } else if (TextUtils.equals(BluetoothAdapter.ACTION_STATE_CHANGED,action)) {
            Log.e("bluetooth,", "ACTION_STATE_CHANGED");
            // A missing EXTRA_STATE yields BluetoothAdapter.ERROR, which the listener receives
            // unchanged.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (bluetoothListener != null) {
                bluetoothListener.onBluetoothStateChange(state);
            }
        } else if (TextUtils.equals(BluetoothDevice.ACTION_ACL_CONNECTED,action)) {
            Log.e("bluetooth,", "ACTION_ACL_CONNECTED");
            if (bluetoothListener != null) {
                // Links to unbonded devices are dropped here; only bonded ones reach connected().
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    bluetoothListener.connected(device.getName(), device.getAddress());
                }
            }
        } else if (TextUtils.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED,action)) {
            Log.e("bluetooth,", "ACTION_ACL_DISCONNECTED");
            if (bluetoothListener != null) {
                Log.e("bluetooth,", "Device,ondisConnected");
                // Disconnects are reported for any device whatever its bond state, so the listener
                // must filter by address, as LPrinter does.
                bluetoothListener.disconnected(device.getName(), device.getAddress());
            }
        }
    }


}
