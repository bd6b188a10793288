/*
 * A diagnostic screen that lets the user pick any openable file through the system picker, then
 * probes the returned content URI in many ways and shows the results as a plain-text report. The
 * button launches the picker through filePicker, and handlePickerResult passes the result Intent
 * to collectReport on a single background thread. collectReport writes every section into one
 * StringBuilder through the append helpers, and the finished text is posted back to the UI thread.
 * Most probes catch their own Throwable and write a "[FAIL]" entry with the stack trace, so later
 * probes still run. The copy button puts the shown report on the clipboard, and onDestroy stops
 * the executor.
 */
package com.mideno.deliprint.yxq.test;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件导入调试页。
 * 采集系统文件选取结果、底层读取结果以及正式导入工具的调用结果，生成诊断报告。
 */
public class FileImportDebugActivity extends InitActivity {

    /**
     * Log tag under which each finished report is also written to logcat.
     */
    private static final String TAG = "FileImportDebug";
    /**
     * Size of the buffer for the file-header probe; a single read may fill fewer bytes than this.
     */
    private static final int HEADER_SIZE = 64;

    /**
     * With one thread, reports from repeated picks run one at a time in pick order; it is shut
     * down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * reaches STARTED; results arrive on the main thread in handlePickerResult.
     */
    private final ActivityResultLauncher<Intent> filePicker =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handlePickerResult);

    /**
     * Both views are assigned in initView and must exist before initData, the listeners or a
     * picker result use them.
     */
    private TextView statusView;
    private TextView reportView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_import_debug;
    }

    @Override
    public void initView() {
        statusView = findViewById(R.id.tv_debug_status);
        reportView = findViewById(R.id.tv_debug_report);
    }

    @Override
    public void initData() {
        statusView.setText("等待选择文件");
        // The device section is shown before any pick, so the copy button already has content.
        reportView.setText(buildDeviceReport());
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_select_file).setOnClickListener(v -> selectFile());
        findViewById(R.id.btn_copy_report).setOnClickListener(v -> copyReport());
    }

    private void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        filePicker.launch(intent);
    }

    /**
     * On cancel or a missing data URI, only the status line changes and the previous report stays.
     * Past this check, collectReport can rely on data.getData() being non-null. The device section
     * is rebuilt here so its time reflects this pick.
     */
    private void handlePickerResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != RESULT_OK || data == null || data.getData() == null) {
            statusView.setText("未选择文件，resultCode=" + result.getResultCode());
            return;
        }
        statusView.setText("正在收集文件信息");
        reportView.setText(buildDeviceReport() + "\n\n正在检测，请稍候...");
        executor.execute(() -> {
            String report = collectReport(data);
            Log.i(TAG, report);
            runOnUiThread(() -> {
                // The background work can finish after the user has left the screen, so the views
                // are not touched once the activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                reportView.setText(report);
                statusView.setText("检测完成");
            });
        });
    }

    /**
     * Sections are appended in a fixed order. The MIME type from appendResolverInfo and the header
     * check from appendHeaderInfo together decide whether the PdfRenderer section runs. For
     * example, a file that the provider types as application/octet-stream but whose first bytes
     * contain "%PDF-" still gets that section. The header, copy, production copy and PDF probes
     * each open the URI on their own.
     */
    private String collectReport(Intent data) {
        StringBuilder sb = new StringBuilder(buildDeviceReport());
        Uri uri = data.getData();
        ContentResolver resolver = getContentResolver();

        appendSection(sb, "文件选择结果");
        appendLine(sb, "result intent action", data.getAction());
        appendLine(sb, "result intent type", data.getType());
        appendLine(sb, "result intent flags", "0x" + Integer.toHexString(data.getFlags()));
        appendLine(sb, "FLAG_GRANT_READ_URI_PERMISSION", hasFlag(data, Intent.FLAG_GRANT_READ_URI_PERMISSION));
        appendLine(sb, "FLAG_GRANT_WRITE_URI_PERMISSION", hasFlag(data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        appendLine(sb, "FLAG_GRANT_PERSISTABLE_URI_PERMISSION", hasFlag(data, Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        appendLine(sb, "categories", data.getCategories());
        appendExtras(sb, data.getExtras());
        appendClipData(sb, data.getClipData());

        appendSection(sb, "URI");
        appendLine(sb, "uri", uri);
        appendLine(sb, "scheme", uri.getScheme());
        appendLine(sb, "authority", uri.getAuthority());
        appendLine(sb, "path", uri.getPath());
        appendLine(sb, "encodedPath", uri.getEncodedPath());
        appendLine(sb, "lastPathSegment", uri.getLastPathSegment());
        // Checking against this process's own pid and uid shows whether the read grant from the
        // picker actually reached the app.
        appendLine(sb, "read permission", checkUriPermission(uri, Process.myPid(), Process.myUid(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED);
        appendPersistedPermissions(sb, resolver, uri);
        appendDocumentInfo(sb, uri);
        appendProviderInfo(sb, uri);

        String mime = appendResolverInfo(sb, resolver, uri);
        appendCursorInfo(sb, resolver, uri);
        appendProductionResult(sb, resolver, uri);
        appendDescriptorInfo(sb, resolver, uri);
        boolean hasPdfHeader = appendHeaderInfo(sb, resolver, uri);
        appendCopyInfo(sb, resolver, uri);
        appendProductionCopyInfo(sb, resolver, uri);

        // equalsIgnoreCase returns false for a null mime, so a failed getType leaves the header
        // check as the only way in.
        boolean looksLikePdf = "application/pdf".equalsIgnoreCase(mime) || hasPdfHeader;
        if (looksLikePdf) {
            appendPdfInfo(sb, resolver, uri);
        }
        return sb.toString();
    }

    private String buildDeviceReport() {
        StringBuilder sb = new StringBuilder();
        appendSection(sb, "设备与应用");
        // A new formatter is built on each call, so there is no shared SimpleDateFormat state
        // across threads.
        appendLine(sb, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date()));
        appendLine(sb, "manufacturer", Build.MANUFACTURER);
        appendLine(sb, "brand", Build.BRAND);
        appendLine(sb, "model", Build.MODEL);
        appendLine(sb, "device", Build.DEVICE);
        appendLine(sb, "product", Build.PRODUCT);
        appendLine(sb, "Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appendLine(sb, "securityPatch", Build.VERSION.SECURITY_PATCH);
        }
        appendLine(sb, "supportedAbis", Arrays.toString(Build.SUPPORTED_ABIS));
        appendLine(sb, "targetSdk", getApplicationInfo().targetSdkVersion);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appendLine(sb, "package", getPackageName());
            appendLine(sb, "versionName", packageInfo.versionName);
            // getLongVersionCode exists only from API 28, so older devices fall back to the int
            // versionCode field.
            appendLine(sb, "versionCode",
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? packageInfo.getLongVersionCode()
                            : packageInfo.versionCode);
        } catch (Exception e) {
            appendFailure(sb, "读取应用版本", e);
        }

        appendLine(sb, "cacheDir", getCacheDir());
        // Free space in the cache directory matters here because both copy probes write into it.
        appendLine(sb, "cacheUsableBytes", getCacheDir().getUsableSpace());
        return sb.toString();
    }

    /**
     * Returns the provider's MIME type, or null if getType returned null or threw.
     */
    private String appendResolverInfo(StringBuilder sb, ContentResolver resolver, Uri uri) {
        appendSection(sb, "ContentResolver");
        String mime = null;
        try {
            mime = resolver.getType(uri);
            appendLine(sb, "getType", mime);
            appendLine(sb, "mime extension", MimeTypeMap.getSingleton().getExtensionFromMimeType(mime));
        } catch (Throwable t) {
            appendFailure(sb, "ContentResolver.getType", t);
        }

        try {
            // Arrays.toString turns a null result into the text "null" rather than failing.
            appendLine(sb, "getStreamTypes", Arrays.toString(resolver.getStreamTypes(uri, "*/*")));
        } catch (Throwable t) {
            appendFailure(sb, "ContentResolver.getStreamTypes", t);
        }
        return mime;
    }

    /**
     * The first query passes a null projection, so the provider chooses the columns. The second
     * asks only for the display name and size, so the two outputs can be compared.
     */
    private void appendCursorInfo(StringBuilder sb, ContentResolver resolver, Uri uri) {
        appendSection(sb, "Cursor（与正式导入相同的 query null）");
        appendCursorQuery(sb, resolver, uri, null);

        appendSection(sb, "Cursor（标准文件名和大小投影）");
        appendCursorQuery(sb, resolver, uri,
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
    }

    /**
     * try-with-resources closes the cursor on every path. Each column read has its own catch, so
     * one unreadable column does not hide the rest, and only the first row is dumped. A column
     * index of -1 means the column is absent.
     */
    private void appendCursorQuery(StringBuilder sb, ContentResolver resolver, Uri uri, String[] projection) {
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor == null) {
                appendLine(sb, "cursor", "null");
                return;
            }
            String[] columns = cursor.getColumnNames();
            appendLine(sb, "columnCount", columns.length);
            appendLine(sb, "columns", Arrays.toString(columns));
            appendLine(sb, "displayNameIndex", cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            appendLine(sb, "sizeIndex", cursor.getColumnIndex(OpenableColumns.SIZE));
            boolean hasRow = cursor.moveToFirst();
            appendLine(sb, "moveToFirst", hasRow);
            if (hasRow) {
                for (int i = 0; i < columns.length; i++) {
                    try {
                        appendLine(sb, "cursor." + columns[i], getCursorValue(cursor, i));
                    } catch (Throwable t) {
                        appendFailure(sb, "读取 Cursor 列 " + columns[i], t);
                    }
                }
            }
        } catch (Throwable t) {
            appendFailure(sb, "ContentResolver.query", t);
        }
    }

    /**
     * Strings longer than 500 characters are cut to the first 500 plus "...", and blobs are
     * reported only by length. Any type not listed falls through to getString.
     */
    private static String getCursorValue(Cursor cursor, int index) {
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_NULL:
                return "null";
            case Cursor.FIELD_TYPE_INTEGER:
                return String.valueOf(cursor.getLong(index));
            case Cursor.FIELD_TYPE_FLOAT:
                return String.valueOf(cursor.getDouble(index));
            case Cursor.FIELD_TYPE_BLOB:
                byte[] blob = cursor.getBlob(index);
                return "BLOB(" + (blob == null ? 0 : blob.length) + " bytes)";
            case Cursor.FIELD_TYPE_STRING:
            default:
                String value = cursor.getString(index);
                if (value != null && value.length() > 500) {
                    return value.substring(0, 500) + "...";
                }
                return value;
        }
    }

    private void appendDescriptorInfo(StringBuilder sb, ContentResolver resolver, Uri uri) {
        appendSection(sb, "文件描述符");
        try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r")) {
            appendLine(sb, "openFileDescriptor", descriptor == null ? "null" : "成功");
            if (descriptor != null) {
                // getStatSize gives -1 when the descriptor does not refer to a file of known size.
                appendLine(sb, "statSize", descriptor.getStatSize());
                appendLine(sb, "fileDescriptor.valid", descriptor.getFileDescriptor().valid());
            }
        } catch (Throwable t) {
            appendFailure(sb, "openFileDescriptor", t);
        }
    }

    /**
     * Returns true only when the marker is found. An empty file makes read return -1, so Math.max
     * keeps the hex length at 0 and the count > 0 test skips building the String. "%PDF-" is
     * matched anywhere in the bytes read, not only at offset 0.
     */
    private boolean appendHeaderInfo(StringBuilder sb, ContentResolver resolver, Uri uri) {
        appendSection(sb, "输入流与文件头");
        try (InputStream inputStream = resolver.openInputStream(uri)) {
            if (inputStream == null) {
                appendLine(sb, "openInputStream", "null");
                return false;
            }
            byte[] header = new byte[HEADER_SIZE];
            int count = inputStream.read(header);
            appendLine(sb, "openInputStream", "成功");
            appendLine(sb, "headerBytes", count);
            appendLine(sb, "headerHex", toHex(header, Math.max(count, 0)));
            boolean hasPdfMarker = count > 0 && new String(header, 0, count).contains("%PDF-");
            appendLine(sb, "contains %PDF-", hasPdfMarker);
            return hasPdfMarker;
        } catch (Throwable t) {
            appendFailure(sb, "openInputStream/read header", t);
            return false;
        }
    }

    private void appendProviderInfo(StringBuilder sb, Uri uri) {
        try {
            // Looks up the provider by the URI's authority; the result is null when no installed
            // provider matches.
            ProviderInfo provider = getPackageManager().resolveContentProvider(uri.getAuthority(),
                    PackageManager.GET_META_DATA);
            appendLine(sb, "provider", provider == null ? "null" : provider.name);
            if (provider != null) {
                appendLine(sb, "provider.package", provider.packageName);
                appendLine(sb, "provider.exported", provider.exported);
                appendLine(sb, "provider.grantUriPermissions", provider.grantUriPermissions);
            }
        } catch (Throwable t) {
            appendFailure(sb, "resolveContentProvider", t);
        }
    }

    private void appendDocumentInfo(StringBuilder sb, Uri uri) {
        try {
            boolean documentUri = DocumentsContract.isDocumentUri(this, uri);
            appendLine(sb, "isDocumentUri", documentUri);
            if (documentUri) {
                // getDocumentId is only called for document URIs, since the isDocumentUri check
                // rules out other URIs first.
                appendLine(sb, "documentId", DocumentsContract.getDocumentId(uri));
            }
        } catch (Throwable t) {
            appendFailure(sb, "DocumentsContract", t);
        }
    }

    private void appendPdfInfo(StringBuilder sb, ContentResolver resolver, Uri uri) {
        appendSection(sb, "系统 PdfRenderer");
        PdfRenderer renderer = null;
        PdfRenderer.Page firstPage = null;
        // A null descriptor is turned into an exception so that it is reported as a "[FAIL]" entry
        // like any other error.
        try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r")) {
            if (descriptor == null) {
                throw new IllegalStateException("openFileDescriptor 返回 null");
            }
            renderer = new PdfRenderer(descriptor);
            appendLine(sb, "open", "成功");
            appendLine(sb, "pageCount", renderer.getPageCount());
            if (renderer.getPageCount() > 0) {
                firstPage = renderer.openPage(0);
                appendLine(sb, "firstPage", firstPage.getWidth() + " x " + firstPage.getHeight());
            }
        } catch (Throwable t) {
            appendFailure(sb, "PdfRenderer", t);
        } finally {
            // The page is closed before the renderer because PdfRenderer expects its current page
            // to be closed first.
            if (firstPage != null) {
                firstPage.close();
            }
            if (renderer != null) {
                renderer.close();
            }
        }
    }

    /**
     * A timestamped name keeps each run's temp file separate. The stream is copied in 8 KB chunks
     * and hashed with SHA-256 as it goes, so sourceBytesRead can be compared with targetLength.
     */
    private void appendCopyInfo(StringBuilder sb, ContentResolver resolver, Uri uri) {
        appendSection(sb, "复制到应用缓存");
        File target = new File(getCacheDir(), "file-import-debug-" + System.currentTimeMillis());
        long start = SystemClock.elapsedRealtime();
        // The output file is created before the null check, so a null stream still leaves a file
        // behind for the finally block to remove.
        try (InputStream inputStream = resolver.openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(target)) {
            if (inputStream == null) {
                throw new IllegalStateException("openInputStream 返回 null");
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            long copied = 0;
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
                digest.update(buffer, 0, count);
                copied += count;
            }
            outputStream.flush();
            appendLine(sb, "copy", "成功");
            appendLine(sb, "sourceBytesRead", copied);
            appendLine(sb, "targetLength", target.length());
            // SHA-256 gives 32 bytes, which toHex prints as 64 hex characters.
            appendLine(sb, "sha256", toHex(digest.digest(), digest.getDigestLength()));
            appendLine(sb, "elapsedMs", SystemClock.elapsedRealtime() - start);
        } catch (Throwable t) {
            appendFailure(sb, "复制文件", t);
        } finally {
            // Reports true when the file is already gone or was deleted; this runs after both
            // success and failure.
            appendLine(sb, "tempDeleted", !target.exists() || target.delete());
        }
    }

    private void appendProductionCopyInfo(StringBuilder sb, ContentResolver resolver, Uri uri) {
        appendSection(sb, "正式 FileUtil 复制调用");
        // A fixed directory and file name are passed to the shared FileUtil copy, so leftovers
        // from an earlier run are reused and then cleaned up here.
        File targetDir = new File(getCacheDir(), "file-import-debug");
        File targetFile = new File(targetDir, "probe.tmp");
        try {
            String path = FileUtil.copyFileFromUri(resolver, uri, targetDir.getAbsolutePath(),
                    false, targetFile.getName());
            appendLine(sb, "returnedPath", path);
            appendLine(sb, "targetExists", targetFile.isFile());
            appendLine(sb, "targetLength", targetFile.length());
        } catch (Throwable t) {
            appendFailure(sb, "FileUtil.copyFileFromUri", t);
        } finally {
            appendLine(sb, "probeFileDeleted", !targetFile.exists() || targetFile.delete());
            // The directory is deleted after the file because File.delete fails on a non-empty
            // directory. Any other file left inside makes this report false.
            appendLine(sb, "probeDirDeleted", !targetDir.exists() || targetDir.delete());
        }
    }

    private void appendProductionResult(StringBuilder sb, ContentResolver resolver, Uri uri) {
        appendSection(sb, "正式导入工具调用");
        // Each FileUtil call has its own catch, so a failure in the first still lets the second
        // run.
        try {
            appendLine(sb, "FileUtil.getFileTypeByUri", FileUtil.getFileTypeByUri(resolver, uri));
        } catch (Throwable t) {
            appendFailure(sb, "FileUtil.getFileTypeByUri", t);
        }
        try {
            appendLine(sb, "FileUtil.fileFromUriPath", FileUtil.fileFromUriPath(resolver, uri));
        } catch (Throwable t) {
            appendFailure(sb, "FileUtil.fileFromUriPath", t);
        }
    }

    /**
     * Only the key names are listed, not their values. Reading keySet can unparcel the bundle, so
     * it is guarded.
     */
    private static void appendExtras(StringBuilder sb, Bundle extras) {
        if (extras == null) {
            appendLine(sb, "extras", "null");
            return;
        }
        try {
            appendLine(sb, "extraKeys", extras.keySet());
        } catch (Throwable t) {
            appendFailure(sb, "读取 Intent extras", t);
        }
    }

    /**
     * This has no catch of its own. Each ClipData item's URI is listed, which is where a picker
     * puts several selected files.
     */
    private static void appendClipData(StringBuilder sb, ClipData clipData) {
        if (clipData == null) {
            appendLine(sb, "clipData", "null");
            return;
        }
        appendLine(sb, "clipData.itemCount", clipData.getItemCount());
        appendLine(sb, "clipData.description", clipData.getDescription());
        for (int i = 0; i < clipData.getItemCount(); i++) {
            appendLine(sb, "clipData[" + i + "].uri", clipData.getItemAt(i).getUri());
        }
    }

    private static void appendPersistedPermissions(StringBuilder sb, ContentResolver resolver, Uri uri) {
        try {
            boolean matched = false;
            // Persisted grants are matched by exact URI equality. The loop does not stop at the
            // first match, so every matching entry is printed.
            for (UriPermission permission : resolver.getPersistedUriPermissions()) {
                if (uri.equals(permission.getUri())) {
                    matched = true;
                    appendLine(sb, "persistedReadPermission", permission.isReadPermission());
                    appendLine(sb, "persistedWritePermission", permission.isWritePermission());
                }
            }
            appendLine(sb, "persistedPermissionMatched", matched);
        } catch (Throwable t) {
            appendFailure(sb, "getPersistedUriPermissions", t);
        }
    }

    /**
     * True only when all bits of flag are set; each flag checked here is a single bit.
     */
    private static boolean hasFlag(Intent intent, int flag) {
        return (intent.getFlags() & flag) == flag;
    }

    private static void appendSection(StringBuilder sb, String title) {
        // The leading newline leaves a blank line between sections.
        sb.append('\n').append("==== ").append(title).append(" ====").append('\n');
    }

    private static void appendLine(StringBuilder sb, String name, Object value) {
        // String.valueOf prints null values as "null" instead of failing.
        sb.append(name).append(": ").append(String.valueOf(value)).append('\n');
    }

    private static void appendFailure(StringBuilder sb, String name, Throwable error) {
        StringWriter writer = new StringWriter();
        // The full stack trace follows the "[FAIL] name" line, and printStackTrace ends each trace
        // line with its own line break.
        error.printStackTrace(new PrintWriter(writer));
        sb.append("[FAIL] ").append(name).append('\n').append(writer);
    }

    /**
     * Each byte becomes two uppercase hex digits. The & 0xff stops sign extension, so byte -1
     * prints as "FF". The Math.min limit keeps a length larger than the array in range.
     */
    private static String toHex(byte[] value, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        int limit = Math.min(value.length, length);
        for (int i = 0; i < limit; i++) {
            sb.append(String.format(Locale.US, "%02X", value[i] & 0xff));
        }
        return sb.toString();
    }

    private void copyReport() {
        // Whatever is currently shown is copied, including the "please wait" placeholder while a
        // report is still running.
        String text = reportView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("文件导入调试报告", text));
        Toast.makeText(this, "报告已复制", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops queued reports and interrupts the running one. A report that still
        // finishes is kept off the views by the isFinishing/isDestroyed check.
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Convenience entry point so callers need not build the Intent themselves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FileImportDebugActivity.class));
    }
}
