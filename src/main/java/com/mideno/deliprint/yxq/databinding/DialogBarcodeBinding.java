package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the static factory methods to create instances of this class
 *
 * @see #inflate(LayoutInflater)
 * @see #bind(View)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class DialogBarcodeBinding implements ViewBinding {
  /** The root view of this layout */
  @NonNull
  private final LinearLayout rootView;

  /** The view belonging to this layout */
  @NonNull public final RadioButton bottom;

  /**
   * The fields hold the eleven child views. Each one is required by bind(), so none can be null on
   * a constructed binding.
   */
  @NonNull public final TextView cancle;

  @NonNull public final TextView confirm;

  @NonNull public final EditText editTv;

  @NonNull public final RadioGroup locationRg;

  @NonNull public final RadioButton nodata;

  @NonNull public final EditText seqEdit;

  @NonNull public final CheckBox seqPrint;

  @NonNull public final Spinner spinner;

  @NonNull public final TextView textTip;

  @NonNull public final RadioButton top;

  /**
   * The constructor is private, so every instance passes through bind()'s checks. Its argument
   * order follows the lookup order in bind().
   */
  private DialogBarcodeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton bottom,
      @NonNull TextView cancle, @NonNull TextView confirm, @NonNull EditText editTv,
      @NonNull RadioGroup locationRg, @NonNull RadioButton nodata, @NonNull EditText seqEdit,
      @NonNull CheckBox seqPrint, @NonNull Spinner spinner, @NonNull TextView textTip,
      @NonNull RadioButton top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cancle = cancle;
    this.confirm = confirm;
    this.editTv = editTv;
    this.locationRg = locationRg;
    this.nodata = nodata;
    this.seqEdit = seqEdit;
    this.seqPrint = seqPrint;
    this.spinner = spinner;
    this.textTip = textTip;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @return a new instance of the DialogBarcodeBinding
   */
  @NonNull
  public static DialogBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @param parent if not {@code null}, the parent that the inflated layout will be added as a child of
   * @param attachToParent whether to add the inflated layout as a child of the parent
   * If the parent is {@code null}, attaching is not possible.
   * @return a new instance of the DialogBarcodeBinding
   */
  @NonNull
  public static DialogBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done separately below,
    // so the root is added to the parent once at most.
    View root = inflater.inflate(R.layout.dialog_barcode, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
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
  public static DialogBarcodeBinding bind(@NonNull View rootView) {

    // Missing id validation
    int id;
    // Eleven lookups run in field order, and id always holds the id of the current lookup. The
    // first one that returns null breaks out, so the error names that view and the rest are not
    // checked.
    missingId: {
      id = R.id.bottom;
      RadioButton bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      EditText editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.location_rg;
      RadioGroup locationRg = ViewBindings.findChildViewById(rootView, id);
      if (locationRg == null) {
        break missingId;
      }

      id = R.id.nodata;
      RadioButton nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.seq_edit;
      EditText seqEdit = ViewBindings.findChildViewById(rootView, id);
      if (seqEdit == null) {
        break missingId;
      }

      // The CheckBox lookup checks the class. A view with this id that is not a CheckBox throws
      // ClassCastException here instead of breaking out.
      id = R.id.seq_print;
      CheckBox seqPrint = ViewBindings.findChildViewById(rootView, id);
      if (seqPrint == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.top;
      RadioButton top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check. A wrong root type surfaces only after all
      // eleven child ids resolve.
      return new DialogBarcodeBinding((LinearLayout) rootView, bottom, cancle, confirm, editTv,
          locationRg, nodata, seqEdit, seqPrint, spinner, textTip, top);
    }
    // The name from getResourceName goes into the message, such as package:id/seq_edit, so a
    // missing view can be traced to its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
