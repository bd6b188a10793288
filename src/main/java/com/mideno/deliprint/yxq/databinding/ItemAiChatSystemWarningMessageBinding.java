/*
 * Gives typed access to the icon image and content text views of the
 * item_ai_chat_system_warning_message layout. The overloads without a component get
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those hand the
 * layout's id to inflateInternal, or to the library bind for a view that is already inflated. A
 * generated subclass passes the two views once, through the protected constructor, into final
 * fields.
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

/**
 * Data-binding base for item_ai_chat_system_warning_message. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class ItemAiChatSystemWarningMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewIvIcon;

  @NonNull
  public final TextView viewTvContent;

  /**
   * The icon comes first and the content second. Their types differ, so a swapped pair would not
   * compile.
   */
  protected ItemAiChatSystemWarningMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewIvIcon,
      TextView viewTvContent) {
    // ViewDataBinding must be set up before the view fields are assigned, as Java requires super
    // to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewIvIcon = viewIvIcon;
    this.viewTvContent = viewTvContent;
  }

  @NonNull
  public static ItemAiChatSystemWarningMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAiChatSystemWarningMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers stay off the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiChatSystemWarningMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the generated binding for this layout id. The generic argument only
    // sets the return type.
    return ViewDataBinding.<ItemAiChatSystemWarningMessageBinding>inflateInternal(inflater, R.layout.item_ai_chat_system_warning_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiChatSystemWarningMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with no parent and no attaching.
    return ViewDataBinding.<ItemAiChatSystemWarningMessageBinding>inflateInternal(inflater, R.layout.item_ai_chat_system_warning_message, null, false, component);
  }

  public static ItemAiChatSystemWarningMessageBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, the binding comes back through the library
    // bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiChatSystemWarningMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding to this layout's type.
    return (ItemAiChatSystemWarningMessageBinding)bind(component, view, R.layout.item_ai_chat_system_warning_message);
  }
}
