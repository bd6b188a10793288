/*
 * Binds FileFolder items to item_cloud_documents_right rows, with the same title and thumbnail
 * rules as the main documents list. Row, move and delete clicks forward to the Callback from
 * listeners set on each bind. The tv_date button instead gets a single listener per holder in
 * onCreateViewHolder, and it reads its item and position from view tags that convert refreshes on
 * every bind. Call setSize before binding, because the Glide loads use width and height, which
 * default to 0.
 */
package com.mideno.deliprint.yxq.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.file.bean.FileFolder;

import java.text.MessageFormat;

public class CloudDocumentsRightAdapter extends BaseQuickAdapter<FileFolder, BaseViewHolder> {

    private Callback callback;
    private int width;
    private int height;

    public CloudDocumentsRightAdapter() {
        super(R.layout.item_cloud_documents_right);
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
        holder.setText(R.id.tv_title, MessageFormat.format("{0}({1}*{2})",item.getFolderName(),item.getWidth(),item.getHeight()));

        holder.setImageResource(R.id.tv_date,R.drawable.img_folder_button);
        View tvEndDate = holder.getView(R.id.tv_date);
        // These tags must be rewritten on every bind, because the listener created once in
        // onCreateViewHolder reads them when clicked. The position stored here is the one at bind
        // time.
        tvEndDate.setTag(R.id.tag_data,item);
        tvEndDate.setTag(R.id.tag_position,holder.getAbsoluteAdapterPosition());
        View clContainer = holder.getView(R.id.cl_container);
        clContainer.setOnClickListener((view) -> {
            if (null != callback) {
                callback.onClick(view, item);
            }
        });

        holder.getView(R.id.tv_file_move).setOnClickListener((view) -> {
            if (null != callback) {
                callback.onMove(item);
            }
        });
        // Only a tag is stored here; convert attaches no click listener to this button.
        holder.getView(R.id.tv_file_edit).setTag(R.id.tag_data,item);
        View tvFileDelete = holder.getView(R.id.tv_file_delete);
        tvFileDelete.setOnClickListener((view) -> {
            if (null != callback) {
                int index = holder.getAbsoluteAdapterPosition();
                // Unlike the tv_date tag, this position is read when the click happens.
                callback.onDelete(item, holder.getAbsoluteAdapterPosition());
            }
        });

        String prefix = Contants.IMAGE_URL;
        if(item.getUrl()!=null){
            String url = item.getUrl();
            // A URL without "https" is treated as relative and prefixed with the image host, e.g.
            // "x.png" becomes Contants.IMAGE_URL + "x.png".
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
            // With no URL, the bitmap data is loaded instead, with the same size and placeholder
            // options.
            Glide.with(holder.itemView.getContext()).load(item.getDataBitmap())
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_img)
                    .dontAnimate()
                    .error(R.drawable.ic_default_img)
                    .into( (ImageView) holder.getView(R.id.iv_logo));
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        View tvEndDate = baseViewHolder.getView(R.id.tv_date);
        // getView may give null for a layout without tv_date; in that case no listener is
        // attached.
        if (tvEndDate != null) {
            tvEndDate.setOnClickListener((view) -> {
                FileFolder item = (FileFolder) view.getTag(R.id.tag_data);
                Integer position = (Integer) view.getTag(R.id.tag_position);
                // Before the first bind the tags are null, so a click at that point is ignored, as
                // is any click while no callback is set.
                if (null != callback && item != null && position != null) {
                    callback.onEditData(view, item, position);
                }
            });
        }
        return  baseViewHolder;
    }

    public interface Callback {
        void onClick(View view, FileFolder item);
        void onMove(FileFolder item);
        void onRename(FileFolder item);
        void onDelete(FileFolder item, int id);
        void onEditData(View view,FileFolder item,int id);
    }
}
