/*
 * Runs the printer firmware upgrade screen. It reads the connected device's current firmware
 * version, asks the resolved firmware implementation whether a newer build exists, and then
 * installs either a downloaded build or a file the user supplies. The download, picked-file and
 * received-intent paths all end in realUpdate. realUpdate needs a result model whose code is
 * SUCCESS and then picks one of two flows: an OTA flow, where the firmware object reports back
 * through the OtaManager.EventListener callbacks, or a byte-stream flow, whose progress is polled
 * by the handler and pushed through sendLength. The updatingFirmware flag in the
 * HomeCommendContext singleton is the shared state: while it is raised, back navigation only shows
 * a warning and home command events are ignored, and it is cleared at 100 percent, on OTA error or
 * in onDestroy. initData and the click handlers use the views and dialogs that initView looks up,
 * so initView has to run first.
 */
package com.mideno.deliprint.yxq.sys;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetrum.fota.bluetooth.OtaError;
import com.bluetrum.fota.bluetooth.OtaManager;
import com.mideno.deliprint.components.query.BatteryQueryComponent;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.bluetooth.DynamicsBluetoothReceiver;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.device.DeviceDisplayConstants;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialogStyleTwo;
import com.mideno.deliprint.yxq.dialog.MessageDialogStyleOne;
import com.mideno.deliprint.yxq.dialog.adapter.ConfirmMenuDialogStyleTwoAdapter;
import com.mideno.deliprint.yxq.editor.bean.ImportType;
import com.mideno.deliprint.yxq.editor.bean.OverseasImportType;
import com.mideno.deliprint.yxq.editor.view.FileImportDialog;
import com.mideno.deliprint.yxq.editor.view.ImportFileDialog;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceFirmwareFactory;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.U8FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.X2FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.X8FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.YEW216FirmwareImpl;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.widget.DeviceIconView;
import com.mideno.deliprint.yxq.widget.MyCircleProgress;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.SDKDeviceTools;

import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Activity that also receives OTA events; in initData it registers itself as the event listener of
 * the X8FirmwareImpl, U8FirmwareImpl and YEW216FirmwareImpl firmware types, and it receives
 * sendLength byte-progress callbacks once realUpdate registers it with GlobalSDKContext.
 */
public class FirmwareUpdateActivity extends InitActivity implements OtaManager.EventListener {

    private DeviceIconView ivDeviceImage;

    private ImageView ivBack;

    private String updateSvesion;

    private Button butOnlineUpgrade;
    private Button butUpload;
    private TextView tvPrompt;
    private Button checkUpdateBottom;
    private byte[] bytesArray;
    /**
     * Firmware strategy for the connected device, resolved in initData from the series style or
     * from DeviceFirmwareFactory. When it is null, the check button is disabled and the entry
     * points that use it show a not-supported toast or do nothing.
     */
    private IFirmware ifirmware;

    private TextView tvUpgradeTips;
    private TextView viewTvProgress;
    private ProgressBar progressBar;
    /**
     * Circular progress that is driven only by the download in fileDownLoad; the sending phase
     * updates progressBar and viewTvProgress instead.
     */
    private MyCircleProgress myCircleProgress;
    /**
     * Progress area, kept hidden until a download or a send starts and hidden again when sending
     * reaches 100 percent or the download fails.
     */
    private View rlUpgrade;

    /**
     * Typed as Object and cast where it is used; it is only assigned, registered and unregistered
     * on API 33 and above, and both uses are guarded by the same SDK_INT check.
     */
    private Object backCallBack;

    /**
     * Read once in initView; the prefix checks in the handler and in initData call startsWith on
     * it, so a null name from DeviceManager would throw there.
     */
    private String deviceName;

    private View newVersionDescContainer;

    private View viewUpdateTipsContainer;

    private View viewButContainer;

    private View viewFinishContainer;

    private TextView newVersionNum;

    private TextView newVersionDesc;

    private RecyclerView viewTvUpdateTipsContent;

    private Button btFinish;

    /**
     * Confirmation dialog for the online upgrade; its confirm button dismisses it and calls
     * onlineUpdate, and showUpdateTipDialog fills it with the notes text.
     */
    private ConfirmMenuDialogStyleTwo menuDialog;
    /**
     * Feeds the four upgrade tip strings set in initView into the tips RecyclerView that is shown
     * while upgrading.
     */
    private ConfirmMenuDialogStyleTwoAdapter adapter = null;
    /**
     * Attribute query in flight. initData assigns it for the version query, execTask cancels and
     * replaces it for battery queries, and onDestroy cancels whatever is still held.
     */
    private BaseIAttrsTask baseIAttrsTask;
    /**
     * Set only when the version check in onClick finds a newer build with a SUCCESS code;
     * onlineUpdate downloads only when it is non-null, so it still needs the check to have run
     * first.
     */
    private FirmwareUpgradeResultModel firmwareUpgradeResult;
    /**
     * Registered in initData for every action it lists and unregistered in onDestroy, so the two
     * calls must stay paired.
     */
    private DynamicsBluetoothReceiver receiver = new DynamicsBluetoothReceiver();
    private String deviceFirmwareVersion;
    private int electricalVoltage;
    private String deviceSerialNumber;
    /**
     * Records the kind of request the handler last sent: ELECTRICAL_VOLTAGE after code 1200,
     * DEVICE_SERIAL_NUMBER after code 1300, and FIEMWARE_VSEION before either.
     */
    private String type = "FIEMWARE_VSEION";
    private boolean firmwareQueryInited = false; // 是否已经执行过查询固件信息的动作
    private boolean readingUpdateDataSendProgress = false; // 是否在读取刷固件时数据发送进度 -- 针对P850
    private int dataSendProgress; // 固件发送进度百分比
    /**
     * Marker strings stored into type by the handler; they are compared by value, not by identity.
     */
    public static final String FIEMWARE_VSEION = "FIEMWARE_VSEION";
    public static final String ELECTRICAL_VOLTAGE = "ELECTRICAL_VOLTAGE";
    public static final String DEVICE_SERIAL_NUMBER = "DEVICE_SERIAL_NUMBER";
    /**
     * Built lazily the first time showFileImportDialog runs and reused afterwards, so its callback
     * is attached only once.
     */
    private FileImportDialog fileImportDialog ;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so messages run on the main looper and can touch views directly. Code 1001 polls send
     * progress, 1002 shows the finished page, and 1200 and 1300 send battery voltage and serial
     * number requests.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1001:  // 校验 -- 针对P850
                    // Computes the percentage in float before truncating, from the SDK's running
                    // byte counters; for example 3,000 of 12,000 bytes gives 0.25 * 100 = 25.
                    int percent = (int) ((float) GlobalSDKContext.getInstance().getFirmwareDataSentLength() / GlobalSDKContext.getInstance().getFirmwareDataLength() * 100);
                    progressBar.setProgress(percent);
                    viewTvProgress.setText(percent + "%");
                    // At 100 percent the sending phase is over. The flag is cleared so back works
                    // again, a loading overlay covers the wait, and the progress and tip areas are
                    // hidden.
                    if (percent >= 100){
                        HomeCommendContext.getInstance().setUpdatingFirmware(false);
                        YXQLoading.loading(FirmwareUpdateActivity.this);
                        rlUpgrade.setVisibility(View.GONE);
                        viewUpdateTipsContainer.setVisibility(View.GONE);
                        // Shows the finished page 15 seconds later; onOtaProgress uses 5 seconds
                        // for the same step. onDestroy removes the message if the screen closes
                        // first.
                        handler.sendEmptyMessageDelayed(1002, 15000);
                        readingUpdateDataSendProgress = false;
                    }
                    // Re-posts 1001 every 100 ms while polling is on. realUpdate switches polling
                    // on before its send thread starts, and the 100 percent branch above or
                    // onDestroy switches it off.
                    if (readingUpdateDataSendProgress){
                        handler.sendEmptyMessageDelayed(1001, 100);
                    }
                    break;
                case 1002:  // 校验结束后弹出升级成功加载
                    // Ends the overlay raised at 100 percent and switches to the finished view,
                    // whose button opens HomeActivity.
                    YXQLoading.endLoading();
                    ivDeviceImage.setImageResource(R.mipmap.icon_firmware_update_finish, true);
                    viewUpdateTipsContainer.setVisibility(View.GONE);
                    if (tvPrompt != null) {
                        tvPrompt.setText(R.string.firmware_upgrade_completed_fixed);
                    }
                    viewFinishContainer.setVisibility(View.VISIBLE);
                    break;
                case 1200:  // 蓝牙电压
                    // Devices are grouped by name prefix, and each group uses a different P850
                    // command for battery voltage; a name matching neither group sends nothing but
                    // still sets type.
                    if (deviceName.startsWith("P11") || deviceName.startsWith("P12") || deviceName.startsWith("P15") ||
                            deviceName.startsWith("P7") || deviceName.startsWith("M1") ||
                                    deviceName.startsWith("S15") || deviceName.startsWith("S12") || deviceName.startsWith("LP15")){
                        DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                    } else if (deviceName.startsWith("P50") || deviceName.startsWith("M57")){
                        DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                    }
                    type = ELECTRICAL_VOLTAGE;
                    break;
                case 1300:  // 蓝牙序列号
                    // Uses the same prefix grouping for the serial number, plus a P80 group that
                    // is served by the separate P80 printer object.
                    if (deviceName.startsWith("P11") || deviceName.startsWith("P12") || deviceName.startsWith("YEW12") || deviceName.startsWith("Silvertec_WE-P12") || deviceName.startsWith("P15") || deviceName.startsWith("M1") ||
                            deviceName.startsWith("S15") || deviceName.startsWith("S12") || deviceName.startsWith("LP15") || deviceName.startsWith("LPC74")){
                        DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                    }else if (deviceName.startsWith("P50") || deviceName.startsWith("M57") || deviceName.startsWith("ewtto ET")){
                        DeviceManager.getInstance().getPrinterP850().getPrinterInfor(6);
                    }else if (deviceName.startsWith("P80")){
                        DeviceManager.getInstance().getPrinterP80().printerSN();
                    }
                    type = DEVICE_SERIAL_NUMBER;
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_update;
    }

    @Override
    public boolean enableAutoReport() {
        return false;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        butUpload = findViewById(R.id.but_upload);
        butOnlineUpgrade = findViewById(R.id.but_online_upgrade);
        checkUpdateBottom = findViewById(R.id.check_new_version);
        btFinish = findViewById(R.id.view_finish);
        newVersionDescContainer = findViewById(R.id.view_new_version_desc_container);
        viewUpdateTipsContainer = findViewById(R.id.view_update_tips_container);
        viewButContainer = findViewById(R.id.view_but);
        viewFinishContainer = findViewById(R.id.view_finish_container);
        newVersionNum = findViewById(R.id.view_tv_version);
        newVersionDesc = findViewById(R.id.view_tv_new_version_desc);
        viewTvUpdateTipsContent = findViewById(R.id.view_rv_update_tips_content);
        adapter = new ConfirmMenuDialogStyleTwoAdapter();
        viewTvUpdateTipsContent.setAdapter(adapter);
        tvPrompt = findViewById(R.id.tv_prompt);
        rlUpgrade = findViewById(R.id.rl_upgrade);
        ivDeviceImage = findViewById(R.id.iv_device_image);
        myCircleProgress = findViewById(R.id.my_circle_progress);
        progressBar = findViewById(R.id.progressBar);
        viewTvProgress = findViewById(R.id.view_tv_progress);
        tvUpgradeTips = findViewById(R.id.tv_upgrade_tips);
        deviceName = DeviceManager.getInstance().getDeviceName();
        // Hidden at start; fileDownLoad and updateByFile show it when data begins to move.
        rlUpgrade.setVisibility(View.GONE);
        // This activity is the click listener for every button, and onClick dispatches on the view
        // id; these two are wired here, and the other three in initListener.
        checkUpdateBottom.setOnClickListener(this);
        btFinish.setOnClickListener(this);
        menuDialog = new ConfirmMenuDialogStyleTwo(this);
        // The first and third arguments are the confirm and cancel captions; the zeros leave the
        // other two arguments at zero.
        menuDialog.initDialog(R.string.firmware_update_begin_fixed, 0, R.string.firmware_update_cancel_fixed, 0);
        menuDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click listeners already run on the main thread, where runOnUiThread executes the
                // runnable at once, so the dismiss happens before onlineUpdate starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        menuDialog.dismiss();
                        onlineUpdate();
                    }
                });
            }
        });
        menuDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        menuDialog.dismiss();
                    }
                });
            }
        });
        adapter.setIgnoreFirstLine(false);
        adapter.setNewData(Arrays.asList(getString(R.string.update_tips_content_item_one_fixed),
                getString(R.string.update_tips_content_item_two_fixed),
                getString(R.string.update_tips_content_item_third_fixed),
                getString(R.string.update_tips_content_item_four_fixed)));
        // Message dialog shared by both back-blocking paths and by the low-battery prompt of the
        // online upgrade button.
        mMessageDialog = new MessageDialogStyleOne(this);
        // 升级中拦截系统返回手势
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // While updatingFirmware is set, a back gesture only shows the warning dialog;
            // otherwise the activity finishes, which matches onBackPressed.
            backCallBack = new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    if (HomeCommendContext.getInstance().getUpdatingFirmware()) {
                        mMessageDialog.show(getString(R.string.upgrading_do_not_go_back_title_fixed), getString(R.string.upgrading_do_not_go_back_content_fixed));
                    } else {
                        finish();
                    }
                }
            };
            // Priority 0 is the default priority. The same cast object is unregistered in
            // onDestroy, so the field must not be replaced in between.
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, (OnBackInvokedCallback) backCallBack);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        butUpload.setOnClickListener(this);
        butOnlineUpgrade.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 读取当前固件版本
        if (deviceName.startsWith("P11") || deviceName.startsWith("YEW12") || deviceName.startsWith("P12") || deviceName.startsWith("Silvertec_WE-P12") || deviceName.startsWith("P15") || deviceName.startsWith("M1")
                 || deviceName.startsWith("S15") || deviceName.startsWith("S12") || deviceName.startsWith("LP15") || deviceName.startsWith("LPC74")) {
            // No reply is handled in this method; the version shown on screen comes from the
            // FIRMWARE_VERSION attribute query further down.
            DeviceManager.getInstance().getPrinterP850().printerVersionL11();
        }else if (deviceName.startsWith("P50") || deviceName.startsWith("M57") || deviceName.startsWith("ewtto ET")){
            DeviceManager.getInstance().getPrinterP850().getPrinterInfor(4);
        }

        // 判断 设备名称
        if (deviceName.startsWith("LP15")) {
            ivDeviceImage.setImageResource(R.drawable.lp15_device);
        } else if (deviceName.startsWith("P15")) {
            ivDeviceImage.setImageResource(R.drawable.p15_normal);
        } else if (deviceName.startsWith("P50")) {
            ivDeviceImage.setImageResource(R.drawable.icon_p50_default);
        } else if (deviceName.startsWith("ewtto ET")) {
            ivDeviceImage.setImageResource(R.drawable.icon_p50_default);
        } else if (deviceName.startsWith("P12")) {
            ivDeviceImage.setImageResource(R.drawable.p12_normal);
        }else if (deviceName.startsWith("YEW12")) {
            ivDeviceImage.setImageResource(R.drawable.p12_normal);
        }else if (deviceName.startsWith("Silvertec_WE-P12")) {
            ivDeviceImage.setImageResource(R.drawable.p12_normal);
        }
        if (deviceName.startsWith("LPC74")){
            ivDeviceImage.setImageResource(R.drawable.lpc74_defalut);
        }
        IntentFilter filter = new IntentFilter();
        // Adds every action the receiver reports to one filter, so a single registration covers
        // all of them.
        for (String action : receiver.getActions()) filter.addAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // A series style found by name supplies the firmware, icon and attribute set together;
        // otherwise the icon and attributes come from separate lookups, and the firmware comes
        // from DeviceFirmwareFactory below.
        DeviceSeriesStyle style = DeviceSeriesStyleFactory.get(deviceName);
        // Cancels any firmware object already held before it is replaced, so two objects never act
        // on the device at once.
        if (ifirmware != null) {
            ifirmware.cancel();
        }
        IAttrs attrs;
        int iconRes;
        if (style != null) {
            ifirmware = style.getFirmware();
            iconRes = style.getStyle().getIconRes();
            attrs = style.getAttrs();
        } else {
            iconRes = GlobalDeviceContextProxy.getInstance().getDeviceIcons(DeviceManager.getInstance().getDeviceName());
            attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        }
        // Also covers a style whose getFirmware returned null, so the factory is tried in both
        // cases.
        if (ifirmware == null) {
            ifirmware = DeviceFirmwareFactory.get(DeviceManager.getInstance().getDeviceName());
        }
        // Treats both -1 and 0 as no icon resource and falls back to the generic connect-device
        // icon; only a specific icon is marked selected.
        if (-1 == iconRes || 0 == iconRes) {
            ivDeviceImage.setImageResource(DeviceDisplayConstants.getConnectDeviceIcon());
        } else {
            ivDeviceImage.setImageResource(iconRes);
            ivDeviceImage.setSelected(true);
        }
        // Only these three types report through the OtaManager callbacks. realUpdate uses the same
        // three-way check to choose the OTA flow and onOtaReady uses it to call startOta, so a new
        // OTA type must be added in all three places.
        if (ifirmware != null) {
            if (ifirmware instanceof X8FirmwareImpl) {
                ((X8FirmwareImpl) ifirmware).setEventListener(this);
            }
            if (ifirmware instanceof U8FirmwareImpl) {
                ((U8FirmwareImpl) ifirmware).setEventListener(this);
            }
            if (ifirmware instanceof YEW216FirmwareImpl) {
                ((YEW216FirmwareImpl) ifirmware).setEventListener(this);
            }
        }
        // Shows the current version only when the attribute set declares FIRMWARE_VERSION;
        // otherwise the prompt is made invisible.
        if (attrs != null && attrs.hasAttr("FIRMWARE_VERSION")) {
            showLoadingDialog();
            // The query starts 600 ms after the loading dialog appears and runs from a posted
            // runnable, so attrs is captured as an effectively final local.
            tvPrompt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baseIAttrsTask = new BaseIAttrsTask(attrs);
                    baseIAttrsTask.exec(new YCallBack<DeviceAttrsModel>() {
                        @Override
                        public void call(DeviceAttrsModel data) {
                            dismissLoadingDialog();
                            if (data != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // First parses the raw attribute string as protocol bytes;
                                        // when that gives null, the string itself is shown as the
                                        // version, and either value feeds the X2 check below.
                                        String v = YXQProtocolTools.readFirmwareVersionFromReceiveData(data.getFirmwareVersion().getBytes());
                                        if (v != null) {
                                            tvPrompt.setText(getString(R.string.current_version) + v);
                                        } else {
                                            v = data.getFirmwareVersion();
                                            tvPrompt.setText(getString(R.string.current_version) + data.getFirmwareVersion());
                                        }

                                        // For X2 firmware, when isNewVersion("V1.0.20", v) is
                                        // false, the check button is disabled and relabelled with
                                        // a tip string.
                                        if (ifirmware instanceof X2FirmwareImpl) {
                                            if (!BaseIFirmware.isNewVersion("V1.0.20", v)) {
                                                checkUpdateBottom.setText(R.string.update_firmware_in_iphone_tips_fixed);
                                                checkUpdateBottom.setEnabled(false);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }, new ArrayList<String>(Arrays.asList("FIRMWARE_VERSION")));
                }
            }, 600);
        } else {
            // Without a version attribute the prompt is invisible but keeps its layout space.
            tvPrompt.setVisibility(View.INVISIBLE);
        }

        // Without any firmware strategy the check button is disabled and labelled as not
        // supported.
        if (ifirmware == null) {
            checkUpdateBottom.setText(R.string.not_supported);
            checkUpdateBottom.setEnabled(false);
        }
    }

    /**
     * Runs a one-off attribute query against the inherited deviceAttrs after cancelling any
     * earlier query. When deviceAttrs is null, the callback receives null synchronously and
     * nothing is queried; both callers ignore a null result.
     */
    public void execTask(List<String> param, YCallBack<DeviceAttrsModel> retFuc) {
        if (baseIAttrsTask != null) {
            baseIAttrsTask.cancel();
        }
        // The early call with null lets callers treat a missing attribute set the same way as a
        // failed query.
        if (deviceAttrs == null) {
            retFuc.call(null);
            return;
        }
        baseIAttrsTask = new BaseIAttrsTask(deviceAttrs);
        baseIAttrsTask.exec(retFuc, param);
    }

    private void onlineUpdate() {
        // Runs after the user confirms. It reads BATTERY_VOL again, and only when the level is
        // above 20 and a check result is stored does it download the build and switch the page
        // into upgrading mode.
        execTask(Collections.singletonList("BATTERY_VOL"), new YCallBack<DeviceAttrsModel>() {
            @Override
            public void call(DeviceAttrsModel data) {
                dismissLoadingDialog();
                if (data != null) {
                    try {
                        // D210 devices return the level as a decimal string; other devices return
                        // protocol bytes that YXQProtocolTools decodes. A parse failure lands in
                        // the catch and is reported as low battery.
                        boolean isD210 = SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(),"D210");
                        int i = isD210 ? Integer.parseInt(data.getBatteryVol()) : YXQProtocolTools.readBatteryFromReceiveData(data.getBatteryVol().getBytes());

                        // Requires strictly more than 20, so a reading of exactly 20 shows the
                        // low-power dialog here.
                        if (i > 20) {
                            if (firmwareUpgradeResult != null) {
                                // Uses the offered version number as the file name inside the
                                // folder of PATH_FIRMWARE_UPDATE_BIN, and passes the stored model
                                // on so realUpdate sees its SUCCESS code.
                                fileDownLoad(Contants.PATH_FIRMWARE_UPDATE_BIN, firmwareUpgradeResult.getFirmwareUrl(), firmwareUpgradeResult.getGetVersionNum(), firmwareUpgradeResult);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        newVersionDescContainer.setVisibility(View.INVISIBLE);
                                        viewUpdateTipsContainer.setVisibility(View.VISIBLE);
                                        viewButContainer.setVisibility(View.GONE);
                                        tvPrompt.setText(getString(R.string.firmware_upgrading_fixed));
                                        tvUpgradeTips.setText(getString(R.string.downloading_fixed));
                                    }
                                });
                            }
                        } else {
                            showMessageDialog(R.string.low_power_tips, R.string.printer_battery_is_low_please_charge_before_use);
                        }
                    }catch (Exception e){
                        showMessageDialog(R.string.low_power_tips, R.string.printer_battery_is_low_please_charge_before_use);
                    }
                }
            }
        });
    }

    /**
     * Shows the notes in menuDialog, whose confirm button leads to onlineUpdate; it is reached
     * only after the battery check in onClick passes.
     */
    private void showUpdateTipDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Splits the notes string on newlines, so each line becomes one row of the dialog
                // list.
                List<String> list = Arrays.asList(getString(R.string.firmware_update_important_content_fixed).split("\n"));
                menuDialog.show(list, getString(R.string.firmware_update_important_title_fixed));
            }
        });
    }

    /**
     * Installs a local file. It asks the firmware object for a result model; on SUCCESS it
     * switches the page to upgrading mode and passes the file to realUpdate, and any other code
     * maps to a toast or the low-power dialog.
     */
    private void updateByFile(String path) {
        if (ifirmware != null) {
            ifirmware.getFirmwareUpgradeResultModel(new YCallBack<FirmwareUpgradeResultModel>() {
                @Override
                public void call(FirmwareUpgradeResultModel data) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            YXQLoading.endLoading();
                        }
                    });
                    // The loading overlay is ended first in every case, so a failed lookup does
                    // not leave it on screen.
                    if (data.getCode() == IFirmware.SUCCESS) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlUpgrade.setVisibility(View.VISIBLE);
                                newVersionDescContainer.setVisibility(View.INVISIBLE);
                                viewUpdateTipsContainer.setVisibility(View.VISIBLE);
                                viewButContainer.setVisibility(View.GONE);
                                tvPrompt.setText(getString(R.string.firmware_upgrading_fixed));
                                tvUpgradeTips.setText(getString(R.string.downloading_fixed));
                            }
                        });
                        // Called on the callback's thread rather than the UI thread; realUpdate
                        // posts its own view updates.
                        realUpdate(new File(path), data);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Maps each known failure code to its message; an unknown code is
                                // reported as a network data failure, the same mapping realUpdate
                                // uses.
                                switch (data.getCode()) {
                                    case IFirmware.FIRMWARE_NOT_FOUNT:
                                        ToastUtil.showShort(FirmwareUpdateActivity.this, "请上传固件文件");
                                        break;
                                    case IFirmware.NOT_NEED_TO_UPDATE:
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tvPrompt.setText(R.string.latest_version);
                                            }
                                        });
                                        ToastUtil.showShort(FirmwareUpdateActivity.this, R.string.latest_version);
                                        break;
                                    case IFirmware.LOW_POWER:
                                        showMessageDialog(R.string.low_power_tips, R.string.printer_battery_is_low_please_charge_before_use);
                                        break;
                                    default:
                                        ToastUtil.showShort(FirmwareUpdateActivity.this, R.string.network_data_fiald);
                                        break;
                                }
                            }
                        });
                    }
                }
            });
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(FirmwareUpdateActivity.this,R.string.not_supported);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:  // 返回按钮
                onBackPressed();
                break;


            case R.id.check_new_version:
                // 获得最新固件版本
                if (ifirmware != null) {
                    YXQLoading.loading(this);
                    // The check result decides which buttons show. Only a result judged newer is
                    // kept in firmwareUpgradeResult for onlineUpdate; every other outcome disables
                    // the check button with the latest-version label.
                    ifirmware.getUpgradeFile(new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YXQLoading.endLoading();
                                }
                            });
                            // Any non-SUCCESS code is treated as already up to date rather than as
                            // an error.
                            if (data.getCode() != IFirmware.SUCCESS) {
                                checkUpdateBottom.setText(R.string.currently_the_latest_version_fixed);
                                checkUpdateBottom.setEnabled(false);
                            } else {
                                // isNew stays false when no version is returned. A version without
                                // an attribute model counts as new, and with a model the device's
                                // current version is compared to the offered one.
                                boolean isNew = false;
                                if (data.getVersion() != null) {
                                    isNew = true;
                                    if (data.getAttrsModel() != null) {
                                        isNew = BaseIFirmware.isNewVersion(data.getAttrsModel().getFirmwareVersion(), data.getVersion().getVersionNum());
                                    }
                                }
                                if (isNew) {
                                    // Kept for onlineUpdate; the code is SUCCESS here, which
                                    // realUpdate later requires.
                                    firmwareUpgradeResult = data;
                                    checkUpdateBottom.setVisibility(View.GONE);
                                    butOnlineUpgrade.setVisibility(View.VISIBLE);
                                    butUpload.setVisibility(View.VISIBLE);
                                    // 显示新版本描述
                                    newVersionDescContainer.setVisibility(View.VISIBLE);
                                    newVersionNum.setText(data.getVersion().getVersionNum());
                                    newVersionDesc.setText(data.getVersion().getContent());

                                } else {
                                    checkUpdateBottom.setText(R.string.currently_the_latest_version_fixed);
                                    checkUpdateBottom.setEnabled(false);
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showShort(FirmwareUpdateActivity.this, R.string.not_supported);
                }
                break;
            case R.id.view_finish: // 固件升级完成 跳转主页
                // Opens HomeActivity without finishing this screen.
                Intent intent = new Intent(FirmwareUpdateActivity.this, HomeActivity.class);
                startActivity(intent);
                break;
            case R.id.but_online_upgrade:    // 在线升级
                // 首先判断蓝牙有没有连接
                if (DeviceManager.getInstance().isNewConnected()) {
                    String deviceName = DeviceManager.getInstance().getDeviceName();
                    // The query returns a percentage, and null or -1 means it failed, in which
                    // case nothing is shown. Levels of 20 and above open the notes dialog, so 20
                    // passes and 19 shows the charge prompt.
                    BatteryQueryComponent.getInstance().queryBattery(this, deviceName, new YCallBack<Integer>() {
                        @Override
                        public void call(Integer result) {  // 电池电量
                            if (result != null && result != -1) {
                                if (result >= 20) {
                                    showUpdateTipDialog();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mMessageDialog.show(getString(R.string.low_power_tips),getString(R.string.battery_too_below_please_charge_fixed));
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    // When the device is disconnected, the toast is shown and the screen closes,
                    // so no upgrade can start without a connection.
                    toastShortInUIThread(R.string.bluetooth_disconnect);
                    finish();
                }
                break;
            case R.id.but_upload:   // 上传
                if (DeviceManager.getInstance().isNewConnected()) {
                    // The loading dialog shown here is dismissed in the execTask callback,
                    // including when deviceAttrs is null and the callback runs at once.
                    showLoadingDialog();
                    execTask(Collections.singletonList("BATTERY_VOL"), new YCallBack<DeviceAttrsModel>() {
                        @Override
                        public void call(DeviceAttrsModel data) {
                            dismissLoadingDialog();
                            if (data != null) {
                                try {
                                // Requires strictly more than 20 after decoding the protocol
                                // bytes; a decode failure or a missing value lands in the catch
                                // and shows the same battery prompt.
                                if (YXQProtocolTools.readBatteryFromReceiveData(data.getBatteryVol().getBytes()) > 20) {
                                    /**
                                     * 判断当前语言是否是中文
                                     * 是则显示文件导入弹窗
                                     * 不是则走海外导入逻辑
                                     */
                                    if (
                                        LanguageUtil.getLanguageNoDefault(FirmwareUpdateActivity.this.mContext).getId() == 0
                                      ||
                                        LanguageUtil.getLanguageNoDefault(FirmwareUpdateActivity.this.mContext).getId() == 1
                                      ){
                                        Log.d("documents,","中文");
                                        runOnUiThread(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              showFileImportDialog();
                                                          }
                                                      }
                                        );
                                    } else {
                                        Log.d("documents,","海外");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                overseasImport();
                                            }
                                        });
                                    }
                                } else {
                                    toastShortInUIThread(R.string.battery_level_prompt);
                                }
                            }catch (Exception e){
                                    toastShortInUIThread(R.string.battery_level_prompt);
                                }
                            }
                        }
                    });
                } else {
                    toastShortInUIThread(R.string.bluetooth_disconnect);
                    finish();
                }
                break;
            default:
                break;
        }
    }
    private void overseasImport() {
        // Offers ways to bring a firmware file into the app. Most options open an external app by
        // package name with a fixed text extra, and only LOCALFILES picks a file and sends it to
        // the device.
        ImportFileDialog dialog = new ImportFileDialog(mContext);
        dialog.setContext(mContext);
        dialog.setCallback(new ImportFileDialog.Callback() {
            @Override
            public void onResult(int type) {
                // An app that is not installed makes startActivity throw
                // ActivityNotFoundException; the catch turns the chosen option into a matching
                // install prompt.
                try {
                    if (type == OverseasImportType.WECHAT) {
                        openWeChat();
                    }else if (type == OverseasImportType.WHATSAPP){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        intent.setType("*/*");
                        intent.setPackage("com.whatsapp");
                        mContext.startActivity(intent);
                    }else if (type == OverseasImportType.LINE){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        intent.setType("*/*");
                        intent.setPackage("jp.naver.line.android");
                        mContext.startActivity(intent);
                    }else if (type == OverseasImportType.TALK){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        intent.setType("*/*");
                        intent.setPackage("com.kakao.talk");
                        mContext.startActivity(intent);
                    }else if (type == OverseasImportType.GMAIL){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        intent.setType("*/*");
                        intent.setPackage("com.google.android.gm");
                        mContext.startActivity(intent);

                    }else if (type == OverseasImportType.LOCALFILES){
                        // Lets the user pick any openable file; the callback form of
                        // startActivityForResult comes from the base activity.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, new IntentCallBackInterface() {

                            @Override
                            public void onResultOK(Intent data) {
                                if (data != null && data.getData() != null) {
                                    // Copies the picked content into PATH_FIRMWARE_UPDATE_BIN and
                                    // uses the copy only when it ends in .bin or .fot; any other
                                    // file is ignored without a message.
                                    final String path = FileUtil.copyFileFromUri(getContentResolver(),data.getData(), Contants.PATH_FIRMWARE_UPDATE_BIN, false);
                                    if (path.endsWith(".bin") || path.endsWith(".fot")) {
                                        // Calls upgradeByFile directly on a new thread with a
                                        // model built as SUCCESS, bypassing the result lookup in
                                        // updateByFile and the page changes in realUpdate.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ifirmware != null) {
                                                    ifirmware.upgradeByFile(new File(path), new FirmwareUpgradeResultModel(IFirmware.SUCCESS));
                                                }
                                            }
                                        }).start();
                                    }
                                } else {
                                    ToastUtil.showShort(FirmwareUpdateActivity.this,"请选择固件文件");
                                }
                            }

                            @Override
                            public void onResultCanceled(Intent data) {

                            }
                        });
                    }else if (type == OverseasImportType.QQ){
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cn);
                        // This option checks that the explicit launcher component resolves before
                        // starting, so an absent app does nothing instead of reaching the catch.
                        boolean flag = Util.isIntentAvailable(mContext, intent);
                        if (flag) {
                            startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                    // LOCALFILES and any unmatched type fall to default and show nothing.
                    switch (type) {
                        case OverseasImportType.WECHAT:
                            ToastUtil.showLong(FirmwareUpdateActivity.this,R.string.please_install_wechat_fixed);
                            break;
                        case OverseasImportType.LINE:
                            ToastUtil.showLong(FirmwareUpdateActivity.this,R.string.please_install_line_fixed);
                            break;
                        case OverseasImportType.TALK:
                            ToastUtil.showLong(FirmwareUpdateActivity.this,R.string.please_install_kakao_fixed);
                            break;
                        case OverseasImportType.GMAIL:
                            ToastUtil.showLong(FirmwareUpdateActivity.this,R.string.please_install_gmail_fixed);
                            break;
                        case OverseasImportType.WHATSAPP:
                            ToastUtil.showLong(FirmwareUpdateActivity.this,R.string.please_install_whatsapp_fixed);
                            break;
                        case OverseasImportType.QQ:
                            ToastUtil.showLong(FirmwareUpdateActivity.this,R.string.please_install_qq_fixed);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        dialog.show();
    }
    /**
     * Downloads fileUrl with OkGo into the parent folder of filePath under fileName and hands the
     * saved file to realUpdate on success; on error the page returns to the new-version view with
     * its buttons.
     */
    public void fileDownLoad(String filePath, final String fileUrl, final String fileName, final FirmwareUpgradeResultModel model) {
        final File file = new File(filePath);
        // Resets every progress widget to 0 before the request, so a second attempt does not start
        // from the previous value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlUpgrade.setVisibility(View.VISIBLE);
                myCircleProgress.SetCurrent(0);
                progressBar.setProgress(0);
                viewTvProgress.setText(0 + "%");
            }
        });
        // Tagged with this activity, so requests can be grouped by tag through OkGo.
        OkGo.<File>get(fileUrl).tag(this)//
                .execute(new FileCallback(file.getParent(), fileName) {
                    @Override
                    public void downloadProgress(final Progress progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlUpgrade.setVisibility(View.VISIBLE);
                                // progress.fraction runs from 0 to 1 and is truncated to a whole
                                // percent; for example 0.437 becomes 43 on both widgets.
                                int cur = (int) (progress.fraction * 100);
                                myCircleProgress.SetCurrent(cur);
                                progressBar.setProgress(cur);
                                viewTvProgress.setText(cur + "%");
                            }
                        });
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // No upgrade flag has been raised yet at this point, so restoring the
                        // views is enough for the user to retry.
                        dismissLoadingDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlUpgrade.setVisibility(View.GONE);
                                viewUpdateTipsContainer.setVisibility(View.GONE);
                                newVersionDescContainer.setVisibility(View.VISIBLE);
                                viewButContainer.setVisibility(View.VISIBLE);
                                ToastUtil.showShort(FirmwareUpdateActivity.this, R.string.network_data_fiald);
                            }
                        });
                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(Response<File> response) {
                        // response.body() is the saved file, and the model keeps the SUCCESS code
                        // it had at check time, so realUpdate goes straight to sending.
                        realUpdate(response.body(), model);
                    }

                });
    }
    @SuppressLint("MissingPermission")
    public void realUpdate(final File file, final FirmwareUpgradeResultModel model) {
        // Resets the SDK's sent-byte counter first, so the 1001 poll starts at 0 instead of a
        // value left from an earlier send.
        GlobalSDKContext.getInstance().setFirmwareDataSentLength(0);
        if (model.getCode() != IFirmware.SUCCESS) { // 结果码非0，提示对应错误
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (model.getCode()) {
                        case IFirmware.FIRMWARE_NOT_FOUNT:
                            ToastUtil.showShort(FirmwareUpdateActivity.this, "请上传固件文件");
                            break;
                        case IFirmware.NOT_NEED_TO_UPDATE:
                            tvPrompt.setText(R.string.latest_version);
                            ToastUtil.showShort(FirmwareUpdateActivity.this, R.string.latest_version);
                            break;
                        case IFirmware.LOW_POWER:
                            showMessageDialog(R.string.low_power_tips, R.string.printer_battery_is_low_please_charge_before_use);
                            break;
                        default:
                            ToastUtil.showShort(FirmwareUpdateActivity.this, R.string.network_data_fiald);
                            break;
                    }
                }
            });
        } else {
            if (ifirmware != null) {
                // OTA types run upgradeByFile on the UI thread and report back through onOtaReady,
                // onOtaStart and onOtaProgress.
                if (ifirmware instanceof X8FirmwareImpl || ifirmware instanceof U8FirmwareImpl || ifirmware instanceof YEW216FirmwareImpl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Raises the flag before sending starts, so back is blocked from the
                            // first OTA callback onward.
                            HomeCommendContext.getInstance().setUpdatingFirmware(true);
                            ifirmware.upgradeByFile(file, model);
                        }
                    });
                } else {

                    // Other types stream bytes. The progress is reset and polling is switched on
                    // before the thread starts, so the first 1001 message already sees
                    // readingUpdateDataSendProgress as true.
                    dataSendProgress = 0;
                    readingUpdateDataSendProgress = true;
                    handler.sendEmptyMessage(1001);  // 开始检验数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivDeviceImage.setImageResource(R.mipmap.icon_firmware_uploading, true);
                            viewTvProgress.setText("0%");
                            progressBar.setProgress(0);
                            tvUpgradeTips.setText(getString(R.string.sending_to_printer_fixed));
                        }
                    });

                    new Thread(new Runnable() {
                        @Override
                        public void run() {  // 创建新线程
                            HomeCommendContext.getInstance().setUpdatingFirmware(true);
                            GlobalSDKContext.getInstance().addDataSendProgressListener(FirmwareUpdateActivity.this);
                            // The SDK is told through firmwareUpdateReadOK only when upgradeByFile
                            // returns true.
                            if (ifirmware.upgradeByFile(file, model)){
                                GlobalSDKContext.firmwareUpdateReadOK(DeviceManager.getInstance().getDeviceName(), 75000);
                            }
                        }
                    }).start();
                }
            }
        }
    }

    @Override
    public void onOtaProgress(final int progress) { // 固件发送数据进度
        // OTA progress arrives off the UI thread, so views are updated in a posted runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                viewTvProgress.setText(progress + "%");
                // At 100 percent this does the same wrap-up as handler code 1001: it clears the
                // flag, shows the overlay, hides the progress and tip areas, and stops polling.
                if (progress >= 100) { // 刷固件重启
                    HomeCommendContext.getInstance().setUpdatingFirmware(false);
                    YXQLoading.loading(FirmwareUpdateActivity.this);
                    rlUpgrade.setVisibility(View.GONE);
                    viewUpdateTipsContainer.setVisibility(View.GONE);
                    // Shows the finished page after 5 seconds instead of the 15 used by the
                    // byte-stream flow.
                    handler.sendEmptyMessageDelayed(1002, 5000);
                    readingUpdateDataSendProgress = false;
                }
            }
        });
    }

    @Override
    public void onOtaStart() {
        // Sets the flag from the calling thread and posts the switch to the sending state, which
        // matches what realUpdate shows for the byte-stream flow.
        HomeCommendContext.getInstance().setUpdatingFirmware(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivDeviceImage.setImageResource(R.mipmap.icon_firmware_uploading, true);
                viewTvProgress.setText("0%");
                progressBar.setProgress(0);
                tvUpgradeTips.setText(getString(R.string.sending_to_printer_fixed));
            }
        });
    }

    @Override
    public void onOtaReady() { // 开始准备ota
        // startOta is called here rather than in realUpdate: each OTA type starts sending only
        // after it reports ready.
        if (ifirmware != null) {
            if (ifirmware instanceof X8FirmwareImpl) {
                ((X8FirmwareImpl) ifirmware).startOta();
            }
            if (ifirmware instanceof U8FirmwareImpl) {
                ((U8FirmwareImpl) ifirmware).startOta();
            }
            if (ifirmware instanceof YEW216FirmwareImpl) {
                ((YEW216FirmwareImpl) ifirmware).startOta();
            }
        }
    }

    /**
     * The remaining OTA and paired-earbud events need no handling on this screen; completion is
     * detected from progress reaching 100 in onOtaProgress.
     */
    @Override
    public void onOtaOneFinish() {

    }

    @Override
    public void onOtaAllFinish() {

    }

    @Override
    public void onOtaPause() {

    }

    @Override
    public void onOtaContinue() {

    }

    @Override
    public void onOtaStop() {

    }

    @Override
    public void onOtaError(OtaError error) {
        // Clears the flag so the user can leave; the progress views stay as they were, and only a
        // toast reports the error description.
        HomeCommendContext.getInstance().setUpdatingFirmware(false);
        toastShortInUIThread(error.getDescription());
    }

    @Override
    public void onReceiveTWSConnected(boolean TwsConnected) {

    }

    @Override
    public void onReceiveVersion(int version) {

    }

    @Override
    public void onReceiveChannel(boolean left) {

    }

    @Override
    public void onReceiveIsTWS(boolean isTWS) {

    }

    @Override
    public void onTWSDisconnected() {

    }

    @Override
    public void onHomeCommendEvent(HomeCommendEvent event) {
        super.onHomeCommendEvent(event);
        // Returning early keeps paper and power prompts from covering the upgrade progress.
        if (HomeCommendContext.getInstance().getUpdatingFirmware()) {
            return;
        }
        switch (event.getType()) {
            case HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT:
            case HomeCommendConstants.EVENT_ON_NORMAL_PAPER_TAKE_OUT:
                if (isResume) {
                    showToast(getString(R.string.label_paper_removed_please_install_before_printing_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_TOO_LOW:
                if (isResume) {
                    showMessageDialog(R.string.printer_out_of_power_fixed, R.string.please_charge_before_printing_fixed);
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_LOW:
                if (isResume) {
                    showToast(getString(R.string.please_charge_soon_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_TEMPERATURE_HAS_STABILIZED:
                if (isResume) {
                    showToast(getString(R.string.print_head_temperature_normal_fixed));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setStatusBar() {
        // In full-screen mode the root view is set to fit system windows instead of the base
        // status bar handling.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (HomeCommendContext.getInstance().getUpdatingFirmware()) {
            mMessageDialog.show(getString(R.string.upgrading_do_not_go_back_title_fixed),getString(R.string.upgrading_do_not_go_back_content_fixed));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        readingUpdateDataSendProgress = false;
        // Removing every handler message stops a queued 1001 or 1002 from touching views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        // The flag lives in the HomeCommendContext singleton, so without clearing it here it would
        // outlive this screen.
        HomeCommendContext.getInstance().setUpdatingFirmware(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // Unregisters the exact object registered in initView; the same API check guards both
            // calls.
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback((OnBackInvokedCallback) backCallBack);
        }
        if (baseIAttrsTask != null) {
            baseIAttrsTask.cancel();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a URI delivered to the running activity by copying its content to
        // PATH_FIRMWARE_UPDATE_BIN and passing the copy to updateByFile.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // The copy overwrites the same path that downloads and picked files use.
            String path = FileUtil.copyFileFromUri(getContentResolver(), uri, com.mideno.deliprint.yxq.base.Contants.PATH_FIRMWARE_UPDATE_BIN, false);
            if (path.endsWith("bin") || path.endsWith(".fot")) {
                updateByFile(path);
            }
        }
    }

    private MessageDialogStyleOne mMessageDialog;



    // 打开微信
    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        // Starts the app only when Util.isIntentAvailable reports that the explicit component
        // resolves, so an absent app does nothing instead of throwing.
        boolean flag = Util.isIntentAvailable(mContext, intent);
        if (flag) {
            startActivity(intent);
        }
    }

    // 打开 Kakao Talk，未安装时发送分享意图
    public void openKakaoTalk() {
        // Without a launch intent for the package, an explicit ACTION_SEND to it is tried, and
        // startActivity throws if nothing in that package can receive it.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.kakao.talk");
        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "message");
            intent.setPackage("com.kakao.talk");
            startActivity(intent);
        }
    }

    // 打开样式版本的导入文件
    private void showFileImportDialog() {
        // FILE is the only option that leads to an upgrade, through updateByFile; the others only
        // open an external app.
        if (fileImportDialog == null) {
            fileImportDialog = new FileImportDialog(mContext);
            fileImportDialog.setCallback(new FileImportDialog.Callback() {
                @Override
                public void onResult(int type) {
                    if (type == ImportType.WECHAT) {
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("*/*");
                        intent.setComponent(cn);
                        // Each app option starts only when its explicit component resolves, so a
                        // missing app does nothing here.
                        boolean flag = Util.isIntentAvailable(mContext, intent);
                        if (flag) {
                            mContext.startActivity(intent);
                        }
                    } else if (type == ImportType.QQ){
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("*/*");
                        intent.setComponent(cn);
                        boolean flag = Util.isIntentAvailable(mContext, intent);
                        if (flag) {
                            mContext.startActivity(intent);
                        }
                    }else if (type == ImportType.FACEBOOK){
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.facebook.katana", "com.facebook.katana.ProfileTabHostActivity");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("*/*");
                        intent.setComponent(cn);
                        boolean flag = Util.isIntentAvailable(mContext, intent);
                        if (flag) {
                            mContext.startActivity(intent);
                        }
                    }else if(type ==ImportType.YOUTUBE){
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.google.android.youtube", "com.google.android.youtube.HomeActivity");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("*/*");
                        intent.setComponent(cn);
                        boolean flag = Util.isIntentAvailable(mContext, intent);
                        if (flag) {
                            mContext.startActivity(intent);
                        }
                    } else if (type == ImportType.FILE){
                        // Picks any openable file; the result goes through the same copy and
                        // suffix check as the LOCALFILES option, but then through updateByFile.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, new IntentCallBackInterface() {

                            @Override
                            public void onResultOK(Intent data) {
                                if (data != null && data.getData() != null) {
                                    final String path = FileUtil.copyFileFromUri(getContentResolver(),data.getData(), Contants.PATH_FIRMWARE_UPDATE_BIN, false);
                                    if (path.endsWith(".bin") || path.endsWith(".fot")) {
                                        // Unlike LOCALFILES, this option asks the firmware object
                                        // for a result model first, so low power or an up-to-date
                                        // device is reported before sending.
                                        updateByFile(path);
                                    }
                                } else {
                                    ToastUtil.showShort(FirmwareUpdateActivity.this,"请选择固件文件");
                                }
                            }

                            @Override
                            public void onResultCanceled(Intent data) {

                            }
                        });
                    }
                }
            });
        }
        fileImportDialog.show();
    }

    @Override // 数据发送进度回调
    public void sendLength(long totalLength, long sentLength) {
        // Truncates to a whole percent in float; for example 2,000 of 200,000 bytes gives 1.
        int per = (int) ((float) sentLength / totalLength * 100);
        // Posts a UI update only when the whole percent changes: after 2,000 of 200,000 posts 1, a
        // call at 2,100 also gives 1 and posts nothing.
        if (per != dataSendProgress) {
            dataSendProgress = per;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(dataSendProgress);
                    viewTvProgress.setText(dataSendProgress + "%");
                }
            });
        }
        // Logs every callback, including those that did not change the percentage.
        LogUtils.d(String.format("固件更新:总长度:%d,已发送长度:%d,发送进度:%d", totalLength, sentLength, per));
    }
}
