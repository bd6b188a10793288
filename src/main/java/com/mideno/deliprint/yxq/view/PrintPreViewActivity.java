/*
 * Shows a label draft or a single picture for preview and prints it as a bitmap on whichever
 * printer family DeviceManager reports. For label jobs, onViewClicked starts printJudge,
 * CreateSeqImg or CreateExcelImg. These export the ExSticker contents to a file, the result comes
 * back through onEvent under the tag given to exportLabel, and onEvent picks the print method for
 * the device type. Each print method decodes the file, scales it (mostly at 8 pixels per
 * millimetre), rotates it by mPrintRotate, greys or dithers it, may join a blank tail strip, and
 * sends it from a background thread. When a copy is done the method calls CreateSeqImg or
 * CreateExcelImg again, so serial numbers and spreadsheet rows advance one export at a time
 * through the shared counters mNowPrintnum and excel_position.
 */
package com.mideno.deliprint.yxq.view;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.DrawableDraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TextDraftSticker;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.DensityUtils;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.talnovik.sdk.PrinterCommandS8;
import com.talnovik.sdk.PrinterPortWithSpp;

import flying.exsticker.ExSticker;
import flying.sticker.ShapeSticker;
import flying.sticker.Sticker;
import flying.sticker.StickerFileUtil;
import flying.sticker.TextSticker;

import com.mideno.deliprint.yxq.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields set on the UI thread are also read by the worker threads and AsyncTask that the print
 * methods start, notably lable_width, print_width, print_height, mPrintRotate and end_num, at the
 * moment each thread reaches them.
 */
public class PrintPreViewActivity extends BaseActivity {

    /**
     * Equals the literal request code 1 that scanAndconnect passes with the Bluetooth enable
     * intent.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * modeTxt and modeImg act as a two-way switch kept by the listeners set in initView. modeTxt
     * means plain greyscale, which printImgAyin also runs through BitmapUtil.toPrintable. modeImg
     * means greyscale followed by convertGreyImgByFloyd dithering.
     */
    @BindView(R.id.mode_txt)
    CheckBox modeTxt;
    @BindView(R.id.mode_img)
    CheckBox modeImg;
    @BindView(R.id.mode_hd)
    CheckBox modeHd;
    /**
     * The four rotate icons show the selection: the chosen angle gets its _n icon on the
     * btn_bg_type4 background and the other three return to plain icons on white. Both initLabel
     * and onViewClicked set them this way.
     */
    @BindView(R.id.rotate_0)
    ImageView rotate0;
    @BindView(R.id.rotate_90)
    ImageView rotate90;
    @BindView(R.id.rotate_180)
    ImageView rotate180;
    @BindView(R.id.rotate_270)
    ImageView rotate270;
    @BindView(R.id.print_reduce_num)
    ImageView printReduceNum;
    /**
     * Holds the copy count as text. The add and reduce buttons keep it between 1 and 99, but typed
     * text is taken as entered. onViewClicked copies it into mPrintnum, and onEvent reads it again
     * as the stop count for serial jobs.
     */
    @BindView(R.id.print_num)
    EditText printNumTv;
    @BindView(R.id.print_add_num)
    ImageView printAddNum;
    /**
     * Label background view. notifyLabelView sizes it to the label's aspect ratio, and every
     * exportLabel call receives it together with the background URL.
     */
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.img_ly)
    ScrollView imgLy;
    @BindView(R.id.content_ly)
    RelativeLayout contentLy;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.print_img)
    ImageView printImg;
    /**
     * Holds the stickers being printed. CreateSeqImg and CreateExcelImg edit its sticker list in
     * place, replacing entries at the same index, so indices stay aligned with normal_text,
     * normal_seq_st_num and normal_draw.
     */
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    /**
     * 标签宽mm
     */
    private int lable_width;
    /**
     * 标签高mm
     */
    private int lable_height;
    /**
     * Label size in millimetres as it lies on the paper after rotation: lable_width by
     * lable_height at 0 and 180 degrees, swapped at 90 and 270. Example: a 40 by 30 label turned
     * 90 degrees gives print_width 30 and print_height 40. printImgSz and printImgAyinP80 size the
     * page from these.
     */
    private int print_width;
    private int print_height;
    private LabelDraft mLable;
    private List<LabelDraft> mPrintLogo;
    /**
     * screen_width stays 0 until setLabelSize has measured once. Both values are pixels of the
     * usable preview area, not of the label.
     */
    private double screen_width = 0, screen_height;
    /**
     * 10 dp converted to pixels in onCreate; setLabelSize takes it off the display width.
     */
    private int width_space;
    /**
     * 打印份数
     */
    private String mPrintnum = "1";
    private String mPrintspace;
    /**
     * 打印密度
     */
    private String mPrintdesit;
    /**
     * 图片打印
     */
    private boolean print_img;
    /**
     * Both come from intent extras and choose the starting mode. In picture mode initImg checks
     * modeTxt when qdmb is true. In label mode initView checks modeImg when cymb is true.
     */
    private boolean qdmb;
    private boolean cymb;
    /**
     * 打印图片展示
     */
    private Bitmap showImg;
    /**
     * 标签分页类型
     */
    private String mPagerType;
    /**
     * Comes from the intent. "0" makes every export clear the background URL first, and onEvent
     * sets mLable's background back after the print call.
     */
    private String frame_print;
    private ArrayAdapter<String> pager_adapter;
    private List<String> pager_list = new ArrayList<>();
    private boolean xuliefalse;
    /**
     * 当前打印份数
     */
    private int mNowPrintnum = 0;
    /**
     * Rotation in degrees passed to Matrix.postRotate in every print method. For L50 and L80 the
     * value stored for the 0 and 180 choices is swapped, so the bitmap sent to those printers is
     * turned the other way round. 90 and 270 are kept as chosen.
     */
    private int mPrintRotate = 0;
    /**
     * 是否Excel打印
     */
    private boolean excel_print = false;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.end_num)
    EditText endNum;
    /**
     * Last spreadsheet row to print, 1-based and inclusive; CreateExcelImg stops once
     * excel_position passes it. Outside Excel jobs it stays 0, so CreateExcelImg then only counts
     * up and renders nothing.
     */
    private int end_num;
    @BindView(R.id.notice_img)
    LinearLayout noticeImg;
    /**
     * Snapshot for serial printing. normal_text and normal_seq_st_num hold each serial text
     * sticker's text and start value at that sticker's list index, and normal_draw holds the
     * sticker objects themselves. onEvent uses them to put the label back after the last copy.
     */
    private String[] normal_text;
    private String[] normal_seq_st_num;
    private ArrayList<Sticker> normal_draw;
    /**
     * Row range controls, made visible only for Excel jobs in initLabel.
     */
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    /**
     * Current Excel row, 1-based; the data row used is excel_position - 1. Set to start_num - 1
     * when an Excel run begins.
     */
    private int excel_position = 1;
    /**
     * Rows from the "excel_list" extra. Only the row count is used here, to clamp start_num and
     * end_num; the per-sticker values come from each sticker's own getExcelValues.
     */
    private List<String[]> data_list;
    /**
     * First row to print, 1-based, updated by the startNum watcher and turned into the starting
     * excel_position when printing begins.
     */
    private int start_num = 1;
    @BindView(R.id.start_num)
    EditText startNum;

    /**
     * True while CreateSeqImg renders the first serial copy and false for later ones. printImgSz
     * uses it so only the first copy of a serial run calls saveLog.
     */
    boolean seq_print_frist;

    // 声明一个HandlerThread
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * BLE handle given to every ScanAndConnectDialog that showDeviceScanAndConnectDialog creates.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    private ScanAndConnectDialog scanAndConnectDialog;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Request code for the location permission request made by hasLocationPermissions(callback).
     */
    public static final int LOCATION_REQUEST_CODE = 1001;
    private LocationPermissionDialog locationPermissionDialog;
    /**
     * Coarse and fine location, checked and requested together as one set.
     */
    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    AlertDialog printDialog;
    private AlertDialog.Builder printDialogBuild;

    /**
     * ButterKnife.bind must run before initView, which reads and changes the bound views. The copy
     * count text is set only after initView, with the cursor placed at its end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printpreview);
        ButterKnife.bind(this);
        width_space = DensityUtils.dip2px(this, 10);
        initView();
        printNumTv.setText(mPrintnum);
        printNumTv.setSelection(printNumTv.getText().length());
    }


    /**
     * @param data1 第一个byte数组  在方法内对象长度将自动识别
     * @param data2 第二个byte数组  在方法内对象长度将自动识别
     * @return data1+data2结果
     */
    public static byte[] addBytes(byte[] data1, byte[] data2) {
        // Allocates a fresh array of both lengths and copies data1, then data2, into it, so each
        // append copies the whole packet built so far. Example: {1, 2} and {3} give {1, 2, 3}, and
        // an empty first array yields a copy of data2. A null argument throws
        // NullPointerException.
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    /**
     * Defers the mode setup until printImg has been laid out. By then initView has attached the
     * checkbox listeners, so checking a box here runs them. The listener removes itself, so this
     * runs only once.
     */
    private void initImg() {

        printImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                printImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                try {
                    // Checking modeImg first makes its listener decode the picture from the "path"
                    // extra, grey it, dither it and show it. When qdmb is set, checking modeTxt
                    // then unchecks modeImg, whose listener decodes again and shows the undithered
                    // grey picture. Otherwise the second setChecked(true) does not change the
                    // state and fires no callback.
                    modeImg.setChecked(true);
                    if (qdmb) {
                        modeTxt.setChecked(true);
                    } else {
                        modeImg.setChecked(true);
                    }

                } catch (OutOfMemoryError e) {
                    // Decoding and dithering a large picture can run out of memory. The error is
                    // logged and caught here, so the preview keeps whatever it showed and the
                    // screen stays open.
                    e.printStackTrace();
                    Log.e("OutOfMemoryError", String.valueOf(e.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", String.valueOf(e.getMessage()));
                }
            }
        });

    }

    /**
     * 初始化标签
     */
    private void initLabel() {
        // Spreadsheet mode shows the row range fields and defaults them to the whole list. An
        // empty or missing list gives start 1 and end 0.
        if (excel_print) {
            excelLy.setVisibility(View.VISIBLE);
            data_list = (List<String[]>) getIntent().getSerializableExtra("excel_list");
            if (data_list == null) {
                data_list = new ArrayList<>();
            }
            start_num = 1;
            end_num = data_list.size();
            startNum.setText("" + start_num);
            // The start text is always "1" at this point, so position 1 puts the cursor at its
            // end.
            startNum.setSelection(1);
            endNum.setText("" + end_num);
            // Calling setText inside afterTextChanged runs this watcher again. The second pass
            // sees a value equal to the row count, not above it, and stops. Example: with 5 rows,
            // typing 9 sets both start_num and the text to 5.
            startNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A cleared field returns before parsing, so start_num keeps its previous
                    // value until a number is typed again.
                    if (TextUtils.isEmpty(startNum.getText().toString())) {
                        return;
                    }
                    // Values above the row count are clamped to the count. Text that does not
                    // parse as an int keeps the previous start row.
                    try {
                        if (Integer.parseInt(startNum.getText().toString()) > data_list.size()) {
                            start_num = data_list.size();
                            startNum.setText(String.valueOf(start_num));
                        } else {
                            start_num = Integer.parseInt(startNum.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                    }

                }
            });
            // Applies the same clamping to the last row. A cleared field or unparsable text keeps
            // the previous end_num.
            endNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(endNum.getText().toString())) {
                        return;
                    }
                    try {
                        if (Integer.parseInt(endNum.getText().toString()) > data_list.size()) {
                            end_num = data_list.size();
                            endNum.setText(String.valueOf(end_num));
                        } else {
                            end_num = Integer.parseInt(endNum.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            });

        }
        // Pager type "2" takes only the width from the draft and lets ExSticker scroll. The
        // background is drawn on ExSticker itself and lableBack is hidden, so no aspect fitting or
        // rotation setup happens. Type "3" sets nothing here, so the label size fields keep their
        // earlier values.
        if ("2".equals(mPagerType)) {
            lable_width = mLable.getLable_width();
            mExSticker.setAutoScorll(true);
            mExSticker.refresh();
            lableBack.setVisibility(View.GONE);
            mExSticker.setBackgroundResource(R.drawable.bg_label);
        } else if ("3".equals(mPagerType)) {
        } else {
            // Every other pager type, including the default "1", uses the full label size, fits
            // the preview to it, and then applies the rotation from the "angle" extra.
            lable_width = mLable.getLable_width();
            lable_height = mLable.getLable_height();
            print_width = lable_width;
            print_height = lable_height;
            setLabelSize();
            mPrintRotate = getIntent().getIntExtra("angle", 0);
            // The draft keeps the angle as received, before the L50 and L80 remapping below
            // changes mPrintRotate.
            mLable.setAngle(mPrintRotate);
            // Uses the same mapping as the rotate buttons in onViewClicked. An angle other than 0,
            // 90, 180 or 270 keeps mPrintRotate as received and the unrotated print size, and
            // leaves the icons unselected.
            switch (mPrintRotate) {
                case 0:
                    if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                        mPrintRotate = 180;
                    } else {
                        mPrintRotate = 0;
                    }
                    print_width = lable_width;
                    print_height = lable_height;
                    rotate0.setImageResource(R.drawable.ic_rotate_0_n);
                    rotate0.setBackgroundResource(R.drawable.btn_bg_type4);
                    rotate90.setImageResource(R.drawable.ic_rotate_90);
                    rotate90.setBackgroundResource(R.color.white);
                    rotate180.setImageResource(R.drawable.ic_rotate_180);
                    rotate180.setBackgroundResource(R.color.white);
                    rotate270.setImageResource(R.drawable.ic_rotate_270);
                    rotate270.setBackgroundResource(R.color.white);
                    break;
                case 90:
                    if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                        mPrintRotate = 90;
                    } else {
                        mPrintRotate = 90;
                    }
                    print_width = lable_height;
                    print_height = lable_width;
                    rotate0.setImageResource(R.drawable.ic_rotate_0);
                    rotate0.setBackgroundResource(R.color.white);
                    rotate90.setImageResource(R.drawable.ic_rotate_90_n);
                    rotate90.setBackgroundResource(R.drawable.btn_bg_type4);
                    rotate180.setImageResource(R.drawable.ic_rotate_180);
                    rotate180.setBackgroundResource(R.color.white);
                    rotate270.setImageResource(R.drawable.ic_rotate_270);
                    rotate270.setBackgroundResource(R.color.white);

                    break;
                case 180:
                    if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                        mPrintRotate = 0;
                    } else {
                        mPrintRotate = 180;
                    }
                    print_width = lable_width;
                    print_height = lable_height;
                    rotate0.setImageResource(R.drawable.ic_rotate_0);
                    rotate0.setBackgroundResource(R.color.white);
                    rotate90.setImageResource(R.drawable.ic_rotate_90);
                    rotate90.setBackgroundResource(R.color.white);
                    rotate180.setImageResource(R.drawable.ic_rotate_180_n);
                    rotate180.setBackgroundResource(R.drawable.btn_bg_type4);
                    rotate270.setImageResource(R.drawable.ic_rotate_270);
                    rotate270.setBackgroundResource(R.color.white);
                    break;
                case 270:
                    if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                        mPrintRotate = 270;
                    } else {
                        mPrintRotate = 270;
                    }
                    print_width = lable_height;
                    print_height = lable_width;
                    rotate0.setImageResource(R.drawable.ic_rotate_0);
                    rotate0.setBackgroundResource(R.color.white);
                    rotate90.setImageResource(R.drawable.ic_rotate_90);
                    rotate90.setBackgroundResource(R.color.white);
                    rotate180.setImageResource(R.drawable.ic_rotate_180);
                    rotate180.setBackgroundResource(R.color.white);
                    rotate270.setImageResource(R.drawable.ic_rotate_270_n);
                    rotate270.setBackgroundResource(R.drawable.btn_bg_type4);

                    break;
                default:
                    break;
            }
        }
        // Builds the stickers from the draft and turns on editing in the preview.
        if (mLable != null) {
            showDraft(mLable);
            mExSticker.setEditable(true);
        }
    }

    /**
     * 接收传过来的数据与数据初始化
     */
    private void initView() {
        // Picture mode and label mode are read from the intent first, because the rest of the
        // setup depends on them.
        print_img = getIntent().getBooleanExtra("print_img", false);
        cymb = getIntent().getBooleanExtra("cymb", false);
        qdmb = getIntent().getBooleanExtra("qdmb", false);
        mPagerType = getIntent().getStringExtra("pager_type");
        // A missing pager type is treated as "1".
        if (TextUtils.isEmpty(mPagerType)) {
            mPagerType = "1";
        }

        // Picture mode forces pager type "2", so the print methods take their non-"1" scaling and
        // command sequences. For P80 it also fixes lable_width at 80 for the page width. The
        // rotation controls and label area are hidden and the picture view is shown.
        if (print_img) {
            if ("P80".equals(DeviceManager.getInstance().getDeviceType())) {
                lable_width = 80;
            }
            mPagerType = "2";
            tv1.setVisibility(View.GONE);
            rotate0.setVisibility(View.GONE);
            rotate90.setVisibility(View.GONE);
            rotate180.setVisibility(View.GONE);
            rotate270.setVisibility(View.GONE);
            contentLy.setVisibility(View.GONE);
            imgLy.setVisibility(View.VISIBLE);
            initImg();
        } else {
            // The starting mode is set before the listeners are attached below, so only this one
            // box ends up checked and no listener runs.
            if (cymb) {
                modeImg.setChecked(true);
            } else {
                modeTxt.setChecked(true);
            }
            mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            lableBack.setBackground(this.getResources().getDrawable(R.drawable.bg_label));
            // Label mode requires the draft: it is used at once here, and again in initLabel,
            // showDraft and the print methods.
            mLable = (LabelDraft) getIntent().getSerializableExtra("lable");
            frame_print = getIntent().getStringExtra("frame_print");
            mLable.setFrame_print(frame_print);
            // Read before initLabel, which branches on it to set up the row range fields.
            excel_print = getIntent().getBooleanExtra("excel_print", false);

            contentLy.setVisibility(View.VISIBLE);
            imgLy.setVisibility(View.GONE);
            initLabel();
        }
        // Keeps the two boxes opposite, because unchecking either one checks the other. The chain
        // ends because setChecked fires no callback when the state does not change.
        modeTxt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    modeImg.setChecked(false);
                } else {
                    modeImg.setChecked(true);
                }
            }
        });
        modeImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Each switch decodes the picture again from the "path" extra, so showImg is
                    // always built from the original file and never re-dithers a dithered image.
                    // showImg is the bitmap that printJudge saves for picture printing.
                    if (print_img) {
                        String path = getIntent().getStringExtra("path");
                        showImg = bitmap2Gray(BitmapFactory.decodeFile(path));
                        showImg = BitmapFlex.convertGreyImgByFloyd(showImg);
                        printImg.setImageBitmap(showImg);
                    }
                    modeTxt.setChecked(false);
                } else {
                    if (print_img) {
                        String path = getIntent().getStringExtra("path");
                        showImg = bitmap2Gray(BitmapFactory.decodeFile(path));
                        printImg.setImageBitmap(showImg);
                    }
                    modeTxt.setChecked(true);
                }
            }
        });
    }


    /**
     * 打印前判断
     */
    private void printJudge() {
        // Plays the default notification sound, then chooses between one copy and several. Picture
        // jobs save showImg to the label file and call the device method directly. Label jobs
        // export the stickers, and onEvent prints once the export arrives.
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone rt = RingtoneManager.getRingtone(PrintPreViewActivity.this.getApplicationContext(), defaultUri);
        rt.play();
        // 1 打的纸只有一张
        if (!TextUtils.isEmpty(mPrintnum) && mPrintnum.equals("1")) {
            // 文件   预览文件由标签model和自身背景等信息生成
            File targetFile = FileUtil.getLabelFile();
            // Only the listed device types are handled; for any other type the file is saved and
            // nothing prints. For the P50 family and P80, printerWake is called on the P850
            // printer before the print method.
            if (print_img) {
                StickerFileUtil.saveBitmap(targetFile, showImg);
                if ("P11".equals(DeviceManager.getInstance().getDeviceType()) || "P12".equals(DeviceManager.getInstance().getDeviceType()) || "LP90".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgAyin(targetFile.getPath(), mPrintnum, mPrintdesit, false, "");
                } else if ("P50".equals(DeviceManager.getInstance().getDeviceType()) || "D50".equals(DeviceManager.getInstance().getDeviceType()) || "LuckP_D1".equals(DeviceManager.getInstance().getDeviceType())) {
                    DeviceManager.getInstance().getPrinterP850().printerWake();
                    printImgAyinP50(targetFile.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                } else if ("P80".equals(DeviceManager.getInstance().getDeviceType())) {
                    DeviceManager.getInstance().getPrinterP850().printerWake();
                    printImgAyinP80(targetFile.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                } else if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgSz(targetFile.getAbsolutePath(), Integer.valueOf(mPrintnum), "");
                } else if ("S8".equals(DeviceManager.getInstance().getDeviceType()) || "S2".equals(DeviceManager.getInstance().getDeviceType())) {
                    Log.d("print,", "printJudge:");
                    printImgS8(targetFile.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                }

            } else {
                // With frame_print "0" the background is cleared before export. onEvent sets it
                // back after the print call for this tag.
                if ("0".equals(frame_print)) {
                    mExSticker.setBackURL("", lableBack);
                }
                // The pager type reaches exportLabel as 2 or 3, and as 1 for anything else.
                if ("2".equals(mPagerType)) {
                    mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 2, "PRE_LABEL_PREINT");
                } else if ("3".equals(mPagerType)) {
                    mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 3, "PRE_LABEL_PREINT");
                } else {
                    mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 1, "PRE_LABEL_PREINT");
                }
            }
        } else if (!TextUtils.isEmpty(mPrintnum) && Integer.valueOf(mPrintnum) > 1) {
            // 文件   预览文件由标签model和自身背景等信息生成
            File targetFile = FileUtil.getLabelFile();
            // Handles several copies. A count that is not exactly "1" and not above 1, such as "0"
            // or "01", matches neither branch and prints nothing, and text that is not a number
            // throws NumberFormatException. Picture printing matches the single-copy path, with
            // the count passed on.
            if (print_img) {
                StickerFileUtil.saveBitmap(targetFile, showImg);
                if ("P11".equals(DeviceManager.getInstance().getDeviceType()) || "P12".equals(DeviceManager.getInstance().getDeviceType()) || "LP90".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgAyin(targetFile.getPath(), mPrintnum, mPrintdesit, false, "");
                } else if ("P50".equals(DeviceManager.getInstance().getDeviceType()) || "D50".equals(DeviceManager.getInstance().getDeviceType()) || "LuckP_D1".equals(DeviceManager.getInstance().getDeviceType())) {
                    DeviceManager.getInstance().getPrinterP850().printerWake();
                    printImgAyinP50(targetFile.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                } else if ("P80".equals(DeviceManager.getInstance().getDeviceType())) {
                    DeviceManager.getInstance().getPrinterP850().printerWake();
                    printImgAyinP80(targetFile.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                } else if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgSz(targetFile.getAbsolutePath(), Integer.valueOf(mPrintnum), "");
                } else if ("S8".equals(DeviceManager.getInstance().getDeviceType()) || "S2".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgS8(targetFile.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                }
            } else {
                // true seq模式，false普通模式
                boolean seq_print = false;
                // normal_draw stores references to the current sticker objects, and the text
                // snapshot arrays are sized to the sticker count; CreateSeqImg fills them on its
                // first pass. Any sticker flagged isSeq switches the job to serial mode.
                normal_draw = new ArrayList<>();
                normal_text = new String[mExSticker.getStickers().size()];
                normal_seq_st_num = new String[mExSticker.getStickers().size()];
                for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                    //把标签原始值保存下来
                    normal_draw.add(mExSticker.getStickers().get(i));
                    if (mExSticker.getStickers().get(i).isSeq()) {
                        seq_print = true;
                    }
                }
                // Serial mode prints one export per copy. Resetting mNowPrintnum makes
                // CreateSeqImg export the label unchanged first, and each completed copy calls
                // CreateSeqImg again for the next number. Without serial stickers the label is
                // exported once and the device method repeats it printNum times.
                if (seq_print) {
                    // 进入seq模式
                    mNowPrintnum = 0;
                    CreateSeqImg();
                } else {
                    if ("0".equals(frame_print)) {
                        mExSticker.setBackURL("", lableBack);
                    }
                    if ("2".equals(mPagerType)) {
                        mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 2, "PRE_LABEL_PREINT");
                    } else if ("3".equals(mPagerType)) {
                        mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 3, "PRE_LABEL_PREINT");
                    } else {
                        mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 1, "PRE_LABEL_PREINT");
                    }
                }
            }
        }
    }


    /**
     * 解析图片后打印
     */
    public void printImgAyin(final String file, final String printNum, final String desti, final boolean excel, final String type) {
        // Used for P11, P12 and LP90. Without a P850 connection it opens the connect flow and
        // prints nothing. The file is decoded on the calling thread; if it cannot be decoded,
        // decodeFile returns null and getHeight throws.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            toast(getString(R.string.please_link_print));
            scanAndconnect();
            return;
        }
        final Bitmap bitmap = BitmapFactory.decodeFile(file);
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        // 图片缩放比例
        float scaleWidth;
        float scaleHeight;
        Matrix matrix;
        // Applies to P11 and P12 only when printing a picture, which has no label size, and to
        // LP90 always, because && binds before ||. The width is fixed at 12 mm (96 px) and scaled
        // uniformly, with no rotation. This also overwrites the lable_width field for later jobs.
        if (print_img && ("P11".equals(DeviceManager.getInstance().getDeviceType()) || "P12".equals(DeviceManager.getInstance().getDeviceType())) || "LP90".equals(DeviceManager.getInstance().getDeviceType())) {
            lable_width = 12;
            float resultWidth = Float.valueOf(lable_width) * 8;  // 视为要打印的 12mm
            scaleWidth = resultWidth / width;
            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
        } else {
            // For labels, one millimetre is taken off each side before converting at 8 pixels per
            // millimetre. Example: a 40 by 30 label exported as 400 by 300 pixels scales by
            // 312/400 = 0.78 and 232/300, giving 312 by 232 pixels. Rotation is applied after
            // scaling, so 90 degrees yields 232 by 312.
            scaleWidth = Float.valueOf(lable_width - 1) * 8 / width;
            scaleHeight = Float.valueOf(lable_height - 1) * 8 / height;
            // 取得想要缩放的matrix参数
            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            //按照已知的角度进行旋转
            matrix.postRotate(mPrintRotate);
        }
        Bitmap newbm = null;
        // Text mode greys the scaled bitmap and passes it through BitmapUtil.toPrintable. Image
        // mode greys it and then dithers it.
        if (modeTxt.isChecked()) {
            Log.e("mode", "modeTxt");
            newbm = bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true));
            newbm = BitmapUtil.toPrintable(newbm);
        } else {
            Log.e("mode", "modeImg");
            newbm = BitmapFlex.convertGreyImgByFloyd(bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)));
        }
        // A serial copy sends one packet per call, with no copy loop and no getSendResult wait.
        // Afterwards the UI thread runs CreateSeqImg, which exports the next number and leads back
        // here through onEvent until the count is reached.
        if (type.equals("seq")) {
            // Pager type "1" uses printBitmapL11 and ends with printerPositionL11. The other
            // branch uses printBitmap and ends with printLinedotsL11(100). Either way the commands
            // are joined with addBytes and sent in one portSendCmd.
            if ("1".equals(mPagerType)) {
                final Bitmap finalNewbm = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 打印纸类型 L11 下的实现

                                byte[] data = new byte[0];
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerWakeupL11());
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().enablePrinterL11());
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmapL11(finalNewbm, 0));
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerPositionL11());
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().stopPrintJobL11());
                                DeviceManager.getInstance().getPrinterP850().portSendCmd(data);
                                runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                    @Override
                                    public void run() {
                                        if (mNowPrintnum == 0) {
                                            dismissLoading();
                                            saveLog(file);
                                        }
                                        CreateSeqImg();
                                    }
                                });
                            }
                        }
                ).start();
            } else {
                final Bitmap finalNewbm = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                byte[] data = new byte[0];
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerWakeupL11());
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().enablePrinterL11());
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmap(finalNewbm, 0));
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printLinedotsL11(100));
                                data = addBytes(data, DeviceManager.getInstance().getPrinterP850().stopPrintJobL11());
                                DeviceManager.getInstance().getPrinterP850().portSendCmd(data);

                                runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                    @Override
                                    public void run() {
                                        if (mNowPrintnum == 0) {
                                            dismissLoading();
                                            saveLog(file);
                                        }
                                        CreateSeqImg();
                                    }
                                });
                            }
                        }
                ).start();

            }
        } else {
            // For a normal job, one worker thread sends printNum copies in turn, each as a single
            // packet.
            showLoading("打印中");
            if ("1".equals(mPagerType)) {
                final Bitmap finalNewbm = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 打印纸类型 L11 下的实现
                                for (int i = 0; i < Integer.valueOf(printNum); i++) {
                                    byte[] data = new byte[0];
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerWakeupL11());
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().enablePrinterL11());
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmapL11(finalNewbm, 0));
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerPositionL11());
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().stopPrintJobL11());
                                    DeviceManager.getInstance().getPrinterP850().portSendCmd(data);
                                    // 不断修改主UI界面
                                    final int finalI = i;
                                    // finalI tells each UI runnable which copy it belongs to. Only
                                    // the runnable for the last copy dismisses the loading view
                                    // and calls CreateExcelImg, which moves an Excel job to its
                                    // next row and otherwise only counts up.
                                    runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                        @Override
                                        public void run() {
                                            if (finalI == (Integer.valueOf(printNum) - 1)) {
                                                dismissLoading();
                                                saveLog(file);
                                                CreateExcelImg();
                                            }
                                        }
                                    });
                                    // 检测返回值
                                    if (!DeviceManager.getInstance().getPrinterP850().getSendResult(15000)) {
                                        // When getSendResult(15000) returns false the loop ends.
                                        // If that happens before the last copy, the last-copy
                                        // runnable is never queued, so the loading view stays up
                                        // and an Excel run does not continue.
                                        break;
                                    }
                                }
                            }
                        }
                ).start();

            } else {
                final Bitmap finalNewbm = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < Integer.valueOf(printNum); i++) {
                                    byte[] data = new byte[0];
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerWakeupL11());
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().enablePrinterL11());
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmap(finalNewbm, 0));
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printLinedotsL11(100));
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().stopPrintJobL11());
                                    DeviceManager.getInstance().getPrinterP850().portSendCmd(data);
                                    // 不断修改主UI界面
                                    final int finalI = i;
                                    runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                        @Override
                                        public void run() {
                                            if (finalI == (Integer.valueOf(printNum) - 1)) {
                                                dismissLoading();
                                                saveLog(file);
                                                CreateExcelImg();
                                            }
                                        }
                                    });
                                    // 检测返回值
                                    if (!DeviceManager.getInstance().getPrinterP850().getSendResult(15000)) {
                                        break;
                                    }
                                }
                            }
                        }
                ).start();
            }
        }
    }

    /**
     * P50 解析图片后打印
     */
    public void printImgAyinP50(final String file, final String printNum, final String desti, final String type, final boolean excel, final int position) {
        // Used for P50, D50 and LuckP_D1. Unlike printImgAyin, labels are scaled to the full size
        // at 8 pixels per millimetre with no 1 mm margin. Pager type "1" scales each axis
        // separately; other types scale both axes by the width factor, keeping the aspect ratio.
        // Example: a 40 mm label exported 400 pixels wide becomes 320 pixels wide.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            toast(getString(R.string.please_link_print));
            scanAndconnect();
            return;
        }
        final Bitmap bitmap = BitmapFactory.decodeFile(file);
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        // 图片缩放比例
        float scaleWidth;
        float scaleHeight;
        Matrix matrix;
        scaleWidth = Float.valueOf(lable_width) * 8 / width;
        scaleHeight = Float.valueOf(lable_height) * 8 / height;
        // 取得想要缩放的matrix参数
        matrix = new Matrix();
        if ("1".equals(mPagerType)) {
            matrix.postScale(scaleWidth, scaleHeight);
        } else {
            matrix.postScale(scaleWidth, scaleWidth);
        }
        //按照已知的角度进行旋转
        matrix.postRotate(mPrintRotate);

        Bitmap newbm = null;
        // Picture mode ignores the exported file and the matrix. It compresses the original
        // picture from the "path" extra again, and no tail is added.
        if (print_img) {
            Bitmap compressPic = BitmapFlex.compressPic(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
            if (modeTxt.isChecked()) {
                Log.e("mode", "modeTxt");
                newbm = bitmap2Gray(compressPic);
            } else {
                Log.e("mode", "modeImg");
                newbm = BitmapFlex.convertGreyImgByFloyd(bitmap2Gray(compressPic));
            }
        } else {

            if (modeTxt.isChecked()) {
                Log.e("mode", "modeTxt");
                newbm = bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true));
            } else {
                Log.e("mode", "modeImg");
                newbm = BitmapFlex.convertGreyImgByFloyd(bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)));
            }

            // A label tail is a blank strip tail_length × 8 pixels deep, joined to one side of the
            // image; a 5 mm tail adds 40 pixels. With tail angles 1 and 2 at 0 or 180 degrees, or
            // 3 and 4 at 90 or 270, the strip is full-width and joined with mode 1. The other two
            // groups use a full-height strip joined with mode 0. Tail angles outside 1 to 4 add
            // nothing.
            if (mLable.getTail_length() > 0) {
                // Which end the strip goes on depends on the pair of tail angle and rotation.
                // printImgAyinP80 and printImgS8 repeat this table unchanged.
                if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(newbm.getWidth(), Integer.valueOf(mLable.getTail_length()) * 8, Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 1 && mPrintRotate == 180) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 1 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 180) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 1);
                } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(newbm.getWidth(), Integer.valueOf(mLable.getTail_length()) * 8, Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 4 && mPrintRotate == 90) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 90) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 1);
                } else if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(Integer.valueOf(mLable.getTail_length()) * 8, newbm.getHeight(), Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 1 && mPrintRotate == 90) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 1 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 90) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 270) {
                        list.add(cutBp);
                        list.add(newbm);
                    }
                    newbm = BitmapUtil.join(list, 0);
                } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(Integer.valueOf(mLable.getTail_length()) * 8, newbm.getHeight(), Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 3 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 180) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 0) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 180) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 0);
                }
            }

        }
        Log.e("TAG", "222222222222222222");
        // A serial copy sends one packet per call, with no loop over printNum and no getSendResult
        // wait.
        if (type.equals("seq")) {
            Log.e("TAG", "333333333333");
            if ("1".equals(mPagerType)) {
                Log.e("TAG", "4444444444444");
                Bitmap resultBp = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Pager type "1" brackets the bitmap with adjustPositionAuto(81)
                                // before and adjustPositionAuto(80) after, with
                                // printerLocation(32, 0) following it. The other branch uses
                                // feed(100) after the bitmap instead.
                                if (DeviceManager.getInstance().getPrinterP850().isConnected()) {
                                    byte[] data = new byte[0];
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().startPrintjob());
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().adjustPositionAuto(81));
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmap(resultBp));
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerLocation(32, 0));
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().stopPrintjob());
                                    data = addBytes(data, DeviceManager.getInstance().getPrinterP850().adjustPositionAuto(80));

                                    DeviceManager.getInstance().getPrinterP850().portSendCmd(data);

                                    runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                        @Override
                                        public void run() {
                                            // Serial calls from onEvent pass position 0, and
                                            // end_num stays 0 outside Excel jobs, where serial
                                            // printing starts. So this check holds and
                                            // CreateSeqImg runs for the next number.
                                            if (position >= end_num) {
                                                CreateSeqImg();
                                            }
                                        }
                                    });

                                    runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                        @Override
                                        public void run() {
                                            if (mNowPrintnum == 0) {
                                                dismissLoading();
                                                saveLog(file);
                                            }

                                        }
                                    });
                                } else {
                                    toast(getString(R.string.please_link_print));
                                    scanAndconnect();
                                }

                            }
                        }
                ).start();
            } else {
                Log.e("TAG", "555555555555555555");
                Bitmap resultBp = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {

                                if (DeviceManager.getInstance().getPrinterP850().isConnected()) {

                                    byte[] data1 = new byte[0];
                                    data1 = addBytes(data1, DeviceManager.getInstance().getPrinterP850().startPrintjob());
                                    data1 = addBytes(data1, DeviceManager.getInstance().getPrinterP850().printBitmap(resultBp));
                                    data1 = addBytes(data1, DeviceManager.getInstance().getPrinterP850().feed(100));
                                    data1 = addBytes(data1, DeviceManager.getInstance().getPrinterP850().stopPrintjob());
                                    DeviceManager.getInstance().getPrinterP850().portSendCmd(data1);
                                    runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                        @Override
                                        public void run() {
                                            if (position >= end_num) {
                                                CreateSeqImg();
                                            }
                                        }
                                    });
                                    runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                        @Override
                                        public void run() {
                                            if (mNowPrintnum == 0) {
                                                dismissLoading();
                                                saveLog(file);
                                            }
                                        }
                                    });
                                } else {
                                    toast(getString(R.string.please_link_print));
                                    scanAndconnect();
                                }

                            }
                        }
                ).start();
            }
        } else {
            Log.e("TAG", "66666666666666666");
            // In a normal job, a copy is sent only while the printer reports connected. A copy
            // skipped because the connection dropped is not retried, but the loop still counts it.
            showLoading("打印中");
            if ("1".equals(mPagerType)) {
                Bitmap resultBp = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {


                                for (int i = 0; i < Integer.parseInt(printNum); i++) {
                                    if (DeviceManager.getInstance().getPrinterP850().isConnected()) {
                                        byte[] data = new byte[0];
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerWake());
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().startPrintjob());
                                        // adjustPositionAuto(81) is added only before the first
                                        // copy and adjustPositionAuto(80) only after the last, so
                                        // the whole run of copies is bracketed once.
                                        if (i == 0) {
                                            data = addBytes(data, DeviceManager.getInstance().getPrinterP850().adjustPositionAuto(81));
                                        }
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmap(resultBp));
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printerLocation(32, 0));
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().stopPrintjob());

                                        if (i == Integer.parseInt(printNum) - 1) {
                                            data = addBytes(data, DeviceManager.getInstance().getPrinterP850().adjustPositionAuto(80));
                                            // On the last copy CreateExcelImg is queued before
                                            // that copy's packet is sent, so the next Excel row
                                            // can be exported while this one is still going out.
                                            runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                                @Override
                                                public void run() {
                                                    CreateExcelImg();
                                                }
                                            });
                                        }
                                        DeviceManager.getInstance().getPrinterP850().portSendCmd(data);
                                        // When getSendResult(50000) returns false the remaining
                                        // copies are dropped. saveLog and dismissLoading still run
                                        // after the loop, unlike in printImgAyin, where they
                                        // depend on the last copy.
                                        if (!DeviceManager.getInstance().getPrinterP850().getSendResult(50000)) {
                                            break;
                                        }
                                    }
                                }
                                // Called on the worker thread after the loop, whether the loop
                                // finished or broke early.
                                saveLog(file);
                                runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                    }
                                });
                            }
                        }
                ).start();
            } else {
                Log.e("TAG", "77777777777777777");
                Bitmap resultBp = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < Integer.valueOf(printNum); i++) {
                                    if (DeviceManager.getInstance().getPrinterP850().isConnected()) {
                                        byte[] data = new byte[0];
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().startPrintjob());
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().printBitmap(resultBp));
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().feed(100));
                                        data = addBytes(data, DeviceManager.getInstance().getPrinterP850().stopPrintjob());
                                        DeviceManager.getInstance().getPrinterP850().portSendCmd(data);
                                        if (i == (Integer.valueOf(printNum) - 1)) {
                                            runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                                @Override
                                                public void run() {
                                                    CreateExcelImg();
                                                }
                                            });
                                        }
                                        if (!DeviceManager.getInstance().getPrinterP850().getSendResult(50000)) {
                                            break;
                                        }
                                    }

                                }
                                saveLog(file);
                                runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                    }
                                });
                            }
                        }
                ).start();
            }
        }
    }

    /**
     * P80 解析图片后打印
     */
    public void printImgAyinP80(final String file, final String printNum, final String desti, final String type, final boolean excel, final int position) {
        // Used for P80. It goes ahead when either the P850 port or DeviceManager itself reports a
        // connection, and draws through getPrinterP80's page calls rather than a raw packet.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected() && !DeviceManager.getInstance().isConnected()) {
            toast(getString(R.string.please_link_print));
            scanAndconnect();
            return;
        }
        final Bitmap bitmap = BitmapFactory.decodeFile(file);
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        // 图片缩放比例
        float scaleWidth;
        float scaleHeight;
        Matrix matrix;
        scaleWidth = Float.valueOf(lable_width) * 8 / width;
        scaleHeight = Float.valueOf(lable_height) * 8 / height;
        // 取得想要缩放的matrix参数
        matrix = new Matrix();
        if ("1".equals(mPagerType)) {
            matrix.postScale(scaleWidth, scaleHeight);
        } else {
            matrix.postScale(scaleWidth, scaleWidth);
        }
        //按照已知的角度进行旋转
        matrix.postRotate(mPrintRotate);

        Bitmap newbm = null;
        // Picture handling and the tail table below are the same as in printImgAyinP50.
        if (print_img) {
            Bitmap compressPic = BitmapFlex.compressPic(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
            if (modeTxt.isChecked()) {
                Log.e("mode", "modeTxt");
                newbm = bitmap2Gray(compressPic);
            } else {
                Log.e("mode", "modeImg");
                newbm = BitmapFlex.convertGreyImgByFloyd(bitmap2Gray(compressPic));
            }
        } else {
            if (modeTxt.isChecked()) {
                Log.e("mode", "modeTxt");
                newbm = bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true));
            } else {
                Log.e("mode", "modeImg");
                newbm = BitmapFlex.convertGreyImgByFloyd(bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)));
            }

            // The tail strip follows the same angle and rotation table as printImgAyinP50.
            if (mLable.getTail_length() > 0) {
                if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(newbm.getWidth(), Integer.valueOf(mLable.getTail_length()) * 8, Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 1 && mPrintRotate == 180) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 1 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 180) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 1);
                } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(newbm.getWidth(), Integer.valueOf(mLable.getTail_length()) * 8, Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 4 && mPrintRotate == 90) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 90) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 1);
                } else if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(Integer.valueOf(mLable.getTail_length()) * 8, newbm.getHeight(), Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 1 && mPrintRotate == 90) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 1 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 90) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 270) {
                        list.add(cutBp);
                        list.add(newbm);
                    }
                    newbm = BitmapUtil.join(list, 0);
                } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(Integer.valueOf(mLable.getTail_length()) * 8, newbm.getHeight(), Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 3 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 180) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 0) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 180) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 0);
                }
            }

        }
        if (type.equals("seq")) {
            if ("1".equals(mPagerType)) {
                Bitmap resultBp = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {

                                if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {
                                    // Pager type "1" sets the page to the rotated label size in
                                    // dots. Example: a 40 by 30 label at 90 degrees has
                                    // print_width 30 and print_height 40, so the page is 240 by
                                    // 320. Neither serial branch reads printNum; each call prints
                                    // one page.
                                    DeviceManager.getInstance().getPrinterP80().pageSetup(print_width * 8, print_height * 8);
                                    DeviceManager.getInstance().getPrinterP80().drawGraphicWithP80(0, 0, resultBp);
                                    DeviceManager.getInstance().getPrinterP80().print(0, 1);
                                    runOnUiThread(() -> { // 通过runOnUiThread修改UI

                                        if (position >= end_num) {
                                            CreateSeqImg();
                                        }
                                        if (mNowPrintnum == 0) {
                                            dismissLoading();
                                            saveLog(file);
                                        }

                                    });
                                } else {
                                    toast(getString(R.string.please_link_print));
                                    scanAndconnect();
                                }

                                // Runs after every serial call, whether or not the printer was
                                // connected, so the loading view is dismissed each time.
                                runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                    }
                                });
                            }
                        }
                ).start();
            } else {
                Bitmap resultBp = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {
                                    // Other pager types use the label width in dots and the bitmap
                                    // height plus 100 as the page length, and call print(0, 0)
                                    // instead of print(0, 1).
                                    DeviceManager.getInstance().getPrinterP80().pageSetup(lable_width * 8, resultBp.getHeight() + 100);
                                    DeviceManager.getInstance().getPrinterP80().drawGraphicWithP80(0, 0, resultBp);
                                    DeviceManager.getInstance().getPrinterP80().print(0, 0);
                                    runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                        @Override
                                        public void run() {
                                            if (mNowPrintnum == 0) {
                                                dismissLoading();
                                                saveLog(file);
                                            }
                                            CreateSeqImg();
                                        }
                                    });
                                } else {
                                    toast(getString(R.string.please_link_print));
                                    scanAndconnect();
                                }

                            }
                        }
                ).start();
            }
        } else {
            // The normal job loops have no send-result wait; copies go out back to back while a
            // connection is reported.
            showLoading("打印中");
            if ("1".equals(mPagerType)) {
                Bitmap resultBp = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < Integer.valueOf(printNum); i++) {
                                    if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {
                                        DeviceManager.getInstance().getPrinterP80().pageSetup(print_width * 8, print_height * 8);
                                        DeviceManager.getInstance().getPrinterP80().drawGraphicWithP80(0, 0, resultBp);
                                        DeviceManager.getInstance().getPrinterP80().print(0, 1);

                                        if (i == (Integer.valueOf(printNum) - 1)) {
                                            // After the last copy the P850 port also gets
                                            // adjustPositionAuto(80), and CreateExcelImg is queued
                                            // for the next row.
                                            DeviceManager.getInstance().getPrinterP850().portSendCmd(DeviceManager.getInstance().getPrinterP850().adjustPositionAuto(80));
                                            runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                                @Override
                                                public void run() {
                                                    CreateExcelImg();
                                                }
                                            });
                                        }
                                    }
                                }
                                runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                    }
                                });
                                saveLog(file);
                            }
                        }
                ).start();

            } else {
                Bitmap resultBp = newbm;
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < Integer.valueOf(printNum); i++) {
                                    if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {
                                        DeviceManager.getInstance().getPrinterP80().pageSetup(lable_width * 8, resultBp.getHeight() + 100);
                                        DeviceManager.getInstance().getPrinterP80().drawGraphicWithP80(0, 0, resultBp);
                                        DeviceManager.getInstance().getPrinterP80().print(0, 0);
                                        // Each copy in this branch is followed by stopPrintjob on
                                        // the P850 port.
                                        DeviceManager.getInstance().getPrinterP850().portSendCmd(DeviceManager.getInstance().getPrinterP850().stopPrintjob());
                                        if (i == (Integer.valueOf(printNum) - 1)) {
                                            runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                                @Override
                                                public void run() {
                                                    CreateExcelImg();
                                                }
                                            });
                                        }
                                    }
                                }
                                runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                    }
                                });
                                saveLog(file);
                            }
                        }
                ).start();
            }
        }

    }

    /**
     * S8 / S2 解析图片后打印
     */
    public void printImgS8(final String file, final String printNum, final String desti, final String type, final boolean excel, final int position) {
        // Used for S8 and S2 through their own SPP port. That port is checked here, not in
        // onViewClicked, which tests the P850 port and DeviceManager.
        if (!DeviceManager.getInstance().getPrinterS8().isConnected()) {
            toast(getString(R.string.please_link_print));
            scanAndconnect();
            Log.d("print,", "isConnected:");
            return;
        }

        final Bitmap bitmap = BitmapFactory.decodeFile(file);
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        // 图片缩放比例
        float scaleWidth, scaleHeight;
        // The target width is 315 × 8 = 2520 pixels when the device name contains "S8pro", and 210
        // × 8 = 1680 otherwise. scaleHeight is height × 8 / height, which is 8 for any non-zero
        // height. Example: a 400 by 300 export on a plain S8 becomes 1680 by 2400 under pager type
        // "1", or 1680 by 1260 with the uniform factor 4.2.
        if (DeviceManager.getInstance().getDeviceName().contains("S8pro")) {
            scaleWidth = Float.valueOf(315) * 8 / width;
            scaleHeight = Float.valueOf(height) * 8 /height;
        } else {
            scaleWidth = Float.valueOf(210) * 8 / width;
            scaleHeight = Float.valueOf(height) * 8 /height;
        }
        Matrix matrix;
        // 取得想要缩放的matrix参数
        matrix = new Matrix();
        if ("1".equals(mPagerType)) {
            matrix.postScale(scaleWidth, scaleHeight);
        } else {
            matrix.postScale(scaleWidth, scaleWidth);
        }
        //按照已知的角度进行旋转
        matrix.postRotate(mPrintRotate);
        Bitmap newbm = null;
        // Picture mode compresses the original picture again with compressPic_new. Text mode only
        // greys it. Image mode first resizes it with setImgSize to 2520 wide by the export's
        // height, or 1680 wide by three times the export's height, and then dithers it.
        if (print_img) {
            Bitmap compressPic = FilePrintUtil.compressPic_new(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
            Log.e("print,", "width1:" + compressPic.getWidth());
            Log.e("print,", "height1:" + compressPic.getHeight());
            if (modeTxt.isChecked()) {
                Log.e("print,", "modeTxt1");
                newbm = bitmap2Gray(compressPic);
            } else {
                Bitmap setImgSizeBp ;
                if (DeviceManager.getInstance().getDeviceName().contains("S8pro")) {
                     setImgSizeBp = FilePrintUtil.setImgSize(compressPic, 2520, height);
                    Log.e("print,", "S8pro打印中");
                } else {
                     setImgSizeBp = FilePrintUtil.setImgSize(compressPic, 1680, height*3);
                    Log.e("print,", "width2:" + setImgSizeBp.getWidth());
                    Log.e("print,", "height2:" + setImgSizeBp.getHeight());
                    Log.e("print,", "S8打印中");
                }


                Log.e("print,", "modeImg1");
                newbm = BitmapFlex.convertGreyImgByFloyd(bitmap2Gray(setImgSizeBp));
                Log.e("print,", "width3:" + newbm.getWidth());
                Log.e("print,", "height3:" + newbm.getHeight());
            }
        } else {
            if (modeTxt.isChecked()) {
                Log.e("print,", "modeTxt2");
                newbm = bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true));
            } else {
                Log.e("print,", "modeImg2");
                newbm = BitmapFlex.convertGreyImgByFloyd(bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)));
            }

            if (mLable.getTail_length() > 0) {
                if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(newbm.getWidth(), Integer.valueOf(mLable.getTail_length()) * 8, Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 1 && mPrintRotate == 180) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 1 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 180) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 1);
                } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(newbm.getWidth(), Integer.valueOf(mLable.getTail_length()) * 8, Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 4 && mPrintRotate == 90) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 90) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 1);
                } else if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(Integer.valueOf(mLable.getTail_length()) * 8, newbm.getHeight(), Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 1 && mPrintRotate == 90) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 1 && mPrintRotate == 270) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 90) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 2 && mPrintRotate == 270) {
                        list.add(cutBp);
                        list.add(newbm);
                    }
                    newbm = BitmapUtil.join(list, 0);
                } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                    List<Bitmap> list = new ArrayList<>();
                    Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(Integer.valueOf(mLable.getTail_length()) * 8, newbm.getHeight(), Bitmap.Config.ARGB_4444));
                    if (mLable.getTail_angle() == 3 && mPrintRotate == 0) {
                        list.add(newbm);
                        list.add(cutBp);
                    } else if (mLable.getTail_angle() == 3 && mPrintRotate == 180) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 0) {
                        list.add(cutBp);
                        list.add(newbm);
                    } else if (mLable.getTail_angle() == 4 && mPrintRotate == 180) {
                        list.add(newbm);
                        list.add(cutBp);
                    }
                    newbm = BitmapUtil.join(list, 0);
                }
            }
        }
        // The loading view is shown for serial copies as well, and the worker dismisses it after
        // its loop on every call.
        showLoading("打印中");
        Log.d("print,", "打印中:");
        final Bitmap finalMBitMap = newbm;
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < Integer.valueOf(printNum); i++) {
                            // A fresh PrinterCommandS8 is built for each copy. A copy is skipped
                            // while the port is disconnected or the bitmap is null, and there is
                            // no send-result wait between copies.
                            if (DeviceManager.getInstance().getPrinterS8().isConnected()) {
                                if (finalMBitMap != null) {
                                    Log.d("print,", "开始打印，newbm:" + String.valueOf(finalMBitMap));
                                    PrinterPortWithSpp printerPortWithSpp = DeviceManager.getInstance().getPrinterS8();
                                    PrinterCommandS8 commandS8 = new PrinterCommandS8(printerPortWithSpp);
                                    byte[] data = new byte[0];
                                    data = addBytes(data, commandS8.printerWakeupS8());
                                    data = addBytes(data, commandS8.enablePrinterS8());
                                    data = addBytes(data, commandS8.printBitmapS8(finalMBitMap));
                                    data = addBytes(data, commandS8.printLinedotsS8(50));
                                    data = addBytes(data, commandS8.stopPrintJobS8());
                                    DeviceManager.getInstance().getPrinterS8().portSendCmd(data);
                                    Log.d("print,", "开始结束:");
                                    // Only a copy actually sent at the last index queues
                                    // CreateSeqImg for serial jobs and CreateExcelImg otherwise.
                                    if (i == (Integer.valueOf(printNum) - 1)) {
                                        runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                                            @Override
                                            public void run() {
                                                if ("seq".equals(type)) {
                                                    CreateSeqImg();
                                                } else {
                                                    CreateExcelImg();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                        saveLog(file);
                        runOnUiThread(new Runnable() { // 通过runOnUiThread修改UI
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }
                }
        ).start();

    }

    /**
     * L50 / L80 解析图片后打印
     */
    private void printImgSz(final String file, final int printNum, final String type) {
        Log.e("printImgSz", file);
        // Used for L50 and L80. Decoding, scaling, tail handling and the print call all run in
        // doInBackground. onPreExecute shows the loading view, and onPostExecute continues the
        // serial or Excel chain on the UI thread.
        new AsyncTask<Integer, Integer, String>() {

            @Override
            protected void onPreExecute() {
                showLoading("");
            }

            @Override
            protected String doInBackground(Integer... params) {
                Bitmap bitmap = BitmapFactory.decodeFile(file);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // 图片缩放比例
                float scaleWidth = Float.valueOf(lable_width - 1) * 8 / width;
                float scaleHeight = Float.valueOf(lable_height - 1) * 8 / height;
                // 取得想要缩放的matrix参数
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                //按照已知的角度进行旋转
                matrix.postRotate(mPrintRotate);
                // Same 1 mm margin and 8 px per mm as printImgAyin. Example: a 40 mm wide label
                // scales to 312 px. Picture printing has no draft and no label size: the picture
                // goes at the 384-dot width, as on P50, with no tail, on paper of its own size.
                Bitmap newbm = print_img ? bitmap2Gray(BitmapFlex.compressPic(bitmap)) : bitmap2Gray(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true));
                // Compared with printImgAyinP50, the rotation 0 and 180 cases trade places in this
                // table, matching the 0/180 swap that initLabel and the rotate buttons apply for
                // L50 and L80. A given chosen angle therefore gets the same strip order; the 90
                // and 270 cases are unchanged.
                if (!print_img && mLable.getTail_length() > 0) {
                    if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                        List<Bitmap> list = new ArrayList<>();
                        Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(newbm.getWidth(), Integer.valueOf(mLable.getTail_length()) * 8, Bitmap.Config.ARGB_4444));
                        if (mLable.getTail_angle() == 1 && mPrintRotate == 0) {
                            list.add(cutBp);
                            list.add(newbm);
                        } else if (mLable.getTail_angle() == 1 && mPrintRotate == 180) {
                            list.add(newbm);
                            list.add(cutBp);
                        } else if (mLable.getTail_angle() == 2 && mPrintRotate == 180) {
                            list.add(newbm);
                            list.add(cutBp);
                        } else if (mLable.getTail_angle() == 2 && mPrintRotate == 0) {
                            list.add(newbm);
                            list.add(cutBp);
                        }
                        newbm = BitmapUtil.join(list, 1);
                    } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                        List<Bitmap> list = new ArrayList<>();
                        Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(newbm.getWidth(), Integer.valueOf(mLable.getTail_length()) * 8, Bitmap.Config.ARGB_4444));
                        if (mLable.getTail_angle() == 4 && mPrintRotate == 90) {
                            list.add(newbm);
                            list.add(cutBp);
                        } else if (mLable.getTail_angle() == 4 && mPrintRotate == 270) {
                            list.add(newbm);
                            list.add(cutBp);
                        } else if (mLable.getTail_angle() == 3 && mPrintRotate == 90) {
                            list.add(cutBp);
                            list.add(newbm);
                        } else if (mLable.getTail_angle() == 3 && mPrintRotate == 270) {
                            list.add(newbm);
                            list.add(cutBp);
                        }
                        newbm = BitmapUtil.join(list, 1);
                    } else if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                        List<Bitmap> list = new ArrayList<>();
                        Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(Integer.valueOf(mLable.getTail_length()) * 8, newbm.getHeight(), Bitmap.Config.ARGB_4444));
                        if (mLable.getTail_angle() == 1 && mPrintRotate == 90) {
                            list.add(cutBp);
                            list.add(newbm);
                        } else if (mLable.getTail_angle() == 1 && mPrintRotate == 270) {
                            list.add(newbm);
                            list.add(cutBp);
                        } else if (mLable.getTail_angle() == 2 && mPrintRotate == 90) {
                            list.add(newbm);
                            list.add(cutBp);
                        } else if (mLable.getTail_angle() == 2 && mPrintRotate == 270) {
                            list.add(cutBp);
                            list.add(newbm);
                        }
                        newbm = BitmapUtil.join(list, 0);
                    } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                        List<Bitmap> list = new ArrayList<>();
                        Bitmap cutBp = BitmapUtil.toPrintable(Bitmap.createBitmap(Integer.valueOf(mLable.getTail_length()) * 8, newbm.getHeight(), Bitmap.Config.ARGB_4444));
                        if (mLable.getTail_angle() == 3 && mPrintRotate == 180) {
                            list.add(newbm);
                            list.add(cutBp);
                        } else if (mLable.getTail_angle() == 3 && mPrintRotate == 0) {
                            list.add(cutBp);
                            list.add(newbm);
                        } else if (mLable.getTail_angle() == 4 && mPrintRotate == 180) {
                            list.add(cutBp);
                            list.add(newbm);
                        } else if (mLable.getTail_angle() == 4 && mPrintRotate == 0) {
                            list.add(newbm);
                            list.add(cutBp);
                        }
                        newbm = BitmapUtil.join(list, 0);
                    }
                }
                // The printer receives the size in millimetres and the copy count, and repeats the
                // copies itself. Picture jobs pass the bitmap size divided by 8. Example: a 384 by
                // 240 bitmap prints as 48 by 30.
                if (print_img) {
                    DeviceManager.getInstance().print(newbm.getWidth() / 8, newbm.getHeight() / 8, printNum, newbm);
                    saveLog(file);
                } else if (type.equals("seq")) {
                    // Only the first serial copy is logged.
                    if (seq_print_frist) {
                        saveLog(file);
                    }
                    // The tail length is added on the axis the strip was joined on. Example: a 40
                    // by 30 label at rotation 0, tail angle 1, 5 mm tail prints as 40 by 35. A
                    // print call is made only when the tail angle is 1 to 4 and the rotation is 0,
                    // 90, 180 or 270; a zero tail length just adds 0.
                    if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                        DeviceManager.getInstance().print(print_width, print_height + Integer.valueOf(mLable.getTail_length()), printNum, newbm);
                    } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                        DeviceManager.getInstance().print(print_width, print_height + Integer.valueOf(mLable.getTail_length()), printNum, newbm);
                    } else if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                        DeviceManager.getInstance().print(print_width + Integer.valueOf(mLable.getTail_length()), print_height, printNum, newbm);
                    } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                        DeviceManager.getInstance().print(print_width + Integer.valueOf(mLable.getTail_length()), print_height, printNum, newbm);
                    }
                } else {
                    if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                        DeviceManager.getInstance().print(print_width, print_height + Integer.valueOf(mLable.getTail_length()), printNum, newbm);
                    } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                        DeviceManager.getInstance().print(print_width, print_height + Integer.valueOf(mLable.getTail_length()), printNum, newbm);
                    } else if ((mLable.getTail_angle() == 1 || mLable.getTail_angle() == 2) && (mPrintRotate == 270 || mPrintRotate == 90)) {
                        DeviceManager.getInstance().print(print_width + Integer.valueOf(mLable.getTail_length()), print_height, printNum, newbm);
                    } else if ((mLable.getTail_angle() == 3 || mLable.getTail_angle() == 4) && (mPrintRotate == 0 || mPrintRotate == 180)) {
                        DeviceManager.getInstance().print(print_width + Integer.valueOf(mLable.getTail_length()), print_height, printNum, newbm);
                    }
                    saveLog(file);
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                // Serial jobs continue with CreateSeqImg before the loading view is dismissed.
                // Other jobs call CreateExcelImg after it, which advances an Excel run to its next
                // row.
                if (type.equals("seq")) {
                    CreateSeqImg();
                }
                dismissLoading();
                if (!type.equals("seq")) {
                    CreateExcelImg();
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * seq 模式生成序列号打印
     */
    private void CreateSeqImg() {

        // 替换流 改变序列号的值然后重新导出
        for (int n = 0; n < mExSticker.getStickers().size(); n++) {
            // Only stickers flagged isSeq change. On the first pass (mNowPrintnum 0), text
            // stickers are recorded into the snapshots and left as they are, so the first copy
            // shows the start value. On later passes the step is added to the stored start, which
            // is written back so the next pass continues from it.
            if (mExSticker.getStickers().get(n).isSeq()) {
                // TextSticker is the text case; every other serial sticker is cast to ShapeSticker
                // and handled as a barcode.
                if (mExSticker.getStickers().get(n) instanceof TextSticker) {
                    if (mNowPrintnum == 0) {
                        seq_print_frist = true;
                        normal_text[n] = ((TextSticker) mExSticker.getStickers().get(n)).getText().toString();
                        normal_seq_st_num[n] = mExSticker.getStickers().get(n).getSeqStart();
                    } else {
                        seq_print_frist = false;
                        // The number is computed as a long, so leading zeros in the start value
                        // are lost. Example: start "0007", step 1, prefix "A", suffix "B" gives
                        // mid_num "8" and text "A8B". A start that is not a number throws
                        // NumberFormatException.
                        String mid_num = "" + (Long.valueOf(mExSticker.getStickers().get(n).getSeqStart()) + Long.valueOf(mExSticker.getStickers().get(n).getSeqStep()));
                        String seq = mExSticker.getStickers().get(n).getSeqPrefix() + mid_num + mExSticker.getStickers().get(n).getSeqSuffix();
                        mExSticker.getStickers().get(n).setSeqStart(mid_num);
                        ((TextSticker) mExSticker.getStickers().get(n)).setTextAndFit(seq);
                        Log.e("bf_num", mExSticker.getStickers().get(n).getSeqPrefix());
                        Log.e("af_num", mExSticker.getStickers().get(n).getSeqSuffix());
                        Log.e("md_num", mid_num);
                        Log.e("seq", seq);
                    }
                } else {
                    //条形码位置
                    int type = Integer.valueOf(((ShapeSticker) mExSticker.getStickers().get(n)).getCodeLocation());
                    // A barcode takes its next number from its current code plus the step, and its
                    // code location is passed on to createBarcode. Nothing is recorded on the
                    // first pass, because onEvent restores barcodes from normal_draw instead.
                    if (mNowPrintnum == 0) {
                        seq_print_frist = true;
                    } else {
                        seq_print_frist = false;
                        Bitmap newBitmap = null;
                        String mid_num = "" + ((Long.valueOf(((ShapeSticker) mExSticker.getStickers().get(n)).getCode().toString())) + Long.valueOf(mExSticker.getStickers().get(n).getSeqStep()));
                        switch (((ShapeSticker) mExSticker.getStickers().get(n)).getCodeType()) {
                            case "EAN13":
                                // Fixed-length formats are trimmed or padded before
                                // CodeUtil.getEAN13: 12 digits for EAN13, 11 for UPC-A, 13 for
                                // ITF-14, 7 for EAN8. A longer value loses only its first
                                // character. The padding loop builds num zeros. Example: "12345"
                                // for EAN13 has num 7, so seven zeros give "000000012345".
                                if (mid_num.length() > 12) {
                                    mid_num = mid_num.substring(1, mid_num.length());
                                } else if (mid_num.length() < 12) {
                                    String insert_num = "0";
                                    int num = 12 - mid_num.length();
                                    for (int i = 1; i < num; i++) {
                                        insert_num = insert_num + "0";
                                    }
                                    mid_num = insert_num + mid_num;
                                }
                                try {
                                    newBitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(mid_num), 300, 50, type, BarcodeFormat.EAN_13);
                                } catch (FormatException e) {
                                    // On FormatException the error is printed and newBitmap stays
                                    // null, so the replacement sticker gets a drawable with no
                                    // bitmap.
                                    e.printStackTrace();
                                }
                                break;
                            case "UPC-A":
                                if (mid_num.length() > 11) {
                                    mid_num = mid_num.substring(1, mid_num.length());
                                } else if (mid_num.length() < 11) {
                                    String insert_num = "0";
                                    int num = 11 - mid_num.length();
                                    for (int i = 1; i < num; i++) {
                                        insert_num = insert_num + "0";
                                    }
                                    mid_num = insert_num + mid_num;
                                }
                                try {
                                    newBitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(mid_num), 300, 50, type, BarcodeFormat.UPC_A);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "ITF-14":
                                if (mid_num.length() > 13) {
                                    mid_num = mid_num.substring(1, mid_num.length());
                                } else if (mid_num.length() < 13) {
                                    String insert_num = "0";
                                    int num = 13 - mid_num.length();
                                    for (int i = 1; i < num; i++) {
                                        insert_num = insert_num + "0";
                                    }
                                    mid_num = insert_num + mid_num;
                                }
                                try {
                                    newBitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(mid_num), 300, 50, type, BarcodeFormat.ITF);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "CODE39":
                                // CODE39 and CODE128 are never padded. They lose one leading
                                // character only when longer than 19.
                                if (mid_num.length() > 19) {
                                    mid_num = mid_num.substring(1, mid_num.length());
                                }
                                newBitmap = CodeUtil.createBarcode(mid_num, 300, 50, type, BarcodeFormat.CODE_39);
                                break;
                            case "EAN8":
                                if (mid_num.length() > 7) {
                                    mid_num = mid_num.substring(1, mid_num.length());
                                } else if (mid_num.length() < 7) {
                                    String insert_num = "0";
                                    int num = 7 - mid_num.length();
                                    for (int i = 1; i < num; i++) {
                                        insert_num = insert_num + "0";
                                    }
                                    mid_num = insert_num + mid_num;
                                }
                                try {
                                    newBitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(mid_num), 300, 50, type, BarcodeFormat.EAN_8);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "CODE128":
                                if (mid_num.length() > 19) {
                                    mid_num = mid_num.substring(1, mid_num.length());
                                }
                                newBitmap = CodeUtil.createBarcode(mid_num, 300, 50, type, BarcodeFormat.CODE_128);
                                break;
                            // An unrecognised code type leaves newBitmap null.
                            default:
                                break;
                        }
                        // A new sticker replaces the old one at the same index. It keeps the
                        // matrix, code location, code type, serial flag and step, and takes the
                        // new code, so the list still lines up with normal_draw.
                        ShapeSticker s = new ShapeSticker(200, new BitmapDrawable(newBitmap), Sticker.BARCODE);
                        s.setMatrix(mExSticker.getStickers().get(n).getMatrix());
                        s.setCodeLocation(((ShapeSticker) mExSticker.getStickers().get(n)).getCodeLocation());
                        s.setCode(mid_num);
                        s.setCodeType(((ShapeSticker) mExSticker.getStickers().get(n)).getCodeType());
                        //流水号
                        s.setSeq(mExSticker.getStickers().get(n).isSeq());
                        s.setSeqStep(mExSticker.getStickers().get(n).getSeqStep());
                        mExSticker.getStickers().remove(n);
                        mExSticker.getStickers().add(n, s);
                    }
                }
            }
        }
        // The export comes back as PRE_LABEL_PREINT_SEQ, and onEvent then either prints it or
        // restores the label.
        if ("0".equals(frame_print)) {
            mExSticker.setBackURL("", lableBack);
        }
        File targetFile = FileUtil.getLabelFile();
        // 导出图片 通过回调事件在 onEvent中实现
        if ("2".equals(mPagerType)) {
            mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 2, "PRE_LABEL_PREINT_SEQ");
        } else if ("3".equals(mPagerType)) {
            mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 3, "PRE_LABEL_PREINT_SEQ");
        } else {
            mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 1, "PRE_LABEL_PREINT_SEQ");
        }

    }

    /**
     * 生成Excel下一行的图片，全部打印完后恢复第一行数据
     */
    private void CreateExcelImg() {
        // excel_position is raised first, then data index excel_position - 1 is drawn. Example:
        // start 3, end 5: onViewClicked sets excel_position to 2, so calls render rows 3, 4 and 5.
        // The next call reaches 6, equal to end_num + 1, and restores the first row's values.
        // Outside Excel jobs end_num is 0 and excel_position is already above 1, so neither branch
        // runs.
        excel_position = excel_position + 1;
        Log.e("excel_position", "" + excel_position);
        Log.e("start_num", "" + start_num);
        Log.e("end_num", "" + end_num);
        if (end_num + 1 > excel_position) {
            // 替换流 改变序列号的值然后重新导出

            for (int n = 0; n < mExSticker.getStickers().size(); n++) {
                // Text stickers flagged isExcel take the row's value. Removing and re-adding at
                // index n keeps the list order.
                if (mExSticker.getStickers().get(n).type == Sticker.TEXT) {

                    TextSticker textDraftSticker = (TextSticker) mExSticker.getStickers().get(n);
                    if (textDraftSticker.isExcel()) {
                        String data = getExcelData(textDraftSticker, excel_position - 1);
                        textDraftSticker.setTextAndFit(data);
                        textDraftSticker.layoutText();
                        mExSticker.getStickers().remove(n);
                        mExSticker.getStickers().add(n, textDraftSticker);
                    }
                } else if (mExSticker.getStickers().get(n).type == Sticker.SEQUENCE) {
                    TextSticker textDraftSticker = (TextSticker) mExSticker.getStickers().get(n);

                    // Sequence stickers number each row from their start value: start + step ×
                    // (excel_position - 1). Example: start "10", step 2, excel_position 3 give 14.
                    // The start is parsed as an int, so a value outside the int range throws.
                    String mid_num = "" + (Integer.parseInt(textDraftSticker.getSeqStart()) + textDraftSticker.getSeqStep() * (excel_position - 1));
                    String seq = textDraftSticker.getSeqPrefix() + mid_num + textDraftSticker.getSeqSuffix();
                    textDraftSticker.setTextAndFit(seq);
                    textDraftSticker.layoutText();
                    mExSticker.getStickers().remove(n);
                    mExSticker.getStickers().add(n, textDraftSticker);
                } else if (mExSticker.getStickers().get(n).type == Sticker.BARCODE) {
                    Bitmap map = null;
                    ShapeSticker shapeSticker = (ShapeSticker) mExSticker.getStickers().get(n);
                    if (shapeSticker.isExcel()) {
                        // Fixed-length formats need the row value to be exactly 7, 12, 11 or 13
                        // characters long for EAN8, EAN13, UPC-A and ITF-14. Any other length
                        // draws a zero-filled code of that length instead, though the sticker's
                        // code is still set to the row value. Codes are drawn with location 0
                        // here, not the sticker's stored location.
                        if (shapeSticker.getCodeType().equals("EAN8")) {
                            if (getExcelData(shapeSticker, excel_position - 1).length() != 7) {
                                try {
                                    map = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000"), 300, 50, 0, BarcodeFormat.EAN_8);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    map = CodeUtil.createBarcode(CodeUtil.getEAN13(getExcelData(shapeSticker, excel_position - 1)), 300, 50, 0, BarcodeFormat.EAN_8);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else if (shapeSticker.getCodeType().equals("EAN13")) {
                            if (getExcelData(shapeSticker, excel_position - 1).length() != 12) {
                                try {
                                    map = CodeUtil.createBarcode(CodeUtil.getEAN13("000000000000"), 300, 50, 0, BarcodeFormat.EAN_13);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    map = CodeUtil.createBarcode(CodeUtil.getEAN13(getExcelData(shapeSticker, excel_position - 1)), 300, 50, 0, BarcodeFormat.EAN_13);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                            }


                        } else if (shapeSticker.getCodeType().equals("UPC-A")) {
                            if (getExcelData(shapeSticker, excel_position - 1).length() != 11) {
                                try {
                                    map = CodeUtil.createBarcode(CodeUtil.getEAN13("00000000000"), 300, 50, 0, BarcodeFormat.UPC_A);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    map = CodeUtil.createBarcode(CodeUtil.getEAN13(getExcelData(shapeSticker, excel_position - 1)), 300, 50, 0, BarcodeFormat.UPC_A);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else if (shapeSticker.getCodeType().equals("ITF-14")) {
                            if (getExcelData(shapeSticker, excel_position - 1).length() != 13) {
                                try {
                                    map = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000000000"), 300, 50, 0, BarcodeFormat.ITF);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    map = CodeUtil.createBarcode(CodeUtil.getEAN13(getExcelData(shapeSticker, excel_position - 1)), 300, 50, 0, BarcodeFormat.ITF);
                                } catch (FormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (shapeSticker.getCodeType().equals("CODE39")) {
                            // CODE39 and CODE128 draw nothing for an empty value, which leaves map
                            // null.
                            if (!TextUtils.isEmpty(getExcelData(shapeSticker, excel_position - 1))) {
                                map = CodeUtil.createBarcode(getExcelData(shapeSticker, excel_position - 1), 300, 50, 0, BarcodeFormat.CODE_39);
                            }
                        } else if (shapeSticker.getCodeType().equals("CODE128")) {
                            if (!TextUtils.isEmpty(getExcelData(shapeSticker, excel_position - 1))) {
                                map = CodeUtil.createBarcode(getExcelData(shapeSticker, excel_position - 1), 300, 50, 0, BarcodeFormat.CODE_128);
                            }
                        }
                        shapeSticker.setDrawable(new BitmapDrawable(map));
                        shapeSticker.setCode(getExcelData(shapeSticker, excel_position - 1));


                        mExSticker.getStickers().remove(n);
                        mExSticker.getStickers().add(n, shapeSticker);
                    }

                } else if (mExSticker.getStickers().get(n).type == Sticker.QRCODE) {
                    Bitmap bp = null;
                    ShapeSticker shapeSticker = (ShapeSticker) mExSticker.getStickers().get(n);
                    if (shapeSticker.isExcel()) {
                        String data = getExcelData(shapeSticker, excel_position - 1);
                        // Matrix codes use the row value for "DATA Matrix", "PDF417" and "QRcode".
                        // Any other code type draws the sticker's existing code as a QR code and
                        // keeps that code as the data.
                        if ("DATA Matrix".equals(shapeSticker.getCodeType())) {
                            if (!TextUtils.isEmpty(getExcelData(shapeSticker, excel_position - 1))) {
                                bp = CodeUtil.createQRcodeImage(getExcelData(shapeSticker, excel_position - 1), 300, 300, BarcodeFormat.DATA_MATRIX);
                            }
                        } else if ("PDF417".equals(shapeSticker.getCodeType())) {
                            if (!TextUtils.isEmpty(getExcelData(shapeSticker, excel_position - 1))) {
                                bp = CodeUtil.createQRcodeImage(getExcelData(shapeSticker, excel_position - 1), 300, 300, BarcodeFormat.PDF_417);
                            }
                        } else if ("QRcode".equals(shapeSticker.getCodeType())) {
                            if (!TextUtils.isEmpty(getExcelData(shapeSticker, excel_position - 1))) {
                                bp = CodeUtil.createQRcodeImage(getExcelData(shapeSticker, excel_position - 1), 300, 300, BarcodeFormat.QR_CODE);
                            }
                        } else if (!TextUtils.isEmpty(shapeSticker.getCode())) {
                            data = shapeSticker.getCode();
                            bp = CodeUtil.createQRcodeImage(data, 300, 300, BarcodeFormat.QR_CODE);
                        }

                        // 替换指定图标
                        if (mExSticker.getStickers().size() > n) {
                            // The size guard only protects the removal; the sticker is always
                            // added back at index n.
                            mExSticker.getStickers().remove(n);
                        }
                        shapeSticker.setDrawable(new BitmapDrawable(bp));
                        shapeSticker.setCode(data);
                        mExSticker.getStickers().add(n, shapeSticker);
                    }
                }

            }
            if ("0".equals(frame_print)) {
                mExSticker.setBackURL("", lableBack);
            }
            File targetFile = FileUtil.getLabelFile();
            // 导出图片 通过回调事件在 onEvent中实现
            if ("2".equals(mPagerType)) {
                mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_EXCEL_PRINT");
            } else if ("3".equals(mPagerType)) {
                mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 3, "LABEL_EXCEL_PRINT");
            } else {
                mExSticker.exportLabel(targetFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_EXCEL_PRINT");
            }
        } else {
            // After the last row the loading view closes and the first row's values return for
            // text, barcode and QR stickers; sequence stickers keep the last row's number. Once
            // excel_position is beyond end_num + 1, nothing happens.
            if (excel_position == end_num + 1) {
                dismissLoading();
                if (mExSticker.getStickers() != null) {
                    for (int n = 0; n < mExSticker.getStickers().size(); n++) {
                        if (mExSticker.getStickers().get(n).type == Sticker.TEXT) {

                            TextSticker textDraftSticker = (TextSticker) mExSticker.getStickers().get(n);
                            if (textDraftSticker.isExcel()) {
                                String data = getExcelData(textDraftSticker, 0);
                                textDraftSticker.setTextAndFit(data);
                                textDraftSticker.layoutText();
                                mExSticker.getStickers().remove(n);
                                mExSticker.getStickers().add(n, textDraftSticker);
                            }

                        } else if (mExSticker.getStickers().get(n).type == Sticker.BARCODE) {
                            Bitmap map = null;
                            ShapeSticker shapeSticker = (ShapeSticker) mExSticker.getStickers().get(n);
                            if (shapeSticker.isExcel()) {
                                if (shapeSticker.getCodeType().equals("EAN8")) {
                                    if (getExcelData(shapeSticker, 0).length() != 7) {
                                        try {
                                            map = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000"), 300, 50, 0, BarcodeFormat.EAN_8);
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            map = CodeUtil.createBarcode(CodeUtil.getEAN13(getExcelData(shapeSticker, 0)), 300, 50, 0, BarcodeFormat.EAN_8);
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else if (shapeSticker.getCodeType().equals("EAN13")) {
                                    if (getExcelData(shapeSticker, 0).length() != 12) {
                                        try {
                                            map = CodeUtil.createBarcode(CodeUtil.getEAN13("000000000000"), 300, 50, 0, BarcodeFormat.EAN_13);
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            map = CodeUtil.createBarcode(CodeUtil.getEAN13(getExcelData(shapeSticker, 0)), 300, 50, 0, BarcodeFormat.EAN_13);
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                } else if (shapeSticker.getCodeType().equals("UPC-A")) {
                                    if (getExcelData(shapeSticker, 0).length() != 11) {
                                        try {
                                            map = CodeUtil.createBarcode(CodeUtil.getEAN13("00000000000"), 300, 50, 0, BarcodeFormat.UPC_A);
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            map = CodeUtil.createBarcode(CodeUtil.getEAN13(getExcelData(shapeSticker, 0)), 300, 50, 0, BarcodeFormat.UPC_A);
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else if (shapeSticker.getCodeType().equals("ITF-14")) {
                                    if (getExcelData(shapeSticker, 0).length() != 13) {
                                        try {
                                            map = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000000000"), 300, 50, 0, BarcodeFormat.ITF);
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            map = CodeUtil.createBarcode(CodeUtil.getEAN13(getExcelData(shapeSticker, 0)), 300, 50, 0, BarcodeFormat.ITF);
                                        } catch (FormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (shapeSticker.getCodeType().equals("CODE39")) {
                                    if (!TextUtils.isEmpty(getExcelData(shapeSticker, 0))) {
                                        map = CodeUtil.createBarcode(getExcelData(shapeSticker, 0), 300, 50, 0, BarcodeFormat.CODE_39);
                                    }
                                } else if (shapeSticker.getCodeType().equals("CODE128")) {
                                    if (!TextUtils.isEmpty(getExcelData(shapeSticker, 0))) {
                                        map = CodeUtil.createBarcode(getExcelData(shapeSticker, 0), 300, 50, 0, BarcodeFormat.CODE_128);
                                    }
                                }
                                shapeSticker.setDrawable(new BitmapDrawable(map));
                                shapeSticker.setCode(getExcelData(shapeSticker, 0));


                                mExSticker.getStickers().remove(n);
                                mExSticker.getStickers().add(n, shapeSticker);
                            }

                        } else if (mExSticker.getStickers().get(n).type == Sticker.QRCODE) {
                            Bitmap bp = null;
                            ShapeSticker shapeSticker = (ShapeSticker) mExSticker.getStickers().get(n);
                            if (shapeSticker.isExcel()) {
                                String data = getExcelData(shapeSticker, 0);
                                if ("DATA Matrix".equals(shapeSticker.getCodeType())) {
                                    if (!TextUtils.isEmpty(getExcelData(shapeSticker, 0))) {
                                        bp = CodeUtil.createQRcodeImage(getExcelData(shapeSticker, 0), 300, 300, BarcodeFormat.DATA_MATRIX);
                                    }
                                } else if ("PDF417".equals(shapeSticker.getCodeType())) {
                                    if (!TextUtils.isEmpty(getExcelData(shapeSticker, 0))) {
                                        bp = CodeUtil.createQRcodeImage(getExcelData(shapeSticker, 0), 300, 300, BarcodeFormat.PDF_417);
                                    }
                                } else if ("QRcode".equals(shapeSticker.getCodeType())) {
                                    if (!TextUtils.isEmpty(getExcelData(shapeSticker, 0))) {
                                        bp = CodeUtil.createQRcodeImage(getExcelData(shapeSticker, 0), 300, 300, BarcodeFormat.QR_CODE);
                                    }
                                } else if (!TextUtils.isEmpty(shapeSticker.getCode())) {
                                    data = shapeSticker.getCode();
                                    bp = CodeUtil.createQRcodeImage(data, 300, 300, BarcodeFormat.QR_CODE);
                                }

                                // 替换指定图标
                                if (mExSticker.getStickers().size() > n) {
                                    mExSticker.getStickers().remove(n);
                                }
                                // In the restore pass a QR sticker is added back only when an
                                // image was produced, so one whose first-row data is empty drops
                                // out of the list.
                                if (bp != null) {
                                    shapeSticker.setDrawable(new BitmapDrawable(bp));
                                    shapeSticker.setCode(data);
                                    mExSticker.getStickers().add(n, shapeSticker);
                                }
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * 处理EventBus发来的消息
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        // Runs on the main thread for each exportLabel result, with getData holding the written
        // file. The id is the tag given to exportLabel: LABEL_EXCEL_PRINT for Excel rows,
        // PRE_LABEL_PREINT for single exports and PRE_LABEL_PREINT_SEQ for serial copies.
        switch (messageEvent.getId()) {
            case "LABEL_EXCEL_PRINT":
                File targetFile = (File) messageEvent.getData();

                // Each Excel row prints the full copy count. P50 and P80 receive excel_position as
                // position. S8 is called as a normal job, so its last copy calls CreateExcelImg
                // for the next row.
                if ("P11".equals(DeviceManager.getInstance().getDeviceType()) || "P12".equals(DeviceManager.getInstance().getDeviceType()) || "LP90".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgAyin(targetFile.getPath(), mPrintnum, mPrintdesit, true, "");
                } else if ("P50".equals(DeviceManager.getInstance().getDeviceType()) || "D50".equals(DeviceManager.getInstance().getDeviceType()) || "LuckP_D1".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgAyinP50(targetFile.getPath(), mPrintnum, mPrintdesit, "", true, excel_position);
                } else if ("P80".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgAyinP80(targetFile.getPath(), mPrintnum, mPrintdesit, "", true, excel_position);
                } else if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgSz(targetFile.getAbsolutePath(), Integer.valueOf(mPrintnum), "");
                } else if ("S8".equals(DeviceManager.getInstance().getDeviceType()) || "S2".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgS8(targetFile.getPath(), mPrintnum, mPrintdesit, "", false, 0);

                }
                break;
            case "PRE_LABEL_PREINT":
                Log.e("lable_width", "" + lable_width);
                File targetFile1 = (File) messageEvent.getData();
                // A missing export file ends handling here, before both the print call and the
                // background restore.
                if (!targetFile1.exists()) {
                    return;
                }
                if ("P11".equals(DeviceManager.getInstance().getDeviceType()) || "P12".equals(DeviceManager.getInstance().getDeviceType()) || "LP90".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgAyin(targetFile1.getPath(), mPrintnum, mPrintdesit, false, "");
                } else if ("P50".equals(DeviceManager.getInstance().getDeviceType()) || "D50".equals(DeviceManager.getInstance().getDeviceType()) || "LuckP_D1".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgAyinP50(targetFile1.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                } else if ("P80".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgAyinP80(targetFile1.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                } else if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgSz(targetFile1.getAbsolutePath(), Integer.valueOf(mPrintnum), "");
                } else if ("S8".equals(DeviceManager.getInstance().getDeviceType()) || "S2".equals(DeviceManager.getInstance().getDeviceType())) {
                    printImgS8(targetFile1.getPath(), mPrintnum, mPrintdesit, "", false, 0);
                }

                // Restores the background cleared when frame_print is "0". The print methods work
                // from the saved file, not from the view.
                mExSticker.setBackURL(mLable.getBackURL(), lableBack);
                break;
            case "PRE_LABEL_PREINT_SEQ":
                File targetFile2 = (File) messageEvent.getData();
                // 打印流水号标签
                if (mNowPrintnum >= Integer.valueOf(printNumTv.getText().toString())) {
                    // The stop count is read again from the count field. Example with 3: the first
                    // three exports print while mNowPrintnum goes 0, 1, 2. The print after the
                    // third calls CreateSeqImg once more, and that fourth export arrives with
                    // mNowPrintnum 3 and only restores the label. Text stickers get their saved
                    // text and start back; barcodes get their original objects from normal_draw.
                    for (int n = 0; n < mExSticker.getStickers().size(); n++) {
                        if (mExSticker.getStickers().get(n).isSeq()) {
                            if (mExSticker.getStickers().get(n) instanceof TextSticker) {
                                Log.e("normal_text", normal_text[n]);
                                ((TextSticker) mExSticker.getStickers().get(n)).setTextAndFit(normal_text[n]);
                                ((TextSticker) mExSticker.getStickers().get(n)).setSeqStart(normal_seq_st_num[n]);
                            } else {
                                Log.e("normal_draw", "" + n);
                                mExSticker.getStickers().remove(n);
                                mExSticker.getStickers().add(n, normal_draw.get(n));
                            }
                        }
                    }
                } else {
                    // Serial copies go out one per call. mNowPrintnum is raised on the main thread
                    // as soon as the print method returns, before its background work finishes.
                    // P80 is passed mPrintnum, which its serial branch does not read.
                    if ("P11".equals(DeviceManager.getInstance().getDeviceType()) || "P12".equals(DeviceManager.getInstance().getDeviceType()) || "LP90".equals(DeviceManager.getInstance().getDeviceType())) {
                        printImgAyin(targetFile2.getPath(), "1", mPrintdesit, false, "seq");
                    } else if ("P50".equals(DeviceManager.getInstance().getDeviceType()) || "D50".equals(DeviceManager.getInstance().getDeviceType()) || "LuckP_D1".equals(DeviceManager.getInstance().getDeviceType())) {
                        printImgAyinP50(targetFile2.getPath(), "1", mPrintdesit, "seq", false, 0);
                    } else if ("P80".equals(DeviceManager.getInstance().getDeviceType())) {
                        printImgAyinP80(targetFile2.getPath(), mPrintnum, mPrintdesit, "seq", false, 0);
                    } else if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                        printImgSz(targetFile2.getAbsolutePath(), 1, "seq");
                    } else if ("S8".equals(DeviceManager.getInstance().getDeviceType()) || "S2".equals(DeviceManager.getInstance().getDeviceType())) {
                        Log.d("print,", "PRE_LABEL_PRINT_SEQ:");
                        // One copy per call; its completion calls CreateSeqImg for the next
                        // number.
                        printImgS8(targetFile2.getPath(), "1", mPrintdesit, "seq", false, 0);

                    }
                    mNowPrintnum++;
                    mExSticker.setBackURL(mLable.getBackURL(), lableBack);
                }
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.btn_print, R.id.img_back, R.id.rotate_0, R.id.rotate_180, R.id.rotate_270, R.id.rotate_90, R.id.print_reduce_num, R.id.print_add_num, 2131363037, 2131362213})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Printing needs the P850 port or DeviceManager to report a connection; otherwise the
            // connect flow opens. Pressing too quickly is rejected by the fast-click check after
            // the keyboard closes.
            case R.id.btn_print:
                if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {
                    KeyBoardUtils.closeKeybord(printNumTv, this);
                    if (!ClickUtils.isFastClickToast()) return;
                    // The job starts after a 1000 ms delay via postDelayed, and the count is read
                    // only then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xuliefalse = false;
                            // An empty count becomes "1" in both mPrintnum and the field, because
                            // the serial stop check in onEvent reads the field.
                            mPrintnum = printNumTv.getText().toString();
                            if (TextUtils.isEmpty(mPrintnum)) {
                                mPrintnum = "1";
                                printNumTv.setText("1");
                            }
                            if (excel_print) {
                                // Both row fields must contain text. The rows actually used are
                                // start_num and end_num as last parsed by the watchers.
                                if (TextUtils.isEmpty(startNum.getText().toString()) || TextUtils.isEmpty(endNum.getText().toString())) {
                                    toast(getResources().getString(R.string.edit_excel_pager));
                                    return;
                                } else {
                                    // This loading view covers the Excel run; CreateExcelImg
                                    // closes it after the last row.
                                    showLoading("");
                                    // The run starts at start_num. CreateExcelImg renders and
                                    // exports that row first, then moves on from start_num + 1.
                                    excel_position = Math.max(start_num - 1, 0);
                                    CreateExcelImg();
                                }


                            } else {
                                printJudge();
                            }
                        }
                    }, 1000);


                } else {

                    toast(getString(R.string.please_link_print));
                    scanAndconnect();


                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.rotate_0:
                // Uses the same mapping as initLabel: L50 and L80 store 180 for this button, and
                // the print size returns to the unrotated label size.
                if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                    mPrintRotate = 180;
                } else {
                    mPrintRotate = 0;
                }
                print_width = lable_width;
                print_height = lable_height;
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
                // 90 and 270 are stored unchanged for every device type, and they swap the print
                // width and height.
                mPrintRotate = 90;
                print_width = lable_height;
                print_height = lable_width;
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
                if ("L50".equals(DeviceManager.getInstance().getDeviceType()) || "L80".equals(DeviceManager.getInstance().getDeviceType())) {
                    mPrintRotate = 0;
                } else {
                    mPrintRotate = 180;
                }
                print_width = lable_width;
                print_height = lable_height;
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
                print_width = lable_height;
                print_height = lable_width;
                rotate0.setImageResource(R.drawable.ic_rotate_0);
                rotate0.setBackgroundResource(R.color.white);
                rotate90.setImageResource(R.drawable.ic_rotate_90);
                rotate90.setBackgroundResource(R.color.white);
                rotate180.setImageResource(R.drawable.ic_rotate_180);
                rotate180.setBackgroundResource(R.color.white);
                rotate270.setImageResource(R.drawable.ic_rotate_270_n);
                rotate270.setBackgroundResource(R.drawable.btn_bg_type4);
                break;
            case R.id.print_reduce_num:
                // An empty field becomes "1". The count is lowered only while above 1, and both
                // icons are then refreshed from the new value: reduce disabled at 1, add disabled
                // at 99 or more.
                if (TextUtils.isEmpty(printNumTv.getText())) {
                    printNumTv.setText("1");
                }
                if (Integer.valueOf(printNumTv.getText().toString()) > 1) {
                    printReduceNum.setImageResource(R.drawable.ic_decrese);
                    printNumTv.setText("" + (Integer.valueOf(printNumTv.getText().toString()) - 1));
                } else {
                    printReduceNum.setImageResource(R.drawable.ic_un_decrese);
                }
                if (Integer.valueOf(printNumTv.getText().toString()) >= 99) {
                    printAddNum.setImageResource(R.drawable.ic_un_add);
                } else {
                    printAddNum.setImageResource(R.drawable.ic_add);
                }
                if (Integer.valueOf(printNumTv.getText().toString()) > 1) {
                    printReduceNum.setImageResource(R.drawable.ic_decrese);
                } else {
                    printReduceNum.setImageResource(R.drawable.ic_un_decrese);
                }
                printNumTv.setSelection(printNumTv.getText().length());
                break;
            case R.id.print_add_num:
                // An empty field is set to "0", so the increment gives 1. At 99 or more the count
                // stays as it is and the add icon shows disabled. Example: 98 becomes 99 with add
                // still enabled, and the next press leaves 99 and disables it.
                if (TextUtils.isEmpty(printNumTv.getText())) {
                    printNumTv.setText("0");
                }
                if (Integer.valueOf(printNumTv.getText().toString()) >= 99) {
                    printAddNum.setImageResource(R.drawable.ic_un_add);
                } else {
                    printAddNum.setImageResource(R.drawable.ic_add);
                    printNumTv.setText("" + (Integer.valueOf(printNumTv.getText().toString()) + 1));
                }

                if (Integer.valueOf(printNumTv.getText().toString()) > 1) {
                    printReduceNum.setImageResource(R.drawable.ic_decrese);
                } else {
                    printReduceNum.setImageResource(R.drawable.ic_un_decrese);
                }
                printNumTv.setSelection(printNumTv.getText().length());

                break;
            default:
                break;
        }
    }

    //图片灰度
    public Bitmap bitmap2Gray(Bitmap bmSrc) {
        // 得到图片的长和宽
        Bitmap bmpGray = Bitmap.createBitmap(bmSrc.getWidth(),
                bmSrc.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建画布
        Canvas c = new Canvas(bmpGray);
        // Draws the source into a new ARGB_8888 bitmap of the same size through a saturation-0
        // color matrix. Each pixel becomes its grey value while alpha is kept, so transparent
        // areas stay transparent. A null source throws NullPointerException, which is what happens
        // when decodeFile cannot read a file.
        Paint paint = new Paint();
        // 创建一个饱和度为0的颜色矩阵
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        // 将颜色矩阵设置到画笔中
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        // 将bm绘制到画布上
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }

    /**
     * 获取Excel相应位置数据
     */
    public String getExcelData(Sticker sticker, int position) {
        // Returns the value at position from the sticker's Excel values. It returns "" when the
        // sticker or its values are null, when position is past the end, or when the value is null
        // or the text "null". Example: values {"a", "b"} at position 2 give "".
        String data = null;
        if (sticker != null) {
            String[] excel = sticker.getExcelValues();
            if (excel != null && excel.length > position) {
                data = excel[position];
            }
        }
        if (data == null || "null".equals(data)) {
            data = "";
        }
        return data;
    }


    /**
     * 设置标签尺寸
     */
    public void setLabelSize() {
        // The first call waits for ExSticker's next layout before reading the display size; later
        // calls reuse the stored size. The preview area is the display width less width_space, by
        // the display height less 300 dp.
        if (screen_width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    screen_height = dm.heightPixels - DensityUtils.dip2px(PrintPreViewActivity.this, 300);
                    screen_width = dm.widthPixels - width_space;
                    notifyLabelView();
                }
            });
        } else {
            notifyLabelView();
        }
    }

    /**
     * 设置标签尺寸
     */
    public void notifyLabelView() {
        // Fits lableBack to the label's aspect ratio. A wide label fills screen_width, a tall one
        // fills screen_height, and a square one, including both sizes 0, is screen_width on each
        // side. The maths is done in double because the screen sizes are double. Example:
        // screen_width 1000 and a 40 by 30 label give 1000 by 750.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        if (lable_width > lable_height) {
            //横版标签
            params.height = (int) (screen_width / lable_width * lable_height);
            params.width = (int) screen_width;
            lableBack.setLayoutParams(params);
        } else if (lable_width == lable_height) {
            //方形
            params.height = (int) screen_width;
            params.width = (int) screen_width;
            lableBack.setLayoutParams(params);
        } else {
            //纵版标签
            params.height = (int) screen_height;
            params.width = (int) (screen_height / lable_height * lable_width);
            lableBack.setLayoutParams(params);
        }
        Log.e("height", "" + params.height);
        Log.e("width", "" + params.width);
        // ExSticker always gets the full preview height, whatever the label shape.
        mExSticker.setViewHeight((int) screen_height);
    }


    /**
     * 草稿中的数据转换内存对象并显示
     */
    public void showDraft(final LabelDraft draft) {
        // Rebuilds the sticker list from the draft. The list is cleared first, so calling this
        // again replaces the stickers rather than adding to them.
        mExSticker.setBackURL(draft.getBackURL(), lableBack);
        // 贴图编辑状态初始化
        mExSticker.getStickers().clear();
        for (DraftSticker draftSticker : draft.getDraftStickers()) {
            // Drawable drafts with an image path become image stickers built with the draft
            // height. The draft's type then replaces IMAGE, so barcodes and QR codes keep their
            // type along with code, code type, location, Excel values and serial step. Drafts
            // without a path become plain shapes.
            if (draftSticker instanceof DrawableDraftSticker) {
                if (!TextUtils.isEmpty(draftSticker.getPath())) {
                    Bitmap bitmap = BitmapFactory.decodeFile(draftSticker.getPath());
                    ShapeSticker sticker = new ShapeSticker(draftSticker.getHeight(), new BitmapDrawable(bitmap), Sticker.IMAGE);
                    sticker.setImagePath(draftSticker.getPath());
                    sticker.getMatrix().setValues(draftSticker.getMartixValues());
                    sticker.setType(draftSticker.getType());
                    sticker.setExcel(draftSticker.isIs_excel());
                    sticker.setExcelValues(draftSticker.getExcel_data());
                    DrawableDraftSticker stickerDraft = (DrawableDraftSticker) draftSticker;
                    sticker.setCode(stickerDraft.getCode());
                    sticker.setCodeType(stickerDraft.getCode_type());
                    sticker.setCodeLocation(stickerDraft.getCode_location());
                    if (stickerDraft.is_seq()) {
                        sticker.setSeq(true);
                        sticker.setSeqStep(stickerDraft.getSeq_num());
                    }
                    mExSticker.addSticker(sticker);
                } else {
                    Sticker st = new ShapeSticker(draftSticker.getType(), draftSticker.is_fill(), draftSticker.getPainWidth(), draftSticker.getRadius());
                    st.getMatrix().setValues(draftSticker.getMartixValues());
                    st.setExcel(draftSticker.isIs_excel());
                    mExSticker.addSticker(st);
                }
            } else if (draftSticker instanceof TextDraftSticker) {
                // Text drafts set their content and styling before layoutText, and the matrix only
                // after it. Serial settings are copied only for serial drafts. Draft classes other
                // than the two handled here are skipped.
                TextDraftSticker textDraftSticker = (TextDraftSticker) draftSticker;
                TextSticker textSticker = new TextSticker(getApplicationContext(), textDraftSticker.getType());
                textSticker.setExcelValues(draftSticker.getExcel_data());
                textSticker.setTextAndFit(textDraftSticker.getEditContent());
                textSticker.setTextSize(textDraftSticker.getTextSize());
                textSticker.setBold(textDraftSticker.isTextBold());
                textSticker.setUnderline(textDraftSticker.isTextUnderline());
                textSticker.setWidth(textDraftSticker.getWidth());
                textSticker.setAlignment(textDraftSticker.getTextGravity());
                textSticker.setExcel(textDraftSticker.isIs_excel());
                if (textDraftSticker.is_seq()) {
                    textSticker.setSeq(true);
                    textSticker.setSeqStep(textDraftSticker.getSeq_num());
                    textSticker.setSeqPrefix(textDraftSticker.getSeq_bf_num());
                    textSticker.setSeqSuffix(textDraftSticker.getSeq_af_num());
                    textSticker.setSeqStart(textDraftSticker.getSeq_st_num());
                }
                // Italic is turned on only when the stored value is exactly -0.5f.
                if (textDraftSticker.getTextItalic() == -0.5f) {
                    textSticker.setItalic(true);
                }
                textSticker.setLetterSpacing(textDraftSticker.getLetter_spacing());
                textSticker.setLineSpacing(0f, textDraftSticker.getLine_spacing());
                // A custom typeface is applied only when its file exists on disk; otherwise the
                // sticker keeps its default.
                if (!TextUtils.isEmpty(textDraftSticker.getTextTypefacePath()) && new File(textDraftSticker.getTextTypefacePath()).exists()) {
                    Typeface textTypeface = Typeface.createFromFile(textDraftSticker.getTextTypefacePath());
                    textSticker.setTypefacePath(textDraftSticker.getTextTypefacePath());
                    textSticker.setTypefaceId(textDraftSticker.getTextTypefaceId());
                    textSticker.setTypefaceUrl(textDraftSticker.getTextTypefaceUrl());
                    textSticker.setTypeface(textTypeface);
                }
                textSticker.layoutText();
                textSticker.getMatrix().setValues(draftSticker.getMartixValues());
                mExSticker.addSticker(textSticker);
            }
        }
    }


    private void saveLog(String filePath) {
    }

    public void showToast(final String text) {
        // Posts to the UI thread, so it can be called from worker threads. Null or empty text
        // shows nothing.
        if (!TextUtils.isEmpty(text)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PrintPreViewActivity.this, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public boolean hasPermissions(@NonNull String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    public void hasLocationPermissions(EasyPermissions.Callback callbacks) {
        // Requests both location permissions under LOCATION_REQUEST_CODE through
        // requestPermission, reporting to the given callback.
        requestPermission(callbacks, LOCATION_REQUEST_CODE, LOCATION_PERMISSION);
    }

    public boolean isLocationEnabled() {
        int locationMode;

        try {
            // Reads the system "location_mode" setting. Any non-zero value counts as on, and a
            // missing setting counts as off.
            locationMode = Settings.Secure.getInt(this.getContentResolver(), "location_mode");
            return locationMode != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void hasLocationPermissions() {
        // Runs on the UI thread. Without the permissions, an explanation dialog is shown; it is
        // created once and reused. Confirming requests the permissions, and cancelling only warns
        // when location is off. With the permissions already granted, requestLocationPermissions
        // is called directly and leads to the scan dialog.
        runOnUiThread(() -> {
            if (!this.hasPermissions(LOCATION_PERMISSION)) {
                if (this.locationPermissionDialog == null) {
                    this.locationPermissionDialog = new LocationPermissionDialog(this, new LocationPermissionDialog.Callback() {
                        public void onCancel() {
                            if (!PrintPreViewActivity.this.isLocationEnabled()) {
                                PrintPreViewActivity.this.showToast(PrintPreViewActivity.this.getResources().getString(R.string.local_notice));
                            }

                        }

                        public void onConfirm() {
                            PrintPreViewActivity.this.requestLocationPermissions();
                        }
                    });
                    this.locationPermissionDialog.setTextData(this.getResources().getString(R.string.pemission_location));
                }

                this.locationPermissionDialog.show();
            } else {
                this.requestLocationPermissions();
            }

        });
    }

    void requestLocationPermissions() {
        // The scan dialog opens whether the permissions are granted or denied; only the granted
        // path warns that location is off.
        this.hasLocationPermissions(new EasyPermissions.Callback() {
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                if (!PrintPreViewActivity.this.isLocationEnabled()) {
                    PrintPreViewActivity.this.showToast(PrintPreViewActivity.this.getResources().getString(R.string.local_notice));
                }

                PrintPreViewActivity.this.showDeviceScanAndConnectDialog();
            }

            public void onDenied(int requestCode, @NonNull List<String> perms) {
                PrintPreViewActivity.this.showDeviceScanAndConnectDialog();
            }
        });
    }

    private void scanAndconnect() {
        // Start of the connect flow used when printing finds no printer. Rapid repeat calls are
        // ignored. Without BLE support only a toast shows. With Bluetooth off, the system enable
        // request starts with code 1. Otherwise the location check leads on to the scan dialog.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!this.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
        } else if (this.mBluetoothAdapter != null && this.mBluetoothAdapter.isEnabled()) {
            this.hasLocationPermissions();
        } else {
            this.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1);
        }
    }

    private void showDeviceScanAndConnectDialog() {
        // A new dialog is created on each call. The callback acts only on
        // isToDeviceDitailActivity, opening DeviceDetailActivity; the connection result itself is
        // not used here.
        this.scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        this.scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean isconnect, LocalDevice device, boolean isToDeviceDitailActivity) {
                if (isToDeviceDitailActivity) {
                    Intent intent = new Intent(PrintPreViewActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        this.scanAndConnectDialog.show();
    }

}
