/*
 * Binds the dialog_code_format layout: a WheelView and two TextViews under a ConstraintLayout
 * root. Inflating through either overload ends in bind, which checks format_view, tv_cancel and
 * tv_sure in that order. It builds the binding only when all three are found, and throws on the
 * first id that is absent.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.view.WheelView;
import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCodeFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * WheelView is imported from com.contrarywind.view, and bind casts to it, so format_view must be
   * declared as that class in the layout.
   */
  @NonNull
  public final WheelView formatView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private; only bind creates an instance, passing views it has already checked for null.
   */
  private DialogCodeFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView formatView, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.formatView = formatView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with parent used only for its layout params, and attached
    // below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_code_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeFormatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A break here skips the return and leaves id on the lookup that failed, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.format_view;
      WheelView formatView = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (formatView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top element has
      // another type.
      return new DialogCodeFormatBinding((ConstraintLayout) rootView, formatView, tvCancel, tvSure);
    }
    // The failed id is turned into its full resource name, so the message shows format_view,
    // tv_cancel or tv_sure rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
