/*
 * Runs the home screen of a printer app. It shows the connected local printer, the chosen remote
 * model, a function menu that depends on the device, saved label drafts and a template panel
 * driven by the printer. EventBus events (EventBusEntity, HomeCommendEvent) feed connection
 * changes into setLocalDeviceStatus, setRemoteDevice and setHomeMenu, which rebuild the views from
 * the DeviceManager and AppContext singletons. The connect controls walk a fixed chain: GPS
 * prompt, BLE support, location permission, Android 12 scan/connect permission, Bluetooth enable,
 * then the scan-and-connect dialog. Drafts load on a pool thread and are posted back to the UI
 * thread, while cloud templates are fetched by a code the printer reports.
 */
package com.mideno.deliprint.yxq.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.components.functions.Go2A4ImagePrintRouterImpl;
import com.mideno.deliprint.components.functions.Go2A4TattooPrintRouterImpl;
import com.mideno.deliprint.components.functions.Go2DocumentPrintRouterImpl;
import com.mideno.deliprint.components.functions.Go2TattoPrintRouterImpl;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitFragment;
import com.mideno.deliprint.yxq.base.IntentActivityResultContract;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.cache.CloudTemplateCache;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.Code69Context;
import com.mideno.deliprint.yxq.context.DeviceSeriesContext;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigActivity;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.dialog.MessageDialogStyleOne;
import com.mideno.deliprint.yxq.dialog.OpenPermissionSettingDialog;
import com.mideno.deliprint.yxq.dialog.PaperTypeTipsDialog;
import com.mideno.deliprint.yxq.dialog.TopTipsDialog;
import com.mideno.deliprint.yxq.editor.ExcelListActivity;
import com.mideno.deliprint.yxq.editor.ImageProcessingActivity;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.LabelPaperActivity;
import com.mideno.deliprint.yxq.editor.view.SwitchWidthDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceConstant;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.device.impl.BaseDeviceSeriesStyle;
import com.mideno.deliprint.yxq.file.KreaVersionSaveActivity;
import com.mideno.deliprint.yxq.file.WebPrintingActivity;
import com.mideno.deliprint.yxq.framework.util.ActivityManagerUtil;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.CreateLabelConfigure;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.home.HomeMenu;
import com.mideno.deliprint.yxq.home.HomeMenuAdapter;
import com.mideno.deliprint.yxq.home.LocalRecordAdapter;
import com.mideno.deliprint.yxq.interfaces.functions.Go2A4TattooPrintRouter;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.pages.files.ScanFileListActivity;
import com.mideno.deliprint.yxq.template.CloudTemplateActivity;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.tools.NetworkTools;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.utils.ColorFulDrawable;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.PermUtils;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.view.AddLableAllActivity;
import com.mideno.deliprint.yxq.view.CloudDocumentsNewActivity;
import com.mideno.deliprint.yxq.view.HContinuousPaperActivity;
import com.mideno.deliprint.yxq.view.HtmlActivity;
import com.mideno.deliprint.yxq.view.PaperTypeSelectDialog;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.view.ScanActivity;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.view.StickerActivity;
import com.mideno.deliprint.yxq.view.bill.BillActivity;
import com.mideno.deliprint.yxq.view.paycode.PayCodeHomeActivity;
import com.mideno.deliprint.yxq.widget.BatteryView;
import com.mideno.deliprint.yxq.widget.CameraPermissionDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.renvefen.common.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.mideno.deliprint.yxq.utils.DensityUtils;

/**
 * Home page fragment. It registers itself as click listener on its views and handles them by view
 * id in onClick(int). It also serves as item listener for the function menu, as an EasyPermissions
 * callback target, and as a YCallBack for Bluetooth data, whose call method is empty here.
 */
public class HomeFragment extends InitFragment implements BaseQuickAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks
        , YCallBack<BluetoothReceiveData> {

    private boolean isCheckedGPS = false;
    private String type = QUERY_INDUCTION;
    private boolean induction = false;
    private int IV_INDUCTION_PRINT = 100;
    private RelativeLayout rlSSize;
    private Button btSwitchWidth;
    private RelativeLayout rlInductionPrint;
    private ImageView ivInductionPrint;
    private TextView tvTitles;
    private TextView tvContent;
    private ImageView ivHelp;
    private TextView viewTvTemplateError;
    private Timer timer;
    private TimerTask task;
    //获取BLE电量信息
    public static final String QUERY_BATTERY_VOL = "BATTERY_VOL";
    public static final String QUERY_UID = "uid";
    public static final String QUERY_INDUCTION = "induction";
    /**
     * Set back to "0001" whenever the printer reports an error code or an empty-paper code, at the
     * same moment the loaded template is cleared.
     */
    private String cloudId = "0001";
    public static final int MESSAGE_CODE_QUERY_BATTERY_VOL = 500;
    public static final int MESSAGE_CODE_UID = 501;
    public static final int MESSAGE_CODE_INDUCTION = 502;
    //权限
    public static String[] BLUETOOTH_PERMISSION_ANDROID12 = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    /**
     * Element order matters. The location launcher treats the request as granted only when the
     * returned "granted" array equals this array element by element. A result listing just one of
     * the two permissions, or both in the other order, counts as not granted.
     */
    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static String[] LOCATION_ACCESS_ALBUM = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
    };
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CAMERA,
    };
    public static final String STANDARD_ACTION = "com.home.fragment.HomeFragment";
    /**
     * Request codes passed to requestPermission by hasBluePermissions and hasLocationPermissions;
     * the chosen code is handed back unchanged to the callback's onGranted.
     */
    public static final int BLUETOOTH_REQUEST_CODE = 1002;
    public static final int LOCATION_REQUEST_CODE = 1001;

    public static final int REQUEST_CODE_CHOOSE = 1000;

    public static final int REQUEST_PERMISSION_LOCATION = 2;
    public static final int REQUEST_PERMISSION_WRITE = 3;
    public static final int REQUEST_GPS = 4;
    private static final int REQUEST_ENABLE_BT = 1;
    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    private static final String TAG = "HomeFragment";


    /**
     * Template for the label the printer currently reports. It is set by the cloud lookup callback
     * and cleared when an error or empty-paper code arrives. Tapping the induction image does
     * something only while this is non-null.
     */
    private Template template;
    private List<HomeMenu> homeMenuList = new ArrayList<>();
    private HomeMenuAdapter homeMenuAdapter;
    private LocalRecordAdapter adapter;
    /**
     * Shared BLE instance handed to every ScanAndConnectDialog. The connect-status tap stops any
     * scan on it before the permission and enable checks run.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();

    private DrawableTextView tvCloudTemplate;
    private DrawableTextView tvRemoteDevice;
    private DrawableTextView tvLocalDevice;
    private DrawableTextView tvConnectStatus;
    private DrawableTextView tv_add_label;
    private TextView tvWidth;
    private TextView tvConnectText;//已连接设备
    private TextView tvDeviceName;//连接设备名称
    private ImageView viewIvDeviceIcon;
    private BatteryView mBatteryView;
    /**
     * Created once in showPagerType. Its callback is bound at creation, but it reads the device
     * state from DeviceManager each time the user picks a paper type, so it follows later device
     * changes.
     */
    private PaperTypeSelectDialog paperTypeSelectDialog;
    private TopTipsDialog mTopTipsDialog;
    private LocationPermissionDialog locationPermissionDialog;
    private LocationPermissionDialog checkGpsStatusDialog;

    private OpenPermissionSettingDialog openPermissionSettingDialog;
    private ScanAndConnectDialog scanAndConnectDialog;

    /**
     * Gate between the pool thread in isBluetoothOK and the enable-Bluetooth result. Non-null
     * means a request is in flight. It is opened and set to null by either result callback, or by
     * onDestroy.
     */
    private ConditionVariable cv;

    private BluetoothAdapter mBluetoothAdapter;
    private PaperTypeTipsDialog paperTypeTipsDialog;

    /**
     * Holds the caller's callback only while a permission request started by requestPermission is
     * pending; each call to requestPermission clears it first.
     */
    private EasyPermissions.Callback callbacks;

    @Override
    public void onStart() {
        super.onStart();
        Log.d("home,", "onStart:");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The remote model list is fetched asynchronously. Until it returns, a non-empty cached
        // list lets the cached remote device be applied at once, so the menu and banner match the
        // last selection on every resume.
        getRemoteDeviceList();
        if (!LocalCache.getRemoteDeviceList(mContext).isEmpty()) {
            setRemoteDevice(LocalCache.getRemoteDevice(mContext));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        Log.d("home,", "onDestroy:");
        // Opens cv so a pool thread still waiting in isBluetoothOK is released once the fragment
        // is destroyed, then drops the reference so no later callback touches it.
        if (null != cv) {
            cv.open();
        }
        cv = null;
        super.onDestroy();
    }

    /**
     * 创建视图
     *
     * @return int
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;//设置渲染的布局文件
    }

    /**
     * 初始化组件
     */
    @Override
    public void initView() {
        mBatteryView = findViewById(R.id.view_battery);
        // The battery starts at level 0 with the second flag false. A real level arrives only
        // through the battery event, and disconnecting resets it the same way.
        mBatteryView.updateBattery(0, false);
        tvRemoteDevice = findViewById(R.id.tv_remote_device);
        tvLocalDevice = findViewById(R.id.tv_local_device);
        tvConnectStatus = findViewById(R.id.tv_connect_status);
        tv_add_label = findViewById(R.id.tv_add_label);
        rlSSize = findViewById(R.id.rl_s_size);
        tvWidth = findViewById(R.id.tv_width);
        btSwitchWidth = findViewById(R.id.bt_switch_width);
        tvConnectText = (TextView) findViewById(R.id.tv_connect_text);
        tvDeviceName = findViewById(R.id.view_tv_device_name);
        viewIvDeviceIcon = findViewById(R.id.view_iv_device_icon);
        tvCloudTemplate = findViewById(R.id.tv_cloud_template);
        btSwitchWidth.setOnClickListener(this);
        tvCloudTemplate.setOnClickListener(this);

        // The menu layout depends on the Contants build flag: a three-column grid when it is true,
        // otherwise a vertical list. Both use the same adapter and item listener.
        homeMenuAdapter = new HomeMenuAdapter();
        RecyclerView homeMenuRv = findViewById(R.id.home_menu);
        if (Contants.isHuaWei()) {
            homeMenuRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            homeMenuRv.setAdapter(homeMenuAdapter);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            homeMenuRv.setLayoutManager(manager);
            homeMenuRv.setAdapter(homeMenuAdapter);
        }
        homeMenuAdapter.setOnItemClickListener(this);

        adapter = new LocalRecordAdapter();
        // Each draft preview is the screen width minus the dp_54 dimension wide and dp_100 tall.
        // For a 1080 px screen where dp_54 resolves to 162 px, previews are 918 px wide.
        adapter.setSize(DensityUtils.getScreenWidth(mContext) - getResources().getDimensionPixelSize(R.dimen.dp_54), getResources().getDimensionPixelSize(R.dimen.dp_100));
        RecyclerView rvListView = findViewById(R.id.recycle_view);
        rvListView.setLayoutManager(new LinearLayoutManager(mContext));
        rvListView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
        // The empty view is shown by the adapter whenever the draft list has no items, including
        // after a null list is set.
        adapter.setEmptyView(emptyView);

        // Opens a saved draft for editing. A pager_type of "3" goes to the continuous-paper editor
        // and any other value to the sticker editor. Repeated fast taps are dropped. The draft's
        // width and height strings must parse as integers, or Integer.valueOf throws.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LabelDraft labelDraft = this.adapter.getItem(position);
            if (labelDraft == null) {
                return;
            }
            if (!FastClickUtil.isFastClick()) {
                //跳转编辑页面
                Intent intent;
                if ("3".equals(labelDraft.getPager_type())) {
                    intent = new Intent(mActivity, HContinuousPaperActivity.class);
                } else {
                    intent = new Intent(mActivity, StickerActivity.class);
                }
                intent.putExtra("LabelDraft", labelDraft);
                intent.putExtra("pager_type", labelDraft.getPager_type());
                intent.putExtra("name", labelDraft.getLable_name());
                intent.putExtra("lable_width", Integer.valueOf(labelDraft.getLable_width()));
                intent.putExtra("lable_height", Integer.valueOf(labelDraft.getLable_height()));
                intent.putExtra("edit", true);
                startActivity(intent);
            }
        });

        rlInductionPrint = findViewById(R.id.rl_induction_print);
        ivInductionPrint = findViewById(R.id.iv_induction_print);
        tvTitles = findViewById(R.id.tv_titles);
        tvContent = findViewById(R.id.tv_content);
        ivHelp = findViewById(R.id.iv_help);
        viewTvTemplateError = findViewById(R.id.view_tv_template_tips);
        // A null adapter means the phone has no Bluetooth. The connect tap and startScanBluetooth
        // both check for this before any use.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 监听事件
     */
    @Override
    public void initListener() {
        // Registers the remaining clickable views. The width button and the cloud template entry
        // were registered in initView. The battery view shares the connect-status action in
        // onClick.
        findViewById(R.id.tv_add_label).setOnClickListener(this);
        findViewById(R.id.tv_scan).setOnClickListener(this);
        findViewById(R.id.tv_connect_status).setOnClickListener(this);//显示蓝牙连接检测框
        findViewById(R.id.iv_help).setOnClickListener(this);
        findViewById(R.id.iv_induction_print).setOnClickListener(this);
        findViewById(R.id.tv_remote_device).setOnClickListener(this);
        mBatteryView.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        initImage();
        //设置打印宽度为210mm
        tvWidth.setText(getResources().getText(R.string.paper_width) + "210");
        // Writes 210 to the "printWidth" store on every data init. It runs before
        // setLocalDeviceStatus, so the zero-width check inside setHomeMenu sees this value unless
        // the width dialog has stored another since.
        SPUtil.saveObject(mContext, "printWidth", 210);
        setLocalDeviceStatus();//设置连接状态
        // Drafts load asynchronously after the connection UI is set, so the list may fill in after
        // the first frame.
        getLocalRecordData();
    }

    public void initImage() {
        // Language id 0 gets its own banner and returns early. Other ids are handled by the switch
        // below, where id 3 is further split by device type. Ids with no case leave the current
        // image as it is.
        if (LanguageUtil.getLanguageNoDefault(getContext()).getId() == 0) {
            ivHelp.setImageResource(R.drawable.sy_banner_zh);
            return;
        }
        switch (LanguageUtil.getLanguageNoDefault(mContext).getId()) {
            case 2:
                ivHelp.setImageResource(R.drawable.sy_banner_en_default);
                break;
            case 4:
                ivHelp.setImageResource(R.drawable.sy_banner_ry);
                break;
            case 3:
                // For language id 3 the banner follows the device type string. "UNKNOWN-UNKNOWN"
                // shares the first banner, and unlisted types fall back to the en_default banner.
                switch (DeviceManager.getInstance().getDeviceType()) {
                    case "LPW40":
                    case "UNKNOWN-UNKNOWN":
                        ivHelp.setImageResource(R.mipmap.banner_lpw40_korea);
                        break;
                    case "LP90":
                        ivHelp.setImageResource(R.drawable.sy_banner_ko);
                        break;
                    case "Jammuk_S2":
                        ivHelp.setImageResource(R.drawable.banner_of_jammuk_ko);
                        break;
                    case "LPC74":
                        ivHelp.setImageResource(R.drawable.banner_of_lpc74_ko);
                        break;
                    default:
                        ivHelp.setImageResource(R.drawable.sy_banner_en_default);
                        break;
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                ivHelp.setImageResource(R.drawable.sy_banner_en_default);
                break;
            default:
                break;
        }
    }

    /**
     * 事件
     *
     * @param event
     */
    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        // A device status change first refreshes the connection UI, which also updates the remote
        // device and the default device type. Only then is CONNECTED_DEVICE_CHANGE posted for
        // other subscribers.
        if ("DEVICE_STATUS".equals(event.getId())) {
            setLocalDeviceStatus();
            EventBus.getDefault().post(new EventBusEntity("CONNECTED_DEVICE_CHANGE"));
        } else if ("SAVE_DRAFT".equals(event.getId())) {
            getLocalRecordData();
        } else if ("DEVICE_CHANGE".equals(event.getId())) {
            setHomeMenu();
            initImage();
        } else if ("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG".equals(event.getId())) {
            // Ignored unless this fragment is resumed, so a home page sitting in the background
            // does not open the scan dialog over another screen.
            if (!isResumed()) {
                return;
            }
            showDeviceScanAndConnectDialog();
        }
    }

    private void setLocalRecordData(List<LabelDraft> list) {
        // The list is built on a pool thread, so the adapter update is posted to the UI thread; a
        // null list is passed through as is.
        mActivity.runOnUiThread(() -> {
            adapter.setNewData(list);
        });
    }

    private void getLocalRecordData() {
        ThreadManager.getSinglePool().execute(() -> {
            // Reads the serialized draft list from external storage, then re-points sticker images
            // to the folder for each draft. For example, a sticker path "/old/dir/a.png" in a
            // draft with time T becomes <external>/yxq/T/a.png. The change is made only if that
            // file exists; otherwise the stored path is kept.
            List<LabelDraft> list = (List<LabelDraft>) SPUtil.readObjFromSDCard();
            File sdPath = Environment.getExternalStorageDirectory();
            //图片路径更新
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    LabelDraft labelDraft = list.get(i);
                    List<DraftSticker> data = labelDraft.getDraftStickers();
                    String path = sdPath.getPath() + "/yxq/" + labelDraft.getTime();
                    File dir = new File(path);
                    // Each draft needs a non-null sticker list for this loop. Stickers with a null
                    // path are skipped. Only the file name after the last "/" is kept when
                    // building the new path.
                    for (int j = 0; j < data.size(); j++) {
                        if (null != data.get(j).getPath()) {
                            String[] split = data.get(j).getPath().split("/");
                            String imgPath = dir.getPath() + "/" + split[split.length - 1];
                            File file = new File(imgPath);
                            if (file.exists()) {
                                list.get(i).getDraftStickers().get(j).setPath(file.getPath());
                            }
                        }
                    }
                }
            }
            setLocalRecordData(list);
        });
    }

    /**
     * 获取远程设备列表
     */
    public void getRemoteDeviceList() {
        // On success the fetched list replaces the cached one, and the remote device chosen from
        // that cache is applied again. A failure is ignored, so the cached state stays in place.
        AsyncHelper.getInstance().getRemoteDeviceList(
                new ObjectResponseHandler<List<RemoteDevice>>() {
                    @Override
                    public void onSuccess(List<RemoteDevice> remoteDevices) {
                        LocalCache.setRemoteDeviceList(mContext, remoteDevices);
                        setRemoteDevice(LocalCache.getRemoteDevice(mContext));
                    }

                    @Override
                    public void onFailure(int responseCode, String description) {
                    }
                });
    }

    /**
     * 设置远程设备
     *
     * @param device 设备
     */
    private void setRemoteDevice(RemoteDevice device) {
        // A null device is replaced by one built from the current device type, and the
        // remote-device label then keeps its old text. Otherwise the label shows the series
        // display name when a series style exists, or else the model name.
        if (device == null) {
            device = new RemoteDevice(AppContext.getInstance().getCurrentDeviceType());
        } else {
            DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();
            if (deviceSeriesStyle != null) {
                tvRemoteDevice.setText(deviceSeriesStyle.getStyle().getDisplayName());
            } else {
                tvRemoteDevice.setText(device.getModelName());
            }
        }
        // Persists the model and makes its name the default device type before setHomeMenu and
        // initImage read the device type from DeviceManager, so the menu and banner follow this
        // selection.
        LocalCache.setRemoteDevice(requireContext(), device);
        DeviceManager.getInstance().setDefaultDeviceType(device.getModelName());
        setHomeMenu();
        initImage();
    }

    private void setHomeMenu() {
        // Builds the menu in three tiers. A series style with non-empty abilities wins. Next come
        // the abilities BaseDeviceSeriesStyle lists for the type and name. Only if both are empty
        // is a hard-coded list used per device type. Every tier ends with updateCreateLabelIcon,
        // which can override the add-label visibility chosen earlier.
        String deviceType = DeviceManager.getInstance().getDeviceType();
        LogUtils.d("首页菜单:" + deviceType);
        //首先重设创建标签以及打印宽度按钮.
        if (DeviceManager.getInstance().isNewConnected()) {
            //是新的连接方式，则使用新的设备类型和设备名称.
            if (AppContext.getInstance().getSupportDiffWidthByModelType(AppContext.getInstance().getRealSeriesByDeviceName(DeviceManager.getInstance().getDeviceName()), DeviceManager.getInstance().getDeviceName())) {
                rlSSize.setVisibility(View.VISIBLE);
            } else {
                rlSSize.setVisibility(View.GONE);
            }
            if (AppContext.getInstance().getNotSupportCreateLabelByModelType(AppContext.getInstance().getRealSeriesByDeviceName(DeviceManager.getInstance().getDeviceName()), DeviceManager.getInstance().getDeviceName())) {
                tv_add_label.setVisibility(View.GONE);
            } else {
                tv_add_label.setVisibility(View.VISIBLE);
            }
        } else {
            if (AppContext.getInstance().getSupportDiffWidthByModelType(deviceType, null)) {
                rlSSize.setVisibility(View.VISIBLE);
            } else {
                rlSSize.setVisibility(View.GONE);
            }
            if (AppContext.getInstance().getNotSupportCreateLabelByModelType(deviceType, null)) {
                tv_add_label.setVisibility(View.GONE);
            } else {
                tv_add_label.setVisibility(View.VISIBLE);
            }
        }

        DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();
        // When the series style has abilities, its own flags replace the add-label and width-row
        // visibility that was just set from AppContext.
        if (deviceSeriesStyle != null && !deviceSeriesStyle.getAbilities(getContext()).isEmpty()) {
            homeMenuAdapter.setNewData(deviceSeriesStyle.getAbilities(getContext()));
            //通过功能模块设置创建标签和SSize功能.
            DeviceStyle deviceStyle = deviceSeriesStyle.getStyle();
            tv_add_label.setVisibility(deviceStyle.isCreateLabelSupport() ? View.VISIBLE : View.GONE);
            rlSSize.setVisibility(deviceStyle.isDiffWidthSupport() ? View.VISIBLE : View.GONE);
            updateCreateLabelIcon();
            return;
        }

        List<HomeMenu> abilities = BaseDeviceSeriesStyle.getAbilities(deviceType, DeviceManager.getInstance().getDeviceName(), getContext());
        if (!abilities.isEmpty()) {
            homeMenuAdapter.setNewData(abilities);
            updateCreateLabelIcon();
            return;
        }

        HomeMenu skmLabelHomeMenu = new HomeMenu(HomeMenu.ID_SKM, R.drawable.icon_skm, R.string.txt_skm, R.string.txt_skm_hint);
        HomeMenu videoOperationGuideHomeMenu = new HomeMenu(HomeMenu.ID_HELP, R.drawable.img_tutorial, R.string.video_tutorials, R.string.operation_video_tutorial);
        HomeMenu imageHomeMenu = new HomeMenu(HomeMenu.ID_IMAGE, R.drawable.icon_image_print, R.string.home_tpdy, R.string.txt_image_menu_hint);
        HomeMenu orderListHomeMenu = new HomeMenu(HomeMenu.ID_ORDER_LIST, R.drawable.icon_order_list, R.string.home_qddy, R.string.txt_order_list_sub);
        HomeMenu cloudHomeMenu = new HomeMenu(HomeMenu.ID_CLOUD_FILES, R.drawable.icon_cloud_files, R.string.txt_cloud_file, R.string.txt_cloud_file_sub);
        HomeMenu cloudTemplateHomeMenu = new HomeMenu(HomeMenu.ID_CLOUD_TEMPLATE, R.drawable.icon_cloud_template, R.string.txt_cloud_template, R.string.txt_cloud_template_sub);
        HomeMenu pdfHomeMenu = new HomeMenu(HomeMenu.ID_PDF_PRINTER, R.drawable.icon_pdf_printer, R.string.pdf_print, R.string.txt_pdf_print_sub);
        HomeMenu printFileHomeMenu = new HomeMenu(HomeMenu.OFF_LINE_FILES, R.drawable.icon_move_file, R.string.off_line, R.string.txt_move_file);
        HomeMenu historyMenu = new HomeMenu(HomeMenu.HISTORY_FILES, R.drawable.icon_hidtory, R.string.print_history, R.string.txt_demo_ver);
        HomeMenu documentsPrintHomeMenu = new HomeMenu(HomeMenu.DOCUMENTS_PRINTING, R.drawable.icon_docu_print, R.string.documents_printing, R.string.common_formats_print);
        HomeMenu webPrintHomeMenu = new HomeMenu(HomeMenu.WEB_PAGE_PRINTING, R.drawable.icon_web_imag, R.string.web_printing, R.string.common_formats_print);
        HomeMenu scanHomeMenu = new HomeMenu(HomeMenu.SCAN_PRINTING, R.drawable.icon_scan_imag, R.string.scan_printing, R.string.one_click);
        HomeMenu a4TattooPrintHomeMenu = new HomeMenu(HomeMenu.TATTOO_PRINTING, R.drawable.icon_image_print, R.string.tattoo_printing, R.string.tattooing);

        // The list is cleared before appending, so no item from an earlier device remains. With
        // the Contants build flag set, the tutorial entry comes first and the cloud-template entry
        // is left out.
        homeMenuAdapter.setNewData(null);
        if (Contants.isHuaWei()) {
            homeMenuAdapter.addData(videoOperationGuideHomeMenu);
        }
        //云端文件
        homeMenuAdapter.addData(cloudHomeMenu);
        //添加云端模板.
        if (!Contants.isHuaWei()) {
            homeMenuAdapter.addData(cloudTemplateHomeMenu);
        }

        // Extras for each type are appended after the cloud entries, and types that match no
        // branch keep only those. For example, the "L50" branch yields cloud files, cloud
        // template, order list and image when the build flag is false.
        if (TextUtils.equals(deviceType, "P50")
                || TextUtils.equals(deviceType, "AiPrint")
                || TextUtils.equals(deviceType, "LuckP_D1")
                || TextUtils.equals(deviceType, "ewtto ET")
        ) {
            homeMenuAdapter.addData(orderListHomeMenu);
            homeMenuAdapter.addData(imageHomeMenu);
            homeMenuAdapter.addData(pdfHomeMenu);
            homeMenuAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(deviceType, "L50")) {
            homeMenuAdapter.addData(orderListHomeMenu);
            homeMenuAdapter.addData(imageHomeMenu);
            homeMenuAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(deviceType, "P80")
                || TextUtils.equals(deviceType, "T3")) {
            homeMenuAdapter.addData(pdfHomeMenu);
            if (LanguageUtil.getLanguageNoDefault(getContext()).getId() == 0) {
                homeMenuAdapter.addData(skmLabelHomeMenu);
            }
            homeMenuAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(deviceType, "D100")
                || TextUtils.equals(deviceType, "D200")) {
            homeMenuAdapter.addData(pdfHomeMenu);
            homeMenuAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(deviceType, "S8")
                || TextUtils.equals(deviceType, "D210")
                || TextUtils.equals(deviceType, "A50")) {
            // In this group the add-label button shows only for device names with the prefix
            // checked here. The width row is shown whenever it exists.
            if (tv_add_label != null && DeviceManager.getInstance().getDeviceName().startsWith("A50")) {
                tv_add_label.setVisibility(View.VISIBLE);
            } else {
                tv_add_label.setVisibility(View.GONE);
            }

            if (rlSSize != null) {
                rlSSize.setVisibility(View.VISIBLE);
            }
            // A default width is seeded only when the stored value is 0, chosen by device-name
            // prefix: one prefix gets 210 and the other 57. The value goes to both the width label
            // and the store.
            int printWidth = (int) SPUtil.readObject(mContext, "printWidth");
            //未设置打印宽度时：S8默认纸张宽度为210，S2默认纸张宽度为57
            if (DeviceManager.getInstance().getDeviceName().startsWith("S8") && printWidth == 0) {
                tvWidth.setText(getResources().getText(R.string.paper_width) + "210");
                Log.d("print,", "printWidth:210");
                SPUtil.saveObject(mContext, "printWidth", 210);
            } else if (DeviceManager.getInstance().getDeviceName().startsWith("S2") && printWidth == 0) {
                tvWidth.setText(getResources().getText(R.string.paper_width) + "57");
                SPUtil.saveObject(mContext, "printWidth", 57);
            }
            // This group throws away the cloud entries appended above and rebuilds the list with
            // document, image, scan, web and tattoo printing.
            homeMenuAdapter.setNewData(null);
            if (Contants.isHuaWei()) {
                homeMenuAdapter.addData(videoOperationGuideHomeMenu);
            }
            homeMenuAdapter.addData(documentsPrintHomeMenu);
            homeMenuAdapter.addData(imageHomeMenu);
            homeMenuAdapter.addData(scanHomeMenu);
            homeMenuAdapter.addData(webPrintHomeMenu);
            homeMenuAdapter.addData(a4TattooPrintHomeMenu);
            homeMenuAdapter.notifyDataSetChanged();

        } else if (TextUtils.equals(deviceType, "S2")
                || TextUtils.equals(deviceType, "Jammuk_S2")) {
            homeMenuAdapter.addData(imageHomeMenu);
            homeMenuAdapter.addData(orderListHomeMenu);
        } else if (TextUtils.equals(deviceType, "D50")) {
            homeMenuAdapter.addData(orderListHomeMenu);
            homeMenuAdapter.addData(imageHomeMenu);
            homeMenuAdapter.addData(pdfHomeMenu);
            homeMenuAdapter.notifyDataSetChanged();
        }

        // Language id 3 or 5 appends the offline-files entry at the end for any device that is not
        // an A4 printer, after whatever the branches above produced.
        if ((LanguageUtil.getLanguageNoDefault(getContext()).getId() == 3 || LanguageUtil.getLanguageNoDefault(getContext()).getId() == 5) && !DeviceManager.getInstance().isA4Printer()) {
            //离线文件
            homeMenuAdapter.addData(printFileHomeMenu);
            homeMenuAdapter.notifyDataSetChanged();
        }

        updateCreateLabelIcon();
    }

    /**
     * 更新创建标签图标
     */
    private void updateCreateLabelIcon() {
        // Acts only when a device model exists for the current type. Otherwise the visibility set
        // by the caller stays.
        String currentDeviceType = DeviceManager.getInstance().getDeviceType();
        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(currentDeviceType);
        if (deviceModel != null) {
            if (deviceModel.getCreateLabelConfigure().isSupportCreateLabel()) {
                tv_add_label.setVisibility(View.VISIBLE);
            } else {
                tv_add_label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查GPS是否开启，未开启时弹窗提示
     *
     * @return boolean 是否已显示提示弹窗
     */
    private boolean checkGpsStatus() {
        try {
            // Acts only on API 23 and up when GPS is off. The dialog is created once and reused,
            // and it is shown on the UI thread. It returns true so the connect flow stops here.
            // Any exception gives false and lets the flow go on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermUtils.isGpsOpen(mContext)) {
                requireActivity().runOnUiThread(() -> {
                    if (checkGpsStatusDialog == null) {
                        checkGpsStatusDialog = new LocationPermissionDialog(requireContext(), new LocationPermissionDialog.Callback() {
                            @Override
                            public void onCancel() {
                                // Cancel only warns when location services are still off. Confirm
                                // opens the system location settings with REQUEST_GPS.
                                if (!isLocationEnabled()) {
                                    showToast(getResources().getString(R.string.local_notice));
                                }
                            }

                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, REQUEST_GPS);
                            }
                        });
                        checkGpsStatusDialog.setTextData(getResources().getString(R.string.pemission_ble_gps));
                    }
                    checkGpsStatusDialog.show();
                });
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 设置设备连接状态
     */
    private void setLocalDeviceStatus() {
        // Any of three connection paths counts as connected. The device name must still pass
        // isSupportDevice; a name that fails shows the same disconnected state and empty battery
        // as having no connection.
        if (DeviceManager.getInstance().getPrinterP850().isConnected()
                || DeviceManager.getInstance().getSppPort().isConnected()
                || DeviceManager.getInstance().isNewConnected()) {
            if (DeviceConstant.isSupportDevice(DeviceManager.getInstance().getDeviceName())) {
                String deviceType = DeviceManager.getInstance().getDeviceType();
                setLocalDevice(deviceType);
                //单独处理HM-24-28的情况
                if (Objects.equals(deviceType, "D210") && DeviceManager.getInstance().getDeviceName().startsWith("HM-24-28")) {
                    String hmDeviceName = "HM-24-28";
                    setRemoteDevice(LocalCache.getRemoteDevice(hmDeviceName));
                } else {
                    setRemoteDevice(LocalCache.getRemoteDevice(DeviceManager.getInstance().getDeviceType()));
                }
                tvConnectStatus.setText(R.string.connected_ble);
                // The command context is told about the connection only after the local and remote
                // device UI have been refreshed.
                HomeCommendContext.getInstance().onDeviceConnect();
            } else {
                setLocalDevice(null);
                tvConnectStatus.setText(R.string.go_connect);
                mBatteryView.updateBattery(0, false);
            }
        } else {
            setLocalDevice(null);
            tvConnectStatus.setText(R.string.go_connect);
            mBatteryView.updateBattery(0, false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setLocalDevice(String deviceType) {
        // Under the new connection, names matching the target checked by GlobalDeviceTools get the
        // smaller dp_9 name size. All others use dp_12.
        boolean isG3HDevice =
                DeviceManager.getInstance().isNewConnected()
                        && GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "2712/GHPRESA1");
        tvDeviceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(isG3HDevice ? R.dimen.dp_9 : R.dimen.dp_12));
        if (deviceType == null) {
            LogUtils.d("设备为空");
        } else {
            LogUtils.d("设备为" + deviceType);
        }
        // A null or blank type means disconnected. The width row follows AppContext for the
        // manager's current type, the induction panel and template tip are hidden, and every label
        // and icon switches to the unlinked state.
        if (deviceType == null || deviceType.isBlank()) {
            deviceType = DeviceManager.getInstance().getDeviceType();
            if (AppContext.getInstance().getSupportDiffWidthByModelType(deviceType, null)) {
                rlSSize.setVisibility(View.VISIBLE);
            } else {
                rlSSize.setVisibility(View.GONE);
            }
            if (rlInductionPrint != null) {
                rlInductionPrint.setVisibility(View.GONE);
            }
            if (viewTvTemplateError != null) {
                viewTvTemplateError.setVisibility(View.GONE);
            }
            tvLocalDevice.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_unlink_device));
            tvLocalDevice.setText(getString(R.string.unlink));
            tvDeviceName.setText(getString(R.string.unlink));
            viewIvDeviceIcon.setImageResource(R.mipmap.icon_device_home_disconnect);
            tvConnectStatus.setCheck(false);
            tvConnectText.setText(getResources().getText(R.string.device_not_connected));
        } else {
            // A type given without the newer connection still shows the unlinked state, and the
            // method returns before any name or icon is set.
            if (!DeviceManager.getInstance().isNewConnected()) {
                tvConnectStatus.setCheck(false);
                tvLocalDevice.setText(getString(R.string.unlink));
                tvDeviceName.setText(getString(R.string.unlink));
                viewIvDeviceIcon.setImageResource(R.mipmap.icon_device_home_disconnect);
                tvConnectText.setText(getResources().getText(R.string.device_not_connected));
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_unlink_device));
                return;
            }

            //单独处理
            if (TextUtils.equals(deviceType, "LP15")) {
                String deviceName = DeviceManager.getInstance().getDeviceName();
                String slotLP15DeviceNamePrefix = "iSPACE";
                // For names starting with "iSPACE" the label shows the characters at indices 7 to
                // 10, so the name must be at least 11 characters long or substring throws. For
                // example, "iSPACE_X1234" shows "X123".
                if (!deviceName.isEmpty() && deviceName.startsWith(slotLP15DeviceNamePrefix)) {
                    String lp15NewDeviceName = deviceName.substring(7, 11);
                    tvLocalDevice.setText(lp15NewDeviceName);
                    tvDeviceName.setText(lp15NewDeviceName);
                    tvConnectText.setText(getResources().getText(R.string.current_device) + "：" + lp15NewDeviceName);
                } else {
                    tvLocalDevice.setText(DeviceManager.getInstance().getDeviceName());
                    tvDeviceName.setText(DeviceManager.getInstance().getDeviceName());
                    tvConnectText.setText(getResources().getText(R.string.current_device) + "：" + DeviceManager.getInstance().getDeviceName());
                }

            } else {
                tvLocalDevice.setText(DeviceManager.getInstance().getDeviceName());
                tvDeviceName.setText(DeviceManager.getInstance().getDeviceName());
                tvConnectText.setText(getResources().getText(R.string.current_device) + "：" + DeviceManager.getInstance().getDeviceName());
            }

            // Picks a fallback icon by device type. The name-prefix test sits before the P80 type
            // test so that prefix gets its own icon. Any unlisted type shows the unlinked icon.
            // The steps below may still replace all of these.
            if (TextUtils.equals(deviceType, "P11")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.p11_normal));
            } else if (TextUtils.equals(deviceType, "P12")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.p12_normal));
            } else if (TextUtils.equals(deviceType, "YEW12")) {/*YEW12为P12的套牌*/
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.p12_normal));
            } else if (TextUtils.equals(deviceType, "P15")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.p15_normal));
            } else if (TextUtils.equals(deviceType, "P50")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_p50_default));
            } else if (DeviceManager.getInstance().getDeviceName().startsWith("P80S")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.p80s_device));
            } else if (TextUtils.equals(deviceType, "P80")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.p80));
            } else if (TextUtils.equals(deviceType, "L50")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.l50_normal));
            } else if (TextUtils.equals(deviceType, "L80")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.l80_normal));
            } else if (TextUtils.equals(deviceType, "D100")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.d100_normal));
            } else if (TextUtils.equals(deviceType, "S8")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.s8_device));
            } else if (TextUtils.equals(deviceType, "D50")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.d50_device));
            } else if (TextUtils.equals(deviceType, "S2")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.s2_device));
            } else if (TextUtils.equals(deviceType, "LuckP_D1")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.d1_device));
            } else if (TextUtils.equals(deviceType, "LP90")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.lp90_device));
            } else if (TextUtils.equals(deviceType, "M1")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.m1_device));
            } else if (TextUtils.equals(deviceType, "D200")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.d200_device));
            } else if (TextUtils.equals(deviceType, "D210")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.d210_device));
            } else if (TextUtils.equals(deviceType, "A50")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.a50_device));
            } else if (TextUtils.equals(deviceType, "LP15")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.lp15_device));
            } else if (TextUtils.equals(deviceType, "P1s")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.p1s_device));
            } else if (TextUtils.equals(deviceType, "T3")) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.t3_device));
            } else if (TextUtils.equals(deviceType, "ewtto ET")) {//使用P50 icon
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_p50_default));
            } else {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_unlink_device));
            }
            tvConnectStatus.setCheck(true);

            // Later steps override earlier ones. A series style replaces the icon and all three
            // names. A proxy icon other than -1 then replaces the icon and sets the connect text
            // back to the raw device name. Last, the home icon and the device-name label are set
            // from the device name.
            DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();
            if (deviceSeriesStyle != null) {
                LogUtils.d("设置图标和名称");
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, deviceSeriesStyle.getStyle().getIconRes()));
                tvLocalDevice.setText(deviceSeriesStyle.getStyle().getDisplayName());
                tvDeviceName.setText(deviceSeriesStyle.getStyle().getDisplayName());
                tvConnectText.setText(getResources().getText(R.string.current_device) + "：" + deviceSeriesStyle.getStyle().getDisplayName());
            } else {
                LogUtils.d("deviceSeriesStyle 为空");
            }

            int iconInt = GlobalDeviceContextProxy.getInstance().getDeviceIcons(null);
            if (iconInt != -1) {
                tvLocalDevice.setDrawable(ContextCompat.getDrawable(mContext, iconInt));
                tvConnectText.setText(getResources().getText(R.string.current_device) + "：" + DeviceManager.getInstance().getDeviceName());
            }

            //设置首页设备图标
            viewIvDeviceIcon.setImageResource(GlobalDeviceContextProxy.getInstance().getDeviceHomePageIcon(DeviceManager.getInstance().getDeviceName()));
            tvDeviceName.setText(AppContext.getInstance().getDisplayNameByDeviceName(DeviceManager.getInstance().getDeviceName()));
        }
    }

    /**
     * 蓝牙接收数据回调
     *
     * @param value 数据
     */
    @Override
    public void call(BluetoothReceiveData value) {

    }

    /**
     * Picks an image through the host HomeActivity's ImageTaker and opens the print preview with
     * its absolute path. Outside HomeActivity, or with a null file, nothing happens.
     */
    private void startDefaultAlbum() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.getImageTaker().takeImage(new ImageTaker.ImageCallBack() {
                @Override
                public void onImageCallBack(File file) {
                    if (file != null) {
                        Intent intent = new Intent(getContext(), PrintPreViewActivity.class);
                        intent.putExtra("print_img", true);
                        intent.putExtra("path", file.getAbsolutePath());
                        requireActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 开始图片打印
     */
    private void startA4ImagePrintAlbum() {
        // Like startDefaultAlbum, but keeps the original Uri next to the cropped file and hands
        // both to the image processing screen.
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.getImageTaker().takeImageWithOriginalUri(new ImageTaker.ImageWithOriginalUriCallBack() {
                @Override
                public void onImageCallBack(Uri originalUri, File cropFile) {
                    if (cropFile != null) {
                        ImageProcessingActivity.start(getContext(), cropFile.getPath(), originalUri);
                    }
                }
            });
        }
    }

    /**
     * Picks an image the same way and passes its path to the tattoo print router; a null file
     * starts nothing.
     */
    private void startA4TattooPrintAlbum() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.getImageTaker().takeImage(new ImageTaker.ImageCallBack() {
                @Override
                public void onImageCallBack(File file) {
                    if (file != null) {
                        Go2TattoPrintRouterImpl.getInstance().start(requireActivity(), file.getPath());
                    }
                }
            });
        }
    }

    /**
     * 点击事件
     *
     * @param id
     */
    @Override
    @SuppressLint({"NonConstantResourceId", "MissingPermission"})
    public void onClick(int id) {
        switch (id) {
            // The width dialog returns millimetres. The value is stored as "printWidth" and shown,
            // but only while the width label exists.
            case R.id.bt_switch_width://切换纸张宽度
                SwitchWidthDialog switchWidthDialog = new SwitchWidthDialog(mContext);
                switchWidthDialog.setCallback(new SwitchWidthDialog.Callback() {
                    @Override
                    public void onResult(int width) {    //width mm
                        if (tvWidth != null) {
                            Log.d("print,", "onResult，printWidth写入:" + width);
                            SPUtil.saveObject(mContext, "printWidth", width);
                            tvWidth.setText(getResources().getText(R.string.paper_width) + String.valueOf(width));
                        }
                    }
                });
                switchWidthDialog.show();
                break;

            case R.id.tv_add_label:
                // 添加标签
                if (!FastClickUtil.isFastClick()) {
                    // A fixed set of device types always opens the gap-paper editor. For the rest,
                    // the model's CreateLabelConfigure decides. Gap-only opens the gap editor.
                    // Horizontal-only opens the continuous editor, through the RFID lookup when
                    // Code69Context needs a query, else with pager_type "3". Anything else, or no
                    // model, shows the paper type picker.
                    String currentDeviceType = DeviceManager.getInstance().getDeviceType();
                    BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(currentDeviceType);

                    if (!TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P15") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A1") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D50") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M1") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP15") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P1s") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LPC74") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "X4") &&
                            !TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "U4")) {
                        if (deviceModel != null) {
                            CreateLabelConfigure configure = deviceModel.getCreateLabelConfigure();
                            if (configure.isSupportGapPaperOnly()) {
                                LabelPaperActivity.start(mActivity, null);
                            } else if (configure.isHorizontalPaperOnly()) {
                                if (Code69Context.getInstance().needQuery69Code()) {
                                    HContinuousPaperActivity.startByRFID(requireContext());
                                } else {
                                    Intent intent = new Intent(mActivity, HContinuousPaperActivity.class);
                                    intent.putExtra("pager_type", String.valueOf(3));
                                    startActivity(intent);
                                }

                            } else {
                                showPagerType();
                            }
                        } else {
                            showPagerType();
                        }

                    } else {
                        LabelPaperActivity.start(mActivity, null);
                    }
                }
                break;

            case R.id.tv_cloud_template://云端模板
                showTemplatePromptDialog();
                break;

            case R.id.tv_scan://添加设备
                if (!FastClickUtil.isFastClick()) {
                    // Without camera permission a rationale dialog comes first. Confirming shows
                    // the top tips banner and requests the permission with code 1001, and
                    // onRequestPermissionsResult dismisses that banner. With the permission
                    // already held, the scanner opens directly.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                        //动态申请摄像头权限 & 弹窗
                        CameraPermissionDialog cameraPermissionDialog = new CameraPermissionDialog(mContext, new CameraPermissionDialog.Callback() {

                            @Override
                            public void onCancel() {

                            }

                            @SuppressLint("Range")
                            @Override
                            public void onConfirm() {
                                if (mTopTipsDialog == null) {
                                    mTopTipsDialog = new TopTipsDialog(getContext());
                                }
                                mTopTipsDialog.show(getString(R.string.camera_permission_tips_header) + "\n" + getString(R.string.camera_permission_tips_second), getActivity(), new String[]{
                                        Manifest.permission.CAMERA
                                });
                                String tip = (String) getResources().getText(R.string.open_permissions);
                                //请求权限
                                EasyPermissions.requestPermissions(getActivity(), tip, 1001, Manifest
                                        .permission.CAMERA);
                            }
                        });
                        cameraPermissionDialog.setTextData(getResources().getString(R.string.scan_camera_permission));
                        cameraPermissionDialog.show();
                    } else {
                        startActivity(ScanActivity.class);
                    }
                }
                break;

            case R.id.tv_remote_device://设备列表
                if (!FastClickUtil.isFastClick()) {
                    // The device list screen returns the chosen RemoteDevice as the "device"
                    // extra, which setRemoteDevice applies. A cancel or a null result changes
                    // nothing.
                    IntentCallBackInterface intentCallBackInterface = new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            if (data != null) {
                                Log.d("home,", "tv_remote_device");
                                RemoteDevice device = (RemoteDevice) data.getSerializableExtra("device");
                                setRemoteDevice(device);
                            }
                        }

                        @Override
                        public void onResultCanceled(Intent data) {

                        }
                    };

                    startActivityForResult(new Intent(mContext, RemoteDeviceListActivity.class), intentCallBackInterface);
                }
                break;

            case R.id.view_battery:
            case R.id.tv_connect_status:// 打开蓝牙设备列表
                if (!FastClickUtil.isFastClick()) {
                    // Connect order: devices connected through AI print go to Wi-Fi setup. Then
                    // the GPS prompt, the BLE feature check and the adapter check can each stop
                    // the flow. Any running scan is stopped before startScanBluetooth checks
                    // permissions and opens the dialog.
                    if (DeviceManager.getInstance().isAiPrintConnected()) {//AI打印机跳转特殊连接界面
                        AiPrintWifiConfigActivity.start(mContext);
                        return;
                    }


                    //检测GPS是否开启，先提示用户打开位置
                    if (checkGpsStatus()) {//GPS弹窗已显示 不需要再显示蓝牙连接
                        return;
                    }
                    if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        Toast.makeText(mContext, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (mBluetoothAdapter == null) {
                        Toast.makeText(mContext, "设备不支持蓝牙!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (ble != null) {
                        ble.stopScan();
                    }

                    startScanBluetooth();
                }
                break;

            case R.id.iv_induction_print:
                // Acts only when a template has been loaded. Menu type "4" opens it in the
                // continuous-paper editor, and anything else opens it in the label editor.
                if (template != null) {
                    if (Objects.equals(template.getMenuType(), "4")) {
                        HContinuousPaperActivity.start(getActivity(), template);
                    } else {
                        LabelEditorActivity.start(mActivity, template);
                    }
                }
                break;

            case R.id.iv_help:
                //banner图点击
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                HtmlActivity.start(mActivity, getString(R.string.user_help), LocalCache.getAppCourseUrl(mContext));
                break;
            default:
                break;
        }
    }

    private void checkOpenPermissionDialog() {
        // The settings dialog is created once and reused by both permission paths.
        if (openPermissionSettingDialog == null) {
            openPermissionSettingDialog = OpenPermissionSettingDialog.newInstance(getContext());
        }
    }

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the fragment is created. It counts as granted only when the returned array equals
     * LOCATION_PERMISSION. Then, on Android 12+, it moves on to the scan/connect permission.
     * Otherwise it asks to enable Bluetooth if needed and opens the scan dialog.
     */
    private ActivityResultLauncher<Intent> locationPermissionLauncher = registerForActivityResult(new IntentActivityResultContract() {
    }, new ActivityResultCallback<Intent>() {
        @Override
        public void onActivityResult(Intent result) {
            boolean granted = false;
            if (result != null) {
                String[] results = result.getStringArrayExtra("granted");
                if (results != null && Arrays.equals(results, LOCATION_PERMISSION)) {
                    granted = true;
                }
            }
            if (granted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    requestScanAndConnectPermission();
                } else {
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enabler, new IntentCallBackInterface() {
                            @Override
                            public void onResultOK(Intent data) {
                                if (mBluetoothAdapter.isEnabled()) {
                                    showDeviceScanAndConnectDialog();
                                }
                            }

                            @Override
                            public void onResultCanceled(Intent data) {

                            }
                        });
                    } else {
                        showDeviceScanAndConnectDialog();
                    }
                }
            }
        }
    });

    private void requestLocationPermission() {
        // Only the first request goes through PermissionActivity. The flag is stored before the
        // request, so every later call, even after a dismissed first request, shows the
        // open-settings dialog instead.
        boolean hasRequested = YXQSPTools.getInstance().getBoolean("SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION", false);
        if (hasRequested) {
            checkOpenPermissionDialog();
            openPermissionSettingDialog.showOpenAccessCoarseLocationPermission();
        } else {
            YXQSPTools.getInstance().setBoolean("SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION", true);
            PermissionActivity.requestPermissionForResult(getContext(), locationPermissionLauncher, LOCATION_PERMISSION,
                    R.string.permission_usage_instructions_fixed, R.string.request_location_permission_fixed);
        }
    }

    /**
     * Same pattern as the location launcher. It counts as granted only when the array equals
     * BLUETOOTH_PERMISSION_ANDROID12, then enables Bluetooth if needed before opening the scan
     * dialog.
     */
    private ActivityResultLauncher<Intent> bluetoothScanPermissionLauncher = registerForActivityResult(new IntentActivityResultContract() {
    }, new ActivityResultCallback<Intent>() {
        @Override
        public void onActivityResult(Intent result) {
            boolean granted = false;
            if (result != null) {
                String[] results = result.getStringArrayExtra("granted");
                if (results != null && Arrays.equals(results, BLUETOOTH_PERMISSION_ANDROID12)) {
                    granted = true;
                }
            }
            if (granted) {
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enabler, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            if (mBluetoothAdapter.isEnabled()) {
                                showDeviceScanAndConnectDialog();
                            }
                        }

                        @Override
                        public void onResultCanceled(Intent data) {

                        }
                    });
                } else {
                    showDeviceScanAndConnectDialog();
                }
            }
        }
    });

    private void requestScanAndConnectPermission() {
        // Same one-shot flag pattern as requestLocationPermission, with its own key. Later calls
        // show the settings dialog through showOpenAccessCoarseLocationPermission.
        boolean hasRequested = YXQSPTools.getInstance().getBoolean("SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION", false);
        if (hasRequested) {
            checkOpenPermissionDialog();
            openPermissionSettingDialog.showOpenAccessCoarseLocationPermission();
        } else {
            YXQSPTools.getInstance().setBoolean("SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION", true);
            PermissionActivity.requestPermissionForResult(getContext(), bluetoothScanPermissionLauncher, BLUETOOTH_PERMISSION_ANDROID12,
                    R.string.permission_usage_instructions_fixed, R.string.request_scan_and_connect_permission_fixed);
        }
    }

    private void requestLocationPermissions() {
        // Both outcomes end in the scan dialog. A grant while location services are off shows a
        // toast first.
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                showDeviceScanAndConnectDialog();
            }

            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                //是否启动定位
                if (!isLocationEnabled()) {
                    showToast(getResources().getString(R.string.local_notice));
                }
                showDeviceScanAndConnectDialog();
            }
        });
    }

    private void startScanBluetooth() {
        // Checks run in order, and each failure stops here: no adapter, missing location
        // permission, missing scan/connect permission on Android 12+, then Bluetooth off. The
        // Bluetooth-off case only launches the enable request, and this call does not open the
        // scan dialog afterwards.
        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext, "设备不支持蓝牙!", Toast.LENGTH_SHORT).show();
            return;
        }

        //检查权限
        if (!EasyPermissions.hasPermissions(mContext, LOCATION_PERMISSION)) {
            requestLocationPermission();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !EasyPermissions.hasPermissions(getContext(), BLUETOOTH_PERMISSION_ANDROID12)) {
            requestScanAndConnectPermission();
            return;
        }

        //查看蓝牙是否打开
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enable, new IntentCallBackInterface() {
                @Override
                public void onResultCanceled(Intent data) {

                }

                @Override
                public void onResultOK(Intent data) {

                }
            });
            return;
        }
        showScanBluetoothDialog();
    }


    /**
     * 扫描蓝牙
     */
    private void showScanBluetoothDialog() {
        // Posts the dialog to the UI thread. A null host activity only shows a toast.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDeviceScanAndConnectDialog();
                }
            });
        } else {
            showToast("内存异常，请退出APP重试!");
        }
    }

    private void showDeviceScanAndConnectDialog() {
        // A fresh dialog is created on every call and replaces the field. A result asking for
        // details opens DeviceDetailActivity.
        scanAndConnectDialog = new ScanAndConnectDialog(mContext, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean success, LocalDevice localDevice, boolean sccessGoDetail) {
                if (sccessGoDetail) {
                    Intent intent = new Intent(getContext(), DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        long appStartTime = AppContext.getInstance().getAppStartTime();
        // On a cold start, on API 29 or lower and within the first 3000 ms, a loading spinner
        // covers the remaining time before the dialog shows. For example, an appStartTime of 1200
        // gives an 1800 ms delay.
        if (appStartTime < 3000 && AppContext.getInstance().isColdStart() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            YXQLoading.loading(getContext(), "loading");
            tvConnectStatus.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YXQLoading.endLoading();
                    scanAndConnectDialog.show("PAGE_HOME");
                }
            }, (3000 - appStartTime));
        } else {
            scanAndConnectDialog.show("PAGE_HOME");
        }
    }

    /**
     * 显示纸张类型选择对话框
     */
    private void showPagerType() {
        if (paperTypeSelectDialog == null) {
            paperTypeSelectDialog = new PaperTypeSelectDialog(mContext);
            paperTypeSelectDialog.setCallback(isContinuousPaper -> {
                if (!isContinuousPaper) {
                    LabelPaperActivity.start(mActivity, null);
                } else {
                    // With the new connection on the R15 series, continuous paper goes straight to
                    // the RFID flow.
                    if (DeviceManager.getInstance().isNewConnected() && DeviceSeriesContext.getInstance().isR15Series()) {
                        HContinuousPaperActivity.startByRFID(mContext);
                        return;
                    }
                    DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.get(DeviceManager.getInstance().getDeviceName());
                    // A series style using the new direction picks the editor. 3 opens the
                    // continuous editor with pager_type "3", 2 opens the add-label screen with
                    // "2", and any other value opens nothing.
                    if (deviceSeriesStyle != null && deviceSeriesStyle.getStyle().getDefaultPaper().userNewContinuousDirection()) {
                        switch (deviceSeriesStyle.getStyle().getDefaultPaper().getContinuousDirection()) {
                            case 3:
                                Intent intent = new Intent(mActivity, HContinuousPaperActivity.class);
                                intent.putExtra("pager_type", String.valueOf(3));
                                startActivity(intent);
                                break;
                            case 2:
                                Intent intent2 = new Intent(mActivity, AddLableAllActivity.class);
                                intent2.putExtra("pager_type", String.valueOf(2));
                                startActivity(intent2);
                                break;
                        }

                    } else {

                        // Otherwise a model default continuous type other than -1 is passed as
                        // pager_type, so 3 becomes "3". Failing that, a fixed set of types uses
                        // "3" and every other type uses "2".
                        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
                        if (deviceModel != null && deviceModel.getCreateLabelConfigure().getDefaultContinuousType() != -1) {
                            Intent intent = new Intent(mActivity, HContinuousPaperActivity.class);
                            intent.putExtra("pager_type", "" + deviceModel.getCreateLabelConfigure().getDefaultContinuousType());
                            startActivity(intent);
                            return;
                        }

                        if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12")
                                || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "YEW12")
                                || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")) {
                            Intent intent = new Intent(mActivity, HContinuousPaperActivity.class);
                            intent.putExtra("pager_type", String.valueOf(3));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, AddLableAllActivity.class);
                            intent.putExtra("pager_type", String.valueOf(2));
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        paperTypeSelectDialog.show();
    }

    /**
     * 显示云端模板请求的错误信息
     *
     * @param type
     */
    private void showTemplateError(int type) {
        if (viewTvTemplateError != null) {
            viewTvTemplateError.setVisibility(View.VISIBLE);
        }
        if (ivInductionPrint != null) {
            ivInductionPrint.setVisibility(View.INVISIBLE);
        }
        tvContent.setText(R.string.template_name_not_retrieved_fixed);
        // The picture becomes INVISIBLE, keeping its space, and the name shows the not-retrieved
        // text. Types 0, 2 and 3 map to fixed messages. Type 1 and unknown types show the network
        // message when offline, otherwise the materials message.
        switch (type) {
            case 0://设备识别码不对
                viewTvTemplateError.setText(R.string.use_specified_materials_fixed);
                break;
            case 2: //检测未装纸
                viewTvTemplateError.setText(R.string.label_paper_removed_please_install_before_printing_fixed);
                break;
            case 3://检测到无纸
                viewTvTemplateError.setText(R.string.no_label_paper_detected_please_install_fixed);
                break;
            case 1://系统错误
            default:
                if (!NetworkTools.isConnected(getContext())) {
                    viewTvTemplateError.setText(R.string.network_error_please_check_network_fixed);
                } else {
                    viewTvTemplateError.setText(R.string.use_specified_materials_fixed);
                }
                break;
        }
    }

    /**
     * 根据69码请求云端模板
     */
    private void getCloudTemplate(String code69) {
        // The loading dialog stays up until setRFIDTemplateData dismisses it from the lookup
        // callback.
        showLoadingDialog();
        CloudTemplateCache.getInstance().getCloudTemplateByCode69(getContext(), code69, new YCallBack<Template>() {
            @Override
            public void call(Template value) {
                template = value;
                setRFIDTemplateData(value);
            }
        });
    }

    /**
     * 设置模板数据
     *
     * @param value
     */
    private void setRFIDTemplateData(Template value) {
        // The loading dialog is dismissed first for either outcome; a null template goes to
        // showTemplateError(1).
        dismissLoadingDialog();
        if (value != null) {
            if (tvContent != null) {
                tvContent.setText(value.getName());
            }
            if (ivInductionPrint != null) {
                ivInductionPrint.setVisibility(View.VISIBLE);
            }
            if (viewTvTemplateError != null) {
                viewTvTemplateError.setVisibility(View.GONE);
            }
            // Templates of menu type "4" show a rounded gradient from their background colour with
            // a dp_12 radius, and keep the old image when no colour is set. Others load the
            // picture URL with Glide, caching both original and resized data and showing the
            // default image while loading and on error.
            if (Objects.equals(value.getMenuType(), "4")) {
                if (value.getBackgroundColor() != null) {
                    ColorFulDrawable colorFulDrawable = ColorFulDrawable.getDrawable()
                            .setBeginColor(value.getBackgroundColor())
                            .setRadios(R.dimen.dp_12);
                    ivInductionPrint.setImageDrawable(colorFulDrawable.get());
                }
            } else {
                Glide.with(mContext)
                        .load(value.getPictureUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_default_img)
                        .dontAnimate()
                        .error(R.drawable.ic_default_img)
                        .into(ivInductionPrint);
            }
        } else {
            showTemplateError(1);
        }
    }

    //判断蓝牙是否开启
    public boolean isBluetoothEnabled() {
        // 判断蓝牙是否开启
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Makes sure Bluetooth is on before the scan dialog. While it is off, a pool thread launches
     * the enable request and waits on cv until either result callback, or onDestroy, opens it. A
     * second call while cv exists returns at once.
     */
    private void isBluetoothOK() {
        if (!isBluetoothEnabled()) {
            if (cv != null) {
                return;
            }
            ThreadManager.getShortPool().execute(() -> {
                cv = new ConditionVariable();
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent data) {
                        if (null != cv) {
                            cv.open();
                        }
                        cv = null;
                    }

                    @Override
                    public void onResultCanceled(Intent data) {
                        if (null != cv) {
                            cv.open();
                        }
                        cv = null;
                    }
                });
                // This blocks the pool thread, not the UI thread. Afterwards, on API 23+, the
                // dialog opens if location is granted, otherwise the location prompt is shown.
                cv.block();
                if (isBluetoothEnabled()) {
                    // 蓝牙已经打开
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (EasyPermissions.hasPermissions(mContext, LOCATION_PERMISSION)) {
                            if (null != mActivity) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("HomeFragment", "isBluetoothOK1,showDeviceScanAndConnectDialog1");
                                        showDeviceScanAndConnectDialog();
                                    }
                                });

                            } else {
                                showToast("内存异常，请退出APP重试!");
                            }
                        } else {
                            hasLocationPermissions();
                        }
                    }
                }
            });
            return;
        }
        // Bluetooth is already on. With location granted, the dialog is posted to the UI thread,
        // and without it the location prompt follows. Below API 23 nothing more happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(mContext, LOCATION_PERMISSION)) {
                // 有定位权限了
                Log.d("HomeFragment", "权限已开启");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("HomeFragment", "isBluetoothOK2,showDeviceScanAndConnectDialog2");
                        showDeviceScanAndConnectDialog();
                    }
                });
            } else {
                Log.d("HomeFragment", "权限未开启");
                // 没有定位权限
                hasLocationPermissions();
            }
        }
    }

    private void hasLocationPermissions() {
        // Runs on the UI thread because it can be reached from the pool thread. Missing location
        // shows a reused rationale dialog whose confirm starts the request. Otherwise the scan
        // dialog opens.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!hasPermissions(LOCATION_PERMISSION)) {
                    if (locationPermissionDialog == null) {
                        locationPermissionDialog = new LocationPermissionDialog(mContext, new LocationPermissionDialog.Callback() {
                            @Override
                            public void onCancel() {
                                //是否启动定位
                                if (!isLocationEnabled()) {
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
                    showDeviceScanAndConnectDialog();
                }
            }
        });
    }

    public void hasLocationPermissions(EasyPermissions.Callback callbacks) {
        requestPermission(callbacks, LOCATION_REQUEST_CODE, LOCATION_PERMISSION);
    }

    public boolean hasBlueScanPermissions() {
        // Before Android 12 these permissions do not exist, so the check reports them as granted;
        // the connect check below does the same.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasBlueConnectPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    public void hasBluePermissions(EasyPermissions.Callback callbacks) {
        // On Android 12+, both permissions are requested together if either is missing, and the
        // callback waits for the result. Otherwise onGranted runs at once with an empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasBlueScanPermissions() || !hasBlueConnectPermissions()) {
                requestPermission(callbacks, BLUETOOTH_REQUEST_CODE,
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
                return;
            }
        }
        callbacks.onGranted(BLUETOOTH_REQUEST_CODE,new ArrayList<>());
    }

    public void requestPermission(EasyPermissions.Callback callbacks, int requestCode, @NonNull String... perms) {
        // Any pending callback is cleared first, so only the latest request is kept. With all
        // perms held, onGranted runs synchronously with the full list. Otherwise the callback is
        // stored and the helper for this fragment asks the system directly with requestCode.
        this.callbacks = null;
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            if (callbacks != null) {
                callbacks.onGranted(requestCode, Arrays.asList(perms));
            }
        } else {
            this.callbacks = callbacks;
            PermissionHelper.newInstance(this).directRequestPermissions(requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismisses the camera tips banner shown by the scan entry once any permission result
        // arrives.
        if (null != mTopTipsDialog) {
            mTopTipsDialog.dismiss();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        Toast.makeText(mContext, "禁止", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        Toast.makeText(mContext, "允许", Toast.LENGTH_SHORT).show();

    }

    public boolean hasPermissions(@NonNull String... perms) {
        return EasyPermissions.hasPermissions(getContext(), perms);
    }


    /**
     * Delivered on the main thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeCommendEvent event) {
        switch (event.getType()) {
            case HomeCommendConstants.EVENT_ON_BATTERY_VOL_GET:
                try {
                    // The data must parse as an integer. Otherwise the exception is swallowed and
                    // the battery view keeps its last value.
                    int batteryLevel = Integer.parseInt(event.getData().toString());
                    mBatteryView.updateBattery(batteryLevel, true);
                } catch (Exception ignored) {

                }
                break;
            case HomeCommendConstants.EVENT_ON_ENCRYPTION_PAYLOAD_GET:
                // Devices without RFID template support hide the panel and the tip and stop here;
                // the paper-out case below does the same.
                if (!HomeCommendContext.getInstance().isSupportRfidTemplate()) {
                    hideRfidTemplate();
                    return;
                }
                String code = event.getData().toString();
                // The panel is shown unless the code contains "NOTSUPPORT". The picture height is
                // set after layout to 12/40 of its width, so 400 px wide gives 120 px.
                if (rlInductionPrint != null && !code.contains("NOTSUPPORT")) {
                    rlInductionPrint.setVisibility(View.VISIBLE);
                    //设置imageview高度
                    ivInductionPrint.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = ivInductionPrint.getLayoutParams();
                            int width = ivInductionPrint.getWidth();
                            layoutParams.height = (int) (12.0f * width / 40.0f);
                            ivInductionPrint.setLayoutParams(layoutParams);
                        }
                    });
                }

                // Checked in order. A code containing "ER" shows error 0. One containing the zero
                // run shows error 3. Both clear the template and reset cloudId. Anything else is
                // passed as the lookup code for the cloud template.
                if (code.contains("ER")) {
                    cloudId = "0001";
                    template = null;

                    //处理错误信息的显示
                    showTemplateError(0);
                } else if (code.contains("0000000000000")) {
                    cloudId = "0001";
                    template = null;
                    showTemplateError(3);
                } else {
                    getCloudTemplate(code);
                }
                break;
            case HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT:
                if (!HomeCommendContext.getInstance().isSupportRfidTemplate()) {
                    hideRfidTemplate();
                    return;
                }
                // The two device names checked here skip the no-paper panel entirely.
                if (GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "J-28") ||
                        GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "ET-LBL01") ) {
                    return;
                }
                // 这里处理不上纸的情况
                if (rlInductionPrint != null) {
                    rlInductionPrint.setVisibility(View.VISIBLE);
                    ivInductionPrint.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = ivInductionPrint.getLayoutParams();
                            int width = ivInductionPrint.getWidth();
                            layoutParams.height = (int) (12.0f * width / 40.0f);
                            ivInductionPrint.setLayoutParams(layoutParams);
                        }
                    });
                }
                showTemplateError(2);
                break;
        }
    }

    private void hideRfidTemplate() {
        if (rlInductionPrint != null) {
            rlInductionPrint.setVisibility(View.GONE);
        }
        if (viewTvTemplateError != null) {
            viewTvTemplateError.setVisibility(View.GONE);
        }
    }

    private void showPaperTypeTipsDialog(boolean isContinuousPaper, PaperTypeTipsDialog.Callback callback) {
        // A stored "paper_type_tips" flag of true skips the dialog and runs the callback at once.
        // Otherwise the reused dialog shows continuous or gap tips. The continuous variant comes
        // from the model's colour-continuous support or, with no model, from a fixed type list.
        boolean showAgain = (boolean) SPUtil.get(mContext, "paper_type_tips", false);
        if (!showAgain) {
            if (paperTypeTipsDialog == null) {
                paperTypeTipsDialog = new PaperTypeTipsDialog(mContext);
            }
            if (isContinuousPaper) {
                BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
                if (deviceModel != null) {
                    if (deviceModel.getCreateLabelConfigure().isSupportColorContinuousPaper()) {
                        paperTypeTipsDialog.setLxbq();
                    } else {
                        paperTypeTipsDialog.setLxbq2();
                    }
                } else {
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "YEW12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")) {
                        paperTypeTipsDialog.setLxbq();
                    } else {
                        paperTypeTipsDialog.setLxbq2();
                    }
                }
            } else {
                paperTypeTipsDialog.setJxbq();
            }
            paperTypeTipsDialog.setCallback(callback);
            paperTypeTipsDialog.show();
        } else {
            if (callback != null) {
                callback.onResult();
            }
        }
    }

    /**
     * 显示对话框
     */
    private void showTemplatePromptDialog() {
        // A new dialog is built on each call, and the cloud template screen opens only from its
        // button.
        MessageDialogStyleOne messageDialog = new MessageDialogStyleOne(mContext);
        messageDialog.show(getString(R.string.template_usage_tips_title),
                getString(R.string.template_usage_tips_content),
                getString(R.string.got_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mActivity, CloudTemplateActivity.class));
                    }
                });
    }

    @Override
    public void onNewIntent(Bundle args) {

    }


    @Override
    @SuppressLint("Range")
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeated taps are dropped after the null check. Each menu id maps to one action,
        // and several set AppContext's current print type before opening their screen.
        HomeMenu homeMenu = homeMenuAdapter.getItem(position);
        if (homeMenu == null) {
            return;
        }
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (homeMenu.getId() == HomeMenu.ID_HELP) {
            HtmlActivity.start(mActivity, getString(R.string.user_help), LocalCache.getAppCourseUrl(mContext));

        } else if (homeMenu.getId() == HomeMenu.ID_EDITOR) {
            showPaperTypeTipsDialog(false, new PaperTypeTipsDialog.Callback() {
                @Override
                public void onResult() {
                    LabelPaperActivity.start(mActivity, null);
                }
            });

        } else if (homeMenu.getId() == HomeMenu.ID_SKM) {
            AppContext.getInstance().setCurrentPrintType("pay_code_to_print");
            PayCodeHomeActivity.start(mActivity);

        } else if (homeMenu.getId() == HomeMenu.ID_ORDER_LIST) {
            showPaperTypeTipsDialog(true, new PaperTypeTipsDialog.Callback() {
                @Override
                public void onResult() {
                    AppContext.getInstance().setCurrentPrintType("order_list_to_print");
                    Intent intent = new Intent(mActivity, BillActivity.class);
                    startActivity(intent);
                }
            });

        } else if (homeMenu.getId() == HomeMenu.ID_IMAGE) {
            AppContext.getInstance().setCurrentPrintType("image_to_print");
            // Devices the A4 image router supports go to image processing with the original Uri.
            // All others go to the plain print preview.
            if (Go2A4ImagePrintRouterImpl.getInstance().isCurrentDeviceSupport()) {
                startA4ImagePrintAlbum();
            } else {
                startDefaultAlbum();
            }
        } else if (homeMenu.getId() == HomeMenu.ID_CLOUD_TEMPLATE) {
            showTemplatePromptDialog();
        } else if (homeMenu.getId() == HomeMenu.ID_CLOUD_FILES) {
            // Without login, every open activity is closed before the login screen starts, and
            // cloud documents are not opened.
            if (!LocalCache.isLogin) {
                ActivityManagerUtil.getInstance().closeAll();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                return;
            }
            startActivity(new Intent(mActivity, CloudDocumentsNewActivity.class));

        } else if (homeMenu.getId() == HomeMenu.ID_PDF_PRINTER) {
            AppContext.getInstance().setCurrentPrintType("pdf_to_print");
            Intent intent = new Intent(getContext(), ExcelListActivity.class);
            intent.putExtra("pdf", "pdf");
            startActivity(intent);
        } else if (homeMenu.getId() == HomeMenu.OFF_LINE_FILES) { //历史版本离线文件（原有的）
            Intent intent = new Intent(mActivity, KreaVersionSaveActivity.class);
            startActivity(intent);
        } else if (homeMenu.getId() == HomeMenu.DOCUMENTS_PRINTING) {
            Go2DocumentPrintRouterImpl.getInstance().start(getContext());
        } else if (homeMenu.getId() == HomeMenu.WEB_PAGE_PRINTING) {
            AppContext.getInstance().setCurrentPrintType("web_to_print");
            Intent intent = new Intent(mActivity, WebPrintingActivity.class);
            startActivity(intent);
        } else if (homeMenu.getId() == HomeMenu.SCAN_PRINTING) {
            AppContext.getInstance().setCurrentPrintType("scan_to_print");
            ScanFileListActivity.Companion.start(requireActivity());
        } else if (homeMenu.getId() == HomeMenu.TATTOO_PRINTING) {
            Go2A4TattooPrintRouter routerImpl = Go2A4TattooPrintRouterImpl.getInstance();
            // Supported devices start the tattoo router with an empty path. Others first pick an
            // image and pass its path to the tattoo router.
            if (routerImpl.isCurrentDeviceSupport()) {
                routerImpl.start(requireActivity(), "");
            } else {
                startA4TattooPrintAlbum();
            }


        }
    }


    public boolean isLocationEnabled() {
        //定位是否开启
        boolean locationEnabled = false;
        try {
            // Any LOCATION_MODE other than OFF counts as enabled. A missing setting is logged and
            // gives false.
            int locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
            locationEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationEnabled;
    }

    private String programAnaly(byte[] data) {
        byte[] data2 = new byte[data.length];
        System.arraycopy(data, 0, data2, 0, data.length);//这里没有破坏给他的参数。拷贝出来一份
        // Decodes the copy with the platform default charset.
        return new String(data2);
    }

}
