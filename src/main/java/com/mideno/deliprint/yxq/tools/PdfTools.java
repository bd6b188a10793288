/*
 * Converts between PDF files and bitmaps. pdfToBitmap renders every page at screen density,
 * resizes later pages to the first page's size and optionally crops them. cropBitmapsFromPdf crops
 * an existing list of bitmaps. saveBitmaps2AsPdf writes a PDF in one of two ways. When a crop is
 * given but not needed, it copies the source file as is. Otherwise it builds a new document from
 * per-page PNGs in a temp folder, scaled to a fixed width.
 */
package com.mideno.deliprint.yxq.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.mideno.deliprint.yxq.utils.YXQPDFTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfTools {

    /**
     * Whether to crop is decided from the first bitmap only and then applied to every bitmap. If
     * no crop is needed, the returned list holds the original bitmap objects. A null or empty
     * input gives an empty list.
     */
    public static List<Bitmap> cropBitmapsFromPdf(List<Bitmap> bitmaps, float[] crop) {
        List<Bitmap> b = new ArrayList<>();
        if (bitmaps != null && !bitmaps.isEmpty()) {
            boolean needCropBitmap = BitmapUtils.getNeedCropBitmap(bitmaps.get(0), crop);

            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap clipBitmap = bitmaps.get(i);
                if (needCropBitmap) {
                    clipBitmap = BitmapUtils.cropBitmapUsingCreate(clipBitmap, crop);
                }
                b.add(clipBitmap);
            }
        }
        return b;
    }


    /**
     * The result is an empty list, not null, when the file cannot be opened or parsed.
     */
    public static List<Bitmap> pdfToBitmap(Context context, String pdfPath, float[] crop) {
        File pdfFile = new File(pdfPath);

        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

        PdfRenderer pdfRenderer = null;
        try {
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }


        List<Bitmap> bitmaps = new ArrayList<>();

        int pageCount = pdfRenderer.getPageCount();

        int baseWidth = 0;
        int baseHeight = 0;
        for (int i = 0; i < pageCount; i++) {
            PdfRenderer.Page page = pdfRenderer.openPage(i);

            // PDF page sizes are in points of 1/72 inch. Multiplying by densityDpi before dividing
            // by 72 keeps integer precision. For example, a 595-point-wide page at 480 dpi becomes
            // 480*595/72 = 3966 pixels.
            int width = context.getResources().getDisplayMetrics().densityDpi * page.getWidth() / 72;
            int height = context.getResources().getDisplayMetrics().densityDpi * page.getHeight() / 72;

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

            // All pages are matched to the first page's pixel size, so the list has one uniform
            // size even if the PDF mixes page formats.
            if (i == 0) {
                // 设置第一页的宽高为基准值
                baseWidth = bitmap.getWidth();
                baseHeight = bitmap.getHeight();
            } else {
                // 对后续页面进行大小调整
                bitmap = BitmapUtils.getResizedBitmap(context, baseWidth, baseHeight, bitmap, -1, 0);
            }

            if (crop != null) {
                bitmap = BitmapUtils.cropBitmapUsingCreate(bitmap, crop);
            }

            bitmaps.add(bitmap);

            // PdfRenderer allows only one open page at a time, so each page must be closed before
            // the next openPage call.
            page.close();
        }

        pdfRenderer.close();

        return bitmaps;
    }

    /**
     * Returns the absolute path of the written PDF, or null if there are no bitmaps, no save path
     * can be derived, the file cannot be created, or writing fails.
     */
    public static String saveBitmaps2AsPdf(File src, int width, int height, List<Bitmap> bitmaps, File saveFile, float[] crop, String tempPath) {
        if (bitmaps.isEmpty()) return null;

        String pdfName = FileTools.getDocumentSaveFilePath(saveFile, 2);
        if (pdfName == null) return null;
        File saveFileAsPdf = new File(pdfName);
        // Errors from createNewFile are ignored. The exists check that follows decides whether to
        // go on.
        try {
            saveFileAsPdf.createNewFile();
        } catch (Exception ignored) {
        }
        if (!saveFileAsPdf.exists()) return null;

        Bitmap b = bitmaps.get(0);
        // When a crop is given but is not needed, the source file's bytes are copied unchanged
        // into the output. If the copy fails, the partial output is deleted. When crop is null,
        // this branch is skipped and the document is rebuilt.
        if (crop != null && !BitmapUtils.getNeedCropBitmap(b, crop)) {
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(saveFileAsPdf)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.flush();
                return saveFileAsPdf.getAbsolutePath();
            } catch (Exception ignored) {
                try {
                    saveFileAsPdf.delete();
                } catch (Exception ignoredDelete) {
                }
                return null;
            }
        }

        float[] scale = BitmapUtils.getCropBitmapScale(b, crop);

        PdfDocument pdfDocument = new PdfDocument();
        try {
        PdfDocument.PageInfo pageInfo = null;

        int i = 0;
        for (Bitmap bitmap : bitmaps) {
            // Each bitmap's page image is re-read from tempPath as 0.png, 1.png and so on, in list
            // order. The list bitmaps themselves supply only the count and the coordinate basis
            // for upscaling the crop.
            String filePath = new File(tempPath, i + ".png").getAbsolutePath();
            Bitmap raw = BitmapUtils.readBitmapFromRawFile(filePath);

            int newWidth = 2520;
            // The height keeps the aspect ratio at the fixed 2520-pixel width. For example, a
            // 1000x1414 image gives 2520*1414/1000 = 3563 rows.
            int newHeight = (int) ((float) newWidth * raw.getHeight() / raw.getWidth());

            Bitmap b1 = Bitmap.createScaledBitmap(raw, newWidth, newHeight, true);
            raw.recycle();

            if (crop != null) {
                // The crop coordinates refer to the list bitmap's size, so they are rescaled to
                // the 2520-wide image before cropping.
                b1 = BitmapUtils.cropBitmapUsingCreate(b1, YXQPDFTools.upscaleCoordinates(crop, bitmap, b1));
                // The page size is set once from the first cropped image, scaled by the crop scale
                // factors, and then reused for every page.
                if (pageInfo == null) {
                    pageInfo = new PdfDocument.PageInfo.Builder((int) (b1.getWidth() * scale[0]), (int) (b1.getHeight() * scale[1]), bitmaps.size()).create();
                }
            } else if (pageInfo == null) {
                pageInfo = new PdfDocument.PageInfo.Builder(b1.getWidth(), b1.getHeight(), bitmaps.size()).create();
            }

            // Each image is drawn at its pixel size from the page's top-left corner.
            RectF rectF = new RectF(0, 0, b1.getWidth(), b1.getHeight());


            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            page.getCanvas().drawBitmap(b1, null, rectF, null);
            pdfDocument.finishPage(page);
            b1.recycle();

            i++;
        }

        // If writing fails, the incomplete output file is removed and null is returned.
        try (FileOutputStream fos = new FileOutputStream(saveFileAsPdf)) {
            pdfDocument.writeTo(fos);
            pdfDocument.close();
        } catch (IOException ioe) {
            try {
                saveFileAsPdf.delete();
            } catch (Exception ignored) {
            }
            return null;
        }
        return saveFileAsPdf.getAbsolutePath();
        } finally {
            pdfDocument.close();
        }
    }


}
