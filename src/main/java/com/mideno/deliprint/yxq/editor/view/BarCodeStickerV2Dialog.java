/*
 * Runs a bottom dialog that edits one barcode sticker: its content text, its symbology, where its
 * caption sits, and an optional serial number. The host loads state with setData, and it reads the
 * result back with getAttrs. Tapping the content hides this dialog and opens an InputTextV2Dialog.
 * Tapping the format opens a CodeFormatDialog, and a choice the current text cannot satisfy goes
 * through a confirm dialog that swaps in sample text. barCodeFormat, barCodeText and mTextType are
 * shared by all these paths, and each committed change is reported through callback.onEdit.
 */
package com.mideno.deliprint.yxq.editor.view;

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
import com.mideno.deliprint.yxq.editor.inputfilter.BarCodeInputFilterV2;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;

import java.util.ArrayList;
import java.util.List;

public class BarCodeStickerV2Dialog extends BaseDialog {

    private TextView tvContent;
    private TextView tvCode;
    private AutoSeekBar sbTextSize;
    private DrawableTextView tvTextB;
    private DrawableTextView tvTextN;
    private DrawableTextView tvTextT;
    private Callback callback;
    /**
     * Caption position code: 2 pairs with tv_text_b, 0 with tv_text_n and 1 with tv_text_t, the
     * same values showGravity(int) takes.
     */
    private int mTextType = 2;
    /**
     * Wheel entries, filled once on the first showFormatDialog call; a wheel index maps to a name
     * here and then to an int code through getBarCodeFormatIndex.
     */
    private final List<String> formatList = new ArrayList<>();
    private CodeFormatDialog codeFormatDialog;
    /**
     * Committed symbology as an int code from the getBarCodeFormat table, for example 4 for
     * CODE_128.
     */
    private int barCodeFormat;
    /**
     * Code and wheel index of a choice that failed checkCode, held until the user confirms or
     * cancels the switch in showErrorDialog.
     */
    private int barCodeFormatTemp;
    private int barCodeFormatIndexTemp;
    private CheckBox seq_print;
    private EditText seq_edit;
    private String barCodeText;
    private BarCodeStickerV2InputFilter inputFilter;
    private ConfirmMenuDialog menuDialog;
    private View mRedBlackContainer;
    private InputTextV2Dialog inputTextDialog;
    private int serialNum;


    public BarCodeStickerV2Dialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_barcode_sticker;
    }

    /**
     * The three caption buttons each set mTextType and the matching check mark, then notify the
     * host; the other ids open sub-dialogs or close the dialog.
     */
    @Override
    public void onClick(int widgetId) {
        if (widgetId == R.id.tv_content) {
            showInputDialog();
        } else if (widgetId == R.id.tv_text_b) {
            mTextType = 2;
            showGravity(2);
            if (callback != null) {
                callback.onEdit();
            }
        } else if (widgetId == R.id.tv_text_n) {
            showGravity(0);
            mTextType = 0;
            if (callback != null) {
                callback.onEdit();
            }
        } else if (widgetId == R.id.tv_text_t) {
            showGravity(1);
            mTextType = 1;
            if (callback != null) {
                callback.onEdit();
            }
        } else if (widgetId == R.id.tv_code) {
            showFormatDialog();
        } else if (widgetId == R.id.iv_close) {
            // The close button parses the serial first and then dismisses. dismiss() also runs the
            // dismiss listener from initViews, which parses again and calls onEdit a second time.
            if (seq_edit.getText() != null) {
                if (!TextUtils.isEmpty(seq_edit.getText().toString())) {
                    // An empty field gives 0. Text that fails to parse leaves serialNum as it was.
                    try {
                        serialNum = Integer.parseInt(seq_edit.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    serialNum = 0;
                }

                callback.onEdit();
            }
            dismiss();
        }
    }

    /**
     * A code passes only if the host filter (when one is set, with no toast) and
     * BarCodeInputFilterV2.match both accept barCodeText for that format.
     */
    private boolean checkCode(int codeFormat) {
        if (inputFilter != null) {
            if (!inputFilter.filter(barCodeText, codeFormat, false)) {
                return false;
            }
        }
        return BarCodeInputFilterV2.match(codeFormat, barCodeText);
    }

    @Override
    public void initViews() {
        sbTextSize = findViewById(R.id.sb_text_size);
        // INVISIBLE rather than GONE, so the hidden text-size row and the red/black container
        // still take their layout space.
        sbTextSize.setVisibility(View.INVISIBLE);
        tvCode = findViewById(R.id.tv_code);
        tvTextB = findViewById(R.id.tv_text_b);
        tvTextN = findViewById(R.id.tv_text_n);
        tvTextT = findViewById(R.id.tv_text_t);
        tvContent = findViewById(R.id.tv_content);
        seq_print = findViewById(R.id.seq_print);
        seq_edit = findViewById(R.id.seq_edit);

        // Also covers dismissal by back press or by a touch outside, so the serial number is read
        // and the host notified however the dialog closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (seq_edit.getText() != null) {
                    if (!TextUtils.isEmpty(seq_edit.getText().toString())) {
                        try {
                            serialNum = Integer.parseInt(seq_edit.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        serialNum = 0;
                    }

                    callback.onEdit();
                }
            }
        });
        mRedBlackContainer = findViewById(R.id.view_red_black_container);
        mRedBlackContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps an int code to its name. Codes missing from the table, such as 5, fall back to
     * "CODABAR", while the reverse lookup falls back to CODE_128.
     */
    public String getBarCodeFormat(int codeFormat) {
        String barcodeFormat;
        switch (codeFormat) {
            case 1:
                barcodeFormat = "CODABAR";
                break;
            case 2:
                barcodeFormat = "CODE_39";
                break;
            case 3:
                barcodeFormat = "CODE_93";
                break;
            case 4:
                barcodeFormat = "CODE_128";
                break;
            case 6:
                barcodeFormat = "EAN_8";
                break;
            case 7:
                barcodeFormat = "EAN_13";
                break;
            case 8:
                barcodeFormat = "ITF";
                break;
            case 14:
                barcodeFormat = "UPC_A";
                break;
            case 15:
                barcodeFormat = "UPC_E";
                break;
            default:
                barcodeFormat = "CODABAR";
                break;
        }
        return barcodeFormat;
    }

    /**
     * Inverse of getBarCodeFormat for the nine listed names. Because this is a switch on a String,
     * a null format throws NullPointerException.
     */
    private int getBarCodeFormatIndex(String format) {
        // unknown formats fall back to CODE_128
        int barcodeFormatIndex = 4;

        switch (format) {
            case "CODABAR":
                barcodeFormatIndex = 1;
                break;
            case "CODE_39":
                barcodeFormatIndex = 2;
                break;
            case "CODE_93":
                barcodeFormatIndex = 3;
                break;
            case "CODE_128":
                barcodeFormatIndex = 4;
                break;
            case "EAN_8":
                barcodeFormatIndex = 6;
                break;
            case "EAN_13":
                barcodeFormatIndex = 7;
                break;
            case "ITF":
                barcodeFormatIndex = 8;
                break;
            case "UPC_A":
                barcodeFormatIndex = 14;
                break;
            case "UPC_E":
                barcodeFormatIndex = 15;
                break;

        }

        return barcodeFormatIndex;
    }


    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setTextSizeSeekBar();
        findViewById(R.id.tv_content).setOnClickListener(this);
        View view = findViewById(R.id.iv_text_size_r);
        view.setOnClickListener(v -> {
            // Each step is one unit and is clamped to the bar's bounds, so repeated taps stop at
            // the minimum or the maximum.
            if (sbTextSize.getProgress() > sbTextSize.getMinProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() - 1);
            }
        });
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.iv_text_size_a);
        view.setVisibility(View.INVISIBLE);
        view.setOnClickListener(v -> {
            if (sbTextSize.getProgress() < sbTextSize.getMaxProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() + 1);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvTextB.setOnClickListener(this);
        tvTextN.setOnClickListener(this);
        tvTextT.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        // The serial input is shown only while sequential printing is ticked. Choosing a format
        // later can override this visibility.
        seq_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (seq_print.isChecked()) {
                    seq_edit.setVisibility(View.VISIBLE);
                } else {
                    seq_edit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The bar has two scales. When StickerTool.isNewVersion() is true, progress is an index into
     * EditContext.textSizes up to maxFontSizeIndex and starts at index 6. Otherwise progress is
     * the size value itself and starts at 40.
     */
    private void setTextSizeSeekBar() {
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
        // Thumb label: for example, progress 6 on the new scale shows textSizes[6], while on the
        // old scale it shows the number itself.
        sbTextSize.setShowProgressChangedListener((currentProgress) -> {
            if (StickerTool.isNewVersion()) {
                return EditContext.textSizes[currentProgress] + "";
            }
            return currentProgress + "";
        });
        sbTextSize.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int currentProgress, int max) {
            }

            @Override
            public void onStartTouch(int currentProgress) {
            }

            // Only releasing the thumb reports a change, so dragging does not flood the host; both
            // branches make the same call.
            @Override
            public void onStopTouch(int currentProgress) {
                if (callback != null) {
                    if (StickerTool.isNewVersion()) {
                        callback.onEdit();
                    } else {
                        callback.onEdit();
                    }

                }
            }
        });
    }


    /**
     * Built once and reused. Cancel leaves the format and the text unchanged, while confirm
     * commits the pending format even though the old text did not fit.
     */
    private void showErrorDialog() {
        if (menuDialog == null) {
            menuDialog = new ConfirmMenuDialog(getContext());
            menuDialog.initDialog(R.string.continue_switching_fixed, 0, R.string.cancel_fixed, 0);
            menuDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuDialog.dismiss();
                }
            });
            menuDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    barCodeFormat = barCodeFormatTemp;
                    tvCode.setText(formatList.get(barCodeFormatIndexTemp));
                    // The sample text is "123456" for most formats, with longer digit strings for
                    // some: EAN_13 gets 12 characters, EAN_8 gets 7, ITF gets 13 and UPC_A gets
                    // 11.
                    barCodeText = "123456";
                    switch (barCodeFormat) {
                        case 7:
                            barCodeText = "123456000000";
                            break;
                        case 6:
                            barCodeText = "1234560";
                            break;
                        case 8:
                            barCodeText = "1234560000000";
                            break;
                        case 14:
                            barCodeText = "12345600000";
                            break;
                    }
                    // Keeps the input dialog in step, so reopening it shows the sample rather than
                    // the rejected text.
                    if (inputTextDialog != null) {
                        inputTextDialog.setText(barCodeText);
                    }
                    tvContent.setText(barCodeText);
                    // For the fixed-caption formats this only resets the check marks; mTextType
                    // keeps its previous value.
                    showGravity();

                    if (callback != null) {
                        callback.onEdit();
                    }
                    // The serial controls appear only for CODE_128. Note that seq_edit is shown
                    // here whether or not seq_print is ticked.
                    if (formatList.get(barCodeFormatIndexTemp).equals("CODE_128")) {
                        seq_print.setVisibility(View.VISIBLE);
                        seq_edit.setVisibility(View.VISIBLE);
                    } else {
                        seq_print.setVisibility(View.GONE);
                        seq_edit.setVisibility(View.GONE);
                    }
                    menuDialog.dismiss();
                }
            });
        }
        menuDialog.show(getContext().getString(R.string.this_data_format_is_not_supported_content_fixed), getContext().getString(R.string.this_data_format_is_not_supported_fixed));
    }

    /**
     * Each wheel choice is first stored as pending and checked against the current text. A failure
     * opens the confirm dialog; a pass commits the format, updates the label and the serial
     * controls, and notifies the host.
     */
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
            codeFormatDialog.setCallback((format) -> {
                barCodeFormatTemp = getBarCodeFormatIndex(formatList.get(format));
                barCodeFormatIndexTemp = format;
                if (!checkCode(barCodeFormatTemp)) {
                    showErrorDialog();
                } else {
                    barCodeFormat = getBarCodeFormatIndex(formatList.get(format));
                    tvCode.setText(formatList.get(format));
                    showGravity();
                    if (callback != null) {
                        callback.onEdit();
                    }
                    if (formatList.get(format).equals("CODE_128")) {
                        seq_print.setVisibility(View.VISIBLE);
                        seq_edit.setVisibility(View.VISIBLE);
                    } else {
                        seq_print.setVisibility(View.GONE);
                        seq_edit.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Preselects the current name. indexOf returns -1 when the label is not among the six
        // entries, for example "CODABAR".
        codeFormatDialog.setCurrentItem(formatList.indexOf(tvCode.getText().toString()));
        codeFormatDialog.show();
    }

    /**
     * Returns false for EAN_8 (6), EAN_13 (7), UPC_A (14) and UPC_E (15), whose caption position
     * showGravity() fixes to the B option.
     */
    public boolean canChangeTextType() {
        int barFormat = this.barCodeFormat;

        return !(barFormat == 6 || barFormat == 7 || barFormat == 15 || barFormat == 14);
    }

    /**
     * Changes nothing for the other formats.
     */
    public void showGravity() {
        if (!canChangeTextType()) {
            tvTextB.setCheck(true);
            tvTextN.setCheck(false);
            tvTextT.setCheck(false);
        }
    }

    /**
     * Exactly one of the three buttons is checked for 0, 1 or 2. Any other value, for example 3,
     * leaves all three unchecked.
     */
    public void showGravity(int type) {
        tvTextB.setCheck(type == 2);
        tvTextN.setCheck(type == 0);
        tvTextT.setCheck(type == 1);
    }

    /**
     * The input dialog is created once. Its live filter checks every edit with toasts on. The
     * final callback checks again silently, and on rejection it returns before show(), so this
     * dialog stays hidden and barCodeText is unchanged. Each call refreshes the limit and the text
     * for the current format, then dismisses this dialog, which also fires its own dismiss
     * listener.
     */
    public void showInputDialog() {
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextV2Dialog(getContext());
            inputTextDialog.setInputFilter(new InputTextV2Dialog.InputTextV2DialogFilter() {
                @Override
                public boolean filter(String text) {
                    if (inputFilter == null) return true;
                    return inputFilter.filter(text, barCodeFormat, true);
                }
            });
            inputTextDialog.setCallback((s) -> {
                if (inputFilter != null) {
                    if (!inputFilter.filter(s, barCodeFormat, false)) {
                        return;
                    }
                }
                // Reshows this dialog before storing the text, since showing the input dialog
                // dismissed it.
                show();
                barCodeText = s;
                if (!TextUtils.isEmpty(s)) {
                    tvContent.setText(barCodeText);
                } else {
                    tvContent.setText("");
                }
                if (callback != null) {
                    callback.onEdit();
                }
            });
            inputTextDialog.updateInputLimit(barCodeFormat);
            // Cancelling the input brings this dialog back without changing the content.
            inputTextDialog.setOnCancelListener((dialog) -> {
                show();
            });

            inputTextDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callback != null) {
                        callback.onEditTextDismiss();
                    }
                }
            });
        }
        if (callback != null) {
            callback.onEditTextShow();
        }
        inputTextDialog.updateInputLimit(barCodeFormat);
        inputTextDialog.setText(barCodeText);
        inputTextDialog.show();
        dismiss();
    }

    private void updateInputLimit() {
    }

    /**
     * gravity sets the check marks and mTextType. In the old version the
     * size is fontSize / scale truncated, e.g. 24 / 0.5 = 48.
     */
    public void setData(int barCodeFormat, String barCodeContent, int gravity, float fontSize, float scale) {
        this.barCodeText = barCodeContent;
        this.barCodeFormat = barCodeFormat;
        // Empty or null content shows a blank label.
        if (!TextUtils.isEmpty(barCodeContent)) {
            tvContent.setText(barCodeText);
        } else {
            tvContent.setText("");
        }
        showGravity(gravity);
        mTextType = gravity;
        // The stored size is turned into a progress value on the scale chosen in
        // setTextSizeSeekBar; the false argument is passed when loading saved state.
        if (StickerTool.isNewVersion()) {
            sbTextSize.setProgress(EditContext.getTextSizeIndex(fontSize), false);
        } else {
            sbTextSize.setProgress((int) (fontSize / scale), false);
        }
        // Codes outside the name table show "CODABAR" as the label.
        tvCode.setText(getBarCodeFormat(barCodeFormat));
        if (getBarCodeFormat(barCodeFormat).equals("CODE_128")) {
            seq_print.setVisibility(View.VISIBLE);
            seq_edit.setVisibility(View.VISIBLE);
        } else {
            seq_print.setVisibility(View.GONE);
            seq_edit.setVisibility(View.GONE);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This dialog reports committed changes through onEdit and the input dialog's lifetime through
     * onEditTextShow and onEditTextDismiss; the host reads the values with getAttrs.
     */
    public interface Callback {
        void onEncode(int format, String content);

        void onTextType(int type);

        void onTextSize(float textSize);

        void onSerialSize(int type);

        void onEdit();

        void onEditTextShow();

        void onEditTextDismiss();
    }

    /**
     * Takes a fresh snapshot. The serial number is reparsed here, and unparsable text such as
     * "12a" gives 0, whereas the close path keeps the previous serialNum. The seq flag comes from
     * the checkbox even while it is hidden for formats other than CODE_128.
     */
    public BarCodeEditAttrs getAttrs() {
        int seqNum = 0;
        if (!TextUtils.isEmpty(seq_edit.getText().toString())) {
            try {
                seqNum = Integer.parseInt(seq_edit.getText().toString());
            } catch (Exception e) {
                seqNum = 0;
            }
        } else {
            seqNum = 0;
        }
        return new BarCodeEditAttrs(seq_print.isChecked(), seqNum, barCodeFormat, barCodeText, mTextType);
    }

    public boolean isSeq() {
        // seq_print stays null until initViews runs, so this reports false before the views exist.
        if (seq_print != null) {
            return seq_print.isChecked();
        }
        return false;
    }

    /**
     * Writes the index as decimal text, for example 5 becomes "5". Each view is skipped while it
     * is still null.
     */
    public void setSeq(boolean isSeq, int index) {
        if (seq_print != null) {
            seq_print.setChecked(isSeq);
        }
        if (seq_edit != null) {
            seq_edit.setText("" + index);
        }

    }

    /**
     * Host-supplied validation. Its toastError argument is true for live edits, and false for the
     * final input commit and for checkCode.
     */
    public void setConfirmFilter(BarCodeStickerV2InputFilter inputFilter) {
        this.inputFilter = inputFilter;
    }

    /**
     * Shows this dialog and then opens the input, which dismisses this dialog again, so the user
     * lands straight in the text editor.
     */
    public void showToInput() {
        show();
        showInputDialog();
    }

    public interface BarCodeStickerV2InputFilter {
        boolean filter(String input, int foramt, boolean toastError);
    }

    /**
     * Plain value holder returned by getAttrs. Its fields are public, and textType has no getter
     * or setter.
     */
    public static class BarCodeEditAttrs {
        public boolean seq;
        public int seqNum;
        public int codeFormat;
        public String content;
        public int textType;


        public BarCodeEditAttrs(boolean seq, int seqNum, int codeFormat, String content, int textType) {
            this.seq = seq;
            this.seqNum = seqNum;
            this.codeFormat = codeFormat;
            this.content = content;
            this.textType = textType;
        }

        public boolean isSeq() {
            return seq;
        }

        public int getSeqNum() {
            return seqNum;
        }

        public int getCodeFormat() {
            return codeFormat;
        }

        public String getContent() {
            return content;
        }

        public void setCodeFormat(int codeFormat) {
            this.codeFormat = codeFormat;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSeq(boolean seq) {
            this.seq = seq;
        }

        public void setSeqNum(int seqNum) {
            this.seqNum = seqNum;
        }

    }
}
