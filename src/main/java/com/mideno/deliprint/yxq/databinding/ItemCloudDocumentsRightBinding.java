/*
 * Holds typed references to the views of one list-row layout whose root is an EasySwipeMenuLayout:
 * a container, a logo image, a divider, an action strip, the tv_date image, three action text
 * views and a title. Both inflate methods end in bind, which looks up each child by id in a fixed
 * order. It builds the holder only if all nine children are found, and otherwise throws with the
 * name of the first missing id. getRoot returns the same root that bind received, so a list can
 * show it while the caller keeps the child references for later updates.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the single
 * view tree it was built from.
 */
public final class ItemCloudDocumentsRightBinding implements ViewBinding {
    @NonNull
    private final EasySwipeMenuLayout rootView;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayoutCompat llActions;
    /**
     * Declared as ImageView, so bind's assignment throws ClassCastException if the layout's
     * tv_date view is of another type, and no text methods are available on it.
     */
    @NonNull
    public final ImageView tvDate;
    @NonNull
    public final DrawableTextView tvFileDelete;
    @NonNull
    public final DrawableTextView tvFileEdit;
    @NonNull
    public final DrawableTextView tvFileMove;
    @NonNull
    public final StyleTextView tvTitle;

    /**
     * Private, so instances come only from bind, after each argument has been found in the layout.
     */
    private ItemCloudDocumentsRightBinding(@NonNull EasySwipeMenuLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLogo, @NonNull View line,
            @NonNull LinearLayoutCompat llActions, @NonNull ImageView tvDate,
            @NonNull DrawableTextView tvFileDelete, @NonNull DrawableTextView tvFileEdit,
            @NonNull DrawableTextView tvFileMove, @NonNull StyleTextView tvTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivLogo = ivLogo;
        this.line = line;
        this.llActions = llActions;
        this.tvDate = tvDate;
        this.tvFileDelete = tvFileDelete;
        this.tvFileEdit = tvFileEdit;
        this.tvFileMove = tvFileMove;
        this.tvTitle = tvTitle;
    }

    /**
     * With a null parent the root's layout_ attributes get no LayoutParams from a container, and
     * nothing is attached.
     */
    @NonNull
    public static ItemCloudDocumentsRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudDocumentsRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become LayoutParams for it;
        // false stops the inflater from attaching, and attaching is decided below.
        View root = inflater.inflate(R.layout.item_cloud_documents_right, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudDocumentsRightBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        // Lookups run in a fixed order, and the first null result breaks out with id still holding
        // that id, so only the first missing view is reported; for example, with cl_container and
        // iv_logo present but line absent, the break leaves id equal to R.id.line.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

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

            id = R.id.ll_actions;
            LinearLayoutCompat llActions = ViewBindings.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.tv_date;
            ImageView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_file_delete;
            DrawableTextView tvFileDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvFileDelete == null) {
                break missingId;
            }

            id = R.id.tv_file_edit;
            DrawableTextView tvFileEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvFileEdit == null) {
                break missingId;
            }

            id = R.id.tv_file_move;
            DrawableTextView tvFileMove = ViewBindings.findChildViewById(rootView, id);
            if (tvFileMove == null) {
                break missingId;
            }

            id = R.id.tv_title;
            StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found, so a root that is not an
            // EasySwipeMenuLayout fails here with ClassCastException rather than with the
            // missing-view error.
            return new ItemCloudDocumentsRightBinding((EasySwipeMenuLayout) rootView, clContainer,
                    ivLogo, line, llActions, tvDate, tvFileDelete, tvFileEdit, tvFileMove, tvTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public EasySwipeMenuLayout getRoot() {
        return rootView;
    }
}
