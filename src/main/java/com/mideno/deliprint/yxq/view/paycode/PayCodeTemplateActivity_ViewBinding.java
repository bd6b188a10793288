/*
 * Finds nine controls in PayCodeTemplateActivity's layout and sends taps on any of them to
 * onTemplateClick. None are assigned to activity fields; each is kept here only so unbind can
 * remove its listener and release the activity. Bindings must be made after the layout is set,
 * because every lookup is required, and unbind may run only once.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class PayCodeTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private PayCodeTemplateActivity target;

  /**
   * References to the back icon and the eight template rows, held only for unbind.
   */
  private View backView;

  private View wx1View;

  private View wx2View;

  private View zfbView;

  private View yzfView;

  private View nhView;

  private View jhzfView;

  private View bd1View;

  private View bd2View;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public PayCodeTemplateActivity_ViewBinding(PayCodeTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCodeTemplateActivity_ViewBinding(final PayCodeTemplateActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an error naming onTemplateClick if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onTemplateClick'");
    backView = view;
    // Debounced, so quick repeated taps on these controls don't all reach onTemplateClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    // Each template row is bound the same way; the row's id decides the type in onTemplateClick.
    view = Utils.findRequiredView(source, R.id.ll_wx_1, "method 'onTemplateClick'");
    wx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_2, "method 'onTemplateClick'");
    wx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onTemplateClick'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yzf, "method 'onTemplateClick'");
    yzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nh, "method 'onTemplateClick'");
    nhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jhzf, "method 'onTemplateClick'");
    jhzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bd_1, "method 'onTemplateClick'");
    bd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bd_2, "method 'onTemplateClick'");
    bd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCodeTemplateActivity target = this.target;
    // Throws on a second call rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops its reference to the activity; nulling the field drops the
    // view.
    backView.setOnClickListener(null);
    backView = null;
    wx1View.setOnClickListener(null);
    wx1View = null;
    wx2View.setOnClickListener(null);
    wx2View = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    yzfView.setOnClickListener(null);
    yzfView = null;
    nhView.setOnClickListener(null);
    nhView = null;
    jhzfView.setOnClickListener(null);
    jhzfView = null;
    bd1View.setOnClickListener(null);
    bd1View = null;
    bd2View.setOnClickListener(null);
    bd2View = null;
  }
}
