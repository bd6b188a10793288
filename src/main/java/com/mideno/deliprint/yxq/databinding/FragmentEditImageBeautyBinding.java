/*
 * Wraps the beauty editing layout: a RelativeLayout root, a back ImageView and two SeekBars, as
 * final fields. The inflate overloads create the tree and call bind, which resolves each child by
 * id in order and returns the holder only when all three are present; otherwise it throws
 * NullPointerException with the resource name of the first missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class FragmentEditImageBeautyBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts its argument to RelativeLayout once every child has been
     * found.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backToMain;

    @NonNull
    public final SeekBar smoothValueBar;

    @NonNull
    public final SeekBar whiteSkinValueBar;

    private FragmentEditImageBeautyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backToMain, @NonNull SeekBar smoothValueBar,
            @NonNull SeekBar whiteSkinValueBar) {
        this.rootView = rootView;
        this.backToMain = backToMain;
        this.smoothValueBar = smoothValueBar;
        this.whiteSkinValueBar = whiteSkinValueBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditImageBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditImageBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params here; attaching is a separate step below and throws if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_edit_image_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditImageBeautyBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            id = R.id.back_to_main;
            ImageView backToMain = ViewBindings.findChildViewById(rootView, R.id.back_to_main);
            if (backToMain == null) {
                break missingId;
            }

            // Reached only when back_to_main was found; id now holds smooth_value_bar, so a null
            // result is reported under that name.
            id = R.id.smooth_value_bar;
            SeekBar smoothValueBar = ViewBindings.findChildViewById(rootView, R.id.smooth_value_bar);
            if (smoothValueBar == null) {
                break missingId;
            }

            id = R.id.white_skin_value_bar;
            SeekBar whiteSkinValueBar = ViewBindings.findChildViewById(rootView, R.id.white_skin_value_bar);
            if (whiteSkinValueBar == null) {
                break missingId;
            }

            return new FragmentEditImageBeautyBinding((RelativeLayout) rootView, backToMain,
                    smoothValueBar, whiteSkinValueBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
