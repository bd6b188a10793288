/*
 * Shows a popup menu built from file_menu, anchored to a given view. When an entry is picked, it
 * reports the item id with the FileFolder and position passed to the most recent show call. Each
 * show dismisses the previous popup, so at most one is open.
 */
package com.mideno.deliprint.yxq.view.custom;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FileFolder;

public class FilePopMenu implements PopupMenu.OnMenuItemClickListener {

    private Context mContext;
    private FilePopMenuItemClickListener mFilePopMenuItemClickListener;
    private int mIndex;
    private FileFolder mFileFolderData;
    private PopupMenu mPopupMenu;

    public FilePopMenu(Context context, FilePopMenuItemClickListener filePopMenuItemClickListener) {
        this.mContext = context;
        this.mFilePopMenuItemClickListener = filePopMenuItemClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The data and index come from the latest show call; if a click arrives after a newer
        // show, it reports the newer row.
        mFilePopMenuItemClickListener.onItemClick(item.getItemId(), mFileFolderData, mIndex);
        // Returning false does not mark the click as handled here.
        return false;
    }

    public void show(View v, FileFolder fileFolderData, int position) {
        // The old popup is closed first, so taps on several rows don't stack menus.
        if (mPopupMenu != null) {
            mPopupMenu.dismiss();
        }
        // The row data is stored before the popup appears, so any click it produces reports this
        // row.
        this.mIndex = position;
        this.mFileFolderData = fileFolderData;
        mPopupMenu = new PopupMenu(mContext, v);
        mPopupMenu.getMenuInflater().inflate(R.menu.file_menu, mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(this);
        mPopupMenu.show();
    }

    public interface FilePopMenuItemClickListener {
        void onItemClick(int itemId, FileFolder fileFolderData, int position);
    }
}
