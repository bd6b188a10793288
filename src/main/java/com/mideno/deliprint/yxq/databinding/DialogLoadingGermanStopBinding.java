/*
 * Binds the dialog_loading_german_stop layout, made of two Buttons and a GifMovieView. inflate
 * builds the tree and gives the root to bind. bind finds btn_cancle, btn_confirm and iv_loading in
 * that order and passes them, with the root cast to LinearLayout, to the private constructor, and
 * the first id not found is named in a NullPointerException.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.GifMovieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoadingGermanStopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancle;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final GifMovieView ivLoading;

    /**
     * Private; bind is the only caller and passes all three views already checked.
     */
    private DialogLoadingGermanStopBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancle, @NonNull Button btnConfirm,
            @NonNull GifMovieView ivLoading) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnConfirm = btnConfirm;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach, so the root's layout_ attributes go unused until the caller places
     * it.
     */
    @NonNull
    public static DialogLoadingGermanStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingGermanStopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.dialog_loading_german_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingGermanStopBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // id is set before each lookup, so a break leaves the failing one in it. If every view is
        // missing, btn_cancle is reported.
        missingId: {
            id = R.id.btn_cancle;
            Button btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            GifMovieView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a LinearLayout.
            return new DialogLoadingGermanStopBinding((LinearLayout) rootView, btnCancle, btnConfirm,
                    ivLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
