/*
 * Connects PayCodeRecordActivity's annotated fields to views found under a root view and routes
 * taps on five controls to its onViewClick. The constructor must run after the layout is set,
 * since each lookup is required and fails if the id is absent. Clickable views are also kept in
 * fields so unbind can detach their listeners and drop every reference to the activity; unbind
 * works only once.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class PayCodeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private PayCodeRecordActivity target;

  private View imgBackView;

  private View ivSetView;

  private View tvCheckAllView;

  private View tvCancelView;

  private View tvDeleteView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set.
   */
  @UiThread
  public PayCodeRecordActivity_ViewBinding(PayCodeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCodeRecordActivity_ViewBinding(final PayCodeRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'ivBack' and method 'onViewClick'");
    // Fails if the view with this id is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.img_back, "field 'ivBack'", ImageView.class);
    imgBackView = view;
    // Debounced listener, so rapid repeated taps on bound controls don't all reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClick'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These two are bound as fields only and get no listener.
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tv_delete has a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCodeRecordActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code using them after unbind would fail.
    target.ivBack = null;
    target.ivSet = null;
    target.tvCheckAll = null;
    target.tvCancel = null;
    target.llDelete = null;
    target.recyclerView = null;

    // Detaching listeners drops the anonymous listeners' references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
