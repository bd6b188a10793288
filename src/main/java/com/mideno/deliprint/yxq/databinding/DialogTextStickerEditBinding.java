/*
 * Binds the dialog_text_sticker_edit layout, whose root is a CardView, and exposes its fourteen
 * child views. These include an EditText, a ConstraintLayout Group, two editor views of types
 * TextFontView and TextSetView, three DrawableTextViews and a StyleTextView. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves every child by ID in declaration
 * order and either builds the immutable binding or throws on the first ID it cannot find.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.view.TextFontView;
import com.mideno.deliprint.yxq.editor.view.TextSetView;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class DialogTextStickerEditBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns that type and bind casts the incoming view to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bgInput;

  @NonNull
  public final View bgTab;

  @NonNull
  public final TextFontView bgTextFont;

  @NonNull
  public final TextSetView bgTextSet;

  @NonNull
  public final EditText etInput;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references.
   * Setting it hidden or shown affects all of those views together.
   */
  @NonNull
  public final Group groupInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View spcae;

  @NonNull
  public final DrawableTextView tvEdit;

  @NonNull
  public final DrawableTextView tvFont;

  @NonNull
  public final DrawableTextView tvSet;

  @NonNull
  public final StyleTextView tvSure;

  /**
   * Private, so instances come only from bind once all fourteen lookups have succeeded.
   */
  private DialogTextStickerEditBinding(@NonNull CardView rootView, @NonNull View bgInput,
      @NonNull View bgTab, @NonNull TextFontView bgTextFont, @NonNull TextSetView bgTextSet,
      @NonNull EditText etInput, @NonNull Group groupInput, @NonNull ImageView ivClose,
      @NonNull View line, @NonNull View line1, @NonNull View spcae,
      @NonNull DrawableTextView tvEdit, @NonNull DrawableTextView tvFont,
      @NonNull DrawableTextView tvSet, @NonNull StyleTextView tvSure) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.bgTab = bgTab;
    this.bgTextFont = bgTextFont;
    this.bgTextSet = bgTextSet;
    this.etInput = etInput;
    this.groupInput = groupInput;
    this.ivClose = ivClose;
    this.line = line;
    this.line1 = line1;
    this.spcae = spcae;
    this.tvEdit = tvEdit;
    this.tvFont = tvFont;
    this.tvSet = tvSet;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextStickerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no layout params until the view is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextStickerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the CardView root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_text_sticker_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so lookups run against the same tree
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static DialogTextStickerEditBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so the code after the block can name whichever one failed.
    int id;
    // Each null lookup breaks here, skipping all later lookups and the return.
    missingId: {
      id = R.id.bg_input;
      View bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.bg_tab;
      View bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.bg_text_font;
      // The declared type fixes the expected class. A view with this ID of a different class fails
      // at this assignment instead of yielding null.
      TextFontView bgTextFont = ViewBindings.findChildViewById(rootView, id);
      if (bgTextFont == null) {
        break missingId;
      }

      id = R.id.bg_text_set;
      TextSetView bgTextSet = ViewBindings.findChildViewById(rootView, id);
      if (bgTextSet == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.group_input;
      // Group is looked up like any other child, so it also needs an ID inside this tree.
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.spcae;
      View spcae = ViewBindings.findChildViewById(rootView, id);
      if (spcae == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      DrawableTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_font;
      DrawableTextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_set;
      DrawableTextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      StyleTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all fourteen views are non-null. The cast fails with ClassCastException
      // if the view given to bind is not a CardView.
      return new DialogTextStickerEditBinding((CardView) rootView, bgInput, bgTab, bgTextFont,
          bgTextSet, etInput, groupInput, ivClose, line, line1, spcae, tvEdit, tvFont, tvSet,
          tvSure);
    }
    // Converts the failing ID to its resource name, for example one ending in ":id/et_input" when
    // the input field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, the same exception type the other bindings use for a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
