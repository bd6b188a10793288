/*
 * Shows an image file, named by the IMG_PATH extra, in a crop view scaled to fit the screen. On
 * confirm, the cropped area is sent to RecognizeService for text recognition. Before sending, it
 * checks that a network is available and that both sides of the crop are within 4095 pixels. A
 * successful response has its recognized words joined into one string, which is returned under
 * "ocr_text" as an INPUT_OCR result before the screen closes. The close button just finishes.
 */
package com.mideno.deliprint.yxq.view.ocr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.framework.util.NetUtil;
import com.mideno.deliprint.yxq.model.OCRResult;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.view.StickerActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import flying.sticker.StickerIo;

public class OcrPicCutActivity extends BaseActivity {

    @BindView(R.id.img)
    CropImageView img;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;
    private String picTime;
    /**
     * Target size for the displayed bitmap, computed in onCreate from the display size and the
     * decoded bitmap's aspect ratio.
     */
    private int picWidth;
    private int picHeight;
    /**
     * Path of the source image, read from the IMG_PATH extra.
     */
    private String mImg_path;

    /**
     * Puts PIC_WIDTH, PIC_HEIGHT, IMG_PATH and PIC_TIME into the intent, though onCreate reads
     * only IMG_PATH back.
     */
    public static void turnToShowPicActivity(AppCompatActivity activity, int picWidth, int picHeight, String img_path, String picTime) {
        Intent intent = new Intent(activity, OcrPicCutActivity.class);
        intent.putExtra("PIC_WIDTH", picWidth);
        intent.putExtra("PIC_HEIGHT", picHeight);
        intent.putExtra("IMG_PATH", img_path);
        intent.putExtra("PIC_TIME", picTime);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ocrpic_cut);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 初始化
        mImg_path = getIntent().getStringExtra("IMG_PATH");
        // With no path the screen stays open with an empty crop view, and both buttons remain
        // bound.
        if (TextUtils.isEmpty(mImg_path)) {
            return;
        }

        // decodeFile returns null when the file can't be decoded, which the next check covers.
        Bitmap drawBitmap = BitmapFactory.decodeFile(mImg_path);

        if (drawBitmap != null && !drawBitmap.isRecycled()) {
            double xy;
            // Fits the width to the display: a 3000x2000 bitmap on a 1080-wide display gives xy ≈
            // 2.78 and height = 2000 / 2.78 ≈ 720.
            if (picWidth > picHeight) {
                picWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                xy = (double) drawBitmap.getWidth() / (double) picWidth;
                picHeight = (int) (drawBitmap.getHeight() / xy);
            } else {
                // Fits the height to the display first, then falls back to fitting the width if
                // the result is too wide. For example, 2000x1000 on 1080x2340 gives xy ≈ 0.427 and
                // width ≈ 4680, which is over 1080. It is refitted to 1080 wide with xy ≈ 1.85,
                // giving height ≈ 540.
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                picHeight = wm.getDefaultDisplay().getHeight();
                xy = (double) drawBitmap.getHeight() / (double) picHeight;
                picWidth = (int) (drawBitmap.getWidth() / xy);
                if (picWidth > wm.getDefaultDisplay().getWidth()) {
                    picWidth = wm.getDefaultDisplay().getWidth();
                    xy = (double) drawBitmap.getWidth() / (double) picWidth;
                    picHeight = (int) (drawBitmap.getHeight() / xy);
                }
            }
            // Filtering is on, so the scaled copy is smoothed rather than nearest-pixel.
            img.setImageBitmap(Bitmap.createScaledBitmap(drawBitmap, picWidth, picHeight, true));
        }
    }

    @Override
    protected void onResume() {
        // Forces portrait on every resume, before the base class resumes.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @OnClick({R.id.btn_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_ok:
                // An APN type of -1 is treated as no network, and nothing is sent.
                if (NetUtil.getAPNType(this) == -1) {
                    toast("请连接网络");
                    return;
                }
                // Rejects the crop if either side exceeds 4095 pixels; getCroppedImage is called
                // again for each check.
                if (img.getCroppedImage().getHeight() > 4095 || img.getCroppedImage().getWidth() > 4095) {
					toast("图片长度不能超过4096像素");

					return;
				}
                // Recognition only starts when ClickUtils.isCanClick() returns true; otherwise the
                // tap does nothing.
                if (ClickUtils.isCanClick()){
                    showLoading("加载中...");
                    // The crop is saved to FileUtil.getLabelFile() through StickerIo, and that
                    // file's path is what recognition receives.
                    RecognizeService.recGeneral(this, StickerIo.saveBitmap(FileUtil.getLabelFile(), img.getCroppedImage()).getPath(), new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            try {
                                // A null parse result or a null words list counts as failure. The
                                // toast goes through runOnUiThread so it runs on the main thread
                                // whichever thread delivers the callback.
                                OCRResult result1 = JSON.parseObject(result, OCRResult.class);
                                if (result1 == null || result1.getWords_result() == null) {
                                    dismissLoading();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            toast(getString(R.string.ocr_fail));
                                        }
                                    });
                                    return;
                                }
                                // Words are joined with no separator, so "Hello" and "World"
                                // become "HelloWorld".
                                String words = "";
                                for (int i = 0; i < result1.getWords_result().size(); i++) {
                                    Log.e(i + "", result1.getWords_result().get(i).getWords());
                                    words += result1.getWords_result().get(i).getWords();
                                }
                                dismissLoading();

                                Intent intent = new Intent(OcrPicCutActivity.this, StickerActivity.class).putExtra("ocr_text", words);
                                // The caller gets the text under "ocr_text" with result code
                                // StickerActivity.INPUT_OCR.
                                setResult(StickerActivity.INPUT_OCR, intent);
                                finish();
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast(getString(R.string.ocr_fail));
                                    }
                                });
                                dismissLoading();

                            }
                        }
                    });
                }

                break;
        }
    }
}
