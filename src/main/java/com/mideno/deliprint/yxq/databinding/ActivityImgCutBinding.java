/*
 * Gives typed access to the views of the activity_img_cut layout: the root, two image buttons, and
 * a CropImageView from the imported cropper library rather than the editor package's own
 * CropImageView. inflate inflates the layout, optionally adds it to parent, and hands the root to
 * bind. bind finds each child by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImgCutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout activityShowPic;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final CropImageView img;

  /**
   * Private so that instances come only from bind, after the looked-up views have been checked for
   * null.
   */
  private ActivityImgCutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityShowPic, @NonNull ImageView btnClose, @NonNull ImageView btnOk,
      @NonNull CropImageView img) {
    this.rootView = rootView;
    this.activityShowPic = activityShowPic;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the attach below is explicit; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_img_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgCutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      LinearLayout activityShowPic = (LinearLayout) rootView;

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img;
      CropImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Reached only when btn_close, btn_ok and img were all found.
      return new ActivityImgCutBinding((LinearLayout) rootView, activityShowPic, btnClose, btnOk,
          img);
    }
    // Only the three looked-up ids can reach this line, and the resource name identifies which one
    // was missing in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
