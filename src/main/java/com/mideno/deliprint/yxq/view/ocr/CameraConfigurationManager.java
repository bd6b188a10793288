package com.mideno.deliprint.yxq.view.ocr;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.WindowManager;

import java.util.List;

/**
 * Picks the preview and picture sizes of the OCR camera from what the camera offers, closest to
 * the screen in portrait, and remembers the chosen preview size (the camera resolution).
 */
final class CameraConfigurationManager {

    private static final String TAG = CameraConfigurationManager.class.getSimpleName();

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the screen size and chooses the preview size once the camera is open.
     */
    void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        manager.getDefaultDisplay().getSize(size);
        screenResolution = size;
        // The preview runs in landscape, so the screen is compared with its sides swapped.
        Point screenLandscape = new Point(Math.max(size.x, size.y), Math.min(size.x, size.y));
        cameraResolution = findBestSize(parameters.getSupportedPreviewSizes(), screenLandscape);
        Log.d(TAG, "Screen resolution: " + screenResolution + ", camera resolution: " + cameraResolution);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        Point picture = findBestSize(parameters.getSupportedPictureSizes(), cameraResolution);
        if (picture != null) {
            parameters.setPictureSize(picture.x, picture.y);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    /**
     * The offered size whose aspect ratio is closest to the target's, the larger one on a tie.
     */
    private static Point findBestSize(List<Camera.Size> sizes, Point target) {
        if (sizes == null || sizes.isEmpty()) {
            return target;
        }
        if (target == null) {
            Camera.Size first = sizes.get(0);
            return new Point(first.width, first.height);
        }
        float targetRatio = (float) target.x / target.y;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float diff = Math.abs((float) s.width / s.height - targetRatio);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return new Point(best.width, best.height);
    }
}
