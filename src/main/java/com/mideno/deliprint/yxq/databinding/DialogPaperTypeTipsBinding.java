/*
 * Declares the data-binding view of the dialog_paper_type_tips layout: six typed child fields set
 * once in the constructor, plus static factories. The two-argument inflate and bind overloads add
 * DataBindingUtil's default component and delegate to the component-taking overloads. Those
 * overloads call the ViewDataBinding helpers with this layout's id, which create the concrete
 * subclass. Because the class is abstract, instances come only through these factories.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public abstract class DialogPaperTypeTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final DrawableTextView tvCheck;

  @NonNull
  public final StyleTextView tvContent;

  @NonNull
  public final StyleTextView tvSubTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * _root is the inflated layout root and _localFieldCount is passed to the base class; subclasses
   * supply the six views already looked up.
   */
  protected DialogPaperTypeTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, DrawableTextView tvCheck, StyleTextView tvContent,
      StyleTextView tvSubTitle, TextView tvSure, StyleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPaperTypeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not pass one; the result is the same
    // as the deprecated four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPaperTypeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, through the same default-component path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPaperTypeTipsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component; the view must come from
    // dialog_paper_type_tips.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPaperTypeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_paper_type_tips and builds the binding for it,
    // honouring root and attachToRoot as given.
    return ViewDataBinding.<DialogPaperTypeTipsBinding>inflateInternal(inflater, R.layout.dialog_paper_type_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPaperTypeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the caller places the
    // returned root.
    return ViewDataBinding.<DialogPaperTypeTipsBinding>inflateInternal(inflater, R.layout.dialog_paper_type_tips, null, false, component);
  }

  @Deprecated
  public static DialogPaperTypeTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type; the layout id
    // tells the base class which binding to build for the view.
    return (DialogPaperTypeTipsBinding)bind(component, view, R.layout.dialog_paper_type_tips);
  }
}
