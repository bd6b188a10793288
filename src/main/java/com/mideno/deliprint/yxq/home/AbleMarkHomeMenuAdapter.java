/*
 * Binds HomeMenu entries into rows of the ablemark item layout, setting the icon, title and
 * subtitle from resource ids.
 */
package com.mideno.deliprint.yxq.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;

public class AbleMarkHomeMenuAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {
    public AbleMarkHomeMenuAdapter() {
        super(R.layout.ablemark_item_view_home_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu item) {
        helper.setImageResource(R.id.iv_label_logo, item.getIcon());
        ImageView view = helper.getView(R.id.iv_label_logo);
        // FIT_CENTER is set on every bind, so the whole icon is scaled to fit inside the view,
        // even in a recycled row.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        helper.setText(R.id.tv_label_title, item.getTitle());
        helper.setText(R.id.tv_label_sub, item.getSubTitle());
    }
}
