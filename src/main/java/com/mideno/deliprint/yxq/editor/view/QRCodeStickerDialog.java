/*
 * A bottom-anchored dialog for editing a 2D barcode sticker: it shows the sticker's text and
 * format and lets the user change either one, through a nested input dialog or a format picker. It
 * also lets the user pick red or black print color when the device supports it. setData copies a
 * sticker's state into qrCodeFormat, qrCodeText and the labels. Each edit changes one of those
 * fields and then reports the pair through Callback.onEncode, while color picks go to
 * Callback.onColorChange along with the bound target. setData and the click handlers write to
 * views that initViews looks up, so they depend on it having run first.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.RedBlackColorable;

import java.util.ArrayList;
import java.util.List;

public class QRCodeStickerDialog extends BaseDialog {

    private View redBlackContainer;
    private DrawableTextView blackTextView;
    private DrawableTextView redTextView;
    private RedBlackColorable redBlackTarget;
    /**
     * Numeric code that getBarCodeFormat turns into a label (11 QR_CODE, 5 DATA_MATRIX, 10
     * PDF_417, 0 AZTEC); it is what onEncode receives as format.
     */
    private int qrCodeFormat;
    private String qrCodeText;
    private TextView tvContent;
    private TextView tvCode;

    private Callback callback;
    /**
     * Read only when showFormatDialog first builds formatList, so changing it after the picker has
     * opened once does not change the choices.
     */
    private boolean supportAZTEC = true;
    private CodeFormatDialog codeFormatDialog;
    /**
     * Filled once, when codeFormatDialog is created; its order defines the positions the picker
     * callback receives.
     */
    private final List<String> formatList = new ArrayList<>();
    private InputTextDialog inputTextDialog;

    public QRCodeStickerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    public void setSupportAZTEC(boolean supportAZTEC) {
        this.supportAZTEC = supportAZTEC;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_qrcode_sticker;
    }

    @Override
    public void initViews() {
        tvCode = findViewById(R.id.tv_code);
        tvContent = findViewById(R.id.tv_content);
        redBlackContainer = findViewById(R.id.view_red_black_container);
        redTextView = (DrawableTextView) findViewById(R.id.tv_red);
        blackTextView = (DrawableTextView) findViewById(R.id.tv_black);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_content).setOnClickListener(this);
        findViewById(R.id.tv_code).setOnClickListener(this);
        // With no bound target, setPrintColor returns early, so these buttons do nothing while the
        // color row is hidden.
        blackTextView.setOnClickListener(v -> setPrintColor(Color.BLACK));
        redTextView.setOnClickListener(v -> {
            RedBlackTip.showRedBlackTip(getContext());
            setPrintColor(Color.RED);
        });
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.iv_close) {
            dismiss();
            return;
        }
        if (viewId == R.id.tv_content) {
            showInputDialog();
            return;
        }
        if (viewId == R.id.tv_code) {
            showFormatDialog();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Setting the text and format also unbinds any red/black target, which hides the color row;
     * setData(QRCodeDrawView) relies on this and binds the target afterwards. An unknown format
     * shows as QR_CODE, but qrCodeFormat keeps the raw value.
     */
    public void setData(int format, String text) {
        this.qrCodeText = text;
        this.qrCodeFormat = format;
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        } else {
            tvContent.setText("");
        }
        tvCode.setText(getBarCodeFormat(format));
        bindRedBlackTarget(null);
    }

    /**
     * The input dialog is built once and reused. Each call preloads the current text, shows the
     * input dialog and dismisses this one, so only one is on screen at a time.
     */
    public void showInputDialog() {
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextDialog(getContext());
            // On confirm, this dialog reopens, the new text is stored, and onEncode is sent with
            // the format left unchanged.
            inputTextDialog.setCallback(text -> {
                show();
                this.qrCodeText = text;
                if (!TextUtils.isEmpty(text)) {
                    tvContent.setText(text);
                } else {
                    tvContent.setText("");
                }

                if (callback != null) {
                    callback.onEncode(this.qrCodeFormat, this.qrCodeText);
                }
            });
            inputTextDialog.setInputType(0, 1000);
            // Cancelling the input also brings this dialog back, without changing the text.
            inputTextDialog.setOnCancelListener(dialog -> show());
        }
        inputTextDialog.setText(this.qrCodeText);
        inputTextDialog.show();
        dismiss();
    }

    // Maps a numeric barcode format code to its name; unknown codes fall back to QR_CODE.
    private String getBarCodeFormat(int format) {
        switch (format) {
            default:
            case 11:
                return "QR_CODE";
            case 5:
                return "DATA_MATRIX";
            case 10:
                return "PDF_417";
            case 0:
                return "AZTEC";
        }
    }

    /**
     * Inverse of getBarCodeFormat: "PDF_417" gives 10, and any name not listed falls back to 11
     * (QR_CODE).
     */
    private int getBarCodeFormatIndex(String format) {
        switch (format) {
            default:
            case "QR_CODE":
                return 11;
            case "DATA_MATRIX":
                return 5;
            case "PDF_417":
                return 10;
            case "AZTEC":
                return 0;
        }
    }

    /**
     * showInputDialog dismisses this dialog right away, so the user sees the input dialog first
     * and returns here after confirming or cancelling.
     */
    public void showToInput() {
        show();
        showInputDialog();
    }

    public void setData(QRCodeDrawView drawView) {
        setData(drawView.getCodeFormat(), drawView.getText());
        // The draw view becomes the color target only when the device supports red/black printing;
        // otherwise null keeps the row hidden.
        bindRedBlackTarget(!(GlobalDeviceContextProxy.getInstance().isSupportRedBlack()) ? null : drawView);
    }

    /**
     * With no target, black is checked and the row is hidden. With a target, red is checked only
     * if its print color equals Color.RED, so any other color shows as black.
     */
    private void bindRedBlackTarget(RedBlackColorable target) {
        redBlackTarget = target;
        boolean hasTarget = target != null;
        redBlackContainer.setVisibility(hasTarget ? View.VISIBLE : View.GONE);
        boolean isRedPrint = hasTarget && target.getPrintColor() == Color.RED;
        redTextView.setCheck(isRedPrint);
        blackTextView.setCheck(!isRedPrint);
    }

    /**
     * Only the check marks change here; the target itself is not recolored by this method but is
     * handed to onColorChange with the chosen color.
     */
    private void setPrintColor(int color) {
        if (redBlackTarget == null) {
            return;
        }
        boolean isRed = color == Color.RED;
        redTextView.setCheck(isRed);
        blackTextView.setCheck(!isRed);
        if (callback != null) {
            callback.onColorChange(redBlackTarget, color);
        }
    }

    private void showFormatDialog() {
        if (codeFormatDialog == null) {
            codeFormatDialog = new CodeFormatDialog(getContext());
            formatList.add("QR_CODE");
            formatList.add("DATA_MATRIX");
            formatList.add("PDF_417");
            if (supportAZTEC) {
                formatList.add("AZTEC");
            }
            codeFormatDialog.setData(formatList);
            codeFormatDialog.setCallback(pos -> {
                // pos indexes formatList, e.g. pos 2 gives "PDF_417", which maps to code 10; the
                // label shows the name and onEncode gets the code with the current text.
                qrCodeFormat = getBarCodeFormatIndex(formatList.get(pos));
                tvCode.setText(formatList.get(pos));
                if (callback != null) {
                    callback.onEncode(qrCodeFormat, qrCodeText);
                }

            });
        }
        // The current selection is found by matching the label text against formatList, so the
        // label must hold one of the list's names.
        codeFormatDialog.setCurrentItem(formatList.indexOf(tvCode.getText().toString()));
        codeFormatDialog.show();
    }


    public interface Callback {
        void onColorChange(RedBlackColorable target, int printColor);

        void onEncode(int format, String text);

    }

}
