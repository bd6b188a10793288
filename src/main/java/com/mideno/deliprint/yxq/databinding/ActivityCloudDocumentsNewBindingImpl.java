/*
 * Concrete binding for the layout declared by its parent class. It resolves the layout's
 * id-bearing views into one array and passes them to the parent constructor in field order. No
 * variables or expressions are handled here, so mDirtyFlags only records whether a pass of
 * executeBindings, which does no view work, is still pending. invalidateAll sets the flag and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reads it, each under the
 * object's lock.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class ActivityCloudDocumentsNewBindingImpl extends ActivityCloudDocumentsNewBinding  {

    /**
     * Null because this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is reserved for the
     * root, which is why the entries run from 1 to 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_content, 1);
        sViewsWithIds.put(R.id.bg_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.bg_print_type, 5);
        sViewsWithIds.put(R.id.tv_continuous_paper, 6);
        sViewsWithIds.put(R.id.view_continuous, 7);
        sViewsWithIds.put(R.id.tv_gap_paper, 8);
        sViewsWithIds.put(R.id.view_gap, 9);
        sViewsWithIds.put(R.id.view_data, 10);
        sViewsWithIds.put(R.id.tv_print_history, 11);
        sViewsWithIds.put(R.id.tv_my_document, 12);
        sViewsWithIds.put(R.id.tv_search, 13);
        sViewsWithIds.put(R.id.editor_container, 14);
        sViewsWithIds.put(R.id.spv_container, 15);
        sViewsWithIds.put(R.id.rv_cloud_files_left, 16);
        sViewsWithIds.put(R.id.rv_cloud_files_right, 17);
    }

    /**
     * Starts with all bits set and is narrowed to bit 0 by the invalidateAll call in the
     * constructor. Zero means nothing is waiting to be applied.
     */
    private long mDirtyFlags = -1L;

    public ActivityCloudDocumentsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: one slot for the root plus one for each of the 17 ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCloudDocumentsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count. Each index picks a view from the slots assigned
        // above; for example, bindings[5] is bg_print_type, and bindings[0], the root, becomes
        // viewRoot.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (com.galnotra.sticker.p.b.HorizontalEditorView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.galnotra.sticker.p.b.EditorView) bindings[15]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[6]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[8]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[12]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[11]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[13]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's existing tag, then setRootTag stores this binding on the root so the
        // runtime can later find the binding from that view.
        this.viewRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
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
        // Nothing is stored, and true is returned whatever variableId is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings reports false from here on.
            mDirtyFlags = 0;
        }
    }
}
