/*
 * Looks up the views of the file print preview layout and hands them to the
 * ActivityFilePrintPreviewBinding superclass as typed fields; it binds no variables or
 * expressions. mapBindings walks the inflated tree and puts each view into the array slot that the
 * static id table gives for its id, with the root in slot 0. The private constructor casts those
 * slots into the superclass constructor's parameters, then tags the root and calls invalidateAll.
 * invalidateAll sets the single dirty flag and requests a rebind, hasPendingBindings reports that
 * flag, and executeBindings clears it.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class ActivityFilePrintPreviewBindingImpl extends ActivityFilePrintPreviewBinding  {

    /**
     * Null because the layout includes no nested binding layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, numbered 1 to 48; slot 0 is kept for
     * the root view. Each slot must be unique and below the array size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_rotate, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_image, 5);
        sViewsWithIds.put(R.id.iv_set_bit, 6);
        sViewsWithIds.put(R.id.rl_copiest, 7);
        sViewsWithIds.put(R.id.view_rl_scale, 8);
        sViewsWithIds.put(R.id.iv_subtract_scale, 9);
        sViewsWithIds.put(R.id.et_scale, 10);
        sViewsWithIds.put(R.id.iv_add_scale, 11);
        sViewsWithIds.put(R.id.mirror_container, 12);
        sViewsWithIds.put(R.id.view_mirror_image, 13);
        sViewsWithIds.put(R.id.rl_speed_seekbar, 14);
        sViewsWithIds.put(R.id.sb_speed, 15);
        sViewsWithIds.put(R.id.rl_auto_seekbar, 16);
        sViewsWithIds.put(R.id.sb_density, 17);
        sViewsWithIds.put(R.id.rl_copies, 18);
        sViewsWithIds.put(R.id.iv_subtract, 19);
        sViewsWithIds.put(R.id.et_copies, 20);
        sViewsWithIds.put(R.id.iv_add, 21);
        sViewsWithIds.put(R.id.rl_print_pages, 22);
        sViewsWithIds.put(R.id.et_start, 23);
        sViewsWithIds.put(R.id.et_end, 24);
        sViewsWithIds.put(R.id.rl_way, 25);
        sViewsWithIds.put(R.id.view_mode_txt_container, 26);
        sViewsWithIds.put(R.id.cb_print_txt, 27);
        sViewsWithIds.put(R.id.mode_txt_text, 28);
        sViewsWithIds.put(R.id.view_mode_img_container, 29);
        sViewsWithIds.put(R.id.cb_print_img, 30);
        sViewsWithIds.put(R.id.mode_img_text, 31);
        sViewsWithIds.put(R.id.rl_paper, 32);
        sViewsWithIds.put(R.id.view_roll_paper_container, 33);
        sViewsWithIds.put(R.id.cb_roll_paper, 34);
        sViewsWithIds.put(R.id.view_text_roll_paper, 35);
        sViewsWithIds.put(R.id.view_fold_paper_container, 36);
        sViewsWithIds.put(R.id.cb_fold_paper, 37);
        sViewsWithIds.put(R.id.view_text_fold, 38);
        sViewsWithIds.put(R.id.view_tattoo_paper_container, 39);
        sViewsWithIds.put(R.id.cb_tattoo_paper, 40);
        sViewsWithIds.put(R.id.view_text_tattoo, 41);
        sViewsWithIds.put(R.id.rl_btn, 42);
        sViewsWithIds.put(R.id.tv_print_now, 43);
        sViewsWithIds.put(R.id.view_page_indicator, 44);
        sViewsWithIds.put(R.id.view_iv_per, 45);
        sViewsWithIds.put(R.id.view_tv_current_page, 46);
        sViewsWithIds.put(R.id.view_tv_total_page, 47);
        sViewsWithIds.put(R.id.view_iv_next, 48);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFilePrintPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 49 slots, one more than the highest table index (48), so every mapped view
        // fits. A mapped id that is not found in the inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityFilePrintPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, then the views in the superclass
        // constructor's parameter order, each cast to its widget type. For example, slot 37 holds
        // the view with id cb_fold_paper and is cast to CheckBox. Changing an index here without
        // the matching change in sViewsWithIds passes a wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[37]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.CheckBox) bindings[34]
            , (android.widget.CheckBox) bindings[40]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar) bindings[17]
            , (com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar) bindings[15]
            , (android.widget.Button) bindings[43]
            , (com.mideno.deliprint.yxq.widget.StyleTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[45]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            );
        // Slot 0 is the root RelativeLayout, which gets no public field. Its tag is cleared once
        // mapping is done.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can return it later when asked for
        // that view's binding.
        setRootTag(root);
        // Runs after every field is set. The mDirtyFlags initializer has already run by this
        // point, so the 0x1 written here replaces the all-bits starting value and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or expressions to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library runs executeBindings later instead of inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag. There
            // are no included bindings whose state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the superclass, so nothing is observed and no change is
        // ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag under the same lock as invalidateAll is the whole binding pass,
        // because no view receives bound values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
