/*
 * Runs the home screen, handing layout, view setup, listeners, intents and events to a view model
 * that CustomizedUIRouter builds in the constructor. Starting a scan walks through checks in
 * order: the device has Bluetooth, location permission is granted, scan/connect permission is
 * granted on Android 12 and later, and Bluetooth is on; only then does the scan-and-connect dialog
 * open. The two permission launchers pick the chain up again after a grant. On resume and on
 * device-status events it reloads the remote device configuration from the server and LocalCache,
 * then tells the view model to refresh.
 */
package com.mideno.deliprint.yxq.home.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitFragment;
import com.mideno.deliprint.yxq.base.IntentActivityResultContract;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.customized.CustomizedUIRouter;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.dialog.OpenPermissionSettingDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceConstant;
import com.mideno.deliprint.yxq.home.fragment.vm.BaseHomeFragmentViewModel;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.renvefen.common.easypermissions.EasyPermissions;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizedHomeFragment extends InitFragment {
    /**
     * The callbacks compare these arrays with the "granted" extra using Arrays.equals, so the
     * chain only continues when every entry was granted and the entries come back in this same
     * order.
     */
    public static String[] BLUETOOTH_PERMISSION_ANDROID12 = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CAMERA
    };
    public static String[] LOCATION_ACCESS_ALBUM = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
    /**
     * This shared Ble instance is handed to each new ScanAndConnectDialog.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    /**
     * Assigned in initView; it stays null on hardware without Bluetooth, and startScanBluetooth
     * checks for that.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private BaseHomeFragmentViewModel vm;
    /**
     * Replaced with a fresh dialog on every showScanAndConnectDialog call.
     */
    private ScanAndConnectDialog scanAndConnectDialog;
    /**
     * Created lazily by checkOpenPermissionDialog and reused afterwards.
     */
    private OpenPermissionSettingDialog openPermissionSettingDialog;
    // 申请位置权限
    private ActivityResultLauncher<Intent> locationPermissionLauncher = registerForActivityResult(
            new IntentActivityResultContract() {
            }, new ActivityResultCallback<Intent>() {
                @Override
                public void onActivityResult(Intent intent) {
                    // A null result intent ends the chain silently.
                    if (intent == null) return;
                    String[] granted = intent.getStringArrayExtra("granted");
                    // A partial grant fails this comparison and stops the flow. The user then has
                    // to start the scan again.
                    if (Arrays.equals(granted, LOCATION_PERMISSION)) {
                        // 位置权限已获得
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // On Android 12 and later, location alone is not enough, so the
                            // scan/connect permission step runs before Bluetooth is checked.
                            requestScanAndConnectPermission();
                        } else {
                            // 检查蓝牙并启动
                            if (!mBluetoothAdapter.isEnabled()) {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, new IntentCallBackInterface() {
                                    @Override
                                    public void onResultOK(Intent intent) {
                                        // The adapter state is read again rather than trusting the
                                        // result code, so the dialog opens only if Bluetooth
                                        // really came on.
                                        if (mBluetoothAdapter.isEnabled()) {
                                            showScanAndConnectDialog();
                                        }
                                    }

                                    // Declining to enable Bluetooth ends the flow with no message.
                                    @Override
                                    public void onResultCanceled(Intent intent) {

                                    }
                                });
                            } else {
                                // 启动扫描对话框
                                showScanAndConnectDialog();
                            }
                        }
                    }
                }
            });
    // 申请蓝牙权限
    private ActivityResultLauncher<Intent> bluetoothScanPermissionLauncher = registerForActivityResult(
            new IntentActivityResultContract() {
            }, new ActivityResultCallback<Intent>() {
                @Override
                public void onActivityResult(Intent intent) {
                    if (intent == null) return;
                    String[] granted = intent.getStringArrayExtra("granted");
                    // Same rule as the location callback: every entry must be granted, in this
                    // same order, to go on.
                    if (Arrays.equals(granted, BLUETOOTH_PERMISSION_ANDROID12)) {
                        // 蓝牙权限已获得
                        if (!mBluetoothAdapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, new IntentCallBackInterface() {
                                @Override
                                public void onResultOK(Intent intent) {
                                    if (mBluetoothAdapter.isEnabled()) {
                                        showScanAndConnectDialog();
                                    }
                                }

                                @Override
                                public void onResultCanceled(Intent intent) {
                                }
                            });
                        } else {
                            showScanAndConnectDialog();
                        }
                    }
                }
            });

    /**
     * The view model must exist before the base class asks for getLayoutId, which is why it is
     * built here and not in a lifecycle callback.
     */
    public CustomizedHomeFragment() {
        vm = (BaseHomeFragmentViewModel) CustomizedUIRouter.newCustomizedHomeViewModel();
        vm.setFragment(this);
    }

    private void checkOpenPermissionDialog() {
        if (openPermissionSettingDialog == null) {
            openPermissionSettingDialog = OpenPermissionSettingDialog.newInstance(getContext());
        }
    }

    private void requestLocationPermission() {
        // After the first request this persisted flag is true, so later calls open the
        // settings-guide dialog instead of asking again.
        if (YXQSPTools.getInstance().getBoolean("SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION", false)) {
            checkOpenPermissionDialog();
            openPermissionSettingDialog.showOpenAccessCoarseLocationPermission();
            return;
        }
        YXQSPTools.getInstance().setBoolean("SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION", true);
        // The grant result comes back through locationPermissionLauncher, which continues the
        // chain.
        PermissionActivity.requestPermissionForResult(getContext(), locationPermissionLauncher, LOCATION_PERMISSION,
                R.string.permission_usage_instructions_fixed, R.string.request_location_permission_fixed);
    }

    /**
     * 扫描及连接权限
     */
    private void requestScanAndConnectPermission() {
        // Works like requestLocationPermission but uses its own flag. Once set, the same
        // settings-guide dialog is shown.
        if (YXQSPTools.getInstance().getBoolean("SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION", false)) {
            checkOpenPermissionDialog();
            openPermissionSettingDialog.showOpenAccessCoarseLocationPermission();
            return;
        }
        YXQSPTools.getInstance().setBoolean("SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION", true);
        PermissionActivity.requestPermissionForResult(getContext(), bluetoothScanPermissionLauncher,
                BLUETOOTH_PERMISSION_ANDROID12, R.string.permission_usage_instructions_fixed,
                R.string.request_scan_and_connect_permission_fixed);
    }

    /**
     * A null argument is replaced by a default RemoteDevice built from the current device type.
     * The chosen device is cached, its model name becomes the default device type, and the view
     * model rebuilds from it.
     */
    private void setRemoteDevice(RemoteDevice remoteDevice) {
        if (remoteDevice == null) {
            remoteDevice = new RemoteDevice(AppContext.getInstance().getCurrentDeviceType());
        }
        LocalCache.setRemoteDevice(requireContext(), remoteDevice);
        DeviceManager.getInstance().setDefaultDeviceType(remoteDevice.getModelName());
        vm.initByDevice();
    }

    @Override
    public int getLayoutId() {
        return vm.getLayoutId();
    }

    public void getRemoteDeviceList() {
        // On success the list is cached and the current remote device is selected again from the
        // cache. On failure nothing happens, so the previously cached list stays in use.
        AsyncHelper.getInstance().getRemoteDeviceList(new ObjectResponseHandler<List<RemoteDevice>>() {
            @Override
            public void onSuccess(List<RemoteDevice> remoteDeviceList) {
                LocalCache.setRemoteDeviceList(mContext, remoteDeviceList);
                setRemoteDevice(LocalCache.getRemoteDevice(mContext));
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void initData() {
        vm.initData();
    }

    @Override
    public void initListener() {
        vm.initListener();
    }

    @Override
    public void initView() {
        // getDefaultAdapter returns null when the hardware has no Bluetooth.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        vm.initView();
    }

    @Override
    public void onEvent(EventBusEntity entity) {
        super.onEvent(entity);
        // On a status change the view model always refreshes. Only a new connection to a supported
        // device also selects a remote configuration and notifies HomeCommendContext.
        if ("DEVICE_STATUS".equals(entity.getId())) {
            vm.initByDevice();
            if (DeviceManager.getInstance().isNewConnected()
                    && DeviceConstant.isSupportDevice(DeviceManager.getInstance().getDeviceName())) {
                // A D210 whose name starts with "HM-24-28" is looked up under that prefix.
                // Example: type D210, name "HM-24-28-01" → key "HM-24-28"; type D210, name "X1" →
                // key "D210".
                if (Objects.equals(DeviceManager.getInstance().getDeviceType(), "D210") && DeviceManager.getInstance().getDeviceName().startsWith("HM-24-28")) {
                    setRemoteDevice(LocalCache.getRemoteDevice("HM-24-28"));
                } else {
                    setRemoteDevice(LocalCache.getRemoteDevice(DeviceManager.getInstance().getDeviceType()));
                }
                HomeCommendContext.getInstance().onDeviceConnect();
            }
            // Posted for every DEVICE_STATUS event, whether or not a new device was selected.
            EventBus.getDefault().post(new EventBusEntity("CONNECTED_DEVICE_CHANGE"));
        } else if ("DEVICE_CHANGE".equals(entity.getId())) {
            vm.initByDevice();
        } else if ("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG".equals(entity.getId())) {
            // Only a resumed fragment opens the dialog, so a request posted while the screen is
            // hidden is dropped.
            if (isResumed()) {
                showScanAndConnectDialog();
            }
        }
        // Every entity, including those handled above, is also passed to the view model.
        vm.onEventBusEntityEvent(entity);
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        vm.onNewIntent(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch is asynchronous. A non-empty cached list is applied right away, and
        // setRemoteDevice runs again when the fetch succeeds.
        getRemoteDeviceList();
        if (!LocalCache.getRemoteDeviceList(mContext).isEmpty()) {
            setRemoteDevice(LocalCache.getRemoteDevice(mContext));
        }
    }

    public void showScanAndConnectDialog() {
        final View view = getView();
        // Without a view there is nothing to post the delayed show to, so the call is ignored.
        if (view == null) {
            return;
        }
        scanAndConnectDialog = new ScanAndConnectDialog(mContext, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean isSelectDevice, LocalDevice selectDevice, boolean isConnectDevice) {
                if (isConnectDevice) {
                    Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        long appStartTime = AppContext.getInstance().getAppStartTime();
        // During the first 3000 ms of a cold start on Android 10 and earlier, the dialog waits
        // until that mark. Example: appStartTime 1200 → a 1800 ms delay behind a loading
        // indicator.
        if (appStartTime < 3000 && AppContext.getInstance().isColdStart() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // 冷启动3秒内，延迟到启动后3秒再弹出
            YXQLoading.loading(getContext(), "loading");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YXQLoading.endLoading();
                    // The dialog shown here is the one created at the start of this call.
                    scanAndConnectDialog.show("PAGE_HOME");
                }
            }, 3000 - appStartTime);
        } else {
            scanAndConnectDialog.show("PAGE_HOME");
        }
    }

    /**
     * Each failed check returns early. The permission steps resume through the launchers, and the
     * enable-Bluetooth step does not resume.
     */
    public void startScanBluetooth() {
        // 检测是否支持蓝牙
        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext, "设备不支持蓝牙!", Toast.LENGTH_SHORT).show();
            return;
        }

        // 检测定位权限
        if (!EasyPermissions.hasPermissions(mContext, LOCATION_PERMISSION)) {
            requestLocationPermission();
            return;
        }

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
            if (!EasyPermissions.hasPermissions(getContext(), BLUETOOTH_PERMISSION_ANDROID12)) {
                requestScanAndConnectPermission();
                return;
            }
        }
        // 检测蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Unlike the launcher callbacks, a successful enable here does not open the dialog, so
            // the scan has to be started again.
            startActivityForResult(enableBtIntent, new IntentCallBackInterface() {
                @Override
                public void onResultOK(Intent intent) {
                }

                @Override
                public void onResultCanceled(Intent intent) {
                }
            });
            return;
        }
        // 弹出扫描对话框
        showScanAndConnectDialog();
    }

    /**
     * Delivered on the main thread and passed straight to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeCommendEvent entity) {
        vm.onHomeCommendEvent(entity);
    }
}
