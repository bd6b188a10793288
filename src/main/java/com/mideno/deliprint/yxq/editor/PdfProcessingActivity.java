/*
 * Renders each page of a PDF into a list of bitmaps on a background pool thread, then shows one
 * page at a time in a crop view with a page counter. The PDF path arrives in the "bitmap" intent
 * extra. The shared fields bitmaps, index and size hold the page list, the shown page and the
 * count, and size is set only once the first page is displayed. Users can step between pages while
 * keeping the same crop rectangle, and can rotate all pages. The edit button crops every page with
 * the current crop points, saves the results as numbered PNGs in a fresh cache folder and opens
 * PdfPreProcessingActivity on that folder.
 */
package com.mideno.deliprint.yxq.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.databinding.ActivityPdfProcessingBinding;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.FileTools;
import com.mideno.deliprint.yxq.tools.PdfTools;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfProcessingActivity extends InitActivity implements View.OnClickListener {
    /**
     * Zero-based position of the shown page in bitmaps; it is reset to 0 whenever a list is loaded
     * or rotated.
     */
    private int index = 0;
    private ImageView imgMinus;
    private TextView tvPage;
    private ImageView imgAdd;
    private CropImageView ivImgView;
    private Button butEditing;
    private ImageView ivBack;
    private ImageView imgRotate;

    private String path;
    /**
     * Page count shown after the slash. It stays 0 until a list is displayed, so the add and minus
     * buttons do nothing before then.
     */
    private int size;
    /**
     * Pages in order. This is null until pdfToBitmap finishes, and rotateBitmap replaces the whole
     * list rather than changing it in place.
     */
    private List<Bitmap> bitmaps;
    /**
     * Parent folder for crop output; each press of the edit button creates a child folder here
     * named by the current millisecond time.
     */
    private File pdf2imagePrintCacheDir;
    private ActivityPdfProcessingBinding vb;
    /**
     * Held as fields so the finally block in pdfToBitmap can close whatever was opened, even after
     * a failure part way through.
     */
    private ParcelFileDescriptor parcelFileDescriptor = null;
    private PdfRenderer pdfRenderer = null;

    private List<Bitmap> cropBitmap(Context context, List<Bitmap> bitmaps, int targetWidthPx, int targetHeightPx) {
        List<Bitmap> croppedBitmaps = new ArrayList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Bitmap b : bitmaps) {
                    try {
                        BitmapDrawable bd = new BitmapDrawable(getResources(), b);
                        ivImgView.setImageBitmap(b);
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }).start();

        return croppedBitmaps;
    }

    /**
     * Opens the file read-only and renders each page at print quality into its own ARGB_8888
     * bitmap. Any exception is printed and the pages rendered so far are returned, so the list can
     * be shorter than the page count or empty.
     */
    private List<Bitmap> pdfToBitmap(Context context, String pdfPath) {
        List<Bitmap> bitmaps = new ArrayList<>();
        PdfRenderer.Page page = null;
        try {
            File file = new File(pdfPath);
            try {
                parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }

            int pageCount = pdfRenderer.getPageCount();

            // Pixel size of the first rendered page; each later page is compared against it.
            int width = 0;
            int height = 0;
            for (int i = 0; i < pageCount; i++) {

                long startTime = System.currentTimeMillis();
                page = pdfRenderer.openPage(i);
                //根据pdf图纸适配放大倍数
                int pageWidth = page.getWidth() * getResources().getDisplayMetrics().densityDpi / 72;
                Bitmap bitmap;
                // Page sizes are in points, 72 per inch, so multiplying by densityDpi/72 gives
                // pixels at screen density; a 595 by 842 point page at 160 dpi becomes 1322 by
                // 1871. If that width would exceed 2592, the page is instead scaled so its width
                // is 2592 and the aspect is kept. At 440 dpi the same page would be 3636 wide, so
                // the scale is 2592/595, about 4.356, giving 2592 by about 3668.
                if (pageWidth > 2592) {
                    float scalePdf = (float) 2592 / page.getWidth();
                    bitmap = Bitmap.createBitmap((int) (page.getWidth() * scalePdf), (int) (page.getHeight() * scalePdf), Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(pageWidth, page.getHeight() * getResources().getDisplayMetrics().densityDpi / 72, Bitmap.Config.ARGB_8888);
                }

                // A null clip and a null transform make the whole page fill the whole bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                if (i == 0) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                } else {
                    // Any later page whose width or height differs from the first is passed to
                    // BitmapUtils.getResizedBitmap with the first page's dimensions as target, and
                    // the returned bitmap is what goes into the list.
                    if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
                        bitmap = BitmapUtils.getResizedBitmap(this, width, height, bitmap, -1, 0);
                    }
                }
                bitmaps.add(bitmap);
                LogUtils.d("每页PDF耗时:" + (System.currentTimeMillis() - startTime));
                page.close();
                // Cleared so the finally block only closes a page that is still open after a
                // failure.
                page = null;
            }
            pdfRenderer.close();
            // Nulled for the same reason, so on the normal path finally only has the descriptor
            // left to close.
            pdfRenderer = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (page != null) {
                page.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
                pdfRenderer = null;
            }
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmaps;
    }

    /**
     * Shows the loading indicator and renders on the long-running pool. It then posts two UI tasks
     * in order: one hides the indicator, and, if any page came back, the other shows page 1 and
     * sets size and the counter, e.g. "1/5" for five pages.
     */
    private void processPDF() {
        YXQLoading.loading(this);
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                bitmaps = pdfToBitmap(PdfProcessingActivity.this, path);
                index = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YXQLoading.endLoading();
                    }
                });
                // With an empty list nothing is shown, and size keeps its previous value.
                if (bitmaps != null && !bitmaps.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = bitmaps.get(index);
                            ivImgView.setImageBitmap(bitmap);
                            size = bitmaps.size();
                            String pageText = (index + 1) + "/" + size;
                            tvPage.setText(pageText);
                        }
                    });
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Turns every page by 90 degrees and returns to the first page. The old bitmaps are recycled
     * once the first new page is shown, so only the new list may be used afterwards.
     */
    private void rotateBitmap() {
        // Snapshot of the current list, so the UI task below recycles exactly these bitmaps even
        // though the field is reassigned first; null means no PDF is loaded yet.
        final List<Bitmap> old = bitmaps;
        if (old == null) {
            return;
        }

        YXQLoading.loading(this);
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                List<Bitmap> temp = new ArrayList<>();
                for (Bitmap bitmap : old) {
                    temp.add(BitmapUtils.rotateBitmap(bitmap, 90.0F));
                }
                bitmaps = temp;
                index = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YXQLoading.endLoading();
                    }
                });
                if (bitmaps != null && !bitmaps.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = bitmaps.get(index);
                            ivImgView.setImageBitmap(bitmap);
                            // Recycling runs on the UI thread after the view has been given a new
                            // bitmap, so the crop view no longer displays an old one when they are
                            // freed.
                            for (Bitmap b : old) {
                                b.recycle();
                            }
                            size = bitmaps.size();
                            String pageText = (index + 1) + "/" + size;
                            tvPage.setText(pageText);
                        }
                    });
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initData() {
        path = getIntent().getStringExtra("bitmap");
        // Only paths ending in ".pdf" or ".PDF" are rendered; any other ending, including mixed
        // case such as ".Pdf", leaves the view empty.
        if (path.endsWith(".pdf") || path.endsWith(".PDF")) {
            processPDF();
        }
    }

    @Override
    public void initListener() {
        butEditing.setOnClickListener(this);
        imgMinus.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        imgRotate.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // Binds the layout root. In full screen mode the content fits system windows; otherwise
        // the title and content get white backgrounds.
        vb = (ActivityPdfProcessingBinding) DataBindingUtil.bind(findViewById(R.id.view_root));
        if (AppContext.getInstance().isFullScreen()) {
            vb.viewContent.setFitsSystemWindows(true);
        } else {
            vb.bgTitle.setBackgroundColor(Color.WHITE);
            vb.viewContent.setBackgroundColor(Color.WHITE);
        }

        // The cache folder is created if missing; otherwise it is handed to
        // FileTools.deleteDirFiles before this visit writes into it.
        pdf2imagePrintCacheDir = new File(getFilesDir() + "/printCache/pdf2image/");
        if (!pdf2imagePrintCacheDir.exists()) {
            pdf2imagePrintCacheDir.mkdirs();
        } else {
            FileTools.deleteDirFiles(pdf2imagePrintCacheDir);
        }

        // initListener dereferences these fields, so they must be assigned before it runs.
        imgMinus = findViewById(R.id.img_minus);
        tvPage = findViewById(R.id.tv_page);
        imgAdd = findViewById(R.id.img_add);
        ivImgView = findViewById(R.id.iv_img_view);
        butEditing = findViewById(R.id.but_editing);
        ivBack = findViewById(R.id.iv_back);
        imgRotate = findViewById(R.id.iv_rotate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_processing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_editing:

                YXQLoading.loading(this);
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Naming the folder by millisecond time keeps repeated presses during one
                        // visit in separate folders.
                        File file = new File(pdf2imagePrintCacheDir, System.currentTimeMillis() + "");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The one set of crop points from the currently shown page is applied by
                        // PdfTools.cropBitmapsFromPdf to the whole list, and the results are
                        // written as 0.png, 1.png and so on in list order.
                        List<Bitmap> list = PdfTools.cropBitmapsFromPdf(bitmaps, ivImgView.getCropPoints());
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                BitmapUtils.saveBitmapToRawFile(list.get(j), new File(file, j + ".png"));
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YXQLoading.endLoading();
                            }
                        });

                        // Reached whether or not any PNG was written, so the next screen may
                        // receive an empty folder.
                        PdfPreProcessingActivity.start(PdfProcessingActivity.this, file.getAbsolutePath());

                    }
                });

                break;
            case R.id.img_add:
                // The upper bound is size - 1; with size 5, index advances only from 0 to 3,
                // stopping at the last page.
                if (index < size - 1) {
                    index++;

                    Bitmap bi = bitmaps.get(index);
                    // The crop rectangle is read before the image swap and set back afterwards, so
                    // the selection stays in the same place on the next page.
                    Rect tempRect = ivImgView.getCropRect();
                    ivImgView.setImageBitmap(bi);
                    ivImgView.setCropRect(tempRect);
                    String pageText = (index + 1) + "/" + size;
                    tvPage.setText(pageText);
                }
                break;
            case R.id.img_minus:
                // The lower bound is 0, so the first page is the limit.
                if (index > 0) {
                    index--;
                    Bitmap bi = bitmaps.get(index);
                    Rect tempRect = ivImgView.getCropRect();
                    ivImgView.setImageBitmap(bi);
                    ivImgView.setCropRect(tempRect);
                    String pageText = (index + 1) + "/" + size;
                    tvPage.setText(pageText);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rotate:
                rotateBitmap();
                break;
        }
    }

    @Override
    public void setStatusBar() {
        // Outside full screen the base status bar setup is used; in full screen the root view is
        // made to fit system windows instead.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }


}
