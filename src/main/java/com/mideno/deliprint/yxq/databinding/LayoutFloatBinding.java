/*
 * Binds layout_float, a LinearLayout root holding an icon ImageView and a TextView for recording
 * status, so callers get typed fields instead of id lookups. Views come either from inflate, which
 * inflates layout_float and forwards the result, or from bind on a view inflated elsewhere. bind
 * resolves both children before constructing the holder, so no binding exists with a missing
 * child.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecordingIcon;

  @NonNull
  public final TextView tvRecordingText;

  /**
   * The constructor is private, so code outside this class gets instances only through bind.
   */
  private LayoutFloatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRecordingIcon,
      @NonNull TextView tvRecordingText) {
    this.rootView = rootView;
    this.ivRecordingIcon = ivRecordingIcon;
    this.tvRecordingText = tvRecordingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_recording_icon is missing, the block breaks before tv_recording_text is looked up,
      // so the error names only the first absent id.
      id = R.id.iv_recording_icon;
      ImageView ivRecordingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingIcon == null) {
        break missingId;
      }

      id = R.id.tv_recording_text;
      TextView tvRecordingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingText == null) {
        break missingId;
      }

      return new LayoutFloatBinding((LinearLayout) rootView, ivRecordingIcon, tvRecordingText);
    }
    // The message is built from the resource name of the id left in id, not from its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
