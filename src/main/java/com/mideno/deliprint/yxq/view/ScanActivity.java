/*
 * Runs a barcode scan screen that takes codes from two sources: the ZXingView reports live camera
 * results through onScanQRCodeSuccess, and gotoSelectPhoto decodes an image picked through
 * ImageTaker with ZXing's MultiFormatReader. Both sources strip whitespace and pass the code to
 * getCloudTemplate. That lookup, the "type" extra and the tab flags isTemlate/isGoods together
 * decide whether the screen opens a template screen, opens a raw-result screen, or returns the
 * code to the caller. A separate SurfaceView is handed to CameraManager while its surface exists.
 * Camera permission is requested through PermissionGen under request code 101.
 */
package com.mideno.deliprint.yxq.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.qcode.CameraManager;
import com.mideno.deliprint.yxq.template.CloudTemplateDetailActivity;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.google.common.base.Objects;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * @describe: 扫码
 */

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, SurfaceHolder.Callback {

    /**
     * Values of the "type" extra. With TYPE_SCAN_PRINT a scanned code leads on to another screen.
     * Any other value hands the code back to the caller.
     */
    public static final int TYPE_SCAN_PRINT = 0;
    public static final int TYPE_SCAN_CODE = 1;
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.open_light)
    ImageView openLight;
    @BindView(R.id.mo_scanner_preview_view)
    SurfaceView moScannerPreviewView;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.scan_image)
    ImageView scan_image;
    @BindView(R.id.tv_ai)
    TextView tv_ai;
    @BindView(R.id.tv_temlate)
    TextView tv_temlate;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    private boolean isOpen = false;
    /**
     * Read from the "type" extra in onCreate; the default 0 equals TYPE_SCAN_PRINT.
     */
    private int type = 0;
    /**
     * Set by the tab clicks in onViewClicked and read only in getCloudTemplate's callbacks: both
     * flags are true for the AI tab, only isTemlate for the template tab, and only isGoods for the
     * goods tab.
     */
    private boolean isTemlate = true, isGoods = true;
    /**
     * Bound to this activity when the activity is constructed; gotoSelectPhoto uses it to obtain
     * an image file.
     */
    private ImageTaker taker = new ImageTaker(this);
    /**
     * Flashlight toggle state: true means the next open_light click turns the light on, and false
     * means it turns the light off.
     */
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        // A missing extra yields 0, so start(Activity) and callers that omit the extra both run in
        // TYPE_SCAN_PRINT mode.
        type = getIntent().getIntExtra("type", 0);
        mQRCodeView = findViewById(R.id.zxingview);
        // Registers this activity to receive decode results and camera-open errors from the
        // scanner view.
        mQRCodeView.setDelegate(this);
        tvIncludeTitle.setText(getString(R.string.scan_print));

        // The outcome arrives in success() or fail(), which carry the matching request code 101 in
        // their annotations.
        PermissionGen.needPermission(this, 101, new String[]{Manifest.permission.CAMERA});

        // hasSurface is still false on first creation, so normally the callback is added and the
        // driver is opened later in surfaceCreated.
        if (hasSurface) {
            initCamera(moScannerPreviewView.getHolder());
        } else {
            moScannerPreviewView.getHolder().addCallback(this);
            moScannerPreviewView.getHolder().setType(
                    SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // Hides the goods tab only when DeviceManager reports the device type "LP90"; any other
        // type, including null, shows the tab.
        if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")) {
            tv_goods.setVisibility(View.GONE);
        } else {
            tv_goods.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the scanner in TYPE_SCAN_PRINT mode without waiting for a result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("type", 0);
        activity.startActivity(intent);
    }

    /**
     * With any type other than TYPE_SCAN_PRINT, the caller's onActivityResult receives RESULT_OK
     * and the scanned code in the "code" extra, for this requestCode.
     */
    public static void start(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        if (null != mQRCodeView) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCamera in onStop, so the scanner view holds the camera only while the
        // activity is started.
        if (null != mQRCodeView) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
        }
    }

    @Override
    protected void onStop() {
        if (null != mQRCodeView) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mQRCodeView) {
            // Recognition restarts, after a delay of 100, each time the screen resumes.
            mQRCodeView.startSpotDelay(100);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Null or empty results are ignored; otherwise all whitespace is removed before the
        // lookup, so " 69 01\n" becomes "6901".
        if (!TextUtils.isEmpty(result)) {
            Log.d("scan,", "onScanQRCodeSuccess:" + result);
            getCloudTemplate(replaceBlank(result));
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * All six clickable views share this handler and are told apart by id.
     */
    @OnClick({R.id.iv_include_back, R.id.open_light, R.id.scan_image, R.id.tv_ai, R.id.tv_temlate, R.id.tv_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.scan_image:
                gotoSelectPhoto();
                break;
            case R.id.open_light:
                Log.d("scan,", "flag:" + flag);
                // Each click flips flag before switching the light, so consecutive clicks
                // alternate open and close.
                if (flag) {
                    flag = false;
                    if (null != mQRCodeView) {
                        Log.d("scan,", "openFlashlight:");
                        mQRCodeView.openFlashlight();
                    }
                } else {
                    flag = true;
                    if (null != mQRCodeView) {
                        Log.d("scan,", "closeFlashlight:");
                        mQRCodeView.closeFlashlight();
                    }
                }
                break;
            case R.id.tv_ai:
                // Each tab recolours itself and sets the flag pair. The AI tab (both true) takes
                // the template branch on lookup success and ScanResultActivity on failure. The
                // template tab shows an error toast on failure. The goods tab always shows
                // ScanResultActivity.
                tv_ai.setTextColor(Color.parseColor("#FF5F59"));
                tv_temlate.setTextColor(Color.parseColor("#FFFFFF"));
                tv_goods.setTextColor(Color.parseColor("#FFFFFF"));
                isTemlate = isGoods = true;
                break;
            case R.id.tv_temlate:
                tv_ai.setTextColor(Color.parseColor("#FFFFFF"));
                tv_temlate.setTextColor(Color.parseColor("#FF5F59"));
                tv_goods.setTextColor(Color.parseColor("#FFFFFF"));
                isGoods = false;
                isTemlate = true;
                break;
            case R.id.tv_goods:
                tv_ai.setTextColor(Color.parseColor("#FFFFFF"));
                tv_temlate.setTextColor(Color.parseColor("#FFFFFF"));
                tv_goods.setTextColor(Color.parseColor("#FF5F59"));
                isGoods = true;
                isTemlate = false;
                break;
        }
    }

    /**
     * True between surfaceCreated and surfaceDestroyed; it stops the camera driver from being
     * opened twice for the same surface.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private Bitmap scanBitmap;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the driver only when no surface is recorded yet; a null holder is ignored.
        if (!hasSurface && holder != null) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        // Released with its surface; surfaceCreated opens it again.
        CameraManager.get().closeDriver();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Both IOException and RuntimeException from opening the driver are only printed, so the
     * screen stays up without this preview.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (RuntimeException e1) {
            e1.printStackTrace();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    private void gotoSelectPhoto() {
        // A null file, or an image in which no code is found, ends the flow silently with no
        // message.
        taker.takeImage(new ImageTaker.ImageCallBack() {
            @Override
            public void onImageCallBack(File file) {
                if (null != file) {
                    final Result result1 = parseQRcodeBitmap(file.getAbsolutePath());
                    if (null != result1) {
                        // The lookup is posted to the main thread whichever thread delivers the
                        // image callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("scan,", "onSuccess,result1:" + result1.toString());
                                // String.valueOf on a ZXing Result gives its decoded text.
                                getCloudTemplate(replaceBlank(String.valueOf(result1)));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns "" for null input. Because the pattern's \s* can also match empty spans, replaceAll
     * removes every whitespace run, so "AB 12\r\n" becomes "AB12".
     */
    private String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    /**
     * 获取二维码信息
     */
    private Result parseQRcodeBitmap(String path) {
        //解析转换类型UTF-8
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();

        // Tells ZXing to read byte-mode content as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        //获取到待解析的图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置为只读取bitmap的宽高，并不读取文件内容到内存中
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The requested sample size is the integer part of height/200. A 1000 px tall image gives
        // 5, so it is decoded at roughly 200 px high. A 150 px image gives 0.75, which truncates
        // to 0 and is then raised to 1.
        float sample = options.outHeight / 200f;
        int inSampleSize = (int) sample;
        if (inSampleSize <= 0)
            inSampleSize = 1;
        options.inSampleSize = inSampleSize;
        //设置我们想要完整的读取文件。
        options.inJustDecodeBounds = false;
        //重新读入图片，读取缩放后的图片
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file cannot be decoded as an image.
        if (bitmap == null) return null;
        // Copies the ARGB pixels row by row, using the width as the stride. RGBLuminanceSource
        // converts them to luminance, and HybridBinarizer thresholds them locally before decoding.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        try {
            // Any decode exception, including ZXing's NotFoundException when no code is present,
            // results in null.
            return reader.decode(bitmap1, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void getCloudTemplate(final String barCode) {
        Log.d("scan,", "getCloudTemplate:" + barCode);
        // Looks up the template for this code in the current language's dictionary value. The
        // callbacks decide the next screen and finish this activity, with one exception: a found
        // template with id 0 leaves the scanner open.
        AsyncHelper.getInstance().findTemplateByBarCode(barCode, LanguageUtil.getLanguageNoDefault(ScanActivity.this).getDictValue(), new ObjectResponseHandler<Template>() {
            @Override
            public void onFailure(int statusCode, String message) {
                Log.d("scan,", "onFailure,statusCode:" + statusCode + ",message:" + message);
                // On lookup failure in print mode, the template tab reports an error and closes.
                // The AI and goods tabs pass the raw code to ScanResultActivity.
                if (type == TYPE_SCAN_PRINT) {
                    if (isTemlate && !isGoods) {
                        Toast.makeText(ScanActivity.this, getString(R.string.ocr_fail), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                        intent.putExtra("scan_result", barCode);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("code", barCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onSuccess(Template template) {
                Log.d("scan,", "onSuccess,getId:" + template.getId());
                Log.d("scan,", "onSuccess,getPaperDirection:" + template.getPaperDirection());
                // As in onFailure, any type other than TYPE_SCAN_PRINT returns the code to the
                // caller. The goods-only tab ignores the found template and shows the raw code.
                if (type != TYPE_SCAN_PRINT) {
                    Intent intent = new Intent();
                    intent.putExtra("code", barCode);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (isGoods && !isTemlate) {
                    Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                    intent.putExtra("scan_result", barCode);
                    startActivity(intent);
                    finish();
                } else {
                    // Menu type "4" opens HContinuousPaperActivity with the whole template; every
                    // other menu type opens CloudTemplateDetailActivity by id.
                    if (Objects.equal(template.getMenuType(), "4")) {
                        if (0 != template.getId()) {
                            HContinuousPaperActivity.start(ScanActivity.this, template);
                            finish();
                        }
                    } else {
                        if (0 != template.getId()) {
                            CloudTemplateDetailActivity.start(ScanActivity.this, template.getId());
                            finish();
                        }
                    }
                }
            }
        });
    }

    private byte[] bitmap2Bytes(Bitmap bm) {
        if (bm != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            return stream.toByteArray();
        } else {
            return null;
        }

    }


    @PermissionSuccess(requestCode = 101)
    private void success() {
        if (null != mQRCodeView) {
            mQRCodeView.showScanRect();
            mQRCodeView.startSpotDelay(100);
        }

    }


    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("授权失败");
    }
}
