/*
 * Binds an item_excel_sticker row, a ConstraintLayout root holding an EditorView and a title
 * TextView. The inflate overloads create the view and hand it to bind. Bind looks up both children
 * by id and either returns a binding with both set or throws naming the first absent id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.galnotra.sticker.p.b.EditorView;

public final class ItemExcelStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditorView spvContainer;

  @NonNull
  public final TextView tvTitle;

  private ItemExcelStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditorView spvContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.spvContainer = spvContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExcelStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExcelStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root is returned, not the parent; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.item_excel_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExcelStickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.spv_container;
      EditorView spvContainer = ViewBindings.findChildViewById(rootView, id);
      if (spvContainer == null) {
        break missingId;
      }

      // Reached only when spv_container was found, so a layout lacking both views reports
      // spv_container.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemExcelStickerBinding((ConstraintLayout) rootView, spvContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
