/*
 * Gives typed access to the view_text_font layout: a RelativeLayout containing a Button under
 * bn_import_text and two RecyclerViews under horizontal_recycler_view and recycle_view. Either
 * inflate overload ends in bind, which resolves the three ids in that order and returns a binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first missing id.
 * Nothing here sets adapters, layout managers or listeners, so the lists and button stay inert
 * until the holder of the binding configures them.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTextFontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bnImportText;

  /**
   * Both list fields have the same type, so they are told apart only by id. If the layout
   * exchanges the two ids, each field silently points at the other list and no error is raised.
   */
  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final RecyclerView recycleView;

  private ViewTextFontBinding(@NonNull RelativeLayout rootView, @NonNull Button bnImportText,
      @NonNull RecyclerView horizontalRecyclerView, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.bnImportText = bnImportText;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the RelativeLayout itself rather than the
    // parent; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.view_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextFontBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.bn_import_text;
      Button bnImportText = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bnImportText == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      RecyclerView horizontalRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The two RecyclerView arguments are adjacent and share a type, so their order must follow
      // the constructor's parameter order or the fields swap without a compile error.
      return new ViewTextFontBinding((RelativeLayout) rootView, bnImportText,
          horizontalRecyclerView, recycleView);
    }
    // The id left by the failing break selects the reported name. For example, a layout without
    // recycle_view passes the first two checks and the message names recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
