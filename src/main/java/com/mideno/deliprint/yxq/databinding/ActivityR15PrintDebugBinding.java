/*
 * Binds the eight views of the activity_r15_print_debug layout, whose root is a ScrollView, to
 * final typed fields. inflate turns the layout into a view tree and passes its root to bind. bind
 * looks each required id up in a set order, returns a fully populated binding when all are found,
 * and otherwise throws a NullPointerException naming the first absent id. The fields comprise two
 * Buttons, three EditTexts, an ImageView and two TextViews.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityR15PrintDebugBinding implements ViewBinding {
  /**
   * ScrollView root, returned by getRoot; bind searches beneath it, so views nested inside the
   * scroll view's content are reachable through the fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnR15DebugPrint;

  @NonNull
  public final Button btnR15DebugScan;

  @NonNull
  public final EditText etR15DebugHeight;

  @NonNull
  public final EditText etR15DebugInterval;

  @NonNull
  public final EditText etR15DebugRepeat;

  @NonNull
  public final ImageView ivR15DebugBack;

  @NonNull
  public final TextView tvR15DebugDevice;

  @NonNull
  public final TextView tvR15DebugStatus;

  /**
   * Private, so only bind builds instances, and it does so only after checking every argument for
   * null.
   */
  private ActivityR15PrintDebugBinding(@NonNull ScrollView rootView,
      @NonNull Button btnR15DebugPrint, @NonNull Button btnR15DebugScan,
      @NonNull EditText etR15DebugHeight, @NonNull EditText etR15DebugInterval,
      @NonNull EditText etR15DebugRepeat, @NonNull ImageView ivR15DebugBack,
      @NonNull TextView tvR15DebugDevice, @NonNull TextView tvR15DebugStatus) {
    this.rootView = rootView;
    this.btnR15DebugPrint = btnR15DebugPrint;
    this.btnR15DebugScan = btnR15DebugScan;
    this.etR15DebugHeight = etR15DebugHeight;
    this.etR15DebugInterval = etR15DebugInterval;
    this.etR15DebugRepeat = etR15DebugRepeat;
    this.ivR15DebugBack = ivR15DebugBack;
    this.tvR15DebugDevice = tvR15DebugDevice;
    this.tvR15DebugStatus = tvR15DebugStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR15PrintDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root is left free for the
    // caller to install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR15PrintDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which keeps the return value the inflated
    // ScrollView instead of the parent group.
    View root = inflater.inflate(R.layout.activity_r15_print_debug, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR15PrintDebugBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups, each preceded by setting id, so a break leaves id equal to the first view not
    // found; none of the later lookups run after it.
    missingId: {
      id = R.id.btn_r15_debug_print;
      Button btnR15DebugPrint = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnR15DebugPrint == null) {
        break missingId;
      }

      id = R.id.btn_r15_debug_scan;
      Button btnR15DebugScan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnR15DebugScan == null) {
        break missingId;
      }

      id = R.id.et_r15_debug_height;
      // ClassCastException, not the missing-view error, results if this id exists on a view that
      // is not an EditText.
      EditText etR15DebugHeight = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etR15DebugHeight == null) {
        break missingId;
      }

      id = R.id.et_r15_debug_interval;
      EditText etR15DebugInterval = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etR15DebugInterval == null) {
        break missingId;
      }

      id = R.id.et_r15_debug_repeat;
      EditText etR15DebugRepeat = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etR15DebugRepeat == null) {
        break missingId;
      }

      id = R.id.iv_r15_debug_back;
      ImageView ivR15DebugBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivR15DebugBack == null) {
        break missingId;
      }

      id = R.id.tv_r15_debug_device;
      TextView tvR15DebugDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvR15DebugDevice == null) {
        break missingId;
      }

      id = R.id.tv_r15_debug_status;
      TextView tvR15DebugStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvR15DebugStatus == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view given to bind is a ScrollView.
      return new ActivityR15PrintDebugBinding((ScrollView) rootView, btnR15DebugPrint,
          btnR15DebugScan, etR15DebugHeight, etR15DebugInterval, etR15DebugRepeat, ivR15DebugBack,
          tvR15DebugDevice, tvR15DebugStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses a NullPointerException whose message is the resource name of the failed id, so bind
    // never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
