/*
 * Binds the file-import debug screen, whose root is a LinearLayout holding two buttons, a back
 * image and two text views. inflate builds the view tree and delegates to bind. bind looks up the
 * five views by id in turn and returns a binding holding them, or throws a NullPointerException
 * naming the first id it could not resolve. The fields are final, so a binding always refers to
 * the same views it was created with.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityFileImportDebugBinding implements ViewBinding {
  // The LinearLayout root, returned by getRoot with that narrowed type.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyReport;

  @NonNull
  public final Button btnSelectFile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDebugReport;

  @NonNull
  public final TextView tvDebugStatus;

  private ActivityFileImportDebugBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCopyReport, @NonNull Button btnSelectFile, @NonNull ImageView ivBack,
      @NonNull TextView tvDebugReport, @NonNull TextView tvDebugStatus) {
    this.rootView = rootView;
    this.btnCopyReport = btnCopyReport;
    this.btnSelectFile = btnSelectFile;
    this.ivBack = ivBack;
    this.tvDebugReport = tvDebugReport;
    this.tvDebugStatus = tvDebugStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileImportDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileImportDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added to parent
    // afterwards, so bind sees the layout root itself.
    View root = inflater.inflate(R.layout.activity_file_import_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Each lookup records its id first. A missing view exits the labelled block with that id, and no
  // binding object is created in that case.
  @NonNull
  public static ActivityFileImportDebugBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_copy_report;
      Button btnCopyReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyReport == null) {
        break missingId;
      }

      id = R.id.btn_select_file;
      Button btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_debug_report;
      TextView tvDebugReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugReport == null) {
        break missingId;
      }

      id = R.id.tv_debug_status;
      TextView tvDebugStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugStatus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even though every
      // child was found.
      return new ActivityFileImportDebugBinding((LinearLayout) rootView, btnCopyReport, btnSelectFile,
          ivBack, tvDebugReport, tvDebugStatus);
    }
    // Only runs after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
