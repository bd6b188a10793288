/*
 * Lists print-history records kept under the "history" key in local storage, newest first, in one
 * RecyclerView. getFolderFileList reads the list on ThreadManager's single pool, optionally
 * removes one entry, sorts it and posts it to the adapter on the UI thread. Deleting first sends
 * the record's id to the server through AsyncHelper. Only on success is the same entry removed
 * locally by its displayed position; a failure is just logged. Tapping a record rebuilds a
 * StickerData from it and opens LabelEditorActivity.
 */
package com.mideno.deliprint.yxq.file;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.file.adapter.FileHomKreaAdapter;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.view.InputFileNameDialog;
import com.mideno.deliprint.yxq.file.view.WarmDialog;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.mideno.deliprint.yxq.utils.DensityUtils;

public class PrintHistoryActivity extends InitActivity implements FileHomKreaAdapter.Callback {

    private FileHomKreaAdapter adapter;
    private InputFileNameDialog inputFileNameDialog;
    private WarmDialog warmDialog;
    private long folderId;
    // index of the item the delete dialog was last opened for
    private int deleteIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {
        folderId = -1;
        setTitle(null);
    }

    /**
     * 重命名
     */
    private void showInputFileNameDialog(FileFolder folder) {
        if (inputFileNameDialog == null) {
            inputFileNameDialog = new InputFileNameDialog(mContext);
            // The dialog and its callback are created once; the callback renames using the id of
            // the item the dialog hands back with the new name.
            inputFileNameDialog.setCallback((name, itemData) -> reNameFileFolder(itemData.getId(),name));
        }
        inputFileNameDialog.setData(folder);
        inputFileNameDialog.show();
    }

    /**
     * Sends the id and new name to the server. On success the list is reloaded from local storage
     * with index -1, so nothing is removed locally. A failure is ignored.
     */
    private void reNameFileFolder(long fid, String fName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", fid);
            jsonObject.put("folderName", fName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHelper.getInstance().reNameFileFolder(jsonObject, new ObjectResponseHandler<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                getFolderFileList(folderId, -1);
            }

            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
    }

    /**
     * 删除文件/文件夹询问
     */
    private void showWarmDialog(FileFolder folder, int index) {
        // Stored before the dialog shows because the callback is built only once; it reads this
        // field rather than a captured parameter, so it uses the index from the latest onDelete.
        deleteIndex = index;
        if (warmDialog == null) {
            warmDialog = new WarmDialog(this);
            warmDialog.setCallback(item -> {
                deleteFileFolder(item.getId(), deleteIndex);
            });
        }
        warmDialog.setData(folder);
        warmDialog.show();
    }

    private void deleteFileFolder(long id, int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHelper.getInstance().deleteFolder(jsonObject, new ObjectResponseHandler<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Log.d("file,", "onSuccess,data:" + integer);
                // Passes the displayed index so that the local copy drops the same record the
                // server deleted.
                getFolderFileList(folderId, index);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.d("file,", "onFailure,statusCode:" + statusCode + ",message:" + message);
            }
        });
    }

    /**
     * 获取列表
     */
    private void getFolderFileList(long folderId, int index) {
        ThreadManager.getSinglePool().execute(() -> {
            List<FileFolder> fileFolderList = (List<FileFolder>) SPUtil.readObject("history");
            // index is a position in the displayed (newest first) list; -1 means reload only.
            if (index != -1) {
                // Sorts a copy the way the adapter shows it, so that index points at the right
                // record. Example: stored [A 10:05, B 10:07, C 09:50] is shown as [B, A, C]; index
                // 1 removes A and saves [B, C].
                List<FileFolder> shown = new ArrayList<>(fileFolderList);
                sortNewestFirst(shown);
                // remove(Object) drops the first stored entry equal to that record and leaves the
                // stored order of the rest unchanged.
                fileFolderList.remove(shown.get(index));
                SPUtil.saveObject("history", fileFolderList);
            }
            Log.e("TAG", "44444444444444==" + fileFolderList);
            // The reloaded or trimmed list is then sorted in place and displayed.
            setLocalRecordData_new(fileFolderList);
        });
    }

    private void setLocalRecordData_new(List<FileFolder> labelLibraries) {
        // 按日期排序
        if (labelLibraries!=null){
            sortNewestFirst(labelLibraries);
        }
        runOnUiThread(() -> adapter.setNewData(labelLibraries));
    }

    private static void sortNewestFirst(List<FileFolder> list) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Collections.sort(list, new Comparator<FileFolder>() {
            @Override
            public int compare(FileFolder o1, FileFolder o2) {
                try {
                    // Times are formatted with seconds but parsed with a minute pattern.
                    // SimpleDateFormat.parse stops after the minutes, so records from the same
                    // minute compare equal and, since Collections.sort is stable, keep their
                    // stored order.
                    String time1 = o1.getFormatCreateTime("yyyy-MM-dd HH:mm:ss");
                    String time2 = o2.getFormatCreateTime("yyyy-MM-dd HH:mm:ss");
                    Date date1 = sf.parse(time1);
                    Date date2 =sf.parse(time2);
                    // The reversed operands give descending order, newest first.
                    return date2.compareTo(date1);
                } catch (Exception e) {
                    // A parse failure becomes an unchecked exception that aborts the sort on the
                    // pool thread.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private void setTitle(String folderNanme) {
        // A null or empty name resets folderId to -1 before the reload.
        if (TextUtils.isEmpty(folderNanme)) {
            folderId = -1;
        }
        // 查询数据 并展示
        getFolderFileList(folderId, -1);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        adapter.setCallback(this);
    }

    @Override
    public void initView() {
        adapter = new FileHomKreaAdapter();
        adapter.setSize(DensityUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_100));
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Inflated with no parent; the adapter shows it while the history list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        adapter.setEmptyView(view);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onRename(FileFolder folder) {
    }

    @Override
    public void onDelete(FileFolder folder, int index) {
        Log.d("file,", "index:" + index);
        Log.d("file,", "item:" + folder.toString());
        showWarmDialog(folder, index);
    }

    @Override
    public void onMove(FileFolder fileFolder) {
    }

    @Override
    protected void onResume() {
        // Reloads the history each time the screen returns to the foreground, without removing
        // anything.
        getFolderFileList(folderId, -1);
        super.onResume();
    }


    @Override
    public void onClick(FileFolder fileFolder) {
        // Copies size, scale, template, ids and name into a fresh StickerData; no MM sticker list
        // or app version is set here.
        StickerData data = new StickerData();
        data.setHeight(fileFolder.getHeight());
        data.setWidth(fileFolder.getWidth());
        data.setScale(fileFolder.getScale());
        data.setTempleId(fileFolder.getTempleId());
        data.setParentId(fileFolder.getParentId());
        data.setId(fileFolder.getId());
        data.setFolderName(fileFolder.getFolderName());
        Gson gson = new Gson();
        // Sticker JSON is decoded by Gson into List<StickerBean>, using the generic Type from the
        // anonymous TypeToken.
        data.setStickerBeanList(gson.fromJson(fileFolder.getStickers(), new TypeToken<List<StickerBean>>() {
        }.getType()));
        LabelEditorActivity.start(mActivity, data);
    }
}
