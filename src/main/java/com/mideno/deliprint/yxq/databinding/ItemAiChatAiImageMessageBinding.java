/*
 * Declares the abstract data binding type for item_ai_chat_ai_image_message, which holds six
 * views: four LinearLayouts and two ImageViews. Every static inflate and bind overload funnels
 * into the ViewDataBinding helpers with this layout id. The non-deprecated overloads just supply
 * DataBindingUtil's default binding component. Those helpers choose the concrete binding for the
 * layout id, and the result is typed as this class.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

@SuppressWarnings("unchecked")
public abstract class ItemAiChatAiImageMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout viewErrorOne;

  @NonNull
  public final LinearLayout viewErrorTwo;

  @NonNull
  public final LinearLayout viewImageContainer;

  @NonNull
  public final ImageView viewImageOne;

  @NonNull
  public final ImageView viewImageTwo;

  @NonNull
  public final LinearLayout viewReGen;

  /**
   * Protected, so only a subclass can construct it; _bindingComponent, _root and _localFieldCount
   * go to ViewDataBinding unchanged, and the six views are stored as given.
   */
  protected ItemAiChatAiImageMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout viewErrorOne, LinearLayout viewErrorTwo, LinearLayout viewImageContainer,
      ImageView viewImageOne, ImageView viewImageTwo, LinearLayout viewReGen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewErrorOne = viewErrorOne;
    this.viewErrorTwo = viewErrorTwo;
    this.viewImageContainer = viewImageContainer;
    this.viewImageOne = viewImageOne;
    this.viewImageTwo = viewImageTwo;
    this.viewReGen = viewReGen;
  }

  @NonNull
  public static ItemAiChatAiImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component, so both paths
    // inflate the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAiChatAiImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiChatAiImageMessageBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, this one is not marked @NonNull; it returns whatever the
    // component-taking bind returns.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiChatAiImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to ViewDataBinding, which inflates this layout id and
    // binds the result; component may be null.
    return ViewDataBinding.<ItemAiChatAiImageMessageBinding>inflateInternal(inflater, R.layout.item_ai_chat_ai_image_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAiChatAiImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with root null and attachToRoot false.
    return ViewDataBinding.<ItemAiChatAiImageMessageBinding>inflateInternal(inflater, R.layout.item_ai_chat_ai_image_message, null, false, component);
  }

  @Deprecated
  public static ItemAiChatAiImageMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind binds an existing view against this layout id; the cast throws
    // ClassCastException if the binding it returns is not of this type.
    return (ItemAiChatAiImageMessageBinding)bind(component, view, R.layout.item_ai_chat_ai_image_message);
  }
}
