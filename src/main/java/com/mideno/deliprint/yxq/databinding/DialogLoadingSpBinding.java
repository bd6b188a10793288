/*
 * Wraps the dialog_loading_sp layout, a LinearLayout with a single GifMovieView, in a typed
 * binding. Both inflate paths end in bind, which requires iv_loading to exist before a binding is
 * built.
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

public final class DialogLoadingSpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GifMovieView ivLoading;

    private DialogLoadingSpBinding(@NonNull LinearLayout rootView,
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
    public static DialogLoadingSpBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no layout params from a container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingSpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached with parent's layout params. It is then added only if
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_loading_sp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingSpBinding bind(@NonNull View rootView) {
        // A missing iv_loading is reported by resource name in the exception rather than surfacing
        // later as a null field.
        GifMovieView ivLoading = ViewBindings.findChildViewById(rootView, R.id.iv_loading);
        if (ivLoading == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_loading);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DialogLoadingSpBinding((LinearLayout) rootView, ivLoading);
    }
}
