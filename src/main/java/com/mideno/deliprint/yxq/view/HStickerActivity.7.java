package com.mideno.deliprint.yxq.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.google.zxing.BarcodeFormat;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hosts a HorizontalExSticker and builds three edit dialogs: 2D codes, shapes and lines, and
 * serial-number text. Each init method builds a new builder and view and stores the dialog in a
 * field. The listeners read that field only when clicked.
 */
public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {

    private int height;
    AlertDialog qrCodeDialog;
    BarcodeSticker finalDrawsticker;
    TextSticker finalsticker;
    AlertDialog ragtanleDialog;

    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    private AlertDialog.Builder qrcodeDialogBuild;
    private AlertDialog.Builder ragtanleDialogBuild;
    DisplayMetrics dm;
    private AlertDialog.Builder serailtextDialogBuild;
    AlertDialog serailtextDialog;

    /**
     * A null sticker means a new code is being created; a non-null one prefills the text and
     * format. Confirm always builds a new BarcodeSticker from the dialog's values.
     */
    public void initQrcodeDialog(BarcodeSticker sticker) {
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
            // These literals must match the spinner's item text, because confirm compares
            // getSelectedItem() against them and saves that text with setFormat. An unknown format
            // leaves the spinner's default selection.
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
                    // The whole field is read rather than s. The setText below fires this callback
                    // again, but that pass finds nothing to strip, so it stops after one round.
                    // Example: "AB-12 c" becomes "AB12c", with the cursor moved to the end.
                    String editable = edit_tv.getText().toString();
                    Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                    Matcher m = p.matcher(editable);
                    String str = m.replaceAll("").trim();

                    // The filter runs only while PDF417 is selected. Text typed before switching
                    // to PDF417 is filtered on the next edit.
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

                // Empty content shows a toast and keeps the dialog open.
                if (!TextUtils.isEmpty(edit_tv.getText().toString())) {
                    Bitmap mBitmap = null;
                    if (spinner.getSelectedItem().toString().equals("DATA Matrix")) {
                        // All three formats request a 300 x 300 image.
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
                    // Editing passes the new sticker to isStickerInView; creating places it with
                    // addStickerToEdge.
                    if (finalDrawsticker != null) {
                        mExSticker.isStickerInView(drawablesticker);
                    } else {
                        mExSticker.addStickerToEdge(drawablesticker);
                    }
                    // The dialog closes only after a sticker was built.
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
        qrcodeDialogBuild.b(true);
        // The dialog is built but not shown here. The click handlers dismiss whatever qrCodeDialog
        // holds when they run.
        qrCodeDialog = qrcodeDialogBuild.I();


    }


    /**
     * The caller must pass a BarcodeSticker, or the cast throws ClassCastException. The type
     * argument picks which input rows are visible and which confirm branch runs.
     */
    public void initRagtanleDialog(int type, Sticker sticker) {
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
        // Stroke and radius are prefilled from the sticker, with the cursor placed after the
        // stroke text.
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
        // Each type shows only the rows its confirm branch reads. The circle hides the height row,
        // and lines hide the fill checkbox.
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
            seq_fill.setVisibility(View.GONE);
            dashanline_ly.setVisibility(View.VISIBLE);
            if(type == Sticker.TYPE_DASHED_LINE){
                seq_space.setChecked(true);
                space_tv.setVisibility(View.VISIBLE);
                // A dashed line keeps its spacing in the corner radius, the same field confirm
                // writes it to.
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
                // Each shape branch skips the update when a required field is empty. The dialog
                // still closes at the end.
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
                    // Checking spacing turns the sticker into a dashed line; unchecking turns a
                    // dashed line back into a solid one.
                    if(seq_space.isChecked()) {
                        // Empty or zero spacing returns early, so the dialog stays open for
                        // correction. These are the only paths that keep it open.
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
                        barcodeSticker.setType(Sticker.TYPE_DASHED_LINE);
                    }else{
                        barcodeSticker.setType(Sticker.TYPE_LINE);
                    }
                    mExSticker.isStickerInView(barcodeSticker);
                }
                // Reached by every branch except the early returns above.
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
        ragtanleDialogBuild.b(true);
        ragtanleDialog = ragtanleDialogBuild.I();


    }

    /**
     * A null sticker creates a new serial-text sticker; otherwise the existing one is edited in
     * place. The seek bar and buttons change its font size immediately, before confirm.
     */
    public void initSerailTextDialog(TextSticker selectionSticker) {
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

        // The listener is attached after this setProgress, so the starting value 30 does not write
        // a font size.
        mSbFont.setMax(100);
        mSbFont.setProgress(30);
        mSbFont.setValue(30 + "");
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                // Progress is a dp size; multiplying by density gives pixels. Example: 30 at
                // density 2.0 gives 60f.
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

                // The buttons step by 1 and stop at 100 and 4. Dragging is limited only by the
                // bar's range.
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

                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setFontSize((float) mSbFont.getProgress() * dm.density);
                }

            }
        });
        if (finalsticker != null) {
            // Pixels back to whole dp, truncated. Example: 90f at density 3.0 gives 30. This
            // setProgress fires the listener, which writes the size back to the sticker.
            int fontsize = (int) (finalsticker.fontSize / dm.density);
            mSbFont.setProgress(fontsize);
            before_num.setText(finalsticker.getSerialPrefix());
            after_num.setText(finalsticker.getSerialSuffix());
            start_num.setText(finalsticker.getSerialStart());
            // A count of 0 is shown as 1, the counter's lower bound.
            if (finalsticker.getSerialCount() == 0) {
                tv_num.setText("1");
            } else {
                tv_num.setText(finalsticker.getSerialCount() + "");
            }
        } else {
            finalsticker = new TextSticker(getApplicationContext(), Sticker.TYPE_SERIAL_TEXT);//流水号
        }

        // The counter stays within 1..99, and the icons show whether another step is possible. The
        // limit check runs before the increment. Going from 98 to 99 leaves the add icon enabled
        // until the next press.
        addnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_num only ever holds integers written by this code, so parsing it does not
                // fail.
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

                // A start number is required; prefix and suffix may be empty.
                if (TextUtils.isEmpty(start_num.getText().toString())) {
                    toast(getString(R.string.st_num_empty));
                } else {

                    // These are set before the length check. A rejected text still leaves the new
                    // count, prefix, suffix and start on the sticker.
                    finalsticker.setSerialCount(Integer.valueOf(tv_num.getText().toString()).intValue());
                    finalsticker.setSerialPrefix(before_num.getText().toString());
                    finalsticker.setSerialSuffix(after_num.getText().toString());
                    finalsticker.setSerialStart(start_num.getText().toString());
                    finalsticker.setSerialEnabled(true);
                    // Example: "A" + "001" + "B" gives "A001B". 18 characters are accepted and 19
                    // are rejected, keeping the dialog open.
                    String text = before_num.getText().toString() + start_num.getText().toString() + after_num.getText().toString();
                    if (text.length() > 18) {
                        toast(getString(R.string.seq_notice));
                    } else {
                        finalsticker.setCreatedBySelection(true);
                        // Text is set before resizeText so the resize works on the new content.
                        finalsticker.setText(text);
                        finalsticker.resizeText();

                        // New and existing serial stickers both go through isStickerInView.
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
        serailtextDialogBuild.b(true);
        serailtextDialog = serailtextDialogBuild.I();
    }




}
