/*
 * Binds the item_menu_text_left_right layout to its ConstraintLayout root and three text views: a
 * remark, a subtitle and a title. bind looks them up in the order remark, subtitle, title and
 * stops at the first one absent, so the error names that view even if later ones are missing too.
 * inflate always routes through bind.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

//View binding of layout/item_menu_text_left_right.xml
public final class ItemMenuTextLeftRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain TextView, unlike the two StyleTextView fields, so tv_remark may be any TextView
   * subclass in the layout.
   */
  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final StyleTextView tvSubTitle;

  @NonNull
  public final StyleTextView tvTitle;

  private ItemMenuTextLeftRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRemark, @NonNull StyleTextView tvSubTitle,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuTextLeftRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuTextLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the addView below is the only way the root gets attached.
    View root = inflater.inflate(R.layout.item_menu_text_left_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuTextLeftRightBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports. With both tv_remark and
      // tv_title absent, it reports tv_remark.
      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      StyleTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new ItemMenuTextLeftRightBinding((ConstraintLayout) rootView, tvRemark, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
