/*
 * Renders one page of a picked PDF into several label-sized bitmaps so different scaling and
 * thresholding routes can be compared side by side and saved as PNG files. A render request on the
 * UI thread checks the millimetre inputs, converts them to printer dots and hands the work to a
 * background pool. The worker rasterises the page and builds three binary versions: smooth-scaled,
 * rendered directly at label size, and supersampled. It then copies detected linear barcode
 * regions from the direct binary over the smooth-scaled one. The result returns to the UI thread,
 * where a sequence number drops stale results and the activity takes over the new bitmaps,
 * recycling the previous set. The processing flag keeps a second render, page change or PDF pick
 * from starting while one is running.
 */
package com.mideno.deliprint.yxq.test;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.utils.CodeStructureOptimizer;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.galnotra.sticker.p.context.DeviceContextProxy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen state lives in the activity fields; heavy work happens on a pool thread and comes back
 * through applyRenderResult.
 */
public class BitmapResizeTestActivity extends InitActivity {
    /**
     * Request code that onActivityResult matches to recognise the document picker's reply.
     */
    private static final int REQUEST_SELECT_PDF = 2301;
    /**
     * Default label width in millimetres, written to the width input by initData.
     */
    private static final float DEFAULT_TARGET_WIDTH_MM = 100f;
    /**
     * Default label height in millimetres, written to the height input by initData.
     */
    private static final float DEFAULT_TARGET_HEIGHT_MM = 150f;
    /**
     * Threshold passed to BitmapUtils.toBlackWhite for each thresholded output and printed in
     * every info line; downsampleToBinary uses block coverage instead.
     */
    private static final int PRINT_BINARY_THRESHOLD = 135;
    /**
     * Largest supersampling factor tried; calculateSupersampleScale steps down from here.
     */
    private static final int PDF_SUPERSAMPLE_SCALE = 4;
    /**
     * Cap on pixels in the supersampled render; for example 800 x 1200 dots at factor 4 is
     * 15,360,000 pixels, under the cap.
     */
    private static final long MAX_SUPERSAMPLE_PIXELS = 20_000_000L;
    /**
     * Cap on the rasterised page width; calculateRenderSize scales both sides down proportionally
     * above it.
     */
    private static final int MAX_PDF_RENDER_WIDTH = 2592;
    /**
     * Share of a supersampled block's full darkness needed to turn the output dot black.
     */
    private static final float MIN_BLACK_COVERAGE = 0.30f;

    private ImageView ivSource;
    private ImageView ivTargetRendered;
    private ImageView ivTargetBinary;
    private ImageView ivCodeElements;
    private ImageView ivFiltered;
    private ImageView ivOptimized;
    private ImageView ivHybrid;
    private TextView tvPdfInfo;
    private TextView tvPage;
    private TextView tvSourceInfo;
    private TextView tvTargetRenderedInfo;
    private TextView tvTargetBinaryInfo;
    private TextView tvCodeElementsInfo;
    private TextView tvFilteredInfo;
    private TextView tvOptimizedInfo;
    private TextView tvHybridInfo;
    private TextView tvSavePath;
    private EditText etTargetWidth;
    private EditText etTargetHeight;

    /**
     * The page currently on screen. The activity owns these from applyRenderResult until
     * recycleBitmaps or onDestroy releases them; codeElementsBitmap may stay null.
     */
    private Bitmap sourceBitmap;
    private Bitmap targetRenderedBitmap;
    private Bitmap targetBinaryBitmap;
    private Bitmap codeElementsBitmap;
    private Bitmap filteredBinaryBitmap;
    private Bitmap optimizedBinaryBitmap;
    private Bitmap hybridBinaryBitmap;
    /**
     * Set only by a new pick in onActivityResult and kept across page changes.
     */
    private Uri selectedPdfUri;
    private String selectedPdfName;
    /**
     * Zero-based page on screen. While pageCount is 0 the next-page check (currentPage < -1)
     * fails, so paging stays off until a render reports the real count.
     */
    private int currentPage;
    private int pageCount;
    /**
     * Incremented by each render request and by onDestroy; each worker keeps its own value, and
     * applyRenderResult discards a result whose value no longer matches.
     */
    private int renderSequence;
    /**
     * True from the start of a render until applyRenderResult accepts its result; blocks paging,
     * picking and further renders meanwhile.
     */
    private boolean processing;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BitmapResizeTestActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bitmap_resize_test;
    }

    @Override
    public void setStatusBar() {
        setStatusBarColor(Color.WHITE, true);
    }

    @Override
    public void initView() {
        ivSource = findViewById(R.id.iv_source);
        ivTargetRendered = findViewById(R.id.iv_target_rendered);
        ivTargetBinary = findViewById(R.id.iv_target_binary);
        ivCodeElements = findViewById(R.id.iv_code_elements);
        ivFiltered = findViewById(R.id.iv_filtered);
        ivOptimized = findViewById(R.id.iv_optimized);
        ivHybrid = findViewById(R.id.iv_hybrid);
        tvPdfInfo = findViewById(R.id.tv_pdf_info);
        tvPage = findViewById(R.id.tv_page);
        tvSourceInfo = findViewById(R.id.tv_source_info);
        tvTargetRenderedInfo = findViewById(R.id.tv_target_rendered_info);
        tvTargetBinaryInfo = findViewById(R.id.tv_target_binary_info);
        tvCodeElementsInfo = findViewById(R.id.tv_code_elements_info);
        tvFilteredInfo = findViewById(R.id.tv_filtered_info);
        tvOptimizedInfo = findViewById(R.id.tv_optimized_info);
        tvHybridInfo = findViewById(R.id.tv_hybrid_info);
        tvSavePath = findViewById(R.id.tv_save_path);
        etTargetWidth = findViewById(R.id.et_target_width);
        etTargetHeight = findViewById(R.id.et_target_height);
    }

    @Override
    public void initData() {
        etTargetWidth.setText(formatMillimeter(DEFAULT_TARGET_WIDTH_MM));
        etTargetHeight.setText(formatMillimeter(DEFAULT_TARGET_HEIGHT_MM));
        updatePageText();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_select_pdf).setOnClickListener(this);
        findViewById(R.id.btn_previous_page).setOnClickListener(this);
        findViewById(R.id.btn_next_page).setOnClickListener(this);
        findViewById(R.id.btn_regenerate).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.btn_select_pdf) {
            selectPdf();
        } else if (viewId == R.id.btn_previous_page) {
            // The processing check must come before the index changes, because renderCurrentPage
            // would ignore the call but currentPage would already have moved.
            if (!processing && currentPage > 0) {
                currentPage--;
                renderCurrentPage();
            }
        } else if (viewId == R.id.btn_next_page) {
            if (!processing && currentPage < pageCount - 1) {
                currentPage++;
                renderCurrentPage();
            }
        } else if (viewId == R.id.btn_regenerate) {
            renderCurrentPage();
        } else if (viewId == R.id.btn_save) {
            saveBitmaps();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_PDF || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        selectedPdfUri = data.getData();
        try {
            getContentResolver().takePersistableUriPermission(selectedPdfUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException ignored) {
            // The persistable grant is optional; the URI is still used without it.
        }
        selectedPdfName = queryDisplayName(selectedPdfUri);
        // A new document starts at its first page; pageCount is reset so paging stays disabled
        // until this render reports the real count.
        currentPage = 0;
        pageCount = 0;
        renderCurrentPage();
    }

    /**
     * Refused while a render runs, because the new pick's render would be rejected by the
     * processing check in renderCurrentPage.
     */
    private void selectPdf() {
        if (processing) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        // The persistable flag lets onActivityResult try takePersistableUriPermission on the
        // returned URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_SELECT_PDF);
    }

    /**
     * Validates the inputs on the UI thread and starts a background render. It returns early with
     * a toast when no document is picked or a size is invalid or too small, and returns silently
     * while another render runs.
     */
    private void renderCurrentPage() {
        if (selectedPdfUri == null) {
            Toast.makeText(this, "请先选择 PDF", Toast.LENGTH_SHORT).show();
            return;
        }
        if (processing) {
            return;
        }
        Float targetWidthMm = readMillimeter(etTargetWidth);
        Float targetHeightMm = readMillimeter(etTargetHeight);
        if (targetWidthMm == null || targetHeightMm == null) {
            Toast.makeText(this, "请输入正确的标签宽高", Toast.LENGTH_SHORT).show();
            return;
        }

        // Dot density from the device proxy; a zero or negative value falls back to 8 dots per
        // millimetre.
        float dotPerMm = DeviceContextProxy.getInstance().getDotPerMM();
        if (dotPerMm <= 0f) {
            dotPerMm = 8f;
        }
        // Millimetres become dots, e.g. 100 x 150 mm at 8 dots/mm gives 800 x 1200 and padding 8,
        // which after centring leaves 4 px on each side.
        int targetWidth = Math.max(1, Math.round(targetWidthMm * dotPerMm));
        int targetHeight = Math.max(1, Math.round(targetHeightMm * dotPerMm));
        int padding = Math.max(0, Math.round(dotPerMm));
        // Padding is subtracted from each side before fitting, so each side must exceed it to
        // leave a positive inner area.
        if (targetWidth <= padding || targetHeight <= padding) {
            Toast.makeText(this, "标签尺寸过小", Toast.LENGTH_SHORT).show();
            return;
        }

        // The flag, the sequence token and local copies of the inputs are set before the worker
        // starts, so background code never reads fields the UI thread may change.
        processing = true;
        int sequence = ++renderSequence;
        int pageIndex = currentPage;
        Uri pdfUri = selectedPdfUri;
        YXQLoading.loading(this);
        // Effectively final copy for the lambda, since dotPerMm may have been reassigned by the
        // fallback above.
        float renderDotPerMm = dotPerMm;
        ThreadManager.getLongPool().execute(() -> {
            RenderResult result = renderPdfPage(pdfUri, pageIndex, targetWidth, targetHeight, padding, renderDotPerMm);
            // An error result carries no bitmaps and goes straight to the UI thread; otherwise
            // barcode detection and blending also run on this worker.
            if (!result.hasRenderedBitmaps()) {
                runOnUiThread(() -> applyRenderResult(sequence, result));
                return;
            }
            detectBarcodesAndBlend(sequence, result);
        });
    }

    /**
     * Opens the document, rasterises the requested page and builds the source, direct,
     * smooth-scaled and supersampled bitmaps. Any exception becomes an error result carrying its
     * message, or a generic text when the message is null.
     */
    private RenderResult renderPdfPage(Uri uri, int pageIndex, int targetWidth, int targetHeight, int padding, float dotPerMm) {
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            fileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
            if (fileDescriptor == null) {
                return RenderResult.error("无法打开 PDF");
            }
            renderer = new PdfRenderer(fileDescriptor);
            int pages = renderer.getPageCount();
            if (pages <= 0) {
                return RenderResult.error("PDF 中没有可解析页面");
            }
            // Clamps an out-of-range index to the nearest valid page; the returned pageIndex tells
            // the UI which page was actually drawn.
            pageIndex = Math.min(Math.max(pageIndex, 0), pages - 1);

            // The first page fixes the render size used for every page.
            int[] renderSize;
            // PdfRenderer keeps only one page open at a time, so page 0 is opened just to measure
            // it and is closed before the requested page opens; for page 0 one open serves both
            // purposes.
            if (pageIndex != 0) {
                PdfRenderer.Page firstPage = renderer.openPage(0);
                renderSize = calculateRenderSize(firstPage);
                firstPage.close();
                page = renderer.openPage(pageIndex);
            } else {
                page = renderer.openPage(0);
                renderSize = calculateRenderSize(page);
            }

            int[] pageRenderSize = calculateRenderSize(page);
            // The page is first rasterised at its own natural size into a new ARGB bitmap.
            Bitmap bitmap = Bitmap.createBitmap(pageRenderSize[0], pageRenderSize[1], Bitmap.Config.ARGB_8888);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            // A page whose size differs from the first page's is fitted and centred into the first
            // page's render box with no padding, so every source bitmap has that box's size.
            if (bitmap.getWidth() != renderSize[0] || bitmap.getHeight() != renderSize[1]) {
                Bitmap scaled = resizeBitmap(bitmap, renderSize[0], renderSize[1], 0, true);
                bitmap.recycle();
                bitmap = scaled;
            }
            // Returns a new copy drawn over opaque white; the original raster stays as the source
            // bitmap shown on screen.
            Bitmap sourceWhiteBackground = drawOnWhiteBackground(bitmap);

            // Smooth-scale route: the whole raster is fitted into the label and then thresholded.
            // Each intermediate is recycled right after use to keep peak memory down.
            Bitmap targetBitmap = resizeBitmap(sourceWhiteBackground, targetWidth, targetHeight, padding, true);
            sourceWhiteBackground.recycle();

            Bitmap filteredBitmap = BitmapUtils.toBlackWhite(targetBitmap, PRINT_BINARY_THRESHOLD);
            targetBitmap.recycle();

            // Direct route: the page is drawn straight at label size, kept both as rendered and
            // after thresholding.
            Bitmap renderedTargetBitmap = renderPageAtTarget(page, renderSize, targetWidth, targetHeight, padding);
            Bitmap binaryTargetBitmap = BitmapUtils.toBlackWhite(renderedTargetBitmap, PRINT_BINARY_THRESHOLD);
            // Supersampled route: the page is rendered at the factor times the label size, and
            // downsampleToBinary then collapses each factor x factor block into one dot.
            int supersampleScale = calculateSupersampleScale(targetWidth, targetHeight);
            Bitmap targetSupersampledBitmap = renderPageAtTarget(
                    page,
                    renderSize,
                    targetWidth * supersampleScale,
                    targetHeight * supersampleScale,
                    padding * supersampleScale
            );
            // The page is closed as soon as no further render needs it and nulled so the finally
            // block does not close it again.
            page.close();
            page = null;

            Bitmap optimizedBitmap = downsampleToBinary(
                    targetSupersampledBitmap,
                    targetWidth,
                    targetHeight,
                    supersampleScale
            );
            targetSupersampledBitmap.recycle();

            // The hybrid bitmap, the code-element bitmap and the barcode counts stay empty here;
            // detectBarcodesAndBlend fills them through withHybrid.
            return RenderResult.success(bitmap, renderedTargetBitmap, binaryTargetBitmap, filteredBitmap,
                    optimizedBitmap, pageIndex, pages, targetWidth, targetHeight, padding, dotPerMm, supersampleScale);
        } catch (Exception e) {
            return RenderResult.error(e.getMessage() == null ? "PDF 解析失败" : e.getMessage());
        } finally {
            if (page != null) {
                page.close();
            }
            // The renderer owns the descriptor once it has been created.
            if (renderer != null) {
                renderer.close();
            } else if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException ignored) {
                    // Closing failures are ignored.
                }
            }
        }
    }

    /**
     * Returns the largest factor from 4 down to 2 whose render stays under the cap, and 1 if even
     * 2 exceeds it. For 1600 x 1600 dots, 4 gives 40,960,000 and 3 gives 23,040,000 (both too
     * many), so 2 gives 10,240,000 and is chosen. The long cast keeps the products from
     * overflowing int.
     */
    private int calculateSupersampleScale(int targetWidth, int targetHeight) {
        for (int scale = PDF_SUPERSAMPLE_SCALE; scale >= 2; scale--) {
            if ((long) targetWidth * targetHeight * scale * scale <= MAX_SUPERSAMPLE_PIXELS) {
                return scale;
            }
        }
        return 1;
    }

    /**
     * Draws the page into a white label-sized bitmap using the same layout that resizeBitmap gives
     * the source raster. The first page's render box is fitted into the label minus padding and
     * centred, and this page sits centred inside that box, so regions found in the source map onto
     * the same spots here.
     */
    private Bitmap renderPageAtTarget(PdfRenderer.Page page, int[] renderSize, int targetWidth,
                                      int targetHeight, int padding) {
        // layoutScale fits this page into the render box; for the page that defined the box it is
        // about the box itself.
        float layoutScale = Math.min(renderSize[0] / (float) page.getWidth(),
                renderSize[1] / (float) page.getHeight());
        float renderedPgWidth = page.getWidth() * layoutScale;
        float renderedPgHeight = page.getHeight() * layoutScale;

        float innerWidth = renderSize[0];
        float innerHeight = renderSize[1];
        float targetInnerWidth = targetWidth - padding;
        float targetInnerHeight = targetHeight - padding;
        // Example: a box of 1322 x 1871 into 800 x 1200 with padding 8 gives min(792/1322,
        // 1192/1871) = 0.5991, so the box becomes about 792 x 1121 at left 4 and top 39.5.
        float targetScale = Math.min(targetInnerWidth / innerWidth, targetInnerHeight / innerHeight);

        float scaledInnerWidth = innerWidth * targetScale;
        float scaledInnerHeight = innerHeight * targetScale;
        float innerLeft = (targetWidth - scaledInnerWidth) / 2f;
        float innerTop = (targetHeight - scaledInnerHeight) / 2f;

        // Destination size is rounded and kept at least 1 px; the offsets add this page's centring
        // within the box, scaled to label size.
        int pdfWidth = Math.max(1, Math.round(renderedPgWidth * targetScale));
        int pdfHeight = Math.max(1, Math.round(renderedPgHeight * targetScale));
        int pdfLeft = Math.round(innerLeft + (innerWidth - renderedPgWidth) / 2f * targetScale);
        int pdfTop = Math.round(innerTop + (innerHeight - renderedPgHeight) / 2f * targetScale);
        Rect destination = new Rect(pdfLeft, pdfTop, pdfLeft + pdfWidth, pdfTop + pdfHeight);

        Bitmap targetRenderedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetRenderedBitmap);
        // White fill gives an opaque background behind the page content, which the thresholding
        // and block coverage steps then read as paper.
        canvas.drawColor(Color.WHITE);
        // A destination rectangle with a null transform makes the renderer scale the page into
        // that rectangle of the bitmap.
        page.render(targetRenderedBitmap, destination, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
        return targetRenderedBitmap;
    }

    /**
     * Converts PDF points (1/72 inch) to pixels at the screen density. At 160 dpi, 595 x 842
     * points gives 1322 x 1871 using integer division. At 420 dpi the width would be 3470, above
     * the cap, so the scale 2592/595 = 4.356 gives 2592 x 3668.
     */
    private int[] calculateRenderSize(PdfRenderer.Page page) {
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        int renderWidth = page.getWidth() * densityDpi / 72;
        int renderHeight;
        if (renderWidth > MAX_PDF_RENDER_WIDTH) {
            float fixedScale = MAX_PDF_RENDER_WIDTH / (float) page.getWidth();
            renderWidth = Math.round(page.getWidth() * fixedScale);
            renderHeight = Math.round(page.getHeight() * fixedScale);
        } else {
            renderHeight = densityDpi * page.getHeight() / 72;
        }
        // Each side is at least 1 px, so a zero-sized page still yields a valid bitmap size.
        return new int[]{Math.max(1, renderWidth), Math.max(1, renderHeight)};
    }

    /**
     * Binarises by block coverage: each output dot sums the darkness of a scale x scale block of
     * the source. The source must be at least targetWidth x scale wide and targetHeight x scale
     * tall, which renderPageAtTarget guarantees.
     */
    private Bitmap downsampleToBinary(Bitmap source, int targetWidth, int targetHeight, int scale) {
        // Factor 1 means there was no supersampling, so plain thresholding is used instead.
        if (scale <= 1) {
            return BitmapUtils.toBlackWhite(source, PRINT_BINARY_THRESHOLD);
        }
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        int sourceWidth = source.getWidth();
        // block holds the scale source rows behind one output row; row buffers one output row so
        // it is written with a single setPixels call.
        int[] block = new int[sourceWidth * scale];
        int[] row = new int[targetWidth];
        // A block turns black once its summed darkness reaches the minimum coverage.
        int threshold = Math.round(scale * scale * 255 * MIN_BLACK_COVERAGE);
        for (int y = 0; y < targetHeight; y++) {
            source.getPixels(block, 0, sourceWidth, 0, y * scale, sourceWidth, scale);
            for (int x = 0; x < targetWidth; x++) {
                int sum = 0;
                int xStart = x * scale;
                for (int sy = 0; sy < scale; sy++) {
                    int offset = sy * sourceWidth + xStart;
                    for (int sx = 0; sx < scale; sx++) {
                        int pixel = block[offset + sx];
                        // Integer luma weights of 30, 59 and 11 out of 100; alpha is ignored,
                        // which works because the source was drawn over opaque white.
                        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                        sum += 255 - gray;
                    }
                }
                // At factor 4 the threshold is round(16 x 255 x 0.30) = 1224, so five fully black
                // source pixels (1275) make a black dot and four (1020) do not.
                row[x] = sum >= threshold ? Color.BLACK : Color.WHITE;
            }
            result.setPixels(row, 0, targetWidth, 0, y, targetWidth, 1);
        }
        return result;
    }

    /**
     * Runs on the worker thread. Detection reads the source before green outlines are drawn into
     * it, and blending needs only the source size, so this order keeps the outlines out of
     * detection.
     */
    private void detectBarcodesAndBlend(int sequence, RenderResult result) {
        // Rectangles come back in source-raster coordinates, the space that mapToTargetRect
        // converts from.
        List<Rect> codeRects = CodeStructureOptimizer.detectLinearBarcodeBounds(result.sourceBitmap);
        BlendResult blendResult = blendBarcodeRegions(result, codeRects);
        int recognizedBarcodeCount = drawMlKitBarcodeBounds(result.sourceBitmap, codeRects);
        RenderResult blendedResult = result.withHybrid(
                blendResult.bitmap,
                blendResult.codeElementsBitmap,
                recognizedBarcodeCount,
                blendResult.mergedCount
        );
        runOnUiThread(() -> applyRenderResult(sequence, blendedResult));
    }

    /**
     * Outlines each rectangle in green directly on the source bitmap and returns how many
     * rectangles were given. Stroke example: for 1322 x 1871 it is max(4, 1322/150) = 8.8, and the
     * 4.4 px inset keeps the whole stroke inside the bitmap edges.
     */
    private int drawMlKitBarcodeBounds(Bitmap sourceBitmap, List<Rect> codeRects) {
        if (codeRects.isEmpty()) {
            return 0;
        }
        float stroke = Math.max(4f, Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight()) / 150f);
        float inset = stroke / 2f;
        Paint paint = createBarcodeBoundsPaint(Color.GREEN, stroke);
        Canvas canvas = new Canvas(sourceBitmap);
        for (Rect rect : codeRects) {
            float left = Math.max(inset, rect.left);
            float top = Math.max(inset, rect.top);
            float right = Math.min(sourceBitmap.getWidth() - inset, rect.right);
            float bottom = Math.min(sourceBitmap.getHeight() - inset, rect.bottom);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        return codeRects.size();
    }

    private Paint createBarcodeBoundsPaint(int color, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    /**
     * Finds solid black bars with a 4-connected flood fill over a full copy of the pixels, then
     * groups parallel bars into barcode-sized rectangles.
     */
    private List<Rect> findOneDimensionalBarcodeRects(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int[] pixels = new int[width * height];
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] visited = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        // Shortest bar length accepted; for 1322 x 1871 it is max(12, 1322/40) = 33 px.
        int minLineWidth = Math.max(12, Math.min(width, height) / 40);
        List<Rect> verticalLines = new ArrayList<>();
        List<Rect> horizontalLines = new ArrayList<>();

        for (int i = 0; i < pixels.length; i++) {
            // Pixels already flooded are skipped, so each pixel joins at most one component and
            // the whole scan stays linear.
            if (visited[i] || !isBlackPixel(pixels[i])) {
                continue;
            }
            int head = 0;
            int tail = 0;
            queue[tail++] = i;
            visited[i] = true;
            int minX = i % width;
            int maxX = minX;
            int minY = i / width;
            int maxY = minY;
            while (head < tail) {
                int index = queue[head++];
                int x = index % width;
                int y = index / width;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                if (x > 0) {
                    tail = enqueueBlackPixel(index - 1, pixels, visited, queue, tail);
                }
                if (x < width - 1) {
                    tail = enqueueBlackPixel(index + 1, pixels, visited, queue, tail);
                }
                if (y > 0) {
                    tail = enqueueBlackPixel(index - width, pixels, visited, queue, tail);
                }
                if (y < height - 1) {
                    tail = enqueueBlackPixel(index + width, pixels, visited, queue, tail);
                }
            }

            int rectWidth = maxX - minX + 1;
            int rectHeight = maxY - minY + 1;
            long rectArea = (long) rectWidth * rectHeight;
            // tail equals the component's pixel count. A component filling less than 80% of its
            // box, such as text or a diagonal, is not a solid bar; a 3 x 40 box needs at least 96
            // pixels.
            if (tail * 100L < rectArea * 80L) {
                continue;
            }
            Rect rect = new Rect(minX, minY, maxX + 1, maxY + 1);
            // A bar counts as vertical when it is at least minLineWidth tall and at least twice as
            // tall as wide, horizontal by the mirrored rule; squarish shapes are dropped.
            if (rectHeight >= minLineWidth && rectWidth * 2 <= rectHeight) {
                verticalLines.add(rect);
            } else if (rectWidth >= minLineWidth && rectHeight * 2 <= rectWidth) {
                horizontalLines.add(rect);
            }
        }

        // Vertical groups come first in the result, then horizontal ones.
        List<Rect> rects = groupBarcodeBars(verticalLines, true);
        rects.addAll(groupBarcodeBars(horizontalLines, false));
        return rects;
    }

    /**
     * Sorts the caller's list in place by centre along the bar length, then by position across,
     * and adds each bar to the first group it can join, otherwise starting a new group.
     */
    private List<Rect> groupBarcodeBars(List<Rect> lines, boolean vertical) {
        lines.sort((left, right) -> {
            int primaryDiff = Integer.compare(vertical ? left.centerY() : left.centerX(),
                    vertical ? right.centerY() : right.centerX());
            if (primaryDiff != 0) {
                return primaryDiff;
            }
            return vertical ? Integer.compare(left.left, right.left) : Integer.compare(left.top, right.top);
        });

        List<BarGroup> groups = new ArrayList<>();
        for (Rect line : lines) {
            BarGroup matchedGroup = null;
            for (BarGroup group : groups) {
                if (canJoinBarGroup(group.bounds, line, vertical)) {
                    matchedGroup = group;
                    break;
                }
            }
            if (matchedGroup == null) {
                groups.add(new BarGroup(line));
            } else {
                matchedGroup.bounds.union(line);
                matchedGroup.barCount++;
            }
        }

        List<Rect> rects = new ArrayList<>();
        for (BarGroup group : groups) {
            int sharedLength = vertical ? group.bounds.height() : group.bounds.width();
            int acrossLength = vertical ? group.bounds.width() : group.bounds.height();
            // A group is kept only with at least 6 bars and a span across the bars no shorter than
            // the bar length; for vertical bars its width must be at least its height.
            if (group.barCount < 6 || acrossLength < sharedLength) {
                continue;
            }
            rects.add(new Rect(group.bounds));
        }
        return rects;
    }

    /**
     * Overlap along the bar length is measured against the shorter of the group and the bar; zero
     * or negative overlap means the two do not line up.
     */
    private boolean canJoinBarGroup(Rect group, Rect line, boolean vertical) {
        int overlap = vertical
                ? Math.min(group.bottom, line.bottom) - Math.max(group.top, line.top)
                : Math.min(group.right, line.right) - Math.max(group.left, line.left);
        int sharedLength = Math.min(vertical ? group.height() : group.width(),
                vertical ? line.height() : line.width());
        // Example with vertical bars: group height 100, bar height 90, overlap 88 gives 8800 >=
        // 7200, so they line up.
        if (overlap <= 0 || overlap * 100 < sharedLength * 80) {
            return false;
        }

        int gap = vertical
                ? Math.max(0, Math.max(group.left, line.left) - Math.min(group.right, line.right))
                : Math.max(0, Math.max(group.top, line.top) - Math.min(group.bottom, line.bottom));
        // The side gap may be at most half the shared length, and at least 4 px; with a shared
        // length of 90 that is 45 px.
        return gap <= Math.max(4, sharedLength / 2);
    }

    /**
     * Builds the hybrid as a mutable copy of the smooth-scaled binary, with each barcode region
     * replaced by the direct-render binary pixels. The same regions are also pasted onto a plain
     * white bitmap.
     */
    private BlendResult blendBarcodeRegions(RenderResult result, List<Rect> codeRects) {
        Bitmap hybridBitmap = result.filteredBinaryBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap codeElementsBitmap = Bitmap.createBitmap(result.targetWidth, result.targetHeight,
                Bitmap.Config.ARGB_8888);
        Canvas codeElementsCanvas = new Canvas(codeElementsBitmap);
        codeElementsCanvas.drawColor(Color.WHITE);
        int mergedCount = 0;
        for (Rect sourceRect : codeRects) {
            // Maps with the same fit used by resizeBitmap and renderPageAtTarget, so the rectangle
            // lands over the same content in both label bitmaps.
            Rect scaledRect = mapToTargetRect(sourceRect, result.sourceBitmap.getWidth(),
                    result.sourceBitmap.getHeight(), result.targetWidth, result.targetHeight, result.padding);
            // intersect clips scaledRect in place; a rectangle lying wholly outside the label is
            // skipped and not counted.
            if (!scaledRect.intersect(0, 0, result.targetWidth, result.targetHeight)) {
                continue;
            }
            copyBitmapRegion(result.targetBinaryBitmap, hybridBitmap, scaledRect);
            copyBitmapRegion(result.targetBinaryBitmap, codeElementsBitmap, scaledRect);
            mergedCount++;
        }
        // A null code-element bitmap tells the UI to show a message instead, and tells saveBitmaps
        // to skip that file.
        if (mergedCount == 0) {
            codeElementsBitmap.recycle();
            codeElementsBitmap = null;
        }
        return new BlendResult(hybridBitmap, codeElementsBitmap, mergedCount);
    }

    /**
     * Fits the source box into the label minus padding and centres it. Example: 1322 x 1871 into
     * 800 x 1200 with padding 8 gives scale 0.5991, left 4 and top 39.55, so x from 100 to 200
     * maps to floor(63.91) = 63 and ceil(123.82) = 124. Floor and ceil widen the box to cover
     * partly touched dots, and the result is clamped to the label.
     */
    private Rect mapToTargetRect(Rect sourceRect, int sourceWidth, int sourceHeight,
                                 int targetWidth, int targetHeight, int padding) {
        float scale = Math.min((targetWidth - padding) / (float) sourceWidth,
                (targetHeight - padding) / (float) sourceHeight);
        float left = (targetWidth - sourceWidth * scale) / 2f;
        float top = (targetHeight - sourceHeight * scale) / 2f;
        int targetLeft = Math.max(0, (int) Math.floor(left + sourceRect.left * scale));
        int targetTop = Math.max(0, (int) Math.floor(top + sourceRect.top * scale));
        int targetRight = Math.min(targetWidth, (int) Math.ceil(left + sourceRect.right * scale));
        int targetBottom = Math.min(targetHeight, (int) Math.ceil(top + sourceRect.bottom * scale));
        return new Rect(targetLeft, targetTop, targetRight, targetBottom);
    }

    /**
     * Copies the same rectangle from one bitmap to another through a buffer; an empty rectangle
     * returns at once. Both bitmaps must contain the rectangle, and the destination must be
     * mutable.
     */
    private void copyBitmapRegion(Bitmap source, Bitmap destination, Rect rect) {
        if (rect.isEmpty()) {
            return;
        }
        int[] pixels = new int[rect.width() * rect.height()];
        source.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
        destination.setPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * True only when the two outermost one-pixel rings of the rectangle are pure white. A side
     * under 4 px returns false, because the bands taken from opposite edges would meet or cross.
     */
    private boolean hasWhiteBoundary(Bitmap bitmap, Rect rect) {
        if (rect.width() < 4 || rect.height() < 4) {
            return false;
        }
        for (int band = 0; band < 2; band++) {
            int left = rect.left + band;
            int right = rect.right - 1 - band;
            int top = rect.top + band;
            int bottom = rect.bottom - 1 - band;
            for (int x = left; x <= right; x++) {
                if (!isWhitePixel(bitmap.getPixel(x, top)) || !isWhitePixel(bitmap.getPixel(x, bottom))) {
                    return false;
                }
            }
            for (int y = top; y <= bottom; y++) {
                if (!isWhitePixel(bitmap.getPixel(left, y)) || !isWhitePixel(bitmap.getPixel(right, y))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Needs an exact 255 in each channel, ignoring alpha, so anti-aliased grey never counts as
     * white.
     */
    private boolean isWhitePixel(int pixel) {
        return Color.red(pixel) == 255 && Color.green(pixel) == 255 && Color.blue(pixel) == 255;
    }

    /**
     * Needs an exact 0 in each channel, ignoring alpha, so only fully black pixels seed or extend
     * a flood fill.
     */
    private boolean isBlackPixel(int pixel) {
        return Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0;
    }

    /**
     * Marks a pixel visited when it is queued, so each index enters the queue at most once and a
     * queue sized to the pixel count cannot overflow. Returns the new tail.
     */
    private int enqueueBlackPixel(int index, int[] pixels, boolean[] visited, int[] queue, int tail) {
        if (!visited[index] && isBlackPixel(pixels[index])) {
            visited[index] = true;
            queue[tail++] = index;
        }
        return tail;
    }

    /**
     * Grows the rectangle one pixel per step until its two-pixel ring is white in both bitmaps,
     * and returns null if that never happens. The step limit is 30% of the shorter side, kept
     * between 8 and 64: a 40 x 200 rectangle gets round(12) = 12. Growth stops on any side that
     * reaches the bitmap edge.
     */
    private Rect findWhiteBoundaryRect(Bitmap hybridBitmap, Bitmap filteredBitmap, Rect sourceRect) {
        int maxExpand = Math.min(64, Math.max(8, Math.round(Math.min(sourceRect.width(), sourceRect.height()) * 0.30f)));
        for (int expand = 1; expand <= maxExpand; expand++) {
            Rect expandedRect = new Rect(
                    Math.max(0, sourceRect.left - expand),
                    Math.max(0, sourceRect.top - expand),
                    Math.min(hybridBitmap.getWidth(), sourceRect.right + expand),
                    Math.min(hybridBitmap.getHeight(), sourceRect.bottom + expand)
            );
            if (hasWhiteBoundary(hybridBitmap, expandedRect) && hasWhiteBoundary(filteredBitmap, expandedRect)) {
                return expandedRect;
            }
        }
        return null;
    }

    /**
     * Within the clipped rectangle, replaces each bar-shaped black component with a solid
     * rectangle and writes all pixels back at the end.
     */
    private void normalizeOneDimensionalBars(Bitmap bitmap, Rect logoRect) {
        // Clips the given rect in place to the bitmap bounds.
        if (!logoRect.intersect(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())) || logoRect.isEmpty()) {
            return;
        }
        int barLeft = logoRect.left;
        int barTop = logoRect.top;
        int barWidth = logoRect.width();
        int barHeight = logoRect.height();
        int[] pixels = new int[barWidth * barHeight];
        bitmap.getPixels(pixels, 0, barWidth, barLeft, barTop, barWidth, barHeight);
        boolean[] visited = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        // A rectangle wider than tall is taken to hold upright bars, whose length is the
        // rectangle's height. For 300 x 80, minSpan is 40, so a component must be at least 40 tall
        // and at least twice as tall as wide.
        boolean trimLeftRight = barWidth >= barHeight;
        int minSpan = Math.max(6, Math.round((trimLeftRight ? barHeight : barWidth) * 0.50f));
        for (int start = 0; start < pixels.length; start++) {
            if (visited[start] || !isBlackPixel(pixels[start])) {
                continue;
            }
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            visited[start] = true;
            int minX = start % barWidth;
            int maxX = minX;
            int minY = start / barWidth;
            int maxY = minY;
            while (head < tail) {
                int index = queue[head++];
                int x = index % barWidth;
                int y = index / barWidth;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                if (x > 0) {
                    tail = enqueueBlackPixel(index - 1, pixels, visited, queue, tail);
                }
                if (x < barWidth - 1) {
                    tail = enqueueBlackPixel(index + 1, pixels, visited, queue, tail);
                }
                if (y > 0) {
                    tail = enqueueBlackPixel(index - barWidth, pixels, visited, queue, tail);
                }
                if (y < barHeight - 1) {
                    tail = enqueueBlackPixel(index + barWidth, pixels, visited, queue, tail);
                }
            }
            int rectWidth = maxX - minX + 1;
            int rectHeight = maxY - minY + 1;
            boolean valid = trimLeftRight
                    ? rectHeight >= minSpan && rectHeight >= rectWidth * 2
                    : rectWidth >= minSpan && rectWidth >= rectHeight * 2;
            if (valid) {
                // queue[0..tail) holds exactly this component's pixels, which
                // normalizeBarComponent reuses without another fill.
                normalizeBarComponent(pixels, barWidth, queue, tail, minX, maxX, minY, maxY, trimLeftRight);
            }
        }
        // One write-back after all components keeps earlier replacements from being seen as new
        // black components.
        bitmap.setPixels(pixels, 0, barWidth, barLeft, barTop, barWidth, barHeight);
    }

    /**
     * Squares a bar: counts the bar's pixels in each row and each column, keeps the span from the
     * first to the last line reaching 70% of the peak count, and redraws the bar as that solid
     * rectangle.
     */
    private void normalizeBarComponent(int[] pixels, int width, int[] queue, int tail,
                                       int minX, int maxX, int minY, int maxY, boolean trimLeftRight) {
        int primaryStart = trimLeftRight ? minY : minX;
        int primaryEnd = trimLeftRight ? maxY : maxX;
        int primarySize = primaryEnd - primaryStart + 1;
        int[] primaryCounts = new int[primarySize];
        int maxPrimaryCount = 0;
        for (int i = 0; i < tail; i++) {
            int pixelIndex = queue[i];
            int x = pixelIndex % width;
            int y = pixelIndex / width;
            int primary = trimLeftRight ? y : x;
            maxPrimaryCount = Math.max(maxPrimaryCount, ++primaryCounts[primary - primaryStart]);
        }
        // Example: a bar 3 px wide peaks at 3 per row, the threshold is round(2.1) = 2, so
        // one-pixel tapered end rows are dropped; inner rows below the threshold are still kept
        // because the span runs first to last.
        int primaryThreshold = Math.max(1, Math.round(maxPrimaryCount * 0.70f));
        int keepPrimaryMin = -1;
        int keepPrimaryMax = -1;
        for (int i = 0; i < primarySize; i++) {
            if (primaryCounts[i] >= primaryThreshold) {
                if (keepPrimaryMin < 0) {
                    keepPrimaryMin = primaryStart + i;
                }
                keepPrimaryMax = primaryStart + i;
            }
        }
        if (keepPrimaryMin < 0 || keepPrimaryMax < keepPrimaryMin) {
            return;
        }

        int secondaryStart = trimLeftRight ? minX : minY;
        int secondaryEnd = trimLeftRight ? maxX : maxY;
        int secondarySize = secondaryEnd - secondaryStart + 1;
        int[] secondaryCounts = new int[secondarySize];
        int maxSecondaryCount = 0;
        for (int i = 0; i < tail; i++) {
            int pixelIndex = queue[i];
            int x = pixelIndex % width;
            int y = pixelIndex / width;
            int secondary = trimLeftRight ? x : y;
            maxSecondaryCount = Math.max(maxSecondaryCount, ++secondaryCounts[secondary - secondaryStart]);
        }
        int secondaryThreshold = Math.max(1, Math.round(maxSecondaryCount * 0.70f));
        int keepSecondaryMin = -1;
        int keepSecondaryMax = -1;
        for (int i = 0; i < secondarySize; i++) {
            if (secondaryCounts[i] >= secondaryThreshold) {
                if (keepSecondaryMin < 0) {
                    keepSecondaryMin = secondaryStart + i;
                }
                keepSecondaryMax = secondaryStart + i;
            }
        }
        if (keepSecondaryMin < 0 || keepSecondaryMax < keepSecondaryMin) {
            return;
        }

        // The component is erased before the fill so spurs outside the kept rectangle vanish; the
        // fill may also blacken white pixels inside that rectangle.
        for (int i = 0; i < tail; i++) {
            pixels[queue[i]] = Color.WHITE;
        }
        if (trimLeftRight) {
            for (int y = keepPrimaryMin; y <= keepPrimaryMax; y++) {
                int rowStart = y * width;
                for (int x = keepSecondaryMin; x <= keepSecondaryMax; x++) {
                    pixels[rowStart + x] = Color.BLACK;
                }
            }
        } else {
            for (int y = keepSecondaryMin; y <= keepSecondaryMax; y++) {
                int rowStart = y * width;
                for (int x = keepPrimaryMin; x <= keepPrimaryMax; x++) {
                    pixels[rowStart + x] = Color.BLACK;
                }
            }
        }
    }

    /**
     * True when some existing rectangle overlaps the given one by at least half the smaller area.
     * Example: 5000 and 2400 px areas with a 40 x 30 overlap give 2400 >= 2400, so true. A copy is
     * intersected because intersect changes its receiver.
     */
    private boolean overlapsExistingCodeRect(List<Rect> codeRects, Rect rect) {
        for (Rect codeRect : codeRects) {
            Rect intersection = new Rect(codeRect);
            if (!intersection.intersect(rect)) {
                continue;
            }
            if ((long) intersection.width() * intersection.height() * 2L >= Math.min(
                    (long) codeRect.width() * codeRect.height(),
                    (long) rect.width() * rect.height())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the UI thread. A result whose sequence is stale, or that arrives while finishing or
     * after destruction, is recycled. Only onDestroy can move the sequence while a worker runs,
     * since a new render needs processing to be false.
     */
    private void applyRenderResult(int sequence, RenderResult result) {
        if (sequence != renderSequence || isFinishing() || isDestroyed()) {
            result.recycle();
            return;
        }
        processing = false;
        YXQLoading.endLoading();
        // On failure the bitmaps and texts already on screen stay as they were.
        if (!result.isSuccess()) {
            Toast.makeText(this, "PDF 解析失败：" + result.errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        // Views are cleared before the old bitmaps are recycled, so no ImageView draws a recycled
        // bitmap.
        clearImageViews();
        recycleBitmaps();
        sourceBitmap = result.sourceBitmap;
        targetRenderedBitmap = result.targetRenderedBitmap;
        targetBinaryBitmap = result.targetBinaryBitmap;
        codeElementsBitmap = result.codeElementsBitmap;
        filteredBinaryBitmap = result.filteredBinaryBitmap;
        optimizedBinaryBitmap = result.optimizedBinaryBitmap;
        hybridBinaryBitmap = result.hybridBinaryBitmap;
        // Takes the clamped page and real page count from the result, which also enables paging.
        currentPage = result.pageIndex;
        pageCount = result.pageCount;
        setBitmapWithoutDisplayFiltering(ivSource, sourceBitmap);
        setBitmapWithoutDisplayFiltering(ivTargetRendered, targetRenderedBitmap);
        setBitmapWithoutDisplayFiltering(ivTargetBinary, targetBinaryBitmap);
        setBitmapWithoutDisplayFiltering(ivCodeElements, codeElementsBitmap);
        setBitmapWithoutDisplayFiltering(ivFiltered, filteredBinaryBitmap);
        setBitmapWithoutDisplayFiltering(ivOptimized, optimizedBinaryBitmap);
        setBitmapWithoutDisplayFiltering(ivHybrid, hybridBinaryBitmap);
        tvPdfInfo.setText(String.format(Locale.getDefault(), "%s，解析方式：PdfRenderer PRINT", selectedPdfName));
        updatePageText();
        tvSourceInfo.setText(String.format(Locale.getDefault(), "PDF 第 %d 页解析 Bitmap：%d x %d px，ML Kit 已识别并标注 %d 个一维码", currentPage + 1,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), result.recognizedBarcodeCount));
        tvTargetRenderedInfo.setText(String.format(Locale.getDefault(), "目标尺寸直接解析 Bitmap：%d x %d px，%.1f 点/mm，边距 %d px（未二值化）",
                targetRenderedBitmap.getWidth(), targetRenderedBitmap.getHeight(), result.dotPerMm, result.padding));
        tvTargetBinaryInfo.setText(buildResultInfo("目标尺寸直接二值化", targetBinaryBitmap, result));
        // A null code-element bitmap means no region was merged, so only a notice text is shown.
        if (codeElementsBitmap == null) {
            tvCodeElementsInfo.setText("ML Kit 未识别到可合成的一维码");
        } else {
            tvCodeElementsInfo.setText(String.format(Locale.getDefault(), "ML Kit 获取 %d 个一维码合成元素：%d x %d px",
                    result.mergedBarcodeCount, codeElementsBitmap.getWidth(), codeElementsBitmap.getHeight()));
        }
        tvFilteredInfo.setText(buildResultInfo("平滑缩放后二值化（旧效果）", filteredBinaryBitmap, result));
        tvOptimizedInfo.setText(buildResultInfo(String.format(Locale.getDefault(), "%d倍超采样后二值化（优化效果）", result.supersampleScale), optimizedBinaryBitmap, result));
        tvHybridInfo.setText(buildResultInfo(String.format(Locale.getDefault(), "ML Kit 一维码区域合成（目标尺寸直接二值图，合成 %d 个）", result.mergedBarcodeCount), hybridBinaryBitmap, result));
        tvSavePath.setText("尚未保存");
    }

    /**
     * Returns a new opaque bitmap with the source drawn over white; the caller keeps and owns the
     * original.
     */
    private Bitmap drawOnWhiteBackground(Bitmap source) {
        Bitmap whiteBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whiteBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, 0, 0, null);
        return whiteBitmap;
    }

    /**
     * Fits the source into the label minus padding, centred on white, with padding split between
     * both sides. Example: 1322 x 1871 into 800 x 1200 with padding 8 gives scale 0.5991 and 792 x
     * 1121 at (4, 39.5). Padding 0 is used to letterbox odd-sized pages.
     */
    private Bitmap resizeBitmap(Bitmap source, int targetWidth, int targetHeight, int padding, boolean filter) {
        float scale = Math.min((targetWidth - padding) / (float) source.getWidth(),
                (targetHeight - padding) / (float) source.getHeight());
        int scaledWidth = Math.max(1, Math.round(source.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, filter);
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(scaledBitmap, (targetWidth - scaledWidth) / 2f, (targetHeight - scaledHeight) / 2f, null);
        // The identity check keeps the caller's bitmap alive if createScaledBitmap returns the
        // source itself.
        if (scaledBitmap != source) {
            scaledBitmap.recycle();
        }
        return targetBitmap;
    }

    /**
     * Turning off drawable filtering keeps binary dots sharp when the ImageView scales them.
     */
    private void setBitmapWithoutDisplayFiltering(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            ((BitmapDrawable) imageView.getDrawable()).setFilterBitmap(false);
        }
    }

    /**
     * Requires an idle screen and the six always-present bitmaps; the code-element bitmap is
     * optional. Files go into a timestamped folder under the app's external pictures folder, or
     * under internal files when that is unavailable.
     */
    private void saveBitmaps() {
        if (processing || sourceBitmap == null || targetRenderedBitmap == null || targetBinaryBitmap == null
                || filteredBinaryBitmap == null || optimizedBinaryBitmap == null || hybridBinaryBitmap == null) {
            Toast.makeText(this, "没有可保存的 Bitmap", Toast.LENGTH_SHORT).show();
            return;
        }

        File outputDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (outputDir == null) {
            outputDir = getFilesDir();
        }
        File targetDir = new File(outputDir, "pdf_bitmap_debug" + File.separator + System.currentTimeMillis());

        // &= does not short-circuit, so every file is still attempted after a failure, and success
        // stays true only if all saves succeed.
        boolean success = BitmapUtils.saveBitmap(sourceBitmap,
                new File(targetDir, "01_pdf_parsed_page.png").getAbsolutePath());
        success &= BitmapUtils.saveBitmap(targetRenderedBitmap,
                new File(targetDir, "02_target_rendered_page.png").getAbsolutePath());
        success &= BitmapUtils.saveBitmap(targetBinaryBitmap,
                new File(targetDir, "03_target_rendered_binary.png").getAbsolutePath());
        if (codeElementsBitmap != null) {
            success &= BitmapUtils.saveBitmap(codeElementsBitmap,
                    new File(targetDir, "04_target_binary_code_elements.png").getAbsolutePath());
        }
        success &= BitmapUtils.saveBitmap(filteredBinaryBitmap,
                new File(targetDir, "05_filtered_binary.png").getAbsolutePath());
        success &= BitmapUtils.saveBitmap(optimizedBinaryBitmap,
                new File(targetDir, "06_supersampled_pdf_binary.png").getAbsolutePath());
        success &= BitmapUtils.saveBitmap(hybridBinaryBitmap,
                new File(targetDir, "07_barcode_region_hybrid_binary.png").getAbsolutePath());

        if (success) {
            tvSavePath.setText(targetDir.getAbsolutePath());
            Toast.makeText(this, "Bitmap 已保存", Toast.LENGTH_SHORT).show();
        } else {
            tvSavePath.setText("保存失败");
            Toast.makeText(this, "Bitmap 保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The share is a percentage of all dots: 96,000 black in 800 x 1200 = 960,000 gives 10.00%.
     */
    private String buildResultInfo(String title, Bitmap bitmap, RenderResult result) {
        int blackPixelCount = countBlackPixels(bitmap);
        float blackPixelRatio = blackPixelCount * 100f / (bitmap.getWidth() * bitmap.getHeight());
        return String.format(Locale.getDefault(),
                "%s：%d x %d px，阈值 %d，%.1f 点/mm，边距 %d px，黑色像素 %d（%.2f%%）",
                title,
                bitmap.getWidth(),
                bitmap.getHeight(),
                PRINT_BINARY_THRESHOLD,
                result.dotPerMm,
                result.padding,
                blackPixelCount,
                blackPixelRatio);
    }

    /**
     * Counts pixels whose red channel is 0; since these inputs are pure black and white, that
     * equals counting black. One row buffer is reused for every line.
     */
    private int countBlackPixels(Bitmap bitmap) {
        int count = 0;
        int[] pixels = new int[bitmap.getWidth()];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, y, bitmap.getWidth(), 1);
            for (int pixel : pixels) {
                if (Color.red(pixel) == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Accepts values above 0 up to 200 millimetres. Empty or non-numeric text, negatives and NaN
     * (whose comparison is false) all return null.
     */
    private Float readMillimeter(EditText editText) {
        try {
            float value = Float.parseFloat(editText.getText().toString());
            return value > 0f && value <= 200f ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Locale.US keeps ASCII digits that Float.parseFloat can read back; "%.0f" turns 100f into
     * "100".
     */
    private String formatMillimeter(float millimeter) {
        return String.format(Locale.US, "%.0f", millimeter);
    }

    /**
     * Reads the display name from the first row; any missing row, missing column or exception
     * falls back to a fixed label.
     */
    private String queryDisplayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // Falls back to the default name below.
        }
        return "已选择 PDF";
    }

    /**
     * Shows the page number counting from 1, or 0 / 0 before any page has rendered.
     */
    private void updatePageText() {
        tvPage.setText(pageCount > 0 ? String.format(Locale.getDefault(), "%d / %d", currentPage + 1, pageCount) : "0 / 0");
    }

    /**
     * The ivSource check skips the work when the views were never bound.
     */
    private void clearImageViews() {
        if (ivSource != null) {
            ivSource.setImageDrawable(null);
            ivTargetRendered.setImageDrawable(null);
            ivTargetBinary.setImageDrawable(null);
            ivCodeElements.setImageDrawable(null);
            ivFiltered.setImageDrawable(null);
            ivOptimized.setImageDrawable(null);
            ivHybrid.setImageDrawable(null);
        }
    }

    /**
     * Bumping the sequence makes any result still in flight fail the check in applyRenderResult
     * and get recycled; the loader is ended here because that discard path does not end it.
     */
    @Override
    protected void onDestroy() {
        renderSequence++;
        processing = false;
        YXQLoading.endLoading();
        clearImageViews();
        recycleBitmaps();
        super.onDestroy();
    }

    /**
     * Fields are nulled after recycling so the checks in saveBitmaps and later recycle calls skip
     * them.
     */
    private void recycleBitmaps() {
        recycleBitmap(sourceBitmap);
        recycleBitmap(targetRenderedBitmap);
        recycleBitmap(targetBinaryBitmap);
        recycleBitmap(codeElementsBitmap);
        recycleBitmap(filteredBinaryBitmap);
        recycleBitmap(optimizedBinaryBitmap);
        recycleBitmap(hybridBinaryBitmap);
        sourceBitmap = null;
        targetRenderedBitmap = null;
        targetBinaryBitmap = null;
        codeElementsBitmap = null;
        filteredBinaryBitmap = null;
        optimizedBinaryBitmap = null;
        hybridBinaryBitmap = null;
    }

    /**
     * Skips null and already recycled bitmaps, so a repeat call does nothing.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * A group of parallel bars being merged; bounds is a copy so union never alters the caller's
     * bar rectangle, and barCount starts at 1 for that first bar.
     */
    private static class BarGroup {
        private final Rect bounds;
        private int barCount = 1;

        private BarGroup(Rect firstBar) {
            bounds = new Rect(firstBar);
        }
    }

    /**
     * Output of blendBarcodeRegions; codeElementsBitmap is null when mergedCount is 0.
     */
    private static class BlendResult {
        private final Bitmap bitmap;
        private final Bitmap codeElementsBitmap;
        private final int mergedCount;

        private BlendResult(Bitmap bitmap, Bitmap codeElementsBitmap, int mergedCount) {
            this.bitmap = bitmap;
            this.codeElementsBitmap = codeElementsBitmap;
            this.mergedCount = mergedCount;
        }
    }

    /**
     * Immutable result in one of three states: error (no bitmaps, a message), rendered (five base
     * bitmaps but no hybrid), and complete (hybrid added through withHybrid).
     */
    private static class RenderResult {
        private final Bitmap sourceBitmap;
        private final Bitmap targetRenderedBitmap;
        private final Bitmap targetBinaryBitmap;
        private final Bitmap codeElementsBitmap;
        private final Bitmap filteredBinaryBitmap;
        private final Bitmap optimizedBinaryBitmap;
        private final Bitmap hybridBinaryBitmap;
        private final int pageIndex;
        private final int pageCount;
        private final int targetWidth;
        private final int targetHeight;
        private final int padding;
        private final float dotPerMm;
        private final int supersampleScale;
        private final int recognizedBarcodeCount;
        private final int mergedBarcodeCount;
        private final String errorMessage;

        private RenderResult(Bitmap sourceBitmap, Bitmap targetRenderedBitmap, Bitmap targetBinaryBitmap,
                             Bitmap filteredBinaryBitmap, Bitmap optimizedBinaryBitmap, Bitmap hybridBinaryBitmap,
                             Bitmap codeElementsBitmap, int pageIndex, int pageCount, int targetWidth, int targetHeight,
                             int padding, float dotPerMm, int supersampleScale, int recognizedBarcodeCount,
                             int mergedBarcodeCount, String errorMessage) {
            this.sourceBitmap = sourceBitmap;
            this.targetRenderedBitmap = targetRenderedBitmap;
            this.targetBinaryBitmap = targetBinaryBitmap;
            this.filteredBinaryBitmap = filteredBinaryBitmap;
            this.optimizedBinaryBitmap = optimizedBinaryBitmap;
            this.hybridBinaryBitmap = hybridBinaryBitmap;
            this.codeElementsBitmap = codeElementsBitmap;
            this.pageIndex = pageIndex;
            this.pageCount = pageCount;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            this.padding = padding;
            this.dotPerMm = dotPerMm;
            this.supersampleScale = supersampleScale;
            this.recognizedBarcodeCount = recognizedBarcodeCount;
            this.mergedBarcodeCount = mergedBarcodeCount;
            this.errorMessage = errorMessage;
        }

        /**
         * Leaves the hybrid, the code elements, both counts and the message empty, so isSuccess
         * stays false until withHybrid.
         */
        private static RenderResult success(Bitmap sourceBitmap, Bitmap targetRenderedBitmap, Bitmap targetBinaryBitmap,
                                            Bitmap filteredBinaryBitmap, Bitmap optimizedBinaryBitmap,
                                            int pageIndex, int pageCount,
                                            int targetWidth, int targetHeight, int padding, float dotPerMm,
                                            int supersampleScale) {
            return new RenderResult(sourceBitmap, targetRenderedBitmap, targetBinaryBitmap, filteredBinaryBitmap,
                    optimizedBinaryBitmap, null, null, pageIndex, pageCount, targetWidth, targetHeight, padding,
                    dotPerMm, supersampleScale, 0, 0, null);
        }

        /**
         * All bitmaps are null and the numbers are zero, so both checks below return false.
         */
        private static RenderResult error(String errorMessage) {
            return new RenderResult(null, null, null, null, null, null, null, 0, 0, 0, 0, 0, 0f, 0, 0, 0, errorMessage);
        }

        /**
         * True once all five bitmaps built in renderPdfPage are present; the hybrid is not needed
         * yet.
         */
        private boolean hasRenderedBitmaps() {
            return sourceBitmap != null && targetRenderedBitmap != null && targetBinaryBitmap != null
                    && filteredBinaryBitmap != null && optimizedBinaryBitmap != null;
        }

        /**
         * A complete result also needs the hybrid; the code-element bitmap may be null.
         */
        private boolean isSuccess() {
            return hasRenderedBitmaps() && hybridBinaryBitmap != null;
        }

        /**
         * Returns a new result that shares this one's bitmap objects, so only one of the two
         * should be recycled.
         */
        private RenderResult withHybrid(Bitmap hybridBinaryBitmap, Bitmap codeElementsBitmap,
                                        int recognizedBarcodeCount,
                                        int mergedBarcodeCount) {
            return new RenderResult(sourceBitmap, targetRenderedBitmap, targetBinaryBitmap, filteredBinaryBitmap,
                    optimizedBinaryBitmap, hybridBinaryBitmap, codeElementsBitmap, pageIndex, pageCount,
                    targetWidth, targetHeight, padding, dotPerMm, supersampleScale,
                    recognizedBarcodeCount, mergedBarcodeCount, null);
        }

        /**
         * Frees every bitmap this result holds; applyRenderResult uses it for stale results.
         */
        private void recycle() {
            recycleBitmap(sourceBitmap);
            recycleBitmap(targetRenderedBitmap);
            recycleBitmap(targetBinaryBitmap);
            recycleBitmap(filteredBinaryBitmap);
            recycleBitmap(optimizedBinaryBitmap);
            recycleBitmap(hybridBinaryBitmap);
            recycleBitmap(codeElementsBitmap);
        }

        /**
         * A separate static copy, because this static nested class cannot call the activity's
         * instance method.
         */
        private static void recycleBitmap(Bitmap bitmap) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
