/*
 * Shows imported documents and prepares them for printing. The mode comes from the "pdf" intent
 * extra: "DocumentsPrinting" gives a tabbed list of local Word, PDF, TXT, PPT and Excel files,
 * "pdf" gives a PDF sticker list, and other values such as "excl" give a server-side Excel list
 * that is fed by uploads. Files arrive from the system picker or from an incoming intent and go
 * through handleUri or copyExcel. They are copied into per-type or cache folders, and non-PDF
 * documents are converted with DocumentPrintHelper.getPdfV2 before the list reloads. Copying runs
 * on ThreadManager pools, while adapter and view updates are posted back to the main thread.
 * initData and initListener read the views, adapters and pdf value that initView sets, so they
 * depend on running after it.
 */
package com.mideno.deliprint.yxq.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.debug.DebugModelContext;
import com.mideno.deliprint.yxq.context.events.EventEnum;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.databinding.ActivityDocumentListBinding;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.editor.adapter.ExcelListAdapter;
import com.mideno.deliprint.yxq.editor.adapter.NewDocumentListAdapter;
import com.mideno.deliprint.yxq.editor.adapter.PdfStickerAdapter;
import com.mideno.deliprint.yxq.editor.bean.OverseasImportType;
import com.mideno.deliprint.yxq.editor.view.FileImportDialog;
import com.mideno.deliprint.yxq.editor.view.ImportFileDialog;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.ExcelFile;
import com.mideno.deliprint.yxq.model.bo.events.EditEventBO;
import com.mideno.deliprint.yxq.tools.DocumentPrintHelper;
import com.mideno.deliprint.yxq.tools.FileTools;
import com.mideno.deliprint.yxq.tools.FileTypeTools;
import com.mideno.deliprint.yxq.tools.LaunchUtils;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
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
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Every button click arrives in onClick(int id) with the view id, because initListener registers
 * this activity as the listener for each button.
 */
public class DocumentListActivity extends InitActivity {

    /**
     * Log tag used by the Log.d calls in copyExcel. The value is a fixed string and does not
     * depend on the class name.
     */
    public static final String TAG = "ExcelListActivity";
    /**
     * what codes for messages sent to handler. Each case in handleMessage matches one of these
     * three values, so every code must stay unique.
     */
    private static final int COPYING_FLIES = 100;
    private static final int NEW_PDF = 101;
    private static final int FILE_CONVERSION = 110;

    private ConfirmMenuDialog menuDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ExcelListAdapter adapter;

    private NewDocumentListAdapter documentListAdapter;
    /**
     * ExcelFile items ticked in Excel mode. The onCheck callback keeps the list free of
     * duplicates. It is cleared whenever getExcelList reloads the list or the edit button toggles
     * manage mode.
     */
    private final List<ExcelFile> checkList = new ArrayList<>();
    private ImageView ivBack;
    private TextView ivEdit;
    private TextView tvDelete;
    private ImageView ivAllSelect;

    private TextView tvImport;
    private ActivityDocumentListBinding vb;

    /**
     * Mode key for the whole screen, read from the "pdf" extra in initView; it may become null
     * there. Later code compares it with "DocumentsPrinting", "pdf" and "excl", and treats null as
     * the Excel mode for imports.
     */
    private String pdf = "";
    private PdfStickerAdapter pdfStickerAdapter;
    /**
     * Files ticked in the PDF sticker list. It is also cleared when manage mode toggles in the
     * "pdf" or "DocumentsPrinting" modes.
     */
    private final List<File> checkPDFList = new ArrayList<>();
    private LinearLayout llBatten;
    private DrawableTextView tvNotice;
    private TextView tvNoticeExplain;
    private ImageView ivOwn;
    private ImageView ivWord;
    private ImageView ivPdf;
    private ImageView ivTxt;
    private ImageView ivPPT;
    private ImageView ivExcel;
    private TextView tvOwn;
    private TextView tvWord;
    private TextView tvPdf;
    private TextView tvTxt;
    private TextView tvPPT;
    private TextView tvExcel;
    /**
     * Keys for the tab switch in renovateData; TAB_ALL's value "onw" is used as it stands. Callers
     * always pass these constants, so only their being distinct matters.
     */
    public static final String TAB_ALL = "onw";
    public static final String TAB_WORD = "word";
    public static final String TAB_PDF = "pdf";
    public static final String TAB_TXT = "txt";
    public static final String TAB_PPT = "ppt";
    public static final String TAB_EXCEL = "excel";
    /**
     * Tab shown in "DocumentsPrinting" mode. onResume, the import flow and deletion all reload
     * with this value, so a reload keeps the user on the same tab.
     */
    private String currentTab = TAB_ALL;

    /**
     * Per-type storage folders under the app files directory, created in initView. They are read
     * by getFiles through the numeric type codes 1 to 5: word 1, pdf 2, txt 3, ppt 4, excel 5.
     */
    public File pdfDir;
    public File wordDir;
    public File pptDir;
    public File excelDir;
    public File txtDir;
    public File convertTempDir;
    private TextView tv_help;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COPYING_FLIES:
                    Uri uri = (Uri) msg.obj;
                    if (uri != null) {
                        copyExcel(uri);
                    }
                    break;
                case NEW_PDF:
                    String path = (String) msg.obj;
                    File pdfBoxFIle = new File(path);
                    // Converts a document copied by copyExcel. The loading dialog shown before the
                    // copy is dismissed in the callback whatever the result, including a null
                    // file.
                    DocumentPrintHelper.getPdfV2(mContext, pdfBoxFIle, new YCallBack<File>() {
                        @Override
                        public void call(File t) {
                            dismissLoadingDialog();
                        }
                    });
                    break;
                case FILE_CONVERSION:
                    // Sent by pdfCallback.onClick when a list row is tapped. The loading dialog
                    // covers the conversion, and only a non-null result opens the next screen.
                    File file = (File) msg.obj;
                    showLoadingDialog();
                    DocumentPrintHelper.getPdfV2(mContext, file, new YCallBack<File>() {
                        @Override
                        public void call(File file) {
                            dismissLoadingDialog();
                            if (file != null) {
                                Intent intent = new Intent(DocumentListActivity.this, DocumentProcessingActivity.class);
                                // The next screen receives the converted file's path under the
                                // extra key "bitmap", not a bitmap object.
                                intent.putExtra("bitmap", file.getPath());
                                startActivity(intent);
                            }
                        }
                    });
                    break;
            }
        }
    };

    private FileImportDialog fileImportDialog;

    /**
     * Plain launch with no "pdf" extra, so the screen opens with pdf null and uses the Excel list
     * layout.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, DocumentListActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an already existing instance receives a new intent. The mode is re-read from
        // the extra only when pdf is null, so the mode chosen in initView otherwise stays. An
        // intent with no data Uri only writes a debug entry.
        super.onNewIntent(intent);
        Uri uri = null;
        if (intent != null) {
            if (pdf == null) {
                DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "onNewIntent->pdf值为空->从intent中获取pdf值");
                pdf = intent.getStringExtra("pdf");
            }
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "onNewIntent->pdf值为:" + pdf);
            uri = intent.getData();
        } else {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "onNewIntent->intent获取为空");
        }
        if (uri != null) {
            handleUri(uri);
        } else {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "onNewIntent->uri获取为空");
        }
    }

    /**
     * 处理外部传入的文件uri
     *
     * @param uri 文件uri
     */
    private void handleUri(Uri uri) {
        // The debug log entries written under the "UPLOAD_EXCEL" key follow each decision, which
        // is the only trace left when the outer catch swallows an exception.
        if (uri == null) {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "handleUri->uri获取为空");
            return;
        }
        try {
            // fileType is passed to the isXxx checks, but they decide from the display name alone.
            // Each name is reduced to its last path segment, for example "docs/2/report.docx"
            // becomes "report.docx".
            String fileType = FileUtil.getFileTypeByUri(getContentResolver(), uri);
            String name = lastPathSegment(FileUtil.fileFromUriPath(getContentResolver(), uri));
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "handleUri->读取到文件类型:" + fileType + "，文件名称:" + name + "，pdf值:" + pdf);
            // Only the "DocumentsPrinting" and "pdf" modes handle the Uri here. Any other non-null
            // mode falls through with nothing imported and no message.
            if (pdf != null) {
                if (pdf.equals("DocumentsPrinting")) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "处理逻辑为:首页->文档打印(显示全部文档)");
                    // A null name fails every check, so a Uri whose name cannot be read is
                    // reported as an unsupported format and logged as a failed import event.
                    if (!isWord(name, fileType) && !isPdf(name, fileType) && !isTxt(name, fileType) && !isPPT(name, fileType) && !isExcel(name, fileType)) {
                        EditEventBO defaultEditEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.DOCUMENT_IMPORT);
                        defaultEditEventBO.setSearchKeyAmbiguousOne("导入失败");
                        defaultEditEventBO.setSearchKeyAmbiguousTwo("文件格式不支持");
                        EventTrackingContext.getInstance().addEvent(defaultEditEventBO);
                        ToastUtil.showShort(DocumentListActivity.this, R.string.document_format_error);
                        return;
                    }
                    showLoadingDialog();
                    // The copy, size check and conversion start on a worker thread, with the
                    // loading dialog already shown on the UI thread. Every exit path below either
                    // dismisses it or hands off to checkConvertAndSaveFile, which dismisses it.
                    ThreadManager.getLongPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            File filePath = null;
                            // The codes set here match getFiles and checkConvertAndSaveFile: 1
                            // word, 2 pdf, 3 txt, 4 ppt, 5 excel. Code 2 is the one that skips
                            // conversion. The first matching check wins, so a name is tested for
                            // PDF before Word.
                            int fileConversion = -1;
                            EditEventBO editEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.DOCUMENT_IMPORT);
                            if (isPdf(name, fileType)) {
                                filePath = pdfDir;
                                fileConversion = 2;
                                editEventBO.setSearchKeyAmbiguousThird("PDF");
                            } else if (isWord(name, fileType)) {
                                filePath = wordDir;
                                fileConversion = 1;
                                editEventBO.setSearchKeyAmbiguousThird("Word");
                            } else if (isTxt(name, fileType)) {
                                filePath = txtDir;
                                fileConversion = 3;
                                editEventBO.setSearchKeyAmbiguousThird("TXT");
                            } else if (isPPT(name, fileType)) {
                                filePath = pptDir;
                                fileConversion = 4;
                                editEventBO.setSearchKeyAmbiguousThird("PPT");
                            } else if (isExcel(name, fileType)) {
                                filePath = excelDir;
                                fileConversion = 5;
                                editEventBO.setSearchKeyAmbiguousThird("Excel");
                            }
                            if (filePath != null && fileConversion != -1) {
                                // Asks FileTools for the final save path inside the type folder. A
                                // null result counts as a failed import, and the event records a
                                // rename-limit reason.
                                String documentSaveFilePath = FileTools.getDocumentSaveFilePath(new File(filePath, name), fileConversion);
                                if (documentSaveFilePath == null) {
                                    ToastUtil.showShort(DocumentListActivity.this, "error");
                                    dismissLoadingDialog();
                                    editEventBO.setSearchKeyAmbiguousOne("导入失败");
                                    editEventBO.setSearchKeyAmbiguousTwo("文件重命名次数超过1000");
                                    EventTrackingContext.getInstance().addEvent(editEventBO);
                                    return;
                                }
                                File fileUrl = new File(documentSaveFilePath);
                                // Copies the stream into the type folder under the final file
                                // name, so the copied file ends up at documentSaveFilePath. The
                                // size check and conversion read that path.
                                FileUtil.copyFileFromUri(getContentResolver(), uri, filePath.getPath(), false, fileUrl.getName());
                                //根据文件大小判断
                                if (FileSizeUtil.getFileOrFilesSize(fileUrl.getAbsolutePath(), 3) > Integer.parseInt("30")) {
                                    try {
                                        fileUrl.delete();
                                    } catch (Exception e) {
                                    }
                                    editEventBO.setSearchKeyAmbiguousOne("导入失败");
                                    editEventBO.setSearchKeyAmbiguousTwo("文件过大");
                                    EventTrackingContext.getInstance().addEvent(editEventBO);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(DocumentListActivity.this, getString(R.string.file_too_large_toast_fixed), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    dismissLoadingDialog();
                                } else {
                                    // Files within the size limit go on to conversion, or straight
                                    // to a list reload for PDFs, together with the event object
                                    // that records the outcome.
                                    checkConvertAndSaveFile(fileUrl.getAbsolutePath(), documentSaveFilePath, filePath, uri, fileConversion, name, editEventBO);
                                }
                            } else {
                                editEventBO.setSearchKeyAmbiguousOne("导入失败");
                                editEventBO.setSearchKeyAmbiguousTwo("文件格式不支持");
                                EventTrackingContext.getInstance().addEvent(editEventBO);
                            }
                        }
                    });
                } else if (pdf.equals("pdf")) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "处理逻辑为:首页->PDF打印(只显示PDF)");
                    if (!isPdf(name, fileType)) {
                        ToastUtil.showShort(DocumentListActivity.this, R.string.document_format_error);
                        return;
                    }
                    // In "pdf" mode the save path, copy and size check run on the calling thread
                    // without a loading dialog. Only PDF names pass, using type code 2 and pdfDir.
                    String documentSaveFilePath = FileTools.getDocumentSaveFilePath(new File(pdfDir, name), 2);
                    if (documentSaveFilePath == null) {
                        ToastUtil.showShort(DocumentListActivity.this, "error");
                        return;
                    }
                    File fileUrl = new File(documentSaveFilePath);
                    // The path returned by the copy, not documentSaveFilePath, is what the size
                    // check measures. If it is too large, the file is removed through
                    // FileUtil.deleteFileName with pdfDir and the planned file.
                    String path = FileUtil.copyFileFromUri(getContentResolver(), uri, pdfDir.getPath(), false, fileUrl.getName());
                    //根据文件大小判断
                    if (FileSizeUtil.getFileOrFilesSize(path, 3) > Integer.parseInt("30")) {
                        FileUtil.deleteFileName(pdfDir.getPath(), fileUrl);
                        Toast.makeText(DocumentListActivity.this, getString(R.string.file_too_large_toast_fixed), Toast.LENGTH_SHORT).show();
                    } else {
                        // A file within the limit is shown by reloading the whole pdfDir listing
                        // into the sticker adapter.
                        refreshPdf();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from resolving, copying or sizing ends the import here. It is recorded
            // only in the debug log and shows no toast.
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "handleUri发生错误:" + e.getMessage());
        }

    }

    /**
     * Null-safe reduction of a path to its final segment: null stays null, and "/a/b/c.pdf" gives
     * "c.pdf".
     */
    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * 判断文件是否是pdf文件
     *
     * @param path     文件名称
     * @param fileType 文件类型
     * @return true 是
     */
    private boolean isPdf(String path, String fileType) {
        System.currentTimeMillis();
        // Decided from the name alone and case-insensitive, so "Scan.PDF" returns true. A null
        // name returns false.
        if (path == null) {
            return false;
        }
        try {
            if (path.toLowerCase().endsWith(".pdf")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "判断是否pdf文件时出现异常->" + e.getMessage());
            return false;
        }
    }

    /**
     * 判断是否是txt
     *
     * @param path     文件名称
     * @param fileType 文件类型
     * @return true 是
     */
    private boolean isTxt(String path, String fileType) {
        // Same rule as isPdf for the ".txt" ending: the name is lowercased first, and null returns
        // false.
        if (path == null) {
            return false;
        }
        try {
            if (path.toLowerCase().endsWith(".txt")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "判断是否txt文件时出现异常->" + e.getMessage());
            return false;
        }

    }

    /**
     * 判断是否是word
     *
     * @param fileName 文件名称
     * @param fileType 文件类型
     * @return true 是
     */
    private boolean isWord(String fileName, String fileType) {
        // Accepts both ".doc" and ".docx" in any letter case; for example "Letter.DOCX" returns
        // true. Names that end in ".docm" return false.
        if (fileName == null) {
            return false;
        }
        try {
            if (fileName.toLowerCase().endsWith(".doc")) {
                return true;
            } else if (fileName.toLowerCase().endsWith(".docx")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "判断是否word文件时出现异常->" + e.getMessage());
            return false;
        }

    }

    /**
     * 判断是否是excel
     *
     * @param fileName 文件名称
     * @param fileType 文件类型
     * @return true 是
     */
    private boolean isExcel(String fileName, String fileType) {
        // Compares the ending without lowercasing. Only all-lowercase or all-uppercase ".xls" and
        // ".xlsx" match, so "Book.Xlsx" returns false. Any exception also ends in false.
        if (fileName == null) {
            return false;
        }
        try {
            if (fileName.endsWith(".xls")) {
                return true;
            } else if (fileName.endsWith(".xlsx")) {
                return true;
            } else if (fileName.endsWith(".XLS")) {
                return true;
            } else if (fileName.endsWith(".XLSX")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断是否是ppt
     *
     * @param fileName 文件名称
     * @param fileType 文件类型
     * @return true 是
     */
    private boolean isPPT(String fileName, String fileType) {
        // Like isExcel, the ending is compared as written: ".ppt", ".PPT", ".pptx" and ".PPTX"
        // match, and mixed case such as ".Pptx" does not.
        if (fileName == null) {
            return false;
        }
        try {
            if (fileName.endsWith(".ppt")) {
                return true;
            } else if (fileName.endsWith(".PPT")) {
                return true;
            } else if (fileName.endsWith(".pptx")) {
                return true;
            } else if (fileName.endsWith(".PPTX")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "判断是否txt文件时出现异常->" + e.getMessage());
            return false;
        }

    }

    /**
     * Lists files on the calling thread and posts only the adapter and button updates to the UI
     * thread. This lets both worker threads and the main thread call it, as
     * checkConvertAndSaveFile, the migration in initView and onResume do.
     */
    private void renovateData(String tab) {
        ArrayList<File> list = new ArrayList<>();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // TAB_ALL joins all five type folders in code order 1 to 5. A tab string that matches no
        // case leaves the list empty, which then disables the edit button.
        switch (tab) {
            case TAB_ALL:
                list.addAll(getFiles(1));
                list.addAll(getFiles(2));
                list.addAll(getFiles(3));
                list.addAll(getFiles(4));
                list.addAll(getFiles(5));
                break;
            case TAB_WORD:
                list.addAll(getFiles(1));
                break;

            case TAB_PDF:
                list.addAll(getFiles(2));
                break;
            case TAB_TXT:
                list.addAll(getFiles(3));
                break;
            case TAB_PPT:
                list.addAll(getFiles(4));
                break;
            case TAB_EXCEL:
                list.addAll(getFiles(5));
                break;
        }
        // Newest first: the comparison puts o2 before o1, so files modified at 200 and 100 come
        // out as 200, 100.
        Collections.sort(list, (o1, o2) -> {
            long m = o2.lastModified();
            long n = o1.lastModified();
            return Long.compare(m, n);
        });
        // Does nothing when the screen runs in a mode without documentListAdapter, so calls from
        // onResume in the other modes have no visible effect.
        runOnUiThread(() -> {
            if (documentListAdapter == null) {
                return;
            }
            // An empty list greys out and disables the manage button. Any list also leaves the
            // adapter out of edit mode, so a reload always ends manage mode in the list.
            if (list.isEmpty()) {
                ivEdit.setEnabled(false);
                ivEdit.setTextColor(Color.parseColor("#C4C4C4"));
            } else {
                ivEdit.setEnabled(true);
                ivEdit.setTextColor(Color.parseColor("#000000"));
            }
            if (documentListAdapter != null) {
                documentListAdapter.setList(list);
                documentListAdapter.setEdit(false);
            }
        });
    }

    /**
     * 非PDF文件先转换为PDF，再刷新列表
     *
     * @param newPath  导入后的文件路径
     * @param oldPath  文件保存路径
     * @param filePath 保存目录
     * @param uri      文件uri
     * @param type     文件类型
     */
    private void checkConvertAndSaveFile(String newPath, String oldPath, File filePath, Uri uri, int type, String fileName, EditEventBO editEventBO) {
        // Type 2 (PDF) needs no conversion and only reloads the current tab. Any other type is
        // converted on the UI thread through getPdfV2, and the callback records the import result.
        if (type != 2) {
            File nesFIle = new File(newPath);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-null result file counts as success. The event is marked successful and
                    // the current tab reloads, so the new document appears in its folder's
                    // listing.
                    DocumentPrintHelper.getPdfV2(mContext, nesFIle, new YCallBack<File>() {
                        @Override
                        public void call(File file) {
                            dismissLoadingDialog();
                            if (file != null) {
                                editEventBO.setSearchKeyAmbiguousOne("导入成功");
                                EventTrackingContext.getInstance().addEvent(editEventBO);
                                renovateData(currentTab);
                            } else {
                                //转换失败时删除文件
                                try {
                                    // When conversion yields null, the copied source is deleted so
                                    // a document that cannot be converted does not stay in its
                                    // type folder. A failure event with the conversion reason is
                                    // recorded.
                                    nesFIle.delete();
                                } catch (Exception e) {

                                }
                                editEventBO.setSearchKeyAmbiguousOne("导入失败");
                                editEventBO.setSearchKeyAmbiguousTwo("转为PDF失败");
                                EventTrackingContext.getInstance().addEvent(editEventBO);
                            }
                        }
                    });
                }
            });
        } else {
            // This branch runs on the worker thread that called it. That works because
            // renovateData posts its UI work itself.
            renovateData(currentTab);
            dismissLoadingDialog();
        }
    }

    /**
     * Copies a picked Uri into the app's external cache and then either converts it, uploads it,
     * or shows it as a PDF, depending on pdf. When called from localImport, pdf is "excl" or null,
     * so that call always takes the else branch.
     */
    private void copyExcel(Uri uri) {
        try {
            if (pdf != null && pdf.equals("DocumentsPrinting")) {
                String name = FileUtil.fileFromUriPath(getContentResolver(), uri);
                Log.d(TAG, "fileName:" + name);
                // Accepted when either the Uri path or the display name ends in one of the listed
                // document endings. Only the Uri path check includes ".xls". Anything else is
                // ignored without a message.
                if (uri.getPath().endsWith(".pdf") || uri.getPath().endsWith(".doc") || uri.getPath().endsWith(".xls") || uri.getPath().endsWith(".docx") || uri.getPath().endsWith(".txt") || (name != null && (name.endsWith(".pdf") || name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".txt")))) {
                    showLoadingDialog();
                    ThreadManager.getLongPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The copy goes into the external cache's "allFile" folder. That
                            // folder is the same one initView later sorts into the per-type
                            // folders.
                            String path = FileUtil.copyFileFromUri(getContentResolver(), uri, getExternalCacheDir().getAbsolutePath() + "/allFile", true);
                            Log.d(TAG, "path:" + path);
                            try {
                                // Only Word and TXT copies are sent for conversion through
                                // NEW_PDF, and the handler dismisses the dialog there. Other
                                // results, including a null path, dismiss the dialog right away.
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
                            // This path and the copy target above must name the same
                            // folder, or the new file will not show.
                            List<File> list = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/allFile");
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
                // Work for the "pdf" and Excel modes runs on the short pool. The mode is captured
                // into neePdf once before the checks.
                ThreadManager.getShortPool().execute(() -> {
                    final String neePdf = pdf;
                    //txt文件不支持
                    String fileName = FileUtil.fileFromUriPath(getContentResolver(), uri);
                    // TXT names are rejected before any copy with a format toast, whatever the
                    // mode.
                    if (fileName != null && fileName.endsWith(".txt")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(DocumentListActivity.this, R.string.file_format_error);
                            }
                        });
                        return;
                    }
                    if (neePdf != null && neePdf.equals("pdf")) {
                        //判断文件类型是否为pdf
                        String type = getContentResolver().getType(uri);
                        if (!Objects.equals(type, "application/pdf")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(DocumentListActivity.this, R.string.document_format_error);
                                }
                            });
                            return;
                        }
                    }
                    // Copies into the external cache's "excel" folder. The folder is listed right
                    // after, so the listing already includes the new copy.
                    String filePath = FileUtil.copyFileFromUri(getContentResolver(), uri, getExternalCacheDir().getAbsolutePath() + "/excel", true);
                    Log.e("excel,", "333333333333333==" + filePath);
                    List<File> list = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/excel");
                    // Anything that is not a PDF path is uploaded, and so is any file when pdf is
                    // null. A failed copy (null path) stops here with no upload and no message.
                    if (pdf == null || (filePath == null || !filePath.endsWith(".pdf"))) {
                        if (filePath != null) {
                            uploadExcel(filePath);
                        }
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilds the sticker list from scratch on the UI thread, keeping
                            // only entries in the "excel" cache folder whose path ends in ".pdf".
                            pdfStickerAdapter.setNewData(new ArrayList<>());
                            for (File item : list) {
                                if (item.getPath().endsWith(".pdf")) {
                                    pdfStickerAdapter.addData(item);
                                }
                            }
                            Log.d("excel,", "pdfStickerAdapter22222");
                            pdfStickerAdapter.notifyDataSetChanged();
                        }
                    });
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 上传Excel文件到服务器
     *
     * @param path 本地Excel文件路径
     */
    private void uploadExcel(String path) {
        // Upload goes through AsyncHelper and is started from the UI thread. Success reloads the
        // server list through getExcelList; failure only writes a debug entry with the code and
        // message.
        DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "上传Excel到服务器");
        runOnUiThread(() -> {
            AsyncHelper.getInstance().uploadFile(new File(path), new ObjectResponseHandler<String>() {
                @Override
                public void onFailure(int code, String msg) {
                    DebugModelContext.getInstance().addByKeyAndContent(DocumentListActivity.this, "UPLOAD_EXCEL", "上传Excel失败:" + code + "," + msg);
                }

                @Override
                public void onSuccess(String data) {
                    getExcelList();
                    DebugModelContext.getInstance().addByKeyAndContent(DocumentListActivity.this, "UPLOAD_EXCEL", "上传Excel成功:" + data);
                }
            });
        });
    }

    private void deleteExcel() {
        // Needs the document list adapter and at least one selected item. Otherwise the delete
        // button does nothing, and the actual removal happens in the confirm listener set in
        // initView.
        if (documentListAdapter == null || documentListAdapter.getSelectItemCount() <= 0) {
            return;
        }
        menuDialog.show(getText(R.string.confirm_deletion_message_fixed).toString(), getText(R.string.confirm_deletion_fixed).toString());
    }

    /**
     * Shows the refresh spinner unless it is already spinning, then fetches the server Excel list.
     * Both callbacks stop the spinner. Success also clears the old selection and switches the
     * bottom button back from delete to import.
     */
    private void getExcelList() {
        runOnUiThread(() -> {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            AsyncHelper.getInstance().getExcelList(new ObjectResponseHandler<PageResponse<ExcelFile>>() {
                @Override
                public void onFailure(int code, String msg) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(PageResponse<ExcelFile> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    checkList.clear();
                    adapter.setList(response.getList());
                    tvDelete.setVisibility(View.GONE);
                    tvImport.setVisibility(View.VISIBLE);
                }
            });
        });
    }


    /**
     * In any mode other than "excl" a pull-to-refresh only stops the spinner and reloads nothing.
     * In "excl" mode the spinner is left for getExcelList to stop.
     */
    private void getList() {
        runOnUiThread(() -> {
            if (!pdf.equals("excl")) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_document_list;
    }

    @Override
    public void initView() {
        // Binds the root view, then applies the full-screen or white background styling before any
        // other view work.
        vb = ActivityDocumentListBinding.bind(findViewById(R.id.view_root));
        if (AppContext.getInstance().isFullScreen()) {
            vb.viewContent.setFitsSystemWindows(true);
        } else {
            vb.bgTitle.setBackgroundColor(Color.WHITE);
            vb.viewContent.setBackgroundColor(Color.WHITE);
        }
        // Marks the import page as current; onDestroy resets it to 0 and onResume sets it to 1
        // again.
        DocumentImportActivity.updateCurrentPage(1);

        // The five type folders plus the conversion temp folder are created here if missing.
        // getFiles and the import paths assume they exist.
        pdfDir = new File(getFilesDir() + "/newCache/pdf/");
        wordDir = new File(getFilesDir() + "/newCache/word/");
        pptDir = new File(getFilesDir() + "/newCache/ppt/");
        excelDir = new File(getFilesDir() + "/newCache/excel/");
        txtDir = new File(getFilesDir() + "/newCache/txt/");

        convertTempDir = new File(getFilesDir() + "/convertTempDir/");
        if (!pdfDir.exists()) {
            pdfDir.mkdirs();
        }
        if (!wordDir.exists()) {
            wordDir.mkdirs();
        }
        if (!pptDir.exists()) {
            pptDir.mkdirs();
        }
        if (!excelDir.exists()) {
            excelDir.mkdirs();
        }
        if (!txtDir.exists()) {
            txtDir.mkdirs();
        }
        if (!convertTempDir.exists()) {
            convertTempDir.mkdirs();
        }

        // 首次进入时把旧缓存目录中的文档按类型移动到各自目录
        if (!YXQSPTools.getInstance().getBoolean("document_organize")) {
            showLoadingDialog();
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    List<File> files = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/allFile");
                    //时间最新的文件放入到文集底部
                    Collections.sort(files, (o1, o2) -> {
                        long m = o1.lastModified();
                        long n = o2.lastModified();
                        return Long.compare(m, n);
                    });

                    // Each file goes to the first type folder whose name check matches, and files
                    // that match no type stay in "allFile". An exception on one file is printed
                    // and the loop moves on to the next.
                    for (File oldFile : files) {
                        try {
                            if ((FileTypeTools.isWordByName(DocumentListActivity.this, oldFile))) {
                                FileTools.moveFile(oldFile, new File(wordDir, oldFile.getName()));
                            } else if ((FileTypeTools.isPdfByName(DocumentListActivity.this, oldFile))) {
                                FileTools.moveFile(oldFile, new File(pdfDir, oldFile.getName()));
                            } else if (FileTypeTools.isTxtByName(DocumentListActivity.this, oldFile)) {
                                FileTools.moveFile(oldFile, new File(txtDir, oldFile.getName()));
                            } else if ((FileTypeTools.isPPTByName(DocumentListActivity.this, oldFile))) {
                                FileTools.moveFile(oldFile, new File(pptDir, oldFile.getName()));
                            } else if ((FileTypeTools.isExcelByName(DocumentListActivity.this, oldFile))) {
                                FileTools.moveFile(oldFile, new File(excelDir, oldFile.getName()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The list reloads and the dialog closes before the flag is written. The flag
                    // is written only after the whole loop, so a run that stops partway repeats
                    // the sorting on the next start.
                    renovateData(currentTab);
                    dismissLoadingDialog();
                    YXQSPTools.getInstance().setBoolean("document_organize", true);
                }
            });
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The mode is read from the launch intent here and may be null. Everything below, and
            // initData and initListener, branches on this value.
            pdf = intent.getStringExtra("pdf");
        }
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        tvImport = findViewById(R.id.tv_import);
        tv_help = findViewById(R.id.tv_help);
        recyclerView = findViewById(R.id.recycle_view);
        llBatten = findViewById(R.id.ll_batten);
        tvNotice = findViewById(R.id.tv_notice);
        tvNoticeExplain = findViewById(R.id.tv_notice_explain);
        ivBack = findViewById(R.id.iv_back);
        ivEdit = findViewById(R.id.iv_edit);
        tvDelete = findViewById(R.id.tv_delete);
        ivAllSelect = findViewById(R.id.view_iv_all_selected);
        tvDelete.setText(getText(R.string.txt_delete) + "(0)");
        // Any non-null mode hides the tab bar first; only "DocumentsPrinting" shows it again and
        // finds the tab views. The tab fields stay null in the other modes, so the tab code must
        // only run in that mode.
        if (pdf != null) {
            llBatten.setVisibility(View.GONE);
            if (pdf.equals("DocumentsPrinting")) {
                llBatten.setVisibility(View.VISIBLE);
                tvNotice.setVisibility(View.GONE);
                tvNoticeExplain.setVisibility(View.GONE);
                tvOwn = findViewById(R.id.tv_own);
                tvWord = findViewById(R.id.tv_word);
                tvPdf = findViewById(R.id.tv_pdf);
                tvTxt = findViewById(R.id.tv_txt);
                tvPPT = findViewById(R.id.tv_ppt);
                tvExcel = findViewById(R.id.tv_excel);

                ivOwn = findViewById(R.id.iv_own);
                ivWord = findViewById(R.id.iv_word);
                ivPdf = findViewById(R.id.iv_pdf);
                ivTxt = findViewById(R.id.iv_txt);
                ivPPT = findViewById(R.id.iv_ppt);
                ivExcel = findViewById(R.id.iv_excel);

                tvImport.setText(getResources().getText(R.string.import_documents));
                // documentListAdapter exists only in "DocumentsPrinting" mode. Its null checks
                // elsewhere are what keep the other modes off the document-list code.
                documentListAdapter = new NewDocumentListAdapter();
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
        }

        // One confirm dialog is reused for every delete. Its confirm listener removes the files
        // selected in documentListAdapter.
        menuDialog = new ConfirmMenuDialog(this);
        menuDialog.initDialog(R.string.confirm_fixed, 0, R.string.cancel_fixed, 0);
        menuDialog.setOnConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (documentListAdapter != null) {
                    // For each selected file, the matching preview cache entry under
                    // printCache/pdf2imageOri is removed first, then the file itself. An exception
                    // on one file is swallowed and the loop goes on with the rest.
                    List<File> fileList = documentListAdapter.getSelectItem();
                    for (File file : fileList) {
                        try {
                            File cashFile = new File(getFilesDir() + "/printCache/pdf2imageOri/");
                            if (!FileTypeTools.isPdfByName(DocumentListActivity.this, file)) {
                                // A non-PDF document's converted copy is found by swapping its
                                // extension. For example wordDir/report.docx maps to
                                // wordDir/report.pdf, and that PDF's cache entry is named by its
                                // MD5 before the PDF is deleted.
                                String name = file.getName().substring(0, file.getName().lastIndexOf("."));
                                File file1 = new File(file.getParent(), name + ".pdf");
                                if (file1.exists()) {

                                    String fileName = FileUtil.getFileMD5(file1);
                                    File file2 = new File(cashFile, fileName);
                                    if (file2.exists()) {
                                        FileUtil.deleteFile(file2);

                                    }
                                    file1.delete();
                                }
                            } else {
                                // A PDF's own MD5 names its cache entry, so it must be computed
                                // before the file is deleted on the next step.
                                String fileName = FileUtil.getFileMD5(file);
                                File file2 = new File(cashFile, fileName);
                                if (file2.exists()) {
                                    FileUtil.deleteFile(file2);
                                }
                            }
                            file.delete();
                        } catch (Exception e) {

                        }
                    }
                    // After deleting, the current tab reloads and manage mode is closed, whether
                    // or not every delete succeeded.
                    renovateData(currentTab);
                    finishManager();
                }
                menuDialog.dismiss();
            }
        });
        menuDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // The document mode needs the tab views and adapter from initView. Its adapter gets an
        // empty-state view and is filled from the current tab.
        if (pdf != null && pdf.equals("DocumentsPrinting")) {

            tvOwn.setTextColor(getResources().getColor(R.color.colorPrimary));
            ivOwn.setImageResource(R.drawable.line_color_primary);
            recyclerView.setAdapter(documentListAdapter);
            View viewEmtpty = LayoutInflater.from(mContext).inflate(R.layout.document_empty, null);
            documentListAdapter.setEmptyView(viewEmtpty);
            renovateData(currentTab);
        } else {
            // Both the Excel and sticker adapters are created in every non-document mode, because
            // initListener sets callbacks on both. With pdf null, the list view is left with no
            // adapter.
            adapter = new ExcelListAdapter();
            pdfStickerAdapter = new PdfStickerAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (pdf != null) {
                if (pdf.equals("pdf")) {
                    // The sticker list starts with PDFs from the external "excel" cache folder.
                    // For "pdf" mode, refreshPdf is then called below with the pdfDir listing.
                    List<File> listPdf = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/excel");
                    for (File item : listPdf) {
                        if (FileTypeTools.isPdf(this, item)) {
                            pdfStickerAdapter.addData(item);
                        }
                    }
                    recyclerView.setAdapter(pdfStickerAdapter);
                } else {
                    recyclerView.setAdapter(adapter);
                }
            }
            View viewEmtpty = LayoutInflater.from(this).inflate(R.layout.document_empty, null);
            adapter.setEmptyView(viewEmtpty);
            swipeRefreshLayout.setColorSchemeResources(R.color.color_ff5f59, R.color.color_f75347, R.color.color_f36c60);
        }
        // Initial load per mode: "pdf" reads pdfDir and "excl" fetches the server list. A null
        // mode loads nothing.
        if (pdf != null) {
            if (pdf.equals("pdf")) {
                refreshPdf();
            } else if (pdf.equals("excl")) {
                getExcelList();
            }
        }
    }

    private void refreshPdf() {
        // The cast relies on FileUtil.getAllDataFileName returning an ArrayList. Only pdfDir is
        // read here, not the external cache folders.
        List<File> listPdf = FileUtil.getAllDataFileName(pdfDir.getAbsolutePath());
        pdfStickerAdapter.setNewData((ArrayList<File>) listPdf);
    }

    @Override
    public void initListener() {
        // Listeners match the adapters that initView and initData created for the mode. The tab
        // views are used only in "DocumentsPrinting" mode, where they exist.
        if (pdf != null && pdf.equals("DocumentsPrinting")) {
            swipeRefreshLayout.setOnRefreshListener(() -> getList());

            tvOwn.setOnClickListener(this);
            tvWord.setOnClickListener(this);
            tvPdf.setOnClickListener(this);
            tvTxt.setOnClickListener(this);
            tvPPT.setOnClickListener(this);
            tvExcel.setOnClickListener(this);
            ivBack.setOnClickListener(this);
            ivEdit.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            tvImport.setOnClickListener(this);
            documentListAdapter.setCallback(pdfCallback);
            ivAllSelect.setOnClickListener(this);
        } else {
            swipeRefreshLayout.setOnRefreshListener(() -> getExcelList());
            ivBack.setOnClickListener(this);
            ivEdit.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            tvImport.setOnClickListener(this);
            adapter.setCallback(new ExcelListAdapter.Callback() {
                @Override
                public void onCheck(ExcelFile item, boolean isChecked) {
                    // Adds a row to checkList only when it becomes checked and is absent, and
                    // removes it only when it becomes unchecked and present. Repeated callbacks
                    // therefore leave no duplicates.
                    if (checkList.contains(item)) {
                        if (!isChecked) {
                            checkList.remove(item);
                        }
                    } else {
                        if (isChecked) {
                            checkList.add(item);
                        }
                    }
                }

                @Override
                public void onClick(ExcelFile item) {
                    // Opens the Excel detail screen for the row's id and waits for its result
                    // through the InitActivity result callback.
                    startActivityForResult(ExcelDetailActivity.getIntent(mActivity, item.getId()), new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent intent) {
                            // A confirmed detail result is passed on as this screen's result. Back
                            // is then pressed 500 ms later through a Handler on the current
                            // thread, closing this screen with that result.
                            setResult(RESULT_OK, intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            }, 500);
                        }

                        @Override
                        public void onResultCanceled(Intent intent) {

                        }
                    });
                }
            });
            pdfStickerAdapter.setCallback(new PdfStickerAdapter.Callback() {
                @Override
                public void onCheck(File item, boolean isChecked) {
                    // Same rule as checkList: each file is kept at most once and is removed only
                    // if present.
                    if (isChecked) {
                        if (!checkPDFList.contains(item)) {
                            checkPDFList.add(item);
                        }
                    } else {
                        if (checkPDFList.contains(item)) {
                            checkPDFList.remove(item);
                        }
                    }
                }

                @Override
                public void onClick(File item) {
                    // Opens the PDF processing screen with the file path under the "bitmap" extra,
                    // with no conversion step.
                    Intent intent = new Intent(DocumentListActivity.this, PdfProcessingActivity.class);
                    intent.putExtra("bitmap", item.getPath());
                    startActivity(intent);
                }

            });

            tv_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated fast taps are dropped by FastClickUtil, so only one help screen
                    // opens. It loads the course URL from LocalCache.
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }
                    HtmlActivity.start(mActivity, getString(R.string.user_help), LocalCache.getAppCourseUrl(DocumentListActivity.this));
                }
            });
        }
    }

    private void finishManager() {
        // Leaves manage mode only when the edit button is selected. performClick fires the same
        // click handling as a tap, and the bottom buttons are then forced back to import.
        if (ivEdit.isSelected()) {
            ivEdit.performClick();
            tvImport.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        }

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(int id) {
        // Every click registered with this activity arrives here by view id.
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_edit:
                // The selected state of the edit button is the manage-mode flag. Select-all and
                // the delete count reset on every toggle.
                ivEdit.setSelected(!ivEdit.isSelected());
                ivAllSelect.setSelected(false);
                tvDelete.setText(getText(R.string.txt_delete) + "(0)");
                tvDelete.setBackgroundResource(R.drawable.shape_solid_main_r_38);
                if (ivEdit.isSelected()) {
                    ivEdit.setText(getText(R.string.done_fixed));
                    ivEdit.setTextColor(Color.parseColor("#000000"));

                } else {
                    ivEdit.setText(getText(R.string.manage_fixed));
                    ivEdit.setTextColor(Color.parseColor("#828386"));

                }
                if (pdf != null && pdf.equals("DocumentsPrinting")) {
                    if (documentListAdapter != null) {
                        // The edit value from before the toggle sets the buttons: edit false (just
                        // entering manage) shows delete and hides import, and edit true does the
                        // reverse. An empty list can only be left, never entered.
                        boolean edit = documentListAdapter.isEdit();
                        if (!documentListAdapter.getData().isEmpty()) {
                            documentListAdapter.setEdit(!edit);
                            checkPDFList.clear();
                            tvDelete.setVisibility(edit ? View.GONE : View.VISIBLE);
                            tvImport.setVisibility(edit ? View.VISIBLE : View.GONE);
                        } else {
                            if (edit) {
                                documentListAdapter.setEdit(false);
                                checkPDFList.clear();
                                tvDelete.setVisibility(View.GONE);
                                tvImport.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } else if (pdf != null) {
                    if (pdf.equals("pdf")) {
                        boolean edit = pdfStickerAdapter.isEdit();
                        if (!pdfStickerAdapter.getData().isEmpty()) {
                            pdfStickerAdapter.setEdit(!edit);
                            checkPDFList.clear();
                            tvDelete.setVisibility(edit ? View.GONE : View.VISIBLE);
                            tvImport.setVisibility(edit ? View.VISIBLE : View.GONE);
                        } else {

                            if (edit) {
                                pdfStickerAdapter.setEdit(false);
                                checkPDFList.clear();
                                tvDelete.setVisibility(View.GONE);
                                tvImport.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        boolean edit = adapter.isEdit();
                        if (!adapter.getData().isEmpty()) {
                            adapter.setEdit(!edit);
                            checkList.clear();
                            tvDelete.setVisibility(edit ? View.GONE : View.VISIBLE);
                            tvImport.setVisibility(edit ? View.VISIBLE : View.GONE);
                        } else {
                            if (edit) {
                                adapter.setEdit(false);
                                checkList.clear();
                                tvDelete.setVisibility(View.GONE);
                                tvImport.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
                // In the document mode the adapter's edit flag is finally forced to equal the
                // button's selected state, whatever the branch above did.
                if (documentListAdapter != null) {
                    documentListAdapter.setEdit(ivEdit.isSelected());
                }
                break;
            case R.id.tv_import:
                DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击添加文件按钮");
                // The local picker is used only when shouldUseLocalDocumentImport returns true;
                // otherwise the import dialog offers sharing targets.
                if (shouldUseLocalDocumentImport()) {
                    localImport();
                } else {
                    overseasImport();
                }
                break;
            case R.id.tv_delete:
                deleteExcel();
                break;
            case R.id.view_iv_all_selected:
                if (documentListAdapter != null) {
                    // Select-all toggles every row through the adapter and writes the full count,
                    // such as "(5)" for five rows, into the delete label.
                    ivAllSelect.setSelected(!ivAllSelect.isSelected());
                    int size = documentListAdapter.getData().size();
                    if (ivAllSelect.isSelected()) {
                        documentListAdapter.selectAll();
                        tvDelete.setText(getText(R.string.txt_delete) + "(" + size + ")");
                    } else {
                        documentListAdapter.unSelectAll();
                        tvDelete.setText(getText(R.string.txt_delete) + "(0)");
                    }
                    updateDeleteCount(size);
                }
                break;
            case R.id.tv_excel:
                // Each tab sets currentTab before resetTabView, because resetTabView reads it. The
                // new tab's files are loaded, and manage mode is closed.
                currentTab = TAB_EXCEL;
                resetTabView();
                renovateData(TAB_EXCEL);
                finishManager();
                break;
            case R.id.tv_ppt:
                currentTab = TAB_PPT;
                resetTabView();
                renovateData(TAB_PPT);
                finishManager();
                break;
            case R.id.tv_txt:
                currentTab = TAB_TXT;
                resetTabView();
                renovateData(TAB_TXT);
                finishManager();
                break;
            case R.id.tv_pdf:
                currentTab = TAB_PDF;
                resetTabView();
                renovateData(TAB_PDF);
                finishManager();

                break;
            case R.id.tv_word:
                currentTab = TAB_WORD;
                resetTabView();
                renovateData(TAB_WORD);
                finishManager();

                break;
            case R.id.tv_own:
                currentTab = TAB_ALL;
                resetTabView();
                renovateData(TAB_ALL);
                finishManager();
                break;
        }
    }

    private void updateDeleteCount(int selectCount) {
        // A count of 0 gives the grey delete background, and any other count gives the highlighted
        // one.
        if (selectCount == 0) {
            tvDelete.setBackgroundResource(R.drawable.shape_solid_c0c0c0_r_38);
        } else {
            tvDelete.setBackgroundResource(R.drawable.shape_solid_ff5f59_r_38);
        }
    }

    private void resetTabView() {
        // Each tab's underline drawable and colour follow currentTab. Resource 0 clears the
        // underline of inactive tabs, so exactly one tab is highlighted.
        ivOwn.setImageResource(Objects.equals(currentTab, TAB_ALL) ? R.drawable.line_color_primary : 0);
        tvOwn.setTextColor(Objects.equals(currentTab, TAB_ALL) ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
        ivWord.setImageResource(Objects.equals(currentTab, TAB_WORD) ? R.drawable.line_color_primary : 0);
        tvWord.setTextColor(Objects.equals(currentTab, TAB_WORD) ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
        ivPdf.setImageResource(Objects.equals(currentTab, TAB_PDF) ? R.drawable.line_color_primary : 0);
        tvPdf.setTextColor(Objects.equals(currentTab, TAB_PDF) ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
        ivTxt.setImageResource(Objects.equals(currentTab, TAB_TXT) ? R.drawable.line_color_primary : 0);
        tvTxt.setTextColor(Objects.equals(currentTab, TAB_TXT) ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
        ivPPT.setImageResource(Objects.equals(currentTab, TAB_PPT) ? R.drawable.line_color_primary : 0);
        tvPPT.setTextColor(Objects.equals(currentTab, TAB_PPT) ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
        ivExcel.setImageResource(Objects.equals(currentTab, TAB_EXCEL) ? R.drawable.line_color_primary : 0);
        tvExcel.setTextColor(Objects.equals(currentTab, TAB_EXCEL) ? getResources().getColor(R.color.colorPrimary) : Color.BLACK);
    }

    /**
     * Type codes 1 to 5 pick wordDir, pdfDir, txtDir, pptDir and excelDir. Any other code returns
     * an empty list.
     */
    private List<File> getFiles(int type) {
        List<File> fileList = new ArrayList<>();
        File dir = null;
        switch (type) {
            case 1:
                dir = wordDir;
                break;
            case 2:
                dir = pdfDir;
                break;
            case 3:
                dir = txtDir;
                break;
            case 4:
                dir = pptDir;
                break;
            case 5:
                dir = excelDir;
                break;
        }
        if (dir == null) {
            return fileList;
        }
        // Files are listed from the folder and then filtered again by name through FileTypeTools,
        // so a stray file of another type in a folder is left out.
        List<File> list = FileUtil.getAllDataFileName(dir.getAbsolutePath());
        for (File item : list) {
            switch (type) {
                case 1:
                    if (FileTypeTools.isWordByName(this, item)) {
                        fileList.add(item);
                    }

                    break;
                case 2:
                    if (FileTypeTools.isPdfByName(this, item)) {
                        fileList.add(item);
                    }
                    break;
                case 3:
                    if (FileTypeTools.isTxtByName(this, item)) {
                        fileList.add(item);
                    }
                    break;
                case 4:
                    if (FileTypeTools.isPPTByName(this, item)) {
                        fileList.add(item);
                    }
                    break;
                case 5:
                    if (FileTypeTools.isExcelByName(this, item)) {
                        fileList.add(item);
                    }
                    break;
            }
        }
        return fileList;
    }

    private boolean is2528Device() {
        // Reads the current device name and device type and passes them to the static check below.
        return is2528Device(DeviceManager.getInstance().getDeviceName(), AppContext.getInstance().getCurrentDeviceType());
    }

    /**
     * 设备名称或设备类型匹配 2712/GHPRESA1 时返回 true
     */
    static boolean is2528Device(String deviceName, String deviceType) {
        // True when either the name or the type matches the target string according to
        // GlobalDeviceTools.isTargetDevice. One match is enough.
        return GlobalDeviceTools.isTargetDevice(deviceName, "2712/GHPRESA1") ||
            GlobalDeviceTools.isTargetDevice(deviceType, "2712/GHPRESA1");
    }

    private boolean shouldUseLocalDocumentImport() {
        // Combines the device check, the app language id from LanguageUtil and the system language
        // code from Locale.getDefault().
        return shouldUseLocalDocumentImport(is2528Device(),
            LanguageUtil.getLanguage(mContext).getId(), Locale.getDefault().getLanguage());
    }

    static boolean shouldUseLocalDocumentImport(boolean is2528Device, int languageId, String systemLanguage) {
        // True only with a matching device and either language id 4, or id -1 while the system
        // language equals Locale.JAPANESE's code "ja". So (true, 4, "en") and (true, -1, "ja")
        // give true, while (true, -1, "en") and (false, 4, "ja") give false.
        boolean isMalayLanguage = languageId == 4 || (languageId == -1 && Locale.JAPANESE.getLanguage().equals(systemLanguage));
        return is2528Device && isMalayLanguage;
    }

    private void overseasImport() {
        ImportFileDialog importFileDialog = new ImportFileDialog(mContext);
        importFileDialog.setContext(mContext);
        importFileDialog.setCallback(type -> {
            // Sets the import page to 1 before the chosen action runs, as initView and onResume
            // do.
            DocumentImportActivity.updateCurrentPage(1);
            try {
                if (type == OverseasImportType.WHATSAPP) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击WhatsApp");
                    // Sends a share intent limited to one app package. If that package is missing,
                    // startActivity throws and the catch below shows the matching install toast.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    sendIntent.setType("*/*");
                    sendIntent.setPackage("com.whatsapp");
                    mContext.startActivity(sendIntent);
                } else if (type == OverseasImportType.LINE) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击LINE");
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    sendIntent.setType("*/*");
                    sendIntent.setPackage("jp.naver.line.android");
                    mContext.startActivity(sendIntent);
                } else if (type == OverseasImportType.TALK) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击KAKAOTALK");
                    openKakaoTalk();
                } else if (type == OverseasImportType.GMAIL) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击GMAIL");
                    LaunchUtils.startGmail(this);
                } else if (type == OverseasImportType.LOCALFILES) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击本地文件");
                    localImport();
                } else if (type == OverseasImportType.WECHAT) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击微信");
                    openWeChat();
                } else if (type == OverseasImportType.QQ) {
                    DebugModelContext.getInstance().addByKeyAndContent(this, "UPLOAD_EXCEL", "点击QQ");
                    // This target alone is checked with Util.isIntentAvailable before launch, so
                    // it shows the install toast without relying on an exception.
                    Intent qqIntent = new Intent();
                    //ComponentName中传入QQ的包名和启动界面
                    ComponentName cn = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    qqIntent.setAction(Intent.ACTION_MAIN);
                    qqIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    qqIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    qqIntent.setComponent(cn);
                    if (Util.isIntentAvailable(mContext, qqIntent)) {
                        startActivity(qqIntent);
                    } else {
                        ToastUtil.showLong(this, R.string.please_install_qq_fixed);
                    }
                }

            } catch (Exception e) {
                // Maps each failed target to its install prompt. LOCALFILES has no case, so a
                // failure there shows nothing.
                switch (type) {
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

    private void localImport() {
        // Opens the system picker for any openable file. The result is routed by mode: "excl" or
        // null goes to copyExcel, and every other mode goes to handleUri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, new IntentCallBackInterface() {
            @Override
            public void onResultOK(Intent intent) {
                if (intent != null) {
                    if ("excl".equals(pdf) || pdf == null) {
                        copyExcel(intent.getData());
                    } else {
                        handleUri(intent.getData());
                    }
                }
            }

            @Override
            public void onResultCanceled(Intent intent) {

            }
        });
    }

    /**
     * Builds a profile VIEW intent for the app package checked here. Builds with versionCode at or
     * above 3002850 get the facewebmodal scheme and older builds get the page scheme. If the
     * package is missing or nothing resolves the intent, the web address is used instead.
     */
    public static Intent newFacebookProfileIntent(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.facebook.katana", 0);
            if (packageInfo.versionCode >= 3002850) {
                intent.setData(Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/用户名"));
            } else {
                intent.setData(Uri.parse("fb://page/用户名"));
            }
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return intent;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        intent.setData(Uri.parse("https://www.facebook.com/用户名"));
        return intent;
    }

    /**
     * If package info for the app is found, the intent is bound to that package. Otherwise, or on
     * any exception, it falls back to the web profile address with no package set.
     */
    public static Intent newInstagramProfileIntent(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            PackageInfo info = pm.getPackageInfo("com.instagram.android", 0);
            if (info != null) {
                intent.setData(Uri.parse("http://instagram.com/_u/用户名"));
                intent.setPackage("com.instagram.android");
                return intent;
            }
        } catch (Exception e) {
        }
        intent.setData(Uri.parse("http://www.instagram.com/用户名"));
        return intent;
    }

    /**
     * An installed app gets the app scheme plus FLAG_ACTIVITY_NEW_TASK. Otherwise a new plain VIEW
     * intent for the web address is returned, without that flag.
     */
    public static Intent newTwitterProfileIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (context.getPackageManager().getPackageInfo("com.twitter.android", 0) != null) {
                intent.setData(Uri.parse("twitter://user?user_id=推特用户id"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/用户名"));
    }

    /**
     * Returns the app-scheme intent only when some activity resolves it, and otherwise the web
     * channel address.
     */
    public static Intent newYoutubeProfileIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("vnd.youtube.com/channel/用户channel ID"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return intent;
        }
        intent.setData(Uri.parse("https://www.youtube.com/channel/用户channel ID"));
        return intent;
    }


    /**
     * A disabled app is turned into an exception on purpose, so the same catch opens the browser
     * address as when the package is missing.
     */
    private void openFacebookPage(String userName) {
        String facebookUrl = "https://www.facebook.com/" + userName;
        String facebookUrlScheme = "fb://page/" + userName;
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (!applicationInfo.enabled) {
                throw new Exception("Facebook is disabled");
            } else {
                PackageInfo packageInfo = getPackageManager().getPackageInfo("com.facebook.katana", 0);
                if (packageInfo.versionCode >= 3002850) {
                    facebookUrlScheme = "fb://facewebmodal/f?href=" + facebookUrl;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrlScheme));
                startActivity(intent);
            }
        } catch (Exception ignored) { //app is not available. open URL in browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
        }
    }

    /**
     * Launches the app's main screen through an explicit component. A missing app makes
     * startActivity throw, and overseasImport's catch turns that into the install toast.
     */
    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        startActivity(intent);
    }

    /**
     * Row callbacks for the document list. A check change updates the select-all state and the
     * delete count and colour, and a tap hands the file to handler for conversion.
     */
    public NewDocumentListAdapter.Callback pdfCallback = new NewDocumentListAdapter.Callback() {
        @Override
        public void onCheck(File item, boolean isChecked) {
            if (documentListAdapter != null) {
                ivAllSelect.setSelected(documentListAdapter.isAllSelect());
                int selectedItemCount = documentListAdapter.getSelectItemCount();
                tvDelete.setText(getText(R.string.txt_delete) + "(" + selectedItemCount + ")");
                updateDeleteCount(selectedItemCount);
            }
        }

        @Override
        public void onClick(File item) {
            // The file goes through the handler instead of being converted here, so the
            // FILE_CONVERSION branch shows the dialog and converts on the main thread.
            Message message = handler.obtainMessage();
            message.what = FILE_CONVERSION;
            message.obj = item;
            handler.sendMessage(message);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the import page marker to 0, undoing the 1 set in initView and onResume.
        DocumentImportActivity.updateCurrentPage(0);

    }

    @Override
    public void setStatusBar() {
        // Full-screen mode has the root view fit system windows instead of using the base status
        // bar styling.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }

    public void openKakaoTalk() {
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.kakao.talk");
        if (launchIntentForPackage != null) {
            startActivity(launchIntentForPackage);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            intent.setData(Uri.parse("kakaotalk://launch"));
            intent.setPackage("com.kakao.talk");
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen marks the import page and reloads the current tab. The reload
        // has a visible effect only in "DocumentsPrinting" mode.
        DocumentImportActivity.updateCurrentPage(1);
        renovateData(currentTab);
    }
}
