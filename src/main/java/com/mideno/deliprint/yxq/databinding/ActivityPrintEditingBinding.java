/*
 * Gives typed access to the print editing screen's views, including three PicTextView controls and
 * a StyleTextView title. Inflation always goes through bind, which checks eight required ids in a
 * fixed order and stops at the first one that is absent. A caller therefore receives either a
 * binding with every field set or an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.gallery.editimage.view.PicTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityPrintEditingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView imgPrintEditing;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llImag;

  @NonNull
  public final PicTextView ptvChangeOne;

  @NonNull
  public final PicTextView ptvCropping;

  @NonNull
  public final PicTextView ptvEraser;

  @NonNull
  public final StyleTextView tvTitle;

  private ActivityPrintEditingBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull ImageView imgPrintEditing, @NonNull ImageView ivBack, @NonNull LinearLayout llImag,
      @NonNull PicTextView ptvChangeOne, @NonNull PicTextView ptvCropping,
      @NonNull PicTextView ptvEraser, @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.imgPrintEditing = imgPrintEditing;
    this.ivBack = ivBack;
    this.llImag = llImag;
    this.ptvChangeOne = ptvChangeOne;
    this.ptvCropping = ptvCropping;
    this.ptvEraser = ptvEraser;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the layout's root rather than
    // the parent; any attaching is then done explicitly with addView.
    View root = inflater.inflate(R.layout.activity_print_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintEditingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup. Each null check breaks out to
    // the code after the block, where id still names the view that was being looked up.
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.img_print_editing;
      ImageView imgPrintEditing = ViewBindings.findChildViewById(rootView, id);
      if (imgPrintEditing == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_imag;
      LinearLayout llImag = ViewBindings.findChildViewById(rootView, id);
      if (llImag == null) {
        break missingId;
      }

      id = R.id.ptv_change_one;
      // PicTextView results are assigned without a cast because findChildViewById is generic in
      // its return type.
      PicTextView ptvChangeOne = ViewBindings.findChildViewById(rootView, id);
      if (ptvChangeOne == null) {
        break missingId;
      }

      id = R.id.ptv_cropping;
      PicTextView ptvCropping = ViewBindings.findChildViewById(rootView, id);
      if (ptvCropping == null) {
        break missingId;
      }

      id = R.id.ptv_eraser;
      PicTextView ptvEraser = ViewBindings.findChildViewById(rootView, id);
      if (ptvEraser == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The root must be a ConstraintLayout,
      // or the cast throws.
      return new ActivityPrintEditingBinding((ConstraintLayout) rootView, bgTitle, imgPrintEditing,
          ivBack, llImag, ptvChangeOne, ptvCropping, ptvEraser, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding produces a NullPointerException carrying the
    // resource name, for example one naming ptv_eraser when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
