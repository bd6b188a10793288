/*
 * Declares the typed handle for a layout with a confirm text view and a message text view, plus
 * the static factories that create it. Each factory calls the data-binding library with the layout
 * resource dialog_message_style_two, and the library picks the concrete subclass. The result is
 * cast back to this type. The shorter overloads pass the library's default component. The
 * deprecated ones take an explicit component object and do the real work.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public abstract class DialogMessageStyleTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewTvConfirm;

  @NonNull
  public final TextView viewTvMessage;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * DialogMessageStyleTwoBindingImpl passes 0.
   */
  protected DialogMessageStyleTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewTvConfirm, TextView viewTvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTvConfirm = viewTvConfirm;
    this.viewTvMessage = viewTvMessage;
  }

  /**
   * Binds an already inflated view, which is expected to come from this layout so the library
   * returns a matching binding for the cast.
   */
  public static DialogMessageStyleTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMessageStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageStyleTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view.
    return (DialogMessageStyleTwoBinding)bind(component, view, R.layout.dialog_message_style_two);
  }

  @Deprecated
  @NonNull
  public static DialogMessageStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step; root, when given,
    // supplies layout parameters as with LayoutInflater.
    return (DialogMessageStyleTwoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_message_style_two, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMessageStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return (DialogMessageStyleTwoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_message_style_two, null, false, component);
  }


}
