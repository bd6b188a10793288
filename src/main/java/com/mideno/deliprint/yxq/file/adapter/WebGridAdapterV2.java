/*
 * RecyclerView version of the web address grid, in which the add cell is an ordinary list entry
 * flagged isAddIcon instead of an extra count. onAdd, onDelete and onEdit change the backing list
 * and send the matching item notifications. Default entries use bundled icons chosen by name, and
 * the others load the site favicon from their URL.
 */
package com.mideno.deliprint.yxq.file.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YXQBaseQuickAdapter;
import com.mideno.deliprint.yxq.file.bean.WebAddressBean;

import java.net.URL;
import java.util.List;

/**
 * 自定义适配器
 */
public class WebGridAdapterV2 extends YXQBaseQuickAdapter<WebAddressBean, BaseViewHolder> {


    class ViewHolder {
        public ImageView ivAddress;
        public TextView tvAddressName;
    }

    public WebGridAdapterV2(int layoutResId, @Nullable List<WebAddressBean> data) {
        super(layoutResId, data);
    }

    /**
     * 根据地址名称返回对应的默认图标资源ID
     *
     * @param addressName 地址名称
     * @return 对应的图标资源ID
     */
    private int getDefaultIconResource(String addressName) {
        // Names match exactly and case-sensitively, so "google" gets the generic web icon.
        switch (addressName) {
            case "Google":
                return R.mipmap.icon_default_web_google;
            case "Baidu":
                return R.mipmap.icon_default_web_baidu;
            case "Wiki":
                return R.mipmap.icon_default_web_wiki;
            case "Instagram":
                return R.mipmap.icon_default_web_instagram;
            default:
                return R.mipmap.default_web_icon;
        }
    }

    /**
     * The favicon rule is the same as in WebGridAdapter: protocol and host plus /favicon.ico, or
     * the input with a slash appended when it does not parse as a URL.
     */
    public String getIconUrl(String webUrl) {
        try {
            URL url = new URL(webUrl);
            return url.getProtocol() + "://" + url.getHost() + "/favicon.ico";
        } catch (Exception e) {
            e.printStackTrace();
            return webUrl == null || webUrl.endsWith("/") ? webUrl : webUrl + "/";
        }
    }

    public void onAdd(WebAddressBean webAddressBean) {
        // Inserting at size-1 keeps the add cell last, so the list must already hold it. With
        // three entries plus the add cell, the new entry goes to index 3 and the add cell moves to
        // index 4.
        getData().add(getData().size() - 1, webAddressBean);
        // Together with the range change below, this refreshes the add cell's new slot and the
        // slot now holding the new entry.
        notifyItemInserted(getData().size() - 1);
        notifyItemRangeChanged(getData().size() - 2, 1);
    }

    public void onDelete(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
    }

    public void onEdit(int position, WebAddressBean webAddressBean) {
        getData().set(position, webAddressBean);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WebAddressBean addressBean) {
        // The add cell has no placeholder and an empty label, and its icon is also set directly to
        // the same drawable Glide loads.
        if (addressBean.isAddIcon()) {
            Glide.with(mContext)
                    .load(R.drawable.add_adress)
                    .override(150, 150)
                    .error(R.mipmap.default_web_icon)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_address));
            ((ImageView) baseViewHolder.getView(R.id.iv_address)).setImageResource(R.drawable.add_adress);
            baseViewHolder.setText(R.id.tv_address_name, "");
        } else {
            // For default entries the load source is a bundled resource id picked by name, and for
            // the others it is the favicon URL; both fall back to the generic icon on error.
            RequestBuilder requestBuilder = Glide.with(mContext)
                    .load(addressBean.isDefault() ? getDefaultIconResource(addressBean.getAddressName()) : getIconUrl(addressBean.getAddressUrl()))
                    .placeholder(R.drawable.web_background)
                    .override(150, 150)
                    .error(R.mipmap.default_web_icon);

            requestBuilder.into((ImageView) baseViewHolder.getView(R.id.iv_address));
            baseViewHolder.setText(R.id.tv_address_name, addressBean.getAddressName());
        }
        int position = baseViewHolder.getLayoutPosition();  // 获取当前项的布局位置
        int itemCount = getData().size();  // 获取列表项的总数
    }
}
