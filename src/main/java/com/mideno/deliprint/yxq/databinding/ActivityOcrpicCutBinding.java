/*
 * Binds the activity_ocrpic_cut layout, whose LinearLayout root also serves as the activityShowPic
 * view, together with two ImageViews and a CropImageView. inflate builds the tree and defers to
 * bind, which casts the root first, then looks up the three children in order and throws on the
 * first one missing.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityOcrpicCutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; both are set from the one root passed to bind.
   */
  @NonNull
  public final LinearLayout activityShowPic;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final CropImageView img;

  private ActivityOcrpicCutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityShowPic, @NonNull ImageView btnClose,
      @NonNull ImageView btnOk, @NonNull CropImageView img) {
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
  public static ActivityOcrpicCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrpicCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ocrpic_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrpicCutBinding bind(@NonNull View rootView) {
    // The root layout itself is the activityShowPic view.
    LinearLayout activityShowPic = (LinearLayout) rootView;

    // The root cast above runs before any lookup, so a root of another type fails with
    // ClassCastException before a missing child is reported. findChildViewById searches only below
    // the root, which is why the root is taken directly.
    int id;
    missingId: {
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

      // Example: with btn_close and btn_ok present but img absent, id holds R.id.img at the break
      // and the message names that resource.
      id = R.id.img;
      CropImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new ActivityOcrpicCutBinding((LinearLayout) rootView, activityShowPic, btnClose, btnOk,
          img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
