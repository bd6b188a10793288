/*
 * Holds the crop editing layout's views: a LinearLayout root, a back ImageView and a LinearLayout,
 * found by id once. inflate creates the view tree and passes its root to bind, which either
 * returns the holder with both children set or throws naming the first id it could not find.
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

public final class FragmentEditImageCropBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the view it gets to LinearLayout after both lookups
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backToMain;

    @NonNull
    public final LinearLayout ratioListGroup;

    private FragmentEditImageCropBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backToMain, @NonNull LinearLayout ratioListGroup) {
        this.rootView = rootView;
        this.backToMain = backToMain;
        this.ratioListGroup = ratioListGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditImageCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only takes layout params from parent; the addView
        // below attaches when requested and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_edit_image_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditImageCropBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            // back_to_main is looked up before ratio_list_group; if both are missing, the message
            // names back_to_main.
            id = R.id.back_to_main;
            ImageView backToMain = ViewBindings.findChildViewById(rootView, R.id.back_to_main);
            if (backToMain == null) {
                break missingId;
            }

            id = R.id.ratio_list_group;
            LinearLayout ratioListGroup = ViewBindings.findChildViewById(rootView, R.id.ratio_list_group);
            if (ratioListGroup == null) {
                break missingId;
            }

            return new FragmentEditImageCropBinding((LinearLayout) rootView, backToMain,
                    ratioListGroup);
        }
        // id holds whichever lookup failed, and getResourceName turns it into the readable name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
