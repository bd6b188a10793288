/*
 * Binds a template row rooted at a LinearLayout, keeping the root as itemLy plus a draft image and
 * two number text views. inflate creates the row and passes it to bind. bind casts the root first
 * and then looks up iv_draft, print_num and view_num in that order. It returns the holder only
 * when all three are found, and otherwise throws NullPointerException naming the first absent id.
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

public final class ItemCyTempleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final LinearLayout itemLy;
    @NonNull
    public final ImageView ivDraft;
    @NonNull
    public final TextView printNum;
    @NonNull
    public final TextView viewNum;

    private ItemCyTempleteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLy,
            @NonNull ImageView ivDraft, @NonNull TextView printNum, @NonNull TextView viewNum) {
        this.rootView = rootView;
        this.itemLy = itemLy;
        this.ivDraft = ivDraft;
        this.printNum = printNum;
        this.viewNum = viewNum;
    }

    /**
     * With no parent the root gets no LayoutParams from a container and is not attached.
     */
    @NonNull
    public static ItemCyTempleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCyTempleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; adding the row to it depends on
        // attachToParent.
        View root = inflater.inflate(R.layout.item_cy_templete, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCyTempleteBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any missing-view check.
            LinearLayout itemLy = (LinearLayout) rootView;

            // Lookups follow the order iv_draft, print_num, view_num; if print_num and view_num
            // are both absent, the break leaves id on print_num and that is the name reported.
            id = R.id.iv_draft;
            ImageView ivDraft = ViewBindings.findChildViewById(rootView, id);
            if (ivDraft == null) {
                break missingId;
            }

            id = R.id.print_num;
            TextView printNum = ViewBindings.findChildViewById(rootView, id);
            if (printNum == null) {
                break missingId;
            }

            id = R.id.view_num;
            TextView viewNum = ViewBindings.findChildViewById(rootView, id);
            if (viewNum == null) {
                break missingId;
            }

            return new ItemCyTempleteBinding((LinearLayout) rootView, itemLy, ivDraft, printNum,
                    viewNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
