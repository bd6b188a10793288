/*
 * Binds TemplateLabel items to label rows. The row at the position given to setSelect gets a gray
 * background and the highlight text color, and other rows get a clear background and black text.
 * setSelect rebinds every row so the mark moves.
 */
package com.mideno.deliprint.yxq.template.adapter;

import androidx.annotation.ColorRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.template.bean.TemplateLabel;

public class TemplateLabelAdapter extends BaseQuickAdapter<TemplateLabel,BaseViewHolder> {

    /**
     * Starts at 0, so the first row is marked before any setSelect call.
     */
    private int select;

    public TemplateLabelAdapter(){
        super(R.layout.item_cloud_template_label);
    }

    public int getColor(BaseViewHolder helper,  @ColorRes int colorRes){
        return helper.itemView.getContext().getResources().getColor(colorRes);
    }

    public void setSelect(int select){
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateLabel item) {
        helper.setText(R.id.tv_title,item.getName());
        // Unselected rows get color 0, a fully transparent ARGB value, so only the selected row
        // shows the gray background.
        helper.setBackgroundColor(R.id.tv_title,select==helper.getAbsoluteAdapterPosition()? getColor(helper,R.color.color_f0f0f0):0);
        helper.setTextColor(R.id.tv_title,select==helper.getAbsoluteAdapterPosition()? getColor(helper,R.color.color_ff5f59):getColor(helper, R.color.black));

    }
}
