/*
 * Connects to a Bluetooth Low Energy printer over GATT and exposes it as a byte stream. Open
 * retries BaseOpen, and each attempt calls connectGatt and then polls volatile flags. The GATT
 * callback sets those flags from the Bluetooth thread: first the connection state, then the
 * discovered read and write characteristics. The port counts as opened once both characteristics
 * are set and the link stays up for a further 100 ms. Write splits data into 20-byte packets and
 * waits for the write callback to acknowledge each one. Bytes the device notifies are appended to
 * rxBuffer, which BaseRead drains in arrival order.
 */
package com.lvrenyang.io;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.UUID;
import java.util.Vector;

public class BLEPrinting extends IO {
    private static final String TAG = "BLEPrinting";
    private final static UUID service_uuid = UUID.fromString("e7810a71-73ae-499d-8c15-faa9aef0c3f2");
    private final static UUID read_characteristic_uuid = UUID.fromString("bef8d6c9-9c21-4c9e-b632-bd58c1009f9f");
    private final static UUID write_characteristic_uuid = UUID.fromString("bef8d6c9-9c21-4c9e-b632-bd58c1009f9f");
    /**
     * Used to look up the remote device and in the isEnabled checks that end every wait loop early
     * when Bluetooth is switched off.
     */
    BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * These volatile fields are written by the GATT callback thread and read by the polling loops
     * in the calling thread.
     */
    private volatile BluetoothGatt mGatt = null;
    private volatile BluetoothGattCharacteristic mReadCharacteristic = null;
    private volatile BluetoothGattCharacteristic mWriteCharacteristic = null;
    private volatile boolean isConnected = false;
    /**
     * Set at the start of each open attempt and cleared by a disconnect callback, so BaseOpen's
     * discovery wait ends without running out its timeout.
     */
    private volatile boolean isOpening = false;
    private volatile boolean isOpened = false;
    private IOCallBack cb = null;
    /**
     * Filled at the end by onCharacteristicChanged and drained from the front by BaseRead;
     * Vector's per-call synchronization covers the two threads.
     */
    private Vector<Byte> rxBuffer = new Vector<Byte>();
    /**
     * 0 means the packet is pending, 1 means it was acknowledged and -1 means it failed;
     * WritePackWithResponse resets it to 0 before each packet.
     */
    private volatile int mCharacteristicWriteResult;
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange  status:" + status + " newState:" + newState);
            // Service discovery is started here, and its completion arrives in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                isConnected = true;
                if (gatt.discoverServices()) {
                    Log.i(TAG, "discoverServices started");
                } else {
                    Log.i(TAG, "discoverServices failed");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Clearing isOpening ends BaseOpen's 10 s discovery wait, and clearing isConnected
                // ends the disconnect waits and any pending packet write.
                isConnected = false;
                isOpening = false;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, "onServicesDiscovered  status:" + status);
            BluetoothGattService service = gatt.getService(service_uuid);
            if (service != null) {
                // These locals shadow the fields, and the fields are assigned only when both
                // characteristics exist, so BaseOpen never sees just one of them.
                BluetoothGattCharacteristic mWriteCharacteristic = service.getCharacteristic(write_characteristic_uuid);
                BluetoothGattCharacteristic mReadCharacteristic = service.getCharacteristic(read_characteristic_uuid);
                if (mWriteCharacteristic != null) {
                    mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                }
                if (mReadCharacteristic != null) {
                    // Enables notifications locally so that values the device sends reach
                    // onCharacteristicChanged.
                    gatt.setCharacteristicNotification(mReadCharacteristic, true);
                }

                if (mWriteCharacteristic != null && mReadCharacteristic != null) {
                    BLEPrinting.this.mWriteCharacteristic = mWriteCharacteristic;
                    BLEPrinting.this.mReadCharacteristic = mReadCharacteristic;
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "onCharacteristicRead  status:" + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "onCharacteristicWrite  status:" + status);
            }
            // WritePackWithResponse polls this value to decide whether the current packet got
            // through.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mCharacteristicWriteResult = 1;
            } else {
                mCharacteristicWriteResult = -1;
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Each notification is appended byte by byte, so a 3-byte value adds three entries to
            // the end of rxBuffer.
            byte[] buffer = characteristic.getValue();
            int bufferLength = buffer.length;

            for (int i = 0; i < bufferLength; ++i) {
                rxBuffer.add(Byte.valueOf(buffer[i]));
            }

            // Builds a hex dump for the log; bytes 0x1B and 0x40 give "Recv 2 Bytes: 1B 40 ".
            String s = "Recv " + bufferLength + " Bytes: ";
            for (int k = 0; k < bufferLength; ++k) {
                s += String.format("%02X ", buffer[k]);
            }
            Log.i(TAG, s);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            Log.i(TAG, "onDescriptorRead  status:" + status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            Log.i(TAG, "onDescriptorWrite  status:" + status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Log.i(TAG, "onReliableWriteCompleted  status:" + status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.i(TAG, "onReadRemoteRssi  rssi:" + rssi + " status:" + status);
        }
    };

    // Called by Open(...)
    private synchronized boolean BaseOpen(String address, Context cxt) {
        try {
            isOpening = true;

            BluetoothDevice device = mAdapter.getRemoteDevice(address);
            // From API 23 on, the LE transport is requested explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mGatt = device.connectGatt(null, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            else
                mGatt = device.connectGatt(null, false, mGattCallback);

            if (mGatt != null) {
                long startTime = System.currentTimeMillis();
                // Waits up to 10 s for both characteristics. It stops early if the adapter is
                // disabled or a disconnect clears isOpening.
                while (System.currentTimeMillis() - startTime < 10 * 1000 &&
                        mAdapter.isEnabled() && isOpening && (mWriteCharacteristic == null || mReadCharacteristic == null)) {
                    Thread.sleep(1L);
                }
            }

            if (mWriteCharacteristic != null && mReadCharacteristic != null) {
                long startTime = System.currentTimeMillis();

                // Once the characteristics are found, the connection is watched for 100 ms. A
                // disconnect in that window clears them, so the attempt fails.
                while (System.currentTimeMillis() - startTime < 100 && mAdapter.isEnabled()) {
                    if (!isConnected) {
                        mWriteCharacteristic = null;
                        mReadCharacteristic = null;
                        break;
                    }
                    Thread.sleep(1L);
                }
            }

            if (mWriteCharacteristic != null && mReadCharacteristic != null) {
                isOpened = true;
            } else {
                // On the failure path it disconnects, waits up to 10 s for the callback to clear
                // isConnected, then closes and clears everything so the next attempt starts from a
                // null GATT.
                mGatt.disconnect();
                long startTime = System.currentTimeMillis();
                while (System.currentTimeMillis() - startTime < 10 * 1000 && mAdapter.isEnabled() && isConnected) {
                    Thread.sleep(1L);
                }
                mGatt.close();
                mGatt = null;
                mReadCharacteristic = null;
                mWriteCharacteristic = null;
            }
        } catch (Throwable t) {
            Log.e(TAG, t.toString());
        }

        // Open's retry loop stops as soon as this returns true.
        return IsOpened();
    }

    public synchronized boolean Open(String address, Context cxt) {

        try {
            if (!mAdapter.isEnabled()) {
                throw new Exception("BluetoothAdapter not enabled");
            }
            mAdapter.cancelDiscovery();

            Log.i(TAG, "Connecting to " + address);
            long lastConTime = System.currentTimeMillis();
            // Retries BaseOpen until it succeeds, 20 s pass or the adapter is disabled. Elapsed
            // time is checked only between attempts, and one attempt can take over 10 s, so the
            // total can exceed 20 s.
            while (System.currentTimeMillis() - lastConTime < 20 * 1000 &&
                    mAdapter.isEnabled() && !BaseOpen(address, cxt)) {
                Thread.sleep(1);
            }

            if (IsOpened()) {
                // The read thread is started only after a successful open.
                StartReadThread();
            }

            // Call CallBack
            if (cb != null) {
                if (IsOpened()) {
                    cb.OnOpen();
                } else {
                    cb.OnOpenFailed();
                }
            }

            if (IsOpened()) {
                Log.i(TAG, "Connected  to " + address);
            } else {
                Log.i(TAG, "Failed Connect to " + address);
            }

        } catch (Throwable t) {
            Log.e(TAG, t.toString());
        }

        return IsOpened();
    }

    protected synchronized void BaseClose() {
        // isOpened is cleared first so a packet write still waiting in WritePackWithResponse
        // throws "Not Opened" and stops.
        isOpened = false;
        if (mGatt != null) {
            try {
                mGatt.disconnect();
                long startTime = System.currentTimeMillis();
                // Waits up to 10 s for the disconnect callback to clear isConnected before closing
                // the GATT.
                while (System.currentTimeMillis() - startTime < 10 * 1000 && mAdapter.isEnabled() && isConnected) {
                }
                mGatt.close();
            } catch (Throwable t) {
                Log.i(TAG, t.toString());
            }
            mGatt = null;
            mReadCharacteristic = null;
            mWriteCharacteristic = null;
            Log.i(TAG, "Closed");
            // OnClose is called only when a GATT existed, so calling BaseClose a second time does
            // not fire it again.
            if (cb != null) {
                cb.OnClose();
            }
        }
    }

    public boolean IsOpened() {
        return isOpened;
    }

    private boolean IsConnected() {
        return isConnected;
    }

    /**
     * Returns -1 if the port is not opened or connected, or has no GATT or write characteristic.
     * It returns buffer.length if the packet is acknowledged within the timeout, and 0 on a
     * timeout, a failure status or an exception.
     */
    private int WritePackWithResponse(byte[] buffer, int timeout) {
        if (!IsOpened()) {
            return -1;
        }
        if (!IsConnected()) {
            return -1;
        }

        if (mGatt == null) {
            return -1;
        }

        if (mWriteCharacteristic == null) {
            return -1;
        }

        try {
            // The reset comes before the write so that the previous packet's result cannot be
            // mistaken for this one's.
            mCharacteristicWriteResult = 0;
            if (!mWriteCharacteristic.setValue(buffer)) {
                throw new Exception("mWriteCharacteristic.setValue Failed");
            }
            if (!mGatt.writeCharacteristic(mWriteCharacteristic)) {
                throw new Exception("mGatt.writeCharacteristic Failed");
            }

            long startTime = System.currentTimeMillis();
            // Polls every millisecond and aborts if the link drops or the port is closed while
            // waiting.
            while (System.currentTimeMillis() - startTime < timeout) {
                if (!IsConnected()) {
                    throw new Exception("Not Connected");
                }
                if (!IsOpened()) {
                    throw new Exception("Not Opened");
                }
                if (mCharacteristicWriteResult != 0) {
                    break;
                }
                Thread.sleep(1);
            }
        } catch (Throwable t) {
            Log.e(TAG, t.toString());
        }

        // Nothing is counted as sent unless the write was acknowledged
        return mCharacteristicWriteResult > 0 ? buffer.length : 0;
    }

    @Override
    public int Write(byte[] buffer, int offset, int size) {
        if (!IsOpened())
            return -1;

        if (!IsConnected())
            return -1;

        int tmp = 0;
        try {
            byte bytes[] = null;
            while (tmp < size) {
                // Packets are at most 20 bytes; for example, size 45 is sent as 20, 20 and 5, and
                // tmp ends at 45.
                int send = Math.min(20, size - tmp);
                bytes = new byte[send];
                System.arraycopy(buffer, offset + tmp, bytes, 0, send);
                // Each packet gets up to 10 s to be acknowledged.
                int res = WritePackWithResponse(bytes, 10000);
                // A 0 result (no acknowledgement or a failed status) or -1 (not opened, not
                // connected, or no GATT or characteristic) ends the write with -1.
                if (res <= 0) {
                    throw new Exception("Write Failed");
                }
                tmp += res;
            }
        } catch (Throwable t) {
            // Any failed packet makes the whole call return -1, even if earlier packets were
            // already delivered.
            tmp = -1;
            Log.e(TAG, t.toString());
        }
        return tmp;
    }

    @Override
    protected int BaseRead(byte[] buffer, int offset, int count, int timeout) {
        if (!IsOpened()) {
            return -1;
        }
        if (!IsConnected()) {
            return -1;
        }
        int bytesWritten = 0;
        try {
            long starttick = System.currentTimeMillis();
            // Copies only bytes already buffered and never waits for more. With nothing buffered
            // it returns 0 at once; with count 4 and 6 bytes buffered it copies 4 and leaves 2.
            while (System.currentTimeMillis() - starttick < timeout &&
                    bytesWritten != count && rxBuffer.size() > 0) {
                buffer[offset + bytesWritten] = rxBuffer.get(0).byteValue();
                rxBuffer.remove(0);
                bytesWritten++;
            }
        } catch (Throwable t) {
            Log.e(TAG, t.toString());
        }
        return bytesWritten;
    }

    /**
     * The callback must be set before Open for OnOpen or OnOpenFailed to be delivered; BaseClose
     * also uses it for OnClose.
     */
    public void SetCallBack(IOCallBack cb) {
        try {
            this.cb = cb;
        } catch (Throwable t) {
            Log.e(TAG, t.toString());
        }
    }
}
