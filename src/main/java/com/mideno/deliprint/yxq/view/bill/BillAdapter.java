package com.mideno.deliprint.yxq.view.bill;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.model.Bill;

import java.util.List;

/**
 * Grid of bill templates (layout item_bill): each shows the template's head image; the delete
 * mark is not used in this list.
 */
public class BillAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {

    public BillAdapter(@Nullable List<Bill> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill item) {
        helper.setGone(R.id.iv_delete, false);
        ImageView ivShow = helper.getView(R.id.iv_show);
        Glide.with(mContext).load(item.getHead_img()).into(ivShow);
    }
}
