/*
 * Binds each FileFolder to an item_cloud_documents row: the title shows the folder name with its
 * width and height, the date line shows the creation time, and a thumbnail comes from a URL or
 * from in-memory bitmap data. The caller sets a Callback, and the whole row plus the move, rename
 * and delete buttons forward their clicks to it. Call setSize before the rows bind, because both
 * Glide loads size their images from width and height, which stay 0 until then.
 */
package com.mideno.deliprint.yxq.view.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.file.bean.FileFolder;

import java.text.MessageFormat;

public class CloudDocumentsAdapter extends BaseQuickAdapter<FileFolder, BaseViewHolder> {

    /**
     * Can stay null; every click handler checks it first and does nothing while it is unset.
     */
    private Callback callback;
    private int width;
    private int height;

    public CloudDocumentsAdapter() {
        super(R.layout.item_cloud_documents);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    @Override
    protected void convert(BaseViewHolder holder, FileFolder item) {
        // Title is "name(width*height)": a folder "Poster" with width 300 and height 200 gives
        // "Poster(300*200)".
        holder.setText(R.id.tv_title, MessageFormat.format("{0}({1}*{2})",item.getFolderName(),item.getWidth(),item.getHeight()));
        holder.setText(R.id.tv_date, item.getFormatCreateTime("yyyy-MM-dd HH:mm:ss"));
        View clContainer = holder.getView(R.id.cl_container);
        // Listeners are set again on each bind, so a recycled row replaces the previous item's
        // handler instead of adding a second one.
        clContainer.setOnClickListener((view) -> {
            if (null != callback) {
                callback.onClick(item);
            }
        });
        holder.getView(R.id.tv_file_move).setOnClickListener((view) -> {
            if (null != callback) {
                callback.onMove(item);
            }
        });
        holder.getView(R.id.tv_file_edit).setOnClickListener((view) -> {
            if (null != callback) {
                callback.onRename(item);
            }
        });
        View tvFileDelete = holder.getView(R.id.tv_file_delete);
        tvFileDelete.setOnClickListener((view) -> {
            if (null != callback) {
                Log.d("cloud,", "itemId:" + holder.getAbsoluteAdapterPosition());
                // The position is read when the click happens, not at bind time, so it matches the
                // row's current place even after earlier rows were removed.
                callback.onDelete(item, holder.getAbsoluteAdapterPosition());
            }
        });

        if (item.getUrl() != null){
            String prefix = Contants.IMAGE_URL;
            String url = item.getUrl();
            // A URL that contains "https" anywhere is used as it is; any other value counts as
            // relative and gets the image host prefix, e.g. "a/b.png" becomes Contants.IMAGE_URL +
            // "a/b.png".
            if (!url.contains("https")){
                url = prefix + url;
            }
            Glide.with(holder.itemView.getContext()).load(url)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_img)
                    .dontAnimate()
                    .error(R.drawable.ic_default_img)
                    .into( (ImageView) holder.getView(R.id.iv_logo));
        }else {
            // With no URL, the thumbnail comes from the item's bitmap data, with the same size,
            // cache and placeholder settings as the URL branch.
            Glide.with(holder.itemView.getContext()).load(item.getDataBitmap())
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_img)
                    .dontAnimate()
                    .error(R.drawable.ic_default_img)
                    .into( (ImageView) holder.getView(R.id.iv_logo));
        }

    }

    public interface Callback {
        void onClick(FileFolder item);
        void onMove(FileFolder item);
        void onRename(FileFolder item);
        void onDelete(FileFolder item, int id);
    }
}
