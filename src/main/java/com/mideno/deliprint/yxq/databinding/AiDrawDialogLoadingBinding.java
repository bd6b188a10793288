/*
 * Gives typed access to the ai_draw_dialog_loading layout, whose root LinearLayout also serves as
 * dialogLoadingView. It also exposes four children: two ImageViews, a TextView and an inner
 * LinearLayout. inflate passes the new root to bind, and bind takes that root as dialogLoadingView
 * without a lookup. bind then finds the four children by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AiDrawDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since both constructor arguments come from the one root passed to
   * bind.
   */
  @NonNull
  public final LinearLayout dialogLoadingView;

  @NonNull
  public final ImageView progressBar1;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final ImageView viewIvCancel;

  private AiDrawDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLoadingView, @NonNull ImageView progressBar1,
      @NonNull TextView tipTextView, @NonNull LinearLayout viewContent,
      @NonNull ImageView viewIvCancel) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.progressBar1 = progressBar1;
    this.tipTextView = tipTextView;
    this.viewContent = viewContent;
    this.viewIvCancel = viewIvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDrawDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDrawDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    // parent, if given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.ai_draw_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDrawDialogLoadingBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; id holds the one to report if it is missing.
    LinearLayout dialogLoadingView = (LinearLayout) rootView;
    // The root itself is dialogLoadingView, so the line above casts it rather than searching for
    // it. That cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before a missing child could be reported.
    int id;
    missingId: {
      id = R.id.progressBar1;
      ImageView progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_iv_cancel;
      ImageView viewIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewIvCancel == null) {
        break missingId;
      }

      return new AiDrawDialogLoadingBinding((LinearLayout) rootView, dialogLoadingView, progressBar1,
          tipTextView, viewContent, viewIvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
