/*
 * Binds the item_net_templete layout to its LinearLayout root, exposed twice as rootView and
 * itemLy, plus a draft image and three label text views: lableAngle, lableName and lableSpec. bind
 * requires all four children and throws with the first missing id in lookup order. Both inflate
 * overloads end in bind, so every instance has all of its fields set.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

//View binding of layout/item_net_templete.xml
public final class ItemNetTempleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView, obtained by casting in bind.
   */
  @NonNull
  public final LinearLayout itemLy;

  @NonNull
  public final ImageView ivDraft;

  @NonNull
  public final TextView lableAngle;

  @NonNull
  public final TextView lableName;

  @NonNull
  public final TextView lableSpec;

  private ItemNetTempleteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLy,
      @NonNull ImageView ivDraft, @NonNull TextView lableAngle, @NonNull TextView lableName,
      @NonNull TextView lableSpec) {
    this.rootView = rootView;
    this.itemLy = itemLy;
    this.ivDraft = ivDraft;
    this.lableAngle = lableAngle;
    this.lableName = lableName;
    this.lableSpec = lableSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetTempleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root with no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetTempleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_net_templete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetTempleteBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // Assigned before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any missing child is reported.
      LinearLayout itemLy = (LinearLayout) rootView;

      id = R.id.iv_draft;
      ImageView ivDraft = ViewBindings.findChildViewById(rootView, id);
      if (ivDraft == null) {
        break missingId;
      }

      id = R.id.lable_angle;
      TextView lableAngle = ViewBindings.findChildViewById(rootView, id);
      if (lableAngle == null) {
        break missingId;
      }

      // Each step overwrites id before searching, so at a break id matches the lookup that failed.
      // For example, if iv_draft and lable_angle are found but lable_name is absent, lable_name is
      // reported.
      id = R.id.lable_name;
      TextView lableName = ViewBindings.findChildViewById(rootView, id);
      if (lableName == null) {
        break missingId;
      }

      id = R.id.lable_spec;
      TextView lableSpec = ViewBindings.findChildViewById(rootView, id);
      if (lableSpec == null) {
        break missingId;
      }

      return new ItemNetTempleteBinding((LinearLayout) rootView, itemLy, ivDraft, lableAngle,
          lableName, lableSpec);
    }
    // getResourceName turns the int id into a full resource name, such as one ending in
    // id/lable_spec, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
