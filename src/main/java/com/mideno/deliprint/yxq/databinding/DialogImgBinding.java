/*
 * Binds the views of the dialog_img layout: a LinearLayout root holding eight LinearLayout
 * entries, a TextView and an ImageView, each exposed as a final field. Both inflate overloads
 * build the view tree and end in bind. bind finds every child by ID and is the only caller of the
 * private constructor, so any instance has all ten children non-null. Callers that already hold an
 * inflated root can call bind directly, then use getRoot as the dialog content and attach
 * listeners to the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class DialogImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCircle;

  @NonNull
  public final LinearLayout addImg;

  @NonNull
  public final LinearLayout addLine;

  @NonNull
  public final LinearLayout addLine2;

  @NonNull
  public final LinearLayout addLogo;

  @NonNull
  public final LinearLayout addOval;

  @NonNull
  public final LinearLayout addOvalRagtangle;

  @NonNull
  public final LinearLayout addRagtangle;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ImageView imageView3;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogImgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addCircle,
      @NonNull LinearLayout addImg, @NonNull LinearLayout addLine,
      @NonNull LinearLayout addLine2, @NonNull LinearLayout addLogo,
      @NonNull LinearLayout addOval, @NonNull LinearLayout addOvalRagtangle,
      @NonNull LinearLayout addRagtangle, @NonNull TextView cancle,
      @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.addCircle = addCircle;
    this.addImg = addImg;
    this.addLine = addLine;
    this.addLine2 = addLine2;
    this.addLogo = addLogo;
    this.addOval = addOval;
    this.addOvalRagtangle = addOvalRagtangle;
    this.addRagtangle = addRagtangle;
    this.cancle = cancle;
    this.imageView3 = imageView3;
  }

  /**
   * Returns the root with its concrete LinearLayout type instead of the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent LayoutParams and left unattached, so the
    // caller must add it somewhere, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root itself rather
    // than parent, while parent still supplies LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_img, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.add_circle;
      // Each lookup searches the children of rootView and yields null when no view carries the ID;
      // the first null ends the labelled block.
      LinearLayout addCircle = ViewBindings.findChildViewById(rootView, id);
      if (addCircle == null) {
        break missingId;
      }

      id = R.id.add_img;
      LinearLayout addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.add_line;
      LinearLayout addLine = ViewBindings.findChildViewById(rootView, id);
      if (addLine == null) {
        break missingId;
      }

      id = R.id.add_line2;
      LinearLayout addLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addLine2 == null) {
        break missingId;
      }

      id = R.id.add_logo;
      LinearLayout addLogo = ViewBindings.findChildViewById(rootView, id);
      if (addLogo == null) {
        break missingId;
      }

      id = R.id.add_oval;
      LinearLayout addOval = ViewBindings.findChildViewById(rootView, id);
      if (addOval == null) {
        break missingId;
      }

      id = R.id.add_oval_ragtangle;
      LinearLayout addOvalRagtangle = ViewBindings.findChildViewById(rootView, id);
      if (addOvalRagtangle == null) {
        break missingId;
      }

      id = R.id.add_ragtangle;
      LinearLayout addRagtangle = ViewBindings.findChildViewById(rootView, id);
      if (addRagtangle == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogImgBinding((LinearLayout) rootView, addCircle, addImg, addLine, addLine2,
          addLogo, addOval, addOvalRagtangle, addRagtangle, cancle, imageView3);
    }
    // Reached only through a break. For example, if add_circle is found but add_img is not, id
    // still holds R.id.add_img and the message ends with its full resource name in
    // package:id/add_img form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
