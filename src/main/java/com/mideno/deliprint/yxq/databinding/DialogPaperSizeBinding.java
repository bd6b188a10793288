/*
 * Binds the dialog_paper_size layout, rooted at a LinearLayout, to three required children: a
 * background view, a RecyclerView and a title TextView. inflate builds the tree and passes its
 * root to bind. bind either returns a fully populated instance or throws naming the first child it
 * could not find.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPaperSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgSpace;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView viewTvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been checked.
   */
  private DialogPaperSizeBinding(@NonNull LinearLayout rootView, @NonNull View bgSpace,
      @NonNull RecyclerView recycleView, @NonNull TextView viewTvTitle) {
    this.rootView = rootView;
    this.bgSpace = bgSpace;
    this.recycleView = recycleView;
    this.viewTvTitle = viewTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaperSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for placing the root and giving
    // it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaperSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root; attaching, if asked
    // for, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_paper_size, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaperSizeBinding bind(@NonNull View rootView) {
    int id;
    // Checks bg_space, recycle_view and view_tv_title in that order; id keeps the last one tried,
    // so a break identifies exactly which lookup returned null.
    missingId: {
      id = R.id.bg_space;
      View bgSpace = ViewBindings.findChildViewById(rootView, id);
      if (bgSpace == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.view_tv_title;
      TextView viewTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new DialogPaperSizeBinding((LinearLayout) rootView, bgSpace, recycleView, viewTvTitle);
    }
    // Uses the kept id to name the missing view in the message instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
