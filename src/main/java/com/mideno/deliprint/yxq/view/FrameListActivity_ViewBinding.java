/*
 * Wires FrameListActivity's views into its fields, found by id under a source view, and routes
 * clicks on the back image to onViewClicked. unbind clears all of this again.
 */
package com.mideno.deliprint.yxq.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

/** ButterKnife's binding of FrameListActivity's fields and its back button (the class ButterKnife's processor makes). */
public class FrameListActivity_ViewBinding implements Unbinder {
  private FrameListActivity target;

  private View imgBackView;

  @UiThread
  public FrameListActivity_ViewBinding(FrameListActivity target) {
    // The window's decor view is the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameListActivity_ViewBinding(final FrameListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that follows another too soon, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.sortList = Utils.findRequiredViewAsType(source, R.id.sort_list, "field 'sortList'", ListView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameListActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.titleLy = null;
    target.sortList = null;
    target.contentList = null;

    // Removing the listener drops its reference to the activity, so the view no longer holds it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
