/*
 * Shows emoji group names as tabs and highlights the row whose adapter position equals
 * selectIndex, using a white background and a different text colour.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import androidx.annotation.ColorRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.EmojiGroup;

public class EmojiGroupAdapter extends BaseQuickAdapter<EmojiGroup, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until setSelect is called.
     */
    private int selectIndex;
    public EmojiGroupAdapter() {
        super(R.layout.item_emoji_group);
    }

    public int getColor(BaseViewHolder holder, @ColorRes int id) {
        return holder.itemView.getContext().getResources().getColor(id);
    }

    public void setSelect(int select) {
        this.selectIndex = select;
        // A full refresh is needed because both the old and the new selected rows change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiGroup item) {
        helper.setText(R.id.tv_title, item.getMenuName());
        // -1 is the colour int 0xFFFFFFFF, which is opaque white, and 0 is fully transparent.
        helper.setBackgroundColor(R.id.tv_title, selectIndex == helper.getAbsoluteAdapterPosition() ? -1 : 0);
        helper.setTextColor(R.id.tv_title, getColor(helper, selectIndex == helper.getAbsoluteAdapterPosition() ? R.color.color_ff5f59 : R.color.color_666666));
    }
}
