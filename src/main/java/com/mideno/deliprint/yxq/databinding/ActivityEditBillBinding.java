/*
 * Binds the views of the activity_edit_bill layout to typed fields, so callers reach them without
 * doing their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind can also be called alone on a root that was inflated elsewhere. bind looks up ten
 * required children by ID in a fixed order and only then calls the private constructor. The first
 * lookup that returns null stops binding and throws with that ID's resource name, so any binding
 * that is returned has every field set.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code activity_edit_bill.xml}.
 */
public final class ActivityEditBillBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is LinearLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final LinearLayout llCanvas;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ScrollView svCanvas;

  @NonNull
  public final EditText tvContent;

  /**
   * Typed as RelativeLayout despite its tv prefix. Whatever view carries R.id.tv_send is assigned
   * here, and a view of another class with that ID fails with ClassCastException at the lookup.
   */
  @NonNull
  public final RelativeLayout tvSend;

  private ActivityEditBillBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomImg,
      @NonNull ImageView headImg, @NonNull ImageView ivBack, @NonNull ImageView ivPrint,
      @NonNull LinearLayout llCanvas, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvContent, @NonNull ScrollView svCanvas, @NonNull EditText tvContent,
      @NonNull RelativeLayout tvSend) {
    this.rootView = rootView;
    this.bottomImg = bottomImg;
    this.headImg = headImg;
    this.ivBack = ivBack;
    this.ivPrint = ivPrint;
    this.llCanvas = llCanvas;
    this.rlContent = rlContent;
    this.rvContent = rvContent;
    this.svCanvas = svCanvas;
    this.tvContent = tvContent;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent-supplied layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left to the next step. When attachToParent is true, the parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBillBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      // Each step writes id before its lookup, and findChildViewById searches only the root's
      // descendants. The first null ends the block, so later IDs are never checked; for example,
      // if bottom_img is found but head_img is not, id holds R.id.head_img at the break.
      id = R.id.bottom_img;
      ImageView bottomImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_print;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.ll_canvas;
      LinearLayout llCanvas = ViewBindings.findChildViewById(rootView, id);
      if (llCanvas == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sv_canvas;
      ScrollView svCanvas = ViewBindings.findChildViewById(rootView, id);
      if (svCanvas == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_send;
      RelativeLayout tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityEditBillBinding((LinearLayout) rootView, bottomImg, headImg, ivBack,
          ivPrint, llCanvas, rlContent, rvContent, svCanvas, tvContent, tvSend);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
