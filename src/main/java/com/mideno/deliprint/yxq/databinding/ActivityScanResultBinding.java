/*
 * Binds the activity_scan_result layout by taking an inflated or existing root, resolving eighteen
 * child views by id and exposing them as final fields under a RelativeLayout root. Both inflate
 * overloads end in bind, so every path to an instance passes the same checks. bind looks the ids
 * up one at a time and stops at the first miss, throwing a NullPointerException with that id's
 * resource name, so it never returns a partly filled binding.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScanResultBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final TextView createLable;

  @NonNull
  public final TextView goodname;

  @NonNull
  public final ImageView imgBack;

  /**
   * line1 and line2 are held only as View, so callers need a cast for anything beyond View
   * methods.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lyHistory;

  @NonNull
  public final LinearLayout lySave;

  @NonNull
  public final LinearLayout netEmptyLy;

  @NonNull
  public final TextView price;

  /**
   * rcvGroup and recycleView are two distinct RecyclerViews, each bound from its own id; which
   * field a caller reaches depends only on which id the layout gives each list.
   */
  @NonNull
  public final RecyclerView rcvGroup;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView spec;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView trademark;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvSvae;

  /**
   * Private so that instances come only from bind, after every one of the eighteen lookups has
   * returned a view.
   */
  private ActivityScanResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView barcode, @NonNull TextView createLable, @NonNull TextView goodname,
      @NonNull ImageView imgBack, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout lyHistory, @NonNull LinearLayout lySave,
      @NonNull LinearLayout netEmptyLy, @NonNull TextView price, @NonNull RecyclerView rcvGroup,
      @NonNull RecyclerView recycleView, @NonNull TextView spec,
      @NonNull RelativeLayout titleLy, @NonNull TextView trademark, @NonNull TextView tvHistory,
      @NonNull TextView tvSvae) {
    this.rootView = rootView;
    this.address = address;
    this.barcode = barcode;
    this.createLable = createLable;
    this.goodname = goodname;
    this.imgBack = imgBack;
    this.line1 = line1;
    this.line2 = line2;
    this.lyHistory = lyHistory;
    this.lySave = lySave;
    this.netEmptyLy = netEmptyLy;
    this.price = price;
    this.rcvGroup = rcvGroup;
    this.recycleView = recycleView;
    this.spec = spec;
    this.titleLy = titleLy;
    this.trademark = trademark;
    this.tvHistory = tvHistory;
    this.tvSvae = tvSvae;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent
    // while leaving the actual attach to the branch below.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; true combined with null throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A miss jumps past the return to the code after this block, with id still set to the id being
    // searched for.
    missingId: {
      // Lookups run in alphabetical order of the ids; that order decides only which id is reported
      // when several are missing, because the first miss ends the search.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.create_lable;
      TextView createLable = ViewBindings.findChildViewById(rootView, id);
      if (createLable == null) {
        break missingId;
      }

      id = R.id.goodname;
      TextView goodname = ViewBindings.findChildViewById(rootView, id);
      if (goodname == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ly_history;
      LinearLayout lyHistory = ViewBindings.findChildViewById(rootView, id);
      if (lyHistory == null) {
        break missingId;
      }

      id = R.id.ly_save;
      LinearLayout lySave = ViewBindings.findChildViewById(rootView, id);
      if (lySave == null) {
        break missingId;
      }

      id = R.id.net_empty_ly;
      LinearLayout netEmptyLy = ViewBindings.findChildViewById(rootView, id);
      if (netEmptyLy == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rcv_group;
      RecyclerView rcvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroup == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.spec;
      TextView spec = ViewBindings.findChildViewById(rootView, id);
      if (spec == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.trademark;
      TextView trademark = ViewBindings.findChildViewById(rootView, id);
      if (trademark == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_svae;
      TextView tvSvae = ViewBindings.findChildViewById(rootView, id);
      if (tvSvae == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when every child was found.
      return new ActivityScanResultBinding((RelativeLayout) rootView, address, barcode, createLable,
          goodname, imgBack, line1, line2, lyHistory, lySave, netEmptyLy, price, rcvGroup,
          recycleView, spec, titleLy, trademark, tvHistory, tvSvae);
    }
    // For example, if both net_empty_ly and tv_svae are absent, the ten ids before net_empty_ly
    // resolve, id stops at R.id.net_empty_ly, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
