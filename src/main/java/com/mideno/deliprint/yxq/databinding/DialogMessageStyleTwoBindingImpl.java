/*
 * Backs a data-binding object for a layout whose RelativeLayout root holds a message text view and
 * a confirm text view found by id. The constructor maps the view tree into a three-slot array and
 * passes the two text views to the superclass. It then clears the root's tag and marks the binding
 * dirty. mDirtyFlags, guarded by this object's lock, is set by invalidateAll, read by
 * hasPendingBindings and zeroed by executeBindings. Nothing is declared to bind, so a pass leaves
 * the views as they are.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class DialogMessageStyleTwoBindingImpl extends DialogMessageStyleTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the two ids take slots 1 and 2, so mapBindings is called with
        // size 2 + 1 = 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_tv_message, 1);
        sViewsWithIds.put(R.id.view_tv_confirm, 2);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public DialogMessageStyleTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogMessageStyleTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (confirm) then slot 1 (message) match the superclass's parameter order
        // viewTvConfirm, viewTvMessage.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag mapBindings read from the root; setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Only clears the flag; with no variables there is nothing to copy into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set means pending; invalidateAll later narrows this to 0x1, which is still nonzero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
