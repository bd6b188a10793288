/*
 * Builds a GradientDrawable step by step through chained setters that fill in fields. get() reads
 * those fields to make either a solid fill or a two-colour linear gradient, with four corner radii
 * and an optional stroke. Colours can come from colour strings, colour resources or raw ints.
 * Sizes can come from dimension resources, dp converted by DpTools or raw pixels. Each get() makes
 * a new drawable, so one builder can produce several copies.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.tools.DpTools;

public class ColorFulDrawable {
    /**
     * A null orientation means a solid fill of mBeginColor, and a non-null one means a gradient
     * from begin to end.
     */
    private GradientDrawable.Orientation mOrientation;
    /**
     * A value of 0 counts as unset. Setting either colour also copies it into the other while that
     * one is still 0, so a gradient with one colour draws as a plain fill. A fully transparent
     * colour (int 0) cannot be told apart from unset.
     */
    private int mBeginColor=0;
    private int mEndColor=0;
    private int mRadioTL=0;
    private int mRadioTR=0;
    private int mRadioBL=0;
    private int mRadioBR=0;
    private int mStrokeWidth=0;
    private int mStrokeColor=0;
    private ColorFulDrawable(GradientDrawable.Orientation orientation){
        this.mOrientation=orientation;
    }
    /**
     * Solid-fill builder, in which mEndColor is ignored.
     */
    public static ColorFulDrawable getDrawable(){
        return new ColorFulDrawable(null);
    }
    /**
     * Gradient builder, in which begin and end colours are spread along the given orientation.
     */
    public static ColorFulDrawable getGradientDrawable(GradientDrawable.Orientation orientation){
        return new ColorFulDrawable(orientation);
    }
    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, for example
     * "#RRGGBB" with a typo.
     */
    public ColorFulDrawable setBeginColor(String beginColor){
        this.mBeginColor=Color.parseColor(beginColor);
        if (mEndColor==0){
            this.mEndColor=Color.parseColor(beginColor);
        }
        return this;
    }
    /**
     * The begin colour is read through MyApplication.context while the end colour is read through
     * ResourceTools, but both come from the same resource id.
     */
    public ColorFulDrawable setBeginColorRes(@ColorRes int beginColorRes){
        this.mBeginColor= MyApplication.context.getResources().getColor(beginColorRes);
        if (mEndColor==0){
            this.mEndColor= ResourceTools.getColor(beginColorRes);
        }
        return this;
    }
    public ColorFulDrawable setEndColor(String endColor){
        this.mEndColor=Color.parseColor(endColor);
        if (mBeginColor==0){
            this.mBeginColor=Color.parseColor(endColor);
        }
        return this;
    }
    public ColorFulDrawable setEndColorRes(@ColorRes int endColorRes){
        this.mEndColor=ResourceTools.getColor(endColorRes);
        if (mBeginColor==0){
            this.mBeginColor=ResourceTools.getColor(endColorRes);
        }
        return this;
    }
    /**
     * Three ways to set the stroke: a colour resource id here, a ready ARGB int in
     * setStrokeColorValue, or a colour string in setStrokeColorString.
     */
    public ColorFulDrawable setStrokeColor(@ColorRes int strokeColorRes){
        this.mStrokeColor=ResourceTools.getColor(strokeColorRes);
        return this;
    }
    public ColorFulDrawable setStrokeColorValue(int strokeColor){
        this.mStrokeColor=strokeColor;
        return this;
    }
    public ColorFulDrawable setStrokeColorString(String strokeColorColor){
        this.mStrokeColor=Color.parseColor(strokeColorColor);

        return this;
    }
    /**
     * The stroke width comes from a dimension resource, and setStrokeWidthPx takes raw pixels
     * instead. The stroke is drawn only when the width is above 0.
     */
    public ColorFulDrawable setStrokeWidth(@DimenRes int strokeWidth){
        this.mStrokeWidth=ResourceTools.getDim(strokeWidth);
        return this;
    }
    public ColorFulDrawable setStrokeWidthPx(int strokeWidth){
        this.mStrokeWidth=strokeWidth;
        return this;
    }
    /**
     * Sets all four corners from one dimension resource. The per-corner setters below can then
     * override single corners, as long as they are called afterwards.
     */
    public ColorFulDrawable setRadios(@DimenRes int radios){
        this.mRadioTL=ResourceTools.getDim(radios);
        this.mRadioBL=ResourceTools.getDim(radios);
        this.mRadioTR=ResourceTools.getDim(radios);
        this.mRadioBR=ResourceTools.getDim(radios);
        return this;
    }
    /**
     * dp values are converted to pixels once, when the setter is called.
     */
    public ColorFulDrawable setRadiosDp(int radios){
        this.mRadioTL= DpTools.dp2px(radios);
        this.mRadioBL=DpTools.dp2px(radios);
        this.mRadioTR=DpTools.dp2px(radios);
        this.mRadioBR=DpTools.dp2px(radios);
        return this;
    }
    public ColorFulDrawable setRadiosPx(int radios){
        this.mRadioTL=radios;
        this.mRadioBL=radios;
        this.mRadioTR=radios;
        this.mRadioBR=radios;
        return this;
    }
    public ColorFulDrawable setTLRadios(@DimenRes int radios){
        this.mRadioTL=ResourceTools.getDim(radios);
        return this;
    }
    public ColorFulDrawable setTLRadiosDp(int radios){
        this.mRadioTL=DpTools.dp2px(radios);
        return this;
    }
    public ColorFulDrawable setTRRadios(@DimenRes int radios){
        this.mRadioTR=ResourceTools.getDim(radios);
        return this;
    }
    public ColorFulDrawable setTRRadiosDp(int radios){
        this.mRadioTR=DpTools.dp2px(radios);
        return this;
    }
    public ColorFulDrawable setBLRadios(@DimenRes int radios){
        this.mRadioBL=ResourceTools.getDim(radios);
        return this;
    }
    public ColorFulDrawable setBLRadiosDp(int radios){
        this.mRadioBL=DpTools.dp2px(radios);
        return this;
    }
    public ColorFulDrawable setBRRadios(@DimenRes int radios){
        this.mRadioBR=ResourceTools.getDim(radios);
        return this;
    }
    public ColorFulDrawable setBRRadiosDp(int radios){
        this.mRadioBR=DpTools.dp2px(radios);
        return this;
    }
    public Drawable get(){
        GradientDrawable drawable;
        if (mOrientation==null){
            drawable=new GradientDrawable();
            drawable.setColor(mBeginColor);
        }else {
            drawable=new GradientDrawable(mOrientation,new int[]{mBeginColor,mEndColor});
        }
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each radius appears twice and every corner is circular.
        drawable.setCornerRadii(new float[]{mRadioTL,mRadioTL,mRadioTR,mRadioTR,mRadioBR,mRadioBR,mRadioBL,mRadioBL});
        if (mStrokeWidth>0){
            drawable.setStroke(mStrokeWidth,mStrokeColor);
        }
        return drawable;
    }
}
