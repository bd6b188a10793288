/*
 * A bottom-anchored folder picker backed by a RecyclerView and FolderListAdapter. Tapping a row
 * reaches onAddFolder through the adapter callback, which marks that row selected and remembers
 * its folder. Confirm passes the remembered folder to the Callback and dismisses, and cancel only
 * dismisses. setMobliData filters the incoming list before handing it to the adapter. initData
 * calls setCallback on the adapter created in initViews, so initViews must run first.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.file.bean.FolderData;
import com.mideno.deliprint.yxq.view.adapter.FolderListAdapter;
import com.mideno.deliprint.yxq.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MobileListDialog extends BaseDialog implements FolderListAdapter.Callback{

    private Callback callback;
    private Context mContext;
    private FolderListAdapter listAdapter;
    /**
     * Last folder picked in the list; stays null until a row is selected.
     */
    private FolderData folderData;
    private List<FolderData> mFolderData;
    private int mType;
    public MobileListDialog(@NonNull Context context, int type) {
        super(context);
        this.mContext = context;
        mType = type;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        listAdapter.setCallback(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        Log.d("cloud,","initViews:");
        TextView  tvConfirm = findViewById(R.id.tv_confirm);
        RecyclerView folderRecyclerView = findViewById(R.id.rv_folder_list);
        listAdapter = new FolderListAdapter();


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        folderRecyclerView.setLayoutManager(manager);
        folderRecyclerView.setAdapter(listAdapter);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The callback runs even when nothing was picked, so it can receive null; dismissal
        // follows the callback.
        tvConfirm.setOnClickListener(v ->{
            if (null != callback) {
                callback.onConfirm(folderData);
            }
            dismiss();
        });
    }

    /**
     * Runs when a row is picked: updates the adapter's selection and records the chosen folder.
     */
    @Override
    public void onAddFolder(FolderData folderData, int position) {
        if (listAdapter != null) {
            listAdapter.setItemSelected(position);
            this.folderData = folderData;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Builds a new list that drops entries whose id is -1, e.g. ids [-1, 3, 5] become [3, 5]. A
     * null list throws NullPointerException. The adapter is updated only if initViews has already
     * created it.
     */
    public void setMobliData(List<FolderData> folderData) {
        this.mFolderData = new ArrayList<>();
        for (FolderData folderData1 : folderData) {
            if (folderData1.getId() == -1) {
                continue;
            }
            Log.d("mobile,","data:"+folderData1.getFolderName());
            this.mFolderData.add(folderData1);
        }
        if (listAdapter != null) {
            listAdapter.setNewData(mFolderData);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * onConfirm gets the selected folder, or null if none was chosen.
     */
    public interface Callback {
        void onConfirm(FolderData folderData);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_mobile_list;
    }


}
