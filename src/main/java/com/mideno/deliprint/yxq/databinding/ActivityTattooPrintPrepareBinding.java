/*
 * Holds ten views of activity_tattoo_print_prepare, including an EditorView and several TextViews
 * and ImageViews, as public final fields that the subclass constructor sets once. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.activity_tattoo_print_prepare,
 * and the bind overloads end in ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnotra.sticker.p.b.EditorView;
import com.mideno.deliprint.yxq.R;

/**
 * Data-binding base for activity_tattoo_print_prepare. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class ActivityTattooPrintPrepareBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewAddImage;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * The subclass casts slot 7 to EditorView, so the layout must declare that class for the view
   * with id view_editor.
   */
  @NonNull
  public final EditorView viewEditor;

  @NonNull
  public final ImageView viewIvRedo;

  @NonNull
  public final ImageView viewIvUndo;

  @NonNull
  public final RelativeLayout viewTitle;

  @NonNull
  public final TextView viewTvBack;

  @NonNull
  public final TextView viewTvCurrentWidthAndHeight;

  @NonNull
  public final TextView viewTvDownload;

  @NonNull
  public final TextView viewTvNextStep;

  /**
   * Parameters follow field-name order, so the subclass passes slots out of sequence. For example,
   * slot 10 (view_add_image) goes first, and slot 9 goes before slot 8. Both sides must change
   * together.
   */
  protected ActivityTattooPrintPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewAddImage,
      RelativeLayout viewContent,
      EditorView viewEditor,
      ImageView viewIvRedo,
      ImageView viewIvUndo,
      RelativeLayout viewTitle,
      TextView viewTvBack,
      TextView viewTvCurrentWidthAndHeight,
      TextView viewTvDownload,
      TextView viewTvNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAddImage = viewAddImage;
    this.viewContent = viewContent;
    this.viewEditor = viewEditor;
    this.viewIvRedo = viewIvRedo;
    this.viewIvUndo = viewIvUndo;
    this.viewTitle = viewTitle;
    this.viewTvBack = viewTvBack;
    this.viewTvCurrentWidthAndHeight = viewTvCurrentWidthAndHeight;
    this.viewTvDownload = viewTvDownload;
    this.viewTvNextStep = viewTvNextStep;
  }

  @NonNull
  public static ActivityTattooPrintPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated root is added to root.
   */
  @NonNull
  public static ActivityTattooPrintPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly, and the overloads without one reach here or the two-argument
   * form.
   */
  @NonNull
  @Deprecated
  public static ActivityTattooPrintPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTattooPrintPrepareBinding>inflateInternal(inflater, R.layout.activity_tattoo_print_prepare, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ActivityTattooPrintPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTattooPrintPrepareBinding>inflateInternal(inflater, R.layout.activity_tattoo_print_prepare, null, false, component);
  }

  /**
   * Looks up the binding of an existing view of this layout with the default component.
   */
  public static ActivityTattooPrintPrepareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id to this type.
   */
  @Deprecated
  public static ActivityTattooPrintPrepareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTattooPrintPrepareBinding)bind(component, view, R.layout.activity_tattoo_print_prepare);
  }
}
