/*
 * Drives a Bluetooth printer through a BluetoothPort: it connects and disconnects, turns incoming
 * bytes into listener callbacks, and builds or sends command byte arrays. The constructor creates
 * an anonymous BluetoothPort whose callbacks forward to OnPrinterListener and
 * OnPrinterL11StatusListener. It also creates a broadcast receiver, which is registered when the
 * port reports a connection and unregistered on the matching ACL disconnect. The isPressDisConnect
 * flag, set by disconnect and activeDisconnect, decides whether that disconnect is reported as
 * abnormal or as requested. Bitmaps are thresholded to one bit per pixel, passed through
 * DFunction.code and prefixed with a header. setPrinterListener is expected before connect,
 * because the connect, failure and adapter-state callbacks call onPrinterListener directly.
 */
package com.talnovik.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.fenritor.sdk.DFunction;

import java.io.UnsupportedEncodingException;

/*
 * 命令接口
 */

public class CommandPort {

    /**
     * Receives two-byte status reports that start with 0xFF and carry a code from 1 to 5.
     */
    private OnPrinterL11StatusListener onPrinterL11StatusListener;

    /**
     * Compared with the device address in ACL disconnect broadcasts, so that disconnects of other
     * devices are ignored.
     */
    private String mAddress;
    private String mDeviceName;
    private OnPrinterListener onPrinterListener;
    private BluetoothPort Port;
    /**
     * Timeout passed to getSendResult by firmwareUpdateSendCmd; the constructor sets it to 3000.
     */
    private int PortTimeOut;
    private BroadcastReceiver stateChangeReceiver;
    /**
     * True between a requested disconnect and the ACL broadcast that follows it; while it is
     * false, a disconnect counts as abnormal.
     */
    private boolean isPressDisConnect;

    private Context context;

    final String TAG = "CommandPort:";

    public CommandPort(Context inContext) {
        this.Port = null;
        this.PortTimeOut = 3000;
        this.isPressDisConnect = false;

        // Handles both ACL disconnects of the connected device and adapter on/off changes, because
        // registerBoradcastReceiver adds both filters to this one receiver.
        stateChangeReceiver = new MyBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                BluetoothDevice aclDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

                }
                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)
                        && aclDevice != null && aclDevice.getAddress().equals(mAddress)) {
                    LogUtils.writeToSD(context,TAG+"BluetoothDevice.ACTION_ACL_DISCONNECTED");
                    // Unregistering here pairs with the registration in connectedCallback, so each
                    // new connection registers the receiver afresh.
                    unregisterBoradcastReceiver();
                    if (!isPressDisConnect) {
                        LogUtils.writeToSD(context,TAG+"onAbnormaldisconnection()");
                        if (onPrinterListener != null) {
                            //异常断开
                            onPrinterListener.onAbnormaldisconnection();
                        }
                    } else {
                        //主动断开
                        Port.setIsOpen(false);
                        LogUtils.writeToSD(context,TAG+"ondisConnected()");
                        if (onPrinterListener != null) {
                            onPrinterListener.onDisConnected(mDeviceName, 2);
                        }
                    }
                    // Cleared after every matching disconnect, so the next one is treated as
                    // abnormal unless disconnect or activeDisconnect is called again.
                    isPressDisConnect = false;
                }
                //监听程序关心状态：手机开关蓝牙状态
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // A missing extra yields ERROR, which matches no case and is ignored.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        case BluetoothAdapter.STATE_ON:
                            onPrinterListener.onsateOn();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            onPrinterListener.onsateOFF();
                            // Marking the port closed makes portSendCmd return false until a new
                            // connection is made.
                            Port.setIsOpen(false);
                            break;
                    }
                }
            }
        };
        Port=new BluetoothPort(inContext){
            @Override
            public void connectFailedCallback(String deviceName, int status) {
                onPrinterListener.onConnectedFail(deviceName, 2);
            }

            // A two-byte frame starting with 0xFF goes to the status listener only if one is set;
            // otherwise every frame, including those, is passed to onReceived. A 0xFF frame with a
            // code outside 1 to 5 triggers no callback at all.
            @Override
            public void receivedCallback(byte[] data) {
                //打印机状态上报：0xFF + 状态码
                if (data != null && data.length == 2 && data[0] == -1
                        && onPrinterL11StatusListener != null) {
                    Message msg = new Message();
                    if (data[1] == 1) {
                        onPrinterL11StatusListener.onOutPaper();
                    }

                    if (data[1] == 2) {
                        onPrinterL11StatusListener.onOpenCover();
                    }

                    if (data[1] == 3) {
                        onPrinterL11StatusListener.onOverHeat();
                    }

                    if (data[1] == 4) {
                        onPrinterL11StatusListener.onLowVal();
                    }

                    if (data[1] == 5) {
                        onPrinterL11StatusListener.onCloseCover();
                    }
                } else if (onPrinterListener != null) {
                    onPrinterListener.onReceived(data);
                }
            }

            @Override
            public void connectedCallback() {
                // The receiver is registered only once a connection succeeds, so adapter state
                // changes are not reported before then.
                registerBoradcastReceiver();
                onPrinterListener.onConnected();
            }
        };
        this.context=inContext;
    }

    //两串字节连起来
    private byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // The result has length bt1.length + bt2.length, with bt1 first; merging with an empty
        // array just copies the other.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    //指令进行打印图片灰度化处理 二值化
    private byte[] imageProcess(Bitmap bitmap, int width, int height) {
        try {
            int row;
            int bytesPerRow;
            // bytesPerRow is width divided by 8, rounded up; for example a width of 100 gives 13
            // bytes.
            if (width % 8 != 0) {
                bytesPerRow = (width / 8 + 1);
            } else {
                bytesPerRow = width / 8;
            }
            byte[] data = new byte[bytesPerRow * height];
            // Zero-filling means white pixels and the padding bits at the end of each row stay 0.
            for (row = 0; row < data.length; row = row + 1) {
                data[row] = (byte) 0;
            }
            row = 0;
            int offset = 0;
            while (row < height) {
                int[] pixels = new int[width];
                // Only one row of pixels is read at a time, so memory use grows with the width,
                // not the image size.
                bitmap.getPixels(pixels, 0, width, 0, row, width, 1);
                int k = 0;
                int q;
                int pixel;
                for (q = 0; q < width; q = q + 1) {
                    k = k + 1;
                    pixel = pixels[q];
                    // k runs from 1 to 8 as the bit position within the current byte; the ninth
                    // pixel moves on to the next byte and restarts at 1.
                    if (k > 8) {
                        offset = offset + 1;
                        k = 1;
                    }
                    if (pixel != Color.WHITE) {
                        //当前像素在字节中的位，高位在前
                        int bit = 1 << (8 - k);
                        // A pixel is printed when the average of its red, green and blue is below
                        // 128. For example, RGB 100,100,100 averages 100 and sets bit 1 << (8 -
                        // k), so the first pixel of a byte uses 0x80.
                        if ((Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 < 128) {
                            data[offset] |= bit;
                        }
                    }
                }
                row = row + 1;
                // offset jumps to the start of the next row rather than continuing. With width
                // 100, the 13th byte of each row holds 4 pixels, and its low 4 bits stay 0.
                offset = row * bytesPerRow;

            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void registerBoradcastReceiver() {
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        //注册广播
        IntentFilter filter =new IntentFilter(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED);//断开通知
        context.registerReceiver(stateChangeReceiver, stateChangeFilter);
        context.registerReceiver(stateChangeReceiver, filter);
    }

    private void unregisterBoradcastReceiver() {
        try {
            context.unregisterReceiver(stateChangeReceiver);
        } catch (Exception e) {
            // A failure to unregister, for example when the receiver is not registered, is
            // rethrown unchecked inside onReceive.
            throw new RuntimeException(e);
        }
    }

    public byte[] adjustPosition(int model, int distance) {
        // distance is sent as a high byte and a low byte; 300 gives 1 and 44. Values above 65535
        // lose their upper bits.
        return new byte[]{(byte) 31, (byte) 17, (byte) model, (byte) (distance / 256), (byte) (distance % 256)};
    }

    public void connect(BluetoothDevice device) {
        if (device!=null) {
            // An open connection is closed before connecting to the new device, and name and
            // address are updated before the asynchronous connect.
            if (Port.isOpen) {
                Port.disconnect();
            }
            mDeviceName = device.getName();
            mAddress = device.getAddress();
            Port.connect(device);
        } else {
            // A null device is reported as a failure with a null name and status 2.
            onPrinterListener.onConnectedFail(null, 2);
        }
    }

    /*
     * 断开连接
     */
    public void disconnect() {
        // The flag is set before the port closes, so the ACL broadcast that follows reports
        // onDisConnected rather than an abnormal disconnect.
        isPressDisConnect = true;
        if (Port.isOpen) {
            try {
                Thread.sleep(100);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Port.disconnect();
        }
    }

    public void doPrint(){
        Port.doPrint();
    }

    public void getBTInf(int mode) {
        if ((mode == 4) || (mode == 6)) {
            portSendCmd(new byte[]{});
        }
    }

    public void getCurrentTime() {
        portSendCmd(new byte[]{});
    }

    public void getDensity() {
        portSendCmd(new byte[]{});
    }

    public void getPaperType() {
        portSendCmd(new byte[]{});
    }

    public void getPrinterBatteryVol() {
        portSendCmd(new byte[]{});
    }

    public void getPrinterInfor(int mode) {
        if (mode == 0) {
            portSendCmd(new byte[]{});
        }
        if (mode == 4) {
            portSendCmd(new byte[]{});
        }
        if (mode == 6) {
            portSendCmd(new byte[]{});
        }
    }

    /**
     * Returns false when there is no port; otherwise the port waits up to timeout for the result.
     */
    public boolean getSendResult(int timeout) {
        if (Port == null) {
            return false;
        }
        return this.Port.getSendResult(timeout);
    }

    public void getSensorValue(byte model) {
        portSendCmd(new byte[]{(byte) 31, (byte) 48, model});
    }

    public void getShutTime() {
        portSendCmd(new byte[]{});
    }

    public void getSpeed() {
        portSendCmd(new byte[]{});
    }

    public void inductionPrint() {
        if (this.Port.isOpen) {
            this.Port.write(new byte[]{});
        }
    }

    public void intoBoot() {
        portSendCmd(new byte[]{});
    }

    public void intoCountdown() {
        portSendCmd(new byte[]{});
    }

    public void intoShowtime() {
        portSendCmd(new byte[]{});
    }

    public boolean isConnected() {
        return this.Port.isOpen;
    }

    public void learnPaper() {
        portSendCmd(new byte[]{});
    }

    /**
     * A non-null string is encoded and sent through the byte-array overload; null or an encoding
     * failure returns false.
     */
    public boolean portSendCmd(String cmd) {
        if (cmd != null) {
            byte[] bytes = null;
            try {
                bytes = cmd.getBytes("");
            } catch (UnsupportedEncodingException ignored) {
                return false;
            }
            return portSendCmd(bytes);
        }
        return false;
    }

    /**
     * Returns the header followed by the encoded image without sending it, so the caller must
     * write the result. The 10-byte header holds bytesPerRow and the height as two big-endian
     * bytes each, then the encoded length as four big-endian bytes. For example, a width of 384
     * gives bytesPerRow 48, sent as 0 and 48.
     */
    public byte[] printBitmap(Bitmap bitmap) {
        LogUtils.d(TAG, "CommandPort,printBitmap:");
        int bytesPerRow;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        if (w % 8 != 0) {
            bytesPerRow = (w / 8 + 1);
        } else {
            bytesPerRow = w / 8;
        }
        byte[] src = imageProcess(bitmap, w, h);

        byte[] res = DFunction.code(src);

        byte[] HeaderPic = {(byte) 31, (byte) 16, (byte) (bytesPerRow / 256), (byte) (bytesPerRow % 256), (byte) (h / 256),
                (byte) (h % 256), (byte) ((res.length >> 24) & 0xff), (byte) ((res.length >> 16) & 0xff),
                (byte) ((res.length >> 8) & 0xff), (byte) (res.length & 0xff)};

        //确认打印任务开始
        Port.doPrint();

        //图片数据
        return byteMerger(HeaderPic, res);
    }

    public void printerStatus() {
        if (this.Port.isOpen) {
            this.Port.write(new byte[]{});
        }
    }

    public void resetFactoryData() {
        portSendCmd(new byte[]{});
    }

    public void selfCheck() {
        portSendCmd(new byte[]{});
    }

    public void setBTType() {
        portSendCmd(new byte[]{});
    }

    /**
     * The countdown time is split into a high byte and a low byte, like distance in
     * adjustPosition.
     */
    public void setCountdownTime(int time) {
        portSendCmd(new byte[]{(byte) 16, (byte) -1, (byte) -69, (byte) 3, (byte) (time / 256), (byte) (time % 256)});
    }

    public void setCurrentTime(int hour, int min, int sec) {
        // Hour, minute and second each take one byte, so values are truncated to 8 bits.
        portSendCmd(new byte[]{(byte) 16, (byte) -1, (byte) -69, (byte) 1, (byte) hour, (byte) min, (byte) sec});
    }

    public void setDensity(int mode, int level) {
        portSendCmd(new byte[]{(byte) 31, (byte) 112, (byte) mode, (byte) level});
    }

    public void setOnPrinterL11StatusListener(OnPrinterL11StatusListener onPrinterL11StatusListener) {
        this.onPrinterL11StatusListener = onPrinterL11StatusListener;
    }

    public void setPaperType(int model, int type) {
        portSendCmd(new byte[]{(byte) 31, (byte) -128, (byte) model, (byte) type});
    }

    public void setPrinterListener(OnPrinterListener onPrinterListener) {
        this.onPrinterListener = onPrinterListener;
    }

    public void setShutTime(int time) {
        portSendCmd(new byte[]{(byte) 16, (byte) -1, (byte) 18, (byte) (time / 256), (byte) (time % 256)});
    }

    public void setSpeed(int model, int level) {
        portSendCmd(new byte[]{(byte) 31, (byte) 96, (byte) model, (byte) level});
    }

    public void startCountdown() {
        portSendCmd(new byte[]{});
    }

    public byte[] startPrintjob() {
        return new byte[]{};
    }

    public byte[] stopPrintjob() {
        return new byte[]{};
    }

    /*
     * 固件升级指令
     */
    public void updatePrinter(byte[] data, Handler mHandler) {
        // The handler is passed to the port, which receives the update data.
        Port.startUpdate(data, mHandler);
    }

    public boolean firmwareUpdateWrite(byte[] data) {
        return Port.firmwareUpdateWrite(data);
    }

    /**
     * Every send method ends here; when the port is closed nothing is written and false is
     * returned.
     */
    public boolean portSendCmd(byte[] data) {
        if (this.Port.isOpen) {
            return this.Port.write(data);
        }
        return false;
    }

    public byte[] adjustPositionAuto(int model) {
        return new byte[]{(byte) 31, (byte) 17, (byte) model};
    }

    public byte[] printerLocation(int model, int type) {
        return new byte[]{(byte) 31, (byte) 18, (byte) model, (byte) type};
    }

    public byte[] printerLocationAuto() {
        return new byte[]{(byte) 12};
    }

    /*
     * 主动断开：断开后不再按异常断开处理
     */
    public void activeDisconnect() {
        // Unlike disconnect, this closes the port at once, with no isOpen check and no 100 ms
        // pause.
        isPressDisConnect = true;
        Port.disconnect();
    }

    public void cancelPrint() {
        Port.cancelPrint();
    }

    //打印前的二值化图片
    public Bitmap getBitMap(Bitmap bitmap) {
        // Uses the same threshold as imageProcess, so the returned black-and-white preview matches
        // the dots that printBitmap encodes.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(pixels, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int p = pixels[x];
                boolean black = p != Color.WHITE && (Color.red(p) + Color.green(p) + Color.blue(p)) / 3 < 128;
                pixels[x] = black ? Color.BLACK : Color.WHITE;
            }
            result.setPixels(pixels, 0, w, 0, y, w, 1);
        }
        return result;
    }

    public void getMacAddress() {
        portSendCmd(new byte[]{});
    }

    public void getMileageBalance() {
        portSendCmd(new byte[]{});
    }

    public void queryBOOTVersion() {
        portSendCmd(new byte[]{});
    }

    /*
     * 固件升级命令，等待打印机应答
     */
    public boolean firmwareUpdateSendCmd(byte[] data) {
        // The port is prepared, the command is written, and then the method waits up to
        // PortTimeOut for the reply; a failed write returns false without waiting.
        Port.doPrint();
        if (!portSendCmd(data)) {
            return false;
        }
        return Port.getSendResult(PortTimeOut);
    }

    public byte[] firmwareSending(byte[] firmwareData) {
        return new byte[]{};
    }

    /*
     * 固件分包：每包 0x10 0xff 0xa0 0x05 包号 长度(低,高) 数据 校验和
     */
    public byte[] firmwareSubcontractingSending(byte[] data, int leftSize) {
        // Data is cut into 1024-byte packets. Each packet holds 7 header bytes, then its payload,
        // then one checksum byte, which is the payload sum wrapped to 8 bits. For example, 2500
        // bytes give 3 packets of 1024, 1024 and 452 bytes; the last packet has the length bytes
        // 0xC4 and 0x01 (low byte first) and packet number 3.
        int packetSize = 1024;
        byte[] resp = new byte[]{};
        // This is the packet count rounded up; empty data gives 0 packets and returns an empty
        // array.
        int areaSize = (data.length + packetSize - 1) / packetSize;
        for (int l = 0; l < areaSize; l++) {
            int len = Math.min(packetSize, data.length - l * packetSize);
            byte[] single = new byte[len + 8];
            single[0] = 0x10;
            single[1] = (byte) 0xff;
            single[2] = (byte) 0xa0;
            single[3] = (byte) 0x05;
            // Packet numbers start at 1 and are stored in one byte, so they wrap after 255
            // packets.
            single[4] = (byte) (l + 1);
            single[5] = (byte) (len % 256);
            single[6] = (byte) (len / 256);
            byte sum = 0;
            for (int n = 0; n < len; n++) {
                single[7 + n] = data[l * packetSize + n];
                sum += single[7 + n];
            }
            single[single.length - 1] = sum;
            // Every packet is appended by copying the whole buffer so far, so the copying grows
            // with the square of the packet count.
            resp = byteMerger(resp, single);
        }
        return resp;
    }

    public byte[] p50SFirmwareSendig(byte[] nowData) {
        // Packs the data with the same 1024-byte framing and returns the packets without sending
        // them.
        return firmwareSubcontractingSending(nowData, 0);
    }

    public byte[] sendComplete() {
        return new byte[]{};
    }
}
