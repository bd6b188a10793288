/*
 * Gives typed access to the dialog_ragtangle layout under a LinearLayout root. It holds five
 * EditText inputs, two CheckBoxes, three TextViews and four LinearLayout rows. Both inflate
 * overloads end in bind, which walks the fourteen ids in alphabetical order and builds the holder
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id. The holder only stores references; it reads and writes no text, checked state or
 * visibility itself.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRagtangleBinding implements ViewBinding  {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView confirm;

  /**
   * One of four LinearLayout rows (with heightLy, radiuLy and stokeLy). They are exposed as
   * containers, so a caller can act on a whole row, for example its visibility, rather than on its
   * children.
   */
  @NonNull
  public final LinearLayout dashanlineLy;

  @NonNull
  public final EditText editHeight;

  @NonNull
  public final EditText editRadiu;

  @NonNull
  public final EditText editStoke;

  @NonNull
  public final EditText editWidth;

  @NonNull
  public final LinearLayout heightLy;

  @NonNull
  public final LinearLayout radiuLy;

  /**
   * The holder exposes the CheckBox only; reading or changing its checked state is left to
   * callers.
   */
  @NonNull
  public final CheckBox seqFill;

  @NonNull
  public final CheckBox seqSpace;

  @NonNull
  public final EditText spaceEdit;

  /**
   * A separate view from spaceEdit, found through its own id space_edittv; each is checked for
   * null on its own.
   */
  @NonNull
  public final TextView spaceEdittv;

  @NonNull
  public final LinearLayout stokeLy;

  /**
   * Private, so every instance comes from bind with all fourteen references already verified
   * non-null.
   */
  private DialogRagtangleBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView confirm, @NonNull LinearLayout dashanlineLy, @NonNull EditText editHeight,
      @NonNull EditText editRadiu, @NonNull EditText editStoke, @NonNull EditText editWidth,
      @NonNull LinearLayout heightLy, @NonNull LinearLayout radiuLy, @NonNull CheckBox seqFill,
      @NonNull CheckBox seqSpace, @NonNull EditText spaceEdit, @NonNull TextView spaceEdittv,
      @NonNull LinearLayout stokeLy) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.confirm = confirm;
    this.dashanlineLy = dashanlineLy;
    this.editHeight = editHeight;
    this.editRadiu = editRadiu;
    this.editStoke = editStoke;
    this.editWidth = editWidth;
    this.heightLy = heightLy;
    this.radiuLy = radiuLy;
    this.seqFill = seqFill;
    this.seqSpace = seqSpace;
    this.spaceEdit = spaceEdit;
    this.spaceEdittv = spaceEdittv;
    this.stokeLy = stokeLy;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRagtangleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRagtangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root, not parent, and bind
    // receives the LinearLayout it casts below.
    View root = inflater.inflate(R.layout.dialog_ragtangle, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRagtangleBinding bind(@NonNull View rootView) {
    int id;
    // The order runs cancle, confirm, dashanline_ly and so on through stoke_ly. If, say,
    // edit_radiu and seq_fill are both missing, the message names edit_radiu, the earlier lookup.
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

      id = R.id.dashanline_ly;
      LinearLayout dashanlineLy = ViewBindings.findChildViewById(rootView, id);
      if (dashanlineLy == null) {
        break missingId;
      }

      id = R.id.edit_height;
      // The type on the left decides the cast. A view with id edit_height that is not an EditText
      // throws ClassCastException here rather than taking the missing-id path.
      EditText editHeight = ViewBindings.findChildViewById(rootView, id);
      if (editHeight == null) {
        break missingId;
      }

      id = R.id.edit_radiu;
      EditText editRadiu = ViewBindings.findChildViewById(rootView, id);
      if (editRadiu == null) {
        break missingId;
      }

      id = R.id.edit_stoke;
      EditText editStoke = ViewBindings.findChildViewById(rootView, id);
      if (editStoke == null) {
        break missingId;
      }

      id = R.id.edit_width;
      EditText editWidth = ViewBindings.findChildViewById(rootView, id);
      if (editWidth == null) {
        break missingId;
      }

      id = R.id.height_ly;
      LinearLayout heightLy = ViewBindings.findChildViewById(rootView, id);
      if (heightLy == null) {
        break missingId;
      }

      id = R.id.radiu_ly;
      LinearLayout radiuLy = ViewBindings.findChildViewById(rootView, id);
      if (radiuLy == null) {
        break missingId;
      }

      id = R.id.seq_fill;
      CheckBox seqFill = ViewBindings.findChildViewById(rootView, id);
      if (seqFill == null) {
        break missingId;
      }

      id = R.id.seq_space;
      CheckBox seqSpace = ViewBindings.findChildViewById(rootView, id);
      if (seqSpace == null) {
        break missingId;
      }

      id = R.id.space_edit;
      EditText spaceEdit = ViewBindings.findChildViewById(rootView, id);
      if (spaceEdit == null) {
        break missingId;
      }

      id = R.id.space_edittv;
      TextView spaceEdittv = ViewBindings.findChildViewById(rootView, id);
      if (spaceEdittv == null) {
        break missingId;
      }

      id = R.id.stoke_ly;
      LinearLayout stokeLy = ViewBindings.findChildViewById(rootView, id);
      if (stokeLy == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new DialogRagtangleBinding((LinearLayout) rootView, cancle, confirm, dashanlineLy,
          editHeight, editRadiu, editStoke, editWidth, heightLy, radiuLy, seqFill, seqSpace,
          spaceEdit, spaceEdittv, stokeLy);
    }
    // Uses the last assigned id, which is the one whose lookup returned null, to build a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
