/*
 * Binds Test items, such as search results, to cloud template rows. Each row gets a name-and-size
 * title and an image from getMinPictureUrl, loaded with Glide. The size from setSize is appended
 * to the URL as a query.
 */
package com.mideno.deliprint.yxq.template.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.d100.Test;

import java.text.MessageFormat;

public class TemplateOrinaSearchAdapter extends BaseQuickAdapter<Test,BaseViewHolder> {

    /**
     * Both are 0 until setSize runs. They are read at bind time, and setSize does not refresh rows
     * already bound.
     */
    private int width,height;

    public TemplateOrinaSearchAdapter(){
        super(R.layout.item_cloud_template);
    }

    public void setSize(int width,int height){
        this.width = width;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, Test item) {
        // For name Label, width 40 and height 30, the title reads Label(40*30).
        helper.setText(R.id.tv_title, MessageFormat.format("{0}({1}*{2})",item.getName(),item.getWidth(),item.getHeight()));
        // Loads getMinPictureUrl rather than getPictureUrl, with the size suffix appended.
        Glide.with(helper.itemView.getContext())
                .load(item.getMinPictureUrl() + "?imageView2/2/w/"+width+"/h/"+height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_logo));
    }
}
