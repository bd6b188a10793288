/*
 * Wraps the views of the resize-test screen so callers use typed fields instead of id lookups. The
 * inflate methods read the layout resource and hand the new view to bind. bind resolves every
 * required child by id, in a fixed order. It then builds a holder whose fields are all set, or
 * throws with the name of the first id it could not find. The root view must be a LinearLayout,
 * because bind casts it to one.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ActivityBitmapResizeTestBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a LinearLayout so that getRoot can return it without a
   * further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPreviousPage;

  @NonNull
  public final Button btnRegenerate;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSelectPdf;

  /**
   * This field and etTargetWidth are only references to the edit fields; the binding never reads
   * or parses their text.
   */
  @NonNull
  public final EditText etTargetHeight;

  @NonNull
  public final EditText etTargetWidth;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCodeElements;

  @NonNull
  public final ImageView ivFiltered;

  @NonNull
  public final ImageView ivHybrid;

  @NonNull
  public final ImageView ivOptimized;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivTargetBinary;

  @NonNull
  public final ImageView ivTargetRendered;

  @NonNull
  public final TextView tvCodeElementsInfo;

  @NonNull
  public final TextView tvFilteredInfo;

  @NonNull
  public final TextView tvHybridInfo;

  @NonNull
  public final TextView tvOptimizedInfo;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPdfInfo;

  @NonNull
  public final TextView tvSavePath;

  @NonNull
  public final TextView tvSourceInfo;

  @NonNull
  public final TextView tvTargetBinaryInfo;

  @NonNull
  public final TextView tvTargetRenderedInfo;

  /**
   * Private, so an instance comes only from bind, which calls it after all 25 lookups have
   * returned a view; no field can then be null.
   */
  private ActivityBitmapResizeTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextPage,
      @NonNull Button btnPreviousPage, @NonNull Button btnRegenerate, @NonNull Button btnSave,
      @NonNull Button btnSelectPdf, @NonNull EditText etTargetHeight, @NonNull EditText etTargetWidth,
      @NonNull ImageView ivBack, @NonNull ImageView ivCodeElements, @NonNull ImageView ivFiltered,
      @NonNull ImageView ivHybrid, @NonNull ImageView ivOptimized, @NonNull ImageView ivSource,
      @NonNull ImageView ivTargetBinary, @NonNull ImageView ivTargetRendered,
      @NonNull TextView tvCodeElementsInfo, @NonNull TextView tvFilteredInfo,
      @NonNull TextView tvHybridInfo, @NonNull TextView tvOptimizedInfo, @NonNull TextView tvPage,
      @NonNull TextView tvPdfInfo, @NonNull TextView tvSavePath, @NonNull TextView tvSourceInfo,
      @NonNull TextView tvTargetBinaryInfo, @NonNull TextView tvTargetRenderedInfo) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnRegenerate = btnRegenerate;
    this.btnSave = btnSave;
    this.btnSelectPdf = btnSelectPdf;
    this.etTargetHeight = etTargetHeight;
    this.etTargetWidth = etTargetWidth;
    this.ivBack = ivBack;
    this.ivCodeElements = ivCodeElements;
    this.ivFiltered = ivFiltered;
    this.ivHybrid = ivHybrid;
    this.ivOptimized = ivOptimized;
    this.ivSource = ivSource;
    this.ivTargetBinary = ivTargetBinary;
    this.ivTargetRendered = ivTargetRendered;
    this.tvCodeElementsInfo = tvCodeElementsInfo;
    this.tvFilteredInfo = tvFilteredInfo;
    this.tvHybridInfo = tvHybridInfo;
    this.tvOptimizedInfo = tvOptimizedInfo;
    this.tvPage = tvPage;
    this.tvPdfInfo = tvPdfInfo;
    this.tvSavePath = tvSavePath;
    this.tvSourceInfo = tvSourceInfo;
    this.tvTargetBinaryInfo = tvTargetBinaryInfo;
    this.tvTargetRenderedInfo = tvTargetRenderedInfo;
  }

  /**
   * Returns the top-level view of the layout, which is the one to place on screen, not any single
   * child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBitmapResizeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBitmapResizeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, because LayoutInflater
    // returns the parent rather than the new view when it attaches. bind must receive the inflated
    // root itself.
    View root = inflater.inflate(R.layout.activity_bitmap_resize_test, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBitmapResizeTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup writes its id before searching, so a break carries that id out. When several
    // views are missing, the order of the checks decides which is reported. For example, if
    // btn_save and tv_page are both absent, btn_save is named because it is checked first.
    missingId: {
      id = R.id.btn_next_page;
      // ViewBindings.findChildViewById searches rootView's children and returns null when nothing
      // has that id. A view of another class under the id throws ClassCastException at this
      // assignment instead of being reported as missing.
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_previous_page;
      Button btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      id = R.id.btn_regenerate;
      Button btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_select_pdf;
      Button btnSelectPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPdf == null) {
        break missingId;
      }

      id = R.id.et_target_height;
      EditText etTargetHeight = ViewBindings.findChildViewById(rootView, id);
      if (etTargetHeight == null) {
        break missingId;
      }

      id = R.id.et_target_width;
      EditText etTargetWidth = ViewBindings.findChildViewById(rootView, id);
      if (etTargetWidth == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_code_elements;
      ImageView ivCodeElements = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeElements == null) {
        break missingId;
      }

      id = R.id.iv_filtered;
      ImageView ivFiltered = ViewBindings.findChildViewById(rootView, id);
      if (ivFiltered == null) {
        break missingId;
      }

      id = R.id.iv_hybrid;
      ImageView ivHybrid = ViewBindings.findChildViewById(rootView, id);
      if (ivHybrid == null) {
        break missingId;
      }

      id = R.id.iv_optimized;
      ImageView ivOptimized = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimized == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.iv_target_binary;
      ImageView ivTargetBinary = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetBinary == null) {
        break missingId;
      }

      id = R.id.iv_target_rendered;
      ImageView ivTargetRendered = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetRendered == null) {
        break missingId;
      }

      id = R.id.tv_code_elements_info;
      TextView tvCodeElementsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeElementsInfo == null) {
        break missingId;
      }

      id = R.id.tv_filtered_info;
      TextView tvFilteredInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilteredInfo == null) {
        break missingId;
      }

      id = R.id.tv_hybrid_info;
      TextView tvHybridInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHybridInfo == null) {
        break missingId;
      }

      id = R.id.tv_optimized_info;
      TextView tvOptimizedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizedInfo == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_pdf_info;
      TextView tvPdfInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfInfo == null) {
        break missingId;
      }

      id = R.id.tv_save_path;
      TextView tvSavePath = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePath == null) {
        break missingId;
      }

      id = R.id.tv_source_info;
      TextView tvSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceInfo == null) {
        break missingId;
      }

      id = R.id.tv_target_binary_info;
      TextView tvTargetBinaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetBinaryInfo == null) {
        break missingId;
      }

      id = R.id.tv_target_rendered_info;
      TextView tvTargetRenderedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRenderedInfo == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The cast fails with ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityBitmapResizeTestBinding((LinearLayout) rootView, btnNextPage,
          btnPreviousPage, btnRegenerate, btnSave, btnSelectPdf, etTargetHeight, etTargetWidth,
          ivBack, ivCodeElements, ivFiltered, ivHybrid, ivOptimized, ivSource, ivTargetBinary,
          ivTargetRendered, tvCodeElementsInfo, tvFilteredInfo, tvHybridInfo, tvOptimizedInfo,
          tvPage, tvPdfInfo, tvSavePath, tvSourceInfo, tvTargetBinaryInfo, tvTargetRenderedInfo);
    }
    // Turns the numeric id into its resource name, so the message shows a readable id such as
    // btn_save in package:id form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate either get a complete
    // binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
