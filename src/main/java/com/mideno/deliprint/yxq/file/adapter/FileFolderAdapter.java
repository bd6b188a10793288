/*
 * Binds FileFolder items to swipeable list rows, marking the folder whose id equals selectId and
 * forwarding row taps and the rename and delete actions to an optional Callback. canSwip and
 * selectId are read inside convert, so a change only reaches rows bound after it.
 */
package com.mideno.deliprint.yxq.file.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

import java.text.MessageFormat;

public class FileFolderAdapter extends BaseQuickAdapter<FileFolder, BaseViewHolder> {
    private Callback callback;
    private boolean canSwip = true;
    public void setCallback(Callback callback){
        this.callback = callback;
    }

    public void setCanSwip(boolean canSwip) {
        this.canSwip = canSwip;
    }

public FileFolderAdapter() {
        super(R.layout.item_file_folder);
    }
    /**
     * Starts at 0, so a folder whose id is 0 matches until another id is set.
     */
    private long selectId;
    public void setSelectId(long selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder holder, FileFolder fileFolder) {
        EasySwipeMenuLayout swipMenuLayout = holder.getView(R.id.swip);
        swipMenuLayout.setCanLeftSwipe(canSwip);
        holder.setVisible(R.id.iv_select,selectId==fileFolder.getId());
        holder.setText(R.id.tv_title, fileFolder.getFolderName());
        holder.setText(R.id.tv_sub_title, MessageFormat.format("{0}", fileFolder.getChildrenNum()));
        // The selected folder hides its delete action, so it cannot be deleted from its own row.
        holder.setVisible(R.id.tv_file_delete,selectId!=fileFolder.getId());
        holder.getView(R.id.cl_container).setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(fileFolder);
            }
        });
        holder.getView(R.id.tv_file_edit).setOnClickListener(v -> {
            if (callback != null) {
                callback.onRename(fileFolder);
            }
            // The swipe menu closes after the action even when no callback is set.
            swipMenuLayout.close();
        });
        holder.getView(R.id.tv_file_delete).setOnClickListener(v -> {
            if (callback != null) {
                callback.onDelete(fileFolder);
            }
            swipMenuLayout.close();
        });
    }
    public interface Callback {
        void onDelete(FileFolder file);
        void onRename(FileFolder file);
        void onClick(FileFolder file);
    }
}
