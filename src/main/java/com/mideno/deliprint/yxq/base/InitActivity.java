/*
 * An abstract base activity for the app's screens that sets things up in a fixed order and hands
 * each screen the same helpers. onCreate applies the saved language, inflates the subclass layout,
 * styles the status bar and resolves the current printer's model, series style and attributes. It
 * then calls the subclass hooks initView, onNewIntent, initData and initListener, in that order,
 * and registers with EventBus and DeviceConnectContext; onDestroy undoes the registrations.
 * Printer and battery events from EventBus become toasts or dialogs only while the screen is
 * resumed. Permission requests go through one stored callback, and activity results through one
 * stored intent callback. Most dialog and toast helpers post to the UI thread and create their
 * dialog on first use.
 */
package com.mideno.deliprint.yxq.base;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMessageDialog;
import com.mideno.deliprint.yxq.dialog.ConfirmMessageDialogStyleTwo;
import com.mideno.deliprint.yxq.dialog.MessageDialogStyleOne;
import com.mideno.deliprint.yxq.dialog.OpenTemplateDialog;
import com.mideno.deliprint.yxq.dialog.RequestClipBoardDialog;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.commend.CommendTaskImpl;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.list;
import com.mideno.deliprint.yxq.framework.util.ActivityManagerUtil;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;
import com.mideno.deliprint.yxq.tools.OnlineFontCheckTool;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.statusbar.StatusBarUtil;
import com.mideno.deliprint.yxq.view.HContinuousPaperActivity;
import com.mideno.deliprint.yxq.widget.LoadingDialog;
import com.mideno.deliprint.yxq.widget.StopAndCancleDialog;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;
import com.renvefen.common.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.common.OnDataSendProgressListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用程序Activity的基类
 */
public abstract class InitActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks, DeviceConnectContext.DeviceConnectCallBack, OnDataSendProgressListener {
    /**
     * These request codes come back in the permission callbacks so a caller can tell requests
     * apart: REQUEST_CODE (1000) is used when requestPermission gets no code,
     * LOCATION_REQUEST_CODE by hasLocationPermissions and BLUETOOTH_REQUEST_CODE by
     * hasBluePermissions.
     */
    public static final int REQUEST_CODE = 1000;
    public final static int LOCATION_REQUEST_CODE = 1001;
    public static final int BLUETOOTH_REQUEST_CODE = 1002;
    public static final int ALBUM_REQUEST_CODE = 102;
    // 位置相关权限
    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Media and camera permission set built on the Android 13 media permissions
     * (READ_MEDIA_IMAGES/VIDEO); LOCATION_ACCESS_ALBUM below is the set built on the older storage
     * permission.
     */
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA
    };
    public static String[] LOCATION_ACCESS_ALBUM = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
    /**
     * Holds the callback of the latest startActivityForResult call. Each call overwrites it, so
     * only the most recent caller gets the result, and onDestroy clears it.
     */
    private IntentCallBackInterface intentCallBack;
    /**
     * Both are set to this activity in onCreate and nulled in onDestroy, so the delayed clipboard
     * runnable and showToast read a null here as "activity gone".
     */
    public AppCompatActivity mActivity;
    public Context mContext;
    /**
     * Receives permission results forwarded from onPermissionsGranted/onPermissionsDenied;
     * requestPermission sets it only when a system prompt is actually shown.
     */
    private EasyPermissions.Callback callbacks;
    /**
     * True between onResume and onPause; it gates the low-battery tip, the printer-status toasts
     * and the style-two dialog so background screens stay quiet.
     */
    protected boolean isResume = false;
    /**
     * The dialogs below are created lazily by their show helpers and reused for later calls.
     */
    private StopAndCancleDialog stopAndCancleDialog;
    private ConfirmMessageDialog mConfirmMessageDialog;
    private ConfirmMessageDialogStyleTwo messageDialogStyleTwo;
    private LoadingDialog loadingDialog;
    /**
     * The command task started last by baseExecTask; it is kept so the next call can cancel it.
     */
    private CommendTaskImpl commendTask;
    /**
     * Resolved in onCreate: first from the series style, then from DeviceAttrsFactory by device
     * name. It stays null if neither source has attributes.
     */
    protected IAttrs deviceAttrs = null;
    protected DeviceSeriesStyle deviceSeriesStyle = null;
    protected BaseDeviceModel currentDeviceModel;
    private MessageDialogStyleOne mMessageDialog;
    protected RequestClipBoardDialog requestClipBoardDialog;

    /**
     * Shows the low-battery dialog at most once while the AppContext flag stays set, and only for
     * a value from 3 to 35 on a resumed screen. For example, 35 shows the dialog, while 36 or 2 do
     * not. The flag is set only when the dialog is shown, so later readings in range are ignored.
     */
    private void checkNeedTipsVol(int vol) {
        if (vol <= 35 && vol > 2 && !AppContext.getInstance().getCurrentDeviceLowPowerTipsShowed() && isResume) {
            showCommonMessageDialog(getString(R.string.only_s_battery_left_please_charge_soon, vol+""), getString(R.string.low_power_tips));
            AppContext.getInstance().setCurrentDeviceLowPowerTipsShowed(true);
        }
    }

    /**
     * Loads a cloud item and opens it. fileType 1 fetches one cloud entry by id and opens the
     * continuous-paper screen. Any other type sends the type, id, language and paging values, then
     * opens the label editor with the first folder returned. Both paths dismiss the loading dialog
     * on success and on failure.
     */
    private void getCloudFolderAndPicListID(int fileType, String id, String language, String pageIndex, String pageSize) {
        if (fileType == 1) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("yunId", id);
            } catch (JSONException e) {
                // Here a JSONException stops the call as an unchecked exception, whereas the other
                // branch only prints it and still sends the partly built object.
                throw new RuntimeException(e);
            }
            com.mideno.deliprint.yxq.asynchttp.AsyncHelper.getInstance().getUserYunDetail(obj, new com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler<list>() {
                @Override
                public void onFailure(int code, String message) {
                    dismissLoadingDialog();
                    showToast(getString(R.string.network_error_repost));
                }

                @Override
                public void onSuccess(list folder) {
                    // A null result opens nothing, but the loading dialog is still dismissed
                    // below.
                    if (folder != null) {
                        StickerData data = new StickerData();
                        data.setHeight(folder.getHeight());

                        data.setWidth(folder.getWidth());

                        // The scale comes back as text and is parsed to float; a null or
                        // non-numeric value throws NumberFormatException inside this callback.
                        data.setScale(Float.parseFloat(folder.getScale()));
                        data.setId(folder.getYunId());

                        data.setFolderName(folder.getName());
                        Gson gson = new Gson();
                        List<StickerBean> stickerBeans;
                        // The Android sticker JSON is parsed by Gson; the anonymous TypeToken
                        // subclass keeps the generic type List<StickerBean>, so the elements
                        // become StickerBean objects rather than maps.
                        stickerBeans = gson.fromJson(folder.getAndroidContent(), new com.google.common.reflect.TypeToken<List<StickerBean>>() {
                        }.getType());
                        data.setStickerBeanList(stickerBeans);
                        HContinuousPaperActivity.start(mActivity, data, true);
                    }
                    dismissLoadingDialog();
                }
            });
        } else {
            Log.d("cloud,", "fileType:" + fileType + ",folderId:" + id + ",language:" + language + ",pageIndex:" + pageIndex + ",pageSize:" + pageSize);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fileType", fileType);
                jsonObject.put("id", id);
                jsonObject.put("language", language);
                jsonObject.put("pageIndex", pageIndex);
                jsonObject.put("pageSize", pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AsyncHelper.getInstance().getCloudFolderAndPicListOne(jsonObject, new ObjectResponseHandler<List<FileFolder>>() {
                @Override
                public void onFailure(int code, String message) {
                    InitActivity.this.dismissLoadingDialog();
                    InitActivity.this.showToast(InitActivity.this.getString(R.string.network_error_repost));
                }

                @Override
                public void onSuccess(List<FileFolder> folders) {
                    // Only the first folder of the returned list is used; an empty list opens
                    // nothing.
                    if (!folders.isEmpty()) {
                        StickerData data = new StickerData();
                        data.setHeight(folders.get(0).getHeight());
                        data.setWidth((folders.get(0)).getWidth());
                        data.setScale((folders.get(0)).getScale());
                        data.setTempleId((folders.get(0)).getTempleId());
                        data.setParentId((folders.get(0)).getParentId());
                        data.setId((folders.get(0)).getId());
                        data.setFolderName((folders.get(0)).getFolderName());
                        Gson gson = new Gson();
                        List<StickerBean> stickerBeans = gson.fromJson((folders.get(0)).getStickers(), (new TypeToken<List<StickerBean>>() {
                        }).getType());
                        data.setStickerBeanList(stickerBeans);
                        // The label-editor path marks the data with setNoNeed2Update(true), as the
                        // clipboard path does; the continuous-paper path above does not.
                        data.setNoNeed2Update(true);
                        LabelEditorActivity.start(InitActivity.this.mActivity, data, true);
                    }
                    InitActivity.this.dismissLoadingDialog();
                }

            });
        }
    }

    /**
     * Called before super.onCreate and again when a language-change event arrives.
     */
    private void setLanguage() {
        LanguageUtil.setLanguage(mContext);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LanguageUtil so resources resolve in the chosen language
        // from the first lookup, before onCreate runs.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));
    }

    /**
     * 基础的命令下发方法，会先取消上一个未完成的任务
     */
    protected void baseExecTask(List<String> commands, YCallBack<Map<String, byte[]>> callBack) {
        // The previous task is cancelled before the new one is created, so only one command task
        // started here runs at a time.
        if (commendTask != null) {
            commendTask.cancel();
        }
        commendTask = new CommendTaskImpl();
        commendTask.exec(callBack, commands);
    }

    /**
     * 返回布局的view
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化data
     */
    public abstract void initData();

    /**
     * 初始化监听事件
     */
    public abstract void initListener();

    /**
     * Click hook for subclasses: onClick(View) forwards the clicked view's id here. Views must
     * register this activity as their listener for clicks to arrive.
     */
    public void onClick(int viewId) {
    }

    @Override
    public void onClick(View view) {
        onClick(view.getId());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The context fields and the language are set before super.onCreate, so the restored
        // fragments and the subclass hooks see the right locale and non-null fields.
        this.mContext = this;
        this.mActivity = this;
        setLanguage();
        super.onCreate(savedInstanceState);
        // The layout is inflated before initView, so subclasses can look up views there.
        setContentView(getLayoutId());
        ActivityManagerUtil.getInstance().addActivity(this);
        setStatusBar();
        // The device model is chosen by device type, while the series style and attributes are
        // chosen by device name.
        currentDeviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        DeviceSeriesStyle style = DeviceSeriesStyleFactory.get(DeviceManager.getInstance().getDeviceName());
        deviceSeriesStyle = style;
        if (deviceSeriesStyle != null) {
            deviceAttrs = deviceSeriesStyle.getAttrs();
        }
        // Fallback used when there is no series style, or when the style has no attributes.
        if (deviceAttrs == null) {
            deviceAttrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        }
        // Created up front, so the too-low-power case in onHomeCommendEvent, which checks it for
        // null, can show its dialog.
        mMessageDialog = new MessageDialogStyleOne(this);

        initView();
        // The launch intent goes through onNewIntent before initData, so one override handles
        // extras both on first launch and on later delivery.
        if (getIntent() != null) {
            onNewIntent(getIntent());
        }
        initData();
        initListener();
        // EventBus registration comes after the init hooks; it is paired with unregister in
        // onDestroy, and EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);

        DeviceConnectContext.getInstance().addCallback(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: listeners are unregistered, the activity is removed from
        // ActivityManagerUtil and the loading dialog is dismissed. The context fields are then
        // nulled so the pending delayed work can see the activity is gone.
        super.onDestroy();
        // 注销事件
        EventBus.getDefault().unregister(this);
        DeviceConnectContext.getInstance().removeCallback(this);
        ActivityManagerUtil.getInstance().removeActivity(this);
        dismissLoadingDialog();
        intentCallBack = null;

        mActivity = null;
        mContext = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Language change restarts this activity with its own intent. overridePendingTransition(0,
        // 0) around finish, together with FLAG_ACTIVITY_NO_ANIMATION, hides the swap. Every
        // registered activity receives the event, so each one restarts itself.
        if ("CHANGED_LANGUAGE".equals(entity.getId())) {
            setLanguage();
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } else if ("TOKEN_EXPIRE".equals(entity.getId())) {
            com.mideno.deliprint.yxq.utils.ToastUtil.showShort(this, R.string.please_login);
            LocalCache.toLoginActivity(mActivity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeCommendEvent(HomeCommendEvent event) {
        // The battery value arrives as event data and is parsed from its string form. A
        // non-numeric value is caught and printed. This check runs before the enableAutoReport
        // test, so subclasses cannot turn it off.
        if (event.getType() == HomeCommendConstants.EVENT_ON_BATTERY_VOL_GET) {
            try {
                checkNeedTipsVol(Integer.parseInt(event.getData().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Subclasses that return false from enableAutoReport suppress the status toasts and dialog
        // below, but not the battery tip above.
        if (!enableAutoReport()) {
            return;
        }
        switch (event.getType()) {
            // Both paper-removed events show the same message.
            case HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT:
                if (isResume) {
                    showToast(getString(R.string.label_paper_removed_please_install_before_printing_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_TEMPERATURE_HAS_STABILIZED:
                if (isResume) {
                    showToast(getString(R.string.print_head_temperature_normal_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_LOW:
                if (isResume) {
                    showToast(getString(R.string.please_charge_soon_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_TOO_LOW:
                // Power too low is the one status that shows a modal dialog rather than a toast.
                if (isResume && mMessageDialog != null) {
                    showMessageDialog(R.string.printer_out_of_power_fixed, R.string.please_charge_before_printing_fixed);
                }
                break;
            case HomeCommendConstants.EVENT_ON_NORMAL_PAPER_TAKE_OUT:
                if (isResume) {
                    showToast(getString(R.string.label_paper_removed_please_install_before_printing_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_COVER_OPEN:
                if (isResume) {
                    // This message is a fixed string, not a string resource, so it is not
                    // translated by the language setting.
                    showToast("纸仓盖已打开");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here keeps a paused screen from showing status messages.
        isResume = false;

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
        // Only results of a request that actually prompted reach a callback; when the permissions
        // were already held, requestPermission called the callback directly and left this field
        // null.
        if (callbacks != null) {
            callbacks.onDenied(requestCode, deniedPermissions);
        }

    }

    /**
     * 请求权限的结果
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        if (callbacks != null) {
            callbacks.onGranted(requestCode, list);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // After the framework call, the result is passed to EasyPermissions with this activity as
        // receiver, which is how onPermissionsGranted/onPermissionsDenied get called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        LogUtils.d("is resume:" + mActivity.getClass().getName());
        Log.d("cloud,","init,onResume:");

        // Each resume schedules a clipboard check unless a subclass returns false from
        // canPasteClick. An exception thrown while scheduling is swallowed.
        if (canPasteClick()) {
            try {
                pasteClieck();
            } catch (Exception e) {
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "DEVICE_STATUS":
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public boolean canPasteClick() {
        return true;
    }

    /**
     * Waits 2500 ms on the decor view, so the check runs on the UI thread, and then reads the
     * clipboard. The clipboard is not cleared, so the same text is checked again on every resume.
     */
    public void pasteClieck() {
        View decorView = getWindow().getDecorView();
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mActivity is null once onDestroy has run, so a check that fires after the screen
                // closes does nothing.
                if (mActivity != null) {
                    // get system clipboard object
                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    boolean hasPrimaryClip = clipboard.hasPrimaryClip();
                    if (!hasPrimaryClip) {
                        return;
                    }
                    // 获取内容
                    ClipData cdp = clipboard.getPrimaryClip();
                    // An empty clip, or no clip at all, ends the check.
                    if (cdp == null || cdp.getItemCount() <= 0)
                        return;
                    // Get item which is pasted from clipboard
                    CharSequence pasteData = null;
                    ClipData.Item item = cdp.getItemAt(0);
                    // Only the first item's text is read; an item with no text leaves pasteData
                    // null and nothing happens.
                    if (item != null && item.getText() != null) {
                        pasteData = item.getText()
                                .toString();
                    }
                    if (pasteData != null) {
                        String copyStr = pasteData.toString();
                        // Only text that OpenTemplateDialog recognises as a shared template opens
                        // the dialog; other clipboard text is ignored.
                        if (OpenTemplateDialog.isTemplateShareText(copyStr)) {
                            Log.d("paste,","进入方法:");
                            OpenTemplateDialog openTemplateDialog = new OpenTemplateDialog(mActivity);
                            openTemplateDialog.getTemplate(copyStr);
                            openTemplateDialog.setCallback(new OpenTemplateDialog.Callback() {
                                @Override
                                public void onOpen(int fileType, StickerData data) {
                                    // Online fonts are checked before the template opens: fileType
                                    // 1 goes to the continuous-paper screen and any other type to
                                    // the label editor.
                                    OnlineFontCheckTool.checkAndShow(mActivity, data, new Runnable() {
                                        @Override
                                        public void run() {
                                            if (fileType == 1) {
                                                HContinuousPaperActivity.start(mActivity, data, true);
                                            } else {
                                                data.setNoNeed2Update(true);
                                                LabelEditorActivity.start(mActivity, data, true);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        }, 2500);
    }

    /**
     * 安卓12及之后的device添加请求的权限
     */
    public boolean hasBluePermissions() {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (API
        // 31, S) on, so older versions count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return hasBlueScanPermissions() && hasBlueConnectPermissions();
        }
        return true;//已经默认持有了该权限
    }

    /**
     * 安卓12及之后缺少蓝牙权限时进行请求，否则直接回调已授权
     *
     * @param callback 请求权限的回调
     */
    public void hasBluePermissions(EasyPermissions.Callback callback) {
        // Asks for both Bluetooth permissions if either is missing. Otherwise onGranted is called
        // at once with an empty list, so callers should not depend on the list's contents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (!hasBlueScanPermissions() || !hasBlueConnectPermissions())) {
            requestPermission(callback, BLUETOOTH_REQUEST_CODE,
                    new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
        } else {
            callback.onGranted(BLUETOOTH_REQUEST_CODE, new ArrayList<>());
        }
    }

    /**
     * 是否拥有蓝牙扫描权限
     */
    public boolean hasBlueScanPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // With mContext null, as after onDestroy, this reports the permission as granted
            // without checking.
            if (mContext != null) {
                return ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
            }
            return true;
        }
        return true;//默认已经拥有了该权限了
    }

    /**
     * 蓝牙连接权限
     */
    public boolean hasBlueConnectPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Unlike the scan check, this one checks against the activity itself, so it does not
            // depend on mContext.
            return ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;

        }
        return true;//默认已经拥有了该权限了
    }

    /**
     * 请求定位权限
     */
    public void hasLocationPermissions(EasyPermissions.Callback cb) {
        // 先判断有没有权限(安卓权限定位  权限) LOCATION_PERMISSION

        requestPermission(cb, LOCATION_REQUEST_CODE, LOCATION_PERMISSION);
    }

    /**
     * 系统定位服务是否开启
     */
    public boolean isLocationEnabled() {
        try {
            // Reads the secure setting location_mode, where 0 means location is off; for example 3
            // gives true. If the setting does not exist, the result is false.
            return Settings.Secure.getInt(getContentResolver(), "location_mode") != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hook for subclasses; returning false turns off the printer-status messages in
     * onHomeCommendEvent.
     */
    public boolean enableAutoReport() {
        return true;
    }

    /**
     * 通用的判断是否拥有指定权限
     */
    public boolean hasPermissions(@NonNull String... perms) {
        // Checks the given permissions through EasyPermissions against this activity.
        return EasyPermissions.hasPermissions(this, perms);
    }

    /**
     * 请求权限
     * 请求指定某个权限，但不指定权限码的
     *
     * @param cb    请求权限的回调
     * @param perms 想要请求的权限
     */
    public void requestPermission(EasyPermissions.Callback cb, @NonNull String... perms) {
        // Uses the shared REQUEST_CODE, 1000.
        requestPermission(cb, REQUEST_CODE, perms);
    }

    /**
     * 请求指定权限的通用方法
     * 通过 EasyPermissions.hasPermissions(mContext, perms);去判断是否拥有权限
     * 进行请求时，为防止请求到别个请求的权限，将回调置为null，然后check后再进行赋值
     *
     * @param cb          请求权限的回调
     * @param requestCode 请求权限的code
     * @param perms       请求的权限
     */
    public void requestPermission(EasyPermissions.Callback cb, int requestCode, @NonNull String... perms) {
        callbacks = null;//置空，防止有别个权限在监听回调中
        // When every permission is already held, cb gets onGranted at once, on the calling thread,
        // with the full list and no prompt. Otherwise cb is stored and receives the later result,
        // so a second request before the first finishes takes over the stored callback.
        boolean hasPermissions = EasyPermissions.hasPermissions(this, perms);
        if (hasPermissions) {//已经拥有权限的情况
            if (cb != null) {
                cb.onGranted(requestCode, Arrays.asList(perms));
            }
        } else {
            callbacks = cb;
            // Asks the system for the permissions directly through PermissionHelper, with no
            // rationale step first.
            PermissionHelper mHelper = PermissionHelper.newInstance(this);
            mHelper.directRequestPermissions(requestCode, perms);
        }
    }


    /**
     * 通用的用于沉浸式状态栏的view,自已设置StatusBarView，
     * customBarView 如果要自适应，不能设置任何背景和颜色
     *
     * @param lightMode          false为白色的系统状态栏图标和字体-（原样式）/true为默认的图标和字体颜色
     * @param isNeedAddStatusBar 是否需要增加statusbar的高度
     */
    protected void setRootViewFitsSystemWindows(boolean lightMode, boolean isNeedAddStatusBar) {
        //布局添加状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, !isNeedAddStatusBar);
        //透明状态栏，状态栏会覆盖在当前View上
        StatusBarUtil.setTranslucentStatus(this);
        //白色状态栏/默认白色透明状态栏修改成黑色状态栏
        if (!StatusBarUtil.setStatusBarDarkTheme(this, lightMode)) {
            // If the dark-icon status bar cannot be applied, a fixed fallback color is set
            // instead.
            StatusBarUtil.setStatusBarColor(this, 0x55000000); //灰色
        }
    }

    /**
     * 用于自定义一些view的透明状态栏
     * 自动填充状态栏，并且可以自定义用于状态栏填充的view
     *
     * @param lightMode                   false为白色的系统状态栏图标和字体-（原样式）/true为默认的图标和字体颜色
     * @param customStatusBarView         顶部的statusbar
     * @param customReplaceStatusBarView 用于替换statusview的高的状态栏,通常是标题栏，及其以下的内容
     */
    protected void setStatusBarViewFitsSystemWindows(boolean lightMode, @IdRes int customStatusBarView, @IdRes int customReplaceStatusBarView) {
        //替换状态栏
        StatusBarUtil.setViewFitsSystemWindows(this, customStatusBarView, customReplaceStatusBarView);
        //透明状态栏，状态栏会覆盖在当前View上
        StatusBarUtil.setTranslucentStatus(this);
        //白色状态栏/默认白色透明状态栏修改成黑色状态栏
        if (!StatusBarUtil.setStatusBarDarkTheme(this, lightMode)) {
            // Same fallback as in setRootViewFitsSystemWindows.
            StatusBarUtil.setStatusBarColor(this, 0x55000000); //黑色
        }
    }
    /**
     * 设置statusbar的背景
     *
     * @param color     如果你自定义了填充back的statusbar则无效,须自己自行的进行处理
     * @param lightMode false为白色的系统状态栏图标和字体-（原样式）/true为默认的图标和字体颜色
     */
    public void setStatusBarColor(@ColorInt int color, boolean lightMode) {
        //白色状态栏/默认白色透明状态栏修改成黑色状态栏
        if (!StatusBarUtil.setStatusBarDarkTheme(this, lightMode)) {
            // The requested color is used only when setStatusBarDarkTheme succeeds; otherwise the
            // fixed fallback color is used, whatever the argument.
            StatusBarUtil.setStatusBarColor(this, 0x55000000); //黑色
        } else {
            StatusBarUtil.setStatusBarColor(this, color);
        }
    }

    /**
     * 设置statusbar的背景
     */
    public void setStatusBar() {
        // Called from onCreate, so every screen starts with a white bar and dark icons unless a
        // subclass overrides this.
        setStatusBarColor(Color.WHITE, true);
    }

    //是否显示全屏
    public boolean fullScreen() {
        // Reads the customised UI configuration; nothing in this class uses it.
        return CustomizedUIConfigure.isFullScreen();
    }

    /**
     * 显示自定义的完成toast
     */
    public void showFinishPrintToast() {
        // X4 and U4 devices get the printing-completed message if their firmware version fully
        // matches ^V\d+\.\d+\.\d+$. For example, V1.2.3 matches, while V1.2 and 1.2.3 do not.
        // Every other device, or a null version, gets the data-sent message.
        String deviceName = DeviceManager.getInstance().getDeviceName();
        String message = getString(R.string.data_sent_successfully_fixed);
        if (DeviceNameTools.isTargetDevice(deviceName, "X4")
                || DeviceNameTools.isTargetDevice(deviceName, "U4")
        ) {
            // 定义正则表达式
            String pattern = "^V\\d+\\.\\d+\\.\\d+$";
            // 创建 Pattern 对象
            Pattern r = Pattern.compile(pattern);
            if (
                    GlobalSDKContext.getCurrent().getFirmwareVersion() != null &&
                            r.matcher(GlobalSDKContext.getCurrent().getFirmwareVersion()).matches()
            ) {
                message = getString(R.string.printing_completed_toast_fixed);
            }
        }

        showToast(message);
    }

    /**
     * 显示取消的toast,统一使用该方法
     * 无论多长都直接Toast.LENGTH_SHORT
     */
    public void showCancelPrintToast() {
        // Same device and firmware test as showFinishPrintToast, choosing between the two cancel
        // messages.
        String deviceName = DeviceManager.getInstance().getDeviceName();
        String message = getString(R.string.send_canceled_sent_pages_will_keep_printing_fixed);
        if (
                DeviceNameTools.isTargetDevice(deviceName, "X4")
                        || DeviceNameTools.isTargetDevice(deviceName, "U4")
        ) {
            // 定义正则表达式
            String pattern = "^V\\d+\\.\\d+\\.\\d+$";
            // 创建 Pattern 对象
            Pattern r = Pattern.compile(pattern);
            if (
                    GlobalSDKContext.getCurrent().getFirmwareVersion() != null &&
                            r.matcher(GlobalSDKContext.getCurrent().getFirmwareVersion()).matches()
            ) {
                message = getString(R.string.print_canceled_printing_of_sent_pages_will_continue_fixed);
            }
        }
        showToast(message);
    }

    /**
     * 显示文字版的toast
     * 无论多长都直接Toast.LENGTH_SHORT
     * 为解决不同线程显示toast
     */
    public void showToast(String msg) {
        // Null or empty text is ignored, and so is a call after onDestroy, when mContext is null.
        // The toast is posted with runOnUiThread so it can be called from any thread.
        if (TextUtils.isEmpty(msg) || mContext == null) {
            return;
        }
        runOnUiThread(()->{
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 弹出用于提示的dialog
     */
    protected synchronized void showCommonMessageDialog(String message, String title) {
        // synchronized only serialises the posting; the dialog is created and shown later on the
        // UI thread, and a single ConfirmMessageDialog instance is reused.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mConfirmMessageDialog == null) {
                    mConfirmMessageDialog = new ConfirmMessageDialog(InitActivity.this);
                }
                mConfirmMessageDialog.show(message, title, getString(R.string.confirm));
            }
        });
    }

    /**
     * 弹出用于提示的dialog
     *
     * @param confirmText confirmBt的文字
     */
    protected synchronized void showCommonMessageDialog(String message, String title, String confirmText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mConfirmMessageDialog == null) {
                    mConfirmMessageDialog = new ConfirmMessageDialog(InitActivity.this);
                }
                mConfirmMessageDialog.show(message, title, confirmText);
            }
        });

    }

    protected synchronized void showCommonMessageDialogStyleTwo(String title) {
        // Uses the confirm string resource as the button text.
        showCommonMessageDialogStyleTwo(title,getString(R.string.confirm));
    }

    protected synchronized void showCommonMessageDialogStyleTwo(String title,String confirmBtnText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown only on a resumed screen that is neither finishing nor destroyed. A
                // BadTokenException from a window that has gone away is logged instead of
                // crashing.
                if (isResume && !isFinishing() && !isDestroyed()) {
                    if (messageDialogStyleTwo == null) {
                        messageDialogStyleTwo = new ConfirmMessageDialogStyleTwo(InitActivity.this);
                    }
                    try {
                        messageDialogStyleTwo.show(title, confirmBtnText);
                    } catch (WindowManager.BadTokenException e) {
                        Log.w("InitActivity", "Dialog window token is no longer valid", e);
                    }
                }

            }
        });
    }


    /**
     * Resource-id overload: both ids are resolved to strings on the UI thread and passed to the
     * dialog as title and content.
     */
    protected void showMessageDialog(int title, int content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMessageDialog == null) {
                    mMessageDialog = new MessageDialogStyleOne(InitActivity.this);
                }
                mMessageDialog.show(getString(title), getString(content));
            }
        });

    }

    /**
     * 显示消息提示的dialog
     */
    protected void showMessageDialog(String title, String content, String confirmBtnText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMessageDialog == null) {
                    mMessageDialog = new MessageDialogStyleOne(InitActivity.this);
                }
                mMessageDialog.show(title, content, confirmBtnText);
            }
        });
    }

    /**
     * 显示消息提示的dialog
     */
    protected void showMessageDialog(String title, String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMessageDialog == null) {
                    mMessageDialog = new MessageDialogStyleOne(InitActivity.this);
                }
                mMessageDialog.show(title, content);
            }
        });
    }

    public void setStopAndCancelCallBack(StopAndCancleDialog.CallBack call) {
        // The callback is attached only when this call creates the dialog. Once the dialog exists,
        // a later callback is ignored, and a dialog first created by showStopOrCancelDialog has
        // none attached here.
        if (stopAndCancleDialog == null) {
            stopAndCancleDialog = new StopAndCancleDialog(mContext);
            stopAndCancleDialog.setCallBack(call);
        }
    }

    /**
     * 显示取消与停止按钮的dialog
     */
    public void showStopOrCancelDialog() {
        runOnUiThread(() -> {
            // Creates the dialog on first use if setStopAndCancelCallBack has not already done so.
            if (stopAndCancleDialog == null)
                stopAndCancleDialog = new StopAndCancleDialog(mContext);
            stopAndCancleDialog.show();

        });
    }

    /**
     * 显示取消与停止按钮的dialog
     *
     * @param printedNum 已经打印的数量
     */
    public void showStopOrCancelDialog(int printedNum) {
        // Same as the no-argument version, but passes the count of pages already printed to the
        // dialog.
        runOnUiThread(() -> {
            if (stopAndCancleDialog == null)
                stopAndCancleDialog = new StopAndCancleDialog(mContext);
            stopAndCancleDialog.show(printedNum);

        });
    }

    /**
     * 关闭取消与停止按钮的dialog
     */
    public void dismissStopAndCancleDialog() {
        runOnUiThread(() -> {
            if (stopAndCancleDialog != null)
                stopAndCancleDialog.dismiss();

        });
    }

    /**
     * 更新打印进度
     *
     * @param printedNum 已经打印的数量
     */
    public void updatePrintProcess(int printedNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress updates are dropped if the stop/cancel dialog was never created.
                if (stopAndCancleDialog != null)
                    stopAndCancleDialog.updatePrintProcess(printedNum);

            }
        });

    }

    public void showLoadingDialog() {
        runOnUiThread(() -> {
            // Skips showing on a destroyed activity, whose window could no longer host the dialog.
            if(isDestroyed()){
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        });
    }

    /**
     * Also called from onDestroy and from the cloud request callbacks; it does nothing if the
     * dialog was never created.
     */
    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 自定义的Toast
     */
    public void toastShortInUIThread(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses ToastUtil with mActivity, unlike showToast, which uses Toast with mContext.
                ToastUtil.showShort(mActivity, msg);
            }
        });

    }

    /**
     * 自定义的Toast
     */
    public void toastShortInUIThread(int msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(mActivity, msg);
            }
        });

    }

    /**
     * 自定义的Toast
     */
    public void toastLongInUIThread(int msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Toast.makeText with an int treats msg as a string resource id.
                Toast.makeText(InitActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });

    }

    private void showToast(int content) {
        final Activity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(activity, getString(content));
            }
        });
    }

    /**
     * Shows the YXQLoading indicator on the UI thread; the text overload below also skips a
     * destroyed activity.
     */
    public void showYXQLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YXQLoading.loading(InitActivity.this);
            }
        });
    }

    public void showYXQLoading(String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isDestroyed()){
                    return;
                }
                YXQLoading.loading(InitActivity.this, text);
            }
        });
    }

    public void dismissYXQLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the YXQLoading indicator on the UI thread.
                YXQLoading.endLoading();
            }
        });
    }

    /**
     * 统一处理 startActivityForResult
     */
    public void startActivityForResult(Intent intent, IntentCallBackInterface callBack) {
        // The launcher is registered in a field initializer, which runs at construction, before
        // the activity starts, as the Activity Result API requires. The callback stored here is
        // the one that gets the result.
        intentCallBack = callBack;
        startActivityForResultLaunCher.launch(intent);
    }

    /**
     * 通过注册的方法去启动页面并接收返回结果
     */
    private final ActivityResultLauncher<Intent> startActivityForResultLaunCher = registerForActivityResult(new IntentActivityResultContract(), new ActivityResultCallback<Intent>() {
        @Override
        public void onActivityResult(Intent result) {
            // A non-null result intent goes to onResultOK, and a null one to onResultCanceled with
            // that null. No callback means the result is dropped.
            if (intentCallBack != null) {
                if (result != null) {
                    intentCallBack.onResultOK(result);
                } else {
                    intentCallBack.onResultCanceled(result);
                }
            }
        }
    });

    /**
     * Empty connection callbacks for subclasses to override. Every activity registered in onCreate
     * receives them until onDestroy removes it.
     */
    @Override
    public void onDeviceFound(Set<DeviceConnectContext.ScanDeviceRecord> results) {

    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onConnectError(int errorCode,  boolean reconnecting, String mac) {

    }

    @Override
    public void onStartScan() {

    }

    @Override
    public void onStopScan() {

    }

    /**
     * No-op send-progress callback from OnDataSendProgressListener, left for subclasses to
     * override.
     */
    @Override
    public void sendLength(long lenght, long totalLength) {

    }


}
