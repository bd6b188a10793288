/*
 * Binds the dialog_graffic layout, a LinearLayout root with a TextView, several ImageViews, a
 * GraffitiView and an AutoSeekBar, to final typed fields. inflate builds the tree from
 * R.layout.dialog_graffic and forwards it to bind. bind resolves all eight children in a fixed
 * order and constructs the binding only when every one is present. Otherwise it raises an
 * exception naming the first absent ID, so holders of an instance can use each field without null
 * checks.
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
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import flying.graffiti.GraffitiView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGrafficBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGraffic;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final ImageView graffitiLeft;

  @NonNull
  public final ImageView graffitiPan;

  @NonNull
  public final ImageView graffitiRight;

  @NonNull
  public final GraffitiView graffitiView;

  @NonNull
  public final ImageView graffitiXpc;

  @NonNull
  public final AutoSeekBar seekBar;

  private DialogGrafficBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGraffic,
      @NonNull ImageView cancle, @NonNull ImageView graffitiLeft, @NonNull ImageView graffitiPan,
      @NonNull ImageView graffitiRight, @NonNull GraffitiView graffitiView,
      @NonNull ImageView graffitiXpc, @NonNull AutoSeekBar seekBar) {
    this.rootView = rootView;
    this.btnGraffic = btnGraffic;
    this.cancle = cancle;
    this.graffitiLeft = graffitiLeft;
    this.graffitiPan = graffitiPan;
    this.graffitiRight = graffitiRight;
    this.graffitiView = graffitiView;
    this.graffitiXpc = graffitiXpc;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so that inflation only borrows the parent's layout
    // parameters. Attaching is done by hand below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_graffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrafficBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for failures. Any null lookup breaks out to the
    // code after the block, skipping the constructor, and id at that point holds the ID that was
    // not found.
    missingId: {
      id = R.id.btn_graffic;
      TextView btnGraffic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGraffic == null) {
        break missingId;
      }

      id = R.id.cancle;
      ImageView cancle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.graffiti_left;
      ImageView graffitiLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (graffitiLeft == null) {
        break missingId;
      }

      id = R.id.graffiti_pan;
      ImageView graffitiPan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (graffitiPan == null) {
        break missingId;
      }

      id = R.id.graffiti_right;
      ImageView graffitiRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (graffitiRight == null) {
        break missingId;
      }

      id = R.id.graffiti_view;
      // The layout element with ID graffiti_view must be a GraffitiView or a subclass of it; the
      // cast throws ClassCastException otherwise, which is separate from the missing-view path.
      GraffitiView graffitiView = (GraffitiView) ViewBindings.findChildViewById(rootView, id);
      if (graffitiView == null) {
        break missingId;
      }

      id = R.id.graffiti_xpc;
      ImageView graffitiXpc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (graffitiXpc == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AutoSeekBar seekBar = (AutoSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views. The root must be a
      // LinearLayout for the cast to succeed.
      return new DialogGrafficBinding((LinearLayout) rootView, btnGraffic, cancle, graffitiLeft,
          graffitiPan, graffitiRight, graffitiView, graffitiXpc, seekBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
