/*
 * Binds a device row rooted at an EasySwipeMenuLayout, holding a container, a delete text, a
 * device label and two styled status texts. The root is held twice, as rootView and as swip.
 * inflate creates the row and calls bind. bind looks up cl_container, casts the root, then looks
 * up the remaining four children, and returns the holder only when every lookup succeeds. The
 * first lookup that fails ends with a NullPointerException naming its id.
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
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDeviceBinding implements ViewBinding {
    @NonNull
    private final EasySwipeMenuLayout rootView;
    @NonNull
    public final ConstraintLayout clContainer;
    /**
     * Same object as rootView; bind assigns it from the cast root rather than from a child lookup.
     */
    @NonNull
    public final EasySwipeMenuLayout swip;
    /**
     * Typed as plain TextView, while the other device texts are custom widgets, so only TextView
     * methods are available on it.
     */
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final DrawableTextView tvDevice;
    @NonNull
    public final StyleTextView tvDeviceConnect;
    @NonNull
    public final StyleTextView tvDeviceInfo;

    /**
     * Private, so only bind creates instances, after each child has been found.
     */
    private ItemDeviceBinding(@NonNull EasySwipeMenuLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull EasySwipeMenuLayout swip,
            @NonNull TextView tvDelete, @NonNull DrawableTextView tvDevice,
            @NonNull StyleTextView tvDeviceConnect, @NonNull StyleTextView tvDeviceInfo) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.swip = swip;
        this.tvDelete = tvDelete;
        this.tvDevice = tvDevice;
        this.tvDeviceConnect = tvDeviceConnect;
        this.tvDeviceInfo = tvDeviceInfo;
    }

    /**
     * With a null parent the root's layout_ attributes are not applied as LayoutParams.
     */
    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False stops the inflater from attaching; the parent only supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.item_device, parent, false);
        // Calls addView on parent directly, so a null parent with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        // Each failed lookup breaks out with id on that lookup's id, so only the first missing
        // child in the order cl_container, tv_delete, tv_device, tv_device_connect, tv_device_info
        // is reported.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            // The cast sits between lookups: a missing cl_container is reported before the cast
            // runs, but a root of the wrong type throws ClassCastException before tv_delete is
            // checked.
            EasySwipeMenuLayout swip = (EasySwipeMenuLayout) rootView;

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_device;
            DrawableTextView tvDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tv_device_connect;
            StyleTextView tvDeviceConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceConnect == null) {
                break missingId;
            }

            id = R.id.tv_device_info;
            StyleTextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceInfo == null) {
                break missingId;
            }

            // rootView and swip receive the same object; this second cast cannot fail once the one
            // above has succeeded.
            return new ItemDeviceBinding((EasySwipeMenuLayout) rootView, clContainer, swip,
                    tvDelete, tvDevice, tvDeviceConnect, tvDeviceInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public EasySwipeMenuLayout getRoot() {
        return rootView;
    }
}
