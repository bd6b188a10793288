/*
 * Builds a collapsible print-settings panel and hands the chosen settings to a Callback when the
 * print button is tapped. initView inflates the layout, looks up the child widgets, and adapts it
 * to the connected device type by choosing which paper types are shown, the density scale and
 * whether a speed bar appears. It then opens the panel. Clicks, focus changes and dialog callbacks
 * keep the fields in step with their on-screen widgets. Device events arrive through EventBus
 * while the view is attached to a window and re-check whether the image HD option may be shown.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.device.ConnectedDeviceContext;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.databinding.ViewPrintToolsV2Binding;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.YXQTuple;
import com.mideno.deliprint.yxq.tools.HdPrintPreference;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.talnovik.sdk.SDKDeviceTools;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the shared click and focus listener for most child widgets, so onClick and onFocusChange
 * branch on the view id.
 */
public class PrintToolsView extends ConstraintLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Activity used only to hide the keyboard; attachActivity sets it and the lifecycle observer
     * clears it on destroy.
     */
    private Activity mActivity;

    /**
     * Paper-type codes stored in paperType and passed to Callback.onPrint as printType; each one
     * matches one of the four paper container click handlers.
     */
    public static final int PAGE_CONTINU = 1;
    public static final int PAGE_GAP = 2;
    public static final int PAGE_BLACK = 3;
    public static final int PAGE_BLACK_TRANSPARENT = 4;

    /**
     * Every constructor ends in initView, so the widget fields are set however the view is
     * created.
     */
    public PrintToolsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PrintToolsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrintToolsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PrintToolsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private View groupPage;
    private View groupTail;

    private View clContainer;

    private DrawableTextView tvPaperDirection;
    private DrawableTextView tvTailDirection;
    private DrawableTextView tvAdd;
    private DrawableTextView tvReduce;
    private DrawableTextView tvToogle;
    private EditText etPrintNum;
    private EditText etStartPage;
    private EditText etEndPage;
    private EditText etTail;
    private AutoSeekBar sbDensity;
    private AutoSeekBar sbSpeed;

    private CheckBox mode_txt;
    private CheckBox mode_img;

    private CheckBox paper_gap;
    private CheckBox paper_continu;
    private CheckBox paper_black;
    private CheckBox paper_transparent;

    private TextView tvDowmMove;
    private TextView etMoveNum;
    private TextView tvUpMove;

    private TextView tvLeftMove;
    private TextView etAboutNum;
    private TextView tvRigthMove;

    /**
     * Data-binding handle for the inflated layout, used for the containers and switches that are
     * not looked up with findViewById.
     */
    private ViewPrintToolsV2Binding vb;

    /**
     * Copy count shown in etPrintNum; the add and reduce buttons re-read the field first, so typed
     * values are respected.
     */
    private int printNum = 1;
    /**
     * Upper cap on the copy count, applied by getPrintNum, onFocusChange and the add button.
     */
    private int maxNum = 999;

    /**
     * Tracks whether clContainer is visible; it is flipped only by open and close.
     */
    private boolean isOpen = false;

    /**
     * Direction code whose label is set by showPaperDirection; the default 2 shows the
     * txt_arrow_top string.
     */
    private int paperDirection = 2;
    /**
     * Tail direction code shown by showTailDirection; the default 2 shows the tail_t string.
     */
    private int tailDirection = 2;
    /**
     * Both dialogs are created lazily on first use and then reused.
     */
    private PaperDirectionDialog paperDirectionDialog;
    private TailDirectionDialog tailDirectionDialog;
    /**
     * Highest page number, used as the default and the upper bound for the end-page field and for
     * start-page checks.
     */
    private int maxPage = 1;
    private int paperType = PAGE_GAP;
    /**
     * Vertical and horizontal offsets, stepped by 0.1 with the move buttons and sent to onPrint as
     * num and aNum.
     */
    private float upDownNum = 0.0f;
    private float aboutNum = 0.0f;

    private int type ;//0-文字 1-图片

    /**
     * Toggles between open and close based on isOpen.
     */
    public void toogle() {
        if (isOpen) {
            close();
        } else {
            open();
        }
    }

    /**
     * Registers an ON_DESTROY observer that hides the keyboard and drops the activity reference,
     * so the view does not keep a destroyed activity.
     */
    public void attachActivity(AppCompatActivity activity) {
        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                KeyBoardUtils.hideKeyboard(mActivity);
                mActivity = null;
            }
        });
        this.mActivity = activity;
    }

    /**
     * Hides the settings container and sets the toggle's check state to match.
     */
    public void close() {
        isOpen = false;
        clContainer.setVisibility(GONE);
        tvToogle.setCheck(false);
    }
    /**
     * Selects image mode as if the image container were tapped, then refreshes the selection
     * highlight, type and HD option visibility.
     */
    public void checkImage(){
        if (mode_img != null) mode_img.setChecked(true);
        if (mode_txt != null) mode_txt.setChecked(false) ;
        updatePrintMode();
        if (mode_img.isChecked()) {
            type = 1;
        }else {
            type = 0;
        }
        // Runs after type is set so the HD row check sees image mode already checked.
        updateImageHdPrinterContainerVisibility();
    }

    /**
     * Shows the settings container and marks the toggle as checked.
     */
    public void open() {
        isOpen = true;
        clContainer.setVisibility(VISIBLE);
        tvToogle.setCheck(true);
    }

    /**
     * Wires the whole panel. Lookups must come before updatePrintMode and updatePaperType, which
     * read the checkboxes, and before initListener, which needs every widget. The panel then
     * starts open.
     */
    private void initView(Context context) {
        // Inflates with attachToRoot true, so the layout becomes this ConstraintLayout's child and
        // findViewById below searches it.
        vb = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_print_tools_v2, this, true);

        vb.getRoot().setOnClickListener(this);

        groupPage = findViewById(R.id.group_page);
        groupTail = findViewById(R.id.group_tail);
        clContainer = findViewById(R.id.cl_container);

        tvPaperDirection = (DrawableTextView) findViewById(R.id.tv_paper_direction);
        tvTailDirection = (DrawableTextView) findViewById(R.id.tv_tail_direction);
        tvAdd = (DrawableTextView) findViewById(R.id.tv_add);
        tvReduce = (DrawableTextView) findViewById(R.id.tv_reduce);
        tvToogle = findViewById(R.id.tv_toogle);
        etPrintNum = findViewById(R.id.et_print_num);
        etStartPage = findViewById(R.id.et_start_page);
        etEndPage = findViewById(R.id.et_end_page);
        etTail = findViewById(R.id.et_tail);
        sbDensity = findViewById(R.id.sb_density);
        sbSpeed = findViewById(R.id.sb_speed);

        mode_txt = (CheckBox) findViewById(R.id.mode_txt);
        mode_img = findViewById(R.id.mode_img);
        // Syncs the mode containers' selected state with whatever checks the layout starts with.
        updatePrintMode();

        paper_gap = findViewById(R.id.paper_gap);
        paper_continu = findViewById(R.id.paper_continu);
        paper_black = findViewById(R.id.paper_black);
        paper_transparent = findViewById(R.id.paper_transparent);
        updatePaperType();

        tvDowmMove = (TextView) findViewById(R.id.tv_dowm_move);
        etMoveNum = (TextView) findViewById(R.id.et_move_num);
        tvUpMove = (TextView) findViewById(R.id.tv_up_move);

        tvLeftMove = (TextView) findViewById(R.id.tv_left_move);
        etAboutNum = (TextView) findViewById(R.id.et_about_num);
        tvRigthMove = (TextView) findViewById(R.id.tv_rigth_move);

        // Device-type prefixes decide whether the black and transparent paper options show; a
        // second list, matched on the device name, shows only the black option; all other devices
        // hide both.
        if (DeviceManager.getInstance().getDeviceType().startsWith("P80S")
                || DeviceManager.getInstance().getDeviceType().startsWith("T3")) {
            // INVISIBLE rather than GONE is used in the other branches, so hidden options still
            // keep their space in the layout.
            vb.viewBlackContainer.setVisibility(VISIBLE);
            vb.viewTransparentContainer.setVisibility(VISIBLE);

        } else if (DeviceManager.getInstance().getDeviceName().startsWith("D100")
                || DeviceManager.getInstance().getDeviceName().startsWith("X4")
                || DeviceManager.getInstance().getDeviceName().startsWith("U4")
                || DeviceManager.getInstance().getDeviceName().startsWith("D200")
                || DeviceManager.getInstance().getDeviceName().startsWith("L100")) {
            vb.viewBlackContainer.setVisibility(VISIBLE);
            vb.viewTransparentContainer.setVisibility(INVISIBLE);
        } else {
            vb.viewBlackContainer.setVisibility(INVISIBLE);
            vb.viewTransparentContainer.setVisibility(INVISIBLE);
        }

        initListener();
        setDensitySeekBar();
        setSpeedSeekBar();
        updateImageHdPrinterContainerVisibility();
        showPrintNum();
        showTailDirection();
        showPaperDirection();


        // The panel starts expanded; the toggle button collapses it.
        open();

    }

    /**
     * Returns false for empty input without calling BaseIFirmware.isNewVersion, which receives the
     * target version first and the current version second.
     */
    private boolean isFirmwareVersionGreaterThan(String currentVersion, String targetVersion) {
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(targetVersion)) {
            return false;
        }
        return BaseIFirmware.isNewVersion(targetVersion, currentVersion);
    }

    /**
     * Matches either the device type or the device name against two prefixes, skipping empty
     * strings so startsWith is never called on empty input.
     */
    private boolean isX4Device() {
        final String type = DeviceManager.getInstance().getDeviceType();
        final String name = DeviceManager.getInstance().getDeviceName();
        return (!TextUtils.isEmpty(type) && (type.startsWith("X4") || type.startsWith("L100")))
                || (!TextUtils.isEmpty(name) && (name.startsWith("X4") || name.startsWith("L100")));
    }

    /**
     * Picks a density scale by device. The first two branches use five steps starting at 3, and
     * the default uses three steps starting at 2. The dp_130 width is divided by the step count,
     * so each step gets an equal share.
     */
    private void setDensitySeekBar() {
        // Matches if any one test holds: certain type checks through two helper classes, a print
        // protocol value of 14 for the device name, or isX4Device.
        if (SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "X2")
                || SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "M60")
                || GlobalDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "J-28")
                || GlobalDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "ET-LBL01")
                || GlobalDeviceContextProxy.getInstance().getPrintProtocol(DeviceManager.getInstance().getDeviceName()) == 14
                || isX4Device()) {
            // Same settings as the U4 branch below; the branches differ only in their matching
            // tests.
            sbDensity.setSeekBar(5, 1, 1);
            sbDensity.setProgress(3);
            sbDensity.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_130) / 5.0f);
        } else if (SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "U4")) {
            sbDensity.setSeekBar(5, 1, 1);
            sbDensity.setProgress(3);
            sbDensity.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_130) / 5.0f);
        } else {
            sbDensity.setSeekBar(3, 1, 1);
            sbDensity.setProgress(2);
            sbDensity.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_130) / 3.0f);
        }
        // The styling below is the same for every branch and runs after the scale is chosen.
        sbDensity.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbDensity.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbDensity.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_9));
        sbDensity.setThumbStyle(Paint.Style.FILL);
        sbDensity.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbDensity.setThumbOutStyle(Paint.Style.FILL);
        sbDensity.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbDensity.setTextColor(Color.WHITE);
        sbDensity.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        sbDensity.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbDensity.setThumbStrokeWidth(0);

        // Thumb label is the raw progress number as text.
        sbDensity.setShowProgressChangedListener(progress -> progress + "");
        // While the thumb is dragged, the parent is told not to intercept touches, so a scrolling
        // container does not take the gesture; the block is released on stop.
        sbDensity.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onStartTouch(int progress) {
                sbDensity.getParent().requestDisallowInterceptTouchEvent(true);

            }

            @Override
            public void onStopTouch(int progress) {
                sbDensity.getParent().requestDisallowInterceptTouchEvent(false);

            }
        });

        // Customized colors are applied last, so they override the default thumb and progress
        // colors set above.
        YXQTuple<Integer, Integer> colorTuple = CustomizedUIConfigure.getThumbColor();
        if (colorTuple != null) {
            sbDensity.setThumbColor(colorTuple.getKey());
            sbDensity.setProgressColor(colorTuple.getValue());
        }
    }

    /**
     * Speed is offered only for devices matching the U4 type; for the others the bar and its
     * divider are GONE and setup stops.
     */
    private void setSpeedSeekBar() {
        boolean isVisible = SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "U4");
        vb.bgSpeed.setVisibility(isVisible ? VISIBLE : GONE);
        vb.bgSpeedDivider.setVisibility(isVisible ? VISIBLE : GONE);
        if (!isVisible) {
            return;
        }
        sbSpeed.setSeekBar(5, 1, 1);
        sbSpeed.setProgress(3);
        sbSpeed.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_130) / 5.0f);
        sbSpeed.setProgressColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbSpeed.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbSpeed.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_9));
        sbSpeed.setThumbStyle(Paint.Style.FILL);
        sbSpeed.setThumbColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbSpeed.setThumbOutStyle(Paint.Style.FILL);
        sbSpeed.setThumbOutColor(ContextCompat.getColor(getContext(), R.color.color_ff5f59));
        sbSpeed.setTextColor(Color.WHITE);
        sbSpeed.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        sbSpeed.setProgressBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_dfdfdf));
        sbSpeed.setThumbStrokeWidth(0);

        sbSpeed.setShowProgressChangedListener(progress -> progress + "");
        sbSpeed.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onStartTouch(int progress) {
                sbSpeed.getParent().requestDisallowInterceptTouchEvent(true);

            }

            @Override
            public void onStopTouch(int progress) {
                sbSpeed.getParent().requestDisallowInterceptTouchEvent(false);

            }
        });

        YXQTuple<Integer, Integer> colorTuple = CustomizedUIConfigure.getThumbColor();
        if (colorTuple != null) {
            sbSpeed.setThumbColor(colorTuple.getKey());
            sbSpeed.setProgressColor(colorTuple.getValue());
        }
    }

    /**
     * Returns -1 when the speed row is hidden, which onPrint receives as the speed argument;
     * otherwise it returns the bar's current step.
     */
    private int getSpeed() {
        if (sbSpeed == null || vb.bgSpeed.getVisibility() != VISIBLE) {
            return -1;
        }
        return sbSpeed.getProgress();
    }

    /**
     * Sets the density bar's current step directly; the value is not checked against the scale
     * chosen in setDensitySeekBar.
     */
    public void setDensityRange(int densityType) {
        sbDensity.setProgress(densityType);
    }

    private void initListener() {
        // Stores the HD choice only while its row is visible, so programmatic setChecked calls
        // made while it is hidden do not overwrite the saved preference.
        vb.switchImageHdPrinter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (vb.viewImageHdPrinterContainer.getVisibility() == VISIBLE) {
                HdPrintPreference.setChecked(isChecked);
            }
        });
        findViewById(R.id.tv_print).setOnClickListener(this);
        findViewById(R.id.bg_paper_direction).setOnClickListener(this);
        findViewById(R.id.bg_tail_direction).setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        tvToogle.setOnClickListener(this);
        etTail.setOnFocusChangeListener(this);
        etStartPage.setOnFocusChangeListener(this);
        etEndPage.setOnFocusChangeListener(this);
        etPrintNum.setOnFocusChangeListener(this);

        tvDowmMove.setOnClickListener(this);
        tvUpMove.setOnClickListener(this);
        tvLeftMove.setOnClickListener(this);
        tvRigthMove.setOnClickListener(this);

        // The text and image containers act as a radio pair: each click checks one box, clears the
        // other, refreshes the highlight, sets type (0 text, 1 image) and re-evaluates the HD row.
        vb.viewModeTxtContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mode_txt.setChecked(true);
                mode_img.setChecked(false);
                updatePrintMode();
                if (mode_img.isChecked()) {
                    type =1;
                }else {
                    type =0;
                }
                updateImageHdPrinterContainerVisibility();
            }
        });
        vb.viewModeImgContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mode_img.setChecked(true);
                mode_txt.setChecked(false);
                updatePrintMode();
                if (mode_img.isChecked()) {
                    type =1;
                }else {
                    type =0;
                }
                updateImageHdPrinterContainerVisibility();
            }
        });
        // Each paper container clears all four boxes with initPaperType, then checks its own and
        // sets the matching code, keeping exactly one type selected.
        vb.viewGapContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initPaperType();
                paper_gap.setChecked(true);
                paperType = PAGE_GAP;
                updatePaperType();
            }
        });
        vb.viewContinuContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initPaperType();
                paper_continu.setChecked(true);
                paperType = PAGE_CONTINU;
                updatePaperType();
            }
        });
        vb.viewBlackContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initPaperType();
                paper_black.setChecked(true);
                paperType = PAGE_BLACK;
                updatePaperType();
            }
        });
        vb.viewTransparentContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initPaperType();
                paper_transparent.setChecked(true);
                paperType = PAGE_BLACK_TRANSPARENT;
                updatePaperType();
            }
        });
    }

    /**
     * Unchecks all four paper checkboxes; callers check one box afterwards and then call
     * updatePaperType.
     */
    private void initPaperType() {
        paper_gap.setChecked(false);
        paper_continu.setChecked(false);
        paper_black.setChecked(false);
        paper_transparent.setChecked(false);
    }

    /**
     * Hides the HD row at once, then shows it again only after an asynchronous firmware-version
     * lookup, and only if image mode is on, a device is connected and it reports support.
     */
    private void updateImageHdPrinterContainerVisibility() {
        vb.viewImageHdPrinterContainer.setVisibility(GONE);
        if (mode_img != null && mode_img.isChecked() && DeviceManager.getInstance().isNowDeviceConnected()
                && ConnectedDeviceContext.getInstance().isSupport()) {
            ConnectedDeviceContext.getInstance().getCurrentFirmwareVersion(new YCallBack<String>() {
                @Override
                public void call(String data) {
                    // The update is posted to the view so the visibility change runs on the UI
                    // thread.
                    vb.viewImageHdPrinterContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-reads mode_img at run time because the user may have switched to
                            // text mode before the version arrived. Shows the row only when the
                            // isNewVersion check against V2.0.0 passes.
                            vb.viewImageHdPrinterContainer.setVisibility(mode_img.isChecked() && isFirmwareVersionGreaterThan(data, "V2.0.0") ? VISIBLE : GONE);
                            if (vb.viewImageHdPrinterContainer.getVisibility() == VISIBLE) {
                                // Restores the saved preference; the row is already visible, so
                                // the switch listener writes back the same value.
                                vb.switchImageHdPrinter.setChecked(HdPrintPreference.isChecked());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Mirrors checkbox state onto the selected state of each container and its label for highlight
     * drawables.
     */
    private void updatePrintMode() {
        vb.viewModeImgContainer.setSelected(mode_img.isChecked());
        vb.modeImgText.setSelected(mode_img.isChecked());

        vb.viewModeTxtContainer.setSelected(mode_txt.isChecked());
        vb.modeTxtText.setSelected(mode_txt.isChecked());
    }

    /**
     * Same mirroring for the four paper types, keeping highlights in step after any paper
     * container click.
     */
    private void updatePaperType() {
        vb.viewGapContainer.setSelected(paper_gap.isChecked());
        vb.viewTextGap.setSelected(paper_gap.isChecked());
        vb.viewContinuContainer.setSelected(paper_continu.isChecked());
        vb.viewTextContinu.setSelected(paper_continu.isChecked());
        vb.viewBlackContainer.setSelected(paper_black.isChecked());
        vb.viewBlackText.setSelected(paper_black.isChecked());
        vb.viewTransparentContainer.setSelected(paper_transparent.isChecked());
        vb.viewTransparentText.setSelected(paper_transparent.isChecked());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Add and reduce re-read the typed count through getPrintNum before stepping, so a
        // manually entered value is the base.
        switch (v.getId()) {
            case R.id.tv_add:
                printNum = getPrintNum();
                // Stops at maxNum; with the field at 999, a tap changes nothing and the text is
                // not rewritten.
                if (printNum < maxNum) {
                    printNum++;
                    showPrintNum();
                }
                break;
            case R.id.tv_reduce:
                printNum = getPrintNum();
                if (printNum > 1) {
                    printNum--;
                    showPrintNum();
                }
                break;
            case R.id.tv_toogle:
                toogle();
                break;
            case R.id.tv_dowm_move:
                // Each move button steps by 0.1. The range check that follows snaps results in
                // (-0.1, 0] to 0, so float drift such as -0.05 prints 0.0 and not -0.0. The float
                // -0.1f is slightly below the double -0.1, so it is kept and prints -0.1.
                upDownNum = upDownNum - 0.1f;
                if (0.0f >= upDownNum && upDownNum > -0.1) {
                    upDownNum = 0.0f;
                }
                // Uses the default locale's format, so the decimal separator may be a comma in
                // some locales.
                etMoveNum.setText(String.format("%.1f", upDownNum));
                break;
            case R.id.tv_up_move:
                upDownNum = upDownNum + 0.1f;
                if (0.0f >= upDownNum && upDownNum > -0.1) {
                    upDownNum = 0.0f;
                }
                etMoveNum.setText(String.format("%.1f", upDownNum));
                break;
            case R.id.tv_left_move:
                aboutNum = aboutNum - 0.1f;
                if (0.0f >= aboutNum && aboutNum > -0.1) {
                    aboutNum = 0.0f;
                }
                etAboutNum.setText(String.format("%.1f", aboutNum));
                break;
            case R.id.tv_rigth_move:
                aboutNum = aboutNum + 0.1f;
                if (0.0f >= aboutNum && aboutNum > -0.1) {
                    aboutNum = 0.0f;
                }
                etAboutNum.setText(String.format("%.1f", aboutNum));
                break;
            case R.id.bg_paper_direction:
                showPaperDirectionDialog();
                break;
            case R.id.bg_tail_direction:
                showTailDirectionDialog();
                break;
            // Nothing happens when no callback is set; the button is not disabled in that case.
            case R.id.tv_print:
                if (callback != null) {
                    // Disables the button for 1000 ms so repeated taps within that window do not
                    // call onPrint again.
                    vb.tvPrint.setEnabled(false);
                    Log.d("print,","tv_print:"+sbDensity.getProgress());
                    // Empty or unparsable fields fall back to defaults through formatString: tail
                    // 0, start page 1, end page maxPage. Argument order must match
                    // Callback.onPrint.
                    callback.onPrint(paperDirection, sbDensity.getProgress(),tailDirection, formatString(etTail.getText().toString(),0),getPrintNum(),formatString(etStartPage.getText().toString(),1),formatString(etEndPage.getText().toString(),maxPage),type,paperType,upDownNum,aboutNum,getSpeed(),isImageHdPrinterChecked());
                    vb.tvPrint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            vb.tvPrint.setEnabled(true);
                        }
                    },1000);
                }
                break;
        }
    }

    /**
     * Parses data as an int. Empty text or a NumberFormatException returns def, for example "" or
     * "abc" with def 1 gives 1, and "12" gives 12.
     */
    private int formatString(String data, int def) {
        if (!TextUtils.isEmpty(data)) {
            int ret = 0;
            try {
                ret = Integer.parseInt(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return def;
            }
            return ret;
        } else {
            return def;
        }
    }

    /**
     * The dialog is created once. Its starting direction is set only at creation, and its callback
     * writes the choice back to paperDirection and refreshes the label.
     */
    private void showPaperDirectionDialog() {
        if (paperDirectionDialog == null) {
            paperDirectionDialog = new PaperDirectionDialog(getContext());
            paperDirectionDialog.setDirection(paperDirection);
            paperDirectionDialog.setCallback(dir -> {
                paperDirection = dir;
                showPaperDirection();
            });
        }
        paperDirectionDialog.show();
    }

    /**
     * Same lazy pattern for the tail dialog, updating tailDirection and its label.
     */
    private void showTailDirectionDialog() {
        if (tailDirectionDialog == null) {
            tailDirectionDialog = new TailDirectionDialog(getContext());
            tailDirectionDialog.setDirection(tailDirection);
            tailDirectionDialog.setCallback(dir -> {
                tailDirection = dir;
                showTailDirection();
            });
        }
        tailDirectionDialog.show();
    }

    /**
     * Validates a field only when it loses focus. Out-of-range or unparsable values are replaced
     * with defaults, not rejected.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Stays 0 when parsing fails or the text is empty, which the range checks then treat
            // as invalid.
            int pageNum = 0;
            switch (v.getId()) {
                case R.id.et_start_page:
                    String startNumb = etStartPage.getText().toString();
                    if (!TextUtils.isEmpty(startNumb)) {
                        try {
                            pageNum = Integer.parseInt(startNumb);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // With maxPage 5, an entry of 0 or 7 becomes "1"; 3 is left as typed.
                    if (pageNum < 1 || pageNum > maxPage) {
                        etStartPage.setText("1");
                    }
                    break;
                case R.id.et_end_page:
                    String endNumb = etEndPage.getText().toString();
                    if (!TextUtils.isEmpty(endNumb)) {
                        try {
                            pageNum = Integer.parseInt(endNumb);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            pageNum = 0;
                        }
                    }

                    // The end page resets to maxPage, so with maxPage 5 an entry of 9 becomes "5".
                    if (pageNum < 1 || pageNum > maxPage) {
                        etEndPage.setText(MessageFormat.format("{0}", maxPage));
                    }

                    break;
                case R.id.et_tail:
                    // An empty tail field becomes "0", matching the default formatString uses at
                    // print time.
                    if (TextUtils.isEmpty(etTail.getText().toString())) {
                        etTail.setText("0");
                    }
                    break;
                case R.id.et_print_num:
                    String num = etPrintNum.getText().toString();
                    // An empty count becomes 1 in both the field and printNum.
                    if (TextUtils.isEmpty(num)) {
                        printNum = 1;
                        etPrintNum.setText("1");
                    } else {
                        // Unparsable text sets printNum to 1, but the field text is left as typed.
                        try {
                            printNum = Integer.parseInt(num);
                        } catch (NumberFormatException e) {
                            printNum = 1;
                        }

                        // Counts above maxNum are capped and written back, so 1500 becomes 999.
                        if (printNum > maxNum) {
                            printNum = maxNum;
                            etPrintNum.setText(MessageFormat.format("{0}", printNum));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Lets the host re-enable or disable printing, separate from the 1000 ms lock after a tap.
     */
    public void setPrintButtonEnabled(boolean enabled){
        vb.tvPrint.setEnabled(enabled);
    }

    /**
     * Reads the count from the field, not from printNum. Empty or unparsable text gives 1 and
     * values above maxNum are capped, so "1500" returns 999.
     */
    public int getPrintNum() {
        String num = etPrintNum.getText().toString();
        if (TextUtils.isEmpty(num)) {
            return 1;
        } else {
            int count;
            try {
                count = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                count = 1;
            }
            if (count > maxNum) {
                count = maxNum;
            }
            return count;
        }
    }

    /**
     * Sets the current count, not the cap maxNum. The text update is posted, so the field changes
     * after the current UI message finishes.
     */
    public void setMaxPrintNum(int maxPrintNum) {
        this.printNum = maxPrintNum;
        etPrintNum.post(new Runnable() {
            @Override
            public void run() {
                etPrintNum.setText(MessageFormat.format("{0}", maxPrintNum));
            }
        });
    }

    /**
     * Shows the page-range group only when there is more than one page, and resets the range to 1
     * through maxPage.
     */
    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
        groupPage.setVisibility(maxPage > 1 ? VISIBLE : GONE);

        etStartPage.setText("1");
        // Places the cursor after the single character "1".
        etStartPage.setSelection(1);
        // For maxPage 1 or less, the end page is shown as "1".
        etEndPage.setText(maxPage > 1 ? MessageFormat.format("{0}", maxPage) : "1");
        etEndPage.setSelection(etEndPage.getText().length());
    }

    public int getPaperDirection() {
        return paperDirection;
    }

    public void setPaperDirection(int paperDirection) {
        this.paperDirection = paperDirection;
        showPaperDirection();
    }

    /**
     * Sets the direction and its label like setPaperDirection, testing the same four codes in a
     * different order; other codes leave the label unchanged.
     */
    public void setDirection(int paperDirection) {
        this.paperDirection = paperDirection;
        if (paperDirection == 0) {
            CustomizedUIConfigure.showPaperDirectionIcon();
            tvPaperDirection.setText(getContext().getString(R.string.txt_arrow_left));
        } else if (paperDirection == 1) {
            CustomizedUIConfigure.showPaperDirectionIcon();
            tvPaperDirection.setText(getContext().getString(R.string.txt_arrow_right));
        } else if (paperDirection == 3) {
            CustomizedUIConfigure.showPaperDirectionIcon();
            tvPaperDirection.setText(getContext().getString(R.string.txt_arrow_bottom));
        } else if (paperDirection == 2) {
            CustomizedUIConfigure.showPaperDirectionIcon();
            tvPaperDirection.setText(getContext().getString(R.string.txt_arrow_top));
        }
    }

    /**
     * Stores the horizontal offset and shows it with one decimal, the same format the left and
     * right buttons use.
     */
    public void setAboutNum(float num) {
        aboutNum = num;
        etAboutNum.setText(String.format("%.1f",num));
    }

    public float getAboutNum() {
        return aboutNum;
    }

    /**
     * Stores the vertical offset and shows it with one decimal, the same format the up and down
     * buttons use.
     */
    public void setUpDownNum(float num) {
        upDownNum = num;
        etMoveNum.setText(String.format("%.1f",num));
    }

    public float getUpDownNum() {
        return upDownNum;
    }

    /**
     * Sets the tail value and direction together, putting the cursor at the end of the tail text
     * before refreshing the direction label.
     */
    public void setTailDirection(int tail, int tailDirection) {
        this.tailDirection = tailDirection;

        String tailStr = MessageFormat.format("{0}", tail);
        etTail.setText(tailStr);
        etTail.setSelection(tailStr.length());

        showTailDirection();
    }

    /**
     * Maps codes 0 to 3 to the left, top, right and bottom arrow strings; any other value leaves
     * the previous label.
     */
    private void showPaperDirection() {
        if (paperDirection == 0) {
            CustomizedUIConfigure.showPaperDirectionIcon();
            tvPaperDirection.setText(getContext().getString(R.string.txt_arrow_left));
        } else if (paperDirection == 2) {
            CustomizedUIConfigure.showPaperDirectionIcon();
            tvPaperDirection.setText(getContext().getString(R.string.txt_arrow_top));
        } else if (paperDirection == 1) {
            CustomizedUIConfigure.showPaperDirectionIcon();
            tvPaperDirection.setText(getContext().getString(R.string.txt_arrow_right));
        } else if (paperDirection == 3) {
            CustomizedUIConfigure.showPaperDirectionIcon();
            tvPaperDirection.setText(getContext().getString(R.string.txt_arrow_bottom));
        }
    }

    /**
     * Maps codes 0 to 3 to the tail_l, tail_t, tail_r and tail_b strings; any other value leaves
     * the previous label.
     */
    private void showTailDirection() {
        if (tailDirection == 0) {
            tvTailDirection.setText(getContext().getString(R.string.tail_l));
        } else if (tailDirection == 2) {
            tvTailDirection.setText(getContext().getString(R.string.tail_t));
        } else if (tailDirection == 1) {
            tvTailDirection.setText(getContext().getString(R.string.tail_r));
        } else if (tailDirection == 3) {
            tvTailDirection.setText(getContext().getString(R.string.tail_b));
        }
    }

    /**
     * Writes printNum to the field and sets the check state of the add and reduce buttons at the
     * ends of the 1 to maxNum range.
     */
    private void showPrintNum() {
        etPrintNum.setText(MessageFormat.format("{0}", printNum));
        // With printNum 1, reduce shows unchecked; with 999, add shows unchecked.
        tvReduce.setCheck(printNum > 1);
        tvAdd.setCheck(printNum < maxNum);
    }

    /**
     * Shows or hides the whole tail row, which the host toggles.
     */
    public void showTail(boolean show) {
        groupTail.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Reports HD only when its row is visible and the switch is on, so a switch left on while the
     * row is hidden sends false.
     */
    public boolean isImageHdPrinterChecked() {
        return vb.viewImageHdPrinterContainer.getVisibility() == VISIBLE && vb.switchImageHdPrinter.isChecked();
    }

    /**
     * Registers with EventBus while attached; the isRegistered check avoids registering twice
     * across repeated attaches.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before calling super so no events are delivered to a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread, so the HD row visibility can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Device status and connected-device changes re-run the HD row check, since both affect
        // connection and firmware support; other ids are ignored.
        switch (eventBusEntity.getId()) {
            case "DEVICE_STATUS":
            case "CONNECTED_DEVICE_CHANGE":
                updateImageHdPrinterContainerVisibility();
                break;
        }
    }

    /**
     * Receives every print setting in one call; speed is -1 when the speed row is hidden, and
     * hd2400 carries isImageHdPrinterChecked.
     */
    public interface Callback {
        void onPrint(int dir, int density, int dirTail, int tailPre, int printNum, int fromPage, int toPage, int type, int printType, float num,float aNum,int speed,boolean hd2400);
    }

    /**
     * Null until setCallback is called; while null, the print button does nothing.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
