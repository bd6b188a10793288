package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.GifMovieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the static factory methods to create instances of this class
 *
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class CommonLoadingViewBinding implements ViewBinding {
  /** The root view of this layout */
  @NonNull
  private final FrameLayout rootView;

  /** The view belonging to this layout */
  @NonNull public final GifMovieView ivLoading;

  /**
   * Both fields are assigned once in the constructor and stay non-null, because bind() throws
   * rather than build a binding with a missing view.
   */
  @NonNull public final TextView loadingMsg;

  private CommonLoadingViewBinding(@NonNull FrameLayout rootView, @NonNull GifMovieView ivLoading,
      @NonNull TextView loadingMsg) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.loadingMsg = loadingMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @return a new instance of the CommonLoadingViewBinding
   */
  @NonNull
  public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @param parent if not {@code null}, the parent that the inflated layout will be added as a child of
   * @param attachToParent whether to add the inflated layout as a child of the parent
   * If the parent is {@code null}, attaching is not possible.
   * @return a new instance of the CommonLoadingViewBinding
   */
  @NonNull
  public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it only supplies layout params
    // for the root. Attaching is left to addView below, so it happens at most once.
    View root = inflater.inflate(R.layout.common_loading_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException and no
      // binding is returned.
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
  public static CommonLoadingViewBinding bind(@NonNull View rootView) {

    // Missing id validation
    int id;
    // Before each lookup, id is set to that lookup's id. A break therefore leaves the first
    // missing view's id in id, and the views after it are never looked up.
    missingId: {
      id = R.id.iv_loading;
      GifMovieView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loading_msg;
      TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadingMsg == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found. A root of any other type
      // throws ClassCastException here instead of reaching the missing-id path.
      return new CommonLoadingViewBinding((FrameLayout) rootView, ivLoading, loadingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, in the form package:id/loading_msg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
