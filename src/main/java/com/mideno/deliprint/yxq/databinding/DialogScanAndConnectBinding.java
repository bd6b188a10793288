/*
 * Binds the dialog_scan_and_connect layout to an object that exposes twenty child views under a
 * RelativeLayout root. Among them are Buttons, ImageViews, LinearLayouts, a ScrollView, TextViews,
 * a RecyclerView, a DeviceIconView and a WaveView. Both inflate overloads lead to bind, which
 * walks the twenty ids in a fixed order. It stops and throws at the first id not found below the
 * root; otherwise it passes all twenty views to the private constructor. Callers read views
 * straight from the public final fields and use getRoot for the container to display.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.view.WaveView;
import com.mideno.deliprint.yxq.widget.DeviceIconView;

public final class DialogScanAndConnectBinding implements ViewBinding {

  /**
   * Kept private and reached through getRoot, whose covariant RelativeLayout return type spares
   * callers a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button disconnect;

  @NonNull
  public final ImageView ivAnimationConnect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluethoothIocn;

  @NonNull
  public final DeviceIconView ivConnect;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llMyDevice;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final Button mydevice;

  @NonNull
  public final ScrollView sllDevice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewContainerNoResult;

  @NonNull
  public final RecyclerView viewDeviceList;

  @NonNull
  public final TextView viewTitleError;

  @NonNull
  public final TextView viewTvResearchV2;

  @NonNull
  public final WaveView waveView;

  /**
   * Private, so the only way to get an instance is through bind, which has checked every argument
   * for null before it is stored.
   */
  private DialogScanAndConnectBinding(@NonNull RelativeLayout rootView, @NonNull Button disconnect,
      @NonNull ImageView ivAnimationConnect, @NonNull ImageView ivBack,
      @NonNull ImageView ivBluethoothIocn, @NonNull DeviceIconView ivConnect,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llDevice,
      @NonNull LinearLayout llMyDevice, @NonNull LinearLayout llStatus, @NonNull Button mydevice,
      @NonNull ScrollView sllDevice, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewContainerNoResult, @NonNull RecyclerView viewDeviceList,
      @NonNull TextView viewTitleError, @NonNull TextView viewTvResearchV2,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.disconnect = disconnect;
    this.ivAnimationConnect = ivAnimationConnect;
    this.ivBack = ivBack;
    this.ivBluethoothIocn = ivBluethoothIocn;
    this.ivConnect = ivConnect;
    this.llBack = llBack;
    this.llDevice = llDevice;
    this.llMyDevice = llMyDevice;
    this.llStatus = llStatus;
    this.mydevice = mydevice;
    this.sllDevice = sllDevice;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewContainerNoResult = viewContainerNoResult;
    this.viewDeviceList = viewDeviceList;
    this.viewTitleError = viewTitleError;
    this.viewTvResearchV2 = viewTvResearchV2;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanAndConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place getRoot into
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanAndConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false makes the inflater build the root's layout params
    // from parent without adding the root. When attachToParent is true the root is added by hand
    // below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_scan_and_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanAndConnectBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A null result breaks out of the labeled block with id
    // still set, so the exception names exactly that view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both disconnect and waveView
      // were absent, only disconnect would be reported.
      id = R.id.disconnect;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. It returns null for every id when the root is not a ViewGroup, so a root that is
      // not a group fails on this first id.
      Button disconnect = ViewBindings.findChildViewById(rootView, id);
      if (disconnect == null) {
        break missingId;
      }

      id = R.id.iv_animation_connect;
      ImageView ivAnimationConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimationConnect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bluethooth_iocn;
      ImageView ivBluethoothIocn = ViewBindings.findChildViewById(rootView, id);
      if (ivBluethoothIocn == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      // The generic lookup infers DeviceIconView from the target variable. A view with this id but
      // of another class passes the null check and then throws ClassCastException at this
      // assignment.
      DeviceIconView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_my_device;
      LinearLayout llMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (llMyDevice == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.mydevice;
      Button mydevice = ViewBindings.findChildViewById(rootView, id);
      if (mydevice == null) {
        break missingId;
      }

      id = R.id.sll_device;
      ScrollView sllDevice = ViewBindings.findChildViewById(rootView, id);
      if (sllDevice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_container_no_result;
      LinearLayout viewContainerNoResult = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerNoResult == null) {
        break missingId;
      }

      id = R.id.view_device_list;
      // The same rule applies to RecyclerView here and to WaveView further on: the id must exist
      // under the root and must name a view of that class.
      RecyclerView viewDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceList == null) {
        break missingId;
      }

      id = R.id.view_title_error;
      TextView viewTitleError = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleError == null) {
        break missingId;
      }

      id = R.id.view_tv_research_v2;
      TextView viewTvResearchV2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTvResearchV2 == null) {
        break missingId;
      }

      id = R.id.waveView;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null. Casting the root to
      // RelativeLayout throws ClassCastException if the layout's root is of another type.
      return new DialogScanAndConnectBinding((RelativeLayout) rootView, disconnect,
          ivAnimationConnect, ivBack, ivBluethoothIocn, ivConnect, llBack, llDevice, llMyDevice,
          llStatus, mydevice, sllDevice, tvName, tvStatus, tvTips, tvTitle, viewContainerNoResult,
          viewDeviceList, viewTitleError, viewTvResearchV2, waveView);
    }
    // getResourceName yields the id's full name in package:type/entry form, which the message
    // appends. An id unknown to the resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
