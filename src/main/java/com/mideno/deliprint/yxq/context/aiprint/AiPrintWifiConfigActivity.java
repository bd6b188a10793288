/*
 * Screen that starts WiFi setup for the connected AiPrint device. The static start methods
 * debounce launches and post them to the main thread. Once open, it shows the device name and icon
 * from DeviceManager. The configure button checks the Bluetooth connection, the device name and
 * the fine-location permission in that order before opening AiPrintWifiConfigInputActivity, and
 * the permission launcher resumes that path when a grant comes back. The screen closes on an
 * EventBus event, on the back or status views, or after a disconnect. Its disconnected dialog asks
 * for the scan-and-connect dialog through EventBus.
 */
package com.mideno.deliprint.yxq.context.aiprint;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentActivityResultContract;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceDisplayConstants;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMessageDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.utils.ColorFulDrawable;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.renvefen.common.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

public class AiPrintWifiConfigActivity extends InitActivity {
    /**
     * Boolean extra that makes initData show the language-updated toast once the screen opens.
     */
    private static final String EXTRA_SHOW_LANGUAGE_UPDATED_TIPS = "extra_show_language_updated_tips";

    private static final String[] WIFI_PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Debounce window in milliseconds, measured against latestStartTime.
     */
    private static final long START_DEBOUNCE_TIME = 1200L;

    /**
     * Main-looper handler held statically, so posted work runs even when no activity instance
     * exists or after this one has finished.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Shared by every caller of start. It holds the time of the last accepted launch, not of the
     * last attempt.
     */
    private static long latestStartTime;

    private final androidx.activity.result.ActivityResultLauncher<Intent> wifiPermissionLauncher;

    private TextView tvDeviceName;

    private TextView tvWifiStatus;

    private TextView disconnectView;

    private ImageView viewDeviceIcon;

    private ConfirmMessageDialog bluetoothDisconnectedDialog;

    public AiPrintWifiConfigActivity() {
        // Registered in the constructor because AndroidX requires registerForActivityResult to be
        // called before the activity is started.
        wifiPermissionLauncher = registerForActivityResult(new IntentActivityResultContract(), result -> {
            if (result == null) {
                return;
            }
            String[] grantedPermissions = result.getStringArrayExtra("granted");
            // Arrays.equals compares length and order, so the input screen opens only when the
            // granted list is exactly the single fine-location permission. A null or empty grant
            // does nothing.
            if (Arrays.equals(grantedPermissions, WIFI_PERMISSION)) {
                startWifiConfigInput();
            }
        });
    }

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean showLanguageUpdatedTips) {
        if (context == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: calls at t=0 and t=800 ms open one screen; a call at t=1300 ms opens another,
        // since 1300 is not less than 1200.
        if (now - latestStartTime < START_DEBOUNCE_TIME) {
            return;
        }
        latestStartTime = now;
        Intent intent = new Intent(context, AiPrintWifiConfigActivity.class);
        intent.putExtra(EXTRA_SHOW_LANGUAGE_UPDATED_TIPS, showLanguageUpdatedTips);
        // NEW_TASK lets this be started from a non-activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Posting to the main handler makes the launch run on the main thread even when start is
        // called from a background callback.
        MAIN_HANDLER.post(() -> context.startActivity(intent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_print_wifi_config_aligned;
    }

    @Override
    public boolean canPasteClick() {
        return false;
    }

    @Override
    public boolean enableAutoReport() {
        return false;
    }

    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        // Any other part of the app can close this screen by posting an event with this id.
        if (event != null && "CLOSE_AI_PRINT_WIFI_CONFIG".equals(event.getId())) {
            finish();
        }
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_arrow).setOnClickListener(this);
        findViewById(R.id.btn_config_wifi).setOnClickListener(this);
        disconnectView = findViewById(R.id.tv_disconnect);
        disconnectView.setOnClickListener(this);
        // Pale red rounded background with an 8 dp corner radius for the disconnect button.
        disconnectView.setBackground(com.mideno.deliprint.yxq.utils.ColorFulDrawable.getDrawable()
                .setBeginColor("#FDEDEC").setRadiosDp(8).get());
        viewDeviceIcon = findViewById(R.id.view_device_icon);
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvWifiStatus = findViewById(R.id.tv_wifi_status);
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_SHOW_LANGUAGE_UPDATED_TIPS, false)) {
            showToast(getString(R.string.ai_print_language_auto_updated_tips_fixed));
        }
        refreshConnectedDevice();
    }

    @Override
    public void initListener() {
        // Tapping the status line closes the screen rather than changing WiFi state.
        tvWifiStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_arrow) {
            startActivity(new Intent(this, DeviceDetailActivity.class));
        } else if (id == R.id.btn_config_wifi) {
            configWifi();
        } else if (id == R.id.tv_disconnect) {
            disconnectDevice();
        }
    }

    private void configWifi() {
        // The connection flag is checked before the name. A lost link gets the dialog, while a
        // connected device with an empty name gets only a toast.
        if (!DeviceManager.getInstance().isNewConnected()) {
            showBluetoothDisconnectedDialog();
            return;
        }
        if (TextUtils.isEmpty(DeviceManager.getInstance().getDeviceName())) {
            ToastUtil.showShort(this, getString(R.string.bluetooth_disconnected));
            return;
        }
        if (EasyPermissions.hasPermissions(this, WIFI_PERMISSION)) {
            startWifiConfigInput();
            return;
        }
        // Shows the usage explanation through PermissionActivity. The result returns to
        // wifiPermissionLauncher, which continues to the input screen only on a full grant.
        PermissionActivity.requestPermissionForResult(
                this,
                wifiPermissionLauncher,
                WIFI_PERMISSION,
                R.string.permission_usage_instructions_fixed,
                R.string.request_location_permission_fixed
        );
    }

    private void startWifiConfigInput() {
        AiPrintWifiConfigInputActivity.start(this);
    }

    private void refreshConnectedDevice() {
        // An empty name shows the generic AiPrint title and the disconnected icon. With a name,
        // the connected icon also needs a non-empty device type.
        String name = DeviceManager.getInstance().getDeviceName();
        if (TextUtils.isEmpty(name)) {
            tvDeviceName.setText("AiPrint");
            viewDeviceIcon.setImageResource(R.mipmap.icon_device_home_disconnect);
            return;
        }
        tvDeviceName.setText(name);
        if (TextUtils.isEmpty(DeviceManager.getInstance().getDeviceType())) {
            viewDeviceIcon.setImageResource(R.mipmap.icon_device_home_disconnect);
        } else {
            viewDeviceIcon.setImageResource(DeviceDisplayConstants.getConnectDeviceIcon());
        }
    }

    private void showBluetoothDisconnectedDialog() {
        // Created once on first need and reused on later taps.
        if (bluetoothDisconnectedDialog == null) {
            bluetoothDisconnectedDialog = new ConfirmMessageDialog(this);
        }
        bluetoothDisconnectedDialog.show(
                getString(R.string.please_connect_bluetooth_first),
                getString(R.string.bluetooth_disconnected),
                getString(R.string.go_connect),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bluetoothDisconnectedDialog.dismiss();
                        // The event is posted 200 ms later on the static main handler, so it is
                        // sent after this screen has begun closing.
                        finish();
                        // 通知弹出扫描连接弹窗
                        MAIN_HANDLER.postDelayed(() ->
                                EventBus.getDefault().post(new EventBusEntity("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG")), 200L);
                    }
                }
        );
    }

    private void disconnectDevice() {
        // Stops the active connection and clears the cached device name before closing, so this
        // screen is not left showing a device that is gone.
        DeviceConnectContext.getInstance().stopConnectActive();
        LocalCache.setDeviceName(this, "");
        ToastUtil.showShort(this, R.string.blue_disconnect);
        finish();
    }
}
