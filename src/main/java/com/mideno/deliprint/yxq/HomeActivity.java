/*
 * Runs the printer app's main tabbed screen and ties the editor, device and update services to it.
 * HomeViewsContext picks which tabs to show (home, materials, creative templates, mine) from a
 * four-character key built from two flags. refreshTab rebuilds those tabs and the pager adapter
 * when the key changes. Automatic reconnection to the last printer starts from DeviceManager's
 * init callback, from onResume and from the REQUEST_AUTO_CONNECT_BLUETOOTH event, and ends in
 * tryAutoConnect. Firmware prompts, heartbeats and the double-press exit are handled by the event
 * and listener callbacks further down.
 */
package com.mideno.deliprint.yxq;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.model.AccessToken;
import com.facebook.FacebookSdk;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.DeviceSeriesContext;
import com.mideno.deliprint.yxq.context.bluetooth.GlobalBluetoothReceiver;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.customized.CustomizedSDKConfigure;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.framework.util.ActivityManagerUtil;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.home.fragment.MineFragment;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.TabEntity;
import com.mideno.deliprint.yxq.model.local.FirmwareConfigureObject;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.model.local.KeyPairs;
import com.mideno.deliprint.yxq.suspend.FloatViewManager;
import com.mideno.deliprint.yxq.sys.AppVersionInfo;
import com.mideno.deliprint.yxq.sys.FirmwareUpdateActivity;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;
import com.mideno.deliprint.yxq.tools.GlobalTimeTools;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.tools.YXQDeviceContextProxy;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.utils.CustomViewPager;
import com.mideno.deliprint.yxq.utils.EPaperPicture;
import com.mideno.deliprint.yxq.utils.PermUtils;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.UpdateManager;
import com.mideno.deliprint.yxq.view.fragment.CloudFragment;
import com.mideno.deliprint.yxq.view.guideview.HomeGuideView;
import com.mideno.deliprint.yxq.view.materials.MaterialsListFragment;
import com.mideno.deliprint.yxq.view.ocr.BaiduOcrAccessTokenProvider;
import com.mideno.deliprint.yxq.widget.AppUpdateDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.galnotra.sticker.p.context.DefaultTextSizeProvider;
import com.galnotra.sticker.p.context.DeviceContext;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.context.EditorLocalCache;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.talnovik.sdk.HeartBeatContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.PrinterPort;
import com.talnovik.sdk.PrinterPortWithSpp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements the device-manager, heartbeat and time-tick callbacks below. It registers itself with
 * DeviceManager in initListener and unregisters in onDestroy.
 */
public class HomeActivity extends InitActivity implements DeviceManager.Callback, HeartBeatContext.HeartBeatListener, GlobalTimeTools.TimeCallBack {

    private IntentFilter mBluetoothIntentFilter;
    private static final String TAG = "HomeActivity";

    private AppUpdateDialog appUpdateDialog;


    /**
     * Set by the first back press and cleared again 2000 ms later by a posted runnable. A second
     * press while it is true really exits.
     */
    private Boolean isExit = false;
    /**
     * One-shot flag: the "please login" hint on the mine tab is shown at most once per activity
     * instance.
     */
    private Boolean msLogin = true;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner mBluetoothLeScanner;

    public static final int REQUEST_PERMISSION_LOCATION = 0x02;
    public static final int REQUEST_PERMISSION_WRITE = 0x03;
    /**
     * True from onCreate until the end of onDestroy, so other code can tell whether this screen is
     * alive.
     */
    public static boolean isAppLive;
    /**
     * Static, so every user in the process shares this one connector instance.
     */
    public static com.caysn.autoreplyprint.caprint.CAPrinterConnector printerConnector = new com.caysn.autoreplyprint.caprint.CAPrinterConnector();
    public final static int REQUEST_GPS = 4;

    /**
     * Shared BLE helper. It is used here to stop scans and to check that BLE is enabled before any
     * auto-connect attempt.
     */
    private Ble<BleRssiDevice> bluetooth = Ble.getInstance();
    private ConfirmMenuDialog mFirmwareUpdateTipsDialog;
    private FirmwareUpgradeResultModel firmwareUpgradeResultModel;
    private List<Integer> imageGuid;
    private int indexGuid;
    private LocationPermissionDialog locationPermissionDialog;
    private ImageView ly_guide_home;
    private PrinterPort printerPort;
    private PrinterPortWithSpp printerS8;
    private CommonTabLayout tabLayout;
    private CustomViewPager viewPager;
    private GlobalBluetoothReceiver mGlobalReceiver;

    /**
     * tab
     */
    private FragmentPagerAdapter pageAdapter;
    private boolean mRegistered = false;
    /**
     * Built with this activity as soon as the instance is created. Other screens reach it through
     * getImageTaker.
     */
    private ImageTaker imageTaker = new ImageTaker(this);


    private HomeGuideView mHomeGuideView;
    /**
     * Gate for dealScanDevice: only while it is true is a scanned device allowed to trigger
     * connect. stopSearchPrinter and dealScanDevice both reset it to false.
     */
    private boolean isScanToConnect = false;
    /**
     * Holds the current tab layout. It must exist before initTab runs, because refreshTab calls
     * refreshContext on the existing instance before it may replace it.
     */
    private HomeViewsContext mHomeViewContext;

    /**
     * Does nothing below Android M or when GPS is already on. The dialog is created only once and
     * then reused, so its callbacks are bound to the first call.
     */
    private void checkGpsStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermUtils.isGpsOpen(mContext)) {
                // The dialog is built and shown inside runOnUiThread, so this method can be called
                // from a background thread.
                runOnUiThread(() -> {
                    if (locationPermissionDialog == null) {
                        locationPermissionDialog = new LocationPermissionDialog(mContext, new LocationPermissionDialog.Callback() {
                            @Override
                            public void onCancel() {
                                // Cancelling only shows the notice if location is still off.
                                // Nothing else happens, so the user can keep using the app without
                                // location.
                                if (!isLocationEnabled())
                                    showToast(getResources().getString(R.string.local_notice));
                            }

                            @Override
                            public void onConfirm() {
                                //跳转GPS设置界面
                                Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The result arrives in onActivityResult under REQUEST_GPS.
                                startActivityForResult(gpsIntent, REQUEST_GPS);
                            }
                        });
                        locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_ble_gps));
                    }
                    locationPermissionDialog.show();
                });
            }
        }
    }

    /**
     * Stops any running scan first, then connects only after Bluetooth permissions are granted. On
     * denial nothing happens.
     */
    private void connect(BluetoothDevice device) {
        stopSearchPrinter();

        hasBluePermissions(new EasyPermissions.Callback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                // Bluetooth being off or DeviceManager refusing a connection ends the attempt
                // silently, without a message to the user.
                if (!isBluetoothEnabled())
                    return;
                if (!DeviceManager.getInstance().canConnect())
                    return;
                printerPort = DeviceManager.getInstance().getPrinterP850();
                printerS8 = DeviceManager.getInstance().getPrinterS8();
                String deviceName = device.getName();
                String localDeviceName = LocalCache.getDeviceName(HomeActivity.this);
                // Only the device whose name equals the cached last-device name is connected. Any
                // other scanned name is ignored.
                if (localDeviceName.equals(deviceName)) {
                    // The transport-specific branches below run only when newConnect returns
                    // false. Which branch runs depends on how CustomizedDevicesImpl classifies the
                    // name: BLE, CA-printer SPP or plain SPP. A name matching none of them leaves
                    // the device unconnected.
                    if (!DeviceManager.getInstance().newConnect(device)) {
                        if (CustomizedDevicesImpl.getInstance().isConnectByBLE(deviceName)) {
                            printerPort.connect(device);
                            // The name and address are recorded after connecting. Later lookups
                            // such as sendHeartBeat and the firmware prompt read them back through
                            // getDeviceName and getDeviceAddress.
                            DeviceManager.getInstance().setmDeviceName(deviceName);
                            DeviceManager.getInstance().setmDeviceAddress(device.getAddress());
                        } else if (CustomizedDevicesImpl.getInstance().isConnectByCAPrinterSpp(deviceName)) {
                            String address = device.getAddress();
                            if (deviceName.startsWith("") && address.startsWith("") || deviceName.startsWith("") && address.startsWith(""))
                                address = address.replaceFirst("", "6");
                            LocalDevice localDevice = new LocalDevice(deviceName, address);
                            DeviceManager.getInstance().connect(localDevice);
                            DeviceManager.getInstance().setmDeviceName(deviceName);
                        } else if (CustomizedDevicesImpl.getInstance().isConnectBySpp(deviceName)) {
                            String add = device.getAddress();
                            if (add.startsWith(""))
                                add = add.replaceFirst("", "6");
                            LocalDevice localDevice = new LocalDevice(deviceName, add);
                            DeviceManager.getInstance().connect(localDevice);
                            DeviceManager.getInstance().setmDeviceName(deviceName);
                            DeviceManager.getInstance().setmDeviceAddress(add);
                        }
                    }
                }
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {

            }
        });

    }

    /**
     * Synchronized so the checks and the reset of isScanToConnect happen as one step. The first
     * device that passes every filter clears the flag, so all devices after it return at the first
     * check and only one connect is started per scan.
     */
    private synchronized void dealScanDevice(BluetoothDevice device) {
        if (!isScanToConnect)
            return;
        // Devices that report no name are skipped, because connect matches by name.
        if (TextUtils.isEmpty(device.getName()))
            return;
        if (!DeviceManager.getInstance().canConnect())
            return;
        // Returns early if the P850 port is already connected, so a live link is not replaced.
        if (DeviceManager.getInstance().getPrinterP850().isConnected())
            return;
        isScanToConnect = false;
        //连接
        connect(device);
    }

    /**
     * Asks the server for the newest app version in the current language's dictionary value. On
     * success it stores the info in UpdateManager and shows the dialog only if hasNewVersion
     * reports a newer build. Failures are only logged.
     */
    private void getVersoon() {
        AsyncHelper.getInstance().getNewVersion(LanguageUtil.getLanguageNoDefault(mContext).getDictValue(), new ObjectResponseHandler<AppVersionInfo>() {//错误处理

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("TAG", "onFailure,statusCode:" + statusCode + ",message:" + message);
            }

            @Override
            public void onSuccess(AppVersionInfo object) {
                Log.e("TAG", "onSuccess:" + object);
                Log.e("TAG", "onSuccess:" + LanguageUtil.getLanguageNoDefault(mContext).getDictValue());
                UpdateManager.getInstance().setVersionInfo(object);
                if (UpdateManager.getInstance().hasNewVersion()) {
                    showAppUpdateDialog(object);
                }
            }
        });

    }

    /**
     * The creative template tab is offered only for language ids 0 and 2, and never for the R15
     * series. For example, id 2 on another series gives true, id 0 on R15 gives false, and id 1
     * gives false on any series.
     */
    private boolean hasCreativeTemplate() {
        boolean hasCY = LanguageUtil.getLanguageNoDefault(mContext).getId() == 0 || LanguageUtil.getLanguageNoDefault(mContext).getId() == 2;
        if (hasCY && DeviceSeriesContext.getInstance().isR15Series())
            hasCY = false;
        return hasCY;
    }

    /**
     * Requests an OCR access token at start-up. Errors are logged with their cause, and the token
     * passed to onSuccess is not used here.
     */
    private void initOcr() {
        BaiduOcrAccessTokenProvider.getAccessToken(this, new BaiduOcrAccessTokenProvider.Callback() {
            @Override
            public void onError(Throwable t, String errorMessage) {
                Log.e("BaiduOcrAccessToken", errorMessage, t);
            }

            @Override
            public void onSuccess(AccessToken token) {

            }
        });
    }

    /**
     * Clears the notification whose id is the system Bluetooth drawable id, then builds the tabs
     * with refreshTab(true), which always rebuilds.
     */
    private void initTab() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d("notification,", "notificationManager:" + notificationManager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("notification,", "notificationChannels:" + notificationManager.getNotificationChannels());
        }
        notificationManager.cancel(android.R.drawable.stat_sys_data_bluetooth);
        refreshTab(true);
        // The custom pager is locked, so pages change through the tab bar's listener below rather
        // than by swiping.
        viewPager.setLocked(true);
        // The offscreen limit equals the tab count, so every tab's fragment stays alive when the
        // user switches between tabs.
        viewPager.setOffscreenPageLimit(mHomeViewContext.getSize());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    tabLayout.setCurrentTab(position);
                    // When the page shown is the MineFragment, the user is not logged in and the
                    // hint has not been shown yet, it toasts once and sets msLogin to false. Any
                    // exception here is swallowed, so a bad index never crashes page selection.
                    if (mHomeViewContext.getFragmentWrapperByIndex(position).getFragment() instanceof MineFragment && !LocalCache.isLogin && msLogin) {
                        msLogin = false;
                        ToastUtil.showShort(HomeActivity.this, R.string.please_login);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Replaces the pager adapter so it reads from the current mHomeViewContext. Its count, titles
     * and fragments all come from that context.
     */
    private void newAdapter() {
        pageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mHomeViewContext.getSize();
            }

            @Override
            public long getItemId(int position) {
                // The item id is the fragment's hashCode. When a new HomeViewsContext creates new
                // fragment instances, they get new ids, and FragmentPagerAdapter builds its
                // fragment tags from these ids, so it does not reuse fragments from the previous
                // layout.
                return mHomeViewContext.getFragmentWrapperByIndex(position).getFragment().hashCode();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mHomeViewContext.getFragmentWrapperByIndex(position).getTitle();
            }

            @Override
            public Fragment getItem(int position) {
                return mHomeViewContext.getFragmentWrapperByIndex(position).getFragment();
            }
        };
        viewPager.setAdapter(pageAdapter);
    }

    /**
     * Works out whether the materials tab is wanted. The current series style decides first; only
     * if it says no does the global device config for the current device type get asked. The
     * context and adapter are rebuilt only when init is true or the tab key changes.
     */
    private void refreshTab(boolean init) {
        //获取设备所需的样式的
        DeviceSeriesStyle style = DeviceSeriesStyleFactory.getCurrent();
        boolean hasMaterials = style != null && style.enableMaterialsList();//从当前设备的类型中获取
        if (!hasMaterials) {
            hasMaterials = GlobalDeviceContextProxy.getInstance().getEnableMaterialsList(AppContext.getInstance().getCurrentDeviceType());//从AppContext获取
        }
        // refreshContext compares keys and clears the old context's fragment list if they differ.
        // For example, going from key "1011" to "1111" returns true, and a new four-tab context
        // replaces the old one.
        boolean changed = mHomeViewContext.refreshContext(hasMaterials, hasCreativeTemplate());//刷新菜单
        if (init || changed) {
            mHomeViewContext = new HomeViewsContext(hasMaterials, hasCreativeTemplate());//新建菜单
            tabLayout.setTabData(mHomeViewContext.getTabData());
            newAdapter();//刷新
        }
    }

    /**
     * Skips the dialog if there is no context or the activity is already destroyed. One dialog
     * instance is reused, and it is shown only when setData reports that the version is really
     * new.
     */
    private void showAppUpdateDialog(AppVersionInfo versionInfo) {
        if (this.mContext == null || this.isDestroyed())
            return;
        if (appUpdateDialog == null) {
            appUpdateDialog = new AppUpdateDialog(this.mContext);
        }
        //设置新版本数据
        boolean newVersionAvailable = appUpdateDialog.setData(versionInfo);
        if (newVersionAvailable)
            appUpdateDialog.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void startScan() {
        // On Android 12 and above, a missing BLUETOOTH_SCAN permission makes this return silently
        // without scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                return;
        }

        // On Android 10 and below, a loading indicator shows for 1000 ms before the scan starts.
        // Newer versions scan at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            YXQLoading.loading(this, "loading");
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YXQLoading.endLoading();
                    DeviceConnectContext.getInstance().scan(true);
                }
            }, 1000);
        } else {
            DeviceConnectContext.getInstance().scan(true);
        }
    }

    /**
     * Clears isScanToConnect first, so results still in flight are dropped by dealScanDevice. Then
     * it stops the BLE scan if the helper exists.
     */
    @SuppressLint("MissingPermission")
    private void stopSearchPrinter() {
        isScanToConnect = false;
        if (bluetooth != null) {
            bluetooth.stopScan();
        }
    }

    /**
     * Reconnects only when DeviceManager allows connections, BLE is on, a last device name is
     * cached, and that device's type equals the currently selected type. For example, if the last
     * printer's type is A and type A is selected, it scans; if type B is selected, it only logs.
     */
    private void tryAutoConnect() {
        if (DeviceManager.getInstance().canConnect() && bluetooth.isBleEnable()) {
            final String lastName = LocalCache.getDeviceName(MyApplication.context);
            String lastDeviceType = DeviceManager.getInstance().getDeviceType(lastName);
            LogUtils.d("应用启动、从后台唤醒");
            LogUtils.d("当前选中机型是:" + DeviceManager.getInstance().getDeviceType() + ",最后一次连接的机型是:" + lastDeviceType);

            //选中机型与最后一次连接的机型相同时才扫描并自动重连
            if (!TextUtils.isEmpty(lastName) && Objects.equals(lastDeviceType, DeviceManager.getInstance().getDeviceType())) {
                LogUtils.d("当前选中机型与最后一次连接的机型相同，发起扫描并自动重连");
                // If DeviceManager is not initialised yet, nothing is done here. The init callback
                // in initData calls tryAutoConnect again once devices are loaded.
                if (DeviceManager.getInstance().isInit() && DeviceManager.getInstance().canConnect()) {
                    // Scanning starts only after Bluetooth permissions are granted. A denial
                    // leaves the device unconnected without notice.
                    hasBluePermissions(new EasyPermissions.Callback() {
                        @Override
                        public void onGranted(int requestCode, @NonNull List<String> perms) {
                            startScan();
                        }

                        @Override
                        public void onDenied(int requestCode, @NonNull List<String> perms) {

                        }
                    });
                } else {
                    LogUtils.d("App尚未准备就绪，等待HomeActivity初始化时自动重连");
                }
            } else {
                LogUtils.d("当前选中机型与最后一次连接的机型不同，不做任何处理");
            }
        }
    }

    public ImageTaker getImageTaker() {
        return this.imageTaker;
    }

    @Override
    public void initData() {
        initOcr();
        // the stored model, which tryAutoConnect in onResume compares with the last printer's
        DeviceManager.getInstance().setDefaultDeviceType(LocalCache.getRemoteDevice(this).getModelName());
        // The init callback gives up when the loaded list is empty, connections are not allowed or
        // BLE is off. Otherwise it performs the same auto-connect as onResume.
        DeviceManager.getInstance().init(this, list -> {
            if (list.isEmpty())
                return;
            if (!DeviceManager.getInstance().canConnect())
                return;
            if (!bluetooth.isBleEnable())
                return;
            tryAutoConnect();
        });

        DeviceConnectContext.getInstance().init();

        // The guide is only considered when the customised UI enables guide view 0. A stored true
        // under GUIDE_HOM hides both guide views. Otherwise the home guide is made visible only if
        // it reports support.
        if (CustomizedUIConfigure.showGuideView(0)) {
            boolean isFisrtLaunch = (boolean) SPUtil.get(this, Contants.GUIDE_HOM, false);
            if (isFisrtLaunch) {
                ly_guide_home.setVisibility(View.GONE);
                mHomeGuideView.setVisibility(View.GONE);
            } else {
                if (mHomeGuideView.isSupport()) {
                    mHomeGuideView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void initListener() {
        // Pairs with removeCallback in onDestroy. Without that removal, DeviceManager would keep
        // calling into a destroyed activity.
        DeviceManager.getInstance().addCallback(this);
    }

    @Override
    public void initView() {
        // The receiver is registered for every action it lists itself. On Android O and above it
        // is registered with RECEIVER_EXPORTED. It is unregistered in onDestroy.
        mGlobalReceiver = new GlobalBluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        List<String> actions = mGlobalReceiver.getActions();
        for (String action : actions) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mGlobalReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mGlobalReceiver, filter);
        }

        //*******************************幂等配置******************************//

        //七牛      幂等配置注册
        com.qiniu.android.storage.f_2.c().a = true;
        //Facebook
        KeyPairs<String, String> facebookConfigure = CustomizedSDKConfigure.getInstance().getFaceBookConfigure();
        // Each third-party SDK is configured only when the customised configuration supplies its
        // key pair. A null configuration skips that SDK entirely.
        if (facebookConfigure != null) {
            FacebookSdk.setClientToken(facebookConfigure.getValue2());
            FacebookSdk.setApplicationId(facebookConfigure.getValue2());// 设置app id
            FacebookSdk.sdkInitialize(this);
        }
        //友盟
        KeyPairs<String, String> youMengConfigure = CustomizedSDKConfigure.getInstance().getYouMengConfigure();
        if (youMengConfigure != null) {
            // The analytics SDK is initialised with the pair's first value as app key and the
            // second as channel, as a phone-type device.
            UMConfigure.init(this, youMengConfigure.getValue1(), youMengConfigure.getValue2(), UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        Tencent.setIsPermissionGranted(true);
        //*******************************幂等配置结束**************************//


        mHomeViewContext = new HomeViewsContext(false, hasCreativeTemplate());
        viewPager = findViewById(R.id.view_pager);
        mHomeGuideView = findViewById(R.id.view_home_guide_view);
        tabLayout = findViewById(R.id.tab_layout);
        ly_guide_home = findViewById(R.id.ly_guide_home);

        imageGuid = new ArrayList<>();

        // Picks the guide image set by language id. Id 2 has no case of its own, so, for example,
        // language 2 falls to the default set just like any unknown id.
        switch (LanguageUtil.getLanguageNoDefault(this).getId()) {
            case 0:
                imageGuid.add(R.drawable.hom_guid_zn);
                imageGuid.add(R.drawable.hom_guid_video_zn);
                imageGuid.add(R.drawable.hom_guid_temlate_zn);
                break;
            case 1:
                imageGuid.add(R.drawable.hom_guid_tradition);
                imageGuid.add(R.drawable.hom_guid_video_tradition);
                imageGuid.add(R.drawable.hom_guid_temlate_tadition);
                break;
            case 3:
                imageGuid.add(R.drawable.hom_guid_korea);
                imageGuid.add(R.drawable.hom_guid_video_korea);
                imageGuid.add(R.drawable.hom_guid_temlate_korea);
                break;
            case 4:
                imageGuid.add(R.drawable.hom_guid_jap);
                imageGuid.add(R.drawable.hom_guid_video_jap);
                imageGuid.add(R.drawable.hom_guid_temlate_jap);
                break;
            case 5:
                imageGuid.add(R.drawable.hom_guid_german);
                imageGuid.add(R.drawable.hom_guid_video_german);
                imageGuid.add(R.drawable.hom_guid_temlate_german);
                break;
            case 6:
                imageGuid.add(R.drawable.hom_guid_french);
                imageGuid.add(R.drawable.hom_guid_video_french);
                imageGuid.add(R.drawable.hom_guid_temlate_french);
                break;
            case 7:
                imageGuid.add(R.drawable.hom_guid_italy);
                imageGuid.add(R.drawable.hom_guid_video_italy);
                imageGuid.add(R.drawable.hom_guid_temlate_italy);
                break;
            case 8:
                imageGuid.add(R.drawable.hom_guid_spain);
                imageGuid.add(R.drawable.hom_guid_video_spain);
                imageGuid.add(R.drawable.hom_guid_temlate_spain);
                break;
            default:
                imageGuid.add(R.drawable.hom_guid_eng);
                imageGuid.add(R.drawable.hom_guid_video_eng);
                imageGuid.add(R.drawable.hom_guid_temlate_eng);
                break;
        }
        // initTab must run after the views above are bound and mHomeViewContext is set, because
        // refreshTab uses all of them.
        initTab();
    }

    /**
     * Returns false when the device has no Bluetooth adapter, and otherwise the adapter's enabled
     * state.
     */
    public boolean isBluetoothEnabled() {
        boolean res = false;
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            res = BluetoothAdapter.getDefaultAdapter().isEnabled(); //蓝牙是否开启
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the all-files-access screen. Only on Android 11 and above is the granted
        // state checked and the file written; otherwise a toast is shown.
        if (requestCode == 1000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                if (Environment.isExternalStorageManager()) {

                    writeFile();
                } else {
                    ToastUtils.showToast(this, "");
                }
            }
        }
    }

    /**
     * Registered for ACTION_SHUTDOWN in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver appDestroyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("");
            ToastUtil.showShort(context, "");
        }
    };

    @Override
    public void onBackPressed() {
        // Two-step exit: the first press only warns and arms isExit. For example, presses at 0 ms
        // and 1500 ms exit, while presses at 0 ms and 2500 ms only warn twice, because the flag
        // was reset at 2000 ms.
        if (!isExit) {
            isExit = true;
            ToastUtil.showShort(mContext, getString(R.string.back_notice));
            // 两秒后重置退出状态
            getWindow().getDecorView().postDelayed(() -> isExit = false, 2000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConnect(LocalDevice localDevice) {
        dismissLoadingDialog();
        // The success toast is shown only while this activity is on top, so a connection finished
        // while another screen is visible stays quiet.
        if (ActivityManagerUtil.getInstance().isTopActivity(HomeActivity.class)) {
            showToast(getString(R.string.connect_success_fixed));
        }
    }

    @Override
    public void onConnectError(String errorMsg, int code) {
        // Only the loading dialog is dismissed. No error is shown here.
        dismissLoadingDialog();
        if (!ActivityManagerUtil.getInstance().isTopActivity(HomeActivity.class)) return;
    }


    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Set before anything else, so isAppLive is true for the whole set-up that follows.
        HomeActivity.isAppLive = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        registerReceiver(appDestroyReceiver, filter);

        // Gives the sticker editor its device context: print resolution, a boolean cache, a
        // bitmap-scaling flag and the render-check colour. The editor reads them through
        // DeviceContextProxy.
        DeviceContextProxy.init(new DeviceContext() {
            @Override
            public float getDotPerMM() {
                float dp = GlobalDeviceContextProxy.getInstance().getPrintDotPerMM();
                // A global value of exactly 8 dots per mm defers to YXQDeviceContextProxy. Any
                // other value, such as 12, is returned as it is.
                if (dp == 8) {
                    return YXQDeviceContextProxy.getDotPerMM();
                }
                return dp;
            }

            @Override
            public EditorLocalCache getLocalCache() {
                // A new adapter is returned on each call. It keeps no state of its own and reads
                // and writes through YXQSPTools.
                return new EditorLocalCache() {
                    @Override
                    public boolean getBoolean(String key, Boolean defaultValue) {
                        return YXQSPTools.getInstance().getBoolean(key, defaultValue);
                    }

                    @Override
                    public void setBoolean(String key, Boolean value) {
                        YXQSPTools.getInstance().setBoolean(key, value);
                    }
                };
            }

            @Override
            public boolean scaleImageWhenGetBitmapData() {

                return DeviceManager.getInstance().getDeviceName().startsWith("");
            }

            @Override
            public int getGraphicRenderingCheckColor() {
                return CustomizedUIConfigure.getGraphicRenderingCheckColor();
            }
        });

        // Maps the printer head size to a default font size with exact float matches: 0.5 gives 8,
        // 2 gives 11, 3 gives 14, and anything else, such as 1 or 2.5, gives 16.
        DeviceContextProxy.getInstance().setDefaultTextSizeProvider(new DefaultTextSizeProvider() {
            @Override
            public float getDefaultFontSize(String fontName) {

                float fontAnd = GlobalDeviceContextProxy.getInstance().getPrinterHeaderSize();
                if (fontAnd == 0.5f) {
                    return 8;
                } else if (fontAnd == 2) {
                    return 11;
                } else if (fontAnd == 3) {
                    return 14;
                }
                return 16;
            }

        });

        // Event tracking and the e-paper picture library are both set up once per activity
        // creation.
        EventTrackingContext.getInstance().init();

        //预加载EPaper图库
        EPaperPicture.init();
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before the active disconnect, and the clean-close flag and time
        // are saved before super.onDestroy.
        DeviceManager.getInstance().removeCallback(this);
        DeviceManager.getInstance().activeDisconnect();

        // is_normal_close and finally_close_time record that the screen closed through onDestroy,
        // and when.
        YXQSPTools.getInstance().setBoolean("is_normal_close", true);
        YXQSPTools.getInstance().setLong("finally_close_time", System.currentTimeMillis());

        GlobalTimeTools.getInstance().removeCallBack(this);

        super.onDestroy();
        // Both receivers are unregistered here, pairing with the registrations in initView and
        // onCreate.
        unregisterReceiver(mGlobalReceiver);
        unregisterReceiver(appDestroyReceiver);
        HomeActivity.isAppLive = false;

    }

    @Override
    public void onDisConnect(String errorMsg) {
        dismissLoadingDialog();
        Log.e("TAG", "onDisConnect:DEVICE_STATUS");
    }

    /**
     * Heartbeat timeout handling for the two device families named through isTargetDevice. The
     * toast appears only if a port still shows as connected, but the active connection is stopped
     * in either case.
     */
    @Override
    public void onDisconnect() {
        if (DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "")) {
            if (DeviceManager.getInstance().getSppPort().isConnected() || DeviceManager.getInstance().getBlePort().isConnected()) {
                showToast("超时未收到心跳包，已断开连接");
            }
            DeviceConnectContext.getInstance().stopConnectActive();
        }
        if (DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "")) {
            if (DeviceManager.getInstance().getBlePort().isConnected()) {
                showToast("超时未收到心跳包，已断开连接");
            }
            DeviceConnectContext.getInstance().stopConnectActive();
        }
    }

    @Override
    public void onEvent(EventBusEntity busEntity) {
        super.onEvent(busEntity);
        // Events with no id are ignored, so the string switch below never sees null.
        if (busEntity.getId() == null)
            return;
        switch (busEntity.getId()) {
            case "CONNECTED_DEVICE_CHANGE":
                // A change in the connected device can change the material or template flags, so
                // the tabs are recomputed. They are rebuilt only if the key changed.
                refreshTab(false);
                break;
            case "REQUEST_AUTO_CONNECT_BLUETOOTH": {
                //连接对象不为空,且选中设备
                if (DeviceManager.getInstance().isInit() && DeviceManager.getInstance().canConnect() && bluetooth != null && bluetooth.isBleEnable()) {
                    tryAutoConnect();
                }
                break;
            }
            case "CHANGED_DEVICE_SELECT": {
                // After a device model change the tab set may shrink, so both the pager and the
                // tab bar go back to the first tab, which always exists.
                refreshTab(false);
                viewPager.setCurrentItem(0);
                tabLayout.setCurrentTab(0);
                break;
            }
        }

    }

    @Override
    public void onHomeCommendEvent(HomeCommendEvent homeCommendEvent) {
        super.onHomeCommendEvent(homeCommendEvent);
        switch (homeCommendEvent.getType()) {
            // Firmware queries run only while this screen is resumed, so background screens do not
            // trigger checks.
            case HomeCommendConstants.EVENT_TRY_QUERY_FIRMWARE_VERSION:
                //当前页面不可见时
                if (!isResume) {
                    LogUtils.d("当前页面不可见,不需要检查固件升级");
                    return;
                }
                //当前页面可见时
                HomeCommendContext.getInstance().queryFirmwareUpdate();
                break;
            case HomeCommendConstants.EVENT_ON_NEW_FIRMWARE_VERSION:
                //当前页面不可见时
                if (!isResume) {
                    LogUtils.d("当前页面不可见,不需要提示固件升级");
                    return;
                }
                //当前页面可见时
                firmwareUpgradeResultModel = (FirmwareUpgradeResultModel) homeCommendEvent.getData();
                if (firmwareUpgradeResultModel == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 用户当天已提示,不再提醒记录
                        String address = DeviceManager.getInstance().getDeviceAddress();
                        if (address != null) {
                            String configuration = YXQSPTools.getInstance().getString("FIRMWARE_UPDATE_CONFIG:" + address.toUpperCase());
                            if (configuration != null) {
                                FirmwareConfigureObject configureObject = JSON.parseObject(configuration, FirmwareConfigureObject.class);
                                if (address.equals(configureObject.getMacAddress()) && System.currentTimeMillis() - configureObject.getTime() <= (1000 * 60 * 60 * 24) && Objects.equals(firmwareUpgradeResultModel.getGetVersionNum(), configureObject.getVersion())) {
                                    LogUtils.d("已经提示过升级，不再提示");
                                    return;
                                }
                            }
                        }
                        // An older prompt that is still open is dismissed first, so only one
                        // firmware dialog is ever showing.
                        if (mFirmwareUpdateTipsDialog != null && mFirmwareUpdateTipsDialog.isShowing()) {
                            mFirmwareUpdateTipsDialog.dismiss();
                        }
                        mFirmwareUpdateTipsDialog = new ConfirmMenuDialog(HomeActivity.this);
                        mFirmwareUpdateTipsDialog.initDialog(R.string.update_now_fixed, 0, R.string.remind_me_later_fixed, 0);
                        // Choosing "remind me later" stores the address, the current time and the
                        // offered version. That record is what the suppression check above reads
                        // back.
                        mFirmwareUpdateTipsDialog.setOnCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mFirmwareUpdateTipsDialog.dismiss();
                                String address = DeviceManager.getInstance().getDeviceAddress();
                                if (address == null || firmwareUpgradeResultModel == null) {
                                    return;
                                }
                                FirmwareConfigureObject configureObject = new FirmwareConfigureObject();
                                configureObject.setMacAddress(address);
                                configureObject.setTime(System.currentTimeMillis());
                                configureObject.setVersion(firmwareUpgradeResultModel.getGetVersionNum());
                                YXQSPTools.getInstance().putString("FIRMWARE_UPDATE_CONFIG:" + address.toUpperCase(), JSON.toJSONString(configureObject));
                            }
                        });
                        mFirmwareUpdateTipsDialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The update screen opens only while the new-style connection is
                                // up. Otherwise a disconnected toast is shown. The dialog is
                                // closed either way.
                                if (DeviceManager.getInstance().isNewConnected()) {
                                    Intent intent = new Intent(HomeActivity.this, FirmwareUpdateActivity.class);
                                    startActivity(intent);
                                } else {
                                    toastShortInUIThread(R.string.bluetooth_disconnect);
                                }
                                mFirmwareUpdateTipsDialog.dismiss();
                            }

                        });
                        mFirmwareUpdateTipsDialog.show(getString(R.string.new_firmware_tips_fixed), getString(R.string.new_firmware_available_fixed));
                    }
                });
                break;

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startWorking in onResume, so the command context works only while this screen
        // is in the foreground.
        HomeCommendContext.getInstance().stopWorking();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to every wrapper in the current context. That list
        // always holds all four fragments, even tabs that the current key does not show.
        for (FragmentWrapper wrapper : mHomeViewContext.getFragments()) {
            wrapper.getFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


        // Request 1000 counts as granted only if both read and write external storage permissions
        // are granted. Otherwise a toast is shown.
        if (requestCode == 1000) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                writeFile();
            } else {
                //此处为权限拒绝
                ToastUtils.showToast(this, "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the floating view and restarts command polling on each resume. Then it retries
        // auto-connect under the same guards as the REQUEST_AUTO_CONNECT_BLUETOOTH event.
        FloatViewManager.getInstance().attach(this);
        HomeCommendContext.getInstance().startWorking();

        if (DeviceManager.getInstance().isInit() && DeviceManager.getInstance().canConnect() && bluetooth != null && bluetooth.isBleEnable()) {
            tryAutoConnect();
        }
    }

    @Override
    public void onTimeTick(Date date) {
        // Forwards each tick to HeartBeatContext with the current device name, so that
        // HeartBeatContext can decide when to send heartbeats or time out.
        HeartBeatContext.getInstance().onTimeTick(date, DeviceManager.getInstance().getDeviceName());
    }

    @Override
    public void sendHeartBeat() {
        // For the first device family, connect type 1 sends over SPP and any other type over BLE.
        // The second family always uses BLE. In every case a heartbeat is sent only when that port
        // is connected.
        final String name = DeviceManager.getInstance().getDeviceName();
        if (DeviceNameTools.isTargetDevice(name, "")) {
            int connectType = GlobalDeviceContextProxy.getInstance().getConnectType(name);
            if (connectType == 1) {
                if (DeviceManager.getInstance().getSppPort().isConnected())
                    DeviceManager.getInstance().getSppPort().portSendCmd(new byte[]{});
            } else {
                if (DeviceManager.getInstance().getBlePort().isConnected())
                    DeviceManager.getInstance().getBlePort().portSendCmd(new byte[]{});
            }
        } else if (DeviceNameTools.isTargetDevice(name, "")) {
            if (DeviceManager.getInstance().getBlePort().isConnected())
                DeviceManager.getInstance().getBlePort().portSendCmd(new byte[]{});
        }
    }

    @Override
    public void setStatusBar() {
        // When not full screen, the root view is told not to fit system windows, and on Android 15
        // and above the window is also set to fit system windows. In full screen the root view
        // fits them.
        if (!fullScreen()) {
            setRootViewFitsSystemWindows(false, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
            }
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }

    private void writeFile() {
    }

    /**
     * Builds the tab set from a key of four '1'/'0' characters for home, materials, creative
     * template and mine. Home and mine are always '1'. All four fragments are always created and
     * wrapped, but only the tabs the key names get titles and icons.
     */
    public class HomeViewsContext {
        MaterialsListFragment materialsListFragment;
        CloudFragment cloudFragment;
        MineFragment mineFragment;
        Fragment homeFragment;


        FragmentWrapper materialsListFragmentWrapper;
        FragmentWrapper cloudFragmentWrapper;
        FragmentWrapper mineFragmentWrapper;
        FragmentWrapper homeFragmentWrapper;


        /**
         * The two flags give exactly four keys, and each has a constant here, so the switch in the
         * constructor always matches one of them.
         */
        public final String HMCM = "1111";
        public final String HMM = "1101";
        public final String HCM = "1011";
        public final String HM = "1001";
        private String key;


        private List<FragmentWrapper> fragments = new ArrayList<>();


        private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        private final List<String> mTitles = new ArrayList<>();
        private final List<Integer> mIconUnselectIds = new ArrayList<>();
        private final List<Integer> mIconSelectIds = new ArrayList<>();

        /**
         * @param hasMaterials 是否有素材库
         * @param hasCY        是否有创意模版
         */
        public HomeViewsContext(boolean hasMaterials, boolean hasCY) {
            this.materialsListFragment = new MaterialsListFragment();
            this.cloudFragment = new CloudFragment();
            this.mineFragment = new MineFragment();
            this.homeFragment = new HomeFragment();

            this.homeFragmentWrapper = new FragmentWrapper(homeFragment, 0, "");
            this.materialsListFragmentWrapper = new FragmentWrapper(materialsListFragment, 1, "");
            this.cloudFragmentWrapper = new FragmentWrapper(cloudFragment, 2, "");
            this.mineFragmentWrapper = new FragmentWrapper(mineFragment, 3, "");

            fragments.add(this.homeFragmentWrapper);
            fragments.add(this.materialsListFragmentWrapper);
            fragments.add(this.cloudFragmentWrapper);
            fragments.add(this.mineFragmentWrapper);


            // Example: hasMaterials true and hasCY false give "1101" (HMM), which produces the
            // tabs home, material and mine.
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("1");
            sBuffer.append(hasMaterials ? "1" : "0");
            sBuffer.append(hasCY ? "1" : "0");
            sBuffer.append("1");
            this.key = sBuffer.toString();

            mTitles.clear();
            mTabEntities.clear();
            mIconSelectIds.clear();
            mIconUnselectIds.clear();

            addHome();
            switch (this.key) {
                case HMCM:
                    addMaterial();
                    addCreativeTemplate();
                    addMine();
                    break;
                case HMM:
                    addMaterial();
                    addMine();
                    break;
                case HCM:
                    addCreativeTemplate();
                    addMine();
                    break;
                case HM:
                    addMine();
                    break;
            }
            // Tab entities are built index by index from the three parallel lists. Each add method
            // appends to all three lists, so they always stay the same length.
            for (int i = 0; i < mTitles.size(); i++) {
                mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds.get(i), mIconUnselectIds.get(i)));
            }

        }

        /**
         * The creative template tab is shown with the cloud icons and is backed by cloudFragment
         * in getFragmentWrapperByIndex.
         */
        private void addCreativeTemplate() {
            mTitles.add(getString(R.string.home_cymb));
            mIconSelectIds.add(R.drawable.tab_cloud_select);
            mIconUnselectIds.add(R.drawable.tab_cloud_unselect);
        }

        private void addHome() {
            mTitles.add(getString(R.string.main_home));
            mIconSelectIds.add(R.drawable.tab_home_select);
            mIconUnselectIds.add(R.drawable.tab_home_unselect);
        }

        private void addMaterial() {
            mTitles.add(getString(R.string.material));
            mIconSelectIds.add(R.drawable.tab_material_selected);
            mIconUnselectIds.add(R.drawable.tab_material_unselect);
        }

        private void addMine() {
            mTitles.add(getString(R.string.main_my));
            mIconSelectIds.add(R.drawable.tab_my_select);
            mIconUnselectIds.add(R.drawable.tab_my_unselect);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Two contexts are equal when their keys match. The fragment instances are not
            // compared.
            if (obj != null && obj instanceof HomeViewsContext) {
                HomeViewsContext other = (HomeViewsContext) obj;
                return Objects.equals(other.getKey(), this.getKey());
            }
            return false;
        }

        /**
         * Maps a visible tab index to its wrapper for the current key. Any index the key does not
         * cover falls back to home. For example, with HCM index 2 gives mine, and with HM index 3
         * gives home.
         */
        public FragmentWrapper getFragmentWrapperByIndex(int index) {
            if (index == 0)
                return this.homeFragmentWrapper;
            FragmentWrapper fragmentWrapper = null;
            switch (this.key) {
                case HMCM:
                    if (index == 1) {
                        fragmentWrapper = this.materialsListFragmentWrapper;
                    } else if (index == 2) {
                        fragmentWrapper = this.cloudFragmentWrapper;
                    } else if (index == 3) {
                        fragmentWrapper = this.mineFragmentWrapper;
                    }
                    break;
                case HMM:
                    if (index == 1) {
                        fragmentWrapper = this.materialsListFragmentWrapper;
                    } else if (index == 2) {
                        fragmentWrapper = this.mineFragmentWrapper;
                    }
                    break;
                case HCM:
                    if (index == 1) {
                        fragmentWrapper = this.cloudFragmentWrapper;
                    } else if (index == 2) {
                        fragmentWrapper = this.mineFragmentWrapper;
                    }
                    break;
                case HM:
                    if (index == 1) {
                        fragmentWrapper = this.mineFragmentWrapper;
                    }
                    break;
            }
            return fragmentWrapper == null ? this.homeFragmentWrapper : fragmentWrapper;
        }

        /**
         * Returns the live list: four wrappers in the fixed order home, materials, cloud, mine. It
         * is empty after refreshContext has reported a change.
         */
        public List<FragmentWrapper> getFragments() {
            return this.fragments;
        }

        public String getKey() {
            return this.key;
        }

        /**
         * The number of visible tabs, which is 2 to 4. The adapter count and the offscreen limit
         * both use it.
         */
        public int getSize() {
            return this.mTitles.size();
        }

        public ArrayList<CustomTabEntity> getTabData() {
            return this.mTabEntities;
        }

        /**
         * 返回菜单是否发生了变化
         */
        public boolean refreshContext(boolean hasMaterials, boolean hasCY) {
            StringBuffer sb = new StringBuffer();
            sb.append("1");
            sb.append(hasMaterials ? "1" : "0");
            sb.append(hasCY ? "1" : "0");
            sb.append("1");
            String newKey = sb.toString();
            if (this.key != null && Objects.equals(this.key, newKey)) {
                LogUtils.d("菜单没发生变化,不需要刷新");
                return false;
            }
            LogUtils.d("");
            this.fragments.clear();
            return true;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Pairs a fragment with a numeric id and the title the pager adapter reports. The ids 0 to 3
     * follow the order used in HomeViewsContext.
     */
    public class FragmentWrapper {
        private Fragment fragment;
        private int id;
        private String title;

        public FragmentWrapper(Fragment fragment, int id, String title) {
            this.fragment = fragment;
            this.id = id;
            this.title = title;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    @Override
    public int getLayoutId() {
        // The layout must contain view_pager, tab_layout, view_home_guide_view and ly_guide_home,
        // because initView binds them by these ids.
        return R.layout.activity_home;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {

    }

}
