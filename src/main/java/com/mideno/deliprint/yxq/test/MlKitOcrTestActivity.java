/*
 * Shows a chosen image with its location and a status hint, where the image comes either from a
 * file path passed in the launch intent or from the system document picker. initView binds the
 * views and fills the language spinner, and initData then reads the optional path extra; initData
 * uses views that initView binds, so initView must run first. Button clicks arrive in onClick by
 * view id. The picker's reply arrives in onActivityResult. The path extra, the picker result and
 * the clear button each overwrite the shared selectedImageUri field.
 */
package com.mideno.deliprint.yxq.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;

import java.io.File;

public class MlKitOcrTestActivity extends InitActivity {

    /**
     * Intent extra keys exposed to callers; getResultIntent below fills the path and return-result
     * keys.
     */
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final String EXTRA_IMAGE_WIDTH = "imageWidth";
    public static final String EXTRA_IMAGE_HEIGHT = "imageHeight";
    public static final String EXTRA_OCR_TEXT = "ocrText";
    public static final String EXTRA_OCR_LINES = "ocrLines";
    public static final String EXTRA_RETURN_RESULT = "returnResult";
    /**
     * Matched in onActivityResult so that only the picker's reply updates the selection.
     */
    private static final int REQUEST_SELECT_IMAGE = 2001;
    private static final int TEMPLATE_WIDTH_MM = 50;
    private static final int MIN_TEMPLATE_HEIGHT_MM = 10;
    private static final float MIN_TEXT_HEIGHT_MM = 2.0f;

    private Uri selectedImageUri;
    private ImageView ivPreview;
    private Spinner spinnerLanguage;
    private TextView tvImageUri;
    private TextView tvResult;

    /**
     * Builds, but does not start, an intent that carries the image path and sets the return-result
     * flag to true; the caller decides how to launch it.
     */
    public static Intent getResultIntent(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, MlKitOcrTestActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_RETURN_RESULT, true);
        return intent;
    }

    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    /**
     * Launches with no extras, so initData takes the branch with no path.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MlKitOcrTestActivity.class));
    }

    @Override
    public void initData() {
        // getStringExtra yields null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" the same, so both show the prompt to pick an image.
        String imagePath = getIntent() == null ? "" : getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (!TextUtils.isEmpty(imagePath)) {
            // A file Uri is built from the raw path so that the preview and selectedImageUri use
            // the same Uri form as a picker result.
            selectedImageUri = Uri.fromFile(new File(imagePath));
            ivPreview.setImageURI(selectedImageUri);
            tvImageUri.setText(imagePath);
            tvResult.setText("图片已选择，点击识别开始测试");
        } else {
            tvResult.setText("请选择图片后点击识别");
        }
    }

    @Override
    public void initListener() {
        // The activity is registered as the listener for all four controls; onClick below branches
        // on their ids.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_select_image).setOnClickListener(this);
        findViewById(R.id.btn_recognize).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivPreview = (ImageView) findViewById(R.id.iv_preview);
        spinnerLanguage = (Spinner) findViewById(R.id.spinner_language);
        tvImageUri = (TextView) findViewById(R.id.tv_image_uri);
        tvResult = (TextView) findViewById(R.id.tv_result);

        String[] languages = new String[] {
                "Latin",
                "中文",
                "日文",
                "韩文",
                "天城文"
        };
        // Standard platform layouts are used for both the closed spinner and its drop-down rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLanguage.setAdapter(adapter);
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
            // Clearing returns the screen to the same state as a launch without a path.
            selectedImageUri = null;
            ivPreview.setImageDrawable(null);
            tvImageUri.setText("");
            tvResult.setText("请选择图片后点击识别");
        }
    }

    private void recognizeSelectedImage() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply with no data leaves the previous selection and preview
        // unchanged.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            selectedImageUri = data.getData();
            ivPreview.setImageURI(selectedImageUri);
            tvImageUri.setText(selectedImageUri.toString());
            tvResult.setText("图片已选择，点击识别开始测试");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mlkit_ocr_test;
    }

    @Override
    public void setStatusBar() {
        setStatusBarColor(Color.WHITE, true);
    }

}
