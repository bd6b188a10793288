package com.mideno.deliprint.yxq.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import callback.FileDownloadCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import flying.exsticker.ExSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public class StickerActivity extends BaseActivity implements ExSticker.OnStickerClickListener, ExSticker.OnStickerActionListener, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {

    //新建、编辑贴纸
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.ll_align)
    ScrollView ll_align;


    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;

    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;

    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.confirm)
    ImageView comfirm;
    @BindView(R.id.iv_orientation_hor)
    ImageView ivOrientationHor;
    @BindView(R.id.iv_orientation_ver)
    ImageView ivOrientationVer;


    TextSticker finalsticker;
    List<TextFontBO> ttfs = new ArrayList<>();


    TypefaceAdapter ttfAdapter;

    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    private LoadingRundDialog loadingDialog;


    DisplayMetrics dm;

    /**
     * Binds the text editing panel to a sticker, and with null it starts a new default text
     * sticker. Every listener below reads the finalsticker field when its event fires, so it acts
     * on the sticker from the latest call. dm must be set before this runs.
     */
    private void editTextPop(TextSticker sticker) {


        finalsticker = sticker;

        mSbFont.setMax(100);

        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue("" + seekBar.getProgress());
                // Seek bar progress is in dp and is scaled to pixels. For example, progress 30 at
                // density 3.0 gives a text size of 90.
                finalsticker.setTextSize(progress * dm.density);
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The labels and tabs are created only on the first call. Later calls reuse them and only
        // rebind the custom views below.
        if (line_tablist.isEmpty()) {
            line_tablist.add("1.0");
            line_tablist.add("1.2");
            line_tablist.add("1.5");
            line_tablist.add("2.0");
            line_tablist.add("2.5");
            line_tablist.add("3.0");

            list_tablist.add("0");
            list_tablist.add("0.2");
            list_tablist.add("0.4");
            list_tablist.add("0.6");
            list_tablist.add("0.8");
            list_tablist.add("1.0");

            for (int i = 0; i < line_tablist.size(); i++) {
                lineTab.addTab(lineTab.newTab());
                listTab.addTab(listTab.newTab());
            }
        }
        for (int i = 0; i < line_tablist.size(); i++) {
            View line_tabview = LayoutInflater.from(StickerActivity.this).inflate(R.layout.text_tab_number, null);
            TextView line_number = line_tabview.findViewById(R.id.number);
            line_number.setText(line_tablist.get(i));
            lineTab.getTabAt(i).setCustomView(line_tabview);
            // The selection listeners parse the plain tab text, so every label has to be a valid
            // float.
            lineTab.getTabAt(i).setText(line_tablist.get(i));
        }

        // The loop is bounded by line_tablist because both lists hold six entries, so they must
        // stay the same length.
        for (int i = 0; i < line_tablist.size(); i++) {
            View line_tabview = LayoutInflater.from(StickerActivity.this).inflate(R.layout.text_tab_number, null);
            TextView line_number = line_tabview.findViewById(R.id.number);
            line_number.setText(list_tablist.get(i));
            listTab.getTabAt(i).setCustomView(line_tabview);
            listTab.getTabAt(i).setText(list_tablist.get(i));
        }

        lineTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (!TextUtils.isEmpty(tab.getText())) {
                        // The label is a multiplier with no extra spacing added, so "1.5" gives
                        // one and a half line heights.
                        finalsticker.setLineSpacing(0f, Float.parseFloat(tab.getText().toString()));
                        finalsticker.resizeText();
                        mExSticker.updateSticker(finalsticker);

                    }


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        listTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab!=null){
                    if (!TextUtils.isEmpty(tab.getText())) {
                        finalsticker.setLetterSpacing(Float.parseFloat(tab.getText().toString()));
                        finalsticker.resizeText();

                        mExSticker.updateSticker(finalsticker);

                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        if (sticker != null) {
            // The placeholder is shown as an empty field so the user types new text instead of
            // editing it. A null sticker text also takes the first branch.
            if (!Objects.equals(sticker.getText(), getString(R.string.double_click))) {
                editTv.setText(sticker.getText());
                if (sticker.getText() != null) {
                    // Puts the cursor at the end of the existing text.
                    editTv.setSelection(sticker.getText().length());
                }

            } else {
                editTv.setText(null);
            }
            // This reverses the seek bar scaling, truncated to int. A size under one dp rounds to
            // 0 and falls back to 30.
            if ((int) (sticker.textSize / dm.density) == 0) {
                mSbFont.setProgress(30);
                mSbFont.setValue("30");
            } else {
                mSbFont.setProgress((int) (sticker.textSize / dm.density));
                mSbFont.setValue("" + (int) (sticker.textSize / dm.density));
            }


            // On load any non-zero skew counts as italic, while the italic button below only
            // treats -0.5 as on.
            if (sticker.getTextSkewX() == 0.0f) {
                sticker.setItalic(false);
                iv_italic.setImageResource(R.drawable.ic_italic);
            } else {
                sticker.setItalic(true);
                iv_italic.setImageResource(R.drawable.ic_italic_select);
            }
            if (sticker.isBold()) {
                sticker.setBold(true);
                iv_bold.setImageResource(R.drawable.ic_bold_select);
            } else {
                sticker.setBold(false);
                iv_bold.setImageResource(R.drawable.ic_bold);
            }
            if (sticker.isUnderline()) {
                sticker.setUnderline(true);
                iv_underline.setImageResource(R.drawable.ic_underline_select);
            } else {
                sticker.setUnderline(false);
                iv_underline.setImageResource(R.drawable.ic_underline);
            }
            // Alignment codes are 1 for left and 2 for right; any other value shows as center, and
            // the center button writes 0.
            if (sticker.getTextAlign() == 1) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else if (sticker.getTextAlign() == 2) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            }

            for (int i = 0; i < line_tablist.size(); i++) {
                // Tabs are matched by the string form of the float, so a label is only found if it
                // is written the way Float.toString prints it, e.g. "1.5". Selecting a tab also
                // fires the listener above, which writes the value back to the sticker.
                if (line_tablist.get(i).equals("" + sticker.getLineSpacingMultiplier())) {
                    lineTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                if (list_tablist.get(i).equals("" + sticker.getLetterSpacing())) {
                    listTab.getTabAt(i).select();
                }
            }

        } else {
            finalsticker = new TextSticker(getApplicationContext(), Sticker.DEFAULT_TYPE);


            lineTab.getTabAt(0).select();
            listTab.getTabAt(0).select();

        }

        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field puts the placeholder back, so the sticker never renders blank
                // text.
                if (TextUtils.isEmpty(editTv.getText().toString())) {
                    finalsticker.setText(getString(R.string.double_click));
                } else {
                    finalsticker.setText(editTv.getText().toString());
                }
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });


        getTTFList();
        //字体列表
        ttfAdapter = new TypefaceAdapter(ttfs);


        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks past the end of the list.
                if (ttfs.size() <= position) {
                    return;
                }
                // Only one font is marked selected at a time.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.default_font))) {
                    // The default font entry only posts an event, and this method does not change
                    // the sticker's typeface for it.
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    ttfAdapter.notifyDataSetChanged();
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.Font_library))) {
                    StickerActivity.this.jumpToOtherActivity(new Intent(StickerActivity.this, TextStoreActivity.class), false);
                } else {
                    // The font file is named after its id, the same name the download below
                    // writes, so a font downloaded once loads from disk the next time.
                    String path = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    if (new File(path).exists()) {

                        Typeface typeface = Typeface.createFromFile(path);

                        finalsticker.setTypefacePath(path);
                        finalsticker.setTypefaceUrl(ttfs.get(position).getFont_url());
                        finalsticker.setTypefaceId("" + ttfs.get(position).getId());
                        finalsticker.setTypeface(typeface);
                        finalsticker.resizeText();
                        mExSticker.updateSticker(finalsticker);
                    } else {
                        showLoadingDialog();
                        OkGo.<File>get(ttfs.get(position).getFont_url()).tag(this).
                                execute(new FileDownloadCallback(Contants.PATH_STICKER_TTF_FILE, "" + ttfs.get(position).getId()) {
                                    @Override
                                    public void downloadProgress(Progress progress) {
                                        //下载进度
                                        if (loadingDialog != null) {
                                            // fraction runs from 0 to 1, so 0.42 shows as 42.
                                            loadingDialog.setProgress((int) (progress.fraction * 100));
                                        }

                                    }

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        //文件下载成功

                                        if (isDestroyed() || isFinishing()) {
                                            return;
                                        }

                                        Typeface typeface = Typeface.createFromFile(path);

                                        finalsticker.setTypefacePath(path);
                                        finalsticker.setTypefaceUrl(ttfs.get(position).getFont_url());
                                        finalsticker.setTypefaceId("" + ttfs.get(position).getId());
                                        finalsticker.setTypeface(typeface);
                                        finalsticker.resizeText();
                                        mExSticker.updateSticker(finalsticker);
                                        dismissLoadingDialog();
                                        ttfAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        dismissLoadingDialog();
                                    }
                                });

                    }
                    // This runs right after the download starts, so the new selection is
                    // highlighted before the file arrives.
                    ttfAdapter.notifyDataSetChanged();

                }


            }
        });
        // Two fonts per row.
        mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        mRvTypeface.setAdapter(ttfAdapter);

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three toolbar buttons shows its own panel and indicator line and
                // hides the other two. Only the text panel opens the keyboard.
                editTv.setVisibility(View.VISIBLE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp_n);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.showKeyboard(editTv);

            }
        });

        iv_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.VISIBLE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt_n);
                iv_dq.setImageResource(R.drawable.ic_text_dq);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(editTv, StickerActivity.this);

            }
        });

        iv_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.VISIBLE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq_n);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                KeyBoardUtils.closeKeybord(editTv, StickerActivity.this);

            }
        });
        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 100 matches the seek bar maximum set above.
                if (mSbFont.getProgress() < 100) {
                    // setProgress also fires the seek bar listener, which applies the same size.
                    // The lines below set it again from the new progress.
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.updateSticker(finalsticker);
                }

            }
        });
        font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button stops at 4, so it never takes the text below 4 dp.
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue("" + mSbFont.getProgress());
                    finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.updateSticker(finalsticker);
                }
            }
        });


        iv_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (finalsticker.isBold()) {
                    finalsticker.setBold(false);
                    iv_bold.setImageResource(R.drawable.ic_bold);
                } else {
                    finalsticker.setBold(true);
                    iv_bold.setImageResource(R.drawable.ic_bold_select);
                }
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });

        iv_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (finalsticker.getTextSkewX() == -0.5f) {
                    finalsticker.setItalic(false);
                    iv_italic.setImageResource(R.drawable.ic_italic);
                } else {
                    finalsticker.setItalic(true);
                    iv_italic.setImageResource(R.drawable.ic_italic_select);
                }
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });
        iv_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalsticker.isUnderline()) {
                    finalsticker.setUnderline(false);
                    iv_underline.setImageResource(R.drawable.ic_underline);
                } else {
                    finalsticker.setUnderline(true);
                    iv_underline.setImageResource(R.drawable.ic_underline_select);
                }
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });

        iv_align_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });

        iv_align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(0);
                finalsticker.resizeText();

                mExSticker.updateSticker(finalsticker);
            }
        });

        iv_align_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });


        ivOrientationHor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOrientationHor.setImageResource(R.drawable.icon_or_hor_p);
                ivOrientationVer.setImageResource(R.drawable.icon_or_ver_n);
                // Horizontal layout lets text run to the canvas width less 150 px, e.g. 930 on a
                // 1080 px canvas.
                finalsticker.setMaxTextWidth(mExSticker.getWidth() - 150);
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });
        ivOrientationVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOrientationHor.setImageResource(R.drawable.icon_or_hor_n);
                ivOrientationVer.setImageResource(R.drawable.icon_or_ver_p);
                // vertical layout: limit the width to a single character
                finalsticker.setMaxTextWidth(finalsticker.getSingleCharWidth());
                finalsticker.resizeText();
                mExSticker.updateSticker(finalsticker);
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every edit has already been applied to the sticker, so confirming only closes
                // the panels.
                hideInputView();
                hideSelectView();
            }
        });
    }
}
