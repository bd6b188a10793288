package com.mideno.deliprint.yxq.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.Sticker;
import flying.sticker.TextSticker;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen edits a text sticker on a horizontal sticker canvas and receives its operate and
 * select callbacks.
 */
public class HStickerActivity extends BaseActivity implements
        HorizontalExSticker.OnStickerOperateListener,
        HorizontalExSticker.OnStickerSelectListener
{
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
    @BindView(R.id.iv_orientation_hor)
    ImageView ivOrientationHor;
    @BindView(R.id.iv_orientation_ver)
    ImageView ivOrientationVer;
    @BindView(R.id.confirm)
    ImageView comfirm;

    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;//字体

    /**
     * This is the sticker all controls write to. It is replaced on each editTextPop call, and the
     * listeners read it at call time.
     */
    TextSticker finalsticker;

    @BindView(R.id.text_edit)
    EditText editTv;

    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    /**
     * dm must be set before editTextPop runs, because sizes are converted through dm.density.
     */
    DisplayMetrics dm;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.ll_align)
    ScrollView ll_align;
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
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;

    /**
     * This binds every editing control to the given sticker. With a non-null sticker the controls
     * start from its current text, size, style, alignment and spacing. With null, a new text
     * sticker is created and both spacing rows start at their first tab.
     */
    private void editTextPop(TextSticker sticker) {
        this.finalsticker = sticker;
        mSbFont.setMax(100);
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mSbFont.setValue(seekBar.getProgress() + "");
                // Progress is in density units and becomes pixels here. For example, 24 at density
                // 2.0 gives 48px.
                finalsticker.setTextSize(i * dm.density);
                // Every control ends with refresh then isStickerInView on the same sticker. Keep
                // that pair when adding a control.
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The value lists and tabs are built only on the first call. Later calls reuse them and
        // only rebind the custom views below.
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
            View view = LayoutInflater.from(HStickerActivity.this).inflate(R.layout.text_tab_number, null);
            TextView number = view.findViewById(R.id.number);
            number.setText(line_tablist.get(i));
            lineTab.getTabAt(i).setCustomView(view);
            // The tab text holds the value that onTabSelected parses with Float.valueOf, while the
            // custom view only displays it. Both must come from the same list entry.
            lineTab.getTabAt(i).setText(line_tablist.get(i));
        }
        // Both lists hold six entries, so line_tablist's count also bounds the char-spacing tabs.
        for (int i = 0; i < line_tablist.size(); i++) {
            View view = LayoutInflater.from(HStickerActivity.this).inflate(R.layout.text_tab_number, null);
            TextView number = view.findViewById(R.id.number);
            number.setText(list_tablist.get(i));
            listTab.getTabAt(i).setCustomView(view);
            listTab.getTabAt(i).setText(list_tablist.get(i));
        }
        // These listeners are attached before the tabs are selected below. Selecting a tab
        // therefore writes its value back into finalsticker.
        lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab g) {
                // The first argument is an extra amount of 0 and the second is a multiplier. Tab
                // "1.5" gives 1.5f times the normal line height.
                finalsticker.setLineSpacing(0, Float.valueOf(g.getText().toString()));
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab g) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab g) {

            }
        });
        listTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab g) {
                finalsticker.setCharSpacing(Float.valueOf(g.getText().toString()));
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab g) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab g) {

            }
        });
        //文字内容
        if (finalsticker != null) {
            //设置文字
            if (finalsticker.getText().equals(R.string.double_click)) {
                editTv.setText("");
                editTv.setHint(R.string.double_click);
            } else {
                editTv.setText(finalsticker.getText());
            }
            editTv.setSelection(finalsticker.getText().length());
            //设置字号
            if ((int) (finalsticker.textSize / dm.density) == 0) {
                mSbFont.setProgress(30);
                mSbFont.setValue("30");
            } else {
                mSbFont.setProgress((int) (finalsticker.textSize / dm.density));
                mSbFont.setValue((int) (finalsticker.textSize / dm.density) + "");
            }
            //设置斜体
            if (finalsticker.getItalic() == 0f) {
                iv_italic.setImageResource(R.drawable.ic_italic);
            } else {
                iv_italic.setImageResource(R.drawable.ic_italic_select);
            }
            //设置加粗
            if (finalsticker.isBold()) {
                iv_bold.setImageResource(R.drawable.ic_bold_select);
            } else {
                iv_bold.setImageResource(R.drawable.ic_bold);
            }

            //设置位置关系
            if (finalsticker.getAlign() == 1) {//左对齐
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getAlign() == 2) {//右对齐
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);

            } else {//居中对齐
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            }

            //设置行间距
            for (int i = 0; i < line_tablist.size(); i++) {
                // The match is by string, so getLineSpacing() + "" must print exactly like a tab
                // label. For example, 1.5f prints "1.5". A spacing with no matching label selects
                // no tab and leaves the current one.
                if (line_tablist.get(i).equals(finalsticker.getLineSpacing() + "")) {
                    lineTab.getTabAt(i).select();
                }
            }
            //设置字间距
            for (int i = 0; i < list_tablist.size(); i++) {
                if (list_tablist.get(i).equals(finalsticker.getCharSpacing() + "")) {
                    listTab.getTabAt(i).select();
                }
            }

        } else {
            // The new sticker must exist before the tabs are selected on the next lines. The
            // listeners read finalsticker at call time.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.TYPE_TEXT);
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
                // The text is set before measuring, so the width below is taken from the new text.
                finalsticker.setText(editTv.getText().toString());
                Log.e("length", String.valueOf(finalsticker.measureText(finalsticker.getText())));
                // The wrap width is set to the measured width of the whole text, so the text lays
                // out without breaking. For example, a measure of 212.7 gives 212.
                finalsticker.setWrapWidth((int) finalsticker.measureText(finalsticker.getText()));
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
                //重新布局文字贴纸宽高，重新绘制宽高框
                mExSticker.relayoutStickers();
                setPrintLength();
            }
        });

        //字体
        getTTFList();
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clear every flag first so only the tapped font stays selected.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                // Names are compared with localized string resources. A null name goes to the
                // download branch.
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.default_font))) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    ttfAdapter.notifyDataSetChanged();
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.Font_library))) {
                    // the font library entry loads no typeface here
                } else {
                    String url = ttfs.get(position).getFont_url();
                    String path = Contants.PATH_STICKER_TTF_FILE;
                    // The font file is named by the font id with no extension. The same directory
                    // and name are passed to FileCallback, so a finished download lands at
                    // ttfFilePath and the exists() check finds it next time.
                    String fName = "" + ttfs.get(position).getId();
                    String ttfFilePath = path + File.separator + fName;
                    final File file = new File(ttfFilePath);
                    if (file.exists()) {
                        final Typeface typeface = Typeface.createFromFile(ttfFilePath);
                        finalsticker.setTtfPath(ttfFilePath);
                        finalsticker.setFontUrl(ttfs.get(position).getFont_url());
                        finalsticker.setTypefaceId(ttfs.get(position).getId() + "");
                        finalsticker.setTypeface(typeface);
                        finalsticker.refresh();
                        mExSticker.isStickerInView(finalsticker);

                    } else {
                        showLoadingDialog();
                        OkGo.<File>get(url).tag(this).execute(new FileCallback(path, "" + ttfs.get(position).getId()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                if (HStickerActivity.this == null) {
                                    return;
                                }
                                // The download can finish after the screen is closing, so stop
                                // before touching the sticker or views.
                                if (isDestroyed() || isFinishing()) {
                                    return;
                                }
                                Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                finalsticker.setTtfPath(ttfFilePath);
                                finalsticker.setFontUrl(ttfs.get(position).getFont_url());
                                finalsticker.setTypefaceId(ttfs.get(position).getId() + "");
                                finalsticker.setTypeface(typeface);
                                finalsticker.refresh();
                                mExSticker.isStickerInView(finalsticker);
                                dismissLoadingDialog();
                                ttfAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Response<File> response) {
                                // On failure only the dialog closes. The sticker keeps its
                                // previous typeface.
                                super.onError(response);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                //这里回调下载进度
                                if (loadingDialog != null) {
                                    // fraction runs from 0 to 1. For example, 0.37 shows as 37.
                                    loadingDialog.setProgress((int) (progress.fraction * 100));
                                }
                            }
                        });
                    }
                }
                // This runs for every branch, including the font library entry, so the selection
                // highlight always redraws.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        // Fonts are shown in a two-column grid.
        mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        mRvTypeface.setAdapter(ttfAdapter);

        // Exactly one of the three panes and its underline is visible at a time. Only the text
        // pane opens the keyboard.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                KeyBoardUtils.closeKeybord(editTv, HStickerActivity.this);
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
                KeyBoardUtils.closeKeybord(editTv, HStickerActivity.this);
            }
        });
        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stops at 100, the seek bar maximum set above.
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    finalsticker.refresh();
                    mExSticker.isStickerInView(finalsticker);
                }
            }
        });
        font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button lowers the size only from 5 or above, so the smallest size it reaches
                // is 4. The seek bar itself can still go to 0.
                if (mSbFont.getProgress() >= 5) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setTextSize(mSbFont.getProgress() * dm.density);
                    finalsticker.refresh();
                    mExSticker.isStickerInView(finalsticker);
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
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        iv_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Italic is read as a skew value. Here -0.5f counts as on and anything else
                // switches it on, matching the 0f check when the screen opens.
                if (finalsticker.getItalic() == -0.5f) {
                    finalsticker.setItalic(false);
                    iv_italic.setImageResource(R.drawable.ic_italic);
                } else {
                    finalsticker.setItalic(true);
                    iv_italic.setImageResource(R.drawable.ic_italic_select);
                }
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);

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
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);

            }
        });

        iv_align_left.setOnClickListener(new View.OnClickListener() {//左对齐
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setAlign(1);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        iv_align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setAlign(0);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);

            }
        });
        iv_align_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                finalsticker.setAlign(2);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        ivOrientationHor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("sticker,", "选择文字朝向：");
                ivOrientationHor.setImageResource(R.drawable.icon_or_hor_p);
                ivOrientationVer.setImageResource(R.drawable.icon_or_ver_n);
                // Horizontal orientation uses a fixed wrap width of 300. Vertical orientation uses
                // the width the sticker reports.
                finalsticker.setWrapWidth(300);
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        ivOrientationVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOrientationHor.setImageResource(R.drawable.icon_or_hor_n);
                ivOrientationVer.setImageResource(R.drawable.icon_or_ver_p);
                finalsticker.setWrapWidth(finalsticker.getVerticalWidth());
                finalsticker.refresh();
                mExSticker.isStickerInView(finalsticker);
            }
        });
        // Confirm closes the input area and the selection view together.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputView();
                hideSelectView();
            }
        });
    }

    TypefaceAdapter ttfAdapter;
    List<TextFontBO> ttfs = new ArrayList<>();
    /**
     * Spacing values are kept as strings so they serve both as tab labels and as input to
     * Float.valueOf.
     */
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    private LoadingRundDialog loadingDialog;
}
