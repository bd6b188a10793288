/*
 * Binds the activity_bill layout's three required children, an ImageView, a RecyclerView and a
 * RelativeLayout, to typed fields beside its RelativeLayout root. inflate detaches the layout and
 * calls bind, which checks each ID in turn and throws naming the first one absent.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ActivityBillBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Holds a nested RelativeLayout found by ID, separate from rootView even though both have the
     * same type.
     */
    @NonNull
    public final RelativeLayout titleLy;

    private ActivityBillBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
            @NonNull RecyclerView recycleView, @NonNull RelativeLayout titleLy) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.recycleView = recycleView;
        this.titleLy = titleLy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root for bind; the optional parent
        // still sets its LayoutParams.
        View root = inflater.inflate(R.layout.activity_bill, parent, false);
        // A true flag with no parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its ID.
        int id;
        // img_back is checked first, then recycle_view and title_ly, so missing views are reported
        // in that order.
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }
            id = R.id.title_ly;
            RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
            if (titleLy == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so the layout must have one at its top or a
            // ClassCastException follows.
            return new ActivityBillBinding((RelativeLayout) rootView, imgBack, recycleView, titleLy);
        }
        // id is the ID of the view that was not found, since the break skips every later
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
