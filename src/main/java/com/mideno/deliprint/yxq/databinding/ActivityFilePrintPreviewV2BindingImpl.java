/*
 * Finds the views of the activity_file_print_preview_v2 layout and passes them to
 * ActivityFilePrintPreviewV2Binding; it binds no variables or expressions. mapBindings walks the
 * inflated tree and places each view into the slot that the static id table gives for its id, with
 * the root in slot 0. The private constructor casts those slots into the superclass's positional
 * parameters, tags the root and calls invalidateAll. invalidateAll sets the single dirty flag and
 * requests a rebind, and hasPendingBindings reports the flag until executeBindings clears it.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class ActivityFilePrintPreviewV2BindingImpl extends ActivityFilePrintPreviewV2Binding  {

    /**
     * Null: the layout includes no nested binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for mapBindings, numbered 1 to 52, with slot 0 kept for the root. Each slot
     * must be unique and below the array size of 53.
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
        sViewsWithIds.put(R.id.view_image_container, 5);
        sViewsWithIds.put(R.id.iv_set_bit, 6);
        sViewsWithIds.put(R.id.view_page_indicator, 7);
        sViewsWithIds.put(R.id.view_iv_per, 8);
        sViewsWithIds.put(R.id.view_tv_current_page, 9);
        sViewsWithIds.put(R.id.view_tv_total_page, 10);
        sViewsWithIds.put(R.id.view_iv_next, 11);
        sViewsWithIds.put(R.id.view_main_content_holder, 12);
        sViewsWithIds.put(R.id.rl_image, 13);
        sViewsWithIds.put(R.id.rl_copiest, 14);
        sViewsWithIds.put(R.id.view_rl_scale, 15);
        sViewsWithIds.put(R.id.iv_subtract_scale, 16);
        sViewsWithIds.put(R.id.et_scale, 17);
        sViewsWithIds.put(R.id.iv_add_scale, 18);
        sViewsWithIds.put(R.id.rl_speed_seekbar, 19);
        sViewsWithIds.put(R.id.bg_speed, 20);
        sViewsWithIds.put(R.id.tv_speed, 21);
        sViewsWithIds.put(R.id.sb_speed, 22);
        sViewsWithIds.put(R.id.view_speed_divider, 23);
        sViewsWithIds.put(R.id.rl_auto_seekbar, 24);
        sViewsWithIds.put(R.id.bg_density, 25);
        sViewsWithIds.put(R.id.tv_density, 26);
        sViewsWithIds.put(R.id.sb_density, 27);
        sViewsWithIds.put(R.id.rl_copies, 28);
        sViewsWithIds.put(R.id.bg_print_num, 29);
        sViewsWithIds.put(R.id.tv_num_tag, 30);
        sViewsWithIds.put(R.id.iv_subtract, 31);
        sViewsWithIds.put(R.id.et_copies, 32);
        sViewsWithIds.put(R.id.iv_add, 33);
        sViewsWithIds.put(R.id.rl_print_pages, 34);
        sViewsWithIds.put(R.id.et_start, 35);
        sViewsWithIds.put(R.id.et_end, 36);
        sViewsWithIds.put(R.id.rl_way, 37);
        sViewsWithIds.put(R.id.view_mode_txt_container, 38);
        sViewsWithIds.put(R.id.cb_print_txt, 39);
        sViewsWithIds.put(R.id.mode_txt_text, 40);
        sViewsWithIds.put(R.id.view_mode_img_container, 41);
        sViewsWithIds.put(R.id.cb_print_img, 42);
        sViewsWithIds.put(R.id.mode_img_text, 43);
        sViewsWithIds.put(R.id.view_image_hd_printer_container, 44);
        sViewsWithIds.put(R.id.switch_image_hd_printer, 45);
        sViewsWithIds.put(R.id.rl_paper, 46);
        sViewsWithIds.put(R.id.cb_roll_paper, 47);
        sViewsWithIds.put(R.id.cb_fold_paper, 48);
        sViewsWithIds.put(R.id.cb_tattoo_paper, 49);
        sViewsWithIds.put(R.id.button_holder, 50);
        sViewsWithIds.put(R.id.rl_btn, 51);
        sViewsWithIds.put(R.id.tv_print_now, 52);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFilePrintPreviewV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 slots cover indices 0 through 52; the highest, 52, belongs to tv_print_now. Any table
        // index of 53 or more would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityFilePrintPreviewV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type of the matching superclass parameter, in parameter order.
        // For example, slot 45 holds switch_image_hd_printer and goes to switchImageHdPrinter as a
        // SwitchButton. Slot 33 (iv_add) is cast to DrawableTextView, and slot 12
        // (view_main_content_holder) stays a plain View. A slot whose view disagrees with its cast
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.CheckBox) bindings[48]
            , (android.widget.CheckBox) bindings[42]
            , (android.widget.CheckBox) bindings[39]
            , (android.widget.CheckBox) bindings[47]
            , (android.widget.CheckBox) bindings[49]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[35]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[33]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.mideno.deliprint.yxq.widget.DrawableTextView) bindings[31]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[37]
            , (com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar) bindings[27]
            , (com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar) bindings[22]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[45]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[52]
            , (android.widget.TextView) bindings[21]
            , (com.mideno.deliprint.yxq.widget.StyleTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root RelativeLayout, which has no public field. Its tag is cleared after
        // mapping.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // Runs after every field is assigned and after the mDirtyFlags initializer, replacing the
        // all-bits value with 0x1 and scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock; the library runs executeBindings later rather than inside
        // this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the arguments are ignored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire pass, because no view receives bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
