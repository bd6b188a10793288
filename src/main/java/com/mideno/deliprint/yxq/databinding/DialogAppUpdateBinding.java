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

/**
 * Use the static factory methods to create instances of this class
 *
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  /** The root view of this layout */
  @NonNull
  private final LinearLayout rootView;

  /** The view belonging to this layout */
  @NonNull public final TextView content;

  /**
   * The four TextViews are all required. bind() throws if any one is missing, so none of them is
   * ever null.
   */
  @NonNull public final TextView later;

  @NonNull public final TextView updateNow;

  @NonNull public final TextView version;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView later, @NonNull TextView updateNow, @NonNull TextView version) {
    this.rootView = rootView;
    this.content = content;
    this.later = later;
    this.updateNow = updateNow;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @return a new instance of the DialogAppUpdateBinding
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @param parent if not {@code null}, the parent that the inflated layout will be added as a child of
   * @param attachToParent whether to add the inflated layout as a child of the parent
   * If the parent is {@code null}, attaching is not possible.
   * @return a new instance of the DialogAppUpdateBinding
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. The view is attached
    // once, by addView below, and only on request.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, and no
      // binding is created.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the related object view.
   *
   * @param rootView the root view of the layout
   * @return a new instance of the layout binding
   */
  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {

    // Missing id validation
    int id;
    // Lookups run in the order content, later, update_now, version. When several are missing, only
    // the earliest one is named in the exception.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.update_now;
      TextView updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all four views are found. A root of another type
      // throws ClassCastException instead of the missing-id exception.
      return new DialogAppUpdateBinding((LinearLayout) rootView, content, later, updateNow, version);
    }
    // The int id is mapped back to its resource name so the message shows which view is missing,
    // for example package:id/update_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
