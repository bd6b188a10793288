package com.mideno.deliprint.yxq.view;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import butterknife.BindView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.google.zxing.BarcodeFormat;

import flying.exsticker.ExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for editing label stickers. The serial-number dialog and the time dialog share one
 * current text sticker, finalsticker, so opening either dialog replaces the sticker the other one
 * edits.
 */
public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener, ExSticker.OnStickerSelectListener, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {

    DisplayMetrics dm;
    /**
     * Holds the time spinner's selected index in slot 0. It must be allocated before the spinner
     * fires, because the confirm, add and decrese handlers read it.
     */
    int[] postion;
    private int height;

    AlertDialog serailtextDialog;//流水文本
    private AlertDialog.Builder serailtextDialogBuild;
    TextSticker finalsticker;
    TextView now_time;
    Date date_time;
    AlertDialog timeDialog;
    /**
     * Indexed by spinner position. It must hold the format patterns in the same order as the time
     * spinner's entries, or the lookup here throws or picks the wrong pattern.
     */
    public String[] timeFormatArray = new String[0];
    private AlertDialog.Builder timeDialogBuild;

    /**
     * The screen and sticker sizes start at zero. notifyLabelView divides by the sticker sizes, so
     * set them before calling it.
     */
    private double screen_width = 0;
    private double screen_height = 0;
    private int sticker_width = 0;
    private int sticker_height = 0;

    @BindView(R.id.lable_back)
    View lableBack;

    @BindView(R.id.exsticker)
    ExSticker mExSticker;

    private BarCodeStickerV2Dialog barCodeStickerDialog;

    /**
     * Builds the serial-number dialog without showing it. A null sticker gets a fresh serial text
     * sticker, while a non-null one preloads its prefix, suffix, start value, step and size into
     * the fields.
     */
    public void initSerailTextDialog(TextSticker finalsticker) {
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
        // The stored font size is the progress times density, so progress 40 at density 2.0 gives
        // a size of 80.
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
                // The buttons keep the progress between 4 and 100, but dragging the bar can still
                // go below 4.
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
            // This converts the stored size back to progress and truncates it, so a size of 81 at
            // density 2.0 shows as 40.
            mSbFont.setProgress((int) (finalsticker.fontSize / dm.density));
            before_num.setText(finalsticker.getBeforeText());
            after_num.setText(finalsticker.getAfterText());
            start_num.setText(finalsticker.getStartText());
            // A step of 0 is shown as 1, so the field never shows zero.
            if (finalsticker.getSeqNum() == 0) {
                tv_num.setText("1");
            } else {
                tv_num.setText("" + finalsticker.getSeqNum());
            }
        } else {
            this.finalsticker = new TextSticker(getApplicationContext(), Sticker.TYPE_SERIAL_TEXT);
        }
        addnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step stays between 1 and 99. Each click also refreshes both button icons to
                // show whether the limits are reached.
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
                // An empty start value is rejected before anything is written to the sticker.
                if (TextUtils.isEmpty(start_num.getText().toString())) {
                    toast(getString(R.string.st_num_empty));
                    return;
                }
                StickerActivity.this.finalsticker.setSeqNum(Integer.valueOf(tv_num.getText().toString()));
                StickerActivity.this.finalsticker.setBeforeText(before_num.getText().toString());
                StickerActivity.this.finalsticker.setAfterText(after_num.getText().toString());
                StickerActivity.this.finalsticker.setStartText(start_num.getText().toString());
                StickerActivity.this.finalsticker.setSerialFlag(true);//判断是文本添加还是流水号添加
                // The printed text is prefix + start + suffix, and more than 18 characters is
                // rejected. For example, "A" + "0001" + "B" is 6 characters.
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

    /**
     * Builds the time dialog. finalsticker may be null here, which means a new time sticker is
     * added on confirm, so every size handler checks for null first.
     */
    public void initTimeDialog(TextSticker finalsticker) {
        this.finalsticker = finalsticker;
        timeDialogBuild = new AlertDialog.Builder(this);
        View timeview = LayoutInflater.from(this).inflate(R.layout.dialog_time, null);
        Spinner time_style = (Spinner) timeview.findViewById(R.id.time_style);
        String timeFormat;
        int index = -1;
        if (finalsticker != null && (timeFormat = finalsticker.getTimeFormat()) != null) {
            index = getTimeFormatIndex(timeFormat);
        }
        // When no stored format index is found, the spinner starts at entry 13.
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
        // An existing sticker shows its saved time text, and a new one starts from
        // TimeUtils.getDay().
        if (finalsticker != null) {
            now_time.setText(finalsticker.getNowTime());
            if (finalsticker != null){
                mSbFont.setProgress((int) (finalsticker.fontSize / dm.density));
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
                // Saves the index for confirm and the add/decrese buttons. A sticker that already
                // has a format is reformatted from its stored time, and anything else uses the
                // current time. Any failure also falls back to the current time.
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
                // This local dm hides the field of the same name, so the new sticker's size uses
                // the current resource metrics.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // date_time is a field and is only filled when null, so a value set earlier
                // carries over to later confirms.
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
                    // A new sticker takes its size from the bar and a width 150 px narrower than
                    // the sticker view.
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
                // Only positions 0 to 4 can be stepped, and other formats ignore the buttons.
                // Position 0 passes -1 to add a day, which is the opposite sign from the other
                // cases, so keep each pair of signs in step with decrese.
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
    }

    /**
     * Returns false when the location mode setting cannot be read, as well as when it is off.
     */
    public boolean isLocationEnabled() {
        boolean locationMode = false;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode;
    }

    /**
     * Only ASCII digits match, and the empty string counts as numeric because of "*". A null
     * argument makes Pattern.matcher throw.
     */
    public boolean isNumeric(String number) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(number);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Scales the values of a 3x3 row-major matrix, as laid out by
     * android.graphics.Matrix.getValues, in place and returns the same array. Scale and
     * translation are multiplied, while skew and perspective are kept. For example, scale 2 and
     * shift 10 with d = 0.5 become 1 and 5.
     */
    public float[] matrixToscale(float[] s, double d) {
        s[0] = (float) (s[0] * d);//水平缩放
        s[4] = (float) (s[4] * d);//垂直缩放
        s[2] = (float) (s[2] * d);//水平平移
        s[5] = (float) (s[5] * d);//垂直平移
        return s;
    }

    /**
     * Builds a barcode sticker from the dialog's attributes, or returns null if any step throws.
     */
    public BarcodeSticker newBarCodeDrawable() {
        try {
            BarCodeStickerV2Dialog.BarCodeEditAttrs barCodeEditAttrs = barCodeStickerDialog.getAttrs();
            String content = barCodeEditAttrs.content;
            BarcodeFormat codeType = BarcodeFormat.CODE_128;
            String formatString = "CODE128";
            // Codes 2, 4, 6, 7, 8 and 14 select a format. Any other code keeps CODE_128 and sets
            // the content to null.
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
                    // These format strings are stored on the sticker verbatim, so code that reads
                    // them must match each spelling exactly.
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
            // CODE_128 width depends on the content, while the other formats use a fixed 300 x 100
            // bitmap.
            if (codeType == BarcodeFormat.CODE_128) {
                // Math.abs(2 - textType) maps 0 to 2, 1 to 1 and 2 to 0, and the same value is
                // stored as the sticker text.
                barcodeBitmap = CodeUtil.createBarcode(content, newBarCodeWidth(content).getBitmapWidth(), 100, Math.abs(2 - barCodeEditAttrs.textType), codeType);
            } else {
                barcodeBitmap = CodeUtil.createBarcode(content, 300, 100, Math.abs(2 - barCodeEditAttrs.textType), codeType);
            }
            BarcodeSticker barcodeSticker = new BarcodeSticker(200,new BitmapDrawable(barcodeBitmap), Sticker.TYPE_BARCODE);
            barcodeSticker.setSeq(barCodeEditAttrs.isSeq());
            barcodeSticker.setSeqNum(barCodeEditAttrs.getSeqNum());
            // ITF stores the processed content as data, while the other formats keep the raw
            // input.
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

    /**
     * Resizes the label background to fit the screen and keep the label's aspect ratio.
     */
    public void notifyLabelView() {
        RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        // A wide label fills the width, so a 60 x 40 label on a 1000 px width becomes 1000 x 666.
        // A tall label fills screen_height instead.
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
        // These calls run 300 ms later on the looper of the thread that called this method, after
        // the new layout params have been posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getExcelData();
                hideSelectView();
                setLxLength();
            }
        }, 300);
    }
}
