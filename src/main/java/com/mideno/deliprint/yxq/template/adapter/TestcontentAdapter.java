/*
 * Binds Test items to cloud content rows. Each row gets a title with the size before the name and
 * an image from getMinPictureUrl, loaded with Glide. Taps on the image are passed to the Callback
 * set through setCallback.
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

public class TestcontentAdapter  extends BaseQuickAdapter<Test,BaseViewHolder> {

    /**
     * Read when a tap happens. A callback set after binding still gets taps, and while it is null
     * taps do nothing.
     */
    private Callback callback;

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    private int height;
    private int width;


    public TestcontentAdapter(){
        super(R.layout.item_cloud_content);

    }



    public void setSize(int width,int height){
        this.width = width;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, Test item) {

        // For width 40, height 30 and name Label, the title reads (40*30)Label, with the size
        // first, unlike the name-first adapters.
        helper.setText(R.id.tv_title, MessageFormat.format("({0}*{1}){2}",item.getWidth(),item.getHeight(),item.getName()));
        // The URL is loaded as is, and no size suffix is appended here.
        Glide.with(helper.itemView.getContext())
                .load(item.getMinPictureUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_logo));

        // The listener is set again on every bind, so a recycled view reports the item it
        // currently shows.
        helper.getView(R.id.iv_logo).setOnClickListener(v->{
            if(callback!=null){
                callback.onTestClick(item);
            }
        });

    }

    public interface Callback{


        void onRename(Test test);

        void onMove(Test test);

        void onDelete(Test test);

        void onTestClick(Test test);

    }
}
