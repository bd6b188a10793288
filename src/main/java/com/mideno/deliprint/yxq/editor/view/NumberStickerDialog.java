/*
 * Bottom dialog that edits a serial-number sticker: text size, bold, prefix, suffix, step, start
 * number, inverted colors and red/black print color. setData copies the target view's current
 * values into the widgets. Each later user change goes out through Callback rather than onto the
 * view, except the inverted switch, which sets the target first and then reports. Text entry goes
 * through a shared InputTextDialog. This dialog dismisses itself while that input is open and
 * shows itself again on a result or on cancel. Text size uses one of two scales, chosen by
 * StickerTool.isNewVersion(): an index into EditContext.textSizes, or the raw size.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;

/**
 * 编号贴纸弹窗
 */
public class NumberStickerDialog extends BaseDialog {
    private AutoSeekBar sbTextSize;
    private TextView tvPrefix;
    private TextView tvSuffix;
    private TextView tvInterval;
    private TextView tvStart;
    private Callback callback;
    private InputTextDialog inputTextDialog;
    private ImageView mIvBold;
    /**
     * Local bold state, seeded by setData and flipped by the bold button; the flipped value is
     * what the callback receives.
     */
    private boolean isBold=false;
    private SwitchButton invertedSwitch;
    private View invertedContainer;
    /**
     * Set only when the bound view implements InvertedColorable; while null, the switch listener
     * does nothing and the inverted row is hidden.
     */
    private InvertedColorable invertedTarget;
    /**
     * Null when the device lacks red/black support, which turns setPrintColor into a no-op.
     */
    private RedBlackColorable redBlackTarget;
    private View redBlackContainer;
    private DrawableTextView redTextView;
    private DrawableTextView blackTextView;
    /**
     * True only while setData sets the switch in code, so the change listener skips that
     * programmatic check instead of echoing it back to the target and callback.
     */
    private boolean bindingData;

    public NumberStickerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    public interface Callback {
        void onTextSize(float textSize);

        void onBoldChange(boolean isBold);

        void onPrefix(String prefix);

        void onSuffix(String suffix);

        void onInterval(long inc);

        void onStartNum(long start);

        void onInvertedChanged(boolean inverted);

        void onColorChange(RedBlackColorable target, int color);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_number_sticker_new_laoyout;
    }


    /**
     * Dereferences mIvBold, blackTextView, redTextView, invertedSwitch and sbTextSize, so it
     * depends on initViews having already run.
     */
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setTextSizeSeekBar();
        findViewById(R.id.bg_prefix).setOnClickListener(this);
        findViewById(R.id.bg_suffix).setOnClickListener(this);
        findViewById(R.id.bg_interval).setOnClickListener(this);
        findViewById(R.id.bg_start).setOnClickListener(this);
        findViewById(R.id.iv_text_size_r).setOnClickListener(v -> {
            // Steps the bar down one unit but never below its minimum; the plus button mirrors
            // this at the maximum.
            if (sbTextSize.getProgress() > sbTextSize.getMinProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() - 1);
            }
        });
        findViewById(R.id.iv_text_size_a).setOnClickListener(v -> {
            if (sbTextSize.getProgress() < sbTextSize.getMaxProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() + 1);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this);
        mIvBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips and is reported before the icon's selected state is updated, so
                // the callback always sees the new value.
                isBold = !isBold;
                if (callback != null) {
                    callback.onBoldChange(isBold);
                }
                mIvBold.setSelected(isBold);
            }
        });
        blackTextView.setOnClickListener(v -> {
            setPrintColor(Color.BLACK);
        });
        redTextView.setOnClickListener(v -> {
            // Choosing red shows the red/black tip on every tap before the color is applied.
            RedBlackTip.showRedBlackTip(getContext());
            setPrintColor(Color.RED);
        });
        invertedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores the checked change fired by setData's own setChecked call.
            if (bindingData) {
                return;
            }
            // With no invertible target the switch can still move visually, but nothing is applied
            // or reported.
            if (invertedTarget != null) {
                invertedTarget.setInverted(isChecked);
                if (callback != null) {
                    callback.onInvertedChanged(isChecked);
                }
            }
        });

    }

    @Override
    public void initViews() {
        super.initViews();
        sbTextSize = (AutoSeekBar) findViewById(R.id.sb_text_size);
        tvPrefix = (TextView) findViewById(R.id.tv_prefix);
        tvSuffix = (TextView) findViewById(R.id.tv_suffix);
        tvInterval = (TextView) findViewById(R.id.tv_interval);
        tvStart = (TextView) findViewById(R.id.tv_start);
        mIvBold = (ImageView) findViewById(R.id.view_iv_image);
        redBlackContainer=findViewById(R.id.view_red_black_container);
        invertedContainer = findViewById(R.id.inverted_container);
        redTextView = findViewById(R.id.tv_red);
        blackTextView = findViewById(R.id.tv_black);
        invertedSwitch = findViewById(R.id.switch_inverted);
        invertedSwitch.setTintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }


    private void setTextSizeSeekBar() {
        // New scale: progress is an index, starting at 6, whose label and reported size are both
        // looked up in EditContext.textSizes, so progress 6 shows and sends textSizes[6]. Old
        // scale: progress is the size itself, starting at 40.
        if (StickerTool.isNewVersion()) {
            sbTextSize.setSeekBar(EditContext.maxFontSizeIndex, 0, 0);
            sbTextSize.setProgress(6);
        } else {
            sbTextSize.setSeekBar(100, 10, 10);
            sbTextSize.setProgress((int) 40);
        }

        sbTextSize.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setProgressHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_4));

        sbTextSize.setThumbRadius(getContext().getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbTextSize.setThumbStyle(Paint.Style.FILL);
        sbTextSize.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setThumbOutStyle(Paint.Style.FILL);
        sbTextSize.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setTextColor(Color.WHITE);
        sbTextSize.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_10));
        sbTextSize.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbTextSize.setThumbStrokeWidth(0);
        // Only changes the label drawn on the thumb; the reported size comes from onStopTouch.
        sbTextSize.setShowProgressChangedListener(progress -> {
            if (StickerTool.isNewVersion()) {
                return "" + EditContext.textSizes[progress];
            }
            return "" + progress;
        });

        sbTextSize.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onStopTouch(int progress) {

                // The size is reported only when a touch ends, not on each progress step during a
                // drag.
                if (callback != null) {
                    if (StickerTool.isNewVersion()) {
                        callback.onTextSize(EditContext.textSizes[progress]);
                    } else {
                        callback.onTextSize(progress);
                    }
                }


            }

            @Override
            public void onProgressChanged(int progress, int maxProgress) {

            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        switch (id) {

            case R.id.bg_interval:
                String temp2 = tvInterval.getText().toString();
                // show() brings this dialog back, because showInputDialog dismissed it. Empty
                // input becomes "1" so the label and callback always get a number.
                showInputDialog(2, temp2, s -> {
                    show();

                    if (TextUtils.isEmpty(s)) {
                        s = "1";
                    }
                    tvInterval.setText(s);
                    if (callback != null) {
                        callback.onInterval(Long.parseLong(s));
                    }
                });
                break;

            case R.id.bg_prefix:
                String temp = tvPrefix.getText().toString();
                // An empty entry clears the label, but the callback receives s unchanged rather
                // than the empty string written to the label.
                showInputDialog(0, temp, s -> {
                    show();

                    if (!TextUtils.isEmpty(s)) {
                        tvPrefix.setText(s);
                    } else {
                        tvPrefix.setText("");
                    }
                    if (callback != null) {
                        callback.onPrefix(s);
                    }
                });
                break;

            case R.id.bg_suffix:
                String temp1 = tvSuffix.getText().toString();
                showInputDialog(0, temp1, s -> {
                    show();

                    if (!TextUtils.isEmpty(s)) {
                        tvSuffix.setText(s);
                    } else {
                        tvSuffix.setText("");
                    }
                    if (callback != null) {
                        callback.onSuffix(s);
                    }
                });
                break;

            case R.id.bg_start:
                String temp3 = tvStart.getText().toString();
                // Empty input falls back to "0", so clearing the field restarts the count at zero.
                showInputDialog(2, temp3, s -> {
                    show();
                    if (TextUtils.isEmpty(s)) {
                        s = "0";
                    }
                    tvStart.setText(s);

                    if (callback != null) {
                        callback.onStartNum(Long.parseLong(s));
                    }
                });
                break;
            case R.id.iv_close:
                dismiss();
                break;

        }

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * 设置编号数据
     *
     * @param italic     是否加粗
     */
    public void setData(SerialNumberDrawView targetView, String prefix, String suffix, long startNum, long interval, float textSize, boolean italic, float DEFAULT_SP2DP) {
        // Rebinds both optional capabilities on every call, so a view that does not support a
        // feature clears the previous target for it.
        invertedTarget = targetView instanceof InvertedColorable ? targetView : null;
        if (StickerTool.isNewVersion()) {
            // New scale converts the font size to its textSizes index. Old scale divides by
            // DEFAULT_SP2DP; for example, font size 80 with a factor of 2 gives progress 40.
            sbTextSize.setProgress(EditContext.getTextSizeIndex((int) targetView.getFontSize()), false);
        } else {
            sbTextSize.setProgress((int) (targetView.getFontSize() / DEFAULT_SP2DP), false);
        }
        tvPrefix.setText(prefix);
        tvSuffix.setText(suffix);
        tvStart.setText("" + startNum);
        tvInterval.setText("" + interval);
        // Despite its name, the italic argument drives the bold state and the bold button.
        this.isBold = italic;
        mIvBold.setSelected(isBold);
        // The flag brackets setChecked so the listener ignores this change; it is cleared before
        // any other widget is touched.
        bindingData = true;
        invertedSwitch.setChecked(invertedTarget != null && invertedTarget.isInverted());
        bindingData = false;
        invertedContainer.setVisibility(invertedTarget == null ? View.GONE : View.VISIBLE);
        // Passing null when the device lacks red/black support hides the color row and disables
        // color changes.
        bindRedBlackTarget(!GlobalDeviceContextProxy.getInstance().isSupportRedBlack() ? null : targetView);
    }

    /**
     * A null target hides the row and leaves black checked. Otherwise red is checked only when the
     * target's print color is exactly Color.RED.
     */
    private void bindRedBlackTarget(RedBlackColorable target){
        redBlackTarget=target;
        boolean show=target!=null;
        redBlackContainer.setVisibility(show?View.VISIBLE:View.GONE);
        boolean isRed=show&&target.getPrintColor()==Color.RED;
        redTextView.setCheck(isRed);
        blackTextView.setCheck(!isRed);
    }

    /**
     * Any color other than Color.RED marks black as checked. The checks update before the
     * callback, which receives the bound target along with the color.
     */
    private void setPrintColor(int color){
        if (redBlackTarget==null){
            return;
        }
        boolean isRed=color==Color.RED;
        redTextView.setCheck(isRed);
        blackTextView.setCheck(!isRed);
        if (callback!=null){
            callback.onColorChange(redBlackTarget,color);
        }

    }

    /**
     * One InputTextDialog is created lazily and reused. Its cancel listener, set once, shows this
     * dialog again, and each call replaces its text and result callback. The callback parameter is
     * the input dialog's and shadows this class's callback field. The input dialog is shown before
     * this one is dismissed.
     */
    public void showInputDialog(int inputType, String text, com.mideno.deliprint.yxq.editor.view.InputTextDialog.Callback callback) {
        if (null == inputTextDialog) {
            inputTextDialog = new com.mideno.deliprint.yxq.editor.view.InputTextDialog(getContext());
            inputTextDialog.setOnCancelListener(dialog -> show());
        }
        inputTextDialog.setInputType(inputType,9);
        inputTextDialog.setText(text);
        inputTextDialog.setCallback(callback);
        inputTextDialog.show();
        dismiss();

    }


}
