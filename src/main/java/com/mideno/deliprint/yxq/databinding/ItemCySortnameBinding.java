/*
 * Binds a sort-name row rooted at a RelativeLayout, holding the root twice, as rootView and as
 * itemLy, together with a name text view. inflate builds the row and calls bind. bind casts the
 * root, looks up name, and returns the holder or throws NullPointerException with that id's
 * resource name.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCySortnameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Refers to the same object as rootView, since bind fills both from the root rather than from
     * a lookup.
     */
    @NonNull
    public final RelativeLayout itemLy;
    @NonNull
    public final TextView name;

    private ItemCySortnameBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemLy,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.itemLy = itemLy;
        this.name = name;
    }

    /**
     * A null parent means the root's layout_ attributes get no LayoutParams.
     */
    @NonNull
    public static ItemCySortnameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCySortnameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step, so the inflater is told not to attach even when a
        // parent is given.
        View root = inflater.inflate(R.layout.item_cy_sortname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCySortnameBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before the name check; having no id, itemLy can never be the
            // reported missing view.
            RelativeLayout itemLy = (RelativeLayout) rootView;

            // name is the only looked-up child, so a missing view always reports this id.
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new ItemCySortnameBinding((RelativeLayout) rootView, itemLy, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
