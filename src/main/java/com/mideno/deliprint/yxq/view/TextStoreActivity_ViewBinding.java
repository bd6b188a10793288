/*
 * Binds TextStoreActivity's annotated fields to views found under a root view. It also routes
 * clicks on the back icon to onViewClicked through ButterKnife's debouncing listener, which drops
 * rapid repeat clicks. unbind reverses all of this: it clears the fields and detaches the click
 * listener, and it may be called only once.
 */
package com.mideno.deliprint.yxq.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class TextStoreActivity_ViewBinding implements Unbinder {
  private TextStoreActivity target;

  private View ivIncludeBackView;

  @UiThread
  public TextStoreActivity_ViewBinding(TextStoreActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextStoreActivity_ViewBinding(final TextStoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error that ButterKnife raises
    // when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    // Kept only so that unbind can remove the click listener set below.
    ivIncludeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextStoreActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.recycleView = null;
    target.refreshView = null;

    // Removing the listener stops the back view from holding a reference to the activity through
    // the anonymous click handler.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
  }
}
