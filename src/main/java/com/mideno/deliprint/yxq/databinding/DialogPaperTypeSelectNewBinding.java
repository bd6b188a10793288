/*
 * Binds the dialog_paper_type_select_new layout, rooted at a LinearLayout, to five required
 * children. These are a confirm Button and two ImageView and LinearLayout pairs named with the
 * Jxbq and Lxbq suffixes. inflate builds the tree and passes its root to bind, which resolves the
 * children by id. A successful bind yields an instance in which every field is non-null, and a
 * failed one throws naming the missing child.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPaperTypeSelectNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * confirm is a Button in this layout, unlike the TextView of the same name in
   * DialogPaperTypeSelectBinding, so code shared between the two dialogs cannot assume one type.
   */
  @NonNull
  public final Button confirm;

  @NonNull
  public final ImageView ivJxbq;

  @NonNull
  public final ImageView ivLxbq;

  @NonNull
  public final LinearLayout llJxbq;

  @NonNull
  public final LinearLayout llLxbq;

  /**
   * Private; instances come only from bind, once each view has passed its null check.
   */
  private DialogPaperTypeSelectNewBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
      @NonNull ImageView ivJxbq, @NonNull ImageView ivLxbq, @NonNull LinearLayout llJxbq,
      @NonNull LinearLayout llLxbq) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.ivJxbq = ivJxbq;
    this.ivLxbq = ivLxbq;
    this.llJxbq = llJxbq;
    this.llLxbq = llLxbq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaperTypeSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement and layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaperTypeSelectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the layout root rather than the parent; the parent
    // argument only lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.dialog_paper_type_select_new, parent, false);
    // A null parent combined with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaperTypeSelectNewBinding bind(@NonNull View rootView) {
    int id;
    // The search order is confirm, iv_jxbq, iv_lxbq, ll_jxbq, ll_lxbq; id keeps whichever was
    // tried last, so a break reports only the first absent child even if later ones are also
    // missing.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_jxbq;
      ImageView ivJxbq = ViewBindings.findChildViewById(rootView, id);
      if (ivJxbq == null) {
        break missingId;
      }

      id = R.id.iv_lxbq;
      ImageView ivLxbq = ViewBindings.findChildViewById(rootView, id);
      if (ivLxbq == null) {
        break missingId;
      }

      id = R.id.ll_jxbq;
      LinearLayout llJxbq = ViewBindings.findChildViewById(rootView, id);
      if (llJxbq == null) {
        break missingId;
      }

      id = R.id.ll_lxbq;
      LinearLayout llLxbq = ViewBindings.findChildViewById(rootView, id);
      if (llLxbq == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new DialogPaperTypeSelectNewBinding((LinearLayout) rootView, confirm, ivJxbq, ivLxbq,
          llJxbq, llLxbq);
    }
    // Names the missing view by its resource name so the exception identifies it directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
