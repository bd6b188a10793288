/*
 * Holds typed references to the views of the dialog_frame layout, whose root is a ConstraintLayout
 * containing a GridView, a close ImageView and several plain View children. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up every child by ID and either returns a
 * fully populated instance or throws, so a caller never gets an instance with a null field. The
 * fields are final and only set in the private constructor, so each instance keeps the tree it was
 * bound to.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgContainer;

  @NonNull
  public final View bgTab;

  @NonNull
  public final GridView gvFrame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View spcae;

  private DialogFrameBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContainer,
      @NonNull View bgTab, @NonNull GridView gvFrame, @NonNull ImageView ivClose,
      @NonNull View line, @NonNull View line1, @NonNull View spcae) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bgTab = bgTab;
    this.gvFrame = gvFrame;
    this.ivClose = ivClose;
    this.line = line;
    this.line1 = line1;
    this.spcae = spcae;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without adding the view to it.
    // The add happens below only when asked, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.dialog_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before checking the result. A null result breaks past the
    // constructor with id still naming the first missing view in this order; for example,
    // R.id.gv_frame is reported if bg_container and bg_tab were found.
    missingId: {
      id = R.id.bg_container;
      View bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.bg_tab;
      View bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.gv_frame;
      GridView gvFrame = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gvFrame == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.spcae;
      View spcae = ViewBindings.findChildViewById(rootView, id);
      if (spcae == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new DialogFrameBinding((ConstraintLayout) rootView, bgContainer, bgTab, gvFrame,
          ivClose, line, line1, spcae);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
