/*
 * Shows a bottom dialog that scans for Bluetooth printers, lists them and connects to the one the
 * user taps, or shows the printer that is already connected. The constructor registers the dialog
 * as a callback with the DeviceConnectContext singleton, which then drives it through onStartScan,
 * onDeviceFound, onStopScan, onConnect, onConnectError and onDisConnect until dismiss unregisters
 * it. Scan results build up in showBleRssiDevices and are shown sorted by signal strength.
 * currentState remembers the last scan or connect outcome so that rescan can record which kind of
 * retry the user made. Every analytics event is chosen by fromPage: home page or preview page.
 */
package com.mideno.deliprint.yxq.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.base.YXQBaseQuickAdapter;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.events.EventEnum;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.dialog.OpenPermissionSettingDialog;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.model.bo.events.EditEventBO;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DeviceIconView;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Listens to DeviceConnectContext from construction until dismiss, so a dialog that is built but
 * never dismissed stays registered and keeps receiving scan and connect callbacks.
 */
public class ScanAndConnectDialog extends BaseDialog implements DeviceConnectContext.DeviceConnectCallBack {

    /**
     * fromPage is compared against this value, and anything else, including null when plain show()
     * was used, selects the preview-page event variants.
     */
    public static final String PAGE_HOME = "PAGE_HOME";
    /**
     * DEFAULT_SCAN, HAS_RESULT, NO_RESULT and CONNECT_ERROR are the values of currentState;
     * REQUEST_GPS is only compared as a request code in onActivityResult.
     */
    public static final int DEFAULT_SCAN = 0;
    public static final int HAS_RESULT = 1;
    public static final int NO_RESULT = 2;
    public static final int CONNECT_ERROR = 3;
    public static final int REQUEST_GPS = 4;


    private static final String TAG = "ScanAndConnectDialog";
    private WaveView waveView;
    private LinearLayout ll_back;
    private LinearLayout ll_device;
    private DeviceIconView iv_connect;
    private TextView tv_status;
    private TextView tv_name;
    private TextView tv_title;
    private Button disconnect;
    private Button mydevice;
    private LinearLayout ll_status;
    private LinearLayout ll_my_device;
    private TextView tv_tips;
    private ImageView iv_bluethooth_iocn;
    public RecyclerView deviceListView;

    /**
     * Captured at the end of show(); when true, any connect error closes the dialog instead of
     * offering a retry.
     */
    private boolean isConnectedWhenShow;
    /**
     * Reset by each connectDevice call, so the posted failure event in onConnectError is recorded
     * at most once per connection attempt even if several errors arrive.
     */
    private boolean errorEventUploaded = false;
    public LinearLayout viewContainerNoResult;
    private TextView viewTitleError;
    private TextView viewTvResearchV2;
    /**
     * Set by show(String) before the dialog is displayed; stays null when show() is called
     * directly.
     */
    public String fromPage = null;
    public ScanAndConnectAdapter adapter;
    /**
     * Records gathered across all batches of the current scan, cleared by rescan. Because it is a
     * HashSet, whether a device found twice appears once depends on the equals and hashCode of
     * ScanDeviceRecord.
     */
    private HashSet<DeviceConnectContext.ScanDeviceRecord> showBleRssiDevices = new HashSet<>();
    /**
     * Created in initViews and used only by dismissDialogDelay, so a delayed dismiss cannot be
     * scheduled before the views are bound.
     */
    private Handler mHandler;
    /**
     * Pending connect timeout, posted on waveView by showConnectLoading and cancelled by onConnect
     * and dismiss.
     */
    private Runnable cancelCallBack;
    /**
     * Pending one-second dismiss posted on mHandler; kept so that a newer request can replace it.
     */
    private Runnable dismissCallBack;
    /**
     * Time of the last list redraw in milliseconds; rescan sets it back to 0 to mark the start of
     * a new scan, which the throttle in onDeviceFound relies on.
     */
    private long lastNotifyTime = 0;
    private long showTime = 0;
    private OpenPermissionSettingDialog openPermissionSettingDialog;

    /**
     * Last outcome of a scan or connection. onStopScan and onConnectError set it, and rescan reads
     * it to pick the retry event; rescan itself does not reset it.
     */
    private int currentState = DEFAULT_SCAN;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Receives the result of the "my device" button; it must be set through setCallback before
     * that button can be pressed.
     */
    private Callback callback;

    /**
     * Starts a scan at once unless a printer is already connected. The current auto-connect flag
     * is passed on so that rescan stops auto-connecting before it begins its own scan.
     */
    public ScanAndConnectDialog(@NonNull Context context, Ble<BleRssiDevice> mBle) {
        super(context);
        setCancelable(false);
        if(!hasConnectedDevice()){
            rescan(DeviceConnectContext.getInstance().isAutoConnect());
        }
        // Registered here and removed only in dismiss.
        DeviceConnectContext.getInstance().addCallback(this);
        showTime = System.currentTimeMillis();

        // getDefaultAdapter returns null on hardware without Bluetooth, which show() checks before
        // anything else.
        mBluetoothAdapter =BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Creates the permission settings dialog lazily, once. Both permission paths then reuse the
     * same instance.
     */
    private void checkOpenPermissionDialog(){
        if(openPermissionSettingDialog==null){
            openPermissionSettingDialog = OpenPermissionSettingDialog.newInstance(getContext());
        }
    }

    /**
     * Cancels any dismiss that is still pending before posting a new one, so repeated calls result
     * in a single dismiss one second after the last call. The field is cleared inside the runnable
     * so a later call does not try to remove a runnable that has already run.
     */
    private void dismissDialogDelay() {
        if (dismissCallBack != null) {
            mHandler.removeCallbacks(dismissCallBack);
        }
        mHandler.postDelayed(dismissCallBack = new Runnable() {
            @Override
            public void run() {
                dismissCallBack = null;
                dismiss();
            }
        }, 1000);

    }

    /**
     * Looks up the signal strength of a device by its BLE name in the current scan results, taking
     * the first match in set iteration order. It returns 1 when the name is null or no record
     * matches, so a failure event can still be filled in for a device that was never listed.
     */
    private int getDeviceRssi(String deviceName) {
        if (null == deviceName) {
            return 1;
        }
        for (DeviceConnectContext.ScanDeviceRecord record : showBleRssiDevices) {
            if (Objects.equals(record.getDevice().getBleName(), deviceName)) {
                return record.getDevice().getRssi();
            }
        }
        return 1;
    }

    /**
     * Treats a printer as connected only when DeviceManager reports a new connection and also has
     * a device name.
     */
    private boolean hasConnectedDevice() {
        DeviceManager deviceManager = DeviceManager.getInstance();
        return isConnectedDevice(deviceManager.isNewConnected(), deviceManager.getDeviceName());
    }

    /**
     * Needs both conditions: for example (true, "P12") gives true, while (true, "") or (false,
     * "P12") give false. A null name counts as not connected.
     */
    static boolean isConnectedDevice(boolean isNewConnected, String name) {
        return isNewConnected && name != null && !name.isEmpty();
    }


    /**
     * Switches the layout to the connected state: the wave and scanning texts are hidden and the
     * printer icon, name and action buttons are shown.
     */
    private void refreshUI() {
        waveView.setVisibility(View.GONE);
        iv_connect.setVisibility(View.VISIBLE);
        iv_bluethooth_iocn.setVisibility(View.GONE);
        tv_status.setVisibility(View.GONE);
        ll_status.setVisibility(View.VISIBLE);
        ll_my_device.setVisibility(View.VISIBLE);
        tv_tips.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        String realDeviceName = DeviceManager.getInstance().getDeviceName();
        // Display mode 1 is used for the connected view, while the list rows use mode 0. A null
        // result falls back to the raw device name.
        String displayName = DisplayConfigure.filterDisplayName(1, realDeviceName);
        if (displayName != null) {
            tv_name.setText(displayName);
        } else {
            tv_name.setText(realDeviceName);
        }

        String deviceType = DeviceManager.getInstance().getDeviceType();
        // Picks the connected image from the device type. Types not listed here leave iv_connect
        // with whatever image it already had. The two checks below can still replace the image, so
        // the final priority is global icon, then series style, then this switch.
        switch (deviceType) {
            case "M1":
                iv_connect.setImageResource(R.drawable.m1_device_connected);
                break;
            case "T3":
                iv_connect.setImageResource(R.drawable.t3_device_connected);
                break;
            case "S2":
                iv_connect.setImageResource(R.drawable.s2_device_connected);
                break;
            case "S8":
                iv_connect.setImageResource(R.drawable.s8_device_connected);
                break;
            case "LuckP_D1":
                iv_connect.setImageResource(R.drawable.d1_device_connected);
                break;
            case "LP90":
                iv_connect.setImageResource(R.drawable.lp90_device_connected);
                break;
            case "LP15":
                iv_connect.setImageResource(R.drawable.lp15_device_connected);
                break;
            case "DP_8028":
            case "DP_D80":
            case "D210":
            case "210":
            case "IP_D80":
            case "GD-88":
                iv_connect.setImageResource(R.drawable.d210_device_connected);
                break;
            case "YEW12":
                //P12
                iv_connect.setImageResource(R.drawable.p12_normal);
                break;
            case "ewtto ET":
                //P50
                iv_connect.setImageResource(R.drawable.icon_p50_default);
                break;
            case "L50":
                // L50
                iv_connect.setImageResource(R.drawable.l50_link);
                break;
            case "D50":
                iv_connect.setImageResource(R.drawable.d50_device_connected);
                break;
            case "L80":
                //L80
                iv_connect.setImageResource(R.drawable.l80_link);
                break;
            case "P80S":
                //P80S
                iv_connect.setImageResource(R.drawable.p80s_device_connected);
                break;
            case "P80":
                //P80
                iv_connect.setImageResource(R.drawable.p80_link);
                break;
            case "P50":
                iv_connect.setImageResource(R.drawable.icon_p50_default);
                break;
            case "P15":
                iv_connect.setImageResource(R.drawable.p15_link_new);
                break;
            case "P12":
                iv_connect.setImageResource(R.drawable.p12_link);
                break;
            case "P11":
                iv_connect.setImageResource(R.drawable.p11_link);
                break;
            case "P1s":

                iv_connect.setImageResource(R.drawable.p1s_device_connected);
                break;
            case "A50":
                iv_connect.setImageResource(R.drawable.a50_device_connected);
                break;
            case "D200":
                iv_connect.setImageResource(R.drawable.d200_device_connected);
                break;
            case "D100":
                iv_connect.setImageResource(R.drawable.d100_normal);
                break;
            default:
                break;
        }
        // A series style, when one is known, overrides the image chosen by the switch and marks
        // the icon as selected.
        DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();

        if (deviceSeriesStyle != null) {
            iv_connect.setImageResource(deviceSeriesStyle.getStyle().getIconRes());
            iv_connect.setSelected(true);
        }

        // -1 means no icon is configured for this name. Any other value wins over both earlier
        // choices.
        int deviceIcons = GlobalDeviceContextProxy.getInstance().getDeviceIcons(realDeviceName);
        if (deviceIcons != -1) {
            iv_connect.setImageResource(deviceIcons);
            iv_connect.setSelected(true);
        }
    }

    /**
     * Starts a connection to a tapped scan record. ClickUtils drops rapid repeated taps, and
     * scanning is stopped before the connection attempt begins.
     */
    public void connectDevice(DeviceConnectContext.ScanDeviceRecord record) {
        if (!ClickUtils.isCanClick()) {
            return;
        }
        DeviceConnectContext.getInstance().stopScan(2);
        // Cleared so that the first error of this new attempt can be recorded.
        errorEventUploaded = false;
        if (Objects.equals(fromPage, PAGE_HOME)) {
            EventTrackingContext.getInstance().addDefaultEvent(EventEnum.Home_Device_Selected);
        } else {
            EventTrackingContext.getInstance().addDefaultEvent(EventEnum.Preview_Page_Device_Selected);
        }

        // Returns whether the attempt could be started. If it was, the loading view runs with a
        // ten-second timeout and onConnect or onConnectError ends it. If it was not, the error
        // panel is shown at once.
        boolean connected = DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(record.getDevice().getBluetoothDevice()));
        if (connected) {
            showConnectLoading();
        } else {
            showError(getContext().getString(R.string.connection_fail), getContext().getString(R.string.device_notice));
        }
    }

    /**
     * Dismisses directly while the host activity is alive. Otherwise the call is wrapped so that
     * an exception from a finished or unknown host is only printed. In both cases the connect
     * timeout is then cancelled and the dialog unregisters from DeviceConnectContext.
     */
    @Override
    public void dismiss() {
        Activity activity = isActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            super.dismiss();
        } else {
            // Host activity is gone or unknown; ignore failures while dismissing
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cancelCallBack != null) {
            waveView.removeCallbacks(cancelCallBack);
        }
        DeviceConnectContext.getInstance().removeCallback(this);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        if (hasConnectedDevice()) {
            //如果连接着打印机直接切换到连接成功的状态
            refreshUI();
        } else {
            //显示WaveScanning
            waveView.setVisibility(View.VISIBLE);
            iv_connect.setVisibility(View.GONE);
            iv_bluethooth_iocn.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);
            ll_status.setVisibility(View.GONE);
            ll_my_device.setVisibility(View.GONE);
            tv_tips.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
        }
        waveView.start();
        // Closes the dialog first, records a close event only when a printer is connected, and
        // then stops any scan that is still running.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
                if (hasConnectedDevice()) {
                    EditEventBO defaultEditEventBO;
                    if (Objects.equals(fromPage, PAGE_HOME)) {
                        defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.CLOSE_SCAN_DIALOG_FROM_HOMEPAGE);
                    } else {
                        defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.CLOSE_SCAN_DIALOG_FROM_PREVIEW_PAGE);

                    }
                    EventTrackingContext.getInstance().addEvent(defaultEditEventBO);

                }
                DeviceConnectContext.getInstance().stopScan(4);
            }
        });
        // Ends the active connection and any scan and stores an empty device name in LocalCache.
        // The dialog then closes one second later so the toast is seen over it.
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceConnectContext.getInstance().stopConnectActive();
                DeviceConnectContext.getInstance().stopScan(3);
                LocalCache.setDeviceName(getContext(), "");
                Toast.makeText(getContext(), R.string.blue_disconnect, Toast.LENGTH_SHORT).show();
                dismissDialogDelay();

            }
        });
        // Reports the current connection state and local device with isResign set to true, then
        // closes the dialog.
        mydevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onResult(DeviceManager.getInstance().isConnected(), DeviceManager.getInstance().getLocalDevice(), true);
                dismiss();
            }
        });

        // Tapping the wave restarts the scan without auto-connect.
        waveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rescan(false);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        waveView = findViewById(R.id.waveView);
        ll_back = findViewById(R.id.ll_back);
        ll_device = findViewById(R.id.ll_device);
        iv_connect = findViewById(R.id.iv_connect);
        iv_bluethooth_iocn = findViewById(R.id.iv_bluethooth_iocn);
        tv_status = findViewById(R.id.tv_status);
        tv_name = findViewById(R.id.tv_name);
        tv_title = findViewById(R.id.tv_title);
        ll_status = findViewById(R.id.ll_status);
        ll_my_device = findViewById(R.id.ll_my_device);
        tv_tips = findViewById(R.id.tv_tips);
        disconnect = findViewById(R.id.disconnect);
        mydevice = findViewById(R.id.mydevice);
        mHandler = new Handler();
        deviceListView = findViewById(R.id.view_device_list);
        viewContainerNoResult = findViewById(R.id.view_container_no_result);
        viewTvResearchV2 = findViewById(R.id.view_tv_research_v2);
        viewTitleError = findViewById(R.id.view_title_error);
        // The adapter is filled only by onDeviceFound and onStopScan.
        adapter = new ScanAndConnectAdapter();
        deviceListView.setAdapter(adapter);

        viewTvResearchV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rescan(false);
            }
        });

        // Resolves the tapped record through the dialog's own adapter, because the listener's
        // parameter hides the field. A null item is ignored.
        deviceListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                DeviceConnectContext.ScanDeviceRecord item = ScanAndConnectDialog.this.adapter.getItem(position);
                if (item != null) {
                    connectDevice(item);
                }

            }
        });

        // A tap only rescans while the status is selected. onStopScan selects it once results are
        // found, and onStartScan clears it.
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 只有显示已停止状态时才可以点击"Click to refresh"
                 * */
                if (tv_status.isSelected()) {
                    rescan(false);

                }
            }
        });

    }

    /**
     * Returns the dialog's context as an Activity, or null when the context is not an Activity.
     */
    public Activity isActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 1: enable bluetooth
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(TAG, "onActivityResult,RESULT_CANCELED");
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "onActivityResult,RESULT_OK");
            DeviceConnectContext.getInstance().scan(false);
        } else if (requestCode == ScanAndConnectDialog.REQUEST_GPS) {
            Log.d(TAG, "onActivityResult,REQUEST_GPS");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnect() {
        YXQLoading.endLoading();
        viewContainerNoResult.setVisibility(View.GONE);
        waveView.removeCallbacks(cancelCallBack);
        //连接设备成功
        if (PAGE_HOME.equals(fromPage)) {
            EventTrackingContext.getInstance().addDefaultEvent(EventEnum.Home_Connect_Success);
        } else {
            EventTrackingContext.getInstance().addDefaultEvent(EventEnum.Preview_Page_Connect_Success);
        }
        refreshUI();
        ll_device.setVisibility(View.GONE);
        deviceListView.setVisibility(View.GONE);
        dismissDialogDelay();


    }

    /**
     * Shows the connecting indicator and replaces any earlier timeout. If neither onConnect nor
     * the timeout's removal happens within 10 000 ms, the runnable ends the loading view and stops
     * the active connection attempt.
     */
    private void showConnectLoading() {
        YXQLoading.loading(getContext(), getContext().getString(R.string.connecting));

        if (cancelCallBack != null) {
            waveView.removeCallbacks(cancelCallBack);
        }

        waveView.postDelayed(cancelCallBack = new Runnable() {
            @Override
            public void run() {
                YXQLoading.endLoading();
                cancelCallBack = null;
                DeviceConnectContext.getInstance().stopConnectActive();
            }
        }, 10 * 1000);
    }

    @Override
    public void onConnectError(int errorCode, boolean isColdHotCheckError, String deviceName) {
        LogUtils.d("DeviceConnectContext", "dialog收到了断开的通知:" + errorCode + ":" + deviceName);
        if (isConnectedWhenShow) {
            //连接失败，直接关闭弹窗
            dismiss();
        }
        currentState = CONNECT_ERROR;
        YXQLoading.endLoading();

        if (DeviceConnectContext.getInstance().isConnected()) {
            //连接设备成功
            dismiss();
        } else if (!DeviceConnectContext.getInstance().isScanning()
                && !DeviceConnectContext.getInstance().isAutoConnect()) {
            showError(getContext().getString(R.string.connection_fail), getContext().getString(R.string.device_notice));
        }
        // Posted to the UI thread through waveView. The flag lets only the first error of each
        // connection attempt record an event, and error code -98 records none. The recorded RSSI
        // comes from the current scan results, or 1 if the device is not among them.
        waveView.post(new Runnable() {
            @Override
            public void run() {
                if (!errorEventUploaded) {
                    errorEventUploaded = true;
                    if (errorCode != -98) {
                        EditEventBO editEventBO;
                        if (PAGE_HOME.equals(fromPage)) {
                            editEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.Home_Connect_Failure);
                            editEventBO.setErrorCode(errorCode);
                            editEventBO.setPrinterName(deviceName);
                            editEventBO.setPrinterRssi(getDeviceRssi(deviceName));
                            EventTrackingContext.getInstance().addEvent(editEventBO);

                        } else {
                            editEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.Preview_Page_Connect_Failure);
                            editEventBO.setErrorCode(errorCode);
                            editEventBO.setPrinterName(deviceName);

                            editEventBO.setPrinterRssi(getDeviceRssi(deviceName));

                            EventTrackingContext.getInstance().addEvent(editEventBO);
                        }

                    }
                }
            }
        });
    }

    /**
     * Runs the update on the UI thread through the view's message queue, so scan and connect
     * callbacks may call it from any thread. Only the title is shown in the panel.
     */
    private void showError(String title, String info) {
        viewTitleError.post(new Runnable() {
            @Override
            public void run() {
                viewTitleError.setText(title);
                viewContainerNoResult.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onDeviceFound(Set<DeviceConnectContext.ScanDeviceRecord> devices) {
        if (devices == null || devices.isEmpty()) {
            return;
        }
        if (deviceListView.getVisibility() != View.VISIBLE) {
            deviceListView.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
        }
        showBleRssiDevices.addAll(devices);
        // On Android 10 and lower the first batch after a scan starts only stamps lastNotifyTime
        // and is not shown; it stays in showBleRssiDevices and appears with the next batch that
        // arrives more than 1000 ms later, or when the scan stops. On newer versions lastNotifyTime
        // of 0 makes the first batch pass the 1000 ms test at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && lastNotifyTime == 0) {
            lastNotifyTime = System.currentTimeMillis();
            return;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // The list is redrawn at most once per second. A batch arriving within 1000 ms of the
            // last redraw is kept in the set but stays hidden until a later batch passes this
            // test or the scan stops. For example, after a redraw at 5000 ms, a batch at 5600 ms is
            // held and one at 6100 ms redraws everything.
            if (currentTimeMillis - lastNotifyTime > 1000) {
                lastNotifyTime = currentTimeMillis;
                List<DeviceConnectContext.ScanDeviceRecord> scanDeviceRecords = new ArrayList<>(showBleRssiDevices);
                // Sorts by RSSI in descending order, so a device at -40 comes before one at -70.
                Collections.sort(scanDeviceRecords, (r1, r2) -> Integer.compare(r2.getDevice().getRssi(), r1.getDevice().getRssi()));
                adapter.setNewData(scanDeviceRecords);
            }
        }
    }

    @Override
    public void onDisConnect() {
        YXQLoading.endLoading();
        dismiss();
    }

    @Override
    public void onStartScan() {
        if (tv_status != null) {
            tv_status.post(new Runnable() {
                @Override
                public void run() {
                    tv_status.setSelected(false);
                    tv_status.setText(getContext().getResources().getText(R.string.sacnning_ble));
                }
            });
        }
    }

    @Override
    public void onStopScan() {
        LogUtils.d("DeviceConnectContext", "弹窗接收到停止扫描蓝牙回调");

        waveView.stop();
        waveView.setClickable(true);
        waveView.setColor(Color.parseColor("#ABABAB"));
        iv_bluethooth_iocn.setSelected(true);
        if (showBleRssiDevices.isEmpty()) {
            currentState = NO_RESULT;
            showError(getContext().getString(R.string.your_printer_could_not_be_found), getContext().getString(R.string.device_notice));
            if (Objects.equals(fromPage, PAGE_HOME)) {
                EventTrackingContext.getInstance().addDefaultEvent(EventEnum.Home_search_printer_not_found);
            } else {
                EventTrackingContext.getInstance().addDefaultEvent(EventEnum.Preview_Page_Device_fall);
            }
        } else {
            // Redraws the full sorted list without the one-second throttle, so batches that
            // onDeviceFound held back appear when the scan ends.
            currentState = HAS_RESULT;
            List<DeviceConnectContext.ScanDeviceRecord> scanDeviceRecords = new ArrayList<>(showBleRssiDevices);
            Collections.sort(scanDeviceRecords, (r1, r2) -> Integer.compare(r2.getDevice().getRssi(), r1.getDevice().getRssi()));
            adapter.setNewData(scanDeviceRecords);
            //埋点
            if (Objects.equals(fromPage, PAGE_HOME)) {
                EventTrackingContext.getInstance().addDefaultEvent(EventEnum.Home_Search_printer_found);
            } else {
                EventTrackingContext.getInstance().addDefaultEvent(EventEnum.Preview_Page_Device_Found);
            }

            if (tv_status != null) {
                tv_status.setSelected(true);
                tv_status.setText(getContext().getResources().getText(R.string.click_to_refresh));

            }
            if (tv_tips != null) {
                tv_tips.setText(getContext().getResources().getText(R.string.found_the_following_printers));
            }

        }

    }

    /**
     * Must be called before the "my device" button is used, since its listener calls this
     * callback.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_scan_and_connect;
    }


    /**
     * @param from：来源页面
     */
    public void show(String from) {
        this.fromPage = from;
        show();
    }


    @Override
    @SuppressLint("MissingPermission")
    public void show() {

        if (mBluetoothAdapter == null) {
            Toast.makeText(getContext(), "设备不支持蓝牙!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!EasyPermissions.hasPermissions(getContext(), LOCATION_PERMISSION)) {
            //需要位置权限
            requestLocationPermission();
            return;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !EasyPermissions.hasPermissions(getContext(), BLUETOOTH_PERMISSION_ANDROID12)) {
            //需要蓝牙搜索和蓝牙连接权限
            requestScanAndConnectPermission();
            return;
        }

        if (!mBluetoothAdapter.isEnabled()) {
            //提示用户打开蓝牙
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Asks the system to turn Bluetooth on, and the dialog is not shown on this call.
            getContext().startActivity(intent);
            return;
        }
        super.show();
        // A start-connect event is recorded only when nothing is connected. When a printer is
        // already connected, the dialog just shows it.
        EditEventBO defaultEditEventBO;
        if (!hasConnectedDevice()) {
            if (Objects.equals(fromPage, PAGE_HOME)) {
                defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.Home_Start_Connect);

            } else {
                defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.Preview_Page_Start_Connect);

            }
            EventTrackingContext.getInstance().addEvent(defaultEditEventBO);

        }

        // Read after super.show(), so it reflects the connection at the moment the dialog
        // appeared.
        isConnectedWhenShow = hasConnectedDevice();

    }


    /**
     * Runtime permissions that Android 12 and later need for BLE scanning and connecting; show()
     * checks them only on those versions.
     */
    public static String[] BLUETOOTH_PERMISSION_ANDROID12 = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    /**
     * Location permissions checked on every version before the dialog is shown.
     */
    public static String[] LOCATION_PERMISSION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The first time, a flag is stored and the system permission request is started through
     * PermissionActivity. On every later call the flag is already set, so the user is sent to the
     * settings dialog instead.
     */
    private void requestLocationPermission() {
        if (YXQSPTools.getInstance().getBoolean("SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION", false)) {
            // Already requested once: guide the user to the settings page
            checkOpenPermissionDialog();
            openPermissionSettingDialog.showOpenAccessCoarseLocationPermission();
        } else {
            YXQSPTools.getInstance().setBoolean("SP_KEY_REQUEST_ACCESS_LOCATION_PERMISSION", true);
            PermissionActivity.requestPermission(getContext(), LOCATION_PERMISSION, R.string.permission_usage_instructions_fixed, R.string.request_location_permission_fixed, -1);
        }
    }

    /**
     * Follows the same once-then-settings pattern as the location request, with its own stored
     * flag, and reuses the same settings dialog method.
     */
    private void requestScanAndConnectPermission() {

        if (YXQSPTools.getInstance().getBoolean("SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION", false)) {
            // Already requested once: guide the user to the settings page
            checkOpenPermissionDialog();
            openPermissionSettingDialog.showOpenAccessCoarseLocationPermission();
        } else {
            YXQSPTools.getInstance().setBoolean("SP_KEY_REQUEST_BLUETOOTH_SCAN_AND_CONNECT_PERMISSION", true);
            PermissionActivity.requestPermission(getContext(), BLUETOOTH_PERMISSION_ANDROID12, R.string.permission_usage_instructions_fixed, R.string.request_scan_and_connect_permission_fixed, -1);
        }
    }

    //重新扫描
    private void rescan(boolean isAutoConnect) {
        waveView.setClickable(false);
        lastNotifyTime = 0;
        if (isAutoConnect) {
            DeviceConnectContext.getInstance().stopAutoConnect();
        }
        waveView.setColor(getContext().getResources().getColor(R.color.wave_color));
        waveView.start();
        showBleRssiDevices.clear();
        deviceListView.setVisibility(View.GONE);
        tv_tips.setVisibility(View.GONE);
        iv_bluethooth_iocn.setSelected(false);
        viewContainerNoResult.setVisibility(View.GONE);
        DeviceConnectContext.getInstance().scan(false);
        EditEventBO defaultEditEventBO = null;
        switch (currentState) {
            case HAS_RESULT:

                if (Objects.equals(fromPage, PAGE_HOME)) {
                    defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.RESCAN_FROM_HOMEPAGE_WHEN_HAS_RESULT);
                } else {
                    defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.RESCAN_FROM_PREVIEW_PAGE_WHEN_HAS_RESULT);
                }
                break;
            case NO_RESULT:
                if (Objects.equals(fromPage, PAGE_HOME)) {
                    defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.RESCAN_FROM_HOMEPAGE_WHEN_NO_RESULT);
                } else {
                    defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.RESCAN_FROM_PREVIEW_PAGE_WHEN_NO_RESULT);
                }
                break;
            case CONNECT_ERROR:
                if (Objects.equals(fromPage, PAGE_HOME)) {
                    defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.RESCAN_FROM_HOMEPAGE_WHEN_CONNECT_ERROR);
                } else {
                    defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.RESCAN_FROM_PREVIEW_PAGE_WHEN_CONNECT_ERROR);
                }
                break;
            default:
                break;
        }
        if (defaultEditEventBO != null) {
            EventTrackingContext.getInstance().addEvent(defaultEditEventBO);
        }
    }


    /**
     * Binds each scan record to an item_device_ble row, showing its display name and an icon
     * chosen from the BLE name.
     */
    public class ScanAndConnectAdapter extends YXQBaseQuickAdapter<DeviceConnectContext.ScanDeviceRecord, BaseViewHolder> implements View.OnClickListener {


        public ScanAndConnectAdapter() {
            super(R.layout.item_device_ble);
        }


        @Override
        protected void convert(BaseViewHolder holder, DeviceConnectContext.ScanDeviceRecord item) {
            // Stores the record on the swip view under tag_data, so click handlers can get the
            // record back from the view.
            holder.getView(R.id.swip).setTag(R.id.tag_data, item);

            String realDeviceName = item.getDevice().getBleName();
            // Uses display mode 0 for list rows. When the filter returns null, the raw BLE name is
            // shown.
            String displayName = DisplayConfigure.filterDisplayName(0, realDeviceName);
            if (displayName != null) {
                holder.setText(R.id.tv_device, displayName);
            } else {
                holder.setText(R.id.tv_device, realDeviceName);
            }

            // Matching is by name prefix, and the first match wins, so order matters. "P80S" must
            // be tested before "P80", since every name starting with P80S also starts with P80.
            // Names that match no prefix get the unlinked-device icon.
            ImageView imageView = holder.getView(R.id.iv_device);
            if (realDeviceName.startsWith("P11")) {
                imageView.setImageResource(R.drawable.p11_normal);
            } else if (realDeviceName.startsWith("P12")) {
                imageView.setImageResource(R.drawable.p12_normal);
            } else if (realDeviceName.startsWith("YEW12")) {
                imageView.setImageResource(R.drawable.p12_normal);
            } else if(realDeviceName.startsWith("Silvertec_WE-P12")) {
                imageView.setImageResource(R.drawable.p12_normal);
            } else if (realDeviceName.startsWith("P15")) {
                //p15
                imageView.setImageResource(R.drawable.p15_normal);
            } else if (realDeviceName.startsWith("P50")) {
                //p50
                imageView.setImageResource(R.drawable.icon_p50_default);
            } else if (realDeviceName.startsWith("P80S")) {
                //p80s
                imageView.setImageResource(R.drawable.p80s_device);
            } else if (realDeviceName.startsWith("P80")) {
                //p80
                imageView.setImageResource(R.drawable.p80);
            } else if (realDeviceName.startsWith("L50")) {
                //L50
                imageView.setImageResource(R.drawable.l50_normal);
            } else if (realDeviceName.startsWith("L80")) {
                //L80
                imageView.setImageResource(R.drawable.l80_normal);
            } else if (realDeviceName.startsWith("D100")) {
                //D100
                imageView.setImageResource(R.drawable.d100_normal);
            } else if (realDeviceName.startsWith("S8")) {
                //S8
                imageView.setImageResource(R.drawable.s8_device);
            } else if (realDeviceName.startsWith("D50")) {
                //D50
                imageView.setImageResource(R.drawable.l80_normal);
            } else if (realDeviceName.startsWith("S2")) {
                imageView.setImageResource(R.drawable.s2_device);
            } else if (realDeviceName.startsWith("LuckP_D1")) {
                imageView.setImageResource(R.drawable.d1_device);
            } else if (realDeviceName.startsWith("LP90")) {
                imageView.setImageResource(R.drawable.lp90_device);
            } else if (realDeviceName.startsWith("M1")) {
                imageView.setImageResource(R.drawable.m1_device);
            } else if (realDeviceName.startsWith("D200")) {
                //D200
                imageView.setImageResource(R.drawable.d200_device);
            } else if (realDeviceName.startsWith("D210") ||
                    realDeviceName.startsWith("IP_D80") ||
                    realDeviceName.startsWith("210") ||
                    realDeviceName.startsWith("GD-88") ||
                    realDeviceName.startsWith("DP_D80") ||
                    realDeviceName.startsWith("DP_8028")

            ) {
                imageView.setImageResource(R.drawable.d210_device);
            } else if (realDeviceName.startsWith("A50")) {
                //A50
                imageView.setImageResource(R.drawable.a50_device);
            } else if (realDeviceName.startsWith("LP15")) {
                imageView.setImageResource(R.drawable.lp15_device);
            } else if (realDeviceName.startsWith("P1s")) {
                imageView.setImageResource(R.drawable.p1s_device);
            } else if (realDeviceName.startsWith("T3")) {
                // T3
                imageView.setImageResource(R.drawable.t3_device);
            } else if (realDeviceName.startsWith("ewtto ET")) {
                imageView.setImageResource(R.drawable.icon_p50_default);
            } else {
                imageView.setImageResource(R.drawable.icon_unlink_device);
            }

            // A series style found for the name overrides the prefix icon.
            DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.get(realDeviceName);
            if (deviceSeriesStyle != null) {
                imageView.setImageResource(deviceSeriesStyle.getStyle().getIconRes());
            }

            // Same -1 rule as refreshUI: a configured icon overrides both the prefix match and the
            // series style.
            int deviceIcons = GlobalDeviceContextProxy.getInstance().getDeviceIcons(realDeviceName);
            if (deviceIcons != -1) {
                imageView.setImageResource(deviceIcons);
            }

        }


        @Override
        public void onClick(View view) {


        }
    }

    /**
     * Receives whether a printer is connected, the local device from DeviceManager, and the
     * isResign flag, which the "my device" button sets to true.
     */
    public interface Callback {
        void onResult(boolean connectState, LocalDevice localDevice, boolean isResign);
    }

}
