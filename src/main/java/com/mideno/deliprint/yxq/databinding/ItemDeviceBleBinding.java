/*
 * Binds a nearby-device row rooted at a LinearLayout, holding a container, a device image, a
 * delete view and two text views. The root is held twice, as rootView and as swip. inflate creates
 * the row and calls bind. bind looks up cl_container and iv_device, casts the root, then looks up
 * the remaining three children. It builds the holder only when all five lookups succeed, and
 * otherwise throws NullPointerException naming the first failed id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDeviceBleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found by id, unlike swip, so this is a distinct view rather than the root.
     */
    @NonNull
    public final LinearLayout clContainer;
    @NonNull
    public final ImageView ivDevice;
    /**
     * Same object as rootView, filled by casting the root rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout swip;
    /**
     * Typed as plain View, so bind accepts any view type with id tv_delete and only View methods
     * are available on it.
     */
    @NonNull
    public final View tvDelete;
    @NonNull
    public final TextView tvDevice;
    @NonNull
    public final TextView tvDeviceConnect;

    private ItemDeviceBleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clContainer,
            @NonNull ImageView ivDevice, @NonNull LinearLayout swip, @NonNull View tvDelete,
            @NonNull TextView tvDevice, @NonNull TextView tvDeviceConnect) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivDevice = ivDevice;
        this.swip = swip;
        this.tvDelete = tvDelete;
        this.tvDevice = tvDevice;
        this.tvDeviceConnect = tvDeviceConnect;
    }

    /**
     * With no parent the root gets no LayoutParams from a container and is not attached.
     */
    @NonNull
    public static ItemDeviceBleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceBleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the optional parent only converts the root's layout
        // attributes into LayoutParams.
        View root = inflater.inflate(R.layout.item_device_ble, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceBleBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        // A failing lookup breaks with id still set to that lookup's id; with tv_device and
        // tv_device_connect both missing, id is left on tv_device and that name goes into the
        // message.
        missingId: {
            id = R.id.cl_container;
            LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            // The cast runs after cl_container and iv_device have been found, so a root that is
            // not a LinearLayout throws ClassCastException before tv_delete is looked up.
            LinearLayout swip = (LinearLayout) rootView;

            id = R.id.tv_delete;
            View tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_device;
            TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tv_device_connect;
            TextView tvDeviceConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceConnect == null) {
                break missingId;
            }

            // rootView and swip receive the same object, and this cast repeats the one that
            // already succeeded above.
            return new ItemDeviceBleBinding((LinearLayout) rootView, clContainer, ivDevice, swip,
                    tvDelete, tvDevice, tvDeviceConnect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
