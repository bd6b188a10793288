// Stand-in for the Android-BLE library (older copy in cn.com.heaton.blelibraryv1, Ble<T>), not served
// here: the app-wide scanner over BluetoothLeScanner. Found devices are made by the configured
// BleFactory; callbacks run on the main thread; a scan stops by itself after the scan period.
package cn.com.heaton.blelibraryv1.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import cn.com.heaton.blelibraryv1.ble.callback.BleScanCallback;
import cn.com.heaton.blelibraryv1.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibraryv1.ble.model.BleDevice;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("MissingPermission")
public class Ble<T> {

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    /** failed() code: the device has no Bluetooth. */
    public static final int BLUETOOTH_NOT_SUPPORTED = 2005;

    private static final Options OPTIONS = new Options();
    private static Ble<?> instance;

    private final Object locker = new Object();
    private final Map<String, BluetoothDevice> scannedDevices = new ConcurrentHashMap<>();
    private final Set<String> reported = new HashSet<>();
    private Context context;
    private ScanCallback platformScanCallback;
    private BleScanCallback<T> scanCallback;
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    Ble() {
    }

    public static Options options() {
        return OPTIONS;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Ble<T> getInstance() {
        if (instance == null) {
            instance = new Ble<>();
        }
        return (Ble<T>) instance;
    }

    /**
     * The options argument is ignored in this stub, and scanning reads the static OPTIONS instead,
     * whereas the library sets itself up from the options it is given.
     */
    void init(Context context, Options options, InitCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (getBluetoothAdapter() == null) {
            callback.failed(BLUETOOTH_NOT_SUPPORTED);
        } else {
            callback.success();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) return manager.getAdapter();
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** The device seen by the scan at this address, else the adapter's device for it. */
    public BluetoothDevice getBluetoothDeviceData(String address) {
        BluetoothDevice device = scannedDevices.get(address);
        if (device != null) return device;
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && BluetoothAdapter.checkBluetoothAddress(address) ? adapter.getRemoteDevice(address) : null;
    }

    public Object getLocker() {
        return locker;
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        synchronized (locker) {
            return platformScanCallback != null;
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            BleHandler.of().post(runnable);
        }
    }

    @SuppressWarnings("unchecked")
    private BleWrapperCallback<T> wrapper() {
        return OPTIONS.bleWrapperCallback;
    }

    @SuppressWarnings("unchecked")
    private T createDevice(BluetoothDevice device, String name) {
        if (OPTIONS.factory != null) {
            return (T) OPTIONS.factory.create(device.getAddress(), name, device);
        }
        return (T) new BleDevice(device.getAddress(), name, device);
    }

    public void startScan(final BleScanCallback<T> callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            runOnMain(() -> callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR));
            return;
        }
        ScanCallback platformCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onFound(callback, result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) onFound(callback, result);
            }

            @Override
            public void onScanFailed(final int errorCode) {
                synchronized (locker) {
                    if (scanCallback == callback) {
                        platformScanCallback = null;
                        scanCallback = null;
                        BleHandler.of().removeCallbacks(scanTimeout);
                    }
                }
                runOnMain(() -> callback.onScanFailed(errorCode));
            }
        };
        synchronized (locker) {
            if (platformScanCallback != null) {
                scanner.stopScan(platformScanCallback);
            }
            reported.clear();
            platformScanCallback = platformCallback;
            scanCallback = callback;
            BleHandler.of().removeCallbacks(scanTimeout);
            if (OPTIONS.scanPeriod > 0) {
                BleHandler.of().postDelayed(scanTimeout, OPTIONS.scanPeriod);
            }
        }
        runOnMain(() -> {
            if (wrapper() != null) wrapper().onStart();
            callback.onStart();
        });
        if (OPTIONS.logBleEnable) Log.d(OPTIONS.logTAG, "startScan");
        List<ScanFilter> filters = OPTIONS.scanFilter == null ? null : Collections.singletonList(OPTIONS.scanFilter);
        scanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                platformCallback);
    }

    private void onFound(final BleScanCallback<T> callback, ScanResult result) {
        final BluetoothDevice device = result.getDevice();
        synchronized (locker) {
            if (scanCallback != callback) return;
            if (OPTIONS.ignoreRepeat && !reported.add(device.getAddress())) return;
        }
        scannedDevices.put(device.getAddress(), device);
        String name = device.getName();
        if (name == null && result.getScanRecord() != null) {
            name = result.getScanRecord().getDeviceName();
        }
        final T bleDevice = createDevice(device, name);
        final int rssi = result.getRssi();
        final byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : new byte[0];
        runOnMain(() -> {
            if (wrapper() != null) wrapper().onLeScan(bleDevice, rssi, record);
            callback.onLeScan(bleDevice, rssi, record);
        });
    }

    public void stopScan() {
        final BleScanCallback<T> callback;
        synchronized (locker) {
            BleHandler.of().removeCallbacks(scanTimeout);
            if (platformScanCallback == null) return;
            BluetoothAdapter adapter = getBluetoothAdapter();
            BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(platformScanCallback);
            }
            platformScanCallback = null;
            callback = scanCallback;
            scanCallback = null;
        }
        if (OPTIONS.logBleEnable) Log.d(OPTIONS.logTAG, "stopScan");
        runOnMain(() -> {
            if (wrapper() != null) wrapper().onStop();
            if (callback != null) callback.onStop();
        });
    }
}
