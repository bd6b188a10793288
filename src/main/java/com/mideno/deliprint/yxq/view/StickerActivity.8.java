package com.mideno.deliprint.yxq.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.tools.AndroidBug5497Workaround;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.DensityUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.ocr.OcrPicCutActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galnotra.sticker.p.constant.DeviceConstant;

import flying.exsticker.ExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.io.File;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * This is the label editor screen. It adds stickers picked or built in other screens to the
 * ExSticker panel and opens the matching editor when a sticker is tapped.
 */
public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener,
        ExSticker.OnStickerSelectListener, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {
    private boolean hava_save;
    private boolean is_lock;
    private boolean input_qrcode_img;
    private String input_qrcode_img_url;
    private boolean input_img;
    private boolean input_ocr;
    boolean input_frame;
    /**
     * These codes are compared against result codes in onActivityResult.
     */
    public static int INPUT_LOGO = 1237, INPUT_FRAME = 1239, SET_TEXT_SIZE = 1234, INPUT_BCAKRUL = 1239,
            SET_TEXT_SPACING = 1235, SET_TEXT_FONT = 1238, INPUT_OCR = 1500;

    TextView contentTv;
    @BindView(R.id.text_edit)
    EditText editTv;
    TextSticker finalsticker;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ll_align)
    ScrollView ll_align;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.lock_frame)
    Switch lockFrame;
    @BindView(R.id.ly_guide_czsm)
    ImageView lyGuideCzsm;
    private BluetoothAdapter mBluetoothAdapter;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;
    @BindView(R.id.title_ly)
    View titleLy;

    private int width_space;
    private int sticker_width = 0;
    private String frame_print = "0";
    private String mPagerType = "1";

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
        // height, 150 dp in pixels, is the size passed to every barcode, QR code and logo sticker
        // built here.
        height = DensityUtil.dip2px(this, 150);
        width_space = DensityUtil.dip2px(this, 10);
        // getStringExtra returns null when the extra is absent, and that null replaces the "1"
        // default.
        mPagerType = getIntent().getStringExtra("pager_type");

        getSts();
        initData();
        initView();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // This is posted to the view's queue so that the sizes are read after layout. Inside
        // onCreate, getWidth and getHeight still return 0.
        mExSticker.post(new Runnable() {
            @Override
            public void run() {
                int[] pageSize = new int[2];
                int[] panelSize = new int[2];
                panelSize[0] = mExSticker.getWidth();
                panelSize[1] = mExSticker.getHeight();
                DeviceConstant.setCurrentPanelSize(panelSize);
                // The ratio maps panel pixels to page units. For example, a 1000 px wide panel
                // with sticker_width 500 gives ratio 2, and a 600 px tall panel then gives a page
                // height of 300. sticker_width has to hold the page width before this runs.
                float ratio = mExSticker.getWidth() / (float) sticker_width;
                pageSize[0] = sticker_width;
                pageSize[1] = (int) (mExSticker.getHeight() / ratio);
                DeviceConstant.setCurrentPageSize(pageSize);
                DeviceConstant.printCurrent();
            }
        });

        if (CustomizedUIConfigure.showGuideView(3)) {
            // The guide image is shown until GUIDE_BJSM is saved as true.
            boolean guided = (boolean) SPUtil.get(this, Contants.GUIDE_BJSM, false);
            if (guided) {
                lyGuideCzsm.setVisibility(View.GONE);
            } else {
                lyGuideCzsm.setVisibility(View.VISIBLE);
                // Language ids with no case here, such as 2, fall back to the English guide image.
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

        // The Bluetooth connection is requested through EventBus each time the editor opens.
        EventBus.getDefault().post(new EventBusEntity("REQUEST_AUTO_CONNECT_BLUETOOTH"));
    }

    DisplayMetrics dm;
    private int height;
    Resources resources;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries a picked image path. The other branches treat the result code
        // itself as the action (SET_TEXT_SIZE, INPUT_OCR, 1001 and so on), so the returning
        // screens must set these codes as their result code.
        if (resultCode == RESULT_OK) {

            if (data != null) {
                String result_path = data.getStringExtra("path");
                if (result_path == null || result_path.isEmpty()) {
                    // Only the first selected item is used.
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList.size() != 0) {
                        LocalMedia realpath = selectList.get(0);
                        if (realpath.N()) {
                            result_path = realpath.C();
                        } else {
                            result_path = realpath.B();
                        }
                    }
                }
                // An empty path from the "path" extra with no picker selection gets past this
                // check. It then fails to decode and falls through to the OCR or background
                // branch.
                if (result_path == null) return;
                Log.e("path", result_path);
                // If the path decodes to a bitmap, it becomes an image sticker or a QR upload. If
                // decoding fails, the same path goes to OCR cropping or is set as the label
                // background instead.
                final Bitmap[] bt = {BitmapFactory.decodeFile(result_path)};
                if (bt[0] != null) {
                    // input_qrcode_img is cleared only after compression succeeds. If compression
                    // fails, the flag stays set for the next pick.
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
                        // A picked image is added at size 400, and input_img is reset once it is
                        // on the panel.
                        Sticker ssr = new BarcodeSticker(new BitmapDrawable(bt[0]), 400f);
                        ssr.setImagePath(result_path);
                        mExSticker.addSticker(ssr);
                        input_img = false;
                    }

                } else {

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
            // The extra is in sp for the preview TextView and is converted to pixels for the
            // sticker. For example, 30 at density 3 gives 90 px. Both contentTv and finalsticker
            // must already be set when this result arrives.
            contentTv.setTextSize(data.getFloatExtra("size", 30));
            finalsticker.setTextSize(data.getFloatExtra("size", 30) * dm.density);
        } else if (resultCode == INPUT_OCR & data != null) {
            String result = data.getStringExtra("ocr_text");
            if (!TextUtils.isEmpty(result)) {
                final TextSticker ssr = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
                ssr.setText(result);
                // The text is limited to 100 px less than the panel width and sized at 22 dp in
                // pixels.
                ssr.setMaxWidth(mExSticker.getWidth() - 100);
                ssr.setTextSize(dm.density * 22f);
                ssr.resizeText();
                mExSticker.addSticker(ssr);
            }
        } else if (resultCode == SET_TEXT_SPACING & data != null) {
            contentTv.setLetterSpacing(data.getFloatExtra("letter_spacing", 0f));
            // Line spacing is passed as a multiplier with no extra pixels added. The same values
            // go to both the preview and the sticker so that they match.
            contentTv.setLineSpacing(0f, data.getFloatExtra("line_spacing", 0f));
            finalsticker.setLineSpacing(0f, data.getFloatExtra("line_spacing", 0f));
            finalsticker.setLetterSpacing(data.getFloatExtra("letter_spacing", 0f));
        } else if (resultCode == 1001 & data != null) {//二维码生产返回
            Bitmap bitmap = null;
            String result = data.getStringExtra("scan_result");
            String code_name;
            int barcode_type = 0;
            // Linear codes are drawn at 300x100 and two-dimensional codes at 300x300.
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
                        // The last character of the scanned text is removed both before encoding
                        // and from the content stored on the sticker. If a FormatException is
                        // thrown, bitmap stays null.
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
            // barcode_type stays 0 only in the default branch, so an unknown code type adds no
            // sticker.
            if (barcode_type != 0) {
                BarcodeSticker ssr = new BarcodeSticker(height, new BitmapDrawable(bitmap), barcode_type);
                ssr.setCodeContent(result);
                ssr.setCodeFormat(code_name);
                mExSticker.addSticker(ssr);
            }

        } else if (resultCode == INPUT_LOGO & data != null) {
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
            // kept.
            float scaleWidth = (float) lableBack.getWidth() / (float) bitmap.getWidth();
            float scaleHeight = (float) lableBack.getHeight() / (float) bitmap.getHeight();
            Matrix m = new Matrix();
            m.postScale(scaleWidth, scaleHeight);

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
            String frame_num = data.getStringExtra("frame_id");
            frame_print = data.getStringExtra("frame_print");
            String filePath = Contants.PATH_STICKER_FRAME;
            Log.e("result", filePath + "/" + frame_num);
            // The background path is built from the frame folder and the returned id. frame_print
            // keeps the returned print flag.
            mExSticker.setBackURL(filePath + "/" + frame_num, lableBack);
        } else if (resultCode == SET_TEXT_FONT & data != null) {
            TextFontBO font_num = (TextFontBO) data.getSerializableExtra("textfont");
            // An id of -1 selects the default typeface and clears the font id. Any other id names
            // a font file in the TTF folder.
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
        hideInputView();
        // After a save, back exits without asking. Otherwise the save dialog appears unless the
        // panel has no stickers and no background.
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
    }

    CommonInputDialogStyleOne<Boolean> saveDialog;


    /**
     * 点击事件点击
     */
    @Override
    public void onBubbleClick(Sticker sticker) {
        // While locking is on, tapping a locked sticker only clears the selection and opens no
        // editor.
        if (is_lock) {
            if (sticker == null) return;
            if (sticker.isLocked()) {
                mExSticker.setSelect(false);
                return;
            }
        }
        // Returns early when ClickUtils.isCanClick() is false, so rapid repeat taps do not open a
        // second dialog.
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
            // A text sticker opens the inline editor on its edit tab. The font and alignment
            // panels stay hidden until their tabs are chosen.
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
            // All shape and line types share one dialog, which is told the type so it can show the
            // matching options.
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



}
