/*
 * Searches folders and files by name through AsyncHelper and lists the matches, and lets each
 * entry be opened, renamed, moved or deleted. A search starts from the field's submit callback or
 * the confirm button. Both hide the keyboard and call getFolderFileList, which ignores empty text.
 * Rename, delete and move each go through the server or another screen and then re-run the current
 * search text, so the list reflects the change. Tapping an entry turns it into StickerData for
 * LabelEditorActivity and closes this screen.
 */
package com.mideno.deliprint.yxq.file;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileSearchActivity extends InitActivity implements FileHomeAdapter.Callback {

    private DrawableEditTextView etSearch;
    private ImageView ivClear;
    private TextView tvSearchResult;
    private FileHomeAdapter adapter;

    /**
     * Set to -1 in initData and replaced by the "folderId" that a move result returns.
     */
    private long folderId;

    @Override
    public void initData() {
        folderId = -1;
        // Focus and the keyboard come up at once, so a query can be typed without first tapping
        // the field.
        etSearch.requestFocus();
        KeyBoardUtils.showKeyboard(etSearch);
    }

    @Override
    public void initListener() {
        etSearch.setCallback(new DrawableEditTextView.Callback() {
            @Override
            public void onInput(String msg) {

            }

            @Override
            public void onClear(boolean isHasInput) {
                // The clear icon is visible only while the field reports that it has input.
                ivClear.setVisibility(isHasInput ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResult(String msg) {
                etSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(etSearch);
                getFolderFileList(msg);
            }
        });
        ivClear.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void initView() {
        adapter = new FileHomeAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        adapter.setEmptyView(emptyView);
        adapter.setCallback(FileSearchActivity.this);
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_clear);
        tvSearchResult = findViewById(R.id.tv_search_result);
    }

    /**
     * Handles the clear, confirm and back views, matched by view id.
     */
    @Override
    public void onClick(int id) {
        if (id == R.id.iv_clear) {
            // Only empties the field; the listed results stay until the next search.
            etSearch.setText("");
        } else if (id == R.id.tv_sure) {
            etSearch.clearFocus();
            KeyBoardUtils.hideKeyboard(etSearch);
            // Same steps as the field's submit callback, using the text currently in the field.
            getFolderFileList(etSearch.getText().toString());
        } else if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect viewRect = new Rect();
            etSearch.getGlobalVisibleRect(viewRect);
            //如果判断不在控件区域则将让这个控件失去焦点
            if (!viewRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                etSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(etSearch);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDelete(FileFolder bean) {
        showWarmDialog(bean);
    }


    @Override
    public void onMove(FileFolder bean) {
        // The move screen receives the entry's id and parent id. On OK the returned folder id and
        // name are kept and the search is re-run, while cancel changes nothing.
        startActivityForResult(FileMoveActivity.getIntent(mActivity, bean.getId(), bean.getParentId()), new IntentCallBackInterface() {
            @Override
            public void onResultOK(Intent data) {
                if(data != null){
                    folderId = data.getLongExtra("folderId", -1);
                    setTitle(data.getStringExtra("folderName"));
                }
                getFolderFileList(etSearch.getText().toString());
            }

            @Override
            public void onResultCanceled(Intent data) {

            }
        });
    }

    @Override
    public void onRename(FileFolder bean) {
        showInputFileNameDialog(bean);
    }

    private InputFileNameDialog inputFileNameDialog;

    private void showInputFileNameDialog(FileFolder fileFolder) {
        // The dialog is built once and reused. Its callback uses the entry the dialog hands back,
        // not one captured here, so the setData on each later call decides which entry is renamed.
        if (inputFileNameDialog == null) {
            inputFileNameDialog = new InputFileNameDialog(mContext);
            inputFileNameDialog.setCallback((name, bean) -> reNameFileFolder(bean.getId(), name));
        }
        inputFileNameDialog.setData(fileFolder);
        inputFileNameDialog.show();
    }

    private WarmDialog warmDialog;

    private void showWarmDialog(FileFolder bean) {
        // Built once like the rename dialog; the callback deletes by the id of the entry the
        // dialog returns, which setData updates on every call.
        if (warmDialog == null) {
            warmDialog = new WarmDialog(this);
            warmDialog.setCallback(bean1 -> deleteFileFolder(bean1.getId()));
        }
        warmDialog.setData(bean);
        warmDialog.show();
    }

    private void deleteFileFolder(long id) {
        JSONObject object = new JSONObject();
        // On a JSON error the stack trace is printed, and the request still goes out with whatever
        // the object holds.
        try {
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHelper.getInstance().deleteFolder(object, new ObjectResponseHandler<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                // Re-running the current query refreshes the list after the delete; a failed
                // delete is ignored and the list stays as it was.
                getFolderFileList(etSearch.getText().toString());
            }

            @Override
            public void onFailure(int status, String errorResponse) {

            }
        });
    }

    private void reNameFileFolder(long id, String folderName) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("folderName", folderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHelper.getInstance().reNameFileFolder(object, new ObjectResponseHandler<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                // Same refresh after a rename; a failure leaves the list unchanged.
                getFolderFileList(etSearch.getText().toString());
            }

            @Override
            public void onFailure(int status, String errorResponse) {

            }
        });
    }

    private void getFolderFileList(String folderName) {
        // Empty or null text sends no request and leaves the previous results and count in place.
        if(TextUtils.isEmpty(folderName)){
            return;
        }
        // -1L is sent as the folder argument on every search, whatever folderId holds.
        AsyncHelper.getInstance().getFolderFileList(-1L, folderName, new ObjectResponseHandler<List<FileFolder>>() {
            @Override
            public void onSuccess(List<FileFolder> response) {
                adapter.setNewData(response);
                // Counts the adapter's data after setNewData, so 4 matches put 4 into the
                // result-count text.
                tvSearchResult.setText(MessageFormat.format(getString(R.string.txt_search_result), adapter.getData().size()));
            }

            @Override
            public void onFailure(int status, String errorResponse) {
                System.out.println(status + " :" + errorResponse);
            }
        });
    }

    @Override
    public void onClick(FileFolder bean) {
        // Copies the entry's size, scale, template, parent, id and name, then parses its sticker
        // JSON with Gson into a StickerBean list using the TypeToken's generic type.
        StickerData data = new StickerData();
        data.setHeight(bean.getHeight());
        data.setWidth(bean.getWidth());
        data.setScale(bean.getScale());
        data.setTempleId(bean.getTempleId());
        data.setParentId(bean.getParentId());
        data.setId(bean.getId());
        data.setFolderName(bean.getFolderName());
        data.setStickerBeanList(new Gson().fromJson(bean.getStickers(), new TypeToken<List<StickerBean>>() {
        }.getType()));
        LabelEditorActivity.start(mActivity, data);
        // The search screen closes once the editor is started, so going back from the editor does
        // not return here.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_search;
    }
}
