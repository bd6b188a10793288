/*
 * Binds the fragment_edit_paint layout, whose root is a LinearLayout, to typed fields for its back
 * button, colour list, eraser image and PaintModeView. Callers either use an inflate overload,
 * which ends in bind, or call bind on an existing root. bind checks each required id in order and
 * throws on the first absent one, so a returned instance never holds a null view.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.gallery.editimage.view.PaintModeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEditPaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backToMain;

  @NonNull
  public final RecyclerView paintColorList;

  @NonNull
  public final ImageView paintEraser;

  @NonNull
  public final PaintModeView paintThumb;

  private FragmentEditPaintBinding(@NonNull LinearLayout rootView, @NonNull ImageView backToMain,
      @NonNull RecyclerView paintColorList, @NonNull ImageView paintEraser,
      @NonNull PaintModeView paintThumb) {
    this.rootView = rootView;
    this.backToMain = backToMain;
    this.paintColorList = paintColorList;
    this.paintEraser = paintEraser;
    this.paintThumb = paintThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPaintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPaintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is absent.
    int id;
    missingId: {
      id = R.id.back_to_main;
      // Lookup order decides what is reported: if both back_to_main and paint_eraser are absent,
      // the exception names back_to_main.
      ImageView backToMain = ViewBindings.findChildViewById(rootView, id);
      if (backToMain == null) {
        break missingId;
      }

      id = R.id.paint_color_list;
      RecyclerView paintColorList = ViewBindings.findChildViewById(rootView, id);
      if (paintColorList == null) {
        break missingId;
      }

      id = R.id.paint_eraser;
      ImageView paintEraser = ViewBindings.findChildViewById(rootView, id);
      if (paintEraser == null) {
        break missingId;
      }

      id = R.id.paint_thumb;
      // The generic findChildViewById result is cast on assignment, so a view with this id but
      // another type fails with ClassCastException, not with the missing-view exception.
      PaintModeView paintThumb = ViewBindings.findChildViewById(rootView, id);
      if (paintThumb == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a LinearLayout, the type getRoot() returns.
      return new FragmentEditPaintBinding((LinearLayout) rootView, backToMain, paintColorList,
          paintEraser, paintThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
