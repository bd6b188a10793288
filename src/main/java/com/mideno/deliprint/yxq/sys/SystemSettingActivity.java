package com.mideno.deliprint.yxq.sys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.bluetooth.DynamicsBluetoothReceiver;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.editor.view.UnitPxDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.language.LanguageActivity;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.login.CancelAccountDialog;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.test.TestActivity;
import com.mideno.deliprint.yxq.utils.AppVersionUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.UpdateManager;
import com.mideno.deliprint.yxq.view.RuleActivity;
import com.mideno.deliprint.yxq.widget.AppUpdateDialog;
import com.mideno.deliprint.yxq.widget.HLineItemDecoration;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统设置
 */
public class SystemSettingActivity extends InitActivity implements BaseQuickAdapter.OnItemClickListener, YCallBack<BluetoothReceiveData> {
    /**
     * Holds the persisted-preference key for the unit row; read in initData, written by the unit
     * dialog.
     */
    private int times = 0;

    private LeftRightTextMenuAdapter myAdapter;
    private StyleTextView tvLoginOut;
    private AppUpdateDialog appUpdateDialog;
    private CancelAccountDialog cancelAccountDialog;
    public static final String BOOT_VSEION = "BOOT_VSEION";

    private String type = BOOT_VSEION;
    private String updateSvesion;

    private byte[] bytesArray;

    private String unitText = "mm";
    /**
     * Key under which the chosen unit text is persisted with SPUtil.
     */
    private static String IN_UNIT_TEXT = "unitText";


    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initView() {
        myAdapter = new LeftRightTextMenuAdapter();


        RecyclerView recycleView = findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(myAdapter);
        recycleView.addItemDecoration(new HLineItemDecoration(1, getResources().getColor(R.color.color_ededed), HLineItemDecoration.LineType.Center));
        tvLoginOut = findViewById(R.id.tv_login_out);

    }

    @Override
    public void initData() {
        if (LocalCache.isLogin) {
            tvLoginOut.setVisibility(View.VISIBLE);
        } else {
            tvLoginOut.setVisibility(View.GONE);
        }
        // A missing or empty stored value keeps the default "mm".
        String str = (String) SPUtil.readObject(IN_UNIT_TEXT);
        if (!TextUtils.isEmpty(str)) {
            this.unitText = str;
        }
        // Runs after unitText is resolved, because the unit row displays it.
        addSysMenu();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        findViewById(R.id.tv_title).setOnClickListener(this);
        tvLoginOut.setOnClickListener(this);
        myAdapter.setOnItemClickListener(this);


    }

    @SuppressLint({"NonConstantResourceId", "NonConstantResourceId"})
    @Override
    public void onClick(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_login_out://退出登录
                LocalCache.toLoginActivity(mActivity);
                break;


        }
    }


    /**
     * Rebuilds the whole menu. It clears first so repeated calls, after a unit change or a version
     * check, never duplicate rows. The first argument is the id onItemClick switches on. Ids, not
     * positions, identify rows because rows 10 and 4 appear only conditionally.
     */
    private void addSysMenu() {
        myAdapter.setNewData(null);
        String name = LanguageUtil.getLanguage(mContext).getName();
        // An empty language name falls back to the lang_default string.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.lang_default);
        }
        myAdapter.addData(new LeftRightTextMenu(0, getString(R.string.switch_language_fixed), name, ""));

        myAdapter.addData(new LeftRightTextMenu(1, getString(R.string.version_updata), UpdateManager.getInstance().getAppVersionName(), ""));
        if (DeviceManager.getInstance().isNewConnected()) {
            myAdapter.addData(new LeftRightTextMenu(10, getString(R.string.version_ble), "", ""));
        }

        myAdapter.addData(new LeftRightTextMenu(9, getString(R.string.unit_conversion), this.unitText, ""));
        myAdapter.addData(new LeftRightTextMenu(12, getString(R.string.switch_printer), "", ""));

        myAdapter.addData(new LeftRightTextMenu(2, getString(R.string.privacy), "", ""));
        myAdapter.addData(new LeftRightTextMenu(3, getString(R.string.registration_agreement), "", ""));
        if (LocalCache.isLogin) {
            myAdapter.addData(new LeftRightTextMenu(4, getString(R.string.logoff), "", ""));
        }
        myAdapter.addData(new LeftRightTextMenu(5, getString(R.string.about_us), "", ""));
    }


    /**
     * Dispatches on the row id, since the conditional rows shift positions. A null item is
     * ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        LeftRightTextMenu data = myAdapter.getItem(i);
        if (data == null) {
            return;
        }
        switch (data.getId()) {
            case 6:
                startActivity(new Intent(this, TestActivity.class));
                break;
            case 0:
                startActivity(new Intent(mContext, LanguageActivity.class));
                break;
            case 1:
                getNewVersion();
                break;
            case 5:
                String appVersionName = AppVersionUtil.getAppVersionName(this);
                Intent intent = new Intent(mContext, AboutUsActivity.class);
                intent.putExtra("version", appVersionName);
                startActivity(intent);
                break;
            case 2: {
                Intent intentDispStatement = new Intent(mContext, RuleActivity.class);
                // The "type" extra picks the document RuleActivity shows: "4" for the privacy row,
                // "1" for the registration agreement row.
                intentDispStatement.putExtra("type", "4");
                startActivity(intentDispStatement);
                break;
            }
            case 3: {
                Intent intentHelpH5 = new Intent(mContext, RuleActivity.class);
                intentHelpH5.putExtra("type", "1");
                startActivity(intentHelpH5);
                break;
            }

            case 9: {
                //单位选择
                UnitPxDialog unitPxDialog = new UnitPxDialog(this);
                unitPxDialog.setCallback(new UnitPxDialog.Callback() {
                    @Override
                    public void onInput(String value) {
                        // Persist first, then rebuild, so row 9 shows the new unit now and after a
                        // restart.
                        SystemSettingActivity.this.unitText = value;
                        SPUtil.saveObject(IN_UNIT_TEXT, SystemSettingActivity.this.unitText);
                        addSysMenu();
                    }
                });
                unitPxDialog.show();
                break;
            }
            case 12: {
                Intent intent1 = new Intent(mContext, RemoteDeviceListActivity.class);
                startActivityForResult(intent1, new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent intent) {
                        RemoteDevice device;
                        // Without a "device" extra, a device of the current device type is used
                        // instead.
                        device = (RemoteDevice) intent.getSerializableExtra("device");
                        if (device == null) {
                            device = new RemoteDevice(AppContext.getInstance().getCurrentDeviceType());
                        }
                        LocalCache.setRemoteDevice(SystemSettingActivity.this, device);
                        DeviceManager.getInstance().setDefaultDeviceType(device.getModelName());
                        // Other screens learn of the switch through this event. The settings
                        // screen then closes.
                        EventBus.getDefault().post(new EventBusEntity("DEVICE_CHANGE", ""));
                        finish();
                    }

                    @Override
                    public void onResultCanceled(Intent data) {
                    }
                });
                break;
            }
            case 10: {
                startActivity(new Intent(this, FirmwareUpdateActivity.class));
                break;
            }
            case 4: {
                showLogOffDialog();
                break;
            }
        }

    }

    /**
     * Checks the server for a newer app version using the current language's dict value.
     */
    private void getNewVersion() {
        AsyncHelper.getInstance().getNewVersion(LanguageUtil.getLanguageNoDefault(mContext).getDictValue(), new ObjectResponseHandler<AppVersionInfo>() {
            @Override
            public void onFailure(final int errCode, final String description) {
                showToast(getString(R.string.check_update_failed));
            }

            @Override
            public void onSuccess(AppVersionInfo appVersionInfo) {
                UpdateManager.getInstance().setVersionInfo(appVersionInfo);
                // The update dialog needs both the store flag and hasNewVersion(). Otherwise a
                // "latest version" toast is shown. Either way the menu is rebuilt so the version
                // row refreshes.
                if (appVersionInfo.isStoreUpdated() && UpdateManager.getInstance().hasNewVersion()) {
                    showPopView(appVersionInfo);
                } else {
                    showToast(getString(R.string.latest_version));
                }

                addSysMenu();
            }
        });
    }

    private void logoff() {
        AsyncHelper.getInstance().cancelAccount(new ObjectResponseHandler<String>() {
            @Override
            public void onSuccess(String object) {
                // On success the user is sent to the login screen.
                LocalCache.toLoginActivity(mActivity);
            }

            @Override
            public void onFailure(int errCode, String description) {
                showToast(TextUtils.isEmpty(description) ? String.valueOf(errCode) : description);
            }
        });
    }

    /**
     * Only offered to logged-in users. The dialog is built once and reused, and logoff runs only
     * when the callback reports confirmation.
     */
    private void showLogOffDialog() {
        if (!LocalCache.isLogin) return;
        if (cancelAccountDialog == null) {
            cancelAccountDialog = new CancelAccountDialog(this);
            cancelAccountDialog.setCallback(is -> {
                if (is) {
                    logoff();
                }
            });
        }
        cancelAccountDialog.show();
    }


    private void showPopView(AppVersionInfo appVersionInfo) {
        // Skipped when the activity is destroyed, since a dialog cannot be shown on a dead window.
        // It is shown only if setData accepts the info.
        if (mContext != null && !isDestroyed()) {
            if (appUpdateDialog == null) {
                appUpdateDialog = new AppUpdateDialog(mContext);
            }
            if (appUpdateDialog.setData(appVersionInfo)) {
                appUpdateDialog.show();
            }

        }
    }


    @Override
    public void call(BluetoothReceiveData device) {
    }

    private DynamicsBluetoothReceiver receiver = new DynamicsBluetoothReceiver();

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean isReceiverRegister = false;

    /**
     * Registers the receiver with every action it reports. From API 26 the overload taking an
     * export flag is used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            for (String action : receiver.getActions()) {
                intentFilter.addAction(action);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, intentFilter, RECEIVER_EXPORTED);
                // Tracks registration so onStop unregisters only a registered receiver.
                // Unregistering one that is not registered throws IllegalArgumentException.
                isReceiverRegister = true;
            } else {
                registerReceiver(receiver, intentFilter);
                isReceiverRegister = true;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("system,", "onStop:");
        if (receiver != null && isReceiverRegister) {
            unregisterReceiver(receiver);
        }
        // Reset so the next onResume starts tracking afresh.
        isReceiverRegister = false;
    }

    @Override
    public void setStatusBar() {
        // In full screen the root view fits system windows instead of applying the status bar
        // style.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }

}
