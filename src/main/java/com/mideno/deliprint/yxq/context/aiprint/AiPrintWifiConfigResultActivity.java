/*
 * Shows the outcome of an AI printer Wi-Fi setup and offers the next step. Callers open it through
 * start, which puts a success flag and a failure reason into the intent. initData reads them back
 * and sets the title, icon, tips and which panels are visible. The primary button prints a bundled
 * test image on success, or returns to the input screen on failure. Back, the back icon and the
 * home button all go through finishWifiConfigFlow, which posts a close event and then finishes.
 */
package com.mideno.deliprint.yxq.context.aiprint;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.view.CustomhelpActivity;
import com.mideno.deliprint.yxq.view.HtmlActivity;
import com.mideno.deliprint.yxq.widget.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;

public class AiPrintWifiConfigResultActivity extends InitActivity {

    /**
     * These are the failure reasons passed to start. Only TIMEOUT gets its own title; any other
     * value, including FAIL_REASON_CALLBACK_RESULT_1, shows the generic failure title.
     */
    public static final int FAIL_REASON_NONE = 0;
    public static final int FAIL_REASON_TIMEOUT = 1;
    public static final int FAIL_REASON_CALLBACK_RESULT_1 = 2;

    private static final String EXTRA_SUCCESS = "extra_success";
    private static final String EXTRA_FAIL_REASON = "extra_fail_reason";
    /**
     * Path, inside the app's assets folder, of the image that printTestPage sends.
     */
    private static final String TEST_PAGE_ASSET_PATH = "test/ai_test.png";

    private ImageView tvStatusIcon;
    private TextView tvResultTitle;
    private TextView tvSuccessTips;
    private View layoutReason;
    private View layoutHelp;
    private TextView tvPrimary;

    /**
     * Both are filled from the launching intent in initData, and getResultTitle and onClick read
     * them afterwards.
     */
    private boolean success;
    private int failReason;

    /**
     * Shortcut for a launch with no failure reason, so failReason becomes FAIL_REASON_NONE.
     */
    public static void start(Context activity, boolean success) {
        start(activity, success, FAIL_REASON_NONE);
    }

    /**
     * A null context is ignored and nothing is started. The two extras written here are the only
     * input that initData reads.
     */
    public static void start(Context activity, boolean success, int failReason) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AiPrintWifiConfigResultActivity.class);
        intent.putExtra(EXTRA_SUCCESS, success);
        intent.putExtra(EXTRA_FAIL_REASON, failReason);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_print_wifi_config_result;
    }

    /**
     * Binds the views and routes clicks on the back icon, help row, primary, home and
     * customer-service buttons to onClick. initData writes into these fields, so this must run
     * first.
     */
    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvStatusIcon = findViewById(R.id.tv_status_icon);
        tvResultTitle = findViewById(R.id.tv_result_title);
        tvSuccessTips = findViewById(R.id.tv_success_tips);
        layoutReason = findViewById(R.id.layout_reason);
        layoutHelp = findViewById(R.id.layout_help);
        layoutHelp.setOnClickListener(this);
        tvPrimary = findViewById(R.id.tv_primary);
        tvPrimary.setOnClickListener(this);
        findViewById(R.id.tv_home).setOnClickListener(this);
        findViewById(R.id.tv_customer_service).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing intent reads as a failure with FAIL_REASON_NONE. The screen then shows the
        // generic failure title, the reconfigure button, the reason panel and the help row.
        success = getIntent() != null && getIntent().getBooleanExtra(EXTRA_SUCCESS, false);
        failReason = getIntent() == null ? FAIL_REASON_NONE : getIntent().getIntExtra(EXTRA_FAIL_REASON, FAIL_REASON_NONE);
        tvResultTitle.setText(getResultTitle());
        tvPrimary.setText(success ? getString(R.string.print_test_page_fixed) : getString(R.string.reconfig_wifi_again_fixed));
        tvSuccessTips.setVisibility(success ? View.VISIBLE : View.GONE);
        layoutReason.setVisibility(success ? View.GONE : View.VISIBLE);
        layoutHelp.setVisibility(success ? View.GONE : View.VISIBLE);
        tvStatusIcon.setImageResource(success ? R.mipmap.icon_wifi_setting_success : R.mipmap.icon_wifi_setting_failed);
    }

    @Override
    public void initListener() {
    }

    /**
     * Success takes priority over any reason. For example, start(ctx, false, FAIL_REASON_TIMEOUT)
     * gives the timeout title, while start(ctx, false) gives the generic failed title.
     */
    private String getResultTitle() {
        if (success) {
            return getString(R.string.wifi_setup_success_fixed);
        }
        if (failReason == FAIL_REASON_TIMEOUT) {
            return getString(R.string.wifi_setup_timeout_fixed);
        }
        return getString(R.string.wifi_setup_failed_fixed);
    }

    @Override
    public void onClick(int resId) {
        if (resId == R.id.iv_back) {
            finishWifiConfigFlow();
        } else if (resId == R.id.tv_primary) {
            if (success) {
                printTestPage();
            } else {
                // On failure this opens the input screen and finishes this one without posting the
                // close event, so pressing back from the input screen does not return here.
                AiPrintWifiConfigInputActivity.start(this);
                finish();
            }
        } else if (resId == R.id.tv_home) {
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP together with SINGLE_TOP brings an existing HomeActivity forward and
            // removes the activities above it in the task, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // The close event is still posted so that subscribers listening for it can react
            // before this screen finishes.
            finishWifiConfigFlow();
        } else if (resId == R.id.tv_customer_service) {
            contactCustomerService();
        } else if (resId == R.id.layout_help) {
            HtmlActivity.start(mActivity, getString(R.string.user_help), LocalCache.getAppCourseUrl(mContext));
        }
    }

    private void printTestPage() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        String address = deviceManager.getDeviceAddress();
        String deviceName = deviceManager.getDeviceName();
        // printHdImage needs both the stored device address and the name. If either is empty, a
        // toast is shown and nothing prints.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceName)) {
            ToastUtil.showShort(this, getString(R.string.bluetooth_disconnected));
            return;
        }
        // This can be null when the asset cannot be opened, and it is passed on unchanged.
        Bitmap testBitmap = decodeTestPageBitmap();
        // The button stays disabled until a progress of 1.0, a success or a failure callback turns
        // it back on, which stops repeated taps from sending another print in the meantime.
        tvPrimary.setEnabled(false);
        // The adapter is initialised before the print call that uses it.
        AiPrintSdkAdapter.getInstance().ensureInit(this);
        AiPrintSdkAdapter.getInstance().printHdImage(testBitmap, address, deviceName, new AiPrintSdkAdapter.PrintCallback() {
            @Override
            public void onProgress(double progress) {
                if (progress >= 1.0) {
                    // Each callback changes the view through runOnUiThread, so the update happens
                    // on the UI thread whatever thread reports back.
                    runOnUiThread(() -> tvPrimary.setEnabled(true));
                }
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPrimary.setEnabled(true);
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvPrimary.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Opens the asset, decodes it and closes the stream in finally. An IOException on open returns
     * null, and one on close is swallowed.
     */
    private Bitmap decodeTestPageBitmap() {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(TEST_PAGE_ASSET_PATH);
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException ignored) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void contactCustomerService() {
        // Language id 0 copies an account name to the clipboard and offers a dialog. Every other
        // language opens CustomhelpActivity.
        if (LanguageUtil.getLanguageNoDefault(this).getId() == 0) {
            copyWxkf();
            return;
        }
        startActivity(new Intent(this, CustomhelpActivity.class));
    }

    private void copyWxkf() {

        ClipboardManager mycm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The copied text is the same account name that the dialog message shows.
        ClipData mCn = ClipData.newPlainText("Label", "support_wx_demo");
        mycm.setPrimaryClip(mCn);

        // Both button handlers return true. The right one also tries to launch the named app's
        // launcher activity in a new task, and any exception there, such as the app not being
        // installed, is dropped.
        new CommonDialog(this).hideTop().hideLoading()
                .setBackgroundResource(R.drawable.shape_solid_ffffff_r_10)
                .setMessage("已复制微信号(support_wx_demo)，是否跳转到微信添加客服？", Color.BLACK, 16.0F)
                .setLeftText("取消", Color.parseColor("#666666"), 16, () -> true)
                .setRightText("确定", Color.parseColor("#ff5f59"), 16, () -> {
                    try {
                        //利用Intent打开微信
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                })
                .show();
    }

    /**
     * This is the shared exit for back, the back icon and home. The posted event name is what
     * subscribers listening for it match on.
     */
    private void finishWifiConfigFlow() {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_AI_PRINT_WIFI_CONFIG"));
        finish();
    }

    @Override
    public boolean enableAutoReport() {
        return false;
    }

    @Override
    public boolean canPasteClick() {
        return false;
    }

    /**
     * Skips the default back handling, so back also posts the close event before finishing.
     */
    @Override
    public void onBackPressed() {
        finishWifiConfigFlow();
    }
}
