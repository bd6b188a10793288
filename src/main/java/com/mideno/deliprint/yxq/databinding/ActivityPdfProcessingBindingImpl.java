/*
 * Concrete binding for the PDF processing layout: it locates the layout's views by id, hands them
 * to the parent constructor and tracks a dirty flag that the data binding runtime checks before
 * rebinding. The layout has no variables or observed fields, so a rebind only clears the flag.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ActivityPdfProcessingBindingImpl extends ActivityPdfProcessingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot in the array that mapBindings fills. Slot 0 is left for the root
     * view, which is why thirteen ids lead to an array of fourteen.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_content, 1);
        sViewsWithIds.put(R.id.bg_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_rotate, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.view_page, 6);
        sViewsWithIds.put(R.id.img_minus, 7);
        sViewsWithIds.put(R.id.tv_page, 8);
        sViewsWithIds.put(R.id.img_add, 9);
        sViewsWithIds.put(R.id.view_img, 10);
        sViewsWithIds.put(R.id.iv_img_view, 11);
        sViewsWithIds.put(R.id.view_but, 12);
        sViewsWithIds.put(R.id.but_editing, 13);
    }

    public ActivityPdfProcessingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor below reads up to index 13, so the array must hold at least 14 entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPdfProcessingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and passed in the parent constructor's parameter
        // order. For example, slot 13 (but_editing) becomes butEditing, and slot 0, the root,
        // becomes viewRoot.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (Button) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (CropImageView) bindings[11]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (StyleTextView) bindings[5]
            , (View) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[10]
            , (View) bindings[6]
            , (RelativeLayout) bindings[0]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // view can later be mapped back to this binding.
        this.viewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, replacing the all-ones starting value, so
                // hasPendingBindings reports true until executeBindings clears it.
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
            // There is nothing to bind, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
