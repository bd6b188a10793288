/*
 * Binds PushActivity's views. The constructor looks up each required view in source and stores it,
 * cast to its type, in a field of the target. Four clickable views (back, push, sort check, size
 * check) get a DebouncingOnClickListener that forwards to target.onViewClicked(View). Those four
 * views are also kept here so unbind can detach their listeners. unbind nulls every target field
 * and listener, and a second call throws IllegalStateException.
 */
package com.mideno.deliprint.yxq.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class PushActivity_ViewBinding<T extends PushActivity> implements Unbinder {
  /**
   * This holds the bound activity until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove the click listeners it installed.
   */
  private View viewImgBack;

  private View viewBtnPush;

  private View viewSortCheck;

  private View viewSizeCheck;

  @UiThread
  public PushActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception Butter Knife throws when the id is not
    // found in source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // All four clickable views call the same onViewClicked(View), so that method has to tell them
    // apart by the view's id. The debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", TextView.class);
    viewBtnPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call, and no reference to them
    // is kept here.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.lableImg = Utils.findRequiredViewAsType(source, R.id.lable_img, "field 'lableImg'", ImageView.class);
    target.lableSize = Utils.findRequiredViewAsType(source, R.id.lable_size, "field 'lableSize'", TextView.class);
    target.lableName = Utils.findRequiredViewAsType(source, R.id.lable_name, "field 'lableName'", EditText.class);
    target.machineSpinner = Utils.findRequiredViewAsType(source, R.id.machine_spinner, "field 'machineSpinner'", Spinner.class);
    target.langSpinner = Utils.findRequiredViewAsType(source, R.id.lang_spinner, "field 'langSpinner'", Spinner.class);
    target.sizeSpinner = Utils.findRequiredViewAsType(source, R.id.size_spinner, "field 'sizeSpinner'", Spinner.class);
    target.lySize = Utils.findRequiredViewAsType(source, R.id.ly_size, "field 'lySize'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_check, "field 'sortCheck' and method 'onViewClicked'");
    target.sortCheck = Utils.castView(view, R.id.sort_check, "field 'sortCheck'", CheckBox.class);
    viewSortCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.size_check, "field 'sizeCheck' and method 'onViewClicked'");
    target.sizeCheck = Utils.castView(view, R.id.size_check, "field 'sizeCheck'", CheckBox.class);
    viewSizeCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchHand = Utils.findRequiredViewAsType(source, R.id.switch_hand, "field 'switchHand'", Switch.class);
    target.handEditTabName = Utils.findRequiredViewAsType(source, R.id.hand_edit_tab_name, "field 'handEditTabName'", EditText.class);
    target.handLy = Utils.findRequiredViewAsType(source, R.id.hand_ly, "field 'handLy'", LinearLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.lableAngle = Utils.findRequiredViewAsType(source, R.id.lable_angle, "field 'lableAngle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against unbinding twice, or after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.btnPush = null;
    target.titleLy = null;
    target.lableImg = null;
    target.lableSize = null;
    target.lableName = null;
    target.machineSpinner = null;
    target.langSpinner = null;
    target.sizeSpinner = null;
    target.lySize = null;
    target.sortCheck = null;
    target.sizeCheck = null;
    target.switchHand = null;
    target.handEditTabName = null;
    target.handLy = null;
    target.textView3 = null;
    target.lableAngle = null;

    // Clearing the listeners stops the views from holding the target through the anonymous
    // listener classes after unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnPush.setOnClickListener(null);
    viewBtnPush = null;
    viewSortCheck.setOnClickListener(null);
    viewSortCheck = null;
    viewSizeCheck.setOnClickListener(null);
    viewSizeCheck = null;

    // Nulling the target makes any later unbind call fail the guard above.
    this.target = null;
  }
}
