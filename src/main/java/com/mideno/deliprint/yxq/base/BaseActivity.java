/*
 * Provides a shared base for screens. On create it applies the saved language, registers with
 * EventBus, starts the network-state service and adds itself to the activity stack; on destroy it
 * removes itself from the stack and unregisters. Subscribed handlers restart the screen on a
 * language change, send the user to login when the token expires, show a dialog with a settings
 * shortcut when the network is lost, and show a one-time tip on low battery. The loading, print
 * stop/cancel and message dialogs are created lazily and shown or dismissed through runOnUiThread,
 * so worker threads may call these methods. The permission helpers keep one pending callback in a
 * field, and onRequestPermissionsResult uses it once.
 */
package com.mideno.deliprint.yxq.base;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.dialog.ConfirmMessageDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.eventbus.NetWorkEvent;
import com.mideno.deliprint.yxq.framework.service.NetworkStateService;
import com.mideno.deliprint.yxq.framework.util.ActivityHelper;
import com.mideno.deliprint.yxq.framework.util.ActivityManagerUtil;
import com.mideno.deliprint.yxq.framework.util.ActivityResponsable;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.statusbar.StatusBarUtil;
import com.mideno.deliprint.yxq.widget.LoadingDialog;
import com.mideno.deliprint.yxq.widget.StopAndCancleDialog;
import com.renvefen.common.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements ActivityResponsable {
    /**
     * The current network-lost dialog. Each "lost" event replaces it and a "connet" event clears
     * it, so at most one is tracked at a time.
     */
    private AlertDialog dialog = null;

    /**
     * Used by hasBluePermissions through requestPermission. It differs from 10021, the code used
     * by requestBlePermission, so its results reach the stored callback rather than
     * bleRequestPermissionSuccess.
     */
    public static final int BLUETOOTH_REQUEST_CODE = 1002;
    /**
     * 定位必须权限
     */
    public static String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * The single pending permission callback. A new requestPermission call replaces it, and
     * onRequestPermissionsResult clears it before calling it, so it fires at most once.
     */
    private EasyPermissions.Callback callbacks;

    /**
     * 是否触摸空白位置隐藏键盘，默认为true隐藏键盘，false不隐藏
     */
    private boolean touchHideInput = true;
    /**
     * ActivityHelper，帮助类
     */
    private ActivityHelper mActivityHelper;

    private LoadingDialog loadingDialog;
    private ConfirmMessageDialog mConfirmMessageDialog;
    private StopAndCancleDialog stopAndCancleDialog;
    MyApplication myApplication;
    /**
     * True only between onResume and onPause.
     */
    protected boolean isResume = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with LanguageUtil so resources resolve in the chosen locale
        // from the start.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));
    }

    private void init() {
        //初始化帮助类
        mActivityHelper = new ActivityHelper(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        //开启网络的广播监听
        Intent intent = new Intent(this, NetworkStateService.class);
        // Runs on every activity creation. Starting a service that is already running delivers
        // another start request to it rather than creating a second instance.
        startService(intent);
        //Activity栈管理
        ActivityManagerUtil.getInstance().addActivity(this);
    }

    /**
     * 设置全局的语言
     */
    private void setLanguage() {
        LanguageUtil.setLanguage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the language is in place before the superclass sets up the
        // activity.
        setLanguage();
        super.onCreate(savedInstanceState);
        // Registers this activity with EventBus, which onDestroy undoes. EventBus refuses a second
        // registration of the same object, so init must run only once per instance.
        init();
    }

    private void initBaseData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        initBaseData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Activity栈管理
        ActivityManagerUtil.getInstance().removeActivity(this);
        //取消EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * The callback is attached only when this call creates the dialog. If showStopOrCancelDialog
     * created the dialog first, or this method was already called, the dialog keeps whatever
     * callback it had.
     */
    public void setStopAndCancelCallBack(StopAndCancleDialog.CallBack callBack) {
        if (stopAndCancleDialog == null) {
            stopAndCancleDialog = new StopAndCancleDialog(this);
            stopAndCancleDialog.setCallBack(callBack);
        }
    }

    /**
     * Callable from any thread. It does nothing if the stop/cancel dialog was never created.
     */
    public void updatePrintProcess(final int printedNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stopAndCancleDialog != null) {
                    stopAndCancleDialog.updatePrintProcess(printedNum);
                }
            }
        });
    }

    /**
     * Creates the dialog on first use without a callback, then passes type through to the dialog's
     * own show.
     */
    public void showStopOrCancelDialog(int type) {
        runOnUiThread(() -> {
            if (stopAndCancleDialog == null) {
                stopAndCancleDialog = new StopAndCancleDialog(this);
            }
            stopAndCancleDialog.show(type);
        });
    }


    public void dismissStopAndCancelDialog() {
        runOnUiThread(() -> {
            if (stopAndCancleDialog != null) {
                stopAndCancleDialog.dismiss();
            }
        });
    }

    /**
     * Shares the loadingDialog field with showLoading, so either dismiss method hides the dialog
     * opened by either show method.
     */
    public void showLoadingDialog() {
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        });
    }

    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    public boolean isTouchHideInput() {
        return touchHideInput;
    }

    public void setTouchHideInput(boolean touchHideInput) {
        this.touchHideInput = touchHideInput;
    }

    public void setStatusColor(int bgColor, int mode) {

    }

    @Override
    public void onBackPressed() {
        //重写该方法，使右滑退出时只有右滑动画
        super.onBackPressed();
        // No enter animation; the leaving screen slides out to the right.
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    /**
     * 公用方法，方便左右转场时的跳转页面
     */
    public void doBack() {
        // Gives the same exit animation as the back key, for screens that close themselves.
        finish();
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusSystem) {
        String id = eventBusSystem.getId();

        // Restarts this screen with its original intent. Setting zero transitions around finish
        // and adding FLAG_ACTIVITY_NO_ANIMATION keeps the swap from showing an animation while the
        // new instance picks up the language.
        if ("CHANGED_LANGUAGE".equals(id)) {
            setLanguage();
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } else if ("TOKEN_EXPIRE".equals(id)) {
            ToastUtil.showShort(this, R.string.please_login);
            // Shows a login prompt, then hands off to LocalCache to open the login screen.
            LocalCache.toLoginActivity(this);
        }
    }

    @Override
    public void alert(String title, String message, final String positiveButtonText, final DialogInterface.OnClickListener positiveListener, final String negativeButtonText, final DialogInterface.OnClickListener negativeListener) {
        // Delegates to the ActivityHelper made in init, so this works only after onCreate has run;
        // the same holds for the progress-dialog methods below.
        mActivityHelper.alert(title, message, positiveButtonText, positiveListener, negativeButtonText, negativeListener);
    }

    @Override
    public void alert(String title, String message, final String positiveButtonText, final DialogInterface.OnClickListener positiveListener, final String negativeButtonText, final DialogInterface.OnClickListener negativeListener, Boolean cancelable) {
        mActivityHelper.alert(title, message, positiveButtonText, positiveListener, negativeButtonText, negativeListener, cancelable);
    }


    @Override
    public void showProgressDialog(String message) {
        mActivityHelper.showProgressDialog(message);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        mActivityHelper.showProgressDialog(message, cancelable, cancelListener);
    }


    @Override
    public void dismissProgressDialog() {
        mActivityHelper.dismissProgressDialog();
    }

    @Override
    public void toast(String message) {
        // Shows the toast only when ClickUtils.isFastClickToast() returns true. showToast below
        // has no such check.
        if (ClickUtils.isFastClickToast()) {
            ToastUtil.showShort(getApplicationContext(), message);
        }
    }

    /**
     * Same as InitActivity's: the given view stands in for the status bar, which turns translucent.
     *
     * @param lightMode                  false为白色的系统状态栏图标和字体/true为默认的图标和字体颜色
     * @param customStatusBarView        顶部的statusbar
     * @param customReplaceStatusBarView 用于替换statusview的高的状态栏,通常是标题栏
     */
    protected void setStatusBarViewFitsSystemWindows(boolean lightMode, @IdRes int customStatusBarView, @IdRes int customReplaceStatusBarView) {
        StatusBarUtil.setViewFitsSystemWindows(this, customStatusBarView, customReplaceStatusBarView);
        StatusBarUtil.setTranslucentStatus(this);
        // If the dark-theme call reports failure, the status bar falls back to black with alpha
        // 0x55, roughly one third opaque.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, lightMode)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    public void showToast(String msg) {
        ToastUtil.showShort(getApplicationContext(), msg);
    }

    /**
     * Both branches start the intent with the same slide animations. When isFinish is true, the
     * current screen finishes first and so leaves the back stack.
     */
    public void jumpToOtherActivity(Intent intent, boolean isFinish) {
        if (isFinish) {
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        }
    }

    protected void showLoading(String msg) {
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        });
    }

    protected void dismissLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

        });
    }

    /**
     * Reuses one ConfirmMessageDialog for the life of the activity and posts to the UI thread, so
     * it may be called from event or worker threads.
     */
    protected void showCommonMessageDialog(final String msg, final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mConfirmMessageDialog == null) {
                    mConfirmMessageDialog = new ConfirmMessageDialog(BaseActivity.this);
                }
                mConfirmMessageDialog.show(msg, title);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkEvent event) {
        String msg = event.getMsg();
        if ("lost".equals(msg)) {
            // Dismisses any earlier network dialog so repeated "lost" events never stack dialogs.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(BaseActivity.this)
                    .setTitle(R.string.network_error)
                    .setMessage(" ")
                    .setNegativeButton(R.string.cancle, null)
                    .setPositiveButton(R.string.look, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                Intent intent = null;
                                // Build.VERSION.SDK is the API level as a string. Levels above 10
                                // open the wireless settings action; older ones target the
                                // settings component directly.
                                if (Integer.valueOf(Build.VERSION.SDK).intValue() > 10) {
                                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                } else {
                                    intent = new Intent();
                                    ComponentName comp = new ComponentName("com.android.settings",
                                            "com.android.settings.WirelessSettings");
                                    intent.setComponent(comp);
                                    intent.setAction("android.intent.action.VIEW");
                                }
                                BaseActivity.this.startActivity(intent);
                            } catch (Exception e) {
                                // An exception from starting the settings screen is printed and
                                // otherwise ignored.
                                e.printStackTrace();
                            }
                        }
                    }).show();

            // Applied after show; taps outside the dialog then no longer close it, so only its
            // buttons do.
            dialog.setCanceledOnTouchOutside(false);
        }
        if ("connet".equals(msg)) {
            // A "connet" event with no open dialog is ignored.
            if (dialog == null) {
                return;
            }
            dialog.dismiss();
            dialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeCommendEvent event) {
        int type = event.getType();
        // battery level report; data carries the level
        if (type == HomeCommendConstants.EVENT_ON_BATTERY_VOL_GET) {
            try {
                // The event data is read as text and parsed. Null or non-numeric data lands in the
                // empty catch, so no tip is shown.
                int level = Integer.parseInt(event.getData().toString());
                checkNeedTipsVol(level);
            } catch (Exception e) {

            }
        }
    }

    private void checkNeedTipsVol(int level) {
        // Any level below 100 qualifies. For example, 99 shows the tip if the AppContext flag is
        // false, while 100 shows nothing. The flag is set right away, so later reports skip the
        // dialog until something resets it.
        if (level < 100) {
            if (!AppContext.getInstance().getCurrentDeviceLowPowerTipsShowed()) {
                showCommonMessageDialog(getString(R.string.battery_level_prompt), getString(R.string.tips));
                AppContext.getInstance().setCurrentDeviceLowPowerTipsShowed(true);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 10021 is handled separately below. An empty result array, which is what a cancelled
        // request gives, leaves the stored callback in place.
        if (callbacks != null && requestCode != 10021 && grantResults.length > 0) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            // The field is cleared before the call so that a callback starting a new request can
            // store its own callback without it being wiped.
            EasyPermissions.Callback callback = callbacks;
            callbacks = null;
            // If any permission is denied, the callback is dropped without being called.
            if (allGranted) {
                callback.onGranted(requestCode, Arrays.asList(permissions));
            }
        }

        //蓝牙请求后的
        if (requestCode == 10021) {
            System.out.println(permissions.length + " ble permission success: " + grantResults.length);
            for (int i = 0; i < grantResults.length; i++) {
                // Any result other than PERMISSION_GRANTED is a denial and ends handling without
                // success.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Success needs exactly two grants, matching the two permissions sent by
            // requestBlePermission.
            if (grantResults.length == 2) {
                bleRequestPermissionSuccess();
            }
        }
    }

    /**
     * 蓝牙权限请求成功
     */
    public void bleRequestPermissionSuccess() {

    }


    public void requestBlePermission() {
        // Below Android 12 nothing is requested, so bleRequestPermissionSuccess is never reached
        // there; callers must handle that case themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 10021);
        }
    }

    /**
     * 请求权限
     *
     * @param requestCode 请求码 自定义
     * @param permissions 需要请求的权限
     */
    public void requestPermission(EasyPermissions.Callback callbacks, int requestCode, @NonNull String... permissions) {
        // Clears any earlier pending callback first. If everything is already granted, the
        // callback runs synchronously and nothing is stored.
        this.callbacks = null;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (callbacks != null) {
                callbacks.onGranted(requestCode, Arrays.asList(permissions));
            }
        } else {
            this.callbacks = callbacks;
            // The outcome comes back to onRequestPermissionsResult under the same requestCode,
            // where the stored callback is used.
            PermissionHelper.newInstance(this).directRequestPermissions(requestCode, permissions);
        }
    }

    public void hasBluePermissions(EasyPermissions.Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean hasPermission = hasBlueScanPermissions() && hasBlueConnectPermissions();
            if (!hasPermission){
                // Only the request is started here; the callback runs later, and only if both
                // permissions are granted.
                requestPermission(callback, BLUETOOTH_REQUEST_CODE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
                return;
            }
        }
        // Reached below Android 12 or when both are already granted. The callback gets an empty
        // list here and must not be null on this path.
        callback.onGranted(BLUETOOTH_REQUEST_CODE,new ArrayList<>());
    }

    public boolean hasBlueScanPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Scan and connect are runtime permissions only from Android 12, so older versions
            // report true.
            return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public boolean hasBlueConnectPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public boolean checkBlePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Gives the same result as hasBlueScanPermissions and hasBlueConnectPermissions
            // combined.
            return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}
