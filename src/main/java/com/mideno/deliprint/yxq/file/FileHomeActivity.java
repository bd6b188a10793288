/*
 * Home screen of file management: lists the entries of the current folder and lets the user open,
 * rename, delete, move or search them. folderId holds the current folder, with -1 meaning all
 * files. setTitle is the single place that changes the title and triggers a reload.
 * FileFolderActivity and FileMoveActivity are started for results, and their
 * "folderId"/"folderName" extras switch the current folder. Opening an entry converts it to
 * StickerData and hands it to the label editor.
 */
package com.mideno.deliprint.yxq.file;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.file.adapter.FileHomeAdapter;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.view.InputFileNameDialog;
import com.mideno.deliprint.yxq.file.view.WarmDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.mideno.deliprint.yxq.utils.DensityUtils;

/*

 * 文件管理首页
 */
public class FileHomeActivity extends InitActivity implements FileHomeAdapter.Callback {

    private WarmDialog warmDialog;
    private InputFileNameDialog inputFileNameDialog;
    private FileHomeAdapter adapter;
    private DrawableTextView tvTitle;
    /**
     * Current folder id; -1 means the "all files" view, and setTitle forces it back to -1 whenever
     * no title is given.
     */
    private long folderId;

    private void deleteFileFolder(long id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHelper.getInstance().deleteFolder(jsonObject, new ObjectResponseHandler<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Reloads the folder being shown, not the deleted entry's parent; failures are
                // silently ignored.
                getFolderFileList(folderId);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
    /**
     * The parameter shadows the field, so callers decide which folder is loaded. Both outcomes
     * dismiss the loading dialog shown in initView.
     */
    private void getFolderFileList(long folderId) {

        AsyncHelper.getInstance().getFolderFileList(folderId, null,new ObjectResponseHandler<List<FileFolder>>() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(List<FileFolder> fileFolders) {
                Log.d("fileHome,", "onSuccess,data:" + fileFolders.toString());
                dismissLoadingDialog();
                adapter.setNewData(fileFolders);
            }
        });

    }
    private void reNameFileFolder(long id, String folderName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("folderName",folderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHelper.getInstance().reNameFileFolder(jsonObject, new ObjectResponseHandler<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                getFolderFileList(folderId);

            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
    /**
     * An empty or null title means "all files": the text falls back to the string resource and
     * folderId is reset to -1, overriding any id set just before. The list is then reloaded for
     * the resulting folder.
     */
    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.txt_all_file);
            folderId = -1;
        }
        tvTitle.setText(title);
        getFolderFileList(folderId);
    }

    /**
     * Only renaming is offered here, so the callback assumes it always receives a folder; onRename
     * is the only caller and passes the selected entry.
     */
    private void showInputFileNameDialog(FileFolder selected) {
        if (inputFileNameDialog == null) {
            inputFileNameDialog = new InputFileNameDialog(mContext);
            inputFileNameDialog.setCallback((folderName, folder) ->
                    reNameFileFolder(folder.getId(), folderName));
        }
        inputFileNameDialog.setData(selected);
        inputFileNameDialog.show();
    }

    private void showWarmDialog(FileFolder selected) {
        if (warmDialog == null) {
            warmDialog = new WarmDialog(this);
            warmDialog.setCallback(folder ->
                    deleteFileFolder(folder.getId()));
        }
        warmDialog.setData(selected);
        warmDialog.show();
    }

    @Override
    public void initData() {
        // Start in the "all files" view; setTitle(null) also performs the first load.
        folderId = -1;
        setTitle(null);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        adapter.setCallback(this);
    }

    @Override
    public void initView() {
        adapter = new FileHomeAdapter();
        // Gives the adapter the screen width minus the dp_24 dimension, and the dp_100 dimension,
        // both in pixels.
        adapter.setSize(DensityUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp_24),
                getResources().getDimensionPixelSize(R.dimen.dp_100));

        tvTitle = findViewById(R.id.tv_title);
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        adapter.setEmptyView(emptyView);
        // Dismissed by whichever callback of the first list request runs.
        showLoadingDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                startActivity(new Intent(mContext, FileSearchActivity.class));
                break;
            case R.id.tv_title:
                // Passes the current folder so the picker can highlight it. A RESULT_OK with an
                // empty intent (the "all" entry) yields id -1 and a null name, which setTitle
                // turns into the all-files view.
                startActivityForResult(FileFolderActivity.getIntent(mActivity, folderId), new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(@Nullable Intent data) {
                        if (data != null) {
                            folderId = data.getLongExtra("folderId", -1);
                            setTitle(data.getStringExtra("folderName"));
                        }
                    }

                    @Override
                    public void onResultCanceled(@Nullable Intent data) {

                    }
                });
                break;
        }
    }

    @Override
    public void onClick(FileFolder selected) {
        // Copies the entry's layout fields into StickerData so the editor can rebuild the label.
        StickerData stickerData = new StickerData();
        stickerData.setHeight(selected.getHeight());
        stickerData.setWidth(selected.getWidth());
        stickerData.setScale(selected.getScale());
        stickerData.setTempleId(selected.getTempleId());
        stickerData.setParentId(selected.getParentId());
        stickerData.setId(selected.getId());
        stickerData.setFolderName(selected.getFolderName());

        // The stickers field holds JSON text; the anonymous TypeToken subclass keeps the
        // List<StickerBean> element type for Gson, and a null string yields a null list.
        List<StickerBean> sticker = new Gson().fromJson(selected.getStickers(),
                new TypeToken<List<StickerBean>>() {
                }.getType());
        stickerData.setStickerBeanList(sticker);
        LabelEditorActivity.start(mActivity, stickerData);
    }

    @Override
    public void onRename(FileFolder selected) {
        showInputFileNameDialog(selected);
    }

    @Override
    public void onDelete(FileFolder selected) {
        showWarmDialog(selected);
    }

    @Override
    public void onMove(FileFolder selected) {

        // Passes the entry's id and its current parent so the move screen can skip a move to the
        // same folder.
        startActivityForResult(FileMoveActivity.getIntent(mActivity,
                selected.getId(), selected.getParentId()), new IntentCallBackInterface() {
            @Override
            public void onResultOK(@Nullable Intent data) {
                // On success the view follows the moved entry into its target folder.
                if (data != null) {
                    folderId = data.getLongExtra("folderId", -1);
                    setTitle(data.getStringExtra("folderName"));
                }
                // Runs even without result data, so the current folder is refreshed after any
                // successful move.
                getFolderFileList(folderId);
            }

            @Override
            public void onResultCanceled(@Nullable Intent data) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, so changes made in the editor or search screen
        // show up.
        getFolderFileList(folderId);
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_home;
    }
}
