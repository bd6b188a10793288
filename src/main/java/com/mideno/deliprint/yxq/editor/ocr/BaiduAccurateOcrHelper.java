/*
 * Turns a photo of a label into an editable sticker layout. The image is shrunk and re-encoded as
 * a white-backed JPEG within size limits, scanned on the device for barcodes with ML Kit, and sent
 * with an access token to the Baidu accurate OCR endpoint. The located words and barcodes are then
 * converted from image pixels into millimetre-positioned text and barcode stickers. A call to
 * recognize chains the token provider, a short thread pool, ML Kit and OkGo callbacks, and ends in
 * a Callback result on the UI thread unless a newer request, cancel or the timeout supersedes it.
 * Every stage compares its captured sequence number with the shared requestSequence, so work from
 * a superseded request is dropped and its temporary JPEG deleted.
 */
package com.mideno.deliprint.yxq.editor.ocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.ocr.sdk.model.AccessToken;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.view.ocr.BaiduOcrAccessTokenProvider;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.tools.EditContext;
import com.talnovik.sdk.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.callback.StringCallback;

/**
 * 调用百度高精度 OCR 识别接口，并将识别结果转换为文字和条码贴纸。
 */
public class BaiduAccurateOcrHelper {
    private static final String TAG = "BaiduAccurateOcr";
    private static final String ACCURATE_OCR_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate";
    /**
     * Default label width in millimetres, used by buildStickerData when the caller passes a
     * non-positive templateWidthMm.
     */
    private static final int TEMPLATE_WIDTH_MM = 100;
    /**
     * Together with MILLIMETERS_PER_INCH this converts between millimetres and points as pt = mm ×
     * 72 / 25.4, so a 5 mm height is about 14.17 pt.
     */
    private static final float POINTS_PER_INCH = 72F;
    private static final float MILLIMETERS_PER_INCH = 25.4F;
    /**
     * Bounds for the prepared image in pixels: the long side may not exceed MAX_IMAGE_SIDE and the
     * short side may not fall below MIN_IMAGE_SIDE.
     */
    private static final int MAX_IMAGE_SIDE = 8192;
    private static final int MIN_IMAGE_SIDE = 15;
    /**
     * Cap applied to the Base64 image after URL escaping, as measured by getUrlEncodedBase64Size,
     * not to the raw JPEG bytes.
     */
    private static final long MAX_ENCODED_IMAGE_BYTES = 10L * 1024L * 1024L;
    /**
     * Used both for the OkHttp connect, read and write timeouts and for the overall timer that
     * startTimeout posts for the whole chain.
     */
    private static final long OCR_TIMEOUT_MS = 15_000L;
    private static final float MIN_FONT_SIZE_PT = 4F;
    private static final float MAX_FONT_SIZE_PT = 260F;
    /**
     * Text-fitting estimates: only 92% of a box's width counts as usable, one laid-out row takes
     * 1.2 times the font height, and glyph widths are counted in em units of 1 for wide East Asian
     * characters, 0.56 for other characters and 0.35 for whitespace.
     */
    private static final float TEXT_WIDTH_SAFE_RATIO = 0.92F;
    private static final float TEXT_LINE_HEIGHT_RATIO = 1.2F;
    private static final float LATIN_CHAR_WIDTH_RATIO = 0.56F;
    private static final float SPACE_CHAR_WIDTH_RATIO = 0.35F;
    private static final float DEFAULT_LINE_SPACING_MULTIPLIER = 1F;
    /**
     * Minimum sticker sizes so tiny detections stay usable: codes of sticker type 3 get at least 5
     * mm per side, other barcodes at least 12 mm wide and 6 mm tall before any rotation swap, and
     * text boxes at least 2 mm tall.
     */
    private static final float MIN_CODE_SIZE_MM = 5F;
    private static final float MIN_BARCODE_HEIGHT_MM = 6F;
    private static final float DEFAULT_BARCODE_TEXT_SIZE_PT = 6F;
    private static final float MIN_BARCODE_WIDTH_MM = 12F;
    private static final float MIN_TEXT_HEIGHT_MM = 2F;

    private final Activity activity;
    /**
     * Bound to the main looper, so the timeout runnable and the Callback.onError it makes run on
     * the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared OkGo tag set on every OCR request, letting cancel and the timeout abort the in-flight
     * HTTP call with cancelTag.
     */
    private final Object requestTag = new Object();
    private final OkHttpClient ocrHttpClient;
    /**
     * Generation counter: a request keeps the value it got on start, and any later recognize,
     * cancel or timeout advances the counter, making that value stale so each pending stage of the
     * old request quits at its next check.
     */
    private int requestSequence;
    /**
     * At most one timeout is pending, because startTimeout removes the previous runnable before
     * posting a new one.
     */
    private Runnable timeoutRunnable;

    public BaiduAccurateOcrHelper(Activity activity) {
        this.activity = activity;
        // Built with newBuilder from OkGo's shared client, so it keeps that client's configuration
        // but uses the three 15 s timeouts; requestAccurateOcr attaches it per request, leaving
        // other OkGo traffic on its own timeouts.
        this.ocrHttpClient = OkGo.getInstance().getOkHttpClient().newBuilder()
                .connectTimeout(OCR_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(OCR_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(OCR_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Starts a new recognition and makes any earlier one stale. The timer is started before the
     * input is checked, so even the empty-file error goes through dispatchError, which clears the
     * timer again. The template width is carried unchanged to buildStickerData.
     */
    public void recognize(File imageFile, int templateWidthMm, Callback callback) {
        int sequence = ++requestSequence;
        startTimeout(sequence, callback);
        // A missing or zero-length file fails at once, without fetching a token.
        if (imageFile == null || !imageFile.exists() || imageFile.length() <= 0) {
            dispatchError(sequence, callback, ErrorType.OTHER, "图片文件为空");
            return;
        }
        ensureOcrReady(sequence, new TokenCallback() {
            @Override
            public void onToken(String token) {
                prepareAndRecognize(sequence, imageFile, token, templateWidthMm, callback);
            }

            @Override
            public void onError(ErrorType type, String message) {
                dispatchError(sequence, callback, type, message);
            }
        });
    }

    /**
     * Advancing the sequence stops the stages already running on other threads: each one checks
     * it, deletes its temporary JPEG and returns without calling back. Clearing the timer means no
     * TIMEOUT error follows a cancel.
     */
    public void cancel() {
        requestSequence++;
        clearTimeout();
        OkGo.getInstance().cancelTag(requestTag);
    }

    /**
     * Fetches the access token through BaiduOcrAccessTokenProvider and forwards it only if no
     * newer request, cancel or timeout happened in the meantime. Provider failures are logged and
     * classified by classifyNetworkError before they reach the TokenCallback.
     */
    private void ensureOcrReady(int sequence, TokenCallback callback) {
        BaiduOcrAccessTokenProvider.getAccessToken(activity, new BaiduOcrAccessTokenProvider.Callback() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                if (sequence != requestSequence) {
                    return;
                }
                callback.onToken(accessToken.getAccessToken());
            }

            @Override
            public void onError(Throwable throwable, String message) {
                if (sequence != requestSequence) {
                    return;
                }
                LogUtils.e(TAG, message);
                callback.onError(classifyNetworkError(throwable), message);
            }
        });
    }

    /**
     * Moves decoding, scaling and compression onto the short thread pool. The Base64 string and
     * the image size are both read from the prepared JPEG rather than the original file, so OCR
     * word boxes and ML Kit barcode boxes share one pixel space, which buildStickerData later
     * scales to millimetres.
     */
    private void prepareAndRecognize(int sequence, File imageFile, String accessToken, int templateWidthMm,
            Callback callback) {
        ThreadManager.getShortPool().execute(() -> {
            try {
                ImageProcessResult processResult = prepareOcrImage(imageFile);
                // If the request went stale during image processing, the new JPEG is deleted here,
                // because no later stage will run to remove it.
                if (sequence != requestSequence) {
                    processResult.deleteOutput();
                    return;
                }
                if (!processResult.isSuccess()) {
                    dispatchError(sequence, callback, processResult.errorType, processResult.errorMessage);
                    return;
                }
                String imageBase64 = readFileBase64(processResult.outputFile);
                ImageInfo imageInfo = readImageInfo(processResult.outputFile);
                scanBarcodesAndRequestOcr(sequence, processResult.outputFile, imageInfo, accessToken, imageBase64,
                        templateWidthMm, callback);
            } catch (IOException error) {
                dispatchError(sequence, callback, ErrorType.OTHER, "读取识别图片失败：" + error.getMessage());
            }
        });
    }

    /**
     * Scans the prepared JPEG for the formats mapBarcodeFormat can map, then goes on to the OCR
     * request either way; a failed scan only means there are no barcode stickers. The scanner is
     * closed on each path before continuing. The Task listeners hand the work to the short pool,
     * so barcode parsing and the request setup run off the main thread, where listeners added
     * without an executor are delivered.
     */
    private void scanBarcodesAndRequestOcr(int sequence, File imageFile, ImageInfo imageInfo,
            String accessToken, String imageBase64, int templateWidthMm, Callback callback) {
        // Stale before scanning: the JPEG is deleted and nothing more is started for this request.
        if (sequence != requestSequence) {
            imageFile.delete();
            return;
        }
        BarcodeScanner barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                        Barcode.FORMAT_QR_CODE,
                        Barcode.FORMAT_DATA_MATRIX,
                        Barcode.FORMAT_AZTEC,
                        Barcode.FORMAT_CODE_39,
                        Barcode.FORMAT_CODABAR,
                        Barcode.FORMAT_ITF,
                        Barcode.FORMAT_EAN_8,
                        Barcode.FORMAT_UPC_E,
                        Barcode.FORMAT_CODE_128,
                        Barcode.FORMAT_CODE_93,
                        Barcode.FORMAT_UPC_A,
                        Barcode.FORMAT_EAN_13,
                        Barcode.FORMAT_PDF417
                )
                .build());
        try {
            InputImage inputImage = InputImage.fromFilePath(activity, Uri.fromFile(imageFile));
            barcodeScanner.process(inputImage)
                    .addOnSuccessListener(barcodes -> ThreadManager.getShortPool().execute(() -> {
                        BarcodeRecognitionResult result = BarcodeRecognitionResult.success(parseBarcodeResult(barcodes));
                        barcodeScanner.close();
                        requestAccurateOcr(sequence, imageFile, imageInfo, accessToken, imageBase64, result,
                                templateWidthMm, callback);
                    }))
                    .addOnFailureListener(error -> ThreadManager.getShortPool().execute(() -> {
                        barcodeScanner.close();
                        requestAccurateOcr(sequence, imageFile, imageInfo, accessToken, imageBase64,
                                BarcodeRecognitionResult.error(), templateWidthMm, callback);
                    }));
        } catch (IOException error) {
            barcodeScanner.close();
            requestAccurateOcr(sequence, imageFile, imageInfo, accessToken, imageBase64,
                    BarcodeRecognitionResult.error(), templateWidthMm, callback);
        }
    }

    /**
     * Uses a single scale factor, millimetres per pixel, for both axes, so proportions are kept.
     * For a 2000 × 3000 px image and a templateWidthMm of 0, the width falls back to 100 mm, the
     * scale is 0.05 and the height is 150 mm. Text stickers come first and barcodes after; each
     * item goes into both lists at the same index. Returns null only for non-positive image sizes.
     */
    private StickerData buildStickerData(ApiOcrResult apiOcrResult, BarcodeRecognitionResult barcodeResult,
            int imageWidth, int imageHeight, int templateWidthMm) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return null;
        }
        int targetWidthMm = templateWidthMm > 0 ? templateWidthMm : TEMPLATE_WIDTH_MM;
        float scale = targetWidthMm * 1.0F / imageWidth;
        int targetHeightMm = Math.max(1, Math.round(imageHeight * scale));
        List<StickerBean> stickerBeanList = new ArrayList<>();
        List<StickerBeanCompatibleMM> stickerBeanListMm = new ArrayList<>();

        if (apiOcrResult != null) {
            // Words without text, without a location, or with a zero-size box cannot be placed and
            // are skipped.
            for (ApiOcrWord word : apiOcrResult.words) {
                if (TextUtils.isEmpty(word.text) || word.location == null) {
                    continue;
                }
                if (word.location.width <= 0 || word.location.height <= 0) {
                    continue;
                }
                StickerBeanCompatibleMM stickerBeanMm = createTextStickerBeanMM(word.text, word.location,
                        scale, scale);
                stickerBeanListMm.add(stickerBeanMm);
                stickerBeanList.add(createTextStickerBean(stickerBeanMm));
            }
        }

        if (barcodeResult != null && barcodeResult.barcodes != null) {
            for (ApiBarcode barcode : barcodeResult.barcodes) {
                StickerBeanCompatibleMM stickerBeanMm = createBarcodeStickerBeanMM(barcode, scale, scale);
                stickerBeanListMm.add(stickerBeanMm);
                stickerBeanList.add(createBarcodeStickerBean(stickerBeanMm));
            }
        }

        // A StickerData is returned even when both lists are empty; handleOcrSuccess turns that
        // case into NO_CONTENT.
        StickerData stickerData = new StickerData();
        stickerData.setWidth(targetWidthMm);
        stickerData.setHeight(targetHeightMm);
        stickerData.setScale(1);
        stickerData.setAppVersion(1);
        stickerData.setStickerBeanList(stickerBeanList);
        stickerData.setStickerBeanListMM(stickerBeanListMm);
        stickerData.setNoNeed2Update(true);
        return stickerData;
    }

    /**
     * Converts an OCR box to millimetres, clamping the position at the top-left edge and giving
     * the box at least 1 mm of width and MIN_TEXT_HEIGHT_MM of height. The fitted size goes
     * through EditContext.findNearFontSize. The final height is the larger of the detected height
     * and the wrapped height needed at that size, so the box grows when the chosen size needs more
     * rows. The centre is derived from that final height.
     */
    private StickerBeanCompatibleMM createTextStickerBeanMM(String text, ApiOcrLocation location,
            float scaleX, float scaleY) {
        float x = Math.max(0F, location.left * scaleX);
        float y = Math.max(0F, location.top * scaleY);
        float width = Math.max(1F, location.width * scaleX);
        float recognizedHeight = Math.max(MIN_TEXT_HEIGHT_MM, location.height * scaleY);
        float resolvedSize = calculateFittedFontSizePt(text, width, recognizedHeight);
        float textSize = EditContext.findNearFontSize(resolvedSize);
        float actualHeight = Math.max(recognizedHeight, calculateTextHeightMm(text, width, textSize));
        StickerBeanCompatibleMM stickerBeanCompatibleMM = new StickerBeanCompatibleMM();
        fillTextStickerBean(stickerBeanCompatibleMM, text, x, y, width, actualHeight, textSize);
        stickerBeanCompatibleMM.setCenterX(x + width / 2F);
        stickerBeanCompatibleMM.setCenterY(y + actualHeight / 2F);
        return stickerBeanCompatibleMM;
    }

    /**
     * Copies text, geometry and size from the already computed millimetre bean, so both sticker
     * lists carry identical values for this item.
     */
    private StickerBean createTextStickerBean(StickerBeanCompatibleMM stickerBeanCompatibleMM) {
        StickerBean stickerBean = new StickerBean();
        fillTextStickerBean(stickerBean, stickerBeanCompatibleMM.getText(), stickerBeanCompatibleMM.getX(),
                stickerBeanCompatibleMM.getY(), stickerBeanCompatibleMM.getWidth(),
                stickerBeanCompatibleMM.getHeight(), stickerBeanCompatibleMM.getTextSize());
        return stickerBean;
    }

    /**
     * Codes of sticker type 3 keep their detected box, raised to at least MIN_CODE_SIZE_MM per
     * side. Other codes are enlarged to at least 12 × 6 mm and passed through
     * calculateBarcodeStickerBounds, which swaps width and height around the centre when the angle
     * is 90 or 270.
     */
    private StickerBeanCompatibleMM createBarcodeStickerBeanMM(ApiBarcode barcode, float scaleX,
            float scaleY) {
        ApiOcrLocation location = barcode.location;
        float x = Math.max(0F, location.left * scaleX);
        float y = Math.max(0F, location.top * scaleY);
        float width = Math.max(1F, location.width * scaleX);
        float height = Math.max(1F, location.height * scaleY);
        if (barcode.formatInfo.stickerType == 3) {
            width = Math.max(MIN_CODE_SIZE_MM, width);
            height = Math.max(MIN_CODE_SIZE_MM, height);
        } else {
            float[] stickerBounds = calculateBarcodeStickerBounds(x, y,
                    Math.max(MIN_BARCODE_WIDTH_MM, width), Math.max(MIN_BARCODE_HEIGHT_MM, height),
                    barcode.angle);
            x = stickerBounds[0];
            y = stickerBounds[1];
            width = stickerBounds[2];
            height = stickerBounds[3];
        }
        StickerBeanCompatibleMM stickerBeanCompatibleMM = new StickerBeanCompatibleMM();
        fillBarcodeStickerBean(stickerBeanCompatibleMM, barcode, x, y, width, height);
        stickerBeanCompatibleMM.setCenterX(x + width / 2F);
        stickerBeanCompatibleMM.setCenterY(y + height / 2F);
        return stickerBeanCompatibleMM;
    }

    /**
     * Counterpart of createTextStickerBean for barcodes: copies type, value, format code,
     * geometry, text size and angle from the millimetre bean.
     */
    private StickerBean createBarcodeStickerBean(StickerBeanCompatibleMM stickerBeanCompatibleMM) {
        StickerBean stickerBean = new StickerBean();
        fillBarcodeStickerBean(stickerBean, stickerBeanCompatibleMM.getStickerType(),
                stickerBeanCompatibleMM.getText(), stickerBeanCompatibleMM.getCodeFormat(),
                stickerBeanCompatibleMM.getX(), stickerBeanCompatibleMM.getY(),
                stickerBeanCompatibleMM.getWidth(), stickerBeanCompatibleMM.getHeight(),
                stickerBeanCompatibleMM.getTextSize(),
                stickerBeanCompatibleMM.getAngle());
        return stickerBean;
    }

    /**
     * Shared by the millimetre bean and its StickerBean copy, so the two differ only in the
     * numbers passed in. Text stickers are horizontal, with normal alignment and no letter
     * spacing, bold, underline or skew.
     */
    private void fillTextStickerBean(StickerBean stickerBean, String text, float x, float y,
            float width, float height, float textSize) {
        stickerBean.setStickerType(0);
        stickerBean.setText(text);
        stickerBean.setX(x);
        stickerBean.setY(y);
        stickerBean.setWidth(width);
        stickerBean.setHeight(height);
        stickerBean.setTextSize(textSize);
        stickerBean.setAngle(0F);
        stickerBean.setAlign(Layout.Alignment.ALIGN_NORMAL);
        // Which of the two spacing fields carries the value depends on the global
        // CharactersDrawView flag, so both fields are set to match either mode.
        stickerBean.setLineSpacing(CharactersDrawView.useLineSpacingMultiplier ? 0F
                : DEFAULT_LINE_SPACING_MULTIPLIER);
        stickerBean.setLineSpacingMultiplier(DEFAULT_LINE_SPACING_MULTIPLIER);
        stickerBean.setLetterSpacing(0F);
        stickerBean.setTypeface(-2);
        stickerBean.setBold(false);
        stickerBean.setUnderline(false);
        stickerBean.setSkew(false);
        stickerBean.setOrientation(false);
    }

    /**
     * Fills a newly detected barcode with its mapped sticker type and editor format, its raw value
     * as text, its snapped angle and the fixed DEFAULT_BARCODE_TEXT_SIZE_PT.
     */
    private void fillBarcodeStickerBean(StickerBean stickerBean, ApiBarcode barcode, float x, float y,
            float width, float height) {
        fillBarcodeStickerBean(stickerBean, barcode.formatInfo.stickerType, barcode.rawValue,
                barcode.formatInfo.editorFormat, x, y, width, height, DEFAULT_BARCODE_TEXT_SIZE_PT,
                barcode.angle);
    }

    private void fillBarcodeStickerBean(StickerBean stickerBean, int stickerType, String text,
            int codeFormat, float x,
            float y,
            float width, float height, float textSize, float angle) {
        stickerBean.setStickerType(stickerType);
        stickerBean.setText(text);
        stickerBean.setCodeFormat(codeFormat);
        stickerBean.setX(x);
        stickerBean.setY(y);
        stickerBean.setWidth(width);
        stickerBean.setHeight(height);
        stickerBean.setTextSize(textSize);
        stickerBean.setAngle(angle);
        // The bean type is 2 only for sticker type 4, which mapBarcodeFormat gives to the Code 39,
        // Codabar, Code 128, Code 93, EAN, ITF and UPC formats, and 0 for every other code.
        int bitmap2BeanType = stickerType == 4 ? 2 : 0;
        stickerBean.setType(bitmap2BeanType);
    }

    /**
     * Takes the smaller of two sizes, one from the box height and one from the usable width
     * divided by the widest line's em units, then clamps to 4–260 pt. Example: "AB中" in a 20 × 5
     * mm box has 0.56 + 0.56 + 1 = 2.12 units; 18.4 mm / 2.12 ≈ 8.68 mm per em, or about 24.6 pt,
     * while the 5 mm height gives about 14.17 pt, so 14.17 pt is returned. Empty text or zero
     * width falls back to the height-based size.
     */
    private float calculateFittedFontSizePt(String text, float widthMm, float heightMm) {
        float fontSizeByHeight = calculateFontSizePt(heightMm);
        float maxLineTextUnits = calculateMaxLineTextUnits(text);
        if (maxLineTextUnits <= 0F || widthMm <= 0F) {
            return fontSizeByHeight;
        }
        float availableWidthMm = widthMm * TEXT_WIDTH_SAFE_RATIO;
        float fontSizeByWidth = calculateFontSizePt(availableWidthMm / maxLineTextUnits);
        return Math.max(MIN_FONT_SIZE_PT, Math.min(MAX_FONT_SIZE_PT,
                Math.min(fontSizeByHeight, fontSizeByWidth)));
    }

    /**
     * Estimates the wrapped height. One row is the font size in millimetres, the usable width
     * holds that many em units per row (at least 1), and each source line needs the ceiling of its
     * units over that capacity, at least one row. Rows are spaced by TEXT_LINE_HEIGHT_RATIO.
     * Example: 14 pt is about 4.94 mm; a 20 mm box holds about 3.73 units, so a 10-unit line takes
     * 3 rows and the height is 3 × 4.94 × 1.2 ≈ 17.8 mm.
     */
    private float calculateTextHeightMm(String text, float widthMm, float fontSizePt) {
        float lineHeightMm = fontSizePt * MILLIMETERS_PER_INCH / POINTS_PER_INCH;
        float availableWidthMm = widthMm * TEXT_WIDTH_SAFE_RATIO;
        float maxLineTextUnits = Math.max(1F, availableWidthMm / lineHeightMm);
        // The limit of -1 keeps trailing empty strings, so a trailing line break still counts as a
        // row; both \n and \r\n split lines.
        String[] lines = TextUtils.isEmpty(text) ? new String[]{""} : text.split("\\r?\\n", -1);
        int lineCount = 0;
        for (String line : lines) {
            float lineTextUnits = calculateTextUnits(line);
            lineCount += Math.max(1, (int) Math.ceil(lineTextUnits / maxLineTextUnits));
        }
        return Math.max(MIN_TEXT_HEIGHT_MM,
                lineCount * lineHeightMm * TEXT_LINE_HEIGHT_RATIO);
    }

    /**
     * Converts a height in millimetres to points and clamps it to MIN_FONT_SIZE_PT and
     * MAX_FONT_SIZE_PT, so every value from this helper lies within 4–260 pt.
     */
    private float calculateFontSizePt(float heightMm) {
        return Math.max(MIN_FONT_SIZE_PT, Math.min(MAX_FONT_SIZE_PT,
                heightMm * POINTS_PER_INCH / MILLIMETERS_PER_INCH));
    }

    /**
     * Returns the em-unit width of the widest line, or 0 for empty text, which
     * calculateFittedFontSizePt treats as "fit by height only".
     */
    private float calculateMaxLineTextUnits(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0F;
        }
        String[] lines = text.split("\\r?\\n", -1);
        float maxTextUnits = 0F;
        for (String line : lines) {
            maxTextUnits = Math.max(maxTextUnits, calculateTextUnits(line));
        }
        return maxTextUnits;
    }

    private float calculateTextUnits(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0F;
        }
        float textUnits = 0F;
        // Steps by code point rather than by char, so a supplementary character above U+FFFF is
        // counted once instead of as two surrogate halves.
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            int codePoint = text.codePointAt(i);
            textUnits += getCodePointWidthRatio(codePoint);
        }
        return textUnits;
    }

    /**
     * Whitespace is tested before the wide ranges; any other character outside those ranges, such
     * as a Latin letter or digit, gets the Latin ratio.
     */
    private float getCodePointWidthRatio(int codePoint) {
        if (Character.isWhitespace(codePoint)) {
            return SPACE_CHAR_WIDTH_RATIO;
        }
        if (isEastAsianWideCodePoint(codePoint)) {
            return 1F;
        }
        return LATIN_CHAR_WIDTH_RATIO;
    }

    /**
     * Plain membership test against fixed inclusive code point ranges; a code point counts as wide
     * only if it lies inside one of them.
     */
    private boolean isEastAsianWideCodePoint(int codePoint) {
        return (codePoint >= 0x3400 && codePoint <= 0x4DBF) ||
                (codePoint >= 0x4E00 && codePoint <= 0x9FFF) ||
                (codePoint >= 0xF900 && codePoint <= 0xFAFF) ||
                (codePoint >= 0x20000 && codePoint <= 0x3134F) ||
                (codePoint >= 0x2F800 && codePoint <= 0x2FA1F) ||
                (codePoint >= 0x3040 && codePoint <= 0x309F) ||
                (codePoint >= 0x30A0 && codePoint <= 0x30FF) ||
                (codePoint >= 0x31F0 && codePoint <= 0x31FF) ||
                (codePoint >= 0x1B000 && codePoint <= 0x1B16F) ||
                (codePoint >= 0xFF66 && codePoint <= 0xFF9D) ||
                (codePoint >= 0x1100 && codePoint <= 0x11FF) ||
                (codePoint >= 0x3130 && codePoint <= 0x318F) ||
                (codePoint >= 0xA960 && codePoint <= 0xA97F) ||
                (codePoint >= 0xAC00 && codePoint <= 0xD7AF) ||
                (codePoint >= 0xD7B0 && codePoint <= 0xD7FF) ||
                (codePoint >= 0xFFA0 && codePoint <= 0xFFDC);
    }

    /**
     * Turns ML Kit's corner points into the flat x/y array that the static overload expects, using
     * only the first three corners. If any of those is missing it passes null, so the bounding box
     * aspect decides.
     */
    private float calculateOneDimensionalBarcodeAngle(Barcode barcode, Rect bounds) {
        float[] vertices = null;
        Point[] points = barcode.getCornerPoints();
        if (points != null && points.length >= 3 && points[0] != null && points[1] != null && points[2] != null) {
            vertices = new float[]{
                    points[0].x,
                    points[0].y,
                    points[1].x,
                    points[1].y,
                    points[2].x,
                    points[2].y
            };
        }
        return calculateOneDimensionalBarcodeAngle(bounds.width(), bounds.height(), vertices);
    }

    /**
     * Measures the two edges that meet at the second corner and follows the longer one. Example:
     * corners (0,0), (100,5), (98,45) give a first edge of squared length 10025 and a second of
     * 1604, so atan2(5, 100) ≈ 2.9° is used and snaps to 0°. Without corners, a box taller than it
     * is wide gives 90°, otherwise 0°.
     */
    static float calculateOneDimensionalBarcodeAngle(int boundsWidth, int boundsHeight, float[] cornerPoints) {
        if (cornerPoints == null || cornerPoints.length < 6) {
            return boundsHeight <= boundsWidth ? 0F : 90F;
        }
        float firstDx = cornerPoints[2] - cornerPoints[0];
        float firstDy = cornerPoints[3] - cornerPoints[1];
        float secondDx = cornerPoints[4] - cornerPoints[2];
        float secondDy = cornerPoints[5] - cornerPoints[3];
        float firstLength = firstDx * firstDx + firstDy * firstDy;
        float secondLength = secondDx * secondDx + secondDy * secondDy;
        // When both edges have zero length the corners carry no direction, so the same box-aspect
        // rule is used.
        if (firstLength == 0F && secondLength == 0F) {
            return boundsHeight <= boundsWidth ? 0F : 90F;
        }
        // 取较长的一条边作为条码的走向
        boolean useFirstEdge = firstLength >= secondLength;
        float dx = useFirstEdge ? firstDx : secondDx;
        float dy = useFirstEdge ? firstDy : secondDy;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        return normalizeRightAngle(angle);
    }

    /**
     * Only exactly 90 or 270 cause a swap; any other angle, including 180, returns the box
     * unchanged. Example: x 10, y 20, 30 × 12 at 90° keeps its centre (25, 26) and becomes x 19, y
     * 11, 12 × 30.
     */
    static float[] calculateBarcodeStickerBounds(float x, float y, float width, float height, float angle) {
        if (angle != 90F && angle != 270F) {
            return new float[]{x, y, width, height};
        }
        // 旋转 90/270 度时，绕中心交换宽高
        float centerX = x + width / 2F;
        float centerY = y + height / 2F;
        return new float[]{
                centerX - height / 2F,
                centerY - width / 2F,
                height,
                width
        };
    }

    /**
     * Snaps any angle to 0, 90, 180 or 270. Java's % keeps the sign, so negative values are first
     * shifted into [0, 360): −80 becomes 280, 280 / 90 ≈ 3.11 rounds to 3, giving 270. An angle of
     * 350 rounds to 360 and is reported as 0.
     */
    private static float normalizeRightAngle(float angle) {
        float normalizedAngle = angle % 360F;
        if (normalizedAngle < 0F) {
            normalizedAngle += 360F;
        }
        int rightAngle = Math.round(normalizedAngle / 90F) * 90;
        return rightAngle == 360 ? 0F : rightAngle;
    }

    /**
     * Produces a white-backed JPEG in the cache directory that fits the side limits and the
     * encoded-size cap, named with the current time in milliseconds. Unreadable dimensions, an
     * impossible aspect ratio and a decode failure each return an error result, and any other
     * Exception, such as a JPEG encoding failure, is caught and reported as OTHER.
     */
    private ImageProcessResult prepareOcrImage(File imageFile) {
        try {
            ImageInfo sourceInfo = readImageInfo(imageFile);
            if (sourceInfo.width <= 0 || sourceInfo.height <= 0) {
                return ImageProcessResult.error("无法读取图片尺寸，请选择 JPG、PNG 或 BMP 图片");
            }
            ImageInfo targetInfo = calculateTargetSize(sourceInfo);
            if (targetInfo == null) {
                return ImageProcessResult.error(ErrorType.IMAGE_SIZE, "图片大小不符合要求。");
            }
            Bitmap sourceBitmap = decodeSampledBitmap(imageFile, targetInfo);
            if (sourceBitmap == null) {
                return ImageProcessResult.error("图片解码失败");
            }
            File outputDir = new File(activity.getCacheDir(), "baidu_accurate_ocr");
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            File outputFile = new File(outputDir, "baidu_ocr_" + System.currentTimeMillis() + ".jpg");
            return compressForOcr(sourceBitmap, outputFile, targetInfo);
        } catch (Exception error) {
            return ImageProcessResult.error("图片处理失败：" + error.getMessage());
        }
    }

    /**
     * Rejects images whose long side exceeds MAX_IMAGE_SIDE / MIN_IMAGE_SIDE (about 546) times the
     * short side, since no uniform scale can meet both limits then. Otherwise it shrinks until the
     * long side is at most 8192, then enlarges if the short side would be under 15. Example: 10000
     * × 6000 becomes 8192 × 4915, and 10 × 20 becomes 15 × 30. The rounded sizes are checked
     * against the limits again before use.
     */
    private ImageInfo calculateTargetSize(ImageInfo sourceInfo) {
        int shortSide = Math.min(sourceInfo.width, sourceInfo.height);
        int longSide = Math.max(sourceInfo.width, sourceInfo.height);
        if ((long) longSide * MIN_IMAGE_SIDE > (long) shortSide * MAX_IMAGE_SIDE) {
            return null;
        }
        float scale = 1F;
        if (longSide > MAX_IMAGE_SIDE) {
            scale = MAX_IMAGE_SIDE * 1F / longSide;
        }
        if (shortSide * scale < MIN_IMAGE_SIDE) {
            scale = MIN_IMAGE_SIDE * 1F / shortSide;
        }
        ImageInfo targetInfo = new ImageInfo(
                Math.max(1, Math.round(sourceInfo.width * scale)),
                Math.max(1, Math.round(sourceInfo.height * scale))
        );
        int targetShortSide = Math.min(targetInfo.width, targetInfo.height);
        int targetLongSide = Math.max(targetInfo.width, targetInfo.height);
        if (targetShortSide < MIN_IMAGE_SIDE || targetLongSide > MAX_IMAGE_SIDE) {
            return null;
        }
        return targetInfo;
    }

    /**
     * Picks the largest power-of-two inSampleSize that still leaves both decoded sides at or above
     * the target, saving memory without decoding below the target size. Example: 4000 × 3000 aimed
     * at 1000 × 750 tries 2, then 4, and stops before 8 because 500 < 1000, so sampleSize is 4.
     */
    private Bitmap decodeSampledBitmap(File imageFile, ImageInfo targetInfo) {
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), boundsOptions);
        int sampleSize = 1;
        while (boundsOptions.outWidth / (sampleSize * 2) >= targetInfo.width
                && boundsOptions.outHeight / (sampleSize * 2) >= targetInfo.height) {
            sampleSize *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), decodeOptions);
    }

    /**
     * The bitmap is brought to the exact target size first, and the decoded source is recycled
     * right after that. When even quality 40 is too large, the bitmap is shrunk by sqrt(cap /
     * size) × 0.9, clamped to 0.5–0.9; for example, an escaped size twice the cap gives sqrt(0.5)
     * × 0.9 ≈ 0.64. The finally block recycles whichever bitmap is current on return.
     */
    private ImageProcessResult compressForOcr(Bitmap sourceBitmap, File outputFile, ImageInfo targetInfo)
            throws IOException {
        Bitmap resizedBitmap = createOpaqueScaledBitmap(sourceBitmap, targetInfo.width, targetInfo.height);
        sourceBitmap.recycle();
        try {
            // 逐步降低质量；仍超出大小限制时缩小图片后重新尝试
            while (true) {
                byte[] imageBytes = null;
                for (int quality = 95; quality >= 40; quality -= 5) {
                    imageBytes = compressJpeg(resizedBitmap, quality);
                    if (getUrlEncodedBase64Size(imageBytes) <= MAX_ENCODED_IMAGE_BYTES) {
                        writeBytes(outputFile, imageBytes);
                        return ImageProcessResult.success(outputFile);
                    }
                }
                float scaleRatio = Math.max(0.5F, Math.min(0.9F,
                        (float) Math.sqrt(MAX_ENCODED_IMAGE_BYTES * 1D / getUrlEncodedBase64Size(imageBytes))
                                * 0.9F));
                int newWidth = Math.max(1, Math.round(resizedBitmap.getWidth() * scaleRatio));
                int newHeight = Math.max(1, Math.round(resizedBitmap.getHeight() * scaleRatio));
                // If shrinking would take the short side below MIN_IMAGE_SIDE, the new size is
                // instead set so the short side is about 15 px. When that equals the current size,
                // no further shrinking is possible and the image-size error is returned.
                if (Math.min(newWidth, newHeight) < MIN_IMAGE_SIDE) {
                    float shortSideRatio = MIN_IMAGE_SIDE * 1F
                            / Math.min(resizedBitmap.getWidth(), resizedBitmap.getHeight());
                    newWidth = Math.round(resizedBitmap.getWidth() * shortSideRatio);
                    newHeight = Math.round(resizedBitmap.getHeight() * shortSideRatio);
                    if (newWidth == resizedBitmap.getWidth() && newHeight == resizedBitmap.getHeight()) {
                        outputFile.delete();
                        return ImageProcessResult.error(ErrorType.IMAGE_SIZE, "图片大小不符合要求。");
                    }
                }
                Bitmap nextBitmap = Bitmap.createScaledBitmap(resizedBitmap, newWidth, newHeight, true);
                resizedBitmap.recycle();
                resizedBitmap = nextBitmap;
            }
        } finally {
            resizedBitmap.recycle();
        }
    }

    /**
     * Draws the image onto a white ARGB_8888 canvas, so transparent areas are encoded as white in
     * the JPEG. Only the intermediate scaled copy is recycled here; the caller still owns and
     * recycles the source.
     */
    private Bitmap createOpaqueScaledBitmap(Bitmap sourceBitmap, int targetWidth, int targetHeight) {
        Bitmap scaledBitmap = sourceBitmap.getWidth() == targetWidth && sourceBitmap.getHeight() == targetHeight
                ? sourceBitmap
                : Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true);
        Bitmap opaqueBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opaqueBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(scaledBitmap, 0F, 0F, null);
        if (scaledBitmap != sourceBitmap) {
            scaledBitmap.recycle();
        }
        return opaqueBitmap;
    }

    /**
     * Throws IllegalStateException instead of returning null; the catch in prepareOcrImage turns
     * it into an OTHER error result.
     */
    private byte[] compressJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        if (!compressed) {
            throw new IllegalStateException("JPEG 编码失败");
        }
        return outputStream.toByteArray();
    }

    // Base64 经 URL 编码后的长度：'+'、'/'、'=' 各变为三个字符
    private long getUrlEncodedBase64Size(byte[] bytes) {
        byte[] base64Bytes = Base64.encode(bytes, Base64.NO_WRAP);
        long size = base64Bytes.length;
        for (byte b : base64Bytes) {
            if (b == '+' || b == '/' || b == '=') {
                size += 2;
            }
        }
        return size;
    }

    private void writeBytes(File outputFile, byte[] bytes) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            outputStream.write(bytes);
            outputStream.flush();
        }
    }

    /**
     * Reads only the image header. For a file BitmapFactory cannot read, the sizes come back
     * non-positive, which prepareOcrImage checks.
     */
    private ImageInfo readImageInfo(File imageFile) {
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), boundsOptions);
        return new ImageInfo(boundsOptions.outWidth, boundsOptions.outHeight);
    }

    /**
     * Loads the whole prepared JPEG into memory and encodes it with NO_WRAP, the same encoding
     * getUrlEncodedBase64Size measured when the size was checked.
     */
    private String readFileBase64(File imageFile) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (FileInputStream inputStream = new FileInputStream(imageFile)) {
            byte[] buffer = new byte[8192];
            int readLength;
            while ((readLength = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readLength);
            }
        }
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Posts the image as a form parameter with options for automatic language detection, direction
     * detection, vertex locations and small granularity; the token travels URI-encoded in the
     * query string. retryCount(0) makes OkGo send the request once. On success, parsing and
     * sticker building move to the short pool.
     */
    private void requestAccurateOcr(int sequence, File imageFile, ImageInfo imageInfo, String accessToken,
            String imageBase64, BarcodeRecognitionResult barcodeResult, int templateWidthMm, Callback callback) {
        if (sequence != requestSequence) {
            imageFile.delete();
            return;
        }
        String baseUrl = ACCURATE_OCR_URL + "?access_token=" + Uri.encode(accessToken);
        OkGo.<String>post(baseUrl)
                .tag(requestTag)
                .client(ocrHttpClient)
                .retryCount(0)
                .params("image", imageBase64)
                .params("language_type", "auto_detect")
                .params("detect_direction", "true")
                .params("vertexes_location", "true")
                .params("recognize_granularity", "small")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (sequence != requestSequence) {
                            imageFile.delete();
                            return;
                        }
                        String body = response.body();
                        ThreadManager.getShortPool().execute(() -> handleOcrSuccess(sequence, imageFile,
                                imageInfo, barcodeResult, templateWidthMm, body, callback));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The temporary JPEG is deleted whatever the sequence. dispatchError then
                        // drops the report if the request is stale, as it is when cancel or the
                        // timeout aborted the call through cancelTag.
                        imageFile.delete();
                        logErrorResponse("OCR 请求失败", response);
                        Throwable throwable = response == null ? null : response.getException();
                        dispatchError(sequence, callback, classifyResponseError(response),
                                "识别请求失败：" + (throwable == null ? "未知网络错误" : throwable.getMessage()));
                    }
                });
    }

    /**
     * The JPEG is deleted first because no path after this point needs it. An empty millimetre
     * sticker list, whether from no words, only unplaceable boxes or no barcodes, is reported as
     * NO_CONTENT.
     */
    private void handleOcrSuccess(int sequence, File imageFile, ImageInfo imageInfo,
            BarcodeRecognitionResult barcodeResult, int templateWidthMm, String body, Callback callback) {
        imageFile.delete();
        if (sequence != requestSequence) {
            return;
        }
        try {
            ApiOcrResult apiOcrResult = parseOcrResult(body);
            StickerData stickerData = buildStickerData(apiOcrResult, barcodeResult, imageInfo.width,
                    imageInfo.height, templateWidthMm);
            if (stickerData == null || stickerData.getStickerBeanListMM() == null
                    || stickerData.getStickerBeanListMM().isEmpty()) {
                dispatchError(sequence, callback, ErrorType.NO_CONTENT, "未识别到包含位置信息的文字或条码");
            } else {
                dispatchSuccess(sequence, callback, stickerData);
            }
        } catch (OcrApiException error) {
            LogUtils.e(TAG, "OCR 接口返回错误：" + error.getMessage());
            ErrorType errorType = error.errorCode == 216630 ? ErrorType.NO_CONTENT
                    : error.errorCode == 216200 || error.errorCode == 216202 ? ErrorType.IMAGE_SIZE
                            : ErrorType.OTHER;
            dispatchError(sequence, callback, errorType, error.getMessage());
        } catch (JSONException error) {
            LogUtils.e(TAG, "OCR 返回解析失败：" + body + "，异常：" + error.getMessage());
            dispatchError(sequence, callback, ErrorType.OTHER, "识别结果解析失败：" + error.getMessage());
        }
    }

    /**
     * Keeps only barcodes that have a raw value, a mapped format and a non-empty bounding box, and
     * records the box in the prepared image's pixels. Codes of sticker type 4 take their angle
     * from calculateOneDimensionalBarcodeAngle, all others from calculateBarcodeAngle.
     */
    private List<ApiBarcode> parseBarcodeResult(List<Barcode> barcodes) {
        List<ApiBarcode> apiBarcodes = new ArrayList<>();
        if (barcodes == null) {
            return apiBarcodes;
        }
        for (Barcode barcode : barcodes) {
            if (barcode == null || TextUtils.isEmpty(barcode.getRawValue())) {
                continue;
            }
            BarcodeFormatInfo formatInfo = mapBarcodeFormat(barcode.getFormat());
            Rect bounds = barcode.getBoundingBox();
            if (formatInfo == null || bounds == null || bounds.width() <= 0 || bounds.height() <= 0) {
                continue;
            }
            float barcodeAngle = formatInfo.stickerType == 4
                    ? calculateOneDimensionalBarcodeAngle(barcode, bounds)
                    : calculateBarcodeAngle(barcode);
            apiBarcodes.add(new ApiBarcode(barcode.getRawValue(), formatInfo, barcodeAngle,
                    new ApiOcrLocation(bounds.left, bounds.top, bounds.width(), bounds.height())));
        }
        return apiBarcodes;
    }

    /**
     * Maps an ML Kit format to the sticker type and editor format pair that fillBarcodeStickerBean
     * uses. It covers the same thirteen formats the scanner is configured for; any other value
     * yields null, and parseBarcodeResult drops that barcode.
     */
    private BarcodeFormatInfo mapBarcodeFormat(int format) {
        switch (format) {
            case Barcode.FORMAT_QR_CODE:
                return new BarcodeFormatInfo(3, 11);
            case Barcode.FORMAT_DATA_MATRIX:
                return new BarcodeFormatInfo(3, 5);
            case Barcode.FORMAT_AZTEC:
                return new BarcodeFormatInfo(3, 0);
            case Barcode.FORMAT_PDF417:
                return new BarcodeFormatInfo(3, 10);
            case Barcode.FORMAT_CODE_39:
                return new BarcodeFormatInfo(4, 2);
            case Barcode.FORMAT_CODABAR:
                return new BarcodeFormatInfo(4, 1);
            case Barcode.FORMAT_CODE_128:
                return new BarcodeFormatInfo(4, 4);
            case Barcode.FORMAT_CODE_93:
                return new BarcodeFormatInfo(4, 3);
            case Barcode.FORMAT_EAN_8:
                return new BarcodeFormatInfo(4, 6);
            case Barcode.FORMAT_EAN_13:
                return new BarcodeFormatInfo(4, 7);
            case Barcode.FORMAT_ITF:
                return new BarcodeFormatInfo(4, 8);
            case Barcode.FORMAT_UPC_A:
                return new BarcodeFormatInfo(4, 14);
            case Barcode.FORMAT_UPC_E:
                return new BarcodeFormatInfo(4, 15);
            default:
                return null;
        }
    }

    /**
     * Takes the direction of the edge from the first corner point to the second and snaps it to a
     * right angle; corners (0,0) and (0,10) give atan2(10, 0) = 90°. Missing corners give 0.
     */
    private float calculateBarcodeAngle(Barcode barcode) {
        Point[] points = barcode.getCornerPoints();
        if (points == null || points.length < 2 || points[0] == null || points[1] == null) {
            return 0F;
        }
        double dx = points[1].x - points[0].x;
        double dy = points[1].y - points[0].y;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        return normalizeRightAngle(angle);
    }

    /**
     * A non-zero error_code becomes an OcrApiException, which passes through the same throws
     * clause because it extends JSONException. A missing words_result array gives an empty result.
     * Entries without words or location keep an empty string or null, and buildStickerData skips
     * them.
     */
    private ApiOcrResult parseOcrResult(String body) throws JSONException {
        if (TextUtils.isEmpty(body)) {
            throw new JSONException("接口返回为空");
        }
        JSONObject jsonObject = new JSONObject(body);
        int errorCode = jsonObject.optInt("error_code", 0);
        if (errorCode != 0) {
            throw new OcrApiException(errorCode, jsonObject.optString("error_msg", "未知错误"));
        }
        ApiOcrResult apiOcrResult = new ApiOcrResult();
        JSONArray wordsArray = jsonObject.optJSONArray("words_result");
        if (wordsArray == null) {
            return apiOcrResult;
        }
        for (int i = 0; i < wordsArray.length(); i++) {
            JSONObject wordObject = wordsArray.optJSONObject(i);
            if (wordObject == null) {
                continue;
            }
            apiOcrResult.words.add(new ApiOcrWord(wordObject.optString("words", ""),
                    parseLocation(wordObject.optJSONObject("location"))));
        }
        return apiOcrResult;
    }

    /**
     * A missing width or height becomes 0 through optInt, and buildStickerData skips such boxes.
     */
    private ApiOcrLocation parseLocation(JSONObject locationObject) {
        if (locationObject == null) {
            return null;
        }
        return new ApiOcrLocation(locationObject.optInt("left"), locationObject.optInt("top"),
                locationObject.optInt("width"), locationObject.optInt("height"));
    }

    /**
     * Checks the exception type first, then recurses into the cause and returns that result; only
     * when there is no distinct cause does it fall back to keywords in the message, lower-cased
     * with Locale.US. Null yields OTHER. Example: an IOException wrapping a SocketTimeoutException
     * reports TIMEOUT through the recursion.
     */
    private ErrorType classifyNetworkError(Throwable throwable) {
        if (throwable instanceof SocketTimeoutException || throwable instanceof InterruptedIOException) {
            return ErrorType.TIMEOUT;
        }
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException
                || throwable instanceof NoRouteToHostException || throwable instanceof SocketException
                || throwable instanceof SSLException) {
            return ErrorType.NETWORK;
        }
        Throwable cause = throwable == null ? null : throwable.getCause();
        if (cause != null && cause != throwable) {
            return classifyNetworkError(cause);
        }
        String message = throwable == null ? null : throwable.getMessage();
        if (!TextUtils.isEmpty(message)) {
            String lowerMessage = message.toLowerCase(Locale.US);
            if (lowerMessage.contains("timeout") || lowerMessage.contains("timed out")
                    || lowerMessage.contains("超时")) {
                return ErrorType.TIMEOUT;
            }
            if (lowerMessage.contains("network") || lowerMessage.contains("connection")
                    || lowerMessage.contains("resolve host") || lowerMessage.contains("网络")) {
                return ErrorType.NETWORK;
            }
        }
        return ErrorType.OTHER;
    }

    /**
     * The exception type decides first. Only when that gives OTHER does the HTTP status count,
     * with 408 and 504 treated as timeouts; a null response gives -1 and OTHER.
     */
    private ErrorType classifyResponseError(Response<String> response) {
        ErrorType networkErrorType = classifyNetworkError(response == null ? null : response.getException());
        if (networkErrorType != ErrorType.OTHER) {
            return networkErrorType;
        }
        int statusCode = response == null ? -1 : response.code();
        if (statusCode == 408 || statusCode == 504) {
            return ErrorType.TIMEOUT;
        }
        return ErrorType.OTHER;
    }

    private void logErrorResponse(String message, Response<String> response) {
        Throwable throwable = response == null ? null : response.getException();
        LogUtils.e(TAG, message
                + "，code：" + (response == null ? -1 : response.code())
                + "，body：" + (response == null ? null : response.body())
                + "，exception：" + (throwable == null ? null : throwable.getMessage()));
    }

    /**
     * On expiry, if the request is still current, the runnable advances the sequence so every
     * pending stage drops its result, then aborts the HTTP call. It calls the callback directly,
     * because dispatchError would now see a stale sequence and stay silent.
     */
    private void startTimeout(int sequence, Callback callback) {
        clearTimeout();
        timeoutRunnable = () -> {
            if (sequence != requestSequence || callback == null) {
                return;
            }
            requestSequence++;
            OkGo.getInstance().cancelTag(requestTag);
            callback.onError(ErrorType.TIMEOUT, "OCR 请求超时");
        };
        mainHandler.postDelayed(timeoutRunnable, OCR_TIMEOUT_MS);
    }

    private void clearTimeout() {
        if (timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
    }

    /**
     * Checks the sequence twice, before posting and again on the UI thread, because cancel or the
     * timeout may run between the post and its execution. Clearing the timer there keeps a timeout
     * error from following a delivered result.
     */
    private void dispatchSuccess(int sequence, Callback callback, StickerData stickerData) {
        if (sequence != requestSequence || callback == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (sequence != requestSequence) {
                return;
            }
            clearTimeout();
            callback.onSuccess(stickerData);
        });
    }

    /**
     * Uses the same two-step sequence check as dispatchSuccess; with a null callback the result is
     * dropped.
     */
    private void dispatchError(int sequence, Callback callback, ErrorType errorType, String message) {
        if (sequence != requestSequence || callback == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (sequence != requestSequence) {
                return;
            }
            clearTimeout();
            callback.onError(errorType, message);
        });
    }

    /**
     * The word list is created with the object, so buildStickerData can iterate words without a
     * null check.
     */
    private static class ApiOcrResult {
        private final List<ApiOcrWord> words = new ArrayList<>();
    }

    private static class ApiOcrWord {
        private final String text;
        private final ApiOcrLocation location;

        private ApiOcrWord(String text, ApiOcrLocation location) {
            this.text = text;
            this.location = location;
        }
    }

    /**
     * Pixel box in the prepared JPEG's coordinates, filled from the OCR response for words and
     * from ML Kit bounding boxes for barcodes.
     */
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
     * A null list is replaced by an empty one, so buildStickerData can iterate barcodes directly;
     * error() produces that same empty result when scanning fails.
     */
    private static class BarcodeRecognitionResult {
        private final List<ApiBarcode> barcodes;

        private BarcodeRecognitionResult(List<ApiBarcode> barcodes) {
            this.barcodes = barcodes == null ? new ArrayList<>() : barcodes;
        }

        private static BarcodeRecognitionResult success(List<ApiBarcode> barcodes) {
            return new BarcodeRecognitionResult(barcodes);
        }

        private static BarcodeRecognitionResult error() {
            return new BarcodeRecognitionResult(new ArrayList<>());
        }
    }

    private static class ApiBarcode {
        private final String rawValue;
        private final BarcodeFormatInfo formatInfo;
        private final float angle;
        private final ApiOcrLocation location;

        private ApiBarcode(String rawValue, BarcodeFormatInfo formatInfo, float angle, ApiOcrLocation location) {
            this.rawValue = rawValue;
            this.formatInfo = formatInfo;
            this.angle = angle;
            this.location = location;
        }
    }

    /**
     * Pair from mapBarcodeFormat: stickerType chooses between the two barcode layout paths (3 or
     * 4), and editorFormat becomes the bean's code format.
     */
    private static class BarcodeFormatInfo {
        private final int stickerType;
        private final int editorFormat;

        private BarcodeFormatInfo(int stickerType, int editorFormat) {
            this.stickerType = stickerType;
            this.editorFormat = editorFormat;
        }
    }

    private static class ImageInfo {
        private final int width;
        private final int height;

        private ImageInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Holds either an output file or an error. isSuccess also requires the file to still exist on
     * disk.
     */
    private static class ImageProcessResult {
        private final File outputFile;
        private final ErrorType errorType;
        private final String errorMessage;

        private ImageProcessResult(File outputFile, ErrorType errorType, String errorMessage) {
            this.outputFile = outputFile;
            this.errorType = errorType;
            this.errorMessage = errorMessage;
        }

        private static ImageProcessResult success(File outputFile) {
            return new ImageProcessResult(outputFile, null, null);
        }

        private static ImageProcessResult error(String errorMessage) {
            return error(ErrorType.OTHER, errorMessage);
        }

        private static ImageProcessResult error(ErrorType errorType, String errorMessage) {
            return new ImageProcessResult(null, errorType, errorMessage);
        }

        private boolean isSuccess() {
            return outputFile != null && outputFile.exists();
        }

        private void deleteOutput() {
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
        }
    }

    /**
     * Carries the service's numeric error code for handleOcrSuccess to map to an ErrorType; its
     * message holds both the code and the service's text.
     */
    private static class OcrApiException extends JSONException {
        private final int errorCode;

        private OcrApiException(int errorCode, String errorMessage) {
            super("接口错误 " + errorCode + "：" + errorMessage);
            this.errorCode = errorCode;
        }
    }

    /**
     * Link between ensureOcrReady and recognize; it is called only while the request is still
     * current.
     */
    private interface TokenCallback {
        void onToken(String accessToken);

        void onError(ErrorType errorType, String message);
    }

    /**
     * Results arrive on the UI thread, through Activity.runOnUiThread or, for the overall timeout,
     * through the main-looper handler.
     */
    public interface Callback {
        void onSuccess(StickerData stickerData);

        void onError(ErrorType errorType, String message);
    }

    /**
     * IMAGE_SIZE covers images outside the side limits or the encoded-size cap, plus the two
     * service error codes mapped to it; NO_CONTENT covers an empty sticker list and service error
     * 216630.
     */
    public enum ErrorType {
        NO_CONTENT,
        NETWORK,
        TIMEOUT,
        IMAGE_SIZE,
        OTHER
    }
}
