/*
 * Binds PayCodePrintActivity's views and clicks in the ButterKnife style. The constructor fills
 * the activity's fields and connects all seven clickable views to onTemplateClick. Each clickable
 * view is kept in a field so unbind can later detach its listener. unbind nulls those fields and
 * detaches the listeners; calling it twice throws.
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

public class PayCodePrintActivity_ViewBinding implements Unbinder {
  private PayCodePrintActivity target;

  /**
   * These references exist only so unbind can remove the click listeners; the print and back
   * buttons have no matching activity field.
   */
  private View printerView;

  private View reduceView;

  private View addView;

  private View imageView;

  private View textView;

  private View printView;

  private View backView;

  @UiThread
  public PayCodePrintActivity_ViewBinding(PayCodePrintActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up in the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCodePrintActivity_ViewBinding(final PayCodePrintActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails here with a message naming the
    // field, instead of failing later as a null.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_printer, "field 'ivPrinter' and method 'onTemplateClick'");
    target.ivPrinter = Utils.castView(view, R.id.iv_printer, "field 'ivPrinter'", ImageView.class);
    printerView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap triggers one
    // onTemplateClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    target.tvPrintNum = Utils.findRequiredViewAsType(source, R.id.tv_print_num, "field 'tvPrintNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onTemplateClick'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onTemplateClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onTemplateClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text, "field 'ivText' and method 'onTemplateClick'");
    target.ivText = Utils.castView(view, R.id.iv_text, "field 'ivText'", ImageView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    // The print and back buttons are bound only for their click, since the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onTemplateClick'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onTemplateClick'");
    backView = view;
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
    PayCodePrintActivity target = this.target;
    // Clearing `target` first makes a second unbind fail fast instead of running again on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivPrinter = null;
    target.tvPrintNum = null;
    target.ivReduce = null;
    target.ivAdd = null;
    target.ivImage = null;
    target.ivText = null;

    // Detaching each listener drops the anonymous listener's reference to the activity, so the
    // views no longer reach it.
    printerView.setOnClickListener(null);
    printerView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    textView.setOnClickListener(null);
    textView = null;
    printView.setOnClickListener(null);
    printView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
