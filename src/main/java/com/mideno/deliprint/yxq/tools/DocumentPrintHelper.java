/*
 * Turns a local document into a PDF file and hands it to a YCallBack, passing null whenever no PDF
 * can be produced. Files already named .pdf come back unchanged, and a PDF already present at the
 * derived output path is reused instead of converting again. Text files are rendered locally with
 * iText as one paragraph, while PowerPoint, Excel and Word files are uploaded through AsyncHelper
 * for online conversion. getPdf writes into a fixed cache pdf folder and detects office types by
 * content type plus extension, whereas getPdfV2 writes beside the source file and detects them by
 * file name alone.
 */
package com.mideno.deliprint.yxq.tools;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.FileResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

public class DocumentPrintHelper {

    /**
     * Looks up a MIME type from the file's extension (null when MimeTypeMap knows none) and
     * uploads the file with that type and the classify tag, building the response handler with the
     * target path; the callback gets the result only if that file exists afterward, and null
     * otherwise or on any failure status.
     */
    private static void convertOnline(File file, String convert2pdfPath, String fileClassify, YCallBack<File> callBack) {
        String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromUrl);
        AsyncHelper.getInstance().convertFile2pdf(file, mimeTypeFromExtension, fileClassify, new FileResponseHandler(convert2pdfPath) {
            @Override
            public void onSuccess(File result) {
                if (result.exists()) {
                    LogUtils.d("在线转换成功");
                    callBack.call(result);
                } else {
                    callBack.call(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                LogUtils.d("在线转换失败:" + error);
                callBack.call(null);
            }
        });
    }

    /**
     * Builds the output path as the cache pdf folder plus the text between the last "/" and the
     * last "." of the path, creating the folder first; for example
     * "/sdcard/Download/report.v2.docx" gives "report.v2.pdf" in that folder, while a path lacking
     * a "/" or a "." yields an empty string.
     */
    private static String getConvertPDFPath(File file) {
        File pdfDir = new File("/storage/emulated/0/Android/data/com.mideno.deliprint.yxq/cache/pdf/");
        if (!pdfDir.exists()) {
            pdfDir.mkdirs();
        }
        String path = file.getPath();
        int lastIndex = path.lastIndexOf("/");
        int lastIndexDot = path.lastIndexOf(".");
        String convert2pdfPath = "";
        if (lastIndex != -1 && lastIndexDot != -1) {
            lastIndex++;
            convert2pdfPath = "/storage/emulated/0/Android/data/com.mideno.deliprint.yxq/cache/pdf/" + path.substring(lastIndex, lastIndexDot) + ".pdf";
        }
        return convert2pdfPath;
    }

    /**
     * The ".pdf" test is case sensitive, so a name ending ".PDF" goes on to the conversion
     * branches. The callback runs on the caller's thread for the pdf, cached and txt cases, and
     * from the FileResponseHandler callbacks for online conversion.
     */
    public static void getPdf(Context context, File file, YCallBack<File> callBack) {
        String name = file.getName();
        if (name.endsWith(".pdf")) {
            LogUtils.d("无需转换");
            callBack.call(file);
        } else {
            // The output name depends only on the base name, so "a.txt" and "a.docx" map to the
            // same PDF and whichever was converted first is returned for both.
            File existsPdf = checkPdfExists(file);
            if (existsPdf == null || !existsPdf.exists()) {
                String path = getConvertPDFPath(file);
                if (name.endsWith(".txt")) {
                    Document document = new Document();
                    File parent = new File(path);
                    // Opening the stream creates or truncates the target file; the writer must be
                    // attached before open() so the content reaches the stream, and close()
                    // finishes the PDF before its path is reported.
                    try (FileOutputStream fos = new FileOutputStream(parent)) {
                        PdfWriter.getInstance(document, fos);
                        document.open();
                        document.setPageCount(1);
                        Paragraph title = new Paragraph(FilePrintUtil.getFileContent(context, file), FilePrintUtil.setFonts(context));
                        document.add(title);
                        document.close();
                        callBack.call(new File(path));
                    } catch (Exception exception) {
                        LogUtils.d("txt转换pdf异常:" + exception.getMessage());
                        callBack.call(null);
                    }
                } else {
                    String fileClassify;
                    // Checks run in the order ppt, excel, word and the first match wins; isPPT and
                    // isExcel need both a matching content type from the FileProvider URI and a
                    // matching extension.
                    if (FileTypeTools.isPPT(context, file.getAbsolutePath())) {
                        fileClassify = "ppt";
                    } else if (FileTypeTools.isExcel(context, file.getAbsolutePath())) {
                        fileClassify = "excel";
                    } else if (FileTypeTools.isWord(context, file)) {
                        fileClassify = "word";
                    } else {
                        callBack.call(null);
                        return;
                    }
                    convertOnline(file, getConvertPDFPath(file), fileClassify, callBack);
                }
            } else {
                LogUtils.d("已经转换转换过了");
                callBack.call(existsPdf);
            }
        }
    }

    /**
     * Returns the cache-folder PDF for this file only when it is already on disk, otherwise null.
     */
    private static File checkPdfExists(File file) {
        String convert2pdfPath = getConvertPDFPath(file);
        File pdfFile = new File(convert2pdfPath);
        if (pdfFile.exists()) {
            return pdfFile;
        }
        return null;
    }

    /**
     * Same flow as getPdf, but the PDF sits next to the source file, both lower- and upper-case
     * ".pdf" and ".txt" are accepted (mixed case such as ".Pdf" is not), and office types are
     * recognised by name only.
     */
    public static void getPdfV2(Context context, File file, YCallBack<File> callBack) {
        String name = file.getName();
        if (name.endsWith(".pdf") || name.endsWith(".PDF")) {
            callBack.call(file);
        } else {
            // check exists
            File converted = checkPdfExistsV2(file);
            // Returning here avoids rewriting a PDF that an earlier call already produced for the
            // same base name in that folder.
            if (converted != null && converted.exists()) {
                LogUtils.d("已经转换转换过了");
                callBack.call(converted);
                return;
            }
            String pdfPath = getConvertPDFPathV2(file);
            if (name.endsWith(".txt") || name.endsWith(".TXT")) {
                Document document = new Document();
                File parent = new File(pdfPath);
                try (FileOutputStream fos = new FileOutputStream(parent)) {
                    PdfWriter.getInstance(document, fos);
                    document.open();
                    document.setPageCount(1);
                    Paragraph paragraph = new Paragraph(FilePrintUtil.getFileContent(context, file), FilePrintUtil.setFonts(context));
                    document.add(paragraph);
                    document.close();
                    callBack.call(new File(pdfPath));
                } catch (Exception e) {
                    LogUtils.d("txt转换pdf异常:" + e.getMessage());
                    callBack.call(null);
                }
            } else {
                String fileClassify;
                if (FileTypeTools.isPPTByName(context, file)) {
                    fileClassify = "ppt";
                } else if (FileTypeTools.isExcelByName(context, file)) {
                    fileClassify = "excel";
                } else if (FileTypeTools.isWordByName(context, file)) {
                    fileClassify = "word";
                } else {
                    callBack.call(null);
                    return;
                }
                convertOnline(file, pdfPath, fileClassify, callBack);
            }
        }
    }

    private static boolean isPPT(String filepath) {
        if (filepath == null) {
            return false;
        }
        try {
            if (filepath.endsWith(".ppt")
                    || filepath.endsWith(".PPT")
                    || filepath.endsWith(".pptx")
                    || filepath.endsWith(".PPTX")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static File checkPdfExistsV2(File file) {
        String convert2pdfPath = getConvertPDFPathV2(file);
        File pdfFile = new File(convert2pdfPath);
        if (pdfFile.exists()) {
            return pdfFile;
        }
        return null;
    }

    //获取转换之后pdf路径 规则为 文件同目录下
    private static String getConvertPDFPathV2(File file) {
        // A name with no dot is used whole as the base name.
        String convert2pdfPath;
        String name = file.getName();
        int lastIndexDot = name.lastIndexOf(".");
        if (lastIndexDot != -1) {
            name = name.substring(0, lastIndexDot);
        }
        // Example: "/x/y/notes.txt" becomes "/x/y/notes.pdf", and "/x/y/notes" maps to the same
        // path.
        convert2pdfPath = new File(file.getParent(), name + ".pdf").getAbsolutePath();
        return convert2pdfPath;
    }

}
