/*
 * Binds the preview screen's views to fields of a PrintPreViewActivity and routes their taps to
 * it. Construction looks up each view by id in a root view, casts it to the field's type and
 * stores it on the activity. Ten views also get a click listener, and each of those listeners
 * calls the same target.onViewClicked(View). unbind reverses this once: it nulls every activity
 * field and detaches those listeners, and a second call throws.
 */
package com.mideno.deliprint.yxq.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

import flying.exsticker.ExSticker;

public class PrintPreViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null and uses that null to reject
   * a second call.
   */
  private PrintPreViewActivity target;

  /**
   * This and the nine View fields below hold each view that received a click listener, kept only
   * so unbind can detach it; views bound without a listener are not kept here.
   */
  private View imgBackView;

  private View rotate0View;

  private View rotate90View;

  private View rotate180View;

  private View rotate270View;

  private View printAddNumView;

  private View printReduceNumView;

  private View btnPrintView;

  private View startNumView;

  private View endNumView;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's window are found; the
   * activity's content view must already be set, or every required lookup fails.
   */
  @UiThread
  public PrintPreViewActivity_ViewBinding(PrintPreViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and the first missing or mistyped view throws, leaving the later
   * fields unset and no binding object to unbind.
   */
  @UiThread
  public PrintPreViewActivity_ViewBinding(final PrintPreViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageView, so a layout change to this view's
    // type fails here at bind time rather than later in the activity.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener collapses rapid repeat taps into one doClick; all ten listeners
    // forward to one onViewClicked, which has to tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call and is used for views that get no
    // listener and need no stored View field.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", ExSticker.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rotate_0, "field 'rotate0' and method 'onViewClicked'");
    target.rotate0 = Utils.castView(view, R.id.rotate_0, "field 'rotate0'", ImageView.class);
    rotate0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_90, "field 'rotate90' and method 'onViewClicked'");
    target.rotate90 = Utils.castView(view, R.id.rotate_90, "field 'rotate90'", ImageView.class);
    rotate90View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_180, "field 'rotate180' and method 'onViewClicked'");
    target.rotate180 = Utils.castView(view, R.id.rotate_180, "field 'rotate180'", ImageView.class);
    rotate180View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_270, "field 'rotate270' and method 'onViewClicked'");
    target.rotate270 = Utils.castView(view, R.id.rotate_270, "field 'rotate270'", ImageView.class);
    rotate270View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_add_num, "field 'printAddNum' and method 'onViewClicked'");
    target.printAddNum = Utils.castView(view, R.id.print_add_num, "field 'printAddNum'", ImageView.class);
    printAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The copy-count field between the add and reduce buttons is bound as an EditText with no
    // listener.
    target.printNumTv = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNumTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.print_reduce_num, "field 'printReduceNum' and method 'onViewClicked'");
    target.printReduceNum = Utils.castView(view, R.id.print_reduce_num, "field 'printReduceNum'", ImageView.class);
    printReduceNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", RelativeLayout.class);
    // startNum and endNum are EditTexts that also get click listeners, so tapping either edit
    // field reaches onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.start_num, "field 'startNum' and method 'onViewClicked'");
    target.startNum = Utils.castView(view, R.id.start_num, "field 'startNum'", EditText.class);
    startNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_num, "field 'endNum' and method 'onViewClicked'");
    target.endNum = Utils.castView(view, R.id.end_num, "field 'endNum'", EditText.class);
    endNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.excelLy = Utils.findRequiredViewAsType(source, R.id.excel_ly, "field 'excelLy'", LinearLayout.class);
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'noticeImg'", LinearLayout.class);
    // lableBack is bound as a plain View with no cast, so a view of any class under that id is
    // accepted.
    target.lableBack = Utils.findRequiredView(source, R.id.lable_back, "field 'lableBack'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The three mode CheckBoxes get no listener here; any reaction to their checked state has to
    // be set up in the activity itself.
    target.modeTxt = Utils.findRequiredViewAsType(source, R.id.mode_txt, "field 'modeTxt'", CheckBox.class);
    target.modeImg = Utils.findRequiredViewAsType(source, R.id.mode_img, "field 'modeImg'", CheckBox.class);
    target.modeHd = Utils.findRequiredViewAsType(source, R.id.mode_hd, "field 'modeHd'", CheckBox.class);
    target.printImg = Utils.findRequiredViewAsType(source, R.id.print_img, "field 'printImg'", ImageView.class);
    target.imgLy = Utils.findRequiredViewAsType(source, R.id.img_ly, "field 'imgLy'", ScrollView.class);
  }

  /**
   * Call at most once, after binding succeeded; the stored View fields must be non-null because
   * each one is dereferenced below.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrintPreViewActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, so code that
    // touches these fields after unbind gets null.
    target.imgBack = null;
    target.titleLy = null;
    target.mExSticker = null;
    target.tv1 = null;
    target.tv2 = null;
    target.rotate0 = null;
    target.rotate90 = null;
    target.rotate180 = null;
    target.rotate270 = null;
    target.printAddNum = null;
    target.printNumTv = null;
    target.printReduceNum = null;
    target.btnPrint = null;
    target.contentLy = null;
    target.startNum = null;
    target.endNum = null;
    target.excelLy = null;
    target.noticeImg = null;
    target.lableBack = null;
    target.tv3 = null;
    target.modeTxt = null;
    target.modeImg = null;
    target.modeHd = null;
    target.printImg = null;
    target.imgLy = null;

    // Each anonymous listener captured the activity through the final constructor parameter, so a
    // view keeps the activity reachable until its listener is cleared here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rotate0View.setOnClickListener(null);
    rotate0View = null;
    rotate90View.setOnClickListener(null);
    rotate90View = null;
    rotate180View.setOnClickListener(null);
    rotate180View = null;
    rotate270View.setOnClickListener(null);
    rotate270View = null;
    printAddNumView.setOnClickListener(null);
    printAddNumView = null;
    printReduceNumView.setOnClickListener(null);
    printReduceNumView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    startNumView.setOnClickListener(null);
    startNumView = null;
    endNumView.setOnClickListener(null);
    endNumView = null;
  }
}
