/*
 * Binds layout_bottom_navigation, a LinearLayout root with six LinearLayout entries for adjust,
 * characters, cropping, filter, rotate and sticker, so screen code can reach each entry as a typed
 * field. inflate builds the tree, then bind resolves all six ids before the private constructor
 * stores them. Every field is final and set once, so a binding keeps the views found when it was
 * created.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdjust;

  @NonNull
  public final LinearLayout llCharacters;

  @NonNull
  public final LinearLayout llCropping;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final LinearLayout llSticker;

  private LayoutBottomNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdjust, @NonNull LinearLayout llCharacters,
      @NonNull LinearLayout llCropping, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llRotate, @NonNull LinearLayout llSticker) {
    this.rootView = rootView;
    this.llAdjust = llAdjust;
    this.llCharacters = llCharacters;
    this.llCropping = llCropping;
    this.llFilter = llFilter;
    this.llRotate = llRotate;
    this.llSticker = llSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and no container builds its layout params.
   */
  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent when attachToParent is true: the view is inflated detached and then
   * added with addView.
   */
  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one id variable, and the first null breaks out with id still set. For
    // example, if ll_filter is absent, ll_adjust, ll_characters and ll_cropping are found first,
    // id then holds ll_filter's id and the exception names it. The remaining lookups are skipped.
    missingId: {
      id = R.id.ll_adjust;
      LinearLayout llAdjust = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdjust == null) {
        break missingId;
      }

      id = R.id.ll_characters;
      LinearLayout llCharacters = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCharacters == null) {
        break missingId;
      }

      id = R.id.ll_cropping;
      LinearLayout llCropping = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCropping == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_rotate;
      LinearLayout llRotate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRotate == null) {
        break missingId;
      }

      id = R.id.ll_sticker;
      LinearLayout llSticker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSticker == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, which inflate supplies. A root of another type
      // throws ClassCastException here, after all six children have been found.
      return new LayoutBottomNavigationBinding((LinearLayout) rootView, llAdjust, llCharacters,
          llCropping, llFilter, llRotate, llSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
