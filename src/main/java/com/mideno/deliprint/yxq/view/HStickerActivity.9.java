package com.mideno.deliprint.yxq.view;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.BindBO;
import com.mideno.deliprint.yxq.model.ImgQrcode;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.DensityUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.google.zxing.BarcodeFormat;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickListener , HorizontalExSticker.OnStickerClickListener{
    private double screen_width = 0.0;


    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.ic_sticker_up)
    ImageView icStickerUp;
    @BindView(R.id.ic_sticker_down)
    ImageView icStickerDown;
    @BindView(R.id.sticker_move_up_ly)
    LinearLayout stickerMoveUpLy;
    @BindView(R.id.move_tool_ly)
    LinearLayout moveToolLy;
    @BindView(R.id.ly_copy)
    LinearLayout lyCopy;
    @BindView(R.id.ly_rotate)
    LinearLayout lyRotate;
    @BindView(R.id.ly_delete)
    LinearLayout lyDelete;
    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;
    @BindView(R.id.img_dev)
    ImageView imgDev;
    @BindView(R.id.tv_unlink)
    TextView tvUnlink;
    @BindView(R.id.lock_frame)
    Switch lockFrame;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.ly_guide_czsm)
    ImageView lyGuideCzsm;

    
    /**
     * Index of the next Excel row to fill, starting at 1. The row data used is
     * getDataList()[excel_position - 1], so it must be raised before the stickers are filled.
     */
    private int excel_position = 1;
    private List<String> excel_files = new ArrayList<>();
    List<String[]> excel_data_list;
    List<BindBO> excel_title_list;
    /**
     * 是否是锁定边框
     */
    private boolean is_lock;
    /**
     * Decides whether the frame-lock switch appears in the sticker toolbar.
     */
    boolean input_frame;

    private int height;
    private int width_space;

    String url_qrcode;
    ImgQrcode mImgQrcodeInfo;

    Resources resources;
    DisplayMetrics dm;
    androidx.appcompat.app.c_2 saveDialog;
    ImageView result_img;
    ImageView up_img;
    private String input_qrcode_img_url;
    /**
     * Set only after a draft file is written. Back then closes without prompting.
     */
    private boolean hava_save;
    @Override
    public void onBackPressed() {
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

    private String mPagerType ="2";
    private List<LabelDraft> drafts;
    /**
     * "0" clears the background before each Excel row image is saved.
     */
    private String frame_print = "0";

    @Override
    public void onBubbleClick(Sticker sticker) {
        // In lock mode, a tap on a locked sticker only deselects it and opens no editor. A null
        // sticker returns here only in lock mode.
        if (is_lock) {
            if (sticker == null) return;
            if (sticker.isLocked()) {
                mExSticker.setSelect(false);
                return;
            }

        }

        if (ClickUtils.isCanClick()) {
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsticker);
        // Views must be bound before getSts/initData/initView and the guide setup below touch
        // them.
        ButterKnife.bind(this);
        mPagerType = getIntent().getStringExtra("pager_type");
        resources = getResources();
        //获取屏幕分辨率
        dm = resources.getDisplayMetrics();
        // The same dp helper turns the sizes into pixels. At density 2, height is 360 px and the
        // margin is 20 px, so a 1080 px wide screen gives screen_width 1060.
        height = DensityUtil.dip2px(this, 180);
        width_space = DensityUtil.dip2px(this, 10);
        screen_width = dm.widthPixels - width_space;
        getSts();
        initData();
        initView();

        // The guide image shows until GUIDE_BJSM is stored as true. Language ids 0 to 8 pick a
        // localized image, and any other id uses the English one.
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
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusEntity ebe) {
        switch (ebe.getId()) {
            case "LABEL_EXCEL_PRE":
                File file = (File) ebe.getData();
                // Keeps every generated preview path in arrival order, one per processed row.
                excel_files.add(file.getAbsolutePath());
                // Raised before the stickers are refilled, so the first event fills data index 1
                // and index 0 stays as first laid out.
                excel_position++;
                Log.e("excel_position",excel_position+"");
                Log.e("data_list",excel_data_list.size()+"");
                // Continues only while a row remains at excel_position. With excel_position
                // starting at 1 and 4 rows, events move it to 2 and 3, and the event that makes it
                // 4 stops.
                if (excel_data_list.size() > excel_position) {
                    for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                        if (((Sticker) mExSticker.getStickers().get(i)).type == Sticker.TYPE_TEXT) {
                            TextSticker textSticker = (TextSticker) (mExSticker.getStickers().get(i));
                            textSticker.setDataValue(textSticker.getDataList()[excel_position - 1]);
                            textSticker.updateDisplay();
                            // Removing and reinserting at the same index keeps the sticker's place
                            // in the drawing order.
                            mExSticker.getStickers().remove(i);
                            mExSticker.getStickers().add(i, textSticker);
                        } else if (((Sticker) mExSticker.getStickers().get(i)).type == Sticker.TYPE_BARCODE) {
                            BarcodeSticker barcodeSticker = (BarcodeSticker) (mExSticker.getStickers().get(i));

                            Drawable drawable_bm = null;
                            Bitmap bitmap = null;
                            if (barcodeSticker.getFormat().equals("EAN8")) {
                                // EAN-8 input must be 7 digits, one short of the full 8. Any other
                                // length is swapped for a zero-filled 7-digit value so a code can
                                // still be drawn.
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
                                // EAN-13 takes 12 digits, 13 minus one. Any other length falls
                                // back to twelve zeros.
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
                                // UPC-A takes 11 digits, 12 minus one. Any other length falls back
                                // to eleven zeros.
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
                                // ITF-14 takes 13 digits, 14 minus one. Any other length falls
                                // back to thirteen zeros.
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
                                // The literal text "null" in a cell means no value. The bitmap is
                                // then left null and no barcode is generated.
                                if (!"null".equals(barcodeSticker.getDataList()[excel_position - 1])) {
                                    Log.e("sss",barcodeSticker.getDataList()[excel_position - 1]);
                                    bitmap = CodeUtil.createBarcode(barcodeSticker.getDataList()[excel_position - 1], 300, 50, 0, BarcodeFormat.CODE_39);
                                }
                            } else if (barcodeSticker.getFormat().equals("CODE128")) {
                                if (!"null".equals(barcodeSticker.getDataList()[excel_position - 1])) {
                                    bitmap = CodeUtil.createBarcode(barcodeSticker.getDataList()[excel_position - 1], 300, 50, 0, BarcodeFormat.CODE_128);
                                }
                            }
                            // Runs for every barcode format, including the paths above that leave
                            // bitmap null.
                            drawable_bm = new BitmapDrawable(bitmap);
                            barcodeSticker.setDrawable(drawable_bm);
                            // The stored data is always the raw cell text, even when a zero-filled
                            // value was drawn instead.
                            barcodeSticker.setData(barcodeSticker.getDataList()[excel_position - 1]);
                            mExSticker.getStickers().remove(i);
                            mExSticker.getStickers().add(i, barcodeSticker);
                        } else if (((Sticker) mExSticker.getStickers().get(i)).type == Sticker.TYPE_QRCODE) {
                            BarcodeSticker barcodeSticker = (BarcodeSticker) (mExSticker.getStickers().get(i));

                            Drawable drawable_bm = null;
                            Bitmap bitmap = null;
                            // The same "null"-cell rule applies to the 2D formats, all drawn at
                            // 300x300.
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
                    // With frame_print "0" the background is cleared before rendering, so the
                    // saved row image carries no frame.
                    if ("0".equals(frame_print)){
                        mExSticker.setBackURL("",lableBack);
                    }
                    // Paper type "2" and "1" map to modes 2 and 1. Any other value renders with
                    // mode 0. The event id is passed on as the save tag.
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
                File drafts_bitmapFile = (File) ebe.getData();
                if (drafts_bitmapFile.exists()) {
                    // Marks the label as saved, so the next back press closes without the save
                    // dialog.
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
                dismissLoading();
                // Same as LABEL_DRAFT, except the screen closes on success and hava_save is not
                // set.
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
                upLoadQrImg(url_qrcode);
                break;
            case "ADD_GRAFFITI":
                // The graffiti sticker is placed from the canvas height minus 100 px.
                mExSticker.addStickerToEdge(new BarcodeSticker((String) ebe.getData(), mExSticker.getStickerView().getHeight() - 100, 0));
                break;
            case "ONABNORMALDISCONNETCITON":
                imgDev.setImageResource(R.drawable.ic_dev_eroor);
                break;
            case "PRINT_IMG":
                dismissLoading();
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
                // Only a selected TextSticker is reset. Other stickers, or none selected, leave
                // the canvas unchanged.
                if (mExSticker.getCurrentSticker() == null) return;
                if (!(mExSticker.getCurrentSticker() instanceof TextSticker)) return;
                TextSticker currentSticker = (TextSticker) mExSticker.getCurrentSticker();
                // Text and typeface are cleared together, then the sticker and the canvas are
                // redrawn so the change shows.
                currentSticker.setText("");
                currentSticker.setTypeface(null);
                currentSticker.updateDisplay();
                mExSticker.redrawStickers();
                break;
            //录入二维码
            case "REFRESH_UI":
                // Only redraws the QR preview when content exists. The uploaded image is decoded
                // from its local path only when that path is non-empty.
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
                // The dialog is only shown while the screen is in front and not closing. Otherwise
                // it would attach to a window that is going away.
                if (isResume && !isFinishing() && !isDestroyed()) {
                    showDeviceScanAndConnectDialog();
                }
                break;
            case "INPUT_EXCEL_DATA":
                // Titles and rows must be stored here before any LABEL_EXCEL_PRE event, since that
                // case reads excel_data_list.size().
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
        // Device names starting with D100 or P80 count only the main connection. All other devices
        // also count as linked when the P850 printer is connected.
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
        // Runs for every click, including a null sticker and a locked frame.
        setPrintLength();

        if (sticker != null) {
            // With the frame lock on, a tapped frame is deselected and pushed to the back. The
            // toolbar is left as it was.
            if (sticker.type == Sticker.TYPE_FRAME) {
                if (lockFrame.isChecked()) {
                    mExSticker.setSelect(false);
                    mExSticker.sendStickerToBack();
                    return;
                }
            }
        }
        // The up and down icons show whether the selected sticker can still move in the layer
        // order.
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

        // The frame-lock switch is only offered when input_frame is set.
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
}
