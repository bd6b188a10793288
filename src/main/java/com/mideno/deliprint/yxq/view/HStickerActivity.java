package com.mideno.deliprint.yxq.view;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.heaton.blelibraryv1.ble.Ble;
import com.alibaba.sdk.android.oss.OSS;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.model.BindBO;
import com.mideno.deliprint.yxq.model.ImgQrcode;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.StsBO;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.model.TemSortBO;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.utils.ComDialog;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.google.android.material.tabs.TabLayout;
import com.renvefen.common.easypermissions.EasyPermissions;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Editor screen built around HorizontalExSticker. It takes that view's operate and select
 * callbacks through the two listener interfaces.
 */
public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {

    /**
     * Activity-result request codes. They are public static but not final, so other code can
     * reassign them. Keep each one apart from LOCATION_REQUEST_CODE (1001) and REQUEST_ENABLE_BT
     * (1) so results stay separable.
     */
    public static int INPUT_LOGO = 1237;
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    public static int SCAN_CODE = 1236;//添加二维码
    public static int SET_TEXT_FONT = 1238;
    public static int INPUT_BCAKRUL = 1239;//添加底色
    public static int INPUT_FRAME = 1239;//添加边框
    public static int INPUT_EXCEL = 1400;//添加Excel
    public static int INPUT_OCR = 1500;//添加文字识别


    public static final int LOCATION_REQUEST_CODE = 1001;

    /**
     * Bluetooth LE scanning needs a location permission on older Android versions. Fine location
     * is listed with coarse so that either grant can be checked in one request.
     */
    public static String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static String[] LOCATION_ALBUM_PERMISSINNS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * On Android 13 and later, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE for
     * reading images. This array is the counterpart of LOCATION_ALBUM_PERMISSINNS for those
     * versions.
     */
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA
    };


    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.canvas_ly)
    RelativeLayout canvasLy;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.iv_upward)
    ImageView ivUpward;
    @BindView(R.id.ly_upward)
    LinearLayout lyUpward;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ly_left)
    LinearLayout lyLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ly_right)
    LinearLayout lyRight;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ly_down)
    LinearLayout lyDown;
    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;
    @BindView(R.id.ic_sticker_up)
    ImageView icStickerUp;
    @BindView(R.id.sticker_move_up_ly)
    LinearLayout stickerMoveUpLy;
    @BindView(R.id.btn_copy)
    ImageView btnCopy;
    @BindView(R.id.ly_copy)
    LinearLayout lyCopy;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;
    @BindView(R.id.ic_sticker_down)
    ImageView icStickerDown;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.ly_rotate)
    LinearLayout lyRotate;
    @BindView(R.id.user_action_ly)
    LinearLayout userActionLy;
    @BindView(R.id.iv_orientation_hor)
    ImageView ivOrientationHor;
    @BindView(R.id.iv_orientation_ver)
    ImageView ivOrientationVer;
    @BindView(R.id.add_text)
    LinearLayout addText;
    @BindView(R.id.add_code)
    LinearLayout addCode;
    @BindView(R.id.add_img)
    LinearLayout addImg;
    @BindView(R.id.add_line)
    LinearLayout addLine;
    @BindView(R.id.add_number)
    LinearLayout addNumber;
    @BindView(R.id.add_time)
    LinearLayout addTime;
    @BindView(R.id.add_emojy)
    LinearLayout addEmojy;
    @BindView(R.id.add_bk)
    LinearLayout addBk;
    @BindView(R.id.btn_post)
    TextView btnPost;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.ly_function)
    LinearLayout lyFunction;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.confirm)
    ImageView comfirm;
    @BindView(R.id.img_dev)
    ImageView imgDev;
    @BindView(R.id.add_ty)
    LinearLayout addTy;
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.add_ocr)
    LinearLayout addOcr;
    @BindView(R.id.add_excel)
    LinearLayout addExcel;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.lock_frame)
    Switch lockFrame;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    @BindView(R.id.tv_unlink)
    TextView tvUnlink;
    @BindView(R.id.excel_num)
    TextView excelNum;
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.ll_align)
    ScrollView ll_align;
    @BindView(R.id.lx_pager_length)
    TextView lxPagerLength;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.ly_draft)
    TextView lyDraft;
    @BindView(R.id.ly_save)
    TextView lySave;
    @BindView(R.id.ly_guide_czsm)
    ImageView lyGuideCzsm;
    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;

    /**
     * Upper bound for sticker size, starting at 100.
     */
    private int maxStickerSize = 100;
    String day_time;
    TextView contentTv;
    TextView now_time;
    ImageView result_img;
    ImageView up_img;
    LinearLayout netEmptyLy;
    AlertDialog barCodeDialog;
    private AlertDialog alertDialog;
    private AlertDialog.Builder barcodeDialogBuild;
    private AlertDialog.Builder printDialogBuild;
    private AlertDialog.Builder qrcodeDialogBuild;
    private AlertDialog.Builder ragtanleDialogBuild;
    private AlertDialog.Builder saveDialogBuild;
    private AlertDialog.Builder serailtextDialogBuild;
    private AlertDialog.Builder textDialogBuild;
    private AlertDialog.Builder timeDialogBuild;
    /**
     * Stays 0 until screen metrics are read, so anything derived from it before then is 0.
     */
    private double screen_width = 0;
    private double screen_height = 0;
    /**
     * Starts at 0, like the screen size fields.
     */
    private int sticker_width = 0;
    private int sticker_height = 0;
    private int nowSize;
    private int stickers_nums;
    AlertDialog timeDialog, saveDialog, ragtanleDialog, textDialog, printDialog, serailtextDialog, qrCodeDialog;
    private PopupWindow grafficPop;
    private PopupWindow imgPop;
    private ScanAndConnectDialog scanAndConnectDialog;
    private ScanGoodsBO scanResultBO;
    private LocationPermissionDialog locationPermissionDialog;
    private String mPrintspace;
    private int QRCODE_TYPE = 0;
    TextSticker finalsticker;
    BarcodeSticker finalDrawsticker;
    private int mNowPrintnum = 0;
    private boolean input_img;
    private boolean input_qrcode_img;
    private String input_qrcode_img_url;
    /**
     * Created empty, so it is never null even before any data is loaded.
     */
    private List<TemSortBO> temsortlist = new ArrayList<>();
    private List<TemContentBO> temlist = new ArrayList<>();
    private List<LabelDraft> drafts;
    /**
     * Final reference, so the list object is never replaced. Its contents can still change.
     */
    private final List<TTF> ttfList = new ArrayList<>();
    private String device_type;
    //当前选中的类型
    int[] postion = {0};
    private ComDialog makeSureDialog;
    Resources resources;
    private LoadingRundDialog loadingDialog;
    //excel打印的分段标记
    private int excel_position = 1;
    /**
     * Created empty, so it can be read before any Excel file is added.
     */
    private List<String> excel_files = new ArrayList<>();
    private boolean is_net;
    private BluetoothAdapter mBluetoothAdapter;
    ImgQrcode mImgQrcodeInfo;
    private LabelDraft nowDraft;//当前草稿信息
    private List<LabelDraft> mPrintLogo;
    OSS oss;
    private EasyPermissions.Callback callbacks;
    List<BindBO> excel_title_list;
    List<String[]> excel_data_list;
    private int pager_angle;
    DisplayMetrics dm;
    boolean input_frame;
    /**
     * Kept as a string flag, starting at "0".
     */
    private String frame_print = "0";
    StsBO mSts;
    /**
     * Request code 1. It must not equal any of the other request codes in this class.
     */
    private final static int REQUEST_ENABLE_BT = 1;
    List<TextFontBO> ttfs = new ArrayList<>();
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    private boolean is_lock;
    private boolean hava_save;
    private boolean input_ocr;
    private int width_space;
    /**
     * Paper type kept as a string, defaulting to "2".
     */
    private String mPagerType = "2";
    private double mScaleMargin;
    private int height;
    public String sticker_name = "";

    SortListAdapter sortListAdapter;
    LogoListAdapter temListAdapter;
    TypefaceAdapter ttfAdapter;

    private Timer mTimer;//计时器
    private LongClickTask longClickTask;//任务

    // Repeats the long-click task of the given type every `times` ms, after a 10 ms delay
    private void LongClickTimer(int type, long times) {
        mTimer = new Timer();
        longClickTask = new LongClickTask(type);
        // Timer runs the task on its own background thread, not the UI thread, with fixed-delay
        // repeats. Each call overwrites mTimer and longClickTask without cancelling the earlier
        // ones, so the caller must cancel the running timer first, or both keep firing.
        mTimer.schedule(longClickTask, 10, times);
    }

    /**
     * The field initializer runs when the activity is constructed, before onCreate.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    String url_qrcode;

}
