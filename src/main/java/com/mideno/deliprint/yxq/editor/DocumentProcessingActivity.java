/*
 * Shows a PDF as page bitmaps in a crop view and lets the user step through the pages under one
 * crop window. It can then either write cropped page images for print preview or save the pages as
 * a new PDF. initData reads the pages on a background pool into pdfReadResult and bitmaps, using a
 * cache folder keyed by the file's MD5. The edit button and the save dialog both depend on that
 * read having finished. The page bitmaps are shared by save tasks and onDestroy, which coordinate
 * through bitmapLock so that onDestroy does not recycle them while a counted save is still
 * running.
 */
package com.mideno.deliprint.yxq.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.databinding.ActivityDocumentProcessingBinding;
import com.mideno.deliprint.yxq.dialog.SavePDFDialog;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.FileTools;
import com.mideno.deliprint.yxq.tools.FileTypeTools;
import com.mideno.deliprint.yxq.tools.PdfTools;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.YXQPDFTools;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DocumentProcessingActivity extends InitActivity implements View.OnClickListener {
    private Button butEditing;
    private ImageView imgMinus, imgAdd;
    private TextView tvPage;
    private CropImageView ivImgView;
    private ImageView ivBack;
    private ParcelFileDescriptor parcelFileDescriptor = null;
    private PdfRenderer pdfRenderer = null;
    private int pdfWidth = 0, pdfHeight = 0;
    /**
     * Null until the background read succeeds; bitmaps is taken from its getBitmapList(), and its
     * origin-images path names the folder whose i.png files the edit action reads back.
     */
    private YXQPDFTools.ReadPdfAsBitmapsResult pdfReadResult = null;
    private List<Bitmap> bitmaps;
    /**
     * Zero-based number of the page shown in the crop view; also passed to print preview as
     * mIndex.
     */
    private int index = 0;
    /**
     * Page count, set only when the first page is shown; while it is 0 the next and previous
     * buttons do nothing, since index < size - 1 and index > 0 both fail for index 0.
     */
    private int size;
    private int height = 279;
    int firstBitmapWidth = 0, firstBitmapHeight = 0;
    private List<Bitmap> bitmapList;
    private File documentPrintCacheDir;
    /**
     * Parent of the per-edit output folders; initView empties it each time the view is set up.
     */
    private File pdf2imagePrintCacheDir;
    private ImageView viewIvSaveFile;
    private String path;
    private ActivityDocumentProcessingBinding vb;
    /**
     * Folder the save dialog writes new PDFs into, as <name>.pdf passed through
     * FileTools.getDocumentSaveFilePath.
     */
    public File pdfDir;
    private SavePDFDialog mSavePDFDialog;
    /**
     * Per-document folder under printCache/pdf2imageOri named by the file's MD5, so the same file
     * content maps to the same folder; handed to the PDF reader.
     */
    private String originImageDir;
    /**
     * Guards runningSaves and bitmapsDestroyed: a save increments runningSaves before its task is
     * queued and decrements it when done, onDestroy sets bitmapsDestroyed and recycles at once
     * only when no save is counted, otherwise the save that brings the count back to 0 recycles.
     */
    private final Object bitmapLock = new Object();
    private int runningSaves = 0;
    private boolean bitmapsDestroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_document_processing;
    }

    @Deprecated(forRemoval = true, since = "2025-12-20")
    private List<Bitmap> cropBitmap(Context context, List<Bitmap> bitmaps, int width, int height) {

        List<Bitmap> lisBitmap = new ArrayList<>();

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                for (Bitmap bitmap : bitmaps) {
                    try {
                        BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
                        ivImgView.setImageBitmap(bitmap);
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });

        th.start();

        return lisBitmap;
    }

    @Deprecated(forRemoval = true, since = "2025-12-20")
    private List<Bitmap> pdfToBitmap(Context context, String path) {
        try {

            long l = System.currentTimeMillis();

            File pdfFile = new File(path);

            bitmapList = new ArrayList<>();

            try {
                parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int pageCount = pdfRenderer.getPageCount();
            int firstWidth = 0;
            int firstHeight = 0;

            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = pdfRenderer.openPage(i);

                if (pdfWidth == 0) {
                    pdfWidth = page.getWidth();
                    pdfHeight = page.getHeight();
                }

                float li = 2520f / page.getWidth();
                Bitmap bitmap = Bitmap.createBitmap((int) (page.getWidth() * li), (int) (page.getHeight() * li), Bitmap.Config.ARGB_8888);

                // Render the page to the bitmap
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

                if (i == 0) {
                    firstWidth = bitmap.getWidth();
                    firstHeight = bitmap.getHeight();
                } else {
                    bitmap = BitmapUtils.getResizedBitmapRemoveAlphaWithWhiteBg(this, firstWidth, firstHeight, bitmap, Color.WHITE, 0);
                }

                bitmap = BitmapUtils.removeAlphaWithWhiteBg(bitmap);
                bitmapList.add(bitmap);
                // Close the page
                page.close();
            }
            // Close the PdfRenderer
            pdfRenderer.close();
            LogUtils.d("耗时:" + (System.currentTimeMillis() - l));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmapList;
    }

    @Override
    public void initData() {
        // The source path arrives in the "bitmap" extra; a missing extra makes new File(path)
        // throw NullPointerException before any loading starts.
        path = getIntent().getStringExtra("bitmap");
        final String fileMD5 = FileUtil.getFileMD5(new File(path));
        File fileDir = new File(getFilesDir() + "/printCache/pdf2imageOri/");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        originImageDir = new File(fileDir, fileMD5).getAbsolutePath();

        // Only a file whose name marks it as a PDF is loaded; otherwise bitmaps and pdfReadResult
        // stay null, so saving reports failure and the page buttons do nothing.
        if (FileTypeTools.isPdfByName(this, new File(path))) {
            showLoadingDialog();
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        long l = System.currentTimeMillis();
                        // Passes the processor count and the MD5 folder to the reader; the result
                        // also carries the page size used when saving and the origin-images folder
                        // used when editing.
                        pdfReadResult = YXQPDFTools.readPdfAsBitmaps(DocumentProcessingActivity.this, path, Runtime.getRuntime().availableProcessors(), originImageDir);
                        bitmaps = pdfReadResult.getBitmapList();
                        LogUtils.d("处理图片pdf耗时:" + (System.currentTimeMillis() - l));
                    } catch (Exception e) {
                    }
                    dismissLoadingDialog();
                    // Reset to the first page before it is shown.
                    index = 0;
                    if (bitmaps != null && !bitmaps.isEmpty()) {
                        // Layout changes and setImageBitmap must run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = bitmaps.get(index);
                                int bWidth = bitmap.getWidth();
                                int bHeight = bitmap.getHeight();
                                // Sets the view height to the page's aspect ratio at the view's
                                // current width, in integer math: a 1080-pixel-wide view and a
                                // 2520 x 3564 page give 1080 * 3564 / 2520 = 1527.
                                int cHeight = ivImgView.getWidth() * bHeight / bWidth;
                                ViewGroup.LayoutParams layoutParams = ivImgView.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = cHeight;
                                ivImgView.setLayoutParams(layoutParams);
                                ivImgView.setImageBitmap(bitmap);
                                // size is set only here, so page navigation becomes active once
                                // the first page is on screen.
                                size = bitmaps.size();
                                tvPage.setText((index + 1) + "/" + size);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        butEditing.setOnClickListener(this);
        imgMinus.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        viewIvSaveFile.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Binds the already inflated root view; vb is used only for the fit-to-system-windows and
        // white background setup just below.
        vb = (ActivityDocumentProcessingBinding) androidx.databinding.DataBindingUtil.bind(findViewById(R.id.view_root));
        if (AppContext.getInstance().isFullScreen()) {
            vb.viewContent.setFitsSystemWindows(true);
        } else {
            vb.bgTitle.setBackgroundColor(Color.WHITE);
            vb.viewContent.setBackgroundColor(Color.WHITE);
        }
        pdfDir = new File(getFilesDir() + "/newCache/pdf/");
        documentPrintCacheDir = new File(getFilesDir() + "/printCache/pdf/");
        pdf2imagePrintCacheDir = new File(getFilesDir() + "/printCache/pdf2image/");


        // Both print cache folders are cleared here: the pdf folder loses its top-level files with
        // delete errors ignored, and the pdf2image folder is emptied by FileTools.deleteDirFiles.
        if (!documentPrintCacheDir.exists()) {
            documentPrintCacheDir.mkdirs();
        } else {
            File[] files = documentPrintCacheDir.listFiles();
            if (files != null) {
                for (File file1 : files) {
                    try {
                        file1.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (!pdf2imagePrintCacheDir.exists()) {
            pdf2imagePrintCacheDir.mkdirs();
        } else {
            FileTools.deleteDirFiles(pdf2imagePrintCacheDir);
        }

        imgMinus = findViewById(R.id.img_minus);
        tvPage = findViewById(R.id.tv_page);
        imgAdd = findViewById(R.id.img_add);
        ivImgView = findViewById(R.id.iv_img_view);
        butEditing = findViewById(R.id.but_editing);
        ivBack = findViewById(R.id.iv_back);
        viewIvSaveFile = findViewById(R.id.view_iv_save_file);
        mSavePDFDialog = new SavePDFDialog(this);
        mSavePDFDialog.setCallback(new SavePDFDialog.SavePDFCallBack() {
            @Override
            public void onSave(String name) {
                // A null save path, or no loaded pages, means no save is attempted and only the
                // failure toast is shown.
                final String savePDFPath = FileTools.getDocumentSaveFilePath(new File(pdfDir, name + ".pdf"), 2);
                if (savePDFPath != null && bitmaps != null && !bitmaps.isEmpty()) {
                    YXQLoading.loading(DocumentProcessingActivity.this, getString(R.string.saving_default_fixed));
                    // Counted before the task is queued, so an onDestroy that runs before the task
                    // starts still sees a pending save and leaves the bitmaps alone.
                    synchronized (bitmapLock) {
                        runningSaves++;
                    }
                    ThreadManager.getLongPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Crop points are read from the view when the task runs, with the page
                            // size and origin-images folder from the read result; a null return
                            // counts as failure.
                            if (PdfTools.saveBitmaps2AsPdf(new File(path), pdfReadResult.getPdfWidth(), pdfReadResult.getPdfHeight(), bitmaps, new File(savePDFPath), ivImgView.getCropPoints(), pdfReadResult.getOriginImagesPath()) == null) {
                                toastShortInUIThread(R.string.save_failed_fixed);
                            } else {
                                toastShortInUIThread(R.string.saved_as_a_new_pdf_file_fixed);
                            }
                            boolean recycleNow;
                            // Decrement and check happen under the same lock as onDestroy's check,
                            // so the flag and count are seen together when deciding whether this
                            // task recycles.
                            synchronized (bitmapLock) {
                                runningSaves--;
                                recycleNow = bitmapsDestroyed && runningSaves == 0;
                            }
                            if (recycleNow) {
                                recycleReadBitmaps();
                            }
                            // The loading indicator and dialog are closed on the UI thread after
                            // both success and failure.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YXQLoading.endLoading();
                                    mSavePDFDialog.dismiss();
                                }
                            });

                        }
                    });
                } else {
                    toastShortInUIThread(R.string.save_failed_fixed);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_editing:
                YXQLoading.loading(this);
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            int printWidth = (Integer) SPUtil.readObject(DocumentProcessingActivity.this, "printWidth");

                            ivImgView.getCropPoints();

                            // One set of crop points, taken from the page on screen, is applied to
                            // every page in the loop below.
                            float[] cropPoints = ivImgView.getCropPoints();
                            // A new folder named by the current time in milliseconds holds this
                            // run's output, so repeated edits write to separate folders.
                            File destPrintCacheDir = new File(pdf2imagePrintCacheDir, System.currentTimeMillis() + "");
                            if (!destPrintCacheDir.exists()) {
                                destPrintCacheDir.mkdirs();
                            }
                            // If the PDF has not finished loading, pdfReadResult is null and the
                            // exception lands in the catch below, which only ends the loading
                            // indicator.
                            File originImageDir = new File(pdfReadResult.getOriginImagesPath());
                            // For page i two files are written: i.png, the origin image cropped
                            // after the crop points are mapped onto its size, and i.show.png, the
                            // shown bitmap cropped with the points as they are.
                            for (int i = 0; i < bitmaps.size(); i++) {
                                Bitmap bitmap = bitmaps.get(i);
                                Bitmap originImageBitmap = BitmapUtils.readBitmapFromRawFile(new File(originImageDir, i + ".png").getAbsolutePath());
                                float[] newCropPoints = YXQPDFTools.upscaleCoordinates(cropPoints, bitmap, originImageBitmap);
                                // The origin image is cropped only when getNeedCropBitmap says so,
                                // otherwise saved as read; the replaced bitmap is recycled as soon
                                // as the crop exists.
                                boolean needCrop = BitmapUtils.getNeedCropBitmap(originImageBitmap, newCropPoints);
                                if (needCrop) {
                                    Bitmap newOriginalBitmap = BitmapUtils.cropBitmapUsingCreate(originImageBitmap, newCropPoints);
                                    originImageBitmap.recycle();
                                    originImageBitmap = newOriginalBitmap;
                                }
                                BitmapUtils.saveBitmapToRawFile(originImageBitmap, new File(destPrintCacheDir, i + ".png"));

                                Bitmap newShowBitmap = BitmapUtils.cropBitmapUsingCreate(bitmap, cropPoints);
                                BitmapUtils.saveBitmapToRawFile(newShowBitmap, new File(destPrintCacheDir, i + ".show.png"));
                                // Both temporary bitmaps are recycled each pass; the shown page
                                // bitmap itself is kept for navigation and saving.
                                newShowBitmap.recycle();
                                originImageBitmap.recycle();
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YXQLoading.endLoading();
                                }
                            });

                            // Print preview gets the output folder, the fileImages mode and the
                            // page that was on screen.
                            Intent intent = new Intent(DocumentProcessingActivity.this, FilePrintPreview.class);
                            intent.putExtra("filePath", destPrintCacheDir.getPath());
                            intent.putExtra("openPage", "fileImages");
                            intent.putExtra("mIndex", index);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YXQLoading.endLoading();
                                }
                            });
                        }
                        dismissLoadingDialog();
                    }
                });
                break;
            case R.id.img_add:
                // Moves forward only while another page exists: with 3 pages, index 2 stays at 2.
                // The crop rectangle is read before setImageBitmap and restored after it, so the
                // same window carries over to the new page.
                if (index < size - 1) {
                    index++;
                    Bitmap bitmap = bitmaps.get(index);
                    Rect cropRect = ivImgView.getCropRect();
                    ivImgView.setImageBitmap(bitmap);
                    ivImgView.setCropRect(cropRect);
                    tvPage.setText((index + 1) + "/" + size);
                }
                break;
            case R.id.img_minus:
                // Mirror of the next-page case; index never drops below 0.
                if (index > 0) {
                    index--;
                    Bitmap bitmap = bitmaps.get(index);
                    Rect cropRect = ivImgView.getCropRect();
                    ivImgView.setImageBitmap(bitmap);
                    ivImgView.setCropRect(cropRect);
                    tvPage.setText((index + 1) + "/" + size);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_iv_save_file:
                // Only shows the dialog; the write itself happens in the onSave callback set in
                // initView.
                mSavePDFDialog.show(new File(path));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page bitmaps are recycled here, or when a running save ends, and must not be used after that.
        synchronized (bitmapLock) {
            bitmapsDestroyed = true;
            if (runningSaves > 0) {
                return;
            }
        }
        recycleReadBitmaps();
    }

    /**
     * Recycles every bitmap in the read result's list and does nothing when the read never
     * produced a list.
     */
    private void recycleReadBitmaps() {
        if (pdfReadResult != null && pdfReadResult.getBitmapList() != null) {
            for (Bitmap bitmap : pdfReadResult.getBitmapList()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void setStatusBar() {
        // In full-screen mode the root view fits system windows instead of using the inherited
        // status bar setup.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }
}
