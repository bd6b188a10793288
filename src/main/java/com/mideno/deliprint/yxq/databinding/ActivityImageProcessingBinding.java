/*
 * Declares typed fields for the views of activity_image_processing in an abstract data-binding
 * class that callers do not construct directly. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the data-binding runtime
 * supplies the concrete subclass that fills the fields. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so the short forms and the deprecated long forms
 * differ only in where the component comes from.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.galnotra.sticker.p.b.EditorView;

/**
 * Holds 16 final view references, set once by the subclass constructor through the constructor
 * below and never reassigned.
 */
public abstract class ActivityImageProcessingBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView viewAddSticker;

  @NonNull
  public final DrawableTextView viewAddText;

  @NonNull
  public final RelativeLayout viewAdjustContainer;

  @NonNull
  public final LinearLayout viewAdjustPanel;

  @NonNull
  public final RelativeLayout viewEditorContainer;

  @NonNull
  public final EditorView viewEditorView;

  @NonNull
  public final DrawableTextView viewIvAdjust;

  @NonNull
  public final ImageView viewIvBack;

  @NonNull
  public final ImageView viewIvGotoPrint;

  @NonNull
  public final ImageView viewIvHideAdjustPanel;

  @NonNull
  public final ImageView viewIvRedo;

  @NonNull
  public final ImageView viewIvSaveAsImage;

  @NonNull
  public final ImageView viewIvUndo;

  @NonNull
  public final DrawableTextView viewReeditImage;

  @NonNull
  public final LinearLayout viewRoot;

  @NonNull
  public final LinearLayout viewUndoRedoContainer;

  /**
   * _localFieldCount tells the superclass how many observable fields to track;
   * ActivityImageProcessingBindingImpl passes 0.
   */
  protected ActivityImageProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView viewAddSticker, DrawableTextView viewAddText,
      RelativeLayout viewAdjustContainer, LinearLayout viewAdjustPanel,
      RelativeLayout viewEditorContainer, EditorView viewEditorView, DrawableTextView viewIvAdjust,
      ImageView viewIvBack, ImageView viewIvGotoPrint, ImageView viewIvHideAdjustPanel,
      ImageView viewIvRedo, ImageView viewIvSaveAsImage, ImageView viewIvUndo,
      DrawableTextView viewReeditImage, LinearLayout viewRoot, LinearLayout viewUndoRedoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAddSticker = viewAddSticker;
    this.viewAddText = viewAddText;
    this.viewAdjustContainer = viewAdjustContainer;
    this.viewAdjustPanel = viewAdjustPanel;
    this.viewEditorContainer = viewEditorContainer;
    this.viewEditorView = viewEditorView;
    this.viewIvAdjust = viewIvAdjust;
    this.viewIvBack = viewIvBack;
    this.viewIvGotoPrint = viewIvGotoPrint;
    this.viewIvHideAdjustPanel = viewIvHideAdjustPanel;
    this.viewIvRedo = viewIvRedo;
    this.viewIvSaveAsImage = viewIvSaveAsImage;
    this.viewIvUndo = viewIvUndo;
    this.viewReeditImage = viewReeditImage;
    this.viewRoot = viewRoot;
    this.viewUndoRedoContainer = viewUndoRedoContainer;
  }

  @NonNull
  public static ActivityImageProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityImageProcessingBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and honours attachToRoot itself, unlike the
    // view-binding classes, which call addView by hand.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_processing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImageProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the call above but with no parent and no attach.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_processing, null, false, component);
  }

  @Deprecated
  public static ActivityImageProcessingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding for the
    // given layout id.
    return (ActivityImageProcessingBinding)bind(component, view, R.layout.activity_image_processing);
  }
}
