/*
 * Binds the dialog_line layout: a LinearLayout root holding three TextViews and two
 * RelativeLayouts, horizontalLy and verticalLy, as final fields. Either inflate overload produces
 * the tree and passes it to bind. bind checks the five children by ID in order and calls the
 * private constructor only when all are present. A missing child aborts with a
 * NullPointerException carrying that child's resource name.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class DialogLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView codeTv1;

  @NonNull
  public final TextView codeTv2;

  @NonNull
  public final RelativeLayout horizontalLy;

  @NonNull
  public final RelativeLayout verticalLy;

  /**
   * Private; instances are created only by bind after all five lookups succeed.
   */
  private DialogLineBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView codeTv1, @NonNull TextView codeTv2,
      @NonNull RelativeLayout horizontalLy, @NonNull RelativeLayout verticalLy) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.codeTv1 = codeTv1;
    this.codeTv2 = codeTv2;
    this.horizontalLy = horizontalLy;
    this.verticalLy = verticalLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLineBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to the ID that failed.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.code_tv1;
      TextView codeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (codeTv1 == null) {
        break missingId;
      }

      id = R.id.code_tv2;
      TextView codeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (codeTv2 == null) {
        break missingId;
      }

      id = R.id.horizontal_ly;
      RelativeLayout horizontalLy = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLy == null) {
        break missingId;
      }

      id = R.id.vertical_ly;
      RelativeLayout verticalLy = ViewBindings.findChildViewById(rootView, id);
      if (verticalLy == null) {
        break missingId;
      }

      return new DialogLineBinding((LinearLayout) rootView, cancle, codeTv1, codeTv2, horizontalLy,
          verticalLy);
    }
    // getResourceName turns the numeric ID into its full name, for example package:id/vertical_ly
    // if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
