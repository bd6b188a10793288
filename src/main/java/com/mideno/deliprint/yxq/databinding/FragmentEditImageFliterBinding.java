/*
 * Binds the filter editing layout: a LinearLayout root holding a back ImageView and a
 * LinearLayout, kept in final fields for direct access. Both inflate overloads finish in bind,
 * which looks up the two children by id in order and either builds the holder or throws
 * NullPointerException with the resource name of the first missing one.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class FragmentEditImageFliterBinding implements ViewBinding {
    /**
     * Set from the view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backToMain;

    @NonNull
    public final LinearLayout filterGroup;

    private FragmentEditImageFliterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backToMain, @NonNull LinearLayout filterGroup) {
        this.rootView = rootView;
        this.backToMain = backToMain;
        this.filterGroup = filterGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditImageFliterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditImageFliterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when parent is given; parent then only supplies layout
        // params, and the addView below does the attaching, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_edit_image_fliter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditImageFliterBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            id = R.id.back_to_main;
            ImageView backToMain = ViewBindings.findChildViewById(rootView, R.id.back_to_main);
            if (backToMain == null) {
                break missingId;
            }

            // Reached only after back_to_main was found, so a null here reports filter_group.
            id = R.id.filter_group;
            LinearLayout filterGroup = ViewBindings.findChildViewById(rootView, R.id.filter_group);
            if (filterGroup == null) {
                break missingId;
            }

            return new FragmentEditImageFliterBinding((LinearLayout) rootView, backToMain,
                    filterGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
