/*
 * Bottom sheet for adjusting a sticker, with two tabs that switch between an alignment group and a
 * move group, and buttons that turn clicks into Callback events. Alignment buttons go through
 * setAlign, which keeps the current alignment in mAlignment and refreshes the selected icons.
 * Gravity and move buttons go straight to the callback. Move steps come from translateX and
 * translateY, which initData sets to the screen's scaledDensity and setTranslate can change.
 * setTab, showAlign and show(int) use the views looked up in initViews, so initViews must have run
 * before them.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

/**
 * 贴纸矩阵
 */
public class StickerMatrixDialog extends BaseDialog {

    /**
     * Receives the user's edits, and each call is made only when a callback has been set.
     */
    public interface Callback {

        /**
         * Gets one Gravity constant per press (TOP, BOTTOM, LEFT, RIGHT, CENTER_HORIZONTAL or
         * CENTER_VERTICAL), never a combination.
         */
        void onGravity(int gravity);

        //位移
        void onTranslate(float x, float y);

        //对齐
        void onAlign(Layout.Alignment alignment);
    }

    //对齐
    private DrawableTextView tvAlign;
    private DrawableTextView tvMove;
    private Group groupAlign;
    private Group groupMove;

    private ImageView ivAlignStart;
    private ImageView ivAlignCenter;
    private ImageView ivAlignEnd;

    /**
     * Step sizes for one move press; they are 1 until initData replaces them with scaledDensity,
     * and setTranslate never lets them drop below 1.
     */
    private float translateX = 1;
    private float translateY = 1;
    /**
     * Last applied alignment; it is null until the first setAlign, and while null showAlign
     * selects no icon.
     */
    private Layout.Alignment mAlignment;
    private Callback callback;

    public StickerMatrixDialog(@NonNull Context context) {
        super(context,R.style.CommonDialog_light);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_sticker_matrix;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Example: with a scaledDensity of 2.0, one press on move right sends onTranslate(2.0, 0).
        translateX = getContext().getResources().getDisplayMetrics().scaledDensity;
        translateY = getContext().getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void initViews() {
        super.initViews();

        tvAlign = findViewById(R.id.tv_align);
        tvMove = findViewById(R.id.tv_move);
        groupAlign = findViewById(R.id.group_align);
        groupMove = findViewById(R.id.group_move);

        ivAlignStart = findViewById(R.id.iv_align_start);
        ivAlignCenter = findViewById(R.id.iv_align_center);
        ivAlignEnd = findViewById(R.id.iv_align_end);

        ivAlignStart.setOnClickListener(this);
        ivAlignCenter.setOnClickListener(this);
        ivAlignEnd.setOnClickListener(this);
        tvAlign.setOnClickListener(this);
        tvMove.setOnClickListener(this);

        findViewById(R.id.iv_gravity_top).setOnClickListener(this);
        findViewById(R.id.iv_gravity_bottom).setOnClickListener(this);
        findViewById(R.id.iv_gravity_left).setOnClickListener(this);
        findViewById(R.id.iv_gravity_right).setOnClickListener(this);
        findViewById(R.id.iv_gravity_center_horizontal).setOnClickListener(this);
        findViewById(R.id.iv_gravity_center_vertical).setOnClickListener(this);

        findViewById(R.id.iv_move_left).setOnClickListener(this);
        findViewById(R.id.iv_move_top).setOnClickListener(this);
        findViewById(R.id.iv_move_right).setOnClickListener(this);
        findViewById(R.id.iv_move_bottom).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // One listener handles every button, so each registered id needs a case here; an id
        // without one is ignored.
        switch (v.getId()) {
            case R.id.iv_align_start:
                setAlign(Layout.Alignment.ALIGN_NORMAL, true);
                break;
            case R.id.iv_align_center:
                setAlign(Layout.Alignment.ALIGN_CENTER, true);
                break;
            case R.id.iv_align_end:
                setAlign(Layout.Alignment.ALIGN_OPPOSITE, true);
                break;
            case R.id.tv_align:
                setTab(0);
                break;
            case R.id.tv_move:
                setTab(1);
                break;
            case R.id.iv_gravity_top:
                if (callback != null) {
                    callback.onGravity(Gravity.TOP);
                }
                break;
            case R.id.iv_gravity_bottom:
                if (callback != null) {
                    callback.onGravity(Gravity.BOTTOM);
                }
                break;
            case R.id.iv_gravity_left:
                if (callback != null) {
                    callback.onGravity(Gravity.LEFT);
                }
                break;
            case R.id.iv_gravity_right:
                if (callback != null) {
                    callback.onGravity(Gravity.RIGHT);
                }
                break;
            case R.id.iv_gravity_center_horizontal:
                if (callback != null) {
                    callback.onGravity(Gravity.CENTER_HORIZONTAL);
                }
                break;
            case R.id.iv_gravity_center_vertical:
                if (callback != null) {
                    callback.onGravity(Gravity.CENTER_VERTICAL);
                }
                break;

            // Left and up send negative offsets, right and down send positive ones, each along a
            // single axis.
            case R.id.iv_move_left:
                if (callback != null) {
                    callback.onTranslate(-translateX, 0);
                }
                break;
            case R.id.iv_move_top:
                if (callback != null) {
                    callback.onTranslate(0, -translateY);
                }
                break;
            case R.id.iv_move_right:
                if (callback != null) {
                    callback.onTranslate(translateX, 0);
                }
                break;
            case R.id.iv_move_bottom:
                if (callback != null) {
                    callback.onTranslate(0, translateY);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Syncs the dialog with a sticker's state by updating the icons without notifying the
     * callback, so the sync is not echoed back as a user edit.
     */
    public void setAlign(Layout.Alignment align) {
        setAlign(align, false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Tab 0 shows the alignment group and tab 1 the move group; any other value unchecks both tabs
     * and hides both groups.
     */
    public void setTab(int tag) {

        tvAlign.setCheck(tag == 0);
        tvMove.setCheck(tag == 1);

        groupAlign.setVisibility(tag == 0 ? View.VISIBLE : View.GONE);
        groupMove.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Clamps each step to at least 1; for example, setTranslate(0.5f, 3f) stores 1 and 3.
     */
    public void setTranslate(float translateX, float translateY) {
        this.translateX = Math.max(translateX, 1);
        this.translateY = Math.max(translateY, 1);
    }

    /**
     * Selects the tab before showing so the dialog opens on that tab.
     */
    public void show(int tab) {
        setTab(tab);
        show();
    }

    public void showAlign() {
        ivAlignStart.setSelected(mAlignment == Layout.Alignment.ALIGN_NORMAL);
        ivAlignCenter.setSelected(mAlignment == Layout.Alignment.ALIGN_CENTER);
        ivAlignEnd.setSelected(mAlignment == Layout.Alignment.ALIGN_OPPOSITE);
    }


    /**
     * The callback fires only when the alignment actually changes and isUser is true, so tapping
     * the already selected button again sends nothing; the icons are refreshed in every case.
     */
    public void setAlign(Layout.Alignment align, boolean isUser) {
        if (mAlignment != align) {
            mAlignment = align;
            if (isUser) {
                if (callback != null) {
                    callback.onAlign(align);
                }
            }
        }
        showAlign();
    }

}
