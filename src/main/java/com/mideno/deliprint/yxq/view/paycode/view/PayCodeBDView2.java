/*
 * Concrete pay-code view that supplies the view_pay_code_bd_2 layout and the iv_qrcode and
 * cl_qrcode ids to the base class. The base inflates and binds them during construction, and all
 * drawing and QR logic stays in the base.
 */
package com.mideno.deliprint.yxq.view.paycode.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

public class PayCodeBDView2 extends BasePayCodeView {
    public PayCodeBDView2(@NonNull Context context) {
        super(context);
    }

    public PayCodeBDView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayCodeBDView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PayCodeBDView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public float getLabelWidth() {
        // Overrides the base default of 75 with 50; the base class itself never reads this value.
        return 50;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_pay_code_bd_2;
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
