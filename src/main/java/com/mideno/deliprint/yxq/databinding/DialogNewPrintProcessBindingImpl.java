/*
 * Backs a data-binding object for a layout whose LinearLayout root holds a processor text view, a
 * progress bar and a cancel text view, found by id. The constructor maps the view tree into a
 * four-slot array and passes the three views to the superclass in its own parameter order, which
 * differs from slot order. It then clears the root's tag and marks the binding dirty. mDirtyFlags,
 * under this object's lock, is set by invalidateAll, checked by hasPendingBindings and cleared by
 * executeBindings. No variables are bound, so executeBindings touches no view.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class DialogNewPrintProcessBindingImpl extends DialogNewPrintProcessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 go to processor, progress bar and cancel; slot 0 is the root, giving array
        // size 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_tv_processor, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.view_tv_cancel, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public DialogNewPrintProcessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogNewPrintProcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots for the superclass: slot 2 (progress bar), slot 3 (cancel), slot 1
        // (processor), matching progressBar, viewTvCancel, viewTvProcessor.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings read from the root, then setRootTag records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass after marking the state dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Nonzero means a pass is pending, so the all-ones start value is already pending before
     * invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
