/*
 * Shows the user's folder list so one can be picked, created, renamed or deleted, and hands the
 * choice back to the caller as an activity result. Each create, rename or delete request goes
 * through AsyncHelper, and on success the whole list is fetched again rather than patched locally.
 * The folderId field marks the caller's current folder: the adapter highlights it, and picking it
 * again returns RESULT_CANCELED. Two extras carry results back, "folderId" and "folderName". An
 * intent with neither means the "all" entry was chosen.
 */
package com.mideno.deliprint.yxq.file;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.file.adapter.FileFolderAdapter;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.view.InputFileNameDialog;
import com.mideno.deliprint.yxq.file.view.WarmDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 创建文件夹界面
 */
public class FileFolderActivity extends InitActivity implements FileFolderAdapter.Callback {
    /**
     * Created in initView; initData and initListener dereference it, so they rely on initView
     * having run first.
     */
    private FileFolderAdapter adapter;
    /**
     * Built once on first use and reused for both creating and renaming; setData switches its
     * mode.
     */
    private InputFileNameDialog inputFileNameDialog;
    private WarmDialog warmDialog;

    /**
     * The caller's current folder, or -1 when none was passed; updated only from the "folderId"
     * extra in onNewIntent.
     */
    private long folderId = -1;
    /**
     * Stays null unless the currently selected folder is renamed here, in which case the back
     * button reports the new name.
     */
    private String folderName;
    private ImageView ivFileFolderAllSelect;

    /**
     * Always sends parentId 0 and language 0 with the name, so new folders are created with those
     * fixed values; on success the list is reloaded.
     */
    private void createFileFolder(String folderName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("folderName",folderName);
            jsonObject.put("language",0);
            jsonObject.put("parentId",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHelper.getInstance().createFolder(jsonObject, new ObjectResponseHandler<FileFolder>() {
            @Override
            public void onSuccess(FileFolder fileFolder) {
                getFileFolderList();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Only the id is sent; the dialog's callback supplies it after confirmation.
     */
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
                getFileFolderList();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * On success the adapter's data is replaced wholesale, and an empty list falls back to the
     * empty view set in initView. Failures leave the current list untouched.
     */
    private void getFileFolderList() {
        AsyncHelper.getInstance().getFolderList( new ObjectResponseHandler<List<FileFolder>>() {
            @Override
            public void onSuccess(List<FileFolder> fileFolders) {

                adapter.setNewData(fileFolders);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
    /**
     * Builds the launch intent without starting it, so the caller can start it for a result and
     * receive the chosen folder.
     */
    public static Intent getIntent(Activity activity, long folderId) {
        Intent intent = new Intent(activity, FileFolderActivity.class);
        intent.putExtra("folderId", folderId);
        return intent;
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
            public void onSuccess(Integer data) {

                // Renaming the folder the caller is showing must update its title too. Example:
                // folderId 5, renaming id 5 to "Work" stores "Work" for the back button to return,
                // while renaming id 7 changes nothing here.
                if (id == folderId) {
                    FileFolderActivity.this.folderName = folderName;
                }
                getFileFolderList();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * A null argument means "create"; otherwise the dialog edits the given folder, and its
     * callback tells the two cases apart by whether it passes a folder back.
     */
    private void showInputFileNameDialog(FileFolder selected) {
        if (inputFileNameDialog == null) {
            inputFileNameDialog = new InputFileNameDialog(mContext);
            inputFileNameDialog.setCallback((folderName, folder) -> {
                if (folder == null) {
                    createFileFolder(folderName);
                } else {
                    reNameFileFolder(folder.getId(), folderName);
                }
            });
        }
        inputFileNameDialog.setData(selected);
        inputFileNameDialog.show();
    }

    private void showWarmDialog(FileFolder selected) {
        if (warmDialog == null) {
            warmDialog = new WarmDialog(this);
            // The callback is bound once, so each confirmation deletes whichever folder setData
            // last supplied.
            warmDialog.setCallback(folder -> deleteFileFolder(folder.getId()));
        }
        warmDialog.setData(selected);
        warmDialog.show();
    }


    /**
     * Starts the screen without asking for a result, so a folder picked this way is not delivered
     * to the launcher.
     */
    public static void start(Activity activity, long folderId) {
        Intent intent = new Intent(activity, FileFolderActivity.class);
        intent.putExtra("folderId", folderId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        adapter.setSelectId(folderId);
        // The "all" selector icon is hidden when a real folder is current. Example: folderId 5
        // hides it, while -1 shows it.
        ivFileFolderAllSelect.setVisibility(folderId>0?View.GONE:View.VISIBLE);
        getFileFolderList();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_add_file_folder).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bg_file_folder_all).setOnClickListener(this);
        adapter.setCallback(this);
    }

    @Override
    public void initView() {
        adapter = new FileFolderAdapter();
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);


        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        adapter.setEmptyView(emptyView);

        ivFileFolderAllSelect = findViewById(R.id.iv_select);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_add_file_folder:
                showInputFileNameDialog(null);
                break;
            case R.id.iv_back:
                // A result is set only after a rename of the current folder. Otherwise leaving
                // returns no result, and the caller keeps its title.
                if (!TextUtils.isEmpty(folderName)) {
                    Intent intent = new Intent();
                    intent.putExtra("folderId", folderId);
                    intent.putExtra("folderName", folderName);
                    setResult(RESULT_OK, intent);
                }
                onBackPressed();
                break;
            case R.id.bg_file_folder_all:
                // An empty result intent stands for "all": the caller reads folderId -1 and a null
                // name from it.
                setResult(RESULT_OK, new Intent());
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            folderId = intent.getLongExtra("folderId", -1);
        }
    }

    @Override
    public void onClick(FileFolder selected) {
        // Choosing a different folder returns its id and name. Re-choosing the current one
        // cancels, so the caller does not reload needlessly.
        if (selected.getId() != folderId) {
            Intent intent = new Intent();
            intent.putExtra("folderId", selected.getId());
            intent.putExtra("folderName", selected.getFolderName());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        onBackPressed();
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
    public int getLayoutId() {
        return R.layout.activity_file_folder;
    }
}
