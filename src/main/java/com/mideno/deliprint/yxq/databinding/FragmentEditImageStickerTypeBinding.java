/*
 * Binds the views of the fragment_edit_image_sticker_type layout to typed, final fields. Both
 * inflate overloads produce the layout's root and pass it to bind. bind resolves each required
 * child id in a fixed order and returns one instance, or throws naming the first id it could not
 * find. The root is itself a ViewFlipper and also fills the flipper field, so getRoot() and
 * flipper return the same object.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEditImageStickerTypeBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ImageView backToMain;

  @NonNull
  public final ImageView backToType;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final RecyclerView stickersList;

  @NonNull
  public final RecyclerView stickersTypeList;

  private FragmentEditImageStickerTypeBinding(@NonNull ViewFlipper rootView,
      @NonNull ImageView backToMain, @NonNull ImageView backToType, @NonNull ViewFlipper flipper,
      @NonNull RecyclerView stickersList, @NonNull RecyclerView stickersTypeList) {
    this.rootView = rootView;
    this.backToMain = backToMain;
    this.backToType = backToType;
    this.flipper = flipper;
    this.stickersList = stickersList;
    this.stickersTypeList = stickersTypeList;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImageStickerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImageStickerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root rather than parent, while a
    // given parent still supplies layout params; attaching is then done by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_image_sticker_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditImageStickerTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is absent.
    int id;
    missingId: {
      id = R.id.back_to_main;
      ImageView backToMain = ViewBindings.findChildViewById(rootView, id);
      if (backToMain == null) {
        break missingId;
      }

      id = R.id.back_to_type;
      ImageView backToType = ViewBindings.findChildViewById(rootView, id);
      if (backToType == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the flipper; the cast throws
      // ClassCastException if the root is another view type.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.stickers_list;
      RecyclerView stickersList = ViewBindings.findChildViewById(rootView, id);
      if (stickersList == null) {
        break missingId;
      }

      id = R.id.stickers_type_list;
      RecyclerView stickersTypeList = ViewBindings.findChildViewById(rootView, id);
      if (stickersTypeList == null) {
        break missingId;
      }

      return new FragmentEditImageStickerTypeBinding((ViewFlipper) rootView, backToMain,
          backToType, flipper, stickersList, stickersTypeList);
    }
    // Turns the numeric id into its package-qualified resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
