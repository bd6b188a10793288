/*
 * Shows a user's saved labels and print history from the server, split by continuous and gap
 * paper, with a folder column on the left and a document list on the right. Two string fields
 * drive the screen: labelStatus picks the paper type, and labelPrintStatus picks saved documents
 * or print history. The tab handlers, onResume and every refresh branch on these two fields to
 * choose which AsyncHelper request to make. Folder and file actions (create, rename, delete, move)
 * go through dialogs and pop menus whose callbacks call the server and then reload the folder held
 * in folderId. Opening a document builds a StickerData for an editor. Printing first rebuilds the
 * stickers on a board view in this layout on a worker thread, posts them sticky through EventBus,
 * then starts a print activity.
 */
package com.mideno.deliprint.yxq.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.Code69Context;
import com.mideno.deliprint.yxq.context.DeviceSeriesContext;
import com.mideno.deliprint.yxq.databinding.ActivityCloudDocumentsNewBinding;
import com.mideno.deliprint.yxq.dialog.CloudDialog;
import com.mideno.deliprint.yxq.dialog.ModifyNameDialog;
import com.mideno.deliprint.yxq.dialog.SharingContentDialog;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.LabelPrintActivity;
import com.mideno.deliprint.yxq.editor.view.MobileListDialog;
import com.mideno.deliprint.yxq.editor.view.ShareDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.FileSearchActivity;
import com.mideno.deliprint.yxq.file.bean.ContinuousHistoryBean;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.FolderData;
import com.mideno.deliprint.yxq.file.bean.list;
import com.mideno.deliprint.yxq.file.view.WarmDialog;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.OnlineFontCheckTool;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.adapter.CloudDocumentsLeftAdapter;
import com.mideno.deliprint.yxq.view.adapter.CloudDocumentsRightAdapter;
import com.mideno.deliprint.yxq.view.custom.FilePopMenu;
import com.mideno.deliprint.yxq.view.custom.FolderPopMenu;
import com.mideno.deliprint.yxq.view.custom.PopMenuMoreItem;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerBeanTools;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.callback.TextFlagProvider;
import com.galnotra.sticker.p.callback.ValueProvider;
import com.renvefen.zxing.helper.BarcodeFormatMapper;
import com.renvefen.zxing.helper.Code128Encoder;
import com.renvefen.zxing.helper.GenericBarcodeEncoder;
import com.renvefen.zxing.helper.QRCodeEncoder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.callback.FileCallback;
import com.mideno.deliprint.yxq.utils.DensityUtils;

/**
 * Acts as the listener for the tab views, both list adapters and both pop menus, so all user
 * actions on this screen arrive in methods of this class.
 */
public class CloudDocumentsNewActivity extends InitActivity implements View.OnClickListener, CloudDocumentsLeftAdapter.Callback, CloudDocumentsRightAdapter.Callback, FolderPopMenu.FolderPopMenuItemClickListener, FilePopMenu.FilePopMenuItemClickListener {
    /**
     * Ids given to the PopMenuMoreItem entries built in initLeftMenu and initOffsideMenu; the menu
     * click handlers below switch on R.id values instead.
     */
    private static final int CLOUD_MODIFY = 0;
    private static final int CLOUD_DEL = 1;
    private static final int CLOUD_CREATE_FOLDER = 2;
    private static final int CLOUD_MOVE_TO = 3;
    private static final int CLOUD_EDIT = 4;
    private static final int CLOUD_PRITIN = 5;
    private static final int CLOUD_SHARE = 6;
    private static final int CLOUD_REMOVE = 7;
    private static final int CLOUD_RENAME = 8;
    /**
     * Paper type codes that match the labelstate values (1 continuous, 2 gap) sent to the folder
     * and history requests.
     */
    public static final int TYPE_CONTINUOUS = 1;
    public static final int TYPE_GAP = 2;
    private ImageView ivBack;
    private DrawableTextView tvContinuousPaper;
    private DrawableTextView tvGapPaper;
    private View viewContinuous;
    private View viewGap;
    private DrawableTextView tvPrintHistory;
    private DrawableTextView tvMyDocument;
    private TextView tvSearch;
    private RecyclerView rvCloudFilesLeft;
    private RecyclerView rvCloudFilesRight;
    /**
     * Holds the list from the last successful getFolderList, including the two placeholder entries
     * inserted there; it stays null until that call succeeds, and the move-to dialog reads it.
     */
    private List<FolderData> folderData;
    private CloudDialog cloudDialog;
    private ModifyNameDialog modifyNameDialog;
    /**
     * Holds the folder whose delete confirmation is open, so the shared dialog callback created
     * once in modifyCloudDialog deletes the latest folder rather than the first one shown.
     */
    private FolderData currentLeftOperateFolder;
    private ModifyNameDialog changeNameDialog;
    private CloudDocumentsRightAdapter documentsRightAdapter;
    private CloudDocumentsLeftAdapter documentsLeftAdapter;
    private ClipboardManager clipboard;
    /**
     * Holds the folder currently selected in the left column; 0 is the default folder entry, and
     * every document reload after a move, rename or delete uses this value.
     */
    private long folderId = 0;
    /**
     * Holds either "continuousPaper" or "gapPaper"; it is compared by string equality throughout,
     * so any other value makes most branches fall through without loading.
     */
    private String labelStatus = "";
    /**
     * Numeric paper type (1 continuous, 2 gap) passed to getFolderList after folder changes and to
     * MobileListDialog. It starts at 2 and is set only by the two paper tabs, so on R15 devices it
     * becomes 1 only once the posted tab click in initData runs.
     */
    private int labelstate = 2;
    private ModifyNameDialog renameDialog;
    private FolderPopMenu mMenu;
    private WarmDialog warmDialog;
    private FilePopMenu mOffsideMenu;
    /**
     * Holds either "myDocument" or "printHistory"; it selects whether refreshes load cloud
     * documents with folders or history without the folder column.
     */
    private String labelPrintStatus = "";
    private ActivityCloudDocumentsNewBinding mViewBinding;
    /**
     * Passed to the sticker builders in addPanelData. The shown code assigns it only here, so it
     * is always 1.0.
     */
    private float scaleCoefficient = 1.0f;
    /**
     * Holds the template fetched for the gap-paper print. findTemplateById(FileFolder, ...) clears
     * it before each fetch, and the print launch reads it after the bitmap arrives.
     */
    private Template template;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_documents_new;
    }

    @Override
    public void initData() {


        documentsRightAdapter = new CloudDocumentsRightAdapter();
        // Gives each document item the screen width minus dp_24 and a height of dp_100.
        documentsRightAdapter.setSize(DensityUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_100));
        rvCloudFilesRight.setLayoutManager(new LinearLayoutManager(this));
        rvCloudFilesRight.setAdapter(documentsRightAdapter);

        documentsLeftAdapter = new CloudDocumentsLeftAdapter();
        documentsLeftAdapter.setSize(DensityUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_100));
        rvCloudFilesLeft.setLayoutManager(new LinearLayoutManager(this));
        rvCloudFilesLeft.setAdapter(documentsLeftAdapter);
        // Index 1 is the default folder, because getFolderList puts the add-folder entry at 0 and
        // the default folder at 1.
        documentsLeftAdapter.setItemSelected(1);

        View view = LayoutInflater.from(this).inflate(R.layout.cloud_default, null);
        documentsRightAdapter.setEmptyView(view);

        // On R15 devices the continuous tab is clicked through a post, so the first load runs
        // after layout and takes the same path as a user tap. That path sets labelstate to 1 and
        // the sticker version to 0.
        if (DeviceSeriesContext.getInstance().isR15Series()) {
            tvContinuousPaper.post(new Runnable() {
                @Override
                public void run() {
                    tvContinuousPaper.performClick();
                }
            });
        } else {
            // Other devices start on gap paper: this loads the gap folder list (type 2) and the
            // documents of the default folder 0.
            getFolderList(2);
            getCloudFolderAndPicListID(0);
        }


        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvContinuousPaper.setOnClickListener(this);
        tvGapPaper.setOnClickListener(this);
        tvPrintHistory.setOnClickListener(this);
        tvMyDocument.setOnClickListener(this);
        documentsLeftAdapter.setCallback(this);
        documentsRightAdapter.setCallback(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mViewBinding = com.mideno.deliprint.yxq.databinding.ActivityCloudDocumentsNewBinding.bind(findViewById(R.id.view_root));
        mViewBinding.spvContainer.setShowRuler(false);
        // In full screen the content fits the system windows; otherwise the title, print-type bar
        // and content get plain white backgrounds.
        if (AppContext.getInstance().isFullScreen()) {
            mViewBinding.viewContent.setFitsSystemWindows(true);
        } else {
            mViewBinding.bgTitle.setBackgroundColor(Color.WHITE);
            mViewBinding.bgPrintType.setBackgroundColor(Color.WHITE);
            mViewBinding.viewContent.setBackgroundColor(Color.WHITE);
        }

        // spvContainer is the gap-paper board, and addPanelData and the print launch read its
        // scale and drawing rect; editorContainer is the continuous-paper board used by
        // addContinuousPaperPanelData.
        mViewBinding.spvContainer.setDefaultSize(30f);
        mViewBinding.editorContainer.setClipState(false);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvContinuousPaper = (DrawableTextView) findViewById(R.id.tv_continuous_paper);
        tvGapPaper = (DrawableTextView) findViewById(R.id.tv_gap_paper);
        viewContinuous = findViewById(R.id.view_continuous);
        viewGap = findViewById(R.id.view_gap);
        tvPrintHistory = (DrawableTextView) findViewById(R.id.tv_print_history);
        tvMyDocument = (DrawableTextView) findViewById(R.id.tv_my_document);
        rvCloudFilesLeft = (RecyclerView) findViewById(R.id.rv_cloud_files_left);
        rvCloudFilesRight = (RecyclerView) findViewById(R.id.rv_cloud_files_right);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvContinuousPaper.setTextColor(Color.BLACK);
        tvGapPaper.setTextColor(getResources().getColor(R.color.textMain));
        viewContinuous.setBackgroundColor(Color.WHITE);
        viewGap.setBackgroundColor(getResources().getColor(R.color.textMain));
        tvMyDocument.setTextColor(getResources().getColor(R.color.backgroundMainTextColor));
        tvMyDocument.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_r_24));

        // R15 devices start on continuous paper and all other devices on gap paper, which matches
        // the initial load in initData.
        if (DeviceSeriesContext.getInstance().isR15Series()) {
            labelStatus = "continuousPaper";
        } else {
            labelStatus = "gapPaper";
        }
        if ("continuousPaper".equals(labelStatus)) {
            mViewBinding.editorContainer.setPositionCanvasOnContentLengthChange(true);
            if (DeviceSeriesContext.getInstance().isR15Series()) {
                // For R15 the continuous editor also gets no black size and a target print width
                // of 96 px, besides the {20, 12} size with offsets {0, 1}.
                mViewBinding.editorContainer.setPaperSizeNew(new int[]{20, 12}, new int[]{0, 1});
                mViewBinding.editorContainer.setBlackSize(0);
                mViewBinding.editorContainer.setTargetPrintWidthPx(96);
            }
        } else {
            // Other series: the continuous editor's 12 mm roll, so the print screen's sizes are those printed.
            mViewBinding.editorContainer.setPaperSizeNew(new int[]{20, 12}, new int[]{0, 1});
        }
        // The screen always opens on saved documents, not on print history.
        labelPrintStatus = "myDocument";

        initLeftMenu();
        initOffsideMenu();
    }


    @Override
    public void setStatusBar() {
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }


    /**
     * Creates the folder pop menu with this activity as its click listener; its clicks arrive in
     * onItemClick(int, FolderData, int).
     */
    private void initLeftMenu() {
        mMenu = new FolderPopMenu(this, this);
        List<PopMenuMoreItem> menuItems = new ArrayList<>();
        menuItems.add(new PopMenuMoreItem(CLOUD_MODIFY, getString(R.string.rename)));
        menuItems.add(new PopMenuMoreItem(CLOUD_DEL, getString(R.string.remove_folder)));
    }

    private void initOffsideMenu() {
        // Creates the document pop menu; its clicks arrive in onItemClick(int, FileFolder, int),
        // and onEditData shows it.
        mOffsideMenu = new FilePopMenu(this, this);
        List<PopMenuMoreItem> menuItems = new ArrayList<>();
        menuItems.add(new PopMenuMoreItem(CLOUD_MOVE_TO, getString(R.string.move_to)));
        menuItems.add(new PopMenuMoreItem(CLOUD_RENAME, getString(R.string.rename)));
        menuItems.add(new PopMenuMoreItem(CLOUD_EDIT, getString(R.string.edit)));
        menuItems.add(new PopMenuMoreItem(CLOUD_PRITIN, getString(R.string.print)));
        menuItems.add(new PopMenuMoreItem(CLOUD_SHARE, getString(R.string.share)));
        menuItems.add(new PopMenuMoreItem(CLOUD_REMOVE, getString(R.string.remove)));
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_continuous_paper:
                // Sticker version 0 goes with continuous paper and 1 with gap paper; onResume and
                // onPause keep this pairing too.
                StickerTool.setVersion(0);
                tvContinuousPaper.setTextColor(getResources().getColor(R.color.textMain));
                tvGapPaper.setTextColor(Color.BLACK);
                viewContinuous.setBackgroundColor(getResources().getColor(R.color.textMain));
                viewGap.setBackgroundColor(Color.WHITE);
                labelStatus = "continuousPaper";
                labelstate = 1;


                // Clears both lists and sets folderId back to 0, so the requests below load the
                // default folder of the new paper type.
                resetAdapter();

                if (labelPrintStatus.equals("printHistory")) {
                    // History from this tab asks for page 1 with 100 entries of type 1, and the
                    // folder column is hidden because history has no folders.
                    getUserHistoryList(1, 100, 1);
                    rvCloudFilesLeft.setVisibility(View.GONE);
                } else if (labelPrintStatus.equals("myDocument")) {
                    // folderId is 0 here after resetAdapter. Continuous documents come from
                    // getUserYUNList with 100 per page, and folders of type 1 are reloaded.
                    getUserYUNList(1, 100, folderId);
                    getFolderList(1);
                    rvCloudFilesLeft.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_gap_paper:
                StickerTool.setVersion(1);
                tvContinuousPaper.setTextColor(Color.BLACK);
                tvGapPaper.setTextColor(getResources().getColor(R.color.textMain));
                viewContinuous.setBackgroundColor(Color.WHITE);
                viewGap.setBackgroundColor(getResources().getColor(R.color.textMain));
                labelStatus = "gapPaper";
                labelstate = 2;
                resetAdapter();
                if (labelPrintStatus.equals("printHistory")) {
                    // Gap history asks for 10 entries of type 2. Gap documents come from
                    // getCloudFolderAndPicListID, which has no paging.
                    getUserHistoryList(1, 10, 2);
                    rvCloudFilesLeft.setVisibility(View.GONE);
                } else if (labelPrintStatus.equals("myDocument")) {
                    getCloudFolderAndPicListID(folderId);
                    getFolderList(2);
                    rvCloudFilesLeft.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_my_document:
                tvPrintHistory.setTextColor(Color.BLACK);
                tvPrintHistory.setBackground(getResources().getDrawable(R.color.materialcolorpicker__dbdee3));
                tvMyDocument.setTextColor(getResources().getColor(R.color.backgroundMainTextColor));
                tvMyDocument.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_r_24));
                labelPrintStatus = "myDocument";

                resetAdapter();
                // Which load runs depends on the paper type already chosen; continuous documents
                // are asked for 10 per page here.
                if (labelStatus.equals("continuousPaper")) {
                    getUserYUNList(1, 10, folderId);
                    getFolderList(1);
                    rvCloudFilesLeft.setVisibility(View.VISIBLE);
                } else if (labelStatus.equals("gapPaper")) {
                    getCloudFolderAndPicListID(folderId);
                    getFolderList(2);
                    rvCloudFilesLeft.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_print_history:
                tvPrintHistory.setTextColor(getResources().getColor(R.color.backgroundMainTextColor));
                tvPrintHistory.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_r_24));
                tvMyDocument.setTextColor(Color.BLACK);
                tvMyDocument.setBackground(getResources().getDrawable(R.color.materialcolorpicker__dbdee3));
                labelPrintStatus = "printHistory";

                resetAdapter();
                // Print history loads type 1 or 2 by paper type and hides the folder column.
                if (labelStatus.equals("continuousPaper")) {
                    getUserHistoryList(1, 10, 1);
                    rvCloudFilesLeft.setVisibility(View.GONE);
                } else if (labelStatus.equals("gapPaper")) {
                    getUserHistoryList(1, 10, 2);
                    rvCloudFilesLeft.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_search:

                startActivity(new Intent(mContext, FileSearchActivity.class));
                break;
        }
    }

    private void resetAdapter() {
        folderId = 0;
        documentsLeftAdapter.setNewData(null);
        documentsRightAdapter.setNewData(null);

        documentsLeftAdapter.setItemSelected(1);
    }

    /**
     * Stores the folder first because the dialog and its callback are created once and reused;
     * confirming deletes currentLeftOperateFolder through delUserFolder.
     */
    public void modifyCloudDialog(FolderData data) {
        currentLeftOperateFolder = data;
        if (cloudDialog == null) {
            cloudDialog = new CloudDialog(this);
            cloudDialog.setCallback(new CloudDialog.Callback() {
                @Override
                public void onLeftCancel() {
                    cloudDialog.dismiss();
                }

                @Override
                public void onLeftConfirm() {
                    Log.d("cloud,", "getId:" + currentLeftOperateFolder.getId());
                    delUserFolder(currentLeftOperateFolder.getId());
                }

            });
        }
        cloudDialog.show();
    }

    /**
     * Opens the create-folder dialog. The folder type sent to the server comes from labelStatus at
     * confirm time (1 for continuous, 2 otherwise), not from the type argument.
     */
    public void modifyNameDialog(int type, FolderData data) {
        if (modifyNameDialog == null) {
            modifyNameDialog = new ModifyNameDialog(this);
            modifyNameDialog.setCallback(new ModifyNameDialog.Callback() {
                @Override
                public void onLeftCancel() {
                    modifyNameDialog.dismiss();
                }

                @Override
                public void onLeftConfirm(String name, FolderData data) {
                    // addUserFolder closes the dialog on both success and failure, so this
                    // callback does not dismiss it.
                    if (labelStatus.equals("continuousPaper")) {

                        addUserFolder(name, 1);
                    } else {
                        addUserFolder(name, 2);
                    }
                }
            });

        }
        modifyNameDialog.setFolderData(data);
        modifyNameDialog.show();
    }

    /**
     * The dialog and its callback are built once. The id used on confirm comes from the FolderData
     * handed back by the dialog, which setFolderData refreshes on each call, so later renames
     * target the right folder.
     */
    public void changeNameDialog(FolderData data) {
        Log.d("cloud,", "changeNameDialog,Id:" + data.getId());
        if (changeNameDialog == null) {
            changeNameDialog = new ModifyNameDialog(this);
            long id = data.getId();
            changeNameDialog.setCallback(new ModifyNameDialog.Callback() {
                @Override
                public void onLeftCancel() {
                    changeNameDialog.dismiss();
                }

                @Override
                public void onLeftConfirm(String name, FolderData data) {
                    Log.d("cloud,", "onLeftConfirm,id:" + data.getId());
                    if (labelStatus.equals("continuousPaper")) {
                        // Renames on the server with the paper type from labelStatus;
                        // editUserFolder reloads the folders and closes this dialog.
                        editUserFolder(data.getId(), name, 1);
                    } else {
                        editUserFolder(data.getId(), name, 2);
                    }


                }
            });
        }
        changeNameDialog.setFolderData(data);
        changeNameDialog.show(getString(R.string.change_folder_name_fixed), getString(R.string.please_enter_a_folder_name_fixed));
    }

    /**
     * Loads the folders of one paper type into the left column after prepending two local entries:
     * id -1 for adding a folder at index 0 and the checked default folder with id 0 at index 1.
     * folderData is the same list object as result, so it also holds both entries.
     */
    public void getFolderList(int type) {
        Log.d("cloud,", "getFolderList,type:" + type);
        // type:1-连续纸文档  2-间隙纸文档
        AsyncHelper.getInstance().getFolderDataList(type, new ObjectResponseHandler<List<FolderData>>() {
            @Override
            public void onFailure(int code, String message) {
                // Loading is dismissed even though this method does not show it, since callers
                // such as getFolderFileList may have shown it.
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(List<FolderData> result) {

                folderData = result;
                FolderData newData = new FolderData();
                newData.setId(-1);
                newData.setFolderName(getString(R.string.txt_add_folder));
                result.add(0, newData);
                FolderData data = new FolderData();
                data.setId(0);
                data.setChecked(true);

                data.setFolderName(getString(R.string.txt_default_folder));
                result.add(1, data);

                documentsLeftAdapter.setNewData(result);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows loading and replaces the document list with the files of one folder; the rename
     * refresh uses it for both paper types.
     */
    private void getFolderFileList(long folderId) {
        showLoadingDialog();
        AsyncHelper.getInstance().getFolderFileList(folderId, null, new ObjectResponseHandler<List<FileFolder>>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(List<FileFolder> result) {
                dismissLoadingDialog();
                documentsRightAdapter.setNewData(result);
            }
        });
    }

    /**
     * Loads the gap-paper documents of one folder by posting {"folderId": id}; 0 is the default
     * folder.
     */
    private void getCloudFolderAndPicListID(long folderId) {

        //连续纸 间隙纸 的文档

        JSONObject json = new JSONObject();
        try {
            json.put("folderId", folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHelper.getInstance().getCloudFolderAndPicListID(json, new ObjectResponseHandler<List<FileFolder>>() {
            @Override
            public void onFailure(int code, String message) {
                // Ends both loading indicators, since onResume starts YXQLoading before calling
                // this and other paths use the loading dialog.
                YXQLoading.endLoading();
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(List<FileFolder> result) {
                YXQLoading.endLoading();
                Log.d("cloud,", "getCloudFolderAndPicListID,data:" + result.toString());
                documentsRightAdapter.setNewData(result);

                dismissLoadingDialog();
            }
        });
    }


    /**
     * Moves a continuous-paper document into another folder (0 for the default folder), then
     * reloads the folder still selected, so a document moved out of it disappears from the list.
     */
    public void moveLxFolder(long folderId, long id) {

        AsyncHelper.getInstance().moveLxFolder(folderId, id, new ObjectResponseHandler<List<String>>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();

                Log.d("cloud,", "onSuccess");
                // A non-empty server message is shown as it is; an empty one falls back to the
                // generic network error text.
                if (!message.isEmpty()) {
                    showToast(message);
                } else {
                    showToast(getString(R.string.network_error_repost));
                }

            }

            @Override
            public void onSuccess(List<String> result) {
                Log.d("cloud,", "onSuccess");
                dismissLoadingDialog();
                getUserYUNList(1, 10, CloudDocumentsNewActivity.this.folderId);
            }
        });

    }


    /**
     * Gap-paper counterpart of moveLxFolder; after success it reloads the selected folder through
     * getCloudFolderAndPicListID.
     */
    public void moveFolder(long folderId, long id) {

        AsyncHelper.getInstance().moveFolder(folderId, id, new ObjectResponseHandler<List<String>>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();

                Log.d("cloud,", "onSuccess");
                if (!message.isEmpty()) {
                    showToast(message);
                } else {
                    showToast(getString(R.string.network_error_repost));
                }

            }

            @Override
            public void onSuccess(List<String> result) {
                Log.d("cloud,", "onSuccess");
                dismissLoadingDialog();
                getCloudFolderAndPicListID(CloudDocumentsNewActivity.this.folderId);

            }
        });

    }


    /**
     * Creates a folder of the given type. On success the folder column reloads with labelstate
     * rather than the type argument, so the two should agree.
     */
    public void addUserFolder(String name, int type) {

        AsyncHelper.getInstance().addUserFolder(name, type, new ObjectResponseHandler<List<String>>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();

                if (message.isEmpty()) {
                    showToast(getString(R.string.network_error_repost));
                } else {
                    showToast(message);
                }
                if (modifyNameDialog != null) {
                    modifyNameDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(List<String> result) {
                getFolderList(labelstate);
                dismissLoadingDialog();
                if (modifyNameDialog != null) {
                    modifyNameDialog.dismiss();
                }
            }
        });


    }


    /**
     * Deletes a folder by its int id and reloads the folder column for labelstate. The confirm
     * dialog is closed either way, and a failure shows the server message when one is given.
     */
    public void delUserFolder(int id) {

        AsyncHelper.getInstance().delUserFolder(id, new ObjectResponseHandler<List<String>>() {
            @Override
            public void onFailure(int code, String message) {
                Log.d("cloud,", "message:" + message);
                dismissLoadingDialog();

                if (!message.isEmpty()) {
                    showToast(message);
                } else {
                    showToast(getString(R.string.network_error_repost));
                }
                if (cloudDialog != null) {
                    cloudDialog.dismiss();
                }

            }

            @Override
            public void onSuccess(List<String> result) {
                Log.d("cloud,", "onSuccess:");
                getFolderList(labelstate);
                dismissLoadingDialog();
                if (cloudDialog != null) {
                    cloudDialog.dismiss();
                }
            }
        });


    }


    /**
     * Renames a folder on the server and closes the rename dialog whatever the result; only
     * success reloads the folder column.
     */
    public void editUserFolder(int id, String newName, int type) {

        AsyncHelper.getInstance().editUserFolder(id, newName, type, new ObjectResponseHandler<List<String>>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
                if (changeNameDialog != null) {
                    changeNameDialog.dismiss();
                }

            }

            @Override
            public void onSuccess(List<String> result) {

                getFolderList(labelstate);


                dismissLoadingDialog();
                if (changeNameDialog != null) {
                    changeNameDialog.dismiss();
                }


            }
        });


    }

    /**
     * Renames a document by posting {"id": id, "folderName": name}. On success the list is
     * refreshed only in "myDocument" mode, and both paper types reload through getFolderFileList
     * for the current folderId.
     */
    private void renameFileFolder(long id, String name) {


        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("folderName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHelper.getInstance().reNameFileFolder(json, new ObjectResponseHandler<Integer>() {
            @Override
            public void onFailure(int code, String message) {
                // renameDialog is always set here, because this method is reached only from the
                // dialog's own confirm callback.
                renameDialog.dismiss();
            }

            @Override
            public void onSuccess(Integer result) {


                if (labelPrintStatus.equals("myDocument")) {
                    if (labelStatus.equals("gapPaper")) {
                        getFolderFileList(folderId);

                    } else {

                        getFolderFileList(folderId);

                    }

                }
                renameDialog.dismiss();

            }
        });


    }

    /**
     * Deletes a gap-paper document by posting {"id": id}. The labelPrintStatus parameter hides the
     * field, so the refresh check uses the value passed by the caller.
     */
    private void deleteFileFolder(long id, String labelPrintStatus) {

        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        AsyncHelper.getInstance().deleteFolder(json, new ObjectResponseHandler<Integer>() {
            @Override
            public void onFailure(int code, String message) {

                // A failure only shows the server message in a short toast, and the list is left
                // as it was.
                ToastUtil.showShort(CloudDocumentsNewActivity.this, message);

            }

            @Override
            public void onSuccess(Integer result) {


                // Reloads the current folder by paper type; continuous asks for the first 10
                // entries.
                if (labelPrintStatus.equals("myDocument")) {

                    if (labelStatus.equals("gapPaper")) {

                        getCloudFolderAndPicListID(folderId);

                    } else {
                        getUserYUNList(1, 10, folderId);

                    }

                }

            }
        });


    }

    /**
     * Prints a document. Continuous paper rebuilds the stickers on editorContainer and opens
     * ContinuousPaperPrintActivity with the document's template id and the template id, or 0 when
     * template is null. Gap paper rebuilds them on spvContainer and opens LabelPrintActivity,
     * first fetching the template bitmap when the document has a template id. The loading dialog
     * is shown here and dismissed in each launch callback.
     */
    private void findTemplateById(long id, FileFolder data, Template template) {
        showLoadingDialog();

        if (labelStatus.equals("continuousPaper")) {


            // When data is null nothing is launched and the loading dialog started above stays up.
            if (data != null) {
                addContinuousPaperPanelData(data, new YCallBack<Integer>() {
                    @Override
                    public void call(Integer index) {
                        // The board view itself is posted sticky, so the print activity can pick
                        // it up after it starts.
                        EventBus.getDefault().postSticky(new EventBusEntity("PRINT_CONTINUOUS_PAPER", mViewBinding.editorContainer));
                        long tmpId = data.getTempleId();
                        ContinuousPaperPrintActivity.start(CloudDocumentsNewActivity.this, tmpId, template == null ? 0 : template.getId());
                        dismissLoadingDialog();
                    }
                }, template);
            }


        } else {
            // Size and clear the board before addPanelData places the new stickers relative to its
            // drawing rect. A label saved at a scale below this board's fit (a tall label in the
            // editor's shorter board) is laid out at its saved scale, as in the editor: scaled up,
            // its texts would snap to the listed font sizes and wrap, and one at its bottom run off.
            mViewBinding.spvContainer.setRenderScale(0);
            mViewBinding.spvContainer.setPaperSize(new int[]{data.getWidth(), data.getHeight()});
            // Example: a saved scale of 3 on a board whose fit scale is 5 renders at 3; a saved
            // scale of 0, or one of 5 or more, keeps the reset value 0.
            if (data.getScale() > 0 && data.getScale() < mViewBinding.spvContainer.getScale()) {
                mViewBinding.spvContainer.setRenderScale(data.getScale());
            }
            mViewBinding.spvContainer.clearBoard();
            if (data.getTempleId() > 0) {
                // When the template fetch fails this callback is never called, so only
                // findTemplateById's failure branch closes the loading dialog; when the bitmap is
                // null nothing is launched.
                findTemplateById(data, new YCallBack<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        if (bitmap != null) {
                            // The bitmap is written to a file and only its path goes to the print
                            // activity, whose trailing zeros and null are fixed arguments.
                            String filePath = saveBitmap2File(bitmap);
                            addPanelData(data, new YCallBack<Integer>() {
                                @Override
                                public void call(Integer index) {
                                    // The sticker copy is posted sticky before the activity
                                    // starts, so the print screen finds it on creation. index is
                                    // the Excel row count found in addPanelData.
                                    EventBus.getDefault().postSticky(new EventBusEntity("PRINT_STICKER_LIST", mViewBinding.spvContainer.copyStickers()));
                                    LabelPrintActivity.startBitmapByFilePath(mActivity, data.getWidth(), data.getHeight(), mViewBinding.spvContainer.getScale(), index, CloudDocumentsNewActivity.this.template, filePath, 0, 0, 0, 0, null);
                                }
                            });
                        }
                        dismissLoadingDialog();

                    }
                });
            } else {
                addPanelData(data, new YCallBack<Integer>() {
                    @Override
                    public void call(Integer index) {
                        EventBus.getDefault().postSticky(new EventBusEntity("PRINT_STICKER_LIST", mViewBinding.spvContainer.copyStickers()));
                        // Without a template the document's history record, if any, goes to the
                        // print screen together with the board's scale.
                        LabelPrintActivity.start(mActivity, data.getWidth(), data.getHeight(), mViewBinding.spvContainer.getScale(), index, data.getOriginHistory(), null, 0, 0, 0);
                        dismissLoadingDialog();

                    }
                });
            }


        }
    }

    @NonNull
    private String saveBitmap2File(Bitmap bitmap) {
        //图片文件路径
        if (bitmap == null) {
            return null;
        }
        String filePath = getFilesDir().getAbsolutePath() + File.separator + "print_" + System.currentTimeMillis() + ".png";
        BitmapUtils.saveBitmap(bitmap, filePath);
        return filePath;
    }

    /**
     * Rebuilds continuous-paper stickers on editorContainer on a short-pool thread and calls back
     * with 0 about a second later. Each supported sticker type becomes a StickerTool built with
     * version 1. The template paint color goes on each tool and the template background color on
     * the container before the tools are laid out.
     */
    private void addContinuousPaperPanelData(FileFolder data, YCallBack<Integer> yCallBack, Template template) {
        if (data != null) {
            ThreadManager.getShortPool().execute(() -> {
                // Reads only the stickers JSON here; unlike addPanelData, this path ignores the
                // millimetre list.
                List<StickerBean> stickerBeans = new Gson().fromJson(data.getStickers(), new TypeToken<List<StickerBean>>() {
                }.getType());

                LinkedList<StickerTool> toolList = new LinkedList<>();
                for (StickerBean stickerBean : stickerBeans) {

                    StickerTool stickerToolTmp = null;

                    // Type codes on this path: 0 text, picture types as tested by StickerDrawView,
                    // 14 serial number, 5 date, 3 QR code. Any other type is skipped.
                    if (stickerBean.getStickerType() == 0) {
                        stickerToolTmp = stickerBean.getTextDrawView(1,
                                CloudDocumentsNewActivity.this.getString(R.string.double_click),
                                LocalCache.getTTFLocalPath(mContext));
                    } else if (StickerDrawView.isStickerOrPictureType(stickerBean.getStickerType())) {
                        // Glide's submit().get() blocks until the image loads, which works here
                        // because this runs on a worker thread; a failed or empty source gives a
                        // null drawable.
                        stickerToolTmp = stickerBean.getPictureDrawView(1, stringTmp -> {
                            if (!TextUtils.isEmpty(stringTmp)) {
                                try {
                                    Bitmap bitmap = Glide.with(mContext)
                                            .asBitmap().load(stringTmp)
                                            .submit().get();
                                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                                    return drawable;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        });
                    } else if (stickerBean.getStickerType() == 14) {
                        stickerToolTmp = stickerBean.getSerialNumberDrawView(1, stickerBean.isBold());
                    } else if (stickerBean.getStickerType() == 5) {
                        stickerToolTmp = stickerBean.toDateDrawView(1);
                    } else if (stickerBean.getStickerType() == 3) {
                        stickerToolTmp = stickerBean.getQrCodeDrawView(1, new TextFlagProvider() {
                            @Override
                            public String lookupText(String text, int index) {
                                // QR content on this path goes through GenericBarcodeEncoder with
                                // the format that BarcodeFormatMapper.qrFormat maps from the
                                // stored index.
                                return new GenericBarcodeEncoder().encodeText(text, BarcodeFormatMapper.qrFormat(index));
                            }

                            @Override
                            public boolean[][] lookupFlagGrid(String text, int index) {
                                return new GenericBarcodeEncoder().encodeGrid(text, BarcodeFormatMapper.qrFormat(index));
                            }


                        });
                    }
                    if (stickerToolTmp != null) {
                        if (template != null && template.getPaintColor() != null) {
                            stickerToolTmp.setPrintColor(Color.parseColor(template.getPaintColor()));
                        }
                        toolList.addLast(stickerToolTmp);
                    }
                }


                if (template != null && template.getBackgroundColor() != null) {
                    mViewBinding.editorContainer.setTemplateColor(Color.parseColor(template.getBackgroundColor()));
                }
                // Lays the tools out from the top-left of the container's rendering rect.
                mViewBinding.editorContainer.getLabelData(toolList, mViewBinding.editorContainer.getRenderingRect().left, mViewBinding.editorContainer.getRenderingRect().top);
                try {
                    // Waits 500 ms before reading the last x position, then sets the background
                    // length from it so the roll length fits the laid-out content.
                    Thread.sleep(500);
                    float f = mViewBinding.editorContainer.getLastLocationX();
                    mViewBinding.editorContainer.setBackgroundLength(f);
                } catch (InterruptedException e) {
                    // An interrupt during the wait is rethrown unchecked, which ends this pool
                    // task before the callback is posted.
                    throw new RuntimeException(e);
                }

                // postDelayed runs the callback on the main thread another 500 ms later, where the
                // caller starts the print activity.
                mViewBinding.editorContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yCallBack.call(0);
                    }
                }, 500);
            });

        }
    }

    /**
     * Rebuilds gap-paper stickers on spvContainer on a short-pool thread. Each sticker is scaled
     * by boardScale / scale, mapping the document's saved scale onto this board. It calls back on
     * the main thread after 1000 ms with the row count of the last Excel-bound sticker, or 0 when
     * there is none.
     */
    private void addPanelData(FileFolder data, YCallBack<Integer> yCallBack) {
        if (data != null) {
            ThreadManager.getShortPool().execute(() -> {
                float boardScale = mViewBinding.spvContainer.getScale();
                float scale = boardScale;

                boolean iOS = false;


                // Content that contains "centerX" is treated as iOS content; the history record's
                // Android content is checked before the document's stickers.
                if (data.getOriginHistory() != null && data.getOriginHistory().getAndroidContent() != null) {
                    iOS = data.getOriginHistory().getAndroidContent().contains("centerX");
                } else if (data.getStickers() != null) {
                    iOS = data.getStickers().contains("centerX");
                }
                // Example: with a board scale of 10 and a saved scale of 4, iOS content gets scale
                // 6 and ratio about 1.67, and other content gets scale 4 and ratio 2.5. A saved
                // scale of 0 keeps ratio 1.
                if (data.getScale() > 0) {
                    float newScale = 1.5f;
                    if (iOS) {
                        scale = data.getScale() * newScale;
                    } else {
                        scale = data.getScale();
                    }
                }
                LinkedList<StickerTool> toolList = new LinkedList<>();
                List<StickerBean> stickerBeans = null;
                int i = 0;
                // App version 1 documents with a millimetre sticker list are read from it; all
                // others come from the plain stickers JSON. Both results are copied into an
                // ArrayList.
                if (data.getAppVersion() == 1 && data.getStickersMm() != null) {
                    stickerBeans = new ArrayList(new Gson().fromJson(data.getStickersMm(), new TypeToken<List<StickerBean>>() {
                    }.getType()));
                } else {
                    stickerBeans = new ArrayList(new Gson().fromJson(data.getStickers(), new TypeToken<List<StickerBean>>() {
                    }.getType()));
                }
                for (StickerBean stickerBean : stickerBeans) {
                    StickerTool stickerToolTmp = null;
                    // Type codes on this path: 0 text, picture types, 6 serial number, 5 date, 8
                    // line, 9 form, 4 barcode, 3 QR code. Unlisted types are skipped.
                    if (stickerBean.getStickerType() == 0) {
                        stickerToolTmp = StickerBeanTools.getCharactersDrawView(iOS, this, stickerBean, boardScale / scale,
                                getString(R.string.double_click),
                                LocalCache.getTTFLocalPath(mContext),
                                data.getAppVersion(),
                                scaleCoefficient
                        );
                    } else if (StickerDrawView.isStickerOrPictureType(stickerBean.getStickerType())) {
                        stickerToolTmp = StickerBeanTools.getStickerDrawView(stickerBean, boardScale / scale, stringTmp -> {
                            if (!TextUtils.isEmpty(stringTmp)) {
                                try {
                                    Bitmap bitmap = Glide.with(mContext)
                                            .asBitmap().load(stringTmp)
                                            .submit().get();
                                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                                    return drawable;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }, data.getAppVersion(), scaleCoefficient);
                    } else if (stickerBean.getStickerType() == 6) {
                        stickerToolTmp = StickerBeanTools.getSerialNumberDrawView(stickerBean, boardScale / scale, stickerBean.isBold(), data.getAppVersion());
                        // Bold is set again directly on the SerialNumberDrawView after it is built
                        // from the bean.
                        if (stickerBean.isBold()) {
                            ((SerialNumberDrawView) stickerToolTmp).setBold(true);
                        }
                    } else if (stickerBean.getStickerType() == 5) {
                        stickerToolTmp = StickerBeanTools.getDateView(stickerBean, boardScale / scale, data.getAppVersion());
                    } else if (stickerBean.getStickerType() == 8) {
                        stickerToolTmp = StickerBeanTools.getLineDrawView(stickerBean, boardScale / scale, data.getAppVersion());
                    } else if (stickerBean.getStickerType() == 9) {
                        stickerToolTmp = StickerBeanTools.getFormDrawView(stickerBean, boardScale / scale, data.getAppVersion(), scaleCoefficient);
                    } else if (stickerBean.getStickerType() == 4) {

                        // The barcode builder takes the board scale and the document scale
                        // separately rather than their ratio, and encodes through Code128Encoder.
                        stickerToolTmp = StickerBeanTools.getBarCodeDrawView(stickerBean, boardScale,
                                scale, new ValueProvider() {
                                    @Override
                                    public String lookupText(String text, int index) {
                                        return new Code128Encoder().encodeText(text, BarcodeFormatMapper.code128Format(index));
                                    }

                                    @Override
                                    public boolean[] lookupFlags(String text, int index) {
                                        return new Code128Encoder().encodeFlags(text, BarcodeFormatMapper.code128Format(index));
                                    }


                                },
                                data.getAppVersion(),
                                scaleCoefficient);
                        // Excel-bound codes start at data row 0 and keep the bean's Excel data for
                        // the print screen.
                        if (stickerBean.isExcel()) {
                            stickerToolTmp.setExcel(true);
                            stickerToolTmp.setExcelData(stickerBean.getExcels());
                            stickerToolTmp.setExcelIndex(0);
                        }
                    } else if (stickerBean.getStickerType() == 3) {
                        stickerToolTmp = StickerBeanTools.getQRCodeDrawView(stickerBean, boardScale / scale, new TextFlagProvider() {
                            @Override
                            public String lookupText(String text, int index) {
                                return new QRCodeEncoder().encodeText(text, BarcodeFormatMapper.qrFormat(index));
                            }

                            @Override
                            public boolean[][] lookupFlagGrid(String text, int index) {
                                return new QRCodeEncoder().encodeGrid(text, BarcodeFormatMapper.qrFormat(index));
                            }


                        }, data.getAppVersion(), scaleCoefficient);
                        if (stickerBean.isExcel()) {
                            stickerToolTmp.setExcel(true);
                            stickerToolTmp.setExcelData(stickerBean.getExcels());
                            stickerToolTmp.setExcelIndex(0);
                        }
                    }
                    if (stickerToolTmp != null) {
                        // A later Excel sticker overwrites the row count of an earlier one, so the
                        // last one found wins.
                        if (stickerToolTmp.isExcel()) {
                            i = stickerToolTmp.excelRow();
                        }
                        toolList.addLast(stickerToolTmp);
                    }
                }

                // Places the tools from the top-left of the board's drawing rect, which the caller
                // sized and cleared beforehand.
                mViewBinding.spvContainer.addStickers(toolList, mViewBinding.spvContainer.getDrawingBoardRect().left, mViewBinding.spvContainer.getDrawingBoardRect().top);
                int finalI = i;
                mViewBinding.spvContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yCallBack.call(finalI);
                    }
                }, 1000);

            });

        }
    }

    /**
     * Fetches the document's template and hands setTemplate's bitmap to the callback. template is
     * cleared first so a failed fetch leaves no earlier template for the print launch. A failure
     * only closes the loading dialog and never calls back; a template id of 0 or less calls back
     * at once with null.
     */
    private void findTemplateById(FileFolder fileFolder, YCallBack<Bitmap> yCallBack) {
        template = null;
        if (fileFolder.getTempleId() > 0) {
            showLoadingDialog();
            AsyncHelper.getInstance().findTemplateById(fileFolder.getTempleId(), new ObjectResponseHandler<Template>() {
                @Override
                public void onFailure(int code, String msg) {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(Template result) {
                    template = result;
                    setTemplate(yCallBack);
                }
            });
        } else {
            yCallBack.call(null);
        }

    }

    /**
     * Gives the template picture as a Bitmap, or null when there is no template or picture URL.
     * The picture is cached at PATH_NET_LABEL/<template id>: an existing file is decoded directly,
     * otherwise OkGo downloads it to that path first.
     */
    private void setTemplate(YCallBack<Bitmap> yCallBack) {
        if (template == null || TextUtils.isEmpty(template.getPictureUrl())) {
            yCallBack.call(null);
        } else {


            String rootPath = Contants.PATH_NET_LABEL;
            String filename = template.getId() + "";
            String backPath = rootPath + "/" + filename;
            final File file = new File(backPath);

            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(backPath);
                yCallBack.call(bitmap);
            } else {
                GetRequest<File> request = OkGo.get(template.getPictureUrl());
                // The request is tagged with this activity so OkGo can cancel it by tag; a
                // download error calls back with null.
                request.tag(this).execute(new FileCallback(rootPath, filename) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        yCallBack.call(null);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Bitmap bitmap = BitmapFactory.decodeFile(backPath);
                        yCallBack.call(bitmap);
                    }
                });

            }
        }
    }


    /**
     * Loads one page of continuous-paper cloud documents in a folder and converts each entry into
     * a FileFolder. yunId becomes the id and the Android content becomes the stickers, so the same
     * list, print and edit code serves both paper types.
     */
    private void getUserYUNList(int page, int pageSize, long folderId) {

        AsyncHelper.getInstance().getUserYUNList(page, pageSize, folderId, new ObjectResponseHandler<ContinuousHistoryBean>() {
            @Override
            public void onFailure(int code, String message) {
                YXQLoading.endLoading();
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(ContinuousHistoryBean result) {
                YXQLoading.endLoading();
                List<list> list = result.getList();
                List<FileFolder> folderList = new ArrayList<>();
                for (list list1 : list
                ) {
                    FileFolder folder = new FileFolder();
                    folder.setId(list1.getYunId());
                    folder.setFolderName(list1.getName());
                    folder.setTempleId(list1.getTempleId());
                    folder.setFileType(list1.getType());
                    folder.setWidth(list1.getWidth());
                    folder.setHeight(list1.getHeight());
                    // The entry's scale is converted with Float.valueOf; addPanelData and the
                    // print screen read it back.
                    folder.setScale(Float.valueOf(list1.getScale()));
                    folder.setUrl(list1.getPictureUrl());
                    folder.setStickers(list1.getAndroidContent());
                    folderList.add(folder);
                }
                dismissLoadingDialog();
                documentsRightAdapter.setNewData(folderList);
            }
        });
    }

    /**
     * Loads one page of print history of the given type into FileFolder items with historyId as
     * the id. The original entry is kept as the origin history, which the editor and print paths
     * use to flag history content.
     */
    private void getUserHistoryList(int page, int pageSize, int type) {

        AsyncHelper.getInstance().getUserHistoryList(page, pageSize, type, new ObjectResponseHandler<ContinuousHistoryBean>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                showToast(getString(R.string.network_error_repost));
            }

            @Override
            public void onSuccess(ContinuousHistoryBean result) {
                List<list> list = result.getList();
                List<FileFolder> folderList = new ArrayList<>();
                for (list list1 : list) {
                    FileFolder folder = new FileFolder();

                    folder.setId(list1.getHistoryId());
                    folder.setFolderName(list1.getName());
                    folder.setFileType(list1.getType());
                    folder.setWidth(list1.getWidth());
                    folder.setHeight(list1.getHeight());
                    folder.setScale(Float.valueOf(list1.getScale()));
                    if (type == 1) {
                        // Continuous history can carry its template as a remark such as
                        // "templateId_42", which gives template id 42. The text after the prefix
                        // must parse as a long; otherwise the entry's own template id is used.
                        if (list1.getRemark() != null && list1.getRemark().startsWith("templateId_")) {
                            folder.setTempleId(Long.parseLong(list1.getRemark().replace("templateId_", "")));
                        } else {
                            folder.setTempleId(list1.getTempleId());
                        }
                    } else {
                        // Gap history takes its template id from a separate gap-history field.
                        folder.setTempleId(list1.getGapHistoryTemplateId());
                    }
                    folder.setUrl(list1.getPictureUrl());
                    folder.setStickers(list1.getAndroidContent());
                    folder.setOriginHistory(list1);
                    folder.setRemark(list1.getRemark());
                    folderList.add(folder);

                }

                dismissLoadingDialog();
                documentsRightAdapter.setNewData(folderList);
            }
        });
    }


    /**
     * Runs on the single pool: reads the locally saved "history" list, removes and re-saves the
     * entry at position when position is 0 or more, then shows the list through
     * setLocalRecordData_new. A negative position only reloads it.
     */
    private void getGapPaperFileList(long labelId, int position) {
        ThreadManager.getSinglePool().execute(() -> {

            List<FileFolder> datas = (List<FileFolder>) SPUtil.readObject("history");

            if (position >= 0) {
                datas.remove(position);
                SPUtil.saveObject("history", datas);

            }


            setLocalRecordData_new(datas);
        });
    }

    /**
     * Sorts the list newest first by creation time, then replaces the document list on the main
     * thread; a null list skips sorting and clears the list.
     */
    private void setLocalRecordData_new(List<FileFolder> list) {
        if (list != null) {

            // Parsing "yyyy-MM-dd HH:mm:ss" text with a minute pattern stops after the minutes, so
            // times in the same minute compare equal. Collections.sort is stable, so those entries
            // keep their stored order.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            Collections.sort(list, new Comparator<FileFolder>() {
                @Override
                public int compare(FileFolder o1, FileFolder o2) {
                    try {

                        String formatCreateTime = o1.getFormatCreateTime("yyyy-MM-dd HH:mm:ss");
                        Date dt1 = sf.parse(formatCreateTime);

                        String formatCreateTime1 = o2.getFormatCreateTime("yyyy-MM-dd HH:mm:ss");
                        Date dt2 = sf.parse(formatCreateTime1);

                        return dt2.compareTo(dt1);

                    } catch (Exception e) {
                        // A date that cannot be parsed is rethrown unchecked, which ends the sort
                        // on the pool thread.
                        throw new RuntimeException(e);
                    }
                }
            });

        }
        runOnUiThread(() -> {

            documentsRightAdapter.setNewData(list);

        });
    }


    @Override
    public void onMove(FileFolder data) {

    }


    @Override
    public void onDelete(FileFolder fileFolder, int position) {


    }

    @Override
    public void onRename(FileFolder data) {

    }


    /**
     * Reuses one rename dialog. The callback takes the document id from the dialog's stored
     * FileFolder, which setFileFolder refreshes on each call, not from the FolderData argument.
     */
    public void renameDialog(FileFolder data) {
        if (renameDialog == null) {
            renameDialog = new ModifyNameDialog(CloudDocumentsNewActivity.this);
            renameDialog.setCallback(new ModifyNameDialog.Callback() {
                @Override
                public void onLeftCancel() {
                    renameDialog.dismiss();
                }

                @Override
                public void onLeftConfirm(String name, FolderData data) {
                    renameFileFolder(renameDialog.getFileFolder().getId(), name);
                }

            });
        }
        renameDialog.setFileFolder(data);
        renameDialog.show(getString(R.string.modify_document_name), getString(R.string.please_enter_a_document_name_fixed));
    }

    /**
     * Asks before deleting a document and routes by mode: in "myDocument", continuous uses
     * deleteYun and gap uses deleteFileFolder; in history, deleteHistory gets type 1 or 2. Ids are
     * narrowed to int for deleteYun and deleteHistory.
     */
    private void showWarmDialog(FileFolder data, int position) {
        if (warmDialog == null) {
            warmDialog = new WarmDialog(this);
            warmDialog.setCallback(new WarmDialog.Callback() {
                @Override
                public void onSure(FileFolder data) {
                    // The callback is built once and reads labelPrintStatus and labelStatus when
                    // confirmed, so it follows later tab switches.
                    if (labelPrintStatus.equals("myDocument")) {
                        if (labelStatus.equals("continuousPaper")) {

                            deleteYun((int) data.getId());
                        } else {

                            deleteFileFolder(data.getId(), labelPrintStatus);
                        }


                    } else {

                        try {

                            if (labelStatus.equals("continuousPaper")) {

                                deleteHistory((int) data.getId(), 1);
                            } else {
                                deleteHistory((int) data.getId(), 2);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            });
        }
        warmDialog.setData(data);
        warmDialog.show();

    }


    /**
     * Deletes a continuous cloud document, then reloads the first 10 entries of the current
     * folder; a failure shows the server message in a long toast.
     */
    private void deleteYun(int id) {
        AsyncHelper.getInstance().deleteYun(id, new ObjectResponseHandler<Integer>() {
            @Override
            public void onFailure(int code, String message) {

                Toast.makeText(CloudDocumentsNewActivity.this, message, Toast.LENGTH_LONG).show();
                dismissLoadingDialog();

            }

            @Override
            public void onSuccess(Integer result) {

                getUserYUNList(1, 10, folderId);
                dismissLoadingDialog();
            }
        });

    }


    /**
     * Shows loading, deletes a history entry, and on success reloads the first 10 history entries
     * of the same type.
     */
    private void deleteHistory(int id, int type) {
        showLoadingDialog();
        AsyncHelper.getInstance().deleteHistory(id, new ObjectResponseHandler<Integer>() {
            @Override
            public void onFailure(int code, String message) {

                Toast.makeText(CloudDocumentsNewActivity.this, message, Toast.LENGTH_LONG).show();
                dismissLoadingDialog();

            }

            @Override
            public void onSuccess(Integer result) {

                getUserHistoryList(1, 10, type);
                dismissLoadingDialog();
            }
        });

    }

    @Override
    public void onItemClick(int rid, FileFolder data, int position) {

        switch (rid) {
            case R.id.rename:

                renameDialog(data);
                break;
            case R.id.move_to:

                // The folder picker gets labelstate; a null choice means the default folder 0, and
                // the move call depends on the paper type.
                MobileListDialog mobileListDialog = new MobileListDialog(this, labelstate);

                mobileListDialog.setCallback(new MobileListDialog.Callback() {


                    @Override
                    public void onConfirm(FolderData selectData) {

                        if (labelStatus.equals("continuousPaper")) {

                            if (selectData == null) {
                                moveLxFolder(0, data.getId());
                            } else {
                                moveLxFolder(selectData.getId(), data.getId());
                            }

                        } else {
                            if (selectData == null) {
                                moveFolder(0, data.getId());
                            } else {
                                moveFolder(selectData.getId(), data.getId());
                            }


                        }


                        mobileListDialog.dismiss();

                    }
                });
                // folderData must have been loaded by getFolderList before this item is used,
                // because its size is read here and it is handed to the dialog after show.
                Log.d("cloud,", "folderData:" + folderData.size());
                mobileListDialog.show();
                mobileListDialog.setMobliData(folderData);
                break;
            case R.id.remove:
                showWarmDialog(data, position);
                break;
            case R.id.edit:
                // Editing opens the document as a tap on it does.
                onClick(null, data);
                break;
            case R.id.print:
                Log.d("cloud,", "CLOUD_PRITIN");
                // When a code 69 query is needed, the template it returns goes to the print path,
                // which applies its colors; otherwise printing runs with no template.
                if (Code69Context.getInstance().needQuery69Code()) {
                    YXQLoading.loading(CloudDocumentsNewActivity.this);
                    Code69Context.getInstance().queryCode69(CloudDocumentsNewActivity.this, new YCallBack<Template>() {
                        @Override
                        public void call(Template result) {
                            YXQLoading.endLoading();
                            findTemplateById(data.getId(), data, result);
                        }
                    });
                } else {
                    findTemplateById(data.getId(), data, null);
                }
                break;
            case R.id.share:
                // Each share target builds the same text from the document's width, height, file
                // type and id together with the app name, shows it in an editable dialog, copies
                // it to the clipboard on confirm and then tries to open the target.
                ShareDialog shareDialog = new ShareDialog(CloudDocumentsNewActivity.this, data);
                shareDialog.setCallback(new ShareDialog.Callback() {
                    @Override
                    public void onConfirm(FileFolder data) {

                    }

                    @Override
                    public void onEmail(FileFolder data) {
                        Log.d("cloud,", "onEmail:");

                        String sharingContent = "【图片(" + data.getWidth() + "*" + data.getHeight() + ")】" + " ,复" +
                                "制这条信息⊙" + data.getFileType() + "_" + data.getId() + "⊙,打开" +
                                "👉" + AppContext.getInstance().appName() + "APP👈";
                        SharingContentDialog sharingContentDialog = new SharingContentDialog(CloudDocumentsNewActivity.this, sharingContent);
                        sharingContentDialog.setCallback(new SharingContentDialog.Callback() {
                            @Override
                            public void onLeftConfirm(String s) {

                                ClipData clipData = ClipData.newPlainText("信息", s);
                                clipboard.setPrimaryClip(clipData);
                                // Opens the system SMS view by its legacy MIME type, only when
                                // Util.isIntentAvailable reports a handler.
                                Intent intent2 = new Intent(Intent.ACTION_VIEW);

                                intent2.setType("vnd.android-dir/mms-sms");
                                if (Util.isIntentAvailable(mContext, intent2)) {
                                    startActivity(intent2);
                                }

                                sharingContentDialog.dismiss();
                            }

                            @Override
                            public void onLeftCancel() {
                                ;
                            }
                        });
                        sharingContentDialog.show();
                        sharingContentDialog.setSharingContentData(sharingContent);


                        shareDialog.dismiss();
                    }

                    @Override
                    public void onWechat(FileFolder data) {

                        Log.d("cloud,", "onWechat:");

                        String sharingContent = "【图片(" + data.getWidth() + "*" + data.getHeight() + ")】" + " ,复" +
                                "制这条信息⊙" + data.getFileType() + "_" + data.getId() + "⊙,打开" +
                                "👉" + AppContext.getInstance().appName() + "APP👈";
                        SharingContentDialog sharingContentDialog = new SharingContentDialog(CloudDocumentsNewActivity.this, sharingContent);
                        sharingContentDialog.setCallback(new SharingContentDialog.Callback() {
                            @Override
                            public void onLeftConfirm(String s) {

                                ClipData clipData = ClipData.newPlainText("信息", s);
                                clipboard.setPrimaryClip(clipData);

                                Intent intent = new Intent();
                                // Starts a messaging app by its explicit launcher component in a
                                // new task, only when that component can be resolved.
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                if (Util.isIntentAvailable(mContext, intent)) {
                                    startActivity(intent);
                                }
                                sharingContentDialog.dismiss();
                            }

                            @Override
                            public void onLeftCancel() {
                                ;
                            }
                        });
                        sharingContentDialog.show();
                        sharingContentDialog.setSharingContentData(sharingContent);


                        shareDialog.dismiss();

                    }

                    @Override
                    public void onQq(FileFolder data) {
                        Log.d("cloud,", "onQq:");

                        String sharingContent = "【图片(" + data.getWidth() + "*" + data.getHeight() + ")】" + " ,复" +
                                "制这条信息⊙" + data.getFileType() + "_" + data.getId() + "⊙,打开" +
                                "👉" + AppContext.getInstance().appName() + "APP👈";
                        SharingContentDialog sharingContentDialog = new SharingContentDialog(CloudDocumentsNewActivity.this, sharingContent);
                        sharingContentDialog.setCallback(new SharingContentDialog.Callback() {
                            @Override
                            public void onLeftConfirm(String s) {

                                ClipData clipData = ClipData.newPlainText("信息", s);
                                clipboard.setPrimaryClip(clipData);

                                Intent intent = new Intent();
                                // Same as the previous target but with another messaging app's
                                // launcher component.
                                ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                if (Util.isIntentAvailable(mContext, intent)) {
                                    startActivity(intent);
                                }

                                sharingContentDialog.dismiss();
                            }

                            @Override
                            public void onLeftCancel() {
                                ;
                            }
                        });
                        sharingContentDialog.show();
                        sharingContentDialog.setSharingContentData(sharingContent);


                        shareDialog.dismiss();
                    }

                    @Override
                    public void onDingtalk(FileFolder folder) {
                        String sharingContent = "【图片(" + data.getWidth() + "*" + data.getHeight() + ")】" + " ,复" +
                                "制这条信息⊙" + data.getFileType() + "_" + data.getId() + "⊙,打开" +
                                "👉" + AppContext.getInstance().appName() + "APP👈";
                        SharingContentDialog sharingContentDialog = new SharingContentDialog(CloudDocumentsNewActivity.this, sharingContent);
                        sharingContentDialog.setCallback(new SharingContentDialog.Callback() {
                            @Override
                            public void onLeftConfirm(String s) {

                                ClipData clipData = ClipData.newPlainText("信息", sharingContent);
                                clipboard.setPrimaryClip(clipData);

                                // Builds a URI-scheme link around a fixed, URL-encoded page
                                // address and opens it with ACTION_VIEW when a handler exists.
                                String url = null;
                                try {
                                    url = URLEncoder.encode("https://www.example.com", "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    throw new RuntimeException(e);
                                }
                                String pageUrl = "dingtalk://dingtalkclient/page/link?url=" + url;
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl));
                                if (Util.isIntentAvailable(mContext, intent)) {
                                    startActivity(intent);
                                }


                                sharingContentDialog.dismiss();
                            }

                            @Override
                            public void onLeftCancel() {
                                ;
                            }
                        });
                        sharingContentDialog.show();
                        sharingContentDialog.setSharingContentData(sharingContent);


                        shareDialog.dismiss();
                    }
                });
                shareDialog.show();
                break;

        }

    }


    @Override
    public void onEditData(View view, FileFolder fileFolder, int mDataIndex) {

        mOffsideMenu.show(view, fileFolder, mDataIndex);

    }


    @Override
    public void onLeftClick(FolderData data, int position) {
        folderId = data.getId();
        if (documentsLeftAdapter != null) {
            documentsLeftAdapter.setItemSelected(position);
        }
        Log.d("cloud,", "getId:" + data.getId());
        if (labelStatus.equals("continuousPaper")) {
            getUserYUNList(1, 10, folderId);
        } else {
            getCloudFolderAndPicListID(data.getId());
        }
    }


    @Override
    public void onLeftEdit(View view, FolderData data, int position) {
        Log.d("cloud,", "onLeftDelete:");
        if (mMenu != null) {
            mMenu.show(view, data, position);
            Log.d("cloud,", "item,ID:" + data.getId());
        }
    }


    @Override
    public void onLeftRename(FolderData data) {
        Log.d("cloud,", "onLeftRename:");

    }


    @Override
    public void onLeftMove(FolderData data) {
        Log.d("cloud,", "onLeftMove:");
    }

    @Override
    public void onItemClick(int rid, FolderData data, int position) {
        switch (rid) {
            case R.id.rename:
                Log.d("cloud,", "selectedLeft,getId:" + data.getId());
                changeNameDialog(data);
                break;
            case R.id.remove_folder:
                modifyCloudDialog(data);

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view, FileFolder data) {
        StickerData stickerData = new StickerData();
        stickerData.setHeight(data.getHeight());
        stickerData.setWidth(data.getWidth());
        stickerData.setScale(data.getScale());
        stickerData.setTempleId(data.getTempleId());
        stickerData.setParentId(data.getParentId());
        stickerData.setId(data.getId());
        stickerData.setFolderName(data.getFolderName());
        stickerData.setTempleId(data.getTempleId());
        // Stickers are parsed even when the JSON is null; the table scan below runs only when the
        // raw text is present and the parsed list is not null.
        stickerData.setStickerBeanList(new Gson().fromJson(data.getStickers(),
                new com.google.gson.reflect.TypeToken<List<StickerBean>>() {
                }.getType()));

        boolean hasTable = false;
        if (data.getStickers() != null) {
            if (data.getStickers().contains("centerX")) {
                stickerData.setiOS(true);
            }
            List<StickerBean> list = stickerData.getStickers();
            if (list != null) {
                for (StickerBean stickerBean : list) {
                    if (stickerBean.getStickerType() == 10) {
                        hasTable = true;
                        break;
                    }
                }
                if (hasTable) {
                    stickerData.setHasTable(true);
                }
            }
        }
        if (data.getStickersMm() != null) {
            stickerData.setStickerBeanListMM(new Gson().fromJson(data.getStickersMm(),
                    new com.google.gson.reflect.TypeToken<List<StickerBeanCompatibleMM>>() {
                    }.getType()));
        }
        // A non-null origin history marks the data as history, as set by getUserHistoryList.
        stickerData.setHistory(data.getOriginHistory() != null);
        stickerData.setAppVersion(data.getAppVersion());
        OnlineFontCheckTool.checkAndShow(CloudDocumentsNewActivity.this, stickerData, new Runnable() {
            @Override
            public void run() {
                // Continuous paper goes through startContinuousPaperEditor; gap paper opens
                // LabelEditorActivity directly.
                if (labelStatus.equals("continuousPaper")) {
                    startContinuousPaperEditor(stickerData);
                } else {
                    LabelEditorActivity.start(mActivity, stickerData);
                }

            }
        });

    }

    @Override
    public void onCreateFolder(FolderData data) {

        modifyNameDialog(labelstate, data);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        StickerTool.setVersion(0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (labelStatus != null) {
            if ("continuousPaper".equals(labelStatus)) {
                StickerTool.setVersion(0);
                if ("printHistory".equals(labelPrintStatus)) {
                    getUserHistoryList(1, 10, 1);
                } else {
                    YXQLoading.loading(CloudDocumentsNewActivity.this);
                    getUserYUNList(1, 10, folderId);
                    getFolderList(1);
                }
            } else if ("gapPaper".equals(labelStatus)) {
                StickerTool.setVersion(1);
                if ("printHistory".equals(labelPrintStatus)) {
                    getUserHistoryList(1, 10, 2);
                } else {
                    YXQLoading.loading(CloudDocumentsNewActivity.this);
                    getCloudFolderAndPicListID(folderId);
                    getFolderList(2);
                }
            }
        }
    }


    private void startContinuousPaperEditor(StickerData stickerData) {
        // When a code 69 query is needed, a non-null template result recolors the sticker data
        // before the continuous editor opens; a null result opens it unchanged.
        if (Code69Context.getInstance().needQuery69Code()) {
            YXQLoading.loading(CloudDocumentsNewActivity.this);
            Code69Context.getInstance().prepare(CloudDocumentsNewActivity.this);
            Code69Context.getInstance().queryCode69(new YCallBack<Template>() {
                @Override
                public void call(Template result) {
                    YXQLoading.endLoading();
                    if (result != null) {
                        Code69Context.getInstance().updateTemplateColor(result, stickerData);
                    }
                    HContinuousPaperActivity.start(mActivity, stickerData);
                }
            });
        } else {
            HContinuousPaperActivity.start(mActivity, stickerData);
        }
    }

    public void setTabViewColor(TextView view, boolean selected) {
    }
}
