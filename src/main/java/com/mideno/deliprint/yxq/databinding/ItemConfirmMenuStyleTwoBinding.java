/*
 * Binds a one-line message row rooted at a LinearLayout, keeping a reference to its message text
 * view. inflate builds the row from its layout and hands it to bind, or bind wraps an existing
 * row. If the message view is absent, bind throws NullPointerException with the resource name of
 * view_tv_message.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemConfirmMenuStyleTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView viewTvMessage;

    private ItemConfirmMenuStyleTwoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView viewTvMessage) {
        this.rootView = rootView;
        this.viewTvMessage = viewTvMessage;
    }

    /**
     * With no parent, the row keeps no layout params from a container and is not attached.
     */
    @NonNull
    public static ItemConfirmMenuStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConfirmMenuStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False prevents the inflater from attaching; the parent, if given, only turns the root's
        // layout attributes into LayoutParams.
        View root = inflater.inflate(R.layout.item_confirm_menu_style_two, parent, false);
        // Requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConfirmMenuStyleTwoBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, reported if it is missing
        int id;
        // view_tv_message is the only lookup, so it is the only id this block can report.
        missingId: {
            id = R.id.view_tv_message;
            TextView viewTvMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewTvMessage == null) {
                break missingId;
            }

            // The cast to LinearLayout follows the lookup, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new ItemConfirmMenuStyleTwoBinding((LinearLayout) rootView, viewTvMessage);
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
