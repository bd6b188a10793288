package com.mideno.deliprint.yxq.view;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.mideno.deliprint.yxq.view.ocr.OcrPicCutActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.luck.picture.lib.basic.p_2;
import com.luck.picture.lib.entity.LocalMedia;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {

    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    /**
     * Sticker being edited. The text size, spacing and font results dereference it without a null
     * check, so it must be set before those results arrive.
     */
    TextSticker finalsticker;
    private int height;
    DisplayMetrics dm;

    private boolean input_img;

    /**
     * These codes are compared against resultCode, not requestCode, in onActivityResult.
     */
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;

    public static int INPUT_BCAKRUL = 1239;
    public static int INPUT_FRAME = 1239;
    public static int INPUT_LOGO = 1237;
    public static int INPUT_OCR = 1500;

    public static int SET_TEXT_FONT = 1238;

    private String input_qrcode_img_url;
    private boolean input_qrcode_img;
    private boolean input_ocr;
    TextView contentTv;

    @BindView(R.id.other_tool_ly)
    LinearLayout otherToolLy;

    @BindView(R.id.lock_frame)
    Switch lockFrame;

    @BindView(R.id.lable_back)
    View lableBack;

    boolean input_frame;

    TextView now_time;
    private AlertDialog alertDialog;
    AlertDialog timeDialog;
    private AlertDialog.Builder timeDialogBuild;
    private double screen_width = 0;
    private String frame_print = "0";
    //时间格式下拉框当前选中项
    int[] postion = {0};

    /**
     * Builds but does not show the time dialog. A null sticker makes confirm add a new time
     * sticker; otherwise the given sticker is edited live.
     */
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
        // Default size is 60 dp on a 0 to 100 scale; setValue keeps the label in step with the
        // bar.
        mSbFont.setMax(100);
        mSbFont.setProgress(60);
        mSbFont.setValue("60");
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                if (finalsticker != null) {
                    // Progress is the text size in dp; the sticker takes pixels, e.g. 60 at
                    // density 2.0 gives 120 px.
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
                // The buttons keep the size between 5 and 100, but dragging the bar can still
                // reach 0.
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    if (finalsticker != null) {
                        finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    }

                }
            }
        });

        if (finalsticker != null) {
            now_time.setText(finalsticker.getText());
            if (finalsticker != null) {
                // Reverses the dp-to-pixel conversion, e.g. 120 px at density 2.0 gives progress
                // 60; the cast truncates any fraction.
                float szie = finalsticker.textSize / dm.density;
                mSbFont.setProgress((int) szie);
            }
        } else {
            now_time.setText(TimeUtils.getDay());
        }

        now_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker only while no other dialog is held, so repeated taps do not
                // stack dialogs.
                if (alertDialog == null) {
                    pip_dialog("");
                }
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the format rewrites the text with the current time in that format,
                // discarding any days or months already added.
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
                // This local shadows the field and reads the current metrics.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                if (finalsticker != null) {
                    // The size was already applied live, so confirm only recomputes the text
                    // bounds and checks the sticker's position in the view.
                    finalsticker.resizeText();
                    mExSticker.isStickerInView(finalsticker);

                } else {
                    // Width is capped at screen_width minus 100 px.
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
                if (postion[0] == 0) {
                    // subDay takes the opposite sign to the other helpers: the add button passes
                    // -1 to subDay but +1 to subMonth, subYear and subMonth2, and the decrease
                    // button mirrors this.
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
        timeDialogBuild.b(true);
        timeDialog = timeDialogBuild.I();
    }

    /**
     * Returns false when the setting cannot be read, and otherwise true for any mode except off.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }


    /**
     * "[0-9]*" matches an empty string, so "" returns true; only ASCII digits pass, and null
     * throws NullPointerException.
     */
    public boolean isNumeric(String str) {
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
        super.onActivityResult(requestCode, resultCode, data);
        // The path comes from the "path" extra, or else from the first picked media item, so the
        // list must not be empty.
        if (resultCode == RESULT_OK && data != null) {
            //构造一个BarcodeSticker，图片来自返回路径
            String path = data.getStringExtra("path");
            if (path == null || path.isEmpty()) {
                List<LocalMedia> selectList = p_2.g(data);
                LocalMedia media = selectList.get(0);
                if (media.N()) {
                    path = media.C();
                } else {
                    path = media.B();
                }
            }

            // A decoded bitmap always becomes an image sticker, so the QR-image, OCR and
            // background branches run only when decodeFile returned null.
            Bitmap bm = BitmapFactory.decodeFile(path);

            if (bm != null) {
                // Picked images are added at a width of 300.
                Sticker btnSticker = new BarcodeSticker(new BitmapDrawable(bm), 300f);
                btnSticker.setImagePath(path);
                mExSticker.addStickerToEdge(btnSticker);
                input_img = false;
            } else if (input_qrcode_img) {
                input_qrcode_img_url = path;
                pushImg(path);
                input_qrcode_img = false;
            } else if (input_ocr) {
                startActivityForResult(new Intent(HStickerActivity.this, OcrPicCutActivity.class).putExtra("IMG_PATH", path), 0);
            } else {
                mExSticker.setBackURL(path, lableBack);
            }
        } else if (resultCode == SET_TEXT_SIZE) {
            if (data != null) {
                // The text view takes the raw size, while the sticker takes it scaled by density;
                // both default to 30.
                contentTv.setTextSize(data.getFloatExtra("size", 30));
                finalsticker.setTextSize(data.getFloatExtra("size", 30) * dm.density);
            }
        } else if (resultCode == INPUT_OCR) {
            if (data != null) {
                String ocr_text = data.getStringExtra("ocr_text");
                if (!TextUtils.isEmpty(ocr_text)) {

                    TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.TYPE_OCR_TEXT);
                    textSticker.setText(ocr_text);
                    textSticker.setMaxWidth(mExSticker.getWidth() - 30);
                    textSticker.setTextSize(22 * dm.density);
                    textSticker.resizeText();
                    mExSticker.addStickerToEdge(textSticker);

                }

            }
        } else if (resultCode == SET_TEXT_SPACING) {
            if (data != null) {
                contentTv.setLetterSpacing(data.getFloatExtra("letter_spacing", 0));
                // Zero extra spacing plus a multiplier, so a missing extra gives a multiplier of
                // 0.
                contentTv.setLineSpacing(0, data.getFloatExtra("line_spacing", 0));
                finalsticker.setLineSpacing(0, data.getFloatExtra("line_spacing", 0));
                finalsticker.setLetterSpacing(data.getFloatExtra("letter_spacing", 0));
            }

        } else if (resultCode == 1001) {
            if (data != null) {
                //接收传过来的扫描信息
                String result = data.getStringExtra("scan_result");
                String code_type = data.getStringExtra("code_type");
                Bitmap bm = null;
                int size = 0;
                // Switching on a String throws NullPointerException when "code_type" is missing,
                // so the scanner must always send it.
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
                        // Stripped after rendering so the stored code content also lacks the check
                        // digit, matching the other barcode cases.
                        result = result.substring(0, result.length() - 1);
                        size = Sticker.TYPE_BARCODE;
                        code_type = "ITF-14";
                        break;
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
                    default:
                        toast("error");
                        break;
                }
                //构造一个BarcodeSticker
                if (size != 0) {
                    // Here size carries the sticker type chosen above, not a dimension.
                    BarcodeSticker barCodeSticker = new BarcodeSticker(height, new BitmapDrawable(bm), size);
                    barCodeSticker.setCodeContent(result);
                    barCodeSticker.setCodeType(code_type);
                    mExSticker.addStickerToEdge(barCodeSticker);
                }

            }
        } else if (resultCode == INPUT_LOGO && data != null) {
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

            // Fills the sticker view and does not keep the aspect ratio, e.g. a 600x300 frame in a
            // 1200x900 view scales by 2.0 and 3.0.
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
            // Marks that a frame is present and shows the tool row with the frame-lock switch.
            input_frame = true;
            otherToolLy.setVisibility(View.VISIBLE);
            if (!input_frame) {
                lockFrame.setVisibility(View.GONE);
            } else {
                lockFrame.setVisibility(View.VISIBLE);
            }

            // The frame goes behind the existing stickers so they stay on top of it.
            mExSticker.sendStickerToBack();
        } else if (resultCode == INPUT_BCAKRUL && data != null) {
            String logo_id = data.getStringExtra("frame_id");
            // Stored for later use alongside the background image path.
            frame_print = data.getStringExtra("frame_print");
            String path = Contants.PATH_STICKER_FRAME + "/" + logo_id;
            Log.e("result", Contants.PATH_STICKER_FRAME + "/" + logo_id);
            mExSticker.setBackURL(path, lableBack);
        } else if (resultCode == SET_TEXT_FONT) {
            if (data != null) {
                TextFontBO textFontBO = (TextFontBO) data.getSerializableExtra("textfont");
                // Id -1 means the default font: the font id is cleared and both typefaces are
                // reset.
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

}
