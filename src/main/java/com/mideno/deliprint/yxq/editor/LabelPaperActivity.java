/*
 * Lets the user pick a label's shape (rectangle or circle) and its size in millimetres or inches,
 * then opens the label editor with that size. initView binds the views, loads the saved unit and
 * adds focus and keyboard listeners that clamp the size fields. onNewIntent works out a
 * device-based default size, takes the LabelPaperData from the intent or the cache, and fills the
 * fields in the current unit. Confirming reads and checks the fields, stores the size in both
 * units, may cache it, and starts the editor. labelPaperData, mw, mh and unitText are shared
 * state, so labelPaperData must be set before initData, the dialog or confirm run.
 */
package com.mideno.deliprint.yxq.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.cache.LabelPaperCache;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.databinding.ActivityLabelPaperBinding;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.editor.bean.PageSize;
import com.mideno.deliprint.yxq.editor.view.PaperSizeDialog;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.LabelPaperData;
import com.mideno.deliprint.yxq.utils.LabelSizeUtils;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.guideview.SelectPaperGuideView;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the fields below. The editors hold the size as text in the unit named by
 * unitText. mw and mh hold the same size in millimetres once it has been read or picked, and
 * labelPaperData carries the result to the editor.
 */
public class LabelPaperActivity extends InitActivity {

    private EditText etWidth, etHeight;
    private TextView tvWidthUnit, tvHeightUnit;
    private DrawableTextView tvSize;
    private PaperSizeDialog paperSizeDialog;
    /**
     * Current label width and height in millimetres. They are set from the device default in
     * onNewIntent, from a preset in the dialog callback, and from the parsed fields on confirm.
     */
    private int mw, mh;
    private LabelPaperData labelPaperData;
    private ActivityLabelPaperBinding vb;
    private ImageView ivPaper,ivPaperLine;
    private LabelSizeUtils labelSizeUtils;
    /**
     * Preference key under which the chosen unit string is saved and read through
     * SPUtil.readObject.
     */
    private static String IN_UNIT_TEXT = "unitText";
    /**
     * Bounds in millimetres used by this class's own limitWidth and limitHeight. In inch mode they
     * are converted with Util.mm2Inch before clamping.
     */
    final int MIN_VALUE = 10;
    final int MAX_VALUE = 200;
    /**
     * Either "mm" or "in". Every branch that is not "in" treats the fields as whole millimetres.
     */
    private String unitText = null;
    private SelectPaperGuideView mViewGuideSelectPaper;

    private ImageView ly_guide_label;




    /**
     * Creates the dialog and its callback only once and keeps reusing it. The preset list is
     * reloaded on every show because it depends on the paper type current at that moment.
     */
    private void showPaperSizeDialog() {
        if (paperSizeDialog == null) {
            paperSizeDialog = new PaperSizeDialog(this);
            // The preset size arrives in millimetres. It is written to mw/mh directly and
            // converted for display only when the unit is inches. A circle preset fills the
            // diameter field from its width alone.
            paperSizeDialog.setCallback(size -> {
                mw = size.getWidth();
                mh = size.getHeight();
                if (!TextUtils.isEmpty(unitText) && unitText.equals("in")) {
                    String mmToInch_w = Util.mm2Inch(LabelPaperActivity.this, size.getWidth());
                    String mmToInch_h = Util.mm2Inch(LabelPaperActivity.this, size.getHeight());
                    if (labelPaperData.getPaperType() == LabelPaperData.CIRCLE) {
                        vb.etDiameter.setText(MessageFormat.format("{0}", mmToInch_w));
                        vb.etDiameter.setSelection(vb.etDiameter.getText().length());
                    } else {
                        etWidth.setText(MessageFormat.format("{0}", mmToInch_w));
                        etHeight.setText(MessageFormat.format("{0}", mmToInch_h));
                        etWidth.setSelection(etWidth.getText().length());
                        etHeight.setSelection(etHeight.getText().length());
                    }
                } else {
                    if (labelPaperData.getPaperType() == LabelPaperData.CIRCLE) {
                        vb.etDiameter.setText(MessageFormat.format("{0}", size.getWidth()));
                        vb.etDiameter.setSelection(vb.etDiameter.getText().length());
                    } else {
                        etWidth.setText(MessageFormat.format("{0}", size.getWidth()));
                        etHeight.setText(MessageFormat.format("{0}", size.getHeight()));
                        etWidth.setSelection(etWidth.getText().length());
                        etHeight.setSelection(etHeight.getText().length());
                    }
                }
                // Only the width and height unit labels are refreshed here. The diameter unit
                // label is set in onNewIntent.
                tvWidthUnit.setText(unitText);
                tvHeightUnit.setText(unitText);
            });
        }
        paperSizeDialog.setList(getPaperSizeList());
        paperSizeDialog.show(labelPaperData.getPaperType());
    }


    /**
     * A null labelPaperData puts no "labelPaper" extra on the intent, so onNewIntent keeps any
     * data it already holds or falls back to the cached size.
     */
    public static void start(Context context, LabelPaperData labelPaperData) {
        Intent intent = new Intent(context, LabelPaperActivity.class);
        if (labelPaperData != null) {
            intent.putExtra("labelPaper", labelPaperData);
        }
        context.startActivity(intent);
    }

    /**
     * 默认高度
     */
    public int getDefaultHeight() {
        // Falls through sources in order: device model, then the series style's default paper (if
        // enabled), then the customized device paper, then a table keyed on device type. For
        // example, a "P11" with no model, style or customized paper gets 12 when the language id
        // is not 0 and 15 otherwise.
        int height = 15;
        String deviceType = DeviceManager.getInstance().getDeviceType();
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(deviceType);
        if (baseDeviceModel != null) {
            // The model's default label size depends on the language, so it is updated before
            // being read.
            baseDeviceModel.updateDefaultLabelSizeByLanguage(LanguageUtil.getLanguageNoDefault(mContext).getId());
            @NonNull DefaultPageSize defaultPageSize = baseDeviceModel.getCreateLabelConfigure().getLabelDefaultSize();
            height = defaultPageSize.getHeight();
        } else {
            DeviceSeriesStyle cache = DeviceManager.getInstance().getDeviceSeriesStyle();
            if (cache != null && cache.getStyle().getDefaultPaper().isEnable()) {
                height = cache.getStyle().getDefaultPaper().getHeight();
            } else {
                DevicePaper paperSize = CustomizedDevicesImpl.getInstance().getPaperSize(this);
                if (paperSize != null) {
                    height = paperSize.getHeight();
                } else {
                    Log.d("label,", "deviceType:" + deviceType);
                    // The device type is fetched again for every comparison. TextUtils.equals
                    // compares by string content, so exact type names match.
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P15") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P1s") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LPC74")) {
                        if (LanguageUtil.getLanguageNoDefault(mContext).getId() != 0) {
                            height = 12;
                        } else {
                            height = 15;
                        }

                    } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200")) {
                        height = 150;
                    } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1")) {
                        height = 15;
                    } else if (DeviceManager.getInstance().getDeviceType().startsWith("LP15")) {
                        height = 12;
                    } else if (DeviceManager.getInstance().getDeviceType().startsWith("S2")) {
                        height = 30;
                    } else {
                        height = 30;
                    }
                }
            }

            // This switch runs after every non-model branch, including the series-style and
            // customized-paper ones. So "X2" always ends at 30 and "U4"/"X4" at 150 whenever no
            // device model exists.
            String deviceType1 = DeviceManager.getInstance().getDeviceType();
            switch (deviceType1) {
                case "X2":
                    height = 30;
                    break;
                case "U4":
                case "X4":
                    height = 150;
                    break;
                default:
                    break;
            }
        }
        return height;
    }

    /**
     * 默认宽度
     */
    public int getDefaultWidth() {
        // Mirrors getDefaultHeight with the same source order and overrides, but for width. For
        // example, a "D100" with no model, style or customized paper yields 100 (paired with
        // height 150), and an unknown type yields 40.
        int width = 40;
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        if (baseDeviceModel != null) {
            baseDeviceModel.updateDefaultLabelSizeByLanguage(LanguageUtil.getLanguageNoDefault(mContext).getId());
            @NonNull DefaultPageSize defaultPageSize = baseDeviceModel.getCreateLabelConfigure().getLabelDefaultSize();
            width = defaultPageSize.getWidth();
        } else {
            DeviceSeriesStyle cache = DeviceManager.getInstance().getDeviceSeriesStyle();
            if (cache != null&&cache.getStyle().getDefaultPaper().isEnable()) {
                width = cache.getStyle().getDefaultPaper().getWidth();
            } else {
                DevicePaper paperSize = CustomizedDevicesImpl.getInstance().getPaperSize(this);
                if (paperSize != null) {
                    width = paperSize.getWidth();
                } else {
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P15") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P1s") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LPC74")) {
                        // Pairs with getDefaultHeight: a language id other than 0 gives 40 by 12,
                        // and id 0 gives 30 by 15.
                        if (LanguageUtil.getLanguageNoDefault(mContext).getId() != 0) {
                            width = 40;
                        } else {
                            width = 30;
                        }

                    } else {
                        if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200")) {
                            width = 100;
                        } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1")) {
                            width = 50;
                        } else if (DeviceManager.getInstance().getDeviceType().startsWith("LP15")) {
                            width = 30;
                        } else if (DeviceManager.getInstance().getDeviceType().startsWith("S2")) {
                            width = 50;
                        } else {
                            width = 40;
                        }
                    }
                }
            }

            // Same override as in getDefaultHeight: "X2" gives 40, and "U4"/"X4" give 100,
            // regardless of the earlier branches in this else block.
            String deviceType1 = DeviceManager.getInstance().getDeviceType();
            switch (deviceType1) {
                case "X2":
                    width = 40;
                    break;
                case "U4":
                case "X4":
                    width = 100;
                    break;
                default:
                    break;
            }
        }
        return width;
    }


    /**
     * Circle paper gets five fixed presets where width equals height, so the callback's use of
     * width as diameter matches. Any other type uses the dialog's own default list, which needs
     * paperSizeDialog to exist; showPaperSizeDialog creates it before calling here.
     */
    public List<DefaultPageSize> getPaperSizeList() {

        List<DefaultPageSize> list = new ArrayList<>();
        if (labelPaperData.getPaperType() == LabelPaperData.CIRCLE) {
            list.add(new PageSize(24, 24));
            list.add(new PageSize(30, 30));
            list.add(new PageSize(49, 49));
            list.add(new PageSize(50, 50));
            list.add(new PageSize(76, 76));
            return list;
        }
        return paperSizeDialog.getDefaultList();
    }

    @Override
    public void initData() {
        // A print head size of exactly 0.5f selects the half-inch rectangle preview. Any other
        // size uses the general rectangle preview unless the paper is a circle.
        float headSize = GlobalDeviceContextProxy.getInstance().getPrinterHeaderSize();

        if(labelPaperData.getPaperType()==LabelPaperData.CIRCLE){
            ivPaper.setImageResource(R.mipmap.icon_circle_paper);
            ivPaperLine.setImageResource(R.mipmap.icon_circle_paper_line);
        }else if (headSize == 0.5f){
            ivPaper.setImageResource(R.mipmap.icon_half_inch_rectangle_paper);
            ivPaperLine.setImageResource(R.drawable.bg_small_paper_line);
        }else {
            ivPaper.setImageResource(R.mipmap.icon_other_inch_rectangle_paper);
            ivPaperLine.setImageResource(R.drawable.bg_big_paper_line);
        }


        // The select-paper guide appears only when the customized UI allows guide 1, the
        // GUIDE_PAPERSIZE preference is still false, and the guide view reports support. The
        // preference is set to true when ly_guide_label is tapped.
        if (CustomizedUIConfigure.showGuideView(1)) {
            boolean guide_paperSize = (boolean) SPUtil.get(LabelPaperActivity.this, Contants.GUIDE_PAPERSIZE, false);
            if (guide_paperSize) {
                mViewGuideSelectPaper.setVisibility(View.GONE);
            } else {
                if (mViewGuideSelectPaper.isSupport()) {
                    mViewGuideSelectPaper.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        tvSize.setOnClickListener(this);
        ly_guide_label.setOnClickListener(this);



    }

    @Override
    public void initView() {
        // The binding is attached to an existing root view. The directly found fields and vb's
        // fields are both used below.
        vb = DataBindingUtil.bind(findViewById(R.id.view_root));
        etWidth = findViewById(R.id.et_width);
        etHeight = findViewById(R.id.et_height);
        labelSizeUtils = new LabelSizeUtils(this);
        // Clamps the width through LabelSizeUtils whenever the field loses focus, including when
        // confirm clears focus.
        etWidth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    labelSizeUtils.limitWidth(etWidth);
                }
            }
        });
        etHeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    labelSizeUtils.limitHeight(etHeight);
                }
            }
        });
        // These lookups come after the focus listeners are attached, but before initData and
        // initListener use the views.
        tvSize = findViewById(R.id.tv_size);
        ivPaper = findViewById(R.id.iv_paper);
        ivPaperLine = findViewById(R.id.iv_paper_line);
        tvWidthUnit = findViewById(R.id.tv_width_unit);
        tvHeightUnit = findViewById(R.id.tv_height_unit);
        ly_guide_label = findViewById(R.id.ly_guide_label);
        mViewGuideSelectPaper= findViewById(R.id.view_guide_select_paper);



        // Each shape toggle changes only labelPaperData's type and refreshes the UI. The field
        // texts are kept, and the null check skips clicks that arrive before data is loaded.
        vb.viewRectanglePaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelPaperData != null) {
                    labelPaperData.setPaperType(LabelPaperData.RECTANGLE);
                    updatePaperType();
                }
            }
        });
        vb.viewCirclePaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelPaperData != null) {
                    labelPaperData.setPaperType(LabelPaperData.CIRCLE);
                    updatePaperType();
                }

            }
        });
        // An absent or empty saved unit becomes "mm" and is written back, so later reads find a
        // value.
        unitText = (String) SPUtil.readObject(IN_UNIT_TEXT);
        if (unitText == null || unitText.isEmpty()) {
            SPUtil.saveObject(IN_UNIT_TEXT, "mm");
            unitText = "mm";
        }

        // The shape selector is made visible only for heads other than 0.5f, so circle paper can
        // be chosen only on those devices.
        if (GlobalDeviceContextProxy.getInstance().getPrinterHeaderSize()!=0.5f){
            vb.viewPaperShapeContainer.setVisibility(View.VISIBLE);
        }







        final View contentView = findViewById(android.R.id.content);
        // Detects keyboard show/hide from layout passes. The gap between the root height and the
        // visible frame's bottom counts as a keyboard when it exceeds 15% of the root height. For
        // example, a root of 2000 and a visible bottom of 1200 give 800 > 300, so the keyboard is
        // shown. A bottom of 1950 gives 50, so it is hidden.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            int screenHeight = contentView.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
            // 软键盘是否显示
            final boolean isNowShown = keypadHeight > screenHeight * 0.15;
            // Acts only on transitions; a null last state counts as a change. Without this, every
            // layout pass with the keyboard hidden would rewrite both fields.
            final boolean changed = lastKeyboardShowing == null || isNowShown != lastKeyboardShowing;
            lastKeyboardShowing = isNowShown;
            if (!changed) return;

            // Clamping when the keyboard closes catches edits the user leaves without moving focus
            // away from the field.
            if (!isNowShown) {
                // 软键盘收起
                labelSizeUtils.limitWidth(etWidth);
                labelSizeUtils.limitHeight(etHeight);
            }
        });

    }

    /**
     * Clamps a height field to 10..200 mm, or to the inch forms of those bounds in inch mode. In
     * mm mode, "250" becomes "200", "5" becomes "10", and "" makes Integer.parseInt throw, which
     * resets the field to getDefaultHeight().
     */
    public void limitHeight(EditText etHeight) {
        if (!TextUtils.isEmpty(unitText) && unitText.equals("in")) {
            try {
                float height = Util.parseFloat(etHeight.getText().toString());
                // The bounds are converted to inch strings and parsed back, so the limits follow
                // Util.mm2Inch's formatting.
                etHeight.setText(String.valueOf(Math.max(Util.parseFloat(Util.mm2Inch(this, MIN_VALUE)), Math.min(height, Util.parseFloat(Util.mm2Inch(this, MAX_VALUE))))));
            } catch (NumberFormatException e) {
                etHeight.setText(Util.mm2Inch(this, getDefaultHeight()));
            }
        } else {
            try {
                int height = Integer.parseInt(etHeight.getText().toString());
                etHeight.setText(String.valueOf(Math.max(MIN_VALUE, Math.min(height, MAX_VALUE))));
            } catch (NumberFormatException e) {
                etHeight.setText(String.valueOf(getDefaultHeight()));
            }
        }
    }

    /**
     * Same clamping as limitHeight, for width. Confirm applies it to the diameter field, so a
     * circle's diameter uses these bounds. For example, "300" mm becomes "200", and non-numeric
     * text falls back to getDefaultWidth().
     */
    public void limitWidth(EditText etWidth) {
        if (!TextUtils.isEmpty(unitText) && unitText.equals("in")) {
            try {
                float width = Util.parseFloat(etWidth.getText().toString());
                etWidth.setText(String.valueOf(Math.max(Util.parseFloat(Util.mm2Inch(this, MIN_VALUE)), Math.min(width, Util.parseFloat(Util.mm2Inch(this, MAX_VALUE))))));
            } catch (NumberFormatException e) {
                etWidth.setText(Util.mm2Inch(this, getDefaultWidth()));
            }
        } else {
            try {
                int width = Integer.parseInt(etWidth.getText().toString());
                etWidth.setText(String.valueOf(Math.max(MIN_VALUE, Math.min(width, MAX_VALUE))));
            } catch (NumberFormatException e) {
                etWidth.setText(String.valueOf(getDefaultWidth()));
            }
        }
    }

    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                KeyBoardUtils.hideKeyboard(etWidth);
                onBackPressed();
                break;
            case R.id.tv_size:
                KeyBoardUtils.hideKeyboard(etWidth);
                showPaperSizeDialog();
                break;
            case R.id.ly_guide_label:
                ly_guide_label.setVisibility(View.GONE);
                // Persists that the guide was seen; initData reads this flag to keep the guide
                // hidden on later visits.
                SPUtil.put(LabelPaperActivity.this, Contants.GUIDE_PAPERSIZE,true);
                break;
            case R.id.tv_sure:

                KeyBoardUtils.hideKeyboard(etWidth);

                // Both rectangle fields are validated whatever the shape, and both calls run
                // before the early return, so both fields are corrected on screen even when one
                // fails.
                boolean widthOk = labelSizeUtils.limitWidth(etWidth);
                boolean heightOk = labelSizeUtils.limitHeight(etHeight);
                // Clearing focus fires the focus listeners, which clamp the fields once more.
                if (vb.etWidth.hasFocus() || vb.etHeight.hasFocus()) {
                    vb.etWidth.clearFocus();
                    vb.etHeight.clearFocus();
                }
                if (!widthOk || !heightOk)
                    return;
                // Whichever unit the user typed in is stored as entered, and the other unit is
                // derived by converting it.
                if (labelPaperData.getPaperType() == LabelPaperData.RECTANGLE) {
                    if (!TextUtils.isEmpty(unitText) && unitText.equals("mm")) {
                        // An empty field falls back to its hint, which onNewIntent set to the
                        // initial text. For example, clearing a width that started at "40" gives
                        // mw = 40.
                        if (!TextUtils.isEmpty(etWidth.getText().toString())) {
                            mw = Integer.parseInt(etWidth.getText().toString());
                        } else {
                            mw = Integer.parseInt(etWidth.getHint().toString());
                        }
                        if (!TextUtils.isEmpty(etHeight.getText().toString())) {
                            mh = Integer.parseInt(etHeight.getText().toString());
                        } else {
                            mh = Integer.parseInt(etHeight.getHint().toString());
                        }
                        labelPaperData.setWidthInMM(mw);
                        labelPaperData.setHeightInMM(mh);
                        // Inches are derived from the stored millimetres. For example, 50 mm is
                        // stored as Util.mm2Inch(50) parsed to a number.
                        labelPaperData.setWidthInInch(Util.numberParse(Util.mm2Inch(this, mw)));
                        labelPaperData.setHeightInInch(Util.numberParse(Util.mm2Inch(this, mh)));
                    } else {
                        float inch_w, inch_h;
                        if (!TextUtils.isEmpty(etWidth.getText().toString())) {
                            inch_w = Util.parseFloat(etWidth.getText().toString());
                        } else {
                            inch_w = Util.parseFloat(etWidth.getHint().toString());
                        }
                        if (!TextUtils.isEmpty(etHeight.getText().toString())) {
                            inch_h = Util.parseFloat(etHeight.getText().toString());
                        } else {
                            inch_h = Util.parseFloat(etHeight.getHint().toString());
                        }
                        // Inches are kept as typed, and millimetres are derived from them and
                        // converted to whole numbers. mw/mh thus follow Util.inch2mm and
                        // numberParseAsInt.
                        mw = Util.numberParseAsInt(Util.inch2mm(this, inch_w));
                        mh = Util.numberParseAsInt(Util.inch2mm(this, inch_h));
                        labelPaperData.setWidthInMM(mw);
                        labelPaperData.setHeightInMM(mh);
                        labelPaperData.setWidthInInch(inch_w);
                        labelPaperData.setHeightInInch(inch_h);
                    }
                } else {
                    // The diameter is clamped with this class's limitWidth, not LabelSizeUtils,
                    // and only when non-empty. An empty field is left for the hint fallback below.
                    if (!TextUtils.isEmpty(vb.etDiameter.getText().toString())) {
                        limitWidth(vb.etDiameter);
                    }
                    if (!TextUtils.isEmpty(unitText) && unitText.equals("mm")) {
                        int mm_diameter;
                        if (!TextUtils.isEmpty(vb.etDiameter.getText().toString())) {
                            mm_diameter = Integer.parseInt(vb.etDiameter.getText().toString());
                        } else {
                            mm_diameter = Integer.parseInt(vb.etDiameter.getHint().toString());
                        }
                        // A circle stores a single diameter, and mw and mh both take it. For
                        // example, "30" gives a 30 × 30 mm size for the checks below.
                        mw = mh = mm_diameter;
                        labelPaperData.setDiameterInMM(mm_diameter);
                        labelPaperData.setDiameterInInch(Util.numberParse(Util.mm2Inch(this, mm_diameter)));
                    } else {
                        float inch_diameter;
                        if (!TextUtils.isEmpty(vb.etDiameter.getText().toString())) {
                            inch_diameter = Util.numberParse(vb.etDiameter.getText().toString());
                        } else {
                            inch_diameter = Util.numberParse(vb.etDiameter.getHint().toString());
                        }
                        // Inch diameters go through Util.numberParse for both text and hint,
                        // unlike the rectangle branch, which uses Util.parseFloat.
                        mw = mh = Util.numberParseAsInt(Util.inch2mm(this, inch_diameter));
                        labelPaperData.setDiameterInMM(mw);
                        labelPaperData.setDiameterInInch(inch_diameter);
                    }
                }
                // Stops without leaving the screen when either millimetre size is not positive,
                // for example after a conversion that yields 0.
                if (mw <= 0 || mh <= 0) {
                    showToast(getString(R.string.home_qddy3));
                    return;
                }
                // Only data loaded from the cache is saved back; data passed in through
                // start(Activity, int, int) is marked non-cache and is not saved.
                if (labelPaperData.isCacheData()) {
                    LabelPaperCache.saveCache(AppContext.getInstance().getDisplayName(this), this, labelPaperData);
                }
                // The editor is started before this screen finishes, so the editor receives the
                // filled labelPaperData object.
                LabelEditorActivity.start(mActivity, labelPaperData);
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String deviceType = DeviceManager.getInstance().getDeviceType();
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(deviceType);
        if (baseDeviceModel != null) {
            baseDeviceModel.updateDefaultLabelSizeByLanguage(LanguageUtil.getLanguageNoDefault(mContext).getId());
            @NonNull DefaultPageSize defaultPageSize = baseDeviceModel.getCreateLabelConfigure().getLabelDefaultSize();
            mw = defaultPageSize.getWidth();
            mh = defaultPageSize.getHeight();
        } else {
            DeviceSeriesStyle cache = DeviceManager.getInstance().getDeviceSeriesStyle();
            if (cache != null && cache.getStyle().getDefaultPaper().isEnable()) {
                @NonNull DevicePaper cacheDefaultPaper = cache.getStyle().getDefaultPaper();
                mw = cacheDefaultPaper.getWidth();
                mh = cacheDefaultPaper.getHeight();
            } else {
                DevicePaper paperSize = CustomizedDevicesImpl.getInstance().getPaperSize(this);
                if (paperSize != null) {
                    mw = paperSize.getWidth();
                    mh = paperSize.getHeight();
                } else {
                    Log.d("label,", "deviceType:" + deviceType);
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P15") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P1s") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LPC74")) {
                        if (LanguageUtil.getLanguageNoDefault(mContext).getId() != 0) {
                            mw = 40;
                            mh = 12;
                        } else {
                            mw = 30;
                            mh = 15;
                        }

                    } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200")) {
                        mw = 100;
                        mh = 150;
                    } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1")) {
                        mw = 50;
                        mh = 15;
                    } else if (DeviceManager.getInstance().getDeviceType().startsWith("LP15")) {
                        mw = 30;
                        mh = 12;
                    } else if (DeviceManager.getInstance().getDeviceType().startsWith("S2")) {
                        mw = 50;
                        mh = 30;
                    } else {
                        mw = 40;
                        mh = 30;
                    }
                }

            }
            String deviceType1 = DeviceManager.getInstance().getDeviceType();
            switch (deviceType1) {
                case "X2":
                    mw = 40;
                    mh = 30;
                    break;
                case "X4":
                case "U4":
                    mw = 100;
                    mh = 150;
                    break;
                default:
                    break;
            }

        }
        // Intent data replaces the current data only when present. An intent without the extra
        // keeps whatever labelPaperData already held.
        if (intent != null) {
            // 标签尺寸
            LabelPaperData data = (LabelPaperData) intent.getSerializableExtra("labelPaper");
            if (data != null) {
                labelPaperData = data;
            }
        }
        // With no passed or held data, the per-display-name cache supplies a size, seeded with
        // mw/mh. It is flagged as cache data so confirm writes changes back.
        if (labelPaperData == null) {
            labelPaperData = LabelPaperCache.getCache(AppContext.getInstance().getDisplayName(this), this, mw, mh);
            labelPaperData.setCacheData(true);
        }

        // Runs before the fields are filled, so the correct size container is visible.
        updatePaperType();


        // Inch mode allows decimal input and shows the stored inch values. Any other unit shows
        // whole-number input and millimetre values. All three fields are filled whatever the
        // shape.
        if (!TextUtils.isEmpty(unitText) && unitText.equals("in")) {
            vb.etWidth.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
            vb.etHeight.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
            vb.etDiameter.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
            etWidth.setText(MessageFormat.format("{0}", labelPaperData.getWidthInInch()));
            etHeight.setText(MessageFormat.format("{0}", labelPaperData.getHeightInInch()));
            vb.etDiameter.setText(MessageFormat.format("{0}", labelPaperData.getDiameterInInch()));
            etWidth.setSelection(etWidth.getText().length());
            etHeight.setSelection(etHeight.getText().length());
            tvWidthUnit.setText(unitText);
            tvHeightUnit.setText(unitText);
            vb.tvDiameterUnit.setText(unitText);
        } else {
            vb.etWidth.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            vb.etHeight.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            vb.etDiameter.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            etWidth.setText(MessageFormat.format("{0}", labelPaperData.getWidthInMM()));
            etHeight.setText(MessageFormat.format("{0}", labelPaperData.getHeightInMM()));
            vb.etDiameter.setText(MessageFormat.format("{0}", labelPaperData.getDiameterInMM()));
            etWidth.setSelection(etWidth.getText().length());
            etHeight.setSelection(etHeight.getText().length());
            tvWidthUnit.setText(unitText);
            tvHeightUnit.setText(unitText);
            vb.tvDiameterUnit.setText(unitText);
        }
        // Copying each field's text into its hint makes the initial value the fallback that
        // confirm parses when the user clears a field.
        vb.etWidth.setHint(vb.etWidth.getText());
        vb.etHeight.setHint(vb.etHeight.getText());
        vb.etDiameter.setHint(vb.etDiameter.getText());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_paper;
    }

    /**
     * Last keyboard state seen by the layout listener. It is null until the first layout pass,
     * which always counts as a change.
     */
    private Boolean lastKeyboardShowing = null;

    /**
     * Builds data from a size in millimetres and marks it as non-cache, so confirming with it does
     * not overwrite the cached size.
     */
    public static void start(Activity activity, int w, int h) {

        LabelPaperData labelPaperData = new LabelPaperData();
        labelPaperData.setWidthAndHeightInMM(activity, w, h);
        labelPaperData.setCacheData(false);
        start(activity, labelPaperData);
    }

    @Override
    public void setStatusBar() {
        setRootViewFitsSystemWindows(true, true);
    }

    /**
     * Keeps the shape toggle, the visible size container and the preview images in line with
     * labelPaperData's paper type. It does nothing before data exists. It is called after every
     * toggle click and at the end of onNewIntent.
     */
    public void updatePaperType() {
        if (labelPaperData != null) {
            // The selection and container visibility treat type 1 as circle. The preview images
            // below compare with LabelPaperData.CIRCLE.
            if (Integer.valueOf(1).equals(labelPaperData.getPaperType())) {
                vb.viewCirclePaper.setSelected(true);
                vb.viewRectanglePaper.setSelected(false);
                vb.viewCirclePaperSizeContainer.setVisibility(View.VISIBLE);
                vb.viewRectanglePaperSizeContainer.setVisibility(View.GONE);
            } else {
                vb.viewCirclePaper.setSelected(false);
                vb.viewRectanglePaper.setSelected(true);
                vb.viewCirclePaperSizeContainer.setVisibility(View.GONE);
                vb.viewRectanglePaperSizeContainer.setVisibility(View.VISIBLE);
            }

            if (labelPaperData.getPaperType()==LabelPaperData.CIRCLE){
                ivPaper.setImageResource( R.mipmap.icon_circle_paper);
                ivPaperLine.setImageResource( R.mipmap.icon_circle_paper_line);
            } else if(GlobalDeviceContextProxy.getInstance().getPrinterHeaderSize() ==0.5f){
                ivPaper.setImageResource( R.mipmap.icon_half_inch_rectangle_paper);
                ivPaperLine.setImageResource( R.mipmap.icon_half_inch_rectangle_paper_line);
            }else {
                ivPaper.setImageResource( R.mipmap.icon_other_inch_rectangle_paper);
                ivPaperLine.setImageResource( R.mipmap.icon_other_inch_rectangle_paper_line);
            }
        }


    }

}
