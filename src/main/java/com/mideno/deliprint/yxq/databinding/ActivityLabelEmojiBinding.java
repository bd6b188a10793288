/*
 * Turns the activity_label_emoji layout into one typed object that holds its ConstraintLayout
 * root, a title area, a back button and two RecyclerViews. inflate produces the view and hands it
 * to bind, which looks up the five required ids in order and builds the binding only when all of
 * them are present. The first id that cannot be found is reported by name in an exception, so a
 * returned binding never has a null field.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Five final view fields plus the root are set once by the private constructor, so instances exist
 * only through bind and never change.
 */
public final class ActivityLabelEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcvEmoji;

  @NonNull
  public final RecyclerView rcvEmojiGroup;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * Copies the views as found by bind, with no checks of its own.
   */
  private ActivityLabelEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull ImageView ivBack, @NonNull RecyclerView rcvEmoji,
      @NonNull RecyclerView rcvEmojiGroup, @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.rcvEmoji = rcvEmoji;
    this.rcvEmojiGroup = rcvEmojiGroup;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view given to bind, cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing no parent and not attaching.
   */
  @NonNull
  public static ActivityLabelEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the attaching below happens only on request; a
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_label_emoji, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the cast at construction throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static ActivityLabelEmojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Setting id before each search means a break reports this view's id; for example, a layout
      // without rcv_emoji_group but with the first three views fails with id set to
      // R.id.rcv_emoji_group.
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcv_emoji;
      // Assigned straight to RecyclerView, so a view with this id but a different class throws
      // ClassCastException instead of breaking out.
      RecyclerView rcvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rcvEmoji == null) {
        break missingId;
      }

      id = R.id.rcv_emoji_group;
      RecyclerView rcvEmojiGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcvEmojiGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLabelEmojiBinding((ConstraintLayout) rootView, bgTitle, ivBack, rcvEmoji,
          rcvEmojiGroup, tvTitle);
    }
    // Reached only after a break, and converts the id into its resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, so that is the type callers would
    // have to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
