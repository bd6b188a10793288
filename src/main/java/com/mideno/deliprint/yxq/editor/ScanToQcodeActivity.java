/*
 * Scans QR codes with a ZXingView and returns the decoded text to the caller as the "scan" extra
 * with RESULT_OK. The ZXingView camera starts in onStart, recognition begins 100 ms after
 * onResume, and the camera stops in onStop. A separate SurfaceView drives CameraManager: its
 * driver opens when the surface is created and closes when it is destroyed, with hasSurface
 * tracking which state applies. Camera permission is requested through PermissionGen with request
 * code 101, and the explanation dialog shown while permission is missing is dismissed on either
 * outcome.
 */
package com.mideno.deliprint.yxq.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.dialog.TopTipsDialog;
import com.mideno.deliprint.yxq.qcode.CameraManager;
import com.google.zxing.BarcodeFormat;

import java.io.IOException;
import java.util.Vector;

import kr.co.namee.permissiongen.PermissionGen;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ScanToQcodeActivity extends BaseActivity implements QRCodeView.Delegate, SurfaceHolder.Callback {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.mo_scanner_preview_view)
    SurfaceView moScannerPreviewView;
    @BindView(R.id.open_light)
    TextView openLight;

    /**
     * Values for the "type" extra; onCreate falls back to TYPE_SCAN_PRINT when the extra is
     * absent.
     */
    public static final int TYPE_SCAN_PRINT = 0;
    public static final int TYPE_SCAN_CODE = 1;
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;


    private boolean isOpen = false;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * True between surfaceCreated and surfaceDestroyed; it stops surfaceCreated from opening the
     * driver a second time.
     */
    private boolean hasSurface;
    private int type = TYPE_SCAN_PRINT;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private TopTipsDialog mTopTipsDialog;

    /**
     * 初始化相机
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Failures while opening the driver are printed and swallowed, so the screen stays open
        // without that preview.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开扫描打印
     *
     * @param activity
     */
    public static void start(Activity activity) {
        // Launched with startActivity, so no scan result reaches the caller; the three-argument
        // start is the one that returns "scan".
        Intent intent = new Intent(activity, ScanToQcodeActivity.class);
        intent.putExtra("type", TYPE_SCAN_PRINT);
        activity.startActivity(intent);
    }

    /**
     * 振动设置
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @PermissionFail(requestCode = 101)
    public void fail() {
        // PermissionGen calls this when request 101 is denied; the toast is shown before the
        // dialog is dismissed.
        toast("授权失败");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTopTipsDialog != null) {
                    mTopTipsDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_new);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", TYPE_SCAN_PRINT);
        // ButterKnife has already bound this same view. Setting the delegate makes the library
        // call onScanQRCodeSuccess and onScanQRCodeOpenCameraError on this activity.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        tvIncludeTitle.setText(getString(R.string.scan_print));

        //动态权限申请

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The usage explanation appears only while camera permission is not granted. The
            // request on the next statement is made either way, and its outcome comes back through
            // onRequestPermissionsResult.
            mTopTipsDialog = new TopTipsDialog(this);
            mTopTipsDialog.show("相机权限使用说明:\n用于打开相机实现扫一扫，拍照录像等场景", this, new String[]{Manifest.permission.CAMERA});
        }

        PermissionGen.needPermission(this, 101, new String[]{Manifest.permission.CAMERA});

        if (hasSurface) {
            // The surface already exists, so surfaceCreated() won't be
            // called; init the camera here.
            initCamera(moScannerPreviewView.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            moScannerPreviewView.getHolder().addCallback(this);
            moScannerPreviewView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;
    }


    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to PermissionGen is what invokes success or fail for request code 101.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recognition starts after a 100 ms delay each time the screen resumes.
        mQRCodeView.startSpotDelay(100);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("TAG", "7777777777777777result==" + result);
        Intent intent = new Intent();
        // The decoded text goes back under the "scan" key, and onBackPressed then finishes this
        // screen. The result is delivered to a caller that used startActivityForResult.
        intent.putExtra("scan", result);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }


    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        // Draws the scanning frame over the live preview once the camera is started.
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @OnClick({R.id.iv_include_back, R.id.open_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.open_light:
                // flag true means the light is off, so the first tap calls openFlashlight and the
                // next calls closeFlashlight.
                if (flag) {
                    flag = false;
                    mQRCodeView.openFlashlight();
                } else {
                    flag = true;
                    mQRCodeView.closeFlashlight();
                }
                break;
        }
    }

    boolean flag = true;

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //相机初始化的代码     这里方法的作用就是创建新的相机
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;    //一旦创建就赋值hasSurface 值为true 而当这个actvity退出时又要destroyed
        // Released with its surface; surfaceCreated opens it again.
        CameraManager.get().closeDriver();
    }

    @PermissionSuccess(requestCode = 101)
    public void success() {
        // Closes the explanation dialog once permission is granted; mTopTipsDialog stays null if
        // permission was already held when the screen opened.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTopTipsDialog != null) {
                    mTopTipsDialog.dismiss();
                }
            }
        });
    }


    /**
     * 打开扫描
     *
     * @param activity
     * @param type
     * @param requestCode
     */
    public static void start(Activity activity, int type, int requestCode) {
        // Opens the scanner for a result: the decoded text arrives in the caller's
        // onActivityResult under "scan" with RESULT_OK, and type is passed as the "type" extra.
        Intent intent = new Intent(activity, ScanToQcodeActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }
}
