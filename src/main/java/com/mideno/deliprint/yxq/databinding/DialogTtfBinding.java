/*
 * Binds the dialog_ttf layout, exposing its LinearLayout root, two Buttons and a TextView. inflate
 * creates the tree and passes its root to bind. bind resolves the three children by ID in order
 * and either builds the binding or throws, naming the first one absent.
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

public final class DialogTtfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final TextView cancle;

  private DialogTtfBinding(@NonNull LinearLayout rootView, @NonNull Button btnDefault,
      @NonNull Button btnDownload, @NonNull TextView cancle) {
    // Set once in the private constructor and returned by getRoot typed as LinearLayout.
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.btnDownload = btnDownload;
    this.cancle = cancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the layout root rather than the parent is returned.
    View root = inflater.inflate(R.layout.dialog_ttf, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTtfBinding bind(@NonNull View rootView) {
    // Keeps the current ID so a failed lookup can be named after leaving the block.
    int id;
    // A missing view breaks out here, skipping any remaining lookups and the return.
    missingId: {
      id = R.id.btn_default;
      Button btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      // The cast requires bind's argument to be this layout's LinearLayout root.
      return new DialogTtfBinding((LinearLayout) rootView, btnDefault, btnDownload, cancle);
    }
    // Converts the numeric ID to its resource name, for example one ending in ":id/btn_download".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
