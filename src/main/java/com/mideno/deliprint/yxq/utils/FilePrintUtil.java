package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.mideno.deliprint.yxq.tools.BitmapUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Document printing: PDF pages as bitmaps, page scaling, and turning word/text files into PDFs.
 */
public class FilePrintUtil {

    private static final String TAG = "FilePrintUtil";

    /**
     * Width in pixels a PDF page is rendered at (A4 at 8 dots per mm).
     */
    private static final int PAGE_RENDER_WIDTH = 1680;

    private static final String FONT_ASSET = "fonts/PingFang Medium.ttf";

    private static final String PDF_CACHE_DIR = "/storage/emulated/0/Android/data/com.mideno.deliprint.yxq/cache/pdf/";

    /**
     * A copy the same size drawn over white, so transparent pixels come out white. A null input
     * returns null.
     */
    public static Bitmap compressPic_new(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        Bitmap newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        cv.drawColor(Color.WHITE);
        cv.drawBitmap(bm, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
        return newbmp;
    }

    public static Bitmap bitmap2Gray(Bitmap bitmap) {
        return BitmapUtils.bitmap2Gray(bitmap);
    }

    /**
     * The bitmap scaled to newWidth x newHeight.
     */
    public static Bitmap setPictureZoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap placed on a white newWidth x newHeight canvas, scaled to fit inside it with its
     * aspect ratio kept and centred horizontally.
     */
    public static Bitmap setImgSize(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        float scale = Math.min((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((newWidth - bitmap.getWidth() * scale) / 2f, 0);
        canvas.drawBitmap(bitmap, matrix, null);
        return result;
    }

    /**
     * Number of pages of the PDF at path, 0 when it cannot be read.
     */
    public static int pagesData(Context context, String path) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (Exception e) {
            Log.e(TAG, "pagesData: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Page index (0-based) of the PDF at path drawn on white, PAGE_RENDER_WIDTH wide; null when the
     * file or page cannot be read.
     */
    public static Bitmap filePrintBitMap(Context context, String path, int index) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            if (index < 0 || index >= renderer.getPageCount()) {
                return null;
            }
            try (PdfRenderer.Page page = renderer.openPage(index)) {
                int width = PAGE_RENDER_WIDTH;
                int height = Math.max(1, Math.round((float) page.getHeight() * width / page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                return bitmap;
            }
        } catch (Exception e) {
            Log.e(TAG, "filePrintBitMap: " + e.getMessage());
            return null;
        }
    }

    /**
     * The text of a .txt file (UTF-8), or of the paragraphs of a .docx file; "" when unreadable.
     */
    public static String getFileContent(Context context, File file) {
        String name = file.getName().toLowerCase();
        try {
            if (name.endsWith(".docx")) {
                return readDocxText(file);
            }
            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "getFileContent: " + e.getMessage());
            return "";
        }
    }

    /**
     * The PDF font for document text: the app's bundled font (covers CJK), or Helvetica when it
     * cannot be loaded.
     */
    public static Font setFonts(Context context) {
        try {
            File fontFile = new File(context.getCacheDir(), "pdf_font.ttf");
            if (!fontFile.exists()) {
                try (InputStream is = context.getAssets().open(FONT_ASSET); OutputStream os = new FileOutputStream(fontFile)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
            BaseFont baseFont = BaseFont.createFont(fontFile.getAbsolutePath(), BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            return new Font(baseFont, 12);
        } catch (Exception e) {
            Log.e(TAG, "setFonts: " + e.getMessage());
            return new Font(Font.FontFamily.HELVETICA, 12);
        }
    }

    /**
     * Writes the text of a .txt or .docx file as a PDF of the same base name into the cache pdf
     * folder and returns it; null when the file cannot be converted (.doc is not readable here).
     */
    public static File wordBitMap(Context context, File file) {
        String path = file.getPath();
        int start = path.lastIndexOf('/') + 1;
        int end = path.lastIndexOf('.');
        if (end <= start || path.toLowerCase().endsWith(".doc")) {
            Log.e(TAG, "wordBitMap: cannot convert " + path);
            return null;
        }
        File dir = new File(PDF_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File pdf = new File(dir, path.substring(start, end) + ".pdf");
        Document document = new Document();
        try (FileOutputStream fos = new FileOutputStream(pdf)) {
            PdfWriter.getInstance(document, fos);
            document.open();
            document.add(new Paragraph(getFileContent(context, file), setFonts(context)));
            document.close();
            return pdf;
        } catch (Exception e) {
            Log.e(TAG, "wordBitMap: " + e.getMessage());
            return null;
        }
    }

    private static String readDocxText(File file) throws Exception {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("word/document.xml");
            if (entry == null) {
                return "";
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try (InputStream is = zip.getInputStream(entry)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
            }
            String xml = baos.toString("UTF-8");
            StringBuilder sb = new StringBuilder();
            for (String paragraph : xml.split("</w:p>")) {
                Matcher m = Pattern.compile("<w:t(?:\\s[^>]*)?>([^<]*)</w:t>").matcher(paragraph);
                boolean any = false;
                while (m.find()) {
                    sb.append(m.group(1));
                    any = true;
                }
                if (any) {
                    sb.append('\n');
                }
            }
            return sb.toString()
                    .replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
        }
    }
}
