/*
 * Binds FileFolder items to sticker rows that show the name with width*height, the creation time
 * and a thumbnail that Glide loads from the bitmap SPUtil builds out of the item's stored data.
 * The move and edit actions are hidden, so only row taps and deletes reach the Callback, and
 * delete also passes the row's adapter position. Thumbnails are requested at the size last given
 * to setSize.
 */
package com.mideno.deliprint.yxq.file.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.utils.SPUtil;

import java.text.MessageFormat;

public class FileHomKreaAdapter extends BaseQuickAdapter<FileFolder, BaseViewHolder> {
    private Callback callback;
    private int width;
    private int height;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
public FileHomKreaAdapter() {
    super(R.layout.item_file_sticker);
}
    @Override
    protected void convert(BaseViewHolder holder, FileFolder fileFolder) {
        // MessageFormat groups numbers by locale, so a folder 1000 wide shows as "Name(1,000*30)".
        holder.setText(R.id.tv_title, MessageFormat.format("{0}({1}*{2})", fileFolder.getFolderName(), fileFolder.getWidth(), fileFolder.getHeight()));
        holder.setText(R.id.tv_date, fileFolder.getFormatCreateTime("yyyy-MM-dd HH:mm:ss"));
        holder.getView(R.id.cl_container).setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(fileFolder);
            }
        });
        ((TextView) holder.getView(R.id.tv_file_move)).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.tv_file_edit)).setVisibility(View.GONE);
        holder.getView(R.id.tv_file_delete).setOnClickListener(v -> {
            if (callback != null) {
                // The position is read at click time, so it reflects moves made since binding;
                // RecyclerView returns NO_POSITION when the row is no longer in the adapter.
                int id =holder.getAbsoluteAdapterPosition();
                Log.d("file,","itemId:"+id);
                callback.onDelete(fileFolder,id);
            }
        });
        // Placeholder and error both show the default image, and dontAnimate skips the transition
        // when the image arrives.
        Glide.with(holder.itemView.getContext())
                .load(SPUtil.getBitmap(fileFolder.getDataBitmap()))
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into((ImageView) holder.getView(R.id.iv_logo));
    }
    public interface Callback {
        void onDelete(FileFolder file,int id);
        void onRename(FileFolder file);
        void onClick(FileFolder file);
        void onMove(FileFolder file);
    }
}
