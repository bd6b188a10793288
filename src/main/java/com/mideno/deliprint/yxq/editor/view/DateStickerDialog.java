/*
 * A bottom-sheet editor for a date sticker. It edits the date, its display pattern, the text size,
 * real-time mode, inversion and red/black print colour, and reports each change through Callback.
 * setData loads a DateDrawView into the controls and keeps it as the inversion and colour target.
 * The date and format pickers are separate dialogs whose results update the shared mDate and
 * mFormatString, refresh the labels and go to Callback.onText. setSupportInverted has to be called
 * before setData to take effect, and setRealDate only applies while real-time mode is on.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.InvertedColorable;
import com.galnotra.sticker.p.e.RedBlackColorable;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateStickerDialog extends BaseDialog {

    private SwitchButton mRealTimeSwitch;
    private SwitchButton invertedSwitch;
    private DrawableTextView blackTextView;
    private DrawableTextView redTextView;
    private View redBlackContainer;
    private AutoSeekBar sbTextSize;
    private TextView tvDate;
    private TextView tvDateFormat;
    private Callback callback;
    /**
     * Pattern handed to SimpleDateFormat, and also shown unchanged in tvDateFormat.
     */
    private String mFormatString;
    private String mDateString;
    /**
     * A single Date instance, changed in place through setTime. It is created by setData or
     * setRealDate and read by both picker callbacks, so one of those must run before a picker is
     * used.
     */
    private Date mDate;
    /**
     * When true, the date picker is refused and setRealDate updates are accepted.
     */
    private boolean isRealTime = false;
    /**
     * Set while setData moves the inverted switch, so the listener can tell a programmatic change
     * from a user toggle.
     */
    private boolean bindingData;
    /**
     * Read only inside setData, where it decides whether the model becomes the inversion target.
     */
    private boolean supportInverted;
    private DateSelectDialog dateSelectDialog;
    private DateFormatDialog dateFormatDialog;
    private View invertedContainer;
    private InvertedColorable invertedTarget;
    private RedBlackColorable redBlackTarget;

    public DateStickerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog_light);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_date_sticker;
    }

    @Override
    public void initData() {
        // Uses views looked up in initViews, so it depends on initViews having run first.
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setTextSizeSeekBar();

        findViewById(R.id.tv_date).setOnClickListener(this);
        findViewById(R.id.tv_format).setOnClickListener(this);
        // The minus and plus buttons step the bar by one and stop at its min and max. They go
        // through setProgress without the false flag used in setTextSize.
        findViewById(R.id.iv_text_size_r).setOnClickListener(view -> {
            if (sbTextSize.getProgress() > sbTextSize.getMinProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() - 1);
            }
        });
        findViewById(R.id.iv_text_size_a).setOnClickListener(view -> {
            if (sbTextSize.getProgress() < sbTextSize.getMaxProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() + 1);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this);
        mRealTimeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRealTime = isChecked;
                if (DateStickerDialog.this.callback != null) {
                    DateStickerDialog.this.callback.onRealTime(isChecked);
                }
            }
        });
        invertedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Without the bindingData check, setData's setChecked would push the model's own value
            // back to it and report a change the user never made.
            if (!bindingData && invertedTarget != null) {
                invertedTarget.setInverted(isChecked);
                if (callback != null) {
                    callback.onInvertedChanged(isChecked);
                }
            }
        });
        blackTextView.setOnClickListener(view -> setPrintColor(Color.BLACK));
        // The red/black tip is shown before the colour is applied.
        redTextView.setOnClickListener(view -> {
            RedBlackTip.showRedBlackTip(getContext());
            setPrintColor(Color.RED);
        });
    }

    /**
     * Does nothing when redBlackTarget is null, which setData arranges on devices without
     * red/black support. Otherwise the two colour buttons are set as an exclusive pair and the
     * chosen colour goes to the callback.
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

    @Override
    public void initViews() {
        super.initViews();
        sbTextSize = findViewById(R.id.sb_text_size);
        tvDate = findViewById(R.id.tv_date);
        tvDateFormat = findViewById(R.id.tv_format);
        mRealTimeSwitch = findViewById(R.id.real_time_switch);
        redBlackContainer = findViewById(R.id.view_red_black_container);
        invertedContainer = findViewById(R.id.inverted_container);
        redTextView = findViewById(R.id.tv_red);
        blackTextView = findViewById(R.id.tv_black);
        invertedSwitch = findViewById(R.id.switch_inverted);

        int primaryColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        mRealTimeSwitch.setTintColor(primaryColor);
        invertedSwitch.setTintColor(primaryColor);
    }

    private void setTextSizeSeekBar() {
        // There are two scales. On the new path the progress is an index into
        // EditContext.textSizes, from 0 to maxFontSizeIndex and starting at index 6. On the old
        // path the progress itself is the size, starting at 40.
        if (StickerTool.isNewVersion()) {
            sbTextSize.setSeekBar(EditContext.maxFontSizeIndex, 0, 0);
            sbTextSize.setProgress(6);
        } else {
            sbTextSize.setSeekBar(100, 10, 10);
            sbTextSize.setProgress(40);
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
        // The thumb label shows the real size for the index on the new path, and the raw progress
        // on the old path.
        sbTextSize.setShowProgressChangedListener(i -> {
            if (StickerTool.isNewVersion()) {
                return EditContext.textSizes[i] + "";
            }
            return i + "";
        });
        sbTextSize.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int maxProgress) {

            }

            @Override
            public void onStartTouch(int progress) {

            }

            // Size changes are reported only when the drag ends. For example, stopping at index 3
            // on the new path sends textSizes[3], while stopping at 40 on the old path sends 40.
            @Override
            public void onStopTouch(int progress) {
                if (DateStickerDialog.this.callback == null) {
                    return;
                }
                if (StickerTool.isNewVersion()) {
                    DateStickerDialog.this.callback.onTextSize(EditContext.textSizes[progress]);
                } else {
                    DateStickerDialog.this.callback.onTextSize(progress);
                }
            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(int viewId) {
        switch (viewId) {
            case R.id.tv_date:
                showDateSelectDialog();
                break;
            case R.id.tv_format:
                showDateFormatDialog();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void showDateFormatDialog() {
        // The picker is built once and reused. Its callback reads the current fields each time, so
        // later calls to setData are reflected.
        if (dateFormatDialog == null) {
            dateFormatDialog = new DateFormatDialog(getContext());
            dateFormatDialog.setCallback(dateFormat -> {
                mFormatString = dateFormat;
                // The date string is rebuilt from the unchanged mDate with the new pattern.
                mDateString = formatDateString(mFormatString);
                showDate();
                if (callback != null) {
                    callback.onText(mDate.getTime(), mFormatString);
                }
            });
        }
        dateFormatDialog.setCurrentItem(mFormatString);
        dateFormatDialog.show();
    }

    public void showDateSelectDialog() {
        // A fixed date can't be chosen while real-time mode is on; a toast explains why.
        if (isRealTime) {
            ToastUtil.showShort(getContext(), getContext().getString(R.string.real_time_is_open_can_not_change));
            return;
        }
        if (dateSelectDialog == null) {
            dateSelectDialog = new DateSelectDialog(getContext());
            dateSelectDialog.setCallback(date -> {
                if (date == null) {
                    return;
                }
                // mDate is changed in place rather than replaced, so the same object that was
                // passed to setDate stays current.
                mDate.setTime(date.getTime());
                mDateString = formatDateString(mFormatString);
                showDate();
                if (callback != null) {
                    callback.onText(mDate.getTime(), mFormatString);
                }
            });
        }
        dateSelectDialog.setDate(mDate);
        dateSelectDialog.show();
    }

    /**
     * Parses date with format. It returns the current time when either argument is empty or when
     * parsing throws ParseException.
     */
    public Date formatDate(String date, String format) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(format)) {
            return new Date();
        }
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    @SuppressLint("SimpleDateFormat")
    public String formatDateString(String format) {
        if (!TextUtils.isEmpty(format)) {
            return new SimpleDateFormat(format).format(mDate);
        }
        return "";
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Loads a sticker into the dialog. rate is used only on the old path to turn the model's font
     * size into a bar value.
     */
    public void setData(DateDrawView model, float rate) {
        // The model becomes the inversion target only if inversion was enabled beforehand and the
        // model implements InvertedColorable.
        this.invertedTarget = supportInverted && (model instanceof InvertedColorable) ? (InvertedColorable) model : null;
        long time = model.getTime();
        String format = model.getTimeFormat();
        float fontSize = model.getFontSize();
        boolean isRealTime = model.isReadTime();
        if (mDate == null) {
            mDate = new Date();
        }
        this.isRealTime = isRealTime;
        this.mFormatString = format;
        mDate.setTime(time);
        this.mDateString = formatDateString(format);
        if (StickerTool.isNewVersion()) {
            setTextSize(fontSize);
        } else {
            // For example, a fontSize of 80 with a rate of 2 gives a bar value of 40.
            setTextSize(fontSize / rate);
        }
        showDate();
        // The flag brackets only this setChecked, so the listener skips just this programmatic
        // change.
        bindingData = true;
        invertedSwitch.setChecked(invertedTarget != null && invertedTarget.isInverted());
        bindingData = false;

        boolean supportRedBlack = GlobalDeviceContextProxy.getInstance().isSupportRedBlack();
        // Keeping null on unsupported devices makes setPrintColor ignore colour clicks.
        redBlackTarget = !supportRedBlack ? null : model;
        invertedContainer.setVisibility(invertedTarget != null ? View.VISIBLE : View.GONE);
        redBlackContainer.setVisibility(supportRedBlack ? View.VISIBLE : View.GONE);
        // The supportRedBlack check comes first, which keeps a null redBlackTarget from being
        // dereferenced.
        boolean isRed = supportRedBlack && redBlackTarget.getPrintColor() == Color.RED;
        redTextView.setCheck(isRed);
        blackTextView.setCheck(!isRed);
    }

    public void setSupportInverted(boolean supportInverted) {
        this.supportInverted = supportInverted;
    }

    /**
     * Ignored unless real-time mode is on. When on, it moves mDate to time and reformats it with
     * the current pattern.
     */
    public void setRealDate(long time) {
        if (!isRealTime) {
            return;
        }
        if (mDate == null) {
            mDate = new Date();
        }
        mDate.setTime(time);
        mDateString = formatDateString(mFormatString);
        showDate();
    }

    /**
     * The new path maps the size to a bar index with EditContext.getTextSizeIndex. The old path
     * truncates it to an int, so 40.7 becomes 40.
     */
    public void setTextSize(float size) {
        if (StickerTool.isNewVersion()) {
            sbTextSize.setProgress(EditContext.getTextSizeIndex(size), false);
        } else {
            sbTextSize.setProgress((int) size, false);
        }
    }

    /**
     * Pushes the cached strings and the real-time flag into the views. Callers update mDateString
     * first.
     */
    public void showDate() {
        tvDate.setText(mDateString);
        tvDateFormat.setText(mFormatString);
        mRealTimeSwitch.setChecked(isRealTime);
    }


    /**
     * Receives every edit made in the dialog. onText carries the date as epoch milliseconds
     * together with its pattern.
     */
    public interface Callback {
        void onText(long date, String format);

        void onTextSize(float size);

        void onRealTime(boolean isRealTime);

        void onInvertedChanged(boolean isInverted);

        void onColorChange(RedBlackColorable target, int color);
    }

}
