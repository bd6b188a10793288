/*
 * Lets the user crop an image file and sends the cropped region to text recognition, returning the
 * recognized text to the launching activity. The image path comes from the "path" extra and is
 * read in onNewIntent; initData decodes it, scales it to fit the screen and shows it in a
 * CropImageView. On confirm, the crop is checked, saved to a file and passed to
 * RecognizeService.recGeneral. The callback parses the JSON reply, joins the recognized lines and
 * ends the activity with RESULT_OK and a "result" extra.
 */
package com.mideno.deliprint.yxq.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.framework.util.NetUtil;
import com.mideno.deliprint.yxq.model.OCRResult;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.statusbar.StatusBarUtil;
import com.mideno.deliprint.yxq.view.ocr.RecognizeService;
import com.theartofdev.edmodo.cropper.CropImageView;

import flying.sticker.StickerIo;

import java.io.File;

public class OCRRecognizeActivity extends InitActivity {

    private CropImageView cropImageView;

    private String path;

    /**
     * Launches with request code 0, so the caller's onActivityResult receives the joined text
     * under the "result" key.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, OCRRecognizeActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_recognize;
    }

    @Override
    public void initData() {
        // A null or empty path leaves the crop view without an image.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap srcBitmap = BitmapFactory.decodeFile(path);
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();

            float maxW = getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.dp_30);
            float maxH = getResources().getDisplayMetrics().heightPixels - StatusBarUtil.getStatusBarHeight(mContext) -
                    getResources().getDimension(R.dimen.dp_75);
            // The smaller ratio keeps the whole image inside the free area. For example, maxW 990
            // and maxH 1600 with a 1980x1980 image give min(0.5, 0.81) = 0.5, so the view gets
            // 990x990. A small image gets a ratio above 1 and is scaled up.
            float scale = Math.min(maxW / width, maxH / height);

            Bitmap inBaseBitmap = Bitmap.createScaledBitmap(srcBitmap, (int) (width * scale),
                    (int) (height * scale), true);
            cropImageView.setImageBitmap(inBaseBitmap);
            srcBitmap.recycle();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_sure).setOnClickListener(this);
    }

    @Override
    public void initView() {
        cropImageView = findViewById(R.id.crop_img);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_sure:
                // -1 means no network
                if (NetUtil.getAPNType(this) == -1) {
                    showToast(getString(R.string.network_fiald));
                    return;
                }
                // Refuses crops taller or wider than 4095 pixels before any upload; the cropped
                // bitmap is computed anew on each call.
                if (cropImageView.getCroppedImage().getHeight() > 4095
                        || cropImageView.getCroppedImage().getWidth() > 4095) {
                    showToast(getString(R.string.ocr_image_big));
                    return;
                }
                // Recognition only starts when ClickUtils.isCanClick returns true, so a press that
                // it rejects does nothing.
                if (ClickUtils.isCanClick()) {
                    showLoadingDialog();
                    // The crop is written to disk because recGeneral takes a file path, not a
                    // bitmap.
                    final File mFile = StickerIo.saveBitmap(FileUtil.getLabelFile(), cropImageView.getCroppedImage());
                    RecognizeService.recGeneral(mContext, mFile.getPath(),
                            s -> {
                                dismissLoadingDialog();
                                try {
                                    OCRResult result = JSON.parseObject(s, OCRResult.class);
                                    // A reply that does not parse into words_result counts as a
                                    // failure; the toast is posted with runOnUiThread.
                                    if (result == null || result.getWords_result() == null) {
                                        runOnUiThread(() ->
                                                showToast(getString(R.string.ocr_fail)));
                                        return;
                                    }
                                    // Joins each recognized entry with a newline between entries,
                                    // never before the first: ["A", "B"] becomes "A\nB".
                                    // Surrounding whitespace is then trimmed.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < result.getWords_result().size(); i++) {
                                        if (stringBuilder.length() > 0) {
                                            stringBuilder.append("\n");
                                        }
                                        stringBuilder.append(result.getWords_result().get(i).getWords());
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("result", stringBuilder.toString().trim());
                                    setResult(RESULT_OK, intent);
                                    onBackPressed();
                                } catch (Exception e) {
                                    runOnUiThread(() ->
                                            showToast(getString(R.string.ocr_fail)));
                                }
                            });
                }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent keeps the previously stored path.
        if (intent != null) {
            path = intent.getStringExtra("path");
        }
    }

    @Override
    public void setStatusBar() {
        // Sets a black status bar to match the crop screen.
        setStatusBarColor(Color.BLACK, false);
    }
}
