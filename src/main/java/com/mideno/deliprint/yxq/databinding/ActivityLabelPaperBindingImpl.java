/*
 * Concrete binding for the label paper layout: it finds each view once and evaluates no bound
 * expressions. The static sViewsWithIds table gives each view id a slot, mapBindings fills a
 * 22-slot array from the root tree, and the private constructor casts each slot to its field type.
 * mDirtyFlags records pending work: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the object's lock.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.view.guideview.SelectPaperGuideView;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public class ActivityLabelPaperBindingImpl extends ActivityLabelPaperBinding  {



    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root view, so these ids use slots 1 to 21 and mapBindings is told 22.
        // Adding a view means a new entry, a new slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.nsv_container, 4);
        sViewsWithIds.put(R.id.iv_paper, 5);
        sViewsWithIds.put(R.id.iv_paper_line, 6);
        sViewsWithIds.put(R.id.tv_size, 7);
        sViewsWithIds.put(R.id.view_paper_shape_container, 8);
        sViewsWithIds.put(R.id.view_rectangle_paper, 9);
        sViewsWithIds.put(R.id.view_circle_paper, 10);
        sViewsWithIds.put(R.id.view_rectangle_paper_size_container, 11);
        sViewsWithIds.put(R.id.et_width, 12);
        sViewsWithIds.put(R.id.tv_width_unit, 13);
        sViewsWithIds.put(R.id.et_height, 14);
        sViewsWithIds.put(R.id.tv_height_unit, 15);
        sViewsWithIds.put(R.id.view_circle_paper_size_container, 16);
        sViewsWithIds.put(R.id.et_diameter, 17);
        sViewsWithIds.put(R.id.tv_diameter_unit, 18);
        sViewsWithIds.put(R.id.tv_sure, 19);
        sViewsWithIds.put(R.id.ly_guide_label, 20);
        sViewsWithIds.put(R.id.view_guide_select_paper, 21);
    }

    public ActivityLabelPaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built first so that the private constructor can pass typed views to
        // the superclass in a single call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLabelPaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order. For example, etDiameter
        // takes slot 17, where R.id.et_diameter was placed, and viewRoot takes slot 0, the root.
        // Zero observable fields are declared.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (EditText) bindings[17]
            , (EditText) bindings[14]
            , (EditText) bindings[12]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[20]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[15]
            , (DrawableTextView) bindings[7]
            , (Button) bindings[19]
            , (StyleTextView) bindings[3]
            , (TextView) bindings[13]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[16]
            , (SelectPaperGuideView) bindings[21]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[0]
            );
        // The root's plain tag is cleared once mapping is done. setRootTag then attaches this
        // binding to root, so a later lookup from that view returns it.
        this.viewRoot.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once on the next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no change to react to, so no rebind is requested.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the constructor
     * calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
