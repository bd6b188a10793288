/*
 * Binds the dialog_paper_type_select layout, rooted at a LinearLayout, to five required children.
 * These are two TextViews named cancel and confirm, an ImageView and two DrawableTextView fields,
 * tvJxbq and tvLxbq. inflate produces the view tree and hands its root to bind. bind resolves
 * every child by id and either builds the instance or throws for the first child that is absent.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPaperTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView img;

  /**
   * tvJxbq and tvLxbq are the app's DrawableTextView widget, not plain TextView, so lookups of
   * those ids must find views of that class.
   */
  @NonNull
  public final DrawableTextView tvJxbq;

  @NonNull
  public final DrawableTextView tvLxbq;

  /**
   * Private; bind is the single entry point and passes only views it has already confirmed are
   * non-null.
   */
  private DialogPaperTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ImageView img, @NonNull DrawableTextView tvJxbq,
      @NonNull DrawableTextView tvLxbq) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.img = img;
    this.tvJxbq = tvJxbq;
    this.tvLxbq = tvLxbq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaperTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not applied until the caller gives it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaperTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; passing the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_paper_type_select, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaperTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id names the first failing
    // child in the order cancel, confirm, img, tv_jxbq, tv_lxbq; if img is missing, the two
    // TextViews were found but the error reports img.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_jxbq;
      DrawableTextView tvJxbq = ViewBindings.findChildViewById(rootView, id);
      if (tvJxbq == null) {
        break missingId;
      }

      id = R.id.tv_lxbq;
      DrawableTextView tvLxbq = ViewBindings.findChildViewById(rootView, id);
      if (tvLxbq == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a LinearLayout.
      return new DialogPaperTypeSelectBinding((LinearLayout) rootView, cancel, confirm, img, tvJxbq,
          tvLxbq);
    }
    // Resolves the failing id to its resource name and reports it through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
