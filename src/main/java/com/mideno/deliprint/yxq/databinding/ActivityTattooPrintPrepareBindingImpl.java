/*
 * Captures the views of activity_tattoo_print_prepare. The static table assigns ten ids slots 1 to
 * 10, and mapBindings fills an 11-slot array with the root RelativeLayout in slot 0. The
 * constructor casts each slot into the parent's fields and keeps the root privately. The remaining
 * methods only track a dirty flag that executeBindings clears.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class ActivityTattooPrintPrepareBindingImpl extends ActivityTattooPrintPrepareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this table, and the private constructor indexes by these
        // numbers.
        sViewsWithIds.put(R.id.view_content, 1);
        sViewsWithIds.put(R.id.view_title, 2);
        sViewsWithIds.put(R.id.view_tv_back, 3);
        sViewsWithIds.put(R.id.view_tv_current_width_and_height, 4);
        sViewsWithIds.put(R.id.view_tv_download, 5);
        sViewsWithIds.put(R.id.view_tv_next_step, 6);
        sViewsWithIds.put(R.id.view_editor, 7);
        sViewsWithIds.put(R.id.view_iv_undo, 8);
        sViewsWithIds.put(R.id.view_iv_redo, 9);
        sViewsWithIds.put(R.id.view_add_image, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTattooPrintPrepareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTattooPrintPrepareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (view_editor) is cast to EditorView and passed third. A layout view of a
        // different class throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.galnotra.sticker.p.b.EditorView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to one bit and schedules the first rebind.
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
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state without writing any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
