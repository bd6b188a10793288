/*
 * Creates or attaches bindings for the item_ai_chat_right layout. It declares no view fields, so
 * callers use the root held by ViewDataBinding. The overloads without a component get
 * DataBindingUtil's default component and forward it to the deprecated overloads. Those pass this
 * layout's id to inflateInternal or the library bind.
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

/**
 * Data-binding base for item_ai_chat_right. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class ItemAiChatRightBinding extends ViewDataBinding {
  /**
   * Subclasses pass no views, so only the component, root and local field count are stored by
   * ViewDataBinding.
   */
  protected ItemAiChatRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAiChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAiChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a non-null root still applies that parent's layout parameters to the
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal chooses this layout's generated binding from its id.
    return ViewDataBinding.<ItemAiChatRightBinding>inflateInternal(inflater, R.layout.item_ai_chat_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiChatRightBinding>inflateInternal(inflater, R.layout.item_ai_chat_right, null, false, component);
  }

  public static ItemAiChatRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiChatRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns the library's general binding into this layout's type.
    return (ItemAiChatRightBinding)bind(component, view, R.layout.item_ai_chat_right);
  }
}
