/*
 * Concrete pay-code view that gives the base class the view_pay_code_wechat_1 layout and the
 * iv_qrcode and cl_qrcode ids. It keeps the default label width of 75, and the QR encoding and
 * bitmap capture come unchanged from the base.
 */
package com.mideno.deliprint.yxq.view.paycode.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

public class PayCodeWeChatView1 extends BasePayCodeView {
    public PayCodeWeChatView1(@NonNull Context context) {
        super(context);
    }

    public PayCodeWeChatView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayCodeWeChatView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PayCodeWeChatView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Read once from the base constructor, so it must return a constant rather than depend on
     * fields of this class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_pay_code_wechat_1;
    }

    @Override
    public int getQrCodeViewId() {
        return R.id.iv_qrcode;
    }

    @Override
    public int getDrawQrCodeViewId() {
        return R.id.cl_qrcode;
    }
}
