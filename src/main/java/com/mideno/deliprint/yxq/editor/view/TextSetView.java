/*
 * Builds the text-styling panel for a sticker editor: it inflates its layout, wires seek bars for
 * text size, letter spacing and line spacing, toggles for bold, underline, skew and horizontal or
 * vertical layout, a red/black colour choice and an inverted switch, and reports user changes
 * through a TextStickerEditDialog.Callback. The host sets the callback and pushes the current
 * sticker state in through the public setters, which only move controls and never call the
 * callback themselves. Each seek bar runs in one of two modes picked by
 * StickerTool.isNewVersion(): in the new mode its progress is an index into an EditContext table,
 * otherwise it is a scaled raw number. Seek bar values reach the callback only when a touch ends,
 * and nothing is reported while no callback is set.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;

import java.text.MessageFormat;

public class TextSetView extends ConstraintLayout {

    /**
     * Receiver for every user change; may stay null, and each handler checks for null before
     * calling it.
     */
    private TextStickerEditDialog.Callback callback;

    private AutoSeekBar sbTextSize;
    private AutoSeekBar sbLetterSpace;
    private AutoSeekBar sbLineSpace;

    private View mRedBlackContainer;
    private DrawableTextView mRedTextView;
    private DrawableTextView mBlackTextView;

    private View invertedContainer;
    private SwitchButton invertedSwitch;

    private DrawableTextView tvBold;
    private DrawableTextView tvUnderline;
    private DrawableTextView tvSkew;
    private DrawableTextView tvHorizontal;
    private DrawableTextView tvVertical;
    private ConfirmMenuDialog mConfirmMenuDialog;
    /**
     * Style state mirrored by the checked state of the matching toggle views; the public setters
     * keep the two in step, so write these only through those setters.
     */
    private boolean bold;
    private boolean underline;
    private boolean skew;
    private boolean horizontal;
    /**
     * Colour choices the host can preselect through setSupportRedBlack.
     */
    public enum SupportColor {
        BLACK,
        RED
    }
    /**
     * Every constructor calls init after super so that the layout and all listeners exist,
     * whichever way the view is created.
     */
    public TextSetView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TextSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextSetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TextSetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_text_set, this);
        // One dialog instance is built here and reused for every red-colour tip instead of being
        // created per click.
        mConfirmMenuDialog = new ConfirmMenuDialog(getContext());
        mConfirmMenuDialog.initDialog(R.string.got_it, 0, R.string.dont_show_again_fixed, 0);
        sbTextSize = findViewById(R.id.sb_text_size);
        sbLetterSpace = findViewById(R.id.sb_letter_space);
        sbLineSpace = findViewById(R.id.sb_line_space);
        mRedBlackContainer = findViewById(R.id.view_red_black_container);
        mRedTextView = findViewById(R.id.tv_red);
        mBlackTextView = findViewById(R.id.tv_black);
        invertedContainer = findViewById(R.id.inverted_container);
        invertedSwitch = findViewById(R.id.switch_inverted);
        // The listener fires on user toggles; setInverted changes the switch through
        // setCheckedImmediatelyNoEvent instead.
        invertedSwitch.setTintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        invertedSwitch.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (callback != null) {
                callback.onInvertedChanged(isChecked);
            }
        });
        // Black and red act as a radio pair: selecting one unchecks the other before the colour is
        // reported.
        mBlackTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBlackTextView.setCheck(true);
                mRedTextView.setCheck(false);
                if (callback != null) {
                    callback.onColorChange(Color.BLACK);
                }
            }
        });
        mRedTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip is shown only until the user presses the dialog's cancel button, which
                // stores NO_TIP_RED_BLACK as true; the colour still switches to red whether or not
                // the dialog appears.
                if (!YXQSPTools.getInstance().getBoolean("NO_TIP_RED_BLACK")) {
                    // The listener is set again on each click, replacing the previous one on the
                    // shared dialog.
                    mConfirmMenuDialog.setOnCancelListener(new OnClickListener() {
                        @Override
                        public void onClick(View v2) {
                            YXQSPTools.getInstance().setBoolean("NO_TIP_RED_BLACK", true);
                            mConfirmMenuDialog.dismiss();
                        }
                    });
                    mConfirmMenuDialog.show(getResources().getString(R.string.black_and_red_label_paper_support_only_desc_detail_fixed), getResources().getString(R.string.black_and_red_label_paper_support_only_fixed));
                }
                mBlackTextView.setCheck(false);
                mRedTextView.setCheck(true);
                if (callback != null) {
                    callback.onColorChange(Color.RED);
                }
            }
        });
        setTextSizeSeekBar();
        setLetterSpaceSeekBar();
        setLineSpaceSeekBar();
        tvBold = findViewById(R.id.tv_bold);
        tvUnderline = findViewById(R.id.tv_underline);
        tvSkew = findViewById(R.id.tv_skew);
        tvHorizontal = findViewById(R.id.tv_horizontal);
        tvVertical = findViewById(R.id.tv_vertical);
        // Toggles flip the stored flag through the setter, so the view's check state changes too,
        // then report the new value.
        tvBold.setOnClickListener(v -> {
            setBold(!bold);
            if (callback != null) {
                callback.onTextBold(bold);
            }
        });
        tvUnderline.setOnClickListener(v -> {
            setUnderline(!underline);
            if (callback != null) {
                callback.onTextUnderline(underline);
            }
        });
        tvSkew.setOnClickListener(v -> {
            setSkew(!skew);
            if (callback != null) {
                callback.onTextSkew(skew);
            }
        });
        // Horizontal and vertical are not toggles: each sets a fixed orientation and both report
        // the resulting horizontal flag, true here and false below.
        tvHorizontal.setOnClickListener(v -> {
            setHorizontal(true);
            if (callback != null) {
                callback.onTextGravity(horizontal);
            }
        });
        tvVertical.setOnClickListener(v -> {
            setHorizontal(false);
            if (callback != null) {
                callback.onTextGravity(horizontal);
            }
        });
        // The minus and plus buttons only move progress while it is strictly inside the seek bar's
        // min and max, one step per press.
        findViewById(R.id.iv_text_size_r).setOnClickListener(v -> {
            if (sbTextSize.getProgress() > sbTextSize.getMinProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() - 1);
            }
        });
        findViewById(R.id.iv_text_size_a).setOnClickListener(v -> {
            if (sbTextSize.getProgress() < sbTextSize.getMaxProgress()) {
                sbTextSize.setProgress(sbTextSize.getProgress() + 1);
            }
        });
        findViewById(R.id.iv_letter_space_r).setOnClickListener(v -> {
            if (sbLetterSpace.getProgress() > sbLetterSpace.getMinProgress()) {
                // In the old mode letter-space progress is twenty units per displayed unit, so a
                // step of 2 moves the shown value by 0.1, for example progress 30 to 32 shows 1.5
                // then 1.6; in the new mode one step is one table entry.
                int step = StickerTool.isNewVersion()?1:2;
                sbLetterSpace.setProgress(sbLetterSpace.getProgress() - step);
            }
        });
        findViewById(R.id.iv_letter_space_a).setOnClickListener(v -> {
            if (sbLetterSpace.getProgress() < sbLetterSpace.getMaxProgress()) {
                int step = StickerTool.isNewVersion()?1:2;
                sbLetterSpace.setProgress(sbLetterSpace.getProgress() + step);
            }
        });
        findViewById(R.id.iv_line_space_r).setOnClickListener(v -> {
            if (sbLineSpace.getProgress() > sbLineSpace.getMinProgress()) {
                sbLineSpace.setProgress(sbLineSpace.getProgress() - 1);
            }
        });
        findViewById(R.id.iv_line_space_a).setOnClickListener(v -> {
            if (sbLineSpace.getProgress() < sbLineSpace.getMaxProgress()) {
                sbLineSpace.setProgress(sbLineSpace.getProgress() + 1);
            }
        });
    }

    /**
     * Only updates the toggle's look; the bold field is kept by setBold.
     */
    private void setBoldText(boolean isBold) {
        tvBold.setCheck(isBold);
    }

    /**
     * Checks one orientation button and unchecks the other so exactly one appears selected.
     */
    private void setHorizontalText(boolean isHorizontal) {
        tvHorizontal.setCheck(isHorizontal);
        tvVertical.setCheck(!isHorizontal);
    }

    private void setLetterSpaceSeekBar() {
        // New mode: progress indexes EditContext.letterSpaces, so the maximum is the last index
        // and the start is index 10. Old mode: progress runs from 0 to 100 and starts at 0.
        if (StickerTool.isNewVersion()){
            sbLetterSpace.setSeekBar(EditContext.letterSpaces.length-1, 0, 0);
            sbLetterSpace.setProgress(10);
        }else {
            sbLetterSpace.setSeekBar(100, 0, 0);
            sbLetterSpace.setProgress(0);
        }
        sbLetterSpace.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbLetterSpace.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbLetterSpace.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbLetterSpace.setThumbStyle(Paint.Style.FILL);
        sbLetterSpace.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbLetterSpace.setThumbOutStyle(Paint.Style.FILL);
        sbLetterSpace.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbLetterSpace.setTextColor(Color.WHITE);
        sbLetterSpace.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
        sbLetterSpace.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbLetterSpace.setThumbStrokeWidth(0);
        // Label text: new mode shows the index offset by 10, so index 10 shows 0; old mode shows
        // progress divided by 20 with at most one decimal, so progress 30 shows 1.5.
        sbLetterSpace.setShowProgressChangedListener(progress -> {
            if (StickerTool.isNewVersion()){
                return "" + (progress - 10);
            }else {
                return MessageFormat.format("{0,number,#.#}", progress * 1.0f / 20);
            }
        });
        sbLetterSpace.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onProgressChanged(int progress, int initiative) {

            }

            @Override
            public void onStopTouch(int progress) {
                if (callback != null) {
                    if (StickerTool.isNewVersion()){
                        callback.onLetterSpace(EditContext.letterSpaces[progress]);
                    }else {
                        // Halving and truncating before dividing by 10 matches the label to 0.1:
                        // progress 31 gives 15.5, truncated to 15, then 1.5.
                        callback.onLetterSpace((int) (progress / 2.0f) / 10f);
                    }
                }
            }
        });
    }

    private void setLineSpaceSeekBar() {
        // New mode indexes EditContext.lineSpaces starting at index 10; old mode takes raw
        // progress from -50 to 50 starting at 0.
        if (StickerTool.isNewVersion()){
            sbLineSpace.setSeekBar(EditContext.lineSpaces.length - 1, 0, 10);
            sbLineSpace.setProgress(10);
        }else {
            sbLineSpace.setSeekBar(50, -50, 0);
            sbLineSpace.setProgress(0);
        }
        sbLineSpace.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbLineSpace.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbLineSpace.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbLineSpace.setThumbStyle(Paint.Style.FILL);
        sbLineSpace.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbLineSpace.setThumbOutStyle(Paint.Style.FILL);
        sbLineSpace.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbLineSpace.setTextColor(Color.WHITE);
        sbLineSpace.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
        sbLineSpace.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbLineSpace.setThumbStrokeWidth(0);
        sbLineSpace.setShowProgressChangedListener(progress -> {
            if (StickerTool.isNewVersion()){
                return progress - 10 + "";
            }else {
                // Old mode label is progress divided by 10, so -15 shows -1.5.
                return MessageFormat.format("{0,number,#.#}", progress * 1.0f / 10);
            }
        });
        sbLineSpace.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onProgressChanged(int progress, int initiative) {

            }

            @Override
            public void onStopTouch(int progress) {
                if (callback != null) {
                    if (StickerTool.isNewVersion()){
                        callback.onLineSpace(EditContext.lineSpaces[progress]);
                    }else {
                        // Old mode reports the same tenths shown on the label, so progress -15
                        // reports -1.5; new mode reports the table value at the index.
                        callback.onLineSpace(progress / 10.0f);
                    }
                }
            }
        });
    }

    private void setSkewText(boolean isSkew) {
        tvSkew.setCheck(isSkew);
    }

    private void setTextSizeSeekBar() {
        // New mode indexes EditContext.textSizes up to maxFontSizeIndex, starting at index 6; old
        // mode starts at a raw size of 40.
        if (StickerTool.isNewVersion()){
            sbTextSize.setSeekBar(EditContext.maxFontSizeIndex, 0, 0);
            sbTextSize.setProgress(6);
        }else {
            sbTextSize.setSeekBar(100, 10, 10);
            sbTextSize.setProgress(40);
        }
        sbTextSize.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbTextSize.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbTextSize.setThumbStyle(Paint.Style.FILL);
        sbTextSize.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setThumbOutStyle(Paint.Style.FILL);
        sbTextSize.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbTextSize.setTextColor(Color.WHITE);
        sbTextSize.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
        sbTextSize.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbTextSize.setThumbStrokeWidth(0);
        sbTextSize.setShowProgressChangedListener(progress -> {
            if (StickerTool.isNewVersion()){
                // New mode shows the size from the table rather than the index, so the label and
                // the reported value come from the same table entry.
                return EditContext.textSizes[progress] + "";
            }else {
                return progress + "";
            }
        });
        sbTextSize.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onProgressChanged(int progress, int initiative) {

            }

            @Override
            public void onStopTouch(int progress) {
                if (callback != null) {
                    if (StickerTool.isNewVersion()){
                        callback.onTextSize(EditContext.textSizes[progress]);
                    }else {
                        // Old mode reports progress unchanged as the text size.
                        callback.onTextSize(progress);
                    }
                }
            }
        });
    }

    private void setUnderlineText(boolean isUnderline) {
        tvUnderline.setCheck(isUnderline);
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public boolean isSkew() {
        return skew;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        setBoldText(this.bold);
    }

    /**
     * May be called with null, which silences all reporting, since every handler checks the field
     * first.
     */
    public void setCallback(TextStickerEditDialog.Callback callback){
        this.callback = callback;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        setHorizontalText(this.horizontal);
    }

    public void setInverted(boolean isInverted) {
        invertedSwitch.setCheckedImmediatelyNoEvent(isInverted);
    }

    /**
     * Maps a stored letter spacing back to progress: new mode looks up its table index, old mode
     * multiplies by 20, so 1.5 becomes 30, the reverse of the callback's arithmetic.
     */
    public void setLetterSpace(float letterSpace) {
        if (StickerTool.isNewVersion()){
            sbLetterSpace.setProgress(EditContext.getLetterSpaceIndex(letterSpace), false);
        }else {
            sbLetterSpace.setProgress((int) (letterSpace * 20), false);
        }

    }

    /**
     * Uses the value, truncated toward zero, directly as progress, for example 12.7 becomes 12,
     * without the tenths scaling used by the callback.
     */
    public void setLineSpaceExtra(float lineSpaceExtra) {
        sbLineSpace.setProgress((int) lineSpaceExtra, false);
    }

    /**
     * Looks up the table index for a multiplier, matching the new-mode progress that onStopTouch
     * reads from EditContext.lineSpaces.
     */
    public void setLineSpaceMultiplier(float lineSpaceMultiplier) {
        sbLineSpace.setProgress(EditContext.getTextLineSpaceIndex(lineSpaceMultiplier), false);
    }

    public void setSkew(boolean skew) {
        this.skew = skew;
        setSkewText(this.skew);
    }

    public void setSupportInverted(boolean isSupport){
        // Hidden with GONE, so the layout closes the gap, unlike the red/black row below.
        invertedContainer.setVisibility(isSupport?VISIBLE:GONE);
    }

    /**
     * When supported, textColor must not be null, because switching on a null enum throws
     * NullPointerException; when unsupported, textColor is ignored.
     */
    public void setSupportRedBlack(boolean isSupport, SupportColor textColor){
        if (isSupport){
            mRedBlackContainer.setVisibility(VISIBLE);
            switch (textColor){
                case RED:
                    mRedTextView.setCheck(true);
                    mBlackTextView.setCheck(false);
                    break;
                case BLACK:
                    mBlackTextView.setCheck(true);
                    mRedTextView.setCheck(false);
                    break;
            }
        }else {
            // INVISIBLE keeps the row's space in the layout, and black is forced as the checked
            // choice.
            mRedBlackContainer.setVisibility(INVISIBLE);
            mBlackTextView.setCheck(true);
            mRedTextView.setCheck(false);
        }
    }

    public void setTextSize(float textSize) {
        if (StickerTool.isNewVersion()){
            // New mode converts the size to its table index; old mode truncates the size to an
            // integer progress, for example 24.9 becomes 24.
            sbTextSize.setProgress(EditContext.getTextSizeIndex(textSize), false);
        }else {
            sbTextSize.setProgress((int) textSize, false);
        }
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        setUnderlineText(this.underline);
    }
}
