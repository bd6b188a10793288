/*
 * Decides whether a file is a PDF, plain text, Word, Excel or PowerPoint document. The
 * content-based checks build a FileProvider URI for the file, ask the ContentResolver for its MIME
 * type and require both that type and a matching extension, while the ByName variants look only at
 * the extension. Only all-lower or all-upper extensions match, so ".Pdf" fails everywhere, and the
 * ByName variants also return false for a file that does not exist.
 */
package com.mideno.deliprint.yxq.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Objects;

public final class FileTypeTools {


    private static String getFileType(Context c, Uri uri) {
        return c.getContentResolver().getType(uri);
    }

    /**
     * Returns false for null or missing files before building the URI; the file's own name is
     * passed as the path so the URI path lookup is skipped.
     */
    public static boolean isPdf(Context c, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        Uri uri = FileProvider.getUriForFile(c, "com.mideno.deliprint.yxq.fileprovider", file);
        return isPdf(c, uri, file.getName());
    }

    public static boolean isPdfByName(Context c, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String name = file.getName();
        if (name.endsWith(".pdf") || name.endsWith(".PDF")) {
            return true;
        }
        return false;
    }

    /**
     * True only when the resolver type is exactly application/pdf and the path ends with .pdf or
     * .PDF; a null path is derived from the URI through FileUtil, and any exception, such as from
     * a null derived path, yields false.
     */
    public static boolean isPdf(Context c, Uri uri, String path) {
        if (uri == null) return false;
        try {
            boolean isPdf = false;
            ContentResolver resolver = c.getContentResolver();
            String type = getFileType(c, uri);
            if (path == null) path = FileUtil.fileFromUriPath(resolver, uri);
            if (Objects.equals(type, "application/pdf")) {
                isPdf = path.endsWith(".pdf") || path.endsWith(".PDF");
            }
            return isPdf;
        } catch (Exception ignore) {
        }
        return false;
    }

    public static boolean isTxt(Context c, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        Uri uri = FileProvider.getUriForFile(c, "com.mideno.deliprint.yxq.fileprovider", file);
        return isTxt(c, uri, file.getName());
    }

    public static boolean isTxtByName(Context c, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String name = file.getName();
        if (name.endsWith(".txt") || name.endsWith(".TXT")) {
            return true;
        }
        return false;
    }

    /**
     * Same two-part rule as isPdf, with the exact type text/plain and a .txt or .TXT ending.
     */
    public static boolean isTxt(Context c, Uri uri, String path) {
        if (uri == null) return false;
        try {
            boolean isTxt = false;
            ContentResolver resolver = c.getContentResolver();
            String type = resolver.getType(uri);
            if (path == null) path = FileUtil.fileFromUriPath(resolver, uri);
            if (Objects.equals(type, "text/plain")) {
                isTxt = path.endsWith(".txt") || path.endsWith(".TXT");
            }
            return isTxt;
        } catch (Exception ignore) {
        }
        return false;
    }

    public static boolean isWord(Context c, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        Uri uri = FileProvider.getUriForFile(c, "com.mideno.deliprint.yxq.fileprovider", file);
        return isWord(c, uri, file.getName());
    }

    public static boolean isWordByName(Context c, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String name = file.getName();
        if (name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".DOC") || name.endsWith(".DOCX")) {
            return true;
        }
        return false;
    }

    /**
     * Accepts either the DOCX or the DOC MIME type and then any of the four Word endings, so a
     * .docx whose resolver reports the DOC type still passes.
     */
    public static boolean isWord(Context c, Uri uri, String path) {
        if (uri == null) return false;
        try {
            boolean isWord = false;
            ContentResolver resolver = c.getContentResolver();
            String type = resolver.getType(uri);
            if (path == null) path = FileUtil.fileFromUriPath(resolver, uri);
            if (Objects.equals(type, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                    || Objects.equals(type, "application/msword")) {
                isWord = path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".DOC") || path.endsWith(".DOCX");
            }
            return isWord;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Turns a path into a FileProvider URI and returns the resolver's MIME type for it, which may
     * be null.
     */
    private static String getFileType(Context c, String filePath) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(c, "com.mideno.deliprint.yxq.fileprovider", file);
        return getFileType(c, uri);
    }

    /**
     * Takes a path rather than a File; the URI is built inside the try, so a path outside the
     * provider's configured roots makes getUriForFile throw and the method returns false.
     */
    public static boolean isExcel(Context c, String filePath) {
        if (filePath == null) return false;
        try {
            boolean isExcel = false;
            String type = getFileType(c, filePath);
            if (Objects.equals(type, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                    || Objects.equals(type, "application/vnd.ms-excel")) {
                isExcel = filePath.endsWith(".xls") || filePath.endsWith(".xlsx") ||
                        filePath.endsWith(".XLS") || filePath.endsWith(".XLSX");
            }
            return isExcel;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Checks only existence and the four Excel endings, never the content.
     */
    public static boolean isExcelByName(Context c, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String name = file.getName();
        if (name.endsWith(".xls") || name.endsWith(".xlsx") || name.endsWith(".XLS") || name.endsWith(".XLSX")) {
            return true;
        }
        return false;
    }


    /**
     * Same structure as isExcel, with the two PowerPoint MIME types and .ppt or .pptx in either
     * case.
     */
    public static boolean isPPT(Context c, String filepath) {
        if (filepath == null) {
            return false;
        }
        try {
            boolean isppt = false;
            String type = getFileType(c, filepath);
            if (Objects.equals(type, "application/vnd.ms-powerpoint") ||
                    Objects.equals(type, "application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                isppt = filepath.endsWith(".ppt")
                        || filepath.endsWith(".PPT")
                        || filepath.endsWith(".pptx")
                        || filepath.endsWith(".PPTX");
            }
            return isppt;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isPPTByName(Context c, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String filepath = file.getName();
        boolean isppt = filepath.endsWith(".ppt")
                || filepath.endsWith(".PPT")
                || filepath.endsWith(".pptx")
                || filepath.endsWith(".PPTX");
        if (isppt) return true;
        return false;
    }

}
