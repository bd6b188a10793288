/*
 * Binds Template items to cloud template rows. Each row gets a name-and-size title and a thumbnail
 * loaded with Glide, using the picture URL with the size from setSize appended as a query. The
 * on-disk cache and the placeholder and error images are shared with the other thumbnail adapters.
 */
package com.mideno.deliprint.yxq.template.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.template.bean.Template;

import java.text.MessageFormat;

public class TemplateCloudAdapter extends BaseQuickAdapter<Template,BaseViewHolder> {

    /**
     * Both are 0 until setSize runs. Convert reads them at bind time, so call setSize before rows
     * bind, since it does not refresh bound rows.
     */
    private int width,height;

    public TemplateCloudAdapter(){
        super(R.layout.item_cloud_template);
    }

    public void setSize(int width,int height){
        this.width = width;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, Template item) {
        // For name Label, width 40 and height 30, the title reads Label(40*30).
        helper.setText(R.id.tv_title, MessageFormat.format("{0}({1}*{2})",item.getName(),item.getWidth(),item.getHeight()));
        Glide.with(helper.itemView.getContext())
                .load(item.getPictureUrl() + "?imageView2/2/w/"+width+"/h/"+height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_logo));
    }
}
