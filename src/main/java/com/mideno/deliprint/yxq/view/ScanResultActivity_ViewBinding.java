/*
 * Binds ScanResultActivity's view fields and click handlers, and releases them on unbind. The
 * two-argument constructor looks up each id under the given root view, failing when a required
 * view is missing or of the wrong type. img_back and create_lable get listeners that forward to
 * onViewClicked. unbind nulls every bound field and detaches both listeners, and can run only
 * once.
 */
package com.mideno.deliprint.yxq.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View imgBackView;

  private View createLableView;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.barcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'barcode'", TextView.class);
    target.goodname = Utils.findRequiredViewAsType(source, R.id.goodname, "field 'goodname'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.trademark = Utils.findRequiredViewAsType(source, R.id.trademark, "field 'trademark'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_lable, "field 'createLable' and method 'onViewClicked'");
    target.createLable = Utils.castView(view, R.id.create_lable, "field 'createLable'", TextView.class);
    createLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSvae = Utils.findRequiredViewAsType(source, R.id.tv_svae, "field 'tvSvae'", TextView.class);
    // The separator lines are bound as plain View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.lySave = Utils.findRequiredViewAsType(source, R.id.ly_save, "field 'lySave'", LinearLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
    target.netEmptyLy = Utils.findRequiredViewAsType(source, R.id.net_empty_ly, "field 'netEmptyLy'", LinearLayout.class);
    target.rcv_group = Utils.findRequiredViewAsType(source, R.id.rcv_group, "field 'rcv_group'", RecyclerView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.titleLy = null;
    target.barcode = null;
    target.goodname = null;
    target.address = null;
    target.spec = null;
    target.trademark = null;
    target.price = null;
    target.createLable = null;
    target.tvSvae = null;
    target.line1 = null;
    target.lySave = null;
    target.tvHistory = null;
    target.line2 = null;
    target.lyHistory = null;
    target.netEmptyLy = null;
    target.rcv_group = null;
    target.recycle_view = null;

    // Listeners are removed so the views no longer hold a reference to the activity through them.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    createLableView.setOnClickListener(null);
    createLableView = null;
  }
}
