/*
 * Binds the activity_device_detail layout, a LinearLayout root with twenty-two required
 * descendants: nine TextViews, an EditText, an ImageView, nine layout containers, and the
 * project's DeviceIconView and DropDownListView. inflate builds the tree and calls bind, which
 * looks up each child by id in a fixed order and stops at the first one that is absent. bind calls
 * the private constructor only when every lookup succeeds, so the resulting binding exposes all
 * twenty-two views as non-null final fields that never change.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.template.view.DropDownListView;
import com.mideno.deliprint.yxq.widget.DeviceIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, the only editable text view among the fields.
   */
  @NonNull
  public final EditText etvCoutTime;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final DeviceIconView ivDevice;

  @NonNull
  public final LinearLayout llP15;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView tvBatry;

  @NonNull
  public final TextView tvButn;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMac;

  /**
   * Declared as the project type DropDownListView, so code using it can call that widget's own
   * methods; the field name follows the tv_shut id, not the type.
   */
  @NonNull
  public final DropDownListView tvShut;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout viewContainerBatry;

  @NonNull
  public final RelativeLayout viewContainerMac;

  @NonNull
  public final RelativeLayout viewContainerShutdownTime;

  @NonNull
  public final LinearLayout viewDeviceLanguage;

  @NonNull
  public final LinearLayout viewLlRemainContainer;

  @NonNull
  public final RelativeLayout viewSnContainer;

  @NonNull
  public final TextView viewTvLanguage;

  @NonNull
  public final TextView viewTvRemain;

  /**
   * Twenty-three parameters, the root first and then the views in field order; bind must keep that
   * order, since several neighbours share a type and a swap would still compile.
   */
  private ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etvCoutTime, @NonNull ImageView imgBack, @NonNull DeviceIconView ivDevice,
      @NonNull LinearLayout llP15, @NonNull RelativeLayout rlTime, @NonNull RelativeLayout titleLy,
      @NonNull TextView tvBatry, @NonNull TextView tvButn, @NonNull TextView tvDeviceName,
      @NonNull TextView tvMac, @NonNull DropDownListView tvShut, @NonNull TextView tvSn,
      @NonNull TextView tvTime, @NonNull TextView tvVersion,
      @NonNull RelativeLayout viewContainerBatry, @NonNull RelativeLayout viewContainerMac,
      @NonNull RelativeLayout viewContainerShutdownTime, @NonNull LinearLayout viewDeviceLanguage,
      @NonNull LinearLayout viewLlRemainContainer, @NonNull RelativeLayout viewSnContainer,
      @NonNull TextView viewTvLanguage, @NonNull TextView viewTvRemain) {
    this.rootView = rootView;
    this.etvCoutTime = etvCoutTime;
    this.imgBack = imgBack;
    this.ivDevice = ivDevice;
    this.llP15 = llP15;
    this.rlTime = rlTime;
    this.titleLy = titleLy;
    this.tvBatry = tvBatry;
    this.tvButn = tvButn;
    this.tvDeviceName = tvDeviceName;
    this.tvMac = tvMac;
    this.tvShut = tvShut;
    this.tvSn = tvSn;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
    this.viewContainerBatry = viewContainerBatry;
    this.viewContainerMac = viewContainerMac;
    this.viewContainerShutdownTime = viewContainerShutdownTime;
    this.viewDeviceLanguage = viewDeviceLanguage;
    this.viewLlRemainContainer = viewLlRemainContainer;
    this.viewSnContainer = viewSnContainer;
    this.viewTvLanguage = viewTvLanguage;
    this.viewTvRemain = viewTvRemain;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers such as activity setup code
   * get the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout_ attributes are not
    // resolved; the caller attaches getRoot(), for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, because with true the inflater would hand back parent; adding
    // the view by hand keeps root pointing at the layout's own root while parent is still used to
    // build layout params.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The twenty-two lookups run in field order, and each breaks out at the first null, so later
    // views are not searched and only one missing id is ever reported, even when several are
    // absent.
    missingId: {
      id = R.id.etv_cout_time;
      // findChildViewById returns whatever view has this id, cast to the declared type at this
      // assignment. If the layout puts a different kind of view under the id, bind throws
      // ClassCastException rather than the missing-view exception.
      EditText etvCoutTime = ViewBindings.findChildViewById(rootView, id);
      if (etvCoutTime == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_device;
      DeviceIconView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ll_p15;
      LinearLayout llP15 = ViewBindings.findChildViewById(rootView, id);
      if (llP15 == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.tv_batry;
      TextView tvBatry = ViewBindings.findChildViewById(rootView, id);
      if (tvBatry == null) {
        break missingId;
      }

      id = R.id.tv_butn;
      TextView tvButn = ViewBindings.findChildViewById(rootView, id);
      if (tvButn == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_shut;
      DropDownListView tvShut = ViewBindings.findChildViewById(rootView, id);
      if (tvShut == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_container_batry;
      RelativeLayout viewContainerBatry = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerBatry == null) {
        break missingId;
      }

      id = R.id.view_container_mac;
      RelativeLayout viewContainerMac = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerMac == null) {
        break missingId;
      }

      id = R.id.view_container_shutdown_time;
      RelativeLayout viewContainerShutdownTime = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerShutdownTime == null) {
        break missingId;
      }

      id = R.id.view_device_language;
      LinearLayout viewDeviceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceLanguage == null) {
        break missingId;
      }

      id = R.id.view_ll_remain_container;
      LinearLayout viewLlRemainContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLlRemainContainer == null) {
        break missingId;
      }

      id = R.id.view_sn_container;
      RelativeLayout viewSnContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSnContainer == null) {
        break missingId;
      }

      id = R.id.view_tv_language;
      TextView viewTvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewTvLanguage == null) {
        break missingId;
      }

      id = R.id.view_tv_remain;
      TextView viewTvRemain = ViewBindings.findChildViewById(rootView, id);
      if (viewTvRemain == null) {
        break missingId;
      }

      // Reached only after every lookup found its view; the cast to LinearLayout fails with
      // ClassCastException if the layout's root has another type.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, etvCoutTime, imgBack,
          ivDevice, llP15, rlTime, titleLy, tvBatry, tvButn, tvDeviceName, tvMac, tvShut, tvSn,
          tvTime, tvVersion, viewContainerBatry, viewContainerMac, viewContainerShutdownTime,
          viewDeviceLanguage, viewLlRemainContainer, viewSnContainer, viewTvLanguage, viewTvRemain);
    }
    // Example: if etv_cout_time through view_tv_language are all found and view_tv_remain is not,
    // id holds R.id.view_tv_remain, and the message ends with its package:type/entry name, such as
    // ...:id/view_tv_remain.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never need a null check on the binding; a
    // mismatch between the layout and these fields shows up as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
