package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
public final class ContairViewBinding implements ViewBinding {
  /** The root view of this layout */
  @NonNull
  private final LinearLayout rootView;

  /** The view belonging to this layout */
  @NonNull public final ImageView btn;

  /**
   * The fields are set once, and each one points into the view tree under getRoot().
   */
  @NonNull public final GridView llContair;

  private ContairViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btn,
      @NonNull GridView llContair) {
    this.rootView = rootView;
    this.btn = btn;
    this.llContair = llContair;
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
   * @return a new instance of the ContairViewBinding
   */
  @NonNull
  public static ContairViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @param parent if not {@code null}, the parent that the inflated layout will be added as a child of
   * @param attachToParent whether to add the inflated layout as a child of the parent
   * If the parent is {@code null}, attaching is not possible.
   * @return a new instance of the ContairViewBinding
   */
  @NonNull
  public static ContairViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params. Adding the view is done by addView
    // below, so it cannot be added twice.
    View root = inflater.inflate(R.layout.contair_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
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
  public static ContairViewBinding bind(@NonNull View rootView) {

    // Missing id validation
    int id;
    // Lookups run in field order. If both views are missing, only btn is reported, because the
    // break happens before ll_contair is looked up.
    missingId: {
      id = R.id.btn;
      ImageView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ll_contair;
      GridView llContair = ViewBindings.findChildViewById(rootView, id);
      if (llContair == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ContairViewBinding((LinearLayout) rootView, btn, llContair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
