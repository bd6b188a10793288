/*
 * Binds the views of an AddLableAllActivity layout to that activity's fields. The constructor
 * finds each required view by id under the source view and casts it to the field's type. For six
 * clickable views (back, add and four rotation icons) it also installs a debouncing listener that
 * forwards to target.onViewClicked. Those six views are kept in private fields so unbind can later
 * detach their listeners. unbind nulls every bound field and may run only once per instance.
 */
package com.mideno.deliprint.yxq.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class AddLableAllActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings are already cleared.
   */
  private AddLableAllActivity target;

  /**
   * This and the five View fields below exist only so unbind can remove the click listeners it
   * set.
   */
  private View imgBackView;

  private View btnAddView;

  private View rotate0View;

  private View rotate90View;

  private View rotate180View;

  private View rotate270View;

  @UiThread
  public AddLableAllActivity_ViewBinding(AddLableAllActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLableAllActivity_ViewBinding(final AddLableAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of view type fails
    // here at bind time.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the click on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so onViewClicked must tell the six sources apart by
        // their ids.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and cast in one call, with the same failure rules as
    // above.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.switchHand = Utils.findRequiredViewAsType(source, R.id.switch_hand, "field 'switchHand'", Switch.class);
    target.sizeSpinner = Utils.findRequiredViewAsType(source, R.id.size_spinner, "field 'sizeSpinner'", Spinner.class);
    target.lySize = Utils.findRequiredViewAsType(source, R.id.ly_size, "field 'lySize'", LinearLayout.class);
    target.pagerSpinner = Utils.findRequiredViewAsType(source, R.id.pager_spinner, "field 'pagerSpinner'", Spinner.class);
    target.lyPager = Utils.findRequiredViewAsType(source, R.id.ly_pager, "field 'lyPager'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tvWidth'", EditText.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", EditText.class);
    target.lyHand = Utils.findRequiredViewAsType(source, R.id.ly_hand, "field 'lyHand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rotate_0, "field 'rotate0' and method 'onViewClicked'");
    target.rotate0 = Utils.castView(view, R.id.rotate_0, "field 'rotate0'", ImageView.class);
    rotate0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_90, "field 'rotate90' and method 'onViewClicked'");
    target.rotate90 = Utils.castView(view, R.id.rotate_90, "field 'rotate90'", ImageView.class);
    rotate90View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_180, "field 'rotate180' and method 'onViewClicked'");
    target.rotate180 = Utils.castView(view, R.id.rotate_180, "field 'rotate180'", ImageView.class);
    rotate180View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_270, "field 'rotate270' and method 'onViewClicked'");
    target.rotate270 = Utils.castView(view, R.id.rotate_270, "field 'rotate270'", ImageView.class);
    rotate270View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.deviceSpinner = Utils.findRequiredViewAsType(source, R.id.device_spinner, "field 'deviceSpinner'", Spinner.class);
    target.lyDevice = Utils.findRequiredViewAsType(source, R.id.ly_device, "field 'lyDevice'", LinearLayout.class);
    target.tvTail = Utils.findRequiredViewAsType(source, R.id.tv_tail, "field 'tvTail'", EditText.class);
    target.tailangleSpinner = Utils.findRequiredViewAsType(source, R.id.tailangle_spinner, "field 'tailangleSpinner'", Spinner.class);
    target.lyTailangle = Utils.findRequiredViewAsType(source, R.id.ly_tailangle, "field 'lyTailangle'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    // lineSize, v1 and v2 are bound as plain View, so no cast is done and any view type is
    // accepted.
    target.lineSize = Utils.findRequiredView(source, R.id.line_size, "field 'lineSize'");
    target.lyTail = Utils.findRequiredViewAsType(source, R.id.ly_tail, "field 'lyTail'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lyRotate = Utils.findRequiredViewAsType(source, R.id.ly_rotate, "field 'lyRotate'", LinearLayout.class);
    target.lySwitch = Utils.findRequiredViewAsType(source, R.id.ly_switch, "field 'lySwitch'", LinearLayout.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.lyWidth = Utils.findRequiredViewAsType(source, R.id.ly_width, "field 'lyWidth'", LinearLayout.class);
    target.lyHeigh = Utils.findRequiredViewAsType(source, R.id.ly_heigh, "field 'lyHeigh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLableAllActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step throws, a repeat call still fails
    // at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.imgBack = null;
    target.titleLy = null;
    target.switchHand = null;
    target.sizeSpinner = null;
    target.lySize = null;
    target.pagerSpinner = null;
    target.lyPager = null;
    target.btnAdd = null;
    target.tvWidth = null;
    target.tvHeight = null;
    target.lyHand = null;
    target.rotate0 = null;
    target.rotate90 = null;
    target.rotate180 = null;
    target.rotate270 = null;
    target.deviceSpinner = null;
    target.lyDevice = null;
    target.tvTail = null;
    target.tailangleSpinner = null;
    target.lyTailangle = null;
    target.tvName = null;
    target.lineSize = null;
    target.lyTail = null;
    target.title = null;
    target.lyRotate = null;
    target.lySwitch = null;
    target.v1 = null;
    target.v2 = null;
    target.lyWidth = null;
    target.lyHeigh = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    rotate0View.setOnClickListener(null);
    rotate0View = null;
    rotate90View.setOnClickListener(null);
    rotate90View = null;
    rotate180View.setOnClickListener(null);
    rotate180View = null;
    rotate270View.setOnClickListener(null);
    rotate270View = null;
  }
}
