/*
 * Binds FolderData rows for the left-hand folder column and marks one selected row. An id of -1
 * marks the create-folder entry, an id of 0 is a folder without the side button, and any other id
 * is an ordinary folder with that button. setItemSelected stores a position and redraws every row,
 * and convert compares each row's adapter position with it to choose the highlighted icon and text
 * color. Clicks go to the Callback: the create entry calls onCreateFolder, other rows call
 * onLeftClick, and the side button calls onLeftEdit with the clicked view.
 */
package com.mideno.deliprint.yxq.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FolderData;

public class CloudDocumentsLeftAdapter extends BaseQuickAdapter<FolderData, BaseViewHolder> {

    private Callback callback;
    private int width;
    private int height;
    /**
     * -1 matches no adapter position, since positions start at 0, so no row is highlighted until
     * setItemSelected is called.
     */
    private int mSelectPosition = -1;

    public CloudDocumentsLeftAdapter() {
        super(R.layout.item_cloud_documents_left);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setItemSelected(int position){
        mSelectPosition = position;

        // A full refresh is used because both the old and the new selected rows must be rebound to
        // change their icon and color.
        notifyDataSetChanged();
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    private void initLeftPopWindow(View v, FolderData item) {
        try {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_left_popwindow, null, false);
            Button btnRename = (Button) contentView.findViewById(R.id.btn_rename);
            Button btnRemove = (Button) contentView.findViewById(R.id.btn_remove_folder);

            // A non-focusable, wrap-content popup; touchable is switched on so it can take taps.
            final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setAnimationStyle(R.anim.anim_pop);
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false means the interceptor consumes nothing, so touches go on to
                    // the popup's normal handling.
                    return false;
                }
            });
            // A fully transparent background drawable.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // Drops the popup down below the anchor view v.
            popupWindow.showAsDropDown(v);

            btnRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } catch (Exception e){
             // Any failure while inflating or showing is printed and swallowed, so the caller goes
             // on without a popup.
             e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderData item) {
        holder.setText(R.id.tv_title,item.getFolderName());
        // Ordinary folders, with any id other than -1 or 0, show the side button.
        if (item.getId() != -1 && item.getId() != 0){
            holder.setVisible(R.id.tv_date,true);
            holder.setImageResource(R.id.tv_date,R.drawable.img_folder_button);
            holder.setImageResource(R.id.iv_logo, R.drawable.image_folder);
        }else {
            if (item.getId() == -1){//add
                holder.setVisible(R.id.tv_date,false);
                holder.setImageResource(R.id.iv_logo,R.drawable.img_create);
            }else if (item.getId() == 0){
                holder.setVisible(R.id.tv_date,false);
                holder.setImageResource(R.id.iv_logo, R.drawable.image_folder);
            }
        }

        // This block runs after the id-based icons above and overrides them. The selected row
        // always gets img_folder_selected and the textMain color, whatever its id. Example: after
        // setItemSelected(2), only the row at position 2 is highlighted.
        if (mSelectPosition == holder.getAbsoluteAdapterPosition()){
            holder.setImageResource(R.id.iv_logo,R.drawable.img_folder_selected);
            holder.setTextColor(R.id.tv_title, holder.itemView.getContext().getResources().getColor(R.color.textMain));
        }else {
            if (item.getId() == -1) {
                holder.setImageResource(R.id.iv_logo, R.drawable.img_create);
            }else {
                holder.setImageResource(R.id.iv_logo, R.drawable.image_folder);
            }
            holder.setTextColor(R.id.tv_title,Color.BLACK);
        }
        View clContainer = holder.getView(R.id.cl_container);
        clContainer.setOnClickListener((view) -> {
            if (null != callback) {
                // The create entry never reports a selection; it only asks the callback to create
                // a folder.
                if (item.getId() == -1) {
                    callback.onCreateFolder(item);
                }else {
                    callback.onLeftClick(item,holder.getAbsoluteAdapterPosition());
                }
            }
        });

        View tvLeftEdit = holder.getView(R.id.tv_date);
        tvLeftEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getConvertView();
                if (null != callback) {
                    // The clicked view is passed so the receiver can anchor UI to it, and the
                    // position is read at click time.
                    callback.onLeftEdit(v,item,holder.getAbsoluteAdapterPosition());
                }
            }
        });

    }

    public interface Callback {
        void onLeftClick(FolderData item,int id);
        void onLeftMove(FolderData item);
        void onLeftRename(FolderData item);
        void onLeftEdit(View v, FolderData item,int id);
        void onCreateFolder(FolderData item);
    }

}
