/*
 * Displays RemoteDevice entries as item_remote_device rows: size, model name and a logo image
 * loaded by Glide. Every list passed to setNewData is filtered before reaching the base adapter,
 * so only devices flagged for the client are ever bound.
 */
package com.mideno.deliprint.yxq.device.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.RemoteDevice;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class RemoteDeviceAdapter extends BaseQuickAdapter<RemoteDevice, BaseViewHolder> {

    public RemoteDeviceAdapter() {
        super(R.layout.item_remote_device);
    }

    @Override
    public void setNewData(@Nullable List<RemoteDevice> data) {
        // only devices flagged for the client are listed
        List<RemoteDevice> showDeviceList = new ArrayList<>();
        // A null list yields an empty list, so the base adapter's empty view can show.
        if (data != null) {
            for (RemoteDevice remoteDevice : data) {
                if (remoteDevice.isShowInClient()) {
                    showDeviceList.add(remoteDevice);
                }
            }
        }
        super.setNewData(showDeviceList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteDevice item) {
        // The size is rendered with a fixed "mm" suffix, for example a size of 58 becomes "58mm".
        helper.setText(R.id.tv_size, MessageFormat.format("{0}mm", item.getDeviceSize()));
        // Formatting through MessageFormat renders a null model name as the text "null" instead of
        // throwing.
        helper.setText(R.id.tv_device, MessageFormat.format("{0}", item.getModelName()));
        // The same default drawable is shown while loading and when the load fails, and disk
        // caching keeps logos for later binds.
        Glide.with(helper.itemView.getContext())
                .load(item.getImgUrl())
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_img)
                .dontAnimate()
                .error(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_logo));
    }
}
