/*
 * Holds the rotate editing layout's views: a LinearLayout root, a back ImageView and a SeekBar.
 * inflate creates the tree and hands the root to bind, which finds both children by id and returns
 * the holder only if neither is missing; otherwise it throws NullPointerException with the
 * resource name of the first missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class FragmentEditImageRotateBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts its argument to LinearLayout once both children are
     * found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backToMain;

    @NonNull
    public final SeekBar rotateBar;

    private FragmentEditImageRotateBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backToMain, @NonNull SeekBar rotateBar) {
        this.rootView = rootView;
        this.backToMain = backToMain;
        this.rotateBar = rotateBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditImageRotateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditImageRotateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params because attachToRoot is false; attachToParent
        // true with a null parent throws at the addView below.
        View root = inflater.inflate(R.layout.fragment_edit_image_rotate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditImageRotateBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            id = R.id.back_to_main;
            ImageView backToMain = ViewBindings.findChildViewById(rootView, R.id.back_to_main);
            if (backToMain == null) {
                break missingId;
            }

            // Reached only if back_to_main was found; id switches to rotate_bar, so a missing
            // SeekBar is reported by that name.
            id = R.id.rotate_bar;
            SeekBar rotateBar = ViewBindings.findChildViewById(rootView, R.id.rotate_bar);
            if (rotateBar == null) {
                break missingId;
            }

            return new FragmentEditImageRotateBinding((LinearLayout) rootView, backToMain,
                    rotateBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
