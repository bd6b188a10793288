// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-core, not served here): a camera
// preview with a scan frame that hands preview frames to a decoder and reports what it reads.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mPreview;
    private final ScanBoxView mScanBox;
    private Delegate mDelegate;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mSpotting;
    private boolean mDecoding;

    private final Runnable mStartSpot = new Runnable() {
        @Override
        public void run() {
            mSpotting = true;
            requestFrame();
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBox = new ScanBoxView(context);
        addView(mScanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Decodes one preview frame (NV21, width x height); null when nothing was read.
     */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            mCamera.setDisplayOrientation(90);
            if (mSurfaceReady) {
                startPreview();
            }
        } catch (Exception e) {
            releaseCamera();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        releaseCamera();
    }

    public void showScanRect() {
        mScanBox.setVisibility(View.VISIBLE);
    }

    public void startSpotDelay(int delay) {
        // Spotting needs the camera: open it if an earlier startCamera() could not (e.g. before the permission).
        startCamera();
        mHandler.removeCallbacks(mStartSpot);
        mHandler.postDelayed(mStartSpot, delay);
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotting || mDecoding || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        mDecoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = processData(data, width, height);
                } catch (Exception ignored) {
                }
                final String text = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDecoding = false;
                        if (!mSpotting) {
                            return;
                        }
                        if (!TextUtils.isEmpty(text)) {
                            mSpotting = false;
                            if (mDelegate != null) {
                                mDelegate.onScanQRCodeSuccess(text);
                            }
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        }).start();
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            if (mSpotting) {
                requestFrame();
            }
        } catch (Exception e) {
            releaseCamera();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private void requestFrame() {
        if (mCamera != null && mSurfaceReady) {
            try {
                mCamera.setOneShotPreviewCallback(this);
            } catch (Exception ignored) {
            }
        }
    }

    private void stopSpot() {
        mSpotting = false;
        mHandler.removeCallbacks(mStartSpot);
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(null);
            } catch (Exception ignored) {
            }
        }
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        } catch (Exception ignored) {
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
            } catch (Exception ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * The square scan frame drawn over the preview.
     */
    private static class ScanBoxView extends View {
        private final Paint mMaskPaint = new Paint();
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            mMaskPaint.setColor(Color.parseColor("#66000000"));
            mFramePaint.setColor(Color.WHITE);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            int side = Math.min(w, h) * 2 / 3;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            canvas.drawRect(0, 0, w, top, mMaskPaint);
            canvas.drawRect(0, top + side, w, h, mMaskPaint);
            canvas.drawRect(0, top, left, top + side, mMaskPaint);
            canvas.drawRect(left + side, top, w, top + side, mMaskPaint);
            canvas.drawRect(left, top, left + side, top + side, mFramePaint);
        }
    }
}
