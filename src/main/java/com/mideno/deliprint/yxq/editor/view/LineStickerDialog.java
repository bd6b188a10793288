/*
 * A bottom-anchored editor for a line sticker: a solid/dashed toggle, a width seek bar and, where
 * a target is bound, a red/black print-color choice. setData loads the state from a LineDrawView,
 * and user changes go out through the Callback. Line type is reported on tap, width only when a
 * drag ends, and color only while a target is bound. The width runs on one of two scales chosen by
 * StickerTool.isNewVersion(): the progress is either an index into EditContext.lineSizes or the
 * width in tenths. setData and setWidthSeekBar have to check the same flag so progress and width
 * agree.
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
import com.galnotra.sticker.p.e.LineDrawView;
import com.galnotra.sticker.p.e.RedBlackColorable;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;

import java.text.MessageFormat;
import java.util.Locale;

public class LineStickerDialog extends BaseDialog {

    private View redBlackContainer;
    private DrawableTextView redTextView;
    private DrawableTextView blackTextView;
    /**
     * The object whose print color the red/black buttons change; null when the device lacks
     * red-black support or no line is bound.
     */
    private RedBlackColorable redBlackTarget;

    /**
     * Receives the user's edits; the dialog does not apply them to the sticker itself.
     */
    public interface Callback {
        void onLineType(boolean isDas);
        void onLineWidth(float width);
        void onColorChange(RedBlackColorable target, int newColor);
    }

    private AutoSeekBar sbWidth;
    private DrawableTextView tvDashLine;
    private DrawableTextView tvLine;
    private Callback callback;

    public LineStickerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    @Override
    public void initViews() {
        super.initViews();
        sbWidth = findViewById(R.id.sb_width);
        tvDashLine = findViewById(R.id.tv_dash_line);
        tvLine = findViewById(R.id.tv_line);
        redBlackContainer = findViewById(R.id.view_red_black_container);
        redTextView = findViewById(R.id.tv_red);
        blackTextView = findViewById(R.id.tv_black);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setWidthSeekBar();
        findViewById(R.id.iv_width_r).setOnClickListener(view -> {
            // The minus and plus buttons step the progress by one, clamped to the bar's min and
            // max progress.
            if (sbWidth.getProgress() > sbWidth.getMinProgress()) {
                sbWidth.setProgress(sbWidth.getProgress() - 1);
            }
        });
        findViewById(R.id.iv_width_a).setOnClickListener(view -> {
            if (sbWidth.getProgress() < sbWidth.getMaxProgress()) {
                sbWidth.setProgress(sbWidth.getProgress() + 1);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvDashLine.setOnClickListener(this);
        tvLine.setOnClickListener(this);

        blackTextView.setOnClickListener(view -> {
            setPrintColor(Color.BLACK);
        });
        redTextView.setOnClickListener(view -> {
            // Red shows the tip first, then applies the color.
            RedBlackTip.showRedBlackTip(getContext());
            setPrintColor(Color.RED);
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_close:
                dismiss();
                break;
            // The checked state is updated before the callback, so the UI reflects the choice even
            // without a callback.
            case R.id.tv_line:
                showLineType(false);
                if (null != callback) {
                    callback.onLineType(false);
                }
                break;
            case R.id.tv_dash_line:
                showLineType(true);
                if (null != callback) {
                    callback.onLineType(true);
                }
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Loads line state without reporting it back; scaleFactor is used only on the tenths scale.
     */
    public void setData(boolean isDash, float lineWidth, float scaleFactor) {
        try {
            // Rounds to one decimal, e.g. 2.46 becomes 2.5. Locale.US keeps the separator a dot so
            // parseFloat can read it back; if parsing fails the unrounded width is kept.
            lineWidth = Float.parseFloat(String.format(Locale.US, "%.1f", lineWidth));
        } catch (Exception ignored) {
        }
        showLineType(isDash);
        if (StickerTool.isNewVersion()) {
            sbWidth.setProgress(EditContext.getLineWidthIndex(lineWidth), false);
        } else {
            // Tenths scale: ceil(lineWidth / scaleFactor * 10), e.g. width 2.5 with scaleFactor 1
            // gives progress 25, shown as 2.5; any fraction rounds up.
            sbWidth.setProgress((int) Math.ceil((lineWidth) / scaleFactor * 10), false);
        }
    }

    /**
     * Exactly one of the solid and dashed buttons ends up checked.
     */
    public void showLineType(boolean isDash) {
        tvLine.setCheck(!isDash);
        tvDashLine.setCheck(isDash);
    }

    private void bindRedBlackTarget(RedBlackColorable target) {
        redBlackTarget = target;
        boolean visible = target != null;
        redBlackContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Red is checked only when the target's color equals Color.RED exactly; any other color,
        // or no target, shows black.
        int color = visible ? target.getPrintColor() : Color.BLACK;
        boolean isRed = visible && color == Color.RED;
        redTextView.setCheck(isRed);
        blackTextView.setCheck(!isRed);
    }

    private void setPrintColor(int newColor) {
        // Without a bound target a tap changes nothing.
        if (redBlackTarget == null) return;
        boolean isRed = newColor == Color.RED;
        redTextView.setCheck(isRed);
        blackTextView.setCheck(!isRed);
        if (null != callback) {
            // The dialog does not set the color on the target; it hands the target and the new
            // color to the callback.
            callback.onColorChange(redBlackTarget, newColor);
        }
    }

    private void setWidthSeekBar() {
        if (StickerTool.isNewVersion()) {
            // Index scale starts at index 3; the tenths scale below starts at progress 10, a width
            // of 1.0.
            sbWidth.setSeekBar(EditContext.maxLineWidthIndex, 0, 0);
            sbWidth.setProgress(3);
        } else {
            sbWidth.setSeekBar(100, 10, 10);
            sbWidth.setProgress(10);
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
        // The label mirrors the value the stop-touch handler reports: lineSizes[progress] or
        // progress / 10.
        sbWidth.setShowProgressChangedListener(progress -> {
            if (StickerTool.isNewVersion()) {
                return "" + EditContext.lineSizes[progress];
            } else {
                return MessageFormat.format("{0}", progress / 10f);
            }
        });
        sbWidth.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int maxProgress) {

            }

            @Override
            public void onStartTouch(int startProgress) {

            }

            // Width is reported only when the touch ends, so a drag yields a single callback. On
            // the tenths scale, progress 35 reports 3.5, with no scaleFactor applied.
            @Override
            public void onStopTouch(int stopProgress) {
                if (null != callback) {
                    if (StickerTool.isNewVersion()) {
                        callback.onLineWidth(EditContext.lineSizes[stopProgress]);
                    } else {
                        callback.onLineWidth(stopProgress / 10f);
                    }
                }
            }
        });
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_line_sticker;
    }

    public void setData(LineDrawView lineDrawView, float scaleFactor) {
        // A non-null path effect means a dashed line.
        setData(lineDrawView.getPathEffect() != null, lineDrawView.getLineWidth(), scaleFactor);

        // The color controls are bound only when the device supports red-black printing; otherwise
        // null hides them.
        RedBlackColorable target = !GlobalDeviceContextProxy.getInstance().isSupportRedBlack()
                ? null : lineDrawView;
        bindRedBlackTarget(target);
    }
}
