/*
 * Binds the dialog_input_text layout: a CardView root with an EditText and a StyleTextView exposed
 * as final fields. inflate builds the tree and calls bind, which looks up both children and either
 * constructs the binding or throws, naming the missing ID.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class DialogInputTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final StyleTextView tvSure;

  private DialogInputTextBinding(@NonNull CardView rootView, @NonNull EditText etInput,
      @NonNull StyleTextView tvSure) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
    // Attaching is done here rather than by the inflater, so the return value is the layout root;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      StyleTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Requires the root to be a CardView; any other root type throws ClassCastException.
      return new DialogInputTextBinding((CardView) rootView, etInput, tvSure);
    }
    // If et_input is missing, the lookup for tv_sure never runs, so only the first absent ID is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
