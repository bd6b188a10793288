/*
 * A bottom-anchored dialog with one text field: confirming hides the keyboard, dismisses the
 * dialog and passes the field's text to the registered Callback. The input rules are set by
 * replacing the field's whole InputFilter array, so whichever of initData, setInputType or
 * updateInputLimit runs last decides the active filter. Every setter dereferences etInput, which
 * initViews assigns, so initViews has to run before initData and before any caller uses the
 * setters.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.inputfilter.BarCodeInputFilter;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.utils.DigitsLengthInputFilter;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class InputTextDialog extends BaseDialog {
    private static final String TAG = "InputTextDialog";
    private Callback callback;
    private EditText etInput;
    private BarCodeInputFilter mBarCodeInputFilter;

    public InputTextDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_input);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Default limit: 0 is passed as the decimal count and 100 as the length to
        // DigitsLengthInputFilter; later setInputType or updateInputLimit calls replace it.
        setInputType(0,100);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_input_text;
    }

    @Override
    public void initViews() {
        super.initViews();
        etInput = findViewById(R.id.et_input);
        // The keyboard is hidden and the dialog dismissed before the callback runs; the text is
        // still read from etInput afterwards.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            KeyBoardUtils.hideKeyboard(etInput);
            dismiss();
            if(null != callback) {
                Log.d(TAG,"initViews,etInput:"+etInput.getText().toString());
                callback.onInput(etInput.getText().toString());
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 设置小数点的位数
     */
    public void setInputType(int dec, int len) {
        etInput.setFilters(new InputFilter[]{new DigitsLengthInputFilter(dec, len)});
    }

    public void setText(String text) {
        // TextUtils.isEmpty is true for both null and "", so a null argument clears the field
        // instead of failing on text.length().
        if(TextUtils.isEmpty(text)) {
            etInput.setText("");
        } else {
            Log.d(TAG, "initViews,text,length:" + text + "," + text.length());
            etInput.setText(text);
            // Puts the cursor after the last character so typing continues at the end.
            etInput.setSelection(etInput.getText().length());
        }
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is requested only after super.show(), once the dialog is on screen.
        KeyBoardUtils.showKeyboard(etInput);
    }

    public void updateInputLimit(int mode) {
        // Only modes 2, 4, 14, 6, 7 and 8 install a BarCodeInputFilter; for any other mode, for
        // example 5, the current filter stays in place.
        if(mode == 2 || mode == 4
                || mode == 14 || mode == 6
                || mode == 7 || mode == 8) {
            etInput.setFilters(new InputFilter[]{new BarCodeInputFilter(mode, getContext())});
        }

    }

    public void setInputType(String decimalDigits, int paramInt) {
        etInput.setFilters(new InputFilter[]{new DigitsLengthInputFilter(decimalDigits, paramInt)});
    }

    public interface Callback {
        void onInput(String content);
    }
}
