/*
 * Turns the dialog_delete_img layout into a typed holder for its LinearLayout root, two Buttons
 * and a title TextView. The inflate overloads pass the inflated root to bind. bind returns the
 * holder once all three children are found and otherwise throws, naming the first missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class DialogDeleteImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteImgCancel;

  @NonNull
  public final Button deleteImgCommit;

  @NonNull
  public final TextView title;

  private DialogDeleteImgBinding(@NonNull LinearLayout rootView, @NonNull Button deleteImgCancel,
      @NonNull Button deleteImgCommit, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteImgCancel = deleteImgCancel;
    this.deleteImgCommit = deleteImgCommit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root itself is returned. A true attachToParent then adds
    // it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteImgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    // Lookups go delete_img_cancel, delete_img_commit, then title. If both buttons exist but title
    // does not, id ends at R.id.title.
    missingId: {
      id = R.id.delete_img_cancel;
      Button deleteImgCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteImgCancel == null) {
        break missingId;
      }

      id = R.id.delete_img_commit;
      Button deleteImgCommit = ViewBindings.findChildViewById(rootView, id);
      if (deleteImgCommit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogDeleteImgBinding((LinearLayout) rootView, deleteImgCancel, deleteImgCommit,
          title);
    }
    // Only reached by a break out of the labelled block. The label shares its name with this
    // String without clashing, since labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
