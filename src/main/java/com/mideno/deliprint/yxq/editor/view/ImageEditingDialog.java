/*
 * Bottom sheet of editing options for the selected sticker: a toggle that reveals a seek bar whose
 * released value goes out as a line width, an auto proportional drawing switch, an inverted-color
 * switch and a red/black print color choice. setData decides which color sections appear from the
 * sticker's interfaces, its type and the supportInverted flag, and binds their current state.
 * Changes flow out through Callback for width, proportion and inversion, and through
 * OnColorChangeListener for the red/black choice; inversion is also written straight to the
 * sticker.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.galnotra.sticker.p.e.InvertedColorable;
import com.galnotra.sticker.p.e.RedBlackColorable;
import com.galnotra.sticker.p.e.StickerDrawView;

import java.text.MessageFormat;

// 图片编辑 (浓度调节 + lineWidth)
public class ImageEditingDialog extends BaseDialog {

    private SwitchButton scColorAdjustment;
    private View viewConcentrationAdjustment;
    private TextView concentration;
    private AutoSeekBar sbSeekbar;

    private SwitchButton shSwitch;
    private SwitchButton invertedSwitch;
    private View redBlackContainer;
    private View invertedContainer;
    private DrawableTextView redTextView;
    private DrawableTextView blackTextView;

    private Callback callback;
    /**
     * Must be set through setSupportInverted before setData; while it is false, neither the
     * inverted section nor the red/black section is shown.
     */
    private boolean supportInverted;
    /**
     * Non-null only when setData found the sticker eligible for inversion; the switch listener
     * writes to it directly.
     */
    private InvertedColorable invertedTarget;
    /**
     * Non-null only when the red/black section is shown; the color buttons do nothing while it is
     * null.
     */
    private RedBlackColorable redBlackTarget;
    /**
     * Raised while setData sets the switch in code, so the change listener neither writes back to
     * the sticker nor fires onInvertedChanged.
     */
    private boolean bindingData;
    private OnColorChangeListener onColorChangeListener;

    public ImageEditingDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    private void setWidthSeekBar() {
        sbSeekbar.setSeekBar(255, 1, 1);
        // Initial value of 177; the callback hears nothing until the user lifts a finger.
        sbSeekbar.setProgress(177);
        sbSeekbar.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbSeekbar.setProgressHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbSeekbar.setThumbRadius(getContext().getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbSeekbar.setThumbStyle(Paint.Style.FILL);
        sbSeekbar.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbSeekbar.setThumbOutStyle(Paint.Style.FILL);
        sbSeekbar.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbSeekbar.setTextColor(Color.WHITE);
        sbSeekbar.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_10));
        sbSeekbar.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbSeekbar.setThumbStrokeWidth(0);
        // The bubble label is the progress formatted through MessageFormat.
        sbSeekbar.setShowProgressChangedListener(progress -> "" + MessageFormat.format("{0}", progress));
        sbSeekbar.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int preProgress, int progress) {
                Log.d("imag,", "onProgressChanged,preProgress" + ":" + preProgress+",progress"+":"+progress);
            }

            @Override
            public void onStartTouch(int progress) {
                Log.d("imag,", "onStartTouch,progress" + ":" + progress);
            }

            @Override
            public void onStopTouch(int progress) {
                Log.d("imag,", "onStopTouch,progress" + ":" + progress);
                // Only the released value is forwarded, widened from int to float for onLineWidth.
                if (callback != null) {
                    callback.onLineWidth(progress);
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        scColorAdjustment = findViewById(R.id.sc_color_adjustment);
        viewConcentrationAdjustment = findViewById(R.id.view_concentration_adjustment);
        concentration = findViewById(R.id.concentration);
        sbSeekbar = findViewById(R.id.sb_seekbar);

        shSwitch = findViewById(R.id.sh_switch);
        invertedSwitch = findViewById(R.id.switch_inverted);
        redBlackContainer = findViewById(R.id.view_red_black_container);
        invertedContainer = findViewById(R.id.inverted_container);
        redTextView = findViewById(R.id.tv_red);
        blackTextView = findViewById(R.id.tv_black);

        // All three switches share the app's primary color as their tint.
        int colorPrimary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        scColorAdjustment.setTintColor(colorPrimary);
        shSwitch.setTintColor(colorPrimary);
        invertedSwitch.setTintColor(colorPrimary);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_image_editing;
    }

    @Override
    public void initData() {
        super.initData();
        // Back and outside taps both close this sheet.
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //滑块处理
        setWidthSeekBar();
        findViewById(R.id.iv_close).setOnClickListener(this);
        // Only controls whether the concentration title, label and seek bar are visible; it sends
        // nothing to the callback.
        scColorAdjustment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewConcentrationAdjustment.setVisibility(View.VISIBLE);
                    concentration.setVisibility(View.VISIBLE);
                    sbSeekbar.setVisibility(View.VISIBLE);
                } else {
                    viewConcentrationAdjustment.setVisibility(View.GONE);
                    concentration.setVisibility(View.GONE);
                    sbSeekbar.setVisibility(View.GONE);
                }
            }
        });
        shSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (callback != null) {
                    callback.onProportionDraw(b);
                }
            }
        });
        // Ignored while setData is binding or when no eligible sticker is set; otherwise the
        // sticker is changed first and the callback is told afterwards.
        invertedSwitch.setOnCheckedChangeListener((button, b) -> {
            if (!bindingData && invertedTarget != null) {
                invertedTarget.setInverted(b);
                if (callback != null) {
                    callback.onInvertedChanged(b);
                }
            }
        });
        // Black and red are exclusive; the listener receives the sticker and the chosen color, and
        // applying the color is left to that listener.
        blackTextView.setOnClickListener(view -> {
            if (redBlackTarget == null) {
                return;
            }
            blackTextView.setCheck(true);
            redTextView.setCheck(false);
            if (onColorChangeListener != null) {
                onColorChangeListener.onColorChange(redBlackTarget, Color.BLACK);
            }
        });
        redTextView.setOnClickListener(view -> {
            if (redBlackTarget == null) {
                return;
            }
            // The red choice also shows the red/black tip every time it is tapped.
            RedBlackTip.showRedBlackTip(getContext());
            blackTextView.setCheck(false);
            redTextView.setCheck(true);
            if (onColorChangeListener != null) {
                onColorChangeListener.onColorChange(redBlackTarget, Color.RED);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Example: with supportInverted true, a type 20 sticker that is InvertedColorable but not
     * RedBlackColorable shows the inverted row, hides red/black and leaves black checked.
     * Red/black also needs the device to report support, so it never appears without the inverted
     * row.
     */
    public void setData(StickerDrawView selectedView) {
        boolean isShowColorAdjustment =
                supportInverted
                        && selectedView instanceof InvertedColorable
                        && selectedView.getStickerType() == 20;
        invertedTarget = isShowColorAdjustment ? (InvertedColorable) selectedView : null;
        boolean isShowRedBlack = selectedView instanceof RedBlackColorable
                && isShowColorAdjustment
                && GlobalDeviceContextProxy.getInstance().isSupportRedBlack();
        redBlackTarget = isShowRedBlack ? (RedBlackColorable) selectedView : null;
        redBlackContainer.setVisibility(isShowRedBlack ? View.VISIBLE : View.GONE);
        invertedContainer.setVisibility(isShowColorAdjustment ? View.VISIBLE : View.GONE);
        redTextView.setVisibility(isShowRedBlack ? View.VISIBLE : View.GONE);
        blackTextView.setVisibility(isShowRedBlack ? View.VISIBLE : View.GONE);
        bindingData = true;
        // The short-circuit keeps invertedTarget from being read when it is null.
        invertedSwitch.setChecked(isShowColorAdjustment && invertedTarget.isInverted());
        bindingData = false;
        if (isShowRedBlack) {
            // Any print color other than Color.RED counts as black.
            boolean isRed = redBlackTarget.getPrintColor() == Color.RED;
            redTextView.setCheck(isRed);
            blackTextView.setCheck(!isRed);
        } else {
            // With no red/black section, the buttons reset to black so no state is left over from
            // an earlier sticker.
            redTextView.setCheck(false);
            blackTextView.setCheck(true);
        }
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public void setSupportInverted(boolean supportInverted) {
        this.supportInverted = supportInverted;
    }

    public interface Callback {
        /**
         * Receives the seek bar value at release.
         */
        void onLineWidth(float lineWidth);

        void onProportionDraw(boolean isAutoProportionalDrawing);

        void onInvertedChanged(boolean isInverted);
    }

    public interface OnColorChangeListener {

        void onColorChange(RedBlackColorable view, int color);
    }
}
