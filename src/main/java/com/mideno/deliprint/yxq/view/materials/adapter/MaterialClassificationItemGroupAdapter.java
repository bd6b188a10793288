/*
 * Binds the cells of a grid of material items, keeping each cell square and filling it with an
 * image loaded through Glide. convert first sizes the cell from its measured width. It then loads
 * the item's url at that size, with a default drawable shown while loading and on error. A Glide
 * listener writes back onto the item whether the image loaded, through setAlready. The span count
 * is only stored for callers to read.
 */
package com.mideno.deliprint.yxq.view.materials.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YXQBaseQuickAdapter;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationItemBO;

public class MaterialClassificationItemGroupAdapter extends YXQBaseQuickAdapter<MaterialsClassificationItemBO, BaseViewHolder> {

    /**
     * Columns of the grid this adapter is shown in; the screens build a new adapter when it changes.
     */
    private int mSpanCount;

    public MaterialClassificationItemGroupAdapter() {
        super(R.layout.item_materials_classification_item_group_list);
        initAdapter();
    }

    /**
     * Chains to this() so the row layout and initAdapter run first, then stores the column count
     * returned by getSpanCount.
     */
    public MaterialClassificationItemGroupAdapter(int spanCount) {
        this();
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    private void initAdapter() {
    }


    @Override
    protected void convert(BaseViewHolder helper, MaterialsClassificationItemBO val) {
        // 让条目保持正方形
        ViewGroup v = (ViewGroup) helper.itemView;
        LayoutParams flp = v.getLayoutParams();
        int measuredWidth = v.getMeasuredWidth();
        // measuredWidth is 0 before a cell has been laid out, so a new cell keeps the layout's own
        // params. Once it is measured, for example at 360 px, both width and height become 360.
        // The inequality check skips setLayoutParams when the cell is already that size, which
        // avoids an extra layout pass.
        if (measuredWidth != 0 && flp.width != measuredWidth) {
            flp.width = measuredWidth;
            flp.height = measuredWidth;
            v.setLayoutParams(flp);
        }
        final LayoutParams lp = flp;
        ImageView ivLogo = helper.getView(R.id.view_iv_logo);
        // override with a single value asks for a square image as wide as the cell, and centerCrop
        // fills the square. dontAnimate shows the result without a transition.
        Glide.with(ivLogo.getContext()).load(val.getUrl()).override(lp.width).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_default_img)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable. The item
                        // records that its image did not load.
                        val.setAlready(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable into the ImageView itself.
                        // The item is marked as loaded.
                        val.setAlready(true);
                        return false;
                    }
                }).dontAnimate()
                .error(R.drawable.ic_default_img).into(ivLogo);
    }
}
