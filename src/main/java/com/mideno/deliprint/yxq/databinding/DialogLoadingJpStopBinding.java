/*
 * Wraps the dialog_loading_jp_stop layout, a LinearLayout holding two buttons and a GifMovieView,
 * in a typed binding. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by id and throws, naming the first absent one, so any binding it returns has every
 * field set.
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

public final class DialogLoadingJpStopBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one; any other type
     * throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancle;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final GifMovieView ivLoading;

    private DialogLoadingJpStopBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
            @NonNull Button btnConfirm, @NonNull GifMovieView ivLoading) {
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

    @NonNull
    public static DialogLoadingJpStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingJpStopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that parent.
        // Adding it by hand keeps the returned view the layout root rather than the parent. With
        // attachToParent true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_loading_jp_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingJpStopBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // id is reassigned before each lookup, so if btn_cancle is found but btn_confirm is
            // not, the message names btn_confirm's resource.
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

            return new DialogLoadingJpStopBinding((LinearLayout) rootView, btnCancle, btnConfirm,
                    ivLoading);
        }
        // getResourceName turns the int id back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
