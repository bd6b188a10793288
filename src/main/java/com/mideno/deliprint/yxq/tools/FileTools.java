/*
 * File helpers for deleting a directory's contents, choosing a non-clashing save name for an
 * uploaded document, moving a file by copy then delete, and reading a file into bytes. The type
 * constants select which extension family exist() probes, and getDocumentSaveFilePath relies on
 * exist() so a name is rejected when any sibling of the same family already uses it.
 */
package com.mideno.deliprint.yxq.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FileTools {

    /**
     * Recurses into directories and deletes each regular file but never a directory itself, so the
     * folder tree stays behind; any exception ends the walk silently.
     */
    public static void deleteDirFiles(File file) {
        if (!file.exists()) {
            return;
        }
        try {
            if (!file.isDirectory()) {
                file.delete();
            } else {
                File[] files = file.listFiles();
                if (Objects.nonNull(files)) {
                    for (File f : files) {
                        deleteDirFiles(f);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static final int WORD = 1;
    public static final int PDF = 2;
    public static final int TXT = 3;
    public static final int PPT = 4;
    public static final int EXCEL = 5;

    /**
     * Returns the files in directory file named fileName with any extension of the given family,
     * e.g. WORD probes both .doc and .docx; a type outside the five constants returns an empty
     * list.
     */
    public static List<File> exist(File file, String fileName, int type) {
        List<File> list = new ArrayList<>();
        switch (type) {
            case WORD:
                File docFile = new File(file, fileName + ".doc");
                if (docFile.exists()) {
                    list.add(docFile);
                }
                File docxFile = new File(file, fileName + ".docx");
                if (docxFile.exists()) {
                    list.add(docxFile);
                }
                break;
            case PDF:
                File pdfFile = new File(file, fileName + ".pdf");
                if (pdfFile.exists()) {
                    list.add(pdfFile);
                }
                break;
            case TXT:
                File txtFile = new File(file, fileName + ".txt");
                if (txtFile.exists()) {
                    list.add(txtFile);
                }
                break;
            case PPT:
                File pptFile = new File(file, fileName + ".ppt");
                if (pptFile.exists()) {
                    list.add(pptFile);
                }
                File pptxFile = new File(file, fileName + ".pptx");
                if (pptxFile.exists()) {
                    list.add(pptxFile);
                }
                break;
            case EXCEL:
                File xlsFile = new File(file, fileName + ".xls");
                if (xlsFile.exists()) {
                    list.add(xlsFile);
                }
                File xlsxFile = new File(file, fileName + ".xlsx");
                if (xlsxFile.exists()) {
                    list.add(xlsxFile);
                }
                break;
        }
        return list;
    }

    /**
     * 获取本地上传文档保存路径 去重
     */
    public static String getDocumentSaveFilePath(File file, int type) {
        // Both substrings split at the last dot, so "a.b.docx" gives base "a.b" and suffix
        // ".docx".
        String fileName = file.getName().substring(0, file.getName().lastIndexOf("."));
        String suffix = file.getName().substring(file.getName().lastIndexOf("."));
        File parentFile = file.getParentFile();
        String fileName1 = fileName;
        // At i=1 the plain name is checked and, if taken, replaced by "name(1)" for the next pass,
        // so 1000 candidates up to "name(999)" are checked before null is returned. A name counts
        // as taken if any same-family extension exists or the exact name with the original suffix
        // exists.
        for (int i = 1; i < 1001; i++) {
            List<File> list = exist(parentFile, fileName1, type);
            if (list.isEmpty()) {
                File file1 = new File(parentFile, fileName1 + suffix);
                if (!file1.exists()) {
                    return file1.getAbsolutePath();
                }
            }
            fileName1 = fileName + "(" + i + ")";
        }
        return null;
    }

    /**
     * Copies originFile over targetFile, creating missing parent folders, then deletes the
     * original; returns true only when the copy finished and the delete succeeded, so a failed
     * delete leaves both files and returns false.
     */
    public static boolean moveFile(File originFile, File targetFile) {
        if (originFile == null || !originFile.exists()) return false;
        boolean success = false;
        File targetparent = targetFile.getParentFile();
        if (!targetparent.exists()) targetparent.mkdirs();
        try (FileInputStream is = new FileInputStream(originFile); FileOutputStream out = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.flush();
            success = originFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Returns null when the file cannot be opened and wraps any other read error in a
     * RuntimeException.
     */
    public static byte[] readFileToBytes(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            fis.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
