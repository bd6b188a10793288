/*
 * Sets up the process-wide services once in onCreate: logging, crash handling, the Bluetooth
 * library, analytics pre-init, floating views, preferences, the device context and a static
 * language table. It also keeps a static reference that getInstance returns. As a process
 * lifecycle observer it starts and stops shared timers in onStart and onStop, and asks for a
 * Bluetooth auto-connect in onResume. Its own activity callbacks count started activities for
 * isAppRunning. Crashes reported by the crash handler end in uncaughtException, which relaunches
 * the splash screen in a fresh task and kills the process.
 */
package com.mideno.deliprint.yxq.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.com.heaton.blelibraryv1.ble.Ble;
import cn.com.heaton.blelibraryv1.ble.BleLog;
import cn.com.heaton.blelibraryv1.ble.model.BleFactory;
import cn.com.heaton.blelibraryv1.ble.utils.UuidUtils;

import com.bridevel.xlog.LogConfig;
import com.bridevel.xlog.XLog;
import com.mideno.deliprint.yxq.SplashActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.bluetooth.MyBleWrapperCallback;
import com.mideno.deliprint.yxq.context.debug.DebugModelContext;
import com.mideno.deliprint.yxq.context.proxy.AbleMarkGlobalDeviceContextImpl;
import com.mideno.deliprint.yxq.context.proxy.GlobalDeviceContextImpl;
import com.mideno.deliprint.yxq.customized.CustomizedSDKConfigure;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.model.local.KeyPairs;
import com.mideno.deliprint.yxq.suspend.FloatViewManager;
import com.mideno.deliprint.yxq.tools.CropTools;
import com.mideno.deliprint.yxq.tools.GlobalTimeTools;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.utils.CrashHandler;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.UpdateManager;
import com.galnotra.sticker.p.tools.EditContext;
import com.galnotra.sticker.p.tools.TimerTools;
import com.qiniu.android.storage.f_2;
import com.umeng.commonsdk.UMConfigure;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import callback.CrashCallBack;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application implements CrashHandler.Callback, CrashCallBack, DefaultLifecycleObserver, LifecycleObserver {

    /**
     * Set as the first step of onCreate and null before then, so getInstance and getAndroidID only
     * work once the application object has been created.
     */
    public static MyApplication context;

    /**
     * Filled by getLanguages during onCreate; index 0 holds a placeholder with id -1 and empty
     * strings, and the rest keep the add order.
     */
    public static final List<Language> LANGUAGE_LIST = new ArrayList<>();
    /**
     * Starts minus stops seen by the activity callbacks registered in onCreate.
     */
    private int activityStartedCount = 0;

    public static MyApplication getInstance() {
        return context;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    /**
     * Clears before adding, so a repeated call rebuilds the list instead of doubling it. The first
     * number does not follow list order but the last string does: "日本語" is added at index 3 with
     * number 4 and string "2", one less than its index.
     */
    private void getLanguages() {
        LANGUAGE_LIST.clear();

        LANGUAGE_LIST.add(new Language(-1, "", "", ""));
        LANGUAGE_LIST.add(new Language(0, "简体中文", "zh-cn", "0"));
        LANGUAGE_LIST.add(new Language(2, "English", "en-us", "1"));
        LANGUAGE_LIST.add(new Language(4, "日本語", "jap", "2"));
        LANGUAGE_LIST.add(new Language(1, "繁体中文", "zh-ft", "3"));
        LANGUAGE_LIST.add(new Language(3, "한국어", "korean", "4"));
        LANGUAGE_LIST.add(new Language(5, "Deutsche", "german", "5"));
        LANGUAGE_LIST.add(new Language(6, "Français", "french", "6"));
        LANGUAGE_LIST.add(new Language(7, "Italiano", "italy", "7"));
        LANGUAGE_LIST.add(new Language(8, "Español", "Spanish", "8"));
        LANGUAGE_LIST.add(new Language(9, "\u0628\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "Arabic", "9"));
        LANGUAGE_LIST.add(new Language(10, "Русский язык", "Russian", "10"));
        LANGUAGE_LIST.add(new Language(11, "\u05e9\u05e4\u05d4 \u05e2\u05d1\u05e8\u05d9\u05ea", "Hebrew", "11"));
        LANGUAGE_LIST.add(new Language(12, "Ελληνικά", "Greek", "12"));
        LANGUAGE_LIST.add(new Language(13, "Português", "Portuguese", "13"));
        LANGUAGE_LIST.add(new Language(14, "Filipino", "Philippines", "14"));
        LANGUAGE_LIST.add(new Language(15, "Tiếng Việt", "Vietnam", "15"));
        LANGUAGE_LIST.add(new Language(16, "ประเทศไทย", "Thailand", "16"));
        LANGUAGE_LIST.add(new Language(17, "Bahasa Indonesia", "Bahasa", "17"));
    }

    /**
     * Configures the Bluetooth library once for the whole process, widening the 16-bit ids fd00 to
     * fd03 to full 128-bit UUIDs for the service and its write, read and notify characteristics.
     * Times are in milliseconds, so a connection waits 5000 and a scan runs 10000. A failed
     * connection is retried up to 3 times. The factory turns every scanned device into a
     * BleRssiDevice, and the init outcome is only logged.
     */
    private void initBle() {
        Ble.options()
                .setLogBleEnable(true)
                //设置是否输出打印蓝牙日志
                .setThrowBleException(true)
                //设置是否抛出蓝牙异常
                .setLogTAG("AndroidBLE")
                .setAutoConnect(false)
                //设置是否自动连接
                .setIgnoreRepeat(false)
                //设置是否过滤扫描到的设备(已扫描到的不会再次扫描)
                .setConnectFailedRetryCount(3)
                //连接异常时（如蓝牙协议栈错误）,重新连接次数
                .setConnectTimeout(5 * 1000)
                //设置连接超时时长
                .setScanPeriod(10 * 1000)
                //设置扫描时长
                .setScanFilter(null)
                .setMaxConnectNum(7)
                //最大连接数量
                .setUuidService(UUID.fromString(UuidUtils.uuid16To128("fd00")))
                .setUuidWriteCha(UUID.fromString(UuidUtils.uuid16To128("fd01")))
                .setUuidReadCha(UUID.fromString(UuidUtils.uuid16To128("fd02")))
                .setUuidNotifyCha(UUID.fromString(UuidUtils.uuid16To128("fd03")))
                .setFactory(new BleFactory<BleRssiDevice>() {
                    @Override
                    public BleRssiDevice create(String address, String name, BluetoothDevice device) {
                        return new BleRssiDevice(address, name, device);
                    }
                })
                //管理类自己实现的回调方法
                .setBleWrapperCallback(new MyBleWrapperCallback())
                .create(this, new Ble.InitCallback() {
                    @Override
                    public void success() {
                        BleLog.e("MainApplication", "初始化成功");
                    }

                    @Override
                    public void failed(int failedCode) {
                        BleLog.e("MainApplication", "初始化失败：" + failedCode);
                    }
                });
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @SuppressLint("HardwareIds")
    public String getAndroidID() {
        if (androidID == null) {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidID;
    }

    private String androidID = null;

    @Override
    public String getPackageName() {
        return super.getPackageName();
    }

    /**
     * True while more onActivityStarted than onActivityStopped calls have been counted.
     */
    public boolean isAppRunning() {
        return activityStartedCount > 0;
    }

    @Override
    public void onCreate() {


        super.onCreate();
        // Assigned before the rest of the setup, so anything below that calls getInstance gets
        // this object rather than null.
        context = this;
        CropTools.clearCache(this);
        //应用内,声明周期观察者,
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        f_2.c().a = false;
        UpdateManager.getInstance().init(this);

        //2 umeng
        KeyPairs<String, String> youmengConfigure = CustomizedSDKConfigure.getInstance().getYouMengConfigure();
        // Analytics pre-initialisation is skipped when no key pair is configured.
        if (null != youmengConfigure) {
            UMConfigure.preInit(this, youmengConfigure.getValue1(), youmengConfigure.getValue2());
        }
        // The slow whole-document draw switch only takes effect if set before the first WebView in
        // the process is created, so it comes before the WebView built and destroyed on the next
        // lines.
        WebView.enableSlowWholeDocumentDraw();
        WebView webView = new WebView(this);
        webView.destroy();

        //3 floating
        FloatViewManager.getInstance().init(MyApplication.this);

        //5 ble
        initBle();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //6 log
        LogConfig.Builder logConfigBuilder = new LogConfig.Builder(this);
        logConfigBuilder.setLogcatEnable(false);
        logConfigBuilder.setSaveEnable(true);
        logConfigBuilder.setCrashCatchEnable(true);
        logConfigBuilder.setLogDirName("YXQPrintLog");
        // Passing this as the third argument makes this object the logging library's
        // CrashCallBack; logs are saved under YXQPrintLog instead of going to logcat.
        XLog.getInstance().init(this, logConfigBuilder.build(), this);

        //7 crash
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        // The handler reports through the Callback interface, which this class answers in
        // uncaughtException.
        crashHandler.setCallback(this);

        //8 编辑器单例初始化
        getLanguages();
        EditContext.init(this);

        //9 sp-初始化
        YXQSPTools.getInstance().init(this);

        //10 ableMark
        if ("xiaomi".equals("ablemark")) {
            GlobalDeviceContextProxy.getInstance().init(new AbleMarkGlobalDeviceContextImpl());
        } else {
            GlobalDeviceContextProxy.getInstance().init(new GlobalDeviceContextImpl());
        }

        //11
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // 应用程序进入前台
                activityStartedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Paired with the increment in onActivityStarted, so the count returns to 0 once
                // every started activity has been stopped.
                activityStartedCount--;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Stops the timer started in onStart; unlike TimerTools, GlobalTimeTools is not stopped in
        // onStop.
        GlobalTimeTools.getInstance().stopTimer();
        DebugModelContext.getInstance().destroy();
        DeviceManager.getInstance().destroy();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LogUtils.d("应用回到运行状态(回到桌面或销毁应用)");
        DefaultLifecycleObserver.super.onResume(owner);
        f_2.c().a = true;
        // The stored flag defaults to false, so the auto-connect request is posted on each return
        // to the foreground only after "user_agree" has been saved as true.
        if ((Boolean) SPUtil.get(this, "user_agree", false)) {
            EventBus.getDefault().post(new EventBusEntity("REQUEST_AUTO_CONNECT_BLUETOOTH"));
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LogUtils.d("应用启动");
        // Both timers start each time the process comes to the foreground; onStop stops only
        // TimerTools.
        TimerTools.getInstance().startTimer();
        GlobalTimeTools.getInstance().startTimer();

    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LogUtils.d("应用停止运行(回到桌面或销毁应用)");
        TimerTools.getInstance().stopTimer();
        f_2.c().a = false;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    @Override
    public void crashHandle(String crashInfo) {
    }

    /**
     * 当发生异常时，重新启动应用程序
     */
    @Override
    public void uncaughtException(Throwable e) {
        // The constructor names SplashActivity as the component, so getComponent is non-null and
        // the launcher action and category are always added; the flags start it in a new task with
        // the old task cleared.
        Intent intent = new Intent(MyApplication.this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (intent.getComponent() != null) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        startActivity(intent);
        // The process is killed right after the restart request, so the crashed state does not
        // carry on; System.exit runs only if the kill has not ended the process yet.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
