/*
 * Lets the user set up a new label (device model, size picked from a list or typed by hand, print
 * rotation and tail settings), then opens StickerActivity with those values as intent extras.
 * onCreate binds the views, reads the pager_type and scan_data extras and calls initView. initView
 * hides or shows rows by pager type and wires the spinners, the switch and the text watchers.
 * Picking a device runs setWidth, which stores device_type and presets the width field or
 * rotation, and then setSize, which rebuilds the size list for that device. Size, switch and text
 * callbacks all write the shared lable_witdh and lable_height fields, which the add button reads
 * when it builds the intent.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.utils.ACache;
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.mideno.deliprint.yxq.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that collects label settings; the fields below hold the state that the spinner, switch,
 * text and click callbacks share until the add button sends it on.
 */
public class AddLableAllActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_height)
    EditText tvHeight;
    @BindView(R.id.tv_width)
    EditText tvWidth;
    @BindView(R.id.size_spinner)
    Spinner sizeSpinner;
    @BindView(R.id.switch_hand)
    Switch switchHand;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly_size)
    LinearLayout lySize;
    @BindView(R.id.ly_width)
    LinearLayout lyWidth;
    @BindView(R.id.ly_heigh)
    LinearLayout lyHeigh;
    @BindView(R.id.line_size)
    View lineSize;
    @BindView(R.id.ly_pager)
    LinearLayout lyPager;
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.ly_tail)
    LinearLayout lyTail;
    @BindView(R.id.ly_switch)
    LinearLayout lySwitch;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.ly_rotate)
    LinearLayout lyRotate;
    private ArrayAdapter<String> size_adapter;
    private ArrayAdapter<String> device_adapter;
    private String mPagerType;
    private ScanGoodsBO scanResultBO;
    @BindView(R.id.ly_hand)
    LinearLayout lyHand;
    ACache mAcache;
    @BindView(R.id.tailangle_spinner)
    Spinner tailangleSpinner;
    @BindView(R.id.tv_tail)
    EditText tvTail;
    @BindView(R.id.ly_tailangle)
    LinearLayout lyTailangle;
    /**
     * Tail direction code sent as tail_angle: 1 to 4 for the four tail strings in list order, and
     * 0 until a tail selection has been reported.
     */
    private int angle_type;
    private ArrayAdapter<String> angle_adapter;
    @BindView(R.id.rotate_0)
    ImageView rotate0;
    @BindView(R.id.rotate_90)
    ImageView rotate90;
    @BindView(R.id.rotate_180)
    ImageView rotate180;
    @BindView(R.id.rotate_270)
    ImageView rotate270;
    @BindView(R.id.device_spinner)
    Spinner deviceSpinner;
    @BindView(R.id.ly_device)
    LinearLayout lyDevice;

    /**
     * Bounds applied to the width field only while the connected device is an X2 Pro; for example
     * 0 becomes 1 and 75 becomes 50.
     */
    final int MIN_VALUE = 1;
    final int MAX_VALUE = 50;


    /**
     * Size labels for the current device_type; setSize replaces this list each time a device is
     * chosen, and its listener reads entries by the reported position.
     */
    private List<String> size_list = new ArrayList<>();
    /**
     * Device names for the current pager type; the device spinner's listener reads from this list,
     * so it must stay the list behind device_adapter.
     */
    private List<String> device_list = new ArrayList<>();
    private List<String> angle_list = new ArrayList<>();
    /**
     * Label width and height in mm as sent to StickerActivity; set by a size pick, or by parsed
     * text in the width and height fields while manual entry is on.
     */
    private int lable_witdh;
    private int lable_height;
    /**
     * Device name last passed to setWidth; setSize reads it to choose the size list and the
     * default size.
     */
    private String device_type;
    private int pager_type;
    /**
     * Rotation in degrees, one of 0, 90, 180 or 270, sent as angle; setWidth and the rotate
     * buttons set it together with the button highlight.
     */
    private int mPrintRotate = 0;


    /**
     * Configures the rows for the pager type and wires every spinner, switch and watcher; it needs
     * mPagerType already read and the views bound, so onCreate calls it last.
     */
    private void initView() {
         // For pager types 2 and 3 only manual size entry is offered: the size, height, rotation,
         // pager, tail and switch rows are hidden and the manual row is shown. setChecked runs
         // before the switch listener is attached below, so it does not trigger it.
         if ("2".equals(mPagerType) || "3".equals(mPagerType)) {
             lyRotate.setVisibility(View.GONE);
             lyPager.setVisibility(View.GONE);
             lyTail.setVisibility(View.GONE);
             lySwitch.setVisibility(View.GONE);
             v1.setVisibility(View.GONE);
             v2.setVisibility(View.GONE);
             lySize.setVisibility(View.GONE);
             lyHand.setVisibility(View.VISIBLE);
             lyHeigh.setVisibility(View.GONE);
             switchHand.setChecked(true);
        } else {
            title.setText(getString(R.string.create_lable));
            lyRotate.setVisibility(View.VISIBLE);
        }
        mAcache = ACache.get(this);
        tvTail.setHint("0");
        // The hint comes from the same TimeUtils.getTiem() source that the add button uses as the
        // name when this field is left empty.
        tvName.setHint(TimeUtils.getTiem());
        // Toggling manual entry swaps the manual row with the size spinner row. Turning it on does
        // not re-read the text fields, so the dimensions stay those of the last size pick until a
        // field's text changes.
        switchHand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    lyHand.setVisibility(View.VISIBLE);
                    lySize.setVisibility(View.GONE);
                } else {
                    lyHand.setVisibility(View.GONE);
                    lySize.setVisibility(View.VISIBLE);
                    // Turning manual entry off reapplies the first size. A Spinner does not report
                    // a selection of the position it already holds, so at position 0 the listener
                    // is called directly; otherwise setSelection(0) makes it fire and reset
                    // lable_witdh and lable_height.
                    if (sizeSpinner.getSelectedItemPosition() == 0 && sizeSpinner.getOnItemSelectedListener() != null) {
                        sizeSpinner.getOnItemSelectedListener().onItemSelected(sizeSpinner, sizeSpinner.getSelectedView(), 0, sizeSpinner.getSelectedItemId());
                    } else {
                        sizeSpinner.setSelection(0);
                    }

                }
            }
        });

        tvWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed width counts only in manual mode; in size mode the spinner owns
                // lable_witdh. Text set by setWidth also passes through here, so in manual mode a
                // device preset becomes the width.
                if (switchHand.isChecked()) {
                    if (!TextUtils.isEmpty(tvWidth.getText().toString())) {
                        try {
                            lable_witdh = Integer.valueOf(tvWidth.getText().toString());
                        } catch (NumberFormatException e) {
                            // Text that does not parse keeps the previous width.
                        }
                    }
                }
            }
        });

        tvHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the width watcher: typed height is stored only while manual entry
                // is on.
                if (switchHand.isChecked()) {
                    if (!TextUtils.isEmpty(tvHeight.getText())) {
                        try {
                            lable_height = Integer.valueOf(tvHeight.getText().toString());
                        } catch (NumberFormatException e) {
                            // Text that does not parse keeps the previous height.
                        }
                    }
                }
            }
        });


        // The device choices depend on the pager type. Each selection below first stores the
        // device via setWidth and then rebuilds the size list, since setSize reads device_type.
        device_list = CustomizedDevicesImpl.getInstance().getDeviceListByType(mPagerType);

        device_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, device_list);
        device_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deviceSpinner.setAdapter(device_adapter);
        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String type = device_list.get(i);
                setWidth(type);
                setSize();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        // Hands the device list, pager type, size spinner and width field to CustomizedDevicesImpl
        // for further setup of these views.
        CustomizedDevicesImpl.getInstance().initAddLabelSpinner(device_list, mPagerType, sizeSpinner, tvWidth);

        // Tail directions in a fixed order; the listener below maps them by text, so the codes
        // follow the strings, not their positions.
        angle_list.add(getString(R.string.tail_b));
        angle_list.add(getString(R.string.tail_t));
        angle_list.add(getString(R.string.tail_l));
        angle_list.add(getString(R.string.tail_r));

        angle_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, angle_list);
        angle_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tailangleSpinner.setAdapter(angle_adapter);
        tailangleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: picking the third entry, the tail_l string, sets angle_type to 3.
                if (angle_list.get(i).equals(getString(R.string.tail_b))) {
                    angle_type = 1;
                } else if (angle_list.get(i).equals(getString(R.string.tail_t))) {
                    angle_type = 2;
                } else if (angle_list.get(i).equals(getString(R.string.tail_l))) {
                    angle_type = 3;
                } else if (angle_list.get(i).equals(getString(R.string.tail_r))) {
                    angle_type = 4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        tailangleSpinner.setSelection(0);
        // Presets the width and device_type from the connected device; when the device spinner
        // reports its selection, device_type is replaced by the chosen list entry.
        setWidth(DeviceManager.getInstance().getDeviceType());
    }

    /**
     * Rebuilds the size spinner for device_type with a new adapter and listener, then picks a
     * default entry for the listener to apply. device_type must be set first, which the device
     * listener ensures by calling setWidth before this.
     */
    private void setSize() {

        size_list = CustomizedDevicesImpl.getInstance().getSizeListByDeviceType(device_type, this);
        size_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, size_list);
        size_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizeSpinner.setAdapter(size_adapter);
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String cnStr = getString(R.string.tyxl);
                // Each size string 'W * Hmm' maps to width W and height H in mm; for example '50 *
                // 30mm' gives lable_witdh 50 and lable_height 30. A string that matches no branch
                // leaves both values as they were.
                if (size_list.get(i).equals("30 * 12mm")) {
                    lable_witdh = 30;
                    lable_height = 12;
                } else if (size_list.get(i).equals("40 * 12mm")) {
                    lable_witdh = 40;
                    lable_height = 12;
                } else if (size_list.get(i).equals("22 * 12mm")) {
                    lable_witdh = 22;
                    lable_height = 12;
                } else if (size_list.get(i).equals("22 * 14mm")) {
                    lable_witdh = 22;
                    lable_height = 14;
                } else if (size_list.get(i).equals("26 * 15mm")) {
                    lable_witdh = 26;
                    lable_height = 15;
                } else if (size_list.get(i).equals("30 * 14mm")) {
                    lable_witdh = 30;
                    lable_height = 14;
                } else if (size_list.get(i).equals("40 * 15mm")) {
                    lable_witdh = 40;
                    lable_height = 15;
                } else if (size_list.get(i).equals("50 * 15mm")) {
                    lable_witdh = 50;
                    lable_height = 15;
                } else if (size_list.get(i).equals("20 * 10mm")) {
                    lable_witdh = 20;
                    lable_height = 10;
                } else if (size_list.get(i).equals("25 * 15mm")) {
                    lable_witdh = 25;
                    lable_height = 15;
                } else if (size_list.get(i).equals("30 * 15mm")) {
                    lable_witdh = 30;
                    lable_height = 15;
                } else if (size_list.get(i).equals("30 * 20mm")) {
                    lable_witdh = 30;
                    lable_height = 20;
                } else if (size_list.get(i).equals("40 * 20mm")) {
                    lable_witdh = 40;
                    lable_height = 20;
                } else if (size_list.get(i).equals("40 * 30mm")) {
                    lable_witdh = 40;
                    lable_height = 30;
                } else if (size_list.get(i).equals("40 * 40mm")) {
                    lable_witdh = 40;
                    lable_height = 40;
                } else if (size_list.get(i).equals("40 * 60mm")) {
                    lable_witdh = 40;
                    lable_height = 60;
                } else if (size_list.get(i).equals("40 * 80mm")) {
                    lable_witdh = 40;
                    lable_height = 80;
                } else if (size_list.get(i).equals("45 * 75mm")) {
                    lable_witdh = 45;
                    lable_height = 75;
                } else if (size_list.get(i).equals("50 * 20mm")) {
                    lable_witdh = 50;
                    lable_height = 20;
                } else if (size_list.get(i).equals("50 * 30mm")) {
                    lable_witdh = 50;
                    lable_height = 30;
                } else if (size_list.get(i).equals("50 * 50mm")) {
                    lable_witdh = 50;
                    lable_height = 50;
                } else if (size_list.get(i).equals("50 * 70mm")) {
                    lable_witdh = 50;
                    lable_height = 70;
                } else if (size_list.get(i).equals("50 * 80mm")) {
                    lable_witdh = 50;
                    lable_height = 80;
                } else if (size_list.get(i).equals("60 * 40mm")) {
                    lable_witdh = 60;
                    lable_height = 40;
                } else if (size_list.get(i).equals("60 * 80mm")) {
                    lable_witdh = 60;
                    lable_height = 80;
                } else if (size_list.get(i).equals("60 * 80mm")) {
                    lable_witdh = 60;
                    lable_height = 80;
                } else if (size_list.get(i).equals("70 * 40mm")) {
                    lable_witdh = 70;
                    lable_height = 40;
                } else if (size_list.get(i).equals("70 * 80mm")) {
                    lable_witdh = 70;
                    lable_height = 80;
                } else if (size_list.get(i).equals(getString(R.string.tyxl))) {
                    // The entry matching the tyxl string is not a size: picking it closes this
                    // screen and posts a CLOUD_MODE_XIANLAN event on the default EventBus for its
                    // subscribers.
                    finish();
                    EventBus.getDefault().post(new EventBusEntity("CLOUD_MODE_XIANLAN"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // P11, P12, YEW12 and LP90 start on the second size when the language id is non-zero;
        // every other case starts on the first. The listener above applies whichever entry the
        // spinner reports.
        if ((device_type.equals("P11") || device_type.equals("P12") || device_type.equals("YEW12") || device_type.equals("LP90")) && (LanguageUtil.getLanguageNoDefault(this).getId()!=0)) {
            sizeSpinner.setSelection(1);
        } else {
            sizeSpinner.setSelection(0);
        }
    }

    /**
     * Stores type as device_type and applies per-device defaults. For pager type 1, the P11 family
     * hides the size divider, pager and tail rows and selects 90 degrees, while other devices show
     * them and select 0. For other pager types the width field gets a preset by device name.
     */
    private void setWidth(String type) {
        device_type = type;
        if ("1".equals(mPagerType)) {
            if (type.equals("P11") || type.equals("P12") || type.equals("YEW12") || type.equals("LP90")) {
                lineSize.setVisibility(View.GONE);
                lyPager.setVisibility(View.GONE);
                lyTail.setVisibility(View.GONE);

                // Same highlight pattern as the rotate_90 click: the chosen button gets its
                // alternate icon and the btn_bg_type4 background, the rest white.
                mPrintRotate = 90;
                rotate0.setImageResource(R.drawable.ic_rotate_0);
                rotate0.setBackgroundResource(R.color.white);
                rotate90.setImageResource(R.drawable.ic_rotate_90_n);
                rotate90.setBackgroundResource(R.drawable.btn_bg_type4);
                rotate180.setImageResource(R.drawable.ic_rotate_180);
                rotate180.setBackgroundResource(R.color.white);
                rotate270.setImageResource(R.drawable.ic_rotate_270);
                rotate270.setBackgroundResource(R.color.white);

            } else {
                lineSize.setVisibility(View.VISIBLE);
                lyPager.setVisibility(View.VISIBLE);
                lyTail.setVisibility(View.VISIBLE);
                mPrintRotate = 0;
                rotate0.setImageResource(R.drawable.ic_rotate_0_n);
                rotate0.setBackgroundResource(R.drawable.btn_bg_type4);
                rotate90.setImageResource(R.drawable.ic_rotate_90);
                rotate90.setBackgroundResource(R.color.white);
                rotate180.setImageResource(R.drawable.ic_rotate_180);
                rotate180.setBackgroundResource(R.color.white);
                rotate270.setImageResource(R.drawable.ic_rotate_270);
                rotate270.setBackgroundResource(R.color.white);
            }
        } else {
            // Width presets in mm: 80 for P80, T3 and L80, and 50 for the other listed names; a
            // name that matches none leaves the field unchanged. Each setText passes through the
            // width watchers, and setSelection puts the cursor at the end.
            if (type.contains("ET-Z0537")) {
                tvWidth.setText("50");
                tvWidth.setSelection(tvWidth.getText().length());
            } else if (type.contains("ET-Z0535")) {
                tvWidth.setText("50");
                tvWidth.setSelection(tvWidth.getText().length());
            } else if (type.equals("P50") || type.equals("M57") || type.equals("X2") || type.equals("M60")|| type.equals("D50")|| type.equals("ewtto ET")
            || type.equals("LuckP_D1")|| type.equals("A50")|| type.equals("T2")) {
                tvWidth.setText("50");
                tvWidth.setSelection(tvWidth.getText().length());
            } else if (type.equals("P80") || type.equals("T3")) {
                tvWidth.setText("80");
                tvWidth.setSelection(tvWidth.getText().length());
            } else if(type.equals("L50")){
                tvWidth.setText("50");
                tvWidth.setSelection(tvWidth.getText().length());
            } else if(type.equals("L80")){
                tvWidth.setText("80");
                tvWidth.setSelection(tvWidth.getText().length());
            } else if(type.equals("S2")||type.equals("Jammuk_S2")||type.equals("M50")){
                tvWidth.setText("50");
                tvWidth.setSelection(tvWidth.getText().length());
            }
        }


        // The device model is looked up from the connected device, not from type. When one exists,
        // its portrait default width replaces any preset above, in every pager type.
        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        if (deviceModel != null) {
            tvWidth.setText("" + deviceModel.getCreateLabelConfigure().getPortraitPaperDefaultWidth());
            tvWidth.setSelection(tvWidth.getText().length());
        }


    }

    /**
     * Order matters: views are bound before the width watcher is added, and the extras are read
     * before initView, which branches on mPagerType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_add_lable_all);
        if (CustomizedUIConfigure.isFullScreen()) {
            // In full-screen builds the title bar views are fitted to the system windows.
            setStatusBarViewFitsSystemWindows(true, R.id.iv_title, R.id.bg_title_bar);
        }
        ButterKnife.bind(this);
        // Clamps the width to MIN_VALUE..MAX_VALUE, but only while the connected device is an X2
        // Pro; empty text is left alone so the user can keep typing.
        tvWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Last in-range text seen, used to restore the field when the text does not parse.
            private String previous = "";
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    return;
                }
                if (!GlobalDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "X2 Pro")) {
                    return;
                }
                try {
                    int value = Integer.parseInt(s.toString());
                    // A clamping setText calls this watcher again with an in-range value, which
                    // then stores it as previous and returns, so the recursion stops after one
                    // level. Example: typing 75 sets 50, and the nested call records 50.
                    if (value < MIN_VALUE) {
                        tvWidth.setText(String.valueOf(MIN_VALUE));
                    } else if (value > MAX_VALUE) {
                        tvWidth.setText(String.valueOf(MAX_VALUE));
                    } else {
                        previous = s.toString();
                        return;
                    }
                    // Puts the cursor after the clamped value.
                    tvWidth.setSelection(tvWidth.getText().length());
                } catch (NumberFormatException e) {
                    // 处理非法输入，可以选择恢复上一次合法的值，或者是默认最小值
                    tvWidth.setText(previous.isEmpty() ? String.valueOf(MIN_VALUE) : previous);
                    // For example, a digit string too long for an int fails to parse and the field
                    // falls back to previous, or to 1 when no value has been accepted yet; the
                    // nested call then accepts it.
                    tvWidth.setSelection(tvWidth.getText().length());
                }
            }
        });
        // When the extra is absent, mPagerType is null; initView and setWidth call equals on the
        // string constants, so null simply matches no pager type.
        mPagerType = getIntent().getStringExtra("pager_type");
        // scan_data is optional and is forwarded to StickerActivity only when present.
        scanResultBO = (ScanGoodsBO) getIntent().getSerializableExtra("scan_data");
        initView();

    }

    /**
     * Rotate buttons set mPrintRotate and move the highlight, back closes the screen, and add
     * validates the settings and launches StickerActivity.
     */
    @OnClick({R.id.img_back, R.id.btn_add,R.id.rotate_0, R.id.rotate_90, R.id.rotate_180, R.id.rotate_270})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each rotate case highlights its own button with the alternate icon and btn_bg_type4
            // background and resets the other three to white.
            case R.id.rotate_0:
                mPrintRotate = 0;
                rotate0.setImageResource(R.drawable.ic_rotate_0_n);
                rotate0.setBackgroundResource(R.drawable.btn_bg_type4);
                rotate90.setImageResource(R.drawable.ic_rotate_90);
                rotate90.setBackgroundResource(R.color.white);
                rotate180.setImageResource(R.drawable.ic_rotate_180);
                rotate180.setBackgroundResource(R.color.white);
                rotate270.setImageResource(R.drawable.ic_rotate_270);
                rotate270.setBackgroundResource(R.color.white);
                break;
            case R.id.rotate_90:
                mPrintRotate = 90;
                rotate0.setImageResource(R.drawable.ic_rotate_0);
                rotate0.setBackgroundResource(R.color.white);
                rotate90.setImageResource(R.drawable.ic_rotate_90_n);
                rotate90.setBackgroundResource(R.drawable.btn_bg_type4);
                rotate180.setImageResource(R.drawable.ic_rotate_180);
                rotate180.setBackgroundResource(R.color.white);
                rotate270.setImageResource(R.drawable.ic_rotate_270);
                rotate270.setBackgroundResource(R.color.white);
                break;
            case R.id.rotate_180:
                mPrintRotate = 180;
                rotate0.setImageResource(R.drawable.ic_rotate_0);
                rotate0.setBackgroundResource(R.color.white);
                rotate90.setImageResource(R.drawable.ic_rotate_90);
                rotate90.setBackgroundResource(R.color.white);
                rotate180.setImageResource(R.drawable.ic_rotate_180_n);
                rotate180.setBackgroundResource(R.drawable.btn_bg_type4);
                rotate270.setImageResource(R.drawable.ic_rotate_270);
                rotate270.setBackgroundResource(R.color.white);
                break;
            case R.id.rotate_270:
                mPrintRotate = 270;
                rotate0.setImageResource(R.drawable.ic_rotate_0);
                rotate0.setBackgroundResource(R.color.white);
                rotate90.setImageResource(R.drawable.ic_rotate_90);
                rotate90.setBackgroundResource(R.color.white);
                rotate180.setImageResource(R.drawable.ic_rotate_180);
                rotate180.setBackgroundResource(R.color.white);
                rotate270.setImageResource(R.drawable.ic_rotate_270_n);
                rotate270.setBackgroundResource(R.drawable.btn_bg_type4);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add:
                // Collects the current settings as extras for StickerActivity, starting with the
                // pager type and the dimensions in mm.
                Intent intent = new Intent(this, StickerActivity.class);
                intent.putExtra("pager_type", mPagerType);
                intent.putExtra("lable_width", lable_witdh);
                intent.putExtra("lable_height", lable_height);
                // An empty name falls back to a TimeUtils.getTiem() value, the same source as the
                // hint.
                if (!TextUtils.isEmpty(tvName.getText().toString())) {
                    intent.putExtra("name", tvName.getText().toString());
                } else {
                    intent.putExtra("name", TimeUtils.getTiem());
                }

                intent.putExtra("angle", mPrintRotate);
                intent.putExtra("device_type", device_type);
                // An empty tail field means length 0. Text that does not parse stops here through
                // the break below, before any activity is started.
                if (TextUtils.isEmpty(tvTail.getText().toString())) {
                    intent.putExtra("tail_length", 0);
                } else {
                    try {
                        intent.putExtra("tail_length", Integer.valueOf(tvTail.getText().toString()));
                    } catch (NumberFormatException e) {
                        // A tail length that does not parse keeps the user here to correct it.
                        tvTail.requestFocus();
                        tvTail.selectAll();
                        // Leaves the switch case so the screen stays open with the bad text
                        // selected; for example 'abc' is highlighted for retyping.
                        break;
                    }
                }


                intent.putExtra("tail_angle", angle_type);

                if (scanResultBO != null) {
                    intent.putExtra("scan_data", scanResultBO);
                }
                // The Excel title and data lists from the incoming intent are passed on unchanged
                // when present.
                if (getIntent().getSerializableExtra("excel_title_list")!=null){
                    intent.putExtra("excel_title_list", getIntent().getSerializableExtra("excel_title_list"));
                }
                if (getIntent().getSerializableExtra("excel_data_list")!=null){
                    intent.putExtra("excel_data_list", getIntent().getSerializableExtra("excel_data_list"));
                }

                // Only the width is checked: zero or below shows a toast and keeps the screen
                // open. Otherwise StickerActivity starts and this screen finishes, so going back
                // does not return here.
                if (lable_witdh <= 0) {
                    ToastUtil.showShort(this, getString(R.string.home_qddy3));
                } else {
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
