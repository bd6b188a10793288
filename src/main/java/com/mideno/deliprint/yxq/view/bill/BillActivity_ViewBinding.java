/*
 * Looks up BillActivity's back image, title bar and recycler view by id under a root view and
 * stores them in its fields. The back click goes through a debouncing listener to the no-argument
 * onClick.
 */
package com.mideno.deliprint.yxq.view.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

/**
 * Binds BillActivity's views into its fields and sends clicks on back to target.onClick.
 * unbind() undoes all of it.
 */
public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;
    private View viewImgBack;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        // With only the activity given, the decor view is the search root, covering the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;
        View view;
        // The description string names the field and method in the exception thrown when img_back
        // is absent.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        // Kept here so unbind can still detach the listener after imgBack is cleared from the
        // activity.
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillActivity target = this.target;
        if (target == null) {
            // Bindings can be cleared once; a repeated call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgBack = null;
        target.titleLy = null;
        target.recycleView = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
