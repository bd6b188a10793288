/*
 * Holds typed references to the views of a layout with a LinearLayout root, using the view-binding
 * library rather than data binding. inflate builds the view tree and delegates to bind. bind looks
 * up five required children by id in a fixed order and constructs the object only when all five
 * are found. The first id that cannot be found is turned into its resource name and thrown in a
 * NullPointerException. A layout that drops or renames one of these views therefore fails at bind
 * time, not when the field is later used.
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

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMobileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMove;

  private DialogMobileListBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RecyclerView rvFolderList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMove) {
    this.rootView = rootView;
    this.line = line;
    this.rvFolderList = rvFolderList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMove = tvMove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMobileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMobileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters without attaching;
    // the view is added below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_mobile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the same missing-view check applies to inflated and
    // existing views.
    return bind(root);
  }

  @NonNull
  public static DialogMobileListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path, and id holds the last id
    // tried. For example, if tv_cancel is absent, line and rv_folder_list are found, id becomes
    // R.id.tv_cancel, the lookup returns null and the message names tv_cancel.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_folder_list;
      RecyclerView rvFolderList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_folder_list);
      if (rvFolderList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_move);
      if (tvMove == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type would throw
      // ClassCastException here.
      return new DialogMobileListBinding((LinearLayout) rootView, line, rvFolderList, tvCancel,
          tvConfirm, tvMove);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
