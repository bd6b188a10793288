/*
 * Drives a Bluetooth printer over an RFCOMM serial socket and sends it text commands plus a 1-bit
 * raster. connect() registers a broadcast receiver, opens the socket to the given address and
 * keeps its streams. write() and read() work only while isConnected() holds, and printBitmap()
 * chains several writes. The receiver's listener watches for the adapter turning off and for an
 * ACL disconnect of the stored address, then closes the socket. Callback receives connect results
 * and disconnect reasons: 1 from disconnect() on a live link, 2 for a dropped link, and 3 when the
 * adapter turns off.
 */
package com.mideno.deliprint.yxq.device.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Objects;
import java.util.UUID;

public class LPrinter implements PrinterImpl {
    private BluetoothSocket mBluetoothSocket;
    private InputStream mInputStream;
    private OutputStream mOutputStream;
    /**
     * The well-known Serial Port Profile UUID, used to open the RFCOMM channel.
     */
    private final String DEFAULT_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    private String mDeviceName, mDeviceAddress;
    private final Context mContext;
    private Callback mCallback;
    /**
     * Tracks registration so that register and unregister each act only once; unregistering a
     * receiver that is not registered would throw IllegalArgumentException.
     */
    private boolean isReceiver;
    private final BluetoothReceiver bluetoothReceiver;
    private final IntentFilter intentFilter;
    private boolean isOpen = false;
    /**
     * Milliseconds that read() waits for any incoming data; it defaults to 3 seconds and
     * setReadTimeOut changes it.
     */
    private long readTimeOut = 3 * 1000L;

    public LPrinter(Context context) {
        // Using the application context keeps the receiver registration independent of any single
        // activity.
        mContext = context.getApplicationContext();
        isReceiver = false;
        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Pairing requests are delivered, but BluetoothReceiver has no branch for them, so they
        // produce no listener call.
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);//绑定广播
        BluetoothListener bluetoothListener = new BluetoothListener() {
            @Override
            public void onBondStateChange(String deviceName, String address, int bondState) {
            }

            @Override
            public void onBluetoothStateChange(int state) {
                Log.d("bluetooth,", "onBluetoothStateChange");
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        //蓝牙打开
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        //蓝牙关闭
                        disconnect();
                        if (mCallback != null) {
                            mCallback.onDisConnect(mDeviceName, mDeviceAddress, 3);
                        }
                        break;
                }
            }

            @Override
            public void connected(String deviceName, String address) {
                Log.d("bluetooth,", "connected");
            }

            @Override
            public void disconnected(String deviceName, String address) {
                // Only a drop of the connected address counts; mDeviceAddress is set only after a
                // successful connect and is cleared by disconnect().
                if (Objects.equals(address, mDeviceAddress)) {
                    // The receiver is unregistered first, so the unregister inside disconnect()
                    // does nothing.
                    unregisterReceiver();
                    if (isConnected()) {
                        // On a still-live socket this reports reason 1 and nulls mDeviceName and
                        // mDeviceAddress, so the reason 2 call below receives null for both.
                        disconnect();
                        if (mCallback != null) {
                            mCallback.onDisConnect(mDeviceName, mDeviceAddress, 2);
                        }
                        mDeviceName = null;
                    }
                }
            }
        };
        bluetoothReceiver = new BluetoothReceiver(bluetoothListener);

    }

    /**
     * Sends CLS, the first command in printBitmap's sequence.
     */
    public boolean claer() {
        return write("CLS\n".getBytes());
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean connect(String name, String address) {
        //蓝牙打印机打印顺序 1.连接广播 2.打开socket 3.真正发送打印指令
        registerReceiver();
        // Fails for an empty address or when a link is already up; in the second case the receiver
        // stays registered because it serves the current link.
        if (TextUtils.isEmpty(address) || isConnected()) {
            if (!isConnected()) {
                unregisterReceiver();
            }
            if (mCallback != null) {
                mCallback.onConnect(name, address, false);
            }
            return false;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            // An ongoing discovery scan slows a socket connect, so it is cancelled first.
            bluetoothAdapter.cancelDiscovery();
            // getRemoteDevice throws IllegalArgumentException for a malformed address, and that
            // exception is not caught here.
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            if (bluetoothDevice != null) {
                try {
                    mBluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(UUID.fromString(DEFAULT_UUID));
                    if (mBluetoothSocket != null) {
                        try {
                            // Blocks until the link is up or an IOException is thrown; the name
                            // and address are stored only after it succeeds.
                            mBluetoothSocket.connect();
                            this.mDeviceName = name;
                            this.mDeviceAddress = address;
                            // isConnected() needs both streams, so it turns true only once this
                            // sequence has finished.
                            mInputStream = mBluetoothSocket.getInputStream();
                            mOutputStream = mBluetoothSocket.getOutputStream();
                            isOpen = true;
                            if (mCallback != null) {
                                mCallback.onConnect(name, address, true);
                            }
                            return true;
                        } catch (IOException e) {
                            // A failed connect closes and drops the socket so that isConnected()
                            // stays false; control then falls through to the shared failure path
                            // below.
                            if (mBluetoothSocket != null) {
                                try {
                                    mBluetoothSocket.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                                mBluetoothSocket = null;
                            }
                            mInputStream = null;
                            mOutputStream = null;
                        }
                    }
                } catch (IOException e) {
                    mInputStream = null;
                    mOutputStream = null;
                    mBluetoothSocket = null;
                }
            }
        }
        // Every failure path ends here: the receiver is released and onConnect reports false.
        unregisterReceiver();
        if (mCallback != null) {
            mCallback.onConnect(name, address, false);
        }
        return false;
    }

    /**
     * Returns null for a null or recycled bitmap; otherwise rows run top to bottom, 8 pixels per
     * byte, with the leftmost pixel in the high bit.
     */
    public byte[] convert(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // 每个像素占1位，深色为0
            byte[] bytes = new byte[width * height / 8];
            int[] gray = new int[8];
            for (int h = 0; h < height; h++) {
                // Only width / 8 full groups are read per row, so trailing columns are skipped
                // when the width is not a multiple of 8. For example, width 16 and height 2 give 4
                // bytes, with row 1 starting at index 2.
                for (int w = 0; w < width / 8; w++) {
                    for (int r = 0; r < 8; r++) {
                        int pixel = bitmap.getPixel(w * 8 + r, h);
                        // Alpha is ignored; each colour channel is masked out of the ARGB int.
                        int r1 = (0xff0000 & pixel) >> 16;
                        int g = (0xff00 & pixel) >> 8;
                        int b = 0xff & pixel;
                        int avg = (r1 + g + b) / 3;

                        // An average of 0 or 1 is stored directly as the bit; otherwise the
                        // weighted luma decides. For example, all channels at 32 give luma 32,
                        // which is at most 128, so bit 0, while white gives 255 and bit 1.
                        if (avg > 1) {
                            int gValue = (int) (r1 * 0.299 + g * 0.587 + b * 0.114);
                            gray[r] = gValue <= 128 ? 0 : 1;
                        } else {
                            gray[r] = avg;
                        }
                    }
                    // Weights from 128 down to 1 put gray[0] in the high bit, so bits
                    // 0,0,0,0,1,1,1,1 give 15.
                    bytes[h * (width / 8) + w] = (byte) (gray[0] * 128 + gray[1] * 64 + gray[2] * 32 + gray[3] * 16 + gray[4] * 8 + gray[5] * 4 + gray[6] * 2 + gray[7]);
                }
            }
            return bytes;
        }
        return null;
    }

    @Override
    public void disconnect() {
        // The socket is closed whenever one is held, but reason 1 is sent only for a live
        // connection, so a second call from the callback finds it closed and reports nothing. The
        // fields below are cleared in every case.
        if (mBluetoothSocket != null) {
            boolean live = isConnected();
            try {
                mBluetoothSocket.close();
            } catch (IOException e) {
                // 无论关闭是否成功，都在finally中通知一次
            } finally {
                if (live && mCallback != null) {
                    mCallback.onDisConnect(mDeviceName, mDeviceAddress, 1);
                }
            }
            // The receiver is unregistered here only when a socket was held.
            unregisterReceiver();
        }
        mBluetoothSocket = null;
        mOutputStream = null;
        mInputStream = null;
        mDeviceAddress = null;
        mDeviceName = null;
    }

    /**
     * True only when the adapter is on, the socket reports connected and both streams are set;
     * every write and read checks this first.
     */
    public boolean isConnected() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (mBluetoothSocket == null || !mBluetoothSocket.isConnected()) {
                return false;
            }
            if (mInputStream == null || mOutputStream == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean moveLine() {
        return write(new byte[]{0x0d, 0x0a});
    }

    /**
     * The && chain short-circuits, so the first failed step skips all later writes; a null or
     * recycled bitmap returns false without writing anything.
     */
    public boolean printBitmap(int paperWidth, int paperHeight, int x, int y, int num, Bitmap bitmap) {
        boolean result = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            result = true;
            result = result && claer();
            result = result && setPaperType(paperWidth, paperHeight);
            // The # pattern stops MessageFormat from adding grouping separators, which would turn
            // 1000 into 1,000 and split the comma-separated arguments. The third value is bytes
            // per row, matching convert().
            String command = MessageFormat.format("BITMAP {0,number,#},{1,number,#},{2,number,#},{3,number,#},1,", x, y, bitmap.getWidth() / 8, bitmap.getHeight());
            result = result && write(command.getBytes());
            result = result && write(convert(bitmap));
            // CR LF ends the raw raster data before the PRINT command is sent.
            result = result && moveLine();
            command = MessageFormat.format("PRINT 1,{0}\r\n", num);
            result = result && write(command.getBytes());
        }
        return result;
    }

    @Override
    public byte[] read() {
        // Polls available() every 100 ms and returns the bytes once a single read gets all of
        // them. It returns null when nothing arrives within readTimeOut of the call, when not
        // connected, or on IOException.
        if (isConnected()) {
            try {
                long beginTime = System.currentTimeMillis();
                while (true) {
                    int bytesLength = mInputStream.available();
                    if (bytesLength > 0) {
                        byte[] bytes = new byte[bytesLength];
                        int readLen = mInputStream.read(bytes);
                        // A short read is not returned; the loop polls again instead.
                        if (readLen == bytesLength) {
                            return bytes;
                        }
                    } else {
                        if (System.currentTimeMillis() - beginTime > readTimeOut) {
                            return null;
                        }
                    }
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void registerReceiver() {
        if (!isReceiver) {
            Log.d("bluetooth,", "LPrinter,registerReceiver");
            // The overload that takes an export flag exists only from API 26, so older versions
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.registerReceiver(bluetoothReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(bluetoothReceiver, intentFilter);
            }
            isReceiver = true;
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public boolean setPaperType(int paperWidth, int paperHeight) {
        // Paper size is sent in millimetres; for example, 40 and 30 give SIZE 40 mm,30 mm followed
        // by CR LF.
        return write(MessageFormat.format("SIZE {0} mm,{1} mm\r\n", paperWidth, paperHeight).getBytes());
    }

    public void setReadTimeOut(long millis) {
        this.readTimeOut = millis;
    }

    public void unregisterReceiver() {
        if (isReceiver) {
            mContext.unregisterReceiver(bluetoothReceiver);
            isReceiver = false;
        }
    }

    @Override
    public boolean write(byte[] bytes) {
        // Writes and flushes the whole array; returns false when not connected or on IOException.
        if (isConnected()) {
            try {
                mOutputStream.write(bytes);
                mOutputStream.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
