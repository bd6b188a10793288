/*
 * Implements the materials list binding for a layout that declares no variables or observed
 * fields. The constructor maps the layout's views into an array, with slot 0 for the root
 * LinearLayout and slots 1 and 2 for the two RecyclerViews. It then marks the binding dirty and
 * requests a rebind. executeBindings only clears the dirty flag, because there is nothing to copy
 * into the views.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class ActivityMaterialsListBindingImpl extends ActivityMaterialsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each RecyclerView id to its slot in the array that mapBindings fills; the root
        // takes slot 0 on its own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_rv_materials_classification, 1);
        sViewsWithIds.put(R.id.view_rv_materials_list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMaterialsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 passed to mapBindings is the size of that array: one root plus the two views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMaterialsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on the root before setRootTag links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single dirty bit and requesting a rebind schedules executeBindings,
                // which sets the flag back to 0.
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

    /**
     * Returns true for every variable id and stores nothing.
     */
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
