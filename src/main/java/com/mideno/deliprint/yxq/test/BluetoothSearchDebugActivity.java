/*
 * Runs a Bluetooth LE scan on a debug screen and shows each advertiser found in a three-column
 * grid rebuilt once a second. onResume goes through ensurePermissionAndStartScan, which checks
 * location services, location permission and, on API 31 and later, Bluetooth permission before
 * ensureBluetoothEnabledAndScan starts a low-latency scan that a timeout stops after 30 seconds.
 * Scan callbacks only write into scannedDevices; refreshRunnable filters that map by the MAC
 * keyword, sorts it and pushes it to DeviceAdapter and the status line. Prompt and denial flags
 * hold each prompt to one showing until the user restarts the scan.
 */
package com.mideno.deliprint.yxq.test;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.renvefen.common.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothSearchDebugActivity extends InitActivity {
    private static final long REFRESH_INTERVAL_MS = 1000L;
    private static final long SCAN_DURATION_MS = 30_000L;
    /**
     * Main-looper handler that drives both the one-second list refresh and the scan timeout, so
     * both run on the UI thread next to the view updates.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the raw address, so repeated advertisements from one device update a single entry;
     * insertion order is kept here and sorting happens on a copy.
     */
    private final Map<String, BluetoothDebugDevice> scannedDevices = new LinkedHashMap<>();
    private final DeviceAdapter deviceAdapter = new DeviceAdapter(this::showDeviceDetails);
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    private TextView statusView;
    private String addressKeyword = "";
    private String scanState = "准备扫描";
    /**
     * Size of the filtered list from the last refresh; the status line shows it only while a
     * keyword is entered.
     */
    private int displayedDeviceCount;
    /**
     * Set only after startScan returns without throwing and cleared by stopScan or onScanFailed;
     * while set, ensurePermissionAndStartScan does nothing.
     */
    private boolean scanning;
    /**
     * This and locationSettingsPromptShown let the enable-Bluetooth and location-settings screens
     * open at most once, because returning from them runs onResume again; restartScan clears both.
     */
    private boolean enableBluetoothPromptShown;
    private boolean locationSettingsPromptShown;
    /**
     * Set while a permission request is pending so a resume during that request does not send a
     * second one; both callbacks clear it.
     */
    private boolean permissionRequestInProgress;
    /**
     * Keeps the go-to-settings dialog to one instance; its dismiss listener clears the flag.
     */
    private boolean permissionSettingsDialogShowing;
    private boolean locationPermissionDenied;
    private boolean bluetoothPermissionDenied;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_search_debug;
    }

    @Override
    public void initData() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_restart_scan).setOnClickListener(v -> restartScan());
    }

    @Override
    public void initView() {
        statusView = findViewById(R.id.tv_scan_status);
        TextView macFilterView = findViewById(R.id.et_mac_filter);
        macFilterView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword filters the list at once instead of waiting for the next one-second
                // tick.
                addressKeyword = s == null ? "" : s.toString().trim();
                refreshDeviceList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(deviceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any settings or permission screen re-runs the
        // checks from the top.
        ensurePermissionAndStartScan();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing before posting keeps a single refresh loop, since the runnable re-posts itself.
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.post(refreshRunnable);
    }

    @Override
    protected void onStop() {
        refreshHandler.removeCallbacks(refreshRunnable);
        // The scan ends when the screen is hidden; the next onResume starts a new one with a fresh
        // 30-second window.
        stopScan();
        super.onStop();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BluetoothSearchDebugActivity.class));
    }

    @SuppressLint("MissingPermission")
    private void ensureBluetoothEnabledAndScan() {
        if (bluetoothAdapter == null) {
            setScanState("当前设备不支持蓝牙");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            setScanState("蓝牙未开启");
            if (!enableBluetoothPromptShown) {
                enableBluetoothPromptShown = true;
                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
            return;
        }
        // The scanner is fetched only once the adapter is enabled and kept for stopScan to reuse.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            setScanState("无法获取蓝牙扫描器");
            return;
        }

        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // setCallbackType exists from API 23, hence the check; ALL_MATCHES reports each
        // advertisement, which keeps RSSI current.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        }
        try {
            // An empty filter list lets every advertiser through; scanning is set only after this
            // call returns without throwing.
            bluetoothLeScanner.startScan(Collections.emptyList(), settingsBuilder.build(), scanCallback);
            scanning = true;
            setScanState("扫描中");
            // Any pending timeout is removed first so each started scan gets a full
            // SCAN_DURATION_MS window.
            refreshHandler.removeCallbacks(scanTimeoutRunnable);
            refreshHandler.postDelayed(scanTimeoutRunnable, SCAN_DURATION_MS);
        } catch (SecurityException e) {
            setScanState("蓝牙扫描权限不可用");
        }
    }

    private void ensurePermissionAndStartScan() {
        // The checks run in a fixed order and each failing step returns, so one call shows at most
        // one prompt: support, location service from API 23, location permission, then Bluetooth
        // permission from API 31.
        if (scanning || permissionRequestInProgress) {
            return;
        }
        if (bluetoothAdapter == null) {
            setScanState("当前设备不支持蓝牙");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationEnabled()) {
            setScanState("定位服务未开启，无法扫描蓝牙设备");
            if (!locationSettingsPromptShown) {
                locationSettingsPromptShown = true;
                try {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } catch (Exception e) {
                    setScanState("无法打开定位设置，请手动开启定位服务");
                }
            }
            return;
        }
        if (!hasPermissions(LOCATION_PERMISSION)) {
            // Requested once per restart, so a denial doesn't reopen the prompt on every resume.
            if (!locationPermissionDenied) {
                requestLocationPermissions();
            }
            return;
        }
        // Below API 31 no separate Bluetooth permission is requested here, so location permission
        // alone is enough to reach the scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || hasBluePermissions()) {
            ensureBluetoothEnabledAndScan();
            return;
        }
        // After a denial this branch does nothing until restartScan clears
        // bluetoothPermissionDenied, so the status text set in onDenied stays.
        if (!bluetoothPermissionDenied) {
            requestBluetoothPermissions();
        }
    }

    private void restartScan() {
        // Clearing every prompt and denial flag lets each check prompt once more, as on first
        // entry.
        enableBluetoothPromptShown = false;
        locationSettingsPromptShown = false;
        locationPermissionDenied = false;
        bluetoothPermissionDenied = false;
        scannedDevices.clear();
        refreshDeviceList();
        // stopScan must run before ensurePermissionAndStartScan, which returns at once while
        // scanning is true.
        stopScan();
        ensurePermissionAndStartScan();
    }

    private void requestBluetoothPermissions() {
        permissionRequestInProgress = true;
        // onGranted rechecks with the parameterless hasBluePermissions before resuming the checks,
        // so a partial grant does not start a scan.
        hasBluePermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                permissionRequestInProgress = false;
                if (hasBluePermissions()) {
                    ensurePermissionAndStartScan();
                }
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                permissionRequestInProgress = false;
                bluetoothPermissionDenied = true;
                setScanState("缺少蓝牙扫描和连接权限");
                showPermissionSettingsIfPermanentlyDenied(perms, "蓝牙扫描和连接权限");
            }
        });
    }

    private void requestLocationPermissions() {
        permissionRequestInProgress = true;
        requestPermission(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                permissionRequestInProgress = false;
                if (hasPermissions(LOCATION_PERMISSION)) {
                    ensurePermissionAndStartScan();
                }
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                permissionRequestInProgress = false;
                locationPermissionDenied = true;
                setScanState("缺少定位权限，无法扫描蓝牙设备");
                showPermissionSettingsIfPermanentlyDenied(perms, "定位权限");
            }
        }, LOCATION_PERMISSION);
    }

    private void showPermissionSettingsIfPermanentlyDenied(List<String> perms, String permissionName) {
        // The dialog appears only for a permanent denial, when none is already showing and the
        // activity is not finishing.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)
                || permissionSettingsDialogShowing
                || isFinishing()) {
            return;
        }
        permissionSettingsDialogShowing = true;
        new AlertDialog.Builder(this)
                .setTitle("权限未开启")
                .setMessage(permissionName + "已被禁止，请在应用设置中开启后重新扫描。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> openAppSettings())
                .setOnDismissListener(dialog -> permissionSettingsDialogShowing = false)
                .show();
    }

    private void openAppSettings() {
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(settingsIntent);
        } catch (Exception e) {
            setScanState("无法打开应用设置，请手动开启权限");
        }
    }

    @SuppressLint("MissingPermission")
    private void stopScan() {
        // The timeout is cancelled even on the early return below, so a stale timeout cannot fire
        // after the scan is gone.
        refreshHandler.removeCallbacks(scanTimeoutRunnable);
        if (!scanning || bluetoothLeScanner == null) {
            return;
        }
        try {
            bluetoothLeScanner.stopScan(scanCallback);
        } catch (SecurityException ignored) {
        }
        scanning = false;
        // scanState is set without updateStatus, so the text changes on the next refresh tick
        // unless the caller sets a state itself, as the timeout does.
        scanState = "已停止";
    }

    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshDeviceList();
            // Re-posting itself after each run gives a refresh about every REFRESH_INTERVAL_MS
            // until onStop removes it.
            refreshHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    private final Runnable scanTimeoutRunnable = () -> {
        // The scanning check skips the completion message if the scan already stopped or failed.
        if (scanning) {
            stopScan();
            setScanState("扫描完成");
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            updateDevice(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                updateDevice(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Clears scanning without calling stopScan so a later resume or restart can start a
            // new scan; the failure text stays until then.
            refreshHandler.removeCallbacks(scanTimeoutRunnable);
            scanning = false;
            setScanState("扫描失败，错误码：" + errorCode);
        }
    };

    @SuppressLint("MissingPermission")
    private void updateDevice(ScanResult result) {
        if (result == null || result.getDevice() == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        String address = device.getAddress();
        if (address == null) {
            return;
        }

        String name = device.getName();
        // Falls back to the name in the advertisement record when the system reports no usable
        // name for the device.
        if ((name == null || name.trim().isEmpty()) && result.getScanRecord() != null) {
            name = result.getScanRecord().getDeviceName();
        }

        BluetoothDebugDevice existingDevice = scannedDevices.get(address);
        // New devices are only stored here; they appear on screen at the next refresh tick.
        if (existingDevice == null) {
            scannedDevices.put(address, new BluetoothDebugDevice(address, name, result.getRssi()));
        } else {
            existingDevice.update(name, result.getRssi());
        }
    }

    private void refreshDeviceList() {
        List<BluetoothDebugDevice> devices = new ArrayList<>();
        for (BluetoothDebugDevice device : scannedDevices.values()) {
            if (device.matchesAddress(addressKeyword)) {
                devices.add(device);
            }
        }
        // Only the filtered copy is sorted; scannedDevices keeps its insertion order.
        Collections.sort(devices, BluetoothDebugDevice.DEVICE_COMPARATOR);
        displayedDeviceCount = devices.size();
        deviceAdapter.replaceData(devices);
        updateStatus();
    }

    private void setScanState(String state) {
        scanState = state;
        updateStatus();
    }

    private void updateStatus() {
        // Example: with 12 devices found and keyword "ab" matching 3, both counts appear; with an
        // empty keyword only the found count of 12 is shown.
        String visibleText = addressKeyword.isEmpty() ? "" : "，显示 " + displayedDeviceCount + " 台";
        statusView.setText(scanState + "，发现 " + scannedDevices.size() + " 台设备" + visibleText + "，每秒刷新");
    }

    private void showDeviceDetails(BluetoothDebugDevice device) {
        // The SDK flag is read when the dialog opens, so it reflects the state at tap time, not at
        // scan time.
        boolean initSuccess = AiPrintSdkAdapter.getInstance().isInitSuccess();
        String message = "蓝牙名称：" + device.getDisplayName()
                + "\nAI打印机SDK初始化成功：" + (initSuccess ? "是" : "否")
                + "\n蓝牙名称中有空格：" + (device.nameContainsSpace() ? "是" : "否");
        new AlertDialog.Builder(this)
                .setTitle("蓝牙设备信息")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    private interface DeviceClickListener {
        void onDeviceClick(BluetoothDebugDevice device);
    }

    private static class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
        private final DeviceClickListener deviceClickListener;
        private final List<BluetoothDebugDevice> devices = new ArrayList<>();

        DeviceAdapter(DeviceClickListener deviceClickListener) {
            this.deviceClickListener = deviceClickListener;
        }

        @SuppressLint("NotifyDataSetChanged")
        void replaceData(List<BluetoothDebugDevice> newDevices) {
            // The adapter keeps its own list, so later changes to the caller's list do not change
            // what is bound.
            devices.clear();
            devices.addAll(newDevices);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bluetooth_search_debug, parent, false);
            return new DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
            BluetoothDebugDevice device = devices.get(position);
            holder.nameView.setText(device.getDisplayName());
            holder.addressView.setText("MAC: " + device.getDisplayAddress());
            holder.rssiView.setText(device.getRssi() + " dBm");
            // The highlight follows isAiDevice, a case-sensitive "Ai" substring test, not the
            // case-insensitive prefix rule used for sorting.
            holder.itemView.setBackgroundResource(device.isAiDevice()
                    ? R.drawable.bg_bluetooth_debug_ai_device
                    : R.drawable.bg_bluetooth_debug_device);
            // The listener captures the device bound at this position, so a click shows that item
            // as of the last refresh.
            holder.itemView.setOnClickListener(v -> deviceClickListener.onDeviceClick(device));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        private static class DeviceViewHolder extends RecyclerView.ViewHolder {
            private final TextView nameView;
            private final TextView addressView;
            private final TextView rssiView;

            DeviceViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_device_name);
                addressView = itemView.findViewById(R.id.tv_device_address);
                rssiView = itemView.findViewById(R.id.tv_device_rssi);
            }
        }
    }
}
