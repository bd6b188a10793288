/*
 * Binds HomeMenu entries into home menu rows, using a separate item layout when
 * Contants.isHuaWei() is true.
 */
package com.mideno.deliprint.yxq.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.Contants;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {
    public HomeMenuAdapter() {
        super(Contants.isHuaWei() ? R.layout.item_home_menu_huawei : R.layout.item_home_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu item) {
        helper.setImageResource(R.id.iv_label_logo, item.getIcon());
        helper.setText(R.id.tv_label_title, item.getTitle());
        // R.id.alv is toggled only when isHuaWei() is false. Otherwise the view is left as the
        // layout set it.
        if (!Contants.isHuaWei()) {
            helper.setVisible(R.id.alv, item.isShowTopEndTitle());
        }
        // A hidden subtitle is set to empty text rather than made invisible, so the view stays in
        // place but shows nothing.
        if (item.isHideSubTitle()) {
            helper.setText(R.id.tv_label_sub, "");
        } else {
            helper.setText(R.id.tv_label_sub, item.getSubTitle());
        }
    }
}
