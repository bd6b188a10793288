/*
 * Keeps one shared printer manager that opens and closes Bluetooth printer connections, remembers
 * known devices and turns page bitmaps into printer commands. init builds every port (BLE
 * PrinterPort, SPP PrinterPortWithSpp, a CPCL wrapper over SPP, and LPrinter), attaches
 * printerListener and mCallback, and loads the saved device list on a background pool. Many later
 * methods use these ports without null checks, so init has to run first. Connections start through
 * connect, which routes by name, or newConnect, which routes by device model, and outcomes reach
 * registered Callbacks through DeviceHandler on the main looper. Printing goes through the
 * protocol-based print overload, which falls back to per-series command builders chosen by
 * getDeviceType.
 */
package com.mideno.deliprint.yxq.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.log.core.AppLogger;

import cn.com.heaton.blelibrary.ble.Ble;

import com.alibaba.fastjson.JSON;
import com.caysn.autoreplyprint.caprint.CAPrintCommon;
import com.caysn.autoreplyprint.caprint.CAPrinterDevice;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.DeviceProtocolFactory;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.protocol.AiPrintProtocol;
import com.mideno.deliprint.yxq.factory.protocol.IProtocol;
import com.mideno.deliprint.yxq.factory.protocol.ProtocolParams;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.kits.PrintOptions;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.device.bluetooth.InitDeviceListener;
import com.mideno.deliprint.yxq.device.bluetooth.LPrinter;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.qr.print.PrintPP_CPCL;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.OnPrinterListener;
import com.talnovik.sdk.PrinterCommandS8;
import com.talnovik.sdk.PrinterPort;
import com.talnovik.sdk.PrinterPortWithSpp;
import com.talnovik.sdk.ble.BlePortContext;
import com.talnovik.sdk.spp.SppPortContext;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Used as one shared instance from getInstance. The fields below hold the current connection,
 * which connect, newConnect, the listeners and the print paths all read and write.
 */
public class DeviceManager {
    /**
     * Media read permissions, grouped for album access on Android 13 and later, where READ_MEDIA_*
     * exist.
     */
    public static String[] LOCATION_LAN_ACCESS_ALBUM = new String[]{   //相册权限
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO

    };
    /**
     * Storage and network-state permissions, grouped for album access on older Android versions.
     */
    public static String[] LOCATION_ACCESS_ALBUM = new String[]{     //相册权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,

    };
    private static final String TAG = "DeviceManager";
    /**
     * Created lazily. It holds only the application context, set in init, not an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static DeviceManager instance;
    /**
     * Printer handle given to the CA print connector when a D100 device is connected; set from
     * outside through setmCAPrinterDevice.
     */
    private CAPrinterDevice mCAPrinterDevice;

    /**
     * Returns a new array holding data1 followed by data2, e.g. {1,2} and {3} give {1,2,3}. Both
     * arguments must be non-null. The print paths grow their command buffer by calling this once
     * per step, and each call copies the whole buffer again.
     */
    public static byte[] addBytes(byte[] data1, byte[] data2) {
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }
    /**
     * mDefaultDeviceType is the answer getDeviceType gives when a name matches no series. Name and
     * address describe the current device: connect and newConnect set them, the listener clears
     * them to "", and onAbortConnect clears them to null; the getters turn null into "".
     */
    private String mDefaultDeviceType, mDeviceName, mDeviceAddress;
    private Context mContext;
    /**
     * isConnected is set only by the name-routed connect path; the port-based paths are checked
     * through isNewConnected instead.
     */
    private boolean isConnected = false;
    /**
     * True while a connect task runs; canConnect refuses a new attempt meanwhile.
     */
    private boolean isConnecting = false;
    private boolean isInit = false;

    /**
     * Known devices, with the most recently connected moved to index 0 by connect. saveDevices
     * writes it as JSON; contains and indexOf depend on LocalDevice's equals.
     */
    private final List<LocalDevice> devices = new ArrayList<>();
    private LPrinter bluetoothPort;
    private PrinterPort printerPort;
    private PrintPP_CPCL printerPort_p80;
    private PrinterPortWithSpp printerPortspp;
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    private LocalDevice mLocalDevice;

    /**
     * Created in init on the main looper, so Callback methods always run on the main thread. It is
     * null before init.
     */
    private DeviceHandler deviceHandler;
    private boolean sendResult = true;

    /**
     * Until a default is set, names matching no series are treated as P11.
     */
    private DeviceManager() {
        mDefaultDeviceType = "P11";
    }

    /**
     * Double-checked creation under the class lock, so racing first callers share one instance.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds one page's command buffer for the P50 series and sends it as one write. The order is
     * start job, an auto-position step on the first page only, the bitmap, a location step unless
     * type is 2, stop job, and another auto-position step on the last page only. It then blocks on
     * getSendResult, so the result reflects the port's report and not just the write.
     */
    private boolean p50Print(Bitmap bm, int deronsity, int position, int num, int type) {
        if (printerPort == null || !printerPort.isConnected()) {
            return false;
        }
        AppLogger.getInstance().log("p50Print,开始打印");
        byte[] cmd = new byte[0];
        // position is the 0-based page index among num pages. For num 3, page 0 is first and page
        // 2 is last. For num 1, page 0 is both, so both positioning steps go into the same buffer.
        boolean isFist = position == 0;
        boolean isEnd = position == num - 1;
        // printerWake is called directly on the port, before and outside the buffer built below.
        printerPort.printerWake();


        cmd = DeviceManager.addBytes(cmd, printerPort.startPrintjob());
        if (isFist) {
            cmd = DeviceManager.addBytes(cmd, printerPort.adjustPositionAuto(81));
        }
        byte[] bytes_print = printerPort.printBitmap(bm);
        cmd = DeviceManager.addBytes(cmd, bytes_print);
        Log.d("device,", "p50Print,density:" + deronsity);
        if (type != 2) {
            Log.d("device,", "p50Print,density == 10:");
            cmd = DeviceManager.addBytes(cmd, printerPort.printerLocation(32, 0));
        }
        cmd = DeviceManager.addBytes(cmd, printerPort.stopPrintjob());
        if (isEnd) {
            cmd = DeviceManager.addBytes(cmd, printerPort.adjustPositionAuto(80));
        }


        printerPort.portSendCmd(cmd);
        AppLogger.getInstance().log("p50Print,打印结束");
        // The bound handed to getSendResult; the call returns false if no success is reported
        // within it.
        int timesleep = 50000;
        boolean result = printerPort.getSendResult(timesleep);
        if (result) {

            return true;
        }
        return false;
    }

    /**
     * Same sequence as p50Print without the wake call. The start, bitmap and stop commands come
     * through getInstance().getPrinterP850(), which returns this same printerPort. printerPort is
     * not null-checked here, so init must have run.
     */
    private boolean p50PrintType(Bitmap bm, int deronsity, int position, int num, int type) {
        if (!printerPort.isConnected()) {
            return false;
        }
        AppLogger.getInstance().log("p50PrintType,开始打印");
        boolean isFist = position == 0;
        boolean isEnd = position == num - 1;
        byte[] cmd = new byte[0];
        cmd = addBytes(cmd, getInstance().getPrinterP850().startPrintjob());
        if (isFist) {
            cmd = addBytes(cmd, printerPort.adjustPositionAuto(81));
        }
        byte[] bytes_print = getInstance().getPrinterP850().printBitmap(bm);
        cmd = addBytes(cmd, bytes_print);
        if (type != 2) {
            cmd = addBytes(cmd, printerPort.printerLocation(32, 0));
        }
        cmd = addBytes(cmd, getInstance().getPrinterP850().stopPrintjob());
        if (isEnd) {
            cmd = addBytes(cmd, printerPort.adjustPositionAuto(80));
        }
        printerPort.portSendCmd(cmd);
        AppLogger.getInstance().log("p50PrintType,打印结束");
        int timesleep = 50000;
        boolean result = printerPort.getSendResult(timesleep);
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * CPCL printing for the P80 series. Only on the first page (position 0) is the paper type set,
     * from type: 1 gives 16, 2 gives 32, anything else 48. The bitmap is drawn at the origin of a
     * width-by-height page and printed. It returns true without waiting for a reply from the
     * printer.
     */
    private boolean p80Print(Bitmap bm, int deronsity, int position, int num, int width, int height, int type) {
Log.e("TAG","777777777777777777777");
        // This is the legacy isConnected flag, which only connect's P80 branch sets.
        if (!isConnected()) {

            return false;
        }
        if (position == 0) {
            if (type == 1) {
                printerPort.setPaperType(1, 16);   //1寸
            } else if (type == 2) {
                printerPort.setPaperType(1, 32);     //2寸
            } else {
                printerPort.setPaperType(1, 48);
            }
        }
        AppLogger.getInstance().log("p80Print,开始打印");
        printerPort_p80.pageSetup(width, height);
        printerPort_p80.drawGraphicWithP80(0, 0, bm);
        printerPort_p80.print(0, 1);
        AppLogger.getInstance().log("p80Print,打印结束");
        return true;
    }

    /**
     * Prints the same bitmap num times in one call, so callers pass num as the copy count. Each
     * page is sized to width*8 by the bitmap height plus 100. For example, width 50 and a
     * 400-pixel-tall bitmap give a 400 by 500 page. It returns true without a printer reply.
     */
    private boolean p80PrintType(Bitmap bm, int deronsity, int position, int num, int width, int height, int type) {
        if (!isConnected()) {
            return false;
        }
        if (position == 0) {
            if (type == 1) {
                printerPort.setPaperType(1, 16);   //1寸
            } else if (type == 2) {
                printerPort.setPaperType(1, 32);     //2寸
            } else {
                printerPort.setPaperType(1, 48);
            }
        }
        AppLogger.getInstance().log("p80PrintType,开始打印");
        for (int i = 0; i < num; i++) {
            printerPort_p80.pageSetup(width * 8, bm.getHeight() + 100);
            printerPort_p80.drawGraphicWithP80(0, 0, bm);
            printerPort_p80.print(0, 0);
            printerPort.stopPrintjob();
        }
        AppLogger.getInstance().log("p80PrintType,打印结束");

        return true;
    }

    /**
     * Builds an S8 command buffer over the SPP port: thickness from deronsity, then wake, enable,
     * the bitmap, 150 line dots, and stop. It returns true once the buffer is handed to the port,
     * without waiting for the printer.
     */
    private boolean printS8(Bitmap bm, int Rotate, int printCount, int deronsity) {
        if (!printerPortspp.isConnected()) {
            return false;
        }
        PrinterCommandS8 printerCommandS8 = new PrinterCommandS8(printerPortspp);
        printerCommandS8.setThicknessS8(deronsity);
        byte[] cmd = new byte[0];
        cmd = addBytes(cmd, printerCommandS8.printerWakeupS8());
        cmd = addBytes(cmd, printerCommandS8.enablePrinterS8());

        cmd = addBytes(cmd, printerCommandS8.printBitmapS8(bm));
        cmd = addBytes(cmd, printerCommandS8.printLinedotsS8(150));
        cmd = addBytes(cmd, printerCommandS8.stopPrintJobS8());
        printerPortspp.portSendCmd(cmd);
        return true;
    }

    /**
     * Copies the bytes and decodes them with the platform default charset. A null array throws.
     */
    private String programAnaly(byte[] program) {
        String str = null;
        byte[] newarray = new byte[program.length];
        System.arraycopy(program, 0, newarray, 0, program.length);
        str = new String(newarray);
        return str;
    }

    /**
     * Encodes the bitmap as PNG into memory and returns the bytes. The bitmap is left unchanged.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

        return baos.toByteArray();

    }

    /**
     * Calls the port's auto-position step with 80, the same step the P50 paths append after the
     * last page.
     */
    public void Calibration() {
        printerPort.adjustPositionAuto(80);

    }

    /**
     * Does nothing before init, because deviceHandler does not exist yet; callbacks added then are
     * dropped.
     */
    public void addCallback(Callback callback) {
        if (deviceHandler != null) {
            deviceHandler.addCallback(callback);
        }
    }

    /**
     * Appends at the end and persists. It returns false for null or for a device already present
     * by equals.
     */
    public boolean addLocalDevice(LocalDevice device) {
        if (device != null && !devices.contains(device)) {
            devices.add(device);
            saveDevices();
            return true;
        }
        return false;
    }

    /**
     * Two uppercase hex digits per byte. For example, {0x0A, (byte)0xFF} gives "0AFF". Masking
     * with 0xFF turns negative bytes into 0..255, and single digits get a leading 0. Null or empty
     * input gives "".
     */
    public String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(src.length);
        for (int i = 0, n = src.length; i < n; i++) {
            String hex = Integer.toHexString(src[i] & 0xFF);
            if (hex.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hex.toUpperCase());
        }
        return stringBuilder.toString();
    }

    /**
     * False while any port or the legacy flag reports a connection, or while a connect task is
     * running.
     */
    public boolean canConnect() {
        return !isNewConnected() && !isConnecting;
    }

    /**
     * Connects through the legacy name-routed path on the "connect" pool and reports through
     * DeviceHandler. Nothing happens before init (bluetoothPort null) or when the name or address
     * is empty. Routing takes the first matching branch in order. For example, a "P80S" name goes
     * to connectP580, and a name containing both "S8" and "P50" goes to the P50 branch.
     */
    public void connect(final LocalDevice device) {
        if (null == bluetoothPort) {
            return;
        }
        bluetoothPort.registerReceiver();
        Log.d(TAG, "connect:" + device.getName());
        if (TextUtils.isEmpty(device.getAddress()) || TextUtils.isEmpty(device.getName())) {
            return;
        }

        ThreadManager.getSinglePool("connect").execute(() -> {

            isConnecting = true;
            isConnected = false;

            // This series makes no attempt here, so isConnected stays false and the else branch
            // below reports CONNECT_ERROR.
            if (device.getName().contains("P11") || device.getName().contains("P12") || device.getName().contains("P15") || device.getName().contains("LP90")) {
                // no connection attempt is made here for this series

            } else if (device.getName().contains("P50") || device.getName().contains("P80") || device.getName().contains("D50") || device.getName().contains("LuckP_D1")) {
                if (printerPort == null) {

                    return;
                }

                Log.d("print,", "Device1,connectP580,nam:" + device.getName() + ",address:" + device.getAddress());

                isConnected = connectP580(device.getName(), device.getAddress());
                AppLogger.getInstance().log("isConnected:" + isConnected);
                Log.d("print,", "Device1,connectP580,isConnected:" + isConnected);

            } else if (device.getName().contains("D100")) {
                // D100 connects through the CA connector with the device set by
                // setmCAPrinterDevice; the name and address are not used.
                isConnected = HomeActivity.printerConnector.connectPrinterSync(getmCAPrinterDevice());

            }
            else if (device.getName().contains("S8") || device.getName().contains("S2")) {
                isConnected = connectS8(device.getName(), device.getAddress());
            }
            else if (CustomizedDevicesImpl.getInstance().isConnectBySpp(device.getName())) {
                isConnected = printerPortspp.connect(device.getName(), device.getAddress());
            }
            else {
                Log.d("print,", "Device2,connect,nam:" + device.getName() + ",address:" + device.getAddress());

                isConnected = bluetoothPort.connect(device.getName(), device.getAddress());

            }

            // Cleared before reporting, so callbacks that check canConnect see only the outcome.
            isConnecting = false;
            // On success: a DEVICE_STATUS event, the name cached in LocalCache, status 1 on the
            // device, and the device recorded as current.
            if (isConnected) {
                Log.d(TAG, "Device,connect");
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
                LocalCache.setDeviceName(mContext, device.getName());
                isConnected = true;
                device.setStatus(1);
                mDeviceAddress =  device.getAddress();
                mDeviceName = device.getName();
                mLocalDevice = device;
                // A new device goes in at the front and the list is saved. An existing one is
                // moved to the front in memory only, so the new order is written the next time
                // saveDevices runs.
                if (!devices.contains(device)) {
                    devices.add(0, device);
                    saveDevices();

                } else {
                    devices.remove(device);
                    devices.add(0, device);

                }
                // The main-looper handler passes this device to each callback's onConnect.
                Message message = deviceHandler.obtainMessage(DeviceHandler.CONNECTED);
                message.obj = device;
                deviceHandler.sendMessage(message);
            } else {
                // Sent with no text and code 0. The handler calls disconnect on every port before
                // each callback's onConnectError.
                mLocalDevice = null;
                deviceHandler.sendEmptyMessage(DeviceHandler.CONNECT_ERROR);
            }
        });
    }

    /**
     * P80S names connect over SPP with the address as given. Other names keep the text after the
     * first "C" and put "0" in front, so "ABC12" becomes "012". An address with no "C" splits into
     * one element, and arr[1] then throws.
     */
    public boolean connectP580(String name, String address) {
        boolean isConnected;
        if (name.contains("P80S")) {
            Log.d("print,", "address,P80S:" + address);
            isConnected = printerPortspp.connect(name, address);
        } else {
            String[] arr = address.split("C", 2);
            String address_new = "0" + arr[1];
            if (printerPort != null) {
                Log.d("print,", "address_new:" + address_new);
                isConnected = printerPortspp.connect(name, address_new);
            } else {
                isConnected = false;
            }
        }
        return isConnected;
    }

    /**
     * Connects the SPP port with the address unchanged; false when the SPP port has not been
     * created.
     */
    public boolean connectS2(String name, String address) {
        boolean isConnected;
        Log.d("print,", "connectS2 address原:" + address);
        if (printerPortspp != null) {
            String address_new = address;
            Log.d("print,", "address_new:" + address_new);
            isConnected = printerPortspp.connect(name, address_new);
            Log.d("print,", "address_new:" + address_new);
        } else {
            isConnected = false;
        }
        return isConnected;
    }

    /**
     * Same as connectS2, but it logs through AppLogger. connect uses it for both S8 and S2 names.
     */
    public boolean connectS8(String name, String address) {
        boolean isConnected;
        if (printerPortspp != null) {
            String address_new = address;
            AppLogger.getInstance().log("address_new:" + address_new);
            isConnected = printerPortspp.connect(name, address_new);
            Log.d("print,", "address_new:" + address_new);
        } else {
            isConnected = false;
        }
        return isConnected;
    }

    /**
     * Closes the BLE port, LPrinter, SPP port and CA connector in that order, so init must have
     * run. Then only the first device with status 1 (connected) is set to -1. Name, address and
     * isConnected are left as they are.
     */
    public void disconnect() {
        AppLogger.getInstance().log("disconnect:");

        printerPort.disconnect();
        bluetoothPort.disconnect();
        printerPortspp.disconnect();
        HomeActivity.printerConnector.disconnectPrinter();
        for (LocalDevice device : devices) {
            if (device.getStatus() == 1) {
                device.setStatus(-1);
                break;
            }
        }
    }

    public String getDefaultDeviceType() {
        return mDefaultDeviceType;
    }

    /**
     * Converts a density level into the device's own value. Levels 1 and 3 have their own entries,
     * and every other value takes the middle one. P11 gives 1, 7 or 4; P12 and LP90 give 0, 2 or
     * 1; P50 and LuckP_D1 give 1, 14 or 10. Other types get the level back unchanged, e.g. ("S8",
     * 2) gives 2.
     */
    public int getDensityRange(String deviceType, int density) {

        if (TextUtils.equals(deviceType, "P11")) {
            if (density == 1) {
                return 1;
            } else if (density == 3) {
                return 7;
            } else return 4;
        } else if (TextUtils.equals(deviceType, "P12") || TextUtils.equals(deviceType, "LP90")) {
            if (density == 1) {
                return 0;
            } else if (density == 3) {
                return 2;
            } else return 1;
        }
        else if (TextUtils.equals(deviceType, "P50") || TextUtils.equals(deviceType, "LuckP_D1")) {
            if (density == 1) {
                return 1;
            } else if (density == 3) {
                return 14;
            } else return 10;
        }
        return density;
    }

    public String getDeviceAddress() {
        return mDeviceAddress == null ? "" : mDeviceAddress;
    }

    public String getDeviceName() {

        return mDeviceName == null ? "" : mDeviceName;
    }

    /**
     * The type of the current device. With no name it falls back to mDefaultDeviceType.
     */
    public String getDeviceType() {

        return getDeviceType(mDeviceName);
    }

    /**
     * Returns the live list and not a copy; changes made through it are not saved unless
     * saveDevices is called.
     */
    public List<LocalDevice> getDevices() {
        return devices;
    }

    public LocalDevice getLocalDevice() {
        return mLocalDevice;
    }

    public PrintPP_CPCL getPrinterP80() {
        return printerPort_p80;
    }

    public PrinterPort getPrinterP850() {
        return printerPort;
    }

    public PrinterPortWithSpp getPrinterS8() {
        return printerPortspp;
    }

    public CAPrinterDevice getmCAPrinterDevice() {
        return mCAPrinterDevice;
    }

    public String getmDeviceAddress() {
        return mDeviceAddress;
    }


    /**
     * More than a lookup: when the device is found by equals, the stored entry takes the given
     * name and its status is reset to 0 before true is returned.
     */
    public boolean hasDevice(LocalDevice device) {
        if (device != null && !devices.isEmpty()) {
            int index = devices.indexOf(device);
            if (index >= 0) {
                devices.get(index).setName(device.getName());
                devices.get(index).setStatus(0);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs its setup only once. It keeps the application context, builds the handler on the main
     * looper and creates every port. BLE and SPP both report to printerListener, and LPrinter
     * reports to mCallback. The saved list is loaded on the "device" pool, and the listener then
     * gets the list on the main thread. Later calls only post the current list to the listener.
     */
    public void init(Context context, InitDeviceListener listener) {
        if (!isInit) {
            Log.e("TAG","000000000000000走这里000000000000000000000");
            isInit = true;
            mContext = context.getApplicationContext();
            deviceHandler = new DeviceHandler(Looper.getMainLooper());

            bluetoothPort = new LPrinter(context);
            bluetoothPort.setCallback(mCallback);
            printerPort = PrinterPort.getInstance(mContext);
            printerPortspp = PrinterPortWithSpp.getInstance(mContext);
            printerPort_p80 = new PrintPP_CPCL(printerPortspp);
            printerPort.setPrinterListener(printerListener);
            printerPortspp.setPrinterListener(printerListener);
            ThreadManager.getSinglePool("device").execute(() -> {
                Object deviceJson = SPUtil.get(mContext, "device", "");
                if (deviceJson != null && !TextUtils.isEmpty(deviceJson.toString())) {
                    // fastjson parses the stored JSON array into LocalDevice objects. An empty or
                    // missing value skips loading.
                    List<LocalDevice> devices = JSON.parseArray(deviceJson.toString(), LocalDevice.class);
                    if (devices != null && !devices.isEmpty()) {
                        for (LocalDevice device : devices) {
                            // The local list shadows the field here, so this.devices names the
                            // field. Each entry is cloned before it is kept.
                            this.devices.add(device.clone());
                        }
                    }
                }

                deviceHandler.post(() -> {
                    if (listener != null) {

                        listener.onResult(this.devices);
                    }
                });
            });
        } else {
            Log.e(TAG, "devices:");

            deviceHandler.post(() -> {
                if (listener != null) {
                    listener.onResult(this.devices);
                }
            });
        }
    }

    /**
     * Reflects only the legacy connect path; use isNewConnected or isNowDeviceConnected for the
     * port-based paths.
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Reached when LPrinter reports a disconnect. It clears the current device, queues
     * DISCONNECTED, and then closes every port. Each callback's handling also calls disconnect
     * again.
     */
    public void onAbortConnect() {
        Log.e(TAG, "onAbortConnect:");
        isConnected = false;
        mDeviceAddress = null;
        mDeviceName = null;
        mLocalDevice = null;
        deviceHandler.sendEmptyMessage(DeviceHandler.DISCONNECTED);
        disconnect();
    }

    /**
     * L11 command set over BLE: wake, enable, the bitmap, 100 line dots when type is 2, a position
     * step, and stop. It is sent as one write and then waits on getSendResult with a 15000 bound.
     */
    public boolean p112Print(Bitmap bitmap, int endThick, int type) {
        if (!printerPort.isConnected()) {
            return false;
        }
        byte[] cmd = new byte[0];
        AppLogger.getInstance().log("p112Print,开始打印");
        cmd = addBytes(cmd, printerPort.printerWakeupL11());
        cmd = addBytes(cmd, printerPort.enablePrinterL11());
        Bitmap2Bytes(bitmap);

        cmd = addBytes(cmd, printerPort.printBitmapBLE(bitmap, 0));
        if (type == 2) { //filler
            cmd = addBytes(cmd, printerPort.printLinedotsL11(100));
        }
        cmd = addBytes(cmd, printerPort.printerPositionL11());
        cmd = addBytes(cmd, printerPort.stopPrintJobL11());
        printerPort.portSendCmd(cmd);
        AppLogger.getInstance().log("p112Print,打印结束");
        int timesleep = 15000;
        boolean result = printerPort.getSendResult(timesleep);
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * Same as p112Print, but it uses printBitmap in place of printBitmapBLE and has no position
     * step before stop.
     */
    public boolean p112PrintType(Bitmap bitmap, int endThick, int Count, int type) {
        if (!printerPort.isConnected()) {
            return false;
        }
        byte[] cmd = new byte[0];
        AppLogger.getInstance().log("p112PrintType,开始打印");
        cmd = addBytes(cmd, printerPort.printerWakeupL11());
        cmd = addBytes(cmd, printerPort.enablePrinterL11());
        cmd = addBytes(cmd, printerPort.printBitmap(bitmap, 0));
        if (type == 2) {
            cmd = addBytes(cmd, printerPort.printLinedotsL11(100)); //filler
        }
        cmd = addBytes(cmd, printerPort.stopPrintJobL11());
        printerPort.portSendCmd(cmd);
        AppLogger.getInstance().log("p112PrintType,打印结束");
        int timesleep = 15000;
        boolean result = printerPort.getSendResult(timesleep);
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * Legacy per-series printing, chosen by the type of the current device's name. For
     * P11/P12/P15/LP90, P50/D50 and P80, types 1 and 3 take the plain builder and every other type
     * takes the *Type builder. Densities go through getDensityRange first. L50 and L80 print
     * through LPrinter. Unknown types return false.
     */
    public boolean print(Bitmap bitmap, int deronsity, int width, int height, int position, int num, int type) {
        String deviceType = getDeviceType();
        if (TextUtils.equals(deviceType, "P11") || TextUtils.equals(deviceType, "P12") || TextUtils.equals(deviceType, "P15") || TextUtils.equals(deviceType, "LP90")) {
            if (type != 1 && type != 3) {
                return p112PrintType(bitmap, getDensityRange(deviceType, deronsity), num, type);
            } else {
                return p112Print(bitmap, getDensityRange(deviceType, deronsity), type);
            }
        } else if (TextUtils.equals(deviceType, "P50") || TextUtils.equals(deviceType, "D50")) {
            if (type != 1 && type != 3) {
                return p50PrintType(bitmap, getDensityRange(deviceType, deronsity), position, num, type);
            } else {
                return p50Print(bitmap, getDensityRange(deviceType, deronsity), position, num, type);
            }

        } else if (TextUtils.equals(deviceType, "P80")) {
            if (type != 1 && type != 3) {
                return p80PrintType(bitmap, getDensityRange(deviceType, deronsity), position, num, width, height, type);
            } else {
                return p80Print(bitmap, getDensityRange(deviceType, deronsity), position, num, width, height, type);
            }
        } else if (TextUtils.equals(deviceType, "L50") || TextUtils.equals(deviceType, "L80")) {
            return print(width, height, num, bitmap);
        } else if (TextUtils.equals(deviceType, "D100")) {
            // map the density level 1..3 to the D100 density value
            int density;
            // The mapping falls back to 1 for any level other than 1, 2 or 3.
            if (deronsity == 1) {
                density = 1;
            } else if (deronsity == 2) {
                density = 7;
            } else if (deronsity == 3) {
                density = 15;
            } else density = 1;
            // With num 0 or less nothing is printed and the method ends at the final return false.
            if (num > 0) {
                if ((num - 1 > 0)) {
                    return CAPrintCommon.printBitmap(HomeActivity.printerConnector, bitmap, 1, 2, 2, 1, 150, density, false, 0, 0, 0);
                } else {
                    return CAPrintCommon.printBitmap(HomeActivity.printerConnector, bitmap, 1, 2, 2, 1, 150, density, false, 0, 0, 0);

                }
            }


        } else if (TextUtils.equals(deviceType, "S8") || TextUtils.equals(deviceType, "S2")) {
            Log.d("print,", "printS8:");
            // position and num go into printS8's Rotate and printCount parameters.
            return printS8(bitmap, position, num, getDensityRange(deviceType, deronsity));

        } else if (TextUtils.equals(deviceType, "LuckP_D1")) {
            return printLuckPD1(bitmap, getDensityRange(deviceType, deronsity), position, num);

        }
        return false;


    }

    /**
     * P50-style job for LuckP_D1: wake, start, auto-position on the first page, the bitmap as L11
     * data, a feed of 40 for every type, stop, and auto-position on the last page. It waits on
     * getSendResult with a 50000 bound.
     */
    public boolean printLuckPD1(Bitmap bm, int deronsity, int position, int num) {
        if (!printerPort.isConnected()) {
            return false;
        }
        AppLogger.getInstance().log("p50PrintType,开始打印");
        boolean isFist = position == 0;
        boolean isEnd = position == num - 1;

        byte[] cmd = new byte[0];

        printerPort.printerWake();
        cmd = addBytes(cmd, getInstance().getPrinterP850().startPrintjob());
        if (isFist) {
            cmd = addBytes(cmd, printerPort.adjustPositionAuto(81));
        }
        cmd = addBytes(cmd, getInstance().getPrinterP850().printBitmapL11(bm,0));
        cmd = addBytes(cmd, getInstance().getPrinterP850().feed(40));
        cmd = addBytes(cmd, getInstance().getPrinterP850().stopPrintjob());
        if (isEnd) {
            cmd = addBytes(cmd, printerPort.adjustPositionAuto(80));
        }
        printerPort.portSendCmd(cmd);
        AppLogger.getInstance().log("p50PrintType,打印结束");
        int timesleep = 50000;
        boolean result = printerPort.getSendResult(timesleep);
        if (result) {
            return true;
        }

        return false;
    }
    /**
     * Fixed density 8 and velocity 0, with num as the copy count.
     */
    public boolean print(int width, int height, int num, Bitmap bitmap) {
        return print(width, height, 8, 0, num, bitmap);
    }

    /**
     * Delegates to LPrinter, which is null before init.
     */
    public boolean print(int width, int height, int density, int velocity, int count, Bitmap bitmap) {
        return bluetoothPort.printBitmap(width, height, density, velocity, count, bitmap);
    }

    /**
     * Unlike removeCallback, this has no null check, so it needs init to have run.
     */
    public void removeAllCallback() {
        deviceHandler.removeAllCallback();
    }

    public void removeCallback(Callback callback) {
        if (deviceHandler != null) {
            deviceHandler.removeCallback(callback);
        }
    }

    /**
     * Removes by equals and saves; a null or unknown device changes nothing.
     */
    public void removeLocalDevice(LocalDevice device) {
        if (device != null && devices.contains(device)) {
            devices.remove(device);
            saveDevices();
        }
    }

    /**
     * Serializes the whole list on the "device" pool. The JSON reflects the list when the task
     * runs, not when this is called.
     */
    public void saveDevices() {
        ThreadManager.getSinglePool("device").execute(() -> SPUtil.put(mContext,
                "device", JSON.toJSONString(devices)));
    }

    /**
     * null is ignored, so the default can be changed but never cleared.
     */
    public void setDefaultDeviceType(String defaultDeviceType) {
        if (defaultDeviceType != null && !TextUtils.equals(defaultDeviceType, mDefaultDeviceType)) {
            mDefaultDeviceType = defaultDeviceType;
        }
    }

    public void setmCAPrinterDevice(CAPrinterDevice mCAPrinterDevice) {
        this.mCAPrinterDevice = mCAPrinterDevice;
    }

    public void setmDeviceAddress(String mDeviceAddress) {
        this.mDeviceAddress = mDeviceAddress;
    }

    /**
     * Changing the name changes which series getDeviceType and print pick.
     */
    public void setmDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }
    /**
     * Matches by substring in the order below, and the first hit wins. For example, "P15R" gives
     * "P15", "P80S" gives "P80", and a name holding both "P11" and "S8" gives "P11". An empty name
     * or one with no match returns mDefaultDeviceType.
     */
    public String getDeviceType(String name) {

        if (!TextUtils.isEmpty(name)) {
            if (name.contains("P11")) {
                return "P11";
            } else if (name.contains("P12")) {
                return "P12";
            } else if (name.contains("P15")) {
                return "P15";
            } else if (name.contains("P50")) {
                return "P50";
            } else if (name.contains("P80")) {
                return "P80";
            } else if (name.contains("L80")) {
                return "L80";
            } else if (name.contains("L50")) {
                return "L50";
            }else if (name.contains("D100")) {
                return "D100";
            }else if (name.contains("S8")) {
                return "S8";
            }else if (name.contains("D50")) {
                return "D50";
            }
            else if (name.contains("S2")) {
                return "S2";
            }
            else if (name.contains("LuckP_D1")) {
                return "LuckP_D1";
            }
            else if (name.contains("LP90")) {
                return "LP90";
            }

        }
        return mDefaultDeviceType;
    }

    /**
     * Connects a device that has a device model by the model's Bluetooth type: 2 over BLE through
     * PrinterPort, 1 over SPP on the "connect" pool. Devices without a model, and AiPrint, are
     * left to the caller, which then routes them by name: the result is false for those.
     */
    public boolean newConnect(BluetoothDevice device) {
        // Fails before init, because printerPort is only created there.
        if (device == null || printerPort == null) {
            return false;
        }
        String name = device.getName();
        BaseDeviceModel model = DeviceModelFactory.getByDeviceName(name);
        if (model == null || GlobalDeviceTools.isTargetDevice(name, "AiPrint")) {
            return false;
        }
        int bluetoothType = model.getBluetoothConfigure().getBluetoothType();
        if (bluetoothType == 2) {
            // The name and address are stored before the attempt so that
            // printerListener.onConnected can build the LocalDevice from them.
            mDeviceName = name;
            mDeviceAddress = device.getAddress();
            printerPort.connect(device);
            // true means the BLE attempt was started; the outcome arrives later through the port's
            // listener.
            return true;
        } else if (bluetoothType == 1) {
            mDeviceName = name;
            mDeviceAddress = device.getAddress();
            ThreadManager.getSinglePool("connect").execute(() -> {
                isConnecting = true;
                // SppPort reports the result to printerListener.
                printerPortspp.connect(name, device.getAddress());
                // Cleared when the SPP connect call returns, whether or not it succeeded.
                isConnecting = false;
            });
            return true;
        }
        return false;
    }

    public PrinterPort getBlePort() {
        return printerPort;
    }

    public PrinterPortWithSpp getSppPort() {
        return printerPortspp;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    /**
     * Connected through any of the ports (BLE, SPP, the older per-type paths) or the AiPrint SDK.
     */
    public boolean isNewConnected() {
        // The ports are null before init, so the guard has to come before any port call.
        if (!isInit) {
            return false;
        }
        return printerPort.isConnected() || printerPortspp.isConnected() || isConnected || isAiPrintConnected();
    }

    /**
     * Whether the current device is connected over the transport it uses (1 SPP, 2 BLE); devices
     * of unknown transport count as connected when any port is.
     */
    public boolean isNowDeviceConnected() {
        if (!isInit) {
            return false;
        }
        String name = getDeviceName();
        if (GlobalDeviceTools.isTargetDevice(name, "AiPrint")) {
            return isAiPrintConnected();
        }
        // connectType values other than 1 and 2 fall back to the broad check below.
        int connectType = GlobalDeviceContextProxy.getInstance().getConnectType(name);
        if (connectType == 1) {
            return printerPortspp.isConnected();
        } else if (connectType == 2) {
            return printerPort.isConnected();
        }
        return isNewConnected();
    }

    /**
     * Needs both an AiPrint name and the SDK's confirmation for the current address.
     */
    public boolean isAiPrintConnected() {
        String name = getDeviceName();
        return GlobalDeviceTools.isTargetDevice(name, "AiPrint")
                && AiPrintSdkAdapter.getInstance().isConnected(getDeviceAddress(), name);
    }

    /**
     * Exact comparison; TextUtils.equals treats two nulls as equal.
     */
    public boolean isSameDevice(String deviceName) {
        return TextUtils.equals(deviceName, mDeviceName);
    }

    /**
     * AiPrint SDK results, reported like the ports' own.
     */
    public void onConnectSuccess() {
        // Lets the AiPrint SDK report through the same listener as the ports, so callbacks see one
        // event flow.
        printerListener.onConnected();
    }

    public void onConnectError() {
        // Reports with connectType 2. The handler passes it as arg1, so callbacks get
        // onConnectError(name, 2).
        printerListener.onConnectedFail(getDeviceName(), 2);
    }

    public void onDisConnected() {
        printerListener.onDisConnected(getDeviceName(), 2);
    }

    public DeviceSeriesStyle getDeviceSeriesStyle() {
        // Can be null for names with no series style; callers check for it.
        return DeviceSeriesStyleFactory.get(getDeviceName());
    }

    /**
     * A4 printers: series styles that support the file preview operation, or device models with
     * an A4 width cut.
     */
    public boolean isA4Printer() {
        DeviceSeriesStyle seriesStyle = getDeviceSeriesStyle();
        if (seriesStyle != null) {
            return seriesStyle.getStyle().isSupportFilePreviewOperation();
        }
        BaseDeviceModel model = DeviceModelFactory.getByDeviceName(getDeviceName());
        // An A4 width cut of -1 means the model has none.
        return model != null && model.getPrintConfigure().getA4WidthCut() != -1;
    }

    /**
     * Disconnect asked for by the user: every port is closed, and the BLE port does not report it
     * as an abnormal disconnect.
     */
    public void activeDisconnect() {
        if (!isInit) {
            return;
        }
        // Reset first, so canConnect is not blocked by an attempt still in progress.
        isConnecting = false;
        // Checked before the ports close, while the name and address still identify the AiPrint
        // device.
        if (isAiPrintConnected()) {
            AiPrintSdkAdapter.getInstance().disConnect(getDeviceAddress());
        }
        printerPort.activeDisconnect();
        printerPortspp.disconnect();
        bluetoothPort.disconnect();
        HomeActivity.printerConnector.disconnectPrinter();
        // Device statuses, name and address are left as they are.
        isConnected = false;
    }

    /**
     * Disconnects and drops every callback. isInit stays true, so a later init does not rebuild
     * the ports.
     */
    public void destroy() {
        if (!isInit) {
            return;
        }
        activeDisconnect();
        deviceHandler.removeAllCallback();
    }

    /**
     * Asks the BLE printer for its status; the reply comes back through printerListener.onReceived.
     */
    public void queryDeviceStatus() {
        // Does nothing when the BLE port is missing or not connected.
        if (printerPort != null && printerPort.isConnected()) {
            printerPort.printerStatus();
        }
    }

    /**
     * Registers with the SppPortContext singleton, not with this manager.
     */
    public void registerSppSppCommendHandler(SppPortContext.SppCommendHandler handler) {
        SppPortContext.getInstance().registerCommendHandler(handler);
    }

    public void unregisterSppSppCommendHandler(SppPortContext.SppCommendHandler handler) {
        SppPortContext.getInstance().unregisterCommendHandler(handler);
    }

    /**
     * Stops the job on the printer: the current protocol's cancel bytes go out on the connected
     * port, and both port contexts stop waiting.
     */
    public boolean cancelPrint(int paperType) {
        // The BLE port's own cancel runs first, even when no protocol is found. The result is
        // false for no protocol, true when the protocol gives no bytes to send, and otherwise the
        // result of sending those bytes. For example, empty onCancel data returns true without any
        // write.
        if (!isInit) {
            return false;
        }
        printerPort.cancelPrint();
        IProtocol protocol = DeviceProtocolFactory.get(GlobalDeviceContextProxy.getInstance().getPrintProtocol(getDeviceName()));
        if (protocol == null) {
            return false;
        }
        ProtocolParams params = new ProtocolParams.ProtocolBuilder().setPaperType(paperType).build();
        DeviceSeriesStyle seriesStyle = getDeviceSeriesStyle();
        byte[] data = protocol.onCancel(seriesStyle == null ? null : seriesStyle.getStyle(), params);
        return data == null || data.length == 0 || sendPrintData(data);
    }

    /**
     * Fills in enterPage -1, algorithm -1 and total 0.
     */
    public boolean print(Bitmap bitmap, int density, int width, int height, int position, int num, int paperType, PrintOptions options) {
        return print(bitmap, density, width, height, position, num, paperType, -1, -1, 0, options);
    }

    /**
     * Prints one page through the current device's protocol (DeviceProtocolFactory): the
     * protocol turns the bitmap into the device's bytes, which go out on the connected port
     * (BLE: PrinterPort, then the printer's reply is awaited; SPP: PrinterPortWithSpp). AiPrint
     * prints through its SDK. Devices without a protocol take the older per-type path.
     * total is only logged.
     */
    public boolean print(Bitmap bitmap, int density, int width, int height, int position, int num, int paperType,
                         int enterPage, int algorithm, int total, PrintOptions options) {
        if (bitmap == null || !isInit) {
            return false;
        }
        String deviceName = getDeviceName();
        int protocolType = GlobalDeviceContextProxy.getInstance().getPrintProtocol(deviceName);
        IProtocol protocol = DeviceProtocolFactory.get(protocolType);
        AppLogger.getInstance().log("print," + deviceName + ",protocol:" + protocolType + ",page:" + position + "/" + num + ",total:" + total);
        // The legacy path uses only the bitmap, density, size, position, num and paper type;
        // enterPage, algorithm and options are dropped.
        if (protocol == null) {
            return print(bitmap, density, width, height, position, num, paperType);
        }
        ProtocolParams params = new ProtocolParams.ProtocolBuilder()
                .setBitmap(bitmap)
                .setDensity(density)
                .setIndex(position)
                .setPrintNum(num)
                .setPaperType(paperType)
                .setWidth(width)
                .setEnterPage(enterPage)
                .setAlgorithm(algorithm)
                .build();
        // The height is set on the built params, not through the builder.
        params.setHeight(height);
        // With null options, speed, color format, grayscale and AiPrint type keep the params'
        // defaults.
        if (options != null) {
            params.setSpeed(options.getSpeed());
            params.setColorFormat(options.getColorFormat());
            params.setUseGrayScalePrint(options.isUseGrayScalePrint());
            params.setAiPrintPrintType(options.getAiPrintPrintType());
        }
        DeviceSeriesStyle seriesStyle = getDeviceSeriesStyle();
        DeviceStyle style = seriesStyle == null ? null : seriesStyle.getStyle();
        // AiPrint prints inside its SDK, so no bytes go through the ports.
        if (protocol instanceof AiPrintProtocol) {
            return ((AiPrintProtocol) protocol).print(style, params);
        }
        byte[] data = protocol.getData(style, params);
        // null data means the protocol could not build the job; an empty array is still passed on
        // to sendPrintData.
        if (data == null) {
            return false;
        }
        return sendPrintData(data);
    }

    /**
     * BLE: sends and waits for the printer's reply to the job. SPP: sends through the device's
     * data processor when it has one, else through the port.
     */
    private boolean sendPrintData(byte[] data) {
        // BLE is checked first, so when both ports report connected the data goes over BLE.
        // BlePortContext is put into print mode and doPrint is called before the write. If the
        // write is accepted, the result is whatever getSendResult reports within 50000.
        if (printerPort.isConnected()) {
            BlePortContext.getInstance().startPrint();
            printerPort.doPrint();
            if (!printerPort.portSendCmd(data)) {
                return false;
            }
            return printerPort.getSendResult(50000);
        } else if (printerPortspp.isConnected()) {
            // The processor is looked up at each send, and its write gets a 60000 bound.
            DataProcessor processor = DeviceDataProcessorFactory.getDataProcessor();
            if (processor != null) {
                return processor.write(data, 60000L);
            }
            return printerPortspp.portSendCmd(data);
        }
        return false;
    }

    /**
     * Firmware update over BLE: the image goes out in credit-paced chunks, progress to
     * GlobalSDKContext (what FirmwareUpdateActivity shows); the printer's "OK" ends it.
     */
    public void firmwareUpdate(byte[] data) {
        // Returns with no effect and no result when the BLE port is not connected.
        if (printerPort == null || !printerPort.isConnected()) {
            return;
        }
        printerPort.firmwareUpdateWrite(data);
    }

    /**
     * Firmware update over BLE in sub-packets, then the completion command.
     */
    public boolean P50SFirmwareUpdate(byte[] data) {
        if (data == null || printerPort == null || !printerPort.isConnected()) {
            return false;
        }
        // The total length is set before sending so the progress kept in GlobalSDKContext has its
        // denominator.
        GlobalSDKContext.getInstance().setFirmwareDataLength(data.length);
        byte[] packets = printerPort.p50SFirmwareSendig(data);
        if (!printerPort.firmwareUpdateSendCmd(packets)) {
            return false;
        }
        // Marked as fully sent only after the packets are accepted. An empty completion command
        // counts as success.
        GlobalSDKContext.getInstance().setFirmwareDataSentLength(data.length);
        byte[] complete = printerPort.sendComplete();
        return complete.length == 0 || printerPort.portSendCmd(complete);
    }

    public boolean firmwareUpdateBySpp(byte[] data) {
        return firmwareUpdateBySpp(data, 0);
    }

    /**
     * Firmware update over SPP in sub-packets, then the completion command.
     */
    public boolean firmwareUpdateBySpp(byte[] data, int leftSize) {
        if (data == null || printerPortspp == null || !printerPortspp.isConnected()) {
            return false;
        }
        // leftSize is passed unchanged to the SPP port's packet splitting.
        GlobalSDKContext.getInstance().setFirmwareDataLength(data.length);
        byte[] packets = printerPortspp.firmwareSubcontractingSending(data, leftSize);
        if (!printerPortspp.firmwareUpdateSendCmd(packets)) {
            return false;
        }
        GlobalSDKContext.getInstance().setFirmwareDataSentLength(data.length);
        byte[] complete = printerPortspp.sendComplete();
        return complete.length == 0 || printerPortspp.portSendCmd(complete);
    }

    /**
     * Shared listener for the BLE port, the SPP port and the AiPrint entry points above. It turns
     * port events into EventBus DEVICE_STATUS posts and DeviceHandler messages.
     */
    public OnPrinterListener printerListener = new OnPrinterListener() {
        @Override
        public void onDisConnected(String deviceName, int connectType) {
            // Cleared to "" and not null, so the getters keep returning "".
            mDeviceName = "";
            mDeviceAddress = "";
            Log.e(TAG, "Device,ondisConnected");
            disconnect();
            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));

            // Sent with no text and code 0, whatever deviceName and connectType were reported.
            deviceHandler.sendEmptyMessage(DeviceHandler.DISCONNECTED);


        }

        @Override
        public void onConnected() {
            Log.d(TAG, "Device,onConnected");
            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
            LocalCache.setDeviceName(mContext, mDeviceName);
            // Built from the name and address stored by newConnect. It becomes the current device
            // but is not added to the devices list.
            mLocalDevice = new LocalDevice(mDeviceName, mDeviceAddress);

            Message message = deviceHandler.obtainMessage(DeviceHandler.CONNECTED);
            message.obj = mLocalDevice;
            deviceHandler.sendMessage(message);

        }

        @Override
        public void onAbnormaldisconnection() {

        }

        @Override
        public void onsateOFF() {
            // No port is closed here directly; each callback's handling of DISCONNECTED calls
            // disconnect.
            mDeviceName = "";
            mDeviceAddress = "";
            Log.d(TAG, "Devive,onsateOFF");
            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
            deviceHandler.sendEmptyMessage(DeviceHandler.DISCONNECTED);

        }

        @Override
        public void onsateOn() {

            Log.d(TAG, "Device,onsateOn");
            // Only the name is cleared; the address is kept.
            mDeviceName = "";
            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
        }

        @Override
        public void onConnectedFail(String deviceName, int connectType) {
            // deviceName becomes the message and connectType becomes the error code in each
            // callback's onConnectError.
            deviceHandler.sendMessage(deviceHandler.obtainMessage(DeviceHandler.CONNECT_ERROR, connectType, 0, deviceName));
        }

        @Override
        public void onReceived(byte[] message) {
            // "OK" ends the wait of a BLE command (BlePortContext.readOK).
            if (message != null && message.length >= 2 && message[0] == 'O' && message[1] == 'K') {
                BlePortContext.getInstance().ok();
            }
            // Every reply, including an "OK", is broadcast with its raw bytes under the "message"
            // extra.
            Intent intent = new Intent();
            intent.putExtra("message", message);
            // Names containing "P15R" go to the HomeFragment action; all others go to the
            // DeviceDetailActivity action.
            if (getDeviceName().contains("P15R")) {
                intent.setAction("com.home.fragment.HomeFragment");
            } else {
                intent.setAction("com.renvefen.device.DeviceDetailActivity");
            }


            mContext.sendBroadcast(intent);
        }
    };
    /**
     * LPrinter's callback. Its connect report is ignored, since connect reads the result of
     * LPrinter.connect directly, and any disconnect reason leads to onAbortConnect.
     */
    public com.mideno.deliprint.yxq.device.bluetooth.Callback mCallback = new com.mideno.deliprint.yxq.device.bluetooth.Callback() {
        @Override
        public void onConnect(String name, String address, boolean isConnected) {


        }

        @Override
        public void onDisConnect(String name, String address, int reason) {
            onAbortConnect();

        }


    };

    /**
     * Implemented by screens that follow the connection. Every method runs on the main thread
     * through DeviceHandler.
     */
    public interface Callback {
        void onConnect(LocalDevice device);

        void onConnectError(String message, int errorCode);

        void onDisConnect(String message);
    }

    /**
     * Inner class, so setResult can call the outer disconnect. Codes: CONNECTED with a LocalDevice
     * in obj, CONNECT_ERROR with an optional name in obj and a code in arg1, and DISCONNECTED with
     * an optional text in obj.
     */
    public class DeviceHandler extends Handler {
        public static final int CONNECTED = 1;
        public final static int CONNECT_ERROR = 2;
        public final static int DISCONNECTED = 0;
        /**
         * No duplicate check, so a callback added twice is notified twice.
         */
        private final List<DeviceManager.Callback> callbacks;

        public DeviceHandler(Looper looper) {
            super(looper);
            callbacks = new ArrayList<>();
        }

        public void addCallback(DeviceManager.Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case CONNECTED:

                    setResult((LocalDevice) msg.obj, CONNECTED);
                    break;
                case CONNECT_ERROR:
                    Log.d("DeviceManager,", "CONNECT_ERROR");
                    // The empty messages from connect and the listener carry a null obj, so
                    // callbacks get a null message and code 0.
                    setResult(null, CONNECT_ERROR, (String) msg.obj, msg.arg1);
                    break;
                case DISCONNECTED:
                    Log.d("DeviceManager,", "DISCONNECTED");
                    setResult(null, DISCONNECTED, (String) msg.obj, msg.arg1);
                    break;
                default:
                    break;
            }

        }

        public void removeAllCallback() {
            callbacks.clear();
        }

        public void removeCallback(DeviceManager.Callback callback) {
            callbacks.remove(callback);
        }

        public void setResult(LocalDevice device, int status) {
            setResult(device, status, null, 0);
        }

        /**
         * For errors and disconnects, the outer disconnect runs once for each non-null callback
         * before that callback is notified. With no callbacks nothing is closed. The list is
         * iterated directly, so callbacks must not add or remove callbacks from inside these
         * calls.
         */
        public void setResult(LocalDevice device, int status, String message, int errorCode) {
            for (DeviceManager.Callback callback : callbacks) {
                if (callback != null) {
                    if (status == CONNECTED) {
                        callback.onConnect(device);
                    } else if (status == CONNECT_ERROR) {
                        disconnect();
                        callback.onConnectError(message, errorCode);
                    } else if (status == DISCONNECTED) {
                        disconnect();
                        callback.onDisConnect(message);
                    }
                }
            }
        }
    }


}
