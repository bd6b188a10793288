package com.mideno.deliprint.yxq.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.ImgQrcode;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.google.zxing.BarcodeFormat;
import com.renvefen.common.easypermissions.EasyPermissions;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import java.util.ArrayList;
import java.util.List;
import permissions.PermissionRequest;

/**
 * 横向编辑器
 */
public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {

    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;

    TypefaceAdapter ttfAdapter;
    List<TextFontBO> ttfs = new ArrayList<>();

    //加载字体
    public void getTTFList() {
        // The font list is requested for the app's current language.
        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(this).getDictValue(),new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onSuccess(PageResponse<TTF> response) {

                // A null or empty response leaves ttfs and the adapter unchanged.
                if (response.getList() != null && !response.getList().isEmpty()) {
                    List<TTF> tts = response.getList();
                    ttfs = new ArrayList<>();

                    // The first server entry is replaced by a locally named default font, which
                    // starts selected. The remaining entries keep their server id, name, font URL
                    // and picture, and start unselected.
                    for (int i=0; i<tts.size(); i++) {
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

                        ttfAdapter.setNewData(ttfs);
                        ttfAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed request leaves the current font list as it is.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

        });
    }

    /**
     * easy_permission申请多个权限时的检查方法
     */
    public boolean hasPermissions(@NonNull String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    /**
     * finalDrawsticker is the sticker the barcode dialog was opened with. It is null when a new
     * one is being created.
     */
    BarcodeSticker finalDrawsticker;
    AlertDialog barCodeDialog;
    private AlertDialog.Builder barcodeDialogBuild;

    /**
     * Builds the barcode dialog. It is refilled from drawsticker when that sticker already has a
     * format.
     */
    public void initBarcodeDialog(BarcodeSticker drawsticker) {
        finalDrawsticker = drawsticker;
        // A one-element array, so the anonymous listeners below can write the label position. It
        // starts at 0, which means bottom.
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
        // Position 5 is CODE128, so a new barcode defaults to it. Positions follow the switch
        // below: 0 EAN8, 1 EAN13, 2 UPC-A, 3 ITF-14, 4 CODE39, 5 CODE128.
        spinner.setSelection(5);

        // The fields are refilled only for a sticker that already has a format. Otherwise the
        // dialog opens with its defaults.
        if (finalDrawsticker != null && !TextUtils.isEmpty(finalDrawsticker.getFormat())) {
            editTv.setText(finalDrawsticker.getData());
            editTv.setSelection(editTv.getText().toString().length());
            if (finalDrawsticker.isSeqPrint()) {
                seq_print.setChecked(true);
                seq_edit.setVisibility(View.VISIBLE);
                seq_edit.setText(finalDrawsticker.getSeqNum() + "");
                seq_edit.setSelection(seq_edit.getText().toString().length());
            }

            // The stored format string picks both the spinner position and the input length. Each
            // fixed-length format takes one digit fewer than its full symbol: 7 for EAN-8, 12 for
            // EAN-13, 11 for UPC-A, 13 for ITF-14.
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
                // CODE39 and CODE128 allow 18 characters with sequence printing and 70 without.
                // The "n/18" counter is shown only in sequence mode.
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

            // The label position is stored as a string in the sticker's text: "0" bottom, "1" top,
            // "3" none. These are the same values conent_position takes in the radio listener.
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

                if (TextUtils.isEmpty(seq_edit.getText().toString())) {
                    return;
                }
                
                // Caps the sequence start at 1000. setText re-enters this watcher, but the value
                // is then exactly 1000 and not above it, so the recursion stops after one pass.
                // Selection 4 puts the cursor after the four digits of "1000".
                if (Integer.valueOf(seq_edit.getText().toString()) > 1000) {
                    seq_edit.setText("1000");
                    seq_edit.setSelection(4);
                }
            }
        });

        // Any checked id other than top or bottom, including the no-label button, maps to 3.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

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
                // Sequence printing needs numeric data. Any edit that leaves the data non-numeric
                // unchecks the box.
                if (!isNumeric(editTv.getText().toString())) {
                    seq_print.setChecked(false);
                }

                // The counter is updated even while hidden, so it is already correct when sequence
                // printing turns it on.
                texttip.setText(editTv.getText().toString().length() + "/18");
            }
        });

        //序号打印选中
        seq_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the box is refused while the data is not purely numeric. The early
                // return skips the visibility and filter changes below.
                if (!isNumeric(editTv.getText().toString())) {
                    seq_print.setChecked(false);
                    toast("只能纯数字");
                    return;
                }

                if (isChecked) {
                    seq_edit.setVisibility(View.VISIBLE);
                    // Formats are matched by the spinner item's text. These strings are also saved
                    // as the sticker format and read back by the switch on getFormat, so all three
                    // must spell them the same way.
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

                // An empty data field never builds a sticker; it only shows the no-content toast.
                if (!TextUtils.isEmpty(editTv.getText().toString())) {
                    Bitmap bitmap = null;

                    if (spinner.getSelectedItem().toString().equals("EAN8")) {
                        if (editTv.getText().toString().length() != 7) {
                            toast(getString(R.string.notice_seq7));
                            return;
                        }

                        try {
                            // Every barcode is rendered at 300 by 50 with the chosen label
                            // position.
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
                        // InputFilter only limits new input and does not cut text already in the
                        // field. Text typed under the 70-character limit and then switched to
                        // sequence printing can still be longer than 18, so the length is checked
                        // again here.
                        if (seq_print.isChecked() && editTv.getText().toString().length() > 18) {
                            toast(getString(R.string.seq_notice));
                            return;
                        } else {
                            // CODE39 and CODE128 pass the raw text. The fixed-length formats go
                            // through CodeUtil.getEAN13 first.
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

                    BarcodeSticker drawableSticker = new BarcodeSticker(200, new BitmapDrawable(bitmap), Sticker.TYPE_BARCODE);
                    // The sequence start is saved only when the field is not empty. With the box
                    // checked and an empty field, only the flag is set.
                    if (seq_print.isChecked()) {
                        drawableSticker.setSeqPrint(true);
                        if (!TextUtils.isEmpty(seq_edit.getText().toString()))
                            drawableSticker.setSeqNum(Integer.valueOf(seq_edit.getText().toString()));
                    } else {
                        drawableSticker.setSeqPrint(false);
                    }

                    // Data, format and label position are stored on the sticker so that reopening
                    // the dialog can refill every field.
                    drawableSticker.setData(editTv.getText().toString());
                    drawableSticker.setFormat(spinner.getSelectedItem().toString());
                    drawableSticker.setText(conent_position[0] + "");
                    // A non-null finalDrawsticker means the dialog was opened for an existing
                    // sticker, and the result goes through isStickerInView. Otherwise it is added
                    // with addStickerToEdge.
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

                // CODE128 is the only format that takes free text; all the others use a numeric
                // keyboard. Switching format replaces the length filter but leaves the current
                // text as it is.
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
        barcodeDialogBuild.b(true);
        barCodeDialog = barcodeDialogBuild.I();
    }

    AlertDialog qrCodeDialog;
    ImgQrcode mImgQrcodeInfo;
    ImageView up_img;
    ImageView result_img;

    private AlertDialog.Builder qrcodeDialogBuild;
    private boolean input_qrcode_img;
    private String input_qrcode_img_url;
    private int height;

    /**
     * Builds the QR code dialog. The QR content comes from mImgQrcodeInfo, and the sticker size
     * comes from height.
     */
    public void initImgQrcodeDialog() {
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

                // Request code 101 identifies this request when the permission result comes back.
                PermissionRequest.requestPermissions(HStickerActivity.this, 101, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sticker is built only once mImgQrcodeInfo holds content to encode.
                if (!TextUtils.isEmpty(cancle.getText().toString()) && mImgQrcodeInfo != null) {
                    // The QR image is always rendered at 300 by 300.
                    Bitmap bitmap = CodeUtil.createQRcodeImage(mImgQrcodeInfo.getQrcode_content(), 300, 300, BarcodeFormat.QR_CODE);
                    BarcodeSticker drawableSticker = new BarcodeSticker(height, new BitmapDrawable(bitmap), Sticker.TYPE_QRCODE);
                    drawableSticker.setData(mImgQrcodeInfo.getQrcode_content());
                    if (finalDrawsticker != null) {
                        mExSticker.isStickerInView(drawableSticker);
                    } else {
                        mExSticker.addStickerToEdge(drawableSticker);
                    }
                    // Clears the decoded info and URL so the next opening of the dialog starts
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
        qrcodeDialogBuild.b(true);
        qrCodeDialog = qrcodeDialogBuild.I();
    }
}
