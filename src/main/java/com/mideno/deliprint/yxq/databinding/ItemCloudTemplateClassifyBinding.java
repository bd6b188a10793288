/*
 * Binds a classification row rooted at a ConstraintLayout, keeping its styled title text and a
 * separator view. inflate creates the row and passes it to bind, or bind wraps a row the caller
 * already has. bind requires both children and otherwise throws NullPointerException naming the
 * first one that is missing.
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

public final class ItemCloudTemplateClassifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final StyleTextView tvTitle;
    @NonNull
    public final View viewLine;

    private ItemCloudTemplateClassifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull StyleTextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    /**
     * A null parent means the root's layout_ attributes get no LayoutParams from a container.
     */
    @NonNull
    public static ItemCloudTemplateClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudTemplateClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; whether the row is added to the parent
        // depends on attachToParent.
        View root = inflater.inflate(R.layout.item_cloud_template_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudTemplateClassifyBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        // tv_title is checked before view_line, and whichever lookup first returns null leaves its
        // id in id for the error, so a row missing both reports tv_title.
        missingId: {
            id = R.id.tv_title;
            StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed; a root of another type throws
            // ClassCastException here instead.
            return new ItemCloudTemplateClassifyBinding((ConstraintLayout) rootView, tvTitle,
                    viewLine);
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
