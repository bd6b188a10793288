/*
 * Gives typed access to the five required views of the Bluetooth scan debug screen: a MAC filter
 * field, a back icon, a list and two status texts. inflate loads the layout and passes its root to
 * bind. bind finds each child by id and returns a holder, or throws with the name of the first
 * missing id. The root must be a LinearLayout.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ActivityBluetoothSearchDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMacFilter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvRestartScan;

  @NonNull
  public final TextView tvScanStatus;

  /**
   * Reachable only through bind, after every lookup has succeeded, so all five fields are
   * non-null.
   */
  private ActivityBluetoothSearchDebugBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMacFilter, @NonNull ImageView ivBack, @NonNull RecyclerView recycleView,
      @NonNull TextView tvRestartScan, @NonNull TextView tvScanStatus) {
    this.rootView = rootView;
    this.etMacFilter = etMacFilter;
    this.ivBack = ivBack;
    this.recycleView = recycleView;
    this.tvRestartScan = tvRestartScan;
    this.tvScanStatus = tvScanStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothSearchDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothSearchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root, not the parent, goes to bind; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_bluetooth_search_debug, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothSearchDebugBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup; with both et_mac_filter and tv_scan_status missing,
    // et_mac_filter is reported because it is checked first.
    missingId: {
      id = R.id.et_mac_filter;
      EditText etMacFilter = ViewBindings.findChildViewById(rootView, id);
      if (etMacFilter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // The local type fixes the expected class. A view under recycle_view that is not a
      // RecyclerView throws ClassCastException here, not a missing-view error.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_restart_scan;
      TextView tvRestartScan = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartScan == null) {
        break missingId;
      }

      id = R.id.tv_scan_status;
      TextView tvScanStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScanStatus == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new ActivityBluetoothSearchDebugBinding((LinearLayout) rootView, etMacFilter, ivBack,
          recycleView, tvRestartScan, tvScanStatus);
    }
    // Resolves the int id to its resource name so the exception names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
