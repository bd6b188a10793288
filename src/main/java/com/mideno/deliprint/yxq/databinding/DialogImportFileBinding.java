/*
 * Binds the dialog_import_file layout: a LinearLayout root holding a GridView, a LinearLayout
 * named indicator, an ImageView, a TextView and a ViewPager, all exposed as final fields. inflate
 * builds the tree and calls bind. bind looks up each child by ID and throws on the first that is
 * absent; otherwise it calls the private constructor, so a returned binding never holds a null
 * field.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mideno.deliprint.yxq.R;

public final class DialogImportFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvImport;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final ViewPager viewPager;

  private DialogImportFileBinding(@NonNull LinearLayout rootView, @NonNull GridView gvImport,
      @NonNull LinearLayout indicator, @NonNull ImageView ivClose, @NonNull TextView tvPrompt,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.gvImport = gvImport;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.tvPrompt = tvPrompt;
    this.viewPager = viewPager;
  }

  /**
   * Covariant override, so callers get the LinearLayout root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root;
    // attaching to parent is done on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_import_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_import;
      GridView gvImport = ViewBindings.findChildViewById(rootView, id);
      if (gvImport == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // ViewPager is the androidx class, so the layout must use that class for this ID or the
      // assignment fails with ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogImportFileBinding((LinearLayout) rootView, gvImport, indicator, ivClose,
          tvPrompt, viewPager);
    }
    // Reached only by a break, with id still holding the failed lookup's ID. For example, it holds
    // R.id.tv_prompt if gv_import, indicator and iv_close were found but tv_prompt was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
