/*
 * Binds Emoji items into square image cells whose side length is fixed at construction. Each
 * thumbnail URL is loaded with Glide, and whether the load succeeded is written back onto the item
 * through setOk. The width field sets both the view's layout size and the size Glide decodes to,
 * so the bitmap fits the cell.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.Emoji;

public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {
    private final int width;

    public EmojiAdapter(int width) {
        super(R.layout.item_emoji);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, Emoji item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
        // Both sides take the same value, so a width of 120 gives a 120x120 cell.
        params.width = params.height = width;
        ivLogo.setLayoutParams(params);
        // override(width) decodes to width by width, centerInside keeps the aspect ratio inside
        // that box, and RESOURCE caches the decoded, transformed result rather than the source.
        Glide.with(ivLogo.getContext()).load(item.getMinPictureUrl())
                .override(width)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_default_img)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable itself.
                        item.setOk(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into the ImageView itself.
                        item.setOk(true);
                        return false;
                    }
                })
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into(ivLogo);
    }
}
