/*
 * Supplies the concrete binding for the print tools layout. A static table assigns each view id a
 * slot; the public constructor has mapBindings walk the inflated tree into a 58-slot array, and
 * the private one casts each slot into the matching base-class field, keeps the root for itself
 * and schedules a first bind. No variables or observable fields are bound, so the only state is
 * mDirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each under the binding's own monitor.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class ViewPrintToolsV2BindingImpl extends ViewPrintToolsV2Binding {

    /**
     * sIncludes stays null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each R.id to slots 1 through 57 of the bindings array; slot 0 is the root, so
        // mapBindings is asked for 58 slots in all. For example R.id.bg_density maps to 22, which
        // is why the private constructor reads bgDensity from bindings[22]. The slot count passed
        // to mapBindings must stay one more than the highest slot here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_toogle, 1);
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.group_tail, 3);
        sViewsWithIds.put(R.id.tv_tail, 4);
        sViewsWithIds.put(R.id.et_tail, 5);
        sViewsWithIds.put(R.id.tv_tail_tag, 6);
        sViewsWithIds.put(R.id.bg_tail_direction, 7);
        sViewsWithIds.put(R.id.tv_tail_direction_tag, 8);
        sViewsWithIds.put(R.id.tv_tail_direction, 9);
        sViewsWithIds.put(R.id.bg_paper_direction, 10);
        sViewsWithIds.put(R.id.tv_paper_direction_tag, 11);
        sViewsWithIds.put(R.id.tv_paper_direction, 12);
        sViewsWithIds.put(R.id.iv_paper_direction, 13);
        sViewsWithIds.put(R.id.tv_up_down, 14);
        sViewsWithIds.put(R.id.tv_dowm_move, 15);
        sViewsWithIds.put(R.id.et_move_num, 16);
        sViewsWithIds.put(R.id.tv_up_move, 17);
        sViewsWithIds.put(R.id.tv_about, 18);
        sViewsWithIds.put(R.id.tv_left_move, 19);
        sViewsWithIds.put(R.id.et_about_num, 20);
        sViewsWithIds.put(R.id.tv_rigth_move, 21);
        sViewsWithIds.put(R.id.bg_density, 22);
        sViewsWithIds.put(R.id.tv_density, 23);
        sViewsWithIds.put(R.id.sb_density, 24);
        sViewsWithIds.put(R.id.bg_speed_divider, 25);
        sViewsWithIds.put(R.id.bg_speed, 26);
        sViewsWithIds.put(R.id.tv_speed, 27);
        sViewsWithIds.put(R.id.sb_speed, 28);
        sViewsWithIds.put(R.id.bg_print_num, 29);
        sViewsWithIds.put(R.id.tv_num_tag, 30);
        sViewsWithIds.put(R.id.tv_reduce, 31);
        sViewsWithIds.put(R.id.et_print_num, 32);
        sViewsWithIds.put(R.id.tv_add, 33);
        sViewsWithIds.put(R.id.group_page, 34);
        sViewsWithIds.put(R.id.et_start_page, 35);
        sViewsWithIds.put(R.id.et_end_page, 36);
        sViewsWithIds.put(R.id.view_mode_txt_container, 37);
        sViewsWithIds.put(R.id.mode_txt, 38);
        sViewsWithIds.put(R.id.mode_txt_text, 39);
        sViewsWithIds.put(R.id.view_mode_img_container, 40);
        sViewsWithIds.put(R.id.mode_img, 41);
        sViewsWithIds.put(R.id.mode_img_text, 42);
        sViewsWithIds.put(R.id.view_image_hd_printer_container, 43);
        sViewsWithIds.put(R.id.switch_image_hd_printer, 44);
        sViewsWithIds.put(R.id.view_gap_container, 45);
        sViewsWithIds.put(R.id.paper_gap, 46);
        sViewsWithIds.put(R.id.view_text_gap, 47);
        sViewsWithIds.put(R.id.view_continu_container, 48);
        sViewsWithIds.put(R.id.paper_continu, 49);
        sViewsWithIds.put(R.id.view_text_continu, 50);
        sViewsWithIds.put(R.id.view_black_container, 51);
        sViewsWithIds.put(R.id.paper_black, 52);
        sViewsWithIds.put(R.id.view_black_text, 53);
        sViewsWithIds.put(R.id.view_transparent_container, 54);
        sViewsWithIds.put(R.id.paper_transparent, 55);
        sViewsWithIds.put(R.id.view_transparent_text, 56);
        sViewsWithIds.put(R.id.tv_print, 57);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings fills the array from the view tree using sViewsWithIds; an id that is not found
     * leaves its slot null.
     */
    public ViewPrintToolsV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * Split from the public constructor because super must be the first statement: mapBindings
     * runs inside the this(...) call, and its array is then available to the casts passed to
     * super.
     */
    private ViewPrintToolsV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the slot sViewsWithIds gave that view's id, and arguments follow
        // the base constructor's order; tvToogle, for instance, is bindings[1] because
        // R.id.tv_toogle maps to 1. The leading 0 is the count of observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.CheckBox) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.CheckBox) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.CheckBox) bindings[52]
            , (android.widget.CheckBox) bindings[49]
            , (android.widget.CheckBox) bindings[46]
            , (android.widget.CheckBox) bindings[55]
            , (com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar) bindings[24]
            , (com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar) bindings[28]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[44]
            , (android.widget.TextView) bindings[18]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[15]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.mideno.deliprint.yxq.widget.StyleTextView) bindings[57]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[31]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[47]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.TextView) bindings[56]
            );
        // Slot 0 is the root LinearLayout, which the base class exposes only through getRoot, so
        // it is kept here privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to recognise this view, freeing it for app code.
        this.mboundView0.setTag(null);
        // Links the root to this binding so DataBindingUtil.getBinding on the root returns it.
        setRootTag(root);
        // Marks everything dirty and requests a rebind so hasPendingBindings reports true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor guards mDirtyFlags, which hasPendingBindings and executeBindings also touch
        // under the same lock.
        synchronized(this) {
                // 0x1 is the single flag bit this binding uses; it replaces the all-ones start
                // value, so after construction the flags read 1.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending; right after construction it is 1, after
            // executeBindings it is 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true whatever variableId is passed, since the binding has no
        // variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding was created with zero local fields, so no observed object can
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression writes to any view, so executing a bind only clears the flags, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
