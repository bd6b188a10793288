/*
 * Shows a list of material categories and highlights one row as selected, tracked by a single
 * index that starts at 0, so the first row is highlighted at first. convert compares each row's
 * adapter position with that index to set the selected state, then shows the category name.
 * onSelect moves the highlight by redrawing only the old and new rows.
 */
package com.mideno.deliprint.yxq.view.materials.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YXQBaseQuickAdapter;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationBO;

import java.util.List;

public class MaterialClassificationAdapter extends YXQBaseQuickAdapter<MaterialsClassificationBO, BaseViewHolder> {


    //当前选中的Index
    private int mSelectIndex = 0;

    /**
     * Uses the category row layout. The other constructors take their layout and data from the
     * caller.
     */
    public MaterialClassificationAdapter() {
        super(R.layout.item_materials_classification_list);
    }

    public MaterialClassificationAdapter(@Nullable List<MaterialsClassificationBO> data) {
        super(data);
    }

    public MaterialClassificationAdapter(int layoutResId, @Nullable List<MaterialsClassificationBO> data) {
        super(layoutResId, data);
    }

    public MaterialClassificationAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Sets the selected row without refreshing; the caller sets new data right after.
     */
    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    public void onSelect(int position) {
        // The old row is refreshed first so that it rebinds as unselected. Without this, two rows
        // would stay highlighted.
        notifyItemChanged(mSelectIndex);
        mSelectIndex = position;
        notifyItemChanged(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, MaterialsClassificationBO val) {
        // The selected state is set on both the root and the name view, so any selector on either
        // view follows the highlight.
        if (helper.getAbsoluteAdapterPosition() == mSelectIndex) {
            helper.getView(R.id.view_root).setSelected(true);
            helper.getView(R.id.view_tv_name).setSelected(true);
        } else {
            helper.getView(R.id.view_root).setSelected(false);
            helper.getView(R.id.view_tv_name).setSelected(false);
        }
        helper.setText(R.id.view_tv_name, val.getCategoryName());
    }
}
