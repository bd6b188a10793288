/*
 * A bottom-anchored text-entry dialog whose confirm button can be vetoed by an optional
 * InputTextV2DialogFilter. When the check passes or no filter is set, it hides the keyboard,
 * dismisses and hands the text to the Callback. A rejected value leaves the dialog open with the
 * keyboard up. updateInputLimit installs a barcode filter for the given mode and picks a matching
 * hint, while initData sets a digits/length filter by default. Each setter replaces the whole
 * filter array and needs etInput, which initViews assigns, so initViews must run before initData
 * or any setter.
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
import com.mideno.deliprint.yxq.editor.inputfilter.BarCodeInputFilterV2;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.utils.DigitsLengthInputFilter;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class InputTextV2Dialog extends BaseDialog {
    private static final String TAG = "InputTextDialog";
    private Callback callback;
    private EditText etInput;
    /**
     * Optional confirm-time check; null means every entry is accepted.
     */
    private InputTextV2DialogFilter inputFilter;

    public void setInputFilter(InputTextV2DialogFilter inputFilter) {
        this.inputFilter = inputFilter;
    }

    public InputTextV2Dialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_input);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Default limit, 0 decimals and length 100, which setInputType or updateInputLimit
        // replace.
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
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The check runs before the keyboard is hidden or the dialog dismissed, so a false
            // result returns with nothing changed and no callback; any feedback to the user has to
            // come from the filter itself.
            if (inputFilter != null && !inputFilter.filter(etInput.getText().toString())) {
                return;
            }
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
        // isEmpty covers null as well as "", so null clears the field safely.
        if(TextUtils.isEmpty(text)) {
            etInput.setText("");
        } else {
            Log.d(TAG, "initViews,text,length:" + text + "," + text.length());
            etInput.setText(text);
            // Moves the cursor to the end of the inserted text.
            etInput.setSelection(etInput.getText().length());
        }
    }

    @Override
    public void show() {
        super.show();
        KeyBoardUtils.showKeyboard(etInput);
    }

    public void updateInputLimit(int mode) {
        // The BarCodeInputFilterV2 is installed for every mode, including modes that have no case
        // below.
        etInput.setFilters(new InputFilter[]{new BarCodeInputFilterV2(mode, getContext())});
        // Show the hint matching the barcode mode; other modes keep the current hint
        switch (mode) {
            // Modes 2 and 4 clear the hint to an empty string.
            case 2:
            case 4:
                etInput.setHint("");
                break;
            case 14:
                etInput.setHint(R.string.notice_seq11);
                break;
            case 6:
                etInput.setHint(R.string.notice_seq7);
                break;
            case 7:
                etInput.setHint(R.string.notice_seq12);
                break;
            case 8:
                etInput.setHint(R.string.notice_seq13);
                break;
        }
    }

    public void setInputType(String decimalDigits, int paramInt) {
        etInput.setFilters(new InputFilter[]{new DigitsLengthInputFilter(decimalDigits, paramInt)});
    }

    public interface Callback {
        void onInput(String content);
    }

    /**
     * Return true to let the confirm button proceed, false to keep the dialog open.
     */
    public interface InputTextV2DialogFilter {
        boolean filter(String txt);
    }
}
