/*
 * Concrete binding for the scanned files layout, whose one moving part is the included
 * document_empty binding. mapBindings fills an 11-slot array from the view tree, using sIncludes
 * to build the included binding into slot 2 and sViewsWithIds to place the other views. The
 * included binding is registered as local field 0, so a change to it sets dirty bit 0x1, while
 * invalidateAll sets 0x2. Invalidation, pending checks, lifecycle owner and execution are all
 * passed on to viewEmpty, so both bindings refresh together.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.YXQTitleBar;

public class ActivityScanFilesBindingImpl extends ActivityScanFilesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: 0 is the root, 1 is the viewContent container, 2 is the included binding, and
        // 3 to 10 are the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The document_empty layout included inside the view at slot 1 gets its binding stored at
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"document_empty"},
            new int[] {2},
            new int[] {R.layout.document_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title_bar_container, 3);
        sViewsWithIds.put(R.id.view_title_bar, 4);
        sViewsWithIds.put(R.id.view_tv_manager, 5);
        sViewsWithIds.put(R.id.view_rv_list, 6);
        sViewsWithIds.put(R.id.viewIvGotoTakePhoto, 7);
        sViewsWithIds.put(R.id.view_ll_edit_panel, 8);
        sViewsWithIds.put(R.id.view_iv_all_selected, 9);
        sViewsWithIds.put(R.id.tv_delete, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityScanFilesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityScanFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used for viewEmpty. Arguments follow the parent constructor's order;
        // for example, viewTvManager comes from slot 5.
        super(bindingComponent, root, 1
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (DocumentEmptyBinding) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[6]
            , (YXQTitleBar) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // viewContent holds the include, so it is found through its tag rather than an id entry;
        // its tag is cleared like the root's.
        this.viewContent.setTag(null);
        // Registers viewEmpty as local field 0, so its property changes reach onFieldChange below.
        setContainedBinding(this.viewEmpty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, the full-invalidation bit. The included binding is
                // invalidated too, so it rebinds in the same pass.
                mDirtyFlags = 0x2L;
        }
        viewEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (viewEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout follows the same lifecycle.
        viewEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is viewEmpty, as registered by setContainedBinding; any other id falls
            // through to false.
            case 0 :
                return onChangeViewEmpty((DocumentEmptyBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewEmpty(DocumentEmptyBinding ViewEmpty, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks a change in the included binding; returning true tells the
                    // base class to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work right after clearing this binding's flags, so
        // both finish in one pass.
        executeBindingsOn(viewEmpty);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
