/*
 * Binds views from an EditBillActivity layout into the activity's fields and sends clicks on the
 * back, print and send views to the activity's onClick. The constructor fills the target's fields
 * one by one, each through a required lookup by id with a type check. The three clickable views
 * are also kept in this object's own fields. unbind later clears every target field and detaches
 * those listeners, and it may run only once per binding.
 */
package com.mideno.deliprint.yxq.view.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class EditBillActivity_ViewBinding implements Unbinder {
    private EditBillActivity target;
    /**
     * Each clickable view is kept here so unbind can still reach it and remove its listener after
     * the matching target field has been nulled.
     */
    private View viewIvBack;
    private View viewIvPrint;
    private View viewTvSend;

    @UiThread
    public EditBillActivity_ViewBinding(EditBillActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditBillActivity_ViewBinding(final EditBillActivity target, View source) {
        this.target = target;
        target.mSvCanvas = Utils.findRequiredViewAsType(source, R.id.sv_canvas, "field 'mSvCanvas'", ScrollView.class);
        target.mLlCanvas = Utils.findRequiredViewAsType(source, R.id.ll_canvas, "field 'mLlCanvas'", LinearLayout.class);
        target.mRlCanvas = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlCanvas'", RelativeLayout.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        // The view with id tv_content is stored as an EditText, so the layout's view with that id
        // must be an EditText or the lookup throws.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mEtContent'", EditText.class);
        View view;
        // The lookup and the cast are done as separate steps so the untyped view can be kept in
        // viewIvBack for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener filters rapid repeated clicks before doClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views call the same target.onClick, which has to tell them apart by
                // the clicked view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onClick'");
        target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
        viewIvPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
        target.bottomImg = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottomImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", RelativeLayout.class);
        viewTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditBillActivity target = this.target;
        // A second unbind call finds target already null and throws instead of touching the
        // listener fields, which are already null by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so any later call hits the guard above.
        this.target = null;
        target.mSvCanvas = null;
        target.mLlCanvas = null;
        target.mRlCanvas = null;
        target.mRvContent = null;
        target.mEtContent = null;
        target.ivBack = null;
        target.ivPrint = null;
        target.headImg = null;
        target.bottomImg = null;
        target.tvSend = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvPrint.setOnClickListener(null);
        viewIvPrint = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
    }
}
