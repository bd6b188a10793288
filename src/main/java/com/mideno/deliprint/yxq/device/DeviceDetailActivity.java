/*
 * Shows the connected printer's details, such as icon, name, battery, firmware version, serial
 * number, shutdown time, MAC address, remaining mileage and device language, and sends settings
 * for shutdown time, countdown and clock calibration. Queries go out through DeviceManager's
 * printer ports. Replies come back either as a broadcast to StandardReceiver or through
 * handlerCommend. Both paths switch on the shared field type, which names the reply expected next.
 * With an async deviceAttrs, each reply is handed to onAttrGet, whose return value names the next
 * attribute, and getNextAttrIfNeed schedules it. Otherwise a fixed chain runs: battery, then
 * handler messages 100 (version), 200 (SN) and 300 (shutdown), each sent 500 ms after the previous
 * reply.
 */
package com.mideno.deliprint.yxq.device;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintDeviceLanguageActivity;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintDeviceLanguageCache;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.models.device.DisplayConfigure;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.template.view.DropDownListView;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.widget.DeviceIconView;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.PrinterPort;
import com.talnovik.sdk.spp.SppCommendEnum;
import com.talnovik.sdk.spp.SppPortContext;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements YCallBack so that attribute values resolved by deviceAttrs arrive in call(), and
 * SppCommendHandler so that SPP replies arrive in handlerCommend alongside the broadcast path.
 */
public class DeviceDetailActivity extends InitActivity implements YCallBack<DeviceAttrs>, SppPortContext.SppCommendHandler {
    private static final String TAG = "DeviceDetailActivity";
    private DeviceIconView iv_device;
    private TextView tv_device_name;
    private TextView tv_batry;
    private TextView tv_time;
    /**
     * Dropdown that shows the current shutdown time as its default text; picking an entry sends
     * the new value to the printer.
     */
    private DropDownListView tv_shut1; // 关机时间
    private RelativeLayout rlTime;
    private TextView tv_version;
    private TextView tv_sn;
    private TextView tvButn;
    private ImageView img_back;
    /**
     * Starts as an empty string so the many startsWith checks never see null; initData sets it,
     * and onResume fills it again if it is still empty.
     */
    private String deviceName = "";
    /**
     * Created lazily in the first onResume and reused for every later register and unregister
     * pair.
     */
    private StandardReceiver standardReceiver;

    private EditText etv_cout_time;
    /**
     * Names the reply the next incoming message is taken to be. It starts as "btry" because the
     * first query sent on the non-async paths is the battery level. It is written from click
     * listeners, the handler, the receiver and the background check thread.
     */
    private String type = "btry";

    /**
     * Last payload taken from the broadcast. Runnables posted to the UI thread read this field
     * when they run, not when they were posted, so they see whatever payload is stored at that
     * moment.
     */
    private byte[] bytes_p50;
    /**
     * Shutdown time choices, each a minute count followed by the localized suffix from
     * R.string.prompt_time.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Set to "down" when a countdown is submitted; the "nowtime" reply acts only while it is
     * "down" and resets it to "loosen", so only the first reply is handled.
     */
    private String clickStatus = "loosen";
    /**
     * Set to "calibrStart" on each tap of the time row; the first "calibration" reply flips it to
     * "calibrOK", so later replies are ignored until the next tap.
     */
    private String calibrationStats = "calibrStart";

    private LinearLayout ll_p15;
    private Ble<BleRssiDevice> ble = Ble.getInstance();

    private View viewDeviceLanguage;
    private TextView tvDeviceLanguage;

    /**
     * Matches the first run of digits, used to pull the minute count out of a dropdown entry such
     * as "30" followed by the suffix.
     */
    private Pattern mTimePattern = Pattern.compile("\\d+");

    //mac addresss查看
    private View view_container_batry, view_container_mac, view_container_shutdown_time, view_sn_container;

    /**
     * Shows the MAC address with colons; a long press on its container copies it with the colons
     * removed.
     */
    private TextView tvMac;

    //剩余里程
    private LinearLayout mViewLLRemainContainer;
    /**
     * Shows either the remaining mileage as a whole percent or the insufficient-remaining text.
     */
    private TextView mViewTvRemain;

    /**
     * Sets the device icon and title. Icon sources are applied in order, and each one that applies
     * overrides the one before: the switch on device type, then deviceSeriesStyle, then the icon
     * registered in GlobalDeviceContextProxy, then the model's connected icon. Types not listed,
     * and "A1", leave the placeholder image from initView unless a later source applies.
     */
    @Override
    public void initData() {
        switch (DeviceManager.getInstance().getDeviceType()) {
            case "P11":
                iv_device.setImageResource(R.drawable.p11_link);
                break;
            case "P12":
            case "YEW12":
                iv_device.setImageResource(R.drawable.p12_link);
                break;
            case "P15":
                iv_device.setImageResource(R.drawable.p15_link_new);
                break;
            case "P50":
                iv_device.setImageResource(R.drawable.icon_p50_default);
                break;
            case "L50":
                iv_device.setImageResource(R.drawable.l50_link);
                break;
            case "ewtto ET":
                iv_device.setImageResource(R.drawable.icon_p50_default);
                break;
            case "L80":
                iv_device.setImageResource(R.drawable.l80_link);
                break;
            case "D100":
                iv_device.setImageResource(R.drawable.d100_normal);
                break;
            case "P80":
                // P80 and P80S share one device type, so the name prefix picks between the two
                // pictures.
                if (DeviceManager.getInstance().getDeviceName().startsWith("P80S")){
                    iv_device.setImageResource(R.drawable.p80s_device_connected);
                }else {
                    iv_device.setImageResource(R.drawable.p80_link);
                }
                break;
            case "S8":
                iv_device.setImageResource(R.drawable.s8_device_connected);
                break;
            case "D50":
                iv_device.setImageResource(R.drawable.d50_device_connected);
                break;
            case "S2":
                iv_device.setImageResource(R.drawable.s2_device_connected);
                break;
            case "LuckP_D1":
                iv_device.setImageResource(R.drawable.d1_device_connected);
                break;
            case "LP90":
                iv_device.setImageResource(R.drawable.p12_link);
                break;
            case "M1":
                iv_device.setImageResource(R.drawable.m1_device_connected);
                break;
            case "D200":
                iv_device.setImageResource(R.drawable.d200_device_connected);
                break;
            case "D210":
            case "IP_D80":
            case "GD-88":
            case "DP_D80":
            case "210":
            case "DP_8028":
                iv_device.setImageResource(R.drawable.d210_device_connected);
                break;
            case "A1":
                break;
            case "LP15":
                iv_device.setImageResource(R.drawable.lp15_device_connected);
                break;
            case "P1s":
                iv_device.setImageResource(R.drawable.p1s_device_connected);
                break;
            case "T3":
                iv_device.setImageResource(R.drawable.t3_device_connected);
                break;
        }
        // This name drives every prefix check in the activity, including the language row
        // visibility computed just after it.
        deviceName = DeviceManager.getInstance().getDeviceName();
        updateDeviceLanguageVisibility();
        // A non-null filtered name is shown as the title; null falls back to the raw device name.
        String filteredDeviceName = DisplayConfigure.filterDisplayName(2, deviceName);
        if (filteredDeviceName != null) {
            tv_device_name.setText(filteredDeviceName);
        } else {
            tv_device_name.setText(deviceName);
        }

        if (deviceSeriesStyle != null) {
            int icon = deviceSeriesStyle.getStyle().getIconRes();
            iv_device.setImageResource(icon);
            iv_device.setSelected(true);
        }
        // -1 means no icon is registered for this name, so the current image is kept.
        int id = GlobalDeviceContextProxy.getInstance().getDeviceIcons(deviceName);
        if (id != -1) {
            iv_device.setImageResource(id);
            iv_device.setSelected(true);
        }
        // A null model means the factory has no model for this name, so the icon chosen above
        // stays.
        BaseDeviceModel model = DeviceModelFactory.getByDeviceName(deviceName);
        if (model != null) {
            int resId = model.getDisplayConfigure().getIconConnected();
            iv_device.setImageResource(resId);
            iv_device.setSelected(true);
        }

    }

    /**
     * Taken from getPrinterP850 in initView; the handlers in this class call DeviceManager
     * directly rather than through this field.
     */
    private PrinterPort printerPort;

    /**
     * Set on the first onResume so the initial queries run once, not each time the activity
     * returns to the foreground.
     */
    private boolean getData = false;

    /**
     * Binds views and installs the listeners for the language row, countdown, shutdown dropdown,
     * calibration and MAC copy. It also hides the battery, shutdown and SN rows when deviceAttrs
     * reports that it lacks those attributes. initData writes into iv_device and tv_device_name,
     * which are found here.
     */
    @Override
    public void initView() {

        view_container_batry = findViewById(R.id.view_container_batry);
        view_container_mac = findViewById(R.id.view_container_mac);
        view_container_shutdown_time = findViewById(R.id.view_container_shutdown_time);
        viewDeviceLanguage = findViewById(R.id.view_device_language);
        view_sn_container = findViewById(R.id.view_sn_container);
        mViewLLRemainContainer = findViewById(R.id.view_ll_remain_container);
        mViewTvRemain = findViewById(R.id.view_tv_remain);
        // Hidden by default; updateDeviceLanguageVisibility shows it only for a connected device
        // whose name starts with "AiPrint".
        viewDeviceLanguage.setVisibility(View.GONE);
        viewDeviceLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiPrintDeviceLanguageActivity.start(DeviceDetailActivity.this);
            }
        });
        iv_device = (DeviceIconView) findViewById(R.id.iv_device);
        // Placeholder image shown until initData picks the device icon.
        iv_device.setImageResource(R.drawable.icon_unlink_device, true);
        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        tvMac = findViewById(R.id.tv_mac);
        tv_batry = (TextView) findViewById(R.id.tv_batry);
        tvDeviceLanguage = findViewById(R.id.view_tv_language);
        rlTime = (RelativeLayout) findViewById(R.id.rl_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        etv_cout_time = (EditText) findViewById(R.id.etv_cout_time);
        ll_p15 = (LinearLayout) findViewById(R.id.ll_p15);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_sn = (TextView) findViewById(R.id.tv_sn);
        tv_shut1 = findViewById(R.id.tv_shut);
        tvButn = findViewById(R.id.tv_butn);
        // The hint text is drawn at 12 dip across its whole length.
        setHintSize(etv_cout_time);
        // The reply to startCountdown is judged like any setting: type "default" makes the next
        // reply show a success or failure toast depending on whether it reads "OK".
        tvButn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(DeviceDetailActivity.this, R.string.text_start_countdown);
                DeviceManager.getInstance().getPrinterP850().startCountdown();
                type = "default";
            }
        });
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();
            }
        });

        printerPort = DeviceManager.getInstance().getPrinterP850();

        // Either branch yields the same five entries: 0, 15, 20, 30 and 60, each followed by the
        // localized minute suffix.
        if (LanguageUtil.getLanguageNoDefault(mContext).getId() == 0) {
            dataList.add("0"+getString(R.string.prompt_time));
            dataList.add("15"+getString(R.string.prompt_time));
            dataList.add("20"+getString(R.string.prompt_time));
            dataList.add("30"+getString(R.string.prompt_time));
            dataList.add("60"+getString(R.string.prompt_time));
        }else {
            dataList.add("0"+getString(R.string.prompt_time));
            dataList.add("15"+getString(R.string.prompt_time));
            dataList.add("20"+getString(R.string.prompt_time));
            dataList.add("30"+getString(R.string.prompt_time));
            dataList.add("60"+getString(R.string.prompt_time));
        }
        tv_shut1.setItemsData(dataList);
        tv_shut1.setCallback(new DropDownListView.Callback() {
            @Override
            public void onResult(String name) {
                // Turns the chosen entry into minutes. Zero entries, empty text and text without
                // digits give 0; otherwise the first digit run is parsed, so "20" plus the suffix
                // gives 20.
                int value = 0;
                if (!name.equals("0分钟") && !name.equals("0minutes") && !name.isEmpty()) {
                    Matcher matcher = mTimePattern.matcher(name);
                    if (matcher.find()) {
                        value = Integer.parseInt(matcher.group());
                    }
                }
                // With deviceAttrs, the value is written as a single byte; 60 is the largest entry
                // and fits. Otherwise the name prefix picks the command. A name matching no branch
                // sends nothing and leaves type unchanged.
                if (deviceAttrs != null) {
                    deviceAttrs.setAttr("SHUTDOWN_TIME", new byte[]{(byte) value});
                    // Each branch sets type "default" so the printer's reply is checked for "OK"
                    // and a toast reports the result.
                    type = "default";
                } else if (deviceName.startsWith("P11") || deviceName.startsWith("P12") || deviceName.startsWith("YEW12")
                        || deviceName.startsWith("Silvertec_WE-P12") || deviceName.startsWith("P15") || deviceName.startsWith("P7")
                        || deviceName.startsWith("M1") || deviceName.startsWith("S15") || deviceName.startsWith("S12")
                        || deviceName.startsWith("LP15") || deviceName.startsWith("P1s") || deviceName.startsWith("LPC74")) {
                    DeviceManager.getInstance().getPrinterP850().setShutTimeL11(value);
                    type = "default";
                } else if (deviceName.startsWith("P50") || deviceName.startsWith("S2") || deviceName.startsWith("ewtto ET") || deviceName.startsWith("T2")) {
                    DeviceManager.getInstance().getPrinterP850().setShutTime(value);
                    type = "default";
                } else if (deviceName.startsWith("P80")) {
                    DeviceManager.getInstance().getPrinterP80().setShutTime(value);
                    type = "default";
                }
            }
        });

        //获取当前时间
        String[] now_time = TimeUtils.formatOnlyTime(TimeUtils.getNowLongDate()).split(":");
        // Indexes 0 and 1 are taken as hour and minute, so the formatted time must have at least
        // two ':'-separated fields. The click below reads the time again when it runs.
        tv_time.setText(now_time[0] + ":" + now_time[1]);

        // Tapping the time row puts the printer into show-time mode and arms calibration. When the
        // reply reads "OK", the receiver sends the phone's current hour and minute with
        // setCurrentTime.
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入校准模式
                DeviceManager.getInstance().getPrinterP850().intoShowtime();
                type = "calibration";
                calibrationStats = "calibrStart";
                if (tv_time != null) {
                    // Shows the time at the moment of the click.
                    String[] click_time = TimeUtils.formatOnlyTime(TimeUtils.getNowLongDate()).split(":");
                    tv_time.setText(click_time[0] + ":" + click_time[1]);
                }
            }
        });

        // Submits the countdown typed in minutes. The chain is setCountdownTime, then an "OK"
        // reply in the "nowtime" case, which then calls intoCountdown.
        etv_cout_time.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either Done or an Enter press submits.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    Log.d("DeviceDetailActivity", "onEditorAction倒计时，时间为:" + etv_cout_time.getText().toString());
                    Editable editable = etv_cout_time.getText();
                    String text = Objects.requireNonNull(editable).toString().trim();
                    Log.d("DeviceDetailActivity", "onEditorAction,text:" + text);
                    // The text must be a plain integer, because parseInt throws
                    // NumberFormatException on empty or non-numeric input; such input is ignored.
                    int countdown;
                    try {
                        countdown = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    // type "nowtime" and clickStatus "down" together arm the receiver to start
                    // countdown mode on the next "OK" reply.
                    DeviceManager.getInstance().getPrinterP850().setCountdownTime(countdown);
                    type = "nowtime";
                    clickStatus = "down";
                }
                // Returning false leaves the action unconsumed, so the system still applies its
                // default handling.
                return false;
            }
        });

        // With no deviceAttrs, every row keeps the visibility it has in the layout.
        if (deviceAttrs != null) {
            if (!deviceAttrs.hasAttr("BATTERY_VOL")) {
                tv_batry.setVisibility(View.GONE);
                view_container_batry.setVisibility(View.GONE);
            }
            if (!deviceAttrs.hasAttr("SHUTDOWN_TIME")) {
                tv_shut1.setVisibility(View.GONE);
                view_container_shutdown_time.setVisibility(View.GONE);
            }
            if (!deviceAttrs.hasAttr("SN_CODE")) {
                tv_sn.setVisibility(View.GONE);
                view_sn_container.setVisibility(View.GONE);
            }
        }

        if (deviceAttrs != null) {
            deviceAttrs.hasAttr("MAC_ADDRESS");
        }
        // Copies the shown MAC without separators, so "AA:BB:CC" becomes "AABBCC". Returning false
        // leaves the long click unconsumed.
        view_container_mac.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cbm=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData clip=ClipData.newPlainText("Mac Address",tvMac.getText().toString().replace(":",""));
                cbm.setPrimaryClip(clip);
                showToast(getString(R.string.copy_success_fixed));
                return false;
            }
        });

    }

    /**
     * what value of the message that carries the next attribute key in obj; the handler's -100
     * case handles it.
     */
    public static final int GET_NEXT_ATTR = -100;
    /**
     * Handler bound to the looper of the thread that constructs the activity. Cases 100, 200 and
     * 300 send the version, SN and shutdown queries for the device family and set type so the
     * reply is parsed by the matching case. In the non-async chain the battery reply posts 100,
     * the version reply 200 and the SN reply 300.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // All L11-style families send printerVersionL11. A name matching no branch sends
                // nothing, but type is still set to "version".
                case 100:
                    LogUtils.d(TAG, "获取固件版本");
                    if (deviceName.startsWith("P11") || deviceName.startsWith("P12") || deviceName.startsWith("Silvertec_WE-P12") || deviceName.startsWith("YEW12")) {
                        DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                    } else if (deviceName.startsWith("P15") || deviceName.startsWith("P7") || deviceName.startsWith("S15") || deviceName.startsWith("S12")) {
                        DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                    } else if (deviceName.startsWith("M1")) {
                        DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                    } else if (deviceName.startsWith("LP15")) {
                        DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                    } else if (deviceName.startsWith("LPC74") || deviceName.startsWith("P1s")) {
                        DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                    } else if (deviceName.startsWith("P50") || deviceName.startsWith("S2") || deviceName.startsWith("ewtto ET") || deviceName.startsWith("T2")) {
                        // P50, S2, "ewtto ET" and T2 use getPrinterInfor with a selector instead of
                        // the L11-style command.
                        DeviceManager.getInstance().getPrinterP850().getPrinterInfor(4);
                    }
                    // The reply to the query above is read in the "version" case of the receiver.
                    type = "version";
                    break;
                case 200:
                    LogUtils.d(TAG, "获取SN码");
                    if (deviceName.startsWith("P11") || deviceName.startsWith("P12") || deviceName.startsWith("Silvertec_WE-P12") || deviceName.startsWith("YEW12")) {
                        DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                    } else if (deviceName.startsWith("P15") || deviceName.startsWith("P7") || deviceName.startsWith("S15") || deviceName.startsWith("S12")) {
                        DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                    } else if (deviceName.startsWith("M1")) {
                        DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                    } else if (deviceName.startsWith("LP15")) {
                        DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                    } else if (deviceName.startsWith("LPC74") || deviceName.startsWith("P1s")) {
                        DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                    } else if (deviceName.startsWith("P50") || deviceName.startsWith("S2") || deviceName.startsWith("ewtto ET") || deviceName.startsWith("T2")) {
                        // The P50 family reads the SN through getPrinterInfor with selector 6
                        // instead of the L11-style command.
                        DeviceManager.getInstance().getPrinterP850().getPrinterInfor(6);
                    } else if (deviceName.startsWith("P80") || deviceName.startsWith("T3") || deviceName.startsWith("LPC74")) {
                        // The P80 port returns the SN bytes directly; here the return value is not
                        // used and type is set just the same.
                        DeviceManager.getInstance().getPrinterP80().printerSN();
                    }
                    type = "sn";
                    break;
                case 300:
                    LogUtils.d(TAG, "获取关机时间");
                    if (deviceName.startsWith("P11") || deviceName.startsWith("P12") || deviceName.startsWith("YEW12")
                            || deviceName.startsWith("Silvertec_WE-P12")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("P15")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("P7")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("M1")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("S15")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("S12")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("LP15")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("P1s")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("LPC74")) {
                        DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                    } else if (deviceName.startsWith("P50") || deviceName.startsWith("S2") || deviceName.startsWith("ewtto ET") || deviceName.startsWith("T2")) {
                        // The P50 family uses getShutTime; every listed L11-style prefix above
                        // uses getShutTimeL11.
                        DeviceManager.getInstance().getPrinterP850().getShutTime();
                    }
                    type = "shut";
                    break;
                // Async step scheduled by getNextAttrIfNeed: obj holds the attribute key returned
                // by onAttrGet, and the request is made only while deviceAttrs is still async.
                case -100:
                    String attrKey = (String) msg.obj;
                    if (attrKey != null) {
                        if (deviceAttrs != null && deviceAttrs.isAsync()) {
                            deviceAttrs.getAttr(attrKey, DeviceDetailActivity.this);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Registers the SPP handler and the broadcast receiver on every resume, and onPause undoes
     * both. On the first resume only, it starts the initial queries.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = DeviceManager.getInstance().getDeviceName();
        }

        updateDeviceLanguageVisibility();

        //注册广播接收器
        DeviceManager.getInstance().registerSppSppCommendHandler(this);
        if (standardReceiver == null) {
            standardReceiver = new StandardReceiver();
        }
        IntentFilter filter = new IntentFilter(StandardReceiver.STANDARD_ACTION);
        // The overload that takes flags exists from API 26; RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8
            registerReceiver(standardReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(standardReceiver, filter);
        }

        if (!getData) {
            getData = true;
            // Only names starting with P15s or LPC74 show the ll_p15 section.
            if (deviceName.startsWith("P15s") || deviceName.startsWith("LPC74")) {
                ll_p15.setVisibility(View.VISIBLE);
            }
            // Three start paths. An async deviceAttrs runs startAsync and keeps the loading dialog
            // until getNextAttrIfNeed receives null. A synchronous deviceAttrs runs the five check
            // methods on a background thread. Without deviceAttrs, the battery query starts the
            // handler chain.
            if (deviceAttrs != null) {
                if (deviceAttrs.isAsync()) {
                    showLoadingDialog();
                    deviceAttrs.startAsync(this);
                } else {
                    // The checks run off the main thread, so each view change inside them goes
                    // through View.post.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog();
                            checkBattery(deviceAttrs);
                            checkFirmware(deviceAttrs);
                            checkSNCode(deviceAttrs);
                            checkShutdown(deviceAttrs);
                            checkMileage(deviceAttrs);
                            dismissLoadingDialog();
                        }
                    }).start();
                }
            } else {
                // type is still "btry" from its initial value, so the battery reply goes to the
                // receiver's "btry" case, which shows it and posts message 100 to continue the
                // chain.
                if (deviceName.startsWith("P11") || deviceName.startsWith("P12")
                        || deviceName.startsWith("P15") || deviceName.startsWith("P7")
                        || deviceName.startsWith("M1") || deviceName.startsWith("S15")
                        || deviceName.startsWith("S12")|| deviceName.startsWith("YEW12")|| deviceName.startsWith("LP15")|| deviceName.startsWith("LPC74")) {
                    LogUtils.d(TAG, "获取电量");
                    DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                    showLoadingDialog();
                } else if (deviceName.startsWith("P50") || deviceName.startsWith("S2") || deviceName.startsWith("ewtto ET") || deviceName.startsWith("T2")) {
                    showLoadingDialog();
                    DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                } else if (deviceName.startsWith("P80")) {
                    // The P80 getters return their reply bytes directly instead of going through
                    // the receiver. Only the SN query closes the loading dialog.
                    showLoadingDialog();
                    Log.e("TAG", "7777777777777777777");
                    // The P80 getters return their reply bytes directly, so each value is decoded
                    // here and posted to the UI thread.
                    final byte[] bytes_vs = DeviceManager.getInstance().getPrinterP80().printerVersion();
                    if (bytes_vs != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_version.setText(programAnaly(bytes_vs));
                            }
                        });
                    }

                    final byte[] bytes_sn = DeviceManager.getInstance().getPrinterP80().printerSN();
                    if (bytes_sn != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_sn.setText(programAnaly(bytes_sn));
                                dismissLoadingDialog();
                            }
                        });
                    } else {
                        dismissLoadingDialog();
                    }

                    final byte[] bytes_battery = DeviceManager.getInstance().getPrinterP80().getPrinterBatteryVol();
                    if (bytes_battery != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Byte 1 of the reply is the percentage, shown as a signed byte;
                                // for example 0x55 shows "85%".
                                tv_batry.setText(String.valueOf(bytes_battery[1]) + "%");
                            }
                        });
                    }

                    final byte[] bytes_shutdown = DeviceManager.getInstance().getPrinterP80().getShutTime();
                    if (bytes_shutdown != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Byte 0 of this reply is the shutdown time shown in the dropdown, read unsigned.
                                tv_shut1.setDefaultText(String.valueOf(bytes_shutdown[0] & 0xFF) + getString(R.string.prompt_time));
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Takes the key returned by onAttrGet. Null means no attribute is left, so loading ends.
     * Otherwise the key is requested through GET_NEXT_ATTR after 500 ms, and type is set now so
     * the reply is parsed by the right case. For example "SN_CODE" sets type "sn" and then calls
     * getAttr("SN_CODE", this). Unknown keys set "default", so their reply is only checked for
     * "OK".
     */
    private void getNextAttrIfNeed(String call) {
        if (call != null) {
            Message msg = handler.obtainMessage(GET_NEXT_ATTR);
            msg.obj = call;
            // The 500 ms delay spaces the requests so the previous exchange can finish before the
            // next query goes out.
            handler.sendMessageDelayed(msg, 500);
            switch (call) {
                case "BOOT_VERSION":
                    type = "boot";
                    break;
                case "SN_CODE":
                    type = "sn";
                    break;
                case "SHUTDOWN_TIME":
                    type = "shut";
                    break;
                case "FIRMWARE_VERSION":
                    type = "version";
                    break;
                case "BATTERY_VOL":
                    type = "btry";
                    break;
                case "MAC_ADDRESS":
                    type = "MAC_ADDRESS";
                    break;
                case "MILEAGE_BALANCE":
                    type = "MILEAGE_BALANCE";
                    break;
                default:
                    type = "default";
                    break;
            }
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Undoes the registrations from onResume. standardReceiver is non-null only after onResume has
     * registered it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DeviceManager.getInstance().unregisterSppSppCommendHandler(this);
        if (standardReceiver != null) {
            unregisterReceiver(standardReceiver);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 广播接收器
     */
    private class StandardReceiver extends BroadcastReceiver {
        /**
         * Action used both by the intent filter in onResume and by the check in onReceive.
         */
        public static final String STANDARD_ACTION = "com.renvefen.device.DeviceDetailActivity";

        /**
         * Reads the payload from the "message" extra and dispatches on type. Query cases with an
         * async deviceAttrs pass the bytes through filterAttrs and then hand the parsed value to
         * onAttrGet, whose result drives getNextAttrIfNeed. Synchronous cases show the value and
         * post the next handler step. Setting cases treat the decoded text "OK" as success. Any
         * exception is logged and the loading dialog closed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(STANDARD_ACTION)) {
                LogUtils.d("设备详情接收到蓝牙广播");
                try {
                    // Stored in the field that the posted runnables below read when they run.
                    bytes_p50 = intent.getByteArrayExtra("message");
                    Log.d("DeviceDetailActivity", "type:" + type + ",bytes_p50:" + bytes_p50);
                    switch (type) {
                        case "version":
                            if (deviceAttrs != null && deviceAttrs.isAsync()) {
                                // The filter check uses the bytes2String form, while the value
                                // stored is the raw decode from programAnaly.
                                if (deviceAttrs.filterAttrs(new DeviceAttrs("FIRMWARE_VERSION", BytesTools.bytes2String(bytes_p50)))) {
                                    String version = deviceAttrs.onAttrGet(new DeviceAttrs("FIRMWARE_VERSION", programAnaly(bytes_p50)));
                                    getNextAttrIfNeed(version);
                                }
                            } else {
                                Log.d("DeviceDetailActivity", "获取到固件版本:" + DeviceDetailActivity.this.programAnaly(bytes_p50));
                                //在UI线程中运行
                                DeviceDetailActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_version.setText(DeviceDetailActivity.this.programAnaly(bytes_p50));
                                        // Sync chain: the version is shown, and the SN query
                                        // follows 500 ms later.
                                        handler.sendEmptyMessageDelayed(200, 500);
                                    }
                                });
                            }
                            break;
                        case "sn":
                            if (deviceAttrs != null && deviceAttrs.isAsync()) {
                                if (deviceAttrs.filterAttrs(new DeviceAttrs("SN_CODE", BytesTools.bytes2String(bytes_p50)))) {
                                    String sn = deviceAttrs.onAttrGet(new DeviceAttrs("SN_CODE", programAnaly(bytes_p50)));
                                    getNextAttrIfNeed(sn);
                                }
                            } else {
                                Log.d("DeviceDetailActivity", "sn,获取到SN码:" + DeviceDetailActivity.this.programAnaly(bytes_p50));
                                DeviceDetailActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_sn.setText(DeviceDetailActivity.this.programAnaly(bytes_p50));
                                        handler.sendEmptyMessageDelayed(300, 500);
                                    }
                                });
                                // For P80 devices the loading dialog closes at the SN step; for
                                // the other families it closes at the shutdown step.
                                if (deviceName.startsWith("P80")) {
                                    dismissLoadingDialog();
                                }
                            }
                            break;
                        case "nowtime":
                            Log.d("DeviceDetailActivity", "nowtime");
                            if (clickStatus.equals("down")) {
                                clickStatus = "loosen";
                                //在UI线程中运行
                                DeviceDetailActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An exact "OK" reply switches the printer into countdown
                                        // mode; any other text shows the failure toast.
                                        if (programAnaly(bytes_p50).equals("OK")) {
                                            Log.d("DeviceDetailActivity", "nowtime,OK");
                                            //进入倒计时模式
                                            DeviceManager.getInstance().getPrinterP850().intoCountdown();

                                            Toast.makeText(DeviceDetailActivity.this, DeviceDetailActivity.this.getString(R.string.set_up_sucess), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(DeviceDetailActivity.this, "设置失败!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                            break;
                        case "calibration":
                            //校准模式
                            Log.d("DeviceDetailActivity", "calibration");
                            if (calibrationStats.equals("calibrStart")) {
                                calibrationStats = "calibrOK";
                                if (DeviceDetailActivity.this.programAnaly(bytes_p50).equals("OK")) {
                                    Log.d("DeviceDetailActivity", "default,OK");
                                    String[] now_time = TimeUtils.formatOnlyTime(TimeUtils.getNowLongDate()).split(":");
                                    Log.d("DeviceDetailActivity", "now_time:" + now_time[0] + ":" + now_time[1]);
                                    // Sends the phone's clock with seconds fixed at 0; for example
                                    // "14:05" becomes setCurrentTime(14, 5, 0), since
                                    // parseInt("05") is 5.
                                    DeviceManager.getInstance().getPrinterP850().setCurrentTime(Integer.parseInt(now_time[0]), Integer.parseInt(now_time[1]), 0);

                                    Toast.makeText(DeviceDetailActivity.this, DeviceDetailActivity.this.getString(R.string.save_sucess), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(DeviceDetailActivity.this, "设置失败!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        // Reply to a setting such as shutdown time or starting the countdown: an
                        // exact "OK" shows the saved toast, and anything else shows the failure
                        // toast.
                        case "default":
                            Log.d("DeviceDetailActivity", "default");
                            if (DeviceDetailActivity.this.programAnaly(bytes_p50).equals("OK")) {
                                Log.d("DeviceDetailActivity", "default,OK");

                                Toast.makeText(DeviceDetailActivity.this, DeviceDetailActivity.this.getString(R.string.save_sucess), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DeviceDetailActivity.this, "设置失败!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "btry":
                            if (deviceAttrs != null && deviceAttrs.isAsync()) {
                                if (deviceAttrs.filterAttrs(new DeviceAttrs("BATTERY_VOL", BytesTools.bytes2String(bytes_p50)))) {
                                    // The battery value is pulled from the raw reply by
                                    // YXQProtocolTools rather than by the fixed byte index used in
                                    // the synchronous path.
                                    int value = YXQProtocolTools.readBatteryFromReceiveData(bytes_p50);
                                    String call = deviceAttrs.onAttrGet(new DeviceAttrs("BATTERY_VOL", String.valueOf(value)));
                                    getNextAttrIfNeed(call);
                                }
                            } else {
                                Log.d("DeviceDetailActivity", "获取到电量:" + programAnaly(bytes_p50));
                                //在UI线程中运行
                                DeviceDetailActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Sync chain: byte 1 is the percentage, then the version
                                        // query follows 500 ms later.
                                        tv_batry.setText(String.valueOf(bytes_p50[1]) + "%");
                                        handler.sendEmptyMessageDelayed(100, 500);
                                    }
                                });
                            }
                            break;
                        case "shut":

                            if (deviceAttrs != null && deviceAttrs.isAsync()) {
                                if (deviceAttrs.filterAttrs(new DeviceAttrs("SHUTDOWN_TIME", BytesTools.bytes2String(bytes_p50)))) {
                                    int shutDownTime = YXQProtocolTools.readShutDownTimeFromReceiveData(bytes_p50);
                                    String jsonShutDown = String.valueOf(shutDownTime);
                                    String call = deviceAttrs.onAttrGet(new DeviceAttrs("SHUTDOWN_TIME", jsonShutDown));
                                    getNextAttrIfNeed(call);
                                }
                            } else {
                                Log.d("DeviceDetailActivity", "获取到关机时间");
                                //在UI线程中运行
                                DeviceDetailActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String info = null;
                                        // A device with deviceSeriesStyle is parsed by the
                                        // protocol tool. L11-style families read byte 0 and the
                                        // P50 family byte 1. & 0xFF reads the byte unsigned, so
                                        // 0xF0 shows 240, not -16.
                                        if (deviceSeriesStyle != null) {
                                            int shutDownTime = YXQProtocolTools.readShutDownTimeFromReceiveData(bytes_p50);
                                            info = String.valueOf(shutDownTime);
                                        } else if (deviceName.startsWith("P11") || deviceName.startsWith("P12") || deviceName.startsWith("YEW12")
                                                || deviceName.startsWith("Silvertec_WE-P12") || deviceName.startsWith("P15") || deviceName.startsWith("P7")
                                                || deviceName.startsWith("P50S") || deviceName.startsWith("M1")
                                                || deviceName.startsWith("S15") || deviceName.startsWith("S12")
                                                || deviceName.startsWith("LP15") || deviceName.startsWith("P1s") || deviceName.startsWith("LPC74")) {
                                            if (LanguageUtil.getLanguageNoDefault(DeviceDetailActivity.this.mContext).getId() == 0) {
                                                tv_shut1.setDefaultText(String.valueOf(bytes_p50[0] & 0xFF) + DeviceDetailActivity.this.getString(R.string.prompt_time));
                                            } else {
                                                tv_shut1.setDefaultText(String.valueOf(bytes_p50[0] & 0xFF) + DeviceDetailActivity.this.getString(R.string.prompt_time));
                                            }
                                        } else if (deviceName.startsWith("P50") || deviceName.startsWith("S2") || deviceName.startsWith("ewtto ET") || deviceName.startsWith("T2")) {
                                            if (LanguageUtil.getLanguageNoDefault(DeviceDetailActivity.this.mContext).getId() == 0) {
                                                tv_shut1.setDefaultText(String.valueOf(bytes_p50[1] & 0xFF) + DeviceDetailActivity.this.getString(R.string.prompt_time));
                                            } else {
                                                tv_shut1.setDefaultText(String.valueOf(bytes_p50[1] & 0xFF) + DeviceDetailActivity.this.getString(R.string.prompt_time));
                                            }
                                        }
                                        if (info != null)
                                            tv_shut1.setDefaultText(info + DeviceDetailActivity.this.getString(R.string.prompt_time));
                                        // Last step of the synchronous chain, so the loading
                                        // dialog opened in onResume closes here.
                                        dismissLoadingDialog();
                                    }
                                });
                            }
                            break;
                        // The boot version is passed on without a filterAttrs check.
                        case "boot":
                            if (deviceAttrs != null && deviceAttrs.isAsync()) {
                                String value = deviceAttrs.onAttrGet(new DeviceAttrs("BOOT_VERSION", DeviceDetailActivity.this.programAnaly(bytes_p50)));
                                getNextAttrIfNeed(value);
                            }
                            break;
                        case "MAC_ADDRESS":
                            if (deviceAttrs != null && deviceAttrs.isAsync()) {
                                // The MAC is handed on as a hex string; call() later turns its
                                // spaces into colons.
                                if (deviceAttrs.filterAttrs(new DeviceAttrs("MAC_ADDRESS", BytesTools.bytesToHexStr(bytes_p50)))) {
                                    String call = deviceAttrs.onAttrGet(new DeviceAttrs("MAC_ADDRESS", BytesTools.bytesToHexStr(bytes_p50)));
                                    getNextAttrIfNeed(call);
                                }
                            }
                            break;
                        case "MILEAGE_BALANCE":
                            if (deviceAttrs != null && deviceAttrs.isAsync()) {
                                // The filter sees the bytes2String form, while onAttrGet gets the
                                // hex form that the mileage helpers parse.
                                if (deviceAttrs.filterAttrs(new DeviceAttrs("MILEAGE_BALANCE", BytesTools.bytes2String(bytes_p50)))) {
                                    String call = deviceAttrs.onAttrGet(new DeviceAttrs("MILEAGE_BALANCE", BytesTools.bytesToHexStr(bytes_p50)));
                                    getNextAttrIfNeed(call);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                }
            }
        }
    }

    /**
     * Decodes the bytes with the platform default charset, keeping every byte, so an "OK"
     * comparison succeeds only if the reply is exactly those two characters. A null array throws
     * NullPointerException, which onReceive catches.
     */
    private String programAnaly(byte[] bytes) {
        byte[] data = new byte[bytes.length];
        System.arraycopy(bytes, 0, data, 0, bytes.length);
        return new String(data);
    }

    /**
     * The span covers the whole hint, and its true argument makes 12 a dip size, so the hint
     * scales with screen density.
     */
    private void setHintSize(EditText editText) {
        SpannableString ss = new SpannableString(getResources().getString(R.string.text_enter_time));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        editText.setHint(ss);
    }

    /**
     * Receives resolved attribute values from deviceAttrs. It can be called off the main thread,
     * so each view update is posted to its view.
     */
    @Override
    public void call(DeviceAttrs attrs) {
        switch (attrs.getKey()) {

            case "BOOT_VERSION":
                LogUtils.d("BOOT信息为" + attrs.getValue());
                break;
            case "SN_CODE":
                tv_sn.post(() -> tv_sn.setText(attrs.getValue()));
                break;
            case "SHUTDOWN_TIME":
                tv_shut1.post(() -> tv_shut1.setDefaultText(attrs.getValue() + getString(R.string.prompt_time)));
                break;
            case "FIRMWARE_VERSION":
                tv_version.post(() -> tv_version.setText(attrs.getValue()));
                break;
            case "BATTERY_VOL": {
                tv_batry.post(() -> tv_batry.setText(attrs.getValue() + "%"));
                break;
            }
            case "MAC_ADDRESS":
                // The MAC row appears only once a value arrives.
                tvMac.post(()->{
                    String macAddressStr = attrs.getValue();
                    if (macAddressStr!=null) {
                        view_container_mac.setVisibility(View.VISIBLE);
                        String macadd = macAddressStr.replace(" ", ":");
                        // Spaces become colons and the last character is dropped, so "AA BB "
                        // turns into "AA:BB".
                        String replace = macadd.substring(0, macadd.length() - 1);
                        tvMac.setText(replace);
                    }
                });
                break;
            case "MILEAGE_BALANCE":
            {
                // An illegal mileage value hides the whole remaining-mileage row.
                if (!BytesTools.isLegalMileage(attrs.getValue())) {
                    mViewLLRemainContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewLLRemainContainer.setVisibility(View.GONE);
                        }
                    });
                } else {
                    mViewLLRemainContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewLLRemainContainer.setVisibility(View.VISIBLE);
                        }
                    });

                    // parseMileage returns total at index 0 and remaining at index 1. At or below
                    // 20% the insufficient text is shown; otherwise the whole percent. For example
                    // total 500 and remain 180 gives 0.36, shown as "36%".
                    int[] remainInfo = BytesTools.parseMileage(attrs.getValue());

                    float total = remainInfo[0];
                    float remain = remainInfo[1];
                    float percent = remain / total;
                    String mRemainText;
                    if (percent <= 0.2f) {
                        mRemainText = getString(R.string.insufficient_remaining);
                    } else {
                        // The cast truncates, so 0.369 gives 36, not 37.
                        mRemainText = String.format("%d", (int) (percent * 100)) + "%";
                    }
                    String finalMRemainText = mRemainText;
                    mViewTvRemain.post(() -> mViewTvRemain.setText(finalMRemainText));
                }

            }

            break;
        }
    }

    /**
     * Runs on the background thread. The row is shown, then the value is requested. An empty value
     * sets type "btry" so a later reply is read by the battery case of the reply handlers.
     */
    private void checkBattery(IAttrs deviceAttrs) {
        if (deviceAttrs.hasAttr("BATTERY_VOL")) {
            tv_batry.post(() -> tv_batry.setVisibility(View.VISIBLE));
            deviceAttrs.getAttr("BATTERY_VOL", attr -> {
                if (!TextUtils.isEmpty(attr.getValue())) {
                    tv_batry.post(() -> tv_batry.setText(attr.getValue() + "%"));
                } else {
                    type = "btry";
                }
            });
        } else {
            tv_batry.post(() -> tv_batry.setVisibility(View.GONE));
        }

    }

    /**
     * Same pattern as checkBattery for the firmware version; an empty value arms type "version"
     * for a later reply.
     */
    private void checkFirmware(IAttrs deviceAttrs) {
        if (deviceAttrs.hasAttr("FIRMWARE_VERSION")) {
            tv_version.post(() -> tv_version.setVisibility(View.VISIBLE));
            deviceAttrs.getAttr("FIRMWARE_VERSION", attr -> {
                if (!TextUtils.isEmpty(attr.getValue())) {
                    tv_version.post(() -> tv_version.setText(attr.getValue()));
                } else {
                    type = "version";
                }
            });
        } else {
            tv_version.post(() -> tv_version.setVisibility(View.GONE));
        }
    }



    /**
     * Same pattern for the shutdown time. The value gets the localized minute suffix when shown.
     */
    private void checkShutdown(IAttrs deviceAttrs) {
        if (deviceAttrs.hasAttr("SHUTDOWN_TIME")) {
            tv_shut1.post(() -> tv_shut1.setVisibility(View.VISIBLE));
            deviceAttrs.getAttr("SHUTDOWN_TIME", attr -> {
                if (!TextUtils.isEmpty(attr.getValue())) {
                    tv_shut1.post(() -> tv_shut1.setDefaultText(attr.getValue() + getString(R.string.prompt_time)));
                } else {
                    type = "shut";
                }
            });
        } else {
            tv_shut1.post(() -> tv_shut1.setVisibility(View.GONE));
        }
    }

    /**
     * Requests the mileage only if the device has it. This path shows the insufficient text at or
     * below 10%; for example total 500 and remain 40 gives 0.08. An empty value arms type
     * "MILEAGE_BALANCE".
     */
    private void checkMileage(IAttrs deviceAttrs) {
        if (deviceAttrs.hasAttr("MILEAGE_BALANCE")) {
            deviceAttrs.getAttr("MILEAGE_BALANCE", attr -> {
                if (!TextUtils.isEmpty(attr.getValue())) {
                    if (!BytesTools.isLegalMileage(attr.getValue())) {
                        mViewLLRemainContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewLLRemainContainer.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        mViewLLRemainContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewLLRemainContainer.setVisibility(View.VISIBLE);
                            }
                        });

                        int[] remainInfo = BytesTools.parseMileage(attr.getValue());
                        float total = remainInfo[0];
                        float remain = remainInfo[1];
                        float percent = remain / total;
                        String mRemainText;
                        if (percent <= 0.1f) {
                            mRemainText = getString(R.string.insufficient_remaining);
                        } else {
                            mRemainText = String.format("%d", (int) (percent * 100)) + "%";
                        }
                        String finalMRemainText = mRemainText;
                        mViewTvRemain.post(() -> mViewTvRemain.setText(finalMRemainText));
                    }
                } else {
                    type = "MILEAGE_BALANCE";
                }
            });
        }
    }

    /**
     * Same pattern for the serial number; a device without SN_CODE has its SN view hidden.
     */
    private void checkSNCode(IAttrs deviceAttrs) {
        if (deviceAttrs.hasAttr("SN_CODE")) {
            tv_sn.post(() -> tv_sn.setVisibility(View.VISIBLE));
            deviceAttrs.getAttr("SN_CODE", attr -> {
                if (!TextUtils.isEmpty(attr.getValue())) {
                    tv_sn.post(() -> tv_sn.setText(attr.getValue()));
                } else {
                    type = "sn";
                }
            });
        } else {
            tv_sn.post(new Runnable() {
                @Override
                public void run() {
                    tv_sn.setVisibility(View.GONE);
                }
            });
        }
    }



    /**
     * Can run before initView binds the views, hence the null guard. The row shows only for a
     * connected device named "AiPrint"… The cached language id is looked up by device address and
     * name: Integer.MIN_VALUE leaves the text as it is, -1 shows the default label, and any other
     * id shows that language's name.
     */
    private void updateDeviceLanguageVisibility() {
        if (viewDeviceLanguage == null) {
            return;
        }
        boolean connected = DeviceManager.getInstance().isNewConnected();
        boolean visible = connected
                && !TextUtils.isEmpty(deviceName)
                && deviceName.startsWith("AiPrint");
        viewDeviceLanguage.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && tvDeviceLanguage != null) {
            int languageId = AiPrintDeviceLanguageCache.get(this, DeviceManager.getInstance().getDeviceAddress(), deviceName);
            if (languageId == Integer.MIN_VALUE) {
                return;
            }
            if (languageId == -1) {
                tvDeviceLanguage.setText(R.string.lang_default);
            } else {
                tvDeviceLanguage.setText(LanguageUtil.getLanguageById(languageId).getName());
            }
        }
    }

    /**
     * SPP counterpart of StandardReceiver.onReceive. It dispatches only on type and handles the
     * async attribute flow plus the "default" settings reply. Null data is ignored.
     */
    @Override
    public void handlerCommend(SppCommendEnum commend, byte[] data) {
        if (data == null) {
            return;
        }
        switch (type) {
            case "boot":
                if (deviceAttrs != null && deviceAttrs.isAsync()) {
                    String value = deviceAttrs.onAttrGet(new DeviceAttrs("BOOT_VERSION", DeviceDetailActivity.this.programAnaly(data)));
                    getNextAttrIfNeed(value);
                }
                break;
            case "sn":
                if (deviceAttrs != null && deviceAttrs.isAsync()) {
                    if (deviceAttrs.filterAttrs(new DeviceAttrs("SN_CODE", BytesTools.bytes2String(data)))) {
                        // The protocol tool extracts the SN; if it returns null, the raw decode of
                        // the bytes is stored instead.
                        String sn = YXQProtocolTools.readSNFromReceiveData(data);
                        if (sn != null) {
                            sn = deviceAttrs.onAttrGet(new DeviceAttrs("SN_CODE", sn));
                            getNextAttrIfNeed(sn);
                        } else {
                            sn = deviceAttrs.onAttrGet(new DeviceAttrs("SN_CODE", DeviceDetailActivity.this.programAnaly(data)));
                            getNextAttrIfNeed(sn);
                        }
                    }
                }
                break;
            case "shut":

                if (deviceAttrs != null && deviceAttrs.isAsync()) {
                    if (deviceAttrs.filterAttrs(new DeviceAttrs("SHUTDOWN_TIME", BytesTools.bytes2String(data)))) {
                        int shutDownTime = YXQProtocolTools.readShutDownTimeFromReceiveData(data);
                        String jsonShutDown = String.valueOf(shutDownTime);
                        String call = deviceAttrs.onAttrGet(new DeviceAttrs("SHUTDOWN_TIME", jsonShutDown));
                        getNextAttrIfNeed(call);
                    }
                }
                break;
            case "version":
                if (deviceAttrs != null && deviceAttrs.isAsync()) {
                    if (deviceAttrs.filterAttrs(new DeviceAttrs("FIRMWARE_VERSION", BytesTools.bytes2String(data)))) {
                        // Same fallback as for the SN: a null parse result stores the raw decode.
                        String version = YXQProtocolTools.readFirmwareVersionFromReceiveData(data);
                        if (version != null) {
                            version = deviceAttrs.onAttrGet(new DeviceAttrs("FIRMWARE_VERSION", version));
                            getNextAttrIfNeed(version);
                        } else {
                            version = deviceAttrs.onAttrGet(new DeviceAttrs("FIRMWARE_VERSION", DeviceDetailActivity.this.programAnaly(data)));
                            getNextAttrIfNeed(version);
                        }
                    }
                }
                break;
            case "btry":
                if (deviceAttrs != null && deviceAttrs.isAsync()) {
                    if (deviceAttrs.filterAttrs(new DeviceAttrs("BATTERY_VOL", BytesTools.bytes2String(data)))) {
                        int value = YXQProtocolTools.readBatteryFromReceiveData(data);
                        String call = deviceAttrs.onAttrGet(new DeviceAttrs("BATTERY_VOL", String.valueOf(value)));
                        getNextAttrIfNeed(call);
                    }
                }
                break;
            case "default":

                // Unlike the broadcast path, this path reports the result through showToast.
                if (DeviceDetailActivity.this.programAnaly(data).equals("OK")) {
                    Log.d("DeviceDetailActivity", "default,OK");

                    showToast(getString(R.string.save_sucess));
                } else {
                    showToast("设置失败!");
                }
                break;
            case "MAC_ADDRESS":
                if (deviceAttrs != null && deviceAttrs.isAsync()) {
                    if (deviceAttrs.filterAttrs(new DeviceAttrs("MAC_ADDRESS", BytesTools.bytes2String(data)))) {
                        // The filter sees the bytes2String form, while the stored value is hex,
                        // which call() later formats with colons.
                        String call = deviceAttrs.onAttrGet(new DeviceAttrs("MAC_ADDRESS", BytesTools.bytesToHexStr(data)));
                        getNextAttrIfNeed(call);
                    }
                }
                break;
            case "MILEAGE_BALANCE":
                if (deviceAttrs != null && deviceAttrs.isAsync()) {
                    if (deviceAttrs.filterAttrs(new DeviceAttrs("MILEAGE_BALANCE", BytesTools.bytes2String(data)))) {
                        String call = deviceAttrs.onAttrGet(new DeviceAttrs("MILEAGE_BALANCE", BytesTools.bytesToHexStr(data)));
                        getNextAttrIfNeed(call);
                    }
                }

                break;
            default:
                break;
        }
    }
}
