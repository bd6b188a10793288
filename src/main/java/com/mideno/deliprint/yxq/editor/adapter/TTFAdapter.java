/*
 * Binds each TTF font entry to a tile. The tile's background follows the selection flag. Ids -2
 * and -1 show only the name. Every other id loads its preview picture through Glide, sized to
 * width by height and centre-cropped with rounded corners, and shows a download icon while the
 * font file is not on the device. An imported font shows its name in place of the picture, though
 * Glide still loads into the hidden image. Every view state is set on every bind because rows are
 * recycled.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.bean.TTF;

import java.security.MessageDigest;
import java.util.List;

public class TTFAdapter extends BaseQuickAdapter<TTF, BaseViewHolder> {
    /**
     * Target size passed to Glide's override, in pixels, so every preview is decoded at the same
     * tile size.
     */
    private final int width;
    private final int height;
    /**
     * Corner radius in pixels applied after the centre crop.
     */
    private final int radius;
    private boolean importFonts = true;
    
    public TTFAdapter(int w, int h, int r, List<TTF> data) {
        super(R.layout.item_ttf, data);
        this.width = w;
        this.height = h;
        this.radius = r;
    }

    @Override
    protected void convert(BaseViewHolder helper, TTF item) {
        View cl_ttf = helper.getView(R.id.cl_ttf);
        TextView name_tv = helper.getView(R.id.tv_ttf);
        ImageView imageview = helper.getView(R.id.iv_ttf);
        ImageView ivDownload = helper.getView(R.id.iv_download);

        Log.d("font,",  "id:" + item.getId());
        Log.d("font,",  "select:" + item.isSelect());
        // Both branches set a background, so a recycled tile never keeps the selected look of its
        // previous item.
        if (item.isSelect()) {
            cl_ttf.setBackgroundResource(R.drawable.bg_texttype2);
        } else {
            cl_ttf.setBackgroundResource(R.drawable.bg_texttype1);
        }
        // -2 and -1 get identical text-only handling with no picture and no download icon.
        if (item.getId() == -2) {
            name_tv.setText(item.getName());
            imageview.setVisibility(View.GONE);
            name_tv.setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.GONE);
        } else if (item.getId() == -1) {
            name_tv.setText(item.getName());
            imageview.setVisibility(View.GONE);
            name_tv.setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.GONE);
        } else {
            // Picture first by default; the import branch below overrides this to show the name
            // instead.
            imageview.setVisibility(View.VISIBLE);
            name_tv.setVisibility(View.GONE);
            if (item.isImportFonts()) {
                name_tv.setText(item.getName());
                imageview.setVisibility(View.GONE);
                name_tv.setVisibility(View.VISIBLE);
            }

            Glide.with(imageview.getContext())
                    .load(item.getPictureUrl())
                    .override(width, height)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BitmapTransformation() {
                        // Crops to the requested output size first, then rounds the corners, so
                        // the radius applies to the final tile, for example a 200 by 80 bitmap
                        // whose corners are all cut to radius.
                        @Override
                        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                            //得到圆角图片
                            Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
                            return TransformationUtils.roundedCorners(pool,bitmap, radius);
                        }

                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                        }
                    }))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.ic_default_img)
                    .dontAnimate()
                    .error(R.drawable.ic_default_img)
                    .into(imageview);

            // The item's own import flag picks the check: imported fonts are looked up by name
            // path, others by id path, and ids at or below zero always count as present.
            if (item.isFontDownload(ivDownload.getContext(), item.isImportFonts())) {
                ivDownload.setVisibility(View.GONE);
            } else {
                ivDownload.setVisibility(View.VISIBLE);
            }


        }
    }
}
