/*
 * Collects a Wi-Fi SSID and password on screen, sends them to the printer through
 * AiPrintSdkAdapter, then opens the result screen. The SSID can be filled in from the phone's
 * current connection. Reading it needs location permission, and the connection's frequency is
 * cached along with it. Submitting first checks the Bluetooth device state. It then confirms the
 * network is on 2.4 GHz, using the cached or live connection or up to five seconds of repeated
 * scans, and warns the user when no 2.4 GHz match is found. One main-thread Handler drives the
 * loading countdown, the scan loop and both timeouts, and the checking24G and
 * waitingWifiConfigResult flags keep each phase from running twice.
 */
package com.mideno.deliprint.yxq.context.aiprint;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.dialog.ConfirmMessageDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.view.HtmlActivity;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.talnovik.sdk.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * AI 打印 Wi-Fi 配网输入页，通过 AI 打印 SDK 为设备配置 Wi-Fi。
 */
public class AiPrintWifiConfigInputActivity extends InitActivity {

    private static final String TAG = "AiPrintWifiConfig";
    // 配网倒计时秒数；提交前需要检测 2.4G Wi-Fi 时倒计时从 20 秒开始。
    private static final int WIFI_CONFIG_COUNTDOWN_SECONDS = 15;
    private static final int WIFI_CONFIG_WITH_24G_CHECK_COUNTDOWN_SECONDS = 20;
    private static final long LOADING_COUNTDOWN_INTERVAL_MS = 1000L;
    /**
     * Also the default submit timeout; it matches the 15-second countdown, so the loading text
     * reaches zero as the timeout fires.
     */
    private static final long WIFI_CONFIG_RESULT_TIMEOUT_MS = 15000L;
    /**
     * Limit on scanning for the target SSID before the band warning appears; with the 20-second
     * countdown, about 15 seconds remain for the SDK call.
     */
    private static final long WIFI_24G_CHECK_TIMEOUT_MS = 5000L;
    /**
     * Gap between scan requests; within the 5-second limit, scans are requested at roughly 0, 2
     * and 4 seconds.
     */
    private static final long WIFI_24G_SCAN_INTERVAL_MS = 2000L;

    private EditText etSsid;
    private EditText etPassword;
    private ImageView viewIvShowPassword;
    private TextView tvCurrentWiFi;
    private TextView tvConfirm;
    /**
     * Dialogs are created on first use, reused after that, and dismissed in onDestroy if still
     * showing.
     */
    private ConfirmMenuDialog wifiConnectDialog;
    private ConfirmMessageDialog bluetoothDisconnectedDialog;
    private ConfirmMessageDialog wifiBandWarningDialog;
    /**
     * Fetched again from the system each time fillCurrentWifiSsid or checkWifi24GBeforeSubmit
     * runs; the later helpers read this field rather than fetching their own.
     */
    private WifiManager wifiManager;
    /**
     * Non-null only while a band check is listening for scan results.
     */
    private BroadcastReceiver wifiScanReceiver;
    /**
     * Main-looper handler shared by the countdown, the scan loop and both timeouts, so all of them
     * run on the UI thread and each can be cancelled by its runnable.
     */
    private final Handler wifiCheckHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered on the process lifecycle rather than the activity, so it sees the whole app going
     * to the background and coming back, for example after the Wi-Fi settings screen opened from
     * the connect dialog. On return it refills the SSID, toasts on success, stays silent on
     * failure, clears the password and closes the connect dialog.
     */
    private final DefaultLifecycleObserver appLifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            // Skips an onStart that is not preceded by an onStop, such as the one delivered when
            // the observer is first added to an already started process.
            if (!appWentToBackground) {
                return;
            }
            appWentToBackground = false;
            fillCurrentWifiSsid(false, true, false, true);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            appWentToBackground = true;
        }
    };

    private boolean appWentToBackground;
    /**
     * True from startWifi24GCheck until finishWifi24GCheck; it blocks resubmission and keeps
     * confirm disabled.
     */
    private boolean checking24G;
    /**
     * True while an SDK setWifi result or its timeout is pending; finishWifiConfig clears it, so
     * only the first of the two acts.
     */
    private boolean waitingWifiConfigResult;

    /**
     * Submit values held across the asynchronous scan; the password is emptied if the matched
     * network turns out to be open.
     */
    private String pendingSubmitSsid;
    private String pendingSubmitPassword;
    /**
     * SSID the scan results are matched against; it is reset to empty when the check ends.
     */
    private String pendingCheckSsid;
    /**
     * SSID and frequency captured on the last successful auto-fill. If the user submits that same
     * SSID and the frequency is 2.4 GHz, no scan is needed; the frequency is 0 when unknown.
     */
    private String filledCurrentWifiSsid;
    private int filledCurrentWifiFrequency;

    /**
     * Seconds shown in the loading text; 0 means no countdown is running.
     */
    private int wifiConfigCountdownSeconds;

    private final Runnable wifiConfigCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without updating if stopWifiConfigCountdown zeroed the count before this
            // tick ran.
            if (wifiConfigCountdownSeconds <= 0) {
                return;
            }

            wifiConfigCountdownSeconds--;
            YXQLoading.updateNotAutoDismissYXQLoadingMessage(getWifiConfigLoadingMessage(wifiConfigCountdownSeconds));
            // Example: started at 15, the text goes 14, 13 and so on down to 0, and the tick that
            // shows 0 does not repost.
            if (wifiConfigCountdownSeconds > 0) {
                wifiCheckHandler.postDelayed(this, LOADING_COUNTDOWN_INTERVAL_MS);
            }
        }
    };

    private final Runnable wifi24GCheckTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires five seconds after the check started; finishWifi24GCheck ignores it if a scan
            // match already ended the check.
            finishWifi24GCheck(false);
        }
    };

    private final Runnable wifi24GScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once the check has finished, even if one post was still queued.
            if (!checking24G) {
                return;
            }
            requestWifiScan();
            wifiCheckHandler.postDelayed(this, WIFI_24G_SCAN_INTERVAL_MS);
        }
    };

    private final Runnable wifiConfigResultTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Result type 1 marks the timeout case, distinct from the 0 and 2 produced by the SDK
            // callback.
            finishWifiConfig(false, getString(R.string.wifi_setup_timeout_fixed), 1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_print_wifi_config_input;
    }

    @Override
    public boolean enableAutoReport() {
        return false;
    }

    /**
     * A null context is ignored.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, AiPrintWifiConfigInputActivity.class));
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        etSsid = (EditText) findViewById(R.id.et_ssid);
        etPassword = (EditText) findViewById(R.id.et_password);
        viewIvShowPassword = (ImageView) findViewById(R.id.view_iv_show_password);
        viewIvShowPassword.setImageResource(R.drawable.selector_ai_print_password_visibility);
        viewIvShowPassword.setOnClickListener(this);
        findViewById(R.id.tv_help).setOnClickListener(this);
        tvCurrentWiFi = (TextView) findViewById(R.id.tv_current_wifi);
        // Starts masked; this also leaves the eye icon unselected and moves the cursor to the end.
        setPasswordVisible(false);
    }

    @Override
    public void initData() {
        // The observer is removed again in onDestroy, because the process lifecycle outlives this
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
        // On opening, a failed auto-fill shows the connect dialog and a success shows no toast.
        fillCurrentWifiSsid(true, false);
    }

    @Override
    public void initListener() {
        etSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is re-evaluated on every SSID edit; password edits do not affect it.
                updateConfirmEnabledState();
            }
        });

        // The keyboard Done action submits even when the confirm button is disabled, so submitWifi
        // keeps its own guards.
        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitWifi();
                return true;
            }
            return false;
        });
        tvCurrentWiFi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual refill: it toasts on both success and failure and never shows the dialog.
                fillCurrentWifiSsid(false, true);
            }
        });
        updateConfirmEnabledState();
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            submitWifi();
        } else if (id == R.id.view_iv_show_password) {
            // The icon's selected state doubles as the current visibility flag.
            setPasswordVisible(!viewIvShowPassword.isSelected());
        } else if (id == R.id.tv_help) {
            HtmlActivity.start(mActivity, getString(R.string.user_help), LocalCache.getAppCourseUrl(mContext));
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the process-level observer stops the destroyed activity from being refilled on
        // the next app start.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleObserver);
        if (wifiConnectDialog != null && wifiConnectDialog.isShowing()) {
            wifiConnectDialog.dismiss();
        }
        if (bluetoothDisconnectedDialog != null && bluetoothDisconnectedDialog.isShowing()) {
            bluetoothDisconnectedDialog.dismiss();
        }
        if (wifiBandWarningDialog != null && wifiBandWarningDialog.isShowing()) {
            wifiBandWarningDialog.dismiss();
        }
        // Cancels every pending handler job and the scan receiver. Clearing
        // waitingWifiConfigResult means a late SDK result only ends the loading and does nothing
        // more.
        wifiCheckHandler.removeCallbacks(wifi24GCheckTimeoutRunnable);
        wifiCheckHandler.removeCallbacks(wifi24GScanRunnable);
        wifiCheckHandler.removeCallbacks(wifiConfigResultTimeoutRunnable);
        stopWifiConfigCountdown();
        waitingWifiConfigResult = false;
        dismissYXQLoading();
        unregisterWifiScanReceiver();
        super.onDestroy();
    }

    /**
     * Short form: the failure toast follows the success-toast flag, and the password is kept.
     */
    private void fillCurrentWifiSsid(boolean showDialogOnFail, boolean showToastOnSuccess) {
        fillCurrentWifiSsid(showDialogOnFail, showToastOnSuccess, showToastOnSuccess, false);
    }

    /**
     * Steps run in this order: get WifiManager, require Wi-Fi to be on, require fine location
     * permission, then read the SSID. Each failure goes to handleFillCurrentWifiFailure; on
     * success the field, the cached SSID and the cached frequency are updated.
     */
    private void fillCurrentWifiSsid(boolean showDialogOnFail, boolean showToastOnSuccess, boolean showToastOnFail, boolean clearPasswordOnSuccess) {
        // Assigned here because getCurrentWifiSsid and getCurrentWifiFrequency read this field.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Log.d(TAG, "fillCurrentWifiSsid: WifiManager is null");
            handleFillCurrentWifiFailure(showDialogOnFail, showToastOnFail);
            return;
        }
        if (!wifiManager.isWifiEnabled()) {
            Log.d(TAG, "fillCurrentWifiSsid: wifi disabled");
            handleFillCurrentWifiFailure(showDialogOnFail, showToastOnFail);
            return;
        }
        // Without location permission the SSID cannot be read. The grant callback retries with the
        // same flags, and a denial reports failure.
        if (!hasWifiInfoPermission()) {
            requestPermission(new EasyPermissions.Callback() {
                @Override
                public void onGranted(int requestCode, @NonNull List<String> perms) {
                    fillCurrentWifiSsid(showDialogOnFail, showToastOnSuccess, showToastOnFail, clearPasswordOnSuccess);
                }

                @Override
                public void onDenied(int requestCode, @NonNull List<String> perms) {
                    Log.d(TAG, "fillCurrentWifiSsid: location permission denied");
                    handleFillCurrentWifiFailure(showDialogOnFail, showToastOnFail);
                }
            }, 1001, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
            return;
        }

        // Empty when not on Wi-Fi, on a SecurityException, or when the system returns a
        // placeholder name.
        String wifiName = getCurrentWifiSsid();
        if (TextUtils.isEmpty(wifiName)) {
            handleFillCurrentWifiFailure(showDialogOnFail, showToastOnFail);
            return;
        }

        etSsid.setText(wifiName);
        // Places the cursor after the filled name.
        etSsid.setSelection(etSsid.getText().length());
        filledCurrentWifiSsid = wifiName;
        // Cached together with the SSID so a later submit of the same name can skip the 2.4 GHz
        // scan.
        filledCurrentWifiFrequency = getCurrentWifiFrequency();
        // Only the background-return refill sets this: the filled network may differ from before,
        // so the old password is cleared and the connect dialog is closed.
        if (clearPasswordOnSuccess) {
            etPassword.setText("");
            if (wifiConnectDialog != null && wifiConnectDialog.isShowing()) {
                wifiConnectDialog.dismiss();
            }
        }
        if (showToastOnSuccess) {
            toastShortInUIThread(R.string.ai_print_wifi_auto_fill_success);
        }
    }

    private void handleFillCurrentWifiFailure(boolean showDialogOnFail, boolean showToastOnFail) {
        // The dialog takes precedence; a toast is shown only when no dialog was requested.
        if (showDialogOnFail) {
            showWifiConnectDialog();
        } else if (showToastOnFail) {
            toastShortInUIThread(R.string.ai_print_wifi_auto_fill_failed);
        }
    }

    private void showWifiConnectDialog() {
        // Built once with its listeners; later calls only show it again.
        if (wifiConnectDialog == null) {
            wifiConnectDialog = new ConfirmMenuDialog(this);
            wifiConnectDialog.initDialog(R.string.ai_print_wifi_go_settings, 0, R.string.ai_print_wifi_manual_input, 0);
            wifiConnectDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiConnectDialog.dismiss();
                    // Opens the system Wi-Fi settings; coming back to the app triggers
                    // appLifecycleObserver's refill.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
            wifiConnectDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiConnectDialog.dismiss();
                }
            });
        }
        wifiConnectDialog.show(getString(R.string.ai_print_wifi_not_connected_message),
                getString(R.string.ai_print_wifi_not_connected_title));
    }

    /**
     * The button closes this screen and, 200 ms later, posts REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG
     * on the event bus. That delayed lambda is not one of the runnables removed in onDestroy, so
     * it still runs after finish.
     */
    private void showBluetoothDisconnectedDialog() {
        if (bluetoothDisconnectedDialog == null) {
            bluetoothDisconnectedDialog = new ConfirmMessageDialog(this);
        }
        bluetoothDisconnectedDialog.show(getString(R.string.please_connect_bluetooth_first),
                getString(R.string.bluetooth_disconnected),
                getString(R.string.go_connect),
                v -> {
                    bluetoothDisconnectedDialog.dismiss();
                    finish();
                    wifiCheckHandler.postDelayed(() -> EventBus.getDefault()
                            .post(new EventBusEntity("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG")), 200);
                });
    }

    private void submitWifi() {
        // Ignored while a band check runs; this covers the keyboard Done path, where the disabled
        // button does not help.
        if (checking24G) {
            return;
        }
        String ssid;
        String password;
        // A connected device and a non-empty device name are both required before any Wi-Fi work
        // starts.
        if (!DeviceManager.getInstance().isNewConnected()) {
            showBluetoothDisconnectedDialog();
            return;
        }
        if (TextUtils.isEmpty(DeviceManager.getInstance().getDeviceName())) {
            showBluetoothDisconnectedDialog();
            return;
        }
        // The SSID is trimmed, but the password is kept exactly as typed, spaces included.
        ssid = etSsid.getText() == null ? "" : etSsid.getText().toString().trim();
        password = etPassword.getText() == null ? "" : etPassword.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            toastShortInUIThread(R.string.ai_print_wifi_empty_ssid);
            return;
        }
        checkWifi24GBeforeSubmit(ssid, password);
    }

    /**
     * Decides whether a scan is needed. If the band cannot be checked (no manager, Wi-Fi off,
     * permission denied or a SecurityException), it submits directly with the 15-second timeout.
     * If the SSID matches the cached fill or the live connection on 2.4 GHz, it also submits
     * directly; otherwise it starts scanning.
     */
    private void checkWifi24GBeforeSubmit(String ssid, String password) {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            doSubmitWifi(ssid, password);
            return;
        }

        if (!hasWifiInfoPermission()) {
            requestPermission(new EasyPermissions.Callback() {
                @Override
                public void onGranted(int requestCode, @NonNull List<String> perms) {
                    checkWifi24GBeforeSubmit(ssid, password);
                }

                @Override
                public void onDenied(int requestCode, @NonNull List<String> perms) {
                    doSubmitWifi(ssid, password);
                }
            }, 1001, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
            return;
        }

        // Example: "Home" was auto-filled at 2437 MHz and the user submits "Home", so it submits
        // at once. If the user typed another name, this test fails and the live connection is
        // checked next.
        if (TextUtils.equals(ssid, filledCurrentWifiSsid) && is24GFrequency(filledCurrentWifiFrequency)) {
            doSubmitWifi(ssid, password);
            return;
        }

        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // An absent connection gives frequency 0, which is not 2.4 GHz, so the check falls
            // through to the scan.
            int currentFrequency = wifiInfo == null ? 0 : wifiInfo.getFrequency();
            if (TextUtils.equals(ssid, normalizeSsid(wifiInfo == null ? "" : wifiInfo.getSSID())) && is24GFrequency(currentFrequency)) {
                doSubmitWifi(ssid, password);
                return;
            }
        } catch (SecurityException e) {
            Log.d(TAG, "checkWifi24GBeforeSubmit: SecurityException", e);
            doSubmitWifi(ssid, password);
            return;
        }

        startWifi24GCheck(ssid, password);
    }

    /**
     * Begins the scan phase: shows the 20-second countdown, stores the submit values, disables
     * confirm and arms the 5-second timeout before the first scan.
     */
    private void startWifi24GCheck(String ssid, String password) {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            doSubmitWifi(ssid, password);
            return;
        }

        startWifiConfigLoading(WIFI_CONFIG_WITH_24G_CHECK_COUNTDOWN_SECONDS);
        pendingSubmitSsid = ssid;
        pendingCheckSsid = ssid;
        pendingSubmitPassword = password;
        checking24G = true;
        tvConfirm.setEnabled(false);
        registerWifiScanReceiver();
        // Clearing older posts first means repeated starts never leave two timeouts or two scan
        // loops pending.
        wifiCheckHandler.removeCallbacks(wifi24GCheckTimeoutRunnable);
        wifiCheckHandler.removeCallbacks(wifi24GScanRunnable);
        wifiCheckHandler.postDelayed(wifi24GCheckTimeoutRunnable, WIFI_24G_CHECK_TIMEOUT_MS);
        // Runs once directly so the first scan starts now; it then reposts itself every two
        // seconds.
        wifi24GScanRunnable.run();
    }

    private void registerWifiScanReceiver() {
        // Registration is skipped when a receiver already exists, so at most one is registered.
        if (wifiScanReceiver != null) {
            return;
        }
        wifiScanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Results are read only when the broadcast reports they were refreshed, so stale
                // cached results are not matched.
                if (intent == null || !intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                    return;
                }
                handle24GScanResults();
            }
        };
        IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // From API 33 a runtime receiver must declare its export flag; this one is registered as
        // not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wifiScanReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wifiScanReceiver, intentFilter);
        }
    }

    private void unregisterWifiScanReceiver() {
        if (wifiScanReceiver == null) {
            return;
        }
        // Nulling the field lets the next check register again and makes repeated calls harmless.
        unregisterReceiver(wifiScanReceiver);
        wifiScanReceiver = null;
    }

    private void requestWifiScan() {
        boolean scanStarted;
        try {
            // startScan may refuse, for example when scans are throttled; that is only logged, and
            // the five-second timeout still ends the check.
            scanStarted = wifiManager.startScan();
        } catch (SecurityException e) {
            Log.d(TAG, "requestWifiScan: SecurityException", e);
            return;
        }
        if (!scanStarted) {
            Log.d(TAG, "requestWifiScan: startScan returned false");
        }
    }

    @SuppressLint("MissingPermission")
    private void handle24GScanResults() {
        // Ignores broadcasts that arrive after the check ended, or when there is no target SSID or
        // manager.
        if (!checking24G || TextUtils.isEmpty(pendingCheckSsid) || wifiManager == null) {
            return;
        }
        try {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults == null) {
                return;
            }
            for (ScanResult scanResult : scanResults) {
                LogUtils.d(TAG, String.format("%s,频率:%d", scanResult.SSID, scanResult.frequency));
                // Matches the exact SSID on any 2.4 GHz access point. A name broadcast only on 5
                // GHz never matches, so that check runs on until the timeout.
                if (TextUtils.equals(pendingCheckSsid, scanResult.SSID) && is24GFrequency(scanResult.frequency)) {
                    // For an open network the typed password is dropped, so an empty one is sent.
                    if (isOpenWifi(scanResult)) {
                        pendingSubmitPassword = "";
                    }
                    // The first match ends the check, and the remaining results are not examined.
                    finishWifi24GCheck(true);
                    return;
                }
            }
        } catch (SecurityException e) {
            Log.d(TAG, "handle24GScanResults: SecurityException", e);
        }
    }

    /**
     * Ends the scan phase once, whether called by a scan match (true) or by the timeout (false);
     * the checking24G guard turns the second caller into a no-op. Pending values are copied before
     * they are cleared.
     */
    private void finishWifi24GCheck(boolean hasTarget) {
        if (!checking24G) {
            return;
        }
        String submitSsid = pendingSubmitSsid;
        String submitPassword = pendingSubmitPassword;
        // Read before anything stops the countdown, so the match path can reuse the seconds still
        // remaining.
        int previousCountdownSeconds = wifiConfigCountdownSeconds;
        checking24G = false;
        pendingCheckSsid = "";
        pendingSubmitSsid = "";
        pendingSubmitPassword = "";
        wifiCheckHandler.removeCallbacks(wifi24GCheckTimeoutRunnable);
        wifiCheckHandler.removeCallbacks(wifi24GScanRunnable);
        unregisterWifiScanReceiver();

        if (hasTarget) {
            // The SDK timeout equals the seconds still shown, with a minimum of one. Example: a
            // match found after 3 ticks of the 20-second countdown gives 17 × 1000 = 17000 ms, and
            // the countdown keeps running without a reset.
            long submitTimeoutMs = Math.max(1, previousCountdownSeconds)
                    * LOADING_COUNTDOWN_INTERVAL_MS;
            doSubmitWifi(submitSsid, submitPassword, submitTimeoutMs, false);
        } else {
            // No 2.4 GHz match: the loading and countdown stop and confirm is re-enabled before
            // the warning dialog appears.
            YXQLoading.endNLoading();
            stopWifiConfigCountdown();
            updateConfirmEnabledState();
            showWifiBandWarningDialog(submitSsid, submitPassword);
        }
    }

    /**
     * Once the user acknowledges the warning, submission goes ahead anyway with a fresh 15-second
     * countdown and timeout.
     */
    private void showWifiBandWarningDialog(String ssid, String password) {
        if (wifiBandWarningDialog == null) {
            wifiBandWarningDialog = new ConfirmMessageDialog(this);
        }
        wifiBandWarningDialog.show(getString(R.string.ai_print_wifi_band_warning_message),
                getString(R.string.ai_print_wifi_band_warning_title),
                getString(R.string.got_it),
                v -> {
                    wifiBandWarningDialog.dismiss();
                    doSubmitWifi(ssid, password);
                });
    }

    private void doSubmitWifi(String ssid, String password) {
        doSubmitWifi(ssid, password, WIFI_CONFIG_RESULT_TIMEOUT_MS, true);
    }

    /**
     * Sends the credentials and arms a result timeout; whichever of the SDK callback and the
     * timeout runs first finishes the screen.
     */
    private void doSubmitWifi(String ssid, String password, long timeoutMs, boolean resetLoadingCountdown) {
        // False only when continuing from a band check, where the 20-second countdown is already
        // showing.
        if (resetLoadingCountdown) {
            startWifiConfigLoading(WIFI_CONFIG_COUNTDOWN_SECONDS);
        }
        tvConfirm.setEnabled(false);
        waitingWifiConfigResult = true;
        // Drops any earlier timeout so only this submit's timeout is pending.
        wifiCheckHandler.removeCallbacks(wifiConfigResultTimeoutRunnable);
        wifiCheckHandler.postDelayed(wifiConfigResultTimeoutRunnable, timeoutMs);
        // The SDK callback is moved to the UI thread before it touches views or handler state.
        AiPrintSdkAdapter.getInstance().setWifi(ssid, password, (success, errorCode) -> runOnUiThread(() -> {
            // Result type mapping: success gives 0, a failure with errorCode 1 gives 2, and any
            // other failure gives 0; the timeout path uses 1.
            int resultType = success
                    ? 0
                    : (errorCode == 1
                    ? 2
                    : 0);
            finishWifiConfig(success, getString(success ? R.string.wifi_setup_success_fixed : R.string.wifi_setup_failed_fixed), resultType);
        }));
    }

    private void finishWifiConfig(boolean success, String message, int resultType) {
        // The loading is ended even for a duplicate result or one that arrives after onDestroy.
        YXQLoading.endNLoading();
        // Only the first of the SDK result and the timeout gets past here.
        if (!waitingWifiConfigResult) {
            return;
        }
        waitingWifiConfigResult = false;
        wifiCheckHandler.removeCallbacks(wifiConfigResultTimeoutRunnable);
        stopWifiConfigCountdown();
        updateConfirmEnabledState();
        showToast(message);
        // Passes the outcome and result type to the result screen, then closes this one.
        AiPrintWifiConfigResultActivity.start(this, success, resultType);
        finish();
    }

    /**
     * Reads the connected SSID through the wifiManager field, so it must run after
     * fillCurrentWifiSsid has set that field; it returns "" when not on Wi-Fi.
     */
    @SuppressLint("MissingPermission")
    private String getCurrentWifiSsid() {
        String wifiName = "";
        if (!isWifiConnected()) {
            Log.d(TAG, "getCurrentWifiSsid: wifi not connected");
            return wifiName;
        }
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            wifiName = wifiInfo == null ? "" : wifiInfo.getSSID();
        } catch (SecurityException e) {
            Log.d(TAG, "getCurrentWifiSsid: SecurityException", e);
            return "";
        }
        return normalizeSsid(wifiName);
    }

    /**
     * Frequency of the current connection in MHz, or 0 when there is none or access is denied.
     */
    @SuppressLint("MissingPermission")
    private int getCurrentWifiFrequency() {
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo == null ? 0 : wifiInfo.getFrequency();
        } catch (SecurityException e) {
            Log.d(TAG, "getCurrentWifiFrequency: SecurityException", e);
            return 0;
        }
    }

    /**
     * From API 23, only the active network is checked for the Wi-Fi transport; older versions
     * accept any network that has it. Any exception counts as not connected.
     */
    private boolean isWifiConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks == null) {
                return false;
            }
            for (Network network : networks) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "isWifiConnected: exception", e);
        }
        return false;
    }

    private boolean hasWifiInfoPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Strips the double quotes Android puts around UTF-8 names and maps placeholder values to "".
     * For example, Home wrapped in quotes becomes Home, and "<unknown ssid>" becomes "".
     */
    private String normalizeSsid(String ssid) {
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid) || "0x".equalsIgnoreCase(ssid)) {
            return "";
        }
        // The length check stops a lone quote character from counting as both the opening and the
        // closing quote.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Missing capabilities count as open. Otherwise any listed security token marks the network as
     * secured, so "[WPA2-PSK-CCMP][ESS]" is secured and "[ESS]" is open.
     */
    private boolean isOpenWifi(ScanResult scanResult) {
        if (scanResult == null || TextUtils.isEmpty(scanResult.capabilities)) {
            return true;
        }
        String capabilities = scanResult.capabilities.toUpperCase();
        return !(capabilities.contains("WEP")
                || capabilities.contains("WPA")
                || capabilities.contains("WPA2")
                || capabilities.contains("WPA3")
                || capabilities.contains("PSK")
                || capabilities.contains("SAE")
                || capabilities.contains("EAP")
                || capabilities.contains("WAPI"));
    }

    /**
     * Inclusive MHz range: 2437 counts as 2.4 GHz, 5180 does not, and 0 for an unknown frequency
     * does not either.
     */
    private boolean is24GFrequency(int frequency) {
        return frequency >= 2400 && frequency <= 2500;
    }

    /**
     * Shows the loading text with the full count immediately; the first decrement comes one second
     * later.
     */
    private void startWifiConfigLoading(int countdownSeconds) {
        wifiConfigCountdownSeconds = countdownSeconds;
        // Removing the old tick first keeps a single countdown chain even when loading is
        // restarted.
        wifiCheckHandler.removeCallbacks(wifiConfigCountdownRunnable);
        YXQLoading.nloading(this, getWifiConfigLoadingMessage(wifiConfigCountdownSeconds));
        wifiCheckHandler.postDelayed(wifiConfigCountdownRunnable, LOADING_COUNTDOWN_INTERVAL_MS);
    }

    /**
     * Zeroing the count also makes an already posted tick return without updating the text.
     */
    private void stopWifiConfigCountdown() {
        wifiConfigCountdownSeconds = 0;
        wifiCheckHandler.removeCallbacks(wifiConfigCountdownRunnable);
    }

    private String getWifiConfigLoadingMessage(int countdownSeconds) {
        // Example: 15 gives the setting text followed by "(15s)".
        return String.format("%s(%ds)", getString(R.string.ai_print_wifi_setting), countdownSeconds);
    }

    private void updateConfirmEnabledState() {
        String ssid = etSsid.getText() == null ? "" : etSsid.getText().toString().trim();
        // Confirm is enabled only with a non-blank SSID and no band check or result pending.
        tvConfirm.setEnabled(!TextUtils.isEmpty(ssid) && !checking24G && !waitingWifiConfigResult);
    }

    private void setPasswordVisible(boolean visible) {
        viewIvShowPassword.setSelected(visible);
        etPassword.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end of the text after the transformation method is swapped.
        etPassword.setSelection(etPassword.getText() == null ? 0 : etPassword.getText().length());
    }
}
