/*
 * Holds typed references to the qrcode dialog's views: the TextViews cancle and confirm, an
 * EditText and a Spinner, all under a LinearLayout root. The inflate overloads build the view tree
 * and pass its root to bind. bind resolves the four ids in order and either returns a filled
 * holder or throws a NullPointerException naming the first absent id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogQrcodeBinding implements ViewBinding  {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText editTv;

  @NonNull
  public final Spinner spinner;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogQrcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView confirm, @NonNull EditText editTv, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.confirm = confirm;
    this.editTv = editTv;
    this.spinner = spinner;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens separately so that bind gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.dialog_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cancle, confirm, edit_tv, spinner. If both edit_tv and spinner are
    // missing, the message names edit_tv because the break happens there first.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      // findChildViewById is generic, so a view with this id that is not an EditText fails with
      // ClassCastException at this assignment instead of coming back null.
      EditText editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogQrcodeBinding((LinearLayout) rootView, cancle, confirm, editTv, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
