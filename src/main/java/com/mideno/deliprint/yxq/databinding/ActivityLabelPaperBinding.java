/*
 * Holds typed references to the views of the activity_label_paper layout, built on the data
 * binding library's ViewDataBinding. Each public final field points at one view in the inflated
 * tree, and only a subclass can fill the fields, through the protected constructor. The static
 * inflate and bind methods hand the layout id to ViewDataBinding, which creates the views and the
 * concrete binding. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * into the deprecated ones, so every overload reaches the same path.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.mideno.deliprint.yxq.view.guideview.SelectPaperGuideView;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

/**
 * Abstract, so ViewDataBinding can return a concrete subclass that maps the views, while callers
 * hold this type and read the fields directly.
 */
public abstract class ActivityLabelPaperBinding extends ViewDataBinding {
  @NonNull
  public final View bgTitle;

  @NonNull
  public final EditText etDiameter;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPaper;

  @NonNull
  public final ImageView ivPaperLine;

  @NonNull
  public final ImageView lyGuideLabel;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tvDiameterUnit;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final DrawableTextView tvSize;

  @NonNull
  public final Button tvSure;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvWidthUnit;

  @NonNull
  public final ImageView viewCirclePaper;

  @NonNull
  public final LinearLayout viewCirclePaperSizeContainer;

  @NonNull
  public final SelectPaperGuideView viewGuideSelectPaper;

  @NonNull
  public final LinearLayout viewPaperShapeContainer;

  @NonNull
  public final ImageView viewRectanglePaper;

  @NonNull
  public final LinearLayout viewRectanglePaperSizeContainer;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * The view arguments arrive in field order and are stored as they are. _localFieldCount tells
   * ViewDataBinding how many observable fields this binding tracks, which sets the size of its
   * array of field listeners.
   */
  protected ActivityLabelPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgTitle, EditText etDiameter, EditText etHeight, EditText etWidth, ImageView ivBack,
      ImageView ivPaper, ImageView ivPaperLine, ImageView lyGuideLabel,
      NestedScrollView nsvContainer, TextView tvDiameterUnit, TextView tvHeightUnit,
      DrawableTextView tvSize, Button tvSure, StyleTextView tvTitle, TextView tvWidthUnit,
      ImageView viewCirclePaper, LinearLayout viewCirclePaperSizeContainer,
      SelectPaperGuideView viewGuideSelectPaper, LinearLayout viewPaperShapeContainer,
      ImageView viewRectanglePaper, LinearLayout viewRectanglePaperSizeContainer,
      RelativeLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTitle = bgTitle;
    this.etDiameter = etDiameter;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.ivBack = ivBack;
    this.ivPaper = ivPaper;
    this.ivPaperLine = ivPaperLine;
    this.lyGuideLabel = lyGuideLabel;
    this.nsvContainer = nsvContainer;
    this.tvDiameterUnit = tvDiameterUnit;
    this.tvHeightUnit = tvHeightUnit;
    this.tvSize = tvSize;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvWidthUnit = tvWidthUnit;
    this.viewCirclePaper = viewCirclePaper;
    this.viewCirclePaperSizeContainer = viewCirclePaperSizeContainer;
    this.viewGuideSelectPaper = viewGuideSelectPaper;
    this.viewPaperShapeContainer = viewPaperShapeContainer;
    this.viewRectanglePaper = viewRectanglePaper;
    this.viewRectanglePaperSizeContainer = viewRectanglePaperSizeContainer;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static ActivityLabelPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLabelPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. A non-null root also supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLabelPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, like the one-argument overload, but with a binding component
    // the caller chooses.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_label_paper, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLabelPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_label_paper, root, attachToRoot, component);
  }

  /**
   * Binds to a view that already holds this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityLabelPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that bind returns for this layout id to this
    // type.
    return (ActivityLabelPaperBinding)ViewDataBinding.bind(component, view, R.layout.activity_label_paper);
  }
}
