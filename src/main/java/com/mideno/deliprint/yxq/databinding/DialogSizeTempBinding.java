/*
 * Binds the dialog_size_temp layout and exposes its root LinearLayout, a TextView named cancle,
 * two ListViews and an inner LinearLayout as final fields. Callers get an instance only from bind,
 * either directly or through an inflate overload. bind either finds all four ids or throws, naming
 * the first one it could not find.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSizeTempBinding implements ViewBinding {
  /**
   * This is the same view given to bind, so getRoot returns the object that was inflated or passed
   * in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final LinearLayout netEmptyLy;

  @NonNull
  public final ListView sortList;

  private DialogSizeTempBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull ListView contentList, @NonNull LinearLayout netEmptyLy,
      @NonNull ListView sortList) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.contentList = contentList;
    this.netEmptyLy = netEmptyLy;
    this.sortList = sortList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSizeTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSizeTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned view as the inflated
    // layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_size_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSizeTempBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides the reported id: a layout lacking both content_list and sort_list
    // fails on content_list.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.content_list;
      ListView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.net_empty_ly;
      LinearLayout netEmptyLy = ViewBindings.findChildViewById(rootView, id);
      if (netEmptyLy == null) {
        break missingId;
      }

      id = R.id.sort_list;
      ListView sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      return new DialogSizeTempBinding((LinearLayout) rootView, cancle, contentList, netEmptyLy,
          sortList);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
