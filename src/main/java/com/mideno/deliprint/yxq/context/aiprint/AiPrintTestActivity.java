/*
 * Test screen that drives an AiPrint printer through AiPrintSdkAdapter. Each button handled in
 * onClick calls one query, WiFi, print or black-mark method. That method first checks
 * DeviceManager for a connected device, writes a pending text into its own TextView, and later
 * fills in the result. Adapter callbacks are passed through runOnUiThread before any view is
 * touched. Printing renders a 400x240 test bitmap from assets and reports progress, success or an
 * error code. The TextView fields bound in initView are used by every other method, so they must
 * be set before initData or any click runs.
 */
package com.mideno.deliprint.yxq.context.aiprint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

public class AiPrintTestActivity extends InitActivity {
    private static final String TEST_WIFI_SSID = "TestWifi";

    private static final String TEST_WIFI_PASSWORD = "YOUR_WIFI_PASSWORD";

    /**
     * Result labels, one per action row, bound in initView and written by the matching action
     * method.
     */
    private TextView tvDeviceName;

    private TextView tvDeviceAddress;

    private TextView tvSdkState;

    private TextView tvBattery;

    private TextView tvFirmware;

    private TextView tvSn;

    private TextView tvWifiStatus;

    private TextView tvPrintStatus;

    private TextView tvBlackMarkStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_print_test;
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
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvDeviceAddress = findViewById(R.id.tv_device_address);
        tvSdkState = findViewById(R.id.tv_sdk_state);
        tvBattery = findViewById(R.id.tv_battery);
        tvFirmware = findViewById(R.id.tv_firmware);
        tvSn = findViewById(R.id.tv_sn);
        tvWifiStatus = findViewById(R.id.tv_wifi_status);
        tvPrintStatus = findViewById(R.id.tv_print_status);
        tvBlackMarkStatus = findViewById(R.id.tv_black_mark_status);
    }

    @Override
    public void initData() {
        refreshDeviceInfo();
    }

    @Override
    public void initListener() {
        findViewById(R.id.bt_refresh).setOnClickListener(this);
        findViewById(R.id.bt_query_battery).setOnClickListener(this);
        findViewById(R.id.bt_query_firmware).setOnClickListener(this);
        findViewById(R.id.bt_query_sn).setOnClickListener(this);
        findViewById(R.id.bt_set_wifi).setOnClickListener(this);
        findViewById(R.id.bt_print_text_image).setOnClickListener(this);
        findViewById(R.id.bt_print_normal_image).setOnClickListener(this);
        findViewById(R.id.bt_print_hd_image).setOnClickListener(this);
        findViewById(R.id.bt_check_black_mark).setOnClickListener(this);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_refresh) {
            refreshDeviceInfo();
        } else if (id == R.id.bt_query_battery) {
            queryBattery();
        } else if (id == R.id.bt_query_firmware) {
            queryFirmware();
        } else if (id == R.id.bt_query_sn) {
            querySn();
        } else if (id == R.id.bt_set_wifi) {
            setWifi();
        } else if (id == R.id.bt_print_text_image) {
            printImage("文本模式", AiPrintSdkAdapter.PRINT_TYPE_TEXT);
        } else if (id == R.id.bt_print_normal_image) {
            printImage("图像模式", AiPrintSdkAdapter.PRINT_TYPE_IMAGE);
        } else if (id == R.id.bt_print_hd_image) {
            printImage("高清模式", AiPrintSdkAdapter.PRINT_TYPE_HD);
        } else if (id == R.id.bt_check_black_mark) {
            checkBlackMark();
        }
    }

    private void refreshDeviceInfo() {
        // ensureInit runs before isInitSuccess is read, so the state label reflects at least one
        // init attempt.
        AiPrintSdkAdapter.getInstance().ensureInit(this);
        DeviceManager deviceManager = DeviceManager.getInstance();
        tvDeviceName.setText(emptyToDash(deviceManager.getDeviceName()));
        tvDeviceAddress.setText(emptyToDash(deviceManager.getDeviceAddress()));
        tvSdkState.setText(AiPrintSdkAdapter.getInstance().isInitSuccess() ? "已初始化" : "未初始化");
        // The SN label is filled from the device address here, the same value querySn shows.
        tvSn.setText(emptyToDash(deviceManager.getDeviceAddress()));
        // Reads the init flag again one second later, so a change in the adapter state after
        // ensureInit returns still reaches the label.
        tvSdkState.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvSdkState.setText(AiPrintSdkAdapter.getInstance().isInitSuccess() ? "已初始化" : "未初始化");
            }
        }, 1000);
    }

    private void queryBattery() {
        // The device name is what gets passed to the adapter as the address. An empty name means
        // no device, and the query is skipped.
        String address = DeviceManager.getInstance().getDeviceName();
        if (TextUtils.isEmpty(address)) {
            tvBattery.setText("未连接设备");
            return;
        }
        tvBattery.setText("查询中...");
        AiPrintSdkAdapter.getInstance().queryBattery(address, new AiPrintSdkAdapter.ValueCallback() {
            @Override
            public void onValue(final String value) {
                // The callback may arrive on any thread the adapter uses, so the label is set on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvBattery.setText(emptyToDash(value));
                    }
                });
            }
        });
    }

    private void queryFirmware() {
        String address = DeviceManager.getInstance().getDeviceName();
        if (TextUtils.isEmpty(address)) {
            tvFirmware.setText("未连接设备");
            return;
        }
        tvFirmware.setText("查询中...");
        AiPrintSdkAdapter.getInstance().queryFirmware(address, new AiPrintSdkAdapter.ValueCallback() {
            @Override
            public void onValue(final String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvFirmware.setText(emptyToDash(value));
                    }
                });
            }
        });
    }

    /**
     * Makes no SDK call. It shows the cached device address from DeviceManager, or -- when that is
     * empty.
     */
    private void querySn() {
        tvSn.setText(emptyToDash(DeviceManager.getInstance().getDeviceAddress()));
    }

    /**
     * Sends the fixed test SSID and password to the adapter. Only the device name is checked for a
     * connection first.
     */
    private void setWifi() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        String deviceName = deviceManager.getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            tvWifiStatus.setText("未连接设备");
            return;
        }
        tvWifiStatus.setText("WiFi设置中：" + TEST_WIFI_SSID);
        AiPrintSdkAdapter.getInstance().setWifi(TEST_WIFI_SSID, TEST_WIFI_PASSWORD, new AiPrintSdkAdapter.ValueCallback() {
            @Override
            public void onValue(final String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact string "0" counts as success. A null value or any other
                        // code shows the failure text in both the toast and the label.
                        boolean success = "0".equals(value);
                        String message = getString(success
                                ? R.string.wifi_setup_success_fixed
                                : R.string.wifi_setup_failed_fixed);
                        com.mideno.deliprint.yxq.utils.ToastUtil.showShort(AiPrintTestActivity.this, message);
                        tvWifiStatus.setText("WiFi设置结果：" + message);
                    }
                });
            }
        });
    }

    /**
     * Needs both address and name. The bitmap is built on the calling thread before the adapter
     * call, and a decode failure stops before anything is sent.
     */
    private void printImage(final String modeName, int printType) {
        DeviceManager deviceManager = DeviceManager.getInstance();
        String address = deviceManager.getDeviceAddress();
        String deviceName = deviceManager.getDeviceName();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceName)) {
            tvPrintStatus.setText("未连接设备");
            return;
        }
        tvPrintStatus.setText(modeName + "打印中...");
        Bitmap bitmap = createTestBitmap();
        if (bitmap == null) {
            tvPrintStatus.setText("测试图片读取失败");
            return;
        }
        AiPrintSdkAdapter.getInstance().printImage(bitmap, address, deviceName, printType, new AiPrintSdkAdapter.PrintCallback() {
            @Override
            public void onProgress(final double progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPrintStatus.setText(modeName + "打印中：" + formatProgress(progress));
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPrintStatus.setText(modeName + "打印成功");
                    }
                });
            }

            @Override
            public void onFailed(final int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPrintStatus.setText(modeName + "打印失败：" + errorCode);
                    }
                });
            }
        });
    }

    /**
     * The adapter call takes no callback. The label only confirms that the command was issued, not
     * what the device found.
     */
    private void checkBlackMark() {
        if (TextUtils.isEmpty(DeviceManager.getInstance().getDeviceName())) {
            tvBlackMarkStatus.setText("未连接设备");
            return;
        }
        AiPrintSdkAdapter.getInstance().checkBlackMark();
        tvBlackMarkStatus.setText("已发送检测黑标指令，设备将自动走纸检测黑标");
    }

    /**
     * Center-crops the asset into a 400x240 canvas. The scale is the larger of the two axis
     * ratios, so the image covers the whole canvas and any overflow is cut equally on both sides.
     */
    private Bitmap createTestBitmap() {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("test/test.png");
            Bitmap source = BitmapFactory.decodeStream(inputStream);
            if (source == null) {
                return null;
            }
            Bitmap result = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // The white fill shows only where rounding of the scaled size leaves a one-pixel gap
            // at an edge.
            canvas.drawColor(Color.WHITE);
            // For an 800x300 source, scale = max(0.5, 0.8) = 0.8, giving 640x240 with left = -120
            // and top = 0. That cuts 120 px from each side.
            float scale = Math.max(400f / source.getWidth(), 240f / source.getHeight());
            int dstWidth = Math.round(source.getWidth() * scale);
            int dstHeight = Math.round(source.getHeight() * scale);
            int left = (400 - dstWidth) / 2;
            int top = (240 - dstHeight) / 2;
            Rect dstRect = new Rect(left, top, left + dstWidth, top + dstHeight);
            canvas.drawBitmap(source, null, dstRect, null);
            return result;
        } catch (IOException ignored) {
            return null;
        } finally {
            // The stream is closed on every path, including the early null return after a failed
            // decode.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Maps null or empty strings to -- so labels never show blank.
     */
    private String emptyToDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    private String formatProgress(double progress) {
        // Values up to 1 are read as a fraction and multiplied by 100; larger values are read as a
        // percentage. The result is clamped to 0..100 and truncated: 0.425 gives 42%, exactly 1
        // gives 100%, 57.9 gives 57%, 130 gives 100% and -5 gives 0%.
        int value = (int) Math.max(0, Math.min(100, progress <= 1 ? progress * 100 : progress));
        return value + "%";
    }
}
