/*
 * Binds the dialog_loading_german layout: inflate builds the tree from it and hands the root to
 * bind, which finds the GifMovieView with id iv_loading and keeps it beside the root, cast to
 * LinearLayout.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.GifMovieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoadingGermanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GifMovieView ivLoading;

    /**
     * Private; instances come only from bind after iv_loading is found.
     */
    private DialogLoadingGermanBinding(@NonNull LinearLayout rootView,
            @NonNull GifMovieView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingGermanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingGermanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so its LayoutParams fit the root. Adding is done separately below,
        // which needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_loading_german, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingGermanBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_loading;
            // Searches below rootView only. A view of another class under this id throws
            // ClassCastException.
            GifMovieView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            return new DialogLoadingGermanBinding((LinearLayout) rootView, ivLoading);
        }
        // Turns the int id back into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
