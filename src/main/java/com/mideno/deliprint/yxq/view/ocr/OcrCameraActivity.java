/*
 * Runs a full-screen camera preview for text recognition and passes one image, taken with the
 * camera or picked from the gallery, to OcrPicCutActivity with its pixel size and file path, then
 * finishes. The camera opens only when the activity is resumed and the preview surface exists.
 * onResume opens it directly if hasSurface is already set, and otherwise registers for
 * surfaceCreated; onPause always releases it. CameraConfigurationManager chooses the preview and
 * picture sizes before the preview starts. closeCamera resets camera, flashOn and taking together.
 */
package com.mideno.deliprint.yxq.view.ocr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Camera screen of text recognition: a full-screen preview, a flash switch, a shutter and a
 * gallery button. The taken or chosen picture goes to {@link OcrPicCutActivity} to be cut out
 * and recognised.
 */
public class OcrCameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "OcrCameraActivity";
    private static final int REQUEST_PICK_IMAGE = 2001;

    ImageView flashLight;
    ImageView imgCamera;
    ImageView cameraClose;
    FrameLayout framelayout;
    SurfaceView surfaceView;

    private Unbinder unbinder;
    private Camera camera;
    private CameraConfigurationManager configManager;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
     * camera now or must wait for the surface callback.
     */
    private boolean hasSurface;
    private boolean flashOn;
    /**
     * Set while a capture is pending so that a second shutter tap is ignored; cleared in the
     * picture callback or in closeCamera.
     */
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ocr_camera);
        unbinder = ButterKnife.bind(this);
        configManager = new CameraConfigurationManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface outlived the last pause, the callback is still registered and
        // surfaceCreated will not fire again, so the camera must be opened here.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        // The callback is removed only when no surface arrived; if a surface exists it stays
        // attached so that surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void openCamera(SurfaceHolder holder) {
        // onResume and surfaceCreated can both reach here, and this guard keeps the result to at
        // most one open camera.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Order matters: the sizes are chosen from the camera's parameters, then applied, and
            // only then is the preview attached and started.
            configManager.initFromCameraParameters(camera);
            configManager.setDesiredCameraParameters(camera);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open camera", e);
            // A failure partway through releases the camera, so the next onResume can retry from a
            // clean state.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            try {
                // stopPreview can throw if the preview never started; the exception is ignored so
                // that release still runs.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
        // Releasing the camera also switches off the torch, so flashOn is reset to match.
        flashOn = false;
        taking = false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flash_light:
                switchFlash();
                break;
            case R.id.img_camera:
                takePicture();
                break;
            case R.id.camera_close:
                finish();
                break;
            case R.id.btn_imglist:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            default:
                break;
        }
    }

    private void switchFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // On devices without torch mode, tapping the switch changes nothing.
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        flashOn = !flashOn;
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        flashLight.setSelected(flashOn);
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // takePicture stops the preview. Only the JPEG callback is supplied.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // Cleared first so the shutter works again after a failed decode or save restarts
                // the preview.
                taking = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    // Every early return restarts the preview, which the capture had stopped, so
                    // the screen stays live.
                    cam.startPreview();
                    return;
                }
                // The sensor delivers landscape pictures; the preview is shown turned by 90 degrees.
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Rotating by 90 degrees swaps the sides: a 4000×3000 capture becomes 3000×4000,
                // and those rotated sizes are the ones passed on.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The millisecond timestamp gives each capture its own file in the app's external
                // cache directory.
                File file = new File(getExternalCacheDir(), "ocr_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    rotated.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException e) {
                    Log.e(TAG, "save picture", e);
                    cam.startPreview();
                    return;
                }
                showPicture(rotated.getWidth(), rotated.getHeight(), file.getPath());
            }
        });
    }

    private void showPicture(int width, int height, String path) {
        OcrPicCutActivity.turnToShowPicActivity(this, width, height, path, String.valueOf(System.currentTimeMillis()));
        // This screen finishes right after starting the cut screen, so it does not stay on the
        // back stack.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri is handled; a cancelled pick leaves
        // the camera screen as it is.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The picked content is copied into an "ocr" folder of the external cache so the next
            // screen gets a plain file path; a null path means the copy failed, and nothing
            // further happens.
            String path = FileUtil.copyFileFromUri(getContentResolver(), uri, getExternalCacheDir().getAbsolutePath() + "/ocr", false);
            if (path == null) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding with inJustDecodeBounds fills only outWidth and outHeight, without loading
            // any pixels. Unlike the camera path, no rotation is applied here.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            showPicture(options.outWidth, options.outHeight, path);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this, the next onResume waits for surfaceCreated instead of opening the camera
        // directly.
        hasSurface = false;
    }
}
