/*
 * Holds the content TextView of the item_ai_chat_text_message layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_ai_chat_text_message.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The subclass
 * constructor supplies the view after mapping it from the root.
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

/**
 * Data-binding base for item_ai_chat_text_message. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class ItemAiChatTextMessageBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass maps out of the layout.
   */
  @NonNull
  public final TextView viewTvContent;

  protected ItemAiChatTextMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewTvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTvContent = viewTvContent;
  }

  @NonNull
  public static ItemAiChatTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAiChatTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiChatTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiChatTextMessageBinding>inflateInternal(inflater, R.layout.item_ai_chat_text_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiChatTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiChatTextMessageBinding>inflateInternal(inflater, R.layout.item_ai_chat_text_message, null, false, component);
  }

  public static ItemAiChatTextMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiChatTextMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id; view should be the root of an
    // inflated item_ai_chat_text_message layout.
    return (ItemAiChatTextMessageBinding)bind(component, view, R.layout.item_ai_chat_text_message);
  }
}
