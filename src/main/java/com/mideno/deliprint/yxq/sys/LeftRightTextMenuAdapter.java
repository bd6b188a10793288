/*
 * Binds LeftRightTextMenu items to rows of the item_menu_text_left_right layout, and
 * BaseQuickAdapter calls convert for each row it binds. Every view is set on every bind, and text
 * and icons are cleared when the item has none. Without that, a reused row would keep the previous
 * item's content.
 */
package com.mideno.deliprint.yxq.sys;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

/**
 * 用来显示2个文字块的菜单
 */
public class LeftRightTextMenuAdapter extends BaseQuickAdapter<LeftRightTextMenu, BaseViewHolder> {

    public LeftRightTextMenuAdapter() {
        super(R.layout.item_menu_text_left_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftRightTextMenu item) {
        StyleTextView tvLeft = helper.getView(R.id.tv_title);
        //文字
        if (item.getLeftText() != null) tvLeft.setText(item.getLeftText());
        else tvLeft.setText("");
        //图标
        if (item.getLeftIcon() > 0)
            tvLeft.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tvLeft.getContext(), item.getLeftIcon()), null, null, null);
        else
            tvLeft.setCompoundDrawables(null, null, null, null);

        StyleTextView tvRight = helper.getView(R.id.tv_sub_title);
        if (item.getRightText() != null) tvRight.setText(item.getRightText());
        else tvRight.setText("");
        // The icon goes at the end of the right text. When there is no icon, setCompoundDrawables
        // with nulls removes one left over from a reused row.
        if (item.getRightIcon() > 0)
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(tvRight.getContext(), item.getRightIcon()), null);
        else
            tvRight.setCompoundDrawables(null, null, null, null);


        TextView tvRemark = helper.getView(R.id.tv_remark);
        // TextUtils.isEmpty counts both null and an empty string as no remark, and GONE also frees
        // the remark's space in the layout.
        if (TextUtils.isEmpty(item.getRemarkText())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(item.getRemarkText());
        }

    }
}
