/*
 * Modal dialog that asks for a name and hands it to a registered Callback. It cannot be closed by
 * back or by an outside touch, and the cancel button dismisses it. Confirm passes the entered text
 * only when it is non-empty and a callback is set; otherwise it shows a toast and stays open.
 */
package com.mideno.deliprint.yxq.view.paycode.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class SavePayCodeDialog extends BaseDialog {
    private EditText etName;
    private Callback callback;

    public SavePayCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(int id) {
        // Cancel closes the dialog without calling the callback.
        if (id == R.id.tv_cancel) {
            dismiss();
            return;
        }
        if (id == R.id.tv_sure) {
            String name = etName.getText().toString();
            // Whitespace-only text counts as non-empty. With no callback set, even a typed name
            // falls through to the toast branch.
            if (!TextUtils.isEmpty(name) && callback != null) {
                callback.onResult(name);
                dismiss();
            } else {
                ToastUtil.showShort(getContext(), "请输入名称");
            }
        }
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_save_pay_code;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(String name);
    }

    @Override
    public void show() {
        super.show();
        // Clears any previous name each time the dialog is shown; the null check skips this if
        // initViews has not bound etName yet.
        if (null != etName) {
            etName.setText("");
        }
    }
}
