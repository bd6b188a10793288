/*
 * Wraps a BluetoothPort SPP connection. connect opens the port and registers a receiver for
 * adapter state changes and ACL disconnect broadcasts, disconnect closes it, and the send methods
 * split byte arrays into chunks written through the port. Connection state lives in Port.isOpen
 * together with mAddress and mDeviceName; the receiver and disconnect clear this state and report
 * through the OnPrinterListener given to setPrinterListener. Every send needs both an open port
 * and a non-null mAddress, and only a successful connect sets mAddress.
 */
package com.talnovik.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

public class SppPort {
    final String TAG = "SppPort:";
    private BluetoothPort Port = null;
    private String mDeviceName;
    private String mAddress;
    private OnPrinterListener onPrinterListener;
    /**
     * Passed to openWithspp as the open timeout on each connect.
     */
    private int PortTimeOut = 3000;
    private boolean isPressDisConnect = false;
    private Context context;
    /**
     * Keeps stateChangeReceiver from being registered twice; it is set on register and cleared on
     * unregister.
     */
    private boolean isRegisterReceiver=false;

    private static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    public SppPort(Context context) {
        this.context = context;
        // These port callbacks forward connection results to the listener. Received data is
        // ignored here, so reads go through readData.
        Port = new BluetoothPort(context) {
            @Override
            public void receivedCallback(byte[] data) {
            }

            @Override
            public void connectedCallback() {

                if (onPrinterListener != null)
                    onPrinterListener.onConnected();
            }

            @Override
            public void connectFailedCallback(String devicename, int connectFailedCause) {
                if (onPrinterListener != null)
                    onPrinterListener.onConnectedFail(devicename, connectFailedCause);

            }
        };

    }

    /**
     * Registers one receiver object for both adapter state changes and ACL disconnects. If the
     * receiver is already registered it returns at once, so repeated calls register nothing new.
     */
    private void registerBoradcastReceiver() {
        if (isRegisterReceiver){
            return;
        }
        //注册广播接收者,监听蓝牙状态变化与SPP断开广播
        IntentFilter statusChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter stateFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(stateChangeReceiver, statusChangeFilter, Context.RECEIVER_EXPORTED);
            context.registerReceiver(stateChangeReceiver, stateFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(stateChangeReceiver, statusChangeFilter);
            context.registerReceiver(stateChangeReceiver, stateFilter);
        }
        isRegisterReceiver = true;
    }

    private void unregisterBoradcastReceiver(){
        //反注册广播接收者
        try {
            if (isRegisterReceiver){
                // Both filters were registered with the same object, so one unregister removes it
                // from both. Any exception is rethrown as a RuntimeException.
                context.unregisterReceiver(stateChangeReceiver);
                isRegisterReceiver=false;
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }

    }



    private BroadcastReceiver stateChangeReceiver = new MyBroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            }

            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address=null;
                if (device != null)
                    address=device.getAddress();
                LogUtils.d("DeviceConnectContext","SppPort 收到断开连接通知"+address);
                // Only a disconnect of the address connected here is handled, and Objects.equals
                // also matches when both addresses are null. The listener gets cause 2, while
                // disconnect() reports cause 1.
                if (Objects.equals(mAddress, address)) {
                    unregisterBoradcastReceiver();
                    Port.setIsOpen(false);
                    if (onPrinterListener != null)
                        onPrinterListener.onDisConnected(mDeviceName, 2);
                    mDeviceName = null;
                }

            }
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int value = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (value) {
                    case BluetoothAdapter.STATE_ON:
                        if (onPrinterListener != null)
                            onPrinterListener.onsateOn();
                        break;
                    // When the adapter turns off, the port is always marked closed. The listener
                    // is notified only while a device name is set, and clearing the name stops a
                    // second report for the same connection.
                    case BluetoothAdapter.STATE_OFF:
                        Port.setIsOpen(false);
                        if (!TextUtils.isEmpty(mDeviceName)) {
                            if (onPrinterListener != null)
                                onPrinterListener.onsateOFF();
                            mDeviceName = null;
                        }

                        break;
                }
            }

        }

    };


    /*******************
     * 连接的接口函数
     * *********************/
    public boolean connect(String deviceName, String deviceAddress) {

        // A null or empty address returns false with no callback. An already open port is closed
        // first, so only one connection is held.
        if (!isEmpty(deviceAddress)) {
            if (Port.isOpen)
                Port.closeWithspp();
            Log.d("print,","PortTimeOut:"+PortTimeOut);
            // The receiver is registered before the open. The second call after a successful open
            // does nothing, because isRegisterReceiver is already true.
            registerBoradcastReceiver();
            if (Port.openWithspp(deviceName, deviceAddress, PortTimeOut)) {
                mAddress = deviceAddress;
                mDeviceName = deviceName;
                Log.d("print,","registerBoradcastReceiver:");
                registerBoradcastReceiver();

                if (onPrinterListener != null)
                    onPrinterListener.onConnected();
                return true;
            } else {
                // On failure the receiver is removed and the listener gets cause -99.
                unregisterBoradcastReceiver();
                if (onPrinterListener != null)
                    onPrinterListener.onConnectedFail(deviceName, -99);

            }
        }

        return false;
    }

    /*******************
     * 断开SPP连接的接口
     * *********************/
    public void disconnect() {
        // Waits 100 ms before closing. onDisConnected with cause 1 fires only when closeWithspp
        // reports success, but isOpen is forced to false and the receiver is removed either way.
        if (Port.isOpen) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (Port.closeWithspp()) {
                Port.isOpen = false;
                if (null != onPrinterListener)
                    onPrinterListener.onDisConnected(mDeviceName, 1);
            }
            unregisterBoradcastReceiver();
            Port.isOpen = false;
        }
        // The device name is cleared even when no port was open.
        mDeviceName=null;
    }

    public void flush() {
        Port.flushReadBuffer();
    }

    /*******************
     * 检测SPP 连是否连接接口 连接  `true` 断开 `false`
     * *********************/
    public boolean isConnected() {
        return Port.isOpen;
    }

    public boolean portSendCmd(String cmd) {
        if (null != cmd) {
            /* 向打印机发送指令  */
            /* 按照GB2312编码将字符串转为字节数组 */
            byte[] cmdbyte;
            try {
                // Text is encoded as GB2312 bytes. If that charset is unavailable the method
                // returns false, and a null cmd also returns false.
                cmdbyte = cmd.getBytes("GB2312"); // 字符串转字节数组

            } catch (UnsupportedEncodingException e1) {
                return false;
            }

            return portSendCmd(cmdbyte);
        }
        return false;
    }


    public boolean portSendCmdP80S(byte[] cmd) {
        // Uses the same chunking as portSendCmd(byte[], int), with a fixed chunk size of 4096
        // bytes.
        if (Port.isOpen && mAddress != null) {
            //每次传送
            int i = cmd.length;
            Log.d("sppPort,","Len:"+i);
            while (i > 4096) {
                if (!Port.write(cmd, cmd.length - i, 4096))
                    return false;
                i = i - 4096;
            }
            return Port.write(cmd, cmd.length - i, i);
        }
        return false;
    }

    /*******************
     * SPP传输接口
     * *********************/
    public boolean portSendCmd(byte[] cmd) {
        // Delegates with 10240-byte chunks.
        return portSendCmd(cmd, 10240); //一次最多传输10240个字节
    }

    /**
     * SPP传输接口，分包发送
     * @param cmd 待发送数据
     * @param packetSize 每次传送包大小
     * @return 发送是否成功
     */
    public boolean portSendCmd(byte[] cmd, int packetSize) {
        if (Port.isOpen && mAddress != null) {
            //每次传送
            int i = cmd.length;

            // Writes full chunks while more than packetSize bytes remain, then sends the rest in
            // one write. With a size of 10240, 25000 bytes go out as 10240 at offset 0, 10240 at
            // offset 10240 and 4520 at offset 20480. The first failed write returns false.
            while (i > packetSize) {
                if (!Port.write(cmd, cmd.length - i, packetSize))
                    return false;
                i = i - packetSize;
            }
            return Port.write(cmd, cmd.length - i, i);
        }
        return false;
    }

    /**
     * SPP 传输接口 ，分包发布，加延时
     * @param cmd 待发送数据
     * @param SPPDelay 每次发送后的蓝牙发送延时（ms）
     * @param SPPPackSize 每次传送包大小
     * @return 发送是否成功
     */
    public boolean portSendCmdWithDelay(byte[] cmd, long SPPDelay, int SPPPackSize) {
        if (Port.isOpen && mAddress != null) {
            //每次传送
            int i = cmd.length;
            // Records the total size in GlobalSDKContext. The loop then updates the sent count
            // after each chunk as a progress value.
            GlobalSDKContext.getInstance().setFirmwareDataLength(i);
            while (true) {
                LogUtils.d(String.format("共需发送%d字节，已发送%d字节，本次发送：%d字节，还需发送%d字节"
                        ,cmd.length,cmd.length-i,Math.min(i,SPPPackSize),i));
                if (i > SPPPackSize) {
                    if (!Port.write(cmd, cmd.length - i, SPPPackSize)){
                        LogUtils.d("发送出错");
                        return false; //发送出错
                    }
                    i = i - SPPPackSize;
                    GlobalSDKContext.getInstance().setFirmwareDataSentLength(cmd.length - i);
                }
                else {
                    LogUtils.d("发送完了");
                    // The sent count is set to the full length before the final write, and that
                    // write's result becomes the return value.
                    GlobalSDKContext.getInstance().setFirmwareDataSentLength(cmd.length);
                    return Port.write(cmd, cmd.length - i, i);
                }

                // The delay applies only between chunks, not after the last one. An interrupt
                // during the sleep is rethrown as a RuntimeException.
                if (SPPDelay > 0) {
                    try {
                        Thread.sleep(SPPDelay);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        LogUtils.d("连接断开");
        return false;
    }

    /**
     * 读取接收的返回数据,单次或多次分包均在缓冲区中读取
     * @param length 读取数据长度
     * @return 读取的数据
     */
    public byte[] readData(int length) {
        // Returns null when the port is closed; otherwise returns whatever readWithSpp yields for
        // the requested length.
        if (Port.isOpen) {
            return Port.readWithSpp(length);
        } else {
            return null;
        }
    }

    /**
     * The listener may be null, since every callback site checks for null before calling it.
     */
    public void setPrinterListener(OnPrinterListener onPrinterListener) {

        this.onPrinterListener = onPrinterListener;
    }


}
