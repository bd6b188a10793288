/*
 * Binds the fragment_home_ablemark layout to sixteen typed fields, among them buttons, images,
 * text views, layouts, a RecyclerView and a CardView found under a RelativeLayout root. The
 * inflate overloads create the layout and hand its root to bind, which resolves the ids one after
 * another. Each step overwrites the shared local id before its lookup, so a failure can report it.
 * Only after all sixteen lookups succeed is the private constructor run, so every public field of
 * a returned instance is non-null.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeAblemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSwitchWidth;

  @NonNull
  public final ImageView ivInductionPrint;

  @NonNull
  public final RelativeLayout rlInductionPrint;

  @NonNull
  public final RelativeLayout rlSSize;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitles;

  @NonNull
  public final TextView tvWidth;

  @NonNull
  public final LinearLayout viewAddLabel;

  @NonNull
  public final ImageView viewIvBanner;

  @NonNull
  public final ImageView viewIvDeviceIcon;

  @NonNull
  public final RecyclerView viewRvMenu;

  @NonNull
  public final LinearLayout viewScan;

  @NonNull
  public final CardView viewStartScanBluetooth;

  @NonNull
  public final TextView viewTvDeviceName;

  @NonNull
  public final TextView viewTvTemplateTips;

  @NonNull
  public final TextView viewTvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentHomeAblemarkBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSwitchWidth, @NonNull ImageView ivInductionPrint,
      @NonNull RelativeLayout rlInductionPrint, @NonNull RelativeLayout rlSSize,
      @NonNull TextView tvContent, @NonNull TextView tvTitles, @NonNull TextView tvWidth,
      @NonNull LinearLayout viewAddLabel, @NonNull ImageView viewIvBanner,
      @NonNull ImageView viewIvDeviceIcon, @NonNull RecyclerView viewRvMenu,
      @NonNull LinearLayout viewScan, @NonNull CardView viewStartScanBluetooth,
      @NonNull TextView viewTvDeviceName, @NonNull TextView viewTvTemplateTips,
      @NonNull TextView viewTvTitle) {
    this.rootView = rootView;
    this.btSwitchWidth = btSwitchWidth;
    this.ivInductionPrint = ivInductionPrint;
    this.rlInductionPrint = rlInductionPrint;
    this.rlSSize = rlSSize;
    this.tvContent = tvContent;
    this.tvTitles = tvTitles;
    this.tvWidth = tvWidth;
    this.viewAddLabel = viewAddLabel;
    this.viewIvBanner = viewIvBanner;
    this.viewIvDeviceIcon = viewIvDeviceIcon;
    this.viewRvMenu = viewRvMenu;
    this.viewScan = viewScan;
    this.viewStartScanBluetooth = viewStartScanBluetooth;
    this.viewTvDeviceName = viewTvDeviceName;
    this.viewTvTemplateTips = viewTvTemplateTips;
    this.viewTvTitle = viewTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAblemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAblemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // returning the root itself, which bind needs; with true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_home_ablemark, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that combination requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAblemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is absent.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the failing id; e.g. if
      // tv_titles is the first absent view, the five lookups before it succeeded and id equals
      // R.id.tv_titles.
      id = R.id.bt_switch_width;
      Button btSwitchWidth = ViewBindings.findChildViewById(rootView, id);
      if (btSwitchWidth == null) {
        break missingId;
      }

      id = R.id.iv_induction_print;
      ImageView ivInductionPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivInductionPrint == null) {
        break missingId;
      }

      id = R.id.rl_induction_print;
      RelativeLayout rlInductionPrint = ViewBindings.findChildViewById(rootView, id);
      if (rlInductionPrint == null) {
        break missingId;
      }

      id = R.id.rl_s_size;
      RelativeLayout rlSSize = ViewBindings.findChildViewById(rootView, id);
      if (rlSSize == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_titles;
      TextView tvTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTitles == null) {
        break missingId;
      }

      id = R.id.tv_width;
      TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      id = R.id.view_add_label;
      LinearLayout viewAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAddLabel == null) {
        break missingId;
      }

      id = R.id.view_iv_banner;
      ImageView viewIvBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewIvBanner == null) {
        break missingId;
      }

      id = R.id.view_iv_device_icon;
      ImageView viewIvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.view_rv_menu;
      RecyclerView viewRvMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewRvMenu == null) {
        break missingId;
      }

      id = R.id.view_scan;
      LinearLayout viewScan = ViewBindings.findChildViewById(rootView, id);
      if (viewScan == null) {
        break missingId;
      }

      id = R.id.view_start_scan_bluetooth;
      // CardView is the androidx cardview class, so the view with this id must be that type for
      // the cast on assignment to pass.
      CardView viewStartScanBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (viewStartScanBluetooth == null) {
        break missingId;
      }

      id = R.id.view_tv_device_name;
      TextView viewTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (viewTvDeviceName == null) {
        break missingId;
      }

      id = R.id.view_tv_template_tips;
      TextView viewTvTemplateTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTvTemplateTips == null) {
        break missingId;
      }

      id = R.id.view_tv_title;
      TextView viewTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTvTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other root type throws
      // ClassCastException even though all child lookups passed.
      return new FragmentHomeAblemarkBinding((RelativeLayout) rootView, btSwitchWidth,
          ivInductionPrint, rlInductionPrint, rlSSize, tvContent, tvTitles, tvWidth, viewAddLabel,
          viewIvBanner, viewIvDeviceIcon, viewRvMenu, viewScan, viewStartScanBluetooth,
          viewTvDeviceName, viewTvTemplateTips, viewTvTitle);
    }
    // The resource name is computed only on the failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, e.g. the name of tv_width
    // when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
