/*
 * Wraps R.layout.item_language_font, a ConstraintLayout with one required StyleTextView, tv_title,
 * in a binding shaped like ItemLanguageBinding. Inflation and binding follow one path: inflate
 * creates the tree, and bind checks for tv_title and then constructs the binding or throws.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ItemLanguageFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * Private; bind passes the cast root and the found tv_title, so neither field is null.
   */
  private ItemLanguageFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true the root is added afterwards, and
    // bind still receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_language_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageFontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        // Leaves id as tv_title, so the exception message names that resource.
        break missingId;
      }

      return new ItemLanguageFontBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
