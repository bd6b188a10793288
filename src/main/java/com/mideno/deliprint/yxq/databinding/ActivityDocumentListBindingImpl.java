/*
 * Binds the activity_document_list layout by capturing its views rather than binding expressions.
 * A static table gives 28 view ids a slot each, and mapBindings fills a 29-slot array from the
 * inflated tree, with the root in slot 0. The constructor casts each slot into the
 * ActivityDocumentListBinding fields. The dirty-flag methods only track whether a rebind is
 * pending, because executeBindings writes to no view.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class ActivityDocumentListBindingImpl extends ActivityDocumentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings indices that the private constructor casts,
        // and a view whose id is missing from this table is not captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_bottom, 1);
        sViewsWithIds.put(R.id.bg_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_edit, 4);
        sViewsWithIds.put(R.id.iv_excel, 5);
        sViewsWithIds.put(R.id.iv_own, 6);
        sViewsWithIds.put(R.id.iv_pdf, 7);
        sViewsWithIds.put(R.id.iv_ppt, 8);
        sViewsWithIds.put(R.id.iv_txt, 9);
        sViewsWithIds.put(R.id.iv_word, 10);
        sViewsWithIds.put(R.id.ll_batten, 11);
        sViewsWithIds.put(R.id.recycle_view, 12);
        sViewsWithIds.put(R.id.swipe_refresh, 13);
        sViewsWithIds.put(R.id.tv_delete, 14);
        sViewsWithIds.put(R.id.tv_excel, 15);
        sViewsWithIds.put(R.id.tv_help, 16);
        sViewsWithIds.put(R.id.tv_import, 17);
        sViewsWithIds.put(R.id.tv_notice, 18);
        sViewsWithIds.put(R.id.tv_notice_explain, 19);
        sViewsWithIds.put(R.id.tv_own, 20);
        sViewsWithIds.put(R.id.tv_pdf, 21);
        sViewsWithIds.put(R.id.tv_ppt, 22);
        sViewsWithIds.put(R.id.tv_title, 23);
        sViewsWithIds.put(R.id.tv_txt, 24);
        sViewsWithIds.put(R.id.tv_word, 25);
        sViewsWithIds.put(R.id.view_content, 26);
        sViewsWithIds.put(R.id.view_iv_all_selected, 27);
        sViewsWithIds.put(R.id.view_ll_edit_panel, 28);
    }

    public ActivityDocumentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one slot for the root plus the 28 table entries, so it has to be the highest slot
        // number plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table, e.g. R.id.tv_notice is slot 18 and becomes a DrawableTextView. A
        // layout view of another class throws ClassCastException here, and the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.mideno.deliprint.yxq.widget.StyleTextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[0]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Runs after the root's layout tag is cleared and records this binding on the root view,
        // so later lookups from that view find this instance.
        setRootTag(root);
        // The field initializer has already set every dirty bit, and invalidateAll narrows this to
        // one bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write in step with hasPendingBindings and executeBindings, which may
        // run on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction or invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view holds a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
