/*
 * Wraps the main editing menu layout, whose root is a HorizontalScrollView holding two PicTextView
 * buttons. inflate builds the tree and passes the root to bind, which finds the two buttons by id
 * and throws naming the first missing one. The root also fills the tools field, so getRoot and
 * tools return the same object.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.gallery.editimage.view.PicTextView;

public final class FragmentEditImageMainMenuBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final PicTextView btnBrightness;

    @NonNull
    public final PicTextView btnCrop;

    /**
     * Same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final HorizontalScrollView tools;

    private FragmentEditImageMainMenuBinding(@NonNull HorizontalScrollView rootView,
            @NonNull PicTextView btnBrightness, @NonNull PicTextView btnCrop,
            @NonNull HorizontalScrollView tools) {
        this.rootView = rootView;
        this.btnBrightness = btnBrightness;
        this.btnCrop = btnCrop;
        this.tools = tools;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditImageMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditImageMainMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; the root is added to parent below only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_edit_image_main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditImageMainMenuBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            // btn_brightness is checked before btn_crop; with both absent, the message names
            // btn_brightness.
            id = R.id.btn_brightness;
            PicTextView btnBrightness = ViewBindings.findChildViewById(rootView, R.id.btn_brightness);
            if (btnBrightness == null) {
                break missingId;
            }

            id = R.id.btn_crop;
            PicTextView btnCrop = ViewBindings.findChildViewById(rootView, R.id.btn_crop);
            if (btnCrop == null) {
                break missingId;
            }

            // The root view itself is the "tools" view.
            HorizontalScrollView tools = (HorizontalScrollView) rootView;

            // Both casts come after the button lookups, so a root that is not a
            // HorizontalScrollView fails with ClassCastException only when the buttons are
            // present; tools needs no lookup or null check because it is the root itself.
            return new FragmentEditImageMainMenuBinding((HorizontalScrollView) rootView, btnBrightness, btnCrop, tools);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
