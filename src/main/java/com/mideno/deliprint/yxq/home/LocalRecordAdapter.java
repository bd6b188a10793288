/*
 * Lists LabelDraft records as cards that show the paper type with the width, the label name and a
 * Glide thumbnail. The image is read from a path built under external storage from the record's
 * time. setSize gives the override size, which is 0 until called.
 */
package com.mideno.deliprint.yxq.home;

import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.text.MessageFormat;

public class LocalRecordAdapter extends BaseQuickAdapter<LabelDraft, BaseViewHolder> {
    private int width, height;

    public LocalRecordAdapter() {
        super(R.layout.item_home_lable);
    }


    /**
     * "2" and "3" give pager_lx. Anything else, null included, gives pager_bq.
     */
    public String getPaperType(BaseViewHolder helper, String type) {
        if ("2".equals(type)) {
            return getString(helper, R.string.pager_lx);
        } else if ("3".equals(type)) {
            return getString(helper, R.string.pager_lx);
        }
        return getString(helper, R.string.pager_bq);
    }


    public String getString(BaseViewHolder helper, int id) {
        return helper.itemView.getContext().getResources().getString(id);
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }


    @Override
    protected void convert(BaseViewHolder helper, LabelDraft item) {
        helper.setText(R.id.tv_title, MessageFormat.format("{0}:{1}mm", getPaperType(helper, item.getPager_type()), item.getLable_width()));
        helper.setText(R.id.tv_date, item.getLable_name());
        // The time is used as both folder and file name. For a time of "abc" the path is <external
        // storage>/yxq/abc/abc.
        String drFilePath = Environment.getExternalStorageDirectory().getPath() + "/yxq/" + item.getTime() + "/" + item.getTime();
        File file = new File(drFilePath);
        FileUtil.getStickerDraftFile(item.getTime());
        Log.e("TAG", "444444444==" + file.getAbsolutePath());
        // Glide loads the file even if it does not exist. In that case error() shows
        // ic_default_img, which is also the placeholder while loading.
        Glide.with(helper.itemView.getContext())
                .load(file)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_logo));
    }
}
