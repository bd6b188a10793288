/*
 * Shows FolderData rows as a single-choice list: the row whose adapter position equals
 * selectIndex, which starts at 0, gets the red check icon and every other row gets a plain
 * background. Rows with an id other than -1 also get a folder icon and forward clicks with their
 * position to onAddFolder, and the caller chooses a row by passing that position to
 * setItemSelected.
 */
package com.mideno.deliprint.yxq.view.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FolderData;

public class FolderListAdapter extends BaseQuickAdapter<FolderData, BaseViewHolder> {

    private Callback callback;
    private int width;
    private int height;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CHECKED = 1;
    /**
     * Public and starting at 0, so the first row is checked at first; assigning it directly does
     * not redraw, while setItemSelected does.
     */
    public int selectIndex = 0;

    public FolderListAdapter() {
        super(R.layout.item_folder_list);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setItemSelected(int position){
        selectIndex = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderData item) {
        // Compared with the holder's current adapter position, so the check follows the position
        // and not the item.
        if (holder.getAbsoluteAdapterPosition() == selectIndex){
            holder.setImageResource(R.id.iv_selected,R.drawable.ic_right_red);
        }else {
            holder.setImageResource(R.id.iv_selected,R.drawable._dfdfdf_bg_10px);
        }
        // Rows with id -1 get the selection icon and their name, and have no click listener.
        if (item.getId() != -1) {
            Log.d("cloud,","convert,item2:"+item.getId());
            holder.setImageResource(R.id.iv_folder, R.drawable.img_folder_selected);
            holder.setText(R.id.stv_folder_name, item.getFolderName());
            View clContainer = holder.getView(R.id.cl_container);
            clContainer.setOnClickListener((view) -> {
                if (null != callback) {
                    // Position is read at click time, ready to pass to setItemSelected.
                    callback.onAddFolder(item,holder.getAbsoluteAdapterPosition());
                }
            });
        } else {
            holder.setText(R.id.stv_folder_name, item.getFolderName());
            // Clearing the listener matters because a recycled holder may still hold the handler
            // from an earlier row with a real id.
            holder.getView(R.id.cl_container).setOnClickListener(null);
        }
    }

    public interface Callback {
        void onAddFolder(FolderData item,int id);
    }
}
