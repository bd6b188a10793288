/*
 * Shows a payment-code poster built from one of eight templates, puts a QR code for the user's
 * chosen text into it, and lets the user save, print or restore these codes or connect a BLE
 * printer. The `type`, `name` and `code` fields are the screen's state: `addView` rebuilds the
 * template from `type` and `name`, and `createQrCode` draws `code` into it. Child screens return
 * new values through `onActivityResult`, which then redraws. Tapping the printer icon runs a
 * chain: Bluetooth check, then an optional explanation dialog, then a location-permission request,
 * then the scan-and-connect dialog. Permission results reach the one pending callback held in
 * `callbacks`.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.view.ScanActivity;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.view.paycode.view.BasePayCodeView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeBDView1;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeBDView2;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeJHZFView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeNHView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeWeChatView1;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeWeChatView2;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeYZFView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeZFBView;
import com.mideno.deliprint.yxq.view.paycode.view.SavePayCodeDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.google.zxing.BarcodeFormat;
import com.renvefen.common.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayCodeHomeActivity extends BaseActivity {


    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_printer)
    ImageView ivPrinter;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_name)
    TextView tvName;


    /**
     * Template view now in `llContainer`; null when `type` matches no case in `addView`, and then
     * no QR code is drawn.
     */
    private BasePayCodeView payCodeView;
    //默认展示微信收款码A
    private int type = 0;
    private String name = "微信收款码-A款";
    /**
     * Empty until the user enters or restores content; while empty, `createQrCode` does nothing.
     */
    private String code = "";

    private static final int REQUEST_ENABLE_BT = 1;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * BLE handle taken from `Ble.getInstance()` when the activity is created, and passed to each
     * new scan dialog.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();

    private LocationPermissionDialog locationPermissionDialog;
    /**
     * The one permission callback still waiting for `onRequestPermissionsResult`; it is cleared
     * once that result is delivered.
     */
    private EasyPermissions.Callback callbacks;

    /**
     * Holds the last list read in `saveRecord`; the list is read from storage again on every save.
     */
    private List<PayCodeRecord> recordList;

    /**
     * Clears the container and inflates the template for `type`. Types 0 and 1 map to the second
     * and first WeChat views, and 2–7 to the other six templates. Any other value leaves the
     * container empty.
     */
    private void addView() {
        llContainer.removeAllViews();
        payCodeView = null;
        tvName.setText(name);
        switch (type) {
            case 0:
                payCodeView = new PayCodeWeChatView2(this);
                break;
            case 1:
                payCodeView = new PayCodeWeChatView1(this);
                break;
            case 2:
                payCodeView = new PayCodeZFBView(this);
                break;
            case 3:
                payCodeView = new PayCodeYZFView(this);
                break;
            case 4:
                payCodeView = new PayCodeNHView(this);
                break;
            case 5:
                payCodeView = new PayCodeJHZFView(this);
                break;
            case 6:
                payCodeView = new PayCodeBDView1(this);
                break;
            case 7:
                payCodeView = new PayCodeBDView2(this);
                break;
            default:
                break;
        }
        if (payCodeView != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llContainer.addView(payCodeView, lp);
            // The QR code is drawn 300 ms later, after the view has been added, and its size is
            // then read from that view. The lambda reads the `code` field when it runs, so a value
            // set within that window is the one drawn.
            llContainer.postDelayed(() -> createQrCode(code), 300);
        }
    }

    //生成二维码
    private void createQrCode(String content) {
        // Empty content leaves both the previous `tvCode` text and the template's QR area
        // unchanged.
        if (payCodeView != null && !TextUtils.isEmpty(content)) {
            tvCode.setText(content);
            Bitmap bitmap = CodeUtil.createQRcodeImage(content, payCodeView.getQrCodeWidth(), payCodeView.getQrCodeHeight(), BarcodeFormat.QR_CODE);
            payCodeView.setQrCode(bitmap);
        }
    }

    /**
     * Runs on the UI thread. Without location permission it first shows an explanation dialog;
     * that dialog is created once and reused. With permission it goes straight to
     * `requestLocationPermissions`, which then grants at once.
     */
    private void hasLocationPermissions() {
        runOnUiThread(() -> {
            if (!hasPermissions(LOCATION_PERMISSION)) {
                if (locationPermissionDialog == null) {
                    locationPermissionDialog = new LocationPermissionDialog(PayCodeHomeActivity.this, new LocationPermissionDialog.Callback() {
                        @Override
                        public void onCancel() {
                            // Cancelling never requests permission or opens the scan dialog; at
                            // most it shows a toast when the system location setting is off.
                            if (!PayCodeHomeActivity.this.isLocationEnabled()) {
                                showToast(getResources().getString(R.string.local_notice));
                            }
                        }

                        @Override
                        public void onConfirm() {
                            requestLocationPermissions();
                        }
                    });
                    locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
                }
                locationPermissionDialog.show();
            } else {
                requestLocationPermissions();
            }
        });
    }

    /**
     * The scan dialog opens whether permission is granted or denied. On a grant, the user is also
     * warned first if the system location setting is off.
     */
    private void requestLocationPermissions() {
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                PayCodeHomeActivity.this.showDeviceScanAndConnectDialog();
            }

            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                if (!PayCodeHomeActivity.this.isLocationEnabled()) {
                    PayCodeHomeActivity.this.showToast(getResources().getString(R.string.local_notice));
                }
                PayCodeHomeActivity.this.showDeviceScanAndConnectDialog();
            }
        });
    }

    public boolean hasPermissions(@NonNull String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    /**
     * Reads the secure `LOCATION_MODE` setting; if that setting does not exist, location counts as
     * disabled.
     */
    public boolean isLocationEnabled() {
        try {
            return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private ScanAndConnectDialog scanAndConnectDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1000, 1001 and 1002 match the template, content-input and record screens
        // started from `onTemplateClick`. A missing `type` extra falls back to 0, the WeChat A
        // template. Code 1000 keeps the current `code`, so `addView` redraws the same content in
        // the new template.
        if (requestCode == 1000 && RESULT_OK == resultCode && data != null) {
            //模版界面回调
            type = data.getIntExtra("type", 0);
            name = data.getStringExtra("name");
            addView();
        } else if (requestCode == 1001 && RESULT_OK == resultCode && data != null) {
            //输入二维码内容界面回调
            code = data.getStringExtra("code");
            createQrCode(code);
        } else if (requestCode == 1002 && RESULT_OK == resultCode && data != null) {
            //收款码记录界面回调
            code = data.getStringExtra("code");
            type = data.getIntExtra("type", 0);
            name = data.getStringExtra("name");
            addView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code_home);
        ButterKnife.bind(this);
        addView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusEntity eventBusEntity) {
        super.onEvent(eventBusEntity);
        // Handles the event only while this screen is resumed and alive, so a dialog is not shown
        // over another screen or on a dying activity.
        if ("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG".equals(eventBusEntity.getId()) && isResume && !isFinishing() && !isDestroyed()) {
            showDeviceScanAndConnectDialog();
        }
    }

    @Override
    protected void onResume() {
        // Runs again every time the screen returns, for example from the device detail page, so
        // the icon follows the current connection state.
        super.onResume();
        //更新打印机连接状态
        if (DeviceManager.getInstance().getPrinterP850().isConnected()) {
            //已连接
            ivPrinter.setImageResource(R.drawable.icon_printer_connected);
        } else {
            ivPrinter.setImageResource(R.drawable.icon_printer_disconnect);
        }
    }

    @OnClick({R.id.iv_printer, R.id.bg_qr_code_text, R.id.bg_templete, R.id.tv_save, R.id.tv_print, R.id.tv_record, R.id.img_back})
    public void onTemplateClick(View v) {
        switch (v.getId()) {
            case R.id.iv_printer:
                scanAndconnect();
                break;
            case R.id.bg_templete:
                PayCodeTemplateActivity.start(this, type, 1000);
                break;
            case R.id.bg_qr_code_text:
                ScanActivity.start(this, 1, 1001);
                break;
            case R.id.tv_save:
                showSavePayCodeDialog();
                break;
            case R.id.tv_print:
                // Print gets only `type` and `code`; the name shown here is not passed.
                PayCodePrintActivity.start(this, type, code);
                break;
            case R.id.tv_record:
                PayCodeRecordActivity.start(this, 1002);
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both coarse and fine location must be granted for `onGranted`; if either is missing, the
     * callback gets `onDenied`.
     */
    public static String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final int LOCATION_REQUEST_CODE = 1001;


    @Override
    public void requestPermission(EasyPermissions.Callback callback, int requestCode, @NonNull String... perms) {
        // Dropping any earlier pending callback first means a stale one cannot fire for this
        // request. If every permission is already held, the callback runs at once with the full
        // list, and no result comes back through `onRequestPermissionsResult`.
        callbacks = null;
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (callback != null) {
                callback.onGranted(requestCode, Arrays.asList(perms));
            }
        } else {
            callbacks = callback;
            PermissionHelper.newInstance(this).directRequestPermissions(requestCode, perms);
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are ignored. Posting to the UI thread lets permission callbacks
        // and other threads call this method.
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(() -> {
                Toast.makeText(PayCodeHomeActivity.this, msg, Toast.LENGTH_SHORT).show();
            });
        }
    }

    public void hasLocationPermissions(EasyPermissions.Callback callback) {
        requestPermission(callback, LOCATION_REQUEST_CODE, LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // `requestCode` is not checked; any result arriving while a callback is pending is handed
        // to that callback.
        if (callbacks == null) {
            return;
        }
        EasyPermissions.Callback callback = callbacks;
        // Cleared before the callback runs, so each request is answered only once, even if the
        // callback starts a new request.
        callbacks = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Stops at the shorter array. For example, coarse granted and fine denied gives `onDenied`
        // with just the fine permission. An interrupted request with empty arrays gives `onDenied`
        // with an empty list.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && !granted.isEmpty()) {
            callback.onGranted(requestCode, granted);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }

    /**
     * Reads the whole stored list, appends one record and writes the list back. Duplicates are not
     * checked, so saving twice stores two records with different timestamps. The record takes
     * `type`, `name` and `code` as they stand when the user confirms the dialog.
     */
    private void saveRecord(String remark) {
        recordList = (List<PayCodeRecord>) SPUtil.readObject("SP_PAY_CODE");
        if (null == recordList) {
            recordList = new ArrayList();
        }
        recordList.add(new PayCodeRecord(type, name, code, remark, System.currentTimeMillis()));
        SPUtil.saveObject("SP_PAY_CODE", recordList);
        ToastUtil.showShort(this, "保存成功");
    }

    private void scanAndconnect() {
        // Repeated taps inside the `FastClickUtil` window are ignored.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter (no Bluetooth) also takes this branch. `onActivityResult` has no
            // branch for `REQUEST_ENABLE_BT`, so the permission and scan steps run on the next
            // tap.
            if (null == mBluetoothAdapter || !mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                hasLocationPermissions();
            }
        }
    }

    private void showDeviceScanAndConnectDialog() {
        // A new dialog is built on every call, replacing the earlier reference.
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean isSuccess, LocalDevice device, boolean isConnectCallback) {
                // The dialog calls this only from its "my device" button, which opens the detail
                // page whether or not a printer is connected, as on the other screens.
                if (isConnectCallback) {
                    //已连接,跳转到详情页
                    Intent intent = new Intent(PayCodeHomeActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }

    private SavePayCodeDialog savePayCodeDialog;

    private void showSavePayCodeDialog() {
        // Created once; later saves reuse the same dialog and callback.
        if(savePayCodeDialog == null){
            savePayCodeDialog = new SavePayCodeDialog(this);
            savePayCodeDialog.setCallback(remark -> {
                saveRecord(remark);
            });
        }
        savePayCodeDialog.show();
    }



    /**
     * Starts this screen without expecting a result; the `Activity` overload does the same.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayCodeHomeActivity.class);
        context.startActivity(intent);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PayCodeHomeActivity.class);
        activity.startActivity(intent);
    }
}
