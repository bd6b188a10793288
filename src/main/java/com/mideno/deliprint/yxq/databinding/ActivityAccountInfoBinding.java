/*
 * Holds typed references to the root ConstraintLayout and fourteen required child views of the
 * activity_account_info layout, including three DrawableTextView children and one StyleTextView.
 * inflate creates the layout and routes its root to bind, which looks up every child by id. bind
 * returns a binding only when all fourteen exist and throws otherwise. All references are final
 * and set once, so the binding stays tied to the one view tree it was built from.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgAccountInfo;

  @NonNull
  public final View bgHeadPic;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final DrawableTextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTag;

  @NonNull
  public final DrawableTextView tvNickname;

  @NonNull
  public final TextView tvNicknameTag;

  @NonNull
  public final DrawableTextView tvSex;

  @NonNull
  public final TextView tvSexTag;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * Takes the views in the same order bind finds them; only bind calls it, after every lookup has
   * returned non-null.
   */
  private ActivityAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgAccountInfo, @NonNull View bgHeadPic, @NonNull View bgTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull View line,
      @NonNull View line1, @NonNull DrawableTextView tvBirthday, @NonNull TextView tvBirthdayTag,
      @NonNull DrawableTextView tvNickname, @NonNull TextView tvNicknameTag,
      @NonNull DrawableTextView tvSex, @NonNull TextView tvSexTag, @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.bgAccountInfo = bgAccountInfo;
    this.bgHeadPic = bgHeadPic;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.line = line;
    this.line1 = line1;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTag = tvBirthdayTag;
    this.tvNickname = tvNickname;
    this.tvNicknameTag = tvNicknameTag;
    this.tvSex = tvSex;
    this.tvSexTag = tvSexTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the view is created detached and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root instead of the parent. The
    // explicit addView below does the attaching and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id set to the id that failed, skipping the
    // constructor call. Falling through to the return means all fourteen lookups succeeded.
    missingId: {
      id = R.id.bg_account_info;
      View bgAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgAccountInfo == null) {
        break missingId;
      }

      id = R.id.bg_head_pic;
      View bgHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (bgHeadPic == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tv_birthday;
      // This cast, and those for tv_nickname and tv_sex, require the layout to declare
      // DrawableTextView widgets. A plain TextView under one of these ids throws
      // ClassCastException.
      DrawableTextView tvBirthday = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_tag;
      TextView tvBirthdayTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTag == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      DrawableTextView tvNickname = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_tag;
      TextView tvNicknameTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTag == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      DrawableTextView tvSex = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_sex_tag;
      TextView tvSexTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSexTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a wrong
      // root type surfaces only when no child is missing.
      return new ActivityAccountInfoBinding((ConstraintLayout) rootView, bgAccountInfo, bgHeadPic,
          bgTitle, ivBack, ivLogo, line, line1, tvBirthday, tvBirthdayTag, tvNickname,
          tvNicknameTag, tvSex, tvSexTag, tvTitle);
    }
    // Example: if only tv_sex_tag is missing, twelve lookups succeed and id stays at
    // R.id.tv_sex_tag, so the exception message ends with its resource name. tv_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
