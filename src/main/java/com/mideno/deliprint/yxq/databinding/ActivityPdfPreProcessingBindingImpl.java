/*
 * Supplies the concrete binding for the pdf pre-processing layout. It finds the layout's views
 * once, passes them to the abstract parent, and takes part in the runtime's rebind cycle. The
 * layout has no variables or observable fields, so a rebind only clears the dirty flag and changes
 * no view.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class ActivityPdfPreProcessingBindingImpl extends ActivityPdfPreProcessingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is not listed
     * here and holds viewRoot, which is why mapBindings is asked for 22 slots for 21 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has none to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title_container, 1);
        sViewsWithIds.put(R.id.view_title_bar, 2);
        sViewsWithIds.put(R.id.view_scroll_container, 3);
        sViewsWithIds.put(R.id.view_image_container, 4);
        sViewsWithIds.put(R.id.view_iv_pdf, 5);
        sViewsWithIds.put(R.id.img_minus, 6);
        sViewsWithIds.put(R.id.tv_page, 7);
        sViewsWithIds.put(R.id.img_add, 8);
        sViewsWithIds.put(R.id.view_page_size_container, 9);
        sViewsWithIds.put(R.id.view_tv_size_unit, 10);
        sViewsWithIds.put(R.id.view_tv_size_one, 11);
        sViewsWithIds.put(R.id.view_tv_size_two, 12);
        sViewsWithIds.put(R.id.view_tv_other, 13);
        sViewsWithIds.put(R.id.view_tv_size_third, 14);
        sViewsWithIds.put(R.id.view_label_width, 15);
        sViewsWithIds.put(R.id.et_width, 16);
        sViewsWithIds.put(R.id.view_label_height, 17);
        sViewsWithIds.put(R.id.et_height, 18);
        sViewsWithIds.put(R.id.button_holder, 19);
        sViewsWithIds.put(R.id.view_tv_next_step_container, 20);
        sViewsWithIds.put(R.id.view_tv_next_step, 21);
    }

    public ActivityPdfPreProcessingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityPdfPreProcessingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: buttonHolder comes
        // first from slot 19, then etHeight from slot 18. Example: view_tv_next_step maps to slot
        // 21 above and is passed as viewTvNextStep. The 0 tells the runtime there are no
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.mideno.deliprint.yxq.widget.YXQTitleBar) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag that mapBindings used to recognise the root; setRootTag then stores this
        // binding on the root so the runtime can find it from the view.
        this.viewRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here that touches mDirtyFlags holds this lock.
        synchronized(this) {
                // Only one flag bit is needed because nothing is bound; any non-zero value means a
                // rebind is pending.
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
        // With zero local fields there is nothing to observe, so no change ever calls for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables to apply, running the bindings only clears the pending state,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set and is replaced by 1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
