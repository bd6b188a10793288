/*
 * Concrete binding for activity_image_processing that fills the superclass's view fields from the
 * inflated tree. A static table maps each view id to a slot in a 16-element array; mapBindings
 * walks the hierarchy and fills those slots, with slot 0 holding the root. The class keeps no
 * variables and observes no fields, so its only state is a dirty-flag word guarded by the instance
 * lock. Construction and invalidateAll set it, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.galnotra.sticker.p.b.EditorView;

public class ActivityImageProcessingBindingImpl extends ActivityImageProcessingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested layout to descend into.
        sIncludes = null;
        // Slots 1 to 15 are assigned here. Slot 0 is left for the root, which is why the array
        // size passed to mapBindings below is 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_iv_back, 1);
        sViewsWithIds.put(R.id.view_iv_save_as_image, 2);
        sViewsWithIds.put(R.id.view_iv_goto_print, 3);
        sViewsWithIds.put(R.id.view_editor_container, 4);
        sViewsWithIds.put(R.id.view_editor_view, 5);
        sViewsWithIds.put(R.id.view_undo_redo_container, 6);
        sViewsWithIds.put(R.id.view_iv_undo, 7);
        sViewsWithIds.put(R.id.view_iv_redo, 8);
        sViewsWithIds.put(R.id.view_iv_adjust, 9);
        sViewsWithIds.put(R.id.view_add_text, 10);
        sViewsWithIds.put(R.id.view_add_sticker, 11);
        sViewsWithIds.put(R.id.view_reedit_image, 12);
        sViewsWithIds.put(R.id.view_adjust_panel, 13);
        sViewsWithIds.put(R.id.view_iv_hide_adjust_panel, 14);
        sViewsWithIds.put(R.id.view_adjust_container, 15);
    }

    public ActivityImageProcessingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityImageProcessingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a slot from the table above, reordered to match the superclass parameter
        // order; for example slot 1, view_iv_back, becomes viewIvBack, and slot 0 becomes
        // viewRoot. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (DrawableTextView) bindings[11]
            , (DrawableTextView) bindings[10]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[4]
            , (EditorView) bindings[5]
            , (DrawableTextView) bindings[9]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[14]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (DrawableTextView) bindings[12]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[6]
            );
        // Clears the layout tag left on the root view. setRootTag then stores this binding on root
        // so that later bind calls on the same view can find it.
        this.viewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single set bit, then schedules
                // executeBindings through requestRebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use when they write the
        // flags.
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
        // No observable objects are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flags, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
