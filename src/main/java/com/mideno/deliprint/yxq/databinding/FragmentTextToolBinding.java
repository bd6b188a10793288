/*
 * Binds the fragment_text_tool layout, whose root is a RelativeLayout, to 24 typed child views:
 * twelve ImageViews, three plain Views, two TabLayouts, a ScrollView, a NestedScrollView, a
 * RecyclerView, a CustomSeekBar, an EditText and two TextViews. inflate loads the layout and
 * passes the root to bind. bind finds each child by id in a fixed order and constructs the binding
 * only when all of them are present. A missing id ends the search and is reported by resource name
 * in a NullPointerException; the binding holds nothing beyond these references.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextToolBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final ImageView ivAlignCenter;

  @NonNull
  public final ImageView ivAlignLeft;

  @NonNull
  public final ImageView ivAlignRight;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivDq;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFontAdd;

  @NonNull
  public final ImageView ivFontReduce;

  @NonNull
  public final ImageView ivItalic;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final ImageView ivZt;

  /**
   * These three are typed only as View, so any view carrying the matching id satisfies them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TabLayout lineTab;

  @NonNull
  public final TabLayout listTab;

  @NonNull
  public final ScrollView llAlign;

  @NonNull
  public final NestedScrollView llFont;

  @NonNull
  public final RecyclerView rvTypeface;

  @NonNull
  public final CustomSeekBar sbFont;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Takes the root and the 24 views in the same order bind looks them up. Many neighbouring
   * parameters share a type, so arguments passed in the wrong order would still compile but fill
   * the wrong fields.
   */
  private FragmentTextToolBinding(@NonNull RelativeLayout rootView, @NonNull ImageView confirm,
      @NonNull ImageView ivAlignCenter, @NonNull ImageView ivAlignLeft,
      @NonNull ImageView ivAlignRight, @NonNull ImageView ivBold, @NonNull ImageView ivDq,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFontAdd, @NonNull ImageView ivFontReduce,
      @NonNull ImageView ivItalic, @NonNull ImageView ivUnderline, @NonNull ImageView ivZt,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull TabLayout lineTab,
      @NonNull TabLayout listTab, @NonNull ScrollView llAlign, @NonNull NestedScrollView llFont,
      @NonNull RecyclerView rvTypeface, @NonNull CustomSeekBar sbFont, @NonNull EditText textEdit,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.ivAlignCenter = ivAlignCenter;
    this.ivAlignLeft = ivAlignLeft;
    this.ivAlignRight = ivAlignRight;
    this.ivBold = ivBold;
    this.ivDq = ivDq;
    this.ivEdit = ivEdit;
    this.ivFontAdd = ivFontAdd;
    this.ivFontReduce = ivFontReduce;
    this.ivItalic = ivItalic;
    this.ivUnderline = ivUnderline;
    this.ivZt = ivZt;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.lineTab = lineTab;
    this.listTab = listTab;
    this.llAlign = llAlign;
    this.llFont = llFont;
    this.rvTypeface = rvTypeface;
    this.sbFont = sbFont;
    this.textEdit = textEdit;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done separately below so the inflater
    // returns the root itself.
    View root = inflater.inflate(R.layout.fragment_text_tool, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextToolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup jumps past the constructor to the error below, leaving id set to the
    // first missing view's id.
    missingId: {
      id = R.id.confirm;
      // findChildViewById is generic, so the assignment casts the result to the declared type. A
      // view with this id but of another type throws ClassCastException here instead of the
      // missing-view NullPointerException.
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_align_center;
      ImageView ivAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignCenter == null) {
        break missingId;
      }

      id = R.id.iv_align_left;
      ImageView ivAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignLeft == null) {
        break missingId;
      }

      id = R.id.iv_align_right;
      ImageView ivAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.iv_bold;
      ImageView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = R.id.iv_dq;
      ImageView ivDq = ViewBindings.findChildViewById(rootView, id);
      if (ivDq == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_font_add;
      ImageView ivFontAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFontAdd == null) {
        break missingId;
      }

      id = R.id.iv_font_reduce;
      ImageView ivFontReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivFontReduce == null) {
        break missingId;
      }

      id = R.id.iv_italic;
      ImageView ivItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivItalic == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      ImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.iv_zt;
      ImageView ivZt = ViewBindings.findChildViewById(rootView, id);
      if (ivZt == null) {
        break missingId;
      }

      id = R.id.line1;
      // Plain View lookups need no type match, only a view with the id.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_tab;
      TabLayout lineTab = ViewBindings.findChildViewById(rootView, id);
      if (lineTab == null) {
        break missingId;
      }

      id = R.id.list_tab;
      TabLayout listTab = ViewBindings.findChildViewById(rootView, id);
      if (listTab == null) {
        break missingId;
      }

      id = R.id.ll_align;
      ScrollView llAlign = ViewBindings.findChildViewById(rootView, id);
      if (llAlign == null) {
        break missingId;
      }

      id = R.id.ll_font;
      // This must be a NestedScrollView, unlike ll_align's ScrollView. NestedScrollView does not
      // extend ScrollView, so putting one type under the other's id would fail this assignment.
      NestedScrollView llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.rv_typeface;
      RecyclerView rvTypeface = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeface == null) {
        break missingId;
      }

      id = R.id.sb_font;
      // The view with this id must be a CustomSeekBar or a subclass of it for the assignment to
      // succeed.
      CustomSeekBar sbFont = ViewBindings.findChildViewById(rootView, id);
      if (sbFont == null) {
        break missingId;
      }

      id = R.id.text_edit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // These two ids are camelCase in the resources, unlike the others, and must be referenced
      // exactly as declared.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentTextToolBinding((RelativeLayout) rootView, confirm, ivAlignCenter,
          ivAlignLeft, ivAlignRight, ivBold, ivDq, ivEdit, ivFontAdd, ivFontReduce, ivItalic,
          ivUnderline, ivZt, line1, line2, line3, lineTab, listTab, llAlign, llFont, rvTypeface,
          sbFont, textEdit, textView2, textView3);
    }
    // If, say, sb_font is missing, every lookup before it succeeded, id holds R.id.sb_font, and
    // the message ends with its package:id/sb_font resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
