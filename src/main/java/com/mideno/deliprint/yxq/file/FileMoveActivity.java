/*
 * Lets the user pick a destination folder for one entry and performs the move on the server. The
 * entry's id and its current parent come in through onNewIntent. Choosing a folder other than that
 * parent sends the move request. On success the target's id and name are returned as RESULT_OK and
 * the screen closes. A new folder can be created first; it then appears after the list reloads.
 */
package com.mideno.deliprint.yxq.file;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.file.adapter.FileFolderAdapter;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.view.InputFileNameDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 文件移动到的目标文件夹
 */
public class FileMoveActivity extends InitActivity implements FileFolderAdapter.Callback {

    private FileFolderAdapter adapter;
    private InputFileNameDialog inputFileNameDialog;


    /**
     * Id of the entry being moved; 0 until onNewIntent supplies the "id" extra.
     */
    private long id;
    /**
     * The entry's current parent folder; the list highlights it and selecting it does nothing.
     */
    private long folderId;
    /**
     * Target folder chosen in onClick; moveFileFolder receives it as a parameter and returns it in
     * the result.
     */
    private long newFolderId;
    /**
     * Name of the chosen target, stored before the request so the success callback can return it.
     */
    private String folderName;


    /**
     * Uses the same fixed language and parentId values as the folder screen; failures are ignored,
     * and on success only the list reloads.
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

            }
        });
    }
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
    public static Intent getIntent(Activity activity, long id, long folderId) {
        Intent intent = new Intent(activity, FileMoveActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("folderId", folderId);
        return intent;
    }

    private void moveFileFolder(long id, long newFolderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("targetId",newFolderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response body is unused; success alone triggers returning the target folder and
        // closing.
        AsyncHelper.getInstance().moveFileFolder(jsonObject, new ObjectResponseHandler<String>() {
            @Override
            public void onSuccess(String result) {
                Intent data = new Intent();
                data.putExtra("folderId", newFolderId);
                data.putExtra("folderName", folderName);
                setResult(RESULT_OK, data);
                onBackPressed();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    private void showInputFileNameDialog() {
        if (inputFileNameDialog == null) {
            inputFileNameDialog = new InputFileNameDialog(mContext);
            // The folder argument is ignored, so this dialog only ever creates folders here.
            inputFileNameDialog.setCallback((folderName, folder) ->
                    createFileFolder(folderName));
        }
        inputFileNameDialog.show();
    }

    @Override
    public void initData() {
        adapter.setSelectId(folderId);
        getFileFolderList();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_add_file_folder).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        adapter.setCallback(this);
    }

    @Override
    public void initView() {
        adapter = new FileFolderAdapter();
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        // Swiping is switched off, which is why onDelete and onRename below do nothing on this
        // screen.
        adapter.setCanSwip(false);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        adapter.setEmptyView(emptyView);

    }

    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_add_file_folder:
                showInputFileNameDialog();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            id = intent.getLongExtra("id", 0);
            folderId = intent.getLongExtra("folderId", -1);
        }
    }
    @Override
    public void onClick(FileFolder selected) {
        // Picking the entry's current folder is ignored and keeps the screen open. Example:
        // folderId 3, tapping folder 3 does nothing, while tapping folder 8 records 8 and its name
        // and sends the move.
        if (selected.getId() != folderId) {
            newFolderId = selected.getId();
            folderName = selected.getFolderName();
            moveFileFolder(id, newFolderId);
        }
    }

    @Override
    public void onDelete(FileFolder selected) {
    }

    @Override
    public void onRename(FileFolder selected) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_move;
    }
}
