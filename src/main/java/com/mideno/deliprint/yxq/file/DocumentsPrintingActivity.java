/*
 * Lists the documents kept in the allFile folder under the app's external cache, lets the user
 * filter them by type, tick and delete them, import new ones, and open one for print settings.
 * Imports arrive as content URIs, from a picker result or from onNewIntent; each is posted to the
 * main-thread handler, which copies the file into allFile, refreshes the list and, for Word or
 * text files, hands the copy to FilePrintUtil.wordBitMap. Tapping a list item posts another
 * message that starts FilePrintSettingsActivity with a PDF path, either the file itself or a
 * same-named PDF under a cache pdf folder. Edit mode and the checkPDFList selection decide what
 * the delete button removes, and the current language id decides which import dialog appears.
 */
package com.mideno.deliprint.yxq.file;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.editor.adapter.DocumentListAdapter;
import com.mideno.deliprint.yxq.editor.bean.ImportType;
import com.mideno.deliprint.yxq.editor.bean.OverseasImportType;
import com.mideno.deliprint.yxq.editor.view.FileImportDialog;
import com.mideno.deliprint.yxq.editor.view.ImportFileDialog;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so every button, tab and icon wired in initListener is
 * dispatched through the single onClick switch on view id.
 */
public class DocumentsPrintingActivity extends InitActivity implements View.OnClickListener {
    public static final String TAG = "DocumentsPrintingActivity";
    /**
     * Message codes for handler: COPYING_FLIES carries a Uri to copy, NEW_PDF the path of a copied
     * Word or text file, FILE_CONVERSION the File the user tapped.
     */
    private static final int COPYING_FLIES = 100;
    private static final int NEW_PDF = 101;
    private static final int FILE_CONVERSION = 110;
    /**
     * Static, so it outlives this instance; initView replaces it on each create and onDestroy
     * clears it only if it is still the adapter attached here.
     */
    public static DocumentListAdapter documentListAdapter;
    /**
     * Files ticked while in edit mode; onCheck adds each at most once, and File.equals compares
     * paths, so ticking the same file again adds nothing.
     */
    private final List<File> checkPDFList = new ArrayList<>();
    private Button bnDeleteDocuments;
    private Button bnImportDocuments;
    private ArrayList<File> list;
    /**
     * Created lazily by showFileImportDialog and kept for the life of the activity.
     */
    private FileImportDialog fileImportDialog;

    ImageView ivBack;
    StyleTextView tvTitle;
    ImageView ivEdit;
    TextView tvOwn;
    TextView tvWord;
    TextView tvPdf;
    TextView tvTxt;
    ImageView ivOwn;
    ImageView ivWord;
    ImageView ivPdf;
    ImageView ivTxt;

    public RecyclerView rvDocuments;
    public SwipeRefreshLayout swipeRefresh;


    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread creating the
     * activity, the main thread, and runs messages there one at a time in the order they were
     * sent.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COPYING_FLIES:
                    // Uri from onNewIntent or a picker result; the sender has already shown the
                    // loading dialog.
                    Uri uri = (Uri) msg.obj;
                    if (uri != null)
                        copyExcel((Uri) msg.obj);
                    break;
                case NEW_PDF:
                    String pdfPath = (String) msg.obj;
                    File file = new File(pdfPath);
                    // Hands the copied Word or text file to FilePrintUtil; the loading dialog
                    // opened in copyExcel is closed only after that call returns.
                    FilePrintUtil.wordBitMap(mContext, file);

                    dismissLoadingDialog();
                    break;
                case FILE_CONVERSION:
                    File item = (File) msg.obj;
                    // A PDF goes to print settings as is; its path travels in the extra named
                    // bitmap.
                    if (item.getPath().endsWith(".pdf")) {
                        Log.d("docum,", "onClick,item,pdf:");
                        Intent intent = new Intent(mContext, FilePrintSettingsActivity.class);
                        intent.putExtra("bitmap", item.getPath());
                        startActivity(intent);
                    } else if (item.getPath().endsWith(".doc") || item.getPath().endsWith(".docx") || item.getPath().endsWith(".txt")) {
                        Log.d("docum,", "onClick,item,doc,docx,txt:");
                        String name = item.getPath();
                        Log.d("file,", "path:" + name);
                        String pdfNamePath = "";
                        // Example: /x/allFile/report.docx gives startIndex after the last slash
                        // and endIndex at the last dot, so the base name is report and the path
                        // becomes the pdf cache folder plus report.pdf.
                        int startIndex = name.lastIndexOf("/");
                        int endIndex = name.lastIndexOf(".");
                        // If the path lacks a slash or a dot, pdfNamePath stays empty and that
                        // empty string is still sent to print settings.
                        if (startIndex != -1 && endIndex != -1) {
                            startIndex += 1; // Start index of the substring should be inclusive
                            String substring = name.substring(startIndex, endIndex);
                            // The folder part is a fixed absolute path, not derived from
                            // getExternalCacheDir() as the allFile folder is.
                            pdfNamePath = "/storage/emulated/0/Android/data/com.mideno.deliprint.yxq/cache/pdf/" + substring + ".pdf";
                            Log.d("file,", "pdfPathSave:" + pdfNamePath);
                        }

                        Intent intent = new Intent(mContext, FilePrintSettingsActivity.class);
                        intent.putExtra("bitmap", pdfNamePath);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @SuppressLint("LongLogTag")
    private void copyExcel(Uri uri) {
        if (uri != null) {
            if (uri.getPath().endsWith(".pdf") || uri.getPath().endsWith(".doc") || uri.getPath().endsWith(".docx") || uri.getPath().endsWith(".txt")) {
                showLoadingDialog();
                // Destination folder shared with initData, deleteExcel and renovateData; every
                // listing and deletion goes through this same path.
                String filePath = getExternalCacheDir().getAbsolutePath() + "/allFile";
                String wordpath = FileUtil.copyFileFromUri(getContentResolver(), uri, filePath, false);
                // A null return from copyFileFromUri makes endsWith throw NullPointerException,
                // which is caught and printed; the list refresh below still runs.
                try {
                    if (wordpath.endsWith(".doc") || wordpath.endsWith(".docx") || wordpath.endsWith(".txt")) {
                        // NEW_PDF is queued rather than run now, so the list refresh below happens
                        // first and the conversion follows once the current message finishes.
                        Message message = handler.obtainMessage();
                        message.what = NEW_PDF;
                        message.obj = wordpath;
                        handler.sendMessage(message);

                    } else
                        dismissLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shows every file in the folder, whatever tab is selected; an empty listing
                // leaves the adapter untouched.
                ArrayList<File> list = FileUtil.getAllDataFileName(filePath);
                if (list.size() != 0) {
                    documentListAdapter.setList(list);
                    documentListAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Removes each ticked file from the adapter's data and deletes it from allFile; with nothing
     * ticked it only shows a hint. checkPDFList keeps its entries afterwards and is emptied only
     * when edit mode toggles.
     */
    private void deleteExcel() {
        // Called from onClick on the main thread, so runOnUiThread runs the block at once rather
        // than posting it.
        runOnUiThread(() -> {
            if (checkPDFList.size() == 0) {
                showToast(getString(R.string.hint_delete));
            } else {
                for (int i = 0; i < checkPDFList.size(); i++) {
                    documentListAdapter.getData().remove(checkPDFList.get(i));
                    FileUtil.deleteFileName(getExternalCacheDir().getAbsolutePath() + "/allFile", checkPDFList.get(i));
                }
                documentListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adapter callback registered in initListener: onCheck keeps checkPDFList in step with the
     * checkboxes, onClick forwards the tapped file to handler.
     */
    public DocumentListAdapter.Callback pdfCallback = new DocumentListAdapter.Callback() {
        @Override
        public void onCheck(final File item, boolean isCheck) {
            if (isCheck) {
                if (!checkPDFList.contains(item)) {
                    checkPDFList.add(item);
                }
            } else {
                // Unticking a file that was never ticked is skipped; since add prevents
                // duplicates, remove clears the only entry.
                if (checkPDFList.contains(item)) {
                    checkPDFList.remove(item);
                }
            }
        }

        @Override
        public void onClick(final File item) {
            Log.d("docum,", "onClick,item:");
            // Posts instead of acting directly, so the tap returns before FILE_CONVERSION starts
            // print settings on a later pass of the main looper.
            Message message = handler.obtainMessage();
            message.what = FILE_CONVERSION;
            message.obj = item;
            handler.sendMessage(message);
        }
    };

    /**
     * Convenience launcher; the calling activity starts this screen with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DocumentsPrintingActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Clears the static adapter only when it is the one attached to this RecyclerView; if a
        // newer instance already replaced it, that instance keeps its adapter.
        if (rvDocuments != null && documentListAdapter != null && documentListAdapter == rvDocuments.getAdapter()) {
            documentListAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        tvOwn.setTextColor(Color.RED);
        ivOwn.setImageResource(R.drawable.line_color_primary);
        ArrayList<File> list = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/allFile");
        documentListAdapter.setList(list);
        rvDocuments.setAdapter(documentListAdapter);
        // Inflated with a null parent, so the layout_ attributes on the empty layout's root are
        // not applied.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_default, null);
        documentListAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initListener() {
        tvOwn.setOnClickListener(this);
        tvWord.setOnClickListener(this);
        tvPdf.setOnClickListener(this);
        tvTxt.setOnClickListener(this);

        ivBack.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        bnImportDocuments.setOnClickListener(this);
        bnDeleteDocuments.setOnClickListener(this);
        // Ticks and taps reach this screen only after this registration.
        documentListAdapter.setCallback(pdfCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_documents_printing;
    }

    @Override
    public void initView() {
        tvOwn = findViewById(R.id.tv_own);
        tvWord = findViewById(R.id.tv_word);
        tvPdf = findViewById(R.id.tv_pdf);
        tvTxt = findViewById(R.id.tv_txt);
        ivOwn = findViewById(R.id.iv_own);
        ivWord = findViewById(R.id.iv_word);
        ivPdf = findViewById(R.id.iv_pdf);
        ivTxt = findViewById(R.id.iv_txt);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivEdit = findViewById(R.id.iv_edit);


        tvTitle.setText(R.string.documents_printing);
        rvDocuments = findViewById(R.id.rv_documents);
        bnImportDocuments = findViewById(R.id.bn_import_documents);
        bnDeleteDocuments = findViewById(R.id.bn_delete_documents);

        // Each created instance replaces the static adapter; initData and initListener read it
        // afterwards.
        documentListAdapter = new DocumentListAdapter();
        rvDocuments.setLayoutManager(new LinearLayoutManager(mContext));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Acts only on files ticked in edit mode; this button is made visible when edit mode
            // is entered.
            case R.id.bn_delete_documents:
                deleteExcel();
                break;
            case R.id.bn_import_documents:
                // language ids 0 and 1 are the Chinese variants
                if (LanguageUtil.getLanguageNoDefault(mContext).getId() == 0 || LanguageUtil.getLanguageNoDefault(mContext).getId() == 1) {
                    Log.d("documents,", "中文");
                    showFileImportDialog();
                } else {
                    Log.d("documents,", "海外");
                    overseasImport();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // isEdit holds the state before the toggle: entering edit mode shows delete and hides
            // import, leaving it does the reverse, and the selection is cleared both ways.
            case R.id.iv_edit:
                if (documentListAdapter != null) {
                    boolean isEdit = documentListAdapter.isEdit();
                    if (!documentListAdapter.getData().isEmpty()) {
                        documentListAdapter.setEdit(!isEdit);
                        checkPDFList.clear();
                        bnDeleteDocuments.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                        bnImportDocuments.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                    } else {
                        if (isEdit) {
                            documentListAdapter.setEdit(false);
                            checkPDFList.clear();
                            bnDeleteDocuments.setVisibility(View.GONE);
                            bnImportDocuments.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Each tab turns its label red with the underline drawable, clears the other tabs'
            // images with resource 0, and reloads the list through renovateData with its key; the
            // all-files key is onw.
            case R.id.tv_own:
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
        }

    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent,intent:" + intent.getData());
        // Both checks must fail to redirect: either an in-memory login or a stored account is
        // enough to continue.
        if (!LocalCache.isLogin && !LocalCache.getAccountInfo(mContext)) {
            LocalCache.toLoginActivity(mActivity);
            return;
        }
        Uri dataString = intent.getData();
        Log.d(TAG, "uri---->" + dataString);
        if (dataString != null) {
            // Only the extension of the URI path is checked here; copyExcel checks it again before
            // copying.
            if (dataString.getPath().endsWith(".pdf") || dataString.getPath().endsWith(".doc") || dataString.getPath().endsWith(".docx") || dataString.getPath().endsWith(".txt")) {
                showLoadingDialog();
                Message message = handler.obtainMessage();
                message.what = COPYING_FLIES;
                message.obj = dataString;
                handler.sendMessage(message);
            }
        }
    }


    /**
     * Launches another app by explicit package and activity with a new-task flag; when
     * Util.isIntentAvailable reports false, nothing happens and no error is shown.
     */
    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        if (Util.isIntentAvailable(mContext, intent)) {
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the adapter data from the allFile listing by key: onw shows all files, word keeps
     * .doc and .docx, pdf keeps .pdf, txt keeps .txt. Example: [a.pdf, b.docx, c.txt] with word
     * gives [b.docx]. Matching is case-sensitive, so A.PDF is left out; an unknown key or a null
     * listing leaves the list unchanged.
     */
    private void renovateData(String type) {
        List<File> list = new ArrayList<>();
        ArrayList<File> allFiles = FileUtil.getAllDataFileName(getExternalCacheDir().getAbsolutePath() + "/allFile");
        if (type.equals("onw") && allFiles != null) {
            documentListAdapter.setList(allFiles);
            documentListAdapter.notifyDataSetChanged();
        } else if (type.equals("word") && allFiles != null) {
            list.clear();
            for (File file : allFiles) {
                if (file.getPath().endsWith(".docx") || file.getPath().endsWith(".doc")) {
                    list.add(file);
                }
            }
            documentListAdapter.setList(list);
            documentListAdapter.notifyDataSetChanged();
        } else if (type.equals("pdf") && allFiles != null) {
            list.clear();
            for (File file : allFiles) {
                if (file.getPath().endsWith(".pdf")) {
                    list.add(file);
                }
            }
            documentListAdapter.setList(list);
            documentListAdapter.notifyDataSetChanged();
        } else if (type.equals("txt") && allFiles != null) {
            list.clear();
            for (File file : allFiles) {
                if (file.getPath().endsWith(".txt")) {
                    list.add(file);
                }
            }
            documentListAdapter.setList(list);
            documentListAdapter.notifyDataSetChanged();
        }
    }

    // 海外唤醒软件
    private void overseasImport() {
        // A new dialog is built on every call, unlike fileImportDialog. Each choice opens another
        // app; an exception from starting it is caught below and turned into a toast asking to
        // install that app.
        ImportFileDialog dialog = new ImportFileDialog(mContext);
        dialog.setContext(mContext);
        dialog.setCallback(importPageType -> {
            try {
                if (importPageType == OverseasImportType.WECHAT) {
                    this.openWeChat();
                } else if (importPageType == OverseasImportType.WHATSAPP) {
                    // ACTION_SEND with setPackage targets one app; if that package is absent,
                    // startActivity throws ActivityNotFoundException and the catch below shows the
                    // matching hint.
                    Intent myIntent = new Intent();
                    myIntent.setAction(Intent.ACTION_SEND);
                    myIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    myIntent.setType("text/plain");
                    myIntent.setPackage("com.whatsapp");
                    mContext.startActivity(myIntent);
                } else if (importPageType == OverseasImportType.LINE) {
                    Intent myIntent = new Intent();
                    myIntent.setAction(Intent.ACTION_SEND);
                    myIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    myIntent.setType("text/plain");
                    myIntent.setPackage("jp.naver.line.android");
                    mContext.startActivity(myIntent);
                } else if (importPageType == OverseasImportType.TALK) {
                    // openKakaoTalk can throw the same way, which also ends in the catch below.
                    openKakaoTalk();
                } else if (importPageType == OverseasImportType.GMAIL) {
                    Intent myIntent = new Intent();
                    myIntent.setAction(Intent.ACTION_SEND);
                    myIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    myIntent.setType("text/plain");
                    myIntent.setPackage("com.google.android.gm");
                    mContext.startActivity(myIntent);
                } else if (importPageType == OverseasImportType.QQ) {
                    // Guarded by isIntentAvailable, so a missing app normally means no action
                    // rather than its toast.
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    }
                } else if (importPageType == OverseasImportType.LOCALFILES) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "text/plain"});
                    // Uses the startActivityForResult overload taking an IntentCallBackInterface;
                    // a cancelled pick does nothing.
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            if (data != null) {
                                Uri uri = data.getData();

                                if (uri != null) {
                                    showLoadingDialog();

                                    Message message = handler.obtainMessage();
                                    message.what = COPYING_FLIES;
                                    message.obj = uri;
                                    handler.sendMessage(message);
                                }
                            }
                        }

                        @Override
                        public void onResultCanceled(Intent data) {

                        }
                    });
                }
            } catch (Exception e) {
                // Only six choices have a hint; a failure for LOCALFILES or any other choice is
                // swallowed without a message.
                if (importPageType == OverseasImportType.WECHAT) {
                    ToastUtil.showLong(this, R.string.please_install_wechat_fixed);
                } else if (importPageType == OverseasImportType.GMAIL) {
                    ToastUtil.showLong(this, R.string.please_install_gmail_fixed);
                } else if (importPageType == OverseasImportType.QQ) {
                    ToastUtil.showLong(this, R.string.please_install_qq_fixed);
                } else if (importPageType == OverseasImportType.TALK) {
                    ToastUtil.showLong(this, R.string.please_install_kakao_fixed);
                } else if (importPageType == OverseasImportType.WHATSAPP) {
                    ToastUtil.showLong(this, R.string.please_install_whatsapp_fixed);
                } else if (importPageType == OverseasImportType.LINE) {
                    ToastUtil.showLong(this, R.string.please_install_line_fixed);
                }
            }

        });
        dialog.show();

    }

    /**
     * 显示文件导入路径选择弹窗
     */
    @SuppressLint("LongLogTag")
    private void showFileImportDialog() {
        // Built and given its callback only on the first call; later calls reuse the same dialog
        // and callback.
        if (fileImportDialog == null) {
            fileImportDialog = new FileImportDialog(mContext);
            // Each app choice launches a fixed component only when Util.isIntentAvailable approves
            // it, so this callback has no try/catch around its startActivity calls.
            fileImportDialog.setCallback(importType -> {
                if (importType == ImportType.WECHAT) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    }
                } else if (importType == ImportType.QQ) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    }
                } else if (importType == ImportType.FACEBOOK) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.facebook.katana", "com.facebook.katana.ProfileTabHostActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    }
                } else if (importType == ImportType.YOUTUBE) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.google.android.youtube", "com.google.android.youtube.HomeActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    }
                } else if (importType == ImportType.FILE) {
                    Log.d(TAG, "ImportType.FILE---->");
                    // Same picker and result handling as the LOCALFILES branch of overseasImport.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "text/plain"});
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            if (data != null) {
                                Log.d(TAG, "ImportType.FILE---->");
                                Uri uri = data.getData();
                                if (uri != null) {
                                    showLoadingDialog();

                                    Message message = handler.obtainMessage();
                                    message.what = COPYING_FLIES;
                                    message.obj = uri;
                                    handler.sendMessage(message);
                                }
                            }
                        }

                        @Override
                        public void onResultCanceled(Intent data) {

                        }
                    });
                }
            });
        }

        fileImportDialog.show();
    }

    /**
     * Opens the app's launch intent if the package manager returns one; otherwise sends a text
     * share aimed at the package, which throws ActivityNotFoundException when the app is absent.
     */
    public void openKakaoTalk() {
        PackageManager pm = getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.kakao.talk");
        if (intent == null) {
            Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.putExtra(Intent.EXTRA_TEXT, "message");
            myIntent.setPackage("com.kakao.talk");
            startActivity(myIntent);
        } else {
            startActivity(intent);
        }
    }
}
