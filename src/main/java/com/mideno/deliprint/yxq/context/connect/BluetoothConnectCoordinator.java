/*
 * Walks an activity through the checks needed before a Bluetooth scan-and-connect dialog can be
 * shown: location services on, BLE hardware and an adapter present, location permission, Android
 * 12 scan and connect permissions, and the adapter switched on. Each call to start runs the checks
 * in that order on the UI thread and stops at the first unmet one, either showing a message or
 * dialog or launching a request. The four result launchers clear the waiting flag and call start
 * again once their requirement is met, so the flow resumes step by step until the callback runs.
 */
package com.mideno.deliprint.yxq.context.connect;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.IntentActivityResultContract;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.dialog.OpenPermissionSettingDialog;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.utils.PermUtils;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.renvefen.common.easypermissions.EasyPermissions;

public final class BluetoothConnectCoordinator {

  private static final String[] LOCATION_PERMISSIONS = {
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION,
  };

  private static final String[] BLUETOOTH_PERMISSIONS_ANDROID_12 = {
          Manifest.permission.BLUETOOTH_SCAN,
          Manifest.permission.BLUETOOTH_CONNECT,
  };

  private final AppCompatActivity activity;
  private final Runnable showScanAndConnectDialog;
  private final BluetoothAdapter bluetoothAdapter;

  private final ActivityResultLauncher<Intent> locationPermissionLauncher;
  private final ActivityResultLauncher<Intent> bluetoothPermissionLauncher;
  private final ActivityResultLauncher<Intent> enableBluetoothLauncher;
  private final ActivityResultLauncher<Intent> locationSettingsLauncher;

  private LocationPermissionDialog gpsStatusDialog;
  private OpenPermissionSettingDialog openPermissionSettingDialog;
  /**
   * True while a permission, settings or enable-Bluetooth screen is open; continueConnectFlow
   * returns early then, so repeated start calls cannot launch a second request.
   */
  private boolean waitingForResult;

  /**
   * @param activity               the caller activity.
   * @param showScanAndConnectDialog called when Bluetooth and location requirements are ready.
   */
  public BluetoothConnectCoordinator(@NonNull AppCompatActivity activity,
                                     @NonNull Runnable showScanAndConnectDialog) {
    this.activity = activity;
    this.showScanAndConnectDialog = showScanAndConnectDialog;
    // Null on devices without Bluetooth; continueConnectFlow reports that case before the adapter
    // is used.
    this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    // AndroidX requires registerForActivityResult to be called before the activity is started, so
    // this coordinator must be built during the activity's creation.
    this.locationPermissionLauncher = activity.registerForActivityResult(
            new IntentActivityResultContract(),
            result -> {
              // Cleared before start so the guard in continueConnectFlow lets the flow continue;
              // if the permissions are still missing, the flow stops here without a message.
              waitingForResult = false;
              if (hasPermissions(LOCATION_PERMISSIONS)) {
                start();
              }
            });

    this.bluetoothPermissionLauncher = activity.registerForActivityResult(
            new IntentActivityResultContract(),
            result -> {
              waitingForResult = false;
              if (hasPermissions(BLUETOOTH_PERMISSIONS_ANDROID_12)) {
                start();
              }
            });

    this.enableBluetoothLauncher = activity.registerForActivityResult(
            new IntentActivityResultContract(),
            result -> {
              waitingForResult = false;
              if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                start();
              }
            });

    this.locationSettingsLauncher = activity.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
              waitingForResult = false;
              // The result code is not checked; the GPS state is queried directly.
              if (PermUtils.isGpsOpen(activity)) {
                start();
              }
            });
  }

  /**
   * Start connection flow on the UI thread.
   */
  public void start() {
    // runOnUiThread runs the step at once when already on the UI thread, so both callers on any
    // thread and the result callbacks can use start.
    activity.runOnUiThread(this::continueConnectFlow);
  }

  private void continueConnectFlow() {
    // Skips work when a result is pending or the activity is going away, since dialogs and
    // launchers need a live activity.
    if (waitingForResult || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    // GPS check on Android 6+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && !PermUtils.isGpsOpen(activity)) {
      showGpsStatusDialog();
      return;
    }

    // BLE support check
    if (!activity.getPackageManager().hasSystemFeature(
            PackageManager.FEATURE_BLUETOOTH_LE)) {
      Toast.makeText(activity, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
      return;
    }

    if (bluetoothAdapter == null) {
      Toast.makeText(activity, "设备不支持蓝牙!", Toast.LENGTH_SHORT).show();
      return;
    }

    // Location permission
    if (!hasPermissions(LOCATION_PERMISSIONS)) {
      requestLocationPermission();
      return;
    }

    // Bluetooth runtime permissions on Android 12+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && !hasPermissions(BLUETOOTH_PERMISSIONS_ANDROID_12)) {
      requestBluetoothPermission();
      return;
    }

    // Bluetooth adapter on
    if (!bluetoothAdapter.isEnabled()) {
      // Set before launch so that a start call arriving while the system prompt is open returns
      // early.
      waitingForResult = true;
      enableBluetoothLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
      return;
    }

    // All requirements met
    showScanAndConnectDialog.run();
  }

  // ------------------------------------------------------------------
  // Permission helpers
  // ------------------------------------------------------------------

  private boolean hasPermissions(@NonNull String[] perms) {
    return EasyPermissions.hasPermissions(activity, perms);
  }

  private void requestBluetoothPermission() {
    final String SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION = "SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION";
    // The stored flag marks that the system request was already made once; on any later attempt
    // the settings dialog is shown instead of asking again.
    if (YXQSPTools.getInstance().getBoolean(SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION, false)) {
      showOpenPermissionSettingDialog();
      return;
    }
    // The flag is saved before the request, so it is set even if the user dismisses the prompt.
    YXQSPTools.getInstance().setBoolean(SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION, true);
    waitingForResult = true;
    PermissionActivity.requestPermissionForResult(activity, bluetoothPermissionLauncher, BLUETOOTH_PERMISSIONS_ANDROID_12,
            R.string.permission_usage_instructions_fixed, R.string.request_scan_and_connect_permission_fixed);
  }

  private void requestLocationPermission() {
    final String SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION = "SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION";
    // Same one-time rule as the Bluetooth request, under its own key, so each permission group
    // gets one in-app request.
    if (YXQSPTools.getInstance().getBoolean(SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION, false)) {
      showOpenPermissionSettingDialog();
      return;
    }
    YXQSPTools.getInstance().setBoolean(SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION, true);
    waitingForResult = true;
    PermissionActivity.requestPermissionForResult(activity, locationPermissionLauncher, LOCATION_PERMISSIONS,
            R.string.permission_usage_instructions_fixed, R.string.request_location_permission_fixed);
  }

  // ------------------------------------------------------------------
  // Dialog helpers
  // ------------------------------------------------------------------

  private void showGpsStatusDialog() {
    // Created once and reused; its callback reads waitingForResult and the settings launcher from
    // this instance.
    if (gpsStatusDialog == null) {
      gpsStatusDialog = new LocationPermissionDialog(activity, new LocationPermissionDialog.Callback() {
                @Override
                public void onConfirm() {
                  // On confirm, the location settings screen opens and locationSettingsLauncher
                  // resumes the flow on return; on cancel, the flow ends, with a toast if GPS is
                  // still off.
                  waitingForResult = true;
                  locationSettingsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }

                @Override
                public void onCancel() {
                  if (!PermUtils.isGpsOpen(activity)) {
                    Toast.makeText(activity, R.string.local_notice, Toast.LENGTH_SHORT).show();
                  }
                }
              });
      gpsStatusDialog.setTextData(activity.getString(R.string.pemission_ble_gps));
    }
    // Avoids showing the same dialog twice when start runs again while it is visible.
    if (!gpsStatusDialog.isShowing()) {
      gpsStatusDialog.show();
    }
  }

  private void showOpenPermissionSettingDialog() {
    if (openPermissionSettingDialog == null) {
      openPermissionSettingDialog = OpenPermissionSettingDialog.newInstance(activity);
    }
    openPermissionSettingDialog.showOpenAccessCoarseLocationPermission();
  }
}
