/*
 * Binds the dialog_switch_width layout to typed fields: the root LinearLayout plus three
 * LinearLayouts and three TextViews looked up by id. Instances come only from bind, which either
 * finds all six children or throws naming the first one absent, so each field is non-null once the
 * object exists.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSwitchWidthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, like tv57mm and tv77mm, while tv210mm, tv216mm and tvCancel are TextViews.
   * Changing a view's type in the layout makes the matching assignment cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tv107mm;

  @NonNull
  public final TextView tv210mm;

  @NonNull
  public final TextView tv216mm;

  @NonNull
  public final LinearLayout tv57mm;

  @NonNull
  public final LinearLayout tv77mm;

  @NonNull
  public final TextView tvCancel;

  private DialogSwitchWidthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tv107mm,
      @NonNull TextView tv210mm, @NonNull TextView tv216mm, @NonNull LinearLayout tv57mm,
      @NonNull LinearLayout tv77mm, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tv107mm = tv107mm;
    this.tv210mm = tv210mm;
    this.tv216mm = tv216mm;
    this.tv57mm = tv57mm;
    this.tv77mm = tv77mm;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps inflate returning the layout root, which bind then casts
    // to LinearLayout. The real attach, if requested, follows.
    View root = inflater.inflate(R.layout.dialog_switch_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchWidthBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tv_107mm, tv_210mm, tv_216mm, tv_57mm, tv_77mm, tv_cancel. A layout missing
    // both tv_57mm and tv_cancel therefore reports tv_57mm.
    missingId: {
      id = R.id.tv_107mm;
      LinearLayout tv107mm = ViewBindings.findChildViewById(rootView, id);
      if (tv107mm == null) {
        break missingId;
      }

      id = R.id.tv_210mm;
      TextView tv210mm = ViewBindings.findChildViewById(rootView, id);
      if (tv210mm == null) {
        break missingId;
      }

      id = R.id.tv_216mm;
      TextView tv216mm = ViewBindings.findChildViewById(rootView, id);
      if (tv216mm == null) {
        break missingId;
      }

      id = R.id.tv_57mm;
      LinearLayout tv57mm = ViewBindings.findChildViewById(rootView, id);
      if (tv57mm == null) {
        break missingId;
      }

      id = R.id.tv_77mm;
      LinearLayout tv77mm = ViewBindings.findChildViewById(rootView, id);
      if (tv77mm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all six lookups were non-null. The root cast throws ClassCastException
      // if bind was given a view that is not a LinearLayout.
      return new DialogSwitchWidthBinding((LinearLayout) rootView, tv107mm, tv210mm, tv216mm,
          tv57mm, tv77mm, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
