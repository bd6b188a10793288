/*
 * Bottom-sheet editor for a barcode sticker's format, content, text position, text size, color and
 * serial count. setData loads the current sticker state into the views, and each user change is
 * pushed back through Callback. A format switch goes through CodeFormatDialog and is checked
 * against the current text with BarCodeInputFilter.match. If the check fails, a confirm dialog can
 * still apply the format and replace the text with a sample. Editing the content hides this dialog
 * while InputTextDialog is open and shows it again on confirm or cancel. initData uses view fields
 * that initViews assigns, so initViews must run first.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.editor.inputfilter.BarCodeInputFilter;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric barcode types flow through this class as ints (for example 4 is CODE_128), and the names
 * shown in tvCode are built from them by getBarCodeFormat.
 */
public class BarCodeStickerDialog extends BaseDialog {
    private AutoSeekBar sbTextSize;
    private TextView tvContent;
    private TextView tvCode;
    private CheckBox seq_print;
    private EditText seq_edit;
    private DrawableTextView tvTextB;
    private DrawableTextView tvTextN;
    private DrawableTextView tvTextT;

    private DrawableTextView mRedTextView;
    private DrawableTextView mBlackTextView;

    private View mRedBlackContainer;

    private CodeFormatDialog codeFormatDialog;
    private InputTextDialog inputTextDialog;
    /**
     * Last serial count parsed from seq_edit. It only changes when the text parses as an int.
     */
    private int serialNum;
    /**
     * Content currently encoded. It is replaced by user input, or by the sample text when an
     * unsupported format is forced.
     */
    private String barCodeText;
    private int barCodeFormat;
    private int barCodeFormatTemp;//选中但尚待确认切换的format
    /**
     * Position in formatList of the pending choice. The error dialog's confirm button uses it to
     * label tvCode.
     */
    private int barCodeFormatIndexTemp;

    private ConfirmMenuDialog mConfirmMenuDialog;

    public BarCodeStickerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }


    /**
     * Checks the current text against a candidate type, not against barCodeFormat, so a switch can
     * be tested before it is applied.
     */
    private boolean checkCode(int index) {
        return BarCodeInputFilter.match(index, barCodeText);
    }

    /**
     * Any type not listed, including 1, falls through to "CODABAR". For example, 4 gives
     * "CODE_128" and 5 gives "CODABAR".
     */
    private String getBarCodeFormat(int type) {
        switch (type) {
            case 2:
                return "CODE_39";
            case 3:
                return "CODE_93";
            case 4:
                return "CODE_128";
            case 6:
                return "EAN_8";
            case 7:
                return "EAN_13";
            case 8:
                return "ITF";
            case 14:
                return "UPC_A";
            case 15:
                return "UPC_E";

        }
        return "CODABAR";
    }

    /**
     * Reverse of getBarCodeFormat, but any unknown name falls back to 4 (CODE_128). Type 5
     * therefore maps to "CODABAR" and back to 1, not to 5.
     */
    private int getBarCodeFormatIndex(String name) {
        switch (name) {
            case "CODE_39":
                return 2;
            case "CODE_93":
                return 3;
            case "CODABAR":
                return 1;
            case "EAN_8":
                return 6;
            case "EAN_13":
                return 7;
            case "ITF":
                return 8;
            case "UPC_A":
                return 14;
            case "UPC_E":
                return 15;

        }
        return 4;
    }

    /**
     * Returns false for EAN_8, EAN_13, UPC_A and UPC_E (types 6, 7, 14, 15). For these the text
     * position is shown fixed at the bottom option.
     */
    public boolean canChangeTextType() {
        return barCodeFormat != 6 && barCodeFormat != 7 && barCodeFormat != 14 && barCodeFormat != 15;
    }

    @Override
    public void initData() {
        super.initData();
        // Anchors the dialog to the bottom of the screen, so it acts as a bottom sheet.
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //大小
        setTextSizeSeekBar();

        findViewById(R.id.tv_content).setOnClickListener(this);
        findViewById(R.id.iv_text_size_r).setOnClickListener(v -> {
            // The minus button steps the size down by one and stops at the seek bar's minimum. It
            // does not call onTextSize itself.
            if (sbTextSize.getProgress() > sbTextSize.getMinProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() - 1);
            }
        });
        findViewById(R.id.iv_text_size_a).setOnClickListener(v -> {
            // The plus button steps the size up by one and stops at the maximum.
            if (sbTextSize.getProgress() < sbTextSize.getMaxProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() + 1);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvTextB.setOnClickListener(this);
        tvTextN.setOnClickListener(this);
        tvTextT.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        // Showing seq_edit follows the check state, but setData and a format switch make both
        // controls visible for CODE_128 no matter whether the box is checked.
        seq_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (seq_print.isChecked()) {
                    seq_edit.setVisibility(View.VISIBLE);
                } else {
                    seq_edit.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Tip dialog shown when red is picked. Its cancel action is labelled "don't show again".
        mConfirmMenuDialog = new ConfirmMenuDialog(getContext());
        mConfirmMenuDialog.initDialog(R.string.got_it, 0, R.string.dont_show_again_fixed, 0);
        sbTextSize = findViewById(R.id.sb_text_size);
        tvCode = findViewById(R.id.tv_code);
        tvTextB = findViewById(R.id.tv_text_b);
        tvTextN = findViewById(R.id.tv_text_n);
        tvTextT = findViewById(R.id.tv_text_t);
        tvContent = findViewById(R.id.tv_content);
        seq_print = findViewById(R.id.seq_print);
        seq_edit = findViewById(R.id.seq_edit);

        mRedBlackContainer = findViewById(R.id.view_red_black_container);
        mRedTextView = findViewById(R.id.tv_red);
        mBlackTextView = findViewById(R.id.tv_black);
        mBlackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBlackTextView.setCheck(true);
                mRedTextView.setCheck(false);
                if (callback != null){
                    callback.onColorChange(Color.BLACK);
                }
            }
        });
        mRedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip appears only until the stored flag is set, and only its cancel button
                // stores true. The color switch below runs whether or not the tip is shown.
                Boolean noTip = YXQSPTools.getInstance().getBoolean("NO_TIP_RED_BLACK");
                if (!noTip){
                    mConfirmMenuDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YXQSPTools.getInstance().setBoolean("NO_TIP_RED_BLACK", true);
                            mConfirmMenuDialog.dismiss();
                        }
                    });
                    mConfirmMenuDialog.show(getContext().getString(R.string.black_and_red_label_paper_support_only_desc_detail_fixed), getContext().getString(R.string.black_and_red_label_paper_support_only_fixed));
                }
                mBlackTextView.setCheck(false);
                mRedTextView.setCheck(true);
                if (callback != null){
                    callback.onColorChange(Color.RED);
                }
            }
        });

        // Also runs when showInputDialog hides this dialog, so the serial count is reported then
        // as well. Closing with iv_close reports once before dismiss() and again here.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (seq_edit.getText() != null && !seq_edit.getText().toString().equals("")) {
                    try {
                        // parseInt throws on non-digits or values outside the int range. The
                        // exception is caught and logged, and serialNum keeps its old value.
                        serialNum = Integer.parseInt(seq_edit.getText().toString());
                        callback.onSerialSize(serialNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_close:
                if (seq_edit.getText() != null && !seq_edit.getText().toString().equals("")) {
                    try {
                        serialNum = Integer.parseInt(seq_edit.getText().toString());
                        if (callback != null) {
                            callback.onSerialSize(serialNum);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                break;
            case R.id.tv_text_b:
                // Text type codes: 2 for tv_text_b, 0 for tv_text_n, 1 for tv_text_t. For fixed
                // formats showGravity still shows the bottom option, but the callback receives the
                // tapped value.
                showGravity(2);
                if (callback != null) {
                    callback.onTextType(2);
                }
                break;
            case R.id.tv_text_n:
                showGravity(0);
                if (callback != null) {
                    callback.onTextType(0);
                }
                break;
            case R.id.tv_text_t:
                showGravity(1);
                if (callback != null) {
                    callback.onTextType(1);
                }
                break;
            case R.id.tv_code:
                showFormatDialog();
                break;
            case R.id.tv_content:
                showInputDialog();
                break;
        }
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Loads the sticker state into the views. In old-size mode the seek bar position is the size
     * divided by sizeUnit, truncated: 37.5 / 2.0 gives 18. In new mode the size is turned into an
     * index of EditContext.textSizes.
     */
    public void setData(BarCodeDrawView barCodeView, int type, String content, int textType, float textSize, float sizeUnit) {
        // Red/black choice is offered only when the caller enabled it and the device supports it.
        // INVISIBLE keeps the row's space in the layout.
        if (isRealSupportRedBlack()){
            mRedBlackContainer.setVisibility(View.VISIBLE);
            boolean redSticker = barCodeView.isRedSticker();
            mRedTextView.setCheck(redSticker);
            mBlackTextView.setCheck(!redSticker);
        }else{
            mRedBlackContainer.setVisibility(View.INVISIBLE);
            mRedTextView.setCheck(false);
            mBlackTextView.setCheck(true);
        }
        barCodeText = content;
        // Must be assigned before showGravity, because canChangeTextType reads barCodeFormat.
        barCodeFormat = type;

        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        else {
            tvContent.setText("");
        }
        showGravity(textType);
        if (StickerTool.isNewVersion()) {
            sbTextSize.setProgress(EditContext.getTextSizeIndex(textSize), false);
        } else {
            int size = (int) (textSize / sizeUnit);
            sbTextSize.setProgress(size, false);
        }
        tvCode.setText(getBarCodeFormat(type));
        // Serial printing controls are shown only when the type maps to CODE_128.
        if (getBarCodeFormat(type).equals("CODE_128")) {
            seq_print.setVisibility(View.VISIBLE);
            seq_edit.setVisibility(View.VISIBLE);
        } else {
            seq_print.setVisibility(View.GONE);
            seq_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect at the next setData call, which is where the red/black row is shown or hidden.
     */
    private boolean supportRedBlack = false;

    public void setSupportRedBlack(boolean supportRedBlack) {
        this.supportRedBlack = supportRedBlack;
    }

    private boolean isRealSupportRedBlack(){
        return supportRedBlack && GlobalDeviceContextProxy.getInstance().isSupportRedBlack();
    }

    /**
     * Receives every edit made in this dialog. Each call is skipped while callback is null, except
     * onSerialSize in the dismiss listener.
     */
    public interface Callback {

        void onEncode(int type, String content);

        void onTextType(int textType);

        void onColorChange(int color);

        void onTextSize(float textSize);

        void onSerialSize(int size);
    }

    /**
     * Filled once on the first showFormatDialog call. Its order fixes the positions passed to the
     * picker callback; CODE_93, CODABAR and UPC_E are not offered.
     */
    private final List<String> formatList = new ArrayList<>();

    //显示条码格式选择
    private void showFormatDialog() {
        if (codeFormatDialog == null) {
            codeFormatDialog = new CodeFormatDialog(getContext());
            formatList.add("CODE_39");
            formatList.add("CODE_128");
            formatList.add("EAN_8");
            formatList.add("EAN_13");
            formatList.add("ITF");
            formatList.add("UPC_A");
            codeFormatDialog.setData(formatList);
            codeFormatDialog.setCallback(position -> {
                // The pending type and position are stored before validation so the error dialog's
                // confirm action can apply them. For example, position 1 ("CODE_128") gives type
                // 4.
                barCodeFormatTemp = getBarCodeFormatIndex(formatList.get(position));
                barCodeFormatIndexTemp = position;
                // While the text does not fit, the old format stays active until the user confirms
                // in the error dialog.
                if (!checkCode(barCodeFormatTemp)) {
                    showErrorDialog();
                    return;
                }
                barCodeFormat = getBarCodeFormatIndex(formatList.get(position));
                tvCode.setText(formatList.get(position));
                // Only forces the bottom option for fixed formats. For other formats the current
                // check state stays as it is.
                showGravity();
                if (callback != null) {
                    callback.onEncode(barCodeFormat, this.barCodeText);
                }
                if (formatList.get(position).equals("CODE_128")) {
                    seq_print.setVisibility(View.VISIBLE);
                    seq_edit.setVisibility(View.VISIBLE);
                } else {
                    seq_print.setVisibility(View.GONE);
                    seq_edit.setVisibility(View.GONE);
                }
            });

        }
        // indexOf gives -1 when tvCode shows a name not in formatList, such as CODABAR.
        codeFormatDialog.setCurrentItem(formatList.indexOf(tvCode.getText().toString()));
        codeFormatDialog.show();
    }

    //选定了不支持的格式后提示dialog
    private ConfirmMenuDialog menuDialog;

    /**
     * Built once. Cancel leaves the format and text unchanged. Confirm applies the pending format
     * and swaps the content for a sample that the new format is expected to accept.
     */
    private void showErrorDialog() {
        if (menuDialog == null) {
            menuDialog = new ConfirmMenuDialog(getContext());
            menuDialog.initDialog(R.string.continue_switching_fixed, 0, R.string.cancel_fixed, 0);
            menuDialog.setOnCancelListener((View.OnClickListener) v -> {
                menuDialog.dismiss();
            });
            menuDialog.setOnConfirmListener(v -> {
                barCodeFormat = barCodeFormatTemp;
                tvCode.setText(formatList.get(barCodeFormatIndexTemp));
                barCodeText = "123456";
                // Keeps the input dialog in step, so the next edit starts from the sample text.
                if (inputTextDialog != null) {
                    inputTextDialog.setText(barCodeText);
                }
                tvContent.setText(barCodeText);
                showGravity();
                if (callback != null) {
                    callback.onEncode(barCodeFormat, barCodeText);
                }
                if (formatList.get(barCodeFormatIndexTemp).equals("CODE_128")) {
                    seq_print.setVisibility(View.VISIBLE);
                    seq_edit.setVisibility(View.VISIBLE);
                } else {
                    seq_print.setVisibility(View.GONE);
                    seq_edit.setVisibility(View.GONE);
                }
                menuDialog.dismiss();
            });
        }

        menuDialog.show(getContext().getString(R.string.this_data_format_is_not_supported_content_fixed), getContext().getString(R.string.this_data_format_is_not_supported_fixed));
    }

    //显示文本格式
    public void showGravity(int gravity) {
        if (canChangeTextType()) {
            tvTextB.setCheck(2 == gravity);
            tvTextN.setCheck(0 == gravity);
            tvTextT.setCheck(1 == gravity);
        } else {
            tvTextB.setCheck(true);
            tvTextN.setCheck(false);
            tvTextT.setCheck(false);
        }
    }

    /**
     * Unlike the one-argument version, this does not touch the checks for formats whose text
     * position can change.
     */
    public void showGravity() {
        if (!canChangeTextType()) {
            tvTextB.setCheck(true);
            tvTextN.setCheck(false);
            tvTextT.setCheck(false);
        }
    }

    //设置文本大小拖动条
    private void setTextSizeSeekBar() {
        // Two size modes. New mode moves through indexes 0 to maxFontSizeIndex of
        // EditContext.textSizes and starts at 6. Old mode works with the raw size value and starts
        // at 40.
        if (StickerTool.isNewVersion()) {
            sbTextSize.setSeekBar(EditContext.maxFontSizeIndex, 0, 0);
            sbTextSize.setProgress(6);
        } else {
            sbTextSize.setSeekBar(100, 10, 10);
            sbTextSize.setProgress(40);
        }

        sbTextSize.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setProgressHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbTextSize.setThumbRadius(getContext().getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbTextSize.setThumbStyle(Paint.Style.FILL);
        sbTextSize.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setThumbOutStyle(Paint.Style.FILL);
        sbTextSize.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setTextColor(Color.WHITE);
        sbTextSize.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_10));
        sbTextSize.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbTextSize.setThumbStrokeWidth(0);
        // The label shows the size, not the index, in new mode: position 6 shows textSizes[6].
        sbTextSize.setShowProgressChangedListener(value -> {
            if (StickerTool.isNewVersion()) {
                return EditContext.textSizes[value] + "";
            } else {
                return value + "";
            }
        });
        sbTextSize.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onProgressChanged(int progress, int fromUser) {

            }

            // Size is reported only when a drag ends. Changes along the way are not reported.
            @Override
            public void onStopTouch(int progress) {
                if (callback != null) {
                    if (StickerTool.isNewVersion()) {
                        callback.onTextSize(EditContext.textSizes[progress]);
                    } else {
                        callback.onTextSize(progress);
                    }
                }
            }
        });
    }

    //显示输入框
    public void showInputDialog() {
        // Built once. Its callback shows this dialog again, stores and displays the text, and
        // reports it through onEncode. Cancel only shows this dialog again.
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextDialog(getContext());
            inputTextDialog.setCallback(text -> {
                show();
                barCodeText = text;
                if (!TextUtils.isEmpty(text)) {
                    tvContent.setText(text);
                } else {
                    tvContent.setText("");
                }
                if (callback != null) {
                    callback.onEncode(barCodeFormat, barCodeText);
                }
            });
            inputTextDialog.updateInputLimit(barCodeFormat);
            inputTextDialog.setOnCancelListener(dialog -> {
                show();
            });
        }
        // Called on every open so the input limits follow the current format, which may have
        // changed since the dialog was created.
        inputTextDialog.updateInputLimit(barCodeFormat);
        inputTextDialog.setText(barCodeText);
        inputTextDialog.show();
        // Hides this dialog while typing, which also fires its dismiss listener.
        dismiss();
    }

    private void updateInputLimit() {

    }

    /**
     * Shows this dialog, then opens the input dialog, which hides this dialog again straight away.
     */
    public void showToInput() {
        show();
        showInputDialog();
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_barcode_sticker;
    }
}
