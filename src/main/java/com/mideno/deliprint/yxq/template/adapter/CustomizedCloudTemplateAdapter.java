/*
 * Binds Test items to cloud content rows. Each image view's height follows the item's
 * height-to-width proportion, kept within fixed dp bounds, and the full picture URL is then loaded
 * with Glide. Taps on the image go to the Callback set through setCallback.
 */
package com.mideno.deliprint.yxq.template.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.d100.Test;
import com.mideno.deliprint.yxq.tools.DpTools;

import com.mideno.deliprint.yxq.utils.DensityUtils;

import java.text.MessageFormat;

public class CustomizedCloudTemplateAdapter extends BaseQuickAdapter<Test,BaseViewHolder> {

    /**
     * Read when a tap happens rather than at bind time. A callback set after rows are bound still
     * gets their taps, and while it is null taps are ignored.
     */
    private Callback callback;

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    private int height;
    private int width;


    public CustomizedCloudTemplateAdapter(){
        super(R.layout.item_cloud_content);

    }



    public void setSize(int width,int height){
        this.width = width;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, Test item) {
        ImageView imageView = helper.getView(R.id.iv_logo);
        // Any exception while setting the title, listener or size is printed, and the rest of this
        // block is skipped for that row. The image below is still loaded.
        try {
            helper.setText(R.id.tv_title, MessageFormat.format("({0}*{1}){2}",item.getWidth(),item.getHeight(),item.getName()));

            // The listener is replaced on every bind, so a recycled view reports the item it now
            // shows.
            imageView.setOnClickListener(v->{
                if(callback!=null){
                    callback.onTestClick(item);
                }
            });
            View view = helper.getView(R.id.view_root);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // A view not yet laid out measures 0, and then the fallback below applies. For
            // example, on a 1080px-wide screen at density 3 it gives (1080 - 72) / 2 = 504px.
            int imageWidth = imageView.getMeasuredWidth();
            // Before the first measure, assume two columns across the screen
            int screenWidth = imageWidth==0?(int) ((DensityUtils.getScreenWidth(view.getContext())-DpTools.dp2px(24))/2f):imageWidth;
            int imageHeight = (int) (screenWidth *(item.getHeight()/item.getWidth()));
            // Height is clamped to 60dp–200dp. At density 3, a computed 100px becomes 180px and
            // 900px becomes 600px.
            if(imageHeight<DpTools.dp2px(60)){
                imageHeight = DpTools.dp2px(60);
            }
            if(imageHeight>DpTools.dp2px(200)){
                imageHeight = DpTools.dp2px(200);
            }
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
        } catch (Exception e){
            e.printStackTrace();
        }
        Glide.with(helper.itemView.getContext())
                .load(item.getPictureUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into(imageView);
    }

    public interface Callback{


        void onRename(Test test);

        void onMove(Test test);

        void onDelete(Test test);

        void onTestClick(Test test);

    }


}
