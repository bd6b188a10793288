/*
 * Binds FileFolder items to sticker rows with the title and size, the creation time and a
 * thumbnail that Glide loads from the item's URL. Tap, move, rename and delete actions go to an
 * optional Callback. Unlike the rows in FileHomKreaAdapter, all four actions stay visible, and
 * delete passes only the folder.
 */
package com.mideno.deliprint.yxq.file.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;

import java.text.MessageFormat;

public class FileHomeAdapter extends BaseQuickAdapter<FileFolder, BaseViewHolder> {
    private Callback callback;
    private int width;
    private int height;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    /**
     * These values become the Glide override size for thumbnails; rows bound before this call keep
     * the previous values, which start at 0.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
public FileHomeAdapter() {
    super(R.layout.item_file_sticker);
}
    @Override
    protected void convert(BaseViewHolder holder, FileFolder fileFolder) {
        // For example "Label(40*30)"; MessageFormat groups numbers by locale, so 1200 becomes
        // 1,200.
        holder.setText(R.id.tv_title, MessageFormat.format("{0}({1}*{2})", fileFolder.getFolderName(), fileFolder.getWidth(), fileFolder.getHeight()));
        holder.setText(R.id.tv_date, fileFolder.getFormatCreateTime("yyyy-MM-dd HH:mm:ss"));
        holder.getView(R.id.cl_container).setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(fileFolder);
            }
        });
        holder.getView(R.id.tv_file_move).setOnClickListener(v -> {
            if (callback != null) {
                callback.onMove(fileFolder);
            }
        });
        holder.getView(R.id.tv_file_edit).setOnClickListener(v -> {
            if (callback != null) {
                callback.onRename(fileFolder);
            }
        });
        holder.getView(R.id.tv_file_delete).setOnClickListener(v -> {
            if (callback != null) {
                callback.onDelete(fileFolder);
            }
        });
        // DiskCacheStrategy.ALL stores both the fetched source and the resized result on disk, so
        // rebinding a row does not need a new download.
        Glide.with(holder.itemView.getContext())
                .load(fileFolder.getUrl())
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into((ImageView) holder.getView(R.id.iv_logo));
    }
    public interface Callback {
        void onDelete(FileFolder file);
        void onRename(FileFolder file);
        void onClick(FileFolder file);
        void onMove(FileFolder file);
    }
}
