/*
 * Turns the item_ai_print_device_language layout into a typed holder. Its root is a LinearLayout,
 * and its one child reference is a StyleTextView found by tv_title. Both inflate overloads end in
 * bind, which does the lookup and then builds the instance through the private constructor, so
 * every instance holds non-null views.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAiPrintDeviceLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyleTextView tvTitle;

  private ItemAiPrintDeviceLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater builds no layout parameters for the
   * root.
   */
  @NonNull
  public static ItemAiPrintDeviceLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachment off, and the root is added by hand only when asked. A
   * true flag with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ItemAiPrintDeviceLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_print_device_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPrintDeviceLanguageBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even though
      // the lookup succeeded.
      return new ItemAiPrintDeviceLanguageBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
