/*
 * Drives a Bluetooth printer over two transports. The first is a BLE GATT link, where print and
 * firmware bytes go out in timer-driven chunks that are gated by credits the printer grants on a
 * control characteristic. The second is a classic RFCOMM socket with stream writes and polled
 * reads. For BLE, connect stores the device and calls connectGatt; the GATT callback then
 * discovers services, picks notify and write characteristics by device name and UUID, and reports
 * through the abstract connectedCallback or connectFailedCallback. Incoming notifications pass
 * through receiveData, which updates credit and MTU, advances the firmware-update state machine
 * started by startUpdate, or hands data to receivedCallback or, through returndata, to
 * getSendResult. The three characteristics are static and therefore shared by every instance,
 * while credit, index and mdata are shared between Timer threads and the GATT callback thread.
 */
package com.talnovik.sdk;

import com.mideno.deliprint.yxq.tools.BytesTools;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import ble.MtuSupport;

import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.talnovik.sdk.PrinterUpdate.DataAnalyze;
import com.talnovik.sdk.PrinterUpdate.DataOperate;
import com.talnovik.sdk.PrinterUpdate.MyRunnable;
import com.talnovik.sdk.spp.D100Connect;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses supply the three callbacks. The GATT path keeps its state in mBluetoothGatt and the
 * static characteristics. The socket path keeps its state in mBluetoothSocket, mmInStream and
 * mmOutStream. Both paths use isOpen and name, so a subclass normally drives only one transport at
 * a time.
 */
@SuppressLint("MissingPermission")
public abstract class BluetoothPort {
    final String TAG = "BluetoothPort:";
    public static final int MAX_PACKET_SIZE = 240; // default mtu size
    /**
     * There are two UUID families. The 0000ff0x set has a control characteristic (ff03) that
     * carries MTU and credit messages. The 49535343 set has no control characteristic.
     * onServicesDiscovered tries the ff00 service first for most names and uses only the 49535343
     * service for names starting with P80.
     */
    private final static String SERVICE_UUID = "0000ff00-0000-1000-8000-00805f9b34fb";
    private final static String SERVICE_UUID1 = "49535343-fe7d-4ae5-8fa9-9fafd205e455";
    private final static String CHARACTERISTIC_RX_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private final static String CHARACTERISTIC_RX_UUID1 = "49535343-1e4d-4bd9-ba61-23c647249616";
    private final static String CHARACTERISTIC_TX_UUID = "0000ff02-0000-1000-8000-00805f9b34fb";
    private final static String CHARACTERISTIC_TX_UUID1 = "49535343-8841-43f4-a8d4-ecbe34729bb3";
    private final static String CHARACTERISTIC_CX_UUID = "0000ff03-0000-1000-8000-00805f9b34fb";
    /**
     * This is the standard Client Characteristic Configuration descriptor.
     * setCharacteristicNotification writes it to turn on notifications or indications at the
     * printer side.
     */
    private static final String DESCRIPTOR_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * These fields are static, so they are shared across instances and the last connection to
     * discover services sets them. disconnect nulls all three through clearAllCharacteristic,
     * which also stops the write timers, because each timer checks mTxCharacteristic.
     */
    private static BluetoothGattCharacteristic mTxCharacteristic;
    private static BluetoothGattCharacteristic mRxCharacteristic;
    /**
     * When this is null (the service had no ff03, or after disconnect), the legacy and firmware
     * write loops grant themselves one credit on every tick, so sending is paced only by the timer
     * interval.
     */
    private static BluetoothGattCharacteristic mCxCharacteristic;

    private BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();//默认BT适配器

    private BluetoothSocket mBluetoothSocket;//BT端口对象-spp

    /**
     * Holds the buffer most recently passed to write(byte[]). The timer tasks copy chunks from it
     * starting at index, and receiveData compares index with its length to decide whether an RX
     * notification is the final job reply.
     */
    byte[] mdata;
    /**
     * Offset of the next byte not yet queued. The print loop and both firmware loops share it, and
     * each of them resets it to 0 when it starts, so only one transfer can track progress at a
     * time.
     */
    private int index;
    /**
     * Set by startUpdate. It receives the update progress codes 241 (with the packet index in
     * obj), 242, 243 and 244 from receiveData.
     */
    private Handler mHandler;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    /**
     * Wall-clock millisecond time at which the legacy write loop first found no credit; 0 means it
     * is not waiting. The loop forces one credit after more than 2000 ms of waiting, and a credit
     * grant or a successful write sets this back to 0.
     */
    public long noCreditTime =0;

    private BluetoothDevice device;
    private BluetoothGatt mBluetoothGatt;
    private Context mcontext;

    /**
     * Two-byte scratch buffer reused by write(char[],...) and writeNULL for single SPP writes.
     */
    private byte[] _cmd = new byte[2];
    public byte[] scanRecord;
    /**
     * Set true only after both GATT channels are chosen or the RFCOMM socket has connected. The
     * SPP write and read methods refuse to run while it is false, and every timer loop cancels
     * itself on the first tick where it reads false.
     */
    public boolean isOpen = false;//是否打开了bt端口
    private OutputStream mmOutStream = null;//输出流
    private InputStream mmInStream = null;//输入流
    private String btDeviceString;//bt设备地址
    private String name = "";//bt设备的名称
    /**
     * Name captured in connect. writeCharacteristic uses it when the device currently reports no
     * name.
     */
    private String connectName = "";

    /**
     * Routes RX notifications in receiveData: 0 sends them to receivedCallback, 1 stores them in
     * returndata for getSendResult. doPrint sets it to 1; cancelPrint, getSendResult and the loop
     * end conditions set it to 0.
     */
    private int doType = 0; // 1:正式送打印数据中 0未送数据
    private int sleeptime = 1;
    private int sleeptimeIndex = 0;
    /**
     * Volatile hand-off from the GATT callback thread to getSendResult. getSendResult polls it and
     * sets it back to null after it consumes a reply.
     */
    private volatile byte[] returndata = null;
    private EventTrackListener eventTrackListener;

    // 固件升级的流程状态
    final int flag_check = 1;
    /**
     * States of the firmware update. flag_check waits for the reply to the check written by
     * update. flag_check02 waits for a type-2 packet and then sends the erase request.
     * flag_check03 waits for the type-3 erase acknowledgement. flag_check04 waits for one type-4
     * acknowledgement per data packet.
     */
    final int flag_check02 = 2;
    final int flag_check03 = 3;
    final int flag_check04 = 4;
    /**
     * Stays 0 until update sets it to flag_check just before writing the check command. While it
     * is 0, no case of the switch in receiveData matches, so update replies are ignored.
     */
    int flag_current = 0;
    /**
     * Flash address given to DataOperate.ReadFile. startUpdate resets it to this value on every
     * call.
     */
    private int startAddress = 0x08008000;
    /**
     * When true, RX notifications go only to the update state machine and never to
     * receivedCallback or returndata. It is cleared only when a step fails; a completed update
     * leaves it set.
     */
    private boolean isUpdate = false;
    /**
     * Holds the loaded firmware image. The update steps read its flash selector, address range,
     * packet count and per-index packets from it.
     */
    private DataOperate ud = new DataOperate();
    // Index of the last firmware packet sent; each type-4 acknowledgement moves on to the next.
    private int sendPacketIndex = 0;

    /**
     * The context is used by connectGatt and for LogUtils.writeToSD; connecting needs no other
     * setup.
     */
    public BluetoothPort(Context context) {
        mcontext = context;
    }

    private int test1 = 0;
    private int test2 = 0;
    /**
     * Formats each byte as "0x", two upper-case hex digits and a comma, so {0x0A, (byte)0xFF}
     * gives "0x0A,0xFF,", including the trailing comma. An empty array gives "".
     */
    static public String Bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending, so (byte)-1 prints FF
            // instead of FFFFFFFF.
            String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
            if (hex.length() == 1) {
                // Pads single digits, so 0x5 becomes "05" and every byte is exactly two characters
                // wide.
                hex = '0' + hex;
            }
            ret += "0x" + hex + ",";
        }
        return ret;
    }

    /**
     * Nulling these makes the write timers stop on their next tick, and makes receiveData's
     * characteristic checks in the send loops treat the link as having no control channel.
     */
    private void clearAllCharacteristic() {
        mTxCharacteristic = null;
        mRxCharacteristic = null;
        mCxCharacteristic = null;
    }
    /**
     * Cancels the pending 10-second connect timeout. It runs before a new timeout is armed, so
     * retries never stack timeouts, and again when the link reports STATE_CONNECTED.
     */
    private void removeCancelRunnable() {
        if (cancelConnectRunnable != null) {
            handler.removeCallbacks(cancelConnectRunnable);
            cancelConnectRunnable = null;
        }
    }
    /**
     * Requires device to have been set by connect. It arms a 10 s timeout that reports -104 and
     * closes the GATT, then opens a connection with autoConnect false; on API 23 and later it
     * forces the LE transport. Synchronized, so the 133 retry on the main handler and the 22 retry
     * on the callback thread cannot open two GATT objects at once through this method.
     */
    @SuppressLint("MissingPermission")
    public synchronized void connectGatt(String deviceName) {
        removeCancelRunnable();
        cancelConnectRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.d("DeviceConnectContext", "10秒没连上，关闭连接");
                // Cleared before the failure callback, so a later removeCancelRunnable has nothing
                // left to remove.
                cancelConnectRunnable = null;
                connectFailedCallback(deviceName, -104);
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.disconnect();
                    mBluetoothGatt.close();
                    mBluetoothGatt = null;
                }
            }
        };
        // The timeout is removed in onConnectionStateChange when STATE_CONNECTED arrives. A
        // connection that never reaches that state is torn down after 10 000 ms.
        handler.postDelayed(cancelConnectRunnable, 1000*10);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(mcontext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = device.connectGatt(this.mcontext, false, this.mGattCallback);
        }

        if (mBluetoothGatt != null) {
            // High priority shortens the connection interval. If the first request is refused, it
            // is tried once more from the main handler after 2000 ms, and a second refusal is only
            // logged.
            boolean result = mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            if (!result) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBluetoothGatt != null) {
                            boolean result = mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                            if (!result) {
                                LogUtils.d("DeviceConnectContext", "连接高优先级设置失败");
                            }
                        }

                    }
                }, 2000);
            } else {
                LogUtils.d("DeviceConnectContext", "连接高优先级设置成功");
            }
        } else {
            LogUtils.d("DeviceConnectContext", "connectGatt失败");
        }
    }
    /**
     * GATT events are delivered here. Connection changes drive the retry logic, service discovery
     * selects the channels, and every characteristic notification or read is passed to
     * receiveData.
     */
    private final BluetoothGattCallback mGattCallback = new MyBluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            Log.d("onCharacteristicChanged", Bytes2HexString(characteristic.getValue()));
            // Notifications from both the control characteristic and the RX characteristic arrive
            // here; receiveData tells them apart by UUID.
            receiveData(characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.d(" onCharacteristicRead: " + ProtocolUtils.bytesToHexStr(characteristic.getValue()));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                receiveData(characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // A failed write is only logged; the send loops do not wait for this callback. On
            // success, iscallback is set to true and currentTime is stamped.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.d("onCharacteristicWrite", "Failed write, status:" + status);
            } else {
                long currenttime = System.currentTimeMillis();
                long Interval = currenttime-currentTime;
                iscallback = true;
                currentTime = System.currentTimeMillis();
            }
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            // device must be non-null here; it is the device stored by connect, not
            // gatt.getDevice().
            final String deviceName = device.getName();
            LogUtils.d("DeviceConnectContext", "蓝牙状态发生变化:[" + deviceName + "] onConnectionStateChange :" + status + "  " + newState);
            // The timeout is removed before service discovery starts, so a slow discovery is not
            // cut off by the 10 s runnable.
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // Attempts to discover services after successful connection.
                removeCancelRunnable();
                LogUtils.d("DeviceConnectContext", "蓝牙已连接，正在发现服务");
                gatt.discoverServices();
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // Every disconnect closes the GATT first; the status then decides whether to retry
                // or to fail.
                gatt.close();
                // Status 133 calls disconnect and retries connectGatt on the main handler after
                // 200 ms while mindex is at most 3. Because connect resets mindex to 0, that gives
                // four retries, and the fifth disconnect reports failure with status 133.
                if (status == 133) {
                    disconnect();
                    handler.postDelayed(new MyRunnable() {
                        @Override
                        public void run() {
                            if (mindex <= 3) {
                                mindex += 1;
                                connectGatt(deviceName);
                            } else {
                                connectFailedCallback(gatt.getDevice().getName(), status);
                            }
                        }
                    }, 200);
                } else if (status == 22) {
                    disconnect();
                    if (mindex <= 3) {
                        mindex += 1;
                        connectGatt(deviceName);
                    } else {
                        connectFailedCallback(gatt.getDevice().getName(), status);
                    }

                }else{
                    // Any other status reports failure to the subclass without a retry, and this
                    // includes a disconnect that reports status 0.
                    connectFailedCallback(gatt.getDevice().getName(), status);
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                receiveData(descriptor);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // A failed CCCD write is only logged; the channel selection and connectedCallback go
            // ahead regardless.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d("uuid:"+descriptor.getCharacteristic().getUuid().toString()+" 特征写失败");
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.d("firmware,", "mtu:" + mtu);
            LogUtils.i("[" + device.getName() + "] onMtuChanged: " + mtu);
        }

        // Both a notify-capable RX and a writable TX are needed before isOpen is set and
        // connectedCallback is called; any other outcome, including a failed discovery, reaches
        // disconnect at the end. The control characteristic is optional, because only isRw and
        // isTx decide success.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                boolean isRw = false;
                boolean isTx = false;
                List<BluetoothGattService> services = gatt.getServices();
                if (device == null) {
                    LogUtils.i("[" + device.getName() + "] 读写通道建立失败,断开连接.");
                    disconnect();
                    return;
                }
                name = device.getName();
                if (name == null) {
                    LogUtils.i("[" + device.getName() + "] 读写通道建立失败,断开连接.");
                    disconnect();
                    return;
                }
                // Names starting with P80 are matched only against the 49535343 service, and a
                // miss disconnects at once with no fallback.
                if (name.startsWith("P80")) {
                    for (BluetoothGattService gattService : services) {
                        if (gattService.getUuid().toString().equalsIgnoreCase(SERVICE_UUID1)) {
                            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(CHARACTERISTIC_RX_UUID1)) {
                                    isRw = setRxCharacteristic(gattCharacteristic);
                                }
                            }
                            // RX is subscribed before TX is taken. setRxCharacteristic writes the
                            // descriptor, while setTxCharacteristic only stores the characteristic
                            // and switches it to write-without-response.
                            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(CHARACTERISTIC_TX_UUID1)) {
                                    isTx = setTxCharacteristic(gattCharacteristic);
                                }
                            }
                        }
                    }
                    if (isRw && isTx) {
                        LogUtils.i("[" + device.getName() + "] P80读写通道建立完成.");
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // isOpen is set before the callback because the write timers stop on any
                        // tick where isOpen is false, so a subclass can start writing from inside
                        // connectedCallback.
                        isOpen = true;
                        connectedCallback();
                        return;
                    } else {
                        LogUtils.i("[" + device.getName() + "] 读写通道建立失败,断开连接.");
                        disconnect();
                        return;
                    }
                } else {
                    // The control characteristic is subscribed first. Credits and MTU then arrive
                    // on it through receiveData.
                    for (BluetoothGattService gattService : services) {
                        if (gattService.getUuid().toString().equalsIgnoreCase(SERVICE_UUID)) {
                            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(CHARACTERISTIC_CX_UUID)) {
                                    LogUtils.d(TAG,"匹配到控制特征");
                                    setCxCharacteristic(gattCharacteristic);//控制特征
                                }
                            }
                            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(CHARACTERISTIC_RX_UUID)) {
                                    LogUtils.d(TAG,"匹配到读取特征");
                                    isRw = setRxCharacteristic(gattCharacteristic);//读取特性
                                }
                            }

                            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(CHARACTERISTIC_TX_UUID)) {
                                    LogUtils.d(TAG,"匹配到写入特征");
                                    isTx = setTxCharacteristic(gattCharacteristic);//写入特征
                                }
                            }
                        }
                    }
                    if (isRw && isTx) {
                        LogUtils.d(TAG,"[" + device.getName() + "] 读写通道建立完成.");
                        if(device != null) {
                            LogUtils.d("DeviceConnectContext",device.getName() + "读写通道建立完成，完成连接");
                        }
                        try {
                            Thread.sleep(3);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        isOpen = true;
                        connectedCallback();
                        return;
                    }

                    // Fallback pass through the 49535343 service. isRw and isTx keep any true
                    // value from the ff00 pass, so an RX from one service and a TX from the other
                    // can together count as success.
                    for (BluetoothGattService gattService : services) {
                        if (gattService.getUuid().toString().equalsIgnoreCase(SERVICE_UUID1)) {
                            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(CHARACTERISTIC_RX_UUID1)) {
                                    isRw = setRxCharacteristic(gattCharacteristic);
                                }
                            }
                            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                                if (gattCharacteristic.getUuid().toString().equalsIgnoreCase(CHARACTERISTIC_TX_UUID1)) {
                                    isTx = setTxCharacteristic(gattCharacteristic);
                                }
                            }
                        }
                    }

                    if (isRw && isTx) {
                        LogUtils.i("[" + device.getName() + "] 读写通道建立完成.");
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        isOpen = true;
                        connectedCallback();
                        return;
                    }
                }

            }
            // Reached when discovery did not succeed, or when a non-P80 name found no complete
            // pair in either service.
            LogUtils.i("[" + device.getName() + "] 读写通道建立失败,断开连接.");
            disconnect();
        }
    };

    /**
     * Dispatches by characteristic UUID. Control messages adjust the MTU and credits. RX
     * notifications update the heartbeat and then go to the update state machine, the version
     * reply, receivedCallback or returndata, depending on isUpdate, isgetPrinterVersion and
     * doType.
     */
    private void receiveData(BluetoothGattCharacteristic characteristic) {
        if (UUID.fromString(CHARACTERISTIC_CX_UUID).equals(characteristic.getUuid())) {
            LogUtils.d(TAG,"接收到控制信息: " + ProtocolUtils.bytesToHexStr(characteristic.getValue()));
            byte[] btController = characteristic.getValue();
            if (btController != null) {
                // A three-byte control message starting 0x02 carries a little-endian MTU. For
                // example, {0x02, 0xF4, 0x00} gives 0xF4 + (0x00 << 8) = 244, so MTU 244 is
                // requested and size becomes 241, the room left after the 3-byte ATT header. Names
                // without custom-MTU support request 240 and keep their current size.
                if (btController.length == 3 && btController[0] == 0x02) {//修改mtu
                    if(MtuSupport.supportsCustomMtu(name)) {
                        int i = 0xFF & btController[1];
                        i += (0xFF & btController[2]) << 8;
                        LogUtils.d(TAG,"获取到的MTU:" + i);
                        setMTU(i);
                        size = i - 3;
                    }else {
                        setMTU(240);
                    }
                }
                // A two-byte control message starting 0x01 carries credits. A count of exactly 4
                // is treated as initialisation: credit is reset to 4 and the version query starts.
                // Any other count is added to the credit, read as unsigned, so 0xFF adds 255.
                if (btController.length == 2 && btController[0] == 0x01) {
                    synchronized (BluetoothPort.class) {
                        if (btController[1] == 0x04) { //替换credit 初始化是0X04的默认数值
                            credit = 4;
                            // credit and creditAtomic are always changed together. The write loops
                            // read only credit, which is why it is volatile.
                            creditAtomic.set(4);
                            getPrinterVersion();
                            if(GlobalDeviceContextProxy.getInstance().newFlowControl()) {
                                LogUtils.d("新流控", String.format("初始化credit,当前credit:%d", credit));
                            }else {
                                LogUtils.d("流控", String.format("初始化credit,当前credit:%d", credit));
                            }
                        } else {
                            int revaluetmp = ((int) (btController[1] & 0xFF));

                            if(GlobalDeviceContextProxy.getInstance().newFlowControl()) {
                                // New flow control adds under flowCtrLock, the same lock its write
                                // timer holds while it tests and decrements credit, so a grant
                                // cannot interleave with a send.
                                synchronized (flowCtrLock) {
                                    receivedCreditsCount += revaluetmp;
                                    credit += revaluetmp;
                                    creditAtomic.addAndGet(revaluetmp);
                                    LogUtils.d("新流控", String.format("新增" + ((int) btController[1]) + "个 credit,当前credit:%d", credit));
                                }
                            }else {
                                // The legacy path adds under the class lock taken above. It also
                                // sets noCreditTime back to 0, so the 2-second forced-send wait
                                // starts over the next time credit runs out.
                                receivedCreditsCount += revaluetmp;
                                credit += revaluetmp;
                                creditAtomic.addAndGet(revaluetmp);
                                noCreditTime = 0;
                                LogUtils.d("流控", String.format("新增" + ((int) btController[1]) + "个 credit,当前credit:%d", credit));
                            }

                        }

                    }
                }
            } else {
                // A control notification with no value falls back to requesting MTU 240 and resets
                // to 4 credits.
                setMTU(240);
                credit = 4;
                creditAtomic.set(4);

            }
        }

        if (UUID.fromString(CHARACTERISTIC_RX_UUID).equals(characteristic.getUuid()) || UUID.fromString(CHARACTERISTIC_RX_UUID1).equals(characteristic.getUuid())) {
            LogUtils.d(TAG,"接收到通知消息: " + ProtocolUtils.bytesToHexStr(characteristic.getValue())+"isUpdate:"+isUpdate);
            byte[] revdata=characteristic.getValue();

            // Every RX notification counts as heartbeat traffic, including replies during a
            // firmware update.
            HeartBeatContext.getInstance().updateLatestHeartBeatReceiveTime(revdata);

            byte[] hex = revdata;
            // Each update reply is parsed by DataAnalyze.analyzePacket, and DataAnalyze.getType is
            // checked before the next command is sent. A wrong type in states 03 or 04 clears
            // isUpdate, disconnects and posts 242.
            if (isUpdate) {
                switch (flag_current) {
                    // The first reply after the check command is not parsed; command 2 is sent and
                    // the state advances.
                    case flag_check:
                        sendComm((byte) 2);
                        flag_current = flag_check02;
                        break;
                    case flag_check02:
                        // In this state a null parse aborts the update with 242. A parsed packet
                        // of another type is ignored, and the state stays at 02.
                        byte[] data1 = DataAnalyze.analyzePacket(hex);
                        if (data1 != null) {
                            if (DataAnalyze.getType() == 2) {
                                if (PrinterPort.isDebug) {
                                    Log.e("BluetoothPort:", "the length of  0x02  the revdata is:" + String.valueOf(data1.length) + "，the revdata is:" + Bytes2HexString(data1));
                                }
                                // 243 is posted and the state moves to 03 before command 3 is
                                // written, so the erase reply is handled by the right case.
                                mHandler.sendEmptyMessage(243);
                                flag_current = flag_check03;

                                // 命令擦除传过去的地址
                                int beipackLen = 9;
                                // Erase request of 9 bytes: byte 0 is the flash selector, bytes 1
                                // to 4 the start address and bytes 5 to 8 the end address, each
                                // filled by Uint32ToByte. sendComm then sleeps 2 s after queuing
                                // command 3.
                                byte[] erarsedata = new byte[beipackLen];

                                erarsedata[0] = ud.getFlashSel();
                                int start = ud.getStartAddr();
                                int end = ud.getEndAddr();
                                DataAnalyze.Uint32ToByte(erarsedata, 1, ud.getStartAddr());
                                DataAnalyze.Uint32ToByte(erarsedata, 5, ud.getEndAddr());
                                sendComm((byte) 3, erarsedata);
                            }
                        } else {
                            isUpdate = false;
                            disconnect();
                            mHandler.sendEmptyMessage(242);
                        }
                        break;

                    case flag_check03:

                        // Unlike state 02, a null parse here is only logged, and the state stays
                        // at 03 waiting for another reply.
                        byte[] data = DataAnalyze.analyzePacket(hex);
                        if (data != null) {
                            if (PrinterPort.isDebug) {
                                Log.e("BluetoothPort:", "the length of  0x03  the revdata is:" + String.valueOf(data.length) + "，the revdata is:" + Bytes2HexString(data));
                            }
                            if (DataAnalyze.getType() == 3) {
                                // The first data packet is index 0 with offset 0. Storing 0 in
                                // sendPacketIndex lets the first type-4 acknowledgement move on to
                                // index 1.
                                int send_packet_index = 0;
                                sendPacketIndex = send_packet_index;
                                flag_current = flag_check04;
                                // 组包的长度，起始地址，中止地址
                                int beipackLen = 7;
                                // Each packet header is 7 bytes: the flash selector, a 4-byte
                                // offset, then the payload length high byte first. For example, a
                                // 1024-byte payload gives 1024 / 256 = 4 and 1024 % 256 = 0, so
                                // bytes 0x04, 0x00.
                                byte[] sendpack = new byte[beipackLen];
                                sendpack[0] = ud.getFlashSel();
                                DataAnalyze.Uint32ToByte(sendpack, 1, 0);
                                byte[] sendData = ud.GetPacket(send_packet_index);
                                sendpack[5] = (byte) (sendData.length / 256); //"要写入flash的数据的长度 2byte"
                                sendpack[6] = (byte) (sendData.length % 256);// flash中要写入的数据包的长度
                                int k = 0;
                                // Header and payload are joined into one array, which sendComm
                                // frames as command 4.
                                byte[] sedatapack = new byte[sendpack.length + sendData.length];
                                for (int j = 0; j < sendpack.length; j++) {
                                    sedatapack[k++] = sendpack[j];
                                }
                                for (int j = 0; j < sendData.length; j++) {
                                    sedatapack[k++] = sendData[j];
                                }
                                sendComm((byte) 4, sedatapack);

                            } else {
                                isUpdate = false;
                                disconnect();
                                mHandler.sendEmptyMessage(242);
                            }
                        } else {
                            if (PrinterPort.isDebug) {
                                Log.e("BluetoothPort:", "para = LuckDataAnalyze isSuccess = false;");
                            }
                        }

                        break;
                    case flag_check04:
                        byte[] revdata04 = DataAnalyze.analyzePacket(hex);
                        if (revdata04 != null) {
                            if (PrinterPort.isDebug) {
                                Log.e("BluetoothPort:", "the length of  0x04  the revdata is:" + String.valueOf(revdata04.length) + "，the revdata is:" + Bytes2HexString(revdata04));
                            }
                            if (DataAnalyze.getType() == 4) {
                                // Each type-4 acknowledgement increments the index and posts it
                                // with 241 before deciding whether any packets remain. With 10
                                // packets, the acknowledgement of index 9 gives 10, which is not
                                // below getPacketNum, so 244 and command 7 follow.
                                int send_packet_index = ++sendPacketIndex;
                                Message msg = new Message();
                                msg.what = 241;
                                msg.obj = send_packet_index;
                                mHandler.sendMessage(msg);
                                if (send_packet_index < ud.getPacketNum()) {
                                    flag_current = flag_check04;

                                    // 发送下一包数据
                                    int beipackLen = 7;
                                    byte[] sendpack = new byte[beipackLen];

                                    sendpack[0] = ud.getFlashSel();
                                    // The offset is the packet index times
                                    // DataOperate.PACKET_SIZE, so index 3 writes at 3 *
                                    // PACKET_SIZE from the image start.
                                    DataAnalyze.Uint32ToByte(sendpack, 1, send_packet_index * DataOperate.PACKET_SIZE);
                                    byte[] sendData = ud.GetPacket(send_packet_index);
                                    sendpack[5] = (byte) (sendData.length / 256);
                                    sendpack[6] = (byte) (sendData.length % 256);

                                    int k = 0;
                                    byte[] sedatapack = new byte[sendpack.length + sendData.length];
                                    for (int j = 0; j < sendpack.length; j++) {
                                        sedatapack[k++] = sendpack[j];
                                    }
                                    for (int j = 0; j < sendData.length; j++) {
                                        sedatapack[k++] = sendData[j];
                                    }
                                    sendComm((byte) 4, sedatapack);

                                } else {
                                    // Once every packet is acknowledged, 244 is posted to the handler
                                    // and command 7 is sent.
                                    mHandler.sendEmptyMessage(244);
                                    sendComm((byte) 7);

                                }

                            } else {
                                // A wrong packet type aborts, while a null parse in this state is
                                // silently ignored and the state stays at 04.
                                isUpdate = false;
                                disconnect();
                                mHandler.sendEmptyMessage(242);
                            }
                        }
                        break;
                }

            } else {
                if (doType == 0) {
                    // Set by getPrinterVersion. The next notification is taken as the version
                    // text, decoded as GB2312, and is not passed to receivedCallback.
                    if(isgetPrinterVersion) {
                        isgetPrinterVersion = false;
                        try {
                            version_printer = new String(characteristic.getValue(),"GB2312");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    receivedCallback(characteristic.getValue());
                } else {
                    // doType is 1, meaning a print job is being sent; replies are kept in
                    // returndata for getSendResult rather than passed to receivedCallback.
                    LogUtils.d("set credit 4");
                    byte[] data = characteristic.getValue();
                    // For R15 names, a reply starting 1A 1F 21 is stored at once, even while
                    // chunks are still being sent.
                    if (name != null && name.startsWith("R15") && data != null && data.length >= 3) {
                        if (data[0] == 0x1a && data[1] == 0x1f && data[2] == 0x21) {
                            returndata = data;
                            return;
                        }
                    }
                    // Other replies are kept only once index has passed the end of mdata, so
                    // notifications that arrive while chunks are still being queued are dropped.
                    if (index >= mdata.length)
                        returndata = data;
                }
            }
        }
    }

    /**
     * Descriptor reads are only logged.
     */
    private void receiveData(BluetoothGattDescriptor descriptor) {
        LogUtils.d("[" + device.getName() + "] 接收 长度: " + descriptor.getValue().length + " 数据: " + ProtocolUtils.bytesToHexStr(descriptor.getValue()));
    }

    /**
     * Only routes later RX notifications back to receivedCallback; a write timer that is already
     * running keeps sending.
     */
    public void cancelPrint() {
        doType = 0;
    }

    /**
     * Stores and subscribes the characteristic only if it can notify or indicate, and returns the
     * subscription result. onServicesDiscovered ignores that result for the control channel.
     */
    private boolean setCxCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
        final int properties = gattCharacteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0 || (properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            mCxCharacteristic = gattCharacteristic;
            return setCharacteristicNotification(gattCharacteristic, true);
        }
        return false;
    }

    private boolean setRxCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
        final int properties = gattCharacteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0 || (properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            mRxCharacteristic = gattCharacteristic;
            return setCharacteristicNotification(gattCharacteristic, true);
        }
        return false;
    }

    /**
     * Accepts write or write-without-response, and always switches the characteristic to
     * write-without-response. Unlike RX, TX is not subscribed here.
     */
    private boolean setTxCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
        final int properties = gattCharacteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0 || (properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
            mTxCharacteristic = gattCharacteristic;
            gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            return true;
        }
        return false;
    }

    /**
     * 按设备名选择服务，写通道存在时写入特征值
     */
    @SuppressLint("MissingPermission")
    private boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        // The field is copied to a local first, so a concurrent disconnect that nulls
        // mBluetoothGatt cannot null it between the check and the write.
        BluetoothGatt gatt = mBluetoothGatt;
        boolean result = false;
        if (gatt == null) {
            LogUtils.writeToSD(mcontext, TAG + "[" + device.getName() + "] mBluetoothGatt not initialized");
            LogUtils.d(TAG, "BluetoothGatt不存在");
            return false;
        }
        // name is refreshed from the device on every call, falling back to connectName, so the
        // service choice follows the current device name.
        name = device.getName();
        if (name == null) {
            name = connectName;
        }
        BluetoothGattService service;
        // The lookup only confirms that the expected write channel exists: ff00/ff02 for LuckP_D1
        // names and 49535343 for all others. The write itself goes to the characteristic passed
        // in.
        if (name.startsWith("LuckP_D1")) {
            service = gatt.getService(UUID.fromString(SERVICE_UUID));
        } else {
            service = gatt.getService(UUID.fromString(SERVICE_UUID1));
        }
        if (service != null) {
            BluetoothGattCharacteristic writeChannel;
            if (name.startsWith("LuckP_D1")) {
                writeChannel = service.getCharacteristic(UUID.fromString(CHARACTERISTIC_TX_UUID));
            } else {
                writeChannel = service.getCharacteristic(UUID.fromString(CHARACTERISTIC_TX_UUID1));
            }
            if (writeChannel != null) {
                // Notification delivery is enabled on the passed characteristic before every
                // write; only the local setting is changed, not the descriptor.
                gatt.setCharacteristicNotification(characteristic, true);
                characteristic.setValue(data);
                HeartBeatContext.getInstance().updateLatestHeartBeatSendTime();
                // The result is what gatt.writeCharacteristic returns, which says whether the
                // write was started, not whether the printer received it.
                result = gatt.writeCharacteristic(characteristic);
            } else {
                LogUtils.d(TAG, "写通道获取失败");
            }
        } else {
            LogUtils.d(TAG, "BluetoothGattService 不存在");
        }
        return result;
    }

    /**
     * Clearing isOpen stops every write timer on its next tick. The GATT is disconnected but not
     * closed here; onConnectionStateChange closes it when STATE_DISCONNECTED arrives. The
     * characteristics are cleared only while a GATT exists.
     */
    public void disconnect() {
        isOpen = false;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt = null;
            clearAllCharacteristic();
        }
    }

    /**
     * Call before write(byte[]) when the job's final reply should reach getSendResult; without it,
     * replies go to receivedCallback and returndata stays null.
     */
    public void doPrint() {
        doType = 1;
    }

    /**
     * Set to false before each chunk by the legacy and firmware loops, and set to true by
     * onCharacteristicWrite on success.
     */
    volatile boolean iscallback = true;
    /**
     * Reconnect attempt counter, reset by connect and incremented by each 133 or 22 retry.
     */
    int mindex = 0;
    /**
     * Kept in step with credit on every grant and reset; the send loops read and decrement credit
     * directly.
     */
    private AtomicInteger creditAtomic = new AtomicInteger(0);
    /**
     * Bytes per BLE write. It starts at 237, becomes MTU minus 3 from a control message, or is
     * fixed per name by the legacy loop and by the firmware loops for names without custom-MTU
     * support.
     */
    int size = 237;
    long currentTime = 0;
    /**
     * Streams raw firmware bytes on a Timer every 30 ms, one chunk of size bytes per credit, and
     * returns true at once. Progress goes to GlobalSDKContext, and the timer stops when index
     * reaches the end or isOpen turns false. Held locks cover only setup, not the ticks.
     */
    public synchronized boolean firmwareUpdateWrite(final byte[] bytes) {  //bytes 为升级数据
        GlobalSDKContext.getInstance().setFirmwareDataLength(bytes.length);
        synchronized (BluetoothPort.class) {
            index = 0;
            final Timer timer = new Timer();
            MyTimerTask task = new MyTimerTask() {
                @Override
                public void run() {
                    BluetoothGattCharacteristic btGattCharacteristic = mTxCharacteristic;
                    // Names without custom-MTU support send 87-byte chunks. For example, 1000
                    // bytes then take 12 chunks: 11 of 87 and a last one of 43.
                    if (!MtuSupport.supportsCustomMtu(name)) {
                        size = 87;
                    }
                    LogUtils.d(TAG,String.format("固件更新:要发送数据的长度 = %d，已发送数据的长度  = %d，", bytes.length, index));
                    if (index >= bytes.length || !isOpen) { //索引 超过升级数据的长度，跳出循环
                        doType = 0;
                        timer.cancel();
                        return;
                    }
                    // Without a control characteristic no credits ever arrive, so each tick grants
                    // itself one.
                    if (mCxCharacteristic == null){//写入控制中不存在
                        credit = 1;
                    }
                    if (credit > 0) {
                        iscallback = false;
                        int count = bytes.length - index;
                        if (count > size) {
                            count = size;
                        }
                        byte[] b = new byte[count];
                        System.arraycopy(bytes, index, b, 0, count); //将要发送的数据的长度，复制到  b[] 数组中
                        LogUtils.d(TAG,String.format("固件更新:单次发送数据的长度  = %d，",count));
                        boolean flag = writeCharacteristic(btGattCharacteristic, b);

                        synchronized (BluetoothPort.class) {
                            // credit drops even when the write is not queued, while index moves
                            // only on success, so a refused chunk is sent again once another
                            // credit is available.
                            credit--;
                        }
                        if (flag) {
                            index += count;
                            GlobalSDKContext.getInstance().setFirmwareDataSentLength(index);
                        }
                    }
                }
            };

            // The first run is immediate, then every 30 ms on the Timer's own thread.
            timer.schedule(task, 0, 30);
        }
        return true;
    }

    /**
     * Runs the same chunk schedule as firmwareUpdateWrite but never writes; it only advances index
     * and reports progress. For 200 bytes at size 87, it reports 0, 87, 174 and then 200, and
     * stops on the fourth tick.
     */
    public synchronized boolean firmwareUpdateWriteTest(final byte[] bytes) {
        synchronized (BluetoothPort.class) {
            index = 0;
            GlobalSDKContext.getInstance().setFirmwareDataLength(bytes.length);
            final Timer timer = new Timer();
            MyTimerTask task = new MyTimerTask() {
                @Override
                public void run() {
                    if (!MtuSupport.supportsCustomMtu(name)) {
                        size = 87;
                    }
                    int count = bytes.length - index;
                    if (count > size) {
                        count = size;
                    }

                    LogUtils.d(TAG,String.format("固件更新:要发送数据的长度 = %d，已发送数据的长度  = %d，", bytes.length, index));
                    GlobalSDKContext.getInstance().setFirmwareDataSentLength(index);
                    if (index >= bytes.length || !isOpen) {
                        doType = 0;
                        timer.cancel();
                        return;
                    }

                    index += count;
                }
            };

            timer.schedule(task, 0, 30);
        }

        return true;
    }
    /**
     * Uses reflection to call a static getOsBrand and compares the result with "Harmony" ignoring
     * case. Any throwable, including a missing class, gives false.
     */
    public boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
    /**
     * 打开Spp端口
     *
     * @return
     */
    public boolean openWithspp(String name, String d_btDeviceString, int TimeOut) {
        isOpen = false;
        if (d_btDeviceString == null) return false;
        btAdapter = BluetoothAdapter.getDefaultAdapter();

        btDeviceString = d_btDeviceString;
        if (TimeOut < 1000) {//最少1000MS超时
            TimeOut = 1000;
        }
        if (TimeOut > 6000) {//超过6s的按6s超时计算
            TimeOut = 6000;
        }
        long timstamp = SystemClock.elapsedRealtime();
        while ((12 != btAdapter.getState())) {//判断是打开状态
            if (SystemClock.elapsedRealtime() - timstamp > TimeOut) {
                Log.d("print,","adapter state on timeout");
                return false;
            } else {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }


        if ((btAdapter != null) && (btAdapter.isEnabled())) {
            // Discovery is cancelled before connecting, because an active scan slows RFCOMM
            // connections.
            btAdapter.cancelDiscovery();//取消搜索

            Log.d("print,","mBluetoothSocket.btDeviceString:" + btDeviceString);
            BluetoothDevice device = btAdapter.getRemoteDevice(btDeviceString);

            //建立Socket
            if (device != null) {
                try {
                    mBluetoothSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                    if (mBluetoothSocket != null) {
                        Log.d("print,","mBluetoothSocket.connect");
                        this.name = device.getName();
                        if(TextUtils.isEmpty(this.name)){
                            this.name = name;
                        }
                        Log.d("print,","mBluetoothSocket.name"+this.name);
                    }
                } catch (IOException e) {
                    Log.d("print,","BuildConfig.DEBUG222");
                    mInputStream = null;
                    mOutputStream = null;
                    mBluetoothSocket = null;
                }
            }
        }

        // The timeout clock restarts here, so waiting for the adapter and retrying connect each
        // get their own TimeOut budget.
        long timeoutMills = SystemClock.elapsedRealtime();
        boolean isChecked = false;
        // connect() is retried with no pause until it succeeds or the budget runs out. A null
        // socket makes connect throw, which is handled the same way and ends in false.
        do {
            try {
                mBluetoothSocket.connect();//建立连接
                Log.d("print,","mmBtSocket.connect:");
                isChecked = true;
            } catch (Exception e) {
                e.printStackTrace();
                isChecked = false;
                Log.d("print,","connect exception:");
                //If Connection failed
                if (SystemClock.elapsedRealtime() - timeoutMills > TimeOut) {
                    if (mBluetoothSocket != null) {
                        try {
                            mBluetoothSocket.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        mBluetoothSocket = null;
                    }
                    isOpen = false;
                    Log.d("print,","connet timeout:");
                    return false;
                }
            }
        } while (!isChecked);

        //Get a stream to read and write data
        try {
            mmInStream = mBluetoothSocket.getInputStream();
            mmOutStream = mBluetoothSocket.getOutputStream();

            // 对于 D100和D200，需要发送准备指令并等到回复，构建连接成功。
            if (GlobalDeviceTools.isTargetDevice(name, "D100")
                    || GlobalDeviceTools.isTargetDevice(name, "D200")) {
                LogUtils.d("D100Connect", "D100和D200，需要发送准备指令并等到回复");
                // D100 and D200 names must also complete a ready exchange. That exchange has a
                // fixed 10 000 ms limit, independent of TimeOut, and isOpen is not set if it
                // fails.
                boolean waitDeviceReady = D100Connect.getInstance().waitDeviceReady(mmOutStream, mmInStream, 10000);
                if (!waitDeviceReady) {
                    if (mmOutStream != null) {
                        mmOutStream.close();
                        mmOutStream = null;
                    }
                    if (mmInStream != null) {
                        mmInStream.close();
                        mmOutStream = null;
                    }
                    mBluetoothSocket.close();
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                mBluetoothSocket.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return false;
        }

        // isOpen turns true only after the socket, both streams and any ready exchange have
        // succeeded.
        isOpen = true;
        Log.d("print,","mBluetoothSocket. return true");
        return true;
    }

    /**
     * Returns false when there is no socket. Otherwise it closes the streams and socket if open,
     * and on success clears isOpen and the socket reference. An exception during closing returns
     * false and leaves mBluetoothSocket set.
     */
    public boolean closeWithspp() {
        if (mBluetoothSocket == null){
            isOpen = false;
            return false;
        }
        if (isOpen) {
            try {
                if(mmOutStream != null) {
                    mmOutStream.close();
                    mmOutStream = null;
                }
                if(mmInStream != null) {
                    mmInStream.close();
                    mmOutStream = null;
                }
                mBluetoothSocket.close();
                LogUtils.writeToSD(mcontext,"BluetoothPort:close success");
            } catch (Exception e) {
                isOpen = false;
                LogUtils.writeToSD(mcontext,"BluetoothPort:close exception");
                return false;
            }

        }
        isOpen = false;
        mBluetoothSocket = null;
        return true;
    }

    /**
     * 往BT端口写入数据
     *
     * @param data 字节数组，待写入的数据
     * @return 是否写入成功
     */
    public boolean write(byte[] data, int off, int len) {
        if (!isOpen) {
            LogUtils.d("连接断开");
            return false;
        }

        if (mBluetoothSocket == null) {
            LogUtils.d("Socket丢失");
            return false;
        }

        if (mmOutStream == null) {
            LogUtils.d("OutStream丢失");
            return false;
        }

        try {
            // realSeries stays null when the model factory has no entry for the name, so such
            // names must pass the prefix list.
            BaseDeviceModel byDeviceName = DeviceModelFactory.getByDeviceName(this.name);
            String realSeries = null;
            if (byDeviceName != null) {
                realSeries = byDeviceName.getDeviceHardwareConfigure().getRealSeries();
            }
            // A name is rejected only when it matches no prefix and its series is neither X8 nor
            // X2; a null name gets through only by the series check.
            if ((this.name == null || !(this.name.startsWith("P80") || this.name.startsWith("LuckP")
                    || this.name.startsWith("S8") || this.name.startsWith("S2") || GlobalDeviceTools.isD210(this.name)
                    || this.name.startsWith("210") || this.name.startsWith("DP_D80") || this.name.startsWith("DP_8028")
                    || this.name.startsWith("HM-24-28") || this.name.startsWith("A31") || this.name.startsWith("U210")
                    || this.name.startsWith("X4") || this.name.startsWith("U4") || this.name.startsWith("L100")
                    || this.name.startsWith("X2") || this.name.startsWith("J-28") || this.name.startsWith("ET-LBL01")
                    || this.name.startsWith("M60") || this.name.startsWith("D210") || this.name.startsWith("A50")
                    || this.name.startsWith("D200") || this.name.startsWith("D100") || this.name.startsWith("T3")))
                    && !Objects.equals(realSeries, "X8") && !Objects.equals(realSeries, "X2")) {
                LogUtils.d(this.name + "发送出错,没找到这个机型");
                return false;
            }
            HeartBeatContext.getInstance().updateLatestHeartBeatSendTime();
            mmOutStream.write(data, off, len);
            mmOutStream.flush();
        } catch (Exception e) {
            LogUtils.d("发送异常:"+e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * 从BT端口读取字节数据
     *
     * @param TimeOut ms 超时
     * @return 返回数据,null=错误或读取到0长度数据
     */
    public synchronized byte[] readWithSpp(int TimeOut) {
        if (!isOpen) {
            return null;
        }

        if (TimeOut < 200) {
            TimeOut = 200;    //最少200MS超时
        }

        byte[] buf;
        try {
            long timstamp = SystemClock.elapsedRealtime();
            int succnum = 0;
            do {
                succnum = mmInStream.available();
                if (succnum > 0) {
                    buf = new byte[succnum];
                    succnum = mmInStream.read(buf);
                    break;
                }

                if (SystemClock.elapsedRealtime() - timstamp > TimeOut) {
                    return null;
                }
            } while (true);
            if (succnum > 0) {
                return buf;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Fills exactly need bytes into buf at offset, polling every 20 ms, with TimeOut clamped to
     * 200 to 5000 ms. For example, need 10 arriving as 6 and then 4 bytes takes two reads and
     * returns true. Timeout or exception returns false and leaves buf partly filled.
     */
    public boolean readWithspp(byte[] buf, int offset, int need, int TimeOut) {
        if (!isOpen) {
            return false;
        }

        if (TimeOut < 200) {
            TimeOut = 200;    //最少200MS超时
        }

        try {
            if (TimeOut > 5000) {
                TimeOut = 5000;    //最多5000MS超时
            }
            long timstamp = SystemClock.elapsedRealtime();
            int succnum = 0;
            do {
                if (mmInStream.available() > 0) {
                    succnum = mmInStream.read(buf, offset, need);
                    need -= succnum;
                    offset += succnum;
                }
                if (need == 0) {
                    return true;
                }
                if (SystemClock.elapsedRealtime() - timstamp > TimeOut) {
                    return false;
                }
                Thread.sleep(20);
            } while (true);

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 按单字节或双字节（低位在前）逐个写入字符
     * @param data      字符数据
     * @param index     起始位置
     * @param len       数据长度
     * @param sl        1为单字节，其它为双字节
     * @return
     */
    public boolean write(char[] data, int index, int len, int sl) {
        // With sl 1 each char sends its low byte. Otherwise it sends two bytes, low first, so
        // (char) 0x1234 sends 0x34 then 0x12. Every char is a separate SPP write, and their
        // results are ignored, so the method always returns true.
        if (sl == 1) {
            for (int ic = index; ic < (index + len); ic++) {
                _cmd[0] = (byte) data[ic];
                write(_cmd, 0, 1);
            }
        } else {
            for (int ic = index; ic < (index + len); ic++) {
                _cmd[0] = (byte) data[ic];
                _cmd[1] = (byte) (data[ic] >> 8);
                write(_cmd, 0, 2);
            }
        }
        return true;
    }

    /**
     * 写空字节
     *
     * @return
     */
    public boolean writeNULL() {
        // Sends one zero byte over SPP through the shared _cmd buffer and returns that write's
        // result.
        _cmd[0] = 0;
        return write(_cmd, 0, 1);
    }

    /**
     * 清空缓存区数据
     *
     * @return
     */
    public boolean flushReadBuffer() {
        if (!isOpen) {
            return false;
        }
        byte[] buff = new byte[64];
        int ret = 0;
        do {
            try {
                ret = mmInStream.available();
                if (ret == 0) {
                    break;
                }
                if (ret > 64) {
                    ret = 64;
                }
                mmInStream.read(buff, 0, ret);
            } catch (IOException e1) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        } while (true);

        return true;
    }

    public void setEventTrackListener(EventTrackListener eventTrackListener) {
        this.eventTrackListener = eventTrackListener;
    }

    /**
     * Number of chunks the printer will currently accept. Control messages in receiveData grant
     * credits, and each queued chunk spends one.
     */
    volatile int credit = 0;
    /**
     * This lock is a boxed Integer. It guards credit in the new flow-control path and in the
     * matching credit additions.
     */
    final Object flowCtrLock = 0;
    /**
     * sendPackCount and receivedCreditsCount only feed the logs; both are reset at the start of
     * each write(byte[]).
     */
    private int sendPackCount = 0;
    private int receivedCreditsCount = 0;
    /**
     * Starts an asynchronous BLE send of data and returns true at once, before any byte is queued.
     * Completion shows through getSendResult or through index reaching the length. The mode is
     * chosen by newFlowControl. Either way, one chunk is sent per credit on a Timer whose interval
     * comes from the device context.
     */
    public synchronized boolean write(byte[] data) {
        sendPackCount = 0;
        receivedCreditsCount = 0;
        mdata = data;
        index = 0;
        noCreditTime = 0;
        // New flow control sends under flowCtrLock on every tick and takes size as it stands.
        // Unlike the legacy path, it does not grant a credit when the control characteristic is
        // missing, and it never forces one after a wait.
        if(GlobalDeviceContextProxy.getInstance().newFlowControl()) {
            final Timer timer = new Timer();
            MyTimerTask task = new MyTimerTask() {
                @Override
                @SuppressLint({"MissingPermission", "DefaultLocale"})
                public void run() {
                    super.run();
                    // A TX that was never found, or was cleared by disconnect, stops the timer on
                    // the first tick.
                    if (mTxCharacteristic == null) {
                        timer.cancel();
                        LogUtils.w("[" + device.getName() + "] mTxCharacteristic not initialized");
                        return;
                    }

                    synchronized (flowCtrLock) {

                        if ((index >= mdata.length) || !isOpen) {
                            LogUtils.d("新流控", String.format("蓝牙数据发送完毕,包数:%d,0x01数:%d", sendPackCount, receivedCreditsCount));
                            timer.cancel();
                            return;
                        }

                        if (credit <= 0) {
                            return;
                        }

                        int count = mdata.length - index;
                        if (count > size) {
                            count = size;
                        }
                        byte[] b = new byte[count];

                        System.arraycopy(mdata, index, b, 0, count);

                        LogUtils.d("新流控", String.format("单次发送数据的长度  = %d，", count));

                        boolean flag = writeCharacteristic(mTxCharacteristic, b);
                        // credit and index change only for a queued write, so a refused chunk is
                        // retried on the next tick without spending a credit.
                        if (flag) {
                            sendPackCount++;
                            credit--;
                            index += count;
                        } else {
                            LogUtils.d("新流控", "写失败");
                        }
                    }
                }
            };
            long interval = GlobalDeviceContextProxy.getInstance().getDataPacketDelay();
            LogUtils.d("新流控","每包间的检测间隔:" + interval);
            timer.schedule(task, 0, interval);
        }else {
            synchronized (BluetoothPort.class) {
                final Timer timer = new Timer();
                MyTimerTask task = new MyTimerTask() {
                    @Override
                    @SuppressLint({"MissingPermission", "DefaultLocale"})
                    public void run() {
                        if (mTxCharacteristic == null) {
                            LogUtils.w("[" + device.getName() + "] mTxCharacteristic not initialized");
                            timer.cancel();
                            return;
                        }
                        // Per-name chunk sizes apply only to names without custom-MTU support;
                        // other names keep the size taken from the control message.
                        if (!MtuSupport.supportsCustomMtu(name)) {
                            if (name != null && name.startsWith("P12") || name.startsWith("LP90")) {
                                size = 90;
                            } else if (name != null && (name.startsWith("P15s") || name.startsWith("P15_") || name.startsWith("P50_")
                                    || name.startsWith("P1S") || name.startsWith("P50S_") || name.startsWith("P15R_")
                                    || name.startsWith("LuckP_D1") || name.startsWith("LP15_") || name.startsWith("S2") || name.startsWith("ewtto ET-") || name.startsWith("LPC74"))) {
                                size = 95;
                            } else if (name != null && (name.startsWith("P11"))) {
                                size = 90;
                            } else if (isHarmonyOs()) {
                                size = 90;
                            } else {
                                size = 237;
                            }
                        }

                        LogUtils.d("BluetoothPort:", String.format("要发送数据的长度 = %d，已发送数据的长度  = %d，", mdata.length, index));
                        // 发送完毕或已断开
                        if ((index >= mdata.length) || !isOpen) {
                            LogUtils.d("流控", String.format("蓝牙数据发送完毕,包数:%d,0x01数:%d", sendPackCount, receivedCreditsCount));
                            timer.cancel();
                            return;
                        }

                        // 直写模式返回流控没数据，要设置一个默认值，按1处理
                        if (mCxCharacteristic == null) {
                            credit = 1;
                        }

                        // The first tick with no credit stamps noCreditTime. Once more than 2000
                        // ms pass, one credit is forced. For example, with a 50 ms interval about
                        // 40 empty ticks pass before the forced send.
                        if (credit <= 0) {
                            if (noCreditTime == 0) {
                                noCreditTime = System.currentTimeMillis();
                            } else {
                                long t = System.currentTimeMillis();
                                if (t - noCreditTime > 2000) {
                                    noCreditTime = System.currentTimeMillis();
                                    synchronized (BluetoothPort.class) {
                                        if (credit <= 0) {
                                            credit = 1;
                                        }
                                    }
                                    LogUtils.d("流控", "超时未等到credit，强行再次发送");
                                }
                            }
                            return;
                        }

                        iscallback = false;
                        int count = mdata.length - index;
                        if (count > size) {
                            count = size;
                        }
                        byte[] b = new byte[count];

                        System.arraycopy(mdata, index, b, 0, count);

                        LogUtils.d("BluetoothPort:", String.format("单次发送数据的长度  = %d，", count));

                        boolean flag = writeCharacteristic(mTxCharacteristic, b);
                        // A refused write leaves both credit and index unchanged, so the same
                        // chunk is tried again on the next tick.
                        if (!flag) {
                            LogUtils.d("BluetoothPort:", "[" + device.getName() + "]" + " flag: " + false + index);
                        } else {
                            sendPackCount++;
                            synchronized (BluetoothPort.class) {
                                credit--;
                            }
                            index += count;
                            // The timer is cancelled right after the last chunk; the end check at
                            // the top of the tick would otherwise stop it one interval later.
                            if (index >= mdata.length) {
                                timer.cancel();
                            }
                            noCreditTime = 0;
                            LogUtils.d("流控", String.format("消耗一个credits,剩余%d个credits,发送包数:%d,接收到0x01数:%d,差值:%d", credit, sendPackCount, receivedCreditsCount, (sendPackCount - receivedCreditsCount)));
                            // Only logged: a gap above 4 between chunks sent and credit messages
                            // received does not slow sending.
                            if ((sendPackCount - receivedCreditsCount) > 4) {
                                LogUtils.d("流控", String.format("发送包数超过接收数4，%d", sendPackCount - receivedCreditsCount));
                            }
                        }
                    }
                };
                long interval = GlobalDeviceContextProxy.getInstance().getDataPacketDelay();
                LogUtils.d("每包间的检测间隔:" + interval);
                timer.schedule(task, 0, interval);
            }
        }

        return true;
    }


    /**
     * 数据回传
     *
     * @param data ：Characteristic.getValue();
     */
    public abstract void receivedCallback(byte[] data);

    /**
     * bt连接状态回传
     */
    public abstract void connectedCallback();

    /**
     * Receives the GATT status from onConnectionStateChange, or one of this class's codes: -97 for
     * a device without a name, -99 when connectGatt produced no BluetoothGatt, and -104 for the
     * 10-second timeout.
     */
    public abstract void connectFailedCallback(String deviceName, int status);

    /**
     * Enables local delivery first, then writes the configuration descriptor. A characteristic
     * with exactly one descriptor uses that one; otherwise the 2902 descriptor is looked up.
     * NOTIFY wins when both properties are set. Returns true once local delivery is on, even if no
     * descriptor is found or its write is not started.
     */
    @SuppressLint("MissingPermission")
    private boolean setCharacteristicNotification(BluetoothGattCharacteristic gattCharacteristic, boolean enabled) {
        if (mBluetoothGatt == null) {
            LogUtils.w("[" + device.getName() + "] mBluetoothGatt not initialized");
            return false;
        }

        if (!mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, enabled)) {
            return false;
        }

        BluetoothGattDescriptor descriptor;
        if (gattCharacteristic.getDescriptors() != null && gattCharacteristic.getDescriptors().size() == 1) {
            descriptor = gattCharacteristic.getDescriptors().get(0);
        } else {
            descriptor = gattCharacteristic.getDescriptor(UUID.fromString(DESCRIPTOR_CONFIG_UUID));
        }
        if (descriptor != null) {
            int properties = gattCharacteristic.getProperties();
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                if (enabled) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
            } else if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                if (enabled) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                } else {
                    descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
            }
            writeDescriptor(descriptor);
        }
        return true;
    }

    /**
     * Skips the write when no GATT exists and ignores whether writeDescriptor started.
     */
    @SuppressLint("MissingPermission")
    private void writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (mBluetoothGatt == null) {
            LogUtils.w("[" + device.getName() + "] mBluetoothGatt not initialized");
            return;
        }
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Returns whether the request was started. The agreed value arrives in onMtuChanged, which
     * only logs it, so size must be set by the caller.
     */
    @SuppressLint("MissingPermission")
    public boolean setMTU(int mtu) {
        if (mBluetoothGatt == null) {
            LogUtils.w("[" + device.getName() + "] mBluetoothGatt not initialized.");
            return false;
        }

        return mBluetoothGatt.requestMtu(mtu);
    }
    private boolean isgetPrinterVersion = false;
    private String version_printer = "";
    /**
     * Only for P11 names. It marks the next RX notification as the version reply, then on a new
     * thread waits 100 ms and sends a 4-byte query through write(byte[]). It is called when the
     * control channel grants its initial 4 credits, so the query is paced like print data.
     */
    private void getPrinterVersion() {
        if (name != null && name.startsWith("P11")) {
            isgetPrinterVersion = true;
            new Thread(new MyRunnable() {
                @Override
                public void run() {
                    byte[] getversion = {0x10, (byte) 0xff, 0x20, (byte) 0xf1};
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    write(getversion);
                }
            }).start();
        }
    }



    public void setIsOpen(boolean isOpen){
        this.isOpen = isOpen;
    }
    /**
     * Main-looper handler that runs the connect timeout, the delayed priority request and the 133
     * reconnect.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable cancelConnectRunnable = null;
    /**
     * BLE entry point. It rejects a device with no name (-97), stores it, resets the retry counter
     * and calls connectGatt, reporting -99 if no BluetoothGatt was produced. Success is reported
     * later by connectedCallback.
     */
    @SuppressLint("MissingPermission")
    public void connect(BluetoothDevice device) {
        this.connectName = device.getName();
        if (this.connectName == null) {
            connectFailedCallback(device.getName(), -97);
            return;
        }
        this.device = device;

        mindex = 0;
        connectGatt(device.getName());

        if (mBluetoothGatt == null) {
            connectFailedCallback(device.getName(), -99);
        }
    }

    /**
     * 开始固件升级
     *
     * @param data     固件数据
     * @param mHandler 接收升级进度消息
     */
    public void startUpdate(byte[] data, Handler mHandler) {
        isUpdate = true;
        this.mHandler = mHandler;
        startAddress = 0x08008000;
        if (data != null) {
            ud.setBeiZhu("APP ");
            ud.setVer("未知");
            ud.setFlashSel((byte) 0);
            if (ud.ReadFile(startAddress, data) == 0) {
                new Thread(new MyRunnable() {
                    @Override
                    public void run() {
                        update();
                    }
                }).start();
            }
        }
    }

    /**
     * Sends an entry command, waits 1500 ms, then sets flag_current before writing a check command
     * whose last byte is random in 0 to 254, so the reply is handled in the flag_check state. For
     * example, a random value of 200 sends 0xC8.
     */
    private void update() {
        write(new byte[]{0x10, (byte) 0xff, (byte) 0xe0, (byte) 0xaa, (byte) 0xaa});
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] check = {0x10, (byte) 0xff, (byte) 0xff, (byte) (new Random().nextInt(255) % 256)};
        flag_current = flag_check;
        write(check);
    }

    /**
     * 发送命令
     *
     * @param command
     */
    private void sendComm(byte command) {
        sendComm(command, new byte[]{});
    }

    /**
     * Frames the command with DataAnalyze.Package and queues it through the BLE write(byte[]).
     * After command 3, the calling thread sleeps 2000 ms before returning.
     */
    private void sendComm(byte command, byte[] content) {
        byte[] send_data = DataAnalyze.Package(command, content, content.length);
        write(send_data);

        if (command == 3) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Polls returndata without sleeping for up to TimeOut ms; it is meant to follow doPrint and
     * write. A first byte of -86 (0xAA), 79 or 75 means success, and any other reply means
     * failure. Both outcomes, and a timeout, clear returndata and doType. An exception returns
     * false and leaves them as they were.
     */
    public boolean getSendResult(int TimeOut) {
        try {
            long timstamp = SystemClock.elapsedRealtime();
            while (SystemClock.elapsedRealtime() - timstamp <= TimeOut) {
                if (returndata != null && returndata.length != 0) {
                    String datastr = BytesTools.bytesToHexStr(returndata);
                    //for R15
                    if (name != null && name.startsWith("R15") && datastr.replace(" ", "").startsWith("1A1F21")) {
                        byte[] returndatar = returndata;
                        returndata = null;
                        receivedCallback(returndatar);
                        continue;
                    }

                    // A five-byte reply starting 1A1F07 is left in returndata and polling
                    // continues, so the loop keeps seeing it until TimeOut passes.
                    if ((returndata.length == 5) && (datastr.replace(" ", "").startsWith("1A1F07"))) {
                        continue;
                    }
                    Log.d("ben,","get data,returndata[0]:"+returndata[0]+","+datastr);
                    if ((returndata.length >= 1) && (returndata[0] == -86 || returndata[0] == 79 || returndata[0] == 75)) {
                        returndata = null;
                        doType = 0;
                        return true;
                    }
                    returndata = null;
                    doType = 0;
                    return false;
                }
            }
            returndata = null;
            doType = 0;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
