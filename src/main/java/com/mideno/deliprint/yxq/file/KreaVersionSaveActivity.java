/*
 * Shows two locally stored lists on one screen: label drafts read from the "SP_LABEL_DRAFTS" key
 * in the lower RecyclerView, and FileFolder records read from the "krea" key in the upper one.
 * Each list is read on ThreadManager's single-thread pool and handed to its adapter through
 * runOnUiThread, so both adapters must already exist from initView when those posted updates run.
 * Tapping a draft opens a sticker screen chosen by its pager type. Tapping a record rebuilds a
 * StickerData for LabelEditorActivity. Deleting a record rewrites the "krea" list after a
 * confirmation dialog.
 */
package com.mideno.deliprint.yxq.file;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.file.adapter.FileHomKreaAdapter;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.view.InputFileNameDialog;
import com.mideno.deliprint.yxq.file.view.WarmDialog;
import com.mideno.deliprint.yxq.home.KreaSaveAdapter;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.view.HStickerActivity;
import com.mideno.deliprint.yxq.view.StickerActivity;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.mideno.deliprint.yxq.utils.DensityUtils;

public class KreaVersionSaveActivity extends InitActivity implements FileHomKreaAdapter.Callback {

    /**
     * Upper list of FileFolder records stored under "krea"; its rename, delete, move and click
     * callbacks come back to this activity.
     */
    private FileHomKreaAdapter adapter;
    /**
     * Lower list of LabelDraft entries stored under "SP_LABEL_DRAFTS".
     */
    private KreaSaveAdapter adapter_new;

    private InputFileNameDialog inputFileNameDialog;
    private WarmDialog warmDialog;

    /**
     * Folder id returned by FileMoveActivity; -1 until a move result supplies one.
     */
    private long folderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_krea_save;
    }

    @Override
    public void initData() {
        // Both loads go to the same single-thread pool, so the two storage reads run one after
        // another in the order queued here.
        folderId = -1;
        setTitle(null);
        getLocalRecordData();
        getLocalRecordData_new();
    }

    /**
     * 删除文件/文件夹询问
     */
    private void showWarmDialog(FileFolder folder) {
        // The dialog and its callback are built once and reused; setData swaps in the folder for
        // each later show.
        if (warmDialog == null) {
            warmDialog = new WarmDialog(this);
            warmDialog.setCallback(this::deleteFileFolder);
        }
        warmDialog.setData(folder);
        warmDialog.show();
    }

    /**
     * Runs on the calling thread. It reads the whole "krea" list and keeps every record whose
     * folder name or create time differs from the deleted one, then saves and shows the kept list.
     * Every record matching both values is dropped, so two records with the same name and create
     * time are removed together.
     */
    private void deleteFileFolder(FileFolder folder) {
        List<FileFolder> folderList = (List<FileFolder>) SPUtil.readObject("krea");
        List<FileFolder> newFolderList = new ArrayList<>(folderList.size() - 1);
        for (FileFolder fileFolder : folderList) {
            if (Objects.equals(fileFolder.getFolderName(), folder.getFolderName()) && Objects.equals(Long.valueOf(fileFolder.getCreateTime()), folder.getCreateTime())) {
                continue;
            }
            newFolderList.add(fileFolder);
        }
        SPUtil.saveObject("krea", newFolderList);
        adapter.setNewData(newFolderList);
    }

    private void getLocalRecordData() {
        // The storage read happens off the main thread, and the result is posted back to
        // adapter_new through setLocalRecordData.
        ThreadManager.getSinglePool().execute(() -> {
            List<LabelDraft> labelLibraries = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
            setLocalRecordData(labelLibraries);
        });
    }

    private void getLocalRecordData_new() {
        ThreadManager.getSinglePool().execute(() -> {
            List<FileFolder> labelLibraries = (List<FileFolder>) SPUtil.readObject("krea");
            setLocalRecordData_new(labelLibraries);
        });
    }

    private void setLocalRecordData(List<LabelDraft> labelLibraries) {
        runOnUiThread(() -> adapter_new.setNewData(labelLibraries));
    }

    private void setLocalRecordData_new(List<FileFolder> labelLibraries) {
        runOnUiThread(() -> adapter.setNewData(labelLibraries));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        adapter.setCallback(this);
    }

    @Override
    public void initView() {

        adapter = new FileHomKreaAdapter();
        // Item size is the screen width less the dp_24 dimension, by the dp_100 dimension; the
        // draft list below subtracts dp_54 instead.
        adapter.setSize(DensityUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_100));
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Inflated with no parent; the adapter shows it while the record list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        adapter.setEmptyView(view);


        RecyclerView mRecyclerView = findViewById(R.id.recycle_view_new);
        adapter_new = new KreaSaveAdapter();
        adapter_new.setSize((DensityUtils.getScreenWidth(mContext) - getResources().getDimensionPixelSize(R.dimen.dp_54)), getResources().getDimensionPixelSize(R.dimen.dp_100));
        LinearLayoutManager layoutManager = new LinearLayoutManager(KreaVersionSaveActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter_new);
        adapter_new.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            LabelDraft labelDraft = adapter_new.getItem(i);
            if (null != labelDraft) {
                // Returns early when FastClickUtil reports a rapid repeat tap, so a quick double
                // tap does not start the sticker screen twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                Intent intent;
                // Pager type "3" opens HStickerActivity, and any other value, null included, opens
                // StickerActivity, because the constant is the receiver of equals.
                if ("3".equals(labelDraft.getPager_type())) {
                    intent = new Intent(this, HStickerActivity.class);
                } else {
                    intent = new Intent(this, StickerActivity.class);
                }
                intent.putExtra("LabelDraft", labelDraft);
                intent.putExtra("pager_type", labelDraft.getPager_type());
                intent.putExtra("name", labelDraft.getLable_name());
                // Width and height are kept as strings and must parse as integers here; otherwise
                // Integer.valueOf throws NumberFormatException on the UI thread.
                intent.putExtra("lable_width", Integer.valueOf(labelDraft.getLable_width()));
                intent.putExtra("lable_height", Integer.valueOf(labelDraft.getLable_height()));
                intent.putExtra("edit", true);
                startActivity(intent);
            }
        });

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
        showWarmDialog(folder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the "krea" records are reloaded on each resume; the draft list is loaded once, in
        // initData.
        getLocalRecordData_new();
    }

    @Override
    public void onMove(FileFolder fileFolder) {
        startActivityForResult(FileMoveActivity.getIntent(mActivity, fileFolder.getId(), fileFolder.getParentId()), new IntentCallBackInterface() {
            @Override
            public void onResultOK(Intent intent) {
                if (intent != null) {
                    // A result without the extra sets folderId to -1.
                    folderId = intent.getLongExtra("folderId", -1);
                    setTitle(intent.getStringExtra("folderName"));
                }
            }

            @Override
            public void onResultCanceled(Intent intent) {

            }
        });
    }

    @Override
    public void onClick(FileFolder fileFolder) {
        // Copies the record's size, scale, template, ids, app version and name into a fresh
        // StickerData for the editor.
        StickerData data = new StickerData();
        data.setHeight(fileFolder.getHeight());
        data.setWidth(fileFolder.getWidth());
        data.setScale(fileFolder.getScale());
        data.setTempleId(fileFolder.getTempleId());
        data.setParentId(fileFolder.getParentId());
        data.setId(fileFolder.getId());
        data.setAppVersion(fileFolder.getAppVersion());
        data.setFolderName(fileFolder.getFolderName());
        Gson gson = new Gson();
        // Stickers are stored as a JSON string and decoded by Gson into List<StickerBean>, using
        // the generic Type from the anonymous TypeToken.
        data.setStickerBeanList(gson.fromJson(fileFolder.getStickers(), new TypeToken<List<StickerBean>>() {
        }.getType()));
        // The MM list is decoded only when its JSON exists; otherwise it stays unset in
        // StickerData.
        if (fileFolder.getStickersMm() != null) {
            data.setStickerBeanListMM(gson.fromJson(fileFolder.getStickersMm(), new TypeToken<List<StickerBeanCompatibleMM>>() {
            }.getType()));
        }
        LabelEditorActivity.start(mActivity, data);
    }
}
