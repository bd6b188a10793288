/*
 * A full-screen, portrait crop screen that decodes the image file named by the IMG_PATH extra,
 * scales it to fit the display and shows it in a CropImageView. The OK button requires a connected
 * P850 printer and a network connection. It then saves the cropped bitmap to the label file
 * location and opens PrintPreViewActivity with that path. When no printer is connected, it runs a
 * connect flow in this order: check for BLE support, request that Bluetooth be enabled, get
 * location permission, and show ScanAndConnectDialog, which opens DeviceDetailActivity after a
 * successful connection. Permission requests go through requestPermission, which holds one pending
 * callback in callbacks until onRequestPermissionsResult delivers it.
 */
package com.mideno.deliprint.yxq.view.img;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import com.mideno.deliprint.yxq.framework.util.NetUtil;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.renvefen.common.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import flying.sticker.StickerIo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgCutActivity extends BaseActivity {

    /**
     * Shared BLE instance handed to each ScanAndConnectDialog this activity creates.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();

    /**
     * Request code sent with the ACTION_REQUEST_ENABLE intent in scanAndconnect.
     */
    private static final int REQUEST_ENABLE_BT = 1;


    @BindView(R.id.img)
    CropImageView img;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;
    /**
     * Assigned from getDefaultAdapter in onCreate. A null adapter is handled in scanAndconnect the
     * same way as a disabled one.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private String picTime;
    private String mImg_path;
    private int picWidth;
    private int picHeight;
    private LocationPermissionDialog locationPermissionDialog;
    private ScanAndConnectDialog scanAndConnectDialog;
    /**
     * The one outstanding permission callback. It is set only when a system request is actually
     * made, and cleared before delivery so each result fires it at most once.
     */
    private EasyPermissions.Callback callbacks;
    public static final int LOCATION_REQUEST_CODE = 1001;
    public static String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };


    /**
     * Runs on the UI thread. If location is not yet granted, it shows an explanation dialog, built
     * once and reused; confirming that dialog leads to requestLocationPermissions. If location is
     * already granted, it calls requestLocationPermissions directly, which then reports the
     * permissions as granted straight away.
     */
    private void hasLocationPermissions() {
        runOnUiThread(() -> {
            if (!hasPermissions(LOCATION_PERMISSION)) {
                if (locationPermissionDialog == null) {
                    locationPermissionDialog = new LocationPermissionDialog(
                            ImgCutActivity.this, new LocationPermissionDialog.Callback() {
                        @Override
                        public void onCancel() {
                            if (!isLocationEnabled()) {
                                showToast(getResources().getString(R.string.local_notice));
                            }
                        }

                        @Override
                        public void onConfirm() {
                            ImgCutActivity.this.requestLocationPermissions();
                        }
                    });
                    locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
                }
                locationPermissionDialog.show();

            } else {
                ImgCutActivity.this.requestLocationPermissions();
            }
        });
    }

    /**
     * The scan dialog opens whether the permissions are granted or denied. Granting only adds a
     * warning toast when system location is switched off.
     */
    private void requestLocationPermissions() {
        ImgCutActivity.this.hasLocationPermissions(new EasyPermissions.Callback() {

            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                if (!isLocationEnabled()) {
                    showToast(getResources().getString(R.string.local_notice));
                }
                showDeviceScanAndConnectDialog();
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                showDeviceScanAndConnectDialog();

            }
        });
    }

    public boolean hasPermissions(@NonNull String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    /**
     * Reads the system LOCATION_MODE setting. Any mode other than off counts as enabled, and a
     * missing setting counts as disabled.
     */
    public boolean isLocationEnabled() {
        try {
            int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each failed precondition returns early. The fast-click guard drops repeated taps, a device
     * without BLE gets a toast, and a null or disabled adapter triggers a request to turn
     * Bluetooth on. Only when all three checks pass does the location permission step run.
     */
    private void scanAndconnect() {
        if (FastClickUtil.isFastClick())
            return;
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断蓝牙是否可用
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            //如果mBluetoothAdapter是空,或者蓝牙没有打开,则进行申请打开蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            return;
        }

        hasLocationPermissions();

    }

    /**
     * A new dialog is built on every call. After a successful connection it opens
     * DeviceDetailActivity; other results do nothing here.
     */
    private void showDeviceScanAndConnectDialog() {
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean result, LocalDevice localDevice, boolean isConnectSuccess) {
                if (isConnectSuccess) {
                    Intent i = new Intent(ImgCutActivity.this, DeviceDetailActivity.class);
                    startActivity(i);

                }
            }
        });
        scanAndConnectDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_cut);
        ButterKnife.bind(this);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Keeps the cropper full screen by hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        mImg_path = getIntent().getStringExtra("IMG_PATH");
        BitmapFactory.decodeFile(mImg_path);
        Bitmap bipmap = BitmapFactory.decodeFile(mImg_path);
        // Fit the bitmap to the screen, keeping its aspect ratio
        if (picWidth > picHeight) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            picWidth = wm.getDefaultDisplay().getWidth();
            double ws = (double) bipmap.getWidth() / (double) picWidth;

            picHeight = (int) (bipmap.getHeight() / ws);
        } else {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            picHeight = wm.getDefaultDisplay().getHeight();
            double hs = (double) bipmap.getHeight() / (double) picHeight;
            picWidth = (int) (bipmap.getWidth() / hs);
            if (picWidth > wm.getDefaultDisplay().getWidth()) {
                picWidth = wm.getDefaultDisplay().getWidth();
                double ws = (double) bipmap.getWidth() / (double) picWidth;
                picHeight = (int) (bipmap.getHeight() / ws);
            }
        }

        // The cropper shows a scaled copy sized to the display, so crop coordinates refer to this
        // copy and not to the original file.
        img.setImageBitmap(Bitmap.createScaledBitmap(bipmap, picWidth, picHeight, true));
    }

    /**
     * Starts this activity with the image path under IMG_PATH, the key onCreate reads, plus width,
     * height and time extras.
     */
    public static void turnToShowPicActivity(AppCompatActivity activity, int width, int height, String path, String time) {
        Intent intent = new Intent(activity, ImgCutActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", height);
        intent.putExtra("IMG_PATH", path);
        intent.putExtra("PIC_TIME", time);
        activity.startActivity(intent);
    }


    /**
     * The scan dialog is shown only while the activity is resumed and not finishing or destroyed,
     * so an event that arrives in the background or after teardown does not open a dialog on a
     * dead window.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        if ("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG".equals(event.getId())) {
            if (isResume && !isFinishing() && !isDestroyed()) {
                showDeviceScanAndConnectDialog();
            }
        }
    }


    @Override
    protected void onResume() {
        // Portrait is forced before super.onResume, and only when a different orientation is set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }


    @OnClick({R.id.btn_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_ok:
                // Without a connected printer, nothing is saved. The user is told to connect, and
                // the Bluetooth and location flow starts.
                if (!DeviceManager.getInstance().getPrinterP850().isConnected()){
                    toast(getString(R.string.please_link_print));
                    scanAndconnect();
                    break;
                }
                // getAPNType returning -1 is treated as having no network.
                if (NetUtil.getAPNType(this) == -1) {
                    toast(getString(R.string.network_error));
                    break;
                }
                // Writes the cropped region to FileUtil.getLabelFile(), and the saved file's path
                // is passed to the preview as the path extra.
                File path = StickerIo.saveBitmap(FileUtil.getLabelFile(), img.getCroppedImage());
                Intent intent = new Intent(ImgCutActivity.this, PrintPreViewActivity.class);
                intent.putExtra("print_img", true);
                intent.putExtra("path", path.getPath());
                startActivity(intent);
                break;
        }
    }


    /**
     * Any earlier pending callback is dropped first. If everything is already granted, onGranted
     * runs synchronously with all requested permissions. Otherwise the callback is stored and the
     * system request is made directly.
     */
    @Override
    public void requestPermission(EasyPermissions.Callback callback, int code, @NonNull String... permissions) {
        callbacks = null;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (callback != null) {
                callback.onGranted(code, Arrays.asList(permissions));
            }
        } else {
            callbacks = callback;
            PermissionHelper helper = PermissionHelper.newInstance(this);
            helper.directRequestPermissions(code, permissions);
        }
    }

    /**
     * A permission counts as granted only if it has a matching result entry equal to
     * PERMISSION_GRANTED. onGranted fires only when every permission is granted; otherwise
     * onDenied gets the denied list. For example, coarse granted and fine denied gives onDenied
     * with the fine permission only. An empty result gives onDenied with an empty list.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.Callback callback = callbacks;
        if (callback == null) {
            return;
        }
        callbacks = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty() && denied.isEmpty()) {
            callback.onGranted(requestCode, granted);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are skipped. Others are posted to the UI thread, so the method
        // can be called from any thread.
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(() -> {
                Toast.makeText(ImgCutActivity.this, msg, Toast.LENGTH_SHORT).show();
            });
        }
    }


    /**
     * Requests both location permissions under LOCATION_REQUEST_CODE through requestPermission,
     * which routes the outcome to the given callback.
     */
    public void hasLocationPermissions(EasyPermissions.Callback callback) {
        requestPermission(callback, LOCATION_REQUEST_CODE, LOCATION_PERMISSION);
    }
}
