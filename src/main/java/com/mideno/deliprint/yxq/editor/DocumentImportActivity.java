/*
 * Receives a document opened from outside the app and routes it by a static page marker set
 * earlier through updateCurrentPage. With the new-document marker the original Uri goes to
 * DocumentListActivity. With the spreadsheet marker the file is first copied into the cache
 * directory and the cache Uri goes to ExcelListActivity. Any other marker shows a toast and either
 * starts HomeActivity or brings the running app to the front. The marker is reset after each
 * import, and copyUriToCache takes the cached file's name from getFileName.
 */
package com.mideno.deliprint.yxq.editor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DocumentImportActivity extends InitActivity {

    public static final int DEFAULT = 0;
    public static final int NewDocumentListActivity = 1;
    public static final int ExcelListActivity = 2;

    /**
     * Static, so it is shared by every instance and static caller; it changes only through
     * updateCurrentPage or the reset at the end of onCreate.
     */
    private static int current_page;

    public static void updateCurrentPage(int page) {
        LogUtils.d("设置为:" + page);
        current_page = page;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_document_import;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            Intent intent = getIntent();
             Uri uri = intent.getData();


            // 创建一个新的Intent用于跳转到目标页面
            Intent intentToStart = new Intent();

            if (current_page == DEFAULT) {
                // 如果当前页面指定为DEFAULT，表示不需要处理文件，仅显示提示
                showToast(getString(R.string.import_failed_not_in_correct_page_toast_fixed)); // 显示提示消息
                // 直接跳转到主页
                if (!MyApplication.getInstance().isAppRunning()) {
                    Intent intent1 = new Intent(this, HomeActivity.class);
                    startActivity(intent1);
                } else {
                    bringAppBackToFront();
                }
                finish(); // 结束当前Activity

            } else if (current_page == NewDocumentListActivity) {
                // 如果是“新文档列表”页面，则跳转到该页面并传递文件URI
                intentToStart.setData(uri);
                intentToStart.setClass(this, DocumentListActivity.class);
                intentToStart.putExtra("pdf", "DocumentsPrinting");
                startActivity(intentToStart);
                finish(); // 结束当前Activity

            } else if (current_page == ExcelListActivity) {
                // 如果是“Excel文件列表”页面，则先将文件复制到缓存目录，再跳转到该页面并传递缓存文件URI
                intentToStart.setData(copyUriToCache(this, uri));

                // copyUriToCache returns null on any failure, and that null becomes the intent
                // data.
                intentToStart.setClass(this, ExcelListActivity.class);

                startActivity(intentToStart);
                finish(); // 结束当前Activity

            } else {
                // 未知的页面类型，显示提示消息
                showToast(getString(R.string.import_failed_not_in_correct_page_toast_fixed)); // 显示提示消息
                if (!MyApplication.getInstance().isAppRunning()) {
                    Intent i = new Intent(this, HomeActivity.class);
                    startActivity(i);
                } else {
                    bringAppBackToFront();
                    // 使用PackageManager获取应用的启动Intent
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    // The launch intent is null when the package has no launcher entry. CLEAR_TOP
                    // with SINGLE_TOP reuses an existing launcher activity in the task, clearing
                    // activities above it, instead of creating a new one.
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(launchIntent);
                    }
                }

                finish(); // 结束当前Activity
            }
             // Resetting to DEFAULT runs after every branch, so one updateCurrentPage call covers
             // one import; a second file opened without a new call takes the DEFAULT branch.
             current_page = 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // 将本应用的任务移到前台
    private void bringAppBackToFront() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 10 running tasks are checked; the first whose top activity belongs to
        // this package is moved to the front and the loop stops, and if none matches nothing
        // happens.
        for (ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(10)) {
            if (taskInfo.topActivity.getPackageName().equals(getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }

    /*
     * 将Uri指向的文件复制到应用缓存目录。
     *
     * @param context  当前应用上下文
     * @param uri      原始文件的Uri
     * @return         缓存文件的Uri；失败时返回null
     */
    public static Uri copyUriToCache(Context context, Uri uri) {
        try {
            // A null name makes the File constructor throw NullPointerException; like every
            // exception here it is logged and null is returned.
            String filePath = getFileName(context, uri);
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, new File(filePath).getName());
            // Only the last segment of the display name is kept, so "docs/report.xlsx" becomes
            // "report.xlsx". A name of ".." still resolves to the cache directory's parent, whose
            // parent is not the cache directory, so it is rejected.
            File parent = file.getCanonicalFile().getParentFile();
            if (parent == null || !parent.equals(cacheDir.getCanonicalFile())) {
                throw new IllegalArgumentException("Invalid file name");
            }
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                if (inputStream == null) throw new IllegalArgumentException("Cannot open source uri");

                try (FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // Copies in 8 KB chunks until read returns -1; a cached file of the same name
                    // is overwritten.
                    while ((read = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, read);
                    }
                }
            }
            return Uri.fromFile(file);
        }catch (Exception e){
            LogUtils.d(String.valueOf(e.getMessage()));
        }
        return null;
    }
    public static String getFileName(Context context, Uri uri) {
        // 如果URI的scheme是"content"
        if ("content".equals(uri.getScheme())) {
            // 使用ContentResolver查询文件名
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // The cursor is closed on both paths, and the display name is used only when a
                // first row exists and the column is present.
                if (cursor.moveToFirst() && nameIndex >= 0) {
                    String fileName = cursor.getString(nameIndex);
                    cursor.close();
                    return fileName;
                }
                cursor.close();
            }
        }
        // 如果无法通过ContentResolver获取, 或URI的scheme不是"content",则通过路径获取
        String path = uri.getPath();
        if (path != null) {
            int cut = path.lastIndexOf('/');
            if (cut >= 0) {
                return path.substring(cut + 1);
            }
            return path;
        }
        return null;
    }

}
