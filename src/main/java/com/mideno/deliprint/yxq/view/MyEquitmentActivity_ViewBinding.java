/*
 * Binds the activity's views for ButterKnife: the constructor finds each annotated view by id in
 * the given root, casts it and assigns it to the target's field, and routes back-button clicks
 * through a debouncing listener to onViewClicked. unbind reverses this by nulling every field and
 * detaching that listener, and can succeed only once.
 */
package com.mideno.deliprint.yxq.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Utils.GifMovieView;

public class MyEquitmentActivity_ViewBinding<T extends MyEquitmentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View imgBackView;

  @UiThread
  public MyEquitmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names in its message when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tvMydevice = Utils.findRequiredViewAsType(source, R.id.tv_mydevice, "field 'tvMydevice'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.equitment_recycle_view, "field 'myRecycleView'", RecyclerView.class);
    target.btnReresh = Utils.findRequiredViewAsType(source, R.id.btn_reresh, "field 'btnReresh'", GifMovieView.class);
    target.newRecycleView = Utils.findRequiredViewAsType(source, R.id.new_recycle_view, "field 'newRecycleView'", RecyclerView.class);
    target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tvSearching'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.titleLy = null;
    target.tvMydevice = null;
    target.myRecycleView = null;
    target.btnReresh = null;
    target.newRecycleView = null;
    target.tvSearching = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
