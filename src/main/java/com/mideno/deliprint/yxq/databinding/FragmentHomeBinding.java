/*
 * Gives typed, final references to the views of the fragment_home layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass the root to bind. bind can
 * also be called directly on a root inflated elsewhere. bind looks up each required child by id in
 * a fixed order and stops at the first one that is absent, so a binding is only ever built with
 * every field set. The only state is those fields, set once in the private constructor.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BatteryView;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot returns the same view that bind received, typed as ConstraintLayout. Apart from the
 * inflate overloads, the binding inflates nothing itself.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, after a cast. If that view is not a ConstraintLayout, bind
   * fails with ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View because bind looks it up without a cast, so a view of any type with
   * this id is accepted. The same holds for bgTitleBar, bgTop and line.
   */
  @NonNull
  public final View bgRecord;

  @NonNull
  public final View bgTitleBar;

  @NonNull
  public final View bgTop;

  @NonNull
  public final Button btSwitchWidth;

  @NonNull
  public final RecyclerView homeMenu;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivInductionPrint;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlInductionPrint;

  @NonNull
  public final RelativeLayout rlSSize;

  @NonNull
  public final DrawableTextView tvAddLabel;

  @NonNull
  public final DrawableTextView tvCloudTemplate;

  @NonNull
  public final DrawableTextView tvConnectStatus;

  @NonNull
  public final TextView tvConnectText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final DrawableTextView tvLocalDevice;

  @NonNull
  public final DrawableTextView tvRemoteDevice;

  @NonNull
  public final DrawableTextView tvScan;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvTitles;

  @NonNull
  public final TextView tvWidth;

  @NonNull
  public final BatteryView viewBattery;

  @NonNull
  public final RelativeLayout viewConnectStatusContainer;

  @NonNull
  public final ImageView viewIvDeviceIcon;

  @NonNull
  public final TextView viewTvDeviceName;

  @NonNull
  public final TextView viewTvTemplateTips;

  /**
   * Private, so only bind can create an instance. bind calls it only after every lookup returned
   * non-null, which is what makes the NonNull annotations hold.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgRecord,
      @NonNull View bgTitleBar, @NonNull View bgTop, @NonNull Button btSwitchWidth,
      @NonNull RecyclerView homeMenu, @NonNull ImageView ivHelp, @NonNull ImageView ivInductionPrint,
      @NonNull ImageView ivTitle, @NonNull View line, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlInductionPrint, @NonNull RelativeLayout rlSSize,
      @NonNull DrawableTextView tvAddLabel, @NonNull DrawableTextView tvCloudTemplate,
      @NonNull DrawableTextView tvConnectStatus, @NonNull TextView tvConnectText,
      @NonNull TextView tvContent, @NonNull DrawableTextView tvLocalDevice,
      @NonNull DrawableTextView tvRemoteDevice, @NonNull DrawableTextView tvScan,
      @NonNull StyleTextView tvTitle, @NonNull TextView tvTitles, @NonNull TextView tvWidth,
      @NonNull BatteryView viewBattery, @NonNull RelativeLayout viewConnectStatusContainer,
      @NonNull ImageView viewIvDeviceIcon, @NonNull TextView viewTvDeviceName,
      @NonNull TextView viewTvTemplateTips) {
    this.rootView = rootView;
    this.bgRecord = bgRecord;
    this.bgTitleBar = bgTitleBar;
    this.bgTop = bgTop;
    this.btSwitchWidth = btSwitchWidth;
    this.homeMenu = homeMenu;
    this.ivHelp = ivHelp;
    this.ivInductionPrint = ivInductionPrint;
    this.ivTitle = ivTitle;
    this.line = line;
    this.recycleView = recycleView;
    this.rlInductionPrint = rlInductionPrint;
    this.rlSSize = rlSSize;
    this.tvAddLabel = tvAddLabel;
    this.tvCloudTemplate = tvCloudTemplate;
    this.tvConnectStatus = tvConnectStatus;
    this.tvConnectText = tvConnectText;
    this.tvContent = tvContent;
    this.tvLocalDevice = tvLocalDevice;
    this.tvRemoteDevice = tvRemoteDevice;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
    this.tvTitles = tvTitles;
    this.tvWidth = tvWidth;
    this.viewBattery = viewBattery;
    this.viewConnectStatusContainer = viewConnectStatusContainer;
    this.viewIvDeviceIcon = viewIvDeviceIcon;
    this.viewTvDeviceName = viewTvDeviceName;
    this.viewTvTemplateTips = viewTvTemplateTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams from the root's layout
    // attributes. The root stays unsized until whoever adds it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. parent then only
    // supplies the LayoutParams for the root. bind still receives the inflated root itself, not
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs. If a child is missing, bind throws
    // with the view still attached.
    return bind(root);
  }

  /**
   * rootView must contain the fragment_home ids below it. Each call builds a new binding; nothing
   * is cached.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block. The throw is
    // reached only when a view is missing, and the normal exit is the return at the end of the
    // block.
    missingId: {
      id = R.id.bg_record;
      // findChildViewById searches the views below rootView and yields null when the id is absent.
      // The first null skips all later lookups.
      View bgRecord = ViewBindings.findChildViewById(rootView, id);
      if (bgRecord == null) {
        break missingId;
      }

      id = R.id.bg_title_bar;
      View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleBar == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bt_switch_width;
      // The cast assumes the layout gives this id to a Button or a subclass. A view of another
      // type causes ClassCastException here instead of the missing-view message, and the same
      // applies to every typed lookup below.
      Button btSwitchWidth = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btSwitchWidth == null) {
        break missingId;
      }

      id = R.id.home_menu;
      RecyclerView homeMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeMenu == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_induction_print;
      ImageView ivInductionPrint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInductionPrint == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_induction_print;
      RelativeLayout rlInductionPrint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInductionPrint == null) {
        break missingId;
      }

      id = R.id.rl_s_size;
      RelativeLayout rlSSize = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSSize == null) {
        break missingId;
      }

      id = R.id.tv_add_label;
      DrawableTextView tvAddLabel = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tv_cloud_template;
      DrawableTextView tvCloudTemplate = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTemplate == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      DrawableTextView tvConnectStatus = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_connect_text;
      TextView tvConnectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_local_device;
      DrawableTextView tvLocalDevice = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalDevice == null) {
        break missingId;
      }

      id = R.id.tv_remote_device;
      DrawableTextView tvRemoteDevice = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteDevice == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      DrawableTextView tvScan = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titles;
      TextView tvTitles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitles == null) {
        break missingId;
      }

      id = R.id.tv_width;
      TextView tvWidth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      id = R.id.view_battery;
      BatteryView viewBattery = (BatteryView) ViewBindings.findChildViewById(rootView, id);
      if (viewBattery == null) {
        break missingId;
      }

      id = R.id.view_connect_status_container;
      RelativeLayout viewConnectStatusContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewConnectStatusContainer == null) {
        break missingId;
      }

      id = R.id.view_iv_device_icon;
      ImageView viewIvDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewIvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.view_tv_device_name;
      TextView viewTvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTvDeviceName == null) {
        break missingId;
      }

      id = R.id.view_tv_template_tips;
      TextView viewTvTemplateTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTvTemplateTips == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast comes last, so a missing child is
      // reported before a wrong root type.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bgRecord, bgTitleBar, bgTop,
          btSwitchWidth, homeMenu, ivHelp, ivInductionPrint, ivTitle, line, recycleView,
          rlInductionPrint, rlSSize, tvAddLabel, tvCloudTemplate, tvConnectStatus, tvConnectText,
          tvContent, tvLocalDevice, tvRemoteDevice, tvScan, tvTitle, tvTitles, tvWidth, viewBattery,
          viewConnectStatusContainer, viewIvDeviceIcon, viewTvDeviceName, viewTvTemplateTips);
    }
    // id still holds the id that failed, because each step assigns id before its lookup and no
    // later step runs. For example, if tv_scan is absent, every earlier view was found and the
    // resolved name ends in id/tv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package-qualified resource name, so the failure points to the layout
    // id rather than to a Java field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
