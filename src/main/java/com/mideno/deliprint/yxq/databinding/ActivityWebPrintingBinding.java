/*
 * Gives typed access to the sixteen child views of the activity_web_printing layout, whose root is
 * a RelativeLayout. They include a WebView, a RecyclerView, a search field and several TextViews
 * and containers. inflate builds the layout and forwards its root to bind, and bind looks up the
 * sixteen ids one after another. The binding is built only when every lookup succeeds. The first
 * id not found, in lookup order, is the one named in the thrown NullPointerException, so
 * reordering the lookups changes which id a broken layout reports.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebPrintingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View bgTitle;

  @NonNull
  public final DrawableEditTextView detSearch;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrinting;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvPrintCrop;

  @NonNull
  public final TextView tvPrintFullWeb;

  @NonNull
  public final TextView tvPrintWeb;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvWebListDisclaimer;

  @NonNull
  public final LinearLayout viewBottomOperationLayout;

  @NonNull
  public final RelativeLayout viewWebContentContainer;

  @NonNull
  public final RelativeLayout viewWebListContainer;

  @NonNull
  public final WebView wvPrinting;

  private ActivityWebPrintingBinding(@NonNull RelativeLayout rootView, @NonNull View bgTitle,
      @NonNull DrawableEditTextView detSearch, @NonNull RecyclerView gridView,
      @NonNull ImageView ivBack, @NonNull ImageView ivPrinting, @NonNull LinearLayout llSearch,
      @NonNull TextView tvPrintCrop, @NonNull TextView tvPrintFullWeb,
      @NonNull TextView tvPrintWeb, @NonNull TextView tvSearch, @NonNull StyleTextView tvTitle,
      @NonNull TextView tvWebListDisclaimer, @NonNull LinearLayout viewBottomOperationLayout,
      @NonNull RelativeLayout viewWebContentContainer,
      @NonNull RelativeLayout viewWebListContainer, @NonNull WebView wvPrinting) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.detSearch = detSearch;
    this.gridView = gridView;
    this.ivBack = ivBack;
    this.ivPrinting = ivPrinting;
    this.llSearch = llSearch;
    this.tvPrintCrop = tvPrintCrop;
    this.tvPrintFullWeb = tvPrintFullWeb;
    this.tvPrintWeb = tvPrintWeb;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.tvWebListDisclaimer = tvWebListDisclaimer;
    this.viewBottomOperationLayout = viewBottomOperationLayout;
    this.viewWebContentContainer = viewWebContentContainer;
    this.viewWebListContainer = viewWebListContainer;
    this.wvPrinting = wvPrinting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, narrowed to RelativeLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityWebPrintingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root and not parent. When
    // attachToParent is true the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web_printing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPrintingBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; id holds the one to report if it is missing.
    int id;
    missingId: {
      id = R.id.bg_title;
      // First lookup: if bg_title is absent, id still holds R.id.bg_title when the block is left,
      // and that name is reported.
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.det_search;
      DrawableEditTextView detSearch = ViewBindings.findChildViewById(rootView, id);
      if (detSearch == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_printing;
      ImageView ivPrinting = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinting == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_print_crop;
      TextView tvPrintCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintCrop == null) {
        break missingId;
      }

      id = R.id.tv_print_full_web;
      TextView tvPrintFullWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintFullWeb == null) {
        break missingId;
      }

      id = R.id.tv_print_web;
      TextView tvPrintWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintWeb == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is typed StyleTextView here, so the assignment fails with ClassCastException if
      // the view under that id is a plain TextView.
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_list_disclaimer;
      TextView tvWebListDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvWebListDisclaimer == null) {
        break missingId;
      }

      id = R.id.view_bottom_operation_layout;
      LinearLayout viewBottomOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomOperationLayout == null) {
        break missingId;
      }

      id = R.id.view_web_content_container;
      RelativeLayout viewWebContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWebContentContainer == null) {
        break missingId;
      }

      id = R.id.view_web_list_container;
      RelativeLayout viewWebListContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWebListContainer == null) {
        break missingId;
      }

      id = R.id.wv_printing;
      // Last lookup. Reaching the return below means all sixteen views were present.
      WebView wvPrinting = ViewBindings.findChildViewById(rootView, id);
      if (wvPrinting == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of another type fails with
      // ClassCastException after every child lookup has already succeeded.
      return new ActivityWebPrintingBinding((RelativeLayout) rootView, bgTitle, detSearch, gridView,
          ivBack, ivPrinting, llSearch, tvPrintCrop, tvPrintFullWeb, tvPrintWeb, tvSearch, tvTitle,
          tvWebListDisclaimer, viewBottomOperationLayout, viewWebContentContainer,
          viewWebListContainer, wvPrinting);
    }
    // getResourceName turns the int id into its full package:type/entry resource name, so the
    // message names the view. For example, if only the WebView was missing, the wv_printing id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
