/*
 * Binds the activity_ai_print_test layout to typed fields: a title area, the print, query, refresh
 * and Wi-Fi buttons, a back image, and the text views for device, battery, firmware, serial, SDK,
 * print, black-mark and Wi-Fi status. Callers use one of the inflate methods, which builds the
 * view tree and passes it to bind, or they call bind on a tree they already hold. bind looks up
 * every child by id and fails on the first one that is absent. Only after all lookups succeed does
 * it run the private constructor, so an existing instance never has a null field.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAiPrintTestBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; getRoot is the only way it leaves the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on the title background without a
   * cast.
   */
  @NonNull
  public final View bgTitle;

  @NonNull
  public final Button btCheckBlackMark;

  @NonNull
  public final Button btPrintHdImage;

  @NonNull
  public final Button btPrintNormalImage;

  @NonNull
  public final Button btPrintTextImage;

  @NonNull
  public final Button btQueryBattery;

  @NonNull
  public final Button btQueryFirmware;

  @NonNull
  public final Button btQuerySn;

  @NonNull
  public final Button btRefresh;

  @NonNull
  public final Button btSetWifi;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBlackMarkStatus;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvPrintStatus;

  @NonNull
  public final TextView tvSdkState;

  @NonNull
  public final TextView tvSn;

  /**
   * Declared as the project's StyleTextView, so the view found at tv_title must be of that type,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvWifiStatus;

  /**
   * Private and reached only from bind, after every lookup has succeeded. The argument order here
   * must match the order bind passes them in, because many neighbours share the same type and a
   * swap would still compile.
   */
  private ActivityAiPrintTestBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull Button btCheckBlackMark, @NonNull Button btPrintHdImage,
      @NonNull Button btPrintNormalImage, @NonNull Button btPrintTextImage,
      @NonNull Button btQueryBattery, @NonNull Button btQueryFirmware, @NonNull Button btQuerySn,
      @NonNull Button btRefresh, @NonNull Button btSetWifi, @NonNull ImageView ivBack,
      @NonNull TextView tvBattery, @NonNull TextView tvBlackMarkStatus,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceName,
      @NonNull TextView tvFirmware, @NonNull TextView tvPrintStatus, @NonNull TextView tvSdkState,
      @NonNull TextView tvSn, @NonNull StyleTextView tvTitle, @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.btCheckBlackMark = btCheckBlackMark;
    this.btPrintHdImage = btPrintHdImage;
    this.btPrintNormalImage = btPrintNormalImage;
    this.btPrintTextImage = btPrintTextImage;
    this.btQueryBattery = btQueryBattery;
    this.btQueryFirmware = btQueryFirmware;
    this.btQuerySn = btQuerySn;
    this.btRefresh = btRefresh;
    this.btSetWifi = btSetWifi;
    this.ivBack = ivBack;
    this.tvBattery = tvBattery;
    this.tvBlackMarkStatus = tvBlackMarkStatus;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvFirmware = tvFirmware;
    this.tvPrintStatus = tvPrintStatus;
    this.tvSdkState = tvSdkState;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
    this.tvWifiStatus = tvWifiStatus;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root is neither attached nor given layout params by a parent.
   */
  @NonNull
  public static ActivityAiPrintTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPrintTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is left false and done below, so bind always receives the layout's own root view
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_ai_print_test, parent, false);
    // A true attachToParent requires a non-null parent. The view is added before bind runs, so if
    // bind then throws, the root stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPrintTestBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups go in field order and id is overwritten before each one, so after a break it holds
      // the first missing view's id: with tv_sn and tv_title both absent, only tv_sn is reported.
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.bt_check_black_mark;
      Button btCheckBlackMark = ViewBindings.findChildViewById(rootView, id);
      if (btCheckBlackMark == null) {
        break missingId;
      }

      id = R.id.bt_print_hd_image;
      Button btPrintHdImage = ViewBindings.findChildViewById(rootView, id);
      if (btPrintHdImage == null) {
        break missingId;
      }

      id = R.id.bt_print_normal_image;
      Button btPrintNormalImage = ViewBindings.findChildViewById(rootView, id);
      if (btPrintNormalImage == null) {
        break missingId;
      }

      id = R.id.bt_print_text_image;
      Button btPrintTextImage = ViewBindings.findChildViewById(rootView, id);
      if (btPrintTextImage == null) {
        break missingId;
      }

      id = R.id.bt_query_battery;
      Button btQueryBattery = ViewBindings.findChildViewById(rootView, id);
      if (btQueryBattery == null) {
        break missingId;
      }

      id = R.id.bt_query_firmware;
      Button btQueryFirmware = ViewBindings.findChildViewById(rootView, id);
      if (btQueryFirmware == null) {
        break missingId;
      }

      id = R.id.bt_query_sn;
      Button btQuerySn = ViewBindings.findChildViewById(rootView, id);
      if (btQuerySn == null) {
        break missingId;
      }

      id = R.id.bt_refresh;
      Button btRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.bt_set_wifi;
      Button btSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (btSetWifi == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_black_mark_status;
      TextView tvBlackMarkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackMarkStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_address;
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_firmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }

      id = R.id.tv_print_status;
      TextView tvPrintStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintStatus == null) {
        break missingId;
      }

      id = R.id.tv_sdk_state;
      TextView tvSdkState = ViewBindings.findChildViewById(rootView, id);
      if (tvSdkState == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_status;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type fails here with a ClassCastException, not the
      // missing-view message.
      return new ActivityAiPrintTestBinding((ConstraintLayout) rootView, bgTitle, btCheckBlackMark,
          btPrintHdImage, btPrintNormalImage, btPrintTextImage, btQueryBattery, btQueryFirmware,
          btQuerySn, btRefresh, btSetWifi, ivBack, tvBattery, tvBlackMarkStatus, tvDeviceAddress,
          tvDeviceName, tvFirmware, tvPrintStatus, tvSdkState, tvSn, tvTitle, tvWifiStatus);
    }
    // Resources.getResourceName turns the id into package:type/entry form, so the message ends
    // like id/tv_sn and names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
