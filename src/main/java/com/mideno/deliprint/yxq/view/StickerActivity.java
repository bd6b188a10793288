package com.mideno.deliprint.yxq.view;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.res.Resources;
import android.text.TextUtils;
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
import com.mideno.deliprint.yxq.context.connect.BluetoothConnectCoordinator;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.editor.view.DateSelectDialog;
import com.mideno.deliprint.yxq.editor.view.QRCodeStickerDialog;
import com.mideno.deliprint.yxq.model.BindBO;
import com.mideno.deliprint.yxq.model.ImgQrcode;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.StsBO;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.model.TemSortBO;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.utils.ComDialog;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.google.android.material.tabs.TabLayout;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.renvefen.common.easypermissions.EasyPermissions;

import flying.exsticker.ExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Editor screen for label stickers. It receives sticker edit and select events from ExSticker, the
 * save dialog's result, and barcode input filtering from BarCodeStickerV2Dialog.
 */
public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener, ExSticker.OnStickerSelectListener, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {
    public static int SCAN_CODE = 1236;
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    public static int STICKER_OCR = 1600;
    public static int SET_TEXT_FONT = 1238;
    public static int INPUT_LOGO = 1237;
    public static int INPUT_FRAME = 1239;
    public static int INPUT_BCAKRUL = 1239;
    public static int INPUT_EXCEL = 1400; //输入 excel
    public static int INPUT_OCR = 1500;
    /**
     * Request code used for the location permission request, kept apart from the sticker input
     * codes above.
     */
    public static final int LOCATION_REQUEST_CODE = 1001;
    /**
     * Starts empty rather than null, so reading its length before it is filled gives 0.
     */
    public String[] timeFormatArray = new String[]{};
    /**
     * Stays 0.0 until the real screen size is read. Any division by it before then yields infinity
     * or NaN instead of throwing.
     */
    private double screen_width = 0.0;
    private double screen_height = 0.0;
    private int sticker_width = 0;
    public String sticker_name = "";

    private int sticker_height = 0;
    private int QRCODE_TYPE = 0;
    private int mNowPrintnum = 0;
    private List<LabelDraft> drafts;
    private LabelDraft nowDraft;
    private List<TemSortBO> temsortlist = new ArrayList<TemSortBO>();
    private List<TemContentBO> temlist = new ArrayList<TemContentBO>();
    private LabelDraft post_draft;
    /**
     * The Excel row position starts at 1, not 0.
     */
    private int excel_position = 1;
    private List<String> excel_files = new ArrayList<>();
    private String frame_print = "0";
    List<TextFontBO> ttfs = new ArrayList<>();

    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    TypefaceAdapter ttfAdapter;
    LogoListAdapter temListAdapter;
    SortListAdapter sortListAdapter;
    /**
     * Upper bound kept for the number or size of stickers, starting at 100.
     */
    private int maxStickerSize = 100;
    private LoadingRundDialog loadingDialog;
    boolean input_frame;
    private boolean input_img;
    private boolean input_ocr;
    private boolean is_lock;
    private boolean hava_save;
    private LongClickTask longClickTask;
    private Timer mTimer;
    AlertDialog serailtextDialog;
    private AlertDialog.Builder serailtextDialogBuild;
    AlertDialog qrCodeDialog;
    private AlertDialog.Builder qrcodeDialogBuild;
    QRCodeStickerDialog qrCodeStickerDialog;
    private BarCodeStickerV2Dialog barCodeStickerDialog;
    private DateSelectDialog dateSelectDialog;

    AlertDialog timeDialog;
    private AlertDialog.Builder timeDialogBuild;
    AlertDialog textDialog;
    private AlertDialog.Builder textDialogBuild;
    AlertDialog ragtanleDialog;
    private AlertDialog.Builder ragtanleDialogBuild;
    AlertDialog printDialog;
    private AlertDialog.Builder printDialogBuild;
    int maxWidth = 0;
    int maxHeight = 0;

    private int pager_angle;
    private String mPagerType="1";
    private ScanGoodsBO scanResultBO;
    /**
     * Created in a field initializer with the activity, so it exists before onCreate runs.
     */
    ImageTaker imageTaker = new ImageTaker(this);
    private AlertDialog alertDialog;
    private ComDialog makeSureDialog;
    private LocationPermissionDialog locationPermissionDialog;
    private ScanAndConnectDialog scanAndConnectDialog;
    private EasyPermissions.Callback callbacks;
    private BluetoothAdapter mBluetoothAdapter;
    private final BluetoothConnectCoordinator bluetoothConnectCoordinator;
    private Ble<BleRssiDevice> ble;
    /**
     * Request code for the system prompt that enables Bluetooth.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private boolean is_net;
    private String mPrintspace;
    private int nowSize;
    private String device_type;
    private int height;
    private int width_space;
    private int stickers_nums;
    private double mScaleMargin;
    private List<LabelDraft> mPrintLogo;
    private PopupWindow grafficPop;
    private PopupWindow imgPop;

    /**
     * READ_MEDIA_IMAGES exists only from API 33. Below that level, the storage permission in
     * LOCATION_ACCESS_ALBU covers reading images.
     */
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.ACCESS_NETWORK_STATE

    };

    /**
     * Camera access and legacy storage read are requested together, for picking or taking a
     * picture.
     */
    public static String[] LOCATION_ACCESS_ALBU = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE


    };
    /**
     * Coarse and fine location are requested as one group.
     */
    public static String[] LOCATION_PERMISSION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION


    };
    CommonInputDialogStyleOne<Boolean> saveDialog;


    @BindView(R.id.add_text)
    LinearLayout addText;
    @BindView(R.id.add_number)
    LinearLayout addNumber;
    @BindView(R.id.add_line)
    LinearLayout addLine;
    @BindView(R.id.add_bk)
    LinearLayout addBk;
    @BindView(R.id.add_img)
    LinearLayout addImg;
    @BindView(R.id.add_emojy)
    LinearLayout addEmojy;
    @BindView(R.id.add_time)
    LinearLayout addTime;

    @BindView(R.id.add_code)
    LinearLayout addCode;

    @BindView(R.id.add_ty)
    LinearLayout addTy;
    @BindView(R.id.add_ocr)
    LinearLayout addOcr;



    @BindView(R.id.add_excel)
    LinearLayout addExcel;


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_copy)
    ImageView btnCopy;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_dev)
    ImageView imgDev;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.title_ly)
    View titleLy;

    @BindView(R.id.lable_back)
    View lableBack;

    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.canvas_ly)
    RelativeLayout canvasLy;



    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;
    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;
    @BindView(R.id.ly_draft)
    TextView lyDraft;
    @BindView(R.id.ly_save)
    TextView lySave;
    @BindView(R.id.ly_rotate)
    LinearLayout lyRotate;

    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;
    @BindView(R.id.ly_guide_czsm)
    ImageView lyGuideCzsm;

    @BindView(R.id.ly_down)
    LinearLayout lyDown;
    @BindView(R.id.ly_left)
    LinearLayout lyLeft;
    @BindView(R.id.ly_right)
    LinearLayout lyRight;
    @BindView(R.id.ly_upward)
    LinearLayout lyUpward;

    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_upward)
    ImageView ivUpward;
    @BindView(R.id.iv_orientation_hor)
    ImageView ivOrientationHor;
    @BindView(R.id.iv_orientation_ver)
    ImageView ivOrientationVer;

    @BindView(R.id.ic_sticker_down)
    ImageView icStickerDown;
    @BindView(R.id.ic_sticker_up)
    ImageView icStickerUp;

    @BindView(R.id.btn_post)
    TextView btnPost;

    @BindView(R.id.sticker_move_up_ly)
    LinearLayout stickerMoveUpLy;


    @BindView(R.id.lock_frame)
    Switch lockFrame;
    @BindView(R.id.tv_unlink)
    TextView tvUnlink;
    @BindView(R.id.lx_pager_length)
    TextView lxPagerLength;

    @BindView(R.id.parent_ly)
    FrameLayout parentLy;

    @BindView(R.id.user_action_ly)
    LinearLayout userActionLy;

    @BindView(R.id.ly_copy)
    LinearLayout lyCopy;

    @BindView(R.id.ly_function)
    LinearLayout lyFunction;
    @BindView(R.id.excel_ly)
    LinearLayout excelLy;
    @BindView(R.id.excel_num)
    TextView excelNum;
    @BindView(R.id.confirm)
    ImageView comfirm;

    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.list_tab)
    TabLayout listTab;

    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;

    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.ll_align)
    ScrollView ll_align;

    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;

    private boolean input_qrcode_img;
    private String input_qrcode_img_url;
    ImgQrcode mImgQrcodeInfo;
    String url_qrcode;
    Resources resources;

    DisplayMetrics dm;

    TextView contentTv;
    TextView now_time;
    LinearLayout netEmptyLy;
    ImageView result_img;
    ImageView up_img;
    Date date_time;
    String day_time;
    List<String[]> excel_data_list;
    List<BindBO> excel_title_list;
    BarcodeSticker finalDrawsticker;
    TextSticker finalsticker;
    StsBO mSts;
    OSS oss;
    private UpProgressHandler upProgressHandler;
    private UploadOptions uploadOptions;
    int[] postion;

    /**
     * Fields that need the activity instance are set here, before onCreate. Nothing in this
     * constructor may touch views or a Context that is not yet attached.
     */
    public StickerActivity() {
        StickerActivity activity = this;
        // The coordinator calls back into this activity to open the scan-and-connect dialog. The
        // field is final, so the callback is fixed for the activity's whole life.
        bluetoothConnectCoordinator = new BluetoothConnectCoordinator(this,
                () -> activity.showDeviceScanAndConnectDialog());
        ble = Ble.getInstance();
        upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {}
        };
        // The third argument turns on CRC checking for Qiniu uploads. The progress handler above
        // ignores its callbacks, so no upload progress is shown.
        uploadOptions = new UploadOptions(null, null, true, upProgressHandler, null);
        // A one-element array serves as a mutable int cell starting at 0, so it can be changed
        // from inside anonymous classes and lambdas.
        postion = new int[]{0};
    }

    // Static bridge to the QR code sticker dialog result handler.
    public static void onQRCodeStickerResult(StickerActivity activity, int type, String content) {
        // The activity must not be null, because the call goes straight to its instance method.
        activity.handleQRCodeStickerResult(type, content);
    }

    /**
     * The task first runs after 10 ms and then repeats every speed ms on the Timer's own thread.
     * Each call replaces mTimer and longClickTask, so any earlier timer must be cancelled first.
     * Once overwritten it can no longer be reached through these fields.
     */
    private void LongClickTimer(int type, long speed) {
        mTimer = new Timer();
        longClickTask = new LongClickTask(type);
        mTimer.schedule(longClickTask, 10, speed);
    }


    /**
     * Returns true as soon as one sticker counts as an image. An empty list gives false, and a
     * null list throws.
     */
    private boolean containsImageElement(List<Sticker> stickers) {
        for (Sticker sticker : stickers) {
            if (sticker.type == Sticker.TYPE_IMAGE)
                return true;
            // A type-0 sticker counts only if it is a BarcodeSticker with a non-empty image path.
            // TextUtils.isEmpty treats a null path as empty, so the sticker is skipped.
            if (sticker.type == 0) {
                if (!(sticker instanceof BarcodeSticker)) {
                    continue;
                }
                BarcodeSticker barcodeSticker = (BarcodeSticker) sticker;
                if (TextUtils.isEmpty(barcodeSticker.getImagePath()))
                    continue;
                return true;
            }

        }
        return false;
    }
}
