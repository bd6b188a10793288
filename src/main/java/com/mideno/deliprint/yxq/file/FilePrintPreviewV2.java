/*
 * Shows a print preview of a document or image, one page at a time, and sends the chosen pages to
 * the connected printer. initView binds the views and sizes the preview box, and initData then
 * reads the intent extras, counts the pages and sets the default controls. The preview source
 * depends on openPage: a page cache, a file rendered per page, or a bitmap delivered by a sticky
 * event. The print button may first query the printer, then doPrint runs a worker loop over copies
 * and pages. That loop shares the isCancle and isStop flags with the UI-thread callbacks that end
 * a job.
 */
package com.mideno.deliprint.yxq.file;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.components.query.FirmwareVersionQueryComponent;
import com.mideno.deliprint.components.query.PrinterStatusQueryComponent;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.cache.PdfPrePrintCache;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.device.ConnectedDeviceContext;
import com.mideno.deliprint.yxq.context.print.PrintDisconnectStateContext;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.databinding.ActivityFilePrintPreviewV2Binding;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.dialog.NewPrintProcessDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.kits.PrintOptions;
import com.mideno.deliprint.yxq.model.PrintSize;
import com.mideno.deliprint.yxq.model.local.YXQTuple;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;
import com.mideno.deliprint.yxq.tools.HdPrintPreference;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.EPaperPicture;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.widget.StopAndCancleDialog;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.SDKDeviceTools;
import com.talnovik.sdk.model.DeviceContext;
import com.talnovik.sdk.spp.SppCommendEnum;
import com.talnovik.sdk.spp.SppPortContext;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click and focus listener, as the stop/cancel callback of the base dialog, and as
 * a handler for raw serial-port replies. It also overrides the connect and event hooks of
 * InitActivity.
 */
public class FilePrintPreviewV2 extends InitActivity implements View.OnClickListener, View.OnFocusChangeListener, StopAndCancleDialog.CallBack, SppPortContext.SppCommendHandler {

    public static final String TAG = "FilePrintPreviewV2";
    /**
     * Bound in initView from the first child of the content root. Every later vb access assumes
     * that bind succeeded.
     */
    private ActivityFilePrintPreviewV2Binding vb;

    private ImageView ivRotate;        // 旋转按钮
    private ImageView ivBack;          // 返回按钮
    private ImageView ivSetBit;        // 显示位图的ImageView
    private View ivSubtract;      // 减号按钮，用于减少份数
    private EditText etCopies;          // 输入要打印的份数
    private View ivAdd;           // 加号按钮，用于增加份数
    private CheckBox cbPrintTxt;       // 选择打印文本
    private CheckBox cbPrintImg;       // 选择打印图片
    private Button tvPrintNow;         // 立即打印按钮
    private AutoSeekBar sbDensity;       // 设置打印的密度
    private AutoSeekBar sbSpeed;         // 设置打印的速度
    private RelativeLayout rlPrintPages; // 打印页面范围设置布局
    private RelativeLayout rlSpeedSeekbar;
    private View viewSpeedDivider;
    private EditText etStart;           // 输入起始页码
    private EditText etEnd;             // 输入结束页码
    private CheckBox cbRollPaper;      // 选择滚纸打印
    private CheckBox cbFoldPaper;      // 选择折纸打印
    private CheckBox cbTattooPaper;    // 选择纹身纸打印
    private RelativeLayout rlPaper;    // 纸张设置布局
    private String filePath;
    /**
     * The bitmap now shown in the preview. showBitmapAfterChange recycles it before it is
     * replaced.
     */
    private Bitmap mBitMap;
    /**
     * Non-file modes rebuild every scale or rotation from this copy, so repeated changes never
     * compound on an already processed image.
     */
    private Bitmap mOriginalBitMap; // 保留原始Bitmap,避免每次重新读取
    /**
     * Set by setPageCount. The page labels show 1 whenever it is 0.
     */
    private int pageCount = 0;
    /**
     * Zero-based page index used in file mode. It starts from the "mIndex" intent extra and is
     * moved by the previous/next buttons.
     */
    private int mIndex = 0;
    private int printNum = 1;  // 打印份数的默认值，这里从1开始以便用户至少打印一份
    private int printedNum = 0;
    /**
     * Upper bound applied by the add button, by onFocusChange and by getPrintNum.
     */
    private int maxNum = 999;  // 设定打印份数的最大限制值
    /**
     * Mode string from the intent. The code branches on "cacheDirPath", "file", "image" and
     * "tattooing", and treats anything else as the default text mode.
     */
    private String openPage = "";
    /**
     * Set by the paper checkboxes: 1 for roll, 2 for fold, 3 for tattoo. realPrint passes it
     * straight to DeviceManager.print.
     */
    private int paperType = 2;
    private NewPrintProcessDialog newPrintProcessDialog;
    private ConfirmMenuDialog menuDialog;

    /**
     * UI-thread callbacks set this and the print worker reads it after each page. doPrint clears
     * both flags once it has broken out of its loop.
     */
    private boolean isCancle;
    private boolean isStop;

    /**
     * Toggled by the rotate button. getBitmapByPage and getBitmapByCtr add a 90 degree rotation
     * while it is true.
     */
    private boolean isRotated = false;
    private static final int IMAGE_PRINT_STATE = 101;

    /**
     * Equal to 297 / 210, the height over the width in millimetres.
     */
    public static final float A4_RATIO = 1.4142857F;  // A4纸张的高度和宽度比例
    public static final float LETTER_RATIO = (float) 31 / 24;  // Letter纸张的高度和宽度比例
    private String bitmapCacheFilePath;

    /**
     * Created only in "cacheDirPath" mode. It holds the rendered pages and a cursor moved by
     * getBefore and getNext.
     */
    private PdfPrePrintCache prePrintCache;
    /**
     * Width and height are multiplied by dots-per-millimetre wherever they are used, so both are
     * in millimetres. The value comes from the intent in cache mode only and stays null otherwise.
     */
    private PrintSize printSize;
    private boolean isCacheDir() {
        return "cacheDirPath".equals(openPage);
    }

    private static int newHeight = 297;
    /**
     * Overwritten in initData from the "printWidth" preference. Because the field is static, all
     * instances share it.
     */
    private static int newWidth = 210;

    /**
     * Zoom steps for the preview. With the index at 2 (1.0), one press of the plus button moves to
     * 2.0 and shows "2.00"; the buttons stop at 0.25 and at 4.0.
     */
    private final List<Float> mSupportScaleMultiples = new ArrayList<>();
    private int mCurrentScaleIndex = 2; // 默认是1倍
    {
        mSupportScaleMultiples.add(0.25f);
        mSupportScaleMultiples.add(0.5f);
        mSupportScaleMultiples.add(1.0f);
        mSupportScaleMultiples.add(2.0f);
        mSupportScaleMultiples.add(3.0f);
        mSupportScaleMultiples.add(4.0f);
    }

    private String deviceName;
    /**
     * totalPrintPage and printedPage are written by the print worker and feed the progress dialog
     * and the finish check.
     */
    private int totalPrintPage = 0;
    private int printedPage = 0;
    private boolean printingPage = false;

    @Override
    public void initData() {
        // Relies on initView having run, because the code below writes etStart, etEnd and vb.
        deviceName = DeviceManager.getInstance().getDeviceName();
        openPage = getIntent().getStringExtra("openPage");
        // The cache and the print size must exist before setPageCount and the posted layout code
        // below read them.
        if ("cacheDirPath".equals(openPage)) {
            prePrintCache = new PdfPrePrintCache(getIntent().getStringExtra("cacheDirPath"));
            printSize = (PrintSize) getIntent().getSerializableExtra("printSize");
        }
        mIndex = getIntent().getIntExtra("mIndex", 0);
        // Printer width preference. getBitmapByPage reads the same key again and multiplies it by
        // 8 to get the crop width in pixels.
        newWidth = (int) SPUtil.readObject(this, "printWidth");

        // Must be read before setPageCount, which counts the pages of this path outside cache
        // mode.
        filePath = getIntent().getStringExtra("filePath");

        // 这里获取页面数量，以确定打印范围的默认值
        setPageCount();
        // Chooses the default print type and paper for the mode, then refreshes the mode highlight
        // and the HD row.
        updatePrintType();  // 设置初始打印类型

        // Copies the field into a local. The end page defaults to the page count, so the range
        // covers the whole document: with 5 pages it is 1 to 5.
        int pageCount = this.pageCount;
        etStart.setText(String.valueOf(1));  // 设置默认起始页码
        etEnd.setText(String.valueOf(pageCount));  // 设置默认结束页码
        setDensitySeekBar();
        setSpeedSeekBar();
        hideTattooPanel();
        // Posted so that the ImageView has been measured first. The padding is the measured height
        // divided by the print height, which is about one millimetre in pixels: 600 px over 150 mm
        // gives 4 px.
        ivSetBit.post(new Runnable() {
            @Override
            public void run() {
                if (isCacheDir()) {
                    float v = (float) ivSetBit.getMeasuredHeight() / printSize.getHeight();
                    ivSetBit.setPadding((int) v, (int) v, (int) v, (int) v);
                    showBitmapAfterChange();
                }
            }
        });
    }

    @Override
    public void initView() {
        // The data binding is attached to the first child of android.R.id.content, which is the
        // layout inflated by the base class.
        ViewGroup viewRoot = (ViewGroup) this.findViewById(android.R.id.content);
        if (viewRoot != null) {
            vb = (ActivityFilePrintPreviewV2Binding) DataBindingUtil.bind(viewRoot.getChildAt(0));
        }
        // Registers this activity to receive the base class's stop and cancel dialog callbacks.
        setStopAndCancelCallBack(this);
        // 初始化各个UI组件
        ivRotate = (ImageView) this.findViewById(R.id.iv_rotate);
        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        ivSetBit = (ImageView) this.findViewById(R.id.iv_set_bit);
        ivSubtract = this.findViewById(R.id.iv_subtract);
        etCopies = (EditText) this.findViewById(R.id.et_copies);
        ivAdd = this.findViewById(R.id.iv_add);
        cbPrintTxt = (CheckBox) this.findViewById(R.id.cb_print_txt);
        cbPrintImg = (CheckBox) this.findViewById(R.id.cb_print_img);
        tvPrintNow = (Button) this.findViewById(R.id.tv_print_now);
        sbDensity = (AutoSeekBar) this.findViewById(R.id.sb_density);
        sbSpeed = (AutoSeekBar) this.findViewById(R.id.sb_speed);
        rlPrintPages = (RelativeLayout) this.findViewById(R.id.rl_print_pages);
        rlSpeedSeekbar = (RelativeLayout) this.findViewById(R.id.rl_speed_seekbar);
        viewSpeedDivider = this.findViewById(R.id.view_speed_divider);
        etStart = (EditText) this.findViewById(R.id.et_start);
        etEnd = (EditText) this.findViewById(R.id.et_end);
        cbRollPaper = (CheckBox) this.findViewById(R.id.cb_roll_paper);
        cbFoldPaper = (CheckBox) this.findViewById(R.id.cb_fold_paper);
        cbTattooPaper = (CheckBox) this.findViewById(R.id.cb_tattoo_paper);
        rlPaper = (RelativeLayout) this.findViewById(R.id.rl_paper);

        // 处理打印过程中的取消和停止回调
        newPrintProcessDialog = new NewPrintProcessDialog(this);

        // The two mode containers are dispatched through onClick by their ids.
        vb.viewModeImgContainer.setOnClickListener(this);
        vb.viewModeTxtContainer.setOnClickListener(this);
        // Cancelling from the progress dialog only sets the flag. The worker in doPrint stops
        // after the page it is sending.
        newPrintProcessDialog.setCallBack(new NewPrintProcessDialog.NewPrintProcessCancelCallBack() {
            @Override
            public void onCancel() {
                isCancle = true;
                showCancelPrintToast();
            }
        });

        // 设置图片旋转功能
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation works on the bitmap already shown, so it does nothing until a preview
                // exists.
                if (mBitMap != null) {
                    isRotated = !isRotated; // 切换旋转状态
                    updateBitmapDisplay(); // 更新图片显示
                }
            }
        });

        // 获取当前设备系列样式
        mCurrentDeviceSeriesStyle = DeviceSeriesStyleFactory.get(
                DeviceManager.getInstance().getDeviceName());
        // Syncs the highlighted mode containers with the checkbox state before initData changes
        // it.
        updatePrintMode();
        updateImageHdPrinterContainerVisibility();
        // Works in two stages. The first post makes the container square (height = width), and the
        // nested post waits for that layout before fitting ivSetBit inside it at the print aspect
        // ratio. For a 900 x 900 container and a 100 x 150 mm page, ratio = min(9, 6) = 6, so the
        // image is 600 x 900 with 6 px of padding.
        vb.viewImageContainer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = vb.viewImageContainer.getLayoutParams();
                layoutParams.height = vb.viewImageContainer.getMeasuredWidth();
                vb.viewImageContainer.setLayoutParams(layoutParams);
                vb.viewImageContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        // printSize exists only in cache mode, so in other modes the image keeps
                        // its layout size.
                        if (printSize == null) {
                            return;
                        }
                        float containerWith = vb.viewImageContainer.getWidth();
                        float containerHeight = vb.viewImageContainer.getHeight();
                        float w2 = printSize.getWidth();
                        float h2 = printSize.getHeight();
                        float ratio = Math.min(containerWith / w2, containerHeight / h2);
                        float imageWith = printSize.getWidth() * ratio;
                        float imageHeight = printSize.getHeight() * ratio;
                        ViewGroup.LayoutParams layoutParams1 = vb.ivSetBit.getLayoutParams();
                        layoutParams1.width = (int) imageWith;
                        layoutParams1.height = (int) imageHeight;
                        vb.ivSetBit.setLayoutParams(layoutParams1);
                        float padding = imageWith / printSize.getWidth();
                        vb.ivSetBit.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
                    }
                });
            }
        });
        // Sizes the main content holder to the measured image area plus a fixed 58 dp margin.
        vb.rlImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams2 = vb.viewMainContentHolder.getLayoutParams();
                layoutParams2.height = vb.rlImage.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.dp_58);
            }
        });
        final View rootView = findViewById(android.R.id.content);
        // Detects the soft keyboard on every layout pass. If the gap below the visible frame is
        // more than 15% of the root height, the keyboard counts as shown. Example: root 2000 px
        // and frame bottom 1200 give 800 > 300, so the button bar is hidden and its holder
        // collapsed to 1 px.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            int screenHeight = rootView.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight > screenHeight * 0.15) {
                vb.rlBtn.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams1 = vb.buttonHolder.getLayoutParams();
                layoutParams1.height = 1;
                vb.buttonHolder.setLayoutParams(layoutParams1);
            } else {
                // When the keyboard closes, the holder is restored to the bar's measured height.
                vb.rlBtn.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams1 = vb.buttonHolder.getLayoutParams();
                layoutParams1.height = vb.rlBtn.getMeasuredHeight();
                vb.buttonHolder.setLayoutParams(layoutParams1);
            }
        });

        // Asks the rest of the app over EventBus to start automatic connection.
        EventBusEntity entity = new EventBusEntity("REQUEST_AUTO_CONNECT_BLUETOOTH");
        EventBus.getDefault().post(entity);
    }

    @Override
    public void onStickyEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            // Sticky delivery hands over the bitmap even if it was posted before this activity
            // subscribed.
            case "PRINT_BITMAP_DATA":
                // 获取文件打印过来的bitmap
                mBitMap = (Bitmap) entity.getData();
                if (mBitMap != null) {
                    // Outside file mode, an untouched copy is kept so that scale and rotation can
                    // rebuild from it. File mode only compresses the bitmap, because later pages
                    // are rendered from filePath.
                    if (!isFile()) {
                        // 处理Bitmap图片，并更新显示
                        mOriginalBitMap = Bitmap.createBitmap(mBitMap, 0, 0,
                                mBitMap.getWidth(), mBitMap.getHeight());
                        mBitMap = getBitmapByCtr(mOriginalBitMap, true);
                        ivSetBit.setImageBitmap(mBitMap); // 显示最终的Bitmap图片
                    } else {
                        mBitMap = FilePrintUtil.compressPic_new(mBitMap);
                        ivSetBit.setImageBitmap(mBitMap); // 显示压缩后的Bitmap图片
                    }
                }
                break;
        }
    }

    @Override
    public void initListener() {
        // The preference is written only while the HD row is visible, so toggles made while it is
        // hidden are not saved.
        vb.switchImageHdPrinter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (vb.viewImageHdPrinterContainer.getVisibility() == View.VISIBLE) {
                HdPrintPreference.setChecked(isChecked);
            }
        });

        // 设置各个控件的点击事件
        ivBack.setOnClickListener(this);
        ivSubtract.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        cbPrintTxt.setOnClickListener(this);
        cbPrintImg.setOnClickListener(this);
        cbRollPaper.setOnClickListener(this);
        cbFoldPaper.setOnClickListener(this);
        cbTattooPaper.setOnClickListener(this);
        tvPrintNow.setOnClickListener(this);
        etCopies.setOnFocusChangeListener(this);
        etStart.addTextChangedListener(startTextWatcher);
        etEnd.addTextChangedListener(endTextWatcher);
        // In cache mode the cache cursor moves and showBitmapAfterChange updates the labels. In
        // other modes the index stops at 0 and the labels are set here.
        vb.viewIvPer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCacheDir()) {
                    prePrintCache.getBefore();
                    showBitmapAfterChange();
                } else {
                    if (mIndex > 0) {
                        mIndex--;
                        showBitmapAfterChange(); // 显示更改后的位图
                        vb.viewTvCurrentPage.setText(String.valueOf(mIndex + 1));
                        vb.viewTvTotalPage.setText(String.valueOf(pageCount != 0 ? pageCount : 1));
                    }
                }
            }
        });
        // Mirrors the previous button, stopping at pageCount - 1 outside cache mode.
        vb.viewIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCacheDir()) {
                    prePrintCache.getNext();
                    showBitmapAfterChange();
                } else {
                    if (mIndex < pageCount - 1) {
                        mIndex++;
                        showBitmapAfterChange(); // 显示更改后的位图
                        vb.viewTvCurrentPage.setText(String.valueOf(mIndex + 1));
                        vb.viewTvTotalPage.setText(String.valueOf(pageCount != 0 ? pageCount : 1));
                    }
                }
            }
        });
        // Steps up through mSupportScaleMultiples and stops at the last entry. The label uses the
        // default locale, so the decimal separator can differ.
        vb.ivAddScale.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                if (mCurrentScaleIndex < mSupportScaleMultiples.size() - 1) {
                    mCurrentScaleIndex++;
                    vb.etScale.setText(String.format("%.2f", mSupportScaleMultiples.get(mCurrentScaleIndex)));
                    showBitmapAfterChange();
                }
            }
        });
        // Steps down and stops at index 0 (0.25).
        vb.ivSubtractScale.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                if (mCurrentScaleIndex > 0) {
                    mCurrentScaleIndex--;
                    vb.etScale.setText(String.format("%.2f", mSupportScaleMultiples.get(mCurrentScaleIndex)));
                    showBitmapAfterChange();
                }
            }
        });
    }

    /**
     * openPage must be non-null here; initData sets it from the intent.
     */
    private boolean isFile() {
        return openPage.equals("file");
    }

    /**
     * Recycles the current bitmap first, then picks the source by mode. In cache mode the cache's
     * bitmap is shown without being stored in mBitMap. The isRecycled check in recycleBitmap makes
     * repeated calls harmless.
     */
    private void showBitmapAfterChange() {
        recycleBitmap();
        if (isCacheDir()) {
            ivSetBit.setImageBitmap(prePrintCache.getCurrentBitmap());
            vb.viewTvCurrentPage.setText(String.valueOf(prePrintCache.getCurrentIndex() + 1));
            vb.viewTvTotalPage.setText(String.valueOf((prePrintCache.getSize())));
        } else {
            if (isFile()) {
                mBitMap = getBitmapByPage(filePath, mIndex, true, true, true);
                ivSetBit.setImageBitmap(mBitMap);
            } else {
                mBitMap = getBitmapByCtr(mOriginalBitMap, true);
                ivSetBit.setImageBitmap(mBitMap);
            }
        }
    }

    private void recycleBitmap() {
        if (mBitMap != null && !mBitMap.isRecycled()) {
            mBitMap.recycle();
        }
    }

    /**
     * Pipeline: render the page, scale by the current zoom, optionally convert to gray, fit into
     * (printWidth x 8) by 2232 px, compress, then optionally rotate. For a 210 printWidth the fit
     * width is 1680. The loading dialog is shown only when
     * FilePrintPreview.newPrintProcessDialog() is false, and is dismissed only when isFile is
     * true.
     */
    private Bitmap getBitmapByPage(String pdfPath, int pageIndex, boolean toGray, boolean cut, boolean isFile) {
        if (!FilePrintPreview.newPrintProcessDialog()) {
            showLoadingDialog();
        }
        Bitmap bitmap = FilePrintUtil.filePrintBitMap(this, pdfPath, pageIndex);
        Float multiple = mSupportScaleMultiples.get(mCurrentScaleIndex);
        // The unboxed Float is compared exactly with 1.0f. Every entry is an exact binary
        // fraction, so the 1x step matches and skips scaling.
        if (multiple != 1.0f) {
            bitmap = BitmapUtils.scaleAndCropByMultiple(bitmap, multiple);
        }
        if (toGray) {
            bitmap = FilePrintUtil.bitmap2Gray(bitmap);
        }
        if (cut) {
            bitmap = FilePrintUtil.setPictureZoomImg(bitmap, (int) SPUtil.readObject(this, "printWidth") * 8, 2232);
        }
        bitmap = FilePrintUtil.compressPic_new(bitmap);
        if (isRotated) {
            bitmap = BitmapUtils.rotateBitmap(bitmap, 90);
        }
        if (isFile) {
            dismissLoadingDialog();
        }
        return bitmap;
    }

    /**
     * Copies the source first so that later steps never modify it. When the zoom is not 1x, the
     * scaled result is built from oldBitmap and replaces the copy. Rotation comes after scaling
     * and compression comes last.
     */
    private Bitmap getBitmapByCtr(Bitmap oldBitmap, boolean toGray) {
        Bitmap originBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight());
        Float multiple = mSupportScaleMultiples.get(mCurrentScaleIndex);
        if (multiple != 1.0f) {
            originBitmap = BitmapUtils.scaleAndCropByMultiple(oldBitmap, multiple);
        }
        if (isRotated) {
            originBitmap = BitmapUtils.rotateBitmap(originBitmap, 90);
        }
        // 压缩Bitmap图片
        Bitmap bitmap = FilePrintUtil.compressPic_new(originBitmap);
        return bitmap; // 返回处理后的Bitmap
    }

    /**
     * Called from the print worker, so it hands the page to the UI thread before touching the
     * view.
     */
    private void updateBitmap(Bitmap finalBit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vb.ivSetBit.setImageBitmap(finalBit);
            }
        });
    }

    // 单独方法更新显示，供旋转使用
    private void updateBitmapDisplay() {
        // 显示加载中的对话框
        showLoadingDialog();
        // 旋转图片
        if (isRotated) {
            // Rotates the bitmap currently shown by +90 or -90 degrees according to the new state,
            // so two presses restore the original orientation.
            mBitMap = BitmapUtils.rotateBitmap(mBitMap, 90); // 旋转90度
        } else {
            mBitMap = BitmapUtils.rotateBitmap(mBitMap, -90); // 反向旋转90度
        }
        ivSetBit.setImageBitmap(mBitMap); // 更新显示的图片
        dismissLoadingDialog(); // 关闭加载中的对话框
    }

    // 打印结束页码的监听及处理
    private TextWatcher endTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the end page within the document. With 10 pages, typing 12 replaces the text
            // with 10 and shows a toast; that setText runs the watcher again with 10, which
            // passes. Text that does not parse is ignored.
            if (null != s && !TextUtils.isEmpty(s.toString())) {
                try {
                    String etEndText = s.toString();
                    if (Integer.parseInt(etEndText) > pageCount) {
                        etEnd.setText(String.valueOf(pageCount));
                        ToastUtil.showShort(FilePrintPreviewV2.this, R.string.page_count);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher startTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String startStr = s.toString();
            if (s.toString().length() == 1 && startStr.equals("0")) {
                s.clear();
            }
        }
    };

    @Override
    public void onCancelPrint() {
        onCancelPrint(true);
    }

    /**
     * Clears the printing flags in both contexts, sets isCancle so the worker exits after its
     * current page, closes both dialogs, and asks the SDK to cancel the job. onDisConnect passes
     * false because it shows its own dialog.
     */
    private void onCancelPrint(boolean showToast) {
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        LogUtils.d("取消打印回调");
        isCancle = true;
        if (showToast) showCancelPrintToast();

        dismissStopAndCancleDialog();
        dismissNewPrintProcess();
        HomeCommendContext.getInstance().setPrinting(false);
        GlobalSDKContext.getInstance().cancelPrint();
    }

    @Override
    public void onStopPrint() {
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        isStop = true;
        dismissStopAndCancleDialog();
        dismissNewPrintProcess();
        LogUtils.d("停止打印回调");
    }

    @Override
    protected void onDestroy() {
        DeviceConnectContext.getInstance().removeCallback(this);
        super.onDestroy();
        isCancle = true;
        isStop = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_print_preview_v2;
    }

    @Override
    public void setStatusBar() {
        // In full-screen mode the root view fits the system windows instead of using the base
        // status bar setup.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Reads the text field first so that typed values count. Never goes below 1.
            case R.id.iv_subtract:
                printNum = getPrintNum();
                if (printNum > 1) {
                    printNum--;
                    etCopies.setText(MessageFormat.format("{0}", printNum));
                }
                break;
            case R.id.iv_add:
                // Increments from the typed value and never goes above maxNum.
                printNum = getPrintNum();
                if (printNum < maxNum) {
                    printNum++;
                    etCopies.setText(MessageFormat.format("{0}", printNum));
                }
                break;
            case R.id.cb_print_txt:
                // The two mode boxes act as a radio pair: checking one clears the other, and
                // clicking the checked one again re-checks it.
                if (cbPrintTxt.isChecked()) cbPrintImg.setChecked(false);
                else cbPrintTxt.setChecked(true);
                updatePrintMode();
                updateImageHdPrinterContainerVisibility();
                break;
            case R.id.cb_print_img:
                if (cbPrintImg.isChecked()) cbPrintTxt.setChecked(false);
                else cbPrintImg.setChecked(true);
                updatePrintMode();
                updateImageHdPrinterContainerVisibility();
                break;
            case R.id.cb_roll_paper:
                // The paper boxes follow the same radio rule, and paperType always follows the box
                // that was clicked.
                if (cbRollPaper.isChecked()) {
                    cbFoldPaper.setChecked(false);
                    cbTattooPaper.setChecked(false);
                } else cbRollPaper.setChecked(true);
                paperType = 1;
                break;
            case R.id.cb_fold_paper:
                if (cbFoldPaper.isChecked()) {
                    cbRollPaper.setChecked(false);
                    cbTattooPaper.setChecked(false);
                } else cbFoldPaper.setChecked(true);
                paperType = 2;
                break;
            case R.id.cb_tattoo_paper:
                if (cbTattooPaper.isChecked()) {
                    cbFoldPaper.setChecked(false);
                    cbRollPaper.setChecked(false);
                } else cbTattooPaper.setChecked(true);
                paperType = 3;
                break;
            case R.id.tv_print_now:
                // Ignores rapid repeated taps.
                if (!ClickUtils.isCanClick()) {
                    return;
                }
                if (!DeviceManager.getInstance().isNewConnected()) {
                    ToastUtil.showShort(getApplicationContext(), getString(R.string.please_link_print));
                    return;
                }
                if (DeviceManager.getInstance().isNewConnected()) {
                    String deviceName = DeviceManager.getInstance().getDeviceName();
                    // This device family has its firmware version queried first. The version is
                    // stored on the SDK's current device context, then printing starts from the
                    // callback.
                    if (DeviceNameTools.isTargetDevice(deviceName, "X4")) {
                        YXQLoading.loading(this);
                        FirmwareVersionQueryComponent.getInstance().queryPrinterFirmwareVersion(deviceName, new YCallBack<String>() {
                            @Override
                            public void call(String s) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        YXQLoading.endLoading();
                                    }
                                });
                                YXQLoading.endLoading();
                                DeviceContext current = GlobalSDKContext.getCurrent();
                                if (null != current) {
                                    current.setFirmwareVersion(s);
                                }
                                doPrint();
                            }
                        });
                        return;
                    }
                    // These families query the printer status first. Codes -1 and 0 start
                    // printing, 1 to 3 and 5 show a toast, and 4 asks for confirmation. Null or
                    // any other value does nothing.
                    if (DeviceNameTools.isTargetDevice(deviceName, "X2") || DeviceNameTools.isTargetDevice(deviceName, "J-28") || DeviceNameTools.isTargetDevice(deviceName, "ET-LBL01") || DeviceNameTools.isTargetDevice(deviceName, "U4")) {
                        YXQLoading.loading(this);
                        PrinterStatusQueryComponent.getInstance().queryPrinterStatus(deviceName, new YCallBack<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        YXQLoading.endLoading();
                                    }
                                });
                                if (null != integer) {
                                    switch (integer) {
                                        case -1:
                                            doPrint();
                                            break;
                                        case 0: // 正常状态
                                            doPrint();
                                            break;
                                        case 1: // 正在打印
                                            toastShortInUIThread(R.string.printing_please_do_not_click_again);
                                            break;
                                        case 2: // 仓打开
                                            toastShortInUIThread(R.string.the_paper_compartment_is_open_please_close_it_before_use);
                                            break;
                                        case 3: // 缺纸
                                            toastShortInUIThread(R.string.the_printer_is_out_of_paper_please_check_the_paper_before_use);
                                            break;
                                        case 4: // 低电
                                            showPowerNotEnoughDialog();
                                            break;
                                        case 5: // 高温
                                            toastShortInUIThread(R.string.the_print_head_is_overheated_please_wait_before_use);
                                            break;
                                    }
                                }
                            }
                        });
                    } else {
                        // Other connected devices print without a query.
                        doPrint();
                    }
                }
                break;
            case R.id.view_mode_img_container:
                // Tapping a mode container sets both boxes directly, so there is no need to go
                // through the radio toggle.
                cbPrintImg.setChecked(true);
                cbPrintTxt.setChecked(false);
                updatePrintMode();
                updateImageHdPrinterContainerVisibility();
                break;
            case R.id.view_mode_txt_container:
                cbPrintImg.setChecked(false);
                cbPrintTxt.setChecked(true);
                updatePrintMode();
                updateImageHdPrinterContainerVisibility();
                break;
        }
    }

    /**
     * 该方法用于处理焦点变化事件
     *
     * @param v        触发事件的视图组件
     * @param hasFocus 视图是否获得了焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the copies field loses focus: empty text becomes "1", text that does not parse sets
        // printNum to 1 and leaves the text unchanged, and values above maxNum are clamped and
        // written back, so "1500" becomes 999.
        if (!hasFocus && v.getId() == R.id.et_copies) {
            String copiesStr = etCopies.getText().toString();
            if (TextUtils.isEmpty(copiesStr)) {
                etCopies.setText("1");
                printNum = 1;
            } else {
                try {
                    printNum = Integer.parseInt(copiesStr);
                } catch (NumberFormatException e) {
                    printNum = 1;
                }
                if (printNum > maxNum) {
                    printNum = maxNum;
                    etCopies.setText(MessageFormat.format("{0}", printNum));
                }
            }
        }
    }

    /**
     * Sets the stop flag for the print worker and closes both dialogs.
     */
    public void setIsstop(boolean isstop) {
        this.isStop = isstop;
        dismissStopAndCancleDialog();
        dismissNewPrintProcess();
    }

    /**
     * Sets the cancel flag for the print worker and closes both dialogs.
     */
    public void setIscancle(boolean isCancel) {
        this.isCancle = isCancel;
        dismissStopAndCancleDialog();
        dismissNewPrintProcess();
    }

    public void setMaxPrintNum(int maxNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
        // The text update is posted to etCopies, so the EditText is written on its UI thread
        // whatever thread the caller is on.
        this.printNum = maxNum;
        // 确保在UI线程中更新文本框文本
        etCopies.post(new Runnable() {
            @Override
            public void run() {
                etCopies.setText(MessageFormat.format("{0}", FilePrintPreviewV2.this.printNum));
            }
        });
    }

    /**
     * 设置页面数量
     */
    private void setPageCount() {
        // Cache mode counts cached pages, a file path counts the document's pages, and anything
        // else is one page.
        if (isCacheDir()) {
            pageCount = prePrintCache.getSize();
        } else if (!TextUtils.isEmpty(filePath))
            pageCount = FilePrintUtil.pagesData(this, filePath);
        else pageCount = 1;
        // mIndex is zero-based, so the label adds 1.
        vb.viewTvCurrentPage.setText(String.valueOf(mIndex + 1));  // 设置当前页码
        vb.viewTvTotalPage.setText(String.valueOf(pageCount != 0 ? pageCount : 1));  // 设置总页码
    }

    /**
     * 设置密度滑动条
     */
    private void setDensitySeekBar() {
        // Devices that match the name checks start with five density levels. A device model whose
        // density level is not -1 overrides that: level 2 means five levels, any other level means
        // three. For example, a model reporting 1 gets three levels with 2 preselected.
        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        boolean isLBWeightBold = isM60Device()
                || SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "X2")
                || isJ28Device()
                || isX4Device()
                || isU4Device();
        if (null != deviceModel) {
            isLBWeightBold = (deviceModel.getPrintConfigure().getDensityLevel() != -1)
                    ? (deviceModel.getPrintConfigure().getDensityLevel() == 2)
                    : isLBWeightBold;
        }
        if (isLBWeightBold) {
            // Five levels with 3 preselected. The 130 dp track is split into five equal parts.
            sbDensity.setSeekBar(5, 1, 1);
            sbDensity.setProgress(3);
            sbDensity.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_130) / 5f);
        } else {
            // Three levels with 2 preselected, on the same track split into thirds.
            sbDensity.setSeekBar(3, 1, 1);
            sbDensity.setProgress(2);
            sbDensity.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_130) / 3f);
        }
        sbDensity.setProgressColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbDensity.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_9));
        sbDensity.setThumbStyle(Paint.Style.FILL);
        sbDensity.setThumbColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setThumbOutStyle(Paint.Style.FILL);
        sbDensity.setThumbOutColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setTextColor(Color.WHITE);
        sbDensity.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        sbDensity.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.color_dfdfdf));
        sbDensity.setThumbStrokeWidth(0);
        // The thumb label shows the raw level number.
        sbDensity.setShowProgressChangedListener(progress -> progress + "");
        sbDensity.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int lastProgress, int progress) {
            }

            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onStopTouch(int progress) {

            }
        });

        // A customized thumb colour pair replaces the default colours when one is configured.
        YXQTuple<Integer, Integer> thumbColor = CustomizedUIConfigure.getThumbColor();
        if (null != thumbColor) {
            sbDensity.setThumbColor(thumbColor.getKey());
            sbDensity.setProgressColor(thumbColor.getValue());
        }
    }

    private void setSpeedSeekBar() {
        // The speed row and its divider are hidden on devices without speed control and on the
        // tattoo page. Setup stops there.
        boolean shouldShowSpeed = shouldShowSpeedSetting();
        if (null != rlSpeedSeekbar) {
            rlSpeedSeekbar.setVisibility(shouldShowSpeed ? View.VISIBLE : View.GONE);
        }
        if (null != viewSpeedDivider) {
            viewSpeedDivider.setVisibility(shouldShowSpeed ? View.VISIBLE : View.GONE);
        }
        if (!shouldShowSpeed) {
            return;
        }

        // isU4Device devices get five speed levels with 3 preselected. Other speed-capable devices
        // get three levels with 2 preselected.
        boolean isLBWeightBold = isU4Device();
        if (isLBWeightBold) {
            sbSpeed.setSeekBar(5, 1, 1);
            sbSpeed.setProgress(3);
            sbSpeed.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_130) / 5f);
        } else {
            sbSpeed.setSeekBar(3, 1, 1);
            sbSpeed.setProgress(2);
            sbSpeed.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_130) / 3f);
        }
        sbSpeed.setProgressColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbSpeed.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbSpeed.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_9));
        sbSpeed.setThumbStyle(Paint.Style.FILL);
        sbSpeed.setThumbColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbSpeed.setThumbOutStyle(Paint.Style.FILL);
        sbSpeed.setThumbOutColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbSpeed.setTextColor(Color.WHITE);
        sbSpeed.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        sbSpeed.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.color_dfdfdf));
        sbSpeed.setThumbStrokeWidth(0);
        sbSpeed.setShowProgressChangedListener(progress -> progress + "");
        sbSpeed.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int lastProgress, int progress) {
            }

            @Override
            public void onStartTouch(int progress) {
            }

            @Override
            public void onStopTouch(int progress) {
            }
        });

        // Applies the same customized colour override as the density bar.
        YXQTuple<Integer, Integer> thumbColor = CustomizedUIConfigure.getThumbColor();
        if (null != thumbColor) {
            sbSpeed.setThumbColor(thumbColor.getKey());
            sbSpeed.setProgressColor(thumbColor.getValue());
        }
    }

    private boolean isTattooPage() {
        return "tattooing".equals(openPage);
    }

    private boolean shouldShowSpeedSetting() {
        // getPrintOptions checks this too, so a hidden speed bar never contributes a speed.
        return isSpeedSupportedDevice() && !isTattooPage();
    }

    /**
     * 纹身页面时隐藏编辑面板
     */
    private void hideTattooPanel() {
        // The tattoo page hides rotation, mode, paper, scale, page range, copies and the page
        // indicator.
        if ("tattooing".equals(openPage)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vb.ivRotate.setVisibility(View.GONE);
                    vb.rlWay.setVisibility(View.GONE);
                    vb.rlPaper.setVisibility(View.GONE);
                    vb.viewRlScale.setVisibility(View.GONE);
                    vb.rlPrintPages.setVisibility(View.GONE);
                    vb.rlCopies.setVisibility(View.GONE);
                    vb.viewPageIndicator.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 根据打开的页面更新打印类型和纸张类型
     */
    private void updatePrintType() {
        // Defaults: image mode prints as image on roll paper (1), file mode prints as text on roll
        // paper (1), and the tattoo page prints as text on tattoo paper (3). Any other mode prints
        // as text on fold paper (2) and hides the tattoo box, even though the roll box is checked.
        if (openPage.equals("image")) {
            cbPrintImg.setChecked(true);
            cbRollPaper.setChecked(true);
            paperType = 1;
            rlPrintPages.setVisibility(View.VISIBLE);
            rlPaper.setVisibility(View.VISIBLE);
        } else if (isFile()) {
            cbPrintTxt.setChecked(true);
            cbRollPaper.setChecked(true);
            paperType = 1;
            rlPrintPages.setVisibility(View.VISIBLE);
            rlPaper.setVisibility(View.VISIBLE);
        } else if (openPage.equals("tattooing")) {
            cbPrintTxt.setChecked(true);
            cbTattooPaper.setChecked(true);
            rlPrintPages.setVisibility(View.VISIBLE);  // 显示打印页码选择
            rlPaper.setVisibility(View.VISIBLE);  // 显示纸张打印选择
            paperType = 3;
        } else {
            cbPrintTxt.setChecked(true);  // 默认打印文本
            cbRollPaper.setChecked(true);
            paperType = 2;
            cbTattooPaper.setVisibility(View.GONE);
        }
        updatePrintMode();
        updateImageHdPrinterContainerVisibility();
    }

    /**
     * 根据选择更新打印模式显示
     */
    private void updatePrintMode() {
        // Mirrors each checkbox into the selected state of its container and label, so the
        // highlight follows the box.
        vb.viewModeImgContainer.setSelected(cbPrintImg.isChecked());
        vb.modeImgText.setSelected(cbPrintImg.isChecked());
        vb.viewModeTxtContainer.setSelected(cbPrintTxt.isChecked());
        vb.modeTxtText.setSelected(cbPrintTxt.isChecked());
    }

    private DeviceSeriesStyle mCurrentDeviceSeriesStyle;

    private void doPrint() {
        // Records a print event with the app context before the worker starts.
        AppContext.getInstance().addPrintEvent(1, -1);
        // The job runs on a background pool thread. It blocks there on device replies and sleeps,
        // so the UI stays responsive.
        ThreadManager.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                PrintDisconnectStateContext.getInstance().setPrinting(true);
                HomeCommendContext.getInstance().setPrinting(true);
                String startText = etStart.getText().toString();
                String endText = etEnd.getText().toString();
                // An empty start means page 1 and an empty end means the last page. Start 2, end 4
                // and 3 copies give 3 pages per copy and a total of 9.
                int start = TextUtils.isEmpty(startText) ? 1 : Integer.parseInt(startText);
                int end = TextUtils.isEmpty(endText) ? FilePrintPreviewV2.this.pageCount : Integer.parseInt(endText);

                int pageCount = end - start + 1;  // 文件页数
                int printNum = getPrintNum();  // 打印份数
                totalPrintPage = pageCount * printNum;
                printedPage = 0;
                showNewPrintProcess(totalPrintPage);
                String deviceName = DeviceManager.getInstance().getDeviceName();
                // On protocol type 3 the local grayscale and dithering below are skipped, and the
                // print type travels in the PrintOptions instead.
                boolean pdfProtocolType = getPdfPrintProtocolType(deviceName) == 3;
                boolean isImageHdPrinterChecked = isImageHdPrinterChecked();
                // 主打印循环，处理每一份的打印任务
                for (int i = 0; i < printNum; i++) {
                    // j is a zero-based cache index, so pages start to end map to start - 1 to end
                    // - 1.
                    for (int j = start - 1; j < end; j++) {
                        Bitmap bitmap = prePrintCache.getByIndex(j);
                        updateBitmap(bitmap);
                        // Flattens transparency onto white, then resizes to printSize in printer
                        // dots. At 8 dots per millimetre, a 100 x 150 mm page becomes 800 x 1200
                        // dots.
                        bitmap = BitmapUtils.removeAlphaWithWhiteBg(bitmap);

                        // 调整图像大小
                        bitmap = BitmapUtils.getResizedBitmap(FilePrintPreviewV2.this, (int) (printSize.getWidth() * DeviceContextProxy.getInstance().getDotPerMM()), (int) (printSize.getHeight() * DeviceContextProxy.getInstance().getDotPerMM()), bitmap, Color.WHITE, (int) DeviceContextProxy.getInstance().getDotPerMM());

                        // In image mode without HD printing, devices whose names start with "S2"
                        // get an indexed image; the rest are converted to gray and passed through
                        // BitmapFlex.convertGreyImgByFloyd. With HD printing on, the bitmap is
                        // left as it is because the options ask the device for grayscale printing.
                        if (!pdfProtocolType && vb.cbPrintImg.isChecked()) {
                            if (!isImageHdPrinterChecked) {
                                if (FilePrintPreviewV2.this.deviceName.startsWith("S2")) {
                                    bitmap = EPaperPicture.createIndexedImage(bitmap, false, bitmap.getWidth(), bitmap.getHeight(), 5);
                                } else {
                                    Bitmap bitmap1 = bitmap2Gray(bitmap);
                                    bitmap = BitmapFlex.convertGreyImgByFloyd(bitmap1);
                                }
                            }
                        } else if (!pdfProtocolType) {
                            // Text mode only converts to gray.
                            bitmap = bitmap2Gray(bitmap);
                        }

                        // 如果需要裁剪
                        if (GlobalDeviceContextProxy.getInstance().needCrop2FitPrinterWidth()) {
                            bitmap = BitmapFlex.compressPicV3(bitmap);
                        }

                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Blocks until the device reports finish, a timeout passes, or the job
                            // is cancelled.
                            realPrint(bitmap, deviceName, isImageHdPrinterChecked);
                        }

                        printedPage++;
                        // Recycled right after sending so that large pages do not pile up in
                        // memory over long jobs.
                        bitmap.recycle();
                        // The dialog shows the page now printing: printedPage + 1, one more than
                        // the pages already sent, but never past the total. After the first page
                        // it receives 2, and after the last it stays at the total.
                        updateNewPrintProcess(Math.min(printedPage + 1, totalPrintPage));
                        // Stops the inner page loop. The check after it also ends the copy loop.
                        if (isCancle || isStop) {
                            break;
                        }
                    }
                    if (isCancle || isStop) {
                        // Both flags are cleared so that the next job starts clean. A cancelled
                        // job leaves printedPage below the total, so the finish toast is skipped.
                        isCancle = false;
                        isStop = false;
                        break;
                    }
                }
                // The finish toast needs printedPage to reach the total. For
                // example, 3 pages times 2 copies gives a total of 6, so the toast shows once
                // printedPage is 6.
                if (printedPage >= totalPrintPage) {
                    showFinishPrintToast();
                }
                // 标记打印完成
                PrintDisconnectStateContext.getInstance().setPrinting(false);
                HomeCommendContext.getInstance().setPrinting(false);

                // 关闭打印过程等待对话框
                dismissNewPrintProcess();
            }
        });
    }

    private boolean isImageHdPrinterChecked() {
        // HD counts only when its row is visible, so a stale switch state on a hidden row is
        // ignored.
        return vb.viewImageHdPrinterContainer.getVisibility() == View.VISIBLE && vb.switchImageHdPrinter.isChecked();
    }

    private boolean checkNeedBreak() {
        boolean needOpenNewPrintProcess = FilePrintPreview.newPrintProcessDialog();
        if (!needOpenNewPrintProcess) return false;
        boolean isBreak = false;
        if (isCancle || isStop) {
            LogUtils.d("触发耗时任务完成前取消");
            isBreak = true;
        }
        return isCancle || isStop ? true : isBreak;
    }

    /**
     * Clears the serial-port break flag, then sends the page with the chosen density level, the
     * print size in dots and paperType. On protocol type 3 it returns at once. Otherwise, unless
     * the job was cancelled, it waits up to 60000 ms for the finish reply and checks for a manual
     * stop. If no finish arrived and the printer header size is not 4, it pauses 3 seconds before
     * the next page.
     */
    private void realPrint(Bitmap bitmap, String deviceName, boolean isImageHdPrinterChecked) {
        long start = System.currentTimeMillis();
        boolean isAiPrint4Bitmap = getPdfPrintProtocolType(deviceName) == 3;
        SppPortContext.getInstance().setPrintBreak(false);
        DeviceManager.getInstance().print(bitmap, sbDensity.getProgress(), (int) (printSize.getWidth() * DeviceContextProxy.getInstance().getDotPerMM()), (int) (printSize.getHeight() * DeviceContextProxy.getInstance().getDotPerMM()), 0, 1, paperType, getPrintOptions(isAiPrint4Bitmap, isImageHdPrinterChecked));
        if (isAiPrint4Bitmap) return;
        if (!isCancle && !isStop) {
            boolean hasFinish = GlobalSDKContext.readFinishCommend(deviceName, 60000);
            checkIsBreak();
            if (!hasFinish && GlobalDeviceContextProxy.getInstance().getPrinterHeaderSize() != 4f) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private void checkIsBreak() {
        // A manual stop reported by the serial-port layer becomes a cancel, so the print loop ends
        // after this page. The flag is reset afterwards.
        if (SppPortContext.getInstance().isPrintBreak()) {
            isCancle = true;
            showCommonMessageDialogStyleTwo(getString(R.string.printing_manually_stopped_fixed), getString(R.string.confirm));
            SppPortContext.getInstance().setPrintBreak(false);
        }
    }

    private int getPdfPrintProtocolType(String deviceName) {
        // Returns -1 for an unknown device name, a missing print configuration, or a configuration
        // without a value. Elsewhere in this class, 3 selects the isAiPrint4Bitmap path.
        BaseDeviceModel byDeviceName = DeviceModelFactory.getByDeviceName(deviceName);
        if (byDeviceName != null && byDeviceName.getPrintConfigure() != null && byDeviceName.getPrintConfigure().getPdfPrintProtocolType() != -1) {
            return byDeviceName.getPrintConfigure().getPdfPrintProtocolType();
        }
        return -1;
    }

    private PrintOptions getPrintOptions(boolean isAiPrint4Bitmap) {
        return getPrintOptions(isAiPrint4Bitmap, isImageHdPrinterChecked());
    }

    private PrintOptions getPrintOptions(boolean isAiPrint4Bitmap, boolean isImageHdPrinterChecked) {
        // Returns null when there is no speed, no AI print path and no HD, so the device prints
        // with its defaults. Otherwise the grayscale flag mirrors HD, a speed is set if speed
        // control is shown, and on the AI path the type is text, HD or image in that order of
        // precedence.
        if (!shouldShowSpeedSetting() && !isAiPrint4Bitmap && !isImageHdPrinterChecked) {
            return null;
        }
        PrintOptions printOptions = new PrintOptions();
        printOptions.setUseGrayScalePrint(isImageHdPrinterChecked);
        if (shouldShowSpeedSetting()) {
            printOptions.setSpeed(sbSpeed.getProgress());
        }
        if (isAiPrint4Bitmap) {
            printOptions.setAiPrintPrintType(cbPrintTxt.isChecked() ? AiPrintSdkAdapter.PRINT_TYPE_TEXT : (isImageHdPrinterChecked ? AiPrintSdkAdapter.PRINT_TYPE_HD : AiPrintSdkAdapter.PRINT_TYPE_IMAGE));
        }
        return printOptions;
    }

    private PrintOptions getPrintOptions() {
        boolean isAiPrint4Bitmap = getPdfPrintProtocolType(DeviceManager.getInstance().getDeviceName()) == 3;

        return getPrintOptions(isAiPrint4Bitmap);
    }

    private void showNewPrintProcess(int total) {
        // Runs on the UI thread because doPrint calls it from the worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newPrintProcessDialog.show(FilePrintPreviewV2.this, total);
            }
        });
    }

    private void updateNewPrintProcess(int finishedPageNum) {
        newPrintProcessDialog.updateProcess(FilePrintPreviewV2.this, finishedPageNum);
    }

    private void dismissNewPrintProcess() {
        // Callable from any thread. The isShowing guard makes a second dismiss do nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newPrintProcessDialog.isShowing()) {
                    newPrintProcessDialog.dismiss();
                }
            }
        });
    }

    private int getNewHeight(int height) {
        return (int) (height * DeviceContextProxy.getInstance().getDotPerMM());
    }

    private int getNewWidth(int width) {
        return (int) (width * DeviceContextProxy.getInstance().getDotPerMM());
    }

    private void scaleAndPrintBitmap(int printWidth, Bitmap bitmap, int density, int paperRemovalDelay, int dpiLevel, int paperType) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        switch (printWidth) {
            case 216:
                width = 1664;
                height = 2232;
                break;
            case 210:
                width = 1664;
                height = 2376;
                break;
        }
        DeviceManager.getInstance().print(bitmap, density, width, height, paperRemovalDelay, dpiLevel, paperType, getPrintOptions());
    }

    public int getPrintNum() {
        // Empty or non-numeric text counts as 1, and anything above maxNum is clamped, so "1500"
        // becomes 999. The print worker reads it too.
        String numstr = etCopies.getText().toString();
        int i;
        if (!TextUtils.isEmpty(numstr)) {
            try {
                i = Integer.parseInt(numstr);
            } catch (NumberFormatException e) {
                i = 1;
            }
        } else {
            i = 1;
        }
        if (i > maxNum) {
            i = maxNum;
        }
        return i;
    }

    public Bitmap bitmap2Gray(Bitmap bitmap) {
        // Draws the source through a zero-saturation colour matrix into a new ARGB_8888 bitmap.
        // The source is left unchanged for the caller to recycle.
        Bitmap bmpGray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bmpGray;
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth) {
        int[] padding = GlobalDeviceContextProxy.getInstance().getA4Padding();
        switch (newWidth) {
            case 210: {
                boolean isTattooMode = cbTattooPaper.isChecked();
                int padLeft = isTattooMode ? 0 : padding[0];
                int padTop = isTattooMode ? 0 : padding[1];
                int padRight = isTattooMode ? 0 : padding[2];
                int padBottom = isTattooMode ? 0 : padding[3];
                int a4PrintHeight = (int) (Math.floor((newWidth - 2) * DeviceContextProxy.getInstance().getDotPerMM() * A4_RATIO));
                int a4PrintWidth = (int) (Math
                        .floor((newWidth - 2) * DeviceContextProxy.getInstance().getDotPerMM()));

                return BitmapUtils.getResizedBitmap(this, a4PrintWidth, a4PrintHeight, bitmap, Color.WHITE, padLeft, padTop, padRight, padBottom);
            }
            case 216: {
                int letterPrintHeight = (int) (Math.floor((newWidth - 2) * DeviceContextProxy.getInstance().getDotPerMM() * LETTER_RATIO));
                int letterPrintWidth = (int) (Math
                        .floor((newWidth - 2) * DeviceContextProxy.getInstance().getDotPerMM()));

                return BitmapUtils.getResizedBitmap(this, letterPrintWidth, letterPrintHeight, bitmap, Color.WHITE, padding[2] + padding[3]);
            }
            default:
                return bitmap;
        }
    }

    private boolean needScaleBitmap(int newWidth) {
        return newWidth == 210 || newWidth == 216;
    }

    private void showPowerNotEnoughDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once and reused. Confirming starts doPrint despite low power, and
                // cancelling only closes the dialog.
                if (menuDialog == null) {
                    menuDialog = new ConfirmMenuDialog(FilePrintPreviewV2.this);
                    menuDialog.initDialog(R.string.continue_printing_fixed, 0, R.string.cancel_fixed, 0);
                    menuDialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                            doPrint();
                        }
                    });
                    menuDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                        }
                    });
                }
                menuDialog.show(getString(R.string.the_printer_is_low_on_power_confirm_to_continue_printing), getString(R.string.low_power_tips));
            }
        });
    }

    private boolean useNewCtrFlowInFilePrintPreviewActivity() {
        boolean result = false;
        DeviceSeriesStyle current = DeviceSeriesStyleFactory.getCurrent();
        if (current != null && current.useNewCtrFlowInFilePrintPreviewActivity()) {
            result = true;
        }
        if (!result) {
            result = GlobalDeviceContextProxy.getInstance().useNewCtrFlowInFilePrintPreviewActivity(DeviceManager.getInstance().getDeviceName());
        }
        return result;
    }

    @Override
    public void handlerCommend(SppCommendEnum sppCommendEnum, byte[] bytes) {
        // Either of two raw acknowledgement replies clears printingPage. Other commands are
        // ignored.
        if (sppCommendEnum == SppCommendEnum.RAW) {
            if (bytes.length == 1 && bytes[0] == -86) {
                // 单字节应答 0xAA
                printingPage = false;
            } else if (bytes.length == 2 && bytes[0] == 0x4F && bytes[1] == 0x4B) {
                // 应答 "OK"
                printingPage = false;
            }
        }
    }

    private void updateImageHdPrinterContainerVisibility() {
        // Hidden first, then shown only after an asynchronous firmware check. That check needs
        // image mode, a protocol type other than 3, a connected device and support from
        // ConnectedDeviceContext. The callback checks image mode again because the user may have
        // switched modes while it was running. When the row is shown, the switch is restored from
        // the saved preference.
        vb.viewImageHdPrinterContainer.setVisibility(View.GONE);
        if (cbPrintImg != null && cbPrintImg.isChecked() && getPdfPrintProtocolType(DeviceManager.getInstance().getDeviceName()) != 3) {
            if (DeviceManager.getInstance().isNowDeviceConnected() && ConnectedDeviceContext.getInstance().isSupport()) {
                ConnectedDeviceContext.getInstance().getCurrentFirmwareVersion(new YCallBack<String>() {
                    @Override
                    public void call(String s) {
                        vb.viewImageHdPrinterContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                boolean isOk = (cbPrintImg != null
                                        && cbPrintImg.isChecked())
                                        && isFirmwareVersionGreaterThan(s, "V2.0.0");
                                vb.viewImageHdPrinterContainer.setVisibility(isOk ? View.VISIBLE : View.GONE);
                                if (isOk) {
                                    vb.switchImageHdPrinter.setChecked(HdPrintPreference.isChecked());
                                }
                            }
                        });
                    }
                });
            }

        }
    }

    private boolean isFirmwareVersionGreaterThan(String firmWareVersion, String thresholdFirmWareVersion) {
        // An empty version on either side counts as not newer. Otherwise
        // BaseIFirmware.isNewVersion compares the device version against the threshold.
        if (TextUtils.isEmpty(firmWareVersion) || TextUtils.isEmpty(thresholdFirmWareVersion)) {
            return false;
        }
        return BaseIFirmware.isNewVersion(thresholdFirmWareVersion, firmWareVersion);
    }

    @Override
    public void onConnect() {
        // A new connection can change HD support, so the row is checked again.
        updateImageHdPrinterContainerVisibility();
    }

    @Override
    public void onConnectError(int code, boolean isSdkInsideError, String errMsg) {
        // A connect error is treated like a disconnect.
        onDisConnect();
    }

    @Override
    public void onDisConnect() {
        // If a job is running, it is cancelled without the toast and the disconnect dialog is
        // shown instead. The HD row is always refreshed.
        if (PrintDisconnectStateContext.getInstance().isPrinting()) {
            // 停止打印
            onCancelPrint(false);
            showCommonMessageDialog(getString(R.string.printing_stopped_bluetooth_disconnect), getString(R.string.printing_stopped_charging_title));
        }
        updateImageHdPrinterContainerVisibility();
    }

    private boolean isM60Device() {
        String deviceType = DeviceManager.getInstance().getDeviceType();
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // Matches either the device type or the device name, so both identification paths are
        // recognised.
        return GlobalDeviceTools.isTargetDeviceByType(deviceType, "M60") || GlobalDeviceTools.isTargetDevice(deviceName, "M60");
    }

    private boolean isU4Device() {
        // Also selects the five-level speed bar in setSpeedSeekBar.
        return SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "U4") || DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "U4");
    }

    private boolean isJ28Device() {
        String deviceType = DeviceManager.getInstance().getDeviceType();
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // Matches two device families, each by type or by name.
        return GlobalDeviceTools.isTargetDeviceByType(deviceType, "J-28") || GlobalDeviceTools.isTargetDevice(deviceName, "J-28") || GlobalDeviceTools.isTargetDeviceByType(deviceType, "ET-LBL01") || GlobalDeviceTools.isTargetDevice(deviceName, "ET-LBL01");
    }

    private boolean isX4Device() {
        // Matches two families, each by type or by name, using the SDK type check and the name
        // check.
        return SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "X4") || SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "L100") || DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "X4") || DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "L100");
    }

    private boolean isSpeedSupportedDevice() {
        // Speed control is offered only for these families, and setSpeedSeekBar and
        // getPrintOptions both depend on it.
        return isU4Device() || isX8SeriesDevice();
    }

    private boolean isX8SeriesDevice() {
        String deviceType = DeviceManager.getInstance().getDeviceType();
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // The first three checks pass the device type to the name-matching helper. The last three
        // check the device name.
        return DeviceNameTools.isTargetDevice(deviceType, "X8") || DeviceNameTools.isTargetDevice(deviceType, "U8")
                || DeviceNameTools.isTargetDevice(deviceType, "YEW216")
                || DeviceNameTools.isTargetDevice(deviceName, "X8")
                || DeviceNameTools.isTargetDevice(deviceName, "U8")
                || DeviceNameTools.isTargetDevice(deviceName, "YEW216");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity e) {
        super.onEvent(e);
        String event_id = e.getId();
        switch (event_id) {
            case "DEVICE_STATUS":
            case "CONNECTED_DEVICE_CHANGE":
                updateImageHdPrinterContainerVisibility();
                break;
        }
    }

    @Override
    public void onHomeCommendEvent(HomeCommendEvent e) {
        super.onHomeCommendEvent(e);
        // Printer events during a job cancel it without a toast and explain why in a dialog. When
        // idle, most of them only show a toast. Running out of paper shows its dialog in both
        // cases. Overheating tests isPrinterPrinting, whereas the other events test getPrinting.
        switch (e.getType()) {
            case HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT:
            case HomeCommendConstants.EVENT_ON_NORMAL_PAPER_TAKE_OUT:
                if (HomeCommendContext.getInstance().getPrinting()) {
                    onCancelPrint();
                    showMessageDialog(R.string.label_paper_removed_fixed, R.string.label_paper_removed_please_install_before_printing_fixed);
                } else {
                    showToast(getString(R.string.label_paper_removed_please_install_before_printing_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_USED_UP:
                if (HomeCommendContext.getInstance().getPrinting()) {
                    onCancelPrint();
                }
                showMessageDialog(R.string.label_paper_is_out_or_jammed_title_fixed, R.string.label_paper_is_out_or_jammed_content_fixed);
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_TOO_LOW:
                if (HomeCommendContext.getInstance().getPrinting()) {
                    onCancelPrint();
                    showMessageDialog(R.string.printer_out_of_power_fixed, R.string.please_charge_before_printing_fixed);
                } else {
                    showToast(getString(R.string.please_charge_before_printing_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_OVERHEATING:
                if (HomeCommendContext.getInstance().isPrinterPrinting()) {
                    onCancelPrint();
                    showMessageDialog(R.string.print_head_overheating_fixed, R.string.wait_for_cooling_before_printing_fixed);
                } else {
                    showToast(getString(R.string.wait_for_cooling_before_printing_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_TEMPERATURE_HAS_STABILIZED:
                showToast(getString(R.string.print_head_temperature_normal_fixed));
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_LOW:
                showToast(getString(R.string.please_charge_soon_fixed));
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_CHARGING_STARTED:
                // Charging only matters during a job, and the job is then cancelled with its own
                // dialog.
                if (HomeCommendContext.getInstance().getPrinting()) {
                    onCancelPrint();
                    showMessageDialog(getString(R.string.printing_stopped_charging_title), getString(R.string.printing_stopped_charging_message), getString(R.string.got_it));
                }
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("");
    }
}
