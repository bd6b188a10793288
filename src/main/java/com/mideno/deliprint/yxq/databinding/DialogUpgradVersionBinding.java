/*
 * Binds the dialog_upgrad_version layout to six typed child views under a ConstraintLayout root:
 * TextViews named cancle, confirm, content and version, an ImageView and a LinearLayout. The
 * inflate overloads feed the inflated root into bind, which resolves each view by id in a fixed
 * order and constructs the binding only after all six lookups succeed. Callers then read the
 * public final fields directly; they are set once in the private constructor and never reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpgradVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivUpdata;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView version;

  private DialogUpgradVersionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancle,
      @NonNull TextView confirm, @NonNull TextView content, @NonNull ImageView ivUpdata,
      @NonNull LinearLayout llVersion, @NonNull TextView version) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.confirm = confirm;
    this.content = content;
    this.ivUpdata = ivUpdata;
    this.llVersion = llVersion;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // For a root with no parent, such as a dialog's content view; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrad_version, parent, false);
    // Adding the root here instead of passing true to inflate keeps root pointing at the layout
    // itself, not at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // Each step records its id before the lookup, so a break leaves id naming exactly that view;
    // if content is absent, id is R.id.content and the cancle and confirm lookups have already
    // succeeded.
    missingId: {
      id = R.id.cancle;
      TextView cancle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_updata;
      ImageView ivUpdata = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpdata == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new DialogUpgradVersionBinding((ConstraintLayout) rootView, cancle, confirm, content,
          ivUpdata, llVersion, version);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
