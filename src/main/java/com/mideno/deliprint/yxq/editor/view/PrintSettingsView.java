/*
 * Compound print-settings panel that inflates view_print_settings into itself and caches its
 * controls: a density bar, a copy-count field with minus and plus buttons, two mode checkboxes and
 * three paper-type checkboxes. Each of the three constructors calls initView, so the controls
 * exist however the view is created.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

public class PrintSettingsView extends ConstraintLayout implements View.OnClickListener {
    public PrintSettingsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PrintSettingsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrintSettingsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search the inflated children and the click listener is registered on this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_print_settings, this, true);
        view.setOnClickListener(this);
        sbDensity = (AutoSeekBar) view.findViewById(R.id.sb_density);
        tvReduce = (DrawableTextView) view.findViewById(R.id.tv_reduce);
        etPrintNum = (EditText) view.findViewById(R.id.et_print_num);
        tvAdd = (DrawableTextView) view.findViewById(R.id.tv_add);
        modeTxt = (CheckBox) view.findViewById(R.id.mode_txt);
        modeImg = (CheckBox) view.findViewById(R.id.mode_img);
        paperGap = (CheckBox) view.findViewById(R.id.paper_gap);
        paperContinu = (CheckBox) view.findViewById(R.id.paper_continu);
        paperBlack = (CheckBox) view.findViewById(R.id.paper_black);
    }

    /**
     * These fields are declared after initView but filled by it during construction, so they are
     * set by the time any constructor returns.
     */
    private AutoSeekBar sbDensity;
    private DrawableTextView tvReduce;
    private EditText etPrintNum;
    private DrawableTextView tvAdd;
    private CheckBox modeTxt;
    private CheckBox modeImg;
    private CheckBox paperGap;
    private CheckBox paperContinu;
    private CheckBox paperBlack;

    @Override
    public void onClick(View v) {
        return;
    }
}
