package com.mideno.deliprint.yxq.qcode;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The barcode scanner's camera: one back camera for the process, shown on the scan screen's
 * surface.
 */
public final class CameraManager {

    private static final CameraManager cameraManager = new CameraManager();

    private Camera camera;

    private CameraManager() {
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera if it is not open yet and sends its preview to the given surface.
     *
     * @throws IOException when the camera cannot be opened or cannot use the surface
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeDriver();
            throw e;
        }
    }

    /**
     * Stops the preview and releases the camera so other screens and apps can use it.
     */
    public synchronized void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
