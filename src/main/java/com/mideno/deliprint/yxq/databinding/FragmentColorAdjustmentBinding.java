/*
 * Holds the color adjustment layout's views: a RelativeLayout root, an ImageView and a
 * LinearLayout, found by id once and kept in final fields. inflate builds the view tree and passes
 * its root to bind, which checks each child in turn and throws naming the missing id before any
 * holder exists, so a returned holder never has a null field.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class FragmentColorAdjustmentBinding implements ViewBinding {
    /**
     * getRoot returns this; bind casts it to RelativeLayout, so it must be the layout's top view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backToMain;

    @NonNull
    public final LinearLayout toneView;

    private FragmentColorAdjustmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backToMain, @NonNull LinearLayout toneView) {
        this.rootView = rootView;
        this.backToMain = backToMain;
        this.toneView = toneView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root comes back unattached and
        // without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_color_adjustment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColorAdjustmentBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            // back_to_main is checked first and tone_view second; only the first absent one is
            // reported.
            id = R.id.back_to_main;
            ImageView backToMain = ViewBindings.findChildViewById(rootView, R.id.back_to_main);
            if (backToMain == null) {
                break missingId;
            }

            id = R.id.tone_view;
            LinearLayout toneView = ViewBindings.findChildViewById(rootView, R.id.tone_view);
            if (toneView == null) {
                break missingId;
            }

            return new FragmentColorAdjustmentBinding((RelativeLayout) rootView, backToMain, toneView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
