/*
 * Lists the driver entries from CustomizedConstantsConfigure.getDrivers() as two row types. Header
 * rows, whose isShowHeader is true, show a name and a circular icon; item rows show a platform
 * label and logo. convert tags only item rows with their bean, so the click listener can tell them
 * apart. Tapping an item row copies its download URL to the clipboard and shows it in a confirm
 * dialog that is created on first use and reused afterwards.
 */
package com.mideno.deliprint.yxq.view.pages.settings.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.YXQBaseQuickAdapter;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;
import com.mideno.deliprint.yxq.dialog.ConfirmMessageDialog;
import com.mideno.deliprint.yxq.model.local.setting.DriversBO;

import java.util.ArrayList;
import java.util.List;

public class DriverDownloadAdapter extends YXQBaseQuickAdapter<DriversBO, BaseViewHolder> {
    /**
     * Backing list for the rows, filled once in the constructor and handed to setNewData.
     */
    private List<DriversBO> mDevices = new ArrayList<>();
    /**
     * Created on the first item tap and reused for later taps.
     */
    private ConfirmMessageDialog mConfirmMessageDialog;
    private Context context;

    public DriverDownloadAdapter(Context context) {
        super(R.layout.item_driver_list);
        mDevices.addAll(CustomizedConstantsConfigure.getDrivers());
        this.context = context;
        // Type 1 is a header row and type 0 an item row, each registered with its own layout.
        MultiTypeDelegate<DriversBO> typeDelegate = new MultiTypeDelegate<DriversBO>() {
            @Override
            protected int getItemType(DriversBO bean) {
                return bean.isShowHeader() ? 1 : 0;
            }
        };
        typeDelegate.registerItemType(0, R.layout.item_driver_list);
        typeDelegate.registerItemType(1, R.layout.item_driver_list_header);
        setMultiTypeDelegate(typeDelegate);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry a null tag, so tapping them does nothing.
                Object tag = view.getTag();
                if (tag instanceof DriversBO){
                    DriversBO bean = (DriversBO) tag;
                    // The clipboard entry is labelled "驱动下载", and its text is the row's download
                    // URL.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("驱动下载",bean.getDownloadUrl());
                    cm.setPrimaryClip(mClipData);
                    if (null==mConfirmMessageDialog){
                        mConfirmMessageDialog=new ConfirmMessageDialog(mContext);
                    }
                    mConfirmMessageDialog.show(bean.getDownloadUrl(),mContext.getString(R.string.url_copy_success_fixed_v2));

                }
            }

        });
        setNewData(mDevices);

    }

    /**
     * Appends a header entry (showHeader true, with name and icon resource) to mDevices, so it
     * binds as type 1.
     */
    private void  addHeader(String name,int icon){
        DriversBO bean=new DriversBO();
        bean.setShowHeader(true);
        bean.setDeviceName(name);
        bean.setIcon(icon);
        mDevices.add(bean);
    }

    /**
     * Appends an item entry to mDevices; targetPlatform is 0, 1 or 2, as read by convert.
     */
    private void addItem(String deviceName,int targetPlatform,String downloadUrl){
        DriversBO bean=new DriversBO();
        bean.setTargetPlatform(targetPlatform);
        bean.setDeviceName(deviceName);
        bean.setDownloadUrl(downloadUrl);
        mDevices.add(bean);
    }

    @Override
    public int getItemViewType(int position) {
        // Only defers to the base implementation, which handles the multi-type delegate.
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriversBO item) {
        int type = helper.getItemViewType();
        // Row views are recycled, so the tag is cleared first. Without this, a header reusing an
        // item's view would keep the old bean and respond to taps.
        helper.itemView.setTag(null);
        switch (type) {
            case 1:
                helper.setText(R.id.view_device_name, item.getDeviceName());
                ImageView imageView = helper.getView(R.id.view_iv_device_icon);
                // The icon is loaded by Glide with a circle crop.
                Glide.with(imageView.getContext())
                        .load(item.getIcon()).circleCrop().into(imageView);
                break;
            case 0:
                helper.itemView.setTag(item);
                int targetPlatform = item.getTargetPlatform();
                // 0: Windows, 1: Mac, 2: Linux
                switch (targetPlatform) {
                    case 2:
                        helper.setText(R.id.view_driver_name,context.getResources().getString(R.string.linux_driver_download));
                        helper.setImageResource(R.id.view_iv_logo,R.mipmap.icon_linux);
                        break;
                    case 0:
                        helper.setText(R.id.view_driver_name,context.getResources().getString(R.string.window_driver_download));
                        helper.setImageResource(R.id.view_iv_logo,R.drawable.pc);
                        break;
                    case 1:
                        helper.setText(R.id.view_driver_name,context.getResources().getString(R.string.mac_driver_download_fixed));
                        helper.setImageResource(R.id.view_iv_logo,R.drawable.mac);
                        break;
                }
                break;
        }
    }
}
