/*
 * Manages one Bluetooth Classic SPP (RFCOMM) connection to a printer: it connects, streams print
 * data in chunks, and parses the printer's replies to decide whether each queued write succeeded
 * or failed. connect() creates a ConnectTask bound to a fresh session token. The task opens the
 * socket on its own thread pool and starts a reader loop; send() writes on a separate executor and
 * also polls replies inline between chunks. Both paths feed deviceStatus(), which settles the
 * write callbacks queued in pendingWrites. The static socket, isFull and canWrite are shared by
 * every instance, and disConnect() bumps the token so stale tasks stop.
 */
package com.ixreno.order;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.ixreno.bean.PrinterModel;
import com.ixreno.callback.BleWriteCallBack;
import com.ixreno.utils.Code;
import com.ixreno.utils.StringUtils;
import com.ixreno.utils.TaskExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <p>
 * 发送数据 有蓝牙相关操作
 */
public class BLESPPUtils {
    public static final String TAG = "BLEUTILS";
    //设备返回满状态时暂停写入
    public static volatile boolean isFull = false;
    /**
     * Cleared by deviceStatus when the printer reports an error or cancels; within this class only
     * disConnect sets it back to true, so every later send writes only cancel data until a
     * disconnect.
     */
    public static volatile boolean canWrite = true;

    public static boolean isCanWrite() {
        return canWrite;
    }

    public static void setCanWrite(boolean canWrite) {
        BLESPPUtils.canWrite = canWrite;
    }

    // SPP 固定 UUID
    public static final UUID SPP_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public final BluetoothAdapter mBluetoothAdapter;

    public Context mContext;
    /**
     * Static, so all instances share a single active connection; disConnect nulls it before
     * closing, so readers of this field see null rather than a closing socket.
     */
    public volatile static BluetoothSocket bluetoothSocket;

    public final Object writeLock = new Object();

    /**
     * 会话版本号：connect / disconnect 时递增
     */
    public final AtomicLong sessionToken = new AtomicLong(0);
    public BleWriteCallBack mCallBack;
    /**
     * Stays assigned after disConnect, so the outer send still reaches the old task, whose send
     * then fails on the missing socket.
     */
    public volatile ConnectTask mConnectTask;

    public BLESPPUtils(Context context) {
        this.mContext = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    /**
     * Runs disConnect first, so the token rises twice per connect; e.g. token 4 becomes 5 in
     * disConnect and 6 here, and only a task holding 6 may take over the socket.
     */
    public void connect(String mac) {

        try {
            disConnect();
            // The check comes after disConnect, so an existing connection is dropped even when the
            // adapter turns out to be off.
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                if (mOnBluetoothAction != null) mOnBluetoothAction.onConnectFailed("蓝牙未打开");
                return;
            }
            // 关键：使用递增版本号确保之前错误开启的会话不会执行
            long token = sessionToken.incrementAndGet();
            // Each call builds a new task with its own cached thread pool; connecting runs there,
            // so connect() returns before the socket is open.
            mConnectTask = new ConnectTask(token, mac);
            mConnectTask.start();
        } catch (Exception e) {
            Log.e(TAG, "connect error", e);
            if (mOnBluetoothAction != null) mOnBluetoothAction.onConnectFailed("连接异常");
        }
    }

    /**
     * The token increment comes first, so a doConnect still blocked in socket.connect() sees the
     * mismatch afterwards and closes its new socket instead of taking it over.
     */
    public void disConnect() {
        try {
            // 版本号++，导致旧会话的回调全部失效
            sessionToken.incrementAndGet();
            // Detach before closing, so readers of the static field (getConnectDevice, isConnect,
            // the senders) stop using this socket right away; each close is wrapped on its own so
            // one failure does not skip the rest.
            BluetoothSocket s = bluetoothSocket;
            bluetoothSocket = null;
            if (s != null) {
                try {
                    OutputStream os = s.getOutputStream();
                    if (os != null) os.close();
                } catch (Exception ignored) {
                }
                try {
                    InputStream is = s.getInputStream();
                    if (is != null) is.close();
                } catch (Exception ignored) {
                }
                try {
                    s.close();
                } catch (Exception ignored) {
                }
            }
            // mConnectTask stays assigned; stop() only clears its flags, and resetState() fails
            // the queued write callbacks and clears hasSend.
            if (mConnectTask != null) {
                mConnectTask.stop();
            }
            // Flow control is reset here, so the next session starts able to write.
            isFull = false;
            canWrite = true;
            if (mConnectTask != null) {
                mConnectTask.resetState();
            }
        } catch (Exception e) {
            Log.e(TAG, "disConnect error", e);
        }
    }

    /**
     * Returns null both when there is no socket and when the socket reports it is not connected;
     * the broadcast receiver relies on this for its address match.
     */
    public BluetoothDevice getConnectDevice() {
        try {
            BluetoothSocket s = bluetoothSocket;
            if (s == null || !s.isConnected()) return null;
            return s.getRemoteDevice();
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * 判断当前是否仍然连接到给定 MAC
     */
    public boolean isConnect(String mac) {
        // Requires an exact string match of the MAC plus a connected socket; any exception,
        // including a null mac, yields false.
        try {
            BluetoothSocket s = bluetoothSocket;
            if (s == null) return false;
            BluetoothDevice d = s.getRemoteDevice();
            return d != null && mac.equals(d.getAddress()) && s.isConnected();
        } catch (Throwable ignore) {
            return false;
        }
    }

    // ================= 连接任务线程 =================

    public final class ConnectTask {
        /**
         * The session token this task was created with; the reader loop and doConnect act only
         * while it equals sessionToken.
         */
        public final long myToken;
        public final String mac;
        /**
         * Runs both doConnect and the reader loop, so the reader starts only after the connection
         * is made.
         */
        public final ExecutorService ioPool = Executors.newCachedThreadPool();

        /**
         * Both flags are set together in doConnect and cleared together in stop(); running gates
         * the reader loop, while isRunning gates writing in send and the inline reply polling.
         */
        public volatile boolean running = false; // 是否允许读线程继续
        public volatile boolean isRunning = false;
        public BluetoothDevice romoteDevice;

        public ConnectTask(long token, String mac) {
            this.myToken = token;
            this.mac = mac;
        }

        /**
         * Hands connecting to the pool so the caller's thread never blocks on the socket connect.
         */
        public void start() {
            ioPool.execute(this::doConnect);
        }

        public void stop() {
            running = false;
            isRunning = false;
        }

        /**
         * 连接 + 启动读循环
         */
        public final void doConnect() {
            // Any failure, including a null socket from tryCreateAndConnectSocket, ends in the
            // catch and reports onConnectFailed with the attempt count.
            try {
                running = false;
                isRunning = false;

                // Both counters are reset per attempt, so a single failed attempt reports "连接失败1",
                // and notifyDisconnectOnce may fire again for the new session.
                connectFailNum = 0;
                disConnectToast = false;
                // Android throws IllegalArgumentException here for a malformed address, which
                // lands in the catch as a connect failure.
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
                try {
                    // Discovery is cancelled because an ongoing scan slows down or disrupts RFCOMM
                    // connects; failures are ignored since connecting can still proceed.
                    mBluetoothAdapter.cancelDiscovery();
                } catch (Throwable ignored) {
                }

                BluetoothSocket socket = tryCreateAndConnectSocket(device);
                if (socket == null) throw new IOException("socket connect failed");

                // 此时也可能已经被 disconnect -> 版本号变化
                if (myToken != sessionToken.get()) {
                    try {
                        socket.close();
                    } catch (Throwable ignored) {
                    }
                    // A superseded task exits without any callback, so the listener hears only
                    // about the session that is still current.
                    return;
                }

                // 正式接管
                bluetoothSocket = socket;

                // Streams are cached on the task; readData reads through inputStream, while the
                // senders fetch the output stream from the static socket again.
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();

                romoteDevice = device;
                // Flags go up before onConnectSuccess, so a send issued from that callback already
                // sees isRunning true.
                running = true;
                isRunning = true;

                if (mOnBluetoothAction != null) {
                    mOnBluetoothAction.onConnectSuccess(device);
                }
                // 启动读线程（绑定当前 token）
                ioPool.execute(reader);
            } catch (Exception e) {
                connectFailNum++;
                Log.e(TAG, "connect fail:" + connectFailNum, e);
                if (mOnBluetoothAction != null) {
                    mOnBluetoothAction.onConnectFailed("连接失败" + connectFailNum);
                }
            }
        }

        public final void closeQuietly(BluetoothSocket s) {
            if (s == null) return;
            try {
                s.close();
            } catch (Exception ignore) {
            }
        }

        /**
         * Tries two socket creation methods in turn and returns the first that connects, or null;
         * a socket that fails to connect is closed before the next try.
         */
        public final BluetoothSocket tryCreateAndConnectSocket(BluetoothDevice device) {
            BluetoothSocket s = null;

            // 1. 最标准：SPP 安全连接
            try {
                // The standard call: it looks up the serial port service by its fixed UUID and
                // uses a secure (bonded) link.
                s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                s.connect();
                return s;
            } catch (Throwable e) {
                Log.w(TAG, "secure connect failed, try fallback", e);
                closeQuietly(s);
            }

            // 2. 兜底方案：反射创建 RFCOMM（通道 1）
            try {
                // Fallback through reflection to the hidden createRfcommSocket(int), connecting
                // straight to RFCOMM channel 1 without the service lookup.
                s = (BluetoothSocket) device.getClass()
                        .getMethod("createRfcommSocket", int.class)
                        .invoke(device, 1);
                s.connect();
                return s;
            } catch (Throwable e) {
                Log.e(TAG, "fallback connect failed", e);
                closeQuietly(s);
            }

            // Null tells doConnect to raise an IOException and report failure.
            return null;
        }


        /**
         * Volatile because doConnect sets these on a pool thread while the send executor and
         * reader read them.
         */
        public volatile InputStream inputStream;
        public volatile OutputStream outputStream;

        /**
         * 读循环：会话断开时自动退出
         */
        public final Runnable reader = new Runnable() {
            @Override
            public void run() {
                // Exits once stop() clears running or any connect/disconnect changes the token;
                // the 4 ms sleep keeps the loop from spinning.
                while (running && myToken == sessionToken.get()) {
                    try {
                        readData(mCallBack);
                        Thread.sleep(4);
                    } catch (IOException ioe) {
                        // An IOException means the stream is unusable, so the loop ends for good.
                        break;
                    } catch (Throwable t) {
                        // Other errors, such as the RuntimeException readData throws when its
                        // sleep is interrupted, are logged and the loop keeps going.
                        Log.e(TAG, "reader error", t);
                    }
                }
            }
        };

        /**
         * The reader thread and send's inline polling both call readData; this lock keeps their
         * reads from interleaving on the one input stream.
         */
        public final Object readLock = new Object();

        /**
         * Reads only what is already available, never blocking for more, then splits the bytes
         * into packets and passes each to the listener and to deviceStatus.
         */
        public final void readData(BleWriteCallBack callBack) throws IOException {
            InputStream is = inputStream;
            if (is == null) return;
            // Available is taken from the static socket's stream, not the cached one; with no
            // socket this throws and ends the reader loop.
            int len = bluetoothSocket.getInputStream().available();
            // The sleep only throttles polling; with len 0 the buffer is empty, the read returns 0
            // and the method returns below.
            if (len == 0) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            byte[] buffer = new byte[len];
            int n;
            // The read length is capped by a second available() check, so it never asks for more
            // bytes than are already buffered.
            synchronized (readLock) {
                n = is.read(buffer, 0, Math.min(len, is.available()));
            }

            if (n <= 0) return;
            byte[] data = new byte[n];
            System.arraycopy(buffer, 0, data, 0, n);
            if (n > 0) {
                String msg = ByteUtils.BinaryToHexString(data);
                // Flow control: these two fixed reply sequences set and clear isFull, which makes
                // both send loops hold off writing while it is true.
                if (msg.contains("51 78 AE 01 01 00 10 70 FF ")) {
                    LogUtils.e("BlESPPUtils", "isFull=true");
                    isFull = true;
                } else if (msg.contains("51 78 AE 01 01 00 00 00 FF ")) {
                    LogUtils.e("BlESPPUtils", "isFull=false");
                    isFull = false;
                }

                // 按 51 78 分包处理
                int i = 0;
                // Scans for packet starts; bytes before a 0x51 0x78 header are skipped one by one.
                while (i < n) {
                    // The header needs at least five bytes so that offset i + 4, the length byte,
                    // is inside the buffer.
                    if (i + 4 < n && data[i] == (byte) 0x51 && data[i + 1] == (byte) 0x78) {
                        String hex = StringUtils.byte2Hex(data[i + 4]);
                        // Packet size is the value decoded from the byte at i + 4 plus 8; a
                        // decoded value of 1 gives a 9-byte packet spanning i to i + 8.
                        int len2 = ConvertUtils.hexString2Int(hex) + 8;
                        int end = len2 + i;
                        if (end <= n) {
                            byte[] packet = new byte[len2];
                            System.arraycopy(data, i, packet, 0, len2);
                            // Builds the listener's device object from the remote device stored by
                            // doConnect.
                            BleDevice bleDevice = new BleDevice(romoteDevice.getAddress(), romoteDevice.getName());
                            //回调
                            if (mOnBluetoothAction != null) mOnBluetoothAction.onReceiveBytes(packet, bleDevice);
                            //判断打印机状态
                            deviceStatus(packet, callBack);
                            i = end;
                            continue;
                        }
                        // 包不完整，丢弃剩余数据
                        i = n;
                        continue;
                    }
                    // No header here, so move forward one byte and try again.
                    i++;
                }
            }
        }

        /**
         * Length of the last payload given to send; deviceStatus takes its failure path only while
         * this is above 50, and zeroes it once a status is handled.
         */
        public long msgLength = 0;

        /**
         * 处理打印机回复：A3 为状态包，第 7 个字节为状态位；
         * 51 78 9F 01 01 00 01 07 FF 时发送取消数据并回调失败
         */
        public final void deviceStatus(byte[] data, BleWriteCallBack callBack) {
            // Settles queued write callbacks from printer replies; the 9F case can block the
            // calling thread (the reader or the send executor) for about 4.6 seconds through its
            // sleeps.
            try {
                // -93 is 0xA3 as a signed byte, the status packet type.
                if (data[2] == -93) {
                    if (data.length <= 6) return;
                    Integer aInt = data[6] & 0xFF;
                    String toBinaryString = Integer.toBinaryString(aInt);
                    String tempStr = "00000000";
                    String result = tempStr + toBinaryString;
                    // Left-pads the status byte to eight binary digits: value 3 gives "11", padded
                    // "0000000011", trimmed to "00000011".
                    String binaryString = result.substring(result.length() - 8);
                    LogUtils.e("设备状态", binaryString);
                    // "00000011" is rewritten to "00000010" before the checks below; both still
                    // end outside "0000"/"1000", so both take the failure path.
                    if (binaryString.equals("00000011")) {
                        binaryString = "00000010";
                    }
                    // Any status whose low three bits are not all zero counts as an error: the
                    // oldest queued callback fails with code 3 and further writing is blocked.
                    if (!binaryString.endsWith("0000") && !binaryString.endsWith("1000")) {
                        if (callBack != null && isCanWrite()) {
                            // Only a large payload (over 50 bytes) is settled here; small writes
                            // were never queued.
                            if (msgLength > 50) {
                                BleWriteCallBack poll = pendingWrites.poll();
                                if (poll != null) {
                                    poll.onWriteFailed(3);
                                }
                                msgLength = 0;
                                setCanWrite(false);
                                writeData = false;
                                hasSend = false;
                            }
                        }
                    }
                    // Low three bits zero means success: the oldest queued callback succeeds and
                    // the send state is cleared for the next job.
                    if (binaryString.endsWith("0000") || binaryString.endsWith("1000")) {
                        msgLength = 0;
                        BleWriteCallBack poll = pendingWrites.poll();
                        if (poll != null) {
                            poll.onWriteSuccess();
                        }
                        writeData = false;
                        hasSend = false;
                    }
                } else if ("51 78 9F 01 01 00 01 07 FF ".equals(ByteUtils.BinaryToHexString(data))) {
                    // Only while a large job is in flight: its queued callback is dropped without
                    // notice, writing is blocked, and cancel data plus a paper feed are sent after
                    // a 3 s wait.
                    if (hasSend) {
                        hasSend = false;
                        pendingWrites.poll();
                        msgLength = 0;
                        setCanWrite(false);
                        Thread.sleep(3000);
                        sendCancelData(cancelData());
                        Thread.sleep(100);
                        // Feed length follows resolution: 120 for 200 dpi, 180 for 300 dpi; other
                        // resolutions send no feed.
                        if (getPrintMode.getPrintMode().getDevdpi() == 200) {
                            sendCancelData(PrintDataUtils.paperLe(120));
                        } else if (getPrintMode.getPrintMode().getDevdpi() == 300) {
                            sendCancelData(PrintDataUtils.paperLe(180));
                        }
                        writeData = false;
                    }
                    // Runs whether or not a job was in flight, so the current callback always
                    // receives failure code 4 after this wait.
                    Thread.sleep(1500);
                    if (callBack != null) {
                        callBack.onWriteFailed(4);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds blank data for aborting a job: oneLength zero bytes followed by a feed command
         * for 8-size paper, or printSize / 8 zero bytes otherwise; any exception returns null.
         */
        public final byte[] cancelData() {
            try {
                PrinterModel.DataBean printMode = getPrintMode.getPrintMode();
                // oneLength is the MTU stored by the last send or sendCancelData, so the blank
                // prefix matches the chunk size.
                if (8 == printMode.getSize()) {
                    String eightPaper = SPUtils.getInstance().getString(Code.EIGHTPAPER);
                    byte[] cancelBytes;
                    // New-format printers get an explicit 0x1B 0x64 command after the zeros, with
                    // a count byte of 3, or the first byte decoded from the hex text of 2400 for
                    // EIGHT_A4 paper.
                    if (printMode.isNewFormat()) {
                        cancelBytes = new byte[3 + oneLength];
                        for (int i = 0; i < oneLength; i++) {
                            cancelBytes[i] = 0;
                        }
                        if (Code.EIGHT_A4.equals(eightPaper)) {
                            cancelBytes[oneLength] = 0x1b;
                            cancelBytes[oneLength + 1] = 0x64;
                            String s = Integer.toHexString(2400);
                            cancelBytes[oneLength + 2] = ConvertUtils.hexString2Bytes(s)[0];

                        } else {
                            cancelBytes[oneLength] = 0x1b;
                            cancelBytes[oneLength + 1] = 0x64;
                            cancelBytes[oneLength + 2] = 3;
                        }
                    } else {
                        // Older formats append a prepared feed sequence after the zeros instead:
                        // paperLe of the configured max height for EIGHT_A4, else
                        // BluetoothOrder.paper2.
                        cancelBytes = new byte[1 + BluetoothOrder.paper2.length + oneLength];
                        for (int i = 0; i < oneLength; i++) {
                            cancelBytes[i] = 0;
                        }
                        if (Code.EIGHT_A4.equals(eightPaper)) {
                            byte[] maxData = PrintDataUtils.paperLe(getPrintMode.getEightMaxHigh());
                            System.arraycopy(maxData, 0, cancelBytes, oneLength, maxData.length);
                        } else {
                            System.arraycopy(BluetoothOrder.paper2, 0, cancelBytes, oneLength, BluetoothOrder.paper2.length);
                        }
                    }
                    return cancelBytes;
                } else {
                    LogUtils.e("spp取消打印");
                    // Other sizes: one zero byte per eight units of print size, e.g. 384 gives 48
                    // bytes.
                    byte[] cancelBytes = new byte[printMode.getPrintSize() / 8];
                    for (int i = 0; i < cancelBytes.length; i++) {
                        cancelBytes[i] = 0;
                    }
                    return cancelBytes;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Callers must handle null; send checks it before writing.
            return null;
        }

        /**
         * Set once a large payload has been fully written while writing was still allowed; cleared
         * when a status arrives or a send starts.
         */
        public boolean writeData = false;

        public OutputStream stream;


        public int index = 0;
        public int wrongNum = 0;

        /**
         * True while a payload over 50 bytes awaits its status reply; it also switches on inline
         * reply polling inside send.
         */
        public boolean hasSend = false;

        /**
         * Queues the job on TaskExecutor and returns at once; results come through the callback:
         * progress, then success or failure from deviceStatus, or code 0 on connection or send
         * errors.
         */
        public void send(byte[] dataArr, BleWriteCallBack callBack) {
            // Pacing settings are read fresh from the printer settings for every job and stored in
            // the outer fields.
            oneLength = getPrintMode.getPrinterMtu();
            interval = getPrintMode.getInterval();
            slowInterval = getPrintMode.getSlowInterval();
            mCallBack = callBack;
            msgLength = dataArr.length;
            // Only payloads over 50 bytes are queued for status settlement, in order; deviceStatus
            // always settles the head of the queue.
            if (dataArr.length > 50 && callBack != null) {
                pendingWrites.add(callBack);
            }
            TaskExecutor.executeTaskSerially(new Runnable() {
                @Override
                public void run() {
                    wrongNum = 0;
                    try {
                        writeData = false;
                        // With no socket at all this line throws, and the outer catch fails the
                        // callback with 0 and disconnects.
                        if (!bluetoothSocket.isConnected()) {
                            if (mOnBluetoothAction != null) mOnBluetoothAction.onConnectFailed("设备未连接");
                            if (callBack != null) {
                                pendingWrites.remove(callBack);
                                callBack.onWriteFailed(0);
                            }
                            return;
                        }
                        stream = bluetoothSocket.getOutputStream();
                        long startTime;
                        long endTime;
                        LogUtils.e("oneLength----" + oneLength, "interval----" + interval, "slowInterval---" + slowInterval, "hasSend---" + hasSend, "isRunning---" + isRunning);
                        int length = dataArr.length;
                        index = 0;
                        isFull = false;
                        // Marks the job as awaiting a reply, which turns on readData polling
                        // between chunks.
                        if (dataArr.length > 50) hasSend = true;
                        // The configured interval is capped at 4 ms per chunk.
                        if (interval > 4) {
                            interval = 4;
                        }
                        // Each pass handles one chunk; index only moves on a successful write or a
                        // forced end, so a failed chunk is retried.
                        while (index < length) {
                            try {
                                // Reads replies inline so isFull and status packets are seen
                                // between chunks without waiting for the reader thread.
                                if (hasSend && isRunning) {
                                    readData(callBack);
                                }
                                startTime = System.currentTimeMillis();
                                // While isFull is set nothing is written and the loop re-polls;
                                // only a later reply or disConnect clears it.
                                if (!isFull) {
                                    if (isCanWrite() && isRunning) {
                                        // Example: 600 bytes with oneLength 300 writes two chunks;
                                        // progress after the first is 300 / 600 = 0.5, then 1.0.
                                        int len = Math.min(oneLength, length - index);
                                        stream.write(dataArr, index, len);
                                        index += len;
                                        wrongNum = 0;
                                        double percent = (float) index / length;
                                        BigDecimal decimal = new BigDecimal(percent)
                                                .setScale(2, BigDecimal.ROUND_HALF_UP); // 保留两位，四舍五入
                                        if (dataArr.length > 50)
                                            callBack.onWriteProgress(decimal.doubleValue());
                                    } else if (!isCanWrite() && isRunning) {
                                        //不能写入时发送取消数据，直接退出
                                        byte[] cancelData = cancelData();
                                        // Writing was blocked by a status reply, so blank cancel
                                        // data goes out instead and the job ends at once.
                                        if (cancelData != null) {
                                            stream.write(cancelData, 0, cancelData.length);
                                        }
                                        index = length;
                                    } else {
                                        // isRunning is false (stopped or disconnected), so the job
                                        // ends without writing.
                                        index = length;
                                    }
                                    Thread.sleep(interval);
                                    endTime = System.currentTimeMillis();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e("bluetoothSocket----" + e.getMessage());
                                // Counts consecutive failures; a successful write resets it, so 50
                                // failures in a row abort the job.
                                wrongNum++;
                                try {
                                    Thread.sleep(4);
                                    stream = bluetoothSocket.getOutputStream();
                                } catch (IOException ex) {
                                    throw new RuntimeException(ex);
                                } catch (InterruptedException ex) {
                                    throw new RuntimeException(ex);
                                }
                                // After 50 straight failures the callback gets code 0, the
                                // listener is told, and the connection is torn down.
                                if (wrongNum == 50) {
                                    LogUtils.e("spp连接失败", "发送数据失败---" + e.getMessage());
                                    pendingWrites.remove(callBack);
                                    callBack.onWriteFailed(0);
                                    mOnBluetoothAction.onConnectFailed("数据发送失败");
                                    disConnect();
                                    index = length;
                                }
                            }
                        }
                        // Marks a large job fully written only if it was not aborted along the
                        // way.
                        if (dataArr.length > 50) {
                            if (isCanWrite() && isRunning) {
                                writeData = true;
                            }
                        }
                    } catch (Exception e) {
                        // Failures outside the chunk loop also fail the callback with 0,
                        // disconnect and clear hasSend.
                        e.printStackTrace();
                        if (callBack != null) {
                            pendingWrites.remove(callBack);
                            callBack.onWriteFailed(0);
                            LogUtils.e("spp连接失败", "发送数据失败2---" + e.getMessage());
                            mOnBluetoothAction.onConnectFailed("数据发生失败2");
                            disConnect();
                            hasSend = false;
                        }
                    }
                }
            });
        }

        /**
         * Writes raw bytes with the same chunking as send but with no callback, no canWrite check
         * and no progress; used by deviceStatus to abort a job.
         */
        public void sendCancelData(byte[] data) {
            oneLength = getPrintMode.getPrinterMtu();
            interval = getPrintMode.getInterval();
            slowInterval = getPrintMode.getSlowInterval();
            TaskExecutor.executeTaskSerially(new Runnable() {
                @Override
                public void run() {
                    wrongNum = 0;
                    try {
                        writeData = false;
                        // A lost connection is only reported here; the write attempt still follows
                        // and its errors are caught.
                        if (!bluetoothSocket.isConnected()) {
                            mOnBluetoothAction.onConnectFailed("设备未连接");
                        }
                        stream = bluetoothSocket.getOutputStream();
                        long startTime;
                        LogUtils.e("oneLength----" + oneLength, "interval----" + interval, "slowInterval---" + slowInterval);
                        int length = data.length;
                        // Sleeps between chunks only until one chunk, write and sleep together,
                        // takes over 20 ms; after that the remaining chunks go out back to back.
                        boolean longTime = true;
                        isFull = false;
                        if (interval > 4) {
                            interval = 4;
                        }
                        for (int i = 0; i < length; ) {
                            try {
                                startTime = System.currentTimeMillis();
                                if (!isFull) {
                                    int len = Math.min(oneLength, length - i);
                                    stream.write(data, i, len);
                                    LogUtils.e("cancelData");
                                    i += len;
                                    wrongNum = 0;
                                    if (longTime) {
                                        Thread.sleep(interval);
                                    }
                                    if (System.currentTimeMillis() - startTime > 20) {
                                        longTime = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e("bluetoothSocket----" + e.getMessage());
                                wrongNum++;
                                try {
                                    Thread.sleep(4);
                                    stream = bluetoothSocket.getOutputStream();
                                } catch (IOException ex) {
                                    throw new RuntimeException(ex);
                                } catch (InterruptedException ex) {
                                    throw new RuntimeException(ex);
                                }
                                // Gives up silently after 50 consecutive failures.
                                if (wrongNum == 50) {
                                    i = length;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // ===== 待确认写入的回调队列（只存 write callback） =====
        public final ConcurrentLinkedQueue<BleWriteCallBack> pendingWrites =
                new ConcurrentLinkedQueue<>();

        /**
         * 重置回调队列和发送状态
         */
        public void resetState() {
            BleWriteCallBack cb;
            // Drains the queue, failing each callback with 0 in queue order, so no caller keeps
            // waiting after a disconnect.
            while ((cb = pendingWrites.poll()) != null) {
                cb.onWriteFailed(0);
            }
            hasSend = false;
        }
    }

    // ================= 回调与广播 =================

    public interface OnBluetoothAction {
        /**
         * Called from the task's pool thread, not the main thread.
         */
        void onConnectSuccess(BluetoothDevice device);

        void onReceiveBytes(byte[] data, BleDevice device);

        void onConnectFailed(String msg);
    }

    /**
     * Checked for null on most paths, but send's failure paths and sendCancelData call it
     * directly.
     */
    public OnBluetoothAction mOnBluetoothAction;

    public void setOnBluetoothAction(OnBluetoothAction onBluetoothAction) {
        this.mOnBluetoothAction = onBluetoothAction;
    }

    /**
     * Suppresses repeated disconnect notices; doConnect clears it for each new attempt.
     */
    public boolean disConnectToast = false;

    /**
     * Called only from the broadcast receiver before disConnect, so a single notice is sent per
     * session even when several broadcasts arrive.
     */
    public final void notifyDisconnectOnce() {
        // 掉线时只通知一次
        if (!disConnectToast && mOnBluetoothAction != null) {
            mOnBluetoothAction.onConnectFailed("disconnect");
        }
        disConnectToast = true;
    }


    /**
     * Must be paired with onDestroy; without it, Bluetooth-off and link-loss broadcasts are never
     * handled.
     */
    public void onCreate() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            mContext.registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            Log.e(TAG, "registerReceiver", e);
        }
    }

    /**
     * Unregistering throws if the receiver was never registered; this is ignored so the disconnect
     * still runs.
     */
    public void onDestroy() {
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception ignored) {
        }
        disConnect();
    }

    /**
     * Runs on the main thread and tears the session down when Bluetooth turns off or the connected
     * device's link drops.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // Only the fully off state matters; transitional states such as turning off
                    // are ignored.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        notifyDisconnectOnce();
                        disConnect();
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    BluetoothDevice disconnectDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // If the socket already reports itself disconnected this returns null and the
                    // broadcast is ignored.
                    BluetoothDevice mDevice = getConnectDevice();
                    if (disconnectDevice != null && mDevice != null && disconnectDevice.getAddress().equals(mDevice.getAddress())) {
                        notifyDisconnectOnce();
                        disConnect();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "receiver error", e);
            }
        }
    };

    // ================= 配置参数 =================

    public int connectFailNum = 0;
    /**
     * Bytes per write chunk; replaced by the printer MTU on each send.
     */
    public int oneLength = 300;
    /**
     * Delay between chunks in ms; the send loops cap it at 4.
     */
    public int interval = 10;
    public int slowInterval = 20;

    // ================= 工具方法 =================

    public void send(byte[] data, BleWriteCallBack callBack) {
        // Does nothing when connect() has never been called; after a disconnect the old task still
        // exists and reports the failure through the callback.
        ConnectTask task = mConnectTask;
        if (task != null) {
            task.send(data, callBack);
        }
    }
}
