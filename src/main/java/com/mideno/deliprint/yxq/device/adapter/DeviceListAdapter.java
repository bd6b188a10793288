/*
 * Adapts LocalDevice items into item_device rows and relays taps on info, connect and delete to a
 * Callback if one is set. Status 1 means the row shows the info button, hides connect and
 * disallows swiping left. Status -1 leaves the name unchecked. Deleting drops the item from the
 * adapter list, then tells the callback.
 */
package com.mideno.deliprint.yxq.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<LocalDevice, BaseViewHolder> {
    private Callback callback;

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    public DeviceListAdapter(List<LocalDevice> data) {
        super(R.layout.item_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LocalDevice item) {
        EasySwipeMenuLayout swipe = helper.getView(R.id.swip);
        // Disabling the left swipe for status 1 hides the delete action on that row.
        swipe.setCanLeftSwipe(item.getStatus() != 1);
        DrawableTextView tvDevice = helper.getView(R.id.tv_device);
        tvDevice.setText(item.getName());
        // Any status other than -1, such as 0 or 1, renders as checked.
        tvDevice.setCheck(item.getStatus() != -1);
        helper.setVisible(R.id.tv_device_info, item.getStatus() == 1);
        helper.setVisible(R.id.tv_device_connect, item.getStatus() != 1);
        helper.getView(R.id.tv_device_info).setOnClickListener(v -> {
            if (callback != null) {
                callback.onDeviceInfo(item);
            }
        });
        helper.getView(R.id.tv_device_connect).setOnClickListener(v -> {
            if (callback != null) {
                callback.onConnect(item);
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            // The current index is found by item when tapped rather than by bind position, which
            // can be stale after other deletions.
            remove(getData().indexOf(item));
            if (callback != null) {
                callback.onRemove(item);
            }
        });
    }

    public interface Callback {

        void onDeviceInfo(LocalDevice device);

        void onConnect(LocalDevice device);

        void onRemove(LocalDevice device);
    }
}
