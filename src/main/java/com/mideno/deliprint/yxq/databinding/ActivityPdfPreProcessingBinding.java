/*
 * Declares typed view references for the activity_pdf_pre_processing layout, plus the static
 * methods that produce them through the data-binding runtime rather than plain view lookup. The
 * class is abstract: the inflate and bind methods pass the layout ID to ViewDataBinding, which
 * builds the concrete binding and returns it, and a subclass fills the fields through the
 * protected constructor. Each overload without a component argument supplies DataBindingUtil's
 * default component and forwards to an overload that takes one.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.YXQTitleBar;

/**
 * A subclass must pass every view to the constructor; the fields are final, so they stay fixed for
 * the binding's lifetime.
 */
public abstract class ActivityPdfPreProcessingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final RelativeLayout viewImageContainer;

  @NonNull
  public final ImageView viewIvPdf;

  @NonNull
  public final TextView viewLabelHeight;

  @NonNull
  public final TextView viewLabelWidth;

  @NonNull
  public final LinearLayout viewPageSizeContainer;

  @NonNull
  public final RelativeLayout viewRoot;

  @NonNull
  public final NestedScrollView viewScrollContainer;

  @NonNull
  public final YXQTitleBar viewTitleBar;

  @NonNull
  public final LinearLayout viewTitleContainer;

  @NonNull
  public final TextView viewTvNextStep;

  @NonNull
  public final LinearLayout viewTvNextStepContainer;

  @NonNull
  public final TextView viewTvOther;

  @NonNull
  public final TextView viewTvSizeOne;

  @NonNull
  public final TextView viewTvSizeThird;

  @NonNull
  public final TextView viewTvSizeTwo;

  @NonNull
  public final TextView viewTvSizeUnit;

  /**
   * The first three arguments go straight to ViewDataBinding: the binding component, the root view
   * and the count of observable local fields the binding tracks. The views follow in
   * field-declaration order.
   */
  protected ActivityPdfPreProcessingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonHolder, EditText etHeight, EditText etWidth,
      ImageView imgAdd, ImageView imgMinus, TextView tvPage, RelativeLayout viewImageContainer,
      ImageView viewIvPdf, TextView viewLabelHeight, TextView viewLabelWidth,
      LinearLayout viewPageSizeContainer, RelativeLayout viewRoot,
      NestedScrollView viewScrollContainer, YXQTitleBar viewTitleBar,
      LinearLayout viewTitleContainer, TextView viewTvNextStep,
      LinearLayout viewTvNextStepContainer, TextView viewTvOther, TextView viewTvSizeOne,
      TextView viewTvSizeThird, TextView viewTvSizeTwo, TextView viewTvSizeUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonHolder = buttonHolder;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.imgAdd = imgAdd;
    this.imgMinus = imgMinus;
    this.tvPage = tvPage;
    this.viewImageContainer = viewImageContainer;
    this.viewIvPdf = viewIvPdf;
    this.viewLabelHeight = viewLabelHeight;
    this.viewLabelWidth = viewLabelWidth;
    this.viewPageSizeContainer = viewPageSizeContainer;
    this.viewRoot = viewRoot;
    this.viewScrollContainer = viewScrollContainer;
    this.viewTitleBar = viewTitleBar;
    this.viewTitleContainer = viewTitleContainer;
    this.viewTvNextStep = viewTvNextStep;
    this.viewTvNextStepContainer = viewTvNextStepContainer;
    this.viewTvOther = viewTvOther;
    this.viewTvSizeOne = viewTvSizeOne;
    this.viewTvSizeThird = viewTvSizeThird;
    this.viewTvSizeTwo = viewTvSizeTwo;
    this.viewTvSizeUnit = viewTvSizeUnit;
  }

  @NonNull
  public static ActivityPdfPreProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which inflates with no parent and attaches
    // nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPdfPreProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not get one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfPreProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout ID and returns the binding that the data-binding runtime
    // creates for that layout, typed to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pdf_pre_processing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPdfPreProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pdf_pre_processing, null, false, component);
  }

  /**
   * For a view already inflated from this layout; nothing is inflated here.
   */
  public static ActivityPdfPreProcessingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfPreProcessingBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind maps the view to a binding for the given layout ID; the cast
    // assumes that layout's binding is this class or a subclass.
    return (ActivityPdfPreProcessingBinding)bind(component, view, R.layout.activity_pdf_pre_processing);
  }
}
