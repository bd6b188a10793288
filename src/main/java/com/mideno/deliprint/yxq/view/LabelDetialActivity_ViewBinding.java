/*
 * Connects LabelDetialActivity's view fields to views looked up by id under a root view, and
 * routes taps on the back image and the use text to the activity's single onClick. unbind reverses
 * every step: it nulls the fields and detaches both listeners.
 */
package com.mideno.deliprint.yxq.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class LabelDetialActivity_ViewBinding implements Unbinder {
  private LabelDetialActivity target;

  /**
   * Kept so unbind can remove the back image's click listener.
   */
  private View imgBackClickView;

  private View useClickView;

  @UiThread
  public LabelDetialActivity_ViewBinding(LabelDetialActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelDetialActivity_ViewBinding(final LabelDetialActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that ButterKnife throws when the id
    // is not found under source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both clickable views call the same onClick, so the activity has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.use, "field 'use' and method 'onClick'");
    target.use = Utils.castView(view, R.id.use, "field 'use'", TextView.class);
    useClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.lableImg = Utils.findRequiredViewAsType(source, R.id.lable_img, "field 'lableImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.machine = Utils.findRequiredViewAsType(source, R.id.machine, "field 'machine'", TextView.class);
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'rotate'", TextView.class);
    target.printBack = Utils.findRequiredViewAsType(source, R.id.print_back, "field 'printBack'", TextView.class);
    target.trademark = Utils.findRequiredViewAsType(source, R.id.trademark, "field 'trademark'", TextView.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.tailAngle = Utils.findRequiredViewAsType(source, R.id.tail_angle, "field 'tailAngle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelDetialActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.use = null;
    target.titleLy = null;
    target.lableImg = null;
    target.name = null;
    target.size = null;
    target.machine = null;
    target.rotate = null;
    target.printBack = null;
    target.trademark = null;
    target.pagerType = null;
    target.tailAngle = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener classes.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    useClickView.setOnClickListener(null);
    useClickView = null;
  }
}
