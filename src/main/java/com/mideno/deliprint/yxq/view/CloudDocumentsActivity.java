/*
 * Lists a user's label documents in a RecyclerView and lets them be opened, moved or deleted. The
 * source is chosen by two tab pairs: paper type (continuous or gap) and view (my documents or
 * print history). The string fields labelStatus and labelPrintStatus hold that choice, and every
 * tab click, delete confirmation and move result reads them to pick one of four loaders: the
 * server folder list, the server cloud list, the server history list, or the locally saved
 * "history" object for gap-paper print records. Each loader ends by replacing the adapter's data,
 * either from a network callback or, for the local list, posted back to the UI thread after
 * sorting on a pool thread. initView must run before initData, which builds the adapter that
 * initListener then wires to this activity.
 */
package com.mideno.deliprint.yxq.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.file.FileMoveActivity;
import com.mideno.deliprint.yxq.file.FileSearchActivity;
import com.mideno.deliprint.yxq.file.bean.ContinuousHistoryBean;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.list;
import com.mideno.deliprint.yxq.file.view.WarmDialog;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.view.adapter.CloudDocumentsAdapter;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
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

/**
 * Acts both as click listener for the tabs and as the adapter's Callback for opening, deleting,
 * moving and renaming items; rename does nothing.
 */
public class CloudDocumentsActivity extends InitActivity implements View.OnClickListener, CloudDocumentsAdapter.Callback {
    private WarmDialog warmDialog;
    private ImageView ivBack;
    private DrawableTextView tvContinuousPaper;
    private DrawableTextView tvGapPaper;
    private View viewContinuous;
    private View viewGap;
    private DrawableTextView tvPrintHistory;
    private DrawableTextView tvMyDocument;
    private RecyclerView rvDocumentsData;
    private TextView tvSearch;

    private CloudDocumentsAdapter documentsAdapter;

    /**
     * Current folder for the folder and cloud list requests; stays -1 until a move result returns
     * a folderId extra, after which every later reload uses that folder.
     */
    private long folderId=-1;
    private String labelStatus="";// 连续纸 continuousPaper / 间隙纸 gapPaper
    private String labelPrintStatus="";// 我的文档 myDocument / 打印记录 printHistory
    // index of the item the delete dialog was last opened for
    private int deleteIndex=-1;

    @Override
    public void initData() {
        documentsAdapter = new CloudDocumentsAdapter();
        // Item size for the adapter: full screen width less dp_24, by a fixed dp_100 height.
        documentsAdapter.setSize(DensityUtils.getScreenWidth(this)-getResources().getDimensionPixelSize(R.dimen.dp_24),getResources().getDimensionPixelSize(R.dimen.dp_100));
        rvDocumentsData.setLayoutManager(new LinearLayoutManager(this));
        rvDocumentsData.setAdapter(documentsAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.cloud_default, null);
        documentsAdapter.setEmptyView(view);

        // The first load matches the defaults set in initView (my documents, gap paper), so it
        // goes to the folder list.
        getFolderFileList(folderId);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvContinuousPaper.setOnClickListener(this);
        tvGapPaper.setOnClickListener(this);
        tvPrintHistory.setOnClickListener(this);
        tvMyDocument.setOnClickListener(this);
        // documentsAdapter is created in initData, so that method must have run before this line.
        documentsAdapter.setCallback(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvContinuousPaper = findViewById(R.id.tv_continuous_paper);
        tvGapPaper = findViewById(R.id.tv_gap_paper);
        viewContinuous = findViewById(R.id.view_continuous);
        viewGap = findViewById(R.id.view_gap);
        tvPrintHistory = findViewById(R.id.tv_print_history);
        tvMyDocument = findViewById(R.id.tv_my_document);
        rvDocumentsData = findViewById(R.id.rv_documents_data);
        tvSearch = findViewById(R.id.tv_search);

        // Starts with the gap-paper tab selected: red text and a red underline mark the active
        // tab, black text and a white underline the other.
        tvContinuousPaper.setTextColor(Color.BLACK);
        tvGapPaper.setTextColor(Color.RED);
        viewContinuous.setBackgroundColor(Color.WHITE);
        viewGap.setBackgroundColor(Color.RED);

        tvMyDocument.setTextColor(Color.RED);
        tvMyDocument.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_r_10));

        // These defaults must agree with the highlight above and with the first load in initData.
        labelPrintStatus="myDocument";
        labelStatus="gapPaper";
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {
        // Each tab click repaints its pair, records the new value, then reloads for the
        // combination with the unchanged other tab; a status holding neither expected string loads
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_continuous_paper:// 连续纸
                tvContinuousPaper.setTextColor(Color.RED);
                tvGapPaper.setTextColor(Color.BLACK);
                viewContinuous.setBackgroundColor(Color.RED);
                viewGap.setBackgroundColor(Color.WHITE);
                labelStatus="continuousPaper";
                if(labelPrintStatus.equals("printHistory")) {
                    // Continuous print records: first page of 10 from the server, with type 1.
                    getUserHistoryList(1,10,1);
                }else if(labelPrintStatus.equals("myDocument")){
                    getUserYUNList(1,10,folderId);
                }
                break;
            case R.id.tv_gap_paper:// 间隙
                tvContinuousPaper.setTextColor(Color.BLACK);
                tvGapPaper.setTextColor(Color.RED);
                viewContinuous.setBackgroundColor(Color.WHITE);
                viewGap.setBackgroundColor(Color.RED);
                labelStatus="gapPaper";
                if(labelPrintStatus.equals("printHistory")) {
                    // Gap-paper print records come only from local storage; -1 means read without
                    // deleting.
                    getGapPaperFileList(folderId,-1);
                }else if(labelPrintStatus.equals("myDocument")){
                    getFolderFileList(folderId);
                }
                break;
            case R.id.tv_print_history://打印记录
                tvPrintHistory.setTextColor(Color.RED);
                tvPrintHistory.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_r_10));
                tvMyDocument.setTextColor(Color.BLACK);
                tvMyDocument.setBackground(getResources().getDrawable(R.color.materialcolorpicker__dbdee3));
                labelPrintStatus="printHistory";
                if(labelStatus.equals("continuousPaper")) {//连续纸
                    getUserHistoryList(1,10,1);
                }else if(labelStatus.equals("gapPaper")){
                    getGapPaperFileList(folderId,-1);
                }
                break;
            case R.id.tv_my_document:// 我的文档
                tvPrintHistory.setTextColor(Color.BLACK);
                tvPrintHistory.setBackground(getResources().getDrawable(R.color.materialcolorpicker__dbdee3));
                tvMyDocument.setTextColor(Color.RED);
                tvMyDocument.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_r_10));
                labelPrintStatus="myDocument";
                if(labelStatus.equals("continuousPaper")) {//连续纸
                    getUserYUNList(1,10,folderId);
                }else if(labelStatus.equals("gapPaper")){
                    getFolderFileList(folderId);
                }
                break;
            case R.id.tv_search://查找
                Intent intent = new Intent(mContext, FileSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_documents;
    }


    /**
     * One dialog instance is reused; its data and the index it deletes are replaced on every call
     * before it is shown.
     */
    private void showWarmDialog(FileFolder fileFolder,int index) {
        // Kept in a field rather than captured, so the reused callback below deletes the index
        // from the latest onDelete call.
        deleteIndex=index;
        if (warmDialog==null){
            warmDialog = new WarmDialog(this);
            warmDialog.setCallback(new WarmDialog.Callback() {
                @Override
                public void onSure(FileFolder folder) {
                    // The tab pair as it stands when the user confirms, not when the dialog
                    // opened, picks which store the delete goes to.
                    if (labelPrintStatus.equals("myDocument")){// 我的文档
                        if (labelStatus.equals("continuousPaper")){// 连续纸
                            // The long id is narrowed to int here; an id of 2147483648 would
                            // become -2147483648.
                            deleteYun((int) folder.getId());
                        }else {// 间隙纸
                            deleteFileFolder(folder.getId(),deleteIndex,labelPrintStatus);
                        }
                    }else {// 打印记录
                        if (labelStatus.equals("continuousPaper")){// 连续纸
                            deleteHistory((int) folder.getId(),1);
                        }else {// 间隙纸
                            // Local gap-paper records are removed by the stored position in the
                            // shown list rather than by id.
                            getGapPaperFileList(folder.getId(),deleteIndex);
                        }
                    }
                }
            });
        }
        warmDialog.setData(fileFolder);
        warmDialog.show();
    }

    @Override
    public void onDelete(FileFolder folder,int index) {
        showWarmDialog(folder,index);
    }

    @Override
    public void onRename(FileFolder folder) {
    }

    @Override
    public void onMove(FileFolder folder) {
        // On OK, the returned folderId becomes the current folder for all later loads, or -1 when
        // the extra is absent; with no result Intent the folder is kept. Either way the folder
        // list is reloaded, whichever tabs are selected.
        startActivityForResult(FileMoveActivity.getIntent(mActivity, folder.getId(), folder.getParentId()), new IntentCallBackInterface() {
            @Override
            public void onResultOK(Intent data) {
                if (data != null) {
                    folderId = data.getLongExtra("folderId", -1);
                }
                getFolderFileList(folderId);
            }

            @Override
            public void onResultCanceled(Intent data) {

            }
        });
    }

    @Override
    public void onClick(FileFolder data) {
        StickerData stickerData = new StickerData();
        stickerData.setHeight(data.getHeight());
        stickerData.setWidth(data.getWidth());
        stickerData.setScale(data.getScale());
        stickerData.setTempleId(data.getTempleId());
        stickerData.setParentId(data.getParentId());
        stickerData.setId(data.getId());
        stickerData.setFolderName(data.getFolderName());
        Gson gson = new Gson();
        // The stickers string is a JSON array parsed into StickerBean objects; Gson returns null
        // for a null string, so the editor would then receive a null list.
        List<StickerBean> sticker = gson.fromJson(data.getStickers(),new TypeToken<List<StickerBean>>() {}.getType());
        stickerData.setStickerBeanList(sticker);
        // The paper tab, not anything stored in the item, chooses which editor opens.
        if (labelStatus.equals("continuousPaper")){// 连续纸
            HContinuousPaperActivity.start(mActivity,stickerData);
        }else {// 间隙
            LabelEditorActivity.start(mActivity, stickerData);
        }
    }

    /**
     * Deletes a gap-paper folder item on the server by id; labelPrintStatus here is the parameter,
     * which shadows the field.
     */
    private void deleteFileFolder(long id,int position,String labelPrintStatus) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHelper.getInstance().deleteFolder(params, new ObjectResponseHandler<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                // Both branches reload the same current folder, so a successful delete refreshes
                // the list whatever the paper tab; a failure leaves the list as it was.
                if (labelPrintStatus.equals("myDocument")){
                    if (labelStatus.equals("gapPaper")){
                        getFolderFileList(folderId);
                    }else {
                        getFolderFileList(folderId);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });

    }

    private void getFolderFileList(long folderId) {
        // Replaces the whole list on success; on failure the shown data is kept and a network
        // error toast is shown.
        AsyncHelper.getInstance().getFolderFileList(folderId, null, new ObjectResponseHandler<List<FileFolder>>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(List<FileFolder> response) {
                dismissLoadingDialog();
                documentsAdapter.setNewData(response);
            }
        });
    }

    // 读取本地记录，position>=0 时先删除该项并保存
    private void getGapPaperFileList(long id,int position) {
        // Runs off the UI thread; only the final setNewData is posted back.
        ThreadManager.getSinglePool().execute(() -> {
            List<FileFolder> fileFolderList = (List<FileFolder>) SPUtil.readObject("history");
            // Pass -1 to only read and show the list. A non-negative index is a position in the
            // list as shown (newest first): that list, less the entry, is saved and shown.
            if (position>=0){
                // The copy comes from the adapter, not from storage, so the index matches what the
                // user saw, and the stored list read above is discarded. position must be below
                // the shown item count or remove throws on the worker thread.
                fileFolderList = new ArrayList<>(documentsAdapter.getData());
                fileFolderList.remove(position);
                SPUtil.saveObject("history",fileFolderList);
            }
            setLocalRecordData_new(fileFolderList);
        });
    }

    private void setLocalRecordData_new(List<FileFolder> list) {
        if (list != null) {
            // Created on each call and used only by this call's sort.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // 按创建时间倒序
            Collections.sort(list, new Comparator<FileFolder>() {
                @Override
                public int compare(FileFolder o1, FileFolder o2) {
                    try {
                        // Times are formatted with seconds but parsed with a minute pattern;
                        // parse(String) stops once the pattern is matched, so seconds are dropped
                        // and two records from the same minute compare equal, keeping their stored
                        // order because Collections.sort is stable.
                        String create_time1 = o1.getFormatCreateTime("yyyy-MM-dd HH:mm:ss");
                        String create_time2 = o2.getFormatCreateTime("yyyy-MM-dd HH:mm:ss");
                        Date d1 = simpleDateFormat.parse(create_time1);
                        Date d2 = simpleDateFormat.parse(create_time2);
                        return d2.compareTo(d1);
                    } catch (Exception e) {
                        // A time that will not parse aborts the sort with an unchecked exception
                        // on the worker thread, and the list is not shown.
                        throw new RuntimeException(e);
                    }
                }
            });
        }
        // A null list is passed to the adapter unsorted.
        runOnUiThread(() -> {
            documentsAdapter.setNewData(list);
        });
    }

    private void getUserHistoryList(int currentPage, int pageSize,int type) {
        // This activity only ever asks for page 1 with 10 items.
        AsyncHelper.getInstance().getUserHistoryList(currentPage, pageSize, type,new ObjectResponseHandler<ContinuousHistoryBean>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(ContinuousHistoryBean response) {
                // Maps each server item into a FileFolder so the adapter, onClick and the delete
                // dialog can treat it like a folder item; getList() must not be null.
                List<list> beanList = response.getList();
                List<FileFolder> fileFolderList = new ArrayList<>();
                for (list item :beanList) {
                    FileFolder fileFolder = new FileFolder();
                    fileFolder.setId(item.getHistoryId());
                    fileFolder.setFolderName(item.getName());
                    fileFolder.setFileType(item.getType());
                    fileFolder.setWidth(item.getWidth());
                    fileFolder.setHeight(item.getHeight());
                    fileFolder.setScale(Float.valueOf(item.getScale()));
                    // History items reuse historyId as the template id; cloud items in
                    // getUserYUNList leave it unset.
                    fileFolder.setTempleId((long) item.getHistoryId());
                    fileFolder.setUrl(item.getPictureUrl());
                    fileFolder.setStickers(item.getAndroidContent());
                    fileFolderList.add(fileFolder);
                }
                dismissLoadingDialog();
                documentsAdapter.setNewData(fileFolderList);
            }
        });
    }

    private void getUserYUNList(int currentPage, int pageSize,long aLong) {
        AsyncHelper.getInstance().getUserYUNList(currentPage, pageSize,aLong, new ObjectResponseHandler<ContinuousHistoryBean>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(ContinuousHistoryBean response) {
                List<list> beanList = response.getList();
                List<FileFolder> fileFolderList = new ArrayList<>();
                for (list item :beanList) {
                    FileFolder fileFolder = new FileFolder();
                    // The cloud id becomes the FileFolder id that deleteYun later receives,
                    // narrowed to int.
                    fileFolder.setId(item.getYunId());
                    fileFolder.setFolderName(item.getName());
                    fileFolder.setFileType(item.getType());
                    fileFolder.setWidth(item.getWidth());
                    fileFolder.setHeight(item.getHeight());
                    fileFolder.setScale(Float.valueOf(item.getScale()));
                    fileFolder.setUrl(item.getPictureUrl());
                    fileFolder.setStickers(item.getAndroidContent());
                    fileFolderList.add(fileFolder);
                }
                dismissLoadingDialog();
                documentsAdapter.setNewData(fileFolderList);
            }
        });
    }

    /**
     * hType is used only to reload the history list after the delete; the dialog passes 1,
     * matching the continuous history load.
     */
    private void deleteHistory(int yun_id,int hType) {
        AsyncHelper.getInstance().deleteHistory(yun_id, new ObjectResponseHandler<Integer>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                // Shows the server's response text directly.
                Toast.makeText(CloudDocumentsActivity.this, responseString, Toast.LENGTH_LONG).show();
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Integer response) {
                // Reloads page 1 of 10 with the same type, so the list reflects the deletion.
                getUserHistoryList(1,10,hType);
                dismissLoadingDialog();
            }
        });
    }


    private void deleteYun(int yun_id) {
        AsyncHelper.getInstance().deleteYun(yun_id, new ObjectResponseHandler<Integer>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                Toast.makeText(CloudDocumentsActivity.this, responseString, Toast.LENGTH_LONG).show();
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Integer response) {
                // The reload uses the current folderId, so it shows the same folder the item was
                // deleted from.
                getUserYUNList(1,10,folderId);
                dismissLoadingDialog();
            }
        });
    }
}
