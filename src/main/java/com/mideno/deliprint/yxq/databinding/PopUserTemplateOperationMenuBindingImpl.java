/*
 * Concrete binding for the operation menu layout. It maps the RelativeLayout root and the
 * RecyclerView into fields and tracks rebinding through a dirty-flag word. There are zero observed
 * fields and no variable is stored, so executeBindings has nothing to push into views and only
 * clears the flags.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class PopUserTemplateOperationMenuBindingImpl extends PopUserTemplateOperationMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the RecyclerView id to slot 1 of the bindings array. Slot 0 is the root, which
        // gives mapBindings its count of 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_rv_list, 1);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call narrows it to 0x1 before
     * any other use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PopUserTemplateOperationMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PopUserTemplateOperationMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view during mapBindings; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses means hasPendingBindings
            // reports false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
}
