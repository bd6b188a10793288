/*
 * Binds the login screen layout to typed references, one public final field for each of 25 views,
 * under a ConstraintLayout root. Both inflate overloads end in bind, and a view inflated elsewhere
 * can also be passed straight to bind. bind looks up every id beneath the root in a fixed order
 * and throws on the first one it cannot find. So a binding object only exists when all 25 views
 * were found, and its fields never change after construction.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLoginType;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final DrawableEditTextView etAccount;

  @NonNull
  public final DrawableEditTextView etPsw;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFacebookLogin;

  @NonNull
  public final ImageView ivGooglePlay;

  @NonNull
  public final ImageView ivQqLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final DrawableTextView tvCheckAgreement;

  @NonNull
  public final StyleTextView tvLogin;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final StyleTextView tvLoginTypeChange;

  @NonNull
  public final TextView tvNoLogin;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final RelativeLayout viewThirdPartyLogin;

  @NonNull
  public final LinearLayout viewThirdPartyLoginTitle;

  /**
   * Private so bind is the only way in, and bind only calls it once every view was found. The
   * argument order must match the call at the end of bind exactly: many parameters share a type,
   * such as View or TextView, so a swapped pair would still compile and bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLoginType,
      @NonNull View bgTitle, @NonNull DrawableEditTextView etAccount,
      @NonNull DrawableEditTextView etPsw, @NonNull ImageView ivBack,
      @NonNull ImageView ivFacebookLogin, @NonNull ImageView ivGooglePlay,
      @NonNull ImageView ivQqLogin, @NonNull ImageView ivWechatLogin, @NonNull View line,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull LinearLayout topContainer, @NonNull TextView tvAgreement, @NonNull TextView tvAuthCode,
      @NonNull DrawableTextView tvCheckAgreement, @NonNull StyleTextView tvLogin,
      @NonNull TextView tvLoginType, @NonNull StyleTextView tvLoginTypeChange,
      @NonNull TextView tvNoLogin, @NonNull TextView tvTips, @NonNull TextView tvWelcome,
      @NonNull RelativeLayout viewThirdPartyLogin, @NonNull LinearLayout viewThirdPartyLoginTitle) {
    this.rootView = rootView;
    this.bgLoginType = bgLoginType;
    this.bgTitle = bgTitle;
    this.etAccount = etAccount;
    this.etPsw = etPsw;
    this.ivBack = ivBack;
    this.ivFacebookLogin = ivFacebookLogin;
    this.ivGooglePlay = ivGooglePlay;
    this.ivQqLogin = ivQqLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.topContainer = topContainer;
    this.tvAgreement = tvAgreement;
    this.tvAuthCode = tvAuthCode;
    this.tvCheckAgreement = tvCheckAgreement;
    this.tvLogin = tvLogin;
    this.tvLoginType = tvLoginType;
    this.tvLoginTypeChange = tvLoginTypeChange;
    this.tvNoLogin = tvNoLogin;
    this.tvTips = tvTips;
    this.tvWelcome = tvWelcome;
    this.viewThirdPartyLogin = viewThirdPartyLogin;
    this.viewThirdPartyLoginTitle = viewThirdPartyLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the inflated view itself rather than the
    // parent the framework would return when attaching. A given parent only supplies layout params
    // for the root here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent; with parent null this call fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one from inflate. The root is cast to
   * ConstraintLayout at the end, so a root of another type fails with ClassCastException once all
   * lookups succeed.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error code,
    // with id still holding the id that failed. Only the return at the block's end avoids that
    // path.
    missingId: {
      // Lookups run in this fixed order, so if both et_account and tv_login were missing, the
      // message names et_account because it is checked first.
      id = R.id.bg_login_type;
      View bgLoginType = ViewBindings.findChildViewById(rootView, id);
      if (bgLoginType == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.et_account;
      DrawableEditTextView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_psw;
      DrawableEditTextView etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_facebook_login;
      ImageView ivFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLogin == null) {
        break missingId;
      }

      id = R.id.iv_google_play;
      ImageView ivGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivGooglePlay == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      ImageView ivQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_check_agreement;
      DrawableTextView tvCheckAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login;
      StyleTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_login_type_change;
      StyleTextView tvLoginTypeChange = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTypeChange == null) {
        break missingId;
      }

      id = R.id.tv_no_login;
      TextView tvNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.view_third_party_login;
      RelativeLayout viewThirdPartyLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartyLogin == null) {
        break missingId;
      }

      id = R.id.view_third_party_login_title;
      LinearLayout viewThirdPartyLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdPartyLoginTitle == null) {
        break missingId;
      }

      // All 25 lookups passed; the root itself becomes rootView, and the remaining arguments
      // follow the constructor's parameter order one for one.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bgLoginType, bgTitle, etAccount,
          etPsw, ivBack, ivFacebookLogin, ivGooglePlay, ivQqLogin, ivWechatLogin, line, line1,
          line2, line3, topContainer, tvAgreement, tvAuthCode, tvCheckAgreement, tvLogin,
          tvLoginType, tvLoginTypeChange, tvNoLogin, tvTips, tvWelcome, viewThirdPartyLogin,
          viewThirdPartyLoginTitle);
    }
    // Turns the numeric id into its resource name in the form package:type/entry, so a missing
    // tv_welcome is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
