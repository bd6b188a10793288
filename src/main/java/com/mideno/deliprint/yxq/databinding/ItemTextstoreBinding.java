/*
 * Maps the item_textstore layout to six public fields: an image view, three text views, a
 * RelativeLayout child, and llTheme, which is the LinearLayout root itself. bind resolves the
 * id-based children in field order and builds the holder only if every one exists, otherwise
 * throwing a NullPointerException that names the first missing id. Both inflate overloads end in
 * bind, so inflated and externally supplied roots are checked the same way.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemTextstoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTypeface;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final TextView textName;

  @NonNull
  public final RelativeLayout textView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView type;

  private ItemTextstoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTypeface,
      @NonNull LinearLayout llTheme, @NonNull TextView textName, @NonNull RelativeLayout textView,
      @NonNull TextView textViewName, @NonNull TextView type) {
    this.rootView = rootView;
    this.ivTypeface = ivTypeface;
    this.llTheme = llTheme;
    this.textName = textName;
    this.textView = textView;
    this.textViewName = textViewName;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextstoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextstoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_textstore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextstoreBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // id is updated before each lookup, so a break always leaves it on the view that failed.
    missingId: {
      id = R.id.iv_typeface;
      ImageView ivTypeface = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeface == null) {
        break missingId;
      }

      // llTheme is the root cast, not a lookup, so it never triggers the exception; getRoot() and
      // llTheme return the same LinearLayout.
      LinearLayout llTheme = (LinearLayout) rootView;

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_view;
      // findChildViewById returns the view typed by the receiving variable, so a view of another
      // class under this id fails with ClassCastException rather than a null check.
      RelativeLayout textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the llTheme cast earlier in the block already required
      // this.
      return new ItemTextstoreBinding((LinearLayout) rootView, ivTypeface, llTheme, textName,
          textView, textViewName, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
