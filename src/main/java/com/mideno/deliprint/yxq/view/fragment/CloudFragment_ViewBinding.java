/*
 * Binds the seven view fields of CloudFragment from an inflated layout and clears them again. The
 * constructor looks up each id in the source view and, for every field except bg_title, also
 * checks its type, failing with the quoted field name when a view is missing or has the wrong
 * type. unbind nulls every field and the stored target.
 */
package com.mideno.deliprint.yxq.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

public class CloudFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; a second unbind finds it null and throws.
     */
    private CloudFragment target;

    @UiThread
    public CloudFragment_ViewBinding(CloudFragment target, View source) {
        this.target = target;

        target.bg_title = Utils.findRequiredView(source, R.id.bg_title, "field 'bg_title'");
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", DrawableTextView.class);
        target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", DrawableTextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", DrawableTextView.class);
        target.rcv_group = Utils.findRequiredViewAsType(source, R.id.rcv_group, "field 'rcv_group'", RecyclerView.class);
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails at once instead of silently
        // repeating.
        this.target = null;

        target.bg_title = null;
        target.iv_back = null;
        target.tv_search = null;
        target.tv_device = null;
        target.tv_type = null;
        target.rcv_group = null;
        target.recycle_view = null;
    }
}
