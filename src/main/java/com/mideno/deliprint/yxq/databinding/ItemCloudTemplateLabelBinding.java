/*
 * Binds a label row rooted at a ConstraintLayout whose only required child is a styled title text
 * view. Both inflate methods lead to bind, which either returns the holder or throws
 * NullPointerException naming tv_title when that child is absent.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCloudTemplateLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final StyleTextView tvTitle;

    private ItemCloudTemplateLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull StyleTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    /**
     * Without a parent the root's layout_ attributes are not turned into LayoutParams, and the row
     * is not attached anywhere.
     */
    @NonNull
    public static ItemCloudTemplateLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudTemplateLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the attach below happens only when the caller
        // asks for it.
        View root = inflater.inflate(R.layout.item_cloud_template_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudTemplateLabelBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        // Only one child is required, so the single failure path always reports tv_title.
        missingId: {
            id = R.id.tv_title;
            StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here after the title
            // lookup has succeeded.
            return new ItemCloudTemplateLabelBinding((ConstraintLayout) rootView, tvTitle);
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
