/*
 * Feeds a GridView with BucketItem cells. getView inflates the bucketitem binding only for a new
 * cell and stores it in the view's tag, then fills the caption and picture for the item at the
 * given position. The caption appears only when the item has a name, and the picture loads from a
 * local file path through Glide, using the thumbnail when there is one.
 */
package com.mideno.deliprint.yxq.gallery.picchooser;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.databinding.BucketitemBinding;

import java.io.File;
import java.util.List;

/**
 * Grid cells of the picture chooser (layout bucketitem): the picture and, for an album, its name
 * and picture count.
 */
public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    private final List<BucketItem> items;
    private final LayoutInflater inflater;

    public GalleryAdapter(Context context, List<BucketItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BucketItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketitemBinding binding;
        // A recycled convertView already carries its binding in the tag, so inflation happens only
        // for cells the grid has not created yet.
        if (convertView == null) {
            binding = BucketitemBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (BucketitemBinding) convertView.getTag();
        }
        BucketItem item = items.get(position);
        // Pictures inside an album are built with an empty name, so their cells show no caption;
        // an album named "Camera" with 12 pictures reads "Camera (12)".
        if (TextUtils.isEmpty(item.name)) {
            binding.text.setVisibility(View.GONE);
        } else {
            binding.text.setVisibility(View.VISIBLE);
            binding.text.setText(item.name + " (" + item.images + ")");
        }
        // A null or empty thumbnail falls back to the full image path.
        String picture = TextUtils.isEmpty(item.thumbnail) ? item.image : item.thumbnail;
        binding.icon.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(new File(picture)).into(binding.icon.icon);
        return convertView;
    }
}
