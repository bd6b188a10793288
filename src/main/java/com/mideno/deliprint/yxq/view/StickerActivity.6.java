package com.mideno.deliprint.yxq.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.editor.view.DateSelectDialog;
import com.mideno.deliprint.yxq.framework.util.CommonFunction;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.view.ocr.OcrPicCutActivity;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.google.zxing.BarcodeFormat;
import com.renvefen.common.easypermissions.EasyPermissions;

import flying.exsticker.ExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.Sticker;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import kr.co.namee.permissiongen.PermissionSuccess;

public class StickerActivity extends BaseActivity implements ExSticker.OnStickerEditListener,
        ExSticker.OnStickerSelectListener, CommonInputDialogStyleOne.Callback<Boolean>,
        BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {
    TypefaceAdapter ttfAdapter;
    List<TextFontBO> ttfs = new ArrayList<>();
    AlertDialog qrCodeDialog;
    AlertDialog ragtanleDialog;

    SortListAdapter sortListAdapter;
    LogoListAdapter temListAdapter;

    ImageView up_img;
    ImageView result_img;
    LinearLayout netEmptyLy;
    private AlertDialog.Builder qrcodeDialogBuild;
    private AlertDialog.Builder ragtanleDialogBuild;
    BarcodeSticker finalDrawsticker;
    public String[] timeFormatArray = {};
    private PopupWindow grafficPop;
    private int height;
    private String input_qrcode_img_url;
    private boolean input_qrcode_img;
    String url_qrcode;
    private BarCodeStickerV2Dialog barCodeStickerDialog;
    private DateSelectDialog dateSelectDialog;
    TextView now_time;
    String day_time;
    @BindView(R.id.ly_function)
    LinearLayout lyFunction;
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    ImageTaker imageTaker = new ImageTaker(this);

    int[] postion;
    private LoadingRundDialog loadingDialog;

    private void showSelectDataDialog() {
        if (dateSelectDialog == null) {
            dateSelectDialog = new DateSelectDialog(this);
            dateSelectDialog.setCallback((time) -> onDateSelected(time)); //设置监听
        }

        // postion must be set, and postion[0] must be a valid index into timeFormatArray, which
        // starts empty. An index of -1 from getTimeFormatIndex would throw here.
        DateFormat timeFormat = new SimpleDateFormat(timeFormatArray[postion[0]]);
        try {
            // day_time keeps the shown text as it was before the dialog opens. Text that fails to
            // parse with the current format falls back to today below.
            String nowtime = day_time = now_time.getText().toString();
            dateSelectDialog.setDate(timeFormat.parse(nowtime));
        } catch (Exception e) {
            dateSelectDialog.setDate(new Date());
        }

        dateSelectDialog.show();
    }

    private void showSizePop() {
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
        // The list adapters are attached before getSort fills them.
        getSort();

        cancelTv.setOnClickListener(v -> grafficPop.dismiss());

    }

    private void startAddImage() {
        imageTaker.takeImage(new ImageTaker.ImageCallBack() {
            @Override
            public void onImageCallBack(File file) {
                if (file != null) {
                    Intent data = new Intent();
                    data.putExtra("path", file.getAbsolutePath());
                    // The picked file goes through onActivityResult with request code 101 and
                    // RESULT_OK. Results arrive as an activity result carrying "path". A null file
                    // is dropped.
                    onActivityResult(101, RESULT_OK, data);
                }
            }
        });
    }


    private void startAnim() {
        // This only runs when the panel is hidden, so repeated calls do not restart the animation.
        // The Y offset goes from one panel height below to zero; a 200 px panel slides up 200 px
        // over 300 ms.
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
        imageTaker.takeImage(new ImageTaker.ImageCallBack() {
            @Override
            public void onImageCallBack(File file) {
                if (file != null) {
                    Intent intent = new Intent(StickerActivity.this, OcrPicCutActivity.class)
                            .putExtra("IMG_PATH", file.getAbsolutePath());
                    // The OCR crop result comes back with request code 0.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }



    /**
     * This runs when the permission request with code 101 is granted.
     */
    @PermissionSuccess(requestCode = 101)
    private void success() {
        imgSelect();
    }



    private void upLoadQrImg(String url) {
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
            // Progress is reset before dismissing so the next showing starts at zero.
            loadingDialog.setProgress(0);
            loadingDialog.dismiss();
        }
    }


    // format values are the ordinals of zxing's BarcodeFormat
    @Override
    public boolean filter(String text, int format, boolean showToast) {
        // Lengths are counted in characters, not digits, and text must be non-null for the
        // fixed-length cases. Formats not listed always pass, and a toast appears only when
        // showToast is set.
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
        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(this).getDictValue(),
                new ObjectResponseHandler<PageResponse<TTF>>() {
                    @Override
                    public void onSuccess(PageResponse<TTF> response) {
                        // A null or empty list leaves ttfs and the adapter unchanged. Failures are
                        // ignored too.
                        if (response.getList() == null || response.getList().isEmpty()) {
                            return;
                        }
                        List<TTF> list = response.getList();
                        // ttfs is replaced rather than cleared. The default font always comes
                        // first and is the one selected, and server fonts follow unselected.
                        // ttfAdapter must already exist.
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

    /**
     * Returns the first matching index, or -1 when nothing matches. Objects.equals lets a null
     * mode match a null entry.
     */
    public int getTimeFormatIndex(String mode) {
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

    /**
     * The dialog is built once and reused. Its callbacks read the finalDrawsticker field when they
     * fire, not the argument. A null sticker means the next onEdit adds a sticker, and the dialog
     * is not shown from here.
     */
    public void initBarcodeDialog(BarcodeSticker sticker) {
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
                        // After the first edit this points at the new sticker, so later edits
                        // replace it instead of adding another.
                        finalDrawsticker = barcodeSticker;
                    }
                }

                @Override
                public void onTextSize(float size) {

                }

                @Override
                public void onEditTextShow() {
                    try {
                        // While the dialog's edit text is up, the window does not resize for the
                        // keyboard. Failures are only logged.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEditTextDismiss() {
                    try {
                        // Resizing for the keyboard is restored once the edit text is dismissed.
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

            // Worked example: text "0" gives 2, "1" gives 1, "2" gives 0 and "3" gives 1.
            // getText() must hold an integer string, or parseInt throws NumberFormatException.
            int pos = Math.abs(Integer.parseInt(sticker.getText()) - 2);

            if (format == 8) {
                // ITF-14 data is handed to the dialog without its last character
                barCodeStickerDialog.setData(format, sticker.getData().substring(0, sticker.getData().length() - 1),
                        pos, 0, 0);
            } else {
                barCodeStickerDialog.setData(format, sticker.getData(),
                        pos, 0, 0);
            }
            barCodeStickerDialog.setSeq(sticker.getSeqLength(), sticker.getSeqMultiple());
            barCodeStickerDialog.show();
        }
    }


    public void initImgQrcodeDialog() {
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
                // A null url_qrcode means no image result has arrived yet, so confirm only shows a
                // toast.
                Bitmap bitmap = CodeUtil.createQRcodeImage(url_qrcode, 300, 300, BarcodeFormat.QR_CODE);
                BarcodeSticker sticker = new BarcodeSticker(height, new BitmapDrawable(bitmap), Sticker.QRCODE_TYPE);
                sticker.setData(url_qrcode);
                sticker.setFormat("QRcode");
                // Replacement depends on the field left by the barcode dialog. It does not depend
                // on the sticker being edited in this dialog.
                if (finalDrawsticker != null) {
                    mExSticker.replaceSticker(sticker);
                } else {
                    mExSticker.addSticker(sticker);
                }
                // Both are cleared so the next QR dialog needs a fresh upload.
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
        qrcodeDialogBuild.b(true);
        qrCodeDialog = qrcodeDialogBuild.I();

    }

    public void initRagtanleDialog(int type, Sticker sticker) {
        // This local shadows the finalDrawsticker field, so the listeners below change only the
        // sticker passed in. The cast throws ClassCastException if it is not a BarcodeSticker.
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
        // The stroke field is prefilled with the sticker's current value, with the cursor placed
        // at the end.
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

        // Rows other than the ones switched here keep whatever visibility the layout gives them.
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
                // For the round dash line, the spacing is stored in the corner-radius field.
                // Confirm writes it back there as well.
                space_edit.setText("" + finalDrawsticker.getCornerRadius());
                space_edit.setSelection(space_edit.getText().length());
            }
        }

        // The spacing row shows only while its checkbox is on. Confirm reads the checkbox itself,
        // not the row's visibility.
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
                    // Non-numeric text makes Integer.valueOf throw NumberFormatException. An empty
                    // field skips the update, yet the dialog still closes below.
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
                // Both width and radius are needed. If either is empty, nothing changes.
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
                // An empty or zero spacing returns before dismiss, so the dialog stays open for
                // correction.
                if (seq_space.isChecked()) {
                    if (TextUtils.isEmpty(space_edit.getText().toString())) {
                        toast("请输入虚线间隔");
                        return;
                    }

                    int stokeWidth = Integer.valueOf(space_edit.getText().toString());
                    // A zero spacing is rejected just like an empty one.
                    if (stokeWidth == 0) {
                        toast("请输入虚线间隔");
                        return;
                    }
                    finalDrawsticker.setCornerRadius(stokeWidth);
                    finalDrawsticker.setType(Sticker.ROUND_DASHLINE_TYPE);

                } else {
                    // Unchecking switches back to a plain dash line and leaves the stored corner
                    // radius as it was.
                    finalDrawsticker.setType(Sticker.DASHLINE_TYPE);

                }
                mExSticker.replaceSticker(finalDrawsticker);

            }

            // This is reached for every type except the two spacing rejections above, even when no
            // field was applied.
            ragtanleDialog.dismiss();
        });
        cancel.setOnClickListener(view -> {
            ragtanleDialog.dismiss();
        });


        ragtanleDialogBuild.setView(ragtanleView);
        ragtanleDialogBuild.b(true);
        ragtanleDialog = ragtanleDialogBuild.I();


    }
}
