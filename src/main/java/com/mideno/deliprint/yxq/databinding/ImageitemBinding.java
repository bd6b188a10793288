/*
 * Wraps the imageitem layout, whose single view is a SquareImageView serving as both the root and
 * the icon field. inflate loads the layout, and bind casts the root without searching for
 * children.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.gallery.picchooser.SquareImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageitemBinding implements ViewBinding {
  @NonNull
  private final SquareImageView rootView;

  @NonNull
  public final SquareImageView icon;

  private ImageitemBinding(@NonNull SquareImageView rootView, @NonNull SquareImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imageitem, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageitemBinding bind(@NonNull View rootView) {
    // The null check is explicit, since no lookup below would report a missing view; the message
    // is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a SquareImageView makes this cast throw ClassCastException; icon and
    // getRoot then refer to one object.
    SquareImageView icon = (SquareImageView) rootView;

    return new ImageitemBinding((SquareImageView) rootView, icon);
  }
}
