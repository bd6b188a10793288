/*
 * Wraps the dialog_make_sure layout, a LinearLayout holding two TextViews and two CenterTextViews,
 * in a typed binding. Both inflate overloads build the views and pass them to bind. bind checks
 * four ids in the order dialog_cancel, dialog_center_remain_tv, dialog_center_tv, dialog_confirm.
 * It throws on the first missing id and otherwise hands all four views to the private constructor.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.CenterTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMakeSureBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one; otherwise a
     * ClassCastException is thrown.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogCancel;

    @NonNull
    public final CenterTextView dialogCenterRemainTv;

    @NonNull
    public final CenterTextView dialogCenterTv;

    @NonNull
    public final TextView dialogConfirm;

    private DialogMakeSureBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
            @NonNull CenterTextView dialogCenterRemainTv, @NonNull CenterTextView dialogCenterTv,
            @NonNull TextView dialogConfirm) {
        this.rootView = rootView;
        this.dialogCancel = dialogCancel;
        this.dialogCenterRemainTv = dialogCenterRemainTv;
        this.dialogCenterTv = dialogCenterTv;
        this.dialogConfirm = dialogConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMakeSureBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMakeSureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater builds layout params for parent without attaching. addView then attaches
        // only on request, and with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_make_sure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMakeSureBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // id always holds the id of the lookup in progress. If dialog_cancel is found but
            // dialog_center_remain_tv is not, the message names dialog_center_remain_tv and the
            // last two ids are skipped.
            id = R.id.dialog_cancel;
            TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancel == null) {
                break missingId;
            }

            id = R.id.dialog_center_remain_tv;
            // Typed as CenterTextView, so the view with this id must be of that class or a
            // subclass for the assignment to succeed.
            CenterTextView dialogCenterRemainTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogCenterRemainTv == null) {
                break missingId;
            }

            id = R.id.dialog_center_tv;
            CenterTextView dialogCenterTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogCenterTv == null) {
                break missingId;
            }

            id = R.id.dialog_confirm;
            TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirm == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null views, which is what lets the
            // fields be marked NonNull.
            return new DialogMakeSureBinding((LinearLayout) rootView, dialogCancel,
                    dialogCenterRemainTv, dialogCenterTv, dialogConfirm);
        }
        // Converts the last id tried into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
