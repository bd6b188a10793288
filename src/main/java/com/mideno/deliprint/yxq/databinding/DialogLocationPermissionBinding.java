/*
 * Wraps the dialog_location_permission layout, a ConstraintLayout holding three TextViews, in a
 * typed binding. Both inflate overloads create the view tree and pass it to bind. bind resolves
 * dialog_cancel, dialog_center_tv and dialog_confirm in that order and throws naming the first
 * that is missing. A binding is returned only when all three are found.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLocationPermissionBinding implements ViewBinding {
    /**
     * Unlike the loading dialogs, this root is a ConstraintLayout; bind's cast fails with
     * ClassCastException if the layout's top element is anything else.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogCancel;

    @NonNull
    public final TextView dialogCenterTv;

    @NonNull
    public final TextView dialogConfirm;

    private DialogLocationPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogCancel, @NonNull TextView dialogCenterTv,
            @NonNull TextView dialogConfirm) {
        this.rootView = rootView;
        this.dialogCancel = dialogCancel;
        this.dialogCenterTv = dialogCenterTv;
        this.dialogConfirm = dialogConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root receives no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only to build layout params; the root is attached afterwards, and
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // id is updated before each lookup. If dialog_cancel resolves but dialog_center_tv
            // does not, the break leaves id at R.id.dialog_center_tv and dialog_confirm is never
            // searched.
            id = R.id.dialog_cancel;
            TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancel == null) {
                break missingId;
            }

            id = R.id.dialog_center_tv;
            TextView dialogCenterTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogCenterTv == null) {
                break missingId;
            }

            id = R.id.dialog_confirm;
            TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirm == null) {
                break missingId;
            }

            return new DialogLocationPermissionBinding((ConstraintLayout) rootView, dialogCancel,
                    dialogCenterTv, dialogConfirm);
        }
        // getResourceName converts the stored id into its resource name so the error identifies
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
