package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
public final class DialogAddLinkBinding implements ViewBinding {
  /** The root view of this layout */
  @NonNull
  private final LinearLayout rootView;

  /** The view belonging to this layout */
  @NonNull public final EditText etAdress;

  @NonNull public final EditText etAdressName;

  @NonNull public final LinearLayout llEdit;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvConfirm;

  @NonNull public final TextView tvTitle;

  /**
   * This field is typed as plain View, so any view class with this id is accepted.
   */
  @NonNull public final View view;

  /**
   * The parameter order matches both the field order and the order of the lookups in bind().
   */
  private DialogAddLinkBinding(@NonNull LinearLayout rootView, @NonNull EditText etAdress,
      @NonNull EditText etAdressName, @NonNull LinearLayout llEdit, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.etAdress = etAdress;
    this.etAdressName = etAdressName;
    this.llEdit = llEdit;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.view = view;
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
   * @return a new instance of the DialogAddLinkBinding
   */
  @NonNull
  public static DialogAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and returns a new instance of this layout.
   *
   * @param inflater the LayoutInflater to be used to inflate views of the layout
   * @param parent if not {@code null}, the parent that the inflated layout will be added as a child of
   * @param attachToParent whether to add the inflated layout as a child of the parent
   * If the parent is {@code null}, attaching is not possible.
   * @return a new instance of the DialogAddLinkBinding
   */
  @NonNull
  public static DialogAddLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached by addView below, so it is
    // never added twice.
    View root = inflater.inflate(R.layout.dialog_add_link, parent, false);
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
  public static DialogAddLinkBinding bind(@NonNull View rootView) {

    // Missing id validation
    int id;
    // id is overwritten before each lookup. For example, if only et_adress_name is absent, the
    // break leaves its id in id, and the five lookups after it are skipped.
    missingId: {
      id = R.id.et_adress;
      EditText etAdress = ViewBindings.findChildViewById(rootView, id);
      if (etAdress == null) {
        break missingId;
      }

      id = R.id.et_adress_name;
      EditText etAdressName = ViewBindings.findChildViewById(rootView, id);
      if (etAdressName == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The target type here is View, so this lookup can only fail by the view being absent, never
      // by its type.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // llEdit is also a LinearLayout but is a separate child. Only the root is cast here, and a
      // non-LinearLayout root throws ClassCastException.
      return new DialogAddLinkBinding((LinearLayout) rootView, etAdress, etAdressName, llEdit,
          tvCancel, tvConfirm, tvTitle, view);
    }
    // This is reached only through a break, so id always holds a real lookup id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
