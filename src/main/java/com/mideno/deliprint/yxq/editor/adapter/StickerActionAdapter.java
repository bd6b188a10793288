/*
 * Binds a list of sticker actions, each row showing the item's text as its title and its resource
 * id as its logo image. The initial list may be null, as its annotation allows.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.StickerAction;

import java.util.List;

public class StickerActionAdapter extends BaseQuickAdapter<StickerAction, BaseViewHolder> {

    public StickerActionAdapter(@Nullable List<StickerAction> data) {
        super(R.layout.item_sticker_action, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerAction item) {
        holder.setText(R.id.tv_title, item.getText());
        holder.setImageResource(R.id.iv_logo, item.getResId());
    }
}
