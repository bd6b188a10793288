/*
 * Generic one-field input dialog that returns the typed text together with a caller-supplied
 * target of type T. initViews binds the input and title; initData wires cancel, save and the input
 * view's callbacks. The typed text is tracked in mInputText through onInput rather than read from
 * the field on save. Callers set the callback, target and, optionally, emptyPass before the user
 * confirms.
 */
package com.mideno.deliprint.yxq.dialog.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;

import java.util.Objects;

public class CommonInputDialogStyleOne<T> extends BaseDialog {
    private DrawableEditTextView etInput;
    private TextView tvTitle;
    private String mInputText;
    private Callback callback;
    /**
     * When true, save passes even empty or null text to the callback and leaves the dialog open.
     * When false, save fires only for non-empty text and then dismisses.
     */
    private boolean emptyPass = false;
    private T target;

    public CommonInputDialogStyleOne(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // etInput is used below and is assigned in initViews, so initViews must run before
        // initData.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });

        findViewById(R.id.tv_save).setOnClickListener(view -> {
            if (callback != null) {
                // This path does not dismiss, so the dialog stays open after the callback runs.
                if (emptyPass)
                    callback.onResult(mInputText, target);
                else {
                    if (!TextUtils.isEmpty(mInputText)) {
                        callback.onResult(mInputText, target);
                        dismiss();
                    }
                }
            }
        });
        etInput.setCallback(new DrawableEditTextView.Callback() {
            @Override
            public void onInput(String s) {
                mInputText = s;
            }

            @Override
            public void onResult(String s) {
                if (callback != null && !TextUtils.isEmpty(mInputText)) {
                    callback.onResult(mInputText, target);
                    dismiss();
                }
            }

            @Override
            public void onClear(boolean isClear) {

            }
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_common_input_style_one;
    }

    @Override
    public void initViews() {
        super.initViews();
        etInput = findViewById(R.id.et_input);
        tvTitle = findViewById(R.id.tv_title);
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public void setData(T target) {
        this.target = target;
    }

    public void setEmptyPass(boolean emptyPass) {
        this.emptyPass = emptyPass;
    }


    public interface Callback<T> {
        void onResult(String result, T target);
    }

    /**
     * etInput and tvTitle are null until initViews has bound them, so these setters work only
     * after that.
     */
    public void setHint(int hit) {
        etInput.setHint(hit);
    }

    public void setPlaceHolder(String placeHolder) {
        etInput.setText(placeHolder);
    }

    public void setPlaceHolder(int placeHolder) {
        etInput.setText(placeHolder);
    }

    @Override
    public void setTitle(@StringRes int title) {
        tvTitle.setText(title);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * mInputText changes only through onInput, so a prefilled name counts as input only if
     * DrawableEditTextView raises onInput for setText.
     */
    public void show(String curName) {
        super.show();
        if (!TextUtils.isEmpty(curName)) {
            etInput.setText(curName);
            // Puts the cursor after the prefilled name so typing appends to it.
            etInput.setSelection(Objects.requireNonNull(etInput.getText()).length());
        } else {
            etInput.setText("");
        }
    }
}
