/*
 * Runs a horizontal label editor. The user places text, barcode, 2D-code, image, shape, line,
 * time, serial-number and Excel-bound stickers on a HorizontalExSticker canvas, then saves, posts
 * or prints the result. Editing dialogs and popups are built on demand and write their values back
 * into the sticker that was tapped, which is held in finalsticker or finalDrawsticker, before
 * handing it back to the canvas. Slow work finishes through EventBus: the canvas renders an image
 * and posts an event id such as PRINT_IMG, LABEL_DRAFT or LABEL_EXCEL_PRE, and onEvent chooses the
 * next step from that id. onCreate must call initData before initView, because initView reads the
 * draft and the network flag that initData copies from the launching Intent.
 */
package com.mideno.deliprint.yxq.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.editor.LabelEmojiActivity;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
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
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.ocr.OcrPicCutActivity;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.renvefen.common.easypermissions.EasyPermissions;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;
import kr.co.namee.permissiongen.PermissionGen;

import flying.exsticker.HorizontalExSticker;
import flying.graffiti.GraffitiView;
import flying.sticker.BarcodeSticker;
import flying.sticker.BitmapStickerIcon;
import flying.sticker.DrawableSticker;
import flying.sticker.Sticker;
import flying.sticker.StickerBottomHandler;
import flying.sticker.StickerDeleteHandler;
import flying.sticker.StickerDragHandler;
import flying.sticker.StickerIo;
import flying.sticker.StickerTapHandler;
import flying.sticker.StickerZoomHandler;
import flying.sticker.TextSticker;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The canvas reports taps, drags and deletes back to this activity through the two listener
 * interfaces it implements; initView registers the activity as both listeners. Every editor, popup
 * and save path is a member of this one class, so they all share the fields below.
 */
public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {

    /**
     * These values are compared with the result code, not the request code, in onActivityResult.
     * An editor screen therefore picks its branch by passing one of them to setResult. INPUT_LOGO,
     * INPUT_FRAME, INPUT_BCAKRUL, SET_TEXT_FONT, SET_TEXT_SIZE, SET_TEXT_SPACING and INPUT_OCR
     * each have a branch there.
     */
    public static int INPUT_LOGO = 1237;
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    public static int SCAN_CODE = 1236;//添加二维码
    public static int SET_TEXT_FONT = 1238;
    public static int INPUT_BCAKRUL = 1240;//添加底色
    public static int INPUT_FRAME = 1239;//添加边框
    public static int INPUT_EXCEL = 1400;//添加Excel
    public static int INPUT_OCR = 1500;//添加文字识别


    /**
     * The value 1001 appears twice elsewhere as a literal. It is the request code passed in
     * hasLocationPermissions(callback), and it is also the result code that selects the
     * scanned-code branch of onActivityResult.
     */
    public static final int LOCATION_REQUEST_CODE = 1001;

    /**
     * These permissions are checked before the BLE scan-and-connect dialog opens.
     * showLocationPermissionDialog tests them with hasPermissions, and
     * hasLocationPermissions(callback) requests them.
     */
    public static String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * This is the permission set used by the add_img button. On API 33 and above that button
     * replaces the array with LOCATION_ANDROID13_ACCESS_ALBUM, and because the field is static the
     * swap lasts as long as the process does.
     */
    public static String[] LOCATION_ALBUM_PERMISSINNS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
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
     * This is the limit checked by the copy button: once the canvas holds more than this many
     * stickers, ly_copy returns without acting.
     */
    private int maxStickerSize = 100;
    /**
     * Holds the date string built by pip_dialog. The confirm button of the date picker copies it
     * into now_time.
     */
    String day_time;
    /**
     * This text preview is updated by the SET_TEXT_SIZE, SET_TEXT_SPACING and SET_TEXT_FONT
     * branches of onActivityResult, together with finalsticker.
     */
    TextView contentTv;
    /**
     * This is the time text inside the time dialog. The format spinner, the step buttons and
     * pip_dialog all write to it, and a new time sticker copies its text on confirm.
     */
    TextView now_time;
    /**
     * These are the two previews in the image-to-QR dialog. The REFRESH_UI event fills result_img
     * with the generated code and up_img with the picked picture.
     */
    ImageView result_img;
    ImageView up_img;
    /**
     * This is the empty-state view of the template popup. It is assigned only in showSizePop, so
     * getSort and getContent expect that popup to have been opened first.
     */
    LinearLayout netEmptyLy;
    /**
     * The dialogs are kept in fields so that click handlers created before show() returns can
     * still dismiss them later.
     */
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
     * Screen width in pixels minus the 10 dp margin. onCreate and showDraftNet set it; it caps the
     * width of new time stickers and is the denominator when network templates are rescaled.
     */
    private double screen_width = 0;
    private double screen_height = 0;
    /**
     * Label size as passed by the Intent (width defaults to 12, height to 0) or taken from a
     * chosen template. It is stored into every saved draft and feeds the scale computed in
     * showDraftNet.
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
    /**
     * This is the text sticker that the open text, serial or time editor writes to. editTextPop,
     * initSerailTextDialog and initTimeDialog each reassign it, so only the editor opened last
     * edits its sticker.
     */
    TextSticker finalsticker;
    /**
     * This is the code sticker being edited by the barcode or QR dialog. When it is null,
     * confirming the dialog adds a new sticker rather than re-checking an existing one.
     */
    BarcodeSticker finalDrawsticker;
    private int mNowPrintnum = 0;
    /**
     * These flags record which flow a picked picture belongs to. The image, OCR and image-QR flows
     * share permission request 101 and the same picker, so onActivityResult reads input_qrcode_img
     * and input_ocr to route the returned path.
     */
    private boolean input_img;
    private boolean input_qrcode_img;
    /**
     * Local path of the picture picked for the image-QR dialog. REFRESH_UI shows it in the
     * preview, and confirming the dialog clears it.
     */
    private String input_qrcode_img_url;
    /**
     * temsortlist holds the label specs in the template popup's left list. temlist holds the
     * templates of the chosen spec, which the right list shows.
     */
    private List<TemSortBO> temsortlist = new ArrayList<>();
    private List<TemContentBO> temlist = new ArrayList<>();
    /**
     * This is the local draft list stored through SPUtil under SP_LABEL_DRAFTS. The save tasks
     * rebuild it in the background, and onEvent writes it back only after the label image has been
     * saved.
     */
    private List<LabelDraft> drafts;
    private final List<TTF> ttfList = new ArrayList<>();
    /**
     * The printer model from the Intent. getSort keeps only the spec names allowed for P11, L50 or
     * L80 and shows none for any other value.
     */
    private String device_type;
    //当前选中的类型
    int[] postion = {0};
    private ComDialog makeSureDialog;
    Resources resources;
    private LoadingRundDialog loadingDialog;
    //excel打印的分段标记
    private int excel_position = 1;
    /**
     * Paths of the images rendered during one Excel batch, one per data row. The list is cleared
     * when excel_ly starts a new batch.
     */
    private List<String> excel_files = new ArrayList<>();
    /**
     * True when the draft comes from a network template. initView then uses showDraftNet instead
     * of showDraft, and showMakeDialog sets it when a template is chosen.
     */
    private boolean is_net;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * The callback is kept in a field so that initView can remove the previous one before adding a
     * new one, and onDestroy can remove the last.
     */
    private DeviceManager.Callback deviceCallback;
    /**
     * The server's answer for an uploaded image. Its QR content is drawn in REFRESH_UI and becomes
     * the sticker data when the image-QR dialog is confirmed.
     */
    ImgQrcode mImgQrcodeInfo;
    private LabelDraft nowDraft;//当前草稿信息
    private List<LabelDraft> mPrintLogo;
    /**
     * The OSS client is built in initSTS once STS credentials arrive, and stays null until then.
     * pushImg returns without uploading while it is null.
     */
    OSS oss;
    /**
     * excel_title_list holds one binding per column: its type ("0" text, "1" barcode, "2" 2D
     * code), code format and a closed flag. excel_data_list holds the rows, with the header at
     * index 0.
     */
    List<BindBO> excel_title_list;
    List<String[]> excel_data_list;
    /**
     * Label rotation from the Intent. showDraft and showDraftNet take the draft's angle only when
     * this is still 0, and both save tasks store it in the draft.
     */
    private int pager_angle;
    /**
     * Display metrics set in onCreate. Text sizes are kept in pixels as bar value × density and
     * turned back with a division.
     */
    DisplayMetrics dm;
    /**
     * True while a frame sticker is on the canvas. It switches which toolbar buttons show and
     * makes the frame-lock switch visible.
     */
    boolean input_frame;
    /**
     * Background print flag. A value of "0" makes the Excel batch clear the background before each
     * render; it is set from the background result, a draft or a chosen template.
     */
    private String frame_print = "0";
    StsBO mSts;
    private final static int REQUEST_ENABLE_BT = 1;
    /**
     * Font entries shown in the font grid. getTTFList replaces the list, and the grid's click
     * handler reads this field, so it sees the replacement.
     */
    List<TextFontBO> ttfs = new ArrayList<>();
    /**
     * These are the labels of the line-spacing and character-spacing tabs. Each list is filled
     * once with six values in editTextPop.
     */
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    /**
     * When set, tapping a locked sticker clears the selection instead of opening its editor (see
     * onBubbleClick).
     */
    private boolean is_lock;
    /**
     * Set once a draft save succeeds. After that, back and the title back button finish at once
     * instead of asking to save.
     */
    private boolean hava_save;
    private boolean input_ocr;
    /**
     * A 10 dp margin in pixels, subtracted from the screen width to get screen_width.
     */
    private int width_space;
    /**
     * Paper type. onCreate overwrites it from the "pager_type" extra, and it selects render mode
     * 2, 1 or 0 in the Excel batch, and mode 2 or 1 in prePrint.
     */
    private String mPagerType = "2";
    private double mScaleMargin;
    /**
     * This is 180 dp in pixels, set in onCreate. It is the size argument for most code, shape,
     * logo and scanned-code stickers.
     */
    private int height;
    public String sticker_name = "";

    /**
     * Adapters of the template popup and the font grid. They are created by showSizePop and
     * editTextPop and refreshed by the network callbacks.
     */
    SortListAdapter sortListAdapter;
    LogoListAdapter temListAdapter;
    TypefaceAdapter ttfAdapter;

    /**
     * The timer and task behind press-and-hold moves. Releasing the button cancels both, and
     * onDestroy cancels a timer that is still running.
     */
    private Timer mTimer;//计时器
    private LongClickTask longClickTask;//任务

    // Repeats the long-click task of the given type every `times` ms, after a 10 ms delay
    private void LongClickTimer(int type, long times) {
        // Each press gets its own Timer. The touch listener cancels and nulls it on release, so
        // only one repeating task runs at a time.
        mTimer = new Timer();
        longClickTask = new LongClickTask(type);
        // The first move runs after 10 ms and then once every `times` ms. With the 50 ms used by
        // the arrow buttons that is 20 moves a second.
        mTimer.schedule(longClickTask, 10, times);
    }

    /**
     * The shared BLE instance, handed to every scan-and-connect dialog.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    /**
     * The OSS object key of the last upload. It is read when PUSH_IMG arrives, to ask the server
     * for the QR content of that picture.
     */
    String url_qrcode;

    /**
     * Binds the bottom text panel to a text sticker. It wires the size bar, the spacing tabs, the
     * typeface grid, style toggles and alignment, then loads the sticker's current values into
     * them. Every control writes straight into finalsticker, then calls refresh and
     * isStickerInView so the canvas re-fits the sticker. showInputView must run first to make the
     * panel visible.
     */
    private void editTextPop(TextSticker sticker) {
        this.finalsticker = sticker;
        // The size bar covers 0 to 100 units, and one unit equals one density-independent size
        // step.
        mSbFont.setMax(100);
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each bar step becomes a pixel size of progress × density. For example, 30 at
                // density 2.75 gives 82.5 px.
                mSbFont.setValue(seekBar.getProgress() + "");
                finalsticker.setTextSize(i * dm.density);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The tabs are added only on the first call, while the label lists are still empty. Later
        // calls only relabel the existing six tabs of each row.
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
            // Both label lists hold six entries, so one loop adds the matching tab to each row.
            for (int i = 0; i < line_tablist.size(); i++) {
                lineTab.addTab(lineTab.newTab());
                listTab.addTab(listTab.newTab());
            }
        }
        // The custom tab views are rebuilt on every call. Each tab also gets plain text, because
        // the tab listeners parse getText.
        for (int i = 0; i < line_tablist.size(); i++) {
            View view = LayoutInflater.from(HStickerActivity.this).inflate(R.layout.text_tab_number, null);
            TextView number = view.findViewById(R.id.number);
            number.setText(line_tablist.get(i));
            lineTab.getTabAt(i).setCustomView(view);
            lineTab.getTabAt(i).setText(line_tablist.get(i));
        }
        // The bound uses line_tablist's size while reading list_tablist; this works because both
        // lists have six entries.
        for (int i = 0; i < line_tablist.size(); i++) {
            View view = LayoutInflater.from(HStickerActivity.this).inflate(R.layout.text_tab_number, null);
            TextView number = view.findViewById(R.id.number);
            number.setText(list_tablist.get(i));
            listTab.getTabAt(i).setCustomView(view);
            listTab.getTabAt(i).setText(list_tablist.get(i));
        }
        // setOnTabSelectedListener replaces any listener set by an earlier call. The tab label is
        // parsed as the line-spacing multiplier, so "1.5" gives 1.5 with no extra spacing.
        lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab g) {
                finalsticker.setLineSpacing(0, Float.valueOf(g.getText().toString()));
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab g) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab g) {

            }
        });
        listTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab g) {
                // The character-spacing label is parsed the same way, so "0.4" becomes a letter
                // spacing of 0.4.
                finalsticker.setCharSpacing(Float.valueOf(g.getText().toString()));
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab g) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab g) {

            }
        });
        //文字内容
        if (finalsticker != null) {
            //设置文字
            if (finalsticker.getText().equals(getString(R.string.double_click))) {
                // A sticker still showing the double-click placeholder opens with an empty field
                // and the placeholder as its hint, so the user types over it.
                editTv.setText("");
                editTv.setHint(R.string.double_click);
            } else {
                editTv.setText(finalsticker.getText());
            }
            // Puts the cursor at the end of the existing text.
            editTv.setSelection(finalsticker.getText().length());
            //设置字号
            if ((int) (finalsticker.textSize / dm.density) == 0) {
                // The pixel size is divided by density and truncated to get the bar value; 120 px
                // at density 3 gives 40. A result of 0 falls back to 30 on the bar.
                mSbFont.setProgress(30);
                mSbFont.setValue("30");
            } else {
                mSbFont.setProgress((int) (finalsticker.textSize / dm.density));
                mSbFont.setValue((int) (finalsticker.textSize / dm.density) + "");
            }
            //设置斜体
            if (finalsticker.getItalic() == 0f) {
                // A skew of 0 means upright; any other skew shows the italic button as selected.
                iv_italic.setImageResource(R.drawable.ic_italic);
            } else {
                iv_italic.setImageResource(R.drawable.ic_italic_select);
            }
            //设置加粗
            if (finalsticker.isBold()) {
                iv_bold.setImageResource(R.drawable.ic_bold_select);
            } else {
                iv_bold.setImageResource(R.drawable.ic_bold);
            }

            //设置位置关系
            if (finalsticker.getAlign() == 1) {//左对齐
                // Alignment codes: 1 is left, 2 is right, and any other value (0 is written by the
                // center button) is center.
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getAlign() == 2) {//右对齐
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);

            } else {//居中对齐
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            }

            //设置行间距
            for (int i = 0; i < line_tablist.size(); i++) {
                // A tab is selected only when the float's string form equals its label exactly.
                // For example, 1.5f gives "1.5" and selects the third tab.
                if (line_tablist.get(i).equals(finalsticker.getLineSpacing() + "")) {
                    lineTab.getTabAt(i).select();
                }
            }
            //设置字间距
            for (int i = 0; i < list_tablist.size(); i++) {
                if (list_tablist.get(i).equals(finalsticker.getCharSpacing() + "")) {
                    listTab.getTabAt(i).select();
                }
            }

        } else {
            // With no sticker given, edits go to a new text sticker that is not on the canvas, and
            // both tab rows reset to their first tab.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
            lineTab.getTabAt(0).select();
            listTab.getTabAt(0).select();
        }

        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On every edit, the typed text becomes the sticker text. The wrap width is set to
                // the measured width so the text stays on one line, then the canvas re-lays its
                // stickers and the length readout is updated.
                finalsticker.setText(editTv.getText().toString());
                Log.e("length", String.valueOf(finalsticker.measureText(finalsticker.getText())));
                finalsticker.setWrapWidth((int) finalsticker.measureText(finalsticker.getText()));
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
                //重新布局文字贴纸宽高，重新绘制宽高框
                mExSticker.relayoutStickers();
                setPrintLength();
            }
        });

        //字体
        getTTFList();
        // The grid's items come from ttfs, which getTTFList replaces once its request succeeds.
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the tapped font stays marked as selected.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                // The default-font entry posts NO_TYPEFACE. onEvent handles it on the canvas's
                // current text sticker rather than on finalsticker.
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.default_font))) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    ttfAdapter.notifyDataSetChanged();
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.Font_library))) {
                    // the font library entry loads no typeface here
                } else {
                    // A font file is cached as PATH_STICKER_TTF_FILE/<font id>. The download below
                    // writes to the same name, so picking that font again loads it from disk.
                    String url = ttfs.get(position).getFont_url();
                    String path = Contants.PATH_STICKER_TTF_FILE;
                    String fName = "" + ttfs.get(position).getId();
                    String ttfFilePath = path + File.separator + fName;
                    final File file = new File(ttfFilePath);
                    if (file.exists()) {
                        final Typeface typeface = Typeface.createFromFile(ttfFilePath);
                        finalsticker.setTtfPath(ttfFilePath);
                        finalsticker.setFontUrl(ttfs.get(position).getFont_url());
                        finalsticker.setTypefaceId(ttfs.get(position).getId() + "");
                        finalsticker.setTypeface(typeface);
                        finalsticker.refresh();
                        mExSticker.isStickerInView(finalsticker);

                    } else {
                        showLoadingDialog();
                        // The download saves the file under the font id. On success it applies the
                        // typeface exactly as the cached branch does, and closes the loading
                        // dialog.
                        OkGo.<File>get(url).tag(this).execute(new FileCallback(path, "" + ttfs.get(position).getId()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                if (HStickerActivity.this == null) {
                                    return;
                                }
                                // The activity may be gone by the time the download ends, so the
                                // result is dropped then.
                                if (isDestroyed() || isFinishing()) {
                                    return;
                                }
                                Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                finalsticker.setTtfPath(ttfFilePath);
                                finalsticker.setFontUrl(ttfs.get(position).getFont_url());
                                finalsticker.setTypefaceId(ttfs.get(position).getId() + "");
                                finalsticker.setTypeface(typeface);
                                finalsticker.refresh();
                                mExSticker.isStickerInView(finalsticker);
                                dismissLoadingDialog();
                                ttfAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                //这里回调下载进度
                                if (loadingDialog != null) {
                                    // progress.fraction runs from 0 to 1, so 0.42 shows as 42.
                                    loadingDialog.setProgress((int) (progress.fraction * 100));
                                }
                            }
                        });
                    }
                }
                // Redraws the grid so the selection highlight moves to the tapped font.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        // The fonts are shown in two columns; TypefaceAdapter sizes each preview to half the
        // screen width.
        mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        mRvTypeface.setAdapter(ttfAdapter);

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three tab buttons (keyboard, font, alignment) each show one panel, set the
                // icons and the underline to match, and open or close the soft keyboard.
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
                KeyBoardUtils.closeKeybord(editTv, HStickerActivity.this);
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
                KeyBoardUtils.closeKeybord(editTv, HStickerActivity.this);
            }
        });
        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one size step, up to the bar's maximum of 100, and applies the new size.
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    finalsticker.refresh();
                    mExSticker.isStickerInView(finalsticker);
                }
            }
        });
        font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shrinking is allowed only from 5 upward, so the smallest size reachable with the
                // button is 4.
                if (mSbFont.getProgress() >= 5) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    finalsticker.refresh();
                    mExSticker.isStickerInView(finalsticker);
                }
            }
        });
        iv_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles bold and swaps the icon to match.
                if (finalsticker.isBold()) {
                    finalsticker.setBold(false);
                    iv_bold.setImageResource(R.drawable.ic_bold);
                } else {
                    finalsticker.setBold(true);
                    iv_bold.setImageResource(R.drawable.ic_bold_select);
                }
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        iv_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Italic is stored as a skew of -0.5, so only that exact value counts as italic
                // when toggling off.
                if (finalsticker.getItalic() == -0.5f) {
                    finalsticker.setItalic(false);
                    iv_italic.setImageResource(R.drawable.ic_italic);
                } else {
                    finalsticker.setItalic(true);
                    iv_italic.setImageResource(R.drawable.ic_italic_select);
                }
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);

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
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);

            }
        });

        iv_align_left.setOnClickListener(new View.OnClickListener() {//左对齐
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                // Writes alignment code 1 (left); the center and right buttons write 0 and 2.
                finalsticker.setAlign(1);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        iv_align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setAlign(0);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);

            }
        });
        iv_align_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                finalsticker.setAlign(2);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        ivOrientationHor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("sticker,", "选择文字朝向：");
                ivOrientationHor.setImageResource(R.drawable.icon_or_hor_p);
                ivOrientationVer.setImageResource(R.drawable.icon_or_ver_n);
                // Horizontal orientation fixes the wrap width at 300 px.
                finalsticker.setWrapWidth(300);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        ivOrientationVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOrientationHor.setImageResource(R.drawable.icon_or_hor_n);
                ivOrientationVer.setImageResource(R.drawable.icon_or_ver_p);
                // Vertical orientation uses the width the sticker reports for vertical layout.
                finalsticker.setWrapWidth(finalsticker.getVerticalWidth());
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the panel and clears the canvas selection so the frame and handles
                // disappear.
                hideInputView();
                hideSelectView();
            }
        });
    }

    /**
     * PermissionGen calls this when request 101 (camera and storage for picking images) is
     * refused, and shows a fixed toast.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("请手动添加应用权限");
    }

    private void imgSelect() {
        // The picker's result comes back through onActivityResult with RESULT_OK, where the
        // input_* flags route it.
        PictureSelectorUtil.startPictureSelector(this).forResult(101);
    }

    //输入框失去焦点
    private void hideInputView() {
        // Undoes showInputView: the Excel bar comes back only if rows are loaded, the function bar
        // slides in, the keyboard closes and the text panel hides.
        if (excel_data_list != null && excel_data_list.size() > 0) {
            excelLy.setVisibility(View.VISIBLE);
        }
        startAnim();
        KeyBoardUtils.closeKeybord(editTv, this);
        texteditLy.setVisibility(View.GONE);
    }

    //失去选中效果
    private void hideSelectView() {
        // Clears the canvas selection and redraws, without touching any toolbar.
        mExSticker.setSelect(false);
        mExSticker.invalidate();
    }

    private void initData() {
        // The label size defaults to 12 by 0 when the Intent carries none. The remaining extras
        // choose between a blank label, a local draft (showDraft) or a network draft
        // (showDraftNet).
        sticker_width = getIntent().getIntExtra("lable_width", 12);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        sticker_name = getIntent().getStringExtra("name");
        device_type = getIntent().getStringExtra("device_type");
        is_net = getIntent().getBooleanExtra("is_net", false);
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
        pager_angle = getIntent().getIntExtra("angle", 0);
        scanResultBO = (ScanGoodsBO) getIntent().getSerializableExtra("scan_data");
        // setScanGoodsData places stickers using the canvas width and height, so it runs one
        // second later instead of during onCreate.
        if (scanResultBO != null) {
            //数据延迟加载 延迟完成绘制
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setScanGoodsData();
                }
            }, 1000);
        }
    }

    private void getSort() {
        // Asks for the cloud label list (plat "1") and keeps only the specs the current printer
        // model accepts.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("plat", "1");
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean bol, String message, String result) {
                if (bol) {
                    TemBO temBO = JSON.parseObject(result, TemBO.class);
                    if (temBO != null) {
                        temsortlist.clear();
                        // Specs are matched by exact name strings such as "30 * 12mm", spaces
                        // included. An unknown device_type keeps none, so the popup shows its
                        // empty state.
                        if ("P11".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                //打印机标签兼容
                                if (temBO.getSpelist().get(i).getSpe_name().equals("30 * 12mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 12mm") || temBO.getSpelist().get(i).getSpe_name().equals("22 * 14mm") || temBO.getSpelist().get(i).getSpe_name().equals("22 * 12mm") || temBO.getSpelist().get(i).getSpe_name().equals("26 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 14mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 15mm")) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }
                            }
                        } else if ("L50".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                //打印机标签兼容
                                if (temBO.getSpelist().get(i).getSpe_name().equals("20 * 10mm") || temBO.getSpelist().get(i).getSpe_name().equals("25 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 30mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 40mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 60mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 80mm") || temBO.getSpelist().get(i).getSpe_name().equals("45 * 75mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 70mm")) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }
                            }
                        } else if ("L80".equals(device_type)) {
                            for (int i = 0; i < temBO.getSpelist().size(); i++) {
                                //打印机标签兼容
                                if (temBO.getSpelist().get(i).getSpe_name().equals("20 * 10mm") || temBO.getSpelist().get(i).getSpe_name().equals("25 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 15mm") || temBO.getSpelist().get(i).getSpe_name().equals("30 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 30mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 40mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 60mm") || temBO.getSpelist().get(i).getSpe_name().equals("40 * 80mm") || temBO.getSpelist().get(i).getSpe_name().equals("45 * 75mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 20mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 30mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 50mm") || temBO.getSpelist().get(i).getSpe_name().equals("50 * 70mm") || temBO.getSpelist().get(i).getSpe_name().equals("60 * 40mm") || temBO.getSpelist().get(i).getSpe_name().equals("60 * 80mm") || temBO.getSpelist().get(i).getSpe_name().equals("70 * 40mm") || temBO.getSpelist().get(i).getSpe_name().equals("70 * 80mm")) {
                                    temsortlist.add(temBO.getSpelist().get(i));
                                }
                            }
                        }
                        // With at least one spec, the first is marked selected and its templates
                        // are loaded; otherwise the empty view is shown.
                        if (temsortlist.size() < 1) {
                            netEmptyLy.setVisibility(View.VISIBLE);
                        } else {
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

    //获取模版内容
    private void getContent(String spe_name) {
        // Loads the templates of one spec name into temlist and toggles the empty view. The
        // loading indicator is dismissed whether or not the request succeeded.
        showLoading("加载中");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("spe_name", spe_name);
        map.put("plat", "1");
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean bol, String message, String result) {
                if (bol) {
                    TemBO temBO = JSON.parseObject(result, TemBO.class);
                    if (temBO != null) {
                        temlist.clear();
                        // The list is replaced by the response's datalist; a missing datalist
                        // becomes an empty list.
                        temlist = temBO.getDatalist() != null ? temBO.getDatalist() : new ArrayList<>();
                        if (temlist == null || temlist.size() < 1) {
                            netEmptyLy.setVisibility(View.VISIBLE);
                        } else {
                            netEmptyLy.setVisibility(View.GONE);
                        }
                        // LogoListAdapter reads the temlist field directly, so the reassigned list
                        // is what it shows after this notify.
                        temListAdapter.notifyDataSetChanged();
                    }
                }
                dismissLoading();
            }
        });
    }

    private void initView() {
        // Sets up the canvas, its corner icons, the draft to show and the printer callback.
        // showMakeDialog calls this again after switching templates, so every step here must
        // tolerate running twice.
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        // Turns on the canvas's automatic scrolling, which it names AutoScorll.
        mExSticker.setAutoScorll(true);
        mExSticker.relayoutStickers();
        lableBack.setVisibility(View.GONE);
        lxPagerLength.setVisibility(View.VISIBLE);
        mExSticker.setBackgroundResource(R.drawable.bg_label);
        // Installs the five corner icons and their touch handlers.
        setRadius();
        // inputExcelData places stickers from the canvas width and height, so the Excel import and
        // the reset of the selection left by added stickers wait 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getExcelData();
                hideSelectView();
            }
        }, 300);
        // Attaches the press-and-hold handlers to the four arrow buttons.
        onLongTouchListener();
        // A network template goes through showDraftNet, which rescales and downloads. A local
        // draft goes through showDraft, and nothing is loaded when there is no draft.
        if (is_net) {
            showDraftNet(nowDraft);
        } else {
            if (nowDraft != null) {
                showDraft(nowDraft);
            }
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Keeps the device icon and the text next to it in step with the printer link: linked on
        // connect, unlinked on disconnect or error. The one added by an earlier call is removed
        // first, and onDestroy removes the last.
        DeviceManager.getInstance().removeCallback(deviceCallback);
        DeviceManager.getInstance().addCallback(deviceCallback = new DeviceManager.Callback() {
            @Override
            public void onConnect(LocalDevice device) {
                imgDev.setImageResource(R.drawable.ic_dev_link);
                tvUnlink.setText(getString(R.string.connect_success_fixed));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_333333));
                showToast(getResources().getString(R.string.connect_success_fixed));
            }

            @Override
            public void onDisConnect(String reason) {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }

            @Override
            public void onConnectError(String error, int code) {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }

        });
    }

    private void getExcelData() {
        // The Excel data arrives only through the launching Intent here; the INPUT_EXCEL_DATA
        // event delivers it later in the same way.
        if (getIntent().getSerializableExtra("excel_title_list") != null && getIntent().getSerializableExtra("excel_data_list") != null) {
            excel_title_list = (List<BindBO>) getIntent().getSerializableExtra("excel_title_list");
            excel_data_list = (List<String[]>) getIntent().getSerializableExtra("excel_data_list");
            inputExcelData();
        }
    }

    private void getSts() {
        // Asks the server for STS credentials. Only on success is the OSS client built, so image
        // uploads before then are skipped.
        HashMap<String, Object> map = new HashMap<>();
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.get_sts_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean bol, String message, String result) {
                if (bol) {
                    mSts = JSON.parseObject(result, StsBO.class);
                    initSTS();
                }
            }
        });
    }

    private void initSTS() {
        // Builds the OSS client from the temporary key id, secret and token. Timeouts are 15 s, up
        // to 5 requests run at once, and a failed request is retried twice.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), " https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
    }

    private void hasLocationPermissions() {
        // Posts the permission dialog to the UI thread so callers on any thread can use it.
        runOnUiThread(() -> {
            showLocationPermissionDialog();
        });
    }

    private void inputExcelData() {
        // Adds one sticker per open column of the Excel data, bound to that column's values. The
        // sticker shows row 1 and carries every row for the batch print. Stickers are laid out in
        // two columns, 100 px apart vertically.
        if (null != excel_title_list && null != excel_data_list) {
            excelLy.setVisibility(View.VISIBLE);
            // Shows the row counter; 11 rows including the header display "(1/10)".
            excelNum.setText("(" + 1 + "/" + (excel_data_list.size() - 1) + ")");
            List<BindBO> cNameList = new ArrayList<>();

            if (excel_data_list != null) {
                // Display values come from row 1, the first data row, with double quotes stripped.
                // Entry i of cNameList is column i, the same index as title entry i.
                for (int i = 0; i < excel_data_list.get(1).length; i++) {
                    Log.e("getName()",excel_data_list.get(1)[i]);
                    cNameList.add(new BindBO(excel_data_list.get(1)[i].replace("\"", ""), "0"));//取第一行的数据来show
                }
            }
            // Each title entry i binds column i. Closed entries are skipped, and text columns also
            // need a non-empty name.
            for (int i = 0; i < excel_title_list.size(); i++) {
                if (!excel_title_list.get(i).isClose()) {
                    if (excel_title_list.get(i).getType().equals("0") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                        TextSticker sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                        sticker.setEditable(true);
                        //每个字段的数据
                        String[] s = new String[excel_data_list.size() - 1];
                        // Gathers column i from every data row: value j is row j+1, so a sheet
                        // with 4 rows gives 3 values.
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = (excel_data_list.get(j + 1)[i]).replace("\"", "");
                        }
                        // The text box is at least half the canvas width, or wider if the measured
                        // text needs it.
                        int len = (int) sticker.measureTextWidth(sticker.getDisplayText());
                        sticker.setTextWidth(Math.max(mExSticker.getWidth() / 2, len)).resizeText();
                        sticker.setColumnData(s);
                        sticker.setDisplayText(cNameList.get(i).getName());
                        sticker.setTextSize(30 * dm.density);
                        sticker.resizeText();
                        mExSticker.addStickerToEdge(sticker);
                        // Even columns go on the left, odd ones at half width; the row is i/2 ×
                        // 100 px. If that would pass the height minus 80, the sticker goes to the
                        // top. For example, i = 5 on a 250 px canvas gives y = 200 > 170, so it
                        // lands at (width/2, 0).
                        if (i % 2 == 0) {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(0, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(0, i / 2 * 100);
                            }
                        } else {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                            }
                        }
                    } else if (excel_title_list.get(i).getType().equals("1")) {
                        Bitmap btm = null;
                        if (TextUtils.isEmpty(excel_title_list.get(i).getCode_type())) {
                            excel_title_list.get(i).setCode_type("EAN8");
                        }
                        // The fixed-length formats need the first data value to have exactly 7
                        // (EAN8), 12 (EAN13), 11 (UPC-A) or 13 (ITF-14) characters. A missing
                        // format is treated as EAN8.
                        if ((excel_title_list.get(i).getCode_type()).equals("EAN8") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                            // A wrong length shows a toast and returns from the whole import, so
                            // later columns are not added.
                            if (cNameList.get(i).getName().length() != 7) {
                                toast(getString(R.string.notice_seq7));
                                return;
                            }
                            try {
                                btm = CodeUtil.createBarcode(CodeUtil.getEAN13(cNameList.get(i).getName()), 300, 50, 0, BarcodeFormat.EAN_8);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("EAN13")) {
                            if (cNameList.get(i).getName().length() != 12) {
                                toast(getString(R.string.notice_seq12));
                                return;
                            }
                            try {
                                btm = CodeUtil.createBarcode(CodeUtil.getEAN13(cNameList.get(i).getName()), 300, 50, 0, BarcodeFormat.EAN_13);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("UPC-A")) {
                            if (cNameList.get(i).getName().length() != 11) {
                                toast(getString(R.string.notice_seq11));
                                return;
                            }
                            try {
                                btm = CodeUtil.createBarcode(CodeUtil.getEAN13(cNameList.get(i).getName()), 300, 50, 0, BarcodeFormat.UPC_A);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("ITF-14")) {
                            if (cNameList.get(i).getName().length() != 13) {
                                toast(getString(R.string.notice_seq13));
                                return;
                            }
                            try {
                                btm = CodeUtil.createBarcode(CodeUtil.getEAN13(cNameList.get(i).getName()), 300, 50, 0, BarcodeFormat.ITF);
                            } catch (FormatException e) {
                                e.printStackTrace();
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("CODE39")) {
                            // For CODE39 and CODE128, a first value that is not numeric is drawn
                            // as a fixed run of zeros; the real values stay in the column data.
                            if (!Util.isNumeric(cNameList.get(i).getName())) {
                                btm = CodeUtil.createBarcode("0000000000000", 300, 50, 0, BarcodeFormat.CODE_39);
                            } else {
                                btm = CodeUtil.createBarcode(cNameList.get(i).getName(), 300, 50, 0, BarcodeFormat.CODE_39);
                            }
                        } else if ((excel_title_list.get(i).getCode_type()).equals("CODE128")) {
                            if (!Util.isNumeric(cNameList.get(i).getName())) {
                                btm = CodeUtil.createBarcode("0000000000000", 300, 50, 0, BarcodeFormat.CODE_128);
                            } else {
                                btm = CodeUtil.createBarcode(cNameList.get(i).getName(), 300, 50, 0, BarcodeFormat.CODE_128);
                            }
                        }
                        // The barcode sticker stores its column data, its first value and its
                        // format. Text position "0" uses the same code as the barcode dialog's
                        // bottom option.
                        BarcodeSticker bdsticker = new BarcodeSticker(200, new BitmapDrawable(btm), Sticker.TYPE_BARCODE);
                        //每个字段的数据
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = (excel_data_list.get(j + 1)[i]).replace("\"", "");
                            Log.e("s[j]",s[j]);
                        }
                        bdsticker.setColumnData(s);
                        bdsticker.setData(cNameList.get(i).getName());
                        bdsticker.setFormat(excel_title_list.get(i).getCode_type());
                        bdsticker.setText("0");
                        bdsticker.setEditable(true);
                        mExSticker.addStickerToEdge(bdsticker);
                        if (i % 2 == 0) {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(50, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(50, i / 2 * 100);
                            }
                        } else {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                            }
                        }
                        // Barcode stickers end with a 3× scale matrix.
                        mExSticker.getCurrentSticker().getMatrix().setScale(3, 3);
                    } else if (excel_title_list.get(i).getType().equals("2")) {
                        // Type "2" columns become 2D codes, with QRcode as the default format,
                        // each drawn at 300 × 300.
                        Bitmap btm = null;
                        if (TextUtils.isEmpty(excel_title_list.get(i).getCode_type())) {
                            excel_title_list.get(i).setCode_type("QRcode");
                        }
                        if ((excel_title_list.get(i).getCode_type()).equals("DATA Matrix") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                            btm = CodeUtil.createQRcodeImage(cNameList.get(i).getName(), 300, 300, BarcodeFormat.DATA_MATRIX);
                        } else if ((excel_title_list.get(i).getCode_type()).equals("PDF417") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                            btm = CodeUtil.createQRcodeImage(cNameList.get(i).getName(), 300, 300, BarcodeFormat.PDF_417);
                        } else if ((excel_title_list.get(i).getCode_type()).equals("QRcode") && !TextUtils.isEmpty(excel_title_list.get(i).getName())) {
                            btm = CodeUtil.createQRcodeImage(cNameList.get(i).getName(), 300, 300, BarcodeFormat.QR_CODE);
                        }
                        BarcodeSticker bisticker = new BarcodeSticker(height, new BitmapDrawable(btm), Sticker.TYPE_QRCODE);
                        //每个字段的数据
                        String[] s = new String[excel_data_list.size() - 1];
                        for (int j = 0; j < excel_data_list.size() - 1; j++) {
                            s[j] = (excel_data_list.get(j + 1)[i]).replace("\"", "");
                        }
                        bisticker.setColumnData(s);
                        bisticker.setData(cNameList.get(i).getName());
                        bisticker.setFormat(excel_title_list.get(i).getCode_type());
                        bisticker.setEditable(true);
                        mExSticker.addStickerToEdge(bisticker);
                        if (i % 2 == 0) {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(50, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(50, i / 2 * 100);
                            }
                        } else {
                            if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                            } else {
                                mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                            }
                        }
                        // 2D-code stickers end with a 2× scale matrix.
                        mExSticker.getCurrentSticker().getMatrix().setScale(2, 2);
                    }
                }
            }
        } else {
            // Shown when either list is missing.
            toast("数据错误，导入失败");
        }
    }

    private boolean isImageSizeOverlap() {
        // Returns true, after a toast, when the canvas reports its image stickers full. The copy
        // button then refuses to copy an image.
        if (mExSticker.isImageStickersFull()) {
            toast("图片数目已达上限");
            return true;
        }

        return false;
    }

    private void showLocationPermissionDialog() {
        // Without location permission, an explainer dialog is shown first. It is created once and
        // reused; confirming leads to the system request. Cancel only warns when location services
        // are off. With permission already held, the request path runs directly, and it opens the
        // scan dialog.
        if (!hasPermissions(LOCATION_PERMISSION)) {
            if (null == locationPermissionDialog) {
                (locationPermissionDialog = new LocationPermissionDialog(this, new LocationPermissionDialog.Callback() {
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
                })).setTextData(getResources().getString(R.string.pemission_location));
            }
            locationPermissionDialog.show();
        } else {
            requestLocationPermissions();
        }
    }

    private static String formatIndex(int value) {
        // Turns the brush seek bar's value into its bubble label.
        return "" + value;
    }

    private void showToastMessage(String message) {
        // Shows a short toast; showToast posts this to the UI thread.
        Toast.makeText(HStickerActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void setPrintLength() {
        // The canvas height is taken as 12 mm. The divisor is an integer division, so 250 px gives
        // 20 px per mm; a horizontal width of 800 px then reads as 40 mm.
        float wm = mExSticker.getHeight() / 12;
        lxPagerLength.setText(getResources().getString(R.string.cd) + ":" + (int) (mExSticker.getHorizontalWidth() / wm) + "mm");
    }

    private void setScanGoodsData() {
        // Turns the scanned goods (code, name, origin, spec, trademark, price) into six text
        // stickers, in that order.
        List<String> scanGoodsDataList = new ArrayList<>();
        scanGoodsDataList.add(scanResultBO.getCode());
        scanGoodsDataList.add(scanResultBO.getGoodsName());
        scanGoodsDataList.add(scanResultBO.getManuAddress());
        scanGoodsDataList.add(scanResultBO.getSpec());
        scanGoodsDataList.add(scanResultBO.getTrademark());
        scanGoodsDataList.add(scanResultBO.getPrice());
        for (int i = 0; i < scanGoodsDataList.size(); i++) {
            // An empty field is shown as a fixed placeholder text rather than left blank.
            String scanStr = TextUtils.isEmpty(scanGoodsDataList.get(i)) ? "无" : scanGoodsDataList.get(i);
            TextSticker sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
            sticker.setEditable(true);
            sticker.setDisplayText(scanStr);
            sticker.setTextSize(30 * dm.density);
            sticker.resizeText();
            sticker.setFromScan(true);
            mExSticker.addStickerToEdge(sticker);
            // Same two-column layout as the Excel import: fields 0 and 1 sit at y 0, fields 2 and
            // 3 at y 100, fields 4 and 5 at y 200.
            if (i % 2 == 0) {
                if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(0, 0);
                } else {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(0, i / 2 * 100);
                }
            } else {
                if (i / 2 * 100 > mExSticker.getHeight() - 80) {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, 0);
                } else {
                    mExSticker.getCurrentSticker().getMatrix().setTranslate(mExSticker.getWidth() / 2, i / 2 * 100);
                }
            }
        }
    }

    private void onLongTouchListener() {
        // One listener serves all four arrow buttons. Pressing starts a repeating move in that
        // direction, and releasing or cancelling stops it.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Direction codes match LongClickTask: 0 left (the fallback, which lyLeft
                    // gets), 1 up, 2 right, 3 down.
                    int id = 0;//默认向左
                    if (view == lyUpward) {
                        id = 1;
                    } else {
                        if (view == lyRight) {
                            id = 2;
                        } else if (view == lyDown) {
                            id = 3;
                        }
                    }
                    // Moves repeat every 50 ms while the finger is down.
                    LongClickTimer(id, 50);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Both the Timer and its task are cancelled and cleared, so the next press
                    // starts clean.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (longClickTask != null) {
                        longClickTask.cancel();
                        longClickTask = null;
                    }
                }
                // Consuming the event keeps the UP and CANCEL events coming to this listener.
                return true;
            }
        };
        lyLeft.setOnTouchListener(onTouchListener);
        lyUpward.setOnTouchListener(onTouchListener);
        lyRight.setOnTouchListener(onTouchListener);
        lyDown.setOnTouchListener(onTouchListener);
    }

    private void pushImg(String url) {
        // Without an OSS client (getSts failed) there is nothing to upload with.
        if (oss == null) {
            // Without an OSS client there is nothing to upload with.
            return;
        }
        // The object key is a fixed prefix, the current time in milliseconds and a random number.
        // (Math.random()*9+1)*10^7 always has eight digits, from 10000000 to 99999999.
        url_qrcode = "url_qrcode/" + "YXQPrint_"
                + "_" + System.currentTimeMillis() + "_"
                + (int) ((Math.random() * 9 + 1) * 10000000);

        // Uploads the local file at the picked path under that key.
        PutObjectRequest put = new PutObjectRequest("yxqnormal", url_qrcode, url);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 进度逻辑
                Log.e("pushCover", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The upload is asynchronous, but waitUntilFinished blocks the caller. onActivityResult
        // therefore starts this on its own thread.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                Log.e("pushCover", "UploadSuccess");

                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                // A successful upload posts PUSH_IMG. onEvent then calls upLoadQrImg with
                // url_qrcode to get the QR content for the picture.
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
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
        task.waitUntilFinished();
    }

    private void readVIew(String boarId) {//增加浏览量
        // Reports one print for the given template id. The answer is ignored.
        HashMap<String, Object> param = new HashMap<>();
        param.put("print_count", "1");
        param.put("id", boarId);
        MidenoService.postWithLoding(this, ParamUtil.requestParams(param), ServiceInterface.add_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String result, String message) {
            }
        });
    }

    private void requestLocationPermissions() {
        // The scan-and-connect dialog opens whether permission is granted or denied. Granting with
        // location services off adds a warning toast.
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

    private void showCodePop()
    {
        // Popup with three code choices: barcode, QR code and image-to-QR code. Each one dismisses
        // the popup and opens its dialog with no sticker, so a new sticker is made.
        View view = getLayoutInflater().inflate(R.layout.dialog_code, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        RelativeLayout barcode_ly = (RelativeLayout) view.findViewById(R.id.barcode_ly);
        RelativeLayout qrcode_ly = (RelativeLayout) view.findViewById(R.id.qrcode_ly);
        RelativeLayout img_qrcode_ly = (RelativeLayout) view.findViewById(R.id.img_qrcode_ly);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancle);
        barcode_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                initBarcodeDialog(null);
            }
        });
        qrcode_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                initQrcodeDialog(null);

            }
        });
        img_qrcode_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPop.dismiss();
                initImgQrcodeDialog();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
    }

    /**
     * Resets the progress to 0 before dismissing, so the next font download starts from an empty
     * bar.
     */
    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.setProgress(0);
            loadingDialog.dismiss();

        }

    }

    private void showDeviceScanAndConnectDialog() {
        // A new dialog is built on each call. If the user asks for device details from it, the
        // device detail screen opens.
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean result, LocalDevice connectedDevice, boolean jumpDetail) {
                if (jumpDetail) {
                    Intent intent = new Intent(HStickerActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }

    private void showGraffiPop() {
        // A doodle popup. The seek bar sets pen or eraser width, and the arrows undo or redo.
        // Insert saves the drawing as a file and posts ADD_GRAFFITI, which adds it as an image
        // sticker.
        View view = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        GraffitiView graffiti_view = (GraffitiView) view.findViewById(R.id.graffiti_view);
        ImageView graffiti_left = (ImageView) view.findViewById(R.id.graffiti_left);
        ImageView graffiti_right = (ImageView) view.findViewById(R.id.graffiti_right);
        ImageView graffiti_pan = (ImageView) view.findViewById(R.id.graffiti_pan);
        ImageView graffiti_xpc = (ImageView) view.findViewById(R.id.graffiti_xpc);
        ImageView cancel_tv = (ImageView) view.findViewById(R.id.cancle);
        TextView btnDialogGraffic = (TextView) view.findViewById(R.id.btn_graffic);
        AutoSeekBar seekBar = (AutoSeekBar) view.findViewById(R.id.seek_bar);
        seekBar.setSeekBar(100, 1, 1);
        seekBar.setProgress(30);
        seekBar.setProgressColor(Color.parseColor("#ff5f59"));
        seekBar.setProgressHeight(AutoSeekBar.dp2px(this, 3));
        seekBar.setThumbRadius(AutoSeekBar.dp2px(this, 12));
        seekBar.setThumbStyle(Paint.Style.FILL);
        seekBar.setThumbColor(Color.parseColor("#ff5f59"));
        seekBar.setThumbOutStyle(Paint.Style.FILL);
        seekBar.setThumbOutColor(Color.parseColor("#ff5f59"));
        seekBar.setTextColor(Color.WHITE);
        seekBar.setProgressBackgroundColor(Color.parseColor("#cccccc"));
        seekBar.setThumbStrokeWidth(0);
        // The bubble over the seek bar shows the plain number.
        seekBar.setShowProgressChangedListener(progress -> formatIndex(progress));
        seekBar.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onStopTouch(int progress) {
                // The width is applied only when the finger lifts. It goes to the eraser if eraser
                // mode is on, otherwise to the pen.
                if (!graffiti_view.isEraserMode()) {
                    graffiti_view.setPaintWidth(progress);
                } else {
                    graffiti_view.useEraser(progress);
                }
            }

            @Override
            public void onProgressChanged(int progress, int min) {

            }
        });
        graffiti_view.setGraffitiable(true);//设置可涂鸦
        graffiti_view.setPaintWidth(seekBar.getProgress());//设置画笔宽度
        graffiti_view.setPaintColor(R.color.black);//设置画笔颜色
        btnDialogGraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty drawing is refused. Otherwise the view is captured to a sticker file
                // and its path is posted with ADD_GRAFFITI.
                if (graffiti_view.hasDrawing()) {
                    try {
                        File file = FileUtil.getStickerFile();
                        StickerIo.saveBitmap(file, BitmapUtil.captureView(graffiti_view));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI", file.getAbsolutePath()));
                    } catch (Exception e) {
                       e.printStackTrace();
                    } finally {
                        // The popup closes even when saving the capture throws.
                        grafficPop.dismiss();
                    }


                } else {
                    toast("不能插入空白涂鸦");
                }
            }
        });
        graffiti_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graffiti_view.undo();
                // After undo, the left arrow is highlighted while more undo remains. The right
                // arrow follows whether any drawing is left.
                if (graffiti_view.canUndo()) {
                    graffiti_left.setImageResource(R.drawable.ic_graffic_left_press);
                } else {
                    graffiti_left.setImageResource(R.drawable.ic_graffic_left);
                }
                if (graffiti_view.hasDrawing()) {
                    graffiti_right.setImageResource(R.drawable.ic_graffic_rihgt_press);
                } else {
                    graffiti_right.setImageResource(R.drawable.ic_graffic_right);
                }
            }
        });
        graffiti_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graffiti_view.redo();
                if (graffiti_view.canUndo()) {
                    graffiti_left.setImageResource(R.drawable.ic_graffic_left_press);
                } else {
                    graffiti_left.setImageResource(R.drawable.ic_graffic_left);
                }
                if (graffiti_view.hasDrawing()) {
                    graffiti_right.setImageResource(R.drawable.ic_graffic_rihgt_press);
                } else {
                    graffiti_right.setImageResource(R.drawable.ic_graffic_right);
                }
            }
        });
        graffiti_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to the pen restores the current seek-bar width and swaps the
                // highlighted tool icon.
                graffiti_view.setPaintWidth(seekBar.getProgress());
                graffiti_view.setPaintColor(R.color.black);//设置画笔颜色
                graffiti_pan.setImageResource(R.drawable.ic_graffic_pan_press);
                graffiti_xpc.setImageResource(R.drawable.ic_graffic_xpc);
            }
        });
        graffiti_xpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eraser uses the current seek-bar width.
                graffiti_view.useEraser(seekBar.getProgress());
                graffiti_pan.setImageResource(R.drawable.ic_graffic_pan);
                graffiti_xpc.setImageResource(R.drawable.ic_graffic_xpc_press);

            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                grafficPop.dismiss();
            }
        });

    }

    private void showImgPop() {
        // Image and shape popup. Shapes and lines are drawn by PolygonDrawUtil and added at the
        // canvas edge, the logo entry opens the emoji screen, and the image entry goes through
        // permission request 101.
        View view = getLayoutInflater().inflate(R.layout.dialog_img, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        LinearLayout ly_ragtangle = (LinearLayout) view.findViewById(R.id.add_ragtangle);
        LinearLayout ly_orragtangle = (LinearLayout) view.findViewById(R.id.add_oval_ragtangle);
        LinearLayout ly_circle = (LinearLayout) view.findViewById(R.id.add_circle);
        LinearLayout ly_oval = (LinearLayout) view.findViewById(R.id.add_oval);
        LinearLayout ly_img = (LinearLayout) view.findViewById(R.id.add_img);
        LinearLayout ly_line = (LinearLayout) view.findViewById(R.id.add_line);
        LinearLayout ly_line2 = (LinearLayout) view.findViewById(R.id.add_line2);
        LinearLayout ly_logo = (LinearLayout) view.findViewById(R.id.add_logo);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancle);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
        ly_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imgPop.dismiss();

                // Marks the next picked picture as a plain image sticker, not an OCR source or an
                // image-QR upload.
                input_img = true;
                input_ocr = input_qrcode_img = false;
                PermissionGen.needPermission(HStickerActivity.this, 101
                        , new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        });

            }
        });
        ly_ragtangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shapes are built 40 × 40 (the oval 60 × 30), with a border width of 10. The last
                // argument, where given, is the corner radius or the circle's radius.
                mExSticker.addStickerToEdge(new BarcodeSticker(height, PolygonDrawUtil.drawRagtangle(40, 40, false), Sticker.RECTANGLE, 10));
                imgPop.dismiss();
            }
        });
        ly_orragtangle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExSticker.addStickerToEdge(new BarcodeSticker(height, PolygonDrawUtil.drawRagtangle(40, 40, 2, false), Sticker.ROUNDED_RECTANGLE, 10, 20));
                imgPop.dismiss();
            }
        });
        ly_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExSticker.addStickerToEdge(new BarcodeSticker(height, PolygonDrawUtil.drawCircle(40, false), Sticker.CIRCLE, 10, 40));
                imgPop.dismiss();
            }
        });

        ly_oval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExSticker.addStickerToEdge(new BarcodeSticker(height, PolygonDrawUtil.drawOval(60, 30, false), Sticker.OVAL, 10));
                imgPop.dismiss();
            }
        });
        ly_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HStickerActivity.this, LabelEmojiActivity.class);
                startActivityForResult(intent, 0);
                imgPop.dismiss();
            }
        });
        ly_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 20 × 1 filled line added as a horizontal-line sticker.
                mExSticker.addStickerToEdge(new BarcodeSticker(50, PolygonDrawUtil.drawRagtangle(20, 1, 0, true), Sticker.HORIZONTAL_LINE));
                imgPop.dismiss();
            }
        });


    }

    private void showLinePop() {
        // Line popup: horizontal (40 × 1) or vertical (1 × 40) line stickers at size 30.
        View view = getLayoutInflater().inflate(R.layout.dialog_line, null);
        imgPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        RelativeLayout horizontal_ly = (RelativeLayout) view.findViewById(R.id.horizontal_ly);
        RelativeLayout vertical_ly = (RelativeLayout) view.findViewById(R.id.vertical_ly);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancle);
        horizontal_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                mExSticker.addStickerToEdge(new BarcodeSticker(30, PolygonDrawUtil.drawRagtangle(40, 1, 1, true), Sticker.HORIZONTAL_LINE));

            }
        });
        vertical_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
                mExSticker.addStickerToEdge(new BarcodeSticker(30, PolygonDrawUtil.drawRagtangle(1, 40, 1, true), Sticker.VERTICAL_LINE));

            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPop.dismiss();
            }
        });
    }

    private void showInputView() {
        // Hides every other bottom toolbar so only the text panel and the keyboard show.
        // hideInputView reverses this.
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        otherToolLy.setVisibility(View.GONE);
        excelLy.setVisibility(View.GONE);
        lyFunction.setVisibility(View.GONE);

        KeyBoardUtils.showInput(this, editTv);
        texteditLy.setVisibility(View.VISIBLE);
    }

    private void showSizePop() {
        // Template picker popup. It shares grafficPop with the doodle popup, creates fresh
        // adapters and starts getSort, which then loads the first spec's templates.
        View view = getLayoutInflater().inflate(R.layout.dialog_size_temp, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, view, parentLy, 0, 0, 1, 0.5f, true);
        netEmptyLy = (LinearLayout) view.findViewById(R.id.net_empty_ly);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancle);
        ListView sort_list = (ListView) view.findViewById(R.id.sort_list);
        ListView content_list = (ListView) view.findViewById(R.id.content_list);
        sortListAdapter = new SortListAdapter();
        temListAdapter = new LogoListAdapter();
        sort_list.setAdapter(sortListAdapter);
        content_list.setAdapter(temListAdapter);
        getSort();
        cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                grafficPop.dismiss();
            }
        });
    }

    @PermissionSuccess(requestCode = 101)
    private void success() {
        // Request 101 granted: open the picture picker for whichever flow set its flag.
        imgSelect();
    }

    private void upLoadQrImg(String albumPicPath) {
        // Sends the uploaded object key to the server to get QR content. A non-empty answer posts
        // REFRESH_UI, which draws the preview.
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", albumPicPath);
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.general_qrcode_url,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean result, String msg, String data) {
                        if (result) {
                            mImgQrcodeInfo = JSON.parseObject(data, ImgQrcode.class);
                            if (mImgQrcodeInfo != null && !TextUtils.isEmpty(mImgQrcodeInfo.getQrcode_content()))
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("REFRESH_UI"));
                        }

                    }
                });
    }

    private void showMakeDialog(final TemContentBO info) {
        // Asks before replacing the canvas with a template. Confirming copies the template's size,
        // name, angle and print flag, parses its data as the draft, sets is_net and reruns
        // initView to draw it.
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
                grafficPop.dismiss();
            }

        });
        makeSureDialog.show(getSupportFragmentManager(), "");
    }

    private void startAnim() {
        // Slides the function bar up from one of its own heights below, over 300 ms. It acts only
        // when the bar is hidden, so repeated calls do not restart it.
        if (lyFunction.getVisibility() == View.GONE) {
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            lyFunction.setVisibility(View.VISIBLE);
            lyFunction.startAnimation(animation);
        }

    }

    //加载字体
    public void getTTFList() {
        // Loads the font list for the current language and rebuilds ttfs. The first entry is
        // always the default-font item, built locally in place of the response's first item.
        // onSuccess uses ttfAdapter, which editTextPop creates right after starting this request.
        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(this).getDictValue(),new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onSuccess(PageResponse<TTF> response) {

                if (response.getList() != null && !response.getList().isEmpty()) {
                    List<TTF> tts = response.getList();
                    ttfs = new ArrayList<>();

                    for (int i=0; i<tts.size(); i++) {
                        // Index 0 of the response is replaced by the default font, marked
                        // selected. Every later item becomes an unselected entry with its id,
                        // name, file URL and preview URL.
                        if (i==0) {
                            TextFontBO fontBO = new TextFontBO();
                            fontBO.setName(getString(R.string.default_font));
                            fontBO.setSelect(true);
                            ttfs.add(fontBO);
                        } else {
                            TextFontBO fontBO = new TextFontBO();
                            fontBO.setId(tts.get(i).getId());
                            fontBO.setName(tts.get(i).getName());
                            fontBO.setFont_url(tts.get(i).getDownloadUrl());
                            fontBO.setPicture(tts.get(i).getPictureUrl());
                            fontBO.setSelect(false);
                            ttfs.add(fontBO);
                        }

                        // The adapter is pointed at the growing list on each pass, so the last
                        // pass shows all entries.
                        ttfAdapter.setNewData(ttfs);
                        ttfAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

        });
    }

    /**
     * easy_permission申请多个权限时的检查方法
     */
    public boolean hasPermissions(@NonNull String... perms) {
        // True only if every listed permission is held.
        return EasyPermissions.hasPermissions(this, perms);
    }

    public void initBarcodeDialog(BarcodeSticker drawsticker) {
        // Barcode dialog for a new sticker (null argument) or an existing one. Spinner positions
        // are 0 EAN8, 1 EAN13, 2 UPC-A, 3 ITF-14, 4 CODE39, 5 CODE128. The fixed formats need 7,
        // 12, 11 or 13 characters; CODE39 and CODE128 allow 70, or 18 when serial printing is on.
        finalDrawsticker = drawsticker;
        // Text position for the human-readable line: 0 below, 1 above, 3 none. It is an array so
        // the radio listener can write it, and it is stored as the sticker text.
        int[] conent_position = {0};
        barcodeDialogBuild = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_barcode, null);
        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        Spinner spinner = (Spinner) inflate.findViewById(R.id.spinner);
        TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
        TextView texttip = (TextView) inflate.findViewById(R.id.text_tip);
        EditText editTv = (EditText) inflate.findViewById(R.id.edit_tv);
        EditText seq_edit = (EditText) inflate.findViewById(R.id.seq_edit);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.location_rg);
        RadioButton bottom_rb = (RadioButton) inflate.findViewById(R.id.bottom);
        RadioButton top_rb = (RadioButton) inflate.findViewById(R.id.top);
        RadioButton nodata_rb = (RadioButton) inflate.findViewById(R.id.nodata);

        CheckBox seq_print = (CheckBox) inflate.findViewById(R.id.seq_print);
        // A new code defaults to CODE128; an existing sticker's format overrides this below.
        spinner.setSelection(5);

        // Loads an existing sticker's data, serial settings, format and text position. The spinner
        // and the length filter must agree, so each case sets both.
        if (finalDrawsticker != null && !TextUtils.isEmpty(finalDrawsticker.getFormat())) {
            editTv.setText(finalDrawsticker.getData());
            editTv.setSelection(editTv.getText().toString().length());
            if (finalDrawsticker.isSeqPrint()) {
                seq_print.setChecked(true);
                seq_edit.setVisibility(View.VISIBLE);
                seq_edit.setText(finalDrawsticker.getSeqNum() + "");
                seq_edit.setSelection(seq_edit.getText().toString().length());
            }

            switch (finalDrawsticker.getFormat()) {
                case "ITF-14":
                    spinner.setSelection(3);
                    editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                    break;
                case "EAN8":
                    spinner.setSelection(0);
                    editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    break;
                case "UPC-A":
                    spinner.setSelection(2);
                    editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    break;
                case "EAN13":
                    spinner.setSelection(1);
                    editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    break;
                case "CODE39":
                    spinner.setSelection(4);
                    if (finalDrawsticker.isSeqPrint()) {
                        texttip.setVisibility(View.VISIBLE);
                        texttip.setText(editTv.getText().toString().length() + "/18");
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    } else {
                        texttip.setVisibility(View.GONE);
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});

                    }
                    break;
                case "CODE128":
                    spinner.setSelection(5);
                    if (finalDrawsticker.isSeqPrint()) {
                        texttip.setVisibility(View.VISIBLE);
                        texttip.setText(editTv.getText().toString().length() + "/18");
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    } else {
                        texttip.setVisibility(View.GONE);
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});

                    }
                    break;
            }

            // Restores the text-position radio from the stored text "0", "1" or "3".
            if (!TextUtils.isEmpty(finalDrawsticker.getText())) {
                switch (finalDrawsticker.getText()) {
                    case "0":
                        bottom_rb.setChecked(true);
                        break;
                    case "1":
                        top_rb.setChecked(true);
                        break;
                    case "3":
                        nodata_rb.setChecked(true);
                        break;
                }
            }
        }

        seq_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Serial start numbers are capped at 1000; typing 1500 turns into 1000 with the
                // cursor at the end. An empty field is left alone.
                if (TextUtils.isEmpty(seq_edit.getText().toString())) {
                    return;
                }
                
                if (Integer.valueOf(seq_edit.getText().toString()) > 1000) {
                    seq_edit.setText("1000");
                    seq_edit.setSelection(4);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The radio ids map to the position codes; any id other than top or bottom means
                // no text.
                switch (checkedId) {
                    case R.id.top:
                        conent_position[0] = 1;
                        Log.e("location", "top");
                        break;
                    case R.id.bottom:
                        conent_position[0] = 0;
                        Log.e("location", "bottom");
                        break;
                    default:
                        conent_position[0] = 3;
                        Log.e("location", "null");
                        break;
                }
            }
        });

        //输入变化时
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-numeric content turns serial printing off. The empty string counts as
                // numeric, because isNumeric's pattern allows zero digits.
                if (!isNumeric(editTv.getText().toString())) {
                    seq_print.setChecked(false);
                }

                texttip.setText(editTv.getText().toString().length() + "/18");
            }
        });

        //序号打印选中
        seq_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Serial printing needs numeric content; unchecking from here returns early and
                // leaves the panel as it was.
                if (!isNumeric(editTv.getText().toString())) {
                    seq_print.setChecked(false);
                    toast("只能纯数字");
                    return;
                }

                if (isChecked) {
                    seq_edit.setVisibility(View.VISIBLE);
                    // With serial printing on, CODE39 and CODE128 are limited to 18 characters and
                    // show a live counter; turning it off restores the 70-character limit.
                    if (spinner.getSelectedItem().toString().equals("CODE39") || spinner.getSelectedItem().toString().equals("CODE128")) {
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                        texttip.setVisibility(View.VISIBLE);
                        texttip.setText(editTv.getText().toString().length() + "/18");
                    }
                } else {
                    seq_edit.setVisibility(View.GONE);
                    texttip.setVisibility(View.GONE);
                    if (spinner.getSelectedItem().toString().equals("CODE39"))
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
                    if (spinner.getSelectedItem().toString().equals("CODE128"))
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
                }
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validates the content for the selected format, builds the bitmap and the
                // sticker, then closes the dialog. Any failed check leaves the dialog open.
                if (!TextUtils.isEmpty(editTv.getText().toString())) {
                    Bitmap bitmap = null;

                    if (spinner.getSelectedItem().toString().equals("EAN8")) {
                        // The fixed formats check the exact length before encoding, matching the
                        // length filter set for each one.
                        if (editTv.getText().toString().length() != 7) {
                            toast(getString(R.string.notice_seq7));
                            return;
                        }

                        try {
                            bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(editTv.getText().toString()), 300, 50, conent_position[0], BarcodeFormat.EAN_8);
                        } catch (com.google.zxing.FormatException e) {
                            e.printStackTrace();
                        }
                    } else if (spinner.getSelectedItem().toString().equals("EAN13")) {
                        if (editTv.getText().toString().length() != 12) {
                            toast(getString(R.string.notice_seq12));
                            return;
                        }

                        try {
                            bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(editTv.getText().toString()), 300, 50, conent_position[0], BarcodeFormat.EAN_13);
                        } catch (com.google.zxing.FormatException e) {
                            e.printStackTrace();
                        }
                    } else if (spinner.getSelectedItem().toString().equals("UPC-A")) {
                        if (editTv.getText().toString().length() != 11) {
                            toast(getString(R.string.notice_seq11));
                            return;
                        }

                        try {
                            bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(editTv.getText().toString()), 300, 50, conent_position[0], BarcodeFormat.UPC_A);
                        } catch (com.google.zxing.FormatException e) {
                            e.printStackTrace();
                        }
                    } else if (spinner.getSelectedItem().toString().equals("ITF-14")) {
                        if (editTv.getText().toString().length() != 13) {
                            toast(getString(R.string.notice_seq13));
                            return;
                        }

                        try {
                            bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(editTv.getText().toString()), 300, 50, conent_position[0], BarcodeFormat.ITF);
                        } catch (com.google.zxing.FormatException e) {
                            e.printStackTrace();
                        }
                    } else if (spinner.getSelectedItem().toString().equals("CODE39")) {
                        // In serial mode a code longer than 18 characters is refused.
                        if (seq_print.isChecked() && editTv.getText().toString().length() > 18) {
                            toast(getString(R.string.seq_notice));
                            return;
                        } else {
                            bitmap = CodeUtil.createBarcode(editTv.getText().toString(), 300, 50, conent_position[0], BarcodeFormat.CODE_39);
                        }

                    } else if (spinner.getSelectedItem().toString().equals("CODE128")) {

                        if (seq_print.isChecked() && editTv.getText().toString().length() > 18) {
                            toast(getString(R.string.seq_notice));
                            return;
                        } else {
                            bitmap = CodeUtil.createBarcode(editTv.getText().toString(), 300, 50, conent_position[0], BarcodeFormat.CODE_128);
                        }
                    }

                    // A format that could not be encoded leaves no bitmap, and the dialog stays
                    // open.
                    if (bitmap == null) {
                        return;
                    }
                    BarcodeSticker drawableSticker = new BarcodeSticker(200, new BitmapDrawable(bitmap), Sticker.TYPE_BARCODE);
                    // Serial settings go on the sticker only when the box is ticked; an empty
                    // start number keeps the sticker's own default.
                    if (seq_print.isChecked()) {
                        drawableSticker.setSeqPrint(true);
                        if (!TextUtils.isEmpty(seq_edit.getText().toString()))
                            drawableSticker.setSeqNum(Integer.valueOf(seq_edit.getText().toString()));
                    } else {
                        drawableSticker.setSeqPrint(false);
                    }

                    drawableSticker.setData(editTv.getText().toString());
                    drawableSticker.setFormat(spinner.getSelectedItem().toString());
                    drawableSticker.setText(conent_position[0] + "");
                    // When editing an existing sticker, the new one goes through isStickerInView;
                    // otherwise it is added at the canvas edge.
                    if (finalDrawsticker != null) {
                        mExSticker.isStickerInView(drawableSticker);
                    } else {
                        mExSticker.addStickerToEdge(drawableSticker);
                    }

                    barCodeDialog.dismiss();
                } else {
                    toast(getString(R.string.edit_no_content));
                }
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each format sets its keyboard type, hint and maximum length. Only CODE128 allows
                // letters; CODE39 uses the number keyboard here.
                switch (position) {
                    case 0:
                        editTv.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editTv.setHint(getString(R.string.notice_seq7));
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                        break;
                    case 1:
                        editTv.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editTv.setHint(getString(R.string.notice_seq12));
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        break;
                    case 2:
                        editTv.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editTv.setHint(getString(R.string.notice_seq11));
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        break;
                    case 3:
                        editTv.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editTv.setHint(getString(R.string.notice_seq13));
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        break;
                    case 4:
                        editTv.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editTv.setHint("");
                        if (seq_print.isChecked()) {
                            editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                        } else {
                            editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
                        }

                        break;
                    case 5:
                        editTv.setInputType(InputType.TYPE_CLASS_TEXT);
                        editTv.setHint("");
                        if (seq_print.isChecked()) {
                            editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                        } else {
                            editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
                        }

                        break;
                    // Any other position gets an 18-character limit and no hint.
                    default:
                        editTv.setHint("");
                        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                barCodeDialog.dismiss();
            }
        });

        barcodeDialogBuild.setView(inflate);
        barcodeDialogBuild.setCancelable(true);
        barCodeDialog = barcodeDialogBuild.show();
    }

    public void initImgQrcodeDialog() {
        // Image-to-QR dialog. Tapping the upper image picks a picture, which is uploaded and sent
        // to the server; REFRESH_UI then shows the picture and the resulting QR code. Confirm
        // turns the QR content into a QR sticker.
        qrcodeDialogBuild = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_imgqrcode, null);
        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
        up_img = (ImageView) inflate.findViewById(R.id.up_img);
        result_img = (ImageView) inflate.findViewById(R.id.result_img);

        up_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传图片
                input_qrcode_img = true;
                input_ocr = false;

                PermissionGen.needPermission(HStickerActivity.this, 101, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(cancle.getText().toString()) && mImgQrcodeInfo != null) {
                    Bitmap bitmap = CodeUtil.createQRcodeImage(mImgQrcodeInfo.getQrcode_content(), 300, 300, BarcodeFormat.QR_CODE);
                    BarcodeSticker drawableSticker = new BarcodeSticker(height, new BitmapDrawable(bitmap), Sticker.TYPE_QRCODE);
                    drawableSticker.setData(mImgQrcodeInfo.getQrcode_content());
                    if (finalDrawsticker != null) {
                        mExSticker.isStickerInView(drawableSticker);
                    } else {
                        mExSticker.addStickerToEdge(drawableSticker);
                    }
                    // The QR answer and the picked path are cleared so the next dialog starts
                    // empty.
                    mImgQrcodeInfo = null;
                    input_qrcode_img_url = "";
                    qrCodeDialog.dismiss();
                } else {
                    toast(getString(R.string.edit_no_content));
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qrCodeDialog.dismiss();
            }
        });


        qrcodeDialogBuild.setView(inflate);
        qrcodeDialogBuild.setCancelable(true);
        qrCodeDialog = qrcodeDialogBuild.show();
    }

    public void initQrcodeDialog(BarcodeSticker sticker) {
        // QR-type dialog for a new or existing 2D code. Spinner positions are 0 QRcode, 1 PDF417,
        // 2 DATA Matrix, and the selected label becomes the sticker's format.
        finalDrawsticker = sticker;
        qrcodeDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_qrcode, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        EditText edit_tv = (EditText) view.findViewById(R.id.edit_tv);
        if (finalDrawsticker != null) {
            edit_tv.setText(finalDrawsticker.getData());
            edit_tv.setSelection(edit_tv.getText().toString().length());
            switch (finalDrawsticker.getFormat()) {
                case "QRcode":
                    spinner.setSelection(0);
                    break;
                case "PDF417":
                    spinner.setSelection(1);
                    break;
                case "DATA Matrix":
                    spinner.setSelection(2);
                    break;
            }
        }
        edit_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // PDF417 content is limited to letters and digits
                if (spinner.getSelectedItem().toString().equals("PDF417")) {
                    // Characters other than letters and digits are removed as they are typed, so
                    // "ab-1 2" becomes "ab12". setText runs this watcher once more, and that pass
                    // finds nothing to strip, so it stops.
                    String editable = edit_tv.getText().toString();
                    Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                    Matcher m = p.matcher(editable);
                    String str = m.replaceAll("").trim();

                    if (!editable.equals(str)) {
                        edit_tv.setText(str);
                        edit_tv.setSelection(str.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(edit_tv.getText().toString())) {
                    Bitmap mBitmap = null;
                    // Every 2D format is drawn at 300 × 300.
                    if (spinner.getSelectedItem().toString().equals("DATA Matrix")) {
                        int x = 300;
                        int y = 300;
                        mBitmap = CodeUtil.createQRcodeImage(edit_tv.getText().toString(), x, y, BarcodeFormat.DATA_MATRIX);
                    } else if (spinner.getSelectedItem().toString().equals("PDF417")) {
                        mBitmap = CodeUtil.createQRcodeImage(edit_tv.getText().toString(), 300, 300, BarcodeFormat.PDF_417);
                    } else if (spinner.getSelectedItem().toString().equals("QRcode")) {
                        mBitmap = CodeUtil.createQRcodeImage(edit_tv.getText().toString(), 300, 300, BarcodeFormat.QR_CODE);
                    }

                    BitmapDrawable drawable = new BitmapDrawable(mBitmap);
                    final BarcodeSticker drawablesticker = new BarcodeSticker(height, drawable, Sticker.TYPE_QRCODE);//二维码
                    drawablesticker.setData(edit_tv.getText().toString());
                    drawablesticker.setFormat(spinner.getSelectedItem().toString());
                    if (finalDrawsticker != null) {
                        mExSticker.isStickerInView(drawablesticker);
                    } else {
                        mExSticker.addStickerToEdge(drawablesticker);
                    }
                    qrCodeDialog.dismiss();
                } else {
                    toast(getString(R.string.edit_no_content));
                }


            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCodeDialog.dismiss();


            }
        });

        qrcodeDialogBuild.setView(view);
        qrcodeDialogBuild.setCancelable(true);
        // The dialog is shown here. The click handlers dismiss whatever qrCodeDialog holds when
        // they run.
        qrCodeDialog = qrcodeDialogBuild.show();


    }

    public void initRagtanleDialog(int type, Sticker sticker) {
        // Shape and line dialog. The shape type decides which fields show; confirm writes border
        // width, corner radius, fill or dash settings into the sticker and re-checks it on the
        // canvas. The dialog closes on confirm even when a field was empty and nothing changed.
        BarcodeSticker barcodeSticker = (BarcodeSticker) sticker;
        ragtanleDialogBuild = new AlertDialog.Builder(this);
        View dialogview = LayoutInflater.from(this).inflate(R.layout.dialog_ragtangle, null);
        TextView confirm = dialogview.findViewById(R.id.confirm);
        TextView cancle = dialogview.findViewById(R.id.cancle);
        TextView space_edittv = dialogview.findViewById(R.id.space_edittv);
        EditText edit_width = dialogview.findViewById(R.id.edit_width);
        EditText edit_height = dialogview.findViewById(R.id.edit_height);
        EditText edit_stoke = dialogview.findViewById(R.id.edit_stoke);
        EditText edit_radiu = dialogview.findViewById(R.id.edit_radiu);
        LinearLayout height_ly = dialogview.findViewById(R.id.height_ly);
        LinearLayout stoke_ly = dialogview.findViewById(R.id.stoke_ly);
        LinearLayout radiu_ly = dialogview.findViewById(R.id.radiu_ly);
        LinearLayout dashanline_ly = dialogview.findViewById(R.id.dashanline_ly);
        CheckBox seq_fill = dialogview.findViewById(R.id.seq_fill);
        CheckBox seq_space = dialogview.findViewById(R.id.seq_space);
        EditText space_tv = dialogview.findViewById(R.id.space_edit);
        // The fields open with the sticker's current border width and corner radius.
        edit_stoke.setText(barcodeSticker.getBorderWidth() + "");
        edit_stoke.setSelection(edit_stoke.getText().toString().length());
        edit_radiu.setText(barcodeSticker.getCornerRadius() + "");
        edit_stoke.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_radiu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (barcodeSticker.isSolidFlag()) {
            seq_fill.setChecked(true);
        } else {
            seq_fill.setChecked(false);
        }
        // Rectangles, ovals and circles show border width; the rounded rectangle also shows the
        // radius. The circle hides the height row.
        if (type == Sticker.TYPE_RECTANGLE) {// 矩形
            stoke_ly.setVisibility(View.VISIBLE);
        } else if (type == Sticker.TYPE_ROUND_RECTANGLE) {// 圆角
            stoke_ly.setVisibility(View.VISIBLE);
            radiu_ly.setVisibility(View.VISIBLE);
        } else if (type == Sticker.TYPE_OVAL) {// 椭圆形
            stoke_ly.setVisibility(View.VISIBLE);
        } else if (type == Sticker.TYPE_CIRCLE) {// 圆形
            height_ly.setVisibility(View.GONE);
            stoke_ly.setVisibility(View.VISIBLE);
        } else if(type == Sticker.TYPE_LINE || type == Sticker.TYPE_DASHED_LINE){
            // Lines have no fill option. A dashed line shows its spacing, which is kept in the
            // corner-radius value.
            seq_fill.setVisibility(View.GONE);
            dashanline_ly.setVisibility(View.VISIBLE);
            if(type == Sticker.TYPE_DASHED_LINE){
                seq_space.setChecked(true);
                space_tv.setVisibility(View.VISIBLE);
                space_tv.setText(barcodeSticker.getCornerRadius() + "");
                space_tv.setSelection(space_tv.getText().length());
            }
        }
        seq_space.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    space_tv.setVisibility(View.VISIBLE);
                    space_edittv.setVisibility(View.VISIBLE);
                }else{
                    space_tv.setVisibility(View.GONE);
                    space_edittv.setVisibility(View.GONE);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch needs its numeric fields filled before anything is written; the fill
                // box decides solid or outline.
                if(type == Sticker.TYPE_RECTANGLE){
                    if (!TextUtils.isEmpty(edit_stoke.getText().toString())) {
                        int stoke = Integer.valueOf(edit_stoke.getText().toString());
                        if (seq_fill.isChecked()) {//是否填充
                            barcodeSticker.setSolid(true);
                        } else {
                            barcodeSticker.setSolid(false);
                        }
                        barcodeSticker.setBorderWidth(stoke);//设置stoke
                        mExSticker.isStickerInView(barcodeSticker);
                    }
                }else if(type == Sticker.TYPE_ROUND_RECTANGLE){
                    if (!TextUtils.isEmpty(edit_stoke.getText().toString()) && !TextUtils.isEmpty(edit_radiu.getText().toString())) {
                        int stoke = Integer.valueOf(edit_stoke.getText().toString());
                        int radius = Integer.valueOf(edit_radiu.getText().toString());
                        if (seq_fill.isChecked()) {//是否填充
                            barcodeSticker.setSolid(true);
                        } else {
                            barcodeSticker.setSolid(false);
                        }
                        barcodeSticker.setBorderWidth(stoke);//设置stoke
                        barcodeSticker.setCornerRadius(radius);//设置radiu

                        mExSticker.isStickerInView(barcodeSticker);
                    }
                }else if(type == Sticker.TYPE_OVAL){
                    if (!TextUtils.isEmpty(edit_stoke.getText().toString())) {
                        int stoke = Integer.valueOf(edit_stoke.getText().toString());
                        if (seq_fill.isChecked()) {//是否填充
                            barcodeSticker.setSolid(true);
                        } else {
                            barcodeSticker.setSolid(false);
                        }
                        barcodeSticker.setBorderWidth(stoke);//设置stoke
                        mExSticker.isStickerInView(barcodeSticker);
                    }
                }else if(type == Sticker.TYPE_CIRCLE){
                    if (!TextUtils.isEmpty(edit_stoke.getText().toString())) {
                        int stoke = Integer.valueOf(edit_stoke.getText().toString());
                        if (seq_fill.isChecked()) {//是否填充
                            barcodeSticker.setSolid(true);
                        } else {
                            barcodeSticker.setSolid(false);
                        }
                        barcodeSticker.setBorderWidth(stoke);//设置stoke
                        mExSticker.isStickerInView(barcodeSticker);
                    }
                }else if(type == Sticker.TYPE_LINE || type == Sticker.TYPE_DASHED_LINE){
                    // A dashed line needs a spacing above 0, and an empty or zero spacing keeps
                    // the dialog open. Unchecking the box turns the sticker back into a solid
                    // line.
                    if(seq_space.isChecked()) {
                        if (TextUtils.isEmpty(space_tv.getText().toString())) {
                            toast("请输入虚线间隔");
                            return;
                        }
                        int space = Integer.valueOf(space_tv.getText().toString());
                        if (space == 0) {
                            toast("请输入虚线间隔");
                            return;
                        }
                        // the dash spacing is stored in the corner radius value
                        barcodeSticker.setCornerRadius(space);
                        // The sticker type switches, so the next tap opens this dialog in the
                        // matching mode.
                        barcodeSticker.setType(Sticker.TYPE_DASHED_LINE);
                    }else{
                        barcodeSticker.setType(Sticker.TYPE_LINE);
                    }
                    mExSticker.isStickerInView(barcodeSticker);
                }
                ragtanleDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ragtanleDialog.dismiss();

            }
        });


        ragtanleDialogBuild.setView(dialogview);
        ragtanleDialogBuild.setCancelable(true);
        ragtanleDialog = ragtanleDialogBuild.show();


    }

    public void initSerailTextDialog(TextSticker selectionSticker) {
        // Serial-number dialog: prefix, start number, suffix, a count of 1 to 99 and a font size.
        // Confirm stores them on the sticker and shows prefix + start + suffix as its text.
        finalsticker = selectionSticker;
        serailtextDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_serailtext, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        EditText before_num = (EditText) view.findViewById(R.id.before_num);
        EditText after_num = (EditText) view.findViewById(R.id.after_num);
        EditText start_num = (EditText) view.findViewById(R.id.start_num);
        ImageView addnum = (ImageView) view.findViewById(R.id.add_num);
        ImageView reducenum = (ImageView) view.findViewById(R.id.reduce_num);
        CustomSeekBar mSbFont = (CustomSeekBar) view.findViewById(R.id.sb_font);
        ImageView iv_font_reduce = (ImageView) view.findViewById(R.id.iv_font_reduce);
        ImageView iv_font_add = (ImageView) view.findViewById(R.id.iv_font_add);

        // The bar opens at 30 and later moves to the sticker's own size; each change sets the size
        // to value × density.
        mSbFont.setMax(100);
        mSbFont.setProgress(30);
        mSbFont.setValue(30 + "");
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                finalsticker.setFontSize(progress * dm.density);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        iv_font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setFontSize((float) mSbFont.getProgress() * dm.density);
                }
            }
        });
        iv_font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As in the text panel, the minus button stops at 4.
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setFontSize((float) mSbFont.getProgress() * dm.density);
                }

            }
        });
        if (finalsticker != null) {
            // An existing sticker's size, prefix, suffix and start fill the fields; a stored count
            // of 0 shows as 1.
            int fontsize = (int) (finalsticker.textSize / dm.density);
            mSbFont.setProgress(fontsize);
            before_num.setText(finalsticker.getSerialPrefix());
            after_num.setText(finalsticker.getSerialSuffix());
            start_num.setText(finalsticker.getSerialStart());
            if (finalsticker.getSerialCount() == 0) {
                tv_num.setText("1");
            } else {
                tv_num.setText(finalsticker.getSerialCount() + "");
            }
        } else {
            // Without a sticker, a new serial-text sticker collects the values; it is not added to
            // the canvas here.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.TYPE_SERIAL_TEXT);//流水号
        }

        addnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button stops at 99 and greys out there. The minus button is active
                // whenever the count is above 1.
                if (Integer.valueOf(tv_num.getText().toString()).intValue() >= 99) {
                    addnum.setImageResource(R.drawable.ic_un_add);
                } else {
                    addnum.setImageResource(R.drawable.ic_add);
                    tv_num.setText((Integer.valueOf(tv_num.getText().toString()).intValue() + 1) + "");
                }
                if (Integer.valueOf(tv_num.getText().toString()).intValue() > 1) {
                    reducenum.setImageResource(R.drawable.ic_decrese);
                } else {
                    reducenum.setImageResource(R.drawable.ic_un_decrese);
                }
            }
        });
        reducenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1. The icon states are recomputed afterwards so both
                // buttons match the new count.
                if (Integer.valueOf(tv_num.getText().toString()).intValue() > 1) {
                    reducenum.setImageResource(R.drawable.ic_decrese);
                    tv_num.setText((Integer.valueOf(tv_num.getText().toString()).intValue() - 1) + "");
                } else {
                    reducenum.setImageResource(R.drawable.ic_un_decrese);
                }
                if (Integer.valueOf(tv_num.getText().toString()).intValue() >= 99) {
                    addnum.setImageResource(R.drawable.ic_un_add);
                } else {
                    addnum.setImageResource(R.drawable.ic_add);
                }
                if (Integer.valueOf(tv_num.getText().toString()).intValue() > 1) {
                    reducenum.setImageResource(R.drawable.ic_decrese);
                } else {
                    reducenum.setImageResource(R.drawable.ic_un_decrese);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A start number is required; without one the dialog stays open.
                if (TextUtils.isEmpty(start_num.getText().toString())) {
                    toast(getString(R.string.st_num_empty));
                } else {

                    // The count, prefix, suffix and start are stored before the length check, so a
                    // refused text still leaves these on the sticker.
                    finalsticker.setSerialCount(Integer.valueOf(tv_num.getText().toString()).intValue());
                    finalsticker.setSerialPrefix(before_num.getText().toString());
                    finalsticker.setSerialSuffix(after_num.getText().toString());
                    finalsticker.setSerialStart(start_num.getText().toString());
                    finalsticker.setSerialEnabled(true);
                    // The visible text is prefix + start + suffix. "A" + "0001" + "-X" is 7
                    // characters and passes; more than 18 keeps the dialog open.
                    String text = before_num.getText().toString() + start_num.getText().toString() + after_num.getText().toString();
                    if (text.length() > 18) {
                        toast(getString(R.string.seq_notice));
                    } else {
                        finalsticker.setCreatedBySelection(true);
                        finalsticker.setText(text);
                        finalsticker.resizeText();

                        mExSticker.isStickerInView(finalsticker);
                        serailtextDialog.dismiss();
                    }


                }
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
        serailtextDialog = serailtextDialogBuild.show();
    }

    public void initTimeDialog(TextSticker sticker) {

        finalsticker = sticker;
        timeDialogBuild = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_time, null);
        Spinner spinner = dialogView.findViewById(R.id.time_style);

        now_time = dialogView.findViewById(R.id.now_time);
        TextView cancle = dialogView.findViewById(R.id.cancle);
        TextView confirm = dialogView.findViewById(R.id.confirm);
        ImageView add_day = dialogView.findViewById(R.id.add);
        ImageView decrese_day = dialogView.findViewById(R.id.decrese);

        ImageView iv_font_reduce = dialogView.findViewById(R.id.iv_font_reduce);
        ImageView iv_font_add = dialogView.findViewById(R.id.iv_font_add);
        CustomSeekBar mSbFont = dialogView.findViewById(R.id.sb_font);
        // The bar opens at 60, or at the edited sticker's size, and changes only affect an
        // existing sticker.
        mSbFont.setMax(100);
        mSbFont.setProgress(60);
        mSbFont.setValue("60");
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                if (finalsticker != null) {
                    finalsticker.setTextSize(progress * dm.density);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        iv_font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    if (finalsticker != null) {
                        finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    }
                }

            }
        });
        iv_font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    if (finalsticker != null) {
                        finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    }

                }
            }
        });

        // An existing sticker shows its own text; a new one starts at today's date.
        if (finalsticker != null) {
            now_time.setText(finalsticker.getText());
            if (finalsticker != null) {
                float szie = finalsticker.textSize / dm.density;
                mSbFont.setProgress((int) szie);
            }
        } else {
            now_time.setText(TimeUtils.getDay());
        }

        now_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog is non-null while a date picker is open, so a second tap does not
                // stack another.
                if (alertDialog == null) {
                    pip_dialog("");
                }
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The format index in postion[0] is shared with the step buttons and pip_dialog: 0
                // day, 1 year-month, 2 year, 3 short year-month, 4 minute.
                if (position == 0) {
                    postion[0] = 0;
                    now_time.setText(TimeUtils.getDay());
                }
                if (position == 4) {
                    postion[0] = 4;
                    now_time.setText(TimeUtils.getMuite());
                } else if (position == 1) {
                    postion[0] = 1;
                    now_time.setText(TimeUtils.getMonth());
                } else if (position == 3) {
                    postion[0] = 3;
                    now_time.setText(TimeUtils.getMonth2());
                } else if (position == 2) {
                    postion[0] = 2;
                    now_time.setText(TimeUtils.getYear());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sticker is built from the shown text at bar size × density, with its width
                // limited to 100 px less than screen_width.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                if (finalsticker != null) {
                    finalsticker.resizeText();
                    mExSticker.isStickerInView(finalsticker);

                } else {
                    TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TIME)
                            .setText(now_time.getText().toString())
                            .setTextSize(mSbFont.getProgress() * dm.density).applyStyle()
                            .setMaxWidth((int) (screen_width - 100)).resizeText();
                    mExSticker.addStickerToEdge(textSticker);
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
        add_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus and minus step by one unit of the current format. Day steps pass -1 for
                // plus and 1 for minus, the other formats the opposite signs. The minute format
                // has no step.
                if (postion[0] == 0) {
                    now_time.setText(TimeUtils.subDay(now_time.getText().toString(), -1));
                } else if (postion[0] == 1) {
                    now_time.setText(TimeUtils.subMonth(now_time.getText().toString(), 1));
                } else if (postion[0] == 2) {
                    now_time.setText(TimeUtils.subYear(now_time.getText().toString(), 1));
                } else if (postion[0] == 3) {
                    now_time.setText(TimeUtils.subMonth2(now_time.getText().toString(), 1));
                }
            }
        });
        decrese_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postion[0] == 0) {
                    now_time.setText(TimeUtils.subDay(now_time.getText().toString(), 1));
                } else if (postion[0] == 1) {
                    now_time.setText(TimeUtils.subMonth(now_time.getText().toString(), -1));
                } else if (postion[0] == 2) {
                    now_time.setText(TimeUtils.subYear(now_time.getText().toString(), -1));
                } else if (postion[0] == 3) {
                    now_time.setText(TimeUtils.subMonth2(now_time.getText().toString(), -1));
                }
            }
        });
        timeDialogBuild.setView(dialogView);
        timeDialogBuild.setCancelable(true);
        timeDialog = timeDialogBuild.show();
    }

    public boolean isLocationEnabled() {
        // Reads the system location mode; a missing setting counts as off.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public boolean isNumeric(String str) {
        // The pattern allows zero digits, so "" is numeric while "12a" is not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 缩放矩阵
     *
     * @param mat
     */
    public float[] matrixToscale(float[] mat, double size) {
        // Scales a nine-value matrix array in place: scale x and scale y (indices 0 and 4) and
        // translate x and translate y (2 and 5) are multiplied, and skew is left alone. With size
        // 1.5, scale 2 becomes 3 and translation 100 becomes 150. The same array is returned.
        mat[0] = (float) (mat[0] * size);
        mat[4] = (float) (mat[4] * size);
        mat[2] = (float) (mat[2] * size);
        mat[5] = (float) (mat[5] * size);
        return mat;
    }

    /**
     * 处理图片选择、扫码及各编辑页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes every returning screen by result code. RESULT_OK carries a picked or produced
        // image path, and the other codes come from the editor, scan, logo, frame, background and
        // font screens. RESULT_OK without data is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            //构造一个BarcodeSticker，图片来自返回路径
            String path = data.getStringExtra("path");
            // When no "path" extra is present, the path comes from the picker. The sandbox copy is
            // used when the picker made one, otherwise the real path.
            if (path == null || path.isEmpty()) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                LocalMedia media = selectList.get(0);
                if (media.isToSandboxPath()) {
                    path = media.getSandboxPath();
                } else {
                    path = media.getRealPath();
                }
            }

            // A decoded bitmap becomes an image sticker unless the pick was for the QR-image
            // upload or OCR; the background branch runs only when decodeFile returned null.
            Bitmap bm = BitmapFactory.decodeFile(path);

            // A decoded picture becomes a 300-size image sticker unless the pick was for the
            // image-QR upload or for OCR.
            if (bm != null && !input_qrcode_img && !input_ocr) {
                Sticker btnSticker = new BarcodeSticker(new BitmapDrawable(bm), 300f);
                btnSticker.setImagePath(path);
                mExSticker.addStickerToEdge(btnSticker);
                input_img = false;
            } else if (input_qrcode_img) {
                // The upload blocks until it is done, so it runs on a new thread; the path is
                // copied into a final local for the lambda.
                input_qrcode_img_url = path;
                String uploadPath = path;
                new Thread(() -> pushImg(uploadPath)).start();
                input_qrcode_img = false;
            } else if (input_ocr) {
                input_ocr = false;
                // For OCR, the picture goes to the crop screen first, and its text comes back with
                // the INPUT_OCR result.
                startActivityForResult(new Intent(HStickerActivity.this, OcrPicCutActivity.class).putExtra("IMG_PATH", path), 0);
            } else {
                // Reached only when decoding failed and no flag was set; the path is then used as
                // the canvas background.
                mExSticker.setBackURL(path, lableBack);
            }
        } else if (resultCode == SET_TEXT_SIZE) {
            // The size extra defaults to 30 and is scaled by density for the sticker.
            if (data != null) {
                contentTv.setTextSize(data.getFloatExtra("size", 30));
                finalsticker.setTextSize(data.getFloatExtra("size", 30) * dm.density);
            }
        } else if (resultCode == INPUT_OCR) {
            if (data != null) {
                String ocr_text = data.getStringExtra("ocr_text");
                if (!TextUtils.isEmpty(ocr_text)) {

                    TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.TYPE_OCR_TEXT);
                    textSticker.setText(ocr_text);
                    // OCR text becomes a sticker 30 px narrower than the canvas at size 22 ×
                    // density.
                    textSticker.setMaxWidth(mExSticker.getWidth() - 30);
                    textSticker.setTextSize(22 * dm.density);
                    textSticker.resizeText();
                    mExSticker.addStickerToEdge(textSticker);

                }

            }
        } else if (resultCode == SET_TEXT_SPACING) {
            if (data != null) {
                contentTv.setLetterSpacing(data.getFloatExtra("letter_spacing", 0));
                contentTv.setLineSpacing(0, data.getFloatExtra("line_spacing", 0));
                finalsticker.setLineSpacing(0, data.getFloatExtra("line_spacing", 0));
                finalsticker.setLetterSpacing(data.getFloatExtra("letter_spacing", 0));
            }

        } else if (resultCode == 1001) {
            // Scan results carry the decoded text and its ZXing format name. Each name is mapped
            // to a bitmap, a sticker size and the format label used by the dialogs.
            if (data != null) {
                //接收传过来的扫描信息
                String result = data.getStringExtra("scan_result");
                String code_type = data.getStringExtra("code_type");
                Bitmap bm = null;
                int size = 0;
                switch (code_type) {
                    case "QR_CODE":
                        bm = CodeUtil.createQRcodeImage(result, 300, 300, BarcodeFormat.QR_CODE);
                        size = Sticker.TYPE_QR_CODE;
                        code_type = "QRcode";
                        break;
                    case "UPC_A":
                        try {
                            //去校验位
                            result = result.substring(0, result.length() - 1);
                            // The last character is removed as the check digit before re-encoding.
                            // For example, "6901234567892" becomes the 12 characters
                            // "690123456789".
                            bm = CodeUtil.createBarcode(CodeUtil.getEAN13(result), 300, 50, 0, BarcodeFormat.UPC_A);
                        } catch (FormatException e) {
                            e.printStackTrace();
                        }
                        size = Sticker.TYPE_BARCODE;
                        code_type = "UPC-A";
                        break;
                    case "EAN_8":
                        try {
                            //去校验位
                            result = result.substring(0, result.length() - 1);
                            bm = CodeUtil.createBarcode(CodeUtil.getEAN13(result), 300, 50, 0, BarcodeFormat.EAN_8);
                        } catch (FormatException e) {
                            e.printStackTrace();
                        }
                        size = Sticker.TYPE_BARCODE;
                        code_type = "EAN8";
                        break;
                    case "EAN_13":
                        try {
                            //去校验位
                            result = result.substring(0, result.length() - 1);
                            bm = CodeUtil.createBarcode(CodeUtil.getEAN13(result), 300, 50, 0, BarcodeFormat.EAN_13);
                        } catch (FormatException e) {
                            e.printStackTrace();
                        }
                        size = Sticker.TYPE_BARCODE;
                        code_type = "EAN13";
                        break;
                    case "CODE_128":
                        bm = CodeUtil.createBarcode(result, 300, 50, 0, BarcodeFormat.CODE_128);
                        size = Sticker.TYPE_BARCODE;
                        code_type = "CODE128";
                        break;
                    case "CODE_39":
                        bm = CodeUtil.createBarcode(result, 300, 50, 0, BarcodeFormat.CODE_39);
                        size = Sticker.TYPE_BARCODE;
                        code_type = "CODE39";
                        break;
                    case "ITF":
                        try {
                            //去校验位
                            bm = CodeUtil.createBarcode(CodeUtil.getEAN13(result.substring(0, result.length() - 1)), 300, 50, 0, BarcodeFormat.ITF);
                        } catch (FormatException e) {
                            e.printStackTrace();
                        }
                        // ITF also stores the content without its last character.
                        result = result.substring(0, result.length() - 1);
                        size = Sticker.TYPE_BARCODE;
                        code_type = "ITF-14";
                        break;
                    // UPC_E falls through to the PDF417 case.
                    case "UPC_E":
                    case "PDF_417":
                        bm = CodeUtil.createQRcodeImage(result, 300, 300, BarcodeFormat.PDF_417);
                        size = Sticker.TYPE_QR_CODE;
                        code_type = "PDF417";
                        break;
                    case "DATA_MATRIX":
                        Log.e("result",result);
                        bm = CodeUtil.createQRcodeImage(result, 300, 300, BarcodeFormat.DATA_MATRIX);
                        size = Sticker.TYPE_QR_CODE;
                        code_type = "DATA Matrix";
                        break;
                    // An unknown format keeps size at 0, so no sticker is made.
                    default:
                        toast("error");
                        break;
                }
                //构造一个BarcodeSticker
                if (size != 0) {
                    // The sticker keeps the scanned content and the dialog-style format label for
                    // later editing.
                    BarcodeSticker barCodeSticker = new BarcodeSticker(height, new BitmapDrawable(bm), size);
                    barCodeSticker.setCodeContent(result);
                    barCodeSticker.setCodeType(code_type);
                    mExSticker.addStickerToEdge(barCodeSticker);
                }

            }
        } else if (resultCode == INPUT_LOGO && data != null) {
            // A logo is read from PATH_STICKER_LOGO/<logo_id> and added as a logo sticker.
            String logo_id = data.getStringExtra("logo_id");
            Bitmap readbitmap = BitmapFactory.decodeFile(Contants.PATH_STICKER_LOGO + "/" + logo_id);
            Log.e("result", Contants.PATH_STICKER_LOGO + "/" + logo_id);
            //构造一个BarcodeSticker，图片来自logo
            Sticker btnSticker = new BarcodeSticker(height, new BitmapDrawable(readbitmap), Sticker.TYPE_LOGO);
            btnSticker.setImagePath(Contants.PATH_STICKER_LOGO + "/" + logo_id);
            mExSticker.addStickerToEdge(btnSticker);
        } else if (resultCode == INPUT_FRAME && data != null) {
            String logo_id = data.getStringExtra("frame_id");
            Bitmap readbitmap = BitmapFactory.decodeFile(Contants.PATH_STICKER_FRAME + "/" + logo_id);
            Log.e("result", Contants.PATH_STICKER_FRAME + "/" + logo_id);

            // The frame is stretched to fill the canvas. A 300 × 150 image on a 600 × 300 canvas
            // gets a 2 × 2 scale.
            float scaleWidth = (float) mExSticker.getWidth() / readbitmap.getWidth();
            float scaleHeight = (float) mExSticker.getHeight() / readbitmap.getHeight();

            //取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            //得到新的图片
            Bitmap newbm = Bitmap.createBitmap(readbitmap, 0, 0, readbitmap.getWidth(), readbitmap.getHeight(), matrix, true);

            //构造一个BarcodeSticker，图片來自边框
            Sticker btnSticker = new BarcodeSticker(new BitmapDrawable(newbm), newbm.getWidth(), Sticker.TYPE_FRAME);
            mExSticker.addStickerToEdge(btnSticker);
            // With a frame on the canvas, the frame-lock switch and its toolbar show, and the
            // frame is sent behind the other stickers.
            input_frame = true;
            otherToolLy.setVisibility(View.VISIBLE);
            if (!input_frame) {
                lockFrame.setVisibility(View.GONE);
            } else {
                lockFrame.setVisibility(View.VISIBLE);
            }

            mExSticker.sendStickerToBack();
        } else if (resultCode == INPUT_BCAKRUL && data != null) {
            String logo_id = data.getStringExtra("frame_id");
            // The background's print flag is kept for the Excel batch and for saved drafts.
            frame_print = data.getStringExtra("frame_print");
            String path = Contants.PATH_STICKER_FRAME + "/" + logo_id;
            Log.e("result", Contants.PATH_STICKER_FRAME + "/" + logo_id);
            mExSticker.setBackURL(path, lableBack);
        } else if (resultCode == SET_TEXT_FONT) {
            if (data != null) {
                TextFontBO textFontBO = (TextFontBO) data.getSerializableExtra("textfont");
                // An id of -1 means the default font, which clears the font id and typeface.
                if (textFontBO.getId() != -1) {
                    Typeface typeface = Typeface.createFromFile(Contants.PATH_STICKER_TTF_FILE + "/" + textFontBO.getId());
                    finalsticker.setFontPath(Contants.PATH_STICKER_TTF_FILE + "/" + textFontBO.getId());
                    finalsticker.setFontUrl(textFontBO.getFont_url());
                    finalsticker.setFontId(textFontBO.getId() + "");
                    finalsticker.setTypeface(typeface);
                    contentTv.setTypeface(typeface);
                } else {
                    finalsticker.setFontId("");
                    finalsticker.setTypeface(null);
                    contentTv.setTypeface(null);
                }


            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back with a saved draft, or with an empty canvas and no background, just finishes.
        // Anything else asks whether to save.
        hideInputView();
        if (hava_save){
            finish();
            return;
        }
        if (mExSticker.getStickers().size() < 1){
            if (TextUtils.isEmpty(mExSticker.getBackRUL())) {
                finish();
                return;
            }
        }
        {
            saveDialog();
        }
    }

    @Override
    public void onBubbleClick(Sticker sticker) {
        // While locking is on, a tap on a locked sticker only clears the selection.
        if (is_lock) {
            if (sticker == null) return;
            if (sticker.isLocked()) {
                mExSticker.setSelect(false);
                return;
            }

        }

        // ClickUtils throttles taps, so a quick double tap opens one editor.
        if (ClickUtils.isCanClick()) {
            // The sticker type picks the editor: time, barcode, QR, text, serial or shape. Each
            // editor reads the tapped sticker and writes back into it.
            int stickerType = sticker.type;
            if (stickerType != Sticker.TYPE_NONE) {
                if (stickerType == Sticker.TYPE_TIME) {
                    initTimeDialog((TextSticker) sticker);
                } else if (stickerType == Sticker.TYPE_BARCODE) {
                    initBarcodeDialog((BarcodeSticker) sticker);
                } else if (stickerType == Sticker.TYPE_QRCODE) {
                    initQrcodeDialog((BarcodeSticker) sticker);
                } else if (stickerType == Sticker.TYPE_TEXT || stickerType == Sticker.TYPE_INPUT_TEXT) {
                    showInputView();
                    editTextPop((TextSticker) sticker);

                } else if (stickerType == Sticker.TYPE_SERIAL) {
                    initSerailTextDialog((TextSticker) sticker);
                } else if (stickerType == Sticker.TYPE_RECT_1) {
                    initRagtanleDialog(Sticker.TYPE_RECT_1, sticker);
                } else if (stickerType == Sticker.TYPE_RECT_2) {
                    initRagtanleDialog(Sticker.TYPE_RECT_2, sticker);
                } else if (stickerType == Sticker.TYPE_RECT_3) {
                    initRagtanleDialog(Sticker.TYPE_RECT_3, sticker);
                } else if (stickerType == Sticker.TYPE_RECT_4) {
                    initRagtanleDialog(Sticker.TYPE_RECT_4, sticker);
                } else if (stickerType == Sticker.TYPE_RECT_5) {
                    initRagtanleDialog(Sticker.TYPE_RECT_5, sticker);
                } else if (stickerType == Sticker.TYPE_RECT_6) {
                    initRagtanleDialog(Sticker.TYPE_RECT_6, sticker);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the views must be bound and the metrics read before initData and
        // initView use them, and initData must fill the draft fields that initView reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsticker);
        ButterKnife.bind(this);
        mPagerType = getIntent().getStringExtra("pager_type");
        resources = getResources();
        //获取屏幕分辨率
        dm = resources.getDisplayMetrics();
        // Code and shape stickers use a 180 dp size; the 10 dp margin is taken off the screen
        // width.
        height = DensityUtils.dip2px(this, 180);
        width_space = DensityUtils.dip2px(this, 10);
        screen_width = dm.widthPixels - width_space;
        // The STS request runs in the background, so the OSS client may still be missing when the
        // first image upload is attempted.
        getSts();
        initData();
        initView();

        // The guide overlay shows until tapped once; tapping saves GUIDE_BJSM. Its picture follows
        // the language id, and unknown ids get the English one.
        if ((boolean)SPUtil.get(this,Contants.GUIDE_BJSM,false)){
            lyGuideCzsm.setVisibility(View.GONE);
        }else {
            lyGuideCzsm.setVisibility(View.VISIBLE);

            switch (LanguageUtil.getLanguageNoDefault(this).getId()) {
                case 0://简体中文
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_chinese);
                    break;
                case 1://繁体中文
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_fanti);
                    break;
                case 2://English
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_english);
                    break;
                case 3://Korean
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_korean);
                    break;
                case 4://Japanese
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_japanese);
                    break;
                case 5://German
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_german);
                    break;
                case 6://French
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_french);
                    break;
                case 7://Italy
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_italy);
                    break;
                case 8://Spain
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_spain);
                    break;
                default:
                    lyGuideCzsm.setImageResource(R.drawable.xsyd_bj_english);
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the printer callback and stops a press-and-hold timer that is still running.
        super.onDestroy();
        DeviceManager.getInstance().removeCallback(deviceCallback);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusEntity ebe) {
        // Each event id continues a flow started elsewhere: saving, printing, uploading, fonts,
        // doodles or Excel data.
        switch (ebe.getId()) {
            case "LABEL_EXCEL_PRE":
                File file = (File) ebe.getData();
                // One event arrives per rendered row. Its file is collected, the next row is drawn
                // into the same stickers and rendered again under the same id. The loop ends when
                // excel_position reaches the row count.
                excel_files.add(file.getAbsolutePath());
                excel_position++;
                Log.e("excel_position",excel_position+"");
                Log.e("data_list",excel_data_list.size()+"");
                if (excel_data_list.size() > excel_position) {
                    for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                        if (((Sticker) mExSticker.getStickers().get(i)).type == Sticker.TYPE_TEXT) {
                            TextSticker textSticker = (TextSticker) (mExSticker.getStickers().get(i));
                            // Text stickers switch to the value at excel_position - 1 in their
                            // column data, which is row excel_position of the sheet.
                            textSticker.setDataValue(textSticker.getDataList()[excel_position - 1]);
                            textSticker.updateDisplay();
                            // The updated sticker is put back at the same index, keeping the layer
                            // order.
                            mExSticker.getStickers().remove(i);
                            mExSticker.getStickers().add(i, textSticker);
                        } else if (((Sticker) mExSticker.getStickers().get(i)).type == Sticker.TYPE_BARCODE) {
                            BarcodeSticker barcodeSticker = (BarcodeSticker) (mExSticker.getStickers().get(i));

                            Drawable drawable_bm = null;
                            Bitmap bitmap = null;
                            if (barcodeSticker.getFormat().equals("EAN8")) {
                                // A value of the wrong length for a fixed format is drawn as
                                // zeros, so one bad row does not break the batch.
                                if (barcodeSticker.getDataList()[excel_position - 1].length() != 7) {
                                    try {
                                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000"), 300, 50, 0, BarcodeFormat.EAN_8);
                                    } catch (com.google.zxing.FormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getDataList()[excel_position - 1]), 300, 50, 0, BarcodeFormat.EAN_8);
                                    } catch (com.google.zxing.FormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (barcodeSticker.getFormat().equals("EAN13")) {
                                if (barcodeSticker.getDataList()[excel_position - 1].length() != 12) {
                                    try {
                                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13("000000000000"), 300, 50, 0, BarcodeFormat.EAN_13);
                                    } catch (com.google.zxing.FormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getDataList()[excel_position - 1]), 300, 50, 0, BarcodeFormat.EAN_13);
                                    } catch (com.google.zxing.FormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (barcodeSticker.getFormat().equals("UPC-A")) {
                                if (barcodeSticker.getDataList()[excel_position - 1].length() != 11) {
                                    try {
                                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13("00000000000"), 300, 50, 0, BarcodeFormat.UPC_A);
                                    } catch (com.google.zxing.FormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getDataList()[excel_position - 1]), 300, 50, 0, BarcodeFormat.UPC_A);
                                    } catch (com.google.zxing.FormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else if (barcodeSticker.getFormat().equals("ITF-14")) {
                                if (barcodeSticker.getDataList()[excel_position - 1].length() != 13) {
                                    try {
                                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13("0000000000000"), 300, 50, 0, BarcodeFormat.ITF);
                                    } catch (com.google.zxing.FormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        bitmap = CodeUtil.createBarcode(CodeUtil.getEAN13(barcodeSticker.getDataList()[excel_position - 1]), 300, 50, 0, BarcodeFormat.ITF);
                                    } catch (com.google.zxing.FormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (barcodeSticker.getFormat().equals("CODE39")) {
                                // The literal text "null" is treated as an empty cell.
                                if (!"null".equals(barcodeSticker.getDataList()[excel_position - 1])) {
                                    Log.e("sss",barcodeSticker.getDataList()[excel_position - 1]);
                                    bitmap = CodeUtil.createBarcode(barcodeSticker.getDataList()[excel_position - 1], 300, 50, 0, BarcodeFormat.CODE_39);
                                }
                            } else if (barcodeSticker.getFormat().equals("CODE128")) {
                                if (!"null".equals(barcodeSticker.getDataList()[excel_position - 1])) {
                                    bitmap = CodeUtil.createBarcode(barcodeSticker.getDataList()[excel_position - 1], 300, 50, 0, BarcodeFormat.CODE_128);
                                }
                            }
                            // The barcode is given its new bitmap and data before it is put back
                            // in place.
                            drawable_bm = new BitmapDrawable(bitmap);
                            barcodeSticker.setDrawable(drawable_bm);
                            barcodeSticker.setData(barcodeSticker.getDataList()[excel_position - 1]);
                            mExSticker.getStickers().remove(i);
                            mExSticker.getStickers().add(i, barcodeSticker);
                        } else if (((Sticker) mExSticker.getStickers().get(i)).type == Sticker.TYPE_QRCODE) {
                            BarcodeSticker barcodeSticker = (BarcodeSticker) (mExSticker.getStickers().get(i));

                            Drawable drawable_bm = null;
                            Bitmap bitmap = null;
                            if (barcodeSticker.getFormat().equals("DATA Matrix")) {
                                if (!"null".equals(barcodeSticker.getDataList()[excel_position - 1])) {
                                    bitmap = CodeUtil.createQRcodeImage(barcodeSticker.getDataList()[excel_position - 1], 300, 300, BarcodeFormat.DATA_MATRIX);
                                }
                            } else if (barcodeSticker.getFormat().equals("PDF417")) {
                                if (!"null".equals(barcodeSticker.getDataList()[excel_position - 1])) {
                                    bitmap = CodeUtil.createQRcodeImage(barcodeSticker.getDataList()[excel_position - 1], 300, 300, BarcodeFormat.PDF_417);
                                }
                            } else if (barcodeSticker.getFormat().toString().equals("QRcode")) {
                                if (!"null".equals(barcodeSticker.getDataList()[excel_position - 1])) {
                                    bitmap = CodeUtil.createQRcodeImage(barcodeSticker.getDataList()[excel_position - 1], 300, 300, BarcodeFormat.QR_CODE);
                                }
                            }
                            drawable_bm = new BitmapDrawable(bitmap);
                            barcodeSticker.setDrawable(drawable_bm);
                            barcodeSticker.setData(barcodeSticker.getDataList()[excel_position - 1]);
                            mExSticker.getStickers().remove(i);
                            mExSticker.getStickers().add(i, barcodeSticker);
                        }
                    }
                    File bitmapFile = FileUtil.getLabelFile();
                    // With print flag "0" the background is cleared before rendering, so it is not
                    // in the printed image.
                    if ("0".equals(frame_print)){
                        mExSticker.setBackURL("",lableBack);
                    }
                    // The paper type picks render mode 2, 1 or 0 for each row's image.
                    if(mPagerType.equals("2"))
                        mExSticker.saveStickerImage(bitmapFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_EXCEL_PRE");
                    else if(mPagerType.equals("1"))
                        mExSticker.saveStickerImage(bitmapFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_EXCEL_PRE");
                    else
                        mExSticker.saveStickerImage(bitmapFile, lableBack, mExSticker.getBackRUL(), 0, "LABEL_EXCEL_PRE");

                }

                break;
            case "LABEL_DRAFT":
                dismissLoading();
                // The draft image was written. The draft list built by saveToDraftNoFinish is
                // stored only now, and hava_save lets back finish without asking.
                File drafts_bitmapFile = (File) ebe.getData();
                if (drafts_bitmapFile.exists()) {
                    hava_save = true;
                    EventBus.getDefault().post(new EventBusEntity("SAVE_DRAFT"));
                    SPUtil.saveObject("SP_LABEL_DRAFTS", drafts);
                    toast(getString(R.string.save_sucess));
                } else {
                    toast(getString(R.string.save_faile));
                }

                break;
            case "LABEL_DRAFT_POST":
                dismissLoading();
                break;
            case "LABEL_DRAFT_FINISH":
                // Same as LABEL_DRAFT, but the screen finishes after storing.
                dismissLoading();
                drafts_bitmapFile = (File) ebe.getData();
                if (drafts_bitmapFile.exists()) {
                    SPUtil.saveObject("SP_LABEL_DRAFTS", drafts);
                    toast(getString(R.string.save_sucess));
                    finish();
                } else {
                    toast(getString(R.string.save_faile));
                }

                break;
            case "PUSH_IMG":
                // The upload finished; ask the server for the QR content of the uploaded key.
                upLoadQrImg(url_qrcode);
                break;
            case "ADD_GRAFFITI":
                // A doodle file becomes an image sticker 100 px shorter than the canvas view.
                mExSticker.addStickerToEdge(new BarcodeSticker((String) ebe.getData(), mExSticker.getStickerView().getHeight() - 100, 0));
                break;
            case "ONABNORMALDISCONNETCITON":
                imgDev.setImageResource(R.drawable.ic_dev_eroor);
                break;
            case "PRINT_IMG":
                dismissLoading();
                // The rendered label image goes to the print preview screen.
                File print_img = (File) ebe.getData();
                Intent intent = new Intent(this, PrintPreViewActivity.class);
                intent.putExtra("print_img", true);
                intent.putExtra("qdmb", true);
                intent.putExtra("path", print_img.getPath());
                startActivity(intent);
                break;
            case "REFRESH_TTFS":
                editTextPop((TextSticker) mExSticker.getCurrentSticker());
                break;
            case "NO_TYPEFACE":
                // Only a text sticker that is current on the canvas loses its typeface; anything
                // else is ignored.
                if (mExSticker.getCurrentSticker() == null) return;
                if (!(mExSticker.getCurrentSticker() instanceof TextSticker)) return;
                TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                currentSticker.setText("");
                currentSticker.setTypeface(null);
                currentSticker.updateDisplay();
                mExSticker.redrawStickers();
                break;
            //录入二维码
            case "REFRESH_UI":
                // Draws the server's QR content and the picked picture into the image-QR dialog.
                if (mImgQrcodeInfo != null && mImgQrcodeInfo.getQrcode_content() != null) {
                    Bitmap result_code = CodeUtil.createQRcodeImage(mImgQrcodeInfo.getQrcode_content(), 300, 300, BarcodeFormat.QR_CODE);    //生成二维码
                    result_img.setImageBitmap(result_code);
                }
                if (!TextUtils.isEmpty(input_qrcode_img_url)) {
                    Bitmap userBitmap = BitmapFactory.decodeFile(input_qrcode_img_url);
                    up_img.setImageBitmap(userBitmap);
                }
                break;
            case "REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG":
                // The scan dialog opens only while this screen is resumed and alive.
                if (isResume && !isFinishing() && !isDestroyed()) {
                    showDeviceScanAndConnectDialog();
                }
                break;
            case "INPUT_EXCEL_DATA":
                // New Excel data replaces the old lists and is imported just as at startup.
                excel_title_list = (List<BindBO>) ebe.getData();
                excel_data_list = (List<String[]>) ebe.getData2();

                inputExcelData();
                hideSelectView();
                mExSticker.invalidate();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Devices whose name starts with D100 or P80 check only DeviceManager's link. Others also
        // count a connected P850 printer as linked.
        if (!DeviceManager.getInstance().getDeviceName().startsWith("D100") &&
                !DeviceManager.getInstance().getDeviceName().startsWith("P80")){
            if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {
                imgDev.setImageResource(R.drawable.ic_dev_link);
                tvUnlink.setText(getString(R.string.connect_success_fixed));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_333333));
            }else {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }
        }else {
            if (DeviceManager.getInstance().isConnected()) {
                imgDev.setImageResource(R.drawable.ic_dev_link);
                tvUnlink.setText(getString(R.string.connect_success_fixed));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_333333));
            }else {
                imgDev.setImageResource(R.drawable.ic_unlink);
                tvUnlink.setText(getString(R.string.unlink));
                tvUnlink.setTextColor(getResources().getColor(R.color.color_ff5f59));
            }
        }

    }

    @Override
    public void onStickerClick(Sticker sticker) {
        // Refreshes the length readout, then sets up the toolbar for the tapped sticker.
        setPrintLength();

        // A frame tapped while the lock switch is on is deselected and sent to the back instead.
        if (sticker != null) {
            if (sticker.type == Sticker.TYPE_FRAME) {
                if (lockFrame.isChecked()) {
                    mExSticker.setSelect(false);
                    mExSticker.sendStickerToBack();
                    return;
                }
            }
        }
        // The layer-up and layer-down icons grey out when the sticker is already on top or at the
        // bottom.
        if (mExSticker.canBringStickerForward()) {
            icStickerUp.setImageResource(R.drawable.ic_up_s);
        } else {
            icStickerUp.setImageResource(R.drawable.ic_up_un);
        }
        if (mExSticker.canSendStickerBackward()) {
            icStickerDown.setImageResource(R.drawable.ic_down_s);
        } else {
            icStickerDown.setImageResource(R.drawable.ic_down_un);
        }

        stickerMoveUpLy.setVisibility(View.VISIBLE);
        moveToolLy.setVisibility(View.VISIBLE);
        otherToolLy.setVisibility(View.VISIBLE);

        if (!input_frame){
            lockFrame.setVisibility(View.GONE);
        }else {
            lockFrame.setVisibility(View.VISIBLE);
        }
        lyRotate.setVisibility(View.VISIBLE);
        lyCopy.setVisibility(View.VISIBLE);
        lyDelete.setVisibility(View.VISIBLE);
        hideInputView();

    }

    @Override
    public void onStickerDelete(Sticker sticker) {

        // After a delete, the move tools hide. The copy, rotate and delete buttons hide while a
        // frame remains, and deleting the frame itself clears input_frame.
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        if (input_frame) {
            lyCopy.setVisibility(View.GONE);
            lyRotate.setVisibility(View.GONE);
            lyDelete.setVisibility(View.GONE);
        } else {
            lyCopy.setVisibility(View.VISIBLE);
            lyRotate.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            otherToolLy.setVisibility(View.GONE);
        }
        hideInputView();
        if (sticker.type == Sticker.TYPE_FRAME) {
            input_frame = false;
            lockFrame.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.GONE);

        }

    }

    @Override
    public void onStickerDrag(Sticker sticker) {
        // Dragging changes the used width, so the length readout follows it.
        setPrintLength();
    }

    @Override
    public void onTouch() {
        // A touch on empty canvas hides the move tools. With a frame present it shows the
        // frame-lock tools; otherwise it shows copy, rotate and delete.
        setPrintLength();
        stickerMoveUpLy.setVisibility(View.GONE);
        moveToolLy.setVisibility(View.GONE);
        if (input_frame) {
            lyCopy.setVisibility(View.GONE);
            lyRotate.setVisibility(View.GONE);
            lyDelete.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.VISIBLE);
            lockFrame.setVisibility(View.VISIBLE);
        } else {
            lyCopy.setVisibility(View.VISIBLE);
            lyRotate.setVisibility(View.VISIBLE);
            lyDelete.setVisibility(View.VISIBLE);
            lockFrame.setVisibility(View.GONE);
            otherToolLy.setVisibility(View.GONE);
        }
        hideInputView();
    }

    @OnClick({R.id.add_line, R.id.img_back, R.id.add_time, R.id.add_code, R.id.add_number, R.id.add_text, R.id.add_ocr, R.id.add_img, R.id.parent_ly, R.id.add_bk, R.id.canvas_ly, R.id.ic_sticker_up, R.id.ic_sticker_down, R.id.btn_print, R.id.excel_ly, R.id.btn_post, R.id.add_emojy, R.id.ly_guide_czsm,
            R.id.add_ty, R.id.ly_copy, R.id.ly_save, R.id.ly_rotate, R.id.ly_delete,R.id.ly_draft, 2131361895, 2131363321, 2131363661})
    public void onViewClicked(View view) {
        // Handles the toolbar and canvas buttons; each case starts one flow.
        switch (view.getId()) {
            case R.id.ly_guide_czsm:
                lyGuideCzsm.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_BJSM, true);
                break;
            case R.id.add_line:
                showLinePop();
                break;
            case R.id.add_code:
                showCodePop();
                break;
            case R.id.img_back:
                if (hava_save) {
                    finish();
                } else {
                    saveDialog();
                }
                break;
            // Connect flow: BLE must be supported and Bluetooth on, otherwise the system is asked
            // to enable it. Location permission then leads to the scan dialog.
            case R.id.tv_unlink:

                // A quick second tap is ignored.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                    Intent intent_blue = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent_blue, 1);


                } else {
                    hasLocationPermissions();
                }

                break;
            case R.id.add_time:
                initTimeDialog(null);
                break;
            case R.id.add_bk:
                Intent intent = new Intent(this, FrameListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.add_emojy:
                Intent intent1 = new Intent(this, LabelEmojiActivity.class);
                startActivityForResult(intent1, 0);
                break;
            case R.id.parent_ly:
                // Tapping the area around the canvas does the same reset as onTouch, after
                // clearing the selection.
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();

                setPrintLength();
                stickerMoveUpLy.setVisibility(View.GONE);
                moveToolLy.setVisibility(View.GONE);
                if (input_frame) {
                    lyCopy.setVisibility(View.GONE);
                    lyRotate.setVisibility(View.GONE);
                    lyDelete.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.VISIBLE);
                    lockFrame.setVisibility(View.VISIBLE);
                } else {
                    lyCopy.setVisibility(View.VISIBLE);
                    lyRotate.setVisibility(View.VISIBLE);
                    lyDelete.setVisibility(View.VISIBLE);
                    lockFrame.setVisibility(View.GONE);
                    otherToolLy.setVisibility(View.GONE);
                }

                hideInputView();
                break;
            case R.id.btn_post:
                // The selection frame is cleared before rendering, so it does not show in the
                // image.
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();
                postDraft();
                break;
            case R.id.excel_ly:
                // Starts an Excel batch at row 1 with an empty file list. The LABEL_EXCEL_PRE
                // events then render the rest one by one.
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();

                moveToolLy.setVisibility(View.GONE);
                otherToolLy.setVisibility(View.GONE);

                showLoading("");
                excel_position = 1;
                excel_files.clear();
                File excelFile = FileUtil.getLabelFile();
                if ("0".equals(frame_print)) {
                    mExSticker.setBackURL("", lableBack);
                }
                if (mPagerType.equals("2")) {
                    mExSticker.saveStickerImage(excelFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_EXCEL_PRE");

                } else if (mPagerType.equals("1")) {
                    mExSticker.saveStickerImage(excelFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_EXCEL_PRE");
                } else {
                    mExSticker.saveStickerImage(excelFile, lableBack, mExSticker.getBackRUL(), 0, "LABEL_EXCEL_PRE");

                }


                break;
            case R.id.canvas_ly:
                mExSticker.setSelect(false);
                mExSticker.invalidate();

                stickerMoveUpLy.setVisibility(View.GONE);
                break;
            case R.id.add_number:
                // A serial-number sticker is added with the placeholder text and 300 px width,
                // then its dialog opens at once.
                TextSticker text2Sticker = new TextSticker(getApplicationContext(), Sticker.TYPE_NUMBER);
                text2Sticker.setText(getString(R.string.double_click));
                text2Sticker.setTextSize(dm.density * 30);
                text2Sticker.setEditable(true);
                text2Sticker.setTextWidth(300).resizeText();
                mExSticker.addStickerToEdge(text2Sticker);
                initSerailTextDialog(text2Sticker);
                break;
            case R.id.add_text:
                // A new text sticker at 40 × density with the placeholder text is added, and the
                // text panel opens on it.
                TextSticker textSticker1 = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                textSticker1.setText(getString(R.string.double_click));
                textSticker1.setTextSize(dm.density * 40);
                textSticker1.setEditable(true);
                // The box width is the measured width of the placeholder at that size.
                textSticker1.setTextWidth((int) textSticker1.measureWidth(textSticker1.getTextSize())).resizeText();

                mExSticker.addStickerToEdge(textSticker1);
                mExSticker.relayoutStickers();
                setPrintLength();
                showInputView();
                editTextPop(textSticker1);

                break;
            case R.id.add_ocr:
                // Marks the next picked picture for OCR and asks for camera and storage
                // permission.
                input_ocr = true;
                input_qrcode_img = false;
                PermissionGen.needPermission(this, 101,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});


                break;
            case R.id.add_img:
                input_img = true;
                input_ocr = input_qrcode_img = false;
                // Android 13 and later read images with READ_MEDIA_IMAGES, so that set replaces
                // the storage one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    LOCATION_ALBUM_PERMISSINNS = LOCATION_ANDROID13_ACCESS_ALBUM;
                }
                PermissionGen.needPermission(this, 101, LOCATION_ALBUM_PERMISSINNS);
                break;
            case R.id.ic_sticker_up:
                // After changing layers, onStickerClick re-runs to update the layer icons.
                mExSticker.bringStickerForward();
                onStickerClick(mExSticker.getCurrentSticker());

                break;
            case R.id.ic_sticker_down:
                mExSticker.sendStickerBackward();
                onStickerClick(mExSticker.getCurrentSticker());

                break;
            case R.id.btn_print:
                // Printing needs content. A linked printer gets the rendered image, and reports
                // one print when a "cy_id" extra exists; otherwise the connect flow starts.
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();

                moveToolLy.setVisibility(View.GONE);
                List<Sticker> picture_downs=mExSticker.getStickers();

                if((picture_downs.size()<1&&TextUtils.isEmpty(mExSticker.getBackRUL()))){
                    toast(getString(R.string.no_comtent));
                    return;
                }
               if(DeviceManager.getInstance().getPrinterP850().isConnected()||DeviceManager.getInstance().isConnected()){
                   prePrint();
                   if (!TextUtils.isEmpty(getIntent().getStringExtra("cy_id"))) {
                       readVIew(getIntent().getStringExtra("cy_id"));
                   }
               }else{
                   //连接蓝牙
                   if (FastClickUtil.isFastClick()) {
                       return;
                   }

                   if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                       Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
                       return;
                   }
                   if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                       Intent intent_blue = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                       startActivityForResult(intent_blue, 1);

                   } else {
                       hasLocationPermissions();
                   }
               }



                break;
            case R.id.add_ty:
                showGraffiPop();
                break;
            case R.id.ly_copy:
                // Copy is refused past the sticker limit, without a selection, or when the image
                // limit is reached.
                if (mExSticker.getStickers().size() > maxStickerSize) {
                    return;
                }
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                if (mExSticker.isCurrentStickerImage() && isImageSizeOverlap()) {
                    return;
                }
                mExSticker.flipCurrentSticker();
                break;
            case R.id.ly_save:
                // Save without leaving: with content present, ask for a name and save as a draft.
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();

                moveToolLy.setVisibility(View.GONE);
                List<Sticker> picture_down=mExSticker.getStickers();

                if((picture_down.size()<1&&TextUtils.isEmpty(mExSticker.getBackRUL()))){
                    toast(getString(R.string.no_comtent));
                    return;
                }
                saveLabelDialog(false);
                break;
            case R.id.ly_rotate:
                // Rotating and deleting act on the selected sticker only.
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                mExSticker.setRotatAngle();
                break;
            case R.id.ly_delete:
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                mExSticker.setDeleteSticker();
                break;
            case R.id.ly_draft:
                // Opens the draft list screen.
                jumpToOtherActivity(new Intent(this,ScrapPaperActivity.class),false);
                break;
        }
    }

    public void pip_dialog(String type) {
        // Date picker for the time dialog. It starts at today as yyyy-MM-dd, and picking a date
        // rewrites day_time in the format chosen by postion[0]. Confirm copies day_time into
        // now_time.
        day_time = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_settime, null);
        TextView btnCancle = (TextView) dialogView.findViewById(R.id.cancle);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months start at 0, so the month is shown plus one and padded below 10. Index 8
        // gives "09", index 9 gives "10".
        String month_day = month < 9 ? "0" + (month + 1) : "" + (month + 1);
        String day_day = day < 10 ? "0" + day : "" + day;
        day_time = year + "-" + month_day + "-" + day_day;
        DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.day_selete);
        datePicker.init(year, month, day,
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker picker,
                                              int selectedYear,
                                              int selectedMonth,
                                              int selectedDay) {

                        String month_day = selectedMonth < 9 ? "0" + (selectedMonth + 1) : "" + (selectedMonth + 1);
                        String day_day = selectedDay < 10 ? "0" + selectedDay : "" + selectedDay;

                        // Formats: 0 yyyy-MM-dd, 1 yyyy-MM, 2 yyyy, 3 yy-MM (2025 becomes "25").
                        if (postion[0] == 0) {
                            day_time = selectedYear + "-" + month_day + "-" + day_day;

                        } else if (postion[0] == 1) {
                            day_time = selectedYear + "-" + month_day;
                        } else if (postion[0] == 2) {
                            day_time = selectedYear + "";
                        } else if (postion[0] == 3) {
                            day_time = String.valueOf(selectedYear).substring(2, 4) + "-" + month_day;
                        }
                    }
                });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    // Clearing alertDialog lets the time text open a new picker later.
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                now_time.setText(day_time);
            }
        });
        builder.setView(dialogView);
        alertDialog = builder.show();
        // The picker can only be closed with its buttons.
        alertDialog.setCancelable(false);

    }

    public void saveDialog() {
        // Leaving with unsaved work: save (then finish once the image is written) or leave at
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
        builder.create().show();

    }

    public void postDraft() {
        // Builds a draft of the canvas in the background, then renders its image, which posts
        // LABEL_DRAFT_POST to close the loading dialog.
        new AsyncTask<String, String, Long>() {

            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... strings) {
                // Drawable stickers keep their size; text stickers are captured whole.
                LabelDraft labelDraft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                List<Sticker> stickers = mExSticker.getStickers();
                for (Sticker tempSticker : stickers) {
                    if (tempSticker instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(labelDraft, (DrawableSticker) tempSticker);
                        drawableDraftSticker.setWidth(tempSticker.getWidth());
                        drawableDraftSticker.setHeight(tempSticker.getHeight());
                        labelDraft.getDraftStickers().add(drawableDraftSticker);
                    } else if (tempSticker instanceof TextSticker) {
                        TextDraftSticker drawableDraftSticker = new TextDraftSticker(labelDraft, (TextSticker) tempSticker);
                        labelDraft.getDraftStickers().add(drawableDraftSticker);
                    }
                }
                labelDraft.setBackURL(mExSticker.getBackRUL());
                return labelDraft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (HStickerActivity.this == null) {
                    return;
                }
                if (HStickerActivity.this.isDestroyed() || HStickerActivity.this.isFinishing()) {
                    return;
                }
                // The image file is named after the draft's time value.
                File labelDraftFile = FileUtil.getLabelDraftFile(time);
                mExSticker.saveStickerImage(labelDraftFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_DRAFT_POST");



            }
        }.execute();

    }

    public void prePrint() {

        // The image file takes the current time. Paper type "2" renders in mode 2, everything else
        // in mode 1.
        File labelDraftFile = FileUtil.getLabelDraftFile(TimeUtils.getNowLongDate());
        if (mPagerType.equals("2")) {
            mExSticker.saveStickerImage(labelDraftFile, lableBack, mExSticker.getBackRUL(), 2, "PRINT_IMG");


        } else if (mPagerType.equals("1")) {

            mExSticker.saveStickerImage(labelDraftFile, lableBack, mExSticker.getBackRUL(), 1, "PRINT_IMG");
        } else {
            mExSticker.saveStickerImage(labelDraftFile, lableBack, mExSticker.getBackRUL(), 1, "PRINT_IMG");

        }
    }

    public void saveLabelDialog(boolean finish){
        // Name prompt before saving. An empty name is refused after the dialog closes, and
        // `finish` decides whether the screen leaves once saving is done.
        saveDialogBuild = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        EditText edit_tv = (EditText) view.findViewById(R.id.edit_tv);
        edit_tv.setText(sticker_name);
        edit_tv.setSelection(edit_tv.getText().length());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                if (TextUtils.isEmpty(edit_tv.getText().toString())){
                    toast(getString(R.string.input_tem_name));
                    return;
                }
                if (finish){
                    saveToDraftFinish(edit_tv.getText().toString());
                }else{
                    saveToDraftNoFinish(edit_tv.getText().toString());

                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
            }
        });
        saveDialogBuild.setView(view);
        saveDialogBuild.setCancelable(true);
        saveDialog = saveDialogBuild.show();
    }

    public void saveToDraftFinish(String sticker_name) {
        // Saves the canvas as a local draft and then finishes. The list is read and rebuilt in the
        // background, the image is rendered afterwards, and LABEL_DRAFT_FINISH stores the list and
        // closes the screen.
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();
                showLoading("请稍后");

            }

            @Override
            protected Long doInBackground(String... strings) {
                // A missing stored list starts empty.
                drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name,mPagerType);
                // Code, shape and image stickers keep their size; text stickers are captured
                // whole.
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof BarcodeSticker) {
                        DraftSticker d = new DrawableDraftSticker(draft, s);
                        d.setWidth(s.getWidth());
                        d.setHeight(s.getHeight());
                        draft.getDraftStickers().add(d);
                    } else if (s instanceof TextSticker) {
                        DraftSticker d = new TextDraftSticker(draft, s);
                        draft.getDraftStickers().add(d);
                    }
                }
                draft.setBackURL(mExSticker.getBackRUL());
                // A missing print flag is saved as "0".
                if (frame_print == null){
                    draft.setFrame_print("0");
                }else{
                    draft.setFrame_print(frame_print);
                }
                draft.setAngle(pager_angle);

                // a draft with the same name is replaced, the new one goes first
                List<LabelDraft> tempdrafts = new ArrayList<LabelDraft>();
                // A draft with the same name is dropped and the new one goes first. Saving "B"
                // over [A, B, C] gives [B(new), A, C].
                for (LabelDraft d : drafts) {
                    if (!TextUtils.equals(d.getLable_name(), sticker_name)) {
                        tempdrafts.add(d);
                    }
                }
                tempdrafts.add(0,draft);
                Log.e("result", JSON.toJSONString(tempdrafts));
                drafts.clear();
                drafts.addAll(tempdrafts);

                return draft.getTime();

            }

            @Override
            protected void onPostExecute(Long result) {
                if (HStickerActivity.this == null) {
                    return;
                }
                if (HStickerActivity.this.isDestroyed() || HStickerActivity.this.isFinishing()) {
                    return;
                }

                // The image is named after the draft's time value, matching the draft entry.
                File picFile = FileUtil.getLabelDraftFile(result);
                mExSticker.saveStickerImage(picFile, lableBack,mExSticker.getBackRUL(), 2, "LABEL_DRAFT_FINISH");
            }
        }.execute();
    }

    public void saveToDraftNoFinish(String sticker_name) {
        // Same as saveToDraftFinish, except that LABEL_DRAFT keeps the screen open and marks it
        // saved.
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();
                showLoading("");

            }

            @Override
            protected Long doInBackground(String... strings) {
                drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name,mPagerType);
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof BarcodeSticker) {
                        DraftSticker d = new DrawableDraftSticker(draft, s);
                        d.setWidth(s.getWidth());
                        d.setHeight(s.getHeight());
                        draft.getDraftStickers().add(d);
                    } else if (s instanceof TextSticker) {
                        DraftSticker d = new TextDraftSticker(draft, s);
                        draft.getDraftStickers().add(d);
                    }
                }
                draft.setBackURL(mExSticker.getBackRUL());
                if (frame_print == null){
                    draft.setFrame_print("0");
                }else{
                    draft.setFrame_print(frame_print);

                }
                draft.setAngle(pager_angle);

                List<LabelDraft> tempdrafts = new ArrayList<LabelDraft>();
                for (LabelDraft d : drafts) {
                    if (!TextUtils.equals(d.getLable_name(), sticker_name)) {
                        tempdrafts.add(d);
                    }
                }
                tempdrafts.add(0,draft);
                Log.e("result", JSON.toJSONString(tempdrafts));
                drafts.clear();
                drafts.addAll(tempdrafts);

                return draft.getTime();

            }

            @Override
            protected void onPostExecute(Long result) {
                if (HStickerActivity.this == null) {
                    return;
                }
                if (HStickerActivity.this.isDestroyed() || HStickerActivity.this.isFinishing()) {
                    return;
                }

                File picFile = FileUtil.getLabelDraftFile(result);
                mExSticker.saveStickerImage(picFile, lableBack, mExSticker.getBackRUL(),2, "LABEL_DRAFT");

            }
        }.execute();
    }

    public void setRadius() {
        // Each of the five corner icons gets its touch handler; the second constructor argument is
        // the icon's position code.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
                0);
        deleteIcon.setIconTouchHandler(new StickerTapHandler());

        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom),
                3);
        scaleIcon.setIconTouchHandler(new StickerZoomHandler());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate),
                1);
        rotateIcon.setIconTouchHandler(new StickerDragHandler());

        BitmapStickerIcon rihgtIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt),
                5);
        rihgtIcon.setIconTouchHandler(new StickerDeleteHandler());

        BitmapStickerIcon bottomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_bottom),
                4);
        bottomIcon.setIconTouchHandler(new StickerBottomHandler());
        mExSticker.setIcons(Arrays.asList(deleteIcon, scaleIcon,rotateIcon,rihgtIcon,bottomIcon));
    }

    public void showDraft(LabelDraft draft){
        // Rebuilds a local draft on the canvas. It sets the background and print flag, takes the
        // angle only if none came with the Intent, clears the stickers, then recreates each
        // sticker with its saved matrix.
        Log.e("draft",JSON.toJSONString(draft));
        mExSticker.setBackURL(draft.getBackURL(),lableBack);

        frame_print = draft.getFrame_print();
        if (pager_angle==0){
            pager_angle = draft.getAngle();
        }
        mExSticker.getStickers().clear();
        for (DraftSticker sticker : draft.getDraftStickers()) {
            if (sticker instanceof DrawableDraftSticker) {
                // A drawable with a file path is an image or code sticker and gets its code data
                // and serial settings back; one without a path is a drawn shape.
                if (!TextUtils.isEmpty(sticker.getPath())){
                    Bitmap bitmap = BitmapFactory.decodeFile(sticker.getPath());
                    BarcodeSticker drawableSticker = new BarcodeSticker(sticker.getHeight(), new BitmapDrawable(bitmap), Sticker.TYPE_IMAGE);
                    drawableSticker.getMatrix().setValues(sticker.getMartixValues());

                    drawableSticker.setType(sticker.getType());

                    DrawableDraftSticker draft_sticker = (DrawableDraftSticker) sticker;

                    drawableSticker.setData(draft_sticker.getCode());
                    drawableSticker.setFormat(draft_sticker.getCode_type());
                    drawableSticker.setText(draft_sticker.getCode_location());
                    if (draft_sticker.is_seq()) {
                        drawableSticker.setSeq(true);
                        drawableSticker.setSeqNum(draft_sticker.getSeq_num());
                    }

                    mExSticker.addSticker(drawableSticker);
                }else{
                    Sticker drawableSticker = new BarcodeSticker(sticker.getType(),sticker.is_fill(),sticker
                            .getPainWidth(),sticker.getRadius());
                    drawableSticker.getMatrix().setValues(sticker.getMartixValues());
                    mExSticker.addSticker(drawableSticker);

                }

            } else if (sticker instanceof TextDraftSticker) {
                TextDraftSticker text_sticker = (TextDraftSticker) sticker;
                // Text stickers get their content, size, bold, gravity, width, serial fields,
                // spacing and italic back. The typeface is restored only if its file still exists.
                TextSticker textSticker = new TextSticker(getApplicationContext(), text_sticker.getType());
                textSticker.setEditContent(text_sticker.getEditContent());
                textSticker.setTextSize(text_sticker.getTextSize());
                textSticker.setTextBold(text_sticker.isTextBold());
                textSticker.setTextGravity(text_sticker.getTextGravity());
                textSticker.setTextWidth(text_sticker.getWidth());

                if (text_sticker.is_seq()) {
                    textSticker.setSeq(true);
                    textSticker.setSeqNum(text_sticker.getSeq_num());
                    textSticker.setSeqBfNum(text_sticker.getSeq_bf_num());
                    textSticker.setSeqAfNum(text_sticker.getSeq_af_num());
                    textSticker.setSeqStNum(text_sticker.getSeq_st_num());
                }

                // a skew of -0.5 marks italic text
                if (text_sticker.getTextItalic()==-0.5f){
                    textSticker.setTextItalic(true);
                }
                textSticker.setLetterSpacing(text_sticker.getLetter_spacing());
                textSticker.setLineSpacing(0, text_sticker.getLine_spacing());
                if (!TextUtils.isEmpty(text_sticker.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", text_sticker.getTextTypefacePath());
                    File file = new File(text_sticker.getTextTypefacePath());
                    if (file.exists()) {
                        Typeface mLogoTypeface = Typeface.createFromFile(text_sticker.getTextTypefacePath());
                        textSticker.setTypefacePath(text_sticker.getTextTypefacePath());
                        textSticker.setTypefaceId(text_sticker.getTextTypefaceId());
                        textSticker.setTypefaceUrl(text_sticker.getTextTypefaceUrl());
                        textSticker.setTypeface(mLogoTypeface);
                    }
                }
                // refresh runs before the saved matrix is applied.
                textSticker.refresh();
                textSticker.getMatrix().setValues(sticker.getMartixValues());
                mExSticker.addSticker(textSticker);

            }
        }
    }

    public void showDraftNet(LabelDraft draft){
        Log.e("draft",JSON.toJSONString(draft));

        // Rebuilds a network template. Positions are rescaled to this screen, images and the
        // background are taken from the local cache or downloaded, and scanned goods can fill the
        // barcode and text placeholders.
        ScanGoodsBO scanGoodsBO  = (ScanGoodsBO) this.getIntent().getSerializableExtra("scan_data_net");

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        screen_width = screenWidth-width_space;
        // The scale is the draft's scale over this screen's px-per-label-unit ratio. Scale 0.05
        // with width 40 on a 1000 px screen gives 0.05 / 0.04 = 1.25.
        double now_scale = draft.getScale()/((double)sticker_width / screen_width);
        Log.e("now_scale",""+now_scale);
        if (pager_angle==0){
            pager_angle = draft.getAngle();
        }
        // The background is set from the cache when its file exists. The download starts either
        // way and sets it again on success.
        if (!TextUtils.isEmpty(draft.getBackURL())){
            String  net_label =  Contants.PATH_NET_LABEL;
            String  backpath =net_label+"/"+draft.getBackgroud_id();
            File f=new File(backpath);
            if (f.exists()){
                mExSticker.setBackURL(draft.getBackURL(),lableBack);
            }

            OkGo.<File>get(draft.getBackURL())
                    .tag(this)
                    .execute(new FileCallback( net_label, draft.getBackgroud_id()) {  //文件下载时，可以指定下载的文件目录和文件名
                        @Override
                        public void onSuccess(Response<File> response) {
                            // 下载文件成功
                            Log.e("加载背景图片—", response.body().getPath());
                            mExSticker.setBackURL(response.body().getPath(),lableBack);
                        }
                    });
        }
        frame_print = draft.getFrame_print();

        if (pager_angle==0){
            pager_angle = draft.getAngle();
        }
        mExSticker.getStickers().clear();
        for (DraftSticker sticker : draft.getDraftStickers()) {
            // Stickers with a path are images cached as PATH_NET_LABEL/<sticker id>, the same
            // names LogoListAdapter downloads to.
            if (!TextUtils.isEmpty(sticker.getPath())){
                String  net_label =  Contants.PATH_NET_LABEL;
                String  pp =net_label+"/"+sticker.getSticker_id();

                // a scanned code replaces the template's barcode
                if (scanGoodsBO!=null&&!TextUtils.isEmpty(scanGoodsBO.getCode())&&sticker.getType()==1002){
                    // A template sticker of type 1002 is replaced by a CODE128 barcode of the
                    // scanned code at the same rescaled matrix.
                    Log.e("替换条码","11");
                    Bitmap b = CodeUtil.createBarcode(scanGoodsBO.getCode(), 300, 50, 0, BarcodeFormat.CODE_128);
                    BarcodeSticker barcodeSticker = new BarcodeSticker(200, new BitmapDrawable(b), Sticker.TYPE_BARCODE);
                    barcodeSticker.setData(scanGoodsBO.getCode());
                    barcodeSticker.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                    mExSticker.addStickerToEdge(barcodeSticker);
                }else{
                    // A cached file is used at once; otherwise the sticker is added when its
                    // download finishes, so it can appear after the others.
                    File f=new File(pp);
                    if (f.exists()){
                        Log.e("stickerDraft.getPath()",pp);

                        Bitmap bitmap = BitmapFactory.decodeFile(pp);
                        Sticker s = new BarcodeSticker(sticker.getHeight(), new BitmapDrawable(bitmap), Sticker.TYPE_IMAGE);
                        s.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                        mExSticker.addSticker(s);
                    }else{
                        OkGo.<File>get(sticker.getPath())
                                .tag(this)
                                .execute(new FileCallback( net_label, sticker.getSticker_id()+"") {  //文件下载时，可以指定下载的文件目录和文件名
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        sticker.setPath(Contants.PATH_NET_LABEL+"/"+sticker.getSticker_id());
                                        Log.e("下载模板图片",sticker.getPath());

                                        Bitmap bitmap = BitmapFactory.decodeFile(sticker.getPath());
                                        Sticker s = new BarcodeSticker(sticker.getHeight(), new BitmapDrawable(bitmap), Sticker.TYPE_IMAGE);
                                        s.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                                        mExSticker.addSticker(s);
                                    }
                                });
                    }

                }


              }else{
                // These shape types are redrawn from their fill, stroke and radius.
                if (sticker.getType() == Sticker.TYPE_SHAPE_RECT||
                        sticker.getType()==Sticker.TYPE_SHAPE_OVAL||
                        sticker.getType()==Sticker.TYPE_SHAPE_LINE||
                        sticker.getType()==Sticker.TYPE_SHAPE_TRIANGLE||
                        sticker.getType()==Sticker.TYPE_SHAPE_DIAMOND||
                        sticker.getType()==Sticker.TYPE_SHAPE_STAR||
                        sticker.getType()==Sticker.TYPE_SHAPE_ARROW){
                    Sticker drawableSticker = new BarcodeSticker(sticker.getType(),sticker.is_fill(),sticker
                            .getPainWidth(),sticker.getRadius());
                    drawableSticker.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                    mExSticker.addSticker(drawableSticker);
                }else{
                    TextSticker textSticker = new TextSticker(getApplicationContext(), sticker.getType());
                    // placeholder texts are filled from the scanned goods
                    if (scanGoodsBO!=null){
                        // With scanned goods, text stickers whose content equals one of the fixed
                        // field names take the matching goods value.
                        if (sticker.getEditContent().equals("商品名称")){
                            textSticker.setEditContent(scanGoodsBO.getGoodsName());
                        }else if (sticker.getEditContent().equals("产地")){
                            textSticker.setEditContent(scanGoodsBO.getManuAddress());
                        }else if (sticker.getEditContent().equals("规格")){
                            textSticker.setEditContent(scanGoodsBO.getSpec());
                        }else if (sticker.getEditContent().equals("商标/品牌名称")){
                            textSticker.setEditContent(scanGoodsBO.getTrademark());
                        }else if (sticker.getEditContent().equals("售价")){
                            textSticker.setEditContent(scanGoodsBO.getPrice());
                        }else{
                            textSticker.setEditContent(sticker.getEditContent());
                        }

                    }else{
                        textSticker.setEditContent(sticker.getEditContent());

                    }

                    textSticker.setTextSize(sticker.getTextSize());
                    textSticker.setTextBold(sticker.isTextBold());
                    textSticker.setTextWidth(sticker.getWidth());
                    textSticker.setTextGravity(sticker.getTextGravity());

                    if (sticker.getTextItalic()==-0.5f){
                        textSticker.setTextItalic(true);
                    }
                    textSticker.setLetterSpacing(sticker.getLetter_spacing());
                    textSticker.setLineSpacing(0, sticker.getLine_spacing());
                    if (!TextUtils.isEmpty(sticker.getTextTypefacePath())) {
                        Log.e("getTextTypefacePath()", sticker.getTextTypefacePath());
                        File file = new File(sticker.getTextTypefacePath());
                        if (file.exists()) {
                            Typeface mLogoTypeface = Typeface.createFromFile(sticker.getTextTypefacePath());
                            textSticker.setTypefacePath(sticker.getTextTypefacePath());
                            textSticker.setTypefaceId(sticker.getTextTypefaceId());
                            textSticker.setTypefaceUrl(sticker.getTextTypefaceUrl());
                            textSticker.setTypeface(mLogoTypeface);
                        }
                    }
                    textSticker.refresh();
                    textSticker.getMatrix().setValues(sticker.getMartixValues());
                    textSticker.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                    mExSticker.addSticker(textSticker);

                }

            }

        }
    }

    @Override
    public void showLoadingDialog() {
        // One loading dialog is created lazily and reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingRundDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are skipped; the rest are posted to the UI thread.
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(() -> showToastMessage(msg));
        }
    }

    @Override
    public void onClick() {
    }

    // 检查当前app是否拥有定位权限
    public void hasLocationPermissions(EasyPermissions.Callback callback) {
        // Asks for location permission with request code 1001; the callback receives the result.
        requestPermission(callback, 1001, LOCATION_PERMISSION);
    }

   /**
    * The repeating step of a press-and-hold move. Each tick runs on the UI thread and moves the
    * selected sticker 5 px. At 50 ms that is 100 px per second.
    */
   class LongClickTask extends TimerTask {
        int orientation;

        public LongClickTask(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public void run() {
            try {
                // Timer ticks run off the main thread, so the move is posted to the UI thread.
                HStickerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mExSticker.getStickerSelectStatus()) {
                            // 0: left, 1: up, 2: right, 3: down
                            if (orientation == 0) {
                                // Directions: 0 left, 1 up, 2 right, 3 down; nothing moves without
                                // a selection.
                                mExSticker.moveCurrentSticker(-5, 0);
                            } else if (orientation == 1) {
                                mExSticker.moveCurrentSticker(0, -5);
                            } else if (orientation == 2) {
                                mExSticker.moveCurrentSticker(5, 0);
                            } else if (orientation == 3) {
                                mExSticker.moveCurrentSticker(0, 5);
                            }
                            setPrintLength();
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while posting shows its message as a toast.
                toast("e=" + e.getMessage());
            }
        }
    }

    @Override
    public void onBubbleCancel() {
    }

    /**
     * Lists the templates of the chosen spec and prefetches their files. The cover goes into the
     * row, and the background and material files go to PATH_NET_LABEL so that showDraftNet finds
     * them cached.
     */
    private class LogoListAdapter extends BaseAdapter {

        public LogoListAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the temlist field on each call, so a reassigned list is picked up.
            return temlist.size();
        }

        @Override
        public Object getItem(int position) {
            return temlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(HStickerActivity.this).inflate(R.layout.item_net_templete, null);
                holder = new ViewHolder();
                holder.item_ly = convertView.findViewById(R.id.item_ly);
                holder.name = convertView.findViewById(R.id.lable_name);
                holder.size = convertView.findViewById(R.id.lable_spec);
                holder.angle = convertView.findViewById(R.id.lable_angle);
                holder.logo = convertView.findViewById(R.id.iv_draft);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(temlist.get(position).getLable_name());
            // The size shows as width*height in mm.
            holder.size.setText(temlist.get(position).getLable_width() + "*" + temlist.get(position).getLable_height() + "mm");
            // Angle "90" shows +90°, "270" shows -90°, "180" shows +180°, anything else "normal".
            if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("90")) {
                holder.angle.setText("+90°");
            } else if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("270")) {
                holder.angle.setText("-90°");
            } else if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("180")) {
                holder.angle.setText("+180°");
            } else {
                holder.angle.setText("normal");
            }
            LabelDraft lable = JSON.parseObject(temlist.get(position).getData(), LabelDraft.class);
            // The cover is cached as PATH_NET_LABEL/<template id>. The row is tagged with that
            // path so a late download for a recycled row is dropped.
            String pathName = Contants.PATH_NET_LABEL + "/" + temlist.get(position).getId();
            holder.logo.setTag(pathName);
            holder.logo.setImageBitmap(null);
            if (new File(pathName).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(pathName);
                if (bitmap != null){
                    // The cover is shown at 40% of its size.
                    holder.logo.setImageBitmap(BitmapFlex.flex(bitmap, 0.4f, 0.4f));
                }
            } else {
                OkGo.<File>get(temlist.get(position).getLable_cover()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, "" + temlist.get(position).getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("okGo_logo", response.body().getPath());
                        if (!pathName.equals(holder.logo.getTag())) {
                            return;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(response.body().getPath());
                        if (bitmap != null){
                            holder.logo.setImageBitmap(BitmapFlex.flex(bitmap, 0.4f, 0.4f));
                        }
                    }
                });
            }
            // The background cache is named after the draft's time value.
            String pathName2 = Contants.PATH_NET_LABEL + "/" + lable.getTime();
            if (new File(pathName2).exists()) {
                Log.e("缓存加载背景", pathName2);
                lable.setBackURL(pathName2);
            } else if (!TextUtils.isEmpty(lable.getBackURL())) {
                OkGo.<File>get(lable.getBackURL()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, "" + lable.getTime()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("预下载背景", response.body().getPath());
                        lable.setBackURL(response.body().getPath());
                    }
                });
            }
            // Each material file with a path is prefetched to PATH_NET_LABEL/<sticker id>.
            for (int i = 0; i < lable.getDraftStickers().size(); i++) {
                if (!TextUtils.isEmpty(lable.getDraftStickers().get(i).getPath())) {
                    String path = Contants.PATH_NET_LABEL + "/" + lable.getDraftStickers().get(i).getSticker_id();
                    if (new File(path).exists()) {
                        Log.e("缓存加载素材" + i, path);
                        lable.getDraftStickers().get(i).setPath(path);
                    } else {
                        int finalI = i;
                        OkGo.<File>get(lable.getDraftStickers().get(i).getPath()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, lable.getDraftStickers().get(i).getSticker_id()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("预下载素材" + finalI, response.body().getPath());
                                lable.getDraftStickers().get(finalI).setPath(response.body().getPath());
                            }
                        });
                    }
                }
            }
            holder.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping asks to confirm before replacing the canvas with this template.
                    showMakeDialog(temlist.get(position));
                }
            });
            return convertView;
        }

        public class ViewHolder {
            LinearLayout item_ly;
            TextView name;
            TextView size;
            TextView angle;
            ImageView logo;
        }

    }

    /**
     * Lists the spec names; the selected one gets a grey background.
     */
    private class SortListAdapter extends BaseAdapter {

        public SortListAdapter() {
        }

        @Override
        public int getCount() {
            return temsortlist.size();
        }

        @Override
        public Object getItem(int position) {
            return temsortlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(HStickerActivity.this).inflate(R.layout.item_sortname, null);
                holder = new ViewHolder();
                holder.item_ly = convertView.findViewById(R.id.item_ly);
                holder.name = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(temsortlist.get(position).getSpe_name());
            if (temsortlist.get(position).isSelect()) {
                holder.item_ly.setBackgroundColor(Color.parseColor("#F3F3F3"));
            } else {
                holder.item_ly.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            holder.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping loads that spec's templates and moves the highlight to it.
                    getContent(temsortlist.get(position).getSpe_name());
                    for (int i = 0; i < temsortlist.size(); i++) {
                        temsortlist.get(i).setSelect(false);
                    }
                    temsortlist.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            RelativeLayout item_ly;
            TextView name;
        }

    }

    /**
     * Font grid adapter. The font-library and default entries show their name as text. Other fonts
     * show a network preview sized to half the screen width, plus a download badge until the file
     * exists locally.
     */
    public class TypefaceAdapter extends BaseQuickAdapter<TextFontBO, BaseViewHolder> {
        //layoutResId:每个item的资源文件id
        public TypefaceAdapter(@Nullable List<TextFontBO> data) {
            // The rows use item_typeface.
            super(R.layout.item_typeface, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TextFontBO bo) {
            RelativeLayout ll_content = helper.getView(R.id.ll_content);
            TextView textView = helper.getView(R.id.textname);
            ImageView iv_typeface = helper.getView(R.id.iv_typeface);
            ImageView img_download = helper.getView(R.id.img_download);
            // The selected font gets the highlighted background; the font-library entry always
            // uses its own.
            if (bo.isSelect()) {
                ll_content.setBackgroundResource(R.drawable.bg_texttype2);
            } else {
                ll_content.setBackgroundResource(R.drawable.bg_texttype1);
            }
            if (bo.getName() != null && bo.getName().equals(getString(R.string.Font_library))) {
                iv_typeface.setVisibility(View.GONE);
                img_download.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(getString(R.string.Font_library));
                ll_content.setBackgroundResource(R.drawable.bg_texttype3);
            } else if (bo.getName() != null && bo.getName().equals(getString(R.string.default_font))) {
                iv_typeface.setVisibility(View.GONE);
                img_download.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(getString(R.string.default_font));
            } else {
                iv_typeface.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // Each preview is (screen width - 64 dp) / 2 wide, 48 dp high with 4 dp corners,
                // to fit the two-column grid.
                int width = (int) ((DensityUtils.getScreenWidth(HStickerActivity.this) - HStickerActivity.this.getResources().getDimension(R.dimen.dp_64)) / 2);
                int height = HStickerActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_48);
                int radius = HStickerActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_4);
                NetWorkImageLoader.loadImageNetworkText(HStickerActivity.this, bo.getPicture(), iv_typeface, width, height, radius);

                // The badge shows while PATH_STICKER_TTF_FILE/<id> is missing, the same file the
                // grid's click handler downloads.
                String filePath = Contants.PATH_STICKER_TTF_FILE + "/" + bo.getId();
                File fileTTF = new File(filePath);
                if (!fileTTF.exists()) {
                    img_download.setVisibility(View.VISIBLE);
                } else {
                    img_download.setVisibility(View.GONE);
                }
            }
        }
    }
}
