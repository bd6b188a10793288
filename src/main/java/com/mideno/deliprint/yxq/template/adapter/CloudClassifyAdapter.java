/*
 * Binds TemplateLabel items into classify rows. Each row shows the label name, and one row is
 * marked as selected with the highlight text color and a visible underline view. The caller moves
 * the mark by passing a new position to setSelect.
 */
package com.mideno.deliprint.yxq.template.adapter;

import androidx.annotation.ColorRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.template.bean.TemplateLabel;

/**
 * 云端分类
 */

public class CloudClassifyAdapter extends BaseQuickAdapter<TemplateLabel, BaseViewHolder> {

    /**
     * Adapter position of the marked row. It starts at 0, so the first row is marked until
     * setSelect is called.
     */
    private int select;



    public CloudClassifyAdapter(){
        super(R.layout.item_cloud_template_classify);
    }

    public int getColor(BaseViewHolder viewHolder,  @ColorRes int colorRes){
        return viewHolder.itemView.getContext().getResources().getColor(colorRes);
    }

    public void setSelect(int select){
        this.select = select;
        // A full refresh rebinds every row, so the old row loses its mark and the new row gains
        // it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateLabel item) {
        helper.setText(R.id.tv_title,item.getName());
        helper.setTextColor(R.id.tv_title,select==helper.getAbsoluteAdapterPosition()? getColor(helper,R.color.color_ff5f59):getColor(helper, R.color.black));
        helper.setVisible(R.id.view_line,select==helper.getAbsoluteAdapterPosition());

    }


}
