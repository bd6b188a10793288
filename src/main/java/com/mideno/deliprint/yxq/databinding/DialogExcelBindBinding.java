/*
 * Turns the dialog_excel_bind layout into a typed holder for its LinearLayout root and eleven
 * children: TextViews, three plain Views, three LinearLayouts and a RecyclerView. Both inflate
 * overloads end in bind, which looks up each child by id in id name order. It returns the holder
 * only when all are present, and names the first missing id in the thrown exception. Nothing here
 * fills the RecyclerView or sets listeners.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class DialogExcelBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout listLy;

  @NonNull
  public final TextView listName;

  /**
   * Left for the caller to give an adapter and layout manager; bind sets neither.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout typeLy;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final LinearLayout typeNameLy;

  /**
   * Private; bind calls it only after all eleven lookups returned non-null views.
   */
  private DialogExcelBindBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull LinearLayout listLy,
      @NonNull TextView listName, @NonNull RecyclerView recycleView, @NonNull TextView type,
      @NonNull LinearLayout typeLy, @NonNull TextView typeName, @NonNull LinearLayout typeNameLy) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.listLy = listLy;
    this.listName = listName;
    this.recycleView = recycleView;
    this.type = type;
    this.typeLy = typeLy;
    this.typeName = typeName;
    this.typeNameLy = typeNameLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExcelBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExcelBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the root itself. A true attachToParent is handled
    // by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_excel_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExcelBindBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The ids here are line1, line2 and line3 with no underscore, unlike line_1 in the other
      // dialog bindings.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.list_ly;
      LinearLayout listLy = ViewBindings.findChildViewById(rootView, id);
      if (listLy == null) {
        break missingId;
      }

      id = R.id.list_name;
      TextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // Each lookup's generic result is cast to the local's type. A view under recycle_view that
      // is not a RecyclerView therefore throws ClassCastException rather than the missing-view
      // error.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_ly;
      LinearLayout typeLy = ViewBindings.findChildViewById(rootView, id);
      if (typeLy == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.type_name_ly;
      LinearLayout typeNameLy = ViewBindings.findChildViewById(rootView, id);
      if (typeNameLy == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogExcelBindBinding((LinearLayout) rootView, confirm, line1, line2, line3,
          listLy, listName, recycleView, type, typeLy, typeName, typeNameLy);
    }
    // Reached only via a break. With type_ly absent, the eight lookups before it succeed, id stays
    // at R.id.type_ly, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
