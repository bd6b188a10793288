/*
 * Binds the activity_searchtem layout by finding its five child views by id and exposing them as
 * fields alongside the LinearLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind. bind resolves each id in turn and builds the binding only if all five are present;
 * otherwise it throws a NullPointerException with the resource name of the first id that matched
 * no view.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchtemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final EditText eidtSeach;

  @NonNull
  public final LinearLayout emptyLy;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView search;

  /**
   * Private so instances come only from bind, after every lookup has returned a view.
   */
  private ActivitySearchtemBinding(@NonNull LinearLayout rootView, @NonNull ListView contentList,
      @NonNull EditText eidtSeach, @NonNull LinearLayout emptyLy, @NonNull ImageView imgBack,
      @NonNull TextView search) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.eidtSeach = eidtSeach;
    this.emptyLy = emptyLy;
    this.imgBack = imgBack;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchtemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchtemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; when attachToParent is true, the branch
    // below adds the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_searchtem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchtemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing id breaks out of this block and leaves its value in id for the error path.
    missingId: {
      // Ids are checked in alphabetical order, so when several are missing, content_list is
      // reported before any of the others.
      id = R.id.content_list;
      ListView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.eidt_seach;
      EditText eidtSeach = ViewBindings.findChildViewById(rootView, id);
      if (eidtSeach == null) {
        break missingId;
      }

      id = R.id.empty_ly;
      LinearLayout emptyLy = ViewBindings.findChildViewById(rootView, id);
      if (emptyLy == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type
      // even when all children exist.
      return new ActivitySearchtemBinding((LinearLayout) rootView, contentList, eidtSeach, emptyLy,
          imgBack, search);
    }
    // For example, if only search is absent, the four earlier lookups succeed, id stays
    // R.id.search and the message ends with id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
