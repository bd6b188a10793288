/*
 * Binds the activity_ai_print_wifi_config_input layout to typed fields, among them two EditText
 * fields (etSsid and etPassword), their container rows, a confirm text, a current-Wi-Fi text, a
 * help container and a show-password image. inflate builds the tree and hands it to bind, which
 * resolves each id and throws on the first one missing. Otherwise it calls the private
 * constructor, so every field of a returned object is non-null.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAiPrintWifiConfigInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgTitle;

  /**
   * Typed EditText; the view at et_password must be one or bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutSsid;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentWifi;

  /**
   * Typed as LinearLayout, not TextView, so text setters are not available on this field, and the
   * view at tv_help must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout tvHelp;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final ImageView viewIvShowPassword;

  /**
   * Private and called only from bind, with arguments in this order. etPassword and etSsid share a
   * type, so swapping them would compile but bind the wrong inputs.
   */
  private ActivityAiPrintWifiConfigInputBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bgTitle, @NonNull EditText etPassword, @NonNull EditText etSsid,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutPassword,
      @NonNull LinearLayout layoutSsid, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrentWifi, @NonNull LinearLayout tvHelp, @NonNull StyleTextView tvTitle,
      @NonNull ImageView viewIvShowPassword) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.ivBack = ivBack;
    this.layoutPassword = layoutPassword;
    this.layoutSsid = layoutSsid;
    this.tvConfirm = tvConfirm;
    this.tvCurrentWifi = tvCurrentWifi;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
    this.viewIvShowPassword = viewIvShowPassword;
  }

  /**
   * Gives back the LinearLayout root under its concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPrintWifiConfigInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPrintWifiConfigInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching stays false so the returned view is the
    // layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_ai_print_wifi_config_input, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind, so a later
    // bind failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPrintWifiConfigInputBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id tracks the current lookup, so a break reports the first missing view in this order, for
      // example et_password before et_ssid if both are absent. Only descendants of rootView are
      // searched, not rootView itself.
      id = R.id.bg_title;
      FrameLayout bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_ssid;
      LinearLayout layoutSsid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSsid == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_wifi;
      TextView tvCurrentWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWifi == null) {
        break missingId;
      }

      id = R.id.tv_help;
      LinearLayout tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_iv_show_password;
      ImageView viewIvShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewIvShowPassword == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded; a root that is not a LinearLayout fails this cast
      // with a ClassCastException.
      return new ActivityAiPrintWifiConfigInputBinding((LinearLayout) rootView, bgTitle, etPassword,
          etSsid, ivBack, layoutPassword, layoutSsid, tvConfirm, tvCurrentWifi, tvHelp, tvTitle,
          viewIvShowPassword);
    }
    // Converts the numeric id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
