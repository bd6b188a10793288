/*
 * Feeds a grid of saved web addresses, each shown with its site favicon and name, followed by one
 * extra trailing cell with an add icon. getCount reports the list size plus that cell, and getView
 * compares the index with the list size to choose which kind of cell to draw. setDataAdapter swaps
 * in a new list and redraws the grid.
 */
package com.mideno.deliprint.yxq.file.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.WebAddressBean;

import java.net.URL;
import java.util.List;

/**
 * 自定义适配器
 */
public class WebGridAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * May be null, in which case getCount reports an empty grid.
     */
    private List<WebAddressBean> mWebAddressList;

    class ViewHolder{
        public ImageView ivAddress;
        public TextView tvAddressName;
    }

    public WebGridAdapter(Context context,List<WebAddressBean> webAddressList){
        mContext = context;
        mWebAddressList = webAddressList;
    }
    @Override
    public int getCount() {
        if(mWebAddressList!=null){
            return mWebAddressList.size()+1;
        }
        return 0;
    }

    public String getIconUrl(String webUrl) {
        try {
            URL url = new URL(webUrl);
            return url.getProtocol() + "://" + url.getHost() + "/favicon.ico";
        } catch (Exception e) {
            e.printStackTrace();
            return webUrl == null || webUrl.endsWith("/") ? webUrl : webUrl + "/";
        }
    }

    @Override
    public Object getItem(int index) {
        return mWebAddressList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new cell is inflated and its ViewHolder stored as the tag only when no recycled view
        // is passed in.
        if(view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_web_address,null);
            viewHolder.ivAddress = view.findViewById(R.id.iv_address);
            viewHolder.tvAddressName = view.findViewById(R.id.tv_address_name);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        // Any index at or past the list size draws the add cell.
        if(index < mWebAddressList.size()){
            WebAddressBean addressBean = mWebAddressList.get(index);
            String url = addressBean.getAddressUrl();
            if (url != null && !url.endsWith("/")) {
                url += "/";
            }
            Glide.with(mContext)
                    .load(getIconUrl(addressBean.getAddressUrl()))
                    .placeholder(R.drawable.web_background)
                    .override(150, 150)
                    .error(R.mipmap.default_web_icon)
                    .into(viewHolder.ivAddress);
            viewHolder.tvAddressName.setText(addressBean.getAddressName());
        }else{
            Glide.with(mContext)
                    .load(R.drawable.add_adress)
                    .override(150, 150)
                    .error(R.mipmap.default_web_icon)
                    .into(viewHolder.ivAddress);
            // Setting the resource directly shows the add icon without waiting for the Glide
            // request, which loads the same drawable.
            viewHolder.ivAddress.setImageResource(R.drawable.add_adress);
            viewHolder.tvAddressName.setText("");
        }
        return view;
    }

    public void setDataAdapter(List<WebAddressBean> webAddresses){
        mWebAddressList = webAddresses;
        notifyDataSetChanged();
    }


}
