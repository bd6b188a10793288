/*
 * Binds the views of the activity_edit layout: eight Buttons and an ExNoScrollSticker, all under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind. bind resolves each
 * child by ID in declaration order, then either returns a binding with all fields filled or
 * throws, naming the first absent ID. Fields are final and set once in the private constructor, so
 * a binding keeps pointing at the same view instances for as long as it lives.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import flying.exsticker.ExNoScrollSticker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code activity_edit.xml}.
 */
public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCircle;

  @NonNull
  public final Button addCode;

  @NonNull
  public final Button addImg;

  @NonNull
  public final Button addLine;

  @NonNull
  public final Button addOval;

  @NonNull
  public final Button addQrcode;

  @NonNull
  public final Button addRagtangle;

  @NonNull
  public final Button addText;

  @NonNull
  public final ExNoScrollSticker exsticker;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull Button addCircle,
      @NonNull Button addCode, @NonNull Button addImg, @NonNull Button addLine,
      @NonNull Button addOval, @NonNull Button addQrcode, @NonNull Button addRagtangle,
      @NonNull Button addText, @NonNull ExNoScrollSticker exsticker) {
    this.rootView = rootView;
    this.addCircle = addCircle;
    this.addCode = addCode;
    this.addImg = addImg;
    this.addLine = addLine;
    this.addOval = addOval;
    this.addQrcode = addQrcode;
    this.addRagtangle = addRagtangle;
    this.addText = addText;
    this.exsticker = exsticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching is requested. Inflating with attach
    // true would return the parent instead of the layout's own root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is read after the block only when a lookup
    // failed.
    int id;
    missingId: {
      id = R.id.add_circle;
      Button addCircle = ViewBindings.findChildViewById(rootView, id);
      if (addCircle == null) {
        break missingId;
      }

      id = R.id.add_code;
      Button addCode = ViewBindings.findChildViewById(rootView, id);
      if (addCode == null) {
        break missingId;
      }

      id = R.id.add_img;
      Button addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.add_line;
      Button addLine = ViewBindings.findChildViewById(rootView, id);
      if (addLine == null) {
        break missingId;
      }

      id = R.id.add_oval;
      Button addOval = ViewBindings.findChildViewById(rootView, id);
      if (addOval == null) {
        break missingId;
      }

      id = R.id.add_qrcode;
      Button addQrcode = ViewBindings.findChildViewById(rootView, id);
      if (addQrcode == null) {
        break missingId;
      }

      id = R.id.add_ragtangle;
      Button addRagtangle = ViewBindings.findChildViewById(rootView, id);
      if (addRagtangle == null) {
        break missingId;
      }

      id = R.id.add_text;
      Button addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // Last lookup. The view is matched by ID alone, so if the layout gives exsticker to a view
      // of another class, the assignment throws ClassCastException instead of breaking out.
      id = R.id.exsticker;
      ExNoScrollSticker exsticker = ViewBindings.findChildViewById(rootView, id);
      if (exsticker == null) {
        break missingId;
      }

      return new ActivityEditBinding((LinearLayout) rootView, addCircle, addCode, addImg, addLine,
          addOval, addQrcode, addRagtangle, addText, exsticker);
    }
    // Needs the root's Resources to name the ID. For example, with add_circle found but add_code
    // absent, the message ends in id/add_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
