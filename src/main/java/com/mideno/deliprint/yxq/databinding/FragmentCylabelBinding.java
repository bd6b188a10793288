/*
 * Collects the views of the fragment_cylabel layout: a LinearLayout root with two ListViews, two
 * LinearLayouts and a RecyclerView, all required. The inflate overloads create the view tree and
 * call bind, which resolves the five children by id in a fixed order and either returns a holder
 * with every field set or throws NullPointerException carrying the resource name of the first id
 * not found. Callers keep the holder and use its fields instead of repeating lookups.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class FragmentCylabelBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView contentList;

    @NonNull
    public final LinearLayout netEmptyLy;

    @NonNull
    public final LinearLayout netLy;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final ListView sortList;

    private FragmentCylabelBinding(@NonNull LinearLayout rootView, @NonNull ListView contentList,
            @NonNull LinearLayout netEmptyLy, @NonNull LinearLayout netLy,
            @NonNull RecyclerView recycleView, @NonNull ListView sortList) {
        this.rootView = rootView;
        this.contentList = contentList;
        this.netEmptyLy = netEmptyLy;
        this.netLy = netLy;
        this.recycleView = recycleView;
        this.sortList = sortList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCylabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCylabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent is used only for layout params; when
        // attachToParent is true, addView attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_cylabel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCylabelBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, with id naming it.
        int id;
        missingId: {
            // Lookup order is content_list, net_empty_ly, net_ly, recycle_view, sort_list; for
            // example, with only sort_list absent, the first four succeed and id still holds
            // sort_list when the block is left.
            id = R.id.content_list;
            ListView contentList = ViewBindings.findChildViewById(rootView, R.id.content_list);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.net_empty_ly;
            LinearLayout netEmptyLy = ViewBindings.findChildViewById(rootView, R.id.net_empty_ly);
            if (netEmptyLy == null) {
                break missingId;
            }

            id = R.id.net_ly;
            LinearLayout netLy = ViewBindings.findChildViewById(rootView, R.id.net_ly);
            if (netLy == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.sort_list;
            ListView sortList = ViewBindings.findChildViewById(rootView, R.id.sort_list);
            if (sortList == null) {
                break missingId;
            }

            return new FragmentCylabelBinding((LinearLayout) rootView, contentList, netEmptyLy,
                    netLy, recycleView, sortList);
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
