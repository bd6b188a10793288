package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.luck.picture.lib.widget.BottomNavBar;
import com.luck.picture.lib.widget.CompleteSelectView;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.RecyclerPreloadView;
import com.luck.picture.lib.widget.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the static factory methods to create instances of this class
 *
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class CustomPsFragmentSelectorBinding implements ViewBinding {
  /** The root view of this layout */
  @NonNull
  private final ConstraintLayout rootView;

  /** The view belonging to this layout */
  @NonNull public final BottomNavBar bottomNarBar;

  /**
   * Every field is non-null once the binding exists, because bind() throws instead of passing a
   * missing view to the constructor.
   */
  @NonNull public final CompleteSelectView psCompleteSelect;

  @NonNull public final RecyclerPreloadView recycler;

  @NonNull public final TitleBar titleBar;

  @NonNull public final MediumBoldTextView tvCurrentDataTime;

  @NonNull public final MediumBoldTextView tvDataEmpty;

  /**
   * The constructor is private, so instances come only from inflate() or bind(). Its arguments
   * follow the same order as the lookups in bind().
   */
  private CustomPsFragmentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavBar bottomNarBar, @NonNull CompleteSelectView psCompleteSelect,
      @NonNull RecyclerPreloadView recycler, @NonNull TitleBar titleBar,
      @NonNull MediumBoldTextView tvCurrentDataTime, @NonNull MediumBoldTextView tvDataEmpty) {
    this.rootView = rootView;
    this.bottomNarBar = bottomNarBar;
    this.psCompleteSelect = psCompleteSelect;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvCurrentDataTime = tvCurrentDataTime;
    this.tvDataEmpty = tvDataEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @return a new instance of the CustomPsFragmentSelectorBinding
   */
  @NonNull
  public static CustomPsFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @param parent if not {@code null}, the parent that the inflated layout will be added as a child of
   * @param attachToParent whether to add the inflated layout as a child of the parent
   * If the parent is {@code null}, attaching is not possible.
   * @return a new instance of the CustomPsFragmentSelectorBinding
   */
  @NonNull
  public static CustomPsFragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can derive layout params for the root.
    // Attaching is left to the addView below, so the view is added once at most.
    View root = inflater.inflate(R.layout.custom_ps_fragment_selector, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before
      // bind() runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout to the related object view.
   *
   * @param rootView the root view of the layout
   * @return a new instance of the layout binding
   */
  @NonNull
  public static CustomPsFragmentSelectorBinding bind(@NonNull View rootView) {

    // Missing id validation
    int id;
    // Six required views are checked in field order. The first one not found ends the block with
    // its id still in id, and later ids are not looked up.
    missingId: {
      id = R.id.bottom_nar_bar;
      BottomNavBar bottomNarBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNarBar == null) {
        break missingId;
      }

      id = R.id.ps_complete_select;
      // The result is assigned to a typed local. If a view with this id has a different class,
      // this throws ClassCastException instead of breaking out.
      CompleteSelectView psCompleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (psCompleteSelect == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerPreloadView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_data_time;
      MediumBoldTextView tvCurrentDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDataTime == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      MediumBoldTextView tvDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDataEmpty == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type only shows up after all six
      // ids resolve.
      return new CustomPsFragmentSelectorBinding((ConstraintLayout) rootView, bottomNarBar,
          psCompleteSelect, recycler, titleBar, tvCurrentDataTime, tvDataEmpty);
    }
    // getResourceName turns the int id back into a readable name for the message, such as
    // package:id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
