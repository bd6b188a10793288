/*
 * Shows two lists of printers: saved devices taken from DeviceManager, and unsaved ones found by
 * classic Bluetooth discovery. Scanning is a chain of steps: Bluetooth permission, then a request
 * to turn Bluetooth on if it is off, then location permission, then startSearchPrinter, which
 * registers BluetoothDeviceReceiver and starts discovery. Found imaging-class devices go through a
 * name filter and a duplicate check before they join the new list. The activity registers as a
 * DeviceManager callback; a successful connect moves the device into the saved list and closes the
 * screen. The status field marks each entry: 1 is the connected entry, 0 was seen in the current
 * scan, and -1 is neither.
 */
package com.mideno.deliprint.yxq.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.device.adapter.DeviceListAdapter;
import com.mideno.deliprint.yxq.factory.DeviceConstant;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.widget.HLineItemDecoration;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.renvefen.common.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DeviceListActivity extends InitActivity implements DeviceManager.Callback {

    private static final String TAG = "DeviceListActivity";
    private LinearLayout llScanEmpty, llScan;
    private RecyclerView rcvMyDevice, rcvNewDevice;
    private DeviceListAdapter myDeviceAdapter, newDeviceAdapter;

    /**
     * The adapters are built on these same list objects, so each change here needs a
     * notifyDataSetChanged call to show on screen.
     */
    private final List<LocalDevice> newDevices = new ArrayList<>();
    private final List<LocalDevice> myDevices = new ArrayList<>();
    private RotateAnimation animation;
    /**
     * Non-null while a request to turn on Bluetooth is pending. It stops a second request from
     * starting, and opening it releases the background thread that waits for the result.
     */
    private @Nullable
    ConditionVariable cv;
    private ImageView ivDeviceScan;
    private TextView tvMyDevice;
    private LocationPermissionDialog locationPermissionDialog;
    private BroadcastReceiver mBluetoothReceiver;
    private IntentFilter mBluetoothIntentFilter;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * True after the receiver is registered, so stopScanDevice unregisters only once.
     * Unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean mRegistered = false;

    @Override
    public void initData() {

        // A spinner for the scan icon: it turns about its own centre once every 300 ms, at
        // constant speed, with no end.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setRepeatMode(RotateAnimation.RESTART);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());

        // initView has already filled myDevices, so this runs after initView.
        showMyDevice(!myDevices.isEmpty());
        showNewDevice(false);

        // Starts the whole permission, enable and scan chain as soon as the screen opens.
        startBluetooth();

    }

    @Override
    public void initListener() {
        // Paired with removeCallback in onDestroy so the manager stops calling a destroyed
        // activity.
        DeviceManager.getInstance().addCallback(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_scan).setOnClickListener(this);

        // The adapters are created in initView, so initView must run before this.
        myDeviceAdapter.setCallback(new DeviceListAdapter.Callback() {
            @Override
            public void onConnect(LocalDevice localDevice) {
                Log.e("TAG","777777777777777");
                connect(localDevice);
            }

            @Override
            public void onRemove(LocalDevice localDevice) {
                // Discovery is stopped before the saved list changes, so a scan result cannot mark
                // an entry that is being removed.
                stopSearchPrinter();
                DeviceManager.getInstance().removeLocalDevice(localDevice);
                myDevices.remove(localDevice);
                myDeviceAdapter.notifyDataSetChanged();
                showMyDevice(!myDevices.isEmpty());
            }

            @Override
            public void onDeviceInfo(LocalDevice localDevice) {
                showLoadingDialog();
                stopSearchPrinter();
                // Drops the current connection and marks the tapped entry -1 at once. The loading
                // dialog shown here is closed in onDisConnect or onConnectError.
                DeviceManager.getInstance().disconnect();
                localDevice.setStatus(-1);
                myDeviceAdapter.notifyDataSetChanged();
            }
        });
        // Entries in the new list can only be connected; remove and info do nothing for them.
        newDeviceAdapter.setCallback(new DeviceListAdapter.Callback() {
            @Override
            public void onConnect(LocalDevice localDevice) {
                connect(localDevice);
            }

            @Override
            public void onRemove(LocalDevice localDevice) {

            }

            @Override
            public void onDeviceInfo(LocalDevice localDevice) {
            }

        });

    }

    @Override
    public void initView() {
        rcvMyDevice = findViewById(R.id.rcv_my_device);
        rcvNewDevice = findViewById(R.id.rcv_new_device);

        llScanEmpty = findViewById(R.id.ll_scan_empty);
        llScan = findViewById(R.id.ll_scan);
        ivDeviceScan = findViewById(R.id.iv_device_scan);
        tvMyDevice = findViewById(R.id.tv_my_device);

        if (!DeviceManager.getInstance().getDevices().isEmpty()) {
            // The manager's devices are added into a separate local list. Removals therefore have
            // to update both lists, as onRemove does.
            myDevices.addAll(DeviceManager.getInstance().getDevices());
        }
        // One divider object is shared by both RecyclerViews.
        HLineItemDecoration hLineItemDecoration = new HLineItemDecoration(2, getResources().getColor(R.color.color_e5e5e5), HLineItemDecoration.LineType.Center);
        hLineItemDecoration.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_14), getResources().getDimensionPixelOffset(R.dimen.dp_14));

        myDeviceAdapter = new DeviceListAdapter(myDevices);
        rcvMyDevice.setLayoutManager(new LinearLayoutManager(mContext));
        rcvMyDevice.setAdapter(myDeviceAdapter);
        rcvMyDevice.addItemDecoration(hLineItemDecoration);


        newDeviceAdapter = new DeviceListAdapter(newDevices);
        rcvNewDevice.setLayoutManager(new LinearLayoutManager(mContext));
        rcvNewDevice.setAdapter(newDeviceAdapter);
        rcvNewDevice.addItemDecoration(hLineItemDecoration);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void onClick(int id) {
        // The scan button restarts the full chain, so permissions and the Bluetooth state are
        // checked again on each tap.
        if (id == R.id.tv_scan) {
            /**
             * 蓝牙为开启执行扫描
             */
            startBluetooth();
        } else if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    @SuppressLint("MissingPermission")
    private void connect(LocalDevice localDevice) {
        // Discovery is stopped first so it is not running during the connection attempt.
        stopSearchPrinter();
        hasBluePermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int i, @NonNull List<String> list) {
                // If Bluetooth was turned off meanwhile, the enable flow starts again instead of a
                // connection. When canConnect is false nothing happens and no dialog is shown.
                if (isBluetoothEnabled()) {
                    if(DeviceManager.getInstance().canConnect()){
                        showLoadingDialog();
                        DeviceManager.getInstance().connect(localDevice);
                    }
                } else {
                    startBluetooth();
                }
            }

            @Override
            public void onDenied(int i, @NonNull List<String> list) {

            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConnect(LocalDevice localDevice) {
        dismissLoadingDialog();

        // Entries are matched with LocalDevice.equals. A saved device keeps its position and gets
        // the new name; a new device moves to the top of the saved list.
        int position = myDevices.indexOf(localDevice);
        if (position >= 0) {
            myDevices.get(position).setName(localDevice.getName());
            myDevices.get(position).setStatus(1);
        } else {
            newDevices.remove(localDevice);
            localDevice.setStatus(1);
            myDevices.add(0, localDevice);
        }
        myDeviceAdapter.notifyDataSetChanged();
        newDeviceAdapter.notifyDataSetChanged();
        showMyDevice(true);
        showNewDevice(false);
        showToast(getString(R.string.connect_success_fixed));
        // The screen closes on every successful connect, after the success toast.
        finish();
    }

    @Override
    public void onConnectError(String msg, int errorCode) {
        Log.e("DeviceListActivity","Device,onConnectError");
        dismissLoadingDialog();
    }

    /**
     * 断开连接
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDisConnect(String msg) {
        Log.e("TAG","77777777777777799999999999");
        dismissLoadingDialog();
        // Only the first entry with status 1 is reset, since the connect paths here set at most
        // one entry to 1 at a time.
        for (LocalDevice localDevice : myDevices) {
            if (localDevice.getStatus() == 1) {
                localDevice.setStatus(-1);
                break;
            }
        }
        myDeviceAdapter.notifyDataSetChanged();
    }

    @Deprecated
    private boolean isDeviceName(String name) {
        // Null or empty names are rejected.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Names are accepted by prefix, so "P15-A1B2" passes. Names that match no prefix fall back
        // to DeviceConstant.isSupportDevice.
        if (name.startsWith("P11") ||
                name.startsWith("P12") ||
                name.startsWith("Silvertec_WE-P12") ||
                name.startsWith("P15") ||
                name.startsWith("P7") ||
                name.startsWith("P50") ||
                name.startsWith("P80") ||
                name.startsWith("L50") ||
                name.startsWith("L80") ||
                name.startsWith("D100") ||
                name.startsWith("X4") ||
                name.startsWith("U4") ||
                name.startsWith("S8") ||
                name.startsWith("D50") ||
                name.startsWith("S2") ||
                name.startsWith("LuckP_D1") ||
                name.startsWith("LP90") ||
                name.startsWith("M1") ||
                name.startsWith("D200") ||
                name.startsWith("D210") ||
                name.startsWith("IP_D80") ||
                name.startsWith("GD-88") ||
                name.startsWith("210") ||
                name.startsWith("DP_D80") ||
                name.startsWith("DP_8028") ||
                name.startsWith("LP15") ||
                name.startsWith("P1s") ||
                name.startsWith("T3") ||
                name.startsWith("ewtto ET") ||
                name.startsWith("LPC74") ||
                name.startsWith("Jammuk_S2") ||
                name.startsWith("P5OS")||
                name.startsWith("PS50")
        ) {
            return true;
        }
        return DeviceConstant.isSupportDevice(name);

    }


    /**
     * 处理新设备列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private synchronized void dealScanDevice(LocalDevice localDevice) {
        // Unsupported names and duplicates are dropped. hasDevice also updates the saved entry as
        // a side effect.
        if (!isDeviceName(localDevice.getName()) || hasDevice(localDevice)) {
            return;
        }
        newDevices.add(localDevice);
        newDeviceAdapter.notifyDataSetChanged();
        // The spinner is hidden as soon as the first device is added, while discovery keeps
        // running in the background.
        showNewDevice(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    private boolean hasDevice(LocalDevice localDevice) {
        // A saved device seen in the scan is not added to the new list. Unless it is the connected
        // entry, it is marked 0 and takes the name just broadcast.
        int position = myDevices.indexOf(localDevice);
        if (position >= 0) {

            if (myDevices.get(position).getStatus() != 1) {
                myDevices.get(position).setName(localDevice.getName());
                myDevices.get(position).setStatus(0);
                myDeviceAdapter.notifyDataSetChanged();
            }
            return true;
        }
        // Repeated ACTION_FOUND events for the same device are ignored here.
        return newDevices.contains(localDevice);
    }

    private void hasLocationPermissions() {
        //定位权限
        runOnUiThread(() -> {
            if (!hasPermissions(LOCATION_PERMISSION)) {
                // The explanation dialog is built once and shown again on later scans.
                if (locationPermissionDialog == null) {
                    locationPermissionDialog = new LocationPermissionDialog(mContext, new LocationPermissionDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            hasLocationPermissions(new EasyPermissions.Callback() {
                                @Override
                                public void onGranted(int i, @NonNull List<String> list) {
                                    if (!DeviceListActivity.this.isLocationEnabled()) {
                                        showToast(getResources().getString(R.string.local_notice));
                                    }
                                    // Every path ends in startSearchPrinter, even after a denial
                                    // or cancel; only a toast warns when location services are
                                    // off.
                                    startSearchPrinter();
                                }

                                @Override
                                public void onDenied(int i, @NonNull List<String> list) {
                                    startSearchPrinter();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            if (!DeviceListActivity.this.isLocationEnabled()) {
                                showToast(getResources().getString(R.string.local_notice));
                            }
                            startSearchPrinter();
                        }
                    });
                    locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
                }
                locationPermissionDialog.show();
            } else {
                hasLocationPermissions(new EasyPermissions.Callback() {
                    @Override
                    public void onGranted(int i, @NonNull List<String> list) {
                        if (!DeviceListActivity.this.isLocationEnabled()) {
                            showToast(getResources().getString(R.string.local_notice));
                        }
                        startSearchPrinter();
                    }

                    @Override
                    public void onDenied(int i, @NonNull List<String> list) {
                        startSearchPrinter();
                    }
                });
            }
        });

    }

    private void startBluetooth() {
        // A denied Bluetooth permission ends the chain with no message.
        hasBluePermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int i, @NonNull List<String> list) {
                isBluetoothOK();
            }

            @Override
            public void onDenied(int i, @NonNull List<String> list) {
            }
        });
    }

    /**
     * 开启蓝牙或者跳转
     *
     */
    private void isBluetoothOK() {
        // If Bluetooth is off, a pool thread starts the system enable request and waits for its
        // result. It waits on its own local condition, so clearing cv later does not affect that
        // wait.
        if (!isBluetoothEnabled()) {
            // A request already pending leaves this call with no effect.
            if (cv == null) {
                final ConditionVariable condition = new ConditionVariable();
                cv = condition;
                ThreadManager.getShortPool().execute(() -> {
                    //跳转蓝牙界面
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            if (cv != null) {
                                cv.open();
                            }
                            cv = null;
                        }

                        @Override
                        public void onResultCanceled(Intent data) {
                            if (cv != null) {
                                cv.open();
                            }
                            cv = null;
                        }
                    });
                    // Blocks until onResultOK, onResultCanceled or onDestroy opens the condition.
                    condition.block();
                    // Checked again because the user may have refused, or onDestroy may have
                    // released the wait; the scan continues only if Bluetooth is now on.
                    if (isBluetoothEnabled()) {
                        hasLocationPermissions();
                    }
                });
            }

        } else {
            hasLocationPermissions();
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "MissingPermission"})
    private void startScan() {
        runOnUiThread(() -> {
            //蓝牙权限
            if (!hasBluePermissions()) {
                startBluetooth();
                return;
            }
            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            // stopSearchPrinter posts with runOnUiThread, which runs at once on the UI thread. So
            // the old receiver is unregistered before it is registered again below.
            if (bluetoothAdapter.isDiscovering()) {
                stopSearchPrinter();
            }

            newDevices.clear();
            newDeviceAdapter.notifyDataSetChanged();

            // Clears the "seen" marks from the previous scan. Status 1 and -1 entries stay as they
            // are.
            for (LocalDevice localDevice : myDevices) {
                if (localDevice.getStatus() == 0) {
                    localDevice.setStatus(-1);
                }
            }
            myDeviceAdapter.notifyDataSetChanged();
            //广播
            if (mBluetoothReceiver != null && mBluetoothIntentFilter != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.registerReceiver(mBluetoothReceiver, mBluetoothIntentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    mContext.registerReceiver(mBluetoothReceiver, mBluetoothIntentFilter);
                }
            }
            mRegistered = true;
            // Results arrive through BluetoothDeviceReceiver until discovery finishes or is
            // cancelled.
            bluetoothAdapter.startDiscovery();
            showNewDevice(true);

        });
    }

    private void showMyDevice(boolean show) {
        tvMyDevice.setVisibility(show ? View.VISIBLE : View.GONE);
        rcvMyDevice.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showNewDevice(boolean showProgress) {
        // Three states: while scanning only the spinner shows; when idle with no devices the empty
        // view shows; when idle with devices the list shows.
        llScan.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        llScanEmpty.setVisibility(!showProgress && newDevices.isEmpty() ? View.VISIBLE : View.GONE);
        rcvNewDevice.setVisibility(!showProgress && !newDevices.isEmpty() ? View.VISIBLE : View.GONE);
        if (showProgress) {
            ivDeviceScan.clearAnimation();
            ivDeviceScan.startAnimation(animation);
        } else {
            ivDeviceScan.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        DeviceManager.getInstance().removeCallback(this);
        ivDeviceScan.clearAnimation();
        // Releases a pool thread still waiting in isBluetoothOK before the activity goes away.
        if (cv != null) {
            cv.open();
        }
        cv = null;
        // Cancels discovery and unregisters the receiver if it is still registered.
        stopSearchPrinter();
        super.onDestroy();
    }

    public boolean isBluetoothEnabled() {
        // Returns false on hardware with no Bluetooth adapter.
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    private void startSearchPrinter() {
        newDevices.clear();
        newDeviceAdapter.notifyDataSetChanged();
        showNewDevice(true);
        // The receiver and filter are created once and reused for every later scan.
        if (mBluetoothReceiver == null) {
            initBluetoothDeviceReceiver();
        }
        startScan();
    }

    private void initBluetoothDeviceReceiver() {
        mBluetoothReceiver = new BluetoothDeviceReceiver();
        mBluetoothIntentFilter = new IntentFilter();
        mBluetoothIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        mBluetoothIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    }

    @SuppressLint("MissingPermission")
    private void stopScanDevice() {

        runOnUiThread(() -> {
            // Discovery is cancelled only when the permission is held and an adapter was fetched
            // in startScan. The receiver is still unregistered either way.
            if (hasBluePermissions()) {
                if (bluetoothAdapter != null) {
                    bluetoothAdapter.cancelDiscovery();
                }
            }
            if (mRegistered) {
                mContext.unregisterReceiver(mBluetoothReceiver);
            }
            mRegistered = false;
            showNewDevice(false);

        });
    }

    private void stopSearchPrinter() {
        stopScanDevice();
    }

    /**
     * Turns discovery broadcasts into new-list entries. When discovery finishes it calls
     * stopSearchPrinter, which unregisters this receiver.
     */
    private class BluetoothDeviceReceiver extends BroadcastReceiver {

        @Override
        @SuppressLint("MissingPermission")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Without the Bluetooth permission, found devices are ignored.
                if (hasBluePermissions()) {
                    int type = bluetoothDevice.getBluetoothClass().getMajorDeviceClass();
                    Log.d(TAG, "onReceive,Name:" + bluetoothDevice.getName());
                    // Only devices in the imaging major class go on; all other classes are dropped
                    // before the name filter.
                    if (type != BluetoothClass.Device.Major.IMAGING) {
                        return;
                    }
                    // New entries start with status 0, like saved devices seen in the scan.
                    dealScanDevice(new LocalDevice(bluetoothDevice.getName(), bluetoothDevice.getAddress(), (short) 0));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                stopSearchPrinter();
            }
        }
    }
}
