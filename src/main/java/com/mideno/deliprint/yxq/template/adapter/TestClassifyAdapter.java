/*
 * Binds TemplateMenu items into classify rows showing menu names. The row at the position given to
 * setSelect gets its own line color for the text and a visible underline view, while other rows
 * get black text and no line. setSelect rebinds all rows so the mark moves.
 */
package com.mideno.deliprint.yxq.template.adapter;

import androidx.annotation.ColorRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.template.bean.TemplateMenu;

public class TestClassifyAdapter extends BaseQuickAdapter<TemplateMenu,BaseViewHolder> {


    /**
     * Starts at 0, so the first row is marked until setSelect is called.
     */
    private int select;

    public TestClassifyAdapter(){
        super(R.layout.item_cloud_template_classify);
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
        helper.setTextColor(R.id.tv_title,select==helper.getAbsoluteAdapterPosition()? getColor(helper, R.color.classifyLinePlatform):getColor(helper, R.color.black));
        // setVisible toggles visibility while keeping the line's layout space, so row height stays
        // the same whether or not the row is marked.
        helper.setVisible(R.id.view_line,select==helper.getAbsoluteAdapterPosition());

    }
}
