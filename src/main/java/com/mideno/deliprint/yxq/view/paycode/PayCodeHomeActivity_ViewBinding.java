/*
 * Connects `PayCodeHomeActivity` to its layout: it fills the activity's four view fields and sends
 * clicks from seven views to `onTemplateClick`. `unbind` undoes all of this once, so the views
 * stop referring to the activity.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class PayCodeHomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; a second `unbind` uses this to detect and reject the repeat call.
   */
  private PayCodeHomeActivity target;

  /**
   * Each `view…` field keeps one clicked view so `unbind` can remove its listener; the number in
   * each name is left as is.
   */
  private View view2131362627;

  private View view2131363583;

  private View view2131362475;

  private View view2131363568;

  private View view2131361969;

  private View view2131361983;

  private View view2131363596;

  @UiThread
  public PayCodeHomeActivity_ViewBinding(PayCodeHomeActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCodeHomeActivity_ViewBinding(final PayCodeHomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an exception that includes the quoted description, so a
    // layout change shows up when the screen opens.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The printer icon is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_printer, "field 'ivPrinter' and method 'onTemplateClick'");
    target.ivPrinter = Utils.castView(view, R.id.iv_printer, "field 'ivPrinter'", ImageView.class);
    view2131362627 = view;
    // A debouncing listener drops a second rapid click while the first is being handled; every
    // click then goes to the single switch in `onTemplateClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bg_templete, "method 'onTemplateClick'");
    view2131361983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_qr_code_text, "method 'onTemplateClick'");
    view2131361969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onTemplateClick'");
    view2131363596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onTemplateClick'");
    view2131363568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onTemplateClick'");
    view2131363583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onTemplateClick'");
    view2131362475 = view;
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
    PayCodeHomeActivity target = this.target;
    // Clearing twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivPrinter = null;
    target.tvCode = null;
    target.tvName = null;

    // Removing each listener cuts the views' anonymous listeners loose from `target`; nulling the
    // fields drops the references this object holds.
    view2131362627.setOnClickListener(null);
    view2131362627 = null;
    view2131361983.setOnClickListener(null);
    view2131361983 = null;
    view2131361969.setOnClickListener(null);
    view2131361969 = null;
    view2131363596.setOnClickListener(null);
    view2131363596 = null;
    view2131363568.setOnClickListener(null);
    view2131363568 = null;
    view2131363583.setOnClickListener(null);
    view2131363583 = null;
    view2131362475.setOnClickListener(null);
    view2131362475 = null;
  }
}
