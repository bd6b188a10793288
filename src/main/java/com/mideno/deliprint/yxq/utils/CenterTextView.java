/*
 * The two shorter constructors chain to the three-argument one with the platform textViewStyle
 * default, so every construction path ends in setGravity(CENTER), which overrides any gravity
 * given in XML attributes.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose lines are centred horizontally and vertically (dialog messages).
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }
}
