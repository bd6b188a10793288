/*
 * Declares the binding type for the print preview screen on top of the data binding runtime rather
 * than plain view binding. It exposes as public final fields the controls the screen uses. These
 * include check boxes for paper and print mode, text fields for copies and a page range, plus and
 * minus images, two AutoSeekBar sliders, a mirror SwitchButton, a page indicator and the print
 * button. The class is abstract, so its inflate and bind methods rely on ViewDataBinding to create
 * the concrete instance for the layout and return it cast to this type. Overloads without a
 * component argument fill in DataBindingUtil's default component. The overloads that take one
 * explicitly are marked deprecated.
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
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Unlike the plain bindings, this type does not look views up itself. The constructor receives
 * every view already resolved, and ViewDataBinding supplies the root and the binding machinery.
 */
public abstract class ActivityFilePrintPreviewBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView etScale;

  @NonNull
  public final EditText etStart;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddScale;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivSetBit;

  @NonNull
  public final ImageView ivSubtract;

  @NonNull
  public final ImageView ivSubtractScale;

  @NonNull
  public final LinearLayout mirrorContainer;

  @NonNull
  public final TextView modeImgText;

  @NonNull
  public final TextView modeTxtText;

  @NonNull
  public final LinearLayout rlAutoSeekbar;

  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final RelativeLayout rlCopies;

  @NonNull
  public final LinearLayout rlCopiest;

  @NonNull
  public final LinearLayout rlImage;

  @NonNull
  public final LinearLayout rlPaper;

  @NonNull
  public final LinearLayout rlPrintPages;

  @NonNull
  public final LinearLayout rlSpeedSeekbar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout rlWay;

  @NonNull
  public final AutoSeekBar sbDensity;

  @NonNull
  public final AutoSeekBar sbSpeed;

  @NonNull
  public final Button tvPrintNow;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final RelativeLayout viewFoldPaperContainer;

  @NonNull
  public final ImageView viewIvNext;

  @NonNull
  public final ImageView viewIvPer;

  @NonNull
  public final SwitchButton viewMirrorImage;

  @NonNull
  public final RelativeLayout viewModeImgContainer;

  @NonNull
  public final RelativeLayout viewModeTxtContainer;

  @NonNull
  public final LinearLayout viewPageIndicator;

  @NonNull
  public final LinearLayout viewRlScale;

  @NonNull
  public final RelativeLayout viewRollPaperContainer;

  @NonNull
  public final RelativeLayout viewTattooPaperContainer;

  @NonNull
  public final TextView viewTextFold;

  @NonNull
  public final TextView viewTextRollPaper;

  @NonNull
  public final TextView viewTextTattoo;

  @NonNull
  public final TextView viewTvCurrentPage;

  @NonNull
  public final TextView viewTvTotalPage;

  /**
   * Takes all forty-eight views positionally, in the same order as the fields. Swapping two
   * arguments of the same type, such as etEnd and etStart, would silently bind the wrong views.
   */
  protected ActivityFilePrintPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbFoldPaper, CheckBox cbPrintImg, CheckBox cbPrintTxt,
      CheckBox cbRollPaper, CheckBox cbTattooPaper, EditText etCopies, EditText etEnd,
      TextView etScale, EditText etStart, ImageView ivAdd, ImageView ivAddScale, ImageView ivBack,
      ImageView ivRotate, ImageView ivSetBit, ImageView ivSubtract, ImageView ivSubtractScale,
      LinearLayout mirrorContainer, TextView modeImgText, TextView modeTxtText,
      LinearLayout rlAutoSeekbar, RelativeLayout rlBtn, RelativeLayout rlCopies,
      LinearLayout rlCopiest, LinearLayout rlImage, LinearLayout rlPaper,
      LinearLayout rlPrintPages, LinearLayout rlSpeedSeekbar, RelativeLayout rlTitle,
      LinearLayout rlWay, AutoSeekBar sbDensity, AutoSeekBar sbSpeed, Button tvPrintNow,
      StyleTextView tvTitle, RelativeLayout viewFoldPaperContainer, ImageView viewIvNext,
      ImageView viewIvPer, SwitchButton viewMirrorImage, RelativeLayout viewModeImgContainer,
      RelativeLayout viewModeTxtContainer, LinearLayout viewPageIndicator, LinearLayout viewRlScale,
      RelativeLayout viewRollPaperContainer, RelativeLayout viewTattooPaperContainer,
      TextView viewTextFold, TextView viewTextRollPaper, TextView viewTextTattoo,
      TextView viewTvCurrentPage, TextView viewTvTotalPage) {
    // Must come first. It hands the component, the root view and the count of observed local
    // fields to ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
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
    this.mirrorContainer = mirrorContainer;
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
    this.tvPrintNow = tvPrintNow;
    this.tvTitle = tvTitle;
    this.viewFoldPaperContainer = viewFoldPaperContainer;
    this.viewIvNext = viewIvNext;
    this.viewIvPer = viewIvPer;
    this.viewMirrorImage = viewMirrorImage;
    this.viewModeImgContainer = viewModeImgContainer;
    this.viewModeTxtContainer = viewModeTxtContainer;
    this.viewPageIndicator = viewPageIndicator;
    this.viewRlScale = viewRlScale;
    this.viewRollPaperContainer = viewRollPaperContainer;
    this.viewTattooPaperContainer = viewTattooPaperContainer;
    this.viewTextFold = viewTextFold;
    this.viewTextRollPaper = viewTextRollPaper;
    this.viewTextTattoo = viewTextTattoo;
    this.viewTvCurrentPage = viewTvCurrentPage;
    this.viewTvTotalPage = viewTvTotalPage;
  }

  /**
   * Inflates with the default component and no parent. This ends in the deprecated two-argument
   * overload below.
   */
  @NonNull
  public static ActivityFilePrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form, but fills in DataBindingUtil's default component so callers
   * need not pass one.
   */
  @NonNull
  public static ActivityFilePrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal is given this screen's layout id. The root and attach flags are passed through
   * unchanged, and the result comes back already typed as this binding.
   */
  @NonNull
  @Deprecated
  public static ActivityFilePrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what ties this binding to activity_file_print_preview. Any other
    // layout would yield a different binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_print_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the component that was passed in.
   */
  @NonNull
  @Deprecated
  public static ActivityFilePrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the root and false for attaching, so the returned binding's root is a
    // detached view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_print_preview, null, false, component);
  }

  /**
   * Binds an existing view tree using the default component. Unlike the other bindings, this bind
   * carries no NonNull annotation on its result.
   */
  public static ActivityFilePrintPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the view and this layout's id to ViewDataBinding's bind, along with the caller's
   * component.
   */
  @Deprecated
  public static ActivityFilePrintPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding's bind to this abstract type. A view inflated
    // from some other layout would not produce an object of this type.
    return (ActivityFilePrintPreviewBinding)bind(component, view, R.layout.activity_file_print_preview);
  }
}
