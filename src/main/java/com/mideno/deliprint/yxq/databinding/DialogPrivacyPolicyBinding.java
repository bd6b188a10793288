/*
 * Binds the privacy-policy dialog layout to typed view references. inflate turns the layout
 * resource into a view tree without letting the inflater attach it, adds it to a parent only when
 * asked, and always hands the inflated root to bind. bind looks up six TextViews by id in
 * alphabetical id order. Only if every one is found does it build the holder, whose public final
 * fields are therefore never null; otherwise it throws. getRoot returns the LinearLayout root for
 * the caller to place in its dialog.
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

public final class DialogPrivacyPolicyBinding implements ViewBinding  {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent to resolve its layout attributes against and is
   * never attached here.
   */
  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. The inflater therefore
    // returns the inflated root, not parent, and bind receives the right view. The addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Each lookup leaves this labeled block on its first null, and reaching the return means all
    // six exist. When several ids are absent, only the first in this order is reported; for
    // example, with tv_sure and tv_title both missing, the message names tv_sure.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, tvCancel, tvContent,
          tvPrivacyPolicy, tvSure, tvTitle, tvUserAgreement);
    }
    // Turns the numeric id into its resource name, of the form package:id/tv_title, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
