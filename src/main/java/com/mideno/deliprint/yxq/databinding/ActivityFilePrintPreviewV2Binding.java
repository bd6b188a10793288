/*
 * Declares typed references to the views of the activity_file_print_preview_v2 layout, plus static
 * factories that create a binding for that layout. ActivityFilePrintPreviewV2BindingImpl finds the
 * views and hands them to the protected constructor, which stores each one in a public final
 * field. Callers get an instance in one of two ways. The inflate overloads inflate the layout, and
 * the shorter ones fill in the default binding component and a null, unattached parent. The bind
 * overloads work on a view already inflated from the layout. The class declares view fields only,
 * with no binding variables.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Abstract because view lookup and rebind handling live in ActivityFilePrintPreviewV2BindingImpl.
 */
public abstract class ActivityFilePrintPreviewV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgDensity;

  @NonNull
  public final LinearLayout bgPrintNum;

  @NonNull
  public final LinearLayout bgSpeed;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final CheckBox cbFoldPaper;

  @NonNull
  public final CheckBox cbPrintImg;

  @NonNull
  public final CheckBox cbPrintTxt;

  @NonNull
  public final CheckBox cbRollPaper;

  @NonNull
  public final CheckBox cbTattooPaper;

  @NonNull
  public final EditText etCopies;

  @NonNull
  public final EditText etEnd;

  /**
   * Typed TextView rather than EditText, unlike the copies and page fields, so only TextView
   * methods are available on it.
   */
  @NonNull
  public final TextView etScale;

  @NonNull
  public final EditText etStart;

  /**
   * Typed DrawableTextView despite the iv prefix, so code that treats it as an ImageView will not
   * compile.
   */
  @NonNull
  public final DrawableTextView ivAdd;

  @NonNull
  public final ImageView ivAddScale;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivSetBit;

  /**
   * Also a DrawableTextView, matching ivAdd rather than the ImageView scale buttons.
   */
  @NonNull
  public final DrawableTextView ivSubtract;

  @NonNull
  public final ImageView ivSubtractScale;

  @NonNull
  public final TextView modeImgText;

  @NonNull
  public final TextView modeTxtText;

  @NonNull
  public final RelativeLayout rlAutoSeekbar;

  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final RelativeLayout rlCopies;

  @NonNull
  public final LinearLayout rlCopiest;

  @NonNull
  public final LinearLayout rlImage;

  @NonNull
  public final RelativeLayout rlPaper;

  @NonNull
  public final RelativeLayout rlPrintPages;

  @NonNull
  public final RelativeLayout rlSpeedSeekbar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout rlWay;

  @NonNull
  public final AutoSeekBar sbDensity;

  @NonNull
  public final AutoSeekBar sbSpeed;

  /**
   * The one SwitchButton in the binding; the mode and paper options use CheckBox instead.
   */
  @NonNull
  public final SwitchButton switchImageHdPrinter;

  @NonNull
  public final TextView tvDensity;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final Button tvPrintNow;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final RelativeLayout viewImageContainer;

  @NonNull
  public final LinearLayout viewImageHdPrinterContainer;

  @NonNull
  public final ImageView viewIvNext;

  @NonNull
  public final ImageView viewIvPer;

  /**
   * A plain View, so only base View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View viewMainContentHolder;

  @NonNull
  public final RelativeLayout viewModeImgContainer;

  @NonNull
  public final RelativeLayout viewModeTxtContainer;

  @NonNull
  public final LinearLayout viewPageIndicator;

  @NonNull
  public final RelativeLayout viewRlScale;

  /**
   * Also a plain View, like viewMainContentHolder.
   */
  @NonNull
  public final View viewSpeedDivider;

  @NonNull
  public final TextView viewTvCurrentPage;

  @NonNull
  public final TextView viewTvTotalPage;

  /**
   * The parameters are positional: the subclass passes views in exactly this order. Adding,
   * removing or reordering a parameter needs the same change in the subclass's super call.
   * _localFieldCount is the number of observable fields to track, and the subclass passes 0.
   */
  protected ActivityFilePrintPreviewV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgDensity, LinearLayout bgPrintNum, LinearLayout bgSpeed,
      LinearLayout buttonHolder, CheckBox cbFoldPaper, CheckBox cbPrintImg, CheckBox cbPrintTxt,
      CheckBox cbRollPaper, CheckBox cbTattooPaper, EditText etCopies, EditText etEnd,
      TextView etScale, EditText etStart, DrawableTextView ivAdd, ImageView ivAddScale,
      ImageView ivBack, ImageView ivRotate, ImageView ivSetBit, DrawableTextView ivSubtract,
      ImageView ivSubtractScale, TextView modeImgText, TextView modeTxtText,
      RelativeLayout rlAutoSeekbar, RelativeLayout rlBtn, RelativeLayout rlCopies,
      LinearLayout rlCopiest, LinearLayout rlImage, RelativeLayout rlPaper,
      RelativeLayout rlPrintPages, RelativeLayout rlSpeedSeekbar, RelativeLayout rlTitle,
      LinearLayout rlWay, AutoSeekBar sbDensity, AutoSeekBar sbSpeed,
      SwitchButton switchImageHdPrinter, TextView tvDensity, TextView tvNumTag, Button tvPrintNow,
      TextView tvSpeed, StyleTextView tvTitle, RelativeLayout viewImageContainer,
      LinearLayout viewImageHdPrinterContainer, ImageView viewIvNext, ImageView viewIvPer,
      View viewMainContentHolder, RelativeLayout viewModeImgContainer,
      RelativeLayout viewModeTxtContainer, LinearLayout viewPageIndicator,
      RelativeLayout viewRlScale, View viewSpeedDivider, TextView viewTvCurrentPage,
      TextView viewTvTotalPage) {
    // Registers the component, root and local field count with the library before any view field
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so each field holds exactly what the subclass passed.
    this.bgDensity = bgDensity;
    this.bgPrintNum = bgPrintNum;
    this.bgSpeed = bgSpeed;
    this.buttonHolder = buttonHolder;
    this.cbFoldPaper = cbFoldPaper;
    this.cbPrintImg = cbPrintImg;
    this.cbPrintTxt = cbPrintTxt;
    this.cbRollPaper = cbRollPaper;
    this.cbTattooPaper = cbTattooPaper;
    this.etCopies = etCopies;
    this.etEnd = etEnd;
    this.etScale = etScale;
    this.etStart = etStart;
    this.ivAdd = ivAdd;
    this.ivAddScale = ivAddScale;
    this.ivBack = ivBack;
    this.ivRotate = ivRotate;
    this.ivSetBit = ivSetBit;
    this.ivSubtract = ivSubtract;
    this.ivSubtractScale = ivSubtractScale;
    this.modeImgText = modeImgText;
    this.modeTxtText = modeTxtText;
    this.rlAutoSeekbar = rlAutoSeekbar;
    this.rlBtn = rlBtn;
    this.rlCopies = rlCopies;
    this.rlCopiest = rlCopiest;
    this.rlImage = rlImage;
    this.rlPaper = rlPaper;
    this.rlPrintPages = rlPrintPages;
    this.rlSpeedSeekbar = rlSpeedSeekbar;
    this.rlTitle = rlTitle;
    this.rlWay = rlWay;
    this.sbDensity = sbDensity;
    this.sbSpeed = sbSpeed;
    this.switchImageHdPrinter = switchImageHdPrinter;
    this.tvDensity = tvDensity;
    this.tvNumTag = tvNumTag;
    this.tvPrintNow = tvPrintNow;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.viewImageContainer = viewImageContainer;
    this.viewImageHdPrinterContainer = viewImageHdPrinterContainer;
    this.viewIvNext = viewIvNext;
    this.viewIvPer = viewIvPer;
    this.viewMainContentHolder = viewMainContentHolder;
    this.viewModeImgContainer = viewModeImgContainer;
    this.viewModeTxtContainer = viewModeTxtContainer;
    this.viewPageIndicator = viewPageIndicator;
    this.viewRlScale = viewRlScale;
    this.viewSpeedDivider = viewSpeedDivider;
    this.viewTvCurrentPage = viewTvCurrentPage;
    this.viewTvTotalPage = viewTvTotalPage;
  }

  @NonNull
  public static ActivityFilePrintPreviewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set as default in DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilePrintPreviewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the inflated tree to root;
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilePrintPreviewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the library, so the layout id selects the concrete binding class, here
    // ActivityFilePrintPreviewV2BindingImpl.
    return ViewDataBinding.<ActivityFilePrintPreviewV2Binding>inflateInternal(inflater, R.layout.activity_file_print_preview_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFilePrintPreviewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the root gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ActivityFilePrintPreviewV2Binding>inflateInternal(inflater, R.layout.activity_file_print_preview_v2, null, false, component);
  }

  public static ActivityFilePrintPreviewV2Binding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_file_print_preview_v2, because
    // the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilePrintPreviewV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind builds or finds the binding for this layout id. The cast fails with
    // ClassCastException if a binding of another type comes back.
    return (ActivityFilePrintPreviewV2Binding)bind(component, view, R.layout.activity_file_print_preview_v2);
  }
}
