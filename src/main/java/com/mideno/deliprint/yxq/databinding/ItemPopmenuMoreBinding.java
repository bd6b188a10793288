/*
 * Binds the item_popmenu_more layout to its LinearLayout root, an icon image and a text view.
 * inflate creates the tree without attaching it unless asked to. bind then looks up the icon and
 * then the text, and throws naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

//View binding of layout/item_popmenu_more.xml
public final class ItemPopmenuMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bound, because bind never passes a null icon to the constructor.
   */
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuText;

  private ItemPopmenuMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
      @NonNull TextView menuText) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopmenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopmenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popmenu_more, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null, since this call is made on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopmenuMoreBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The root is cast last, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException after both lookups have succeeded.
      return new ItemPopmenuMoreBinding((LinearLayout) rootView, menuIcon, menuText);
    }
    // With the icon present and the text absent, id is R.id.menu_text and the message names
    // menu_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
