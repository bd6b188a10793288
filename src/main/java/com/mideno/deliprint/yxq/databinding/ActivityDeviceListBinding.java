/*
 * Wraps the device list screen's layout: the static inflate methods build the view tree from
 * R.layout.activity_device_list and pass its root to bind. bind looks up thirteen child views by
 * id and hands them, with the ConstraintLayout root, to the private constructor. Callers read the
 * views as public final fields and the root through getRoot. Because bind is the only caller of
 * the constructor and it runs every null check first, no field of a built instance is null. When a
 * lookup fails, bind throws and names the first missing id in lookup order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceListBinding implements ViewBinding {
  /**
   * Top of the view tree, kept private and exposed only through getRoot, which the ViewBinding
   * interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBleScan;

  @NonNull
  public final ImageView ivDeviceScan;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llScanEmpty;

  @NonNull
  public final RecyclerView rcvMyDevice;

  @NonNull
  public final RecyclerView rcvNewDevice;

  @NonNull
  public final StyleTextView tvMyDevice;

  @NonNull
  public final StyleTextView tvNewDevice;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * Takes the views in the order bind passes them. Several parameters share a type (three
   * ImageViews, three StyleTextViews, two Views, two LinearLayouts, two RecyclerViews), so
   * swapping two of one type would still compile and wire the wrong view to a field.
   */
  private ActivityDeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottom,
      @NonNull View bgTitle, @NonNull ImageView ivBack, @NonNull ImageView ivBleScan,
      @NonNull ImageView ivDeviceScan, @NonNull LinearLayout llScan,
      @NonNull LinearLayout llScanEmpty, @NonNull RecyclerView rcvMyDevice,
      @NonNull RecyclerView rcvNewDevice, @NonNull StyleTextView tvMyDevice,
      @NonNull StyleTextView tvNewDevice, @NonNull TextView tvScan, @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivBleScan = ivBleScan;
    this.ivDeviceScan = ivDeviceScan;
    this.llScan = llScan;
    this.llScanEmpty = llScanEmpty;
    this.rcvMyDevice = rcvMyDevice;
    this.rcvNewDevice = rcvNewDevice;
    this.tvMyDevice = tvMyDevice;
    this.tvNewDevice = tvNewDevice;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the root are not resolved against a container,
    // and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root, which bind needs; with true the call
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Each cast assumes the view with this id has the declared type; a view of another type
      // raises ClassCastException rather than the missing-view error.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_ble_scan;
      ImageView ivBleScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBleScan == null) {
        break missingId;
      }

      id = R.id.iv_device_scan;
      ImageView ivDeviceScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceScan == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_scan_empty;
      LinearLayout llScanEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScanEmpty == null) {
        break missingId;
      }

      id = R.id.rcv_my_device;
      RecyclerView rcvMyDevice = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvMyDevice == null) {
        break missingId;
      }

      id = R.id.rcv_new_device;
      RecyclerView rcvNewDevice = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvNewDevice == null) {
        break missingId;
      }

      id = R.id.tv_my_device;
      StyleTextView tvMyDevice = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevice == null) {
        break missingId;
      }

      id = R.id.tv_new_device;
      StyleTextView tvNewDevice = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewDevice == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout, the type getRoot returns.
      return new ActivityDeviceListBinding((ConstraintLayout) rootView, bgBottom, bgTitle, ivBack,
          ivBleScan, ivDeviceScan, llScan, llScanEmpty, rcvMyDevice, rcvNewDevice, tvMyDevice,
          tvNewDevice, tvScan, tvTitle);
    }
    // id still holds the id whose lookup returned null; for example, if tv_scan is absent, the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
