/*
 * Gives typed access to the views of the dialog_line_sticker layout, so callers reach them without
 * their own id lookups. Either inflate overload builds the tree from that layout, can add it to a
 * parent, and hands the root to bind. bind finds fifteen child views by id and passes them to the
 * private constructor, with the root cast to ConstraintLayout. Every field is final and set once,
 * so a binding stays tied to the one tree it was built from, and another tree needs another bind
 * call.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 线型设置
 */
public final class DialogLineStickerBinding implements ViewBinding {
    /**
     * The layout's own root view. bind receives it directly rather than finding it by id, and it
     * is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgContainer;

    @NonNull
    public final View bgTab;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTab;

    @NonNull
    public final ImageView ivWidthA;

    @NonNull
    public final ImageView ivWidthR;

    @NonNull
    public final View line;

    @NonNull
    public final View line1;

    /**
     * Typed as AutoSeekBar. If the layout gives sb_width another view class, bind fails with a
     * ClassCastException at the lookup rather than with the missing-view exception.
     */
    @NonNull
    public final AutoSeekBar sbWidth;

    @NonNull
    public final View spcae;

    /**
     * The four DrawableTextView fields follow the same rule: the views with ids tv_black,
     * tv_dash_line, tv_line and tv_red must be of that class, or bind throws ClassCastException.
     */
    @NonNull
    public final DrawableTextView tvBlack;

    @NonNull
    public final DrawableTextView tvDashLine;

    @NonNull
    public final DrawableTextView tvLine;

    @NonNull
    public final DrawableTextView tvRed;

    @NonNull
    public final LinearLayout viewRedBlackContainer;

    /**
     * Private, so instances come only from bind, which passes every view already checked for null,
     * in the same order as the parameters.
     */
    private DialogLineStickerBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContainer,
            @NonNull View bgTab, @NonNull ImageView ivClose, @NonNull ImageView ivTab,
            @NonNull ImageView ivWidthA, @NonNull ImageView ivWidthR, @NonNull View line,
            @NonNull View line1, @NonNull AutoSeekBar sbWidth, @NonNull View spcae,
            @NonNull DrawableTextView tvBlack, @NonNull DrawableTextView tvDashLine,
            @NonNull DrawableTextView tvLine, @NonNull DrawableTextView tvRed,
            @NonNull LinearLayout viewRedBlackContainer) {
        this.rootView = rootView;
        this.bgContainer = bgContainer;
        this.bgTab = bgTab;
        this.ivClose = ivClose;
        this.ivTab = ivTab;
        this.ivWidthA = ivWidthA;
        this.ivWidthR = ivWidthR;
        this.line = line;
        this.line1 = line1;
        this.sbWidth = sbWidth;
        this.spcae = spcae;
        this.tvBlack = tvBlack;
        this.tvDashLine = tvDashLine;
        this.tvLine = tvLine;
        this.tvRed = tvRed;
        this.viewRedBlackContainer = viewRedBlackContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * and the caller must attach or size the view itself.
     */
    @NonNull
    public static DialogLineStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLineStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it build LayoutParams from the root's attributes. attachToRoot false
        // keeps the returned view the layout root; with true, inflate would return parent, which
        // bind could not use.
        View root = inflater.inflate(R.layout.dialog_line_sticker, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLineStickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each lookup sets id first, so a break leaves the failing id in it. The checks run in
        // field order, so if bg_container and bg_tab are both missing, only bg_container is
        // reported.
        missingId: {
            id = R.id.bg_container;
            // findChildViewById searches the descendants of rootView, not rootView itself.
            View bgContainer = ViewBindings.findChildViewById(rootView, id);
            if (bgContainer == null) {
                break missingId;
            }

            id = R.id.bg_tab;
            View bgTab = ViewBindings.findChildViewById(rootView, id);
            if (bgTab == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_tab;
            ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
            if (ivTab == null) {
                break missingId;
            }

            id = R.id.iv_width_a;
            ImageView ivWidthA = ViewBindings.findChildViewById(rootView, id);
            if (ivWidthA == null) {
                break missingId;
            }

            id = R.id.iv_width_r;
            ImageView ivWidthR = ViewBindings.findChildViewById(rootView, id);
            if (ivWidthR == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line_1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.sb_width;
            AutoSeekBar sbWidth = ViewBindings.findChildViewById(rootView, id);
            if (sbWidth == null) {
                break missingId;
            }

            id = R.id.spcae;
            View spcae = ViewBindings.findChildViewById(rootView, id);
            if (spcae == null) {
                break missingId;
            }

            id = R.id.tv_black;
            DrawableTextView tvBlack = ViewBindings.findChildViewById(rootView, id);
            if (tvBlack == null) {
                break missingId;
            }

            id = R.id.tv_dash_line;
            DrawableTextView tvDashLine = ViewBindings.findChildViewById(rootView, id);
            if (tvDashLine == null) {
                break missingId;
            }

            id = R.id.tv_line;
            DrawableTextView tvLine = ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tv_red;
            DrawableTextView tvRed = ViewBindings.findChildViewById(rootView, id);
            if (tvRed == null) {
                break missingId;
            }

            id = R.id.view_red_black_container;
            LinearLayout viewRedBlackContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewRedBlackContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout. Any other root
            // type throws ClassCastException here, after all lookups succeed.
            return new DialogLineStickerBinding((ConstraintLayout) rootView, bgContainer, bgTab,
                    ivClose, ivTab, ivWidthA, ivWidthR, line, line1, sbWidth, spcae, tvBlack,
                    tvDashLine, tvLine, tvRed, viewRedBlackContainer);
        }
        // getResourceName turns the int id into its full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
