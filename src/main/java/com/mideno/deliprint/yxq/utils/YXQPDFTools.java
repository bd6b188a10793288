/*
 * Renders each page of a PDF with Pdfium into a file named by its 0-based page number, then loads
 * those files back as bitmaps scaled to fit 840×1188. pdfToImageSaveOrdered reads the page count
 * and the first page's size. It skips rendering when savePath already holds as many entries as
 * there are pages; otherwise it renders pages on a thread pool where a semaphore lets only three
 * run at once. readPdfAsBitmaps calls it, sorts the files by page number and fills
 * ReadPdfAsBitmapsResult with the scaled bitmaps. upscaleCoordinates maps four x,y points from one
 * bitmap size to another.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

public class YXQPDFTools {

    /**
     * 2520×3564 is two-thirds of the 3780×5346 render bound used in renderPdfPage.
     */
    public static final int BASE_WIDTH = 2520;
    public static final int BASE_HEIGHT = 3564;
    public static final float BASE_WIDTH_FLOAT = 2520;
    public static final float BASE_HEIGHT_FLOAT = 3564;

    public static ReadPdfAsBitmapsResult pdfToImageSaveOrdered(Context context, String pdfPath, int threadCount, String savePath) throws InterruptedException, ExecutionException, IOException {
        long bt = System.currentTimeMillis();
        File renderCache = new File(context.getFilesDir() + "/printCache/pdf2imageOri/");
        if (!renderCache.exists()) {
            renderCache.mkdirs();
        }
        long bt2 = System.currentTimeMillis();
        File imgRoot = new File(savePath);
        if (!imgRoot.exists()) imgRoot.mkdirs();

        File pdfFile = new File(pdfPath);
        PdfiumCore core = new PdfiumCore(context);
        ReadPdfAsBitmapsResult result = new ReadPdfAsBitmapsResult();
        // 获取Pdf的页数
        int pageCount;
        // The document is opened here only to read the page count and the first page's size in
        // points. try-with-resources closes the descriptor after closeDocument.
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)) {
            PdfDocument doc = core.newDocument(pfd);
            pageCount = core.getPageCount(doc);
            int pdfWidth = core.getPageWidthPoint(doc, 0);
            int pdfHeight = core.getPageHeightPoint(doc, 0);
            result.setPdfWidth(pdfWidth);
            result.setPdfHeight(pdfHeight);
            core.closeDocument(doc);
        }

        // 已经被渲染过，使用缓存
        File[] pngFiles = imgRoot.listFiles();
        result.setOriginImagesPath(savePath);
        // The cache test counts every entry in savePath, not only PNGs, and checks neither page
        // sizes nor contents. On a cache hit, bitmapList stays null.
        if (pngFiles != null && pngFiles.length == pageCount) {
            LogUtils.d("PDF图片已缓存，使用缓存");
            return result;
        }

        ExecutorService executorService = Executors.newFixedThreadPool(threadCount);
        List<Future<Void>> futureList = new ArrayList<>();
        // At most three pages render at once, whatever threadCount is. A full 3780×5346 ARGB_8888
        // page bitmap is about 81 MB, so this caps peak memory.
        final Semaphore semaphore = new Semaphore(3);//限制同时渲染的页数
        for (int i = 0; i < pageCount; i++) {
            final int pageNum = i;
            Future<Void> future = executorService.submit(() -> renderPdfPage(semaphore, context, pdfFile, pageNum, imgRoot));
            futureList.add(future);
        }

        executorService.shutdown();
        // Waits in page order. The first failed page throws ExecutionException from here and later
        // pages are not awaited, although the shut-down pool still runs them.
        for (Future<Void> f : futureList) {
            f.get();
        }
        LogUtils.d("处理PDF耗时:" + (System.currentTimeMillis() - bt));
        return result;
    }

    /**
     * Each call opens its own PdfiumCore and document, so threads never share a handle. The permit
     * is always returned in finally, and exceptions are printed and rethrown.
     */
    private static Void renderPdfPage(Semaphore semaphore, Context context, File pdfFile, int pageNum, File imgRoot) throws Exception {
        // acquire sits outside try, so an interrupt here never reaches the release in finally.
        semaphore.acquire();
        PdfiumCore c = null;
        ParcelFileDescriptor pfd = null;
        PdfDocument doc = null;
        Bitmap bitmap = null;
        try {
            long bt = System.currentTimeMillis();
            c = new PdfiumCore(context);
            pfd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            doc = c.newDocument(pfd);
            c.openPage(doc, pageNum);
            int pdfWidth = c.getPageWidthPoint(doc, pageNum);
            int pdfHeight = c.getPageHeightPoint(doc, pageNum);

            // Fits the page inside 3780×5346 while keeping its aspect ratio. A 630×891-point page
            // gives factor 6 and 3780×5346; a 945×891 page gives min(4, 6) = 4 and 3780×3564.
            float wUnit = 3780.0F / pdfWidth;
            float hUnit = 5346.0F / pdfHeight;
            // 缩放比例
            float factor = Math.min(wUnit, hUnit);
            int width = (int) (pdfWidth * factor);
            int height = (int) (pdfHeight * factor);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            c.renderPageBitmap(doc, bitmap, pageNum, 0, 0, width, height);
            // The file name is the bare 0-based page number, which readPdfAsBitmaps parses back
            // for sorting.
            File pngFile = new File(imgRoot, pageNum + ".png");

            BitmapUtils.saveBitmapToRawFile(bitmap, pngFile);
            bitmap.recycle();
            LogUtils.d("图片：" + pageNum + "耗时:" + (System.currentTimeMillis() - bt));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // Order here: close the document, return the permit, then close the descriptor. A
            // non-null doc implies that c was created.
            if (bitmap != null) bitmap.recycle();
            if (doc != null) c.closeDocument(doc);
            semaphore.release();
            if (pfd != null) pfd.close();
        }
        return null;
    }

    /**
     * 将PDF渲染为图片后按页读取并缩放
     */
    public static ReadPdfAsBitmapsResult readPdfAsBitmaps(Context context, String pdfPath, int threadCount, String savePath) throws IOException, ExecutionException, InterruptedException {
        LogUtils.d("可用线程数:" + threadCount);
        ReadPdfAsBitmapsResult result = pdfToImageSaveOrdered(context, pdfPath, threadCount, savePath);

        File pdfSrcFile = new File(result.getOriginImagesPath());
        // Only .png names are read back, although the cache test above counted every entry.
        File[] pngFiles = pdfSrcFile.listFiles((dir, name) -> name.endsWith(".png"));

        if (pngFiles == null || pngFiles.length == 0) {
            result.setBitmapList(new ArrayList<>());
            return result;
        }

        // 按照文件名称排序
        Arrays.sort(pngFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                int int1 = Integer.parseInt(o1.getName().replace(".png", ""));
                int int2 = Integer.parseInt(o2.getName().replace(".png", ""));
                return int1 - int2;
            }
        });

        List<Bitmap> pdfBitmaps = new ArrayList<>(pngFiles.length);
        for (File pngFile : pngFiles) {
            Bitmap resultBm = BitmapUtils.readBitmapFromRawFile(pngFile.getAbsolutePath());
            // Fits each page inside 840×1188, which is 3780×5346 times 2/9. A 3780×3564 render
            // becomes about 840×792 after truncation to int.
            float wUnit = (float) 840 / resultBm.getWidth();
            float hUnit = (float) 1188 / resultBm.getHeight();
            // 缩放比例
            float factor = Math.min(wUnit, hUnit);
            pdfBitmaps.add(Bitmap.createScaledBitmap(resultBm, (int) (resultBm.getWidth() * factor), (int) (resultBm.getHeight() * factor), true));
            resultBm.recycle();
        }
        result.setBitmapList(pdfBitmaps);
        return result;
    }

    public static float[] upscaleCoordinates(float[] coordinates, Bitmap originalMaskBitmap, Bitmap upscaledMaskBitmap) {
        // Scales four x,y pairs by the width and height ratios of the two bitmaps. Going from 840
        // to 3780 wide gives scaleX 4.5, so x 100 becomes 450. A null array or one not of length 8
        // throws IllegalArgumentException.
        if (coordinates == null || coordinates.length != 8) {
            throw new IllegalArgumentException("Coordinates array must contain exactly 8 values.");
        }

        float scaleX = (float) upscaledMaskBitmap.getWidth() / originalMaskBitmap.getWidth();
        float scaleY = (float) upscaledMaskBitmap.getHeight() / originalMaskBitmap.getHeight();

        float[] upscaledCoordinates = new float[8];
        for (int i = 0; i < coordinates.length; i += 2) {
            upscaledCoordinates[i] = coordinates[i] * scaleX;
            upscaledCoordinates[i + 1] = coordinates[i + 1] * scaleY;
        }

        return upscaledCoordinates;
    }

    /**
     * pdfWidth and pdfHeight hold the first page's size in points. bitmapList is null until
     * readPdfAsBitmaps sets it.
     */
    public static class ReadPdfAsBitmapsResult {
        List<Bitmap> bitmapList;
        String originImagesPath;
        int pdfWidth = 0;
        int pdfHeight = 0;

        public List<Bitmap> getBitmapList() {
            return bitmapList;
        }

        public void setBitmapList(List<Bitmap> bitmapList) {
            this.bitmapList = bitmapList;
        }

        public String getOriginImagesPath() {
            return originImagesPath;
        }

        public void setOriginImagesPath(String originImagesPath) {
            this.originImagesPath = originImagesPath;
        }

        public int getPdfHeight() {
            return pdfHeight;
        }

        public void setPdfHeight(int pdfHeight) {
            this.pdfHeight = pdfHeight;
        }

        public int getPdfWidth() {
            return pdfWidth;
        }

        public void setPdfWidth(int pdfWidth) {
            this.pdfWidth = pdfWidth;
        }
    }
}
