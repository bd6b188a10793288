/*
 * Lets a user pick an image, then shrinks and recompresses it on a background thread until its
 * sides fall within 15–2048 px and its Base64 form fits in 1 MB. It then scans the image for
 * barcodes with ML Kit and posts it to Baidu's accurate OCR HTTP endpoint. Results from both are
 * drawn as pixel boxes on an overlay and listed as text alongside the raw JSON. They are also
 * converted into a 100 mm wide label template of text and barcode stickers, which is opened in
 * LabelEditorActivity. The Baidu OCR SDK supplies the access token: a still-valid token is reused,
 * otherwise a new one is requested from the configured key pair. Two counters, imageLoadSequence
 * and recognitionSequence, stamp each background job, and a callback whose stamp no longer matches
 * drops its result, so picking a new image, clearing, or leaving the screen discards work still in
 * flight.
 */
package com.mideno.deliprint.yxq.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.customized.CustomizedSDKConfigure;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.model.local.KeyPairs;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.e.CharactersDrawView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.callback.StringCallback;

/**
 * 1. 选择图片后先同比例缩放，再预压缩到 Base64 不超过 1MB。
 * 2. Base64 大小按 Base64 编码公式换算。
 * 3. 压缩过程中及时释放缩放后的 Bitmap。
 * 4. 图片尺寸同时受最短边 15px 与最长边 2048px 限制，两者无法同时满足时直接拒绝。
 * 5. 展示百度 HTTP API 的 JSON 结果与条码识别结果。
 */
public class BaiduAccurateOcrTestActivity extends InitActivity {

    /**
     * Request code that onActivityResult uses to recognise the document picker's result.
     */
    private static final int REQUEST_SELECT_IMAGE = 2101;
    /** 送识别图片的最短边与最长边限制（px）。 */
    private static final int MIN_IMAGE_SIDE = 15;
    /**
     * Together with MIN_IMAGE_SIDE this caps the usable aspect ratio at 2048/15, about 136.5:1.
     * calculateTargetSize rejects any image beyond that ratio, because it cannot shrink the long
     * side to 2048 px while keeping the short side at 15 px.
     */
    private static final int MAX_IMAGE_SIDE = 2048;

    /** 模板固定 100mm 宽，高度按识别图纵横比自适应。 */
    private static final int TEMPLATE_WIDTH_MM = 100;
    /**
     * Floor for the template height. A 2000 × 100 px image would compute 5 mm and is raised to 10
     * mm, which makes the vertical mm-per-pixel scale (0.1) larger than the horizontal one (0.05).
     */
    private static final int MIN_TEMPLATE_HEIGHT_MM = 10;
    /** 文字框最小高度（mm）。 */
    private static final float MIN_TEXT_HEIGHT_MM = 2f;
    /**
     * Unit conversion used for font sizes: 1 pt is 25.4/72 ≈ 0.353 mm, so a 5 mm line height is
     * about 14.2 pt.
     */
    private static final float MILLIMETERS_PER_INCH = 25.4f;
    private static final float POINTS_PER_INCH = 72f;
    /** 单行安全容纳比例。 */
    private static final float TEXT_WIDTH_SAFE_RATIO = 0.92f;
    /** 文本行高系数。 */
    private static final float TEXT_LINE_HEIGHT_RATIO = 1.2f;
    /**
     * Estimated character width as a fraction of the line height. getCodePointWidthRatio uses 0.35
     * for whitespace, 1.0 for East Asian wide characters and 0.56 for everything else.
     */
    private static final float SPACE_CHAR_WIDTH_RATIO = 0.35f;
    private static final float LATIN_CHAR_WIDTH_RATIO = 0.56f;
    /**
     * Bounds applied to every computed text font size, first in calculateFontSizePt and again in
     * calculateFittedFontSizePt.
     */
    private static final float MAX_FONT_SIZE_PT = 260f;
    private static final float MIN_FONT_SIZE_PT = 4f;
    /**
     * Written as the sticker's line spacing multiplier, and also as its line spacing unless
     * CharactersDrawView.useLineSpacingMultiplier is set, in which case the line spacing is 0.
     */
    private static final float DEFAULT_LINE_SPACING_MULTIPLIER = 1f;
    /**
     * Fixed text size given to every barcode sticker; it is not derived from the detected box.
     */
    private static final float DEFAULT_BARCODE_TEXT_SIZE_PT = 6f;
    /**
     * Minimum sticker sizes: linear barcodes get at least 12 × 6 mm and 2D codes at least 5 × 5
     * mm. Smaller detected boxes are enlarged with the top-left corner held in place.
     */
    private static final float MIN_BARCODE_HEIGHT_MM = 6f;
    private static final float MIN_BARCODE_WIDTH_MM = 12f;
    private static final float MIN_CODE_SIZE_MM = 5f;
    /** 图片 Base64 编码后的大小上限。 */
    private static final long MAX_BASE64_BYTES = 1024L * 1024L;

    /**
     * Endpoint for the accurate OCR call; requestAccurateOcr appends the URL-encoded access token
     * as the query string.
     */
    private static final String ACCURATE_OCR_URL =
            "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate";

    /**
     * Bound once in initView. initializeOcr writes to tvAuthStatus and btnRecognize, so these
     * views must be bound before initData runs.
     */
    private ImageView ivPreview;
    private OcrBoxOverlayView ocrBoxOverlay;
    private Button btnRecognize;
    private ProgressBar progressRecognize;
    private TextView tvAuthStatus;
    private TextView tvImageInfo;
    private TextView tvWordResult;
    private TextView tvJsonResult;

    /**
     * Processed JPEG in the cache that the next recognition reads. It is set only by a successful
     * applyImageProcessResult and deleted by clearSelectedImage when it is replaced, cleared, or
     * the activity is destroyed.
     */
    private File selectedImageFile;
    /**
     * ocrInitializing keeps a second token request from starting while one is out. recognizing and
     * imageProcessing drive the spinner. updateRecognizeButton combines these three flags with
     * selectedImageFile; ocrReady only records the last token outcome and is checked when
     * recognize is tapped.
     */
    private boolean ocrInitializing;
    private boolean ocrReady;
    private boolean recognizing;
    private boolean imageProcessing;
    /**
     * Generation counters. Each load or recognition takes the incremented value as its ticket, and
     * any callback whose ticket differs from the current value throws its result away.
     * Incrementing without starting a job, as selectImage, clearResult and onDestroy do, cancels
     * whatever is pending.
     */
    private int imageLoadSequence;
    private int recognitionSequence;
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BaiduAccurateOcrTestActivity.class));
    }

    @Override
    public void setStatusBar() {
        setStatusBarColor(Color.WHITE, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidu_accurate_ocr_test;
    }

    @Override
    public void initView() {
        ivPreview = findViewById(R.id.iv_preview);
        ocrBoxOverlay = findViewById(R.id.view_ocr_boxes);
        btnRecognize = findViewById(R.id.btn_recognize);
        progressRecognize = findViewById(R.id.progress_recognize);
        tvAuthStatus = findViewById(R.id.tv_auth_status);
        tvImageInfo = findViewById(R.id.tv_image_info);
        tvWordResult = findViewById(R.id.tv_word_result);
        tvJsonResult = findViewById(R.id.tv_json_result);
        // Recognize stays disabled until a processed image exists; updateRecognizeButton turns it
        // back on later.
        btnRecognize.setEnabled(false);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_select_image).setOnClickListener(this);
        btnRecognize.setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Token setup starts as soon as the screen loads, so it usually finishes before the first
        // image has been processed.
        initializeOcr();
    }

    /**
     * A cached token that isValidToken accepts is reused with no network call. Otherwise the AK/SK
     * pair from CustomizedSDKConfigure is exchanged asynchronously, and a missing or empty pair
     * fails at once. The reuse path, the missing-config path and both callbacks report through
     * setOcrReady, which also clears ocrInitializing. The early return stops repeated calls from
     * recognizeSelectedImage from launching parallel token requests.
     */
    private void initializeOcr() {
        if (ocrInitializing) {
            return;
        }
        OCR ocr = OCR.getInstance(this);
        if (isValidToken(ocr.getAccessToken())) {
            setOcrReady(true, "鉴权状态：已就绪（复用有效 Token）");
            return;
        }

        KeyPairs<String, String> ocrConfig =
                CustomizedSDKConfigure.getInstance().getOcrConfigure();
        if (ocrConfig == null
                || TextUtils.isEmpty(ocrConfig.getValue1())
                || TextUtils.isEmpty(ocrConfig.getValue2())) {
            setOcrReady(false, "鉴权失败：当前平台未配置百度 OCR AK/SK");
            return;
        }

        // Set before the asynchronous call so that both the guard above and updateRecognizeButton
        // see the request as outstanding.
        ocrInitializing = true;
        tvAuthStatus.setText("鉴权状态：初始化中...");
        updateRecognizeButton();
        ocr.initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // Posted to the UI thread because setOcrReady updates views. The availability
                // check skips the update once the activity is finishing or destroyed.
                runOnUiThread(() -> {
                    if (isActivityUnavailable()) {
                        return;
                    }
                    // A successful callback can still carry an empty or expired token, so it is
                    // validated again before the screen is marked ready.
                    if (isValidToken(result)) {
                        setOcrReady(true, "鉴权状态：已就绪");
                    } else {
                        setOcrReady(false, "鉴权失败：SDK 未返回有效 Token");
                    }
                });
            }

            @Override
            public void onError(OCRError error) {
                runOnUiThread(() -> {
                    if (!isActivityUnavailable()) {
                        setOcrReady(false, formatOcrError("鉴权失败", error));
                    }
                });
            }
        }, getApplicationContext(), ocrConfig.getValue1(), ocrConfig.getValue2());
    }

    private void selectImage() {
        /*
         * 进入系统图片选择时让上一轮识别立即失效，避免用户切换图片后
         * 旧网络结果回流并覆盖正在编辑的新模板。
         */
        recognitionSequence++;
        // Clears the recognizing flag and spinner so the request invalidated above no longer
        // blocks the button; its late callbacks then fail the sequence check.
        setRecognizing(false);

        // ACTION_OPEN_DOCUMENT with the openable category limits the picker to images that the
        // content resolver can stream, which the cache copy in prepareOcrImage relies on.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a URI proceeds. Cancelling the picker leaves the
        // current image and results as they were.
        if (requestCode == REQUEST_SELECT_IMAGE
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getData() != null) {
            Uri sourceUri = data.getData();
            try {
                getContentResolver().takePersistableUriPermission(
                        sourceUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException ignored) {
                // 部分图库 provider 不提供持久授权，当前流程只需要一次性读取权限。
            }
            loadSelectedImage(sourceUri);
        }
    }

    private void loadSelectedImage(Uri sourceUri) {
        // The pre-increment gives this load its ticket and invalidates any earlier load still
        // running. applyImageProcessResult will then delete that earlier load's output file.
        final int requestSequence = ++imageLoadSequence;
        // The previous processed file is deleted and the button disabled before the new one
        // exists, so recognition cannot run against the old image. The processing flag is reset
        // because an early MIME rejection returns without setting it.
        clearSelectedImage();
        setImageProcessing(false);
        // The untouched source is previewed right away; a successful result later swaps in the
        // processed file.
        ivPreview.setImageURI(sourceUri);
        ocrBoxOverlay.clearBoxes();
        tvWordResult.setText("尚未识别");
        tvJsonResult.setText("尚未识别");

        // A null or empty MIME type passes isSupportedImageType. Such a file is then accepted or
        // rejected by whether BitmapFactory can read its bounds in prepareOcrImage.
        String mimeType = getContentResolver().getType(sourceUri);
        if (!isSupportedImageType(mimeType)) {
            tvImageInfo.setText("图片格式不支持，仅支持 JPG、PNG、BMP");
            return;
        }

        setImageProcessing(true);
        tvImageInfo.setText("正在自动调整图片尺寸和大小...");
        // Copying, decoding and compression run on a plain background thread. Only the result is
        // posted back, and applyImageProcessResult checks the ticket before touching any view.
        new Thread(() -> {
            ImageProcessResult result = prepareOcrImage(sourceUri);
            runOnUiThread(() -> applyImageProcessResult(requestSequence, result));
        }).start();
    }

    /**
     * 处理流程：
     * 1. 原图复制到缓存；
     * 2. 按目标尺寸采样解码 Bitmap；
     * 3. 铺白底缩放后逐级降低 JPEG 质量压缩；
     * 4. 无论成功与否都删除缓存中的原图副本。
     */
    private ImageProcessResult prepareOcrImage(Uri sourceUri) {
        // Declared outside the try so the finally block can delete the cache copy on every return
        // and on exceptions.
        File rawFile = null;
        try {
            File cacheDir = new File(getCacheDir(), "baidu_accurate_ocr");
            // Copies the picked content into a cache subfolder under a nanoTime-based name, so
            // successive picks use distinct files. An empty path means the copy failed.
            String rawPath = FileUtil.copyFileFromUri(
                    getContentResolver(),
                    sourceUri,
                    cacheDir.getAbsolutePath(),
                    true,
                    "source_" + System.nanoTime());
            if (TextUtils.isEmpty(rawPath)) {
                return ImageProcessResult.error("图片读取失败");
            }
            rawFile = new File(rawPath);
            if (!rawFile.exists() || rawFile.length() <= 0) {
                return ImageProcessResult.error("图片文件为空");
            }

            // A non-positive size means BitmapFactory could not parse the header. This is how
            // unsupported formats are caught when the MIME type was missing.
            ImageInfo originalInfo = readImageInfo(rawFile);
            if (originalInfo.width <= 0 || originalInfo.height <= 0) {
                return ImageProcessResult.error("无法读取图片尺寸，请选择 JPG、PNG 或 BMP 图片");
            }

            // Example: 4000 × 3000 becomes 2048 × 1536, and 100 × 10 becomes 150 × 15. A null
            // result, such as for 40000 × 200, means no single scale fits both limits.
            ImageInfo targetInfo = calculateTargetSize(originalInfo);
            if (targetInfo == null) {
                return ImageProcessResult.error("图片宽高比过大，无法同时满足最短边 15px 和最长边 2048px");
            }

            // Decodes at a power-of-two subsample that is still at least the target size.
            // compressForOcr then scales the result to the exact target.
            Bitmap scaledBitmap = decodeSampledBitmap(rawFile, targetInfo);
            if (scaledBitmap == null) {
                return ImageProcessResult.error("图片解码失败");
            }
            // The original file size is read here, before the finally block deletes the copy. The
            // output name uses currentTimeMillis so that it does not reuse the name of an earlier
            // output.
            return compressForOcr(scaledBitmap, new File(cacheDir,
                    "baidu_ocr_" + System.currentTimeMillis() + ".jpg"), originalInfo,
                    rawFile.length(), targetInfo);
        } catch (Exception e) {
            return ImageProcessResult.error("图片处理失败：" + e.getMessage());
        } finally {
            if (rawFile != null && rawFile.exists()) {
                rawFile.delete();
            }
        }
    }

    /**
     * 铺白底后从 JPEG 质量 95 起逐级降到 40 压缩；Base64 后仍超过 1MB 时
     * 按比例缩小图片再重新压缩。短边无法再调整时返回失败。
     */
    private ImageProcessResult compressForOcr(Bitmap sourceBitmap, File targetFile,
                                              ImageInfo originalInfo, long originalSize,
                                              ImageInfo targetInfo) throws IOException {
        // 缩放到目标尺寸并铺白底，去除透明通道。
        Bitmap bitmap = createOpaqueScaledBitmap(sourceBitmap,
                targetInfo.width, targetInfo.height);
        // The source can be recycled here because createOpaqueScaledBitmap always returns a newly
        // created bitmap, never the source itself.
        sourceBitmap.recycle();
        // Quality steps from 95 down to 40 in fives, so each size round tries at most 12 encodings
        // before the bitmap is shrunk.
        int quality = 95;
        byte[] jpegBytes = null;
        try {
            while (true) {
                while (quality >= 40) {
                    jpegBytes = compressJpeg(bitmap, quality);
                    // The check uses the Base64 size, not the raw JPEG size. A 786,432-byte JPEG
                    // encodes to exactly 1,048,576 characters and passes; one more byte gives
                    // 1,048,580 and fails.
                    if (getBase64Size(jpegBytes.length) <= MAX_BASE64_BYTES) {
                        writeBytes(targetFile, jpegBytes);
                        // The reported size comes from the working bitmap, so it reflects any
                        // shrink rounds made below.
                        return ImageProcessResult.success(targetFile, originalInfo,
                                new ImageInfo(bitmap.getWidth(), bitmap.getHeight()),
                                originalSize, quality);
                    }
                    quality -= 5;
                }

                /*
                 * 质量已降到下限仍超限，说明主要矛盾是像素数量。Base64 体积与像素数
                 * 近似线性，因此按面积开平方快速缩小一轮再回到 95 重新压缩。
                 */
                double areaRatio = (double) MAX_BASE64_BYTES /
                        getBase64Size(jpegBytes == null ? 0 : jpegBytes.length);
                // Example: a last JPEG of 2,000,000 bytes gives 2,666,668 in Base64, an area ratio
                // of about 0.393 and a square root of about 0.627. Times 0.9 that is about 0.564,
                // so a 2048 × 1536 bitmap becomes about 1155 × 866. The clamp makes each round
                // shrink by at least 10% and at most halve.
                float sideRatio = (float) Math.sqrt(areaRatio) * 0.9f;
                sideRatio = Math.max(0.5f, Math.min(0.9f, sideRatio));
                int reducedWidth = Math.max(1, Math.round(bitmap.getWidth() * sideRatio));
                int reducedHeight = Math.max(1, Math.round(bitmap.getHeight() * sideRatio));
                // Shrinks only if the short side stays at or above 15 px; otherwise the step below
                // resizes to exactly 15 px.
                if (Math.min(reducedWidth, reducedHeight) >= MIN_IMAGE_SIDE) {
                    Bitmap reducedBitmap = Bitmap.createScaledBitmap(bitmap, reducedWidth,
                            reducedHeight, true);
                    bitmap.recycle();
                    bitmap = reducedBitmap;
                    quality = 95;
                    continue;
                }

                // 缩小后短边会低于 15px 时，改为把短边缩放到 15px。
                int fitWidth = Math.round(bitmap.getWidth()
                        * (MIN_IMAGE_SIDE / (float) Math.min(bitmap.getWidth(), bitmap.getHeight())));
                int fitHeight = Math.round(bitmap.getHeight()
                        * (MIN_IMAGE_SIDE / (float) Math.min(bitmap.getWidth(), bitmap.getHeight())));
                // Example: a 40 × 20 bitmap shrunk by 0.5 would be 20 × 10, so it is rescaled to
                // 30 × 15 instead. Once the short side is already 15 px, the fitted size equals
                // the current size, and the loop ends with a failure instead of repeating.
                if (fitWidth != bitmap.getWidth() || fitHeight != bitmap.getHeight()) {
                    Bitmap fittedBitmap = Bitmap.createScaledBitmap(bitmap, fitWidth, fitHeight, true);
                    bitmap.recycle();
                    bitmap = fittedBitmap;
                    quality = 95;
                    continue;
                }
                // Removes any file at the target path so a failed result leaves no output in the
                // cache.
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                return ImageProcessResult.error("图片压缩后仍超过 1MB");
            }
        } finally {
            // Recycles the working bitmap on every exit, including success and exceptions from
            // compressJpeg or writeBytes. Only the bytes already written to disk are kept.
            bitmap.recycle();
        }
    }

    /**
     * Encodes to memory so the size can be measured before anything is written. A false return
     * from compress becomes an IllegalStateException, which the catch in prepareOcrImage turns
     * into an error result.
     */
    private byte[] compressJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
            throw new IllegalStateException("JPEG 编码失败");
        }
        return outputStream.toByteArray();
    }

    /**
     * Padded Base64 length: every started 3-byte group becomes 4 characters, so 10 bytes give 16
     * and 0 gives 0. This matches the NO_WRAP encoding in readFileBase64, which adds no line
     * breaks.
     */
    private long getBase64Size(long originalBytes) {
        return ((originalBytes + 2) / 3) * 4;
    }

    /**
     * Draws onto a white ARGB_8888 canvas so that transparent areas come out white in the JPEG,
     * which has no alpha channel. The intermediate scaled copy is recycled only when it is not the
     * caller's source; the caller owns and recycles the source.
     */
    private Bitmap createOpaqueScaledBitmap(Bitmap sourceBitmap, int targetWidth, int targetHeight) {
        Bitmap scaledBitmap = sourceBitmap.getWidth() == targetWidth
                && sourceBitmap.getHeight() == targetHeight
                ? sourceBitmap
                : Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true);
        Bitmap opaqueBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opaqueBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(scaledBitmap, 0f, 0f, null);
        if (scaledBitmap != sourceBitmap) {
            scaledBitmap.recycle();
        }
        return opaqueBitmap;
    }

    /**
     * A result whose ticket is no longer current, or that arrives after the activity finished,
     * only has its output file deleted, so superseded loads leave nothing in the cache. The
     * processing flag is left alone in that case because a newer load owns it.
     */
    private void applyImageProcessResult(int requestSequence, ImageProcessResult result) {
        if (requestSequence != imageLoadSequence || isActivityUnavailable()) {
            result.deleteOutput();
            return;
        }
        setImageProcessing(false);
        if (!result.isSuccess()) {
            tvImageInfo.setText(result.errorMessage);
            return;
        }

        // Ownership of the file moves to the field; clearSelectedImage deletes it later.
        selectedImageFile = result.outputFile;
        ivPreview.setImageURI(Uri.fromFile(selectedImageFile));
        // The Base64 figure is recomputed from the file length with the same formula the
        // compression loop checked against.
        tvImageInfo.setText(String.format(Locale.getDefault(),
                "%s\n原始：%d × %d px，%.1f KB\n处理后：%d × %d px，%.1f KB，Base64 约 %.1f KB，JPEG 质量 %d",
                selectedImageFile.getName(),
                result.originalInfo.width, result.originalInfo.height,
                result.originalSize / 1024f,
                result.outputInfo.width, result.outputInfo.height,
                selectedImageFile.length() / 1024f,
                getBase64Size(selectedImageFile.length()) / 1024f,
                result.jpegQuality));
        updateRecognizeButton();
    }

    /**
     * Besides the JPEG, PNG and both BMP type names, a null or empty type is accepted, leaving the
     * decision to the bounds read in prepareOcrImage.
     */
    private boolean isSupportedImageType(String mimeType) {
        return TextUtils.isEmpty(mimeType)
                || "image/jpeg".equalsIgnoreCase(mimeType)
                || "image/jpg".equalsIgnoreCase(mimeType)
                || "image/png".equalsIgnoreCase(mimeType)
                || "image/bmp".equalsIgnoreCase(mimeType)
                || "image/x-ms-bmp".equalsIgnoreCase(mimeType);
    }

    /**
     * Deleting the file and nulling the field also disables recognize through
     * updateRecognizeButton.
     */
    private void clearSelectedImage() {
        if (selectedImageFile != null && selectedImageFile.exists()) {
            selectedImageFile.delete();
        }
        selectedImageFile = null;
        updateRecognizeButton();
    }

    /**
     * Checks run in this order: token, then file, then any running recognition. An invalid token
     * only restarts initialisation and toasts, so the user must tap again once authentication is
     * ready. Image bounds are read from the processed file's header and later scale the result
     * coordinates.
     */
    private void recognizeSelectedImage() {
        AccessToken accessToken = OCR.getInstance(this).getAccessToken();
        if (!ocrReady || !isValidToken(accessToken)) {
            setOcrReady(false, "鉴权状态：Token 无效，正在重新初始化");
            showToast("百度 OCR 尚未完成鉴权");
            initializeOcr();
            return;
        }
        if (selectedImageFile == null || !selectedImageFile.exists()) {
            showToast("请先选择符合要求的图片");
            return;
        }
        if (recognizing) {
            return;
        }

        // The ticket for this recognition; it also invalidates any earlier recognition still
        // pending.
        final int requestSequence = ++recognitionSequence;
        // 只读取图片边界尺寸，用于识别坐标换算。
        final ImageInfo imageInfo = readImageInfo(selectedImageFile);
        setRecognizing(true);
        ocrBoxOverlay.clearBoxes();
        tvWordResult.setText("识别中...");
        tvJsonResult.setText("识别中...");

        // Captured in a final local because a later pick or clear may replace or delete the field
        // before the thread reads it.
        final File imageFile = selectedImageFile;

        // access_token 作为 URL 查询参数，图片 Base64 作为表单字段提交。
        final String accessTokenValue = accessToken.getAccessToken();
        // Base64 encoding runs on a background thread. The ticket check after reading skips the
        // scan if the user has moved on in the meantime.
        new Thread(() -> {
            try {
                final String imageBase64 = readFileBase64(imageFile);
                if (requestSequence != recognitionSequence || isActivityUnavailable()) {
                    return;
                }
                runOnUiThread(() -> scanBarcodesAndRequestOcr(requestSequence, imageInfo,
                        imageFile, accessTokenValue, imageBase64));
            } catch (IOException e) {
                runOnUiThread(() -> handleApiFailure(requestSequence,
                        "读取识别图片失败：" + e.getMessage()));
            }
        }).start();
    }

    /**
     * The ML Kit scan runs before the OCR request. Its outcome, success or failure, is always
     * passed to requestAccurateOcr, so a barcode error never blocks text recognition and only
     * shows up as a message in the results. The scanner is closed in each branch. The formats
     * requested are exactly the ones mapBarcodeFormat maps.
     */
    private void scanBarcodesAndRequestOcr(int requestSequence, ImageInfo imageInfo,
                                           File imageFile, String accessTokenValue,
                                           String imageBase64) {
        // Checked again because this runs after a thread hop, and the user may have picked,
        // cleared or left in between.
        if (requestSequence != recognitionSequence || isActivityUnavailable()) {
            return;
        }

        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE,
                        Barcode.FORMAT_AZTEC,
                        Barcode.FORMAT_DATA_MATRIX,
                        Barcode.FORMAT_PDF417,
                        Barcode.FORMAT_CODE_128,
                        Barcode.FORMAT_CODE_39,
                        Barcode.FORMAT_CODE_93,
                        Barcode.FORMAT_CODABAR,
                        Barcode.FORMAT_EAN_8,
                        Barcode.FORMAT_EAN_13,
                        Barcode.FORMAT_ITF,
                        Barcode.FORMAT_UPC_A,
                        Barcode.FORMAT_UPC_E)
                .build();
        BarcodeScanner scanner = BarcodeScanning.getClient(options);
        try {
            InputImage inputImage = InputImage.fromFilePath(this, Uri.fromFile(imageFile));
            scanner.process(inputImage)
                    .addOnSuccessListener(barcodes -> {
                        BarcodeRecognitionResult result =
                                BarcodeRecognitionResult.success(parseBarcodeResult(barcodes));
                        scanner.close();
                        requestAccurateOcr(requestSequence, imageInfo, accessTokenValue,
                                imageBase64, result);
                    })
                    .addOnFailureListener(e -> {
                        scanner.close();
                        requestAccurateOcr(requestSequence, imageInfo, accessTokenValue,
                                imageBase64, BarcodeRecognitionResult.error(
                                        "条码识别失败：" + e.getMessage()));
                    });
        } catch (IOException e) {
            scanner.close();
            requestAccurateOcr(requestSequence, imageInfo, accessTokenValue, imageBase64,
                    BarcodeRecognitionResult.error("条码图片读取失败：" + e.getMessage()));
        }
    }

    /**
     * Posts the Base64 image as a form field with automatic language detection, direction
     * detection, vertex locations and small granularity. The response's chars and
     * vertexes_location arrays are what parseOcrResult reads into each word. Tagging the request
     * with this activity lets onDestroy cancel it through cancelTag.
     */
    private void requestAccurateOcr(int requestSequence, ImageInfo imageInfo,
                                    String accessTokenValue, String imageBase64,
                                    BarcodeRecognitionResult barcodeResult) {
        PostRequest<String> request = OkGo.<String>post(
                ACCURATE_OCR_URL + "?access_token=" + Uri.encode(accessTokenValue))
                .tag(this)
                .params("image", imageBase64)
                .params("language_type", "auto_detect")
                .params("detect_direction", "true")
                .params("vertexes_location", "true")
                .params("recognize_granularity", "small");
        request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A stale or finished response is dropped before any view is touched.
                        if (requestSequence != recognitionSequence || isActivityUnavailable()) {
                            return;
                        }
                        try {
                            String jsonBody = response.body();
                            // An empty body, malformed JSON and a non-zero error_code all surface
                            // as a JSONException. The catch below shows it through
                            // handleApiFailure.
                            ApiOcrResult ocrResult = parseOcrResult(jsonBody);
                            setRecognizing(false);
                            // The width and height passed here are those of the processed file
                            // that was sent, which is the pixel space of both the OCR and the
                            // barcode coordinates.
                            showRecognitionBoxes(ocrResult, barcodeResult,
                                    imageInfo.width, imageInfo.height);
                            tvWordResult.setText(formatCombinedResult(ocrResult, barcodeResult));
                            tvJsonResult.setText(prettyJson(jsonBody) + "\n\n"
                                    + formatBarcodeResult(barcodeResult));
                            // Runs after the result views are filled, so they still show the
                            // results when the user returns from the editor.
                            openOcrTemplate(ocrResult, barcodeResult,
                                    imageInfo.width, imageInfo.height);
                        } catch (JSONException e) {
                            handleApiFailure(requestSequence,
                                    "识别结果解析失败：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The ticket check for errors happens inside handleApiFailure.
                        Throwable throwable = response == null ? null : response.getException();
                        handleApiFailure(requestSequence,
                                "识别请求失败：" + (throwable == null
                                        ? "未知网络错误" : throwable.getMessage()));
                    }
                });
    }

    /**
     * Reads the whole processed file into memory in 8 KiB chunks. NO_WRAP keeps the Base64 on one
     * line, so its length matches getBase64Size.
     */
    private String readFileBase64(File imageFile) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(imageFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        }
        byte[] imageBytes = outputStream.toByteArray();
        String base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        return base64;
    }

    /**
     * A stale failure is ignored. Otherwise the spinner and boxes are cleared and the same message
     * fills both result panes.
     */
    private void handleApiFailure(int requestSequence, String message) {
        if (requestSequence != recognitionSequence || isActivityUnavailable()) {
            return;
        }
        setRecognizing(false);
        ocrBoxOverlay.clearBoxes();
        tvWordResult.setText(message);
        tvJsonResult.setText(message);
    }

    /**
     * A missing words_result gives a result with no words, and direction defaults to -1 when
     * absent. Array entries that are not objects are skipped. Missing text becomes "" and a
     * missing location becomes null, while vertices and characters fill the word's own lists.
     */
    private ApiOcrResult parseOcrResult(String result) throws JSONException {
        if (TextUtils.isEmpty(result)) {
            throw new JSONException("接口返回为空");
        }
        JSONObject root = new JSONObject(result);
        int errorCode = root.optInt("error_code", 0);
        if (errorCode != 0) {
            throw new JSONException("接口错误 " + errorCode +
                    "：" + root.optString("error_msg", "未知错误"));
        }

        ApiOcrResult ocrResult = new ApiOcrResult(root.optInt("direction", -1), result);
        JSONArray wordsResult = root.optJSONArray("words_result");
        if (wordsResult == null) {
            return ocrResult;
        }

        for (int index = 0; index < wordsResult.length(); index++) {
            JSONObject wordObject = wordsResult.optJSONObject(index);
            if (wordObject == null) {
                continue;
            }
            ApiOcrWord word = new ApiOcrWord(
                    wordObject.optString("words", ""),
                    parseLocation(wordObject.optJSONObject("location")));
            parseVertexes(wordObject.optJSONArray("vertexes_location"), word.vertexes);

            JSONArray chars = wordObject.optJSONArray("chars");
            if (chars != null) {
                for (int charIndex = 0; charIndex < chars.length(); charIndex++) {
                    JSONObject charObject = chars.optJSONObject(charIndex);
                    if (charObject != null) {
                        word.characters.add(new ApiOcrCharacter(
                                charObject.optString("char", ""),
                                parseLocation(charObject.optJSONObject("location"))));
                    }
                }
            }
            ocrResult.words.add(word);
        }
        return ocrResult;
    }

    /**
     * A point without x or y reads as 0 through optInt; a missing array leaves the target list
     * empty.
     */
    private void parseVertexes(JSONArray vertexesArray, List<ApiOcrPoint> target) {
        if (vertexesArray == null) {
            return;
        }
        for (int index = 0; index < vertexesArray.length(); index++) {
            JSONObject pointObject = vertexesArray.optJSONObject(index);
            if (pointObject != null) {
                target.add(new ApiOcrPoint(
                        pointObject.optInt("x"),
                        pointObject.optInt("y")));
            }
        }
    }

    /**
     * Returns null when the object is absent. The overlay and the template skip such words, and
     * the text listing prints them as not returned.
     */
    private ApiOcrLocation parseLocation(JSONObject locationObject) {
        if (locationObject == null) {
            return null;
        }
        return new ApiOcrLocation(
                locationObject.optInt("left"),
                locationObject.optInt("top"),
                locationObject.optInt("width"),
                locationObject.optInt("height"));
    }

    /**
     * The editor opens only when at least one sticker was built; otherwise a toast explains that
     * nothing with a position was found.
     */
    private void openOcrTemplate(ApiOcrResult ocrResult, BarcodeRecognitionResult barcodeResult,
                                 int imageWidth, int imageHeight) {
        StickerData stickerData = buildStickerData(ocrResult, barcodeResult, imageWidth, imageHeight);
        if (stickerData == null || stickerData.getStickerBeanListMM() == null
                || stickerData.getStickerBeanListMM().isEmpty()) {
            showToast("未识别到包含位置信息的文字或条码");
            return;
        }
        LabelEditorActivity.start(this, stickerData);
    }

    /**
     * 按送检图片尺寸把识别坐标等比换算到毫米模板；图片尺寸无效时返回 null。
     */
    private StickerData buildStickerData(ApiOcrResult ocrResult,
                                         BarcodeRecognitionResult barcodeResult,
                                         int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return null;
        }
        // Example: a 2048 × 1536 image gives round(100 × 1536 / 2048) = 75 mm, with scaleX and
        // scaleY both about 0.0488 mm per pixel. The float division avoids integer truncation.
        int templateHeightMm = Math.max(MIN_TEMPLATE_HEIGHT_MM,
                Math.round(TEMPLATE_WIDTH_MM * imageHeight / (float) imageWidth));
        List<StickerBean> stickerBeans = new ArrayList<>();
        List<StickerBeanCompatibleMM> stickerBeansMm = new ArrayList<>();
        // Kept as separate scales because the 10 mm height floor can make the vertical scale
        // larger than the horizontal one.
        float scaleX = TEMPLATE_WIDTH_MM / (float) imageWidth;
        float scaleY = templateHeightMm / (float) imageHeight;

        if (ocrResult != null) {
            for (ApiOcrWord word : ocrResult.words) {
                // Words with empty text or a missing or non-positive box are dropped. This is the
                // same box filter showRecognitionBoxes uses, so the overlay and the template show
                // the same text boxes.
                if (TextUtils.isEmpty(word.text)) {
                    continue;
                }
                if (word.location != null
                        && word.location.width > 0 && word.location.height > 0) {
                    StickerBeanCompatibleMM stickerBeanMm =
                            createTextStickerBeanMM(word.text, word.location, scaleX, scaleY);
                    // The two lists are built in step: each mm bean gets a StickerBean copy at the
                    // same index.
                    stickerBeansMm.add(stickerBeanMm);
                    stickerBeans.add(createTextStickerBean(stickerBeanMm));
                }
            }
        }

        if (barcodeResult != null && barcodeResult.barcodes != null) {
            // parseBarcodeResult already kept only barcodes with a positive bounding box, so
            // location is never null here.
            for (ApiBarcode barcode : barcodeResult.barcodes) {
                StickerBeanCompatibleMM stickerBeanMm =
                        createBarcodeStickerBeanMM(barcode, scaleX, scaleY);
                stickerBeansMm.add(stickerBeanMm);
                stickerBeans.add(createBarcodeStickerBean(stickerBeanMm));
            }
        }

        StickerData stickerData = new StickerData();
        stickerData.setWidth(TEMPLATE_WIDTH_MM);
        stickerData.setHeight(templateHeightMm);
        stickerData.setScale(1f);
        stickerData.setAppVersion(1);
        stickerData.setStickerBeanList(stickerBeans);
        stickerData.setStickerBeanListMM(stickerBeansMm);
        stickerData.setNoNeed2Update(true);
        return stickerData;
    }

    /**
     * Example: a box 205 × 102 px at 0.0488 mm/px is about 10 × 5 mm. For a four-character CJK
     * line the fitted size is about 6.5 pt, and the wrapped text height of about 2.76 mm is below
     * 5 mm, so the box keeps its 5 mm height. Left and top are clamped at 0, width to at least 1
     * mm and height to at least 2 mm. The centre is taken from the final size.
     */
    private StickerBeanCompatibleMM createTextStickerBeanMM(
            String text, ApiOcrLocation location, float scaleX, float scaleY) {
        float left = Math.max(0f, location.left * scaleX);
        float top = Math.max(0f, location.top * scaleY);
        float width = Math.max(1f, location.width * scaleX);
        float recognizedHeight = Math.max(MIN_TEXT_HEIGHT_MM, location.height * scaleY);
        float textSize = calculateFittedFontSizePt(text, width, recognizedHeight);
        float height = Math.max(recognizedHeight,
                calculateTextHeightMm(text, width, textSize));

        StickerBeanCompatibleMM stickerBeanMm = new StickerBeanCompatibleMM();
        fillTextStickerBean(stickerBeanMm, text, left, top, width, height, textSize);
        stickerBeanMm.setCenterX(left + width / 2f);
        stickerBeanMm.setCenterY(top + height / 2f);
        return stickerBeanMm;
    }

    /**
     * Takes the smaller of the size allowed by the box height and the size allowed by the widest
     * line. Example in a 10 × 5 mm box: "AB" has 1.12 units, so the width allows about 23.3 pt and
     * the height's 14.2 pt wins. Four CJK characters have 4 units, so the width allows about 6.5
     * pt and wins.
     */
    private float calculateFittedFontSizePt(String text, float widthMm, float recognizedHeightMm) {
        float heightLimitedSize = calculateFontSizePt(recognizedHeightMm);
        float maxLineUnits = calculateMaxLineTextUnits(text);
        if (maxLineUnits <= 0f || widthMm <= 0f) {
            return heightLimitedSize;
        }

        float safeWidthMm = widthMm * TEXT_WIDTH_SAFE_RATIO;
        // One width unit equals one line height, so the safe width divided by the widest line's
        // units is the largest line height at which that line still fits: 9.2 mm / 4 units = 2.3
        // mm.
        float fittedLineHeightMm = safeWidthMm / maxLineUnits;
        float widthLimitedSize = calculateFontSizePt(fittedLineHeightMm);
        return Math.max(MIN_FONT_SIZE_PT,
                Math.min(MAX_FONT_SIZE_PT, Math.min(heightLimitedSize, widthLimitedSize)));
    }

    /**
     * Each line wraps into ceil(units / capacity) lines, at least one. Example: 6.52 pt is 2.3 mm,
     * so a 10 mm box holds 10 × 0.92 / 2.3 = 4 units. Four CJK characters fit in one line, giving
     * 1 × 2.3 × 1.2 = 2.76 mm.
     */
    private float calculateTextHeightMm(String text, float widthMm, float fontSizePt) {
        float lineHeightMm = fontSizePt * MILLIMETERS_PER_INCH / POINTS_PER_INCH;
        // 每行可容纳的字宽单位数
        float lineCapacityUnits = Math.max(1f, widthMm * TEXT_WIDTH_SAFE_RATIO / lineHeightMm);
        // The -1 limit keeps trailing empty lines, and each one still counts as a full line of
        // height.
        String[] lines = TextUtils.isEmpty(text) ? new String[]{""} : text.split("\\r?\\n", -1);
        int lineCount = 0;
        for (String line : lines) {
            float units = calculateTextUnits(line);
            lineCount += Math.max(1, (int) Math.ceil(units / lineCapacityUnits));
        }
        return Math.max(MIN_TEXT_HEIGHT_MM,
                lineCount * lineHeightMm * TEXT_LINE_HEIGHT_RATIO);
    }

    /**
     * Boxes smaller than the minimum for their kind are grown to it. A 2D code detected at 3 × 3
     * mm becomes 5 × 5 mm, and a linear code at 10 × 4 mm becomes 12 × 6 mm.
     */
    private StickerBeanCompatibleMM createBarcodeStickerBeanMM(
            ApiBarcode barcode, float scaleX, float scaleY) {
        float left = Math.max(0f, barcode.location.left * scaleX);
        float top = Math.max(0f, barcode.location.top * scaleY);
        float width = Math.max(1f, barcode.location.width * scaleX);
        float height = Math.max(1f, barcode.location.height * scaleY);
        float minWidth = barcode.formatInfo.stickerType == 3
                ? MIN_CODE_SIZE_MM : MIN_BARCODE_WIDTH_MM;
        float minHeight = barcode.formatInfo.stickerType == 3
                ? MIN_CODE_SIZE_MM : MIN_BARCODE_HEIGHT_MM;
        width = Math.max(minWidth, width);
        height = Math.max(minHeight, height);

        StickerBeanCompatibleMM stickerBeanMm = new StickerBeanCompatibleMM();
        fillBarcodeStickerBean(stickerBeanMm, barcode, left, top, width, height);
        stickerBeanMm.setCenterX(left + width / 2f);
        stickerBeanMm.setCenterY(top + height / 2f);
        return stickerBeanMm;
    }

    /**
     * Copies the mm bean's text fields into a plain StickerBean so both lists describe the same
     * sticker with the same numbers.
     */
    private StickerBean createTextStickerBean(StickerBeanCompatibleMM stickerBeanMm) {
        StickerBean stickerBean = new StickerBean();
        fillTextStickerBean(stickerBean, stickerBeanMm.getText(), stickerBeanMm.getX(),
                stickerBeanMm.getY(), stickerBeanMm.getWidth(), stickerBeanMm.getHeight(),
                stickerBeanMm.getTextSize());
        return stickerBean;
    }

    /**
     * Same mirroring for barcodes, including sticker type, code format and angle.
     */
    private StickerBean createBarcodeStickerBean(StickerBeanCompatibleMM stickerBeanMm) {
        StickerBean stickerBean = new StickerBean();
        fillBarcodeStickerBean(stickerBean, stickerBeanMm.getStickerType(),
                stickerBeanMm.getText(), stickerBeanMm.getCodeFormat(),
                stickerBeanMm.getX(), stickerBeanMm.getY(), stickerBeanMm.getWidth(),
                stickerBeanMm.getHeight(), stickerBeanMm.getTextSize(),
                stickerBeanMm.getAngle());
        return stickerBean;
    }

    /**
     * Sticker type 0 marks text. Alignment, spacing, style and orientation are fixed defaults, so
     * every text sticker starts alike. Passing a StickerBeanCompatibleMM here works because it is
     * a StickerBean subtype.
     */
    private void fillTextStickerBean(StickerBean stickerBean, String text, float left, float top,
                                     float width, float height, float textSize) {
        stickerBean.setStickerType(0);
        stickerBean.setText(text);
        stickerBean.setX(left);
        stickerBean.setY(top);
        stickerBean.setWidth(width);
        stickerBean.setHeight(height);
        stickerBean.setTextSize(textSize);
        stickerBean.setAngle(0f);
        stickerBean.setAlign(Layout.Alignment.ALIGN_NORMAL);
        stickerBean.setLineSpacing(CharactersDrawView.useLineSpacingMultiplier
                ? 0f : DEFAULT_LINE_SPACING_MULTIPLIER);
        stickerBean.setLineSpacingMultiplier(DEFAULT_LINE_SPACING_MULTIPLIER);
        stickerBean.setLetterSpacing(0f);
        stickerBean.setTypeface(-2);
        stickerBean.setBold(false);
        stickerBean.setUnderline(false);
        stickerBean.setSkew(false);
        stickerBean.setOrientation(false);
    }

    private void fillBarcodeStickerBean(StickerBean stickerBean, ApiBarcode barcode,
                                        float left, float top, float width, float height) {
        fillBarcodeStickerBean(stickerBean, barcode.formatInfo.stickerType, barcode.rawValue,
                barcode.formatInfo.editorFormat, left, top, width, height,
                DEFAULT_BARCODE_TEXT_SIZE_PT, barcode.angle);
    }

    /**
     * Linear codes (sticker type 4) get type 2, and every other code gets type 0.
     */
    private void fillBarcodeStickerBean(StickerBean stickerBean, int stickerType, String text,
                                        int codeFormat, float left, float top, float width,
                                        float height, float textSize, float angle) {
        stickerBean.setStickerType(stickerType);
        stickerBean.setText(text);
        stickerBean.setCodeFormat(codeFormat);
        stickerBean.setX(left);
        stickerBean.setY(top);
        stickerBean.setWidth(width);
        stickerBean.setHeight(height);
        stickerBean.setTextSize(textSize);
        stickerBean.setAngle(angle);
        stickerBean.setType(stickerType == 4 ? 2 : 0);
    }

    /** 按行取最大视觉宽度，避免所有行共用一个过小字号。 */
    private float calculateMaxLineTextUnits(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        float maxUnits = 0f;
        // Example: "AB\n中文" gives lines of 1.12 and 2 units and returns 2, so the font size is set
        // by the widest line, not the total.
        for (String line : text.split("\\r?\\n", -1)) {
            maxUnits = Math.max(maxUnits, calculateTextUnits(line));
        }
        return maxUnits;
    }

    /**
     * Walks code points rather than chars, so a supplementary CJK character above 0xFFFF counts
     * once and not as two surrogates. Example: "A 中" gives 0.56 + 0.35 + 1 = 1.91 units.
     */
    private float calculateTextUnits(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        float units = 0f;
        int index = 0;
        while (index < text.length()) {
            int codePoint = Character.codePointAt(text, index);
            units += getCodePointWidthRatio(codePoint);
            index += Character.charCount(codePoint);
        }
        return units;
    }

    /**
     * Whitespace is tested first, so any whitespace character counts as 0.35 even if it falls
     * inside one of the wide ranges.
     */
    private float getCodePointWidthRatio(int codePoint) {
        if (Character.isWhitespace(codePoint)) {
            return SPACE_CHAR_WIDTH_RATIO;
        }
        if (isEastAsianWideCodePoint(codePoint)) {
            return 1f;
        }
        return LATIN_CHAR_WIDTH_RATIO;
    }

    /** 粗略判断 CJK 汉字、日文假名与韩文等宽字符。 */
    private boolean isEastAsianWideCodePoint(int codePoint) {
        return (codePoint >= 0x3400 && codePoint <= 0x4DBF)
                || (codePoint >= 0x4E00 && codePoint <= 0x9FFF)
                || (codePoint >= 0xF900 && codePoint <= 0xFAFF)
                || (codePoint >= 0x20000 && codePoint <= 0x3134F)
                || (codePoint >= 0x2F800 && codePoint <= 0x2FA1F)
                || (codePoint >= 0x3040 && codePoint <= 0x309F)
                || (codePoint >= 0x30A0 && codePoint <= 0x30FF)
                || (codePoint >= 0x31F0 && codePoint <= 0x31FF)
                || (codePoint >= 0x1B000 && codePoint <= 0x1B16F)
                || (codePoint >= 0xFF66 && codePoint <= 0xFF9D)
                || (codePoint >= 0x1100 && codePoint <= 0x11FF)
                || (codePoint >= 0x3130 && codePoint <= 0x318F)
                || (codePoint >= 0xA960 && codePoint <= 0xA97F)
                || (codePoint >= 0xAC00 && codePoint <= 0xD7AF)
                || (codePoint >= 0xD7B0 && codePoint <= 0xD7FF)
                || (codePoint >= 0xFFA0 && codePoint <= 0xFFDC);
    }

    /**
     * 把毫米高度换算为 pt 字号，并限制在最小与最大字号之间。
     */
    private float calculateFontSizePt(float recognizedHeightMm) {
        // Example: 5 mm gives about 14.2 pt, 1 mm gives 2.83 pt and is raised to 4, and 100 mm
        // gives about 283 pt and is capped at 260.
        float rawFontSizePt = recognizedHeightMm * POINTS_PER_INCH / MILLIMETERS_PER_INCH;
        return Math.max(MIN_FONT_SIZE_PT, Math.min(MAX_FONT_SIZE_PT, rawFontSizePt));
    }

    /**
     * Boxes stay in pixels of the processed image, and the image size is passed with them. Text
     * and barcode boxes share one list with the same positive-size filter.
     */
    private void showRecognitionBoxes(ApiOcrResult ocrResult,
                                      BarcodeRecognitionResult barcodeResult,
                                      int imageWidth, int imageHeight) {
        List<RectF> allBoxes = new ArrayList<>();
        if (ocrResult != null) {
            for (ApiOcrWord word : ocrResult.words) {
                if (word.location != null
                        && word.location.width > 0 && word.location.height > 0) {
                    allBoxes.add(new RectF(
                            word.location.left,
                            word.location.top,
                            word.location.left + word.location.width,
                            word.location.top + word.location.height));
                }
            }
        }
        if (barcodeResult != null && barcodeResult.barcodes != null) {
            for (ApiBarcode barcode : barcodeResult.barcodes) {
                if (barcode.location != null
                        && barcode.location.width > 0 && barcode.location.height > 0) {
                    allBoxes.add(new RectF(
                            barcode.location.left,
                            barcode.location.top,
                            barcode.location.left + barcode.location.width,
                            barcode.location.top + barcode.location.height));
                }
            }
        }
        ocrBoxOverlay.setBoxes(imageWidth, imageHeight, allBoxes);
    }

    /**
     * Drops barcodes with no raw value, an unmapped format, or a missing or empty bounding box.
     * The result list is never null.
     */
    private List<ApiBarcode> parseBarcodeResult(List<Barcode> barcodes) {
        List<ApiBarcode> result = new ArrayList<>();
        if (barcodes == null) {
            return result;
        }
        for (Barcode barcode : barcodes) {
            if (barcode == null || TextUtils.isEmpty(barcode.getRawValue())) {
                continue;
            }
            BarcodeFormatInfo formatInfo = mapBarcodeFormat(barcode.getFormat());
            Rect boundingBox = barcode.getBoundingBox();
            if (formatInfo == null || boundingBox == null
                    || boundingBox.width() <= 0 || boundingBox.height() <= 0) {
                continue;
            }
            result.add(new ApiBarcode(
                    barcode.getRawValue(),
                    barcode.getDisplayValue(),
                    barcode.getFormat(),
                    formatInfo,
                    calculateBarcodeAngle(barcode),
                    new ApiOcrLocation(
                            boundingBox.left,
                            boundingBox.top,
                            boundingBox.width(),
                            boundingBox.height())));
        }
        return result;
    }

    /**
     * 取前两个角点连线的方向作为条码角度，并吸附到最近的直角。
     */
    private float calculateBarcodeAngle(Barcode barcode) {
        Point[] points = barcode.getCornerPoints();
        if (points == null || points.length < 2
                || points[0] == null || points[1] == null) {
            return 0f;
        }
        Point topLeft = points[0];
        Point topRight = points[1];
        // Image y grows downward, so a positive angle is a clockwise turn. Example: top-left
        // (10,10) and top-right (10,60) give atan2(50, 0) = 90°.
        double radians = Math.atan2(
                topRight.y - topLeft.y, topRight.x - topLeft.x);
        return normalizeRightAngle((float) Math.toDegrees(radians));
    }

    /**
     * Brings the angle into [0, 360) and snaps it to the nearest multiple of 90, with 360 folded
     * to 0. Example: -30 becomes 330 and snaps to 0, 50 snaps to 90, and 135 rounds up to 180.
     */
    private float normalizeRightAngle(float angle) {
        float positiveAngle = angle % 360f;
        if (positiveAngle < 0f) {
            positiveAngle += 360f;
        }
        int nearestQuarter = Math.round(positiveAngle / 90f) * 90;
        return nearestQuarter == 360 ? 0f : nearestQuarter;
    }

    /**
     * 把 ML Kit 条码格式映射为编辑器的贴纸类型与码制，不支持的格式返回 null。
     */
    private BarcodeFormatInfo mapBarcodeFormat(int mlKitFormat) {
        // 2D formats map to sticker type 3 and linear formats to 4. The second number is the
        // editor's code format, and the name appears in the barcode result text.
        switch (mlKitFormat) {
            case Barcode.FORMAT_QR_CODE:
                return new BarcodeFormatInfo(3, 11, "QR_CODE");
            case Barcode.FORMAT_PDF417:
                return new BarcodeFormatInfo(3, 10, "PDF_417");
            case Barcode.FORMAT_DATA_MATRIX:
                return new BarcodeFormatInfo(3, 5, "DATA_MATRIX");
            case Barcode.FORMAT_AZTEC:
                return new BarcodeFormatInfo(3, 0, "AZTEC");
            case Barcode.FORMAT_CODE_128:
                return new BarcodeFormatInfo(4, 4, "CODE_128");
            case Barcode.FORMAT_CODE_39:
                return new BarcodeFormatInfo(4, 2, "CODE_39");
            case Barcode.FORMAT_CODE_93:
                return new BarcodeFormatInfo(4, 3, "CODE_93");
            case Barcode.FORMAT_CODABAR:
                return new BarcodeFormatInfo(4, 1, "CODABAR");
            case Barcode.FORMAT_EAN_8:
                return new BarcodeFormatInfo(4, 6, "EAN_8");
            case Barcode.FORMAT_EAN_13:
                return new BarcodeFormatInfo(4, 7, "EAN_13");
            case Barcode.FORMAT_ITF:
                return new BarcodeFormatInfo(4, 8, "ITF");
            case Barcode.FORMAT_UPC_A:
                return new BarcodeFormatInfo(4, 14, "UPC_A");
            case Barcode.FORMAT_UPC_E:
                return new BarcodeFormatInfo(4, 15, "UPC_E");
            default:
                return null;
        }
    }

    /**
     * Clears ocrInitializing on every outcome so a later tap can start a new token request.
     */
    private void setOcrReady(boolean ready, String statusText) {
        ocrInitializing = false;
        ocrReady = ready;
        tvAuthStatus.setText(statusText);
        updateRecognizeButton();
    }

    private void setRecognizing(boolean recognizing) {
        this.recognizing = recognizing;
        updateProgressVisibility();
        updateRecognizeButton();
    }

    private void setImageProcessing(boolean imageProcessing) {
        this.imageProcessing = imageProcessing;
        updateProgressVisibility();
        updateRecognizeButton();
    }

    private void updateProgressVisibility() {
        progressRecognize.setVisibility(recognizing || imageProcessing
                ? View.VISIBLE : View.GONE);
    }

    /**
     * ocrReady is not part of this check; recognizeSelectedImage checks the token itself when
     * tapped.
     */
    private void updateRecognizeButton() {
        btnRecognize.setEnabled(selectedImageFile != null
                && !recognizing && !imageProcessing && !ocrInitializing);
    }

    /**
     * When the first check passes, raising the short side to 15 px can never push the long side
     * past 2048, since long × 15 ≤ short × 2048. A second scaling step therefore cannot undo the
     * first limit.
     */
    private ImageInfo calculateTargetSize(ImageInfo originalInfo) {
        int originalShortSide = Math.min(originalInfo.width, originalInfo.height);
        int originalLongSide = Math.max(originalInfo.width, originalInfo.height);
        /*
         * 判断宽高比能否同时满足最短边与最长边限制，用 long 避免溢出；
         * 可行后再计算缩放比例。
         */
        if ((long) originalLongSide * MIN_IMAGE_SIDE >
                (long) originalShortSide * MAX_IMAGE_SIDE) {
            return null;
        }

        float scale = 1f;
        if (originalLongSide > MAX_IMAGE_SIDE) {
            scale = MAX_IMAGE_SIDE / (float) originalLongSide;
        }
        if (originalShortSide * scale < MIN_IMAGE_SIDE) {
            scale = MIN_IMAGE_SIDE / (float) originalShortSide;
        }

        int targetWidth = Math.max(1, Math.round(originalInfo.width * scale));
        int targetHeight = Math.max(1, Math.round(originalInfo.height * scale));
        return new ImageInfo(targetWidth, targetHeight);
    }

    /**
     * Reads only the header. The caller treats a non-positive width or height as unreadable.
     */
    private ImageInfo readImageInfo(File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        return new ImageInfo(options.outWidth, options.outHeight);
    }

    /**
     * Example: for an 8000 × 6000 image and a 2048 × 1536 target, a sample size of 2 still leaves
     * 4000 × 3000 but 4 would go below the target, so it decodes at 4000 × 3000. A 4000 × 3000
     * image decodes at full size.
     */
    private Bitmap decodeSampledBitmap(File imageFile, ImageInfo targetInfo) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= targetInfo.width
                && options.outHeight / (sampleSize * 2) >= targetInfo.height) {
            sampleSize *= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
    }

    /**
     * Overwrites any existing file; the stream is closed even if the write throws.
     */
    private void writeBytes(File targetFile, byte[] imageBytes) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(targetFile)) {
            outputStream.write(imageBytes);
            outputStream.flush();
        }
    }

    /**
     * Usable only when non-null, with a non-empty token string that has not expired.
     */
    private boolean isValidToken(AccessToken accessToken) {
        return accessToken != null
                && !TextUtils.isEmpty(accessToken.getAccessToken())
                && !accessToken.hasExpired();
    }

    private String formatOcrError(String action, OCRError error) {
        if (error == null) {
            return action + "：未知错误";
        }
        return action + "（" + error.getErrorCode() + "）：" + error.getMessage();
    }

    /**
     * Every asynchronous callback checks this before touching views.
     */
    private boolean isActivityUnavailable() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Re-indents JSON objects or arrays with two spaces; anything else, or text that fails to
     * parse, is shown as received.
     */
    private String prettyJson(String source) {
        if (TextUtils.isEmpty(source)) {
            return "接口未返回原始 JSON";
        }
        try {
            String trimmed = source.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
            return source;
        } catch (JSONException e) {
            return source;
        }
    }

    private String formatCombinedResult(ApiOcrResult ocrResult,
                                        BarcodeRecognitionResult barcodeResult) {
        return formatWordResult(ocrResult) + "\n" + formatBarcodeResult(barcodeResult);
    }

    /**
     * A null result means scanning never ran. An error message wins over the list, and an empty
     * list gets its own message.
     */
    private String formatBarcodeResult(BarcodeRecognitionResult barcodeResult) {
        if (barcodeResult == null) {
            return "条码识别：未执行";
        }
        if (!TextUtils.isEmpty(barcodeResult.errorMessage)) {
            return barcodeResult.errorMessage;
        }
        if (barcodeResult.barcodes.isEmpty()) {
            return "条码识别：未识别到二维码或一维码";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("条码识别\n");
        builder.append("码项：").append(barcodeResult.barcodes.size()).append("\n\n");
        int index = 1;
        for (ApiBarcode barcode : barcodeResult.barcodes) {
            builder.append(index).append(". ")
                    .append(barcode.formatInfo.name).append("：")
                    .append(barcode.rawValue).append('\n');
            builder.append("   角度：")
                    .append(String.format(Locale.getDefault(), "%.1f°", barcode.angle))
                    .append('\n');
            appendLocation(builder, "矩形", barcode.location);
            builder.append('\n');
            index++;
        }
        return builder.toString();
    }

    /**
     * An empty word list gets a one-line message. Otherwise each word shows its box, vertices and
     * characters with their boxes.
     */
    private String formatWordResult(ApiOcrResult result) {
        if (result == null || result.words.isEmpty()) {
            return "百度 OCR：未识别到文字\n";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("百度 OCR\n");
        builder.append("方向值：").append(result.direction)
                .append("，文字项：").append(result.words.size()).append("\n\n");
        int index = 1;
        for (ApiOcrWord word : result.words) {
            builder.append(index).append(". ").append(word.text).append('\n');
            appendLocation(builder, "矩形", word.location);
            appendVertexes(builder, word.vertexes);
            appendCharacters(builder, word.characters);
            builder.append('\n');
            index++;
        }
        return builder.toString();
    }

    private void appendLocation(StringBuilder builder, String label, ApiOcrLocation location) {
        if (location == null) {
            builder.append("   ").append(label).append("：未返回\n");
            return;
        }
        builder.append("   ").append(label).append("：left=")
                .append(location.left).append(", top=").append(location.top)
                .append(", width=").append(location.width)
                .append(", height=").append(location.height).append('\n');
    }

    private void appendVertexes(StringBuilder builder, List<ApiOcrPoint> vertexes) {
        builder.append("   顶点：");
        if (vertexes == null || vertexes.isEmpty()) {
            builder.append("未返回\n");
            return;
        }
        for (int index = 0; index < vertexes.size(); index++) {
            ApiOcrPoint point = vertexes.get(index);
            if (index > 0) {
                builder.append(' ');
            }
            builder.append('(').append(point.x).append(',').append(point.y).append(')');
        }
        builder.append('\n');
    }

    private void appendCharacters(StringBuilder builder, List<ApiOcrCharacter> characters) {
        builder.append("   单字：");
        if (characters == null || characters.isEmpty()) {
            builder.append("未返回\n");
            return;
        }
        for (int index = 0; index < characters.size(); index++) {
            ApiOcrCharacter character = characters.get(index);
            if (index > 0) {
                builder.append(' ');
            }
            builder.append(character.text);
            if (character.location != null) {
                builder.append('(')
                        .append(character.location.left).append(',')
                        .append(character.location.top).append(',')
                        .append(character.location.width).append(',')
                        .append(character.location.height)
                        .append(')');
            }
        }
        builder.append('\n');
    }

    @Override
    protected void onDestroy() {
        // The counters are bumped first so any callback still on its way drops its result.
        // Requests tagged with this activity are then cancelled and the processed file is deleted.
        imageLoadSequence++;
        recognitionSequence++;
        OkGo.getInstance().cancelTag(this);
        clearSelectedImage();
        super.onDestroy();
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.btn_select_image) {
            selectImage();
        } else if (viewId == R.id.btn_recognize) {
            recognizeSelectedImage();
        } else if (viewId == R.id.btn_clear) {
            clearResult();
        }
    }

    private void clearResult() {
        // Invalidates both pending jobs, clears both busy flags, deletes the processed file and
        // resets every view to its initial text.
        imageLoadSequence++;
        recognitionSequence++;
        setImageProcessing(false);
        setRecognizing(false);
        clearSelectedImage();
        ivPreview.setImageDrawable(null);
        ocrBoxOverlay.clearBoxes();
        tvImageInfo.setText("未选择图片");
        tvWordResult.setText("尚未识别");
        tvJsonResult.setText("尚未识别");
    }

    /**
     * Pixel dimensions. Values read from an unreadable file are non-positive, which callers check.
     */
    private static class ImageInfo {
        private final int width;
        private final int height;

        private ImageInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static class BarcodeFormatInfo {
        private final int stickerType;
        private final int editorFormat;
        private final String name;

        private BarcodeFormatInfo(int stickerType, int editorFormat, String name) {
            this.stickerType = stickerType;
            this.editorFormat = editorFormat;
            this.name = name;
        }
    }

    /**
     * Success is decided by whether the output file exists, not by errorMessage. An error result
     * has null file and sizes.
     */
    private static class ImageProcessResult {
        private final File outputFile;
        private final ImageInfo originalInfo;
        private final ImageInfo outputInfo;
        private final long originalSize;
        private final int jpegQuality;
        private final String errorMessage;

        private ImageProcessResult(File outputFile, ImageInfo originalInfo, ImageInfo outputInfo,
                                   long originalSize, int jpegQuality, String errorMessage) {
            this.outputFile = outputFile;
            this.originalInfo = originalInfo;
            this.outputInfo = outputInfo;
            this.originalSize = originalSize;
            this.jpegQuality = jpegQuality;
            this.errorMessage = errorMessage;
        }

        private boolean isSuccess() {
            return outputFile != null && outputFile.exists();
        }

        private void deleteOutput() {
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
        }

        private static ImageProcessResult success(File outputFile, ImageInfo originalInfo,
                                                  ImageInfo outputInfo, long originalSize,
                                                  int jpegQuality) {
            return new ImageProcessResult(outputFile, originalInfo, outputInfo,
                    originalSize, jpegQuality, null);
        }

        private static ImageProcessResult error(String errorMessage) {
            return new ImageProcessResult(null, null, null, 0, 0, errorMessage);
        }
    }

    private static class ApiOcrResult {
        private final int direction;
        private final String rawJson;
        private final List<ApiOcrWord> words = new ArrayList<>();

        private ApiOcrResult(int direction, String rawJson) {
            this.direction = direction;
            this.rawJson = rawJson;
        }
    }

    private static class ApiOcrWord {
        private final String text;
        private final ApiOcrLocation location;
        private final List<ApiOcrPoint> vertexes = new ArrayList<>();
        private final List<ApiOcrCharacter> characters = new ArrayList<>();

        private ApiOcrWord(String text, ApiOcrLocation location) {
            this.text = text;
            this.location = location;
        }
    }

    private static class ApiOcrPoint {
        private final int x;
        private final int y;

        private ApiOcrPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    private static class ApiOcrCharacter {
        private final String text;
        private final ApiOcrLocation location;

        private ApiOcrCharacter(String text, ApiOcrLocation location) {
            this.text = text;
            this.location = location;
        }
    }

    private static class ApiOcrLocation {
        private final int left;
        private final int top;
        private final int width;
        private final int height;

        private ApiOcrLocation(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * barcodes is never null; a non-empty errorMessage marks a failed scan and is checked first by
     * formatBarcodeResult.
     */
    private static class BarcodeRecognitionResult {
        private final List<ApiBarcode> barcodes;
        private final String errorMessage;

        private BarcodeRecognitionResult(List<ApiBarcode> barcodes, String errorMessage) {
            this.barcodes = barcodes == null ? new ArrayList<>() : barcodes;
            this.errorMessage = errorMessage;
        }

        private static BarcodeRecognitionResult success(List<ApiBarcode> barcodes) {
            return new BarcodeRecognitionResult(barcodes, null);
        }

        private static BarcodeRecognitionResult error(String errorMessage) {
            return new BarcodeRecognitionResult(new ArrayList<>(), errorMessage);
        }
    }

    /**
     * Location comes from ML Kit's bounding box in pixels of the processed image, and the angle is
     * already snapped to a right angle.
     */
    private static class ApiBarcode {
        private final String rawValue;
        private final String displayValue;
        private final int mlKitFormat;
        private final BarcodeFormatInfo formatInfo;
        private final float angle;
        private final ApiOcrLocation location;

        private ApiBarcode(String rawValue, String displayValue, int mlKitFormat,
                           BarcodeFormatInfo formatInfo, float angle, ApiOcrLocation location) {
            this.rawValue = rawValue;
            this.displayValue = displayValue;
            this.mlKitFormat = mlKitFormat;
            this.formatInfo = formatInfo;
            this.angle = angle;
            this.location = location;
        }
    }

}
