/*
 * Wraps the file-folder screen's layout in an object with one typed, final field for each of
 * eleven views the code needs, plus the root ConstraintLayout. Callers either inflate the layout
 * through one of the inflate overloads or hand an already inflated view to bind. Both paths end in
 * bind, which looks up every view by id and builds the object. If any one of them is absent, bind
 * throws instead of returning a partly filled binding. Once built, the fields never change, so
 * holding the binding keeps every looked-up view reachable.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind. A caller that gets a binding back
 * can rely on every field being non-null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityFileFolderBinding implements ViewBinding {
  // Kept private and exposed through getRoot. That is how ViewBinding hands the top-level view to
  // whatever displays it, such as an activity's setContentView.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgFileFolderAll;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivAddFileFolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StyleTextView tvAddFileFolder;

  @NonNull
  public final TextView tvFileFolderAll;

  @NonNull
  public final TextView tvFileFolderAllNum;

  @NonNull
  public final DrawableTextView tvTitle;

  // Only stores what bind has already found and checked. It does no lookups or validation of its
  // own.
  private ActivityFileFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgFileFolderAll, @NonNull View bgTitle, @NonNull ImageView ivAddFileFolder,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull ImageView ivSelect,
      @NonNull RecyclerView recycleView, @NonNull StyleTextView tvAddFileFolder,
      @NonNull TextView tvFileFolderAll, @NonNull TextView tvFileFolderAllNum,
      @NonNull DrawableTextView tvTitle) {
    this.rootView = rootView;
    this.bgFileFolderAll = bgFileFolderAll;
    this.bgTitle = bgTitle;
    this.ivAddFileFolder = ivAddFileFolder;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.recycleView = recycleView;
    this.tvAddFileFolder = tvAddFileFolder;
    this.tvFileFolderAll = tvFileFolderAll;
    this.tvFileFolderAllNum = tvFileFolderAllNum;
    this.tvTitle = tvTitle;
  }

  // Returns the ConstraintLayout that bind was given. Its static type is narrowed from View.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Shorthand for inflating with no parent and no attachment. The new root gets no layout params
  // from a parent.
  @NonNull
  public static ActivityFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Adding is then done explicitly below, so bind always receives the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_file_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Checks the views in a fixed order and stops at the first one not found. Success returns a
  // binding over the same views; nothing is copied.
  @NonNull
  public static ActivityFileFolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break out of the labelled block carries the id that
      // failed. For example, if iv_back is missing, id still holds R.id.iv_back when control
      // reaches the exception below.
      id = R.id.bg_file_folder_all;
      View bgFileFolderAll = ViewBindings.findChildViewById(rootView, id);
      if (bgFileFolderAll == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_file_folder;
      ImageView ivAddFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFileFolder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_add_file_folder;
      StyleTextView tvAddFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFileFolder == null) {
        break missingId;
      }

      id = R.id.tv_file_folder_all;
      TextView tvFileFolderAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFolderAll == null) {
        break missingId;
      }

      id = R.id.tv_file_folder_all_num;
      TextView tvFileFolderAllNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFolderAllNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DrawableTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout. That check only happens after all eleven lookups succeed.
      return new ActivityFileFolderBinding((ConstraintLayout) rootView, bgFileFolderAll, bgTitle,
          ivAddFileFolder, ivBack, ivLogo, ivSelect, recycleView, tvAddFileFolder, tvFileFolderAll,
          tvFileFolderAllNum, tvTitle);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
