/*
 * Holds typed references to a row layout rooted at a ConstraintLayout that contains a logo image,
 * a divider view and a title text view. Both inflate methods lead to bind, which finds the three
 * children by id. It returns a holder only when all three are present, and otherwise throws
 * NullPointerException naming the first id it could not find.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCloudTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private; the only way to get an instance is through bind, once every child has been found.
     */
    private ItemCloudTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
            @NonNull View line, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.line = line;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemCloudTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching the root; the parent only supplies layout
        // params, and attaching happens in the next step when requested.
        View root = inflater.inflate(R.layout.item_cloud_template, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudTemplateBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        // The lookup order is iv_logo, line, tv_title; a null result jumps to the throw with id
        // left on the failed lookup, so a layout missing both line and tv_title reports line.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after every child was found.
            return new ItemCloudTemplateBinding((ConstraintLayout) rootView, ivLogo, line, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
