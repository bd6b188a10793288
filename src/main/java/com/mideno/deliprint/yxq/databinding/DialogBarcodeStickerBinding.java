/*
 * Gives typed access to the children of the dialog_barcode_sticker layout, so dialog code can use
 * each view without its own lookups. Either inflate method inflates the layout and then hands the
 * root to bind; callers that already hold an inflated root call bind directly. bind looks up all
 * twenty-three required child ids under that root. Only when every lookup succeeds does it build
 * the binding through the private constructor; otherwise it throws, naming the first id that
 * failed. Every reference is final, so a binding keeps pointing at the same view objects for its
 * whole life.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBarcodeStickerBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, exposed only through getRoot; bind casts the root to
   * ConstraintLayout, so the layout's top element must be of that type.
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
  public final ImageView ivTextSizeA;

  @NonNull
  public final ImageView ivTextSizeR;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * AutoSeekBar is the app's own widget class, and bind casts the found view to it, so the layout
   * must declare this exact class (or a subclass) for sb_text_size or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoSeekBar sbTextSize;

  @NonNull
  public final EditText seqEdit;

  @NonNull
  public final CheckBox seqPrint;

  @NonNull
  public final RelativeLayout spcae;

  /**
   * The DrawableTextView fields rely on the same cast rule: each id must be declared in the layout
   * as the app's DrawableTextView widget, not a plain TextView.
   */
  @NonNull
  public final DrawableTextView tvBlack;

  @NonNull
  public final DrawableTextView tvCode;

  @NonNull
  public final TextView tvCodeTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTag;

  @NonNull
  public final DrawableTextView tvRed;

  @NonNull
  public final DrawableTextView tvTextB;

  @NonNull
  public final DrawableTextView tvTextN;

  @NonNull
  public final DrawableTextView tvTextT;

  @NonNull
  public final LinearLayout viewIconContainer;

  @NonNull
  public final LinearLayout viewRedBlackContainer;

  private DialogBarcodeStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgContainer, @NonNull View bgTab, @NonNull ImageView ivClose,
      @NonNull ImageView ivTab, @NonNull ImageView ivTextSizeA, @NonNull ImageView ivTextSizeR,
      @NonNull View line, @NonNull View line1, @NonNull AutoSeekBar sbTextSize,
      @NonNull EditText seqEdit, @NonNull CheckBox seqPrint, @NonNull RelativeLayout spcae,
      @NonNull DrawableTextView tvBlack, @NonNull DrawableTextView tvCode,
      @NonNull TextView tvCodeTag, @NonNull TextView tvContent, @NonNull TextView tvContentTag,
      @NonNull DrawableTextView tvRed, @NonNull DrawableTextView tvTextB,
      @NonNull DrawableTextView tvTextN, @NonNull DrawableTextView tvTextT,
      @NonNull LinearLayout viewIconContainer, @NonNull LinearLayout viewRedBlackContainer) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bgTab = bgTab;
    this.ivClose = ivClose;
    this.ivTab = ivTab;
    this.ivTextSizeA = ivTextSizeA;
    this.ivTextSizeR = ivTextSizeR;
    this.line = line;
    this.line1 = line1;
    this.sbTextSize = sbTextSize;
    this.seqEdit = seqEdit;
    this.seqPrint = seqPrint;
    this.spcae = spcae;
    this.tvBlack = tvBlack;
    this.tvCode = tvCode;
    this.tvCodeTag = tvCodeTag;
    this.tvContent = tvContent;
    this.tvContentTag = tvContentTag;
    this.tvRed = tvRed;
    this.tvTextB = tvTextB;
    this.tvTextN = tvTextN;
    this.tvTextT = tvTextT;
    this.viewIconContainer = viewIconContainer;
    this.viewRedBlackContainer = viewRedBlackContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, now typed as ConstraintLayout; callers typically pass
    // it to a dialog's setContentView.
    return rootView;
  }

  @NonNull
  public static DialogBarcodeStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent from which to build layout params, so any
    // layout_width or layout_height set on the root tag is not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarcodeStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it; the
    // false flag keeps the root detached, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_barcode_sticker, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through the same bind checks, so a layout that lacks a required id
    // fails here at inflate time rather than later on first use.
    return bind(root);
  }

  @NonNull
  public static DialogBarcodeStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // being looked up, so the code after the block knows which one failed; the return inside the
    // block is reached only when all twenty-three lookups succeed.
    missingId: {
      id = R.id.bg_container;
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
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      ImageView ivTab = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.iv_text_size_a;
      ImageView ivTextSizeA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextSizeA == null) {
        break missingId;
      }

      id = R.id.iv_text_size_r;
      ImageView ivTextSizeR = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextSizeR == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The field line1 is bound from the resource id line_1, so renaming either one means
      // changing this lookup.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.sb_text_size;
      AutoSeekBar sbTextSize = (AutoSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.seq_edit;
      EditText seqEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (seqEdit == null) {
        break missingId;
      }

      id = R.id.seq_print;
      CheckBox seqPrint = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (seqPrint == null) {
        break missingId;
      }

      id = R.id.spcae;
      RelativeLayout spcae = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (spcae == null) {
        break missingId;
      }

      id = R.id.tv_black;
      DrawableTextView tvBlack = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_code;
      DrawableTextView tvCode = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_tag;
      TextView tvCodeTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_tag;
      TextView tvContentTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentTag == null) {
        break missingId;
      }

      id = R.id.tv_red;
      DrawableTextView tvRed = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_text_b;
      DrawableTextView tvTextB = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextB == null) {
        break missingId;
      }

      id = R.id.tv_text_n;
      DrawableTextView tvTextN = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextN == null) {
        break missingId;
      }

      id = R.id.tv_text_t;
      DrawableTextView tvTextT = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextT == null) {
        break missingId;
      }

      id = R.id.view_icon_container;
      LinearLayout viewIconContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewIconContainer == null) {
        break missingId;
      }

      id = R.id.view_red_black_container;
      LinearLayout viewRedBlackContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRedBlackContainer == null) {
        break missingId;
      }

      // Casting rootView can throw ClassCastException if the layout's top element is not a
      // ConstraintLayout, even after all child lookups have passed.
      return new DialogBarcodeStickerBinding((ConstraintLayout) rootView, bgContainer, bgTab,
          ivClose, ivTab, ivTextSizeA, ivTextSizeR, line, line1, sbTextSize, seqEdit, seqPrint,
          spcae, tvBlack, tvCode, tvCodeTag, tvContent, tvContentTag, tvRed, tvTextB, tvTextN,
          tvTextT, viewIconContainer, viewRedBlackContainer);
    }
    // Example: if only iv_tab were missing, the lookups for bg_container, bg_tab and iv_close
    // succeed, id is then set to R.id.iv_tab, the break fires, and getResourceName turns that id
    // into its full package:id/iv_tab name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message has the resource name appended to a fixed prefix, so the log shows the
    // readable id name rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
