/*
 * Base for pay-code card views. Each constructor inflates a subclass-chosen layout and finds two
 * children: an ImageView for the QR code and a container to capture. The code is set either as a
 * bitmap or as text, which is encoded 300 ms later at the image's measured size. drawQrCodeBitmap
 * then renders the laid-out container onto white.
 */
package com.mideno.deliprint.yxq.view.paycode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.google.zxing.BarcodeFormat;

public abstract class BasePayCodeView extends ConstraintLayout {
    private ConstraintLayout drawView;
    private ImageView ivQrCode;

    public abstract int getLayoutId();

    public abstract int getQrCodeViewId();

    public abstract int getDrawQrCodeViewId();

    public float getLabelWidth() {
        return 75;
    }

    public BasePayCodeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BasePayCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BasePayCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BasePayCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs from every constructor, before subclass field initializers, so the three id overrides
     * must return constants and not read subclass fields.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        ivQrCode = findViewById(getQrCodeViewId());
        drawView = findViewById(getDrawQrCodeViewId());
    }

    /**
     * Needs a measured container, because at 0x0 Bitmap.createBitmap throws. The original
     * background is saved before painting white and restored after draw, so the screen keeps its
     * look while the captured bitmap has an opaque white background.
     */
    public Bitmap drawQrCodeBitmap() {
        int width = drawView.getMeasuredWidth();
        int height = drawView.getMeasuredHeight();
        Drawable drawable = drawView.getBackground();
        drawView.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawView.draw(canvas);
        drawView.setBackground(drawable);
        return bitmap;
    }

    public int getQrCodeHeight() {
        return ivQrCode.getMeasuredHeight();
    }

    public int getQrCodeWidth() {
        return ivQrCode.getMeasuredWidth();
    }

    public void setQrCode(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            ivQrCode.setImageBitmap(bitmap);
        }
    }

    /**
     * Null or empty text is ignored. Width and height are read when the posted task runs, not at
     * call time. If two calls come quickly, both tasks run and the later one wins.
     */
    public void setQrCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        postDelayed(() -> {
            Bitmap bitmap = CodeUtil.createQRcodeImage(content, getQrCodeWidth(), getQrCodeHeight(), BarcodeFormat.QR_CODE);
            ivQrCode.setImageBitmap(bitmap);
        }, 300);
    }

}
