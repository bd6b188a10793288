/*
 * Binds TemplateMenu items to menu rows showing each menu name. The row at the position given to
 * setSelect gets the highlight text color and the others get black. setSelect rebinds every row so
 * the mark moves.
 */
package com.mideno.deliprint.yxq.template.adapter;

import androidx.annotation.ColorRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.template.bean.TemplateMenu;

public class ScanResaultAdapter extends BaseQuickAdapter<TemplateMenu,BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelect is called.
     */
    private int select;


    public ScanResaultAdapter(){
        super(R.layout.item_sacn_template_classify);
    }

    public int getColor(BaseViewHolder helper,  @ColorRes int colorRes){
        return helper.itemView.getContext().getResources().getColor(colorRes);
    }

    public void setSelect(int select){
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateMenu item) {
        helper.setText(R.id.tv_title,item.getMenuName());
        helper.setTextColor(R.id.tv_title,select==helper.getAbsoluteAdapterPosition()? getColor(helper,R.color.color_ff5f59):getColor(helper, R.color.black));
        // The title background is the same light gray whether or not the row is selected.
        helper.setBackgroundColor(R.id.tv_title, getColor(helper,R.color.color_f5f5f5));

    }
}
