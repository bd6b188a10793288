/*
 * Declares the data-binding type for the footer_scan_file_dir layout; each inflate and bind
 * overload delegates to ViewDataBinding with that layout id. The overloads without a component
 * pass DataBindingUtil's default component. The runtime creates the concrete subclass, and the
 * protected constructor forwards the component, root and local field count to ViewDataBinding.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public abstract class FooterScanFileDirBinding extends ViewDataBinding {
  protected FooterScanFileDirBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FooterScanFileDirBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the deprecated component overload with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterScanFileDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterScanFileDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates footer_scan_file_dir and returns its binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FooterScanFileDirBinding>inflateInternal(inflater, R.layout.footer_scan_file_dir, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FooterScanFileDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FooterScanFileDirBinding>inflateInternal(inflater, R.layout.footer_scan_file_dir, null, false, component);
  }

  public static FooterScanFileDirBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterScanFileDirBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved from the footer_scan_file_dir layout id, so the view must come from
    // that layout for this cast to succeed.
    return (FooterScanFileDirBinding)bind(component, view, R.layout.footer_scan_file_dir);
  }
}
