/*
 * Lists, imports, deletes and opens documents in one of three modes chosen by the "pdf" intent
 * extra. "DocumentsPrinting" shows Word, PDF and text files copied into the cache "allFile"
 * folder, with tabs that filter by type. "pdf" shows PDF files from the cache "excel" folder.
 * "excl" shows a spreadsheet list fetched from the server. initView, initListener and initData
 * each branch on the same mode and build or wire only that mode's views and adapters. Picked or
 * shared files reach handleUri or copyExcel, are copied into the cache, then shown, converted to
 * PDF through the Handler, or uploaded, while checkList and checkPDFList hold the current
 * selection for deleteExcel.
 */
package com.mideno.deliprint.yxq.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.debug.DebugModelContext;
import com.mideno.deliprint.yxq.context.events.EventEnum;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.editor.adapter.DocumentListAdapter;
import com.mideno.deliprint.yxq.editor.adapter.ExcelListAdapter;
import com.mideno.deliprint.yxq.editor.adapter.PdfStickerAdapter;
import com.mideno.deliprint.yxq.editor.bean.OverseasImportType;
import com.mideno.deliprint.yxq.editor.view.FileImportDialog;
import com.mideno.deliprint.yxq.editor.view.ImportFileDialog;
import com.mideno.deliprint.yxq.file.FilePrintSettingsActivity;
import com.mideno.deliprint.yxq.model.ExcelFile;
import com.mideno.deliprint.yxq.model.bo.events.EditEventBO;
import com.mideno.deliprint.yxq.tools.DocumentPrintHelper;
import com.mideno.deliprint.yxq.tools.FileTypeTools;
import com.mideno.deliprint.yxq.tools.LaunchUtils;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.FileSizeUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.HtmlActivity;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The mode string in pdf decides which adapter fields are created and used, so code touching an
 * adapter must stay inside the branch for the matching mode.
 */
public class ExcelListActivity extends InitActivity {

    public static final String TAG = "ExcelListActivity";
    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView tvDelete;

    private TextView tvImport;

    private TextView tv_help;

    private RecyclerView recyclerView;

    private LinearLayout llBatten;

    private DrawableTextView tvNotice;

    private TextView tvNoticeExplain;

    private ImageView ivBack;

    private ImageView ivEdit;

    private TextView tvOwn;

    private TextView tvWord;

    private TextView tvPdf;

    private TextView tvTxt;

    private ImageView ivOwn;

    private ImageView ivWord;

    private ImageView ivPdf;

    private ImageView ivTxt;


    private ExcelListAdapter adapter;

    private PdfStickerAdapter pdfStickerAdapter;

    private DocumentListAdapter documentListAdapter;


    private FileImportDialog fileImportDialog;
    /**
     * Server spreadsheet entries ticked in edit mode; deleteExcel joins their ids, and the list is
     * cleared on every edit toggle and after each successful reload.
     */
    private final List<ExcelFile> checkList = new ArrayList<>();
    /**
     * Mode selector; initView overwrites the empty default with getStringExtra, which yields null
     * when the extra is absent, and a null mode skips every mode-specific branch.
     */
    private String pdf = "";
    /**
     * Files ticked in either DocumentsPrinting or pdf mode; both file adapters' callbacks write
     * here and deleteExcel reads it, and it is cleared whenever edit mode is toggled.
     */
    private final List<File> checkPDFList = new ArrayList<>();
    /**
     * Key of the visible tab in DocumentsPrinting mode, spelled "onw" for the all-files tab
     * exactly as renovateData compares it; handleUri reuses it to refresh the same tab after an
     * import.
     */
    private String currentTab = "onw";

    /**
     * 打开这个页面
     * @param activity 发起跳转的页面
     */
    public static void start(Activity activity) {
        // The intent carries no "pdf" extra, so the mode is null and initData attaches neither
        // adapter to the list.
        activity.startActivity(new Intent(activity, ExcelListActivity.class));
    }

    @Override
    public void initView() {
        // Reads the launch intent's "pdf" extra as the mode; updateCurrentPage(2) is also called
        // from onResume and reset to 0 in onDestroy.
        Intent intent = getIntent();
        DocumentImportActivity.updateCurrentPage(2);
        if (intent != null) {
            //1.首页pdf打印进来的
            //2.首页文档打印进来的
            //3.间隙标签进来的
            pdf = intent.getStringExtra("pdf");
        }
        // Views shared by every mode are looked up here; the tab row views are only looked up in
        // the DocumentsPrinting branch below.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvImport = (TextView) findViewById(R.id.tv_import);
        tv_help = (TextView) findViewById(R.id.tv_help);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        llBatten = (LinearLayout) findViewById(R.id.ll_batten);
        tvNotice = (DrawableTextView) findViewById(R.id.tv_notice);
        tvNoticeExplain = (TextView) findViewById(R.id.tv_notice_explain);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        // Any non-null mode hides the tab row, and only DocumentsPrinting shows it again; with a
        // null mode the row keeps its layout visibility.
        if (pdf != null) {
            llBatten.setVisibility(View.GONE);
            if (pdf.equals("DocumentsPrinting")) {
                llBatten.setVisibility(View.VISIBLE);
                tvNotice.setVisibility(View.GONE);
                tvNoticeExplain.setVisibility(View.GONE);
                // The tab fields stay null outside DocumentsPrinting, so the tab cases in onClick
                // are only safe because their listeners are registered only in that mode.
                tvOwn = (TextView) findViewById(R.id.tv_own);
                tvWord = (TextView) findViewById(R.id.tv_word);
                tvPdf = (TextView) findViewById(R.id.tv_pdf);
                tvTxt = (TextView) findViewById(R.id.tv_txt);
                ivOwn = (ImageView) findViewById(R.id.iv_own);
                ivWord = (ImageView) findViewById(R.id.iv_word);
                ivPdf = (ImageView) findViewById(R.id.iv_pdf);
                ivTxt = (ImageView) findViewById(R.id.iv_txt);
                tvImport.setText(getResources().getText(R.string.import_documents));
                // The document adapter is created here, earlier than the other adapters, because
                // initListener sets its callback in the DocumentsPrinting branch; the other modes
                // get their layout manager in initData.
                documentListAdapter = new DocumentListAdapter();
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
        }
    }

    /**
     * Dispatches clicks by view id: tab cases record the tab, colour it red with the underline
     * drawable while resetting the other three, and refilter the list.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int viewId) {

        switch (viewId) {
            // Each tab case sets currentTab before calling renovateData so a later import in
            // handleUri refreshes the same filter.
            case R.id.tv_own:
                currentTab = "onw";
                tvOwn.setTextColor(Color.RED);
                ivOwn.setImageResource(R.drawable.line_color_primary);
                tvWord.setTextColor(Color.BLACK);
                ivWord.setImageResource(0);
                tvPdf.setTextColor(Color.BLACK);
                ivPdf.setImageResource(0);
                tvTxt.setTextColor(Color.BLACK);
                ivTxt.setImageResource(0);
                renovateData("onw");
                break;
            case R.id.tv_word:
                currentTab = "word";
                tvOwn.setTextColor(Color.BLACK);
                ivOwn.setImageResource(0);
                tvWord.setTextColor(Color.RED);
                ivWord.setImageResource(R.drawable.line_color_primary);
                tvPdf.setTextColor(Color.BLACK);
                ivPdf.setImageResource(0);
                tvTxt.setTextColor(Color.BLACK);
                ivTxt.setImageResource(0);
                renovateData("word");
                break;
            case R.id.tv_pdf:
                currentTab = "pdf";
                tvOwn.setTextColor(Color.BLACK);
                ivOwn.setImageResource(0);
                tvWord.setTextColor(Color.BLACK);
                ivWord.setImageResource(0);
                tvPdf.setTextColor(Color.RED);
                ivPdf.setImageResource(R.drawable.line_color_primary);
                tvTxt.setTextColor(Color.BLACK);
                ivTxt.setImageResource(0);
                renovateData("pdf");
                break;
            case R.id.tv_txt:
                currentTab = "txt";
                tvOwn.setTextColor(Color.BLACK);
                ivOwn.setImageResource(0);
                tvWord.setTextColor(Color.BLACK);
                ivWord.setImageResource(0);
                tvPdf.setTextColor(Color.BLACK);
                ivPdf.setImageResource(0);
                tvTxt.setTextColor(Color.RED);
                ivTxt.setImageResource(R.drawable.line_color_primary);
                renovateData("txt");
                break;
            case R.id.iv_back:
                onBackPressed();
                break;

            // Edit toggle: with a non-empty list it flips edit mode and clears the selection; e.g.
            // edit false becomes true, delete shows and import hides. With an empty list it only
            // leaves edit mode, so an emptied list cannot stay stuck there.
            case R.id.iv_edit:
                if (pdf != null && pdf.equals("DocumentsPrinting")) {
                    if (documentListAdapter != null) {
                        boolean edit = documentListAdapter.isEdit();
                        if (!documentListAdapter.getData().isEmpty()) {
                            documentListAdapter.setEdit(!edit);
                            checkPDFList.clear();
                            tvDelete.setVisibility(edit ? View.GONE : View.VISIBLE);
                            tvImport.setVisibility(edit ? View.VISIBLE : View.GONE);
                        } else if (edit) {
                            documentListAdapter.setEdit(false);
                            checkPDFList.clear();
                            tvDelete.setVisibility(View.GONE);
                            tvImport.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pdf != null) {
                    // pdf mode toggles the PDF adapter and checkPDFList; any other non-null mode,
                    // such as "excl", toggles the spreadsheet adapter and checkList.
                    if (pdf.equals("pdf")) {
                        boolean edit = pdfStickerAdapter.isEdit();
                        if (!pdfStickerAdapter.getData().isEmpty()) {
                            pdfStickerAdapter.setEdit(!edit);
                            checkPDFList.clear();
                            tvDelete.setVisibility(edit ? View.GONE : View.VISIBLE);
                            tvImport.setVisibility(edit ? View.VISIBLE : View.GONE);
                        } else if (edit) {
                            pdfStickerAdapter.setEdit(false);
                            checkPDFList.clear();
                            tvDelete.setVisibility(View.GONE);
                            tvImport.setVisibility(View.VISIBLE);
                        }
                    } else {
                        boolean edit = adapter.isEdit();
                        if (!adapter.getData().isEmpty()) {
                            adapter.setEdit(!edit);
                            checkList.clear();
                            tvDelete.setVisibility(edit ? View.GONE : View.VISIBLE);
                            tvImport.setVisibility(edit ? View.VISIBLE : View.GONE);
                        } else if (edit) {
                            adapter.setEdit(false);
                            checkList.clear();
                            tvDelete.setVisibility(View.GONE);
                            tvImport.setVisibility(View.VISIBLE);
                        }
                    }
                }


                break;

            // deleteExcel picks which list and selection to delete from by the same mode string.
            case R.id.tv_delete:
                deleteExcel();
                break;

            case R.id.tv_import:
                // Records a debug entry under the "UPLOAD_EXCEL" key before opening the import
                // source dialog.
                DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击添加文件按钮");
                overseasImport();
                break;
            default:
                break;
        }
    }

    /**
     * Message codes for the handler: COPYING_FLIES expects a Uri in obj, NEW_PDF a copied file
     * path String, FILE_CONVERSION a File.
     */
    private final static int COPYING_FLIES = 100;
    private final static int NEW_PDF = 101;
    private final static int FILE_CONVERSION = 110;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case COPYING_FLIES:
                    Uri data = (Uri) msg.obj;
                    // A null Uri is ignored instead of being passed to copyExcel.
                    if (data != null) copyExcel(data);
                    break;

                // Converts the tapped document to PDF behind a loading dialog; only a non-null
                // result opens print settings, with its path under the "bitmap" extra, while a
                // null result just closes the dialog.
                case FILE_CONVERSION://转换一下
                    File files = (File) msg.obj;
                    showLoadingDialog();
                    DocumentPrintHelper.getPdf(mContext, files, new YCallBack<File>() {
                        @Override
                        public void call(File data) {
                            dismissLoadingDialog();
                            if (data != null) {
                                Intent intent = new Intent(mContext, FilePrintSettingsActivity.class);
                                intent.putExtra("bitmap", data.getPath());
                                startActivity(intent);
                            }
                        }
                    });
                    break;

                // Converts a freshly copied Word or text file; the callback only closes the
                // loading dialog shown before the copy started, and the converted file is not
                // opened.
                case NEW_PDF://自己就可以处理的
                    String path = (String) msg.obj;
                    File oldFile = new File(path);
                    DocumentPrintHelper.getPdf(mContext, oldFile, new YCallBack<File>() {
                        @Override
                        public void call(File file) {
                            dismissLoadingDialog();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Copies a picked file into the cache; DocumentsPrinting copies on the long pool into
     * "allFile", and every other mode copies on the short pool into "excel" and then shows or
     * uploads it.
     */
    private void copyExcel(Uri uri) {
        // This catch only covers the synchronous scheduling; exceptions inside the submitted
        // runnables are not caught here.
        try {

            if (pdf!=null&&pdf.equals("DocumentsPrinting")) {

                // Resolves the provider's display name, because content URIs often carry no file
                // extension in their path.
                String fileName = FileUtil.fileFromUriPath(getContentResolver(), uri);
                Log.d(TAG, "fileName:" + fileName);
                // A match on either the URI path or the display name is enough; e.g. a path with
                // no extension but a display name of "notes.docx" passes, while an unmatched file
                // is silently ignored.
                if (uri.getPath().endsWith(".pdf") || uri.getPath().endsWith(".doc") || uri.getPath().endsWith(".xls") || uri.getPath().endsWith(".docx") || uri.getPath().endsWith(".txt") || (fileName != null && (fileName.endsWith(".pdf") || fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".txt")))) {
                    showLoadingDialog();
                    ThreadManager.getLongPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The copy runs off the main thread; the loading dialog stays up until
                            // this branch or the NEW_PDF handler dismisses it.
                            String path = FileUtil.copyFileFromUri(getContentResolver(), uri, getExternalCacheDir().getAbsolutePath() + "/allFile", true);
                            Log.d(TAG, "path:" + path);
                            try {
                                // Word and text copies go to NEW_PDF for conversion, which closes
                                // the dialog; any other result, including a null path, closes it
                                // here.
                                if (path != null && (path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".txt"))) {
                                    Message message = handler.obtainMessage();
                                    message.what = NEW_PDF;
                                    message.obj = path;
                                    handler.sendMessage(message);
                                } else {
                                    dismissLoadingDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Rescans the whole folder so the list shows every copied file, not
                            // just the new one, and hands it to the adapter on the UI thread.
                            ArrayList<File> list = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/allFile");
                            Log.d(TAG, "FileUtil.getAllDataFileName");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (list.size() != 0 && list != null) {
                                        documentListAdapter.setList(list);
                                        documentListAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                ThreadManager.getShortPool().execute(() -> {
                    String fileName = FileUtil.fileFromUriPath(getContentResolver(), uri);
                    // Text files are rejected in these modes with a format toast; a null display
                    // name is let through and decided by the copied path instead.
                    if (fileName == null || !fileName.endsWith(".txt")) {
                        if (pdf != null) {
                            if (pdf.equals("pdf")) {
                            }
                        }
                        // Copies into the "excel" cache folder and rescans it, so the list below
                        // reflects every file stored there.
                        String path = FileUtil.copyFileFromUri(getContentResolver(), uri, getExternalCacheDir().getAbsolutePath() + "/excel", true);
                        Log.e("excel,", "333333333333333==" + path);
                        ArrayList<File> list = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/excel");
                        // In a non-null mode a copied PDF rebuilds the PDF list from every .pdf
                        // file in the folder; any other non-null copy is uploaded, e.g.
                        // "sheet.xlsx" goes to uploadExcel.
                        if (pdf != null && path != null && path.endsWith(".pdf")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pdfStickerAdapter.setNewData(new ArrayList<>());
                                    for (File file : list) {
                                        if (file.getPath().endsWith(".pdf")) {
                                            pdfStickerAdapter.addData(file);
                                        }
                                    }
                                    Log.d("excel,", "pdfStickerAdapter22222");
                                    pdfStickerAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            if (path != null) {
                                uploadExcel(path);
                            }
                        }
                    } else {
                        // The toast is posted to the UI thread because this branch runs on a pool
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(ExcelListActivity.this, R.string.file_format_error);
                            }
                        });
                    }

                });
            }

        } catch (Exception e) {
        }
    }

    /**
     * Keeps checkPDFList in step with the document list's checkboxes without duplicates; contains
     * and remove use File.equals, which compares path names.
     */
    public DocumentListAdapter.Callback pdfCallback = new DocumentListAdapter.Callback() {
        @Override
        public void onCheck(File file, boolean isChecked) {
            if (isChecked) {
                if (!checkPDFList.contains(file)) {
                    //选中
                    checkPDFList.add(file);
                }
            } else {
                //取消选中

                if (checkPDFList.contains(file)) {
                    checkPDFList.remove(file);
                }
            }
        }

        // Hands the tapped file to the handler so the conversion and loading dialog run on the
        // main thread.
        @Override
        public void onClick(File item) {
            Log.d("docum,", "onClick,item:");
            Message message = handler.obtainMessage();
            message.what = FILE_CONVERSION;
            message.obj = item;
            handler.sendMessage(message);
        }
    };

    /**
     * Deletes the current selection for the active mode on the UI thread; an empty selection only
     * shows the delete hint.
     */
    private void deleteExcel() {
        runOnUiThread(() -> {
            if (pdf != null && pdf.equals("DocumentsPrinting")) {
                if (checkPDFList.size() == 0) {
                    showToast(getString(R.string.hint_delete));
                    return;
                }
                // Each ticked file is dropped from the adapter's data and deleted from "allFile"
                // and from the fixed PDF cache folder path.
                for (int i = 0; i < checkPDFList.size(); i++) {
                    documentListAdapter.getData().remove(checkPDFList.get(i));
                    FileUtil.deleteFileName(getExternalCacheDir().getAbsolutePath() + "/allFile", checkPDFList.get(i));//删除某个文件
                    FileUtil.deleteFileName("/storage/emulated/0/Android/data/com.mideno.deliprint.yxq/cache/pdf", checkPDFList.get(i));//删除某个文件
                }
                documentListAdapter.notifyDataSetChanged();
            } else if (pdf != null && pdf.equals("pdf")) {
                if (checkPDFList.size() == 0) {
                    showToast(getString(R.string.hint_delete));
                    return;
                }
                // pdf mode removes each ticked file from the adapter and from the "excel" cache
                // folder only.
                for (int i = 0; i < checkPDFList.size(); i++) {
                    pdfStickerAdapter.getData().remove(checkPDFList.get(i));
                    FileUtil.deleteFileName(getExternalCacheDir().getAbsolutePath() + "/excel", checkPDFList.get(i));//删除某个文件
                }
                pdfStickerAdapter.notifyDataSetChanged();
            } else {
                // Joins the ticked ids with commas, e.g. ids 7 and 12 give "7,12"; with nothing
                // ticked ids stays null and the hint toast is shown.
                String ids = null;
                for (int i = 0; i < checkList.size(); i++) {
                    if (TextUtils.isEmpty(ids)) {
                        ids = checkList.get(i).getId() + "";
                    } else {
                        ids += "," + checkList.get(i).getId();
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    showToast(getString(R.string.hint_delete));
                    return;
                }

                // Deletion happens on the server; success reloads the list, which clears the
                // selection and restores the import button.
                AsyncHelper.getInstance().deleteExcels(ids, new ObjectResponseHandler<String>() {
                    @Override
                    public void onSuccess(String data) {
                        getExcelList();
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        showToast(msg);
                    }
                });
            }

        });
    }

    /**
     * Reloads the server spreadsheet list; the spinner is only switched on when it is off, since a
     * pull gesture has already shown it.
     */
    private void getExcelList() {
        runOnUiThread(() -> {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            AsyncHelper.getInstance().getExcelList(new ObjectResponseHandler<PageResponse<ExcelFile>>() {
                @Override
                public void onFailure(int status, String msg) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(PageResponse<ExcelFile> data) {
                    // Every outcome stops the spinner; success also clears the selection, replaces
                    // the adapter data and hides the delete button.
                    swipeRefreshLayout.setRefreshing(false);
                    checkList.clear();
                    adapter.setList(data.getList());
                    tvDelete.setVisibility(View.GONE);
                    tvImport.setVisibility(View.VISIBLE);
                }

            });
        });
    }

    /**
     * Only reached from the DocumentsPrinting refresh listener, so pdf is non-null here; it just
     * stops the spinner without reloading anything.
     */
    private void getList() {
        runOnUiThread(() -> {
            if (!pdf.equals("excl")) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Wires listeners for the active mode; the non-document branch uses adapters that only
     * initData creates, so it depends on initData having run first.
     */
    @Override
    public void initListener() {
        if (pdf != null && pdf.equals("DocumentsPrinting")) {
            // In document mode a pull gesture only stops the spinner through getList; the list is
            // refreshed by tab clicks and imports instead.
            swipeRefreshLayout.setOnRefreshListener(() -> getList());
            tvOwn.setOnClickListener(this);
            tvWord.setOnClickListener(this);
            tvPdf.setOnClickListener(this);
            tvTxt.setOnClickListener(this);
            ivBack.setOnClickListener(this);
            ivEdit.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            tvImport.setOnClickListener(this);
            // The shared pdfCallback keeps checkPDFList in step and routes taps to conversion.
            documentListAdapter.setCallback(pdfCallback);
        } else {
            // Every mode other than DocumentsPrinting, pdf included, reloads the server
            // spreadsheet list on a pull gesture.
            swipeRefreshLayout.setOnRefreshListener(() -> getExcelList());
            ivBack.setOnClickListener(this);
            ivEdit.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            tvImport.setOnClickListener(this);
            adapter.setCallback(new ExcelListAdapter.Callback() {
                @Override
                public void onCheck(ExcelFile item, boolean isChecked) {

                    // An item is added only on a check and removed only on an uncheck, so repeated
                    // events for the same state leave the list unchanged.
                    if (checkList.contains(item)) {
                        if (!isChecked) {
                            //取消选中
                            checkList.remove(item);
                        }
                    } else {
                        //选中
                        if (isChecked) {
                            checkList.add(item);
                        }
                    }
                }

                @Override
                public void onClick(ExcelFile item) {//点击提交跳转页面
                    //跳转到详情页，并刷新数据
                    startActivityForResult(ExcelDetailActivity.getIntent(mActivity, item.getId()), new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            setResult(Activity.RESULT_OK, data);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            }, 500);
                        }

                        @Override
                        public void onResultCanceled(Intent data) {

                        }
                    });
                }
            });

            pdfStickerAdapter.setCallback(new PdfStickerAdapter.Callback() {
                @Override
                public void onCheck(File item, boolean isChecked) {
                    // Same add-once and remove-if-present handling as pdfCallback, but for the PDF
                    // list.
                    if (isChecked) {
                        if (!checkPDFList.contains(item)) {
                            //选中
                            checkPDFList.add(item);
                        }
                    } else {
                        //取消选中
                        if (checkPDFList.contains(item)) {
                            checkPDFList.remove(item);
                        }
                    }
                }

                @Override
                public void onClick(File item) {//点击提交跳转页面
                    // Opens the PDF processing page with the file path under the same "bitmap"
                    // extra key that the conversion path uses.
                    Intent intent = new Intent(ExcelListActivity.this, PdfProcessingActivity.class);
                    intent.putExtra("bitmap", item.getPath());
                    startActivity(intent);
                }
            });

            tv_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FastClickUtil drops rapid repeat taps so the help page is not opened twice.
                    if (FastClickUtil.isFastClick()) return;

                    HtmlActivity.start(mActivity, getString(R.string.user_help), LocalCache.getAppCourseUrl(ExcelListActivity.this));
                }
            });
        }

    }

    /**
     * Loads the first data for the active mode and attaches the matching adapter to the list.
     */
    @Override
    public void initData() {

        if (pdf != null && pdf.equals("DocumentsPrinting")) {
            // Highlights the all-files tab to match currentTab's default and shows every file in
            // "allFile", with an empty-state view when there is none.
            tvOwn.setTextColor(Color.RED);
            ivOwn.setImageResource(R.drawable.line_color_primary);
            ArrayList<File> data = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/allFile");
            documentListAdapter.setList(data);
            recyclerView.setAdapter(documentListAdapter);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.empty_default, null);
            documentListAdapter.setEmptyView(view);
        } else {
            // Both adapters are created here for every mode other than DocumentsPrinting,
            // including a null mode, before either is attached.
            adapter = new ExcelListAdapter();
            pdfStickerAdapter = new PdfStickerAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            if (pdf != null) {
                if (pdf.equals("pdf")) {
                    // Pre-fills the PDF list with files FileTypeTools recognises as PDF;
                    // refreshPdf below then replaces this with a name-based scan.
                    ArrayList<File> list = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/excel");
                    for (File file : list) {
                        if (FileTypeTools.isPdf(this, file)) {
                            pdfStickerAdapter.addData(file);
                        }
                    }
                    recyclerView.setAdapter(pdfStickerAdapter);
                } else {
                    recyclerView.setAdapter(adapter);
                }
            }

            // The empty-state view is attached only to the spreadsheet adapter, so an empty PDF
            // list shows no placeholder.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
            adapter.setEmptyView(view);
            swipeRefreshLayout.setColorSchemeResources(R.color.color_ff5f59, R.color.color_f75347, R.color.color_f36c60);
        }

        // pdf mode rebuilds the list from ".pdf" names, and "excl" starts the server fetch; a null
        // mode loads nothing.
        if (pdf != null && pdf.equals("pdf")) {
            refreshPdf();//获取PDF文件
        } else if (pdf != null && pdf.equals("excl")) getExcelList();
    }


    /**
     * Shows the import source dialog; each choice logs a debug entry, then opens the chosen app or
     * the system file picker.
     */
    private void overseasImport() {
        ImportFileDialog importFileDialog = new ImportFileDialog(mContext);

        importFileDialog.setContext(mContext);

        importFileDialog.setCallback(index -> {
            DocumentImportActivity.updateCurrentPage(2);
            try {
                // Share-style intent limited to one package; if that app is missing, startActivity
                // throws and the catch below shows that app's install hint.
                if (index == OverseasImportType.WHATSAPP) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击WhatsApp");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    intent.setType("*/*");
                    intent.setPackage("com.whatsapp");
                    mContext.startActivity(intent);
                } else if (index == OverseasImportType.LINE) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击LINE");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    intent.setType("*/*");
                    intent.setPackage("jp.naver.line.android");
                    mContext.startActivity(intent);
                } else if (index == OverseasImportType.TALK) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击KAKAOTALK");
                    openKakaoTalk();
                } else if (index == OverseasImportType.GMAIL) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击GMAIL");
                    LaunchUtils.startGmail(this);
                } else if (index == OverseasImportType.LOCALFILES) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击本地文件");
                    localImport();
                } else if (index == OverseasImportType.WECHAT) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击微信");
                    openWeChat();
                } else if (index == OverseasImportType.QQ) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击QQ");
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // Maps the failed choice to its install hint; LOCALFILES has no case, so a picker
                // failure shows nothing.
                switch (index) {
                    case OverseasImportType.WHATSAPP:
                        ToastUtil.showLong(this, R.string.please_install_whatsapp_fixed);
                        break;
                    case OverseasImportType.LINE:
                        ToastUtil.showLong(this, R.string.please_install_line_fixed);
                        break;
                    case OverseasImportType.TALK:
                        ToastUtil.showLong(this, R.string.please_install_kakao_fixed);
                        break;
                    case OverseasImportType.GMAIL:
                        ToastUtil.showLong(this, R.string.please_install_gmail_fixed);
                        break;
                    case OverseasImportType.WECHAT:
                        ToastUtil.showLong(this, R.string.please_install_wechat_fixed);
                        break;
                    case OverseasImportType.QQ:
                        ToastUtil.showLong(this, R.string.please_install_qq_fixed);
                        break;
                }
            }
        });

        importFileDialog.show();
    }

    /**
     * Builds a profile view intent: an installed app's versionCode picks one of two app URI forms,
     * and a missing app or an unresolvable intent falls back to the web address.
     */
    public static Intent newFacebookProfileIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which sends
            // control to the web fallback in the catch.
            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                intent.setData(Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/" + "用户名"));
            } else {
                intent.setData(Uri.parse("fb://page/" + "用户名"));
            }
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return intent;
            }
            //无法处理时用浏览器打开
            intent.setData(Uri.parse("https://www.facebook.com/" + "用户名"));
            return intent;
        } catch (PackageManager.NameNotFoundException e) {
            intent.setData(Uri.parse("https://www.facebook.com/" + "用户名"));
            return intent;
        }
    }

    /**
     * Returns an app intent with FLAG_ACTIVITY_NEW_TASK only when the package is installed;
     * otherwise the exception is swallowed and a plain browser intent is returned.
     */
    public static Intent newTwitterProfileIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            if (packageInfo != null) {// 判断是否安装推特，若安装则在推特中获取资料
                intent.setData(Uri.parse("twitter://user?user_id=" + "推特用户id"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        //若没安装推特，则用浏览器调到相应的推特资料页面
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.twitter.com/" + "用户名"));
    }

    /**
     * Uses the app URI when any activity resolves it, otherwise swaps in the web channel address
     * on the same intent.
     */
    public static Intent newYoutubeProfileIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //开发者提供的channel id或user id
        intent.setData(Uri.parse("vnd.youtube.com/channel/" + "用户channel ID"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return intent;
        }
        //若没有youtube App，则用浏览器打开指定的youtube资料页面
        intent.setData(Uri.parse("https://www.youtube.com/channel/" + "用户channel ID"));
        return intent;
    }

    // 得到 Intent ,再用 startActivity() 激活这个 Intent 即可
    public static Intent newInstagramProfileIntent(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        try {

            if (packageManager.getPackageInfo("com.instagram.android", 0) != null) {
                intent.setData(Uri.parse("http://instagram.com/_u/" + "用户名"));
                intent.setPackage("com.instagram.android");
                return intent;
            }
        } catch (Exception ignored) {
        }
        intent.setData(Uri.parse("http://www.instagram.com/" + "用户名"));

        return intent;
    }

    /**
     * A disabled app is treated like a missing one by throwing into the catch, so every failure
     * ends in a plain browser view of the page.
     */
    private void openFacebookPage(String pageName) {
        String facebookUrl = "https://www.facebook.com/" + pageName;
        try {
            if (!getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                throw new Exception("Facebook is disabled");
            }
            // Chooses the URI form by the installed versionCode, as the inline comments describe.
            int versionCode = getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            String uriString;
            if (versionCode >= 3002850) { // newer versions of Facebook app use the facewebmodal/f?href= URI scheme
                uriString = "fb://facewebmodal/f?href=" + facebookUrl;
            } else { // older versions of Facebook app accepted the Facebook username or ID in the URI
                uriString = "fb://page/" + pageName;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
        }
    }

    /**
     * Explicit launcher-component intent; startActivity throws when the app is absent, which
     * overseasImport's catch turns into an install hint.
     */
    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        startActivity(intent);
    }

    /**
     * Opens the system picker for any openable file type; the result is routed by the current
     * mode.
     */
    private void localImport() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        startActivityForResult(intent, new IntentCallBackInterface() {
            @Override
            public void onResultOK(Intent data) {
                // A null result is ignored.
                if (data == null) return;

                // A non-null mode other than "excl" goes through handleUri; "excl" or a null mode
                // goes through copyExcel, e.g. pdf "pdf" uses handleUri and "excl" copies and then
                // uploads.
                if (!"excl".equals(pdf) && pdf!=null) handleUri(data.getData());
                else copyExcel(data.getData());
            }

            @Override
            public void onResultCanceled(Intent data) {

            }
        });
    }

    /**
     * Rebuilds the PDF list from the "excel" folder by file name; the match is case-sensitive, so
     * "A.PDF" is left out.
     */
    private void refreshPdf() {
        List<File> is = new ArrayList<>();
        ArrayList<File> allDataFileName = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/excel");
        for (File oldFile : allDataFileName) {
            if (oldFile.getName().endsWith(".pdf")) {
                is.add(oldFile);
            }
        }
        pdfStickerAdapter.setNewData(is);
    }


    /**
     * Scans "allFile" on the calling thread, which is a pool thread when called from handleUri,
     * then filters and updates the adapter on the UI thread.
     */
    private void renovateData(String tabType) {
        List<File> data = new ArrayList<>();
        ArrayList<File> list = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/allFile");
        if (list != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "onw" shows every file; "word", "pdf" and "txt" keep only files
                    // FileTypeTools matches, and any other key leaves the list unchanged.
                    if (tabType.equals("onw")) {
                        documentListAdapter.setList(list);
                    } else if (tabType.equals("word")) {
                        data.clear();
                        for (File help : list) {
                            if (FileTypeTools.isWord(ExcelListActivity.this, help)) {
                                data.add(help);
                            }
                        }
                        documentListAdapter.setList(data);
                    } else if (tabType.equals("pdf")) {
                        data.clear();
                        for (File help : list) {
                            if (FileTypeTools.isPdf(ExcelListActivity.this, help)) {
                                data.add(help);
                            }
                        }
                        documentListAdapter.setList(data);
                    } else if (tabType.equals("txt")) {
                        data.clear();
                        for (File help : list) {
                            if (FileTypeTools.isTxt(ExcelListActivity.this, help)) {
                                data.add(help);
                            }
                        }
                        documentListAdapter.setList(data);
                    }
                }
            });
        }
    }

    /**
     * Receives files shared into an already running instance; the mode from the new intent is used
     * only when none was set at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = null;//先获取uri,直接获取
        if (intent != null) {
            if (pdf == null) {
                DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "onNewIntent->pdf值为空->从intent中获取pdf值");
                pdf = intent.getStringExtra("pdf");
            }
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "onNewIntent->pdf值为:" + pdf);
            uri = intent.getData();
        }else {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "onNewIntent->intent获取为空");
        }
        // Only an intent that carries a data URI is imported; otherwise a debug entry is logged.
        if (uri != null) {
            handleUri(uri);
        }else {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "onNewIntent->uri获取为空");
        }
    }

    /**
     * Imports one URI according to the mode; the file type is decided by the display name's
     * extension, and the provider type is only logged.
     */
    private void handleUri(Uri uri) {

        if (uri == null) {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "handleUri->uri获取为空");
            return;
        }
        try {

            String type = getContentResolver().getType(uri);
            String displayName = FileUtil.fileFromUriPath(getContentResolver(), uri);
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "handleUri->读取到文件类型:" + type + "，文件名称:" + displayName + "，pdf值:"+pdf);

            if (pdf != null) {
                if (pdf.equals("DocumentsPrinting")) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "处理逻辑为:首页->文档打印(显示全部文档)");
                    // Document mode accepts Word, PDF and text files; the copy runs on the long
                    // pool behind a loading dialog.
                    if (isWord(displayName, type) || isPdf(displayName, type) || isTxt(displayName, type)) {

                        showLoadingDialog();
                        ThreadManager.getLongPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                String path = FileUtil.copyFileFromUri(getContentResolver(), uri, getExternalCacheDir().getAbsolutePath() + "/allFile", true);
                                // Word and text copies are sent to NEW_PDF, which dismisses the
                                // dialog; PDFs dismiss it here, and either way the visible tab is
                                // refreshed afterwards.
                                if (isTxt(displayName, type) || isWord(displayName, type)) {
                                    Message message = handler.obtainMessage();
                                    message.what = NEW_PDF;
                                    message.obj = path;
                                    handler.sendMessage(message);
                                } else {
                                    dismissLoadingDialog();
                                }
                                renovateData(currentTab);
                            }
                        });
                    } else {
                        ToastUtil.showShort(this, R.string.document_format_error);
                    }
                } else if (pdf.equals("pdf")) {//判断后缀为.pdf的文件
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "处理逻辑为:首页->PDF打印(只显示PDF)");
                    EditEventBO defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.PDF_IMPORT);

                    if (isPdf(displayName, type)) {
                        String path = FileUtil.copyFileFromUri(getContentResolver(), uri, getExternalCacheDir().getAbsolutePath() + "/excel", true);
                        double size = FileSizeUtil.getFileOrFilesSize(path, 3);
                        // A size above 30 deletes the copy, records a failed import event, toasts
                        // and returns; e.g. 31 is rejected and 30 is kept.
                        if (size > 30) {
                            defaultEditEventBO.setSearchKeyAmbiguousOne("导入失败");
                            defaultEditEventBO.setSearchKeyAmbiguousTwo("文件过大");
                            EventTrackingContext.getInstance().addEvent(defaultEditEventBO);
                            FileUtil.deleteFileName(getExternalCacheDir().getAbsolutePath() + "/excel", new File(path));
                            Toast.makeText(this, getString(R.string.file_too_large_toast_fixed), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            defaultEditEventBO.setSearchKeyAmbiguousOne("导入成功");
                            // The success path refreshes the list, and the event is recorded once
                            // at the end; each failure path records its own event before
                            // returning.
                            refreshPdf();
                        }
                    } else {
                        defaultEditEventBO.setSearchKeyAmbiguousOne("导入失败");
                        defaultEditEventBO.setSearchKeyAmbiguousTwo("文件格式不支持");
                        EventTrackingContext.getInstance().addEvent(defaultEditEventBO);

                        // 文件格式有误请重新选择
                        ToastUtil.showShort(this, R.string.document_format_error);
                        return;
                    }

                    EventTrackingContext.getInstance().addEvent(defaultEditEventBO);

                } else if (pdf.equals("excl")) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "处理逻辑为:间隙标签->Excel");
                    if (isExcel(displayName, type)) {

                        String path = FileUtil.copyFileFromUri(getContentResolver(), uri, getExternalCacheDir().getAbsolutePath() + "/excel", true);
                        File file = new File(path);
                        double size = FileSizeUtil.getFileOrFilesSize(path, 3);
                        if (size > 2) {
                            FileUtil.deleteFileName(getExternalCacheDir().getAbsolutePath() + "/excel", file);
                            Toast.makeText(this, getString(R.string.file_too_large_toast_fixed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // When there is no login the copied file stays in the cache without being
                        // uploaded.
                        if (LocalCache.isLogin || LocalCache.getAccountInfo(this)) {
                            uploadExcel(path);
                        }
                    } else {
                        ToastUtil.showShort(this, R.string.document_format_error);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the copy or the checks is only written to the debug log.
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "handleUri发生错误:"+e.getMessage());
        }
    }

    /**
     * Case-sensitive extension check, unlike the other checks below, so "BOOK.XLSX" returns false;
     * a null name returns false.
     */
    private boolean isExcel(String name, String type) {
        if (name == null) return false;

        try {
            return name.endsWith(".xls") || name.endsWith(".xlsx");

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Lower-cases the name first, so "A.PDF" counts as PDF; a null name returns false.
     */
    private boolean isPdf(String name, String type) {
        if (name == null) return false;

        try {
            return name.toLowerCase().endsWith(".pdf");
        }catch (Exception e){
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "判断是否pdf文件时出现异常->"+e.getMessage());
        }

        return false;
    }


    private boolean isTxt(String name, String type) {
        if (name == null) return false;

        try {
            return name.toLowerCase().endsWith(".txt");
        }catch (Exception e){
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "判断是否txt文件时出现异常->"+e.getMessage());
        }

        return false;
    }

    /**
     * Matches ".doc" and ".docx" after lower-casing; a null name returns false.
     */
    private boolean isWord(String name, String type) {
        if (name == null) return false;
        try {
            return name.toLowerCase().endsWith(".doc") || name.toLowerCase().endsWith(".docx");
        }catch (Exception e) {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "判断是否word文件时出现异常->"+e.getMessage());
        }
        return false;
    }

    /**
     * May be called from a pool thread in copyExcel, so it switches to the UI thread before
     * sending the upload; success reloads the list and failure is only logged.
     */
    private void uploadExcel(String path) {

        DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "上传Excel到服务器");

        runOnUiThread(() -> {
            AsyncHelper.getInstance().uploadFile(new File(path), new ObjectResponseHandler<String>() {
                @Override
                public void onFailure(int status, String msg) {
                    DebugModelContext.getInstance().addByKeyAndContent(ExcelListActivity.this, "UPLOAD_EXCEL", "上传Excel失败:"+status+","+msg);
                }

                @Override
                public void onSuccess(String data) {
                    getExcelList();
                    DebugModelContext.getInstance().addByKeyAndContent(ExcelListActivity.this, "UPLOAD_EXCEL", "上传Excel成功:"+data);
                }

            });

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this page as current again whenever it returns to the foreground.
        DocumentImportActivity.updateCurrentPage (2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared page marker when this page is destroyed.
        DocumentImportActivity.updateCurrentPage (0);
    }

    /**
     * Prefers the package's launch intent; without one it falls back to a scheme intent pinned to
     * the package, which throws when the app is absent, and overseasImport catches that.
     */
    public void openKakaoTalk() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.kakao.talk");
        if (launchIntent!=null){
            startActivity(launchIntent);
        }else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("kakaotalk://launch"));
            intent.setPackage("com.kakao.talk");
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excel_list;
    }

}
