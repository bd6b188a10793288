/*
 * Concrete binding for dialog_paper_type_tips that maps the layout's views into slots and tracks
 * whether a rebind is pending. The constructor collects views through mapBindings and passes them
 * to the base class by slot index. It then marks everything dirty and asks for a rebind.
 * executeBindings only clears the dirty flag, because setVariable stores nothing and onFieldChange
 * reacts to nothing.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

public class DialogPaperTypeTipsBindingImpl extends DialogPaperTypeTipsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array; slot 0 is left for the root
        // LinearLayout, giving 7 slots in all. For example, R.id.iv_logo maps to 3, and the
        // constructor reads bindings[3] as ivLogo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_sure, 5);
        sViewsWithIds.put(R.id.tv_check, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPaperTypeTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 7-element array using sViewsWithIds,
        // so the size must stay one more than the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPaperTypeTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[6]
            , (com.mideno.deliprint.yxq.widget.StyleTextView) bindings[4]
            , (com.mideno.deliprint.yxq.widget.StyleTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.mideno.deliprint.yxq.widget.StyleTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Sets the dirty flag and requests a first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes and reads of mDirtyFlags are synchronized on this, so a flag set here is
                // not lost if another thread clears it in executeBindings at the same time.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending; after the constructor the value is 1 until
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The argument is ignored and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag, since this class sets no values on its views.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initial value has all bits set, but the constructor's call to invalidateAll replaces it
     * with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
