/*
 * Inflates the dialog_settime layout and binds its LinearLayout root to two TextViews, a
 * DatePicker, a TimePicker and a plain View. Both inflate overloads pass the new root to bind.
 * bind verifies all five ids in order before the private constructor runs. A missing id ends in a
 * NullPointerException naming it.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSettimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final DatePicker daySelete;

  @NonNull
  public final View lineView;

  @NonNull
  public final TimePicker timeSelete;

  /**
   * Only bind calls this, and only once every lookup has succeeded.
   */
  private DialogSettimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView confirm, @NonNull DatePicker daySelete, @NonNull View lineView,
      @NonNull TimePicker timeSelete) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.confirm = confirm;
    this.daySelete = daySelete;
    this.lineView = lineView;
    this.timeSelete = timeSelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false keeps attaching under this method's control. A non-null
    // parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_settime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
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

      id = R.id.day_selete;
      DatePicker daySelete = ViewBindings.findChildViewById(rootView, id);
      if (daySelete == null) {
        break missingId;
      }

      // lineView is typed as plain View, so any view class with id line_view passes this check.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.time_selete;
      TimePicker timeSelete = ViewBindings.findChildViewById(rootView, id);
      if (timeSelete == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws after all five children were found.
      return new DialogSettimeBinding((LinearLayout) rootView, cancle, confirm, daySelete, lineView,
          timeSelete);
    }
    // If cancle and confirm exist but day_selete does not, id is R.id.day_selete here, and that
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
