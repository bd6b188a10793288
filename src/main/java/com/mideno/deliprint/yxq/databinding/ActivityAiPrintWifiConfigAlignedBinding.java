/*
 * Binds the activity_ai_print_wifi_config_aligned layout, whose root is a LinearLayout, to typed
 * fields for a title bar, a device row with icon, name and Wi-Fi status, nested layout containers
 * and several text views. The inflate methods create the tree and pass it to bind, and bind can
 * also be called on an existing tree. bind resolves each id in turn and throws on the first one
 * that is missing. Otherwise it builds the instance through the private constructor, so no field
 * of a returned object is null.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAiPrintWifiConfigAlignedBinding implements ViewBinding {
  /**
   * Root passed to bind, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the title background is a FrameLayout, so the lookup at bg_title must yield one or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout bgTitle;

  /**
   * Typed as TextView, so callers get TextView methods only, and the layout must hold a TextView
   * or subclass at btn_config_wifi.
   */
  @NonNull
  public final TextView btnConfigWifi;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutConnected;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final LinearLayout layoutDeviceText;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutTitleGroup;

  @NonNull
  public final TextView tvConfigWifi;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvWifiStatus;

  @NonNull
  public final ImageView viewDeviceIcon;

  /**
   * Private; bind is its only caller and passes arguments in this same order. That order matters
   * because many neighbours are LinearLayout, TextView or ImageView, and a swap would compile
   * unnoticed.
   */
  private ActivityAiPrintWifiConfigAlignedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bgTitle, @NonNull TextView btnConfigWifi, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutConnected,
      @NonNull LinearLayout layoutDevice, @NonNull LinearLayout layoutDeviceText,
      @NonNull FrameLayout layoutIcon, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutTitleGroup, @NonNull TextView tvConfigWifi,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDisconnect, @NonNull TextView tvIgnore,
      @NonNull StyleTextView tvTitle, @NonNull TextView tvWifiStatus,
      @NonNull ImageView viewDeviceIcon) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.btnConfigWifi = btnConfigWifi;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.layoutConnected = layoutConnected;
    this.layoutDevice = layoutDevice;
    this.layoutDeviceText = layoutDeviceText;
    this.layoutIcon = layoutIcon;
    this.layoutMain = layoutMain;
    this.layoutTitleGroup = layoutTitleGroup;
    this.tvConfigWifi = tvConfigWifi;
    this.tvDeviceName = tvDeviceName;
    this.tvDisconnect = tvDisconnect;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
    this.tvWifiStatus = tvWifiStatus;
    this.viewDeviceIcon = viewDeviceIcon;
  }

  /**
   * Returns the LinearLayout root with its concrete type, narrowing ViewBinding's View return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, delegating to the three-argument form.
   */
  @NonNull
  public static ActivityAiPrintWifiConfigAlignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPrintWifiConfigAlignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the inflater returns the layout root, while the parent only
    // supplies layout params. When the caller asks for attaching, the next step does it.
    View root = inflater.inflate(R.layout.activity_ai_print_wifi_config_aligned, parent, false);
    // parent must be non-null whenever attachToParent is true. The root is added before bind, so a
    // bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPrintWifiConfigAlignedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it names the first missing view in
      // this order, and later gaps go unreported. Lookups search below rootView only.
      id = R.id.bg_title;
      FrameLayout bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.btn_config_wifi;
      TextView btnConfigWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigWifi == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_connected;
      LinearLayout layoutConnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnected == null) {
        break missingId;
      }

      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_device_text;
      LinearLayout layoutDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceText == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      FrameLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_title_group;
      LinearLayout layoutTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGroup == null) {
        break missingId;
      }

      id = R.id.tv_config_wifi;
      TextView tvConfigWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigWifi == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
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

      id = R.id.view_device_icon;
      ImageView viewDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceIcon == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityAiPrintWifiConfigAlignedBinding((LinearLayout) rootView, bgTitle,
          btnConfigWifi, ivArrow, ivBack, layoutConnected, layoutDevice, layoutDeviceText,
          layoutIcon, layoutMain, layoutTitleGroup, tvConfigWifi, tvDeviceName, tvDisconnect,
          tvIgnore, tvTitle, tvWifiStatus, viewDeviceIcon);
    }
    // getResourceName yields the full package:id/name string, which is appended to the message
    // before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a custom exception, so callers
    // catching by type must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
