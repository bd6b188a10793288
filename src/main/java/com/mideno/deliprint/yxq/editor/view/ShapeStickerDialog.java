/*
 * A bottom-anchored dialog for editing a shape sticker: which of four shapes it draws, its outline
 * width via a seek bar, and red/black print color. StickerTool.isNewVersion() picks one of two
 * width modes, and every width conversion checks it. In one mode, progress is an index into
 * EditContext.shapeWidths. In the other, progress is the width times ten. setData turns a
 * sticker's width into progress, and the end of a drag turns progress back into a width for
 * onLineWidth. Shape and color choices update the check marks and are reported through Callback.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.galnotra.sticker.p.e.FormDrawView;
import com.galnotra.sticker.p.e.RedBlackColorable;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;

import java.text.MessageFormat;

public class ShapeStickerDialog extends BaseDialog {

    private DrawableTextView tvRectangle;
    private DrawableTextView tvRoundRectangle;
    private DrawableTextView tvCircle;
    private DrawableTextView tvOval;
    private AutoSeekBar sbWidth;
    private Callback callback;
    private View redBlackContainer;
    private DrawableTextView blackTextView;
    private DrawableTextView redTextView;
    private RedBlackColorable redBlackTarget;

    public ShapeStickerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_shape_sticker;
    }

    @Override
    public void initViews() {
        super.initViews();
        sbWidth = findViewById(R.id.sb_width);
        tvRectangle = findViewById(R.id.tv_rectangle);
        tvRoundRectangle = findViewById(R.id.tv_round_rectangle);
        tvCircle = findViewById(R.id.tv_circle);
        tvOval = findViewById(R.id.tv_oval);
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
        setWidthSeekBar();
        // The minus and plus buttons move one progress step within the bar's bounds: one entry of
        // shapeWidths in index mode, or 0.1 of width in the scaled mode.
        findViewById(R.id.iv_width_r).setOnClickListener(v -> {
            if (sbWidth.getProgress() > sbWidth.getMinProgress()) {
                sbWidth.setProgress(sbWidth.getProgress() - 1);
            }
        });
        findViewById(R.id.iv_width_a).setOnClickListener(v -> {
            if (sbWidth.getProgress() < sbWidth.getMaxProgress()) {
                sbWidth.setProgress(sbWidth.getProgress() + 1);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvRectangle.setOnClickListener(this);
        tvRoundRectangle.setOnClickListener(this);
        tvCircle.setOnClickListener(this);
        tvOval.setOnClickListener(this);
        blackTextView.setOnClickListener(v -> setPrintColor(Color.BLACK));
        redTextView.setOnClickListener(v -> {
            RedBlackTip.showRedBlackTip(getContext());
            setPrintColor(Color.RED);
        });
    }

    private void setWidthSeekBar() {
        if (StickerTool.isNewVersion()) {
            sbWidth.setSeekBar(EditContext.maxShapeWidthIndex, 0, 0);
            // In index mode the bar starts at shapeWidths[3].
            sbWidth.setProgress(3);
        } else {
            sbWidth.setSeekBar(100, 10, 10);
            // In scaled mode progress 10 stands for width 1.0 (10 / 10).
            sbWidth.setProgress((int) 10);
        }


        sbWidth.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbWidth.setProgressHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbWidth.setThumbRadius(getContext().getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbWidth.setThumbStyle(Paint.Style.FILL);
        sbWidth.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbWidth.setThumbOutStyle(Paint.Style.FILL);
        sbWidth.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbWidth.setTextColor(Color.WHITE);
        sbWidth.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_10));
        sbWidth.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbWidth.setThumbStrokeWidth(0);
        // The label uses the same mapping as the width value: shapeWidths[progress] in index mode,
        // otherwise progress / 10 formatted by MessageFormat, e.g. 25 shows "2.5".
        sbWidth.setShowProgressChangedListener(progress -> {
            if (StickerTool.isNewVersion()) {
                return "" + EditContext.shapeWidths[progress];
            } else {
                return "" + MessageFormat.format("{0}", progress / 10f);
            }
        });
        sbWidth.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onStartTouch(int max) {

            }

            // onProgressChanged is empty, so a drag reports its width only once, when the touch
            // ends. The value passed in as max is converted like the label: shapeWidths[max] in
            // index mode, or max / 10, e.g. 15 gives 1.5.
            @Override
            public void onStopTouch(int max) {
                if (callback != null) {
                    if (StickerTool.isNewVersion()) {
                        callback.onLineWidth(EditContext.shapeWidths[max]);
                    } else callback.onLineWidth(max / 10.0F);
                }
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(int viewId) {
        // Each shape button checks its own type and reports the same code: 0 rectangle, 1 rounded
        // rectangle, 2 circle, 3 oval. Any other view id is ignored.
        switch (viewId) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_rectangle:
                showShapeType(0);
                if (callback != null) {
                    callback.onShapeType(0);
                }
                break;
            case R.id.tv_round_rectangle:
                showShapeType(1);
                if (callback != null) {
                    callback.onShapeType(1);
                }
                break;
            case R.id.tv_circle:
                showShapeType(2);
                if (callback != null) {
                    callback.onShapeType(2);
                }
                break;
            case R.id.tv_oval:
                showShapeType(3);
                if (callback != null) {
                    callback.onShapeType(3);
                }
                break;
            default:
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Width goes back into progress using the mode's inverse. In scaled mode the cast truncates,
     * e.g. 1.55 gives 15.5, which becomes progress 15. In index mode
     * EditContext.getShapeWidthIndex picks the index.
     */
    public void setData(int shapeType, float lineWidth) {
        showShapeType(shapeType);
        if (StickerTool.isNewVersion()) {
            sbWidth.setProgress(EditContext.getShapeWidthIndex(lineWidth), false);
        } else
            sbWidth.setProgress((int) (lineWidth * 10.0F), false);
    }

    /**
     * For codes 0 to 3, exactly one button is checked; any other value leaves all four unchecked.
     */
    public void showShapeType(int shapeType) {
        tvRectangle.setCheck(shapeType == 0);
        tvRoundRectangle.setCheck(shapeType == 1);
        tvCircle.setCheck(shapeType == 2);
        tvOval.setCheck(shapeType == 3);
    }

    public void setData(FormDrawView formDrawView) {
        setData(formDrawView.getShapeType(), formDrawView.getLineWidth());
        // The color row is bound to the shape only when the device supports red/black printing;
        // null hides it.
        bindRedBlackTarget(!(GlobalDeviceContextProxy.getInstance().isSupportRedBlack()) ? null : formDrawView);
    }

    /**
     * Same rules as in the barcode dialog: with no target the row hides and black is checked, and
     * red is checked only when the target's print color equals Color.RED.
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
     * Ignored while no target is bound. Otherwise it only updates the check marks and leaves the
     * actual recoloring to onColorChange.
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

    public interface Callback {
        void onShapeType(int shapeType);

        void onLineWidth(float lineWidth);

        void onColorChange(RedBlackColorable target, int printColor);
    }
}
