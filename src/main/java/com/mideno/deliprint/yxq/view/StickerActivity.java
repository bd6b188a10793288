/*
 * Runs a label editor built around the ExSticker canvas, which holds text, serial, time, barcode,
 * 2D code, shape, frame, image and graffiti stickers. The activity creates these stickers, opens
 * the matching dialog or panel when one is tapped, and writes each edit back through addSticker,
 * replaceSticker or updateSticker. onCreate reads the intent (label size in mm, paper type, draft,
 * scan data or spreadsheet data), fits the label background to the screen and restores a local or
 * network draft. Work that finishes later, such as font and image downloads, uploads, graffiti
 * capture, draft saving and per-row spreadsheet rendering, reports back through EventBus string
 * ids that onEvent handles on the main thread. Shared fields connect the steps: finalsticker and
 * finalDrawsticker point at the sticker being edited, postion[0] at the chosen time format,
 * excel_position at the spreadsheet row, and drafts at the list that onEvent stores once the draft
 * image exists.
 */
package com.mideno.deliprint.yxq.view;
import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.callback.FileCallback;
import cn.com.heaton.blelibraryv1.ble.Ble;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.model.BarCodeModel;
import com.galnotra.sticker.p.tools.BarCodeTools;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigActivity;
import com.mideno.deliprint.yxq.context.connect.BluetoothConnectCoordinator;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.LabelEmojiActivity;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.editor.view.DateSelectDialog;
import com.mideno.deliprint.yxq.editor.view.QRCodeStickerDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.framework.util.CommonFunction;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.BindBO;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.DrawableDraftSticker;
import com.mideno.deliprint.yxq.model.ImgQrcode;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.StsBO;
import com.mideno.deliprint.yxq.model.TemBO;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.model.TemSortBO;
import com.mideno.deliprint.yxq.model.TextDraftSticker;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.tools.AndroidBug5497Workaround;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.BitmapUtil;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.ComDialog;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.mideno.deliprint.yxq.utils.DensityUtils;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.NetWorkImageLoader;
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil;
import com.mideno.deliprint.yxq.utils.PolygonDrawUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.statusbar.StatusBarUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.ocr.OcrPicCutActivity;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.renvefen.zxing.helper.Code128Encoder;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;
import kr.co.namee.permissiongen.PermissionGen;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import flying.exsticker.ExSticker;
import flying.graffiti.GraffitiView;
import flying.sticker.BarcodeSticker;
import flying.sticker.BitmapStickerIcon;
import flying.sticker.Sticker;
import flying.sticker.StickerBottomHandler;
import flying.sticker.StickerDeleteHandler;
import flying.sticker.StickerDragHandler;
import flying.sticker.StickerIo;
import flying.sticker.StickerTapHandler;
import flying.sticker.StickerZoomHandler;
import flying.sticker.TextSticker;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener, ExSticker.OnStickerSelectListener, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {
    /**
     * Public, non-final codes. onActivityResult tests the result code, not the request code,
     * against SET_TEXT_SIZE, INPUT_OCR, SET_TEXT_SPACING, INPUT_LOGO, INPUT_FRAME, INPUT_BCAKRUL
     * and SET_TEXT_FONT, so a child screen chooses the branch by the value it passes to setResult.
     * These values must stay distinct from one another, from RESULT_OK (-1) and from the literal
     * 1001 that marks scanned codes.
     */
    public static int SCAN_CODE = 1236;
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    public static int STICKER_OCR = 1600;
    public static int SET_TEXT_FONT = 1238;
    public static int INPUT_LOGO = 1237;
    public static int INPUT_FRAME = 1239;
    public static int INPUT_BCAKRUL = 1240;
    public static int INPUT_EXCEL = 1400; //输入 excel
    public static int INPUT_OCR = 1500;
    /**
     * Has the same value as the literal request code in hasLocationPermissions(callback). Here
     * 1001 is a permission request code; the 1001 in onActivityResult is compared as a result code
     * and names a scanned-code result.
     */
    public static final int LOCATION_REQUEST_CODE = 1001;
    /**
     * Filled from R.array.timearray in initData. Each entry is a SimpleDateFormat pattern, and its
     * index is the spinner position in the time dialog, kept in postion[0]. Before initData runs
     * the array is empty, so getTimeFormatIndex returns -1 and any indexed read throws.
     */
    public String[] timeFormatArray = new String[]{};
    /**
     * Pixel area the label background may fill. setLabelSize sets it once from the display size
     * minus spacing, padding and 300dp of surrounding chrome. 0.0 means not measured yet, which
     * makes setLabelSize wait for the first layout. showDraftNet overwrites screen_width with the
     * display width minus width_space only.
     */
    private double screen_width = 0.0;
    private double screen_height = 0.0;
    /**
     * Label width and height from the lable_width and lable_height extras. setLxLength and the
     * page-size step in onCreate treat them as millimetres. sticker_width also divides canvas
     * pixels in those methods, so a value of 0 reaching them is not handled.
     */
    private int sticker_width = 0;
    /**
     * Label name from the intent. It is the starting text of the save dialog and the name stored
     * with drafts; a stored draft with the same name is replaced on save.
     */
    public String sticker_name = "";

    private int sticker_height = 0;
    private int QRCODE_TYPE = 0;
    private int mNowPrintnum = 0;
    /**
     * Local draft list. The save tasks read it from SPUtil under SP_LABEL_DRAFTS in their
     * background step. onEvent writes it back under the same key only after the draft image file
     * exists, so a failed image save leaves stored drafts unchanged.
     */
    private List<LabelDraft> drafts;
    /**
     * Draft being edited. It comes from the LabelDraft extra or, after a template is chosen in
     * showMakeDialog, from that template's JSON. initView restores it, and prePrint copies its
     * tail angle and length into the print draft.
     */
    private LabelDraft nowDraft;
    /**
     * Template categories for the size popup, filtered by device type in getSort. SortListAdapter
     * reads the field directly, and each item's isSelect flag marks the highlighted row.
     */
    private List<TemSortBO> temsortlist = new ArrayList<TemSortBO>();
    /**
     * Templates of the selected category, replaced as a whole by getContent. LogoListAdapter reads
     * this field on every call, so pointing the field at a new list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<TemContentBO> temlist = new ArrayList<TemContentBO>();
    /**
     * Draft built by postDraft's background step. Because it is a field, it keeps the last posted
     * draft after the task ends.
     */
    private LabelDraft post_draft;
    /**
     * Row counter for batch spreadsheet rendering. A tap on excel_ly resets it to 1, and each
     * LABEL_EXCEL_PRE event adds one. Stickers read their per-row value at index excel_position -
     * 1, where index 0 is the first data row.
     */
    private int excel_position = 1;
    /**
     * Absolute paths of the images rendered during one spreadsheet batch, in row order. The list
     * is cleared when a new batch starts.
     */
    private List<String> excel_files = new ArrayList<>();
    /**
     * "0" means the label background is not printed. Before spreadsheet rendering the background
     * is cleared, and the value is stored with saved drafts and passed to the preview. The save
     * and print paths turn a null value into "0".
     */
    private String frame_print = "0";
    /**
     * Font entries for the typeface grid. getTTFList replaces the list with a default-font entry
     * followed by the server fonts, and the grid click handler indexes it by adapter position.
     */
    List<TextFontBO> ttfs = new ArrayList<>();

    /**
     * Tab captions for line-spacing multipliers and letter spacing. editTextPop fills both lists
     * once, side by side. The tab listeners parse the caption back to a float, so every caption
     * must be a valid number.
     */
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    TypefaceAdapter ttfAdapter;
    LogoListAdapter temListAdapter;
    SortListAdapter sortListAdapter;
    /**
     * Copy limit checked in the ly_copy case. Copying is allowed while the canvas holds at most
     * this many stickers, so with exactly 100 stickers a copy still goes ahead and the count
     * reaches 101.
     */
    private int maxStickerSize = 100;
    /**
     * Progress dialog for font downloads, created on first use by showLoadingDialog.
     * dismissLoadingDialog resets its progress to 0 before hiding it, so the next download starts
     * at 0.
     */
    private LoadingRundDialog loadingDialog;
    /**
     * True while a frame sticker is on the canvas. It switches the bottom bar between the
     * frame-lock switch and the copy, rotate and delete buttons. onStickerDelete clears it when
     * the frame itself is deleted.
     */
    boolean input_frame;
    private boolean input_img;
    /**
     * When set, an image that fails to decode in onActivityResult goes to OCR cropping rather than
     * becoming the label background.
     */
    private boolean input_ocr;
    /**
     * onBubbleClick refuses taps on locked stickers, and clears the selection, only while this is
     * set.
     */
    private boolean is_lock;
    /**
     * Set after a save that keeps the editor open succeeds. Back and the back button then close
     * the editor without asking to save.
     */
    private boolean hava_save;
    /**
     * Repeat task and timer for press-and-hold nudging. Touch up or cancel cancels both and sets
     * them to null, and onDestroy cancels a timer that is still running.
     */
    private LongClickTask longClickTask;
    private Timer mTimer;
    /**
     * Dialogs built on each call by the init*Dialog methods. The fields let button listeners
     * created in the same call dismiss the dialog they belong to.
     */
    AlertDialog serailtextDialog;
    private AlertDialog.Builder serailtextDialogBuild;
    AlertDialog qrCodeDialog;
    private AlertDialog.Builder qrcodeDialogBuild;
    /**
     * Created once on first use and reused. Each opening only passes in the data of the sticker
     * being edited.
     */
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
    /**
     * Size of canvasLy, recorded during setLabelSize's first layout pass.
     */
    int maxWidth = 0;
    int maxHeight = 0;

    /**
     * Paper rotation from the angle extra. A restored draft supplies the angle only while this is
     * still 0, and prePrint passes it to the preview.
     */
    private int pager_angle;
    /**
     * Paper type code. onCreate replaces the default with the pager_type extra, which may be null.
     * "2" selects continuous paper in initView. The save and render calls pass 2 for "2", 3 for
     * "3" and 1 for any other value, null included.
     */
    private String mPagerType="1";
    /**
     * Scanned goods data from the scan_data extra. When present, setScanGoodsData places its
     * fields on the canvas as text stickers.
     */
    private ScanGoodsBO scanResultBO;
    /**
     * Built with this activity when the object is constructed. startAddImage and startOCR use it
     * to capture an image and call back with the file, or with null.
     */
    ImageTaker imageTaker = new ImageTaker(this);
    private AlertDialog alertDialog;
    private ComDialog makeSureDialog;
    private LocationPermissionDialog locationPermissionDialog;
    private ScanAndConnectDialog scanAndConnectDialog;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Final, and built in the constructor. When the coordinator needs the device picker, it calls
     * back into showDeviceScanAndConnectDialog.
     */
    private final BluetoothConnectCoordinator bluetoothConnectCoordinator;
    private Ble<BleRssiDevice> ble;
    private static final int REQUEST_ENABLE_BT = 1;
    private boolean is_net;
    private String mPrintspace;
    private int nowSize;
    private String device_type;
    /**
     * 150dp converted to pixels in onCreate before initView runs. It is the size argument for QR,
     * shape, logo and scanned-code stickers.
     */
    private int height;
    /**
     * 10dp in pixels. It is subtracted from the display width when the label area is sized.
     */
    private int width_space;
    private int stickers_nums;
    private double mScaleMargin;
    private List<LabelDraft> mPrintLogo;
    private PopupWindow grafficPop;
    private PopupWindow imgPop;

    /**
     * Permission groups. LOCATION_PERMISSION is the set that showLocationPermissionDialog checks
     * and that hasLocationPermissions(callback) requests under code 1001.
     */
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.ACCESS_NETWORK_STATE

    };

    public static String[] LOCATION_ACCESS_ALBU = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE


    };
    public static String[] LOCATION_PERMISSION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION


    };
    /**
     * Name-entry dialog, reused across saves. Its Boolean payload, set by saveLabelDialog, tells
     * onResult whether to close the editor after saving.
     */
    CommonInputDialogStyleOne<Boolean> saveDialog;


    /**
     * Views bound by ButterKnife.bind in onCreate. They are null until that call, which is why
     * onResume checks imgDev and tvUnlink before using them.
     */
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

    /**
     * The editing canvas. Every sticker add, replace, update, move and selection change in this
     * class goes through it.
     */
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

    /**
     * Input of the bottom text panel. Its watcher, installed by editTextPop, writes every change
     * into finalsticker.
     */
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
    /**
     * Font-size slider. Its progress multiplied by display density gives the text size in pixels.
     */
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

    /**
     * When true, the next picked or captured image is compressed and uploaded for an image QR code
     * instead of being placed on the canvas. The compression callback clears the flag.
     */
    private boolean input_qrcode_img;
    /**
     * Local path of the compressed upload image. REFRESH_UI shows it in up_img, and the QR
     * dialog's confirm clears it.
     */
    private String input_qrcode_img_url;
    ImgQrcode mImgQrcodeInfo;
    /**
     * Remote URL that an image QR code will encode. null means no upload has finished yet, and the
     * dialog's confirm button refuses in that case.
     */
    String url_qrcode;
    Resources resources;

    /**
     * Display metrics set in onCreate. Text sizes are stored as slider value times dm.density, so
     * a slider value of 30 at density 3 gives 90 pixels.
     */
    DisplayMetrics dm;

    TextView contentTv;
    /**
     * Date text of the open time dialog, reassigned each time initTimeDialog runs. The date
     * picker, the step buttons and the confirm button all read or write it.
     */
    TextView now_time;
    LinearLayout netEmptyLy;
    ImageView result_img;
    ImageView up_img;
    /**
     * Date chosen in the date dialog. It is kept between dialogs; while it is null, confirm uses
     * the sticker's stored time or the current time.
     */
    Date date_time;
    String day_time;
    /**
     * Spreadsheet rows as string arrays: row 0 is the header and rows 1 onward hold data.
     * excel_title_list has one entry per column with its type ("0" text, "1" barcode, "2" 2D
     * code), code type and a closed flag.
     */
    List<String[]> excel_data_list;
    List<BindBO> excel_title_list;
    /**
     * Barcode or 2D code sticker whose dialog is open. Where the code checks it, null means the
     * dialog result is added as a new sticker instead of replacing one.
     */
    BarcodeSticker finalDrawsticker;
    /**
     * Text sticker bound to the text panel or to the serial and time dialogs. All their listeners
     * read this field, so they act on whichever sticker was bound most recently.
     */
    TextSticker finalsticker;
    /**
     * Temporary upload credentials from get_sts_info and the OSS client built from them. pushImg
     * asks for credentials again and stops when the client is still null.
     */
    StsBO mSts;
    OSS oss;
    /**
     * Progress callback that ignores progress. It is wrapped into the upload options that
     * push2qiniu passes to the upload call.
     */
    private UpProgressHandler upProgressHandler;
    private UploadOptions uploadOptions;
    /**
     * One-element array so anonymous listeners can write the selected time-format index. Every
     * formatter in the time and date dialogs reads timeFormatArray[postion[0]].
     */
    int[] postion;

    /**
     * Runs before onCreate, so it only creates objects that need no views. The coordinator's
     * callback is a lambda, which means the scan dialog is built only when the coordinator asks
     * for it.
     */
    public StickerActivity() {
        StickerActivity activity = this;
        bluetoothConnectCoordinator = new BluetoothConnectCoordinator(this,
                () -> activity.showDeviceScanAndConnectDialog());
        ble = Ble.getInstance();
        upProgressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {}
        };
        uploadOptions = new UploadOptions(null, null, true, upProgressHandler, null);
        postion = new int[]{0};
    }

    // Static bridge to the QR code sticker dialog result handler.
    public static void onQRCodeStickerResult(StickerActivity activity, int type, String content) {
        // addQRCodeSticker only replaces the sticker being edited; when finalDrawsticker is null
        // it adds nothing.
        activity.addQRCodeSticker(type, content);
    }

    /**
     * Starts nudge repeats. The task first runs 10 ms after the press and then every speed ms; the
     * touch listeners pass 50. Each press creates a new Timer, and the touch listeners cancel it
     * on release or cancel.
     */
    private void LongClickTimer(int type, long speed) {
        mTimer = new Timer();
        longClickTask = new LongClickTask(type);
        mTimer.schedule(longClickTask, 10, speed);
    }


    /**
     * Reports whether the canvas holds a picture. A TYPE_IMAGE sticker counts at once. A type-0
     * sticker counts only if it is a BarcodeSticker with an image path. For example, [text, type-0
     * BarcodeSticker with an empty path] gives false; giving that sticker a path makes it true.
     * prePrint uses the result for the cymb extra on continuous paper.
     */
    private boolean containsImageElement(List<Sticker> stickers) {
        for (Sticker sticker : stickers) {
            if (sticker.type == Sticker.TYPE_IMAGE)
                return true;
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

    /**
     * Binds the bottom text panel to a sticker. It fills the input, slider, tabs, style icons and
     * font grid from the sticker, and installs listeners that write each change to finalsticker
     * and refresh it on the canvas. With null it edits a new TextSticker that is not on the
     * canvas. onEvent's REFRESH_TTFS calls it again for the current sticker.
     */
    private void editTextPop(TextSticker sticker) {


        finalsticker = sticker;

        // The slider runs from 0 to 100. The plus and minus buttons keep it between 4 and 100.
        mSbFont.setMax(100);

        // Dragging sets the text size to progress times density, so 30 at density 2 gives 60
        // pixels. The sticker is then resized to fit the new size before the canvas redraws it.
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue("" + seekBar.getProgress());
                finalsticker.setTextSize(progress * dm.density);
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Runs once per activity: six captions per list and six tabs in each row. Later calls find
        // the lists already filled and add no more tabs.
        if (line_tablist.isEmpty()) {
            line_tablist.add("1.0");
            line_tablist.add("1.2");
            line_tablist.add("1.5");
            line_tablist.add("2.0");
            line_tablist.add("2.5");
            line_tablist.add("3.0");

            list_tablist.add("0");
            list_tablist.add("0.2");
            list_tablist.add("0.4");
            list_tablist.add("0.6");
            list_tablist.add("0.8");
            list_tablist.add("1.0");

            for (int i = 0; i < line_tablist.size(); i++) {
                lineTab.addTab(lineTab.newTab());
                listTab.addTab(listTab.newTab());
            }
        }
        // Tab views are rebuilt on every bind. The caption is also set as the tab text because the
        // selection listeners read tab.getText(), not the custom view.
        for (int i = 0; i < line_tablist.size(); i++) {
            View line_tabview = LayoutInflater.from(StickerActivity.this).inflate(R.layout.text_tab_number, null);
            TextView line_number = line_tabview.findViewById(R.id.number);
            line_number.setText(line_tablist.get(i));
            lineTab.getTabAt(i).setCustomView(line_tabview);
            lineTab.getTabAt(i).setText(line_tablist.get(i));
        }

        // The loop is bounded by line_tablist's size but reads list_tablist. Both always hold six
        // entries, so the indexes line up.
        for (int i = 0; i < line_tablist.size(); i++) {
            View line_tabview = LayoutInflater.from(StickerActivity.this).inflate(R.layout.text_tab_number, null);
            TextView line_number = line_tabview.findViewById(R.id.number);
            line_number.setText(list_tablist.get(i));
            listTab.getTabAt(i).setCustomView(line_tabview);
            listTab.getTabAt(i).setText(list_tablist.get(i));
        }

        // Line spacing keeps 0 extra pixels and uses the caption as the multiplier, so "1.5" gives
        // one and a half line heights.
        lineTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (!TextUtils.isEmpty(tab.getText())) {
                        finalsticker.setLineSpacing(0f, Float.parseFloat(tab.getText().toString()));
                        finalsticker.resizeText();
                        mExSticker.updateSticker(finalsticker);

                    }


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Letter spacing is the caption value itself, for example 0.4.
        listTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab!=null){
                    if (!TextUtils.isEmpty(tab.getText())) {
                        finalsticker.setLetterSpacing(Float.parseFloat(tab.getText().toString()));
                        finalsticker.resizeText();

                        mExSticker.updateSticker(finalsticker);

                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        if (sticker != null) {
            // The hint text that a new text sticker shows appears as an empty input, so typing
            // does not start after it.
            if (!Objects.equals(sticker.getText(), getString(R.string.double_click))) {
                editTv.setText(sticker.getText());
                if (sticker.getText() != null) {
                    editTv.setSelection(sticker.getText().length());
                }

            } else {
                editTv.setText(null);
            }
            // The size shown is pixels divided by density, truncated. A sticker smaller than one
            // density unit shows 30 instead of 0.
            if ((int) (sticker.textSize / dm.density) == 0) {
                mSbFont.setProgress(30);
                mSbFont.setValue("30");
            } else {
                mSbFont.setProgress((int) (sticker.textSize / dm.density));
                mSbFont.setValue("" + (int) (sticker.textSize / dm.density));
            }


            // Italic is read from the skew: any non-zero skew counts as italic and is normalised
            // with setItalic. The italic toggle further down tests for exactly -0.5 instead.
            if (sticker.getTextSkewX() == 0.0f) {
                sticker.setItalic(false);
                iv_italic.setImageResource(R.drawable.ic_italic);
            } else {
                sticker.setItalic(true);
                iv_italic.setImageResource(R.drawable.ic_italic_select);
            }
            // Bold and underline are written back unchanged; only the icons depend on them here.
            if (sticker.isBold()) {
                sticker.setBold(true);
                iv_bold.setImageResource(R.drawable.ic_bold_select);
            } else {
                sticker.setBold(false);
                iv_bold.setImageResource(R.drawable.ic_bold);
            }
            if (sticker.isUnderline()) {
                sticker.setUnderline(true);
                iv_underline.setImageResource(R.drawable.ic_underline_select);
            } else {
                sticker.setUnderline(false);
                iv_underline.setImageResource(R.drawable.ic_underline);
            }
            // Alignment codes are 1 for left, 2 for right and anything else for centre. The align
            // buttons write 1, 0 and 2.
            if (sticker.getTextAlign() == 1) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else if (sticker.getTextAlign() == 2) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            }

            // Compares the float's string form with the captions, so 1.2f matches "1.2". A spacing
            // that is not one of the six captions selects no tab, and the earlier selection stays
            // highlighted.
            for (int i = 0; i < line_tablist.size(); i++) {
                if (line_tablist.get(i).equals("" + sticker.getLineSpacingMultiplier())) {
                    lineTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                if (list_tablist.get(i).equals("" + sticker.getLetterSpacing())) {
                    listTab.getTabAt(i).select();
                }
            }

        } else {
            // With no sticker, the panel edits a detached sticker, so typing changes nothing on
            // the canvas until something adds that sticker.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.DEFAULT_TYPE);


            // A new panel starts on the first tabs: multiplier 1.0 and letter spacing 0.
            lineTab.getTabAt(0).select();
            listTab.getTabAt(0).select();

        }

        // Empty input puts the hint text back on the sticker instead of leaving it blank, then
        // resizes and redraws it.
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editTv.getText().toString())) {
                    finalsticker.setText(getString(R.string.double_click));
                } else {
                    finalsticker.setText(editTv.getText().toString());
                }
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });


        // The font request is asynchronous. The adapter is built on the current list, and
        // getTTFList swaps in the server list with setNewData when the answer arrives.
        getTTFList();
        //字体列表
        ttfAdapter = new TypefaceAdapter(ttfs);


        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that belongs to an older, longer list after ttfs was
                // replaced.
                if (ttfs.size() <= position) {
                    return;
                }
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                // Three cases, by entry name. The default font posts NO_TYPEFACE, which onEvent
                // applies to the canvas's current sticker. The font-library entry opens
                // TextStoreActivity. Any other font loads from PATH_STICKER_TTF_FILE/id, and is
                // downloaded first when the file is missing.
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.default_font))) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    ttfAdapter.notifyDataSetChanged();
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.Font_library))) {
                    StickerActivity.this.jumpToOtherActivity(new Intent(StickerActivity.this, TextStoreActivity.class), false);
                } else {
                    // Font files are cached under their numeric id. The download writes the same
                    // name, and TypefaceAdapter checks it to hide the download icon.
                    String path = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    if (new File(path).exists()) {

                        // A cached file is applied at once. Path, URL and id are stored on the
                        // sticker along with the typeface, so a saved draft can load the font
                        // again.
                        Typeface typeface = Typeface.createFromFile(path);

                        finalsticker.setTypefacePath(path);
                        finalsticker.setTypefaceUrl(ttfs.get(position).getFont_url());
                        finalsticker.setTypefaceId("" + ttfs.get(position).getId());
                        finalsticker.setTypeface(typeface);
                        finalsticker.resizeText();
                        mExSticker.updateSticker(finalsticker);
                    } else {
                        showLoadingDialog();
                        // The download is saved to the cache folder under the font id. A progress
                        // fraction of 0.45 shows as 45 in the dialog.
                        OkGo.<File>get(ttfs.get(position).getFont_url()).tag(this).
                                execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, "" + ttfs.get(position).getId()) {
                                    @Override
                                    public void downloadProgress(Progress progress) {
                                        //下载进度
                                        if (loadingDialog != null) {
                                            loadingDialog.setProgress((int) (progress.fraction * 100));
                                        }

                                    }

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        //文件下载成功

                                        if (isDestroyed() || isFinishing()) {
                                            return;
                                        }

                                        Typeface typeface = Typeface.createFromFile(path);

                                        finalsticker.setTypefacePath(path);
                                        finalsticker.setTypefaceUrl(ttfs.get(position).getFont_url());
                                        finalsticker.setTypefaceId("" + ttfs.get(position).getId());
                                        finalsticker.setTypeface(typeface);
                                        finalsticker.resizeText();
                                        mExSticker.updateSticker(finalsticker);
                                        dismissLoadingDialog();
                                        ttfAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        dismissLoadingDialog();
                                    }
                                });

                    }
                    // Refreshes the selection highlight straight away. The download branch
                    // refreshes it again on success.
                    ttfAdapter.notifyDataSetChanged();

                }


            }
        });
        // Two font previews per row, which matches the half-width preview that TypefaceAdapter
        // computes.
        mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        mRvTypeface.setAdapter(ttfAdapter);

        // The three panel tabs each show one panel and its underline and hide the others. Only the
        // edit tab opens the keyboard; the font and align tabs close it.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTv.setVisibility(View.VISIBLE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp_n);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.showKeyboard(editTv);

            }
        });

        iv_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.VISIBLE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt_n);
                iv_dq.setImageResource(R.drawable.ic_text_dq);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(editTv, StickerActivity.this);

            }
        });

        iv_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.VISIBLE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq_n);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                KeyBoardUtils.closeKeybord(editTv, StickerActivity.this);

            }
        });
        // The buttons move the slider by 1 within 4..100 and apply the size the same way the
        // slider does.
        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.updateSticker(finalsticker);
                }

            }
        });
        font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.updateSticker(finalsticker);
                }
            }
        });


        // Bold, italic and underline each flip the sticker's state and its icon. The text is then
        // resized because the style changes its measured width.
        iv_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (finalsticker.isBold()) {
                    finalsticker.setBold(false);
                    iv_bold.setImageResource(R.drawable.ic_bold);
                } else {
                    finalsticker.setBold(true);
                    iv_bold.setImageResource(R.drawable.ic_bold_select);
                }
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });

        iv_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Italic is recognised only by a skew of exactly -0.5. Any other skew, 0 included,
                // switches italic on.
                if (finalsticker.getTextSkewX() == -0.5f) {
                    finalsticker.setItalic(false);
                    iv_italic.setImageResource(R.drawable.ic_italic);
                } else {
                    finalsticker.setItalic(true);
                    iv_italic.setImageResource(R.drawable.ic_italic_select);
                }
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });
        iv_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalsticker.isUnderline()) {
                    finalsticker.setUnderline(false);
                    iv_underline.setImageResource(R.drawable.ic_underline);
                } else {
                    finalsticker.setUnderline(true);
                    iv_underline.setImageResource(R.drawable.ic_underline_select);
                }
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });

        // Each alignment button lights itself, dims the other two and writes its code: 1 left, 0
        // centre, 2 right.
        iv_align_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });

        iv_align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(0);
                finalsticker.resizeText();

                mExSticker.updateSticker(finalsticker);
            }
        });

        iv_align_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });


        // Horizontal layout wraps text at the canvas width less 150 pixels. The vertical button
        // below wraps after one character instead, which stacks the characters.
        ivOrientationHor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOrientationHor.setImageResource(R.drawable.icon_or_hor_p);
                ivOrientationVer.setImageResource(R.drawable.icon_or_ver_n);
                finalsticker.setMaxTextWidth(mExSticker.getWidth() - 150);
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });
        ivOrientationVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOrientationHor.setImageResource(R.drawable.icon_or_hor_n);
                ivOrientationVer.setImageResource(R.drawable.icon_or_ver_p);
                // vertical layout: limit the width to a single character
                finalsticker.setMaxTextWidth(finalsticker.getSingleCharWidth());
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });

        // Confirm closes the panel and keyboard and clears the canvas selection.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputView();
                hideSelectView();
            }
        });
    }

    /**
     * Loads templates for one label size. The empty view and the adapter come from showSizePop, so
     * that popup must already exist. On failure temlist is left as it was and only the loading
     * overlay is dismissed.
     */
    private void getContent(String spe_name) {
        showLoading("...");
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("spe_name", spe_name);
        objectObjectHashMap.put("plat", "1");
        MidenoService.postWithLoding(this, ParamUtil.requestParams(objectObjectHashMap), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String content, String code) {
                if (isSuccess) {
                    //成功
                    TemBO temBO = JSON.parseObject(code, TemBO.class);
                    if (temBO != null) {
                        temlist.clear();
                        // A missing datalist becomes an empty list and shows the empty view.
                        temlist = temBO.getDatalist() != null ? temBO.getDatalist() : new ArrayList<>();
                        if (temlist == null || temlist.size() < 1) {
                            netEmptyLy.setVisibility(View.VISIBLE);
                        } else {
                            netEmptyLy.setVisibility(View.GONE);
                        }
                        temListAdapter.notifyDataSetChanged();
                    }
                }
                dismissLoading();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void getExcelData() {
        // Both extras must be present. If either is missing, nothing is imported and no message is
        // shown.
        if (getIntent().getSerializableExtra("excel_title_list") != null
                && getIntent().getSerializableExtra("excel_data_list") != null) {
            excel_title_list = (List<BindBO>) getIntent().getSerializableExtra("excel_title_list");
            excel_data_list = (List<String[]>) getIntent().getSerializableExtra("excel_data_list");
            inputExcelData();
        }
    }

    /**
     * Copies intent extras into fields. It must run before initView, which chooses between local
     * and network restore from is_net and nowDraft.
     */
    private void initData() {
        timeFormatArray = getResources().getStringArray(R.array.timearray);
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        sticker_name = getIntent().getStringExtra("name");
        device_type = getIntent().getStringExtra("device_type");
        is_net = getIntent().getBooleanExtra("is_net", false);
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
        pager_angle = getIntent().getIntExtra("angle", 0);
        scanResultBO = (ScanGoodsBO) getIntent().getSerializableExtra("scan_data");
        // The one-second delay gives layout time to run. setScanGoodsData places stickers using
        // the canvas width and height.
        if (scanResultBO != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setScanGoodsData();
                }
            }, 1000);
        }

    }

    /**
     * 初始化
     */
    private void initView() {

        // Sets up the canvas for the paper type and then restores a draft. Continuous paper ("2")
        // auto-scrolls, hides the fixed label background and shows the length readout. Other types
        // size the fixed label through setLabelSize. showMakeDialog runs this again after a
        // template is chosen.
        if ("2".equals(mPagerType)) {
            mExSticker.setOnBubbleClickLisener(this);
            mExSticker.setOnStickerClickLisener(this);
            mExSticker.setAutoScorll(true);
            mExSticker.initContinuousPaper();
            lableBack.setVisibility(View.GONE);
            lxPagerLength.setVisibility(View.VISIBLE);
            mExSticker.setBackgroundResource(R.drawable.bg_label);
            // Continuous paper never calls setLabelSize, so notifyLabelView's delayed import does
            // not run for it. The icons are set and the same delayed import and deselect are
            // posted here instead.
            setRadius();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getExcelData();
                    hideSelectView();
                }
            }, 300);
        } else {
            mExSticker.setOnBubbleClickLisener(this);
            mExSticker.setOnStickerClickLisener(this);
            mExSticker.setAutoScorll(false);
            lxPagerLength.setVisibility(View.GONE);
            lableBack.setBackground(getResources().getDrawable(R.drawable.bg_label));
            mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Sizing may wait for the first layout pass. The delayed import, deselect and length
            // readout follow from notifyLabelView.
            setLabelSize();

            //锁定画框时隐藏选中状态和移动工具栏
            lockFrame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hideSelectView();
                        moveToolLy.setVisibility(View.GONE);
                    }
                }
            });
        }


        // Installs touch listeners on the four nudge arrows.
        onLongTouchListener();


        // Network templates go through showDraftNet, which rescales to this screen and downloads
        // missing images. Local drafts go through showDraft, and only when one was passed.
        if (is_net) {
            showDraftNet(nowDraft);
        } else {
            if (nowDraft != null) {
                showDraft(nowDraft);
            }
        }
    }

    /**
     * Rebuilds the screen on the UI thread: sets the layout again, rebinds the views and reruns
     * data, view, credential and category loading. This is separate from the public overload that
     * takes a permission callback.
     */
    private void hasLocationPermissions() {
        runOnUiThread(() -> {
            StickerActivity.this.setContentView(R.layout.activity_sticker);
            ButterKnife.bind(this);
            initData();
            initView();
            getSts();
            getSort();
        });

    }

    @PermissionFail(requestCode = 101)
    private void fail() {
        // Called through PermissionGen when request 101 is denied.
        toast("请手动添加应用权限");
    }

    /**
     * Clears the canvas selection and forces a redraw so the handles disappear at once.
     */
    private void hideSelectView() {
        mExSticker.setSelect(false);
        mExSticker.invalidate();
    }

    private void imgSelect() {
        // Request code 101 is the same one startAddImage uses, so picker and camera results share
        // onActivityResult's image branch.
        PictureSelectorUtil.startPictureSelector(this).forResult(101);
    }

    private void hideInputView() {
        // Restores the editing chrome. The spreadsheet bar returns only when rows are loaded, the
        // bottom toolbar slides back in, and the keyboard and text panel are hidden.
        if (excel_data_list != null && excel_data_list.size() > 0) {
            excelLy.setVisibility(View.VISIBLE);
        }
        startAnim();
        KeyBoardUtils.closeKeybord(editTv, this);
        texteditLy.setVisibility(View.GONE);
    }

    /**
     * Loads all template categories and keeps only the sizes the current device type takes. An
     * unknown or null device type keeps none and shows the empty view. Otherwise the first
     * category is selected and its templates are requested.
     */
    private void getSort() {
        HashMap<String, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("plat", "1");
        MidenoService.postWithLoding(this, ParamUtil.requestParams(objectObjectHashMap), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String content, String code) {
                if (isSuccess) {
                    //成功
                    TemBO temBO = JSON.parseObject(code, TemBO.class);
                    if (temBO != null) {
                        temsortlist.clear();
                        // Names must match the server strings exactly, spaces included: "30 *
                        // 12mm" passes for P11, while "30*12mm" would not.
                        if ("P11".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                if (
                                        temBO.getSpelist().get(i).getSpe_name().equals("30 * 12mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 12mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("22 * 14mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("22 * 12mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("26 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 14mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 15mm")

                                ) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }

                            }
                        } else if ("L50".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                if (
                                        temBO.getSpelist().get(i).getSpe_name().equals("20 * 10mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("25 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 60mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 80mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("45 * 75mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 70mm")
                                ) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }

                            }
                        } else if ("L80".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                if (
                                        temBO.getSpelist().get(i).getSpe_name().equals("20 * 10mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("25 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("30 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 60mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("40 * 80mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("45 * 75mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 20mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 70mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("60 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("60 * 80mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("70 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("70 * 80mm")
                                ) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }

                            }
                        } else if ("LuckP_D1".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                if (
                                        temBO.getSpelist().get(i).getSpe_name().equals("50 * 15mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 40mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") ||
                                                temBO.getSpelist().get(i).getSpe_name().equals("50 * 60mm")
                                ) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }

                            }
                        }


                        // With no category left, only the empty view changes; the template list
                        // keeps whatever it held before.
                        if (temsortlist.size() < 1) {
                            netEmptyLy.setVisibility(View.VISIBLE);
                        } else {
                            // The first category is marked selected so the list shows it
                            // highlighted, matching the templates about to load.
                            temsortlist.get(0).setSelect(true);
                            getContent(temsortlist.get(0).getSpe_name());
                        }

                        sortListAdapter.notifyDataSetChanged();
                        temListAdapter.notifyDataSetChanged();
                    } else {
                        netEmptyLy.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Fetches temporary upload credentials; on success initSTS replaces the OSS client. onCreate
     * calls this up front, and pushImg calls it again when no client exists.
     */
    private void getSts() {
        MidenoService.postWithLoding(StickerActivity.this, ParamUtil.requestParams(new HashMap<>()), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String content, String code) {
                if (isSuccess) {
                    mSts = JSON.parseObject(code, StsBO.class);
                    initSTS();
                }

            }
        });
    }

    private void initSTS() {
        // The client is built from the access key, secret and security token returned by getSts.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(),
                mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), " https://oss-cn-shenzhen.aliyuncs.com", credentialProvider);
    }

    /**
     * Adds one locked sticker per open spreadsheet column. Each sticker carries the column's value
     * for every data row and shows the first data row. Text columns become text stickers, barcode
     * columns barcodes, and 2D columns QR, PDF417 or Data Matrix codes. A barcode value of the
     * wrong length shows a toast and stops the import, and stickers added so far stay on the
     * canvas.
     */
    private void inputExcelData() {
        if (excel_title_list == null || excel_data_list == null) {
            toast("数据错误，导入失败");
        } else {
            excelLy.setVisibility(View.VISIBLE);
            int row_temp = 0;
            // The counter shows the current row over the number of data rows, header excluded. A
            // sheet with a header and three rows shows (1/3).
            excelNum.setText("(" + ++row_temp + "/" + (excel_data_list.size() - 1) + ")");
            List<BindBO> temp_list = new ArrayList<>();
            if (excel_data_list != null) {
                // Row 1 is the first data row. Its cells, with quotes removed, are what each
                // sticker shows before batch printing. A sheet with only a header makes get(1)
                // throw.
                for (int temp = 0; temp < excel_data_list.get(1).length; temp++) {
                    Log.e("getName()", excel_data_list.get(1)[temp]);
                    temp_list.add(new BindBO(excel_data_list.get(1)[temp].replace("\"", ""), "0"));
                }
            }
            for (int temp = 0; temp < excel_title_list.size(); temp++) {
                if (!excel_title_list.get(temp).isClose()) {
                    // Text columns need a non-empty title to become a sticker.
                    if (excel_title_list.get(temp).getType().equals("0") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                        TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                        textSticker.setLocked(true);
                        String[] s = new String[excel_data_list.size() - 1];
                        // 每一列的数据从第二行开始
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            // Column temp of each data row. s[0] comes from row 1, so during the
                            // batch excel_position - 1 indexes this array.
                            s[j] = excel_data_list.get(j + 1)[temp].replace("\"", "");
                        }
                        textSticker.setRowValues(s);
                        textSticker.setTextValue(temp_list.size() > temp && !TextUtils.isEmpty(temp_list.get(temp).getName()) ? temp_list.get(temp).getName() : "");
                        // 30 text units at this density, the same starting size the other imported
                        // text uses.
                        textSticker.setTextSize(30 * dm.density);
                        // Minimum width is half the canvas or the measured text, whichever is
                        // larger, so two text columns sit side by side.
                        int minWidth = (int) textSticker.measureTextWidth(textSticker.getText());
                        textSticker.setMinWidth(Math.max(mExSticker.getWidth() / 2, minWidth)).update();
                        textSticker.update();
                        mExSticker.addSticker(textSticker);
                        // Two-column layout with 100-pixel rows. Even columns go at x = 0 and odd
                        // columns at half the canvas width, both at y = temp / 2 * 100; column 5
                        // lands at half width, y 200. A y below the canvas height less 80 is moved
                        // to the top.
                        if (temp % 2 == 0) {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(0, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(0, temp / 2 * 100);
                            }
                        } else {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, temp / 2 * 100);
                            }
                        }
                    } else if (excel_title_list.get(temp).getType().equals("1")) {
                        Bitmap bitmap = null;
                        // A barcode column with no code type defaults to EAN8.
                        if (TextUtils.isEmpty(excel_title_list.get(temp).getCode_type()))
                            excel_title_list.get(temp).setCode_type("EAN8");
                        if (excel_title_list.get(temp).getCode_type().equals("EAN8") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                            // Required input lengths are 7 for EAN8, 12 for EAN13, 11 for UPC-A
                            // and 13 for ITF-14, each one digit shorter than the full symbol. That
                            // shorter string is what goes through CodeUtil.getEAN13 before
                            // encoding.
                            if (temp_list.get(temp).getName().length() != 7) {
                                toast(getString(R.string.notice_seq7));
                                return;
                            }
                            try {
                                bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(temp_list.get(temp).getName()), 300, 100, 0, BarcodeFormat.EAN_8);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("EAN13")) {
                            if (temp_list.get(temp).getName().length() != 12) {
                                toast(getString(R.string.notice_seq12));
                                return;
                            }
                            try {
                                bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(temp_list.get(temp).getName()), 300, 100, 0, BarcodeFormat.EAN_13);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("UPC-A")) {
                            if (temp_list.get(temp).getName().length() != 11) {
                                toast(getString(R.string.notice_seq11));
                                return;
                            }
                            try {
                                bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(temp_list.get(temp).getName()), 300, 100, 0, BarcodeFormat.UPC_A);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("ITF-14")) {
                            if (temp_list.get(temp).getName().length() != 13) {
                                toast(getString(R.string.notice_seq13));
                                return;
                            }
                            try {
                                bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(temp_list.get(temp).getName()), 300, 100, 0, BarcodeFormat.ITF);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("CODE39")) {
                            // Code 39 and Code 128 columns encode the value only if Util.isNumeric
                            // accepts it. Otherwise a fixed string of thirteen zeros is encoded.
                            if (!Util.isNumeric(temp_list.get(temp).getName())) {
                                bitmap = CodeUtil.createBarcode("0000000000000", 300, 100, 0, BarcodeFormat.CODE_39);
                            } else {
                                bitmap = CodeUtil.createBarcode(temp_list.get(temp).getName(), 300, 100, 0, BarcodeFormat.CODE_39);
                            }
                        } else if (excel_title_list.get(temp).getCode_type().equals("CODE128")) {
                            if (!Util.isNumeric(temp_list.get(temp).getName())) {
                                bitmap = CodeUtil.createBarcode("0000000000000", 300, 100, 0, BarcodeFormat.CODE_128);
                            } else {
                                bitmap = CodeUtil.createBarcode(temp_list.get(temp).getName(), 300, 100, 0, BarcodeFormat.CODE_128);
                            }
                        }
                        // Barcodes are made at size 200 and then scaled 3x. Text "0" is the
                        // caption position value that initBarcodeDialog later reads back.
                        BarcodeSticker drawsticker = new BarcodeSticker(200, new BitmapDrawable(bitmap), Sticker.TYPE_BARCODE);
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = excel_data_list.get(j + 1)[temp].replace("\"", "");
                            Log.e("s[j]", s[j]);
                        }
                        drawsticker.setRowValues(s);
                        drawsticker.setData(temp_list.get(temp).getName());
                        drawsticker.setFormat(excel_title_list.get(temp).getCode_type());
                        drawsticker.setText("0");
                        drawsticker.setSolidFlag(true);
                        mExSticker.addSticker(drawsticker);
                        // Same two-column layout as for text, except that left-column codes start
                        // 50 pixels in from the edge.
                        if (temp % 2 == 0) {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(50, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(50, temp / 2 * 100);
                            }
                        } else {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, temp / 2 * 100);
                            }
                        }
                        mExSticker.getCurrentSticker().getTransform().setScale(3, 3);
                    } else if (excel_title_list.get(temp).getType().equals("2")) {
                        // A 2D column with no code type defaults to QRcode. An unrecognised code
                        // type, or an empty title, leaves the bitmap null.
                        Bitmap qRcodeBitmap = null;
                        if (TextUtils.isEmpty(excel_title_list.get(temp).getCode_type()))
                            excel_title_list.get(temp).setCode_type("QRcode");

                        if (excel_title_list.get(temp).getCode_type().equals("DATA Matrix") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                            qRcodeBitmap = CodeUtil.createQRcodeImage(temp_list.get(temp).getName(), 300, 300, BarcodeFormat.DATA_MATRIX);
                        } else if (excel_title_list.get(temp).getCode_type().equals("PDF417") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                            qRcodeBitmap = CodeUtil.createQRcodeImage(temp_list.get(temp).getName(), 300, 300, BarcodeFormat.PDF_417);
                        } else if (excel_title_list.get(temp).getCode_type().equals("QRcode") && !TextUtils.isEmpty(excel_title_list.get(temp).getName())) {
                            qRcodeBitmap = CodeUtil.createQRcodeImage(temp_list.get(temp).getName(), 300, 300, BarcodeFormat.QR_CODE);
                        }
                        BarcodeSticker drawsticker = new BarcodeSticker(height, new BitmapDrawable(qRcodeBitmap), Sticker.TYPE_QRCODE);
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = excel_data_list.get(j + 1)[temp].replace("\"", "");
                        }
                        drawsticker.setRowValues(s);
                        drawsticker.setData(temp_list.get(temp).getName());
                        drawsticker.setFormat(excel_title_list.get(temp).getCode_type());
                        drawsticker.setSolidFlag(true);
                        mExSticker.addSticker(drawsticker);
                        if (temp % 2 == 0) {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(50, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(50, temp / 2 * 100);
                            }
                        } else {
                            if (temp / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getTransform().setTranslate(mExSticker.getWidth() / 2, temp / 2 * 100);
                            }
                        }
                        // 2D codes are scaled 2x, barcodes 3x.
                        mExSticker.getCurrentSticker().getTransform().setScale(2, 2);
                    }
                }
            }
        }
    }

    private boolean isImageSizeOverlap() {
        // Used before copying. Returns true, after a toast, when the canvas reports it is full.
        if (mExSticker.isFull()) {
            toast("图片数目已达上限");
            return true;
        }
        return false;
    }

    /**
     * Explains why location is needed before asking for it. If the permissions are already held it
     * goes straight on. Otherwise one explanation dialog is built on first use and reused.
     * Cancelling only warns when system location is off; confirming requests the permissions.
     */
    private void showLocationPermissionDialog() {
        //已有定位权限，申请
        if (hasPermissions(LOCATION_PERMISSION)) {
            requestLocationPermissions();
            return;
        }
        if (locationPermissionDialog == null) {
            locationPermissionDialog = new LocationPermissionDialog(this, new LocationPermissionDialog.Callback() {
                @Override
                public void onCancel() {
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
    }

    private static String toIndexString(int blankCount) {
        // Turns the slider value into its label text, so 30 becomes "30".
        String blankString = "";
        blankString = blankString + blankCount;
        return blankString;
    }

    /**
     * Saves a non-empty drawing as a sticker image and posts ADD_GRAFFITI with its path; onEvent
     * adds it at a third of the canvas width. The popup closes in every case, including when
     * saving throws.
     */
    private void onGraffitiConfirm(GraffitiView graffitiView, View transferView) {
        if (graffitiView.hasDrawing()) {
            try {
                File file = FileUtil.getStickerFile();
                StickerIo.save(file, BitmapUtil.captureView(graffitiView));
                EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI", file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                grafficPop.dismiss();
            }
        } else {
            grafficPop.dismiss();
        }
    }

    /**
     * Builds a 2D code from the dialog's type code: 5 Data Matrix, 10 PDF417, 11 QR, which are the
     * zxing ordinals of DATA_MATRIX, PDF_417 and QR_CODE. Any other code is recorded as QRcode
     * with no bitmap. Only a sticker being edited is replaced; nothing is added when there is
     * none.
     */
    private void addQRCodeSticker(int index, String data) {
        Bitmap qRcodeBitmap = null;
        String format = "";
        if (index == 5) {
            qRcodeBitmap = CodeUtil.createQRcodeImage(data, 300, 300, BarcodeFormat.DATA_MATRIX);
            format = "DATA Matrix";
        } else if (index == 10) {
            qRcodeBitmap = CodeUtil.createQRcodeImage(data, 300, 300, BarcodeFormat.PDF_417);
            format = "PDF417";
        } else {
            if (index == 11) {
                qRcodeBitmap = CodeUtil.createQRcodeImage(data, 300, 300, BarcodeFormat.QR_CODE);
            }
            format = "QRcode";
        }
        BarcodeSticker barcodeSticker = new BarcodeSticker(height, new BitmapDrawable(qRcodeBitmap), Sticker.TYPE_QRCODE);
        barcodeSticker.setData(data);
        barcodeSticker.setFormat(format);
        if (finalDrawsticker != null) {
            mExSticker.replaceSticker(barcodeSticker);
        }
    }

    private void onDateSelected(Date date) {
        // Formats the picked date with the currently selected time format and shows it. A null
        // date changes nothing.
        if (date != null) {
            this.date_time = date;
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormatArray[postion[0]]);
            day_time = sdf.format(date);
            now_time.setText(day_time);
        }
    }

    private void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @NonNull
    private BarCodeModel newBarCodeWidth(String data) {
        Code128Encoder encoder = new Code128Encoder();
        String dataEncoded = encoder.toEncodable(data, BarcodeFormat.CODE_128);
        int dataEncodedLength = encoder.encode(dataEncoded, BarcodeFormat.CODE_128).length;
        return BarCodeTools.generateBarCodeByEncodeV2(dataEncodedLength, 300, DeviceConstant.getCurrentPanelSize()[0], DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
    }

    /**
     * Four identical listeners. The direction depends on which view fired: up gives 1, right 2,
     * down 3, and anything else, the left arrow, gives 0. LongClickTask turns these codes into
     * 5-pixel moves. Returning true keeps the later up and cancel events coming to this listener.
     */
    private void onLongTouchListener() {
        lyLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int flag;
                    if (v == lyUpward) {
                        flag = 1;
                    } else if (v == lyRight) {
                        flag = 2;
                    } else if (v == lyDown) {
                        flag = 3;
                    } else {
                        flag = 0;
                    }
                    // A press starts repeats every 50 ms; a release or cancel stops them.
                    LongClickTimer(flag, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 长按抬起后关闭长按任务
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                return true;
            }
        });
        lyUpward.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int flag;
                    if (v == lyUpward) {
                        flag = 1;
                    } else if (v == lyRight) {
                        flag = 2;
                    } else if (v == lyDown) {
                        flag = 3;
                    } else {
                        flag = 0;
                    }
                    LongClickTimer(flag, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 长按抬起后关闭长按任务
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                return true;
            }
        });
        lyRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int flag;
                    if (v == lyUpward) {
                        flag = 1;
                    } else if (v == lyRight) {
                        flag = 2;
                    } else if (v == lyDown) {
                        flag = 3;
                    } else {
                        flag = 0;
                    }
                    LongClickTimer(flag, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 长按抬起后关闭长按任务
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                return true;
            }
        });
        lyDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int flag;
                    if (v == lyUpward) {
                        flag = 1;
                    } else if (v == lyRight) {
                        flag = 2;
                    } else if (v == lyDown) {
                        flag = 3;
                    } else {
                        flag = 0;
                    }
                    LongClickTimer(flag, 50);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 长按抬起后关闭长按任务
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Uploads the image for an image QR code on the single background pool. The file is decoded,
     * re-encoded as PNG (the quality value does not apply to PNG) and the bitmap is recycled.
     * upload_editer reports success: on success url_qrcode becomes the resource host plus the file
     * name and REFRESH_UI is posted; on failure a toast appears and PUSH_IMG_ERROR is posted.
     */
    private void push2qiniu(String s) {
        ThreadManager.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap[] bitmaps = new Bitmap[]{BitmapFactory.decodeFile(s)};
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();
                bitmaps[0].recycle();
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The file name is the current time in milliseconds with .png added.
                String filename = MessageFormat.format("{0}.png", String.valueOf(System.currentTimeMillis()));
                // The upload call returns its result directly, on this pool thread. The URL is set
                // before REFRESH_UI is posted, so the handler can read it.
                if (UploadManagerUtil.getInstance()
                        .upload_editer(bytes, filename, uploadOptions)) {
                    url_qrcode = CustomizedConstantsConfigure.getQiNiuResourceHost() + filename;
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_UI"));
                } else {
                    showToast(getString(R.string.network_error_repost));
                    EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                }
            }
        });
    }

    /**
     * Uploads a file through the OSS client under a generated key and posts PUSH_IMG on success;
     * onEvent passes that to upLoadQrImg. When no client exists, it only asks for credentials and
     * returns, so the caller has to try again later.
     */
    private void pushImg(String coverPath) {
        // The key ends with a random eight-digit number: (random * 9 + 1) * 10^7 lies between
        // 10,000,000 and just under 100,000,000, so a random value of 0.5 gives 55,000,000.
        url_qrcode = "url_qrcode/YXQPrint__" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        PutObjectRequest put = new PutObjectRequest("yxqnormal", url_qrcode, coverPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        if (oss == null) {
            getSts();
            return;
        }
        // asyncPutObject returns at once. waitUntilFinished then blocks the calling thread until
        // the upload ends, so calling this from the UI thread would freeze the screen for that
        // long.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("pushCover", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                showToast(getString(R.string.network_error_repost));
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        if (task != null) {
            task.waitUntilFinished();
        }
    }

    private void readVIew(String id) {
        // Reports one print of the template whose id came with the cy_id extra. The response is
        // ignored.
        HashMap<String, Object> mapIn = new HashMap();
        mapIn.put("print_count", "1");
        mapIn.put("id", id);

        MidenoService.postWithLoding(this, ParamUtil.requestParams(mapIn), ServiceInterface.add_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String rspObj, String opCode) {
            }
        });
    }

    /**
     * Whether permission is granted or denied, the device picker opens. Only a grant with system
     * location switched off shows a warning first.
     */
    private void requestLocationPermissions() {
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                if (!isLocationEnabled()) {
                    showToast(getResources().getString(R.string.local_notice));
                }
                showDeviceScanAndConnectDialog();
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                showDeviceScanAndConnectDialog();
            }
        });
    }

    private void scanAndconnect() {
        // Ignores double taps. If an AI print device is already connected, its Wi-Fi setup opens;
        // otherwise the coordinator runs the Bluetooth flow, which may open the picker.
        if(FastClickUtil.isFastClick()){
            return;
        }

        if(DeviceManager.getInstance().isAiPrintConnected()){
            AiPrintWifiConfigActivity.start(StickerActivity.this);
            return;
        }
        bluetoothConnectCoordinator.start();
    }

    private void setLxLength() {
        // Shows the paper length in mm. Canvas pixels per mm is an integer quotient, and canvas
        // height divided by it is truncated. A 1000-pixel canvas for a 30 mm label gives 33, so
        // 1500 pixels of height shows 45mm.
        float cal_mun = mExSticker.getWidth() / sticker_width;
        lxPagerLength.setText(getResources().getString(R.string.cd) + ":" + (int) (mExSticker.getHeight() / cal_mun) + "mm");
    }

    /**
     * Places six scanned goods fields as editable text stickers, in the order code, name, origin,
     * spec, brand and price; an empty field shows a fixed text. The layout is two columns of
     * 100-pixel rows, set here through getMatrix rather than getTransform.
     */
    private void setScanGoodsData() {
        String goodsName = scanResultBO.getGoodsName();
        String code = scanResultBO.getCode();
        String manuAddress = scanResultBO.getManuAddress();
        String spec = scanResultBO.getSpec();
        String trademark = scanResultBO.getTrademark();
        String price = scanResultBO.getPrice();
        List<String> dataList = new ArrayList<>();
        dataList.add(code);
        dataList.add(goodsName);
        dataList.add(manuAddress);
        dataList.add(spec);
        dataList.add(trademark);
        dataList.add(price);
        for (int i = 0; i < dataList.size(); i++) {
            String content = "";
            if (TextUtils.isEmpty(dataList.get(i))) {
                content = "无";
            } else {
                content = dataList.get(i);
            }
            // 新建TextSticker
            TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
            textSticker.setEditable(true);
            textSticker.setText(content);
            textSticker.setTextSize(dm.density * 30);//设置尺寸
            textSticker.resizeText();
            mExSticker.addSticker(textSticker);
            // 两列排布，超出高度时放回顶部
            if (i % 2 == 0) {
                // Field 3, for example, goes in the right column at y 100. A y below the canvas
                // height less 80 moves to the top.
                float scale = i / 2 * 100;
                if (scale > (mExSticker.getHeight() - 80)) {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(0, 0);
                } else {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(0, i / 2 * 100);
                }

            } else {
                float scale = i / 2 * 100;
                if (scale > (mExSticker.getHeight() - 80)) {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                } else {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                }

            }
        }
    }

    private void showCodePop() {
        // Offers a Code 128 barcode and a QR code, both for the fixed data 123456, or an image QR
        // code through initImgQrcodeDialog. The barcode's width comes from newBarCodeWidth and the
        // QR code's size from height.
        View popupView = getLayoutInflater().inflate(R.layout.dialog_code, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, popupView, parentLy, 0, 0, 1, 0.5f, true);
        RelativeLayout barqrcodly = popupView.findViewById(R.id.barcode_ly);
        RelativeLayout qrcodeLy = popupView.findViewById(R.id.qrcode_ly);
        RelativeLayout img_qrcode_ly = popupView.findViewById(R.id.img_qrcode_ly);
        TextView cancle = popupView.findViewById(R.id.cancle);
        barqrcodly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                Bitmap bitmap1 = CodeUtil.createBarcode("123456",
                        newBarCodeWidth("123456").getBitmapWidth(), 100, 0, BarcodeFormat.CODE_128);
                BarcodeSticker tmp_sticker = new BarcodeSticker(200,
                        new BitmapDrawable(bitmap1), Sticker.TYPE_BARCODE);
                tmp_sticker.setData("123456");
                tmp_sticker.setFormat("CODE128");
                tmp_sticker.setText("0");
                mExSticker.addSticker(tmp_sticker);
            }
        });
        qrcodeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                //生成二维码
                Bitmap bitmap1 = CodeUtil.createQRcodeImage("123456", 300, 300, BarcodeFormat.QR_CODE);
                BarcodeSticker tmp_sticker = new BarcodeSticker((int) height, new
                        BitmapDrawable(bitmap1), Sticker.TYPE_QRCODE);
                tmp_sticker.setData("123456");
                tmp_sticker.setFormat("QRcode");
                mExSticker.addSticker(tmp_sticker);
            }
        });
        img_qrcode_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                initImgQrcodeDialog();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
    }

    private void showDeviceScanAndConnectDialog() {
        // Builds a new picker on every call. If the user cancels it, the device detail screen
        // opens.
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean ok, LocalDevice device, boolean cancel) {
                if (cancel) {
                    Intent intent = new Intent(StickerActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }

    private void showGraffiPop() {
        // Opens the drawing popup: a width slider, pen and eraser buttons, undo and redo whose
        // icons show whether each is possible, and save, which goes through onGraffitiConfirm.
        View popupView = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, popupView, parentLy, 0, 0, 1, 0.5f, true);
        GraffitiView graffiti_view = (GraffitiView) popupView.findViewById(R.id.graffiti_view);
        ImageView left = (ImageView) popupView.findViewById(R.id.graffiti_left);
        ImageView right = (ImageView) popupView.findViewById(R.id.graffiti_right);
        ImageView pan = (ImageView) popupView.findViewById(R.id.graffiti_pan);
        ImageView xpc = (ImageView) popupView.findViewById(R.id.graffiti_xpc);
        ImageView cancle = (ImageView) popupView.findViewById(R.id.cancle);
        TextView save = (TextView) popupView.findViewById(R.id.btn_graffic);
        //滚动条设置
        AutoSeekBar autoSeekBar = popupView.findViewById(R.id.seek_bar);
        autoSeekBar.setSeekBar(100, 1, 1);
        autoSeekBar.setProgress(30);
        //进度颜色
        autoSeekBar.setProgressColor(Color.parseColor("#ff5f59"));
        //进度的高度
        autoSeekBar.setProgressHeight(AutoSeekBar.dp2px(this, 3));
        //滑块半径
        autoSeekBar.setThumbRadius(AutoSeekBar.dp2px(this, 12));
        //滑块样式
        autoSeekBar.setThumbStyle(Paint.Style.FILL);
        //滑块颜色
        autoSeekBar.setThumbColor(Color.parseColor("#ff5f59"));
        //外圆样式
        autoSeekBar.setThumbOutStyle(Paint.Style.FILL);
        //外圆颜色
        autoSeekBar.setThumbOutColor(Color.parseColor("#ff5f59"));
        //进度字体颜色
        autoSeekBar.setTextColor(Color.WHITE);
        //背景色
        autoSeekBar.setProgressBackgroundColor(Color.parseColor("#cccccc"));
        autoSeekBar.setThumbStrokeWidth(0);
        autoSeekBar.setShowProgressChangedListener(progress -> toIndexString(progress));
        autoSeekBar.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int startProgress) {
            }

            @Override
            public void onStopTouch(int endProgress) {
                // 画笔模式调整笔宽，橡皮擦模式调整擦除宽度
                if (!graffiti_view.isEraserMode()) {
                    graffiti_view.setPaintWidth(endProgress);
                } else {
                    graffiti_view.setEraserWidth(endProgress);
                }
            }

            @Override
            public void onProgressChanged(int newProgress, int lastProgress) {
            }
        });
        // Drawing starts enabled, at the slider's starting width of 30.
        graffiti_view.setGraffitiable(true);
        graffiti_view.setPaintWidth(autoSeekBar.getProgress());
        graffiti_view.setPaintColor(R.color.black);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                grafficPop.dismiss();
            }
        });
        save.setOnClickListener(v -> onGraffitiConfirm(graffiti_view, v));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both icons are refreshed after each undo or redo, because one step can change
                // whether either is possible.
                graffiti_view.undo();
                if (graffiti_view.canUndo()) {
                    left.setImageResource(R.drawable.ic_graffic_left_press);
                } else {
                    left.setImageResource(R.drawable.ic_graffic_left);
                }
                if (graffiti_view.canRedo()) {
                    right.setImageResource(R.drawable.ic_graffic_rihgt_press);
                } else {
                    right.setImageResource(R.drawable.ic_graffic_right);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graffiti_view.redo();
                if (graffiti_view.canUndo()) {
                    left.setImageResource(R.drawable.ic_graffic_left_press);
                } else {
                    left.setImageResource(R.drawable.ic_graffic_left);
                }
                if (graffiti_view.canRedo()) {
                    right.setImageResource(R.drawable.ic_graffic_rihgt_press);
                } else {
                    right.setImageResource(R.drawable.ic_graffic_right);
                }
            }
        });
        // Pen mode sets the paint width from the slider again; eraser mode takes the slider value
        // as the eraser width.
        pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graffiti_view.setPaintWidth(autoSeekBar.getProgress());
                graffiti_view.setPaintColor(R.color.black);
                pan.setImageResource(R.drawable.ic_graffic_pan_press);
                xpc.setImageResource(R.drawable.ic_graffic_xpc);
            }
        });
        xpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graffiti_view.setEraserWidth(autoSeekBar.getProgress());
                pan.setImageResource(R.drawable.ic_graffic_pan);
                xpc.setImageResource(R.drawable.ic_graffic_xpc_press);
            }
        });
    }

    private void showImgPop() {
        // Shape and picture menu. Shapes are BarcodeSticker drawables made by PolygonDrawUtil with
        // a shape type, so tapping one later opens initRagtanleDialog. The logo entry opens
        // EmojoyListActivity for a result.
        View popupView = getLayoutInflater().inflate(R.layout.dialog_img, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, popupView, parentLy, 0, 0, 1, 0.5f, true);
        LinearLayout add_ragtangle = popupView.findViewById(R.id.add_ragtangle);
        LinearLayout add_oval_ragtangle = popupView.findViewById(R.id.add_oval_ragtangle);
        LinearLayout circle = popupView.findViewById(R.id.add_circle);
        LinearLayout add_oval = popupView.findViewById(R.id.add_oval);
        LinearLayout add_img = popupView.findViewById(R.id.add_img);
        LinearLayout add_line = popupView.findViewById(R.id.add_line);
        LinearLayout add_line2 = popupView.findViewById(R.id.add_line2);
        LinearLayout add_logo = popupView.findViewById(R.id.add_logo);
        TextView cancle = popupView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
        add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                input_img = true;
            }
        });
        add_ragtangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A 40 by 40 rectangle outline, given the rectangle type.
                BarcodeSticker singleSticker = new BarcodeSticker((int) height,
                        PolygonDrawUtil.drawRagtangle(40, 40, false),
                        Sticker.TYPE_RECTANGLE, 10);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });
        add_oval_ragtangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarcodeSticker singleSticker = new BarcodeSticker((int) height,
                        PolygonDrawUtil.drawRagtangle(40, 40, 2, false),
                        Sticker.TYPE_ROUND_RECTANGLE, 10, 20);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarcodeSticker singleSticker = new BarcodeSticker((int) height,
                        PolygonDrawUtil.drawCircle(40, false),
                        Sticker.TYPE_CIRCLE, 10, 40);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });
        add_oval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarcodeSticker singleSticker = new BarcodeSticker((int) height,
                        PolygonDrawUtil.drawOval(60, 30, false),
                        Sticker.TYPE_OVAL, 10);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });
        add_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(StickerActivity.this, EmojoyListActivity.class);
                startActivityForResult(it, 0);
                imgPop.dismiss();
            }
        });
        add_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 20 by 1 horizontal line of size 50.
                BarcodeSticker singleSticker = new BarcodeSticker(50,
                        PolygonDrawUtil.drawRagtangle(20, 1, 0, true),
                        Sticker.TYPE_HORIZONTAL_LINE);
                mExSticker.addSticker(singleSticker);
                imgPop.dismiss();
            }
        });

    }

    private void showInputView() {
        try {
            // Resize mode makes the window shrink above the keyboard. The toolbars and spreadsheet
            // bar stay hidden until hideInputView runs.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        otherToolLy.setVisibility(View.GONE);
        excelLy.setVisibility(View.GONE);
        lyFunction.setVisibility(View.GONE);
        KeyBoardUtils.showInput(this, editTv);
        texteditLy.setVisibility(View.VISIBLE);

    }

    private void showLinePop() {
        // Adds a horizontal or vertical line sticker of size 30, drawn 40 by 1 or 1 by 40.
        View popupView = getLayoutInflater().inflate(R.layout.dialog_line, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, popupView, parentLy, 0, 0, 1, 0.5f, true);
        RelativeLayout horizontal_ly = popupView.findViewById(R.id.horizontal_ly);
        RelativeLayout vertical_ly = popupView.findViewById(R.id.vertical_ly);
        TextView cancle = popupView.findViewById(R.id.cancle);
        horizontal_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                BarcodeSticker tmp_sticker = new BarcodeSticker(30,
                        PolygonDrawUtil.drawRagtangle(40, 1, 1, true), Sticker.TYPE_HORIZONTAL_LINE);
                mExSticker.addSticker(tmp_sticker);
            }
        });
        vertical_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                BarcodeSticker tmp_sticker = new BarcodeSticker(30,
                        PolygonDrawUtil.drawRagtangle(1, 40, 1, true), Sticker.TYPE_VERTICAL_LINE);
                mExSticker.addSticker(tmp_sticker);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
    }

    private void showMakeDialog(TemContentBO info) {
        // Asks before loading a template over the canvas. On confirm the template's size, name,
        // angle, print flag and JSON draft replace the current ones, and initView restores it as a
        // network draft. A non-numeric size or angle makes Integer.valueOf throw.
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.dialog_change_notice));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }

            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                is_net = true;
                frame_print = info.getIs_print();
                sticker_width = Integer.valueOf(info.getLable_width());
                sticker_height = Integer.valueOf(info.getLable_height());
                sticker_name = info.getLable_name();
                nowDraft = JSON.parseObject(info.getData(), LabelDraft.class);
                pager_angle = Integer.valueOf(info.getAngle());
                initView();
                // The template list lives in the size popup held in grafficPop, so this closes
                // that popup.
                grafficPop.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");

    }

    private void showQRCodeStickerDialog(BarcodeSticker finalDrawsticker) {
        // Opens the 2D code dialog for a sticker, or without data when the sticker is null. Format
        // names map to the dialog's type codes: 10 PDF417, 11 QR, 5 Data Matrix; any other name
        // sends 0. The dialog is created once, without AZTEC, and reports through
        // StickerEncodeCallback.
        this.finalDrawsticker = finalDrawsticker;
        if (qrCodeStickerDialog == null) {
            qrCodeStickerDialog = new QRCodeStickerDialog(StickerActivity.this);
            qrCodeStickerDialog.setSupportAZTEC(false);
            qrCodeStickerDialog.setCallback(new StickerEncodeCallback(StickerActivity.this));
        }
        if (finalDrawsticker != null) {
            int type = 0;
            switch (finalDrawsticker.getFormat()) {
                case "PDF417": {
                    type = 10;
                    break;
                }
                case "QRcode": {
                    type = 11;
                    break;
                }
                case "DATA Matrix": {
                    type = 5;
                    break;
                }
                default:
            }
            qrCodeStickerDialog.setData(type, finalDrawsticker.getData());
        }

        qrCodeStickerDialog.show();
    }

    private void showSelectDataDialog() {
        // Opens the date picker on the date shown in the time dialog, parsed with the current
        // format. Text that cannot be parsed falls back to now. day_time is refreshed from that
        // text on the way.
        if (dateSelectDialog == null) {
            dateSelectDialog = new DateSelectDialog(this);
            dateSelectDialog.setCallback((time) -> onDateSelected(time)); //设置监听
        }

        DateFormat timeFormat = new SimpleDateFormat(timeFormatArray[postion[0]]);
        try {
            String nowtime = day_time = now_time.getText().toString();
            dateSelectDialog.setDate(timeFormat.parse(nowtime));
        } catch (Exception e) {
            dateSelectDialog.setDate(new Date());
        }

        dateSelectDialog.show();
    }

    private void showSizePop() {
        // Template picker. It creates both adapters and the empty view, then getSort loads the
        // categories; these must exist before any getSort or getContent callback uses them.
        View convertView = getLayoutInflater().inflate(R.layout.dialog_size_temp, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, convertView, parentLy, 0, 0, 1, 0.5f, true);
        netEmptyLy = (LinearLayout) convertView.findViewById(R.id.net_empty_ly);
        TextView cancelTv = (TextView) convertView.findViewById(R.id.cancle);
        ListView sortPrinterList = (ListView) convertView.findViewById(R.id.sort_list);
        ListView tempList = (ListView) convertView.findViewById(R.id.content_list);

        sortListAdapter = new SortListAdapter();
        temListAdapter = new LogoListAdapter();
        sortPrinterList.setAdapter(sortListAdapter);
        tempList.setAdapter(temListAdapter);
        getSort();

        cancelTv.setOnClickListener(v -> grafficPop.dismiss());

    }

    private void startAddImage() {
        // Captures an image and passes it through onActivityResult as request 101, result OK, with
        // a path extra, the same route a gallery pick takes.
        imageTaker.takeImage(new ImageTaker.ImageCallBack() {
            @Override
            public void onImageCallBack(File file) {
                if (file != null) {
                    Intent data = new Intent();
                    data.putExtra("path", file.getAbsolutePath());
                    onActivityResult(101, RESULT_OK, data);
                }
            }
        });
    }

    private void startAnim() {
        // Slides the toolbar in from one toolbar height below over 300 ms. A toolbar that is
        // already visible is left alone.
        if (lyFunction.getVisibility() == View.GONE) {
            Animation moveAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    1, Animation.RELATIVE_TO_SELF, 0);
            moveAnim.setDuration(300);
            lyFunction.setVisibility(View.VISIBLE);
            lyFunction.startAnimation(moveAnim);
        }

    }

    private void startOCR() {
        // Takes a photo and opens the OCR crop screen with its path. The recognised text comes
        // back with result code INPUT_OCR.
        imageTaker.takeImage(new ImageTaker.ImageCallBack() {
            @Override
            public void onImageCallBack(File file) {
                if (file != null) {
                    Intent intent = new Intent(StickerActivity.this, OcrPicCutActivity.class)
                            .putExtra("IMG_PATH", file.getAbsolutePath());
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @PermissionSuccess(requestCode = 101)
    private void success() {
        imgSelect();
    }

    private void upLoadQrImg(String url) {
        // Reports the uploaded image URL; the response is ignored.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("url", url);
        MidenoService.postWithLoding(StickerActivity.this,
                ParamUtil.requestParams(paramsMap),
                ServiceInterface.general_qrcode_url,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean success, String errMsg, String data) {

                    }
                });
    }

    @Override
    public void dismissLoadingDialog(){
        if (loadingDialog != null) {
            loadingDialog.setProgress(0);
            loadingDialog.dismiss();
        }
    }

    // format values are the ordinals of zxing's BarcodeFormat
    @Override
    public boolean filter(String text, int format, boolean showToast) {
        // Checks barcode input before the dialog accepts it. Fixed-length formats need input one
        // digit shorter than the symbol: ITF 13, UPC-A 11, EAN-13 12, EAN-8 7. Code 128 and Code
        // 39 need any non-empty text, and other formats pass. "1234567" passes for EAN-8 and
        // "123456" fails. showToast decides whether a failure is announced.
        switch (format) {
            case 8: // ITF
                if (text.length() != 13) {
                    if (showToast) {
                        toast(getString(R.string.notice_seq13));
                    }
                    return false;
                }
                break;
            case 14: // UPC_A
                if (text.length() != 11) {
                    if (showToast) {
                        toast(getString(R.string.notice_seq11));
                    }
                    return false;
                }
                break;
            case 7: // EAN_13
                if (text.length() != 12) {
                    if (showToast) {
                        toast(getString(R.string.notice_seq12));
                    }
                    return false;
                }
                break;
            case 6: // EAN_8
                if (text.length() != 7) {
                    if (showToast) {
                        toast(getString(R.string.notice_seq7));
                    }
                    return false;
                }
                break;
            case 4: // CODE_128
            case 2: // CODE_39
                if (TextUtils.isEmpty(text)) {
                    if (showToast) {
                        toast(getString(R.string.edit_no_content));
                    }
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void getTTFList() {
        // Loads fonts for the app language. An empty or failed answer keeps the current list.
        // Otherwise the list becomes the default-font entry, selected, followed by each server
        // font, not selected.
        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(this).getDictValue(),
                new ObjectResponseHandler<PageResponse<TTF>>() {
                    @Override
                    public void onSuccess(PageResponse<TTF> response) {
                        if (response.getList() == null || response.getList().isEmpty()) {
                            return;
                        }
                        List<TTF> list = response.getList();
                        ttfs = new ArrayList<>();
                        TextFontBO textFontBO = new TextFontBO();
                        textFontBO.setName(getString(R.string.default_font));
                        textFontBO.setSelect(true);
                        ttfs.add(textFontBO);
                        //添加字体配置
                        for (int i = 0; i < list.size(); i++) {
                            TextFontBO textFontBO2 = new TextFontBO();
                            textFontBO2.setId(list.get(i).getId());
                            textFontBO2.setName(list.get(i).getName());
                            textFontBO2.setFont_url(list.get(i).getDownloadUrl());
                            textFontBO2.setPicture(list.get(i).getPictureUrl());
                            textFontBO2.setSelect(false);
                            ttfs.add(textFontBO2);
                        }
                        ttfAdapter.setNewData(ttfs);
                        ttfAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }
                });
    }

    public int getTimeFormatIndex(String mode) {
        // Index of a format pattern in timeFormatArray by exact match, or -1. initTimeDialog then
        // falls back to position 13.
        for (int i = 0; i < timeFormatArray.length; i++) {
            if (Objects.equals(mode, timeFormatArray[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasPermissions(@NonNull String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    public void initBarcodeDialog(BarcodeSticker sticker) {
        // Opens the barcode dialog for a tapped sticker. Callbacks created on first use serve
        // every later sticker. onEdit builds a sticker from the dialog, adds it when none is being
        // edited or replaces the one that is, and records it as being edited so the next confirm
        // replaces it again. The input-mode callbacks stop the window from resizing while the
        // dialog's own field is being typed in.
        this.finalDrawsticker = sticker;
        if (barCodeStickerDialog == null) {
            barCodeStickerDialog = new BarCodeStickerV2Dialog(this);
            barCodeStickerDialog.setConfirmFilter(this);
            barCodeStickerDialog.setCallback(new BarCodeStickerV2Dialog.Callback()  {
                @Override
                public void onEncode(int format, String code) {
                    newBarCodeDrawable();
                }

                @Override
                public void onTextType(int textType) {
                    newBarCodeDrawable();
                }

                @Override
                public void onSerialSize(int size) {
                    newBarCodeDrawable();
                }

                @Override
                public void onEdit() {
                    BarcodeSticker barcodeSticker = newBarCodeDrawable();
                    if (barcodeSticker != null) {
                        if (finalDrawsticker == null) {
                            mExSticker.addSticker(barcodeSticker);
                        } else {
                            mExSticker.replaceSticker(barcodeSticker);
                        }
                        finalDrawsticker = barcodeSticker;
                    }
                }

                @Override
                public void onTextSize(float size) {

                }

                @Override
                public void onEditTextShow() {
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEditTextDismiss() {
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        if (sticker != null) {
            // format values are the ordinals of zxing's BarcodeFormat
            int format = 4;
            // Format names map to zxing ordinals, with CODE128 (4) as the default for unlisted
            // names.
            switch (sticker.getFormat()) {
                case "CODE128":
                    break;
                case "CODE39":
                    format = 2;
                    break;
                case "UPC-A":
                    format = 14;
                    break;
                case "EAN13":
                    format = 7;
                    break;
                case "ITF-14":
                    format = 8;
                    break;
                case "EAN8":
                    format = 6;
                    break;
            }

            // The caption position is stored as text, and the dialog's value is its distance from
            // 2: "0" gives 2, "1" gives 1, "2" gives 0. newBarCodeDrawable writes |2 - textType|,
            // so a round trip returns the same value.
            int pos = Math.abs(Integer.parseInt(sticker.getText()) - 2);

            if (format == 8) {
                // ITF-14 data is handed to the dialog without its last character
                barCodeStickerDialog.setData(format, sticker.getData().substring(0, sticker.getData().length() - 1),
                        pos, 0, 0);
            } else {
                barCodeStickerDialog.setData(format, sticker.getData(),
                        pos, 0, 0);
            }
            // The serial settings are passed back so the dialog shows the sticker's current step.
            barCodeStickerDialog.setSeq(sticker.isSeq(), sticker.getSeqNum());
            barCodeStickerDialog.show();
        }
    }

    public void initImgQrcodeDialog() {
        // Dialog for a QR code that points to an uploaded image. Picking an image sets
        // input_qrcode_img, so onActivityResult compresses and uploads it instead of placing it.
        // Once url_qrcode is set, confirm adds a QR sticker for it, or replaces the one being
        // edited, and clears the URL.
        qrcodeDialogBuild = new AlertDialog.Builder(StickerActivity.this);
        View qrcodeview = LayoutInflater.from(StickerActivity.this).inflate(R.layout.dialog_imgqrcode, null);
        TextView confirm = (TextView) qrcodeview.findViewById(R.id.confirm);
        TextView cancel = (TextView) qrcodeview.findViewById(R.id.cancle);
        up_img = (ImageView) qrcodeview.findViewById(R.id.up_img);
        result_img = (ImageView) qrcodeview.findViewById(R.id.result_img);
        up_img.setOnClickListener(view -> {
            input_qrcode_img = true;
            startAddImage();
        });

        confirm.setOnClickListener(view -> {
            if (url_qrcode != null) {
                Bitmap bitmap = CodeUtil.createQRcodeImage(url_qrcode, 300, 300, BarcodeFormat.QR_CODE);
                BarcodeSticker sticker = new BarcodeSticker(height, new BitmapDrawable(bitmap), Sticker.QRCODE_TYPE);
                sticker.setData(url_qrcode);
                sticker.setFormat("QRcode");
                if (finalDrawsticker != null) {
                    mExSticker.replaceSticker(sticker);
                } else {
                    mExSticker.addSticker(sticker);
                }
                url_qrcode = null;
                input_qrcode_img_url = "";
                qrCodeDialog.dismiss();
            } else {
                toast(getString(R.string.please_upload_an_image_first_fixed));
            }

        });
        cancel.setOnClickListener(view -> {
            qrCodeDialog.dismiss();
        });


        qrcodeDialogBuild.setView(qrcodeview);
        qrcodeDialogBuild.setCancelable(true);
        qrCodeDialog = qrcodeDialogBuild.show();

    }

    public void initRagtanleDialog(int type, Sticker sticker) {
        // Border dialog for shape stickers; the sticker is cast to BarcodeSticker. The fields
        // start at its border width and corner radius, and the rows shown depend on the shape
        // type. Confirm parses the numbers, writes fill, border, radius or dash settings to the
        // same sticker and calls replaceSticker to redraw it.
        BarcodeSticker finalDrawsticker = (BarcodeSticker) sticker;
        ragtanleDialogBuild = new AlertDialog.Builder(StickerActivity.this);
        View ragtanleView = LayoutInflater.from(StickerActivity.this).inflate(R.layout.dialog_ragtangle, null);
        TextView confirm = (TextView) ragtanleView.findViewById(R.id.confirm);
        TextView cancel = (TextView) ragtanleView.findViewById(R.id.cancle);
        TextView space_tn = (TextView) ragtanleView.findViewById(R.id.space_edittv);

        EditText edit_width = (EditText) ragtanleView.findViewById(R.id.edit_width);
        EditText edit_height = (EditText) ragtanleView.findViewById(R.id.edit_height);
        EditText edit_stoke = (EditText) ragtanleView.findViewById(R.id.edit_stoke);
        EditText edit_radiu = (EditText) ragtanleView.findViewById(R.id.edit_radiu);

        LinearLayout height_ly = (LinearLayout) ragtanleView.findViewById(R.id.height_ly);
        LinearLayout stoke_ly = (LinearLayout) ragtanleView.findViewById(R.id.stoke_ly);
        LinearLayout radiu_ly = (LinearLayout) ragtanleView.findViewById(R.id.radiu_ly);
        LinearLayout dashanline_ly = (LinearLayout) ragtanleView.findViewById(R.id.dashanline_ly);
        CheckBox seq_fill = (CheckBox) ragtanleView.findViewById(R.id.seq_fill);
        CheckBox seq_space = (CheckBox) ragtanleView.findViewById(R.id.seq_space);
        EditText space_edit = (EditText) ragtanleView.findViewById(R.id.space_edit);
        edit_stoke.setText("" + finalDrawsticker.getBorderWidth());
        edit_stoke.setSelection(edit_stoke.getText().toString().length());
        edit_radiu.setText("" + finalDrawsticker.getCornerRadius());

        edit_stoke.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edit_radiu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        boolean solidFlag = finalDrawsticker.isSolidFlag();
        if (solidFlag) {
            seq_fill.setChecked(true);
        } else {
            seq_fill.setChecked(false);
        }

        // Rectangles and circles edit the border, rounded rectangles the radius as well, double
        // circles hide the height row, and dashed lines hide fill and show the gap option.
        if (type == Sticker.NORMOL_RAGTANLE_TYPE) {
            stoke_ly.setVisibility(View.VISIBLE);
        } else if (type == Sticker.RAGTANLE_TYPE) {
            stoke_ly.setVisibility(View.VISIBLE);
            radiu_ly.setVisibility(View.VISIBLE);
        } else if (type == Sticker.ONE_CIRCLE_TYPE) {
            stoke_ly.setVisibility(View.VISIBLE);
        } else if (type == Sticker.DOUBLE_CIRCLE_TYPE) {
            height_ly.setVisibility(View.GONE);
            stoke_ly.setVisibility(View.VISIBLE);
        } else if (type == Sticker.DASHLINE_TYPE || type == Sticker.ROUND_DASHLINE_TYPE) {
            seq_fill.setVisibility(View.GONE);
            dashanline_ly.setVisibility(View.VISIBLE);
            if (type == Sticker.ROUND_DASHLINE_TYPE) {
                seq_space.setChecked(true);
                space_edit.setVisibility(View.VISIBLE);
                space_edit.setText("" + finalDrawsticker.getCornerRadius());
                space_edit.setSelection(space_edit.getText().length());
            }
        }

        seq_space.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    space_edit.setVisibility(View.VISIBLE);
                    space_tn.setVisibility(View.VISIBLE);
                } else {
                    space_edit.setVisibility(View.GONE);
                    space_tn.setVisibility(View.GONE);
                }
            }
        });

        confirm.setOnClickListener(view -> {

            if (type == Sticker.NORMOL_RAGTANLE_TYPE) {
                if (!TextUtils.isEmpty(edit_stoke.getText().toString())) {
                    // Integer.valueOf throws on text that is not a whole number, so these fields
                    // must only accept digits.
                    int stokeWidth = Integer.valueOf(edit_stoke.getText().toString());


                    if (seq_fill.isChecked()) {
                        finalDrawsticker.setSolid(true);
                    } else {
                        finalDrawsticker.setSolid(false);
                    }

                    finalDrawsticker.setBorderWidth(stokeWidth);
                    mExSticker.replaceSticker(finalDrawsticker);

                }

            } else if (type == Sticker.RAGTANLE_TYPE) {
                if (!TextUtils.isEmpty(edit_stoke.getText().toString()) && !TextUtils.isEmpty(edit_radiu.getText().toString())) {
                    int stokeWidth = Integer.valueOf(edit_stoke.getText().toString());
                    int radiu = Integer.valueOf(edit_radiu.getText().toString());
                    if (seq_fill.isChecked()) {
                        finalDrawsticker.setSolid(true);
                    } else {
                        finalDrawsticker.setSolid(false);
                    }

                    finalDrawsticker.setBorderWidth(stokeWidth);
                    finalDrawsticker.setCornerRadius(radiu);
                    mExSticker.replaceSticker(finalDrawsticker);

                }

            } else if (type == Sticker.ONE_CIRCLE_TYPE) {
                if (!TextUtils.isEmpty(edit_stoke.getText().toString())) {
                    int stokeWidth = Integer.valueOf(edit_stoke.getText().toString());
                    if (seq_fill.isChecked()) {
                        finalDrawsticker.setSolid(true);
                    } else {
                        finalDrawsticker.setSolid(false);
                    }

                    finalDrawsticker.setBorderWidth(stokeWidth);
                    mExSticker.replaceSticker(finalDrawsticker);

                }

            } else if (type == Sticker.DOUBLE_CIRCLE_TYPE) {
                if (!TextUtils.isEmpty(edit_stoke.getText().toString())) {
                    int stokeWidth = Integer.valueOf(edit_stoke.getText().toString());
                    if (seq_fill.isChecked()) {
                        finalDrawsticker.setSolid(true);
                    } else {
                        finalDrawsticker.setSolid(false);
                    }

                    finalDrawsticker.setBorderWidth(stokeWidth);
                    mExSticker.replaceSticker(finalDrawsticker);

                }

            } else if (type == Sticker.DASHLINE_TYPE || type == Sticker.ROUND_DASHLINE_TYPE) {
                // Dashed lines keep their gap in the corner-radius field. An empty or zero gap is
                // refused, and turning the gap off switches the sticker back to the plain dashed
                // type.
                if (seq_space.isChecked()) {
                    if (TextUtils.isEmpty(space_edit.getText().toString())) {
                        toast("请输入虚线间隔");
                        return;
                    }

                    int stokeWidth = Integer.valueOf(space_edit.getText().toString());
                    if (stokeWidth == 0) {
                        toast("请输入虚线间隔");
                        return;
                    }
                    finalDrawsticker.setCornerRadius(stokeWidth);
                    finalDrawsticker.setType(Sticker.ROUND_DASHLINE_TYPE);

                } else {
                    finalDrawsticker.setType(Sticker.DASHLINE_TYPE);

                }
                mExSticker.replaceSticker(finalDrawsticker);

            }

            ragtanleDialog.dismiss();
        });
        cancel.setOnClickListener(view -> {
            ragtanleDialog.dismiss();
        });


        ragtanleDialogBuild.setView(ragtanleView);
        ragtanleDialogBuild.setCancelable(true);
        ragtanleDialog = ragtanleDialogBuild.show();


    }

    public void initSerailTextDialog(TextSticker finalsticker) {
        // Builds the serial-number dialog for a text sticker; null binds a new serial sticker that
        // is not on the canvas. Confirm joins prefix, start and suffix into the displayed text,
        // records the step and the serial flags, and updates the sticker.
        this.finalsticker = finalsticker;
        serailtextDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_serailtext, null);
        View confirm = (TextView) view.findViewById(R.id.confirm);
        View cancle = (TextView) view.findViewById(R.id.cancle);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        EditText before_num = (EditText) view.findViewById(R.id.before_num);
        EditText after_num = (EditText) view.findViewById(R.id.after_num);
        EditText start_num = (EditText) view.findViewById(R.id.start_num);
        ImageView addnum = (ImageView) view.findViewById(R.id.add_num);
        ImageView reducenum = (ImageView) view.findViewById(R.id.reduce_num);

        CustomSeekBar mSbFont = view.findViewById(R.id.sb_font);
        View mDecreaseView = view.findViewById(R.id.iv_font_reduce);
        View mIncreaseView = view.findViewById(R.id.iv_font_add);
        // The dialog's own slider starts at 40 and then moves to the bound sticker's size.
        mSbFont.setMax(100);
        mSbFont.setProgress(40);
        mSbFont.setValue("40");
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue("" + seekBar.getProgress());
                StickerActivity.this.finalsticker.setFontSize((float) (progress * (float) dm.density));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIncreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    StickerActivity.this.finalsticker.setFontSize((float) (mSbFont.getProgress() * (float) dm.density));
                }
            }
        });
        mDecreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    StickerActivity.this.finalsticker.setFontSize((float) (mSbFont.getProgress() * (float) dm.density));
                }
            }
        });

        if (finalsticker != null) {
            mSbFont.setProgress((int) (finalsticker.textSize / dm.density));
            before_num.setText(finalsticker.getBeforeText());
            after_num.setText(finalsticker.getAfterText());
            start_num.setText(finalsticker.getStartText());
            if (finalsticker.getSeqNum() == 0) {
                tv_num.setText("1");
            } else {
                tv_num.setText("" + finalsticker.getSeqNum());
            }
        } else {
            this.finalsticker = new TextSticker(getApplicationContext(), Sticker.TYPE_SERIAL_TEXT);
        }
        addnum.setOnClickListener(new View.OnClickListener() {
            // The step count stays within 1..99, and the icons grey out at each limit.
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(tv_num.getText().toString()) >= 99) {
                    addnum.setImageResource(R.drawable.ic_un_add);
                } else {
                    addnum.setImageResource(R.drawable.ic_add);
                    tv_num.setText("" + (Integer.valueOf(tv_num.getText().toString()) + 1));
                }
                if (Integer.valueOf(tv_num.getText().toString()) > 1) {
                    reducenum.setImageResource(R.drawable.ic_decrese);
                } else {
                    reducenum.setImageResource(R.drawable.ic_un_decrese);
                }
            }
        });
        reducenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(tv_num.getText().toString()) > 1) {
                    reducenum.setImageResource(R.drawable.ic_decrese);
                    tv_num.setText("" + (Integer.valueOf(tv_num.getText().toString()) - 1));
                } else {
                    reducenum.setImageResource(R.drawable.ic_un_decrese);
                }
                if (Integer.valueOf(tv_num.getText().toString()) >= 99) {
                    addnum.setImageResource(R.drawable.ic_un_add);
                } else {
                    addnum.setImageResource(R.drawable.ic_add);
                }
                if (Integer.valueOf(tv_num.getText().toString()) > 1) {
                    reducenum.setImageResource(R.drawable.ic_decrese);
                } else {
                    reducenum.setImageResource(R.drawable.ic_un_decrese);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(start_num.getText().toString())) {
                    toast(getString(R.string.st_num_empty));
                    return;
                }
                StickerActivity.this.finalsticker.setSeqNum(Integer.valueOf(tv_num.getText().toString()));
                StickerActivity.this.finalsticker.setBeforeText(before_num.getText().toString());
                StickerActivity.this.finalsticker.setAfterText(after_num.getText().toString());
                StickerActivity.this.finalsticker.setStartText(start_num.getText().toString());
                StickerActivity.this.finalsticker.setSerialFlag(true);//判断是文本添加还是流水号添加
                // The joined text may be at most 18 characters; "A" + "001" + "-X" gives "A001-X",
                // which is 6. Longer text is refused after the step and the parts have already
                // been written to the sticker.
                String seqNum = before_num.getText().toString() + start_num.getText().toString() + after_num.getText().toString();
                if (seqNum.length() > 18) {
                    toast(getString(R.string.seq_notice));
                    return;
                }
                StickerActivity.this.finalsticker.setSeq(true);
                StickerActivity.this.finalsticker.setText(seqNum);
                StickerActivity.this.finalsticker.update();
                mExSticker.updateSticker(StickerActivity.this.finalsticker);
                serailtextDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serailtextDialog.dismiss();
            }
        });

        serailtextDialogBuild.setView(view);
        serailtextDialogBuild.setCancelable(true);
        serailtextDialog = serailtextDialogBuild.create();
    }

    public void initTimeDialog(TextSticker finalsticker) {
        // Time sticker dialog. It binds the sticker, or null for a new one, selects its format (13
        // when unknown) and shows its stored time or today. The step buttons move the date by the
        // unit of the selected format. Confirm writes time, text and format to the sticker, or
        // adds a new sticker wrapped at the canvas width less 150.
        this.finalsticker = finalsticker;
        timeDialogBuild = new AlertDialog.Builder(this);
        View timeview = LayoutInflater.from(this).inflate(R.layout.dialog_time, null);
        Spinner time_style = (Spinner) timeview.findViewById(R.id.time_style);
        String timeFormat;
        int index = -1;
        if (finalsticker != null && (timeFormat = finalsticker.getTimeFormat()) != null) {
            index = getTimeFormatIndex(timeFormat);
        }
        // Position 13 is the default when no stored format matches.
        time_style.setSelection(index == -1 ? 13 : index);
        now_time = (TextView) timeview.findViewById(R.id.now_time);
        View cancle = (TextView) timeview.findViewById(R.id.cancle);
        View confirm = (TextView) timeview.findViewById(R.id.confirm);
        View add = (ImageView) timeview.findViewById(R.id.add);
        View decrese = (ImageView) timeview.findViewById(R.id.decrese);

        View mDecreaseView = timeview.findViewById(R.id.iv_font_reduce);
        View mIncreaseView = timeview.findViewById(R.id.iv_font_add);
        CustomSeekBar mSbFont = timeview.findViewById(R.id.sb_font);
        mSbFont.setMax(100);
        mSbFont.setProgress(40);
        mSbFont.setValue("40");
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue("" + seekBar.getProgress());
                if (StickerActivity.this.finalsticker != null){
                    StickerActivity.this.finalsticker.setFontSize((float) (progress *  dm.density));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIncreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    if (StickerActivity.this.finalsticker != null){
                        StickerActivity.this.finalsticker.setFontSize((float) (mSbFont.getProgress() *  dm.density));
                    }
                }
            }
        });
        mDecreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    if (StickerActivity.this.finalsticker != null){
                        StickerActivity.this.finalsticker.setFontSize((float) (mSbFont.getProgress() *  dm.density));
                    }
                }
            }
        });
        if (finalsticker != null) {
            now_time.setText(finalsticker.getNowTime());
            if (finalsticker != null){
                mSbFont.setProgress((int) (finalsticker.textSize / dm.density));
            }
        } else {
            now_time.setText(TimeUtils.getDay());
        }
        now_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDataDialog();
            }
        });
        time_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the index for every later formatter and reformats the sticker's stored
                // time, or the current time for a new sticker.
                postion[0] = position;
                DateFormat strFormat = new SimpleDateFormat(timeFormatArray[position]);
                if (StickerActivity.this.finalsticker != null && StickerActivity.this.finalsticker.getTimeFormat() != null) {
                    try {
                        now_time.setText(strFormat.format(new Date(StickerActivity.this.finalsticker.getTime())));
                    } catch (Exception e) {
                        now_time.setText(strFormat.format(new Date(System.currentTimeMillis())));
                    }
                } else {
                    now_time.setText(strFormat.format(new Date(System.currentTimeMillis())));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // date_time is kept between dialogs. While it is null, confirm takes the sticker's
                // stored time or the current time.
                if (date_time == null) {
                    if (StickerActivity.this.finalsticker != null && StickerActivity.this.finalsticker.getTimeFormat() != null) {
                        date_time = new Date(StickerActivity.this.finalsticker.getTime());
                    } else {
                        date_time = new Date(System.currentTimeMillis());
                    }
                }
                if (StickerActivity.this.finalsticker != null) {
                    StickerActivity.this.finalsticker.setTime(date_time.getTime());
                    StickerActivity.this.finalsticker.setText(now_time.getText().toString());
                    StickerActivity.this.finalsticker.setTimeFormat(timeFormatArray[postion[0]]);
                    StickerActivity.this.finalsticker.update();
                    mExSticker.updateSticker(StickerActivity.this.finalsticker);
                } else {
                    // A new time sticker is sized from this dialog's slider and wrapped at the
                    // canvas width less 150.
                    TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TIME_TEXT).setText(now_time.getText().toString()).setFontSize((float) (mSbFont.getProgress() * dm.density)).layoutContent().setWidth(mExSticker.getWidth() - 150).update();
                    textSticker.setTimeFormat(timeFormatArray[postion[0]]);
                    textSticker.setTime(date_time.getTime());
                    mExSticker.addSticker(textSticker);
                }
                timeDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step depends on the format: 0 a day, 1 and 3 a month, 2 a year, 4 whatever
                // TimeUtils.subDayTime steps; other formats have no step. subDay is passed -1 to
                // move forward, while the other helpers take +1.
                if (postion[0] == 0) {
                    now_time.setText(TimeUtils.subDay(now_time.getText().toString(), -1));
                }//第一个加一天
                else if (postion[0] == 1) {
                    now_time.setText(TimeUtils.subMonth(now_time.getText().toString(), 1));
                }//第二个加一月
                else if (postion[0] == 2) {
                    now_time.setText(TimeUtils.subYear(now_time.getText().toString(), 1));
                }//第三个加一年
                else if (postion[0] == 3) {
                    now_time.setText(TimeUtils.subMonth2(now_time.getText().toString(), 1));
                }//第四个加一月
                else if (postion[0] == 4) {
                    now_time.setText(TimeUtils.subDayTime(now_time.getText().toString(), 1));
                }//第五个加级数
            }
        });
        decrese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postion[0] == 0) {
                    now_time.setText(TimeUtils.subDay(now_time.getText().toString(), 1));
                }//第一个减一天
                else if (postion[0] == 1) {
                    now_time.setText(TimeUtils.subMonth(now_time.getText().toString(), -1));
                }//第二个减一月
                else if (postion[0] == 2) {
                    now_time.setText(TimeUtils.subYear(now_time.getText().toString(), -1));
                }//第三个减一年
                else if (postion[0] == 3) {
                    now_time.setText(TimeUtils.subMonth2(now_time.getText().toString(), -1));
                }//第四个减一月
                else if (postion[0] == 4) {
                    now_time.setText(TimeUtils.subDayTime(now_time.getText().toString(), -1));
                }//第五个减级数
            }
        });
        timeDialogBuild.setView(timeview);
        timeDialogBuild.setCancelable(true);
        timeDialog = timeDialogBuild.create();
        timeDialog.show();
    }

    public boolean isLocationEnabled() {
        // True unless the system location mode is off. A setting that cannot be read counts as
        // off.
        boolean locationMode = false;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode;
    }

    public boolean isNumeric(String number) {
        // Digits only, using [0-9]*. The empty string also matches, so "" counts as numeric and
        // "12a" does not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(number);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    public float[] matrixToscale(float[] s, double d) {
        // Scales an Android 3x3 matrix array in place. Indexes 0 and 4 are x and y scale, 2 and 5
        // are x and y translation, and skew is left alone. With d = 1.5, a scale of 2 becomes 3
        // and a translation of 10 becomes 15. The array passed in is changed and also returned.
        s[0] = (float) (s[0] * d);//水平缩放
        s[4] = (float) (s[4] * d);//垂直缩放
        s[2] = (float) (s[2] * d);//水平平移
        s[5] = (float) (s[5] * d);//垂直平移
        return s;
    }

    public BarcodeSticker newBarCodeDrawable() {
        // Builds a barcode sticker from the dialog's current values, or returns null if anything
        // throws. The zxing format ordinal picks the encoder and the format name. Fixed-length
        // formats go through CodeUtil.getEAN13 first; an unknown ordinal keeps CODE_128 with null
        // content.
        try {
            BarCodeStickerV2Dialog.BarCodeEditAttrs barCodeEditAttrs = barCodeStickerDialog.getAttrs();
            String content = barCodeEditAttrs.content;
            BarcodeFormat codeType = BarcodeFormat.CODE_128;
            String formatString = "CODE128";
            switch (barCodeEditAttrs.getCodeFormat()) {
                case 2:
                    codeType = BarcodeFormat.CODE_39;
                    formatString = "CODE39";
                    break;
                case 4:
                    codeType = BarcodeFormat.CODE_128;
                    formatString = "CODE128";
                    break;
                case 6:
                    codeType = BarcodeFormat.EAN_8;
                    formatString = "EAN8";
                    content = CodeUtil.getEAN13(content);
                    break;
                case 7:
                    codeType = BarcodeFormat.EAN_13;
                    formatString = "EAN_13";
                    content = CodeUtil.getEAN13(content);
                    break;
                case 8:
                    codeType = BarcodeFormat.ITF;
                    formatString = "ITF-14";
                    content = CodeUtil.getEAN13(content);
                    break;
                case 14:
                    codeType = BarcodeFormat.UPC_A;
                    formatString = "UPC-A";
                    content = CodeUtil.getEAN13(content);
                    break;
                default:
                    content = null;
                    break;
            }
            Bitmap barcodeBitmap;
            if (codeType == BarcodeFormat.CODE_128) {
                // Code 128 bitmaps take the width computed by newBarCodeWidth; other formats are
                // 300 pixels wide. The caption mode is |2 - textType| in both cases.
                barcodeBitmap = CodeUtil.createBarcode(content, newBarCodeWidth(content).getBitmapWidth(), 100, Math.abs(2 - barCodeEditAttrs.textType), codeType);
            } else {
                barcodeBitmap = CodeUtil.createBarcode(content, 300, 100, Math.abs(2 - barCodeEditAttrs.textType), codeType);
            }
            BarcodeSticker barcodeSticker = new BarcodeSticker(200,new BitmapDrawable(barcodeBitmap), Sticker.TYPE_BARCODE);
            barcodeSticker.setSeq(barCodeEditAttrs.isSeq());
            barcodeSticker.setSeqNum(barCodeEditAttrs.getSeqNum());
            // ITF stores the getEAN13 result, one digit longer than the input. initBarcodeDialog
            // strips that last character when the sticker is reopened.
            if (codeType == BarcodeFormat.ITF) {
                barcodeSticker.setData(CodeUtil.getEAN13(barCodeEditAttrs.content));
            } else {
                barcodeSticker.setData(barCodeEditAttrs.content);
            }
            barcodeSticker.setFormat(formatString);
            barcodeSticker.setText(Math.abs(2 - barCodeEditAttrs.textType) + "");
            return barcodeSticker;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void notifyLabelView() {
        // Fits the label background to the measured area and keeps the label's proportions: a wide
        // label takes the full width, a square one a full-width square, a tall one the full
        // height. With 1000 by 1200 pixels available, 50 by 30 mm gives 1000x600 and 30 by 50 mm
        // gives 720x1200.
        RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        if (sticker_width > sticker_height) {
            par.width = (int) screen_width;
            par.height = (int) ((screen_width / sticker_width) * sticker_height);
            lableBack.setLayoutParams(par);
        } else if (sticker_width == sticker_height) {
            par.height = (int) screen_width;
            par.width = (int) screen_width;
            lableBack.setLayoutParams(par);
        } else {
            par.height = (int) screen_height;
            par.width = (int) ((screen_height / sticker_height) * sticker_width);
            lableBack.setLayoutParams(par);
        }
        Log.e("size", par.width + "，" + par.height);
        mExSticker.setViewHeight((int) screen_height);
        setRadius();
        // The import, deselect and length readout wait 300 ms so the new size has been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getExcelData();
                hideSelectView();
                setLxLength();
            }
        }, 300);
    }

    /**
     * The order of steps matters. Views are bound before anything uses them, dm and the pixel
     * sizes are set before initView places stickers, and mPagerType is read before initView picks
     * the paper layout. Credentials are requested straight away for image QR uploads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        AndroidBug5497Workaround.assistActivity(this);//解决键盘影响显示问题
        ButterKnife.bind(this);
        setRootViewFitsSystemWindows(true, true);
        AndroidBug5497Workaround.assistActivity(this);

        if (!CustomizedUIConfigure.isFullScreen()) {
            titleLy.setBackgroundColor(Color.WHITE);
        }
        resources = getResources();
        dm = resources.getDisplayMetrics();
        height = DensityUtils.dip2px(this, 150);
        width_space = DensityUtils.dip2px(this, 10);
        mPagerType = getIntent().getStringExtra("pager_type");

        getSts();
        initData();
        initView();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Posted so the canvas already has its size. The panel size is the canvas in pixels and
        // the page size is the label in mm, with the height taken from the pixels-per-mm ratio. A
        // 1080x1620 canvas for a 40 mm label gives 27 px/mm and a 60 mm page.
        mExSticker.post(new Runnable() {
            @Override
            public void run() {
                int[] pageSize = new int[2];
                int[] panelSize = new int[2];
                panelSize[0] = mExSticker.getWidth();
                panelSize[1] = mExSticker.getHeight();
                DeviceConstant.setCurrentPanelSize(panelSize);
                float ratio = mExSticker.getWidth() / (float) sticker_width;
                pageSize[0] = sticker_width;
                pageSize[1] = (int) (mExSticker.getHeight() / ratio);
                DeviceConstant.setCurrentPageSize(pageSize);
                DeviceConstant.printCurrent();
            }
        });

        // The guide overlay shows until it is dismissed once. Its image follows the app language
        // id, with English for any id not listed.
        if (CustomizedUIConfigure.showGuideView(3)) {
            boolean guided = (boolean) SPUtil.get(this, Contants.GUIDE_BJSM, false);
            if (guided) {
                lyGuideCzsm.setVisibility(View.GONE);
            } else {
                lyGuideCzsm.setVisibility(View.VISIBLE);
                switch (LanguageUtil.getLanguageNoDefault(this).getId()) {
                    case 0:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_chinese);
                        break;
                    case 1:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_fanti);
                        break;
                    case 3:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_korean);
                        break;
                    case 4:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_japanese);
                        break;
                    case 5:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_german);
                        break;
                    case 6:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_french);
                        break;
                    case 7:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_italy);
                        break;
                    case 8:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_spain);
                        break;
                    default:
                        lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_english);
                        break;
                }
            }
        }

        // Asks over EventBus for a Bluetooth reconnect. A REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG
        // event can come back and open the picker.
        EventBus.getDefault().post(new EventBusEntity("REQUEST_AUTO_CONNECT_BLUETOOTH"));
    }

    /**
     * Lays the root view out under a translucent status bar, as InitActivity does for its screens.
     *
     * @param lightMode          true for dark status bar icons and text, false keeps them white
     * @param isNeedAddStatusBar whether the content leaves room for the status bar height
     */
    protected void setRootViewFitsSystemWindows(boolean lightMode, boolean isNeedAddStatusBar) {
        // The flag is inverted: leaving room for the status bar means the root view must not fit
        // system windows.
        StatusBarUtil.setRootViewFitsSystemWindows(this, !isNeedAddStatusBar);
        StatusBarUtil.setTranslucentStatus(this);
        // Where the icon colour cannot be switched, a translucent grey keeps white icons readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, lightMode)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK, the data is an image from the picker, the camera or OCR. Other result
        // codes name edits returned by child screens, and each of those branches needs data.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (data != null) {
                // A path extra comes from startAddImage. Without one, the picker's first item is
                // used, taking its sandbox copy when it has one.
                String result_path = data.getStringExtra("path");
                if (result_path == null || result_path.isEmpty()) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList.size() != 0) {
                        LocalMedia realpath = selectList.get(0);
                        if (realpath.isToSandboxPath()) {
                            result_path = realpath.getSandboxPath();
                        } else {
                            result_path = realpath.getRealPath();
                        }
                    }
                }
                if (result_path == null) return;
                Log.e("path", result_path);
                final Bitmap[] bt = {BitmapFactory.decodeFile(result_path)};
                if (bt[0] != null) {
                    // For an image QR code, Luban compresses the file first. The compressed copy
                    // is uploaded and shown, and then the flag is cleared.
                    if (input_qrcode_img) {
                        Luban.with(this)
                                .load(new File(result_path))
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        showLoading( "");
                                    }

                                    @Override
                                    public void onSuccess(int index, File compressFile) {
                                        dismissLoading();
                                        input_qrcode_img_url = compressFile.getAbsolutePath() ;
                                        push2qiniu( compressFile.getAbsolutePath() );
                                        input_qrcode_img=false;
                                    }

                                    @Override
                                    public void onError(int index, Throwable e) {
                                        dismissLoading();
                                    }

                                }).launch();
                    }else {
                        // Otherwise the image becomes a sticker 400 wide. Its path is kept for
                        // drafts and for containsImageElement.
                        Sticker ssr = new BarcodeSticker(new BitmapDrawable(bt[0]), 400f);
                        ssr.setImagePath(result_path);
                        mExSticker.addSticker(ssr);
                        input_img = false;
                    }

                } else {

                    // A file that does not decode goes to OCR when that was requested; otherwise
                    // it becomes the label background.
                    if (input_ocr) {
                        Intent intent = new Intent(StickerActivity.this, OcrPicCutActivity.class);
                        intent.putExtra("IMG_PATH", result_path);
                        startActivityForResult(intent, 0);
                    } else {
                        mExSticker.setBackURL(result_path, lableBack);
                    }
                }

            }
        } else if (resultCode == SET_TEXT_SIZE & data != null) {
            // The size arrives in the child screen's units and is multiplied by density for the
            // sticker; 30 is the default.
            contentTv.setTextSize(data.getFloatExtra("size", 30));
            finalsticker.setTextSize(data.getFloatExtra("size", 30) * dm.density);
        } else if (resultCode == INPUT_OCR & data != null) {
            // Recognised text becomes a 22-unit text sticker wrapped at the canvas width less 100.
            String result = data.getStringExtra("ocr_text");
            if (!TextUtils.isEmpty(result)) {
                final TextSticker ssr = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                ssr.setText(result);
                ssr.setMaxWidth(mExSticker.getWidth() - 100);
                ssr.setTextSize(dm.density * 22f);
                ssr.resizeText();
                mExSticker.addSticker(ssr);
            }
        } else if (resultCode == SET_TEXT_SPACING & data != null) {
            contentTv.setLetterSpacing(data.getFloatExtra("letter_spacing", 0f));
            contentTv.setLineSpacing(0f, data.getFloatExtra("line_spacing", 0f));
            finalsticker.setLineSpacing(0f, data.getFloatExtra("line_spacing", 0f));
            finalsticker.setLetterSpacing(data.getFloatExtra("letter_spacing", 0f));
        } else if (resultCode == 1001 & data != null) {//二维码生产返回
            Bitmap bitmap = null;
            String result = data.getStringExtra("scan_result");
            String code_name;
            int barcode_type = 0;
            switch (data.getStringExtra("code_type")) {
                case "CODE_39"://39码
                    bitmap = CodeUtil.createBarcode(result, 300, 100, 0, BarcodeFormat.CODE_39);
                    barcode_type = Sticker.TYPE_BARCODE;
                    code_name = "CODE39";
                    break;
                case "CODE_128"://128码
                    bitmap = CodeUtil.createBarcode(result, 300, 100, 0, BarcodeFormat.CODE_128);
                    barcode_type = Sticker.TYPE_BARCODE;
                    code_name = "CODE128";
                    break;
                case "EAN_8"://EAN8
                    try {
                        // The substring drops the final character; the same shortened text is what
                        // the sticker stores below.
                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(result.substring(0, result.length() - 1)), 300, 100, 0, BarcodeFormat.EAN_8);
                    } catch (FormatException e) {
                        e.printStackTrace();
                    }
                    result = result.substring(0, result.length() - 1);
                    barcode_type = Sticker.TYPE_BARCODE;
                    code_name = "EAN8";
                    break;
                case "UPC_A"://UPC-A
                    try {
                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(result.substring(0, result.length() - 1)), 300, 100, 0, BarcodeFormat.UPC_A);
                    } catch (FormatException e) {
                        e.printStackTrace();
                    }
                    result = result.substring(0, result.length() - 1);
                    barcode_type = Sticker.TYPE_BARCODE;
                    code_name = "UPC-A";
                    break;
                case "EAN_13"://EAN13
                    try {
                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(result.substring(0, result.length() - 1)), 300, 100, 0, BarcodeFormat.EAN_13);
                    } catch (FormatException e) {
                        e.printStackTrace();
                    }
                    result = result.substring(0, result.length() - 1);
                    barcode_type = Sticker.TYPE_BARCODE;
                    code_name = "EAN13";
                    break;
                case "ITF"://ITF
                    try {
                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(result.substring(0, result.length() - 1)), 300, 100, 0, BarcodeFormat.ITF);
                    } catch (FormatException e) {
                        e.printStackTrace();
                    }
                    result = result.substring(0, result.length() - 1);
                    barcode_type = Sticker.TYPE_BARCODE;
                    code_name = "ITF-14";
                    break;
                case "DATA_MATRIX"://Datamatrix
                    Log.e("result", result);
                    bitmap = CodeUtil.createQRcodeImage(result, 300, 300, BarcodeFormat.DATA_MATRIX);
                    barcode_type = Sticker.TYPE_QRCODE;
                    code_name = "DATA Matrix";
                    break;
                case "PDF_417":
                case "UPC_E"://PDF417
                    bitmap = CodeUtil.createQRcodeImage(result, 300, 300, BarcodeFormat.PDF_417);
                    barcode_type = Sticker.TYPE_QRCODE;
                    code_name = "PDF417";
                    break;
                case "QR_CODE"://QR Code
                    bitmap = CodeUtil.createQRcodeImage(result, 300, 300, BarcodeFormat.QR_CODE);
                    barcode_type = Sticker.TYPE_QRCODE;
                    code_name = "QRcode";
                    break;
                default:
                    toast( "error");
                    code_name = null;
                    break;
            }
            if (barcode_type != 0) {
                BarcodeSticker ssr = new BarcodeSticker(height, new BitmapDrawable(bitmap), barcode_type);
                ssr.setCodeContent(result);
                ssr.setCodeFormat(code_name);
                mExSticker.addSticker(ssr);
            }

        } else if (resultCode == INPUT_LOGO & data != null) {
            // Logos are read from PATH_STICKER_LOGO by id and sized by height; the path is stored
            // on the sticker.
            String logo_num = data.getStringExtra("logo_id");
            String filePath = Contants.PATH_STICKER_LOGO;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath + "/" + logo_num);
            Log.e("result", filePath + "/" + logo_num);
            Sticker ssr = new BarcodeSticker(height, new BitmapDrawable(bitmap), Sticker.TYPE_LOGO);
            ssr.setImagePath(filePath + "/" + logo_num);
            mExSticker.addSticker(ssr);
        } else if (resultCode == INPUT_FRAME & data != null) {
            String frame_num = data.getStringExtra("frame_id");
            String filePath = Contants.PATH_STICKER_FRAME;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath + "/" + frame_num);
            Log.e("result", filePath + "/" + frame_num);
            // The frame is stretched on each axis to the label background's size. For example, a
            // 300x200 frame on a 600x400 background scales by 2 and 2, and the aspect ratio is not
            // kept. Continuous paper hides the background and the canvas is the label.
            View back = lableBack.getVisibility() == View.VISIBLE ? lableBack : mExSticker;
            float scaleWidth = (float) back.getWidth() / (float) bitmap.getWidth();
            float scaleHeight = (float) back.getHeight() / (float) bitmap.getHeight();
            Matrix m = new Matrix();
            m.postScale(scaleWidth, scaleHeight);

            // createBitmap with the matrix produces the stretched copy. The frame is then added
            // with 2 and the lock switch shown, since a frame is now present.
            Bitmap bitmapframe = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            BarcodeSticker ssr = new BarcodeSticker(new BitmapDrawable(bitmapframe), bitmapframe.getWidth(), Sticker.TYPE_FRAME);
            mExSticker.addSticker(ssr, 2);

            input_frame = true;
            otherToolLy.setVisibility(View.VISIBLE);
            if (!input_frame) {
                lockFrame.setVisibility(View.GONE);
            } else {
                lockFrame.setVisibility(View.VISIBLE);
            }
            mExSticker.refresh();
        } else if (resultCode == INPUT_BCAKRUL & data != null) {
            // Backgrounds come from the same folder as frames. frame_print says whether the
            // background is printed.
            String frame_num = data.getStringExtra("frame_id");
            frame_print = data.getStringExtra("frame_print");
            String filePath = Contants.PATH_STICKER_FRAME;
            Log.e("result", filePath + "/" + frame_num);
            mExSticker.setBackURL(filePath + "/" + frame_num, lableBack);
        } else if (resultCode == SET_TEXT_FONT & data != null) {
            // A font id of -1 clears the font on both the sticker and the text view.
            TextFontBO font_num = (TextFontBO) data.getSerializableExtra("textfont");
            if (font_num.getId() != -1) {
                String filePath = Contants.PATH_STICKER_TTF_FILE;
                Typeface ttf = Typeface.createFromFile(filePath + "/" + font_num.getId());
                finalsticker.setFontPath(filePath + "/" + font_num.getId());
                finalsticker.setFontUrl(font_num.getFont_url());
                finalsticker.setFontId("" + font_num.getId());
                finalsticker.setTypeface(ttf);
                contentTv.setTypeface(ttf);
            } else {
                finalsticker.setFontId("");
                finalsticker.setTypeface(null);
                contentTv.setTypeface(null);
            }
        }

    }

    /**
     * 返回操作
     */
    @Override
    public void onBackPressed() {
        // After a successful save, back closes at once. An empty canvas with no background also
        // closes; anything else asks whether to save.
        hideInputView();
        if(hava_save){
            finish();
            return;
        }
        if (mExSticker.getStickers().size() < 1 && TextUtils.isEmpty(mExSticker.getBackRUL())) {
            finish();
        } else {
            saveDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a nudge timer still running if the activity goes away during a press.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 点击事件点击
     */
    @Override
    public void onBubbleClick(Sticker sticker) {
        // While locking is on, a locked sticker cannot be edited and the selection is cleared.
        // Taps are then debounced and routed by type: time, barcode, 2D code, text panel, serial
        // text or the shape dialog. Images have no editor.
        if (is_lock) {
            if (sticker == null) return;
            if (sticker.isLocked()) {
                mExSticker.setSelect(false);
                return;
            }
        }
        if (!ClickUtils.isCanClick()) return;
        if (sticker.type == Sticker.TYPE_IMAGE) {
            // no edit dialog for this type
        }
        //时间类型点击
        else if (sticker.type == Sticker.TYPE_TIME) {
            initTimeDialog(((TextSticker) sticker));
        }
        //条形码点击事件
        else if (sticker.type == Sticker.TYPE_BARCODE) {
            initBarcodeDialog((BarcodeSticker) sticker);
        } else if (sticker.type == Sticker.TYPE_QRCODE) {
            showQRCodeStickerDialog((BarcodeSticker) sticker);
        } else if (sticker.type == Sticker.TYPE_TEXT) {
            // Text opens the edit tab of the bottom panel with the keyboard, and then binds the
            // panel to the sticker.
            showInputView();
            editTv.setVisibility(View.VISIBLE);
            ll_font.setVisibility(View.GONE);
            ll_align.setVisibility(View.GONE);
            iv_edit.setImageResource(R.drawable.ic_text_jp_n);
            iv_zt.setImageResource(R.drawable.ic_text_zt);
            iv_dq.setImageResource(R.drawable.ic_text_dq);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            editTextPop(((TextSticker) sticker));
        } else if (sticker.type == Sticker.TYPE_SERIAL_TEXT) {
            initSerailTextDialog(((TextSticker) sticker));
        } else if (sticker.type == Sticker.TYPE_RECTANGLE) {
            initRagtanleDialog(Sticker.TYPE_RECTANGLE, sticker);
        } else if (sticker.type == Sticker.TYPE_ROUND_RECTANGLE) {
            initRagtanleDialog(Sticker.TYPE_ROUND_RECTANGLE, sticker);
        } else if (sticker.type == Sticker.TYPE_CIRCLE) {
            initRagtanleDialog(Sticker.TYPE_CIRCLE, sticker);
        } else if (sticker.type == Sticker.TYPE_ELLIPSE) {
            initRagtanleDialog(Sticker.TYPE_ELLIPSE, sticker);
        } else if (sticker.type == Sticker.TYPE_LINE) {
            initRagtanleDialog(Sticker.TYPE_LINE, sticker);
        } else if (sticker.type == Sticker.TYPE_DASHED_LINE) {
            initRagtanleDialog(Sticker.TYPE_DASHED_LINE, sticker);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PermissionGen call the @PermissionSuccess or @PermissionFail method for request
        // 101.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The views are still null if resume comes before they are bound.
        if (imgDev == null || tvUnlink == null) {
            return;
        }

        // D100, P80 and A50 devices report through isConnected and all others through
        // isNewConnected. The print button itself checks isNewConnected.
        if (DeviceManager.getInstance().getDeviceName().startsWith("D100") ||
                DeviceManager.getInstance().getDeviceName().startsWith("P80") ||
                DeviceManager.getInstance().getDeviceName().startsWith("A50")
        ) {
            if (DeviceManager.getInstance().isConnected()) {
                imgDev.setImageResource(R.drawable.ic_dev_link);
                tvUnlink.setText(getString(R.string.connect_success_fixed));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }
        } else {
            if (DeviceManager.getInstance().isNewConnected()) {
                imgDev.setImageResource(R.drawable.ic_dev_link);
                tvUnlink.setText(getString(R.string.connect_success_fixed));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Events arrive on the main thread, keyed by string id; ids not listed are ignored.
        switch (entity.getId()) {
            case "ADD_GRAFFITI":
                // Graffiti images are a third of the canvas width wide.
                mExSticker.addSticker(
                        new BarcodeSticker((String) entity.getData(), mExSticker.getStickerView().getWidth() / 3, 0));
                break;
            case "NO_TYPEFACE":
                // Clears the font only when the current sticker is text; resizeText and refresh
                // make the canvas show the default font at once.
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) mExSticker.getCurrentSticker();
                    sticker.setTypefacePath("");
                    sticker.setTypeface(null);
                    sticker.resizeText();
                    mExSticker.refresh();
                }
                break;
            case "REFRESH_TTFS":
                // Rebinds the text panel after the font list changes, using the current sticker as
                // a text sticker.
                editTextPop((TextSticker) mExSticker.getCurrentSticker());
                break;
            case "ONABNORMALDISCONNETCITON":
                imgDev.setImageResource(R.drawable.ic_dev_eroor);
                break;
            case "PUSH_IMG":
                // The OSS upload has finished, and url_qrcode holds its key.
                upLoadQrImg(url_qrcode);
                break;
            case "REFRESH_UI":
                // Shows the new QR code and the uploaded picture in the open image QR dialog.
                if (url_qrcode != null) {
                    Bitmap bitmap = CodeUtil.createQRcodeImage(url_qrcode, 300, 300, BarcodeFormat.QR_CODE);
                    result_img.setImageBitmap(bitmap);
                }

                if (!TextUtils.isEmpty(input_qrcode_img_url)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(input_qrcode_img_url);
                    up_img.setImageBitmap(bitmap);
                }
                break;
            case "LABEL_EXCEL_PRE":
                // One step of the spreadsheet batch. Each render posts this id again, so the rows
                // form a chain: the rendered file is recorded, the row moves on, and while rows
                // remain every bound sticker is rewritten with its value for that row and the
                // canvas is rendered again. With a header and three rows, the first render plus
                // rows 2 and 3 make three files.
                File filePre = (File) entity.getData();
                excel_files.add(filePre.getAbsolutePath());
                excel_position = excel_position + 1;
                Log.e("excel_position", excel_position + "");

                Log.e("data_list", excel_data_list.size() + "");
                // size counts the header, so another row exists while size > excel_position.
                if (excel_data_list.size() > excel_position) {
                    for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                        if (mExSticker.getStickers().get(i).type == Sticker.TYPE_TEXT) {
                            TextSticker textSticker = (TextSticker) mExSticker.getStickers().get(i);
                            if (textSticker.isExcelBound()) {
                                // A missing or empty value shows as empty text.
                                if (textSticker.getExcelData() != null && textSticker.getExcelData().length >= (excel_position) && !TextUtils.isEmpty(textSticker.getExcelData()[excel_position - 1])) {
                                    textSticker.setText(textSticker.getExcelData()[excel_position - 1]);
                                } else {
                                    textSticker.setText("");
                                }
                                textSticker.resizeText();

                                // Removing and then re-adding at the same index keeps the layer
                                // order.
                                mExSticker.getStickers().remove(i);
                                mExSticker.getStickers().add(i, textSticker);
                            }
                        } else if (mExSticker.getStickers().get(i).type == Sticker.TYPE_BARCODE) {
                            BarcodeSticker barcodeSticker = (BarcodeSticker) mExSticker.getStickers().get(i);
                            if (barcodeSticker.isExcelBound()) {
                                Bitmap barcode1 = null;

                                // Fixed-length codes use the row value when its length fits;
                                // otherwise they use a code of zeros of that length. Code 39 and
                                // Code 128 skip "null" and empty values, which leaves no bitmap.
                                if (barcodeSticker.getCodeType().equals("EAN8")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (barcodeSticker.getExcelData()[excel_position - 1] != null && barcodeSticker.getExcelData()[excel_position - 1].length() == 7) {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getExcelData()[excel_position - 1]), 300, 100, 0, BarcodeFormat.EAN_8);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000"), 300, 100, 0, BarcodeFormat.EAN_8);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("EAN13")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (barcodeSticker.getExcelData()[excel_position - 1] != null && barcodeSticker.getExcelData()[excel_position - 1].length() == 12) {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getExcelData()[excel_position - 1]), 300, 100, 0, BarcodeFormat.EAN_13);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13("000000000000"), 300, 100, 0, BarcodeFormat.EAN_13);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("UPC-A")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (barcodeSticker.getExcelData()[excel_position - 1] != null && barcodeSticker.getExcelData()[excel_position - 1].length() == 11) {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getExcelData()[excel_position - 1]), 300, 100, 0, BarcodeFormat.UPC_A);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13("00000000000"), 300, 100, 0, BarcodeFormat.UPC_A);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("ITF-14")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (barcodeSticker.getExcelData()[excel_position - 1] != null && barcodeSticker.getExcelData()[excel_position - 1].length() == 13) {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getExcelData()[excel_position - 1]), 300, 100, 0, BarcodeFormat.ITF);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                barcode1 = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000000000"), 300, 100, 0, BarcodeFormat.ITF);
                                            } catch (FormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("CODE39")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1]) && !TextUtils.isEmpty(barcodeSticker.getExcelData()[excel_position - 1])) {

                                            Log.e("sss", barcodeSticker.getExcelData()[excel_position - 1]);
                                            barcode1 = CodeUtil.createBarcode(barcodeSticker.getExcelData()[excel_position - 1], 300, 100, 0, BarcodeFormat.CODE_39);
                                        }
                                    }
                                } else if (barcodeSticker.getCodeType().equals("CODE128")) {
                                    if (barcodeSticker.getExcelData() != null && barcodeSticker.getExcelData().length > excel_position - 1) {
                                        if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1]) && !TextUtils.isEmpty(barcodeSticker.getExcelData()[excel_position - 1])) {

                                            barcode1 = CodeUtil.createBarcode(barcodeSticker.getExcelData()[excel_position - 1], 300, 100, 0, BarcodeFormat.CODE_128);
                                        }
                                    }
                                }
                                barcodeSticker.setDrawable(new BitmapDrawable(barcode1));
                                barcodeSticker.setCode(barcodeSticker.getExcelData()[excel_position - 1]);
                                mExSticker.getStickers().remove(i);
                                mExSticker.getStickers().add(i, barcodeSticker);
                            }
                        } else if (mExSticker.getStickers().get(i).type == Sticker.TYPE_QRCODE) {
                            BarcodeSticker barcodeSticker = (BarcodeSticker) mExSticker.getStickers().get(i);
                            if (barcodeSticker.isExcelBound()) {
                                Bitmap barcode2 = null;
                                if (barcodeSticker.getCodeType().equals("DATA Matrix")) {
                                    if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1])) {
                                        barcode2 = CodeUtil.createQRcodeImage(barcodeSticker.getExcelData()[excel_position - 1], 300, 300, BarcodeFormat.DATA_MATRIX);
                                    }
                                } else if (barcodeSticker.getCodeType().equals("PDF417")) {
                                    if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1])) {
                                        barcode2 = CodeUtil.createQRcodeImage(barcodeSticker.getExcelData()[excel_position - 1], 300, 300, BarcodeFormat.PDF_417);
                                    }
                                } else if (barcodeSticker.getCodeType().toString().equals("QRcode")) {
                                    if (!"null".equals(barcodeSticker.getExcelData()[excel_position - 1])) {
                                        barcode2 = CodeUtil.createQRcodeImage(barcodeSticker.getExcelData()[excel_position - 1], 300, 300, BarcodeFormat.QR_CODE);
                                    }
                                }
                                barcodeSticker.setDrawable(new BitmapDrawable(barcode2));
                                barcodeSticker.setCode(barcodeSticker.getExcelData()[excel_position - 1]);
                                mExSticker.getStickers().remove(i);
                                mExSticker.getStickers().add(i, barcodeSticker);
                            }
                        }
                    }
                    File file = FileUtil.getLabelFile();
                    // A background that is not printed is cleared before rendering.
                    if ("0".equals(frame_print)) {
                        mExSticker.setBackURL("", lableBack);
                    }
                    // saveLabel with the same id carries the chain on to the next row.
                    if (TextUtils.equals("2", mPagerType)) {
                        mExSticker.saveLabel(file, lableBack, mExSticker.getBackRUL(), 2, "LABEL_EXCEL_PRE");
                    } else if (TextUtils.equals("3", mPagerType)) {
                        mExSticker.saveLabel(file, lableBack, mExSticker.getBackRUL(), 3, "LABEL_EXCEL_PRE");
                    } else {
                        mExSticker.saveLabel(file, lableBack, mExSticker.getBackRUL(), 1, "LABEL_EXCEL_PRE");
                    }
                }
                break;
            case "LABEL_DRAFT_POST":
                dismissLoading();
                break;
            case "INPUT_EXCEL_DATA":
                // A spreadsheet chosen on another screen: import it, then clear the selection and
                // redraw.
                excel_title_list = (List<BindBO>) entity.getData();
                excel_data_list = (List<String[]>) entity.getData2();
                inputExcelData();
                hideSelectView();
                mExSticker.invalidate();
                break;
            case "LABEL_DRAFT":
                dismissLoading();

                File file = (File) entity.getData();
                // Runs after the draft image has been written, so drafts are stored only when the
                // file exists. Success also marks the canvas as saved and tells other screens
                // through SAVE_DRAFT.
                if (file.exists()) {
                    hava_save = true;
                    SPUtil.saveObject("SP_LABEL_DRAFTS", drafts);
                    EventBus.getDefault().post(new EventBusEntity("SAVE_DRAFT"));
                    toast(getString(R.string.save_sucess));

                } else {
                    toast(getString(R.string.save_faile));
                }

                break;
            case "LABEL_DRAFT_FINISH":
                dismissLoading();

                File file_finish = (File) entity.getData();
                // Same as LABEL_DRAFT, but closes the editor after storing.
                if (file_finish.exists()) {
                    SPUtil.saveObject("SP_LABEL_DRAFTS", drafts);
                    toast(getString(R.string.save_sucess));
                    finish();
                } else {
                    toast(getString(R.string.save_faile));
                }

                break;
            case "REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG":
                // isResume is inherited. The picker only starts while this screen is in front and
                // alive.
                if (isResume && !isFinishing() && !isDestroyed()) {
                    bluetoothConnectCoordinator.start();
                }
                break;
        }
    }

    /**
     * 选中sticker
     */
    @Override
    public void onStickerClick(final Sticker sticker) {
        // A frame tapped while frames are locked is deselected. Otherwise the layer arrows light
        // up according to whether the sticker can move, the edit toolbars show, and the text panel
        // closes.
        setLxLength();
        if (null != sticker && sticker.type == Sticker.TYPE_FRAME && lockFrame.isChecked()) {
            mExSticker.setSelect(false);
            mExSticker.clearSelection();

        } else {
            if (mExSticker.canMoveUp()) {
                icStickerUp.setImageResource(R.drawable.ic_up_s);
            } else {
                icStickerUp.setImageResource(R.drawable.ic_up_un);
            }

            if (mExSticker.canMoveDown()) {
                icStickerDown.setImageResource(R.drawable.ic_down_s);
            } else {
                icStickerDown.setImageResource(R.drawable.ic_down_un);
            }
            stickerMoveUpLy.setVisibility(View.VISIBLE);
            moveToolLy.setVisibility(View.VISIBLE);
            otherToolLy.setVisibility(View.VISIBLE);
            if (!input_frame) {
                lockFrame.setVisibility(View.GONE);
            } else {
                lockFrame.setVisibility(View.VISIBLE);
            }
            lyRotate.setVisibility(View.VISIBLE);
            lyCopy.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            hideInputView();
        }
    }

    /**
     * 删除sticker
     */
    @Override
    public void onStickerDelete(Sticker sticker) {
        // The toolbars return to the no-selection state. Deleting the frame also clears
        // input_frame and hides the lock switch.
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        if (!input_frame) {
            lyCopy.setVisibility(View.VISIBLE);
            lyRotate.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            otherToolLy.setVisibility(View.GONE);
        } else {
            lyCopy.setVisibility(View.GONE);
            lyRotate.setVisibility(View.GONE);
            lyDelete.setVisibility(View.GONE);

        }
        hideInputView();
        if (sticker.type == Sticker.TYPE_FRAME) {
            input_frame = false;
            lockFrame.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.GONE);
        }
    }

    /**
     * 移动
     */
    @Override
    public void onStickerDrag(Sticker sticker) {
        // The length readout is refreshed on every drag.
        setLxLength();
    }

    @Override
    public void onTouch() {
        // A touch on empty canvas refreshes the length and shows the no-selection toolbars, or the
        // frame tools when a frame is present.
        setLxLength();
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        if (!input_frame) {
            lyCopy.setVisibility(View.VISIBLE);
            lyRotate.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            lockFrame.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.GONE);
        } else {
            lyCopy.setVisibility(View.GONE);
            lyRotate.setVisibility(View.GONE);
            lyDelete.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.VISIBLE);
            lockFrame.setVisibility(View.VISIBLE);
        }
        hideInputView();

    }

    @OnClick({R.id.add_img, R.id.add_ty, R.id.add_code, R.id.add_bk,R.id.add_line,
            R.id.btn_post, R.id.btn_print, R.id.img_back, R.id.parent_ly
            , R.id.add_text, R.id.add_number, R.id.tv_unlink, R.id.add_time,R.id.ic_sticker_up,
            R.id.ic_sticker_down,R.id.ly_copy,R.id.ly_rotate,R.id.ly_save, R.id.add_emojy
            ,R.id.ly_draft,R.id.excel_ly,R.id.canvas_ly,R.id.ly_delete,R.id.add_ocr
    ,R.id.ly_guide_czsm, 2131361895, 2131362984})
    public void onViewClicked(View view) {
        // Routes the bound buttons. Add buttons create stickers or open their dialogs; print
        // checks content and connection and then runs prePrint; save asks for a name; excel_ly
        // starts the batch render.
        TextSticker sticker;
        switch (view.getId()) {
            case R.id.add_emojy:
                startActivityForResult(new Intent(this, LabelEmojiActivity.class), 0);
                break;
            case R.id.add_ocr:
                startOCR();
                break;
            case R.id.add_img:
                input_img = true;
                startAddImage();
                break;
            case R.id.add_bk:
                startActivityForResult(new Intent(this, FrameListActivity.class), 0);
                break;
            case R.id.add_ty:
                showGraffiPop();
                break;
            case R.id.add_time:
                initTimeDialog(null);
                break;
                case R.id.canvas_ly:
                    // A tap on the canvas area clears the selection and hides the layer arrows.
                    mExSticker.setSelect(false);
                    mExSticker.invalidate();
                    stickerMoveUpLy.setVisibility(View.GONE);
                    break;
            case R.id.parent_ly:
                mExSticker.setSelect(false);
                mExSticker.deselectAll();
                setLxLength();
                stickerMoveUpLy.setVisibility(View.GONE);
                moveToolLy.setVisibility(View.GONE);
                if (input_frame){
                    lyCopy.setVisibility(View.GONE);
                    lyRotate.setVisibility(View.GONE);
                    lyDelete.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.VISIBLE);
                    lockFrame.setVisibility(View.VISIBLE);
                }else {
                    lyCopy.setVisibility(View.VISIBLE);
                    lyRotate.setVisibility(View.VISIBLE);
                    lyDelete.setVisibility(View.VISIBLE);
                    lockFrame.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.GONE);
                }
                hideInputView();

                break;
            case R.id.add_text:
                // New text sticker with hint text at 40 units, wrapped at the canvas width less
                // 120, added to the canvas and bound to the panel.
                sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                sticker.setText(getString(R.string.double_click));
                sticker.setTextSize(dm.density * 40);

                sticker.setTextWidth(mExSticker.getWidth() - 120).resizeText();
                mExSticker.addSticker(sticker);
                showInputView();
                editTextPop(sticker);
                break;
            case R.id.add_number:
                // Serial stickers go on the canvas first; initSerailTextDialog then binds the
                // dialog to them.
                sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_SERIAL);
                sticker.setText(getString(R.string.double_click));
                sticker.setTextSize(dm.density * 35);

                sticker.setTextWidth(mExSticker.getWidth() - 150).resizeText();
                mExSticker.addSticker(sticker);
                initSerailTextDialog(sticker);
                break;
            case R.id.add_line:
                showLinePop();
                break;
            case R.id.add_code:
                showCodePop();
                break;
            case R.id.tv_unlink:
                scanAndconnect();
                break;
            case R.id.ic_sticker_down:
                // After a layer move, the click handler runs again to refresh the arrow icons.
                mExSticker.moveStickerDown();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ic_sticker_up:
                mExSticker.moveStickerUp();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
                case R.id.ly_copy:
                    // Copying needs a selection, must not be blocked for that sticker, and must
                    // not hit the canvas limit.
                    if (mExSticker.getStickers().size()<=maxStickerSize){
                        if (mExSticker.getStickerSelectStatus()) {
                            if (mExSticker.isCopyBlocked()||isImageSizeOverlap()){
                                toast("该元素无法使用复制");
                                break;
                            }
                            mExSticker.copySticker();
                        }
                    }
                    break;
                case R.id.ly_delete:
                if (mExSticker.getStickerSelectStatus()){
                    mExSticker.setDeleteSticker();
                }
                break;
                case R.id.ly_rotate:
                    if (mExSticker.getStickerSelectStatus()) {
                        mExSticker.setRotatAngle();
                    }
                    break;
            case R.id.btn_post:
                postDraft();
                break;
            case R.id.btn_print:
                if (!ClickUtils.isCanClick()) {
                    return;
                }
                moveToolLy.setVisibility(View.GONE);
                if (mExSticker.getStickers().size() < 1 && TextUtils.isEmpty(mExSticker.getBackRUL())) {
                    toast(getString(R.string.no_comtent));
                    return;
                }
                // Without a connection, the user is told and the connect flow starts. Printing
                // continues only when the button is tapped again.
                if (!DeviceManager.getInstance().isNewConnected()) {
                    toast(getString(R.string.please_link_print));
                    scanAndconnect();
                    return;
                }
                prePrint();
                // A cy_id extra marks a shared template whose print count goes up.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("cy_id"))) {
                    readVIew(getIntent().getStringExtra("cy_id"));
                }
                break;
                case R.id.ly_draft:
                    jumpToOtherActivity(new Intent(this, ScrapPaperActivity.class),false);

                    break;
                case R.id.excel_ly:
                    mExSticker.setSelect(false);
                    mExSticker.deselectAll();
                    moveToolLy.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.GONE);
                    showLoading("");
                    // Starts the batch: row 1, an empty file list, and the first render tagged
                    // LABEL_EXCEL_PRE.
                    excel_position = 1;
                    excel_files.clear();
                    File labelFile = FileUtil.getLabelFile();
                    if ("0".equals(frame_print)) {
                        mExSticker.setBackURL("", lableBack);
                    }
                    if ("2".equals(mPagerType)) {
                        mExSticker.loadLabel(labelFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_EXCEL_PRE");
                    } else if ("3".equals(mPagerType)) {
                        mExSticker.loadLabel(labelFile, lableBack, mExSticker.getBackRUL(), 3, "LABEL_EXCEL_PRE");
                    } else {
                        mExSticker.loadLabel(labelFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_EXCEL_PRE");
                    }
                    break;
                case R.id.img_back:
                    // Closes directly after a save, otherwise asks whether to save.
                    if (hava_save) {
                        finish();
                    } else
                        saveDialog();
                    break;
                case R.id.ly_save:
                    moveToolLy.setVisibility(View.GONE);
                    if (mExSticker.getStickers().size() < 1 && TextUtils.isEmpty(mExSticker.getBackRUL())) {
                        toast(getString(R.string.no_comtent));
                        return;
                    }
                    saveLabelDialog(false);
                    break;
            case R.id.ly_guide_czsm:
                lyGuideCzsm.setVisibility(View.GONE);
                SPUtil.put(StickerActivity.this, Contants.GUIDE_BJSM,true);
                break;
        }
    }

    public void pip_dialog(String time_style) {
        // Date picker whose date goes into now_time on confirm, formatted by postion[0]: 0 gives
        // year-month-day, 1 year-month, 2 year, 3 two-digit year and month. Months are 0-based, so
        // month index 2 shows "03". Other format indexes keep the initial year-month-day text.
        day_time = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_settime, null);
        TextView cancle = (TextView) dialog_view.findViewById(R.id.cancle);
        TextView toast = (TextView) dialog_view.findViewById(R.id.confirm);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); // 当前年
        int month = c.get(Calendar.MONTH);// 当前月
        int day = c.get(Calendar.DAY_OF_MONTH);// 当前日期
        String mon;
        String da;
        mon = month < 9 ? "0" + (month + 1) : "" + (month + 1);
        da = day < 10 ? "0" + (day) : "" + (day);
        day_time = year + "-" +
                mon + "-" + da;
        DatePicker show_day = (DatePicker) dialog_view.findViewById(R.id.day_selete);
        show_day.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String mon;
                String da;
                mon = monthOfYear < 9 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
                da = dayOfMonth < 10 ? "0" + (dayOfMonth) : "" + (dayOfMonth);
                if (postion[0] == 0) {
                    day_time = year + "-" +
                            mon + "-" + da;
                } else if (postion[0] == 1) {
                    day_time = year + "-" + mon;
                } else if (postion[0] == 2) {
                    day_time = year+ "" ;
                } else if (postion[0] == 3) {
                    // Two-digit year taken from characters 2 and 3 of the year.
                    day_time = String.valueOf(year).substring(2, 4) + "-" + mon;
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });
        toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                now_time.setText(day_time);

            }
        });
        builder.setView(dialog_view);
        alertDialog = builder.show();
        alertDialog.setCancelable(false);

    }

    public void postDraft() {
        // Builds a draft off the UI thread and renders it to the draft file; LABEL_DRAFT_POST only
        // hides the loading overlay. The draft scale is label mm per screen pixel, which
        // showDraftNet later divides by to rescale.
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.deselectAll();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... params) {
                post_draft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof BarcodeSticker) {
                        DraftSticker draftSticker = new DrawableDraftSticker(post_draft,sticker);
                        draftSticker.setWidth(sticker.getWidth());
                        draftSticker.setHeight(sticker.getHeight());
                        // The id is the current milliseconds followed by an eight-digit random
                        // number.
                        draftSticker.setSticker_id("" + System.currentTimeMillis() + (int) ((Math.random() * 9 + 1) * 10000000));
                        post_draft.getDraftStickers().add(draftSticker);
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker textDraftSticker = new TextDraftSticker(post_draft, sticker);
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }
                }
                post_draft.setBackURL(mExSticker.getBackRUL());
                post_draft.setBackgroud_id(System.currentTimeMillis() + "2");
                post_draft.setScale(sticker_width / screen_width);
                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long aLong) {
                if (StickerActivity.this == null) {
                    return;
                }
                if (StickerActivity.this.isDestroyed() || StickerActivity.this.isFinishing()) {
                    return;
                }
                File labelFile = FileUtil.getLabelDraftFile(aLong);
                if ("2".equals(mPagerType)) {
                    mExSticker.loadLabel(labelFile,lableBack,mExSticker.getBackRUL(),2,"LABEL_DRAFT_POST");
                } else if ("3".equals(mPagerType)) {
                    mExSticker.loadLabel(labelFile,lableBack,mExSticker.getBackRUL(),3,"LABEL_DRAFT_POST");
                } else {
                    mExSticker.loadLabel(labelFile,lableBack,mExSticker.getBackRUL(),1,"LABEL_DRAFT_POST");
                }
            }
        }.execute();
    }

    public void prePrint() {
        // Takes the sticker list and background, builds a print draft in the background and starts
        // PrintPreViewActivity with it. Spreadsheet rows are sent without the header row. cymb is
        // set by the intent, or by continuous paper that holds an image.
        final List<Sticker> stickers = mExSticker.getStickers();
        final String backurl = mExSticker.getBackRUL();
        boolean isPdfImg = containsImageElement(stickers);

        new AsyncTask<Integer, Integer, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("加载中...");
            }

            @Override
            protected String doInBackground(Integer... params) {
                LabelDraft post_draft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                for (Sticker sticker : stickers) {
                    if (sticker instanceof BarcodeSticker) {
                        DraftSticker draftSticker = new DrawableDraftSticker(post_draft,sticker);
                        draftSticker.setWidth(sticker.getWidth());
                        draftSticker.setHeight(sticker.getHeight());
                        draftSticker.setIs_excel(sticker.isExcel());
                        post_draft.getDraftStickers().add(draftSticker);
                    } else if (sticker instanceof TextSticker) {
                        Log.e("getTextAlign",""+((TextSticker) sticker).getBounds());
                        TextDraftSticker textDraftSticker = new TextDraftSticker(post_draft, sticker);
                        textDraftSticker.setIs_excel(sticker.isExcel());
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }
                }
                post_draft.setBackURL(backurl);
                // Tail settings come from the draft or, when there is none, from non-zero intent
                // extras.
                if (nowDraft != null) {
                    post_draft.setTail_angle(nowDraft.getTail_angle());
                    post_draft.setTail_length(nowDraft.getTail_length());
                } else if (getIntent().getIntExtra("tail_length", 0) != 0) {
                    post_draft.setTail_length(getIntent().getIntExtra("tail_length", 0));
                    post_draft.setTail_angle(getIntent().getIntExtra("tail_angle", 0));
                }
                Intent intent = new Intent(StickerActivity.this, PrintPreViewActivity.class);
                intent.putExtra("angle", pager_angle);
                intent.putExtra("lable", post_draft);
                if (excel_data_list != null && excel_data_list.size() > 0) {
                    List<String[]> print_lists = new ArrayList<>();
                    print_lists.addAll(excel_data_list);
                    print_lists.remove(0);
                    intent.putExtra("excel_print", true);
                    intent.putExtra("excel_list", (ArrayList<String[]>) print_lists);
                }
                if (frame_print == null) {
                    frame_print = "0";
                }
                intent.putExtra("frame_print", frame_print);
                intent.putExtra("pager_type", mPagerType);
                intent.putExtra("cymb",getIntent().getBooleanExtra("cymb",false)||("2".equals(mPagerType)&&isPdfImg));

                startActivity(intent);
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
            }
        }.execute();

    }

    public void saveDialog() {

        // Asks on leaving. Save opens the name dialog and closes after saving; no-save closes at
        // once.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_lable));
        builder.setMessage(getString(R.string.dialog_lable_content));
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveLabelDialog(true);
            }
        });
        builder.setNegativeButton(getString(R.string.no_save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    public void saveLabelDialog(boolean finish) {
        // The name dialog is built once, so its starting text is the label name at that moment.
        // finish tells onResult which save to run.
        if (saveDialog == null) {
            saveDialog = new CommonInputDialogStyleOne<>(this);
            saveDialog.setTitle(R.string.save_document_fixed);
            saveDialog.setHint(R.string.please_enter_a_document_name_fixed);
            saveDialog.setPlaceHolder(sticker_name);
            saveDialog.setCallback(this);
        }
        saveDialog.setData(finish);
        saveDialog.show();
    }

    /**
     * Builds a draft from the current canvas off the UI thread, puts it first in the list, then
     * hands it to saveStickerImage tagged "LABEL_DRAFT_FINISH". It matches saveToDraftNoFinish except for that
     * tag and the loading text.
     */
    public void saveToDraftFinish(String sticker_name) {
        AsyncTask<String, String, Long> task = new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.deselectAll();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... voids) {
                //保存到本地草稿
                drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                // A store that is empty or unreadable starts a new list.
                if (null == drafts) {
                    drafts = new ArrayList<>();
                }

                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                    Sticker sticker = mExSticker.getStickers().get(i);
                    // Only BarcodeSticker and TextSticker stickers are written to the draft; any other Sticker type
                    // is left out.
                    if (sticker instanceof BarcodeSticker) {
                        DraftSticker d = new DrawableDraftSticker(draft, sticker);
                        d.setWidth(sticker.getWidth());
                        d.setHeight(sticker.getHeight());
                        draft.getDraftStickers().add(d);
                    } else if (sticker instanceof TextSticker) {
                        DraftSticker d = new TextDraftSticker(draft, sticker);
                        draft.getDraftStickers().add(d);
                    }
                }
                draft.setBackURL(mExSticker.getBackRUL());
                if (frame_print == null) {
                    draft.setFrame_print("0");
                } else {
                    draft.setFrame_print(frame_print);

                }
                draft.setAngle(pager_angle);
                List<LabelDraft> newDrafts = new ArrayList<>();
                // Drafts are keyed by name: an old draft with the same name is dropped and the new
                // one goes first. Saving "A" over [B, A, C] gives [A, B, C].
                for (LabelDraft item : drafts) {
                    if (!TextUtils.equals(item.getLable_name(), sticker_name)) {
                        newDrafts.add(item);
                    }
                }
                //新草稿放在最前面
                newDrafts.add(0, draft);

                Log.e("result", JSON.toJSONString(newDrafts));
                drafts.clear();
                drafts.addAll(newDrafts);

                return draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (null == StickerActivity.this) return;

                if (StickerActivity.this.isDestroyed() || StickerActivity.this.isFinishing()) {
                    return;
                }
                // The image file shares the draft's timestamp. LABEL_DRAFT_FINISH stores the
                // drafts and closes once that file exists.
                File imageFile = FileUtil.getLabelDraftFile(time);
                if (("2").equals(mPagerType)) {
                    mExSticker.saveStickerImage(imageFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_DRAFT_FINISH");
                } else if (("3").equals(mPagerType)) {
                    mExSticker.saveStickerImage(imageFile, lableBack, mExSticker.getBackRUL(), 3, "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.saveStickerImage(imageFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_DRAFT_FINISH");
                }


            }
        };
        task.execute();
    }

    public void saveToDraftNoFinish(String sticker_name) {
        // Same steps as saveToDraftFinish, but it reports LABEL_DRAFT, which stores the drafts,
        // marks the editor saved and keeps it open.
        AsyncTask<String, String, Long> task = new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.deselectAll();
                showLoading("");
            }

            @Override
            protected Long doInBackground(String... voids) {
                //保存到本地草稿
                drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                if (null == drafts) {
                    drafts = new ArrayList<>();
                }

                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                    Sticker sticker = mExSticker.getStickers().get(i);
                    if (sticker instanceof BarcodeSticker) {
                        DraftSticker d = new DrawableDraftSticker(draft, sticker);
                        d.setWidth(sticker.getWidth());
                        d.setHeight(sticker.getHeight());
                        draft.getDraftStickers().add(d);
                    } else if (sticker instanceof TextSticker) {
                        DraftSticker d = new TextDraftSticker(draft, sticker);
                        draft.getDraftStickers().add(d);
                    }
                }
                draft.setBackURL(mExSticker.getBackRUL());
                if (frame_print == null) {
                    draft.setFrame_print("0");
                } else {
                    draft.setFrame_print(frame_print);
                }
                draft.setAngle(pager_angle);
                List<LabelDraft> newDrafts = new ArrayList<>();
                for (LabelDraft item : drafts) {
                    if (!TextUtils.equals(item.getLable_name(), sticker_name)) {
                        newDrafts.add(item);
                    }
                }
                //新草稿放在最前面
                newDrafts.add(0, draft);

                Log.e("result", JSON.toJSONString(newDrafts));
                drafts.clear();
                drafts.addAll(newDrafts);

                return draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (null == StickerActivity.this) return;

                if (StickerActivity.this.isDestroyed() || StickerActivity.this.isFinishing()) {
                    return;
                }
                File imageFile = FileUtil.getLabelDraftFile(time);
                if (("2").equals(mPagerType)) {
                    mExSticker.saveStickerImage(imageFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_DRAFT");
                } else if (("3").equals(mPagerType)) {
                    mExSticker.saveStickerImage(imageFile, lableBack, mExSticker.getBackRUL(), 3, "LABEL_DRAFT");
                } else {
                    mExSticker.saveStickerImage(imageFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_DRAFT");
                }
            }
        };
        task.execute();
    }

    /**
     * 将标签尺寸设置到画布中
     */
    public void setLabelSize() {
        // Measures only once. With no size yet it waits for the first layout and removes its
        // listener so it runs a single time, then sizes the label. The available width is the
        // display less spacing and canvas padding, and the height is the display less 300dp.
        if (screen_width == 0d) {
            mExSticker.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            screen_width = dm.widthPixels - width_space - mExSticker.getPaddingLeft() - mExSticker.getPaddingRight();
                            screen_height = dm.heightPixels - DensityUtils.dip2px(StickerActivity.this, 300);
                            maxHeight = canvasLy.getHeight();
                            maxWidth = canvasLy.getWidth();
                            notifyLabelView();
                        }
                    });

        } else {
            notifyLabelView();
        }

    }

    /**
     * Each icon pairs a drawable and a position value with the handler set through setIconTouchHandler. All five
     * are then handed to the canvas together.
     */
    public void setRadius() {
        // Each icon takes a drawable and a position number. notifyLabelView and the
        // continuous-paper setup both call this to give the canvas its icons.
        BitmapStickerIcon rightTopIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), 0);
        rightTopIcon.setIconTouchHandler(new StickerTapHandler());

        BitmapStickerIcon rightBottomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), 3);
        rightBottomIcon.setIconTouchHandler(new StickerZoomHandler());

        BitmapStickerIcon leftTopIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), 1);
        leftTopIcon.setIconTouchHandler(new StickerDragHandler());

        BitmapStickerIcon leftBottomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt), 5);
        leftBottomIcon.setIconTouchHandler(new StickerDeleteHandler());

        BitmapStickerIcon leftCentorIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_bottom), 4);
        leftCentorIcon.setIconTouchHandler(new StickerBottomHandler());

        mExSticker.setIcons(Arrays.asList(rightTopIcon, rightBottomIcon, leftTopIcon, leftBottomIcon, leftCentorIcon));
    }

    /**
     * 展现模板，将模板恢复成可编辑状态
     *
     * @param draft
     */
    public void showDraft(LabelDraft draft) {
        // Restores a local draft: background, print flag, angle when not already set, then the
        // stickers in draft order. Image stickers need their file; a missing file shows a toast
        // and stops, keeping the stickers restored so far. Shapes are rebuilt from type, fill,
        // width and radius, and text from its saved styling, with the font only if its file still
        // exists.
        Log.e("draft", JSON.toJSONString(draft));
        mExSticker.setBackURL(draft.getBackURL(), lableBack);
        this.frame_print = draft.getFrame_print();
        if (pager_angle == 0) {
            pager_angle = draft.getAngle();
        }
        mExSticker.getStickers().clear();
        for (DraftSticker d : draft.getDraftStickers()) {
            if (d instanceof DrawableDraftSticker) {
                //图片/条码处理
                if (!TextUtils.isEmpty(d.getPath())) {
                    //判断文件是否存在
                    if (!FileUtil.existsFile(d.getPath())) {
                        toast("图片未找到");
                        return;
                    }
                    Bitmap bp = BitmapFactory.decodeFile(d.getPath());
                    BarcodeSticker drawableSticker = new BarcodeSticker(d.getHeight(), new BitmapDrawable(bp), Sticker.TYPE_IMAGE);
                    // The matrix values restore position, scale and rotation as they were saved.
                    drawableSticker.getMatrix().setValues(d.getMartixValues());
                    drawableSticker.setType(d.getType());
                    DrawableDraftSticker drawableDraftSticker = (DrawableDraftSticker) d;
                    drawableSticker.setData(drawableDraftSticker.getCode());
                    drawableSticker.setFormat(drawableDraftSticker.getCode_type());
                    drawableSticker.setText(drawableDraftSticker.getCode_location());
                    //设置序列号
                    if (drawableDraftSticker.is_seq()) {
                        drawableSticker.setSeq(true);
                        drawableSticker.setSeqNum(drawableDraftSticker.getSeq_num());
                    }
                    mExSticker.addSticker(drawableSticker);
                } else {
                    Sticker drawableSticker = new BarcodeSticker(d.getType(), d.is_fill(), d.getPainWidth(), d.getRadius());
                    drawableSticker.getMatrix().setValues(d.getMartixValues());
                    mExSticker.addSticker(drawableSticker);
                }
            } else if (d instanceof TextDraftSticker) {
                TextDraftSticker drawableDraftSticker = (TextDraftSticker) d;
                TextSticker textSticker = new TextSticker(getApplicationContext(), drawableDraftSticker.getType());
                textSticker.setEditContent(drawableDraftSticker.getEditContent());
                textSticker.setTextSize(drawableDraftSticker.getTextSize());
                textSticker.setTextBold(drawableDraftSticker.isTextBold());
                textSticker.setTextGravity(drawableDraftSticker.getTextGravity());
                textSticker.setTextWidth(drawableDraftSticker.getWidth());
                if (drawableDraftSticker.is_seq()) {
                    textSticker.setSeq(true);
                    textSticker.setSeqNum(drawableDraftSticker.getSeq_num());
                    textSticker.setSeqBfNum(drawableDraftSticker.getSeq_bf_num());
                    textSticker.setSeqAfNum(drawableDraftSticker.getSeq_af_num());
                    textSticker.setSeqStNum(drawableDraftSticker.getSeq_st_num());
                }
                //判断是否斜体
                if (drawableDraftSticker.getTextItalic() == -0.5f) {
                    textSticker.setTextItalic(true);
                }
                textSticker.setLetterSpacing(drawableDraftSticker.getLetter_spacing());
                textSticker.setLineSpacing(0, drawableDraftSticker.getLine_spacing());

                if (!TextUtils.isEmpty(drawableDraftSticker.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", drawableDraftSticker.getTextTypefacePath());
                    File file = new File(drawableDraftSticker.getTextTypefacePath());
                    if (file.exists()) {
                        Typeface textTypeface = Typeface.createFromFile(drawableDraftSticker.getTextTypefacePath());

                        textSticker.setTypefacePath(drawableDraftSticker.getTextTypefacePath());
                        textSticker.setTypefaceId(drawableDraftSticker.getTextTypefaceId());
                        textSticker.setTypefaceUrl(drawableDraftSticker.getTextTypefaceUrl());
                        textSticker.setTypeface(textTypeface);
                    }
                }


                // The text is refreshed after its styling is set, and the matrix is applied last.
                textSticker.refresh();
                textSticker.getMatrix().setValues(d.getMartixValues());
                mExSticker.addSticker(textSticker);
            }
        }


    }

    /**
     * 展现模板，将模板恢复成可编辑状态
     *
     * @param draft
     */
    public void showDraftNet(LabelDraft draft) {
        // Restores a template that was saved on another screen, rescaling positions to fit this
        // one.
        Log.e("draft", JSON.toJSONString(draft));
        ScanGoodsBO scan_data = (ScanGoodsBO) getIntent().getSerializableExtra("scan_data_net");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screen_width = dm.widthPixels - width_space;
        // now_scale is the saved mm per pixel divided by this screen's. Saved at 0.05 (50 mm on
        // 1000 px) and opened at 1500 px, 50/1500 gives 1.5, so positions and scales grow by half.
        double now_scale = draft.getScale() / (sticker_width / screen_width);
        Log.e("now_scale", now_scale + "");

        if (pager_angle == 0) {
            pager_angle = draft.getAngle();
        }
        //模板背景
        if (!TextUtils.isEmpty(draft.getBackURL())) {
            final String PATH_NET_LABEL = Contants.PATH_NET_LABEL;
            String background_path = PATH_NET_LABEL + "/" + draft.getBackgroud_id();
            // A cached background is set at once, and the download still runs and sets the fresh
            // file.
            if (new File(background_path).exists()) {
                mExSticker.setBackURL(draft.getBackURL(), lableBack);
            }
            OkGo.<File>get(draft.getBackURL())
                    .tag(this)
                    .execute(new FileCallback(PATH_NET_LABEL, draft.getBackgroud_id()) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            Log.e("加载背景图片—", response.body().getPath());
                            mExSticker.setBackURL(response.body().getPath(), lableBack);
                        }
                    });

        }
        this.frame_print = draft.getFrame_print();
        if (pager_angle == 0) {
            pager_angle = draft.getAngle();
        }
        mExSticker.getStickers().clear();
        for (DraftSticker d : draft.getDraftStickers()) {
            //图片/条码处理
            if (!TextUtils.isEmpty(d.getPath())) {

                final String PATH_NET_LABEL = Contants.PATH_NET_LABEL;
                String sticker_path = PATH_NET_LABEL + "/" + d.getSticker_id();
                // When scan data carries a code, a path sticker of type 1002 is rebuilt as a fresh
                // 300x100 CODE_128 barcode of that code. Only the scaled matrix is kept from the
                // draft, and it is added through addStickerToEdge instead of addSticker.
                if (scan_data != null && !TextUtils.isEmpty(scan_data.getCode()) && d.getType() == 1002) {
                    Log.e("替换条码", "11");
                    Bitmap bp = CodeUtil.createBarcode(scan_data.getCode(), 300, 100, 0, BarcodeFormat.CODE_128);
                    BarcodeSticker sticker = new BarcodeSticker(200, new BitmapDrawable(bp), Sticker.TYPE_BARCODE);
                    sticker.setData(scan_data.getCode());
                    sticker.getMatrix().setValues(matrixToscale(d.getMartixValues(), now_scale));
                    mExSticker.addStickerToEdge(sticker);
                    continue;
                }
                // Cached images are named by sticker id. Missing ones are downloaded and added
                // when they arrive, after the stickers that were added straight away.
                if (new File(sticker_path).exists()) {
                    Log.e("stickerDraft.getPath()", sticker_path);
                    Bitmap bp = BitmapFactory.decodeFile(sticker_path);
                    Sticker sticker = new BarcodeSticker(d.getHeight(), new BitmapDrawable(bp), Sticker.TYPE_IMAGE);
                    sticker.getMatrix().setValues(matrixToscale(d.getMartixValues(), now_scale));
                    mExSticker.addSticker(sticker);
                    continue;
                }

                OkGo.<File>get(d.getPath())
                        .tag(this)
                        .execute(new FileCallback(PATH_NET_LABEL, d.getSticker_id() + "") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                d.setPath(PATH_NET_LABEL + "/" + d.getSticker_id());
                                Log.e("下载模板图片", d.getPath());
                                Bitmap bp = BitmapFactory.decodeFile(d.getPath());
                                Sticker sticker = new BarcodeSticker(d.getHeight(), new BitmapDrawable(bp), Sticker.TYPE_IMAGE);
                                sticker.getMatrix().setValues(matrixToscale(d.getMartixValues(), now_scale));
                                mExSticker.addSticker(sticker);
                            }
                        });
                continue;
            }
            // Shape types are rebuilt from their stored attributes and rescaled.
            if (d.getType() == Sticker.TYPE_SHAPE_RECT || d.getType() == Sticker.TYPE_SHAPE_OVAL || d.getType() == Sticker.TYPE_SHAPE_LINE || d.getType() == Sticker.TYPE_SHAPE_TRIANGLE || d.getType() == Sticker.TYPE_SHAPE_DIAMOND || d.getType() == Sticker.TYPE_SHAPE_STAR || d.getType() == Sticker.TYPE_SHAPE_ARROW) {
                Sticker drawableSticker = new BarcodeSticker(d.getType(), d.is_fill(), d.getPainWidth(), d.getRadius());
                drawableSticker.getMatrix().setValues(matrixToscale(d.getMartixValues(), now_scale));
                mExSticker.addSticker(drawableSticker);
                continue;

            }
            TextSticker textSticker = new TextSticker(getApplicationContext(), d.getType());
            // With scan data, text whose content equals one of five fixed field labels takes the
            // matching scanned value.
            if (scan_data != null) {
                if (d.getEditContent().equals("商品名称")) {
                    textSticker.setEditContent(scan_data.getGoodsName());
                } else if (d.getEditContent().equals("产地")) {
                    textSticker.setEditContent(scan_data.getManuAddress());
                } else if (d.getEditContent().equals("规格")) {
                    textSticker.setEditContent(scan_data.getSpec());
                } else if (d.getEditContent().equals("商标/品牌名称")) {
                    textSticker.setEditContent(scan_data.getTrademark());
                } else if (d.getEditContent().equals("售价")) {
                    textSticker.setEditContent(scan_data.getPrice());
                } else {
                    textSticker.setEditContent(d.getEditContent());
                }
            } else {
                textSticker.setEditContent(d.getEditContent());
            }

            textSticker.setTextSize(d.getTextSize());
            textSticker.setTextBold(d.isTextBold());
            textSticker.setTextWidth(d.getWidth());
            textSticker.setTextGravity(d.getTextGravity());
            //判断是否斜体
            if (d.getTextItalic() == -0.5f) {
                textSticker.setTextItalic(true);
            }
            textSticker.setLetterSpacing(d.getLetter_spacing());
            textSticker.setLineSpacing(0, d.getLine_spacing());

            if (!TextUtils.isEmpty(d.getTextTypefacePath())) {
                Log.e("getTextTypefacePath()", d.getTextTypefacePath());
                File file = new File(d.getTextTypefacePath());
                if (file.exists()) {
                    Typeface textTypeface = Typeface.createFromFile(d.getTextTypefacePath());

                    textSticker.setTypefacePath(d.getTextTypefacePath());
                    textSticker.setTypefaceId(d.getTextTypefaceId());
                    textSticker.setTypefaceUrl(d.getTextTypefaceUrl());
                    textSticker.setTypeface(textTypeface);
                }
            }
            textSticker.refresh();
            textSticker.getMatrix().setValues(d.getMartixValues());
            // Only this second setValues takes effect, and it uses the rescaled values.
            textSticker.getMatrix().setValues(matrixToscale(d.getMartixValues(), now_scale));
            mExSticker.addSticker(textSticker);

        }
    }

    @Override
    public void showLoadingDialog() {
        // Created on first use and reused for every font download.
        if (loadingDialog == null) {
            loadingDialog = new LoadingRundDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void showToast(String res) {
        // Empty text is ignored. Posting to the UI thread lets background uploads call this.
        if (!TextUtils.isEmpty(res)) {
            runOnUiThread(() -> showToastMessage(res));
        }
    }

    public void hasLocationPermissions(EasyPermissions.Callback callbacks) {
        // Request code 1001, the same value as LOCATION_REQUEST_CODE.
        requestPermission(callbacks, 1001, LOCATION_PERMISSION);
    }

    private static boolean isInsideDir(String dir, String path) {
        // True only if path, once resolved, lies strictly inside dir. Canonical forms remove ".."
        // and links, and the separator blocks sibling prefixes, so dir /a/b accepts /a/b/c but not
        // /a/bc or /a/b/../c. A resolution error counts as outside.
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onResult(String string, Boolean aBoolean) {
        // Name dialog result. An empty name gives a toast and no save; otherwise the Boolean
        // chooses between saving and closing or saving and staying.
        saveDialog.dismiss();
        if (TextUtils.isEmpty(string)) {
            toast(getString(R.string.input_tem_name));
        } else {
            if (aBoolean) {
                saveToDraftFinish(string);
            } else {
                saveToDraftNoFinish(string);
            }
        }
    }

    @Override
    public void onBubbleCancel() {

    }

    @Override
    public void onClick() {

    }

    //按键计时器
    class LongClickTask extends TimerTask {
        /**
         * Direction code from the touch listener: 0 left, 1 up, 2 right, 3 down. Each tick moves
         * the selected sticker 5 pixels, which at 50 ms ticks is 100 pixels per second.
         */
        int orientation;

        public LongClickTask(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public void run() {
            try {
                // The timer runs on its own thread, so the move is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mExSticker.getStickerSelectStatus()) {
                            if (orientation == 0) {
                                mExSticker.moveSticker(-5, 0);
                            } else if (orientation == 1) {
                                mExSticker.moveSticker(0, -5);
                            } else if (orientation == 2) {
                                mExSticker.moveSticker(5, 0);
                            } else if (orientation == 3) {
                                mExSticker.moveSticker(0, 5);
                            }
                            setLxLength();
                        }
                    }
                });
            } catch (Exception e) {
                toast("e=" +e.getMessage());
            }
        }
    }

    //字体库Adapter
    public class TypefaceAdapter extends BaseQuickAdapter<TextFontBO, BaseViewHolder> {

        /**
         * One grid cell per font entry, using item_typeface.
         */
        public TypefaceAdapter(@Nullable List<TextFontBO> data) {
            super(R.layout.item_typeface, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, TextFontBO item) {
            RelativeLayout rlContent = helper.getView(R.id.ll_content);
            TextView textname = helper.getView(R.id.textname);
            ImageView ivTypeface = helper.getView(R.id.iv_typeface);
            ImageView imgDownload = helper.getView(R.id.img_download);

            // Selected cells get the highlighted background. The font-library and default entries
            // show their name; other fonts show a preview image and, while the font file is not
            // cached, a download icon.
            if (item.isSelect()) {
                rlContent.setBackgroundResource(R.drawable.bg_texttype2);
            } else {
                rlContent.setBackgroundResource(R.drawable.bg_texttype1);
            }

            if (item.getName() != null && item.getName().equals(getString(R.string.Font_library))) {
                ivTypeface.setVisibility(View.GONE);
                imgDownload.setVisibility(View.GONE);
                textname.setVisibility(View.VISIBLE);
                textname.setText(getString(R.string.Font_library));
                rlContent.setBackgroundResource(R.drawable.bg_texttype3);
            } else if (item.getName() != null && item.getName().equals(getString(R.string.default_font))) {
                ivTypeface.setVisibility(View.GONE);
                imgDownload.setVisibility(View.GONE);
                textname.setVisibility(View.VISIBLE);
                textname.setText(getString(R.string.default_font));
            } else {
                ivTypeface.setVisibility(View.VISIBLE);
                textname.setVisibility(View.GONE);

                // The preview is half of the screen width less 64dp, for two columns.
                int w = (int) ((DensityUtils.getScreenWidth(StickerActivity.this) - getResources().getDimension(R.dimen.dp_64)) / 2);
                int h = getResources().getDimensionPixelSize(R.dimen.dp_48);
                int radius1 = getResources().getDimensionPixelSize(R.dimen.dp_4);
                NetWorkImageLoader.loadImageNetworkText(StickerActivity.this, item.getPicture(), ivTypeface, w, h, radius1);
                String dir = Contants.PATH_STICKER_TTF_FILE + "/" + item.getId();
                File file = new File(dir);
                if (file.exists()) {
                    imgDownload.setVisibility(View.GONE);
                } else {
                    imgDownload.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * 网络模板列表适配器
     */
    private class LogoListAdapter extends BaseAdapter {
        /**
         * Lists templates of the chosen size. Binding a row also caches its cover, background and
         * sticker images under PATH_NET_LABEL, using the names showDraftNet checks, so opening the
         * template finds them locally.
         */
        public LogoListAdapter() {

        }

        public int getCount() {
            return temlist.size();
        }

        public Object getItem(int i) {
            return temlist.get(i);
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(StickerActivity.this).inflate(R.layout.item_net_templete, null);
                viewHolder = new ViewHolder();
                viewHolder.item_ly = (LinearLayout) view.findViewById(R.id.item_ly);
                viewHolder.name = (TextView) view.findViewById(R.id.lable_name);
                viewHolder.size = (TextView) view.findViewById(R.id.lable_spec);
                viewHolder.angle = (TextView) view.findViewById(R.id.lable_angle);
                viewHolder.logo = (ImageView) view.findViewById(R.id.iv_draft);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.name.setText(temlist.get(position).getLable_name());
            viewHolder.size.setText(temlist.get(position).getLable_width() + "*" + temlist.get(position).getLable_height() + "mm");
            // Angle 90 shows +90°, 270 shows -90°, 180 shows +180°, and anything else shows
            // normal.
            if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("90")) {
                viewHolder.angle.setText("+90°");
            } else if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("270")) {
                viewHolder.angle.setText("-90°");
            } else if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("180")) {
                viewHolder.angle.setText("+180°");
            } else {
                viewHolder.angle.setText("normal");
            }

            // The template JSON is parsed on every bind.
            LabelDraft lable = JSON.parseObject(temlist.get(position).getData(), LabelDraft.class);
            String dir = Contants.PATH_NET_LABEL;
            String coverFilepath = Contants.PATH_NET_LABEL + "/" + temlist.get(position).getId();
            File coverFile = new File(coverFilepath);
            // Cover ids that would resolve outside the cache folder are neither read nor
            // downloaded.
            boolean coverInDir = isInsideDir(dir, coverFilepath);
            if (!coverInDir) {
                Log.e("okGo_logo", "invalid cover name");
            } else if (coverFile.exists()) {  //文件已存在,存在则读缓存图片
                Bitmap coverBitmap = BitmapFactory.decodeFile(coverFilepath);
                if (coverBitmap != null) {
                    // Covers are shown at 0.4 of their size in each direction.
                    viewHolder.logo.setImageBitmap(BitmapFlex.flex(coverBitmap, 0.4f, 0.4f));
                }
            } else { //文件不存在，则先下载保存到本地，再从本地文件显示
                // A copy of the holder that the download callback reads when the file
                // arrives.
                ViewHolder viewHolder2 = viewHolder;
                ((GetRequest) OkGo.get(temlist.get(position).getLable_cover())
                        .tag( this))
                        .execute(new FileCallback(dir, temlist.get(position).getId() + "") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("okGo_logo", response.body().getPath());
                                Bitmap coverBitmap = BitmapFactory.decodeFile(response.body().getPath());
                                if (coverBitmap != null) {
                                    viewHolder2.logo.setImageBitmap(BitmapFlex.flex(coverBitmap, 0.4f, 0.4f));
                                }
                            }
                        });
            }
            String labelDir = Contants.PATH_NET_LABEL;
            String labelFilepath = labelDir + "/" + lable.getTime();
            File labelFile = new File(labelFilepath);
            String url = lable.getBackURL();
            boolean backInDir = isInsideDir(labelDir, labelFilepath);
            // A cached background replaces the URL on this parsed copy.
            if (backInDir && labelFile.exists()) {//文件已存在,则使用缓存路径
                Log.e("缓存加载背景", labelFilepath);
                lable.setBackURL(labelFilepath);
            } else if (backInDir && !TextUtils.isEmpty(url)) {//文件不存在，则先下载保存到本地
                ((GetRequest) OkGo.get(lable.getBackURL())
                        .tag( this))
                        .execute(new FileCallback(labelDir, lable.getTime() + "") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("预下载背景", response.body().getPath());
                                lable.setBackURL(response.body().getPath());
                            }
                        });
            }

            for (int i = 0; i < lable.getDraftStickers().size(); i++) {
                if (!TextUtils.isEmpty(lable.getDraftStickers().get(i).getPath())) {
                    String stickerDir = Contants.PATH_NET_LABEL;
                    String stickerFilepath = stickerDir + "/" + lable.getDraftStickers().get(i).getSticker_id();
                    File stickerFile = new File(stickerFilepath);
                    int finalI = i;
                    if (!isInsideDir(stickerDir, stickerFilepath)) {
                        Log.e("预下载素材" + finalI, "invalid sticker name");
                    } else if (stickerFile.exists()) {//文件已存在,则使用缓存路径
                        Log.e("缓存加载素材" + finalI, stickerFilepath);
                        lable.getDraftStickers().get(finalI).setPath(stickerFilepath);
                    } else {//文件不存在，则先下载保存到本地
                        ((GetRequest) OkGo.get(lable.getDraftStickers().get(finalI).getPath())
                                .tag( this))
                                .execute(new FileCallback(stickerDir, lable.getDraftStickers().get(finalI).getSticker_id()) {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        Log.e("预下载素材" + finalI, response.body().getPath());
                                        lable.getDraftStickers().get(finalI).setPath(response.body().getPath());
                                    }
                                });
                    }
                }
            }

            // The tap reads temlist again by position, so it uses the list current at tap time.
            viewHolder.item_ly.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    showMakeDialog(StickerActivity.this.temlist.get(position));
                }
            });

            return view;
        }

        
        /**
         * Views of one row, stored in the row's tag.
         */
        public class ViewHolder {
            TextView angle;
            LinearLayout item_ly;
            ImageView logo;
            TextView name;
            TextView size;

            ViewHolder() {
            }
        }
    }

    /**
     * 模板分类列表适配器
     */
    private class SortListAdapter extends BaseAdapter {
        /**
         * Lists categories, with the selected one shown in grey.
         */
        public SortListAdapter() {

        }

        public int getCount() {
            return temsortlist.size();
        }

        public Object getItem(int i) {
            return temsortlist.get(i);
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(StickerActivity.this).inflate(R.layout.item_sortname, null);
                viewHolder = new ViewHolder();
                viewHolder.item_ly = (RelativeLayout) view.findViewById(R.id.item_ly);
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.name.setText(temsortlist.get(position).getSpe_name());
            if (StickerActivity.this.temsortlist.get(position).isSelect()) {
                viewHolder.item_ly.setBackgroundColor(Color.parseColor("#F3F3F3"));
            } else {
                viewHolder.item_ly.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            viewHolder.item_ly.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A tap loads the category's templates and moves the selection to it.
                    getContent(temsortlist.get(position).getSpe_name());
                    for (int i = 0; i < temsortlist.size(); i++) {
                        temsortlist.get(i).setSelect(false);
                    }
                    temsortlist.get(position).setSelect(true);
                    SortListAdapter.this.notifyDataSetChanged();
                }
            });
            return view;
        }

        
        public class ViewHolder {
            RelativeLayout item_ly;
            TextView name;

            ViewHolder() {
            }
        }
    }
}
