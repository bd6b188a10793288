/*
 * Declares the typed view fields for the activity_ai_t2i_chat layout as an abstract base on the
 * data binding runtime. Its instances come from ViewDataBinding's inflateInternal and bind rather
 * than from a public constructor. The short inflate and bind overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take one explicitly. Those
 * overloads pass this layout's resource ID, and a concrete subclass supplies the rebinding logic.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.YXQTitleBar;

public abstract class ActivityAiT2iChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText viewEtMessage;

  @NonNull
  public final ImageView viewIvSendMessage;

  @NonNull
  public final RecyclerView viewRvList;

  @NonNull
  public final YXQTitleBar viewTitleBar;

  @NonNull
  public final TextView viewTvUntilDate;

  @NonNull
  public final TextView viewTvUntilTips;

  /**
   * Protected so only subclasses construct it; _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected ActivityAiT2iChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText viewEtMessage, ImageView viewIvSendMessage, RecyclerView viewRvList,
      YXQTitleBar viewTitleBar, TextView viewTvUntilDate, TextView viewTvUntilTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewEtMessage = viewEtMessage;
    this.viewIvSendMessage = viewIvSendMessage;
    this.viewRvList = viewRvList;
    this.viewTitleBar = viewTitleBar;
    this.viewTvUntilDate = viewTvUntilDate;
    this.viewTvUntilTips = viewTvUntilTips;
  }

  @NonNull
  public static ActivityAiT2iChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view binding classes, attachToRoot goes straight through to the inflater, so
    // attaching is left to the data binding runtime.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiT2iChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAiT2iChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiT2iChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout ID decides which layout is inflated and bound; the explicit type argument only
    // fixes the return type, so call sites need no cast.
    return ViewDataBinding.<ActivityAiT2iChatBinding>inflateInternal(inflater, R.layout.activity_ai_t2i_chat, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityAiT2iChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityAiT2iChatBinding>inflateInternal(inflater, R.layout.activity_ai_t2i_chat, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityAiT2iChatBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind returns a general ViewDataBinding, so the result is cast down to this type.
    return (ActivityAiT2iChatBinding)bind(bindingComponent, view, R.layout.activity_ai_t2i_chat);
  }
}
