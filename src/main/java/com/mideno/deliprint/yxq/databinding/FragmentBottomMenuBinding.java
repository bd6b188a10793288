/*
 * Wraps the inflated bottom menu layout: a LinearLayout root holding a RecyclerView and a cancel
 * TextView, exposed as final fields. Both inflate overloads end in bind, which finds each child by
 * id and either builds the holder or throws naming the first id it could not find.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class FragmentBottomMenuBinding implements ViewBinding {
    /**
     * Set only by bind, which casts its argument to LinearLayout; a view of another type fails
     * there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView lvMenu;

    @NonNull
    public final TextView tvCancel;

    private FragmentBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView lvMenu, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.lvMenu = lvMenu;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here because attachToRoot is false; adding
        // happens below, so attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomMenuBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            // Each id is stored before its lookup, so when lv_menu is found but tv_cancel is not,
            // the message names tv_cancel.
            id = R.id.lv_menu;
            RecyclerView lvMenu = ViewBindings.findChildViewById(rootView, R.id.lv_menu);
            if (lvMenu == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            return new FragmentBottomMenuBinding((LinearLayout) rootView, lvMenu, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
