/*
 * Wraps the round-loading dialog layout: a RelativeLayout root holding one MyCircleProgress.
 * inflate builds the view tree, attaches it to a parent only when asked, and passes the root to
 * bind. bind looks up iv_loading and returns the holder, or throws a NullPointerException naming
 * that id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.MyCircleProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRundLoadingBinding implements ViewBinding  {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The app's own progress widget. bind assigns the lookup directly to this type, so a view with
   * id iv_loading of another type fails with ClassCastException.
   */
  @NonNull
  public final MyCircleProgress ivLoading;

  private DialogRundLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull MyCircleProgress ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRundLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRundLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; it then only affects layout params, and the
    // inflated root is returned either way.
    View root = inflater.inflate(R.layout.dialog_rund_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRundLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report is iv_loading.
    missingId: {
      id = R.id.iv_loading;
      MyCircleProgress ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast.
      return new DialogRundLoadingBinding((RelativeLayout) rootView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
