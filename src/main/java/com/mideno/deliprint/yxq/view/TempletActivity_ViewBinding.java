/*
 * Connects each view field of TempletActivity to a view in its layout and clears the fields again.
 * The constructor looks up each id in the source view and assigns it to the matching target field,
 * cast to that field's type. A missing or wrongly typed view throws, naming the field in the
 * message. unbind nulls every field and drops the target, so it can succeed only once.
 */
package com.mideno.deliprint.yxq.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class TempletActivity_ViewBinding<T extends TempletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TempletActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // line2 is declared as a plain View, so this lookup needs no type cast.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.netLy = Utils.findRequiredViewAsType(source, R.id.net_ly, "field 'netLy'", LinearLayout.class);
    target.sortList = Utils.findRequiredViewAsType(source, R.id.sort_list, "field 'sortList'", ListView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", ListView.class);
    target.emptyLy = Utils.findRequiredViewAsType(source, R.id.empty_ly, "field 'emptyLy'", LinearLayout.class);
    target.netEmptyLy = Utils.findRequiredViewAsType(source, R.id.net_empty_ly, "field 'netEmptyLy'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.draftListview = Utils.findRequiredViewAsType(source, R.id.draft_listview, "field 'draftListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.line2 = null;
    target.topLy = null;
    target.netLy = null;
    target.sortList = null;
    target.contentList = null;
    target.emptyLy = null;
    target.netEmptyLy = null;
    target.search = null;
    target.draftListview = null;

    this.target = null;
  }
}
