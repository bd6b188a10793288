/*
 * Crops an image with the UCrop screen, then sends the cropped file to an OCR helper and returns
 * the recognized sticker data as the activity result. onCreate reads the template width from the
 * launching intent, and onImageCropped checks the network and the cropped file before starting
 * recognition with that width. On success the StickerData is put under EXTRA_STICKER_DATA and the
 * activity finishes with RESULT_OK. On failure crop processing is ended and a toast or dialog
 * reports the error type. The helper, dialog and loading overlay are released in onDestroy.
 */
package com.mideno.deliprint.yxq.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.dialog.MessageDialogStyleOne;
import com.mideno.deliprint.yxq.editor.ocr.BaiduAccurateOcrHelper;
import com.mideno.deliprint.yxq.framework.util.NetUtil;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.galnotra.sticker.p.a.StickerData;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class BaiduAccurateOcrCropActivity extends UCropActivity {

    /**
     * Intent keys: callers pass the template width under the first key and read the recognized
     * sticker data from the result under the second.
     */
    public static final String EXTRA_TEMPLATE_WIDTH_MM = "templateWidthMm";
    public static final String EXTRA_STICKER_DATA = "stickerData";

    private BaiduAccurateOcrHelper ocrHelper;
    private MessageDialogStyleOne noContentDialog;
    /**
     * Defaults to 0 when the launching intent carries no width, and is passed unchanged to every
     * recognize call.
     */
    private int templateWidthMm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        templateWidthMm = getIntent().getIntExtra(EXTRA_TEMPLATE_WIDTH_MM, 0);
    }

    @Override
    protected boolean useToolbarCropLoading() {
        return false;
    }

    @Override
    protected void onCropProcessingStarted() {
        YXQLoading.loading(this, getString(R.string.loading_fixed));
    }

    @Override
    protected void onCropProcessingFinished() {
        YXQLoading.endLoading();
    }

    @Override
    protected void onDestroy() {
        // The helper, dialog and overlay are torn down before the base class destroys the
        // activity.
        if (ocrHelper != null) {
            ocrHelper.cancel();
        }
        if (noContentDialog != null && noContentDialog.isShowing()) {
            noContentDialog.dismiss();
        }
        YXQLoading.endLoading();
        super.onDestroy();
    }

    @Override
    protected void onImageCropped(Uri resultUri, float resultAspectRatio, int imageWidth, int imageHeight, int offsetX, int offsetY) {
        // -1: no network available
        if (NetUtil.getAPNType(this) == -1) {
            finishCropProcessing();
            showToast(getString(R.string.network_error_fixed));
            return;
        }

        // A null Uri, a Uri without a path, or a missing or zero-length file all end crop
        // processing and show the image-too-small message without contacting the OCR helper.
        String path = resultUri == null ? null : resultUri.getPath();
        File imageFile = path == null ? null : new File(path);
        if (imageFile == null || !imageFile.exists() || imageFile.length() <= 0) {
            finishCropProcessing();
            showToast(getString(R.string.image_too_small_fixed));
            return;
        }

        // The helper is created lazily on the first crop and reused for later crops in this
        // activity.
        if (ocrHelper == null) {
            ocrHelper = new BaiduAccurateOcrHelper(this);
        }
        ocrHelper.recognize(imageFile, templateWidthMm, new BaiduAccurateOcrHelper.Callback() {
            @Override
            public void onSuccess(StickerData stickerData) {
                Intent result = new Intent();
                result.putExtra(EXTRA_STICKER_DATA, stickerData);
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onError(BaiduAccurateOcrHelper.ErrorType errorType, String detailMessage) {
                // NO_CONTENT is the only type shown as a dialog; the other types each end
                // processing and map to a toast, and any type not listed falls back to the
                // recognition-unavailable message.
                if (errorType == BaiduAccurateOcrHelper.ErrorType.NO_CONTENT) {
                    finishCropProcessing();
                    showNoContentDialog();
                    return;
                }
                finishCropProcessing();
                if (errorType == BaiduAccurateOcrHelper.ErrorType.NETWORK) {
                    showToast(getString(R.string.network_error_fixed));
                } else if (errorType == BaiduAccurateOcrHelper.ErrorType.TIMEOUT) {
                    showToast(getString(R.string.request_timeout_fixed));
                } else if (errorType == BaiduAccurateOcrHelper.ErrorType.IMAGE_SIZE) {
                    showToast(getString(R.string.image_too_small_fixed));
                } else {
                    showToast(getString(R.string.recognition_unavailable_fixed));
                }
            }
        });
    }

    private void showNoContentDialog() {
        // One dialog instance is reused across calls, so onDestroy only has to dismiss this one if
        // it is still showing.
        if (noContentDialog == null) {
            noContentDialog = new MessageDialogStyleOne(this);
        }
        noContentDialog.show(getString(R.string.no_content_found_fixed), getString(R.string.no_label_content_found_fixed), getString(R.string.got_it));
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
