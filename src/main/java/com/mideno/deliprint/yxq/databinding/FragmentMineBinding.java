/*
 * Gives typed, final references to the views of the fragment_mine layout, whose root is a
 * NestedScrollView. Both inflate overloads inflate that layout and pass the root to bind, which
 * also accepts a root inflated elsewhere. bind looks up each required child by id in a fixed order
 * and throws, naming the first id it cannot find. A returned binding therefore has every field
 * non-null. The fields are set once in the private constructor and form the only state.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, after a cast made only once all children are found. A root
   * that is not a NestedScrollView fails with ClassCastException at that point.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final View bgTitleBar;

  @NonNull
  public final FrameLayout flLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTitle;

  /**
   * recycleView and recycleView2 are separate RecyclerViews, found under recycle_view and
   * recycle_view_2.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView recycleView2;

  @NonNull
  public final StyleTextView tvAccountId;

  @NonNull
  public final StyleTextView tvAccountName;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ImageView viewIvSettingIcon;

  /**
   * Private, so only bind creates instances, and only after every lookup returned non-null.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull View bgTitle,
      @NonNull View bgTitleBar, @NonNull FrameLayout flLogin, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTitle, @NonNull RecyclerView recycleView,
      @NonNull RecyclerView recycleView2, @NonNull StyleTextView tvAccountId,
      @NonNull StyleTextView tvAccountName, @NonNull TextView tvLogin,
      @NonNull ImageView viewIvSettingIcon) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.bgTitleBar = bgTitleBar;
    this.flLogin = flLogin;
    this.ivLogo = ivLogo;
    this.ivTitle = ivTitle;
    this.recycleView = recycleView;
    this.recycleView2 = recycleView2;
    this.tvAccountId = tvAccountId;
    this.tvAccountName = tvAccountName;
    this.tvLogin = tvLogin;
    this.viewIvSettingIcon = viewIvSettingIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its layout attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the root itself rather than parent, and
    // bind receives the right view. Attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind, so a
    // missing child throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the code after it, and the return at its end is the
    // only normal exit.
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.bg_title_bar;
      View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_login;
      // The cast assumes this id belongs to a FrameLayout. Another type gives ClassCastException,
      // not the missing-view message, and the same applies to each typed lookup below.
      FrameLayout flLogin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLogin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.recycle_view_2;
      RecyclerView recycleView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView2 == null) {
        break missingId;
      }

      id = R.id.tv_account_id;
      StyleTextView tvAccountId = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      StyleTextView tvAccountName = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.view_iv_setting_icon;
      ImageView viewIvSettingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewIvSettingIcon == null) {
        break missingId;
      }

      return new FragmentMineBinding((NestedScrollView) rootView, bgTitle, bgTitleBar, flLogin,
          ivLogo, ivTitle, recycleView, recycleView2, tvAccountId, tvAccountName, tvLogin,
          viewIvSettingIcon);
    }
    // id still holds the id whose lookup failed, because every step assigns it first and later
    // steps never run. For example, if only iv_logo is absent, the resolved name ends in
    // id/iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
