/*
 * Bottom-anchored dialog for editing a text sticker, switching between three panels: a text input
 * group (tab 0), a TextSetView of style controls (tab 1) and a TextFontView font list (tab 2).
 * setData copies the sticker's size, spacing, style flags and text into those panels, and every
 * edit in the input is sent to the shared Callback, which both panels also receive. The view
 * fields are assigned only in initViews, so setLifecycle, setCallback, setData and setPathData
 * need it to have run first; show always reopens on the input tab.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditContext;

import java.util.List;

public class TextStickerEditDialog extends BaseDialog {

    private TextSetView textSetView;
    private TextFontView textFontView;
    private DrawableTextView tvSet, tvFont, tvEdit;
    private Group groupEdit;
    private EditText etInput;

    /**
     * Receives every change made in the dialog; the same instance is given to both panels, so
     * style, font and text events all arrive here.
     */
    public interface Callback {
        void onTextGravity(boolean isHorizontal);
        void onTextSize(float newSize);
        void onTextBold(boolean isBold);
        void onColorChange(int color);

        void onTextUnderline(boolean isUnderline);
        void onTextSkew(boolean isSkew);
        void onInvertedChanged(boolean isInverted);
        void onLetterSpace(float letterSpace);
        void onLineSpace(float lineSpace);

        void onText(String text);
        void onTTF(TTF ttf);
        void onImportFonts(View view);
    }

    private TextStickerEditDialog.Callback callback;
    private Lifecycle lifecycle;
    /**
     * The caller's request for red/black text, which only takes effect when the connected device
     * also reports support.
     */
    private boolean supportRedBlack = false;
    /**
     * Stored so initViews and setData can reapply it to textSetView even when it was set before
     * the views existed.
     */
    private boolean supportInverted = false;
    public TextStickerEditDialog(@NonNull Context context) {
        super(context,R.style.CommonDialog_input);

    }

    /**
     * textFontView is dereferenced without a check, so calling this before initViews throws
     * NullPointerException.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        textFontView.setLifecycle(this.lifecycle);
    }

    public void setCallback(TextStickerEditDialog.Callback callback) {
        this.callback = callback;
        textSetView.setCallback(callback);
        textFontView.setCallback(callback);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_text_sticker_edit;
    }

    public void setSupportRedBlack(boolean supportRedBlack){
        this.supportRedBlack = supportRedBlack;
    }

    /**
     * Both flags must be true; if either is false, setData offers black only.
     */
    private boolean isRealSupportRedBlack(){
        return supportRedBlack && GlobalDeviceContextProxy.getInstance().isSupportRedBlack();
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvFont.setOnClickListener(v -> {
            showTab(2);
        });
        tvSet.setOnClickListener(v -> {
            showTab(1);
        });
        tvEdit.setOnClickListener(v -> {
            showTab(0);
        });

        // Close and confirm both just dismiss; the text already reached the callback as it was
        // typed.
        findViewById(R.id.iv_close).setOnClickListener(v -> {

            KeyBoardUtils.closeKeybord(etInput,getContext());
            dismiss();
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            KeyBoardUtils.hideKeyboard(etInput);
            dismiss();

        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the setText in setData, so a callback set
                // beforehand is told the loaded text.
                if (callback != null) {
                    callback.onText(etInput.getText().toString());
                }
            }
        });
    }

    /**
     * Checks one tab button and shows its panel. Leaving the input tab clears focus and hides the
     * keyboard, and entering it requests focus before showing the keyboard. Any index other than 1
     * or 2 takes the input branch, though only 0 checks a button.
     */
    private void showTab(int index) {
        tvEdit.setCheck(index == 0);
        tvSet.setCheck(index == 1);
        tvFont.setCheck(index == 2);

        if (index == 1) {
            etInput.clearFocus();
            KeyBoardUtils.hideKeyboard(etInput);
            groupEdit.setVisibility(View.GONE);
            textSetView.setVisibility(View.VISIBLE);
            textFontView.setVisibility(View.GONE);
        } else if (index == 2) {
            etInput.clearFocus();
            KeyBoardUtils.hideKeyboard(etInput);
            groupEdit.setVisibility(View.GONE);
            textSetView.setVisibility(View.GONE);
            textFontView.setVisibility(View.VISIBLE);
        } else {
            groupEdit.setVisibility(View.VISIBLE);
            textSetView.setVisibility(View.GONE);
            textFontView.setVisibility(View.GONE);
            etInput.requestFocus();
            KeyBoardUtils.showInput(getContext(),etInput);
        }
    }

    public void setSupportInverted(boolean supportInverted) {
        this.supportInverted = supportInverted;
        // Can be called before initViews; the null check skips the panel, and initViews applies
        // the stored value later.
        if(textSetView !=null){
            textSetView.setSupportInverted(supportInverted);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        textSetView = findViewById(R.id.bg_text_set);
        textFontView = findViewById(R.id.bg_text_font);
        tvFont = findViewById(R.id.tv_font);
        tvSet = findViewById(R.id.tv_set);
        tvEdit = findViewById(R.id.tv_edit);
        groupEdit = findViewById(R.id.group_input);
        etInput = findViewById(R.id.et_input);
        textSetView.setSupportInverted(supportInverted);
    }

    /**
     * With a null textView only the font list is filled, and no font is selected.
     */
    public void setData(List<TTF> ftis, CharactersDrawView textView, float scale) {
        if (textView != null) {
            textSetView.setSupportInverted(supportInverted);
            //有红色选中就展示红色，否则展示黑色
            if(isRealSupportRedBlack()){
                textSetView.setSupportRedBlack(true, textView.isRedSticker() ? TextSetView.SupportColor.RED : TextSetView.SupportColor.BLACK);
            }else {
                textSetView.setSupportRedBlack(false, TextSetView.SupportColor.BLACK);
            }
            // Older sticker versions store size scaled, so it is divided by scale and truncated:
            // 50 with scale 2 gives 25, and 45 gives 22.
            if(StickerTool.isNewVersion()){
                textSetView.setTextSize(textView.getTextSize());
            }else {
                textSetView.setTextSize((int) (textView.getTextSize() / scale));
            }
            textSetView.setUnderline(textView.ismUnderline());
            textSetView.setBold(textView.isFakeBoldText());
            textSetView.setSkew(textView.ismSkew());
            textSetView.setHorizontal(!textView.isVerticalText());
            textSetView.setLetterSpace(textView.getLetterSpacing());
            textSetView.setInverted(textView.isInverted());
            if(StickerTool.isNewVersion()){
                // Newer versions map the raw extra spacing to an index through EditContext; older
                // ones divide by scale like the text size.
                textSetView.setLineSpaceExtra(EditContext.getTextLineSpaceIndex(textView.getLineSpacingExtra()));
            }else {
                textSetView.setLineSpaceExtra( textView.getLineSpacingExtra()/ scale);
            }
            etInput.setText(textView.getText());
            // Moves the cursor to the end of the loaded text; skipped when the text is empty.
            if (!TextUtils.isEmpty(textView.getText())) {
                etInput.setSelection(textView.getText().length());
            }
        }
        // -2 means no selection (no sticker or a standardized font); otherwise the sticker's font
        // id is used, or -1 when that id is 0 or below. For example, id 7 gives 7 and id 0 gives
        // -1.
        int selectFontId = -2;
        //设置是否选中字体
        if (!(textView == null || textView.isStandardizedFont())) {
            selectFontId = textView.getFontId() > 0 ? textView.getFontId() : -1;
        }
        textFontView.setData(ftis, selectFontId);
    }

    /**
     * The uri is not read; this only tells the font panel to set its save path.
     */
    public void setPathData(Uri uri) {
        textFontView.setSavePath();
    }

    @Override
    public void show() {
        super.show();

        // Every show resets to the input tab, which focuses the field and opens the keyboard.
        showTab(0);
    }

}
